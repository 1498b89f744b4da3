/**
 * Builds fixed-width text columns for plain-text output.
 */
class TextOutUtils {

/**
 * Windows-style line ending.
 */
String			endl = "\r\n";

/**********************************************
* Constructs a left-justified column with the inputed String object, padding it with
* spaces for a total char width of column.  */

public String width(String input, int column)
{

	return width(input, column, true);

}

/*****************************************
* Constructs a column of text, where alignLeft == true means the input
* is left-justified while == false means it's right-justified.
* The column is of total length columnWidth.  */

public String width(String input, int columnWidth, boolean alignLeft)
{

String r = "";
// If input is longer than the column, setSpace gets a negative length and returns "", so the input
// is not cut.
String spaces = setSpace(columnWidth - input.length());

	if (alignLeft)
		{
		r = r + input + spaces;
		} else
		{
		r = r + spaces + input;
		}

	return r;

}

/****************************
* Construct a String of the integer.  */

public String makeStr(int n)
{

String r = "Can't change int to String.";

	r = String.valueOf(n);

	return r;

}

/***************************
* Makes a string of the double. */

public String makeStr(double n)
{

String r = "Can't change double to String.";

	r = String.valueOf(n);

	return r;

}

/******************************************************
* A homemade method to construct a string of spaces of the given length */

public String setSpace(int length)
{

// Zero or negative length gives an empty string.
String row = "";

	for (int i=0; i<length; i++)
		{
		row = row + " ";
		}

	return row;

}

}
