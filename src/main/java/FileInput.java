import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

// FileInput - Class to simplify reading of files

class FileInput {
  File myFile = null; 
  FileInputStream  fis = null;
  boolean readOK = false, eof = false;
  
  FileInput(String fname) {
     myFile = new File(fname);
     try {
        fis = new FileInputStream(myFile);
        readOK = true;
     }
     catch (FileNotFoundException e) {
        System.out.println("Couldn't find specified file.");
        readOK = false;
     } //try/catch
  } //default constructor

  public FileInputStream getIS() {
     return fis;
  } //getIS
  
   /**
    * At end of file, sets eof and returns the partial line carried in the exception message.
    */
   public String readLine() {  //just passes it along
         String str = "";
         try {
             str = readString(fis,true);  //allow leading spaces
         }
         catch (EOFException e) {
            eof = true;
            str = e.getMessage();  //partial string
         } //try/catch
      return str;
   } //readLine
      
   /**
    * At end of file, sets eof and returns the empty string.
    */
   public String readWord() {  //just passes it along
         String str = "";
         try {
             str = readWord(fis);
         }
         catch (EOFException e) {
            eof = true;
         } //try/catch
      return str;
   } //readWord
   
   /**
    * At end of file, sets eof and returns 0, so callers must check eof to tell a real 0 apart.
    */
   public int readInt() {
      int i = 0;
         try {
            i = readInt(fis);
         }
         catch (EOFException e) {
            eof = true;
         } //try/catch
      return i;
   } //readInt
   
   public double readDouble() {
      double d = 0;
         try {
            d = readDouble(fis);
         }
         catch (EOFException e) {
            eof = true;
         } //try/catch
      return d;
   } //readDouble
   
   /**
    * A read error is turned into EOFException, so callers cannot tell it apart from a true end of
    * stream.
    */
   public char readChar(InputStream theStream) throws EOFException {
   //pre: InputStream theStream is the open stream
   //post: returns a char
   //throws EOFException if end of file/stream reached
      int temp = -1;
      try {
         temp = theStream.read(); //temp is UNSIGNED
      } //try
      catch (IOException e) {System.out.println("Error reading from stream.");
                             throw new EOFException();
                            } //catch
      if (temp != -1) return (char)temp;  //put through typecast
      else throw new EOFException();
   } //readChar
    
    /**
     * Reads up to a newline, or also up to a space or tab when leading is false. '\r' is dropped
     * so that CRLF files read like LF files. Two spaces in a row give an empty word.
     */
    public String readString(InputStream theStream, boolean leading) throws EOFException {
    //pre: InputStream theStream is the open stream, BOOLEAN leading - allow leading space
    //post:  returns a String ending on returnchar or space
    //par: if (leading), spaces and tabs are kept and do not end the string.
    //throws EOFException if end of file/stream reached before returnchar is found, 
    //message is partial string
       char c;
       String temps = "";
       boolean done = false;
       
       try {
          while (!done) {
             c = readChar(theStream);
             if (c=='\n') done = true;
             else if ((c==' ' | c=='\t') && !leading) done = true;
             else if (c=='\r') ;  //don't write carriage return char
             else {temps = temps + c;
                  } //if
          } //while !done
       } //try 
       catch (EOFException e) {
          throw new EOFException(temps); //temps is partial string
       } //catch
       return temps;
    } //readString
        
    public String readWord(InputStream theStream) throws EOFException {
    //same as readString, but leadingSpaceOK = false
       return readString(theStream,false) ;
    } //readWord
   
   /**
    * A word that does not parse is reported and the next word is read; this repeats until an int
    * parses or end of stream throws EOFException.
    */
   public int readInt(InputStream theStream) throws EOFException {
   //pre & post: same as readWord, but expects an int.
   //If error, prints error, asks for another int.
      boolean intEntered = false;
      int n=0;
      String str="";
      
      while (!intEntered) {
         try {
            str = readWord(theStream);
            str = str.trim();  //catches \n bug
            n = new Integer(str).intValue();
            intEntered = true;
         } //try
         catch (NumberFormatException ne) {
            System.out.println("Error: Input should be an integer.");
            System.out.print("Please try again: ");
         } //catch
      } // while
      return n;
   } //readInt
   
   public double readDouble(InputStream theStream) throws EOFException {
   //pre & post: same as readInt, but expects a double.
         boolean doubleEntered = false;
      double n=0;
      String str="";
      
      while (!doubleEntered) {
         try {
            str = readWord(theStream);
            str = str.trim();  //catches \n bug
            n = new Double(str).doubleValue();
            doubleEntered = true;
         } //try
         catch (NumberFormatException ne) {
            System.out.println("Error: Input should be a double.");
            System.out.print("Please try again: ");
         } //catch
      } // while
      return n;
   } //readDouble
   
   public void close() {
      try { fis.close(); }
      catch (Exception e) { }
   } // close
  
} //FileInput
