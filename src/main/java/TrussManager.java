import java.applet.Applet;
import java.awt.Graphics;

//Don't do serious work here.  This is only a wrapper.

public class TrussManager extends Applet {


/**
 * Statics shared with the dialogs through TrussManager.tm and myTruss; only one applet instance is
 * supported.
 */
static Truss				myTruss;
static TrussMaker				tm;
static boolean				ibm = false; //set by setIBM() for larger window sizes


public TrussManager() {

	try {

	myTruss = new Truss();
	myTruss.draw.show();

	} catch (Exception e) {

	System.out.println("Yikes!  An error.  Here's the details:");
	e.printStackTrace();
	System.out.println("\nSorry, a program-fatal error occured.  Your computer is fine,");
	System.out.println("but this applet/application cannot proceed in its operation.");
	System.out.println("System sez: " + e.getMessage());

	}

}

public static void main(String[] args) {

	new TrussManager();

}

public void init() {

	// The constructor has already built the Truss and shown its window, so one is built here only
	// when there is none.
	if (myTruss == null) new TrussManager();

	repaint();

}


public static void setIBM() {

	// Set before the resize calls so windows opened afterwards also use the larger sizes.
	ibm = true;
	TrussManager.myTruss.draw.setIBM();
	if (TrussManager.tm != null) TrussManager.tm.setIBM();

}

public void paint(Graphics g) {

	g.drawString("Up and working.", 30, 30);

}


}
