import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.util.Properties;

class Truss {

LinearSystem				sys = new LinearSystem();
TrussDataSet 			truss;
String					trussName;

String					fileName = null;
boolean					canAnalyze;
boolean					readyToOpen;
boolean					brokenMember;

DrawTruss				draw = new DrawTruss();


Truss()
{

	super();

}

public void getNewFile() {

	getFileName();

	if (fileName != null)
		{

		canAnalyze = false;

		readData(fileName);
		drawTruss();

		}

}

public void saveTruss() {

String					tmpName = getSaveAsName();

	if (tmpName != null)
	{

	try {

	FileOutput				aFile = new FileOutput(tmpName);

	// Header line holds the counts in the order readData expects: joints, members, loads,
	// supports.
	aFile.writeOut(""+truss.numJoints+" "+truss.numMembers+" "+truss.numLoads+" "+truss.numSupports+aFile.endl);

	for (int i=0; i<truss.numJoints; i++)
	aFile.writeOut(""+truss.joints[i].xPos+" "+truss.joints[i].yPos+aFile.endl);
	
	for (int i=0; i<truss.numMembers; i++)
	aFile.writeOut(""+truss.members[i].indexA+" "+truss.members[i].indexB+" "+truss.members[i].density+" "+truss.members[i].cBreak+" "+truss.members[i].tBreak+aFile.endl);

	for (int i=0; i<truss.numLoads; i++)
		{
		if (truss.loads[i].dynamic)
		{
		// Type flag 1 marks a dynamic load (min and max), 0 a static load (one force). Both are
		// followed by angle and joint index, which matches readLoads.
		aFile.writeOut("1 "+truss.loads[i].min+" "+truss.loads[i].max+" ");
		} else
		{
		aFile.writeOut("0 "+truss.loads[i].force+" ");
		}
	aFile.writeOut(""+truss.loads[i].angle+" "+truss.loads[i].index+aFile.endl);
		}


	for (int i=0; i<truss.numSupports; i++)
		{
		if (truss.supports[i].vertical)
		{
		// A vertical support is written as "1 0" and any other as "0 1"; readSupports reads the
		// vertical flag first.
		aFile.writeOut("1 0 ");
		} else
		{
		aFile.writeOut("0 1 ");
		}
	aFile.writeOut(""+truss.supports[i].index+aFile.endl);
		}


	aFile.close();
	aFile = null;

	} catch (Exception e) { }

	}

}


public void saveSummary() {

String					tmpName = getSaveAsName();
String					Tens;
String					Broken;


	if (tmpName != null)
	{

	try {

	FileOutput				aFile = new FileOutput(tmpName);

	for (int i=0; i<truss.numMembers; i++)
		{
		// Zero force is labelled compression.
		if (truss.members[i].force > 0) {
			Tens = "(Tension)";
		} else {
			Tens = "(Compression)";
		}
		if (truss.members[i].broken) {
			Broken = "BROKEN";
		} else {
			Broken = "";
		}

	aFile.writeOut("F("+(truss.members[i].indexA+1)+","+(truss.members[i].indexB+1)+")="+
			Math.abs(MyMath.sigFigsMag(truss.members[i].force, 4))+"   "+Tens+"   "+Broken+aFile.endl);
		}

	aFile.writeOut(aFile.endl);

	for (int i=0; i<truss.numSupports; i++)
	aFile.writeOut("S"+(i+1)+"="+MyMath.sigFigsMag(truss.supports[i].force, 4)+aFile.endl);



	aFile.close();
	aFile = null;

	} catch (Exception e) { }

	}

}


public void print() {

PrintJob pjob = (Toolkit.getDefaultToolkit()).getPrintJob(draw, "Truss Printout", new Properties());

	if (pjob != null) {
	Graphics pg = pjob.getGraphics();
	Dimension pageDim = pjob.getPageDimension();

		// The smaller ratio fits the whole drawing on the page without distortion.
		draw.printScale = Math.min((double) pageDim.height / draw.windowTall,
				(double) pageDim.width / draw.windowWide);
	double oldScale = draw.scale;
		draw.scale *= draw.printScale;

		draw.print(pg);

	// Restores screen scale so printing does not change the on-screen view.
	draw.scale = oldScale;
	draw.printScale = 1.0;

	pjob.end();

	}

}



private void getFileName()
{

Frame					tmpFrame = new Frame();
FileDialog				temp = new FileDialog(tmpFrame, "Select a Truss Data File.", FileDialog.LOAD);
temp.show();

String					getName = temp.getDirectory() + temp.getFile();
	trussName = temp.getFile();

	if (temp.getFile() == null) {
		// getFile is null on cancel. trussName is still overwritten with null above.
		fileName = null;		//dialog was cancelled, don't proceed

	} else {
		fileName = getName;
	}

}


private String getSaveAsName()
{
Frame					tmpFrame = new Frame();
FileDialog				temp = new FileDialog(tmpFrame, "Save file as:", FileDialog.SAVE);
temp.show();

	if (temp.getFile() == null) return null;		//dialog was cancelled

String					getName = temp.getDirectory() + temp.getFile();

	return getName;

}


private void readData(String fileName)
{

int numJoints;
int numMembers;
int numLoads;
int numSupports;
FileInput aFile = new FileInput(fileName);


numJoints = aFile.readInt();
numMembers = aFile.readInt();
numLoads = aFile.readInt();
numSupports = aFile.readInt();

truss = new TrussDataSet(numJoints, numMembers, numLoads, numSupports);
truss.readData(aFile);

aFile = null;	//done reading data

}

/* ********************************************
* Sets up the matrix that we need to solve the matrix.  Then solves it!
* Returns true on sucessful solution. */

public boolean analyzeTruss() {

// Unknowns are M member forces plus S support reactions, which total 2J; column 2J holds the
// right-hand side.
int loadCol = truss.numJoints*2;	//col of matrix that has loads
double[][] 			matrix;
boolean				solvable = false;


brokenMember = false;
truss.ranDynamically = false;

// Solvable only when the unknown count equals the two equilibrium equations per joint.
if (2*truss.numJoints == truss.numMembers + truss.numSupports) 
	{

	matrix = sys.makeEmptyMatrix(2*truss.numJoints);



		for (int i=0; i<truss.numMembers; i++)
		{
		int dirX;
		int dirY;
		double tmpEx;
		double tmpEy;


			// Direction flags choose which end of the member gets the positive component. Equal
			// coordinates count as not greater.
			if (truss.joints[truss.members[i].indexB].xPos > truss.joints[truss.members[i].indexA].xPos) {dirX = 1;} else {dirX = 0;}
			if (truss.joints[truss.members[i].indexB].yPos > truss.joints[truss.members[i].indexA].yPos) {dirY = 1;} else {dirY = 0;}

			if (dirX !=0) {
			tmpEx = truss.members[i].ex;
			tmpEy = -tmpEx;
			} else {
			tmpEy = truss.members[i].ex;
			tmpEx = -tmpEy;
			}
		// Row 2*joint is that joint's x equation and 2*joint+1 its y equation.
		matrix[2*(truss.members[i].indexA)][i] = tmpEx;
		matrix[2*(truss.members[i].indexB)][i] = tmpEy;

			if (dirY !=0) {
			tmpEx = truss.members[i].ey;
			tmpEy = -tmpEx;
			} else {
			tmpEy = truss.members[i].ey;
			tmpEx = -tmpEy;
			}
		matrix[2*(truss.members[i].indexA)+1][i] = tmpEx;
		matrix[2*(truss.members[i].indexB)+1][i] = tmpEy;

		}



		for (int i=0; i<truss.numLoads; i++)
		{

		// Loads move to the right-hand side, hence the subtraction; the angle is in radians for
		// Math.cos and Math.sin.
		matrix[2*truss.loads[i].index][loadCol] -= truss.loads[i].force * Math.cos(truss.loads[i].angle);
		matrix[2*truss.loads[i].index +1][loadCol] -= truss.loads[i].force * Math.sin(truss.loads[i].angle);

		}


		for (int i=0; i<truss.numSupports; i++)
		{

		if (truss.supports[i].horizontal)
			{
		// Each support fills column M+i; a support with neither flag set leaves an empty column.
		matrix[2*truss.supports[i].index][truss.numMembers + i] = 1.0;
			} else if (truss.supports[i].vertical)
			{
		matrix[2*truss.supports[i].index + 1][truss.numMembers + i] = 1.0;
			}

		}


	solvable = sys.solveAugMatrix(matrix);

	// Results are read from sys.soln even when solveAugMatrix returns false; it then holds zeros.
	for (int i=0; i<truss.numMembers; i++)
	truss.members[i].force = sys.soln[i];

	for (int i=0; i<truss.numSupports; i++)
	{
	truss.supports[i].force = sys.soln[truss.numMembers + i];
	truss.supports[i].known = true;
	}

	matrix = null;

	} else
	{
	System.out.println("Sorry, can't analyze this truss.");
	System.out.println("Members="+truss.numMembers);
	System.out.println("Supports="+truss.numSupports);
	System.out.println("Joints="+truss.numJoints);
	System.out.println("Can only solve if 2J=M+S.");
	System.out.println(2*truss.numJoints + "=" + truss.numMembers + "+" + truss.numSupports);	
	}	


	// Runs even when the truss could not be analyzed, checking whatever forces the members already
	// hold.
	for (int i=0; i<truss.numMembers; i++) {

	truss.members[i].checkBroken();

		if (truss.members[i].broken) brokenMember = true;

	}

return solvable;

}

/********************************
* Given an argument from 0 to 1, reset the dynamic loads to some pcnt between their limits.
* If a load is static, we'll leave in alone. */

public void setDynamicLoads(double pcnt) {

	for (int i=0; i<truss.numLoads; i++) {

		if (truss.loads[i].dynamic) {

		// pcnt 0 gives min and 1 gives max; for min 100, max 300 and pcnt 0.25 the force is 150.
		truss.loads[i].force = pcnt*(truss.loads[i].max - truss.loads[i].min) + truss.loads[i].min;

		}

	}

}


/*************************************
* Try to run the truss with the dynamic loads at a constant one, pcnt value.
* Return whether or not it survived. */

private boolean analyzeDynamically(double pcnt) {

	// Broken flags must be cleared first, or an earlier failure would carry into this run.
	repairMembers();
	setDynamicLoads(pcnt);
	analyzeTruss();

return !brokenMember;

}


/**************************************************
* If any members are broken, fix em.  DON'T TOUCH STATIC LOADS. */

private void repairMembers() {

	for (int i=0; i<truss.numMembers; i++) {
		
	truss.members[i].broken = false;
	
	}

}

/***************************************************
* Tries to find the max pcnt of dynamic loads the truss can hold, then runs at it. */

public void tryDynamic() {

int steps = 15;
int i = 0;
double tested = 0;
double goodTest = 0;
double badTest = 1;
double beyondTest = 1;
boolean stillOK = true;
boolean yesItRan = false;

// The order matters: each call overwrites forces, so the final state is from the last analysis.
boolean heldMin = analyzeDynamically(0.0);
boolean heldMax = analyzeDynamically(1.0);

	//see if it held with the dynamic loads at their minimum,
	//and broke with the dynamic loads at their maximum...

	if (heldMin && !heldMax) {
				
	//run through steps and seek break point

		while (i < steps) {
			i++;

			// Bisects between the last pcnt that held and the first that broke. After 15 steps the
			// interval is 1/32768 wide.
			tested = (goodTest + beyondTest) / 2.0;
			stillOK = analyzeDynamically(tested);
						
			if (stillOK) {

				goodTest = tested;
				
				} else {

				beyondTest = tested;
				badTest = tested;

				}

		}

	yesItRan = true;		//the break point search was run

	}

//Leave the last one stored in truss.breakingForcePcnt;
//if the last analysis held, rerun at the breaking point

	if (stillOK) analyzeDynamically(badTest);

	truss.breakingForcePcnt = badTest;
	truss.ranDynamically = yesItRan;

	draw.repaint();

}



/*****************
* Draws a truss (image of truss) to the graphics pane */

public void drawTruss() {

		draw.newTruss(truss, trussName);

}



}
