/*******************************************
* This holds data regarding the geometry, loads, and supports of a truss. */

class TrussDataSet {

int			numJoints;
int			numMembers;
int			numLoads;
int			numSupports;
Joint			joints[];
Member		members[];
Load		loads[];
Load		supports[];

double		xMax;
double		yMax;
double		xMin;
double		yMin;
/**
 * Truss.tryDynamic stores here the fraction of the min-to-max dynamic range found by its search,
 * and ranDynamically records whether that search ran.
 */
double		breakingForcePcnt = 1.0;
boolean		ranDynamically = false;


TrussDataSet(int numJoints, int numMembers, int numLoads, int numSupports) {

this.numJoints = numJoints;
this.numMembers = numMembers;
this.numLoads = numLoads;
this.numSupports = numSupports;

joints = new Joint[this.numJoints];
members = new Member[this.numMembers];
loads = new Load[this.numLoads];
supports = new Load[this.numSupports];

// Bounds start at opposite extremes so that the first joint passed through checkMinMax sets all
// four. With no joints they keep these values.
xMin = Double.MAX_VALUE;
yMin = Double.MAX_VALUE;
xMax = - Double.MAX_VALUE;
yMax = - Double.MAX_VALUE;

}


/**
 * Reads one section per kind in the file's order: joints, members, loads, then supports. Members
 * look up joints by index, so joints must be read first.
 */
public void readData(FileInput aFile)
{

	readJoints(aFile);
	readMembers(aFile);
	readLoads(aFile);
	readSupports(aFile);

}


private void readJoints(FileInput aFile)
{

int i;
double xPos;
double yPos;

	for (i=0; i<this.numJoints; i++)
	{
	xPos = aFile.readDouble();
	yPos = aFile.readDouble();


	joints[i] = new Joint();
	joints[i].setJoint(xPos, yPos, i);

	checkMinMax(xPos, yPos);

	}

}


private void readMembers(FileInput aFile)
{

int i;
int indexA;
int indexB;
double density;
double cBreak;
double tBreak;


	for (i=0; i<this.numMembers; i++)
	{

	members[i] = new Member();
	indexA = aFile.readInt();
	indexB = aFile.readInt();
	density = aFile.readDouble();
	cBreak = aFile.readDouble();
	tBreak = aFile.readDouble();

	// indexA and indexB are zero-based positions in joints, and Member receives the Joint objects
	// themselves.
	members[i].setMember(joints[indexA], joints[indexB]);
	members[i].setInfo(density, cBreak, tBreak);

	}

}


private void readLoads(FileInput aFile)
{

int i;
int loadType;
double load;
double angle;
double min;
double max;
int index;

	for (i=0; i<this.numLoads; i++)
	{
	loads[i] = new Load();
	loadType = aFile.readInt();
	// Any type other than 1 is read as a static load: force, angle, then joint index.
	if (loadType == 1)
	{

	//Dynamic load: min, max, angle, then joint index
		min = aFile.readDouble();
		max = aFile.readDouble();
		angle = aFile.readDouble();
		index = aFile.readInt();

		// setLoad is given max as the force, then setDynamic receives both min and max.
		loads[i].setLoad(max, angle, index);
		loads[i].setDynamic(min, max);
	} else
	{
	load = aFile.readDouble();
	angle = aFile.readDouble();
	index = aFile.readInt();

	loads[i].setLoad(load, angle, index);
	}
	}

}


private void readSupports(FileInput aFile)
{

int i;
int vertical;
int horizontal;
int index;

	for (i=0; i<this.numSupports; i++)
	{
	supports[i] = new Load();
	vertical = aFile.readInt();
	horizontal = aFile.readInt();
	index = aFile.readInt();

	// Each flag is true only for exactly 1. Truss.saveTruss writes "1 0" for a vertical support
	// and "0 1" otherwise.
	supports[i].setSupport((vertical == 1), (horizontal == 1), index);
	}

}



public void checkMinMax(double xPos, double yPos)
{

	xMax = Math.max(xMax, xPos);
	xMin = Math.min(xMin, xPos);

	yMax = Math.max(yMax, yPos);
	yMin = Math.min(yMin, yPos);

}

}
