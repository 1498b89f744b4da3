import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Simplifies file output (writing)
 */

public class FileOutput {
    //private variables
    private File myOutputFile;
    private FileOutputStream myOutputStream;
    /**
     * writeOK is static, so it holds the result of the most recent FileOutput constructed anywhere
     * in the program.
     */
    public static boolean writeOK = false;
    private DataOutputStream dataOut;

    public String endl = new String("\r\n");  //compatible with Windows
      
   /**
    * Default constructor requires file name
    */
    public FileOutput(String fname) throws Exception {
        try {
            myOutputFile = new File(fname);
            myOutputStream = new FileOutputStream(myOutputFile);
            writeOK = true;
            dataOut = new DataOutputStream(myOutputStream);
        } //try
        catch (FileNotFoundException e) {
            System.out.println("The file cannont be found or cannot be created." );
            writeOK = false;
        } //catch()
        catch (SecurityException e) {
            System.out.println("The file cannont be written to. Check permissions." );
            writeOK = false;
        }  //catch()
        catch (IOException e) {
            System.out.println("The file " + fname + " may already exist," );
            System.out.println("or a component could not be initialized.");
            writeOK = false;
        } //catch()
        if (!writeOK) throw new Exception();
    } //default constructor

   /**
    * Writes to previously opened file
    */
    public void writeOut(String st)  {
       try {
          // writeBytes keeps only the low eight bits of each char, so non-Latin-1 text is altered.
          dataOut.writeBytes(st);
       } //try
       catch (IOException e) {
          System.out.println("IOErr: The file cannot be written to.  Sorry.");
          System.out.println(e.getMessage());
       } //catch
    } //writeOut

    /**
     * Writes to previously opened file and endl() / prints to screen.
     * Good for logging files.
     */
    public void mirror(String st) {
      writeOut(st + "\r\n");  //to file
      System.out.println(st); //and to screen
    } //mirror

    public void close() {
        try {
           dataOut.flush();
           dataOut.close();
           myOutputStream.close();
        } //try
        catch (IOException e) { } //catch
    } //close


/**
 * Formatting String functions
 * Makes columnar output easy.
 */
    public String width(String s, int len) {
       return width(s, len, true);
    } //width

    /**
     * Pads with spaces up to len. A longer string is returned whole, never cut. For example
     * width("ab",4) gives "ab  ".
     */
    public String width(String s, int len, boolean leftJustified) {
    //returns a String with number of chars = len, justified to the left (default)
    //argument leftJustified is optional, specifies justification
       String retval = new String("");
       
       retval = retval + setSpace(len - s.length());
       if (leftJustified) 
          retval = s + retval;
       else
          retval = retval + s;
       return retval;     
    } //width

    public String makeStr(int theInt) {
    //pre: num is an integer
    //post: returns a string version of num
       String retval = new String("Can't change int to String.");
       retval = String.valueOf(theInt);
       return retval;
    }
    
    public String makeStr(double theDouble) {
    //pre: num is a double
    //post: returns a string version of num
       String retval = new String("Can't change double to String.");
       retval = String.valueOf(theDouble);
       return retval;
    }
    

    public String setSpace(int num) {
       String temp = "";
       
       for (int i=0; i<num; i++) {
          temp = temp + " ";
       } //for
       return temp;
    } //setSpace
} //FileOutputClass
