import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

//*************************************************************************************************************
// CLASS: TrussMaker
//
//class used to create new trusses
//*************************************************************************************************************
class TrussMaker extends Frame {

    //CONSTANTS
    final int RESPONSE_SIZE = 22;    //the height of status bar
    final int IBM = 30;    //compensation for ibms
    final int JOINT_SIZE = 4;    //diameter of joint
    final int GRID = 25;    //distance between neighboring grid points
    final int BEAM = 3;    //diameter of a member
    final int ARROW_SIZE = 30;    //length of an arrow for loads

    TrussDataSet theTruss;    //truss data storage object
    static TrussMaker tm;    //trussMaker itself

    //these are the different stages that the trussMaker can be in
    String stageInfo[] =
            {
                    "Add Joints",
                    "Delete Joints",
                    "Move Joints",
                    "Select an action",
                    "Add Members",
                    "Delete Members",
                    "Select an action",
                    "Add Supports",
                    "Delete Supports",
                    "Change directions",
                    "Select an action",
                    "Apply Loads",
                    "Delete Loads",
                    "Change directions",
                    "Change magnitudes"
            };                            //0-14

    //help que messages
    static String helpQues[] =
            {
                    "Click to place joint",
                    "Click to delete joint",
                    "Click on joint to modify",
                    "Choose an action: Toolbox",
                    "Click first joint",
                    "Click starting joint",
                    "Choose an action: Toolbox",
                    "Choose a joint",
                    "Choose a support",
                    "Choose a support",
                    "Choose an action: Toolbox",
                    "Choose a joint",
                    "Choose a load",
                    "Choose a load",
                    "Choose a load"
            };

    static int stage = 0;    //current stage - verbal notification

    //variables
    int numJoints = 0;    //number of joints
    int numMembers = 0;    //number of members
    int numSupports = 0;    //number of supports
    int numLoads = 0;    //number of loads
    int inset = 0;    //for ibms....sigh
    Color grey;    //color of the grid

    //mouse position storage
    Point mouse = new Point(-100, -100),
            oldMouse = new Point(0, 0),
            activePoint = new Point();

    //truss element storage
    Vector joints = new Vector(20),
            members = new Vector(20),
            supports = new Vector(3),
            loads = new Vector(6);

    //flags
    boolean activeOperation = false,    //is current even dependant on prev
            ibm = false;    //is an ibm

    static String helpQue = "";    //help que
    boolean buttonActive = false;

    StepsDialog steps;

    //**************************************************
    //CONSTRUCTOR: TrussMaker
    //**************************************************
    TrussMaker()
    {

        //set up the frame
        setUpFrame();

        //create the grey color for grid
        grey = new Color(220, 220, 220);

        //show the frame
        show();
    }

    //**************************************************
    //METHOD: setUpFrame
    //@param none
    //@return void
    //@purpose sets up the frame used for truss editing
    //**************************************************
    private void setUpFrame()
    {

        //make frame resizable
        setResizable(true);

        //set the size of the frame
        setSize(500, 400);

        //special size compensation for IBMs
        if (TrussManager.ibm) {
            // The extra 30 pixels of height match the IBM inset that setIBM applies.
            setSize(500, 430);
            setIBM();
        }

        //set location of the frame
        setLocation(50, 50);

        //set title of the frame
        setTitle("New Truss: User Creation");

        //add custom window closing adapter
        addWindowListener(new CloseWindow());

        //add mouse listeners
        addMouseMotionListener(new PassiveMouseAction());
        addMouseListener(new ActiveMouseAction());

        //create the steps dialog
        steps = new StepsDialog();
    }

    //**************************************************
    //METHOD: main
    //@param string[] args
    //@return void
    //@purpose stand alone use of the truss maker
    //**************************************************
    public static void main(String[] args)
    {
        TrussManager.myTruss = new Truss();
        TrussManager.tm = tm = new TrussMaker();
    }

    //**************************************************
    //METHOD: setIBM
    //@param none
    //@return void
    //@purpose makes the truss maker work on ibms
    //**************************************************
    public void setIBM()
    {
        ibm = true;
        // The inset lifts the status bar and shrinks the drawable area by IBM pixels.
        inset = IBM;
    }

    //**************************************************
    //METHOD: storeToDataSet
    //@param none
    //@return void
    //@purpose copies the edited truss into a new truss data set and hands it to the truss manager
    //**************************************************
    public void storeToDataSet()
    {
        //set the cursor to waiting
        setCursor(Cursor.WAIT_CURSOR);

        //create a new truss
        theTruss = new TrussDataSet(numJoints, numMembers, numLoads, numSupports);

        //loop through all the joints
        for (int i = 0; i < numJoints; i++) {
            //get joint from vector
            Joint temp = (Joint) joints.elementAt(i);
            //write the data to truss data
            theTruss.joints[i] = temp;
            // This widens the data set's extents with each joint position.
            theTruss.checkMinMax(temp.xPos, temp.yPos);
        }

        //holder for max load
        double maxLoad = 0;

        //loop through all the loads
        for (int i = 0; i < numLoads; i++) {
            //get load from vector
            Load temp = (Load) loads.elementAt(i);
            //write the data to truss data
            theTruss.loads[i] = temp;

            // The larger of the static force and the dynamic max counts toward the peak. With no
            // loads the peak stays 0.
            maxLoad = Math.max(maxLoad, Math.max(temp.force, temp.max));
        }

        //loop through all the supports
        for (int i = 0; i < numSupports; i++) {
            //get support from vector
            Load temp = (Load) supports.elementAt(i);
            //write the data to truss data
            theTruss.supports[i] = temp;
        }
        //loop through all the members
        for (int i = 0; i < numMembers; i++) {
            //get member from vector
            Member temp = (Member) members.elementAt(i);

            // Both break limits are 1.5 times the largest load, so a peak of 10 gives
            // tBreak=cBreak=15.
            temp.tBreak = maxLoad * 1.5;
            temp.cBreak = maxLoad * 1.5;

            // The member is rebound to the joint objects now held in the data set, using its
            // stored indexes.
            temp.setMember(theTruss.joints[temp.indexA], theTruss.joints[temp.indexB]);
            //write the data to truss data
            theTruss.members[i] = temp;
        }

        //set the truss in truss manager
        TrussManager.myTruss.truss = theTruss;

        //set the cursor back to normal
        setCursor(Cursor.DEFAULT_CURSOR);

        //create a new truss
        TrussManager.myTruss.draw.newTruss(TrussManager.myTruss.truss, "User Truss");
    }

    //**************************************************
    //METHOD: resetHelp
    //@param none
    //@return void
    //@purpose sets help que to appropriate message
    //**************************************************
    private void resetHelp()
    {
        // stage must stay within 0..14, the range of helpQues.
        helpQue = helpQues[stage];
    }

    //**************************************************
    //METHOD: findClosestJoint
    //@param Point p
    //@return int
    //@purpose returns index of the joint at the grid point nearest p, or -1
    //**************************************************
    private int findClosestJoint(Point p)
    {
        //initialize return value
        int temp = -1;

        //find the closest grid to clicked point
        Point P = findClosestGrid(p);

        //compare p values to joint values
        for (int i = 0; i < numJoints; i++) {
            //get joint from vector
            Joint tempJ = (Joint) joints.elementAt(i);
            //compare to matching point
            if ((int) tempJ.xPos == P.x && (int) -tempJ.yPos == P.y) {
                //set return value
                temp = i;
            }
        }

        //return value
        return temp;
    }

    //**************************************************
    //METHOD: findClosestMember
    //@param Point
    //@return int
    //@purpose returns int index to closest member
    //**************************************************
    private int findClosestMember(Point p1, Point p2)
    {
        //initialize return value
        int temp = -1;

        //find joint indexes at each point
        int joint1 = findClosestJoint(p1),
                joint2 = findClosestJoint(p2);

        //ensure both points are in member of the two indexes
        if (joint1 != -1 && joint2 != -1) {
            //search memeber vector for the indexes
            for (int i = 0; i < numMembers; i++) {
                //get member from vector
                Member tempM = (Member) members.elementAt(i);
                //compare to joint ijndexes
                if ((tempM.indexA == joint1 && tempM.indexB == joint2) ||
                        (tempM.indexA == joint2 && tempM.indexB == joint1)) {
                    //set return value
                    temp = i;
                }
            }
        }

        //return value
        return temp;
    }

    //**************************************************
    //METHOD: findDirection
    //@param Point, Point
    //@return boolean
    //@purpose returns boolean telling whether the direction is vertical
    //**************************************************
    private boolean findDirection(Point p1, Point p2)
    {
        //initialize return value
        boolean temp;

        //ensure that user was moving either vertically or horizontally
        if (Math.abs(p1.x - p2.x) < Math.abs(p1.y - p2.y)) {
            temp = true;
        }
        else {
            temp = false;
        }

        //return value
        return temp;
    }

    //**************************************************
    //METHOD: constructJoint
    //@param Point p
    //@return void
    //@purpose creates new joint
    //**************************************************
    private void constructJoint(Point p)
    {
        //create new joint
        Joint tempJ = new Joint();

        //find grid location of clicked point
        Point tempP = findClosestGrid(p);

        //set joint to grid position
        tempJ.setJoint(tempP.x, -tempP.y, numJoints);

        //increase number of joints
        numJoints++;

        //add joint to vector
        joints.addElement(tempJ);
    }

    //**************************************************
    //METHOD: removeJoint
    //@param Point
    //@return void
    //@purpose removes selected joint
    //**************************************************
    private void removeJoint(Point p)
    {
        //find index of joint
        int index = findClosestJoint(p);

        if (index != -1) {
            //remove joint
            joints.removeElementAt(index);

            //decrease number of joints
            numJoints--;

            //change indexes in joints
            for (int i = index; i < numJoints; i++) {
                Joint temp = (Joint) joints.elementAt(i);
                temp.index--;
                joints.setElementAt(temp, i);
            }

            //loop through other dependant objects
            //delete hanging members
            //change indexes
            for (int i = numMembers - 1; i >= 0; i--) {
                Member temp = (Member) members.elementAt(i);
                if (temp.indexA != index && temp.indexB != index) {
                    if (temp.indexA > index) {
                        temp.indexA--;
                    }
                    if (temp.indexB > index) {
                        temp.indexB--;
                    }
                    members.setElementAt(temp, i);
                }
                else {
                    members.removeElementAt(i);
                    numMembers--;
                }
            }

            //delete hanging supports
            //change indexes
            for (int i = numSupports - 1; i >= 0; i--) {
                Load temp = (Load) supports.elementAt(i);
                if (temp.index == index) {
                    supports.removeElementAt(i);
                    numSupports--;
                }
                else {
                    if (temp.index > index) {
                        temp.index--;
                        supports.setElementAt(temp, i);
                    }
                }
            }

            //delete hanging loads
            //change indexes
            for (int i = numLoads - 1; i >= 0; i--) {
                Load temp = (Load) loads.elementAt(i);
                if (temp.index == index) {
                    loads.removeElementAt(i);
                    numLoads--;
                }
                else {
                    if (temp.index > index) {
                        temp.index--;
                        loads.setElementAt(temp, i);
                    }
                }
            }
        }
    }

    //**************************************************
    //METHOD: moveJoint
    //@param Point, Point
    //@return void
    //@purpose moves joint to new position
    //**************************************************
    private void moveJoint(Point p1, Point p2)
    {
        //find index of the joint
        int index = findClosestJoint(p1);

        //find the grid locatio closest to point 2
        Point grid = findClosestGrid(p2);

        //create ajoint object
        Joint tempJ = new Joint();

        if (index != -1) {
            //set joint object to values similar to orig joint
            tempJ.index = ((Joint) joints.elementAt(index)).index;
            //set new joiny position to grid position
            tempJ.xPos = grid.x;
            tempJ.yPos = -grid.y;

            //write over old joint
            joints.setElementAt(tempJ, index);
        }
    }

    //**************************************************
    //METHOD: constructMember
    //@param Point, Point
    //@return void
    //@purpose creates new member
    //**************************************************
    private void constructMember(Point p1, Point p2)
    {
        //find indexes of where the two points are
        int joint1 = findClosestJoint(p1),
                joint2 = findClosestJoint(p2);

        //ensure that both of these joints exist and are different
        if (joint1 != -1 && joint2 != -1 && joint1 != joint2) {
            //create new memeber
            Member tempM = new Member();

            //set new member to the two connecting joints
            tempM.setMember((Joint) joints.elementAt(joint1), (Joint) joints.elementAt(joint2));

            //add member to members
            members.addElement(tempM);

            //increase members number
            numMembers++;
        }
    }

    //**************************************************
    //METHOD: removeMember
    //@param Point, Point
    //@return void
    //@purpose removes a selected member from vector
    //**************************************************
    private void removeMember(Point p1, Point p2)
    {
        //find index of member
        int index = findClosestMember(p1, p2);

        //if index exist remove member
        if (index != -1) {
            members.removeElementAt(index);
            numMembers--;
        }
    }

    //**************************************************
    //METHOD: findClosestSupport
    //@param Point
    //@return int
    //@purpose returns int telling the index of the support
    //**************************************************
    private int findClosestSupport(Point p)
    {
        //dfind index of point
        int index1 = findClosestJoint(p);

        //initialize return value
        int temp = -1;

        if (index1 != -1) {
            //search for the index
            for (int i = 0; i < numSupports; i++) {
                Load tempSup = (Load) supports.elementAt(i);
                if (tempSup.index == index1) {
                    temp = i;
                }
            }
        }

        //return value
        return temp;
    }

    //**************************************************
    //METHOD: constructSupport
    //@param Point, Point
    //@return void
    //@purpose constructs new support
    //**************************************************
    private void constructSupport(Point p1, Point p2)
    {
        //find index of joint
        int index1 = findClosestJoint(p1);

        if (index1 != -1) {
            //create a new support
            Load tempSup = new Load();

            //find direction between two points
            boolean vert = findDirection(p1, p2);

            //set the support direction
            tempSup.setSupport(vert, !vert, index1);

            //add support to support vector
            supports.addElement(tempSup);

            //increase number of supports
            numSupports++;
        }
    }

    //**************************************************
    //METHOD: removeSupport
    //@param Point
    //@return void
    //@purpose removes selected support
    //**************************************************
    private void removeSupport(Point p)
    {
        //find the index of the selected point
        int index = findClosestSupport(p);

        //if locatio exists remove the index
        if (index != -1) {
            supports.removeElementAt(index);
            numSupports--;
        }
    }

    //**************************************************
    //METHOD: changeSupportDirection
    //@param Point, Point
    //@return void
    //@purpose changes the direction of the support
    //**************************************************
    private void changeSupportDirection(Point p1, Point p2)
    {
        //get index of the point
        int index = findClosestSupport(p1),
                index1 = findClosestJoint(p1);

        //ensure index exists
        if (index != -1) {
            //find direction between two points
            boolean vert = findDirection(p1, p2);

            //get existing support
            Load tempSup = (Load) supports.elementAt(index);

            //set support direction
            tempSup.setSupport(vert, !vert, index1);

            //rewrite this support in same location
            supports.setElementAt(tempSup, index);
        }
    }

    //**************************************************
    //METHOD: findAngle
    //@param int index1, Point p
    //@return double
    //@purpose finds angle between joint and point
    //**************************************************
    private double findAngle(int index1, Point p)
    {
        //find the closest grid for the point
        Point P = findClosestGrid(p);

        //get the joint at index1
        Joint tempJ = (Joint) joints.elementAt(index1);

        //find the difference between the two points
        double deltaX = P.x - tempJ.xPos;

        //find angle using atan
        double theta = Math.atan(-(P.y + tempJ.yPos) / (deltaX));

        //compensation if joint is right of p
        if (deltaX < 0) {
            theta = 3.1415 + theta;
        }

        //return value
        return theta;
    }

    //**************************************************
    //METHOD: findClosestLoad
    //@param Point
    //@return int
    //@purpose returns int telling the index of the load
    //**************************************************
    private int findClosestLoad(Point p)
    {
        //dfind index of point
        int index1 = findClosestJoint(p);

        //initialize return value
        int temp = -1;

        if (index1 != -1) {
            //search for the index
            for (int i = 0; i < numLoads; i++) {
                Load tempLoad = (Load) loads.elementAt(i);
                if (tempLoad.index == index1) {
                    temp = i;
                }
            }
        }

        //return value
        return temp;
    }

    //**************************************************
    //METHOD: constructLoad
    //@param Point, Point
    //@return void
    //@purpose creates a new load vector
    //**************************************************
    private void constructLoad(Point p1, Point p2)
    {
        int index1 = findClosestJoint(p1);

        // Load creation finishes later in finishLoadConstruction, once the SetLoadInfo dialog
        // calls back.
        if (index1 != -1) {
            new SetLoadInfo(index1, p1, p2);
        }
    }

    /**
     * The dialog's max value becomes the load force. Type 0 also stores min..max as a dynamic
     * range.
     */
    public void finishLoadConstruction(int index1, Point p2, int type, double min, double max)
    {
        Load tempLoad = new Load();
        tempLoad.setLoad(max, findAngle(index1, p2), index1);
        //type 0 is a dynamic load with a min..max range
        if (type == 0) {
            tempLoad.setDynamic(min, max);
        }
        loads.addElement(tempLoad);
        numLoads++;
    }

    private void removeLoad(Point p)
    {
        int index = findClosestLoad(p);
        if (index != -1) {
            loads.removeElementAt(index);
            numLoads--;
        }
    }

    private void changeLoadDirection(Point p1, Point p2)
    {
        int index1 = findClosestJoint(p1);
        int index = findClosestLoad(p1);
        // The new angle is measured from the load's joint to the grid point nearest the second
        // click.
        if (index != -1) {
            double angle = findAngle(index1, p2);
            Load tempLoad = (Load) loads.elementAt(index);
            tempLoad.angle = angle;
            loads.setElementAt(tempLoad, index);
        }
    }

    private void changeLoadMagnitude(Point p)
    {
        int index = findClosestLoad(p);
        if (index != -1) {
            // This passes the load's position in the loads Vector, not a joint index.
            // finishChangeMagnitude uses it as that position.
            new SetLoadInfo(index, p);
        }
    }

    /**
     * Type 0 switches the load to a min..max range. Any other type clears the range, and max
     * becomes the fixed force.
     */
    public void finishChangeMagnitude(int index, int type, double min, double max)
    {
        Load load = (Load) loads.elementAt(index);
        if (type == 0) {
            load.setDynamic(min, max);
        }
        else {
            load.unsetDynamic();
            load.force = max;
        }
    }

    //**************************************************
    //METHOD: paint
    //@param Graphics g
    //@return void
    //@purpose paints the members and grid (overriden)
    //**************************************************
    public void paint(Graphics g)
    {
        //paint background
        drawGrid(g, getSize());

        //check ifmembers exist
        if (numMembers > 0) {
            for (int i = 0; i < numMembers; i++) {
                Member member = (Member) members.elementAt(i);
                drawMembers(g, (Joint) joints.elementAt(member.indexA), (Joint) joints.elementAt(member.indexB), member.angle);
            }
        }

        //check if loads exist
        if (numLoads > 0) {
            for (int i = 0; i < numLoads; i++) {
                drawLoad(g, (Load) loads.elementAt(i));
            }
        }

        //check if supports exist
        if (numSupports > 0) {
            for (int i = 0; i < numSupports; i++) {
                drawSupport(g, (Load) supports.elementAt(i));
            }
        }

        //check if joints exist
        if (numJoints > 0) {
            drawJoints(g);
        }

        //paint the status bar
        drawStatusBar(g);
    }

    //**************************************************
    //METHOD: drawJoints
    //@param Graphics g
    //@return void
    //@purpose draws joints
    //**************************************************
    private void drawJoints(Graphics g)
    {
        //loop through joints and draw them
        for (int i = 0; i < numJoints; i++) {
            //get joint from vector
            Joint temp = (Joint) joints.elementAt(i);
            //set color to white
            g.setColor(Color.white);
            //draw small circle to mask line
            g.fillOval((int) temp.xPos - JOINT_SIZE / 2, (int) -temp.yPos - JOINT_SIZE / 2, JOINT_SIZE, JOINT_SIZE);
            //set color to black
            g.setColor(Color.black);
            //draw a hole in the joint
            drawCircle(g, (int) temp.xPos, (int) -temp.yPos, 2);
            //draw joint around hole
            drawCircle(g, (int) temp.xPos, (int) -temp.yPos, 3);
        }
    }

    //**************************************************
    //METHOD: drawStatusBar
    //@param Graphics g
    //@return void
    //@purpose draws staus bar at bottom of screen
    //**************************************************
    private void drawStatusBar(Graphics g)
    {
        //find the size of frame
        Dimension size = getSize();
        //declare staring point for drawing
        int start = RESPONSE_SIZE + inset;

        //draw white rect at start there
        g.setColor(Color.white);
        // The status bar is RESPONSE_SIZE tall, plus the inset when set, measured up from the
        // frame's bottom edge.
        g.fillRect(0, size.height - start, size.width, start);

        //draw black line at top
        g.setColor(Color.black);
        g.drawLine(0, size.height - start, size.width, size.height - start);

        //draw the stageInfo string
        g.drawString(stageInfo[stage], 10, size.height - 6 - inset);

        //draw the element counts
        drawNumberStatus(g, size);

        //draw the current que in system
        g.drawString(helpQue, size.width - 235, size.height - 6 - inset);

        //draw a square showing whether 2J equals M+S
        if (2 * numJoints == (numMembers + numSupports) && numJoints > 0) {
            g.setColor(Color.green);
        }
        else {
            g.setColor(Color.red);
        }
        g.fillRect(size.width - 69, size.height - 15 - inset, 9, 9);

        //draw a black border around it
        g.setColor(Color.black);
        g.drawRect(size.width - 69, size.height - 15 - inset, 9, 9);

        //draw the 2J:M+S counts
        g.drawString(2 * numJoints + ":" + (numMembers + numSupports), size.width - 55, size.height - 6 - inset);
    }

    //**************************************************
    //METHOD: drawNumberStatus
    //@param Graphics g, Dimension d
    //@return void
    //@purpose draws the joint, member, loads, and supports
    //**************************************************
    private void drawNumberStatus(Graphics g, Dimension size)
    {
        String temp = "J: " + numJoints;
        temp += "  M: " + numMembers;
        temp += "  S: " + numSupports;
        temp += " L: " + numLoads;
        g.drawString(temp, 120, size.height - 6 - inset);
    }

    //**************************************************
    //METHOD: drawClosestMatch
    //@param Graphics g
    //@return void
    //@purpose masks old grid point, draws current grid point
    //**************************************************
    private void drawClosestMatch(Graphics g)
    {
        // The previous highlight is erased by redrawing it in white before the current grid point
        // is marked.
        Point P = findClosestGrid(oldMouse);
        g.setColor(Color.white);
        drawCircle(g, P.x, P.y, 4);

        if (inBounds(mouse)) {
            P = findClosestGrid(mouse);
            g.setColor(Color.darkGray);
            drawCircle(g, P.x, P.y, 4);
        }
    }

    //**************************************************
    //METHOD: drawGrid
    //@param Graphics g, Dimension d
    //@return void
    //@purpose draws main grid in space
    //**************************************************
    private void drawGrid(Graphics g, Dimension d)
    {
        int size = 2;

        g.setColor(grey);

        for (int i = 0; i < d.width; i += GRID) {
            // Grid points stop above the status bar so they are not painted under it.
            for (int j = 0; j < d.height - RESPONSE_SIZE - inset; j += GRID) {
                drawCircle(g, i, j, size);
            }
        }
    }

    //**************************************************
    //METHOD: drawCircle
    //@param Graphics g, int, int, int
    //@return void
    //@purpose draws circle at pt at size
    //**************************************************
    private void drawCircle(Graphics g, int X, int Y, int size)
    {
        g.drawOval(X - size, Y - size, size * 2, size * 2);
    }

    //**************************************************
    //METHOD: findClosestGrid
    //@param Point p
    //@return Point
    //@purpose given an arbitrary point, finds nearest grid coordinates
    //to that point
    //**************************************************
    private Point findClosestGrid(Point p)
    {
        Point temp = new Point();
        // This rounds each coordinate to the nearest multiple of GRID. With GRID=25, x=37 gives
        // 1.48, which rounds to 1 and becomes 25, while x=38 gives 1.52, which becomes 50. A tie
        // such as 12.5/25=0.5 rounds up.
        temp.setLocation((int) (Math.round((double) p.x / GRID) * GRID),
                (int) (Math.round((double) p.y / GRID) * GRID));
        return temp;
    }

    //**************************************************
    //METHOD: drawSupport
    //@param Graphics g, Load support
    //@return void
    //@purpose draws support at its joint, vertical or horizontal
    //**************************************************
    private void drawSupport(Graphics g, Load support)
    {
        Joint j = (Joint) joints.elementAt(support.index);
        int X = (int) j.xPos;
        int Y = (int) -j.yPos;

        //color to orange
        g.setColor(Color.orange);

        // A vertical support is drawn as an arrow at about pi/2, and any other support at angle 0.
        if (support.vertical) {
            drawArrow(g, X, Y, 1.571);
        }
        else {
            drawArrow(g, X, Y, 0);
        }
    }

    //**************************************************
    //METHOD: drawLoad
    //@param Graphics g, Load load
    //@return void
    //@purpose draws load at its joint with the load's angle
    //**************************************************
    private void drawLoad(Graphics g, Load load)
    {
        Joint j = (Joint) joints.elementAt(load.index);
        int X = (int) j.xPos;
        int Y = (int) -j.yPos;

        //color to green
        g.setColor(Color.green);

        drawArrow(g, X, Y, load.angle);

        // The label sits halfway along the arrow length. Screen y is subtracted because the load
        // angle counts upward.
        int txtX = X + (int) (Math.cos(load.angle) * ARROW_SIZE / 2);
        int txtY = Y - (int) (Math.sin(load.angle) * ARROW_SIZE / 2);

        if (load.dynamic) {
            outlineText(txtX, txtY, g, "L=" + load.min + ".." + load.max);
        }
        else {
            outlineText(txtX, txtY, g, "L=" + load.force);
        }
    }

    //**************************************************
    //METHOD: drawMembers
    //@param Graphics g, Joint j1, Joint j2, double theta
    //@return void
    //@purpose given two joints and an angle between them, draws
    //a line
    //**************************************************
    private void drawMembers(Graphics g, Joint j1, Joint j2, double angle)
    {
        drawBeam(g, (int) j1.xPos, (int) -j1.yPos, (int) j2.xPos, (int) -j2.yPos, angle, Color.white);
    }

    //**************************************************
    //METHOD: drawBeam
    //@param Graphics g, int x1, int y1, int x2, int y2, double theta, Color c
    //@return void
    //@purpose draws a beam between these two ponts with size BEAM and color col
    //**************************************************
    private void drawBeam(Graphics g, int x1, int y1, int x2, int y2, double angle, Color col)
    {
        Polygon P = new Polygon();

        // The corners are offset by BEAM perpendicular to the member angle on each side, giving a
        // band about 2*BEAM wide between the two joints.
        int nX1 = x1 + (int) (BEAM * Math.sin(angle)),
                nX2 = x1 - (int) (BEAM * Math.sin(angle)),
                nX3 = x2 + (int) (BEAM * Math.sin(angle)),
                nX4 = x2 - (int) (BEAM * Math.sin(angle)),
                nY1 = y1 + (int) (BEAM * Math.cos(angle)),
                nY2 = y1 - (int) (BEAM * Math.cos(angle)),
                nY3 = y2 + (int) (BEAM * Math.cos(angle)),
                nY4 = y2 - (int) (BEAM * Math.cos(angle));

        P.addPoint(nX1, nY1);
        P.addPoint(nX3, nY3);
        P.addPoint(nX4, nY4);
        P.addPoint(nX2, nY2);

        g.setColor(col);
        g.fillPolygon(P);
        g.setColor(Color.black);
        g.drawPolygon(P);
    }

    //**************************************************
    //METHOD: drawArrow
    //@param Graphics g, int startX, int startY, double theta
    //@return void
    //@purpose draws a loads arrow
    //**************************************************
    private void drawArrow(Graphics g, int startX, int startY, double angle)
    {
        double scalar;
        double radians[] = new double[6],
                length[] = new double[6];
        Polygon p = new Polygon();

        // Screen y grows downward, so the angle is negated before the outline is traced.
        angle = -angle;

        scalar = 1.5;

        //direction and length of each edge of the arrow outline
        radians[0] = angle;
        length[0] = scalar * .6 * ARROW_SIZE;

        radians[1] = angle + 1.571;
        length[1] = -scalar * 2;

        radians[2] = angle + .25;
        length[2] = scalar * .4 * ARROW_SIZE;

        radians[3] = angle - .25;
        length[3] = -scalar * 12;

        radians[4] = angle + 1.571;
        length[4] = -scalar * 2;

        radians[5] = angle;
        length[5] = -scalar * 18;

        // The outline starts 2*scalar pixels off the joint, perpendicular to the arrow.
        int endX = startX + (int) (scalar * 2 * Math.sin(angle)),
                endY = startY - (int) (scalar * 2 * Math.cos(angle));

        int prevX = endX,
                prevY = endY;

        p.addPoint(endX, endY);

        //cycle through points in arrow and set them as vertices
        for (int i = 0; i < 6; i++) {
            endX = prevX + (int) (Math.cos(radians[i]) * length[i]);
            endY = prevY + (int) (Math.sin(radians[i]) * length[i]);

            p.addPoint(endX, endY);

            prevX = endX;
            prevY = endY;
        }

        //draw arrow
        g.fillPolygon(p);

        //set color to black
        g.setColor(Color.black);

        //draw boundary
        g.drawPolygon(p);
    }

    //**************************************************
    //METHOD: outlineText
    //@param int x, int y, Graphics g, String text
    //@return void
    //@purpose draws text with white outline
    //**************************************************
    private void outlineText(int x, int y, Graphics g, String text)
    {
        //set color to white
        g.setColor(Color.white);

        //draw 4 offset copies of the text
        g.drawString(text, x - 1, y - 1);
        g.drawString(text, x + 1, y + 1);
        g.drawString(text, x - 1, y + 1);
        g.drawString(text, x + 1, y - 1);

        //set color to black
        g.setColor(Color.black);

        //draw exact copy od string
        g.drawString(text, x, y);
    }

    //**************************************************
    //METHOD: activateOperation
    //@param Point p
    //@return void
    //@purpose activates that point is used as reference later
    //**************************************************
    public void activateOperation(Point p)
    {
        activePoint = p;
        activeOperation = true;
    }

    //**************************************************
    //METHOD: deactivateOperation
    //@param none
    //@return void
    //@purpose deactivates operation once it is finished and resets the help que
    //**************************************************
    public void deactivateOperation()
    {
        // Resetting the help text here means every finished or cancelled two-click edit shows the
        // stage's default prompt again.
        activeOperation = false;
        resetHelp();
    }

    //**************************************************
    //METHOD: inBounds
    //@param Point p
    //@return boolean
    //@purpose determines if point is in paintable bounds
    //**************************************************
    private boolean inBounds(Point p)
    {
        Dimension size = getSize();
        // The bounds are strict, so points on the frame edge or on the status-bar line count as
        // outside.
        return (p.x > 0 && p.x < size.width && p.y > 0 && p.y < size.height - RESPONSE_SIZE - inset);
    }

    //**************************************************
    //CLASS: CloseWindow
    //
    //for closing the window properly
    //**************************************************
    class CloseWindow implements WindowListener {
        //**************************************************
        //METHOD: windowClosed
        //@param WindowEvent w
        //@return void
        //@purpose what happens when window closes
        //**************************************************
        public void windowClosed(WindowEvent w)
        {
            setCursor(Cursor.DEFAULT_CURSOR);
            // Closing this window ends the whole JVM, not just this frame.
            System.exit(0);
        }

        public void windowClosing(WindowEvent w)
        {
            windowClosed(w);
        }

        public void windowOpened(WindowEvent w) {}

        public void windowIconified(WindowEvent w) {}

        public void windowDeiconified(WindowEvent w) {}

        public void windowDeactivated(WindowEvent w) {}

        public void windowActivated(WindowEvent w) {}
    }

    //**************************************************
    //CLASS: ActiveMouseAction
    //
    //for mouse editting of trusses
    //**************************************************
    class ActiveMouseAction implements MouseListener {
        public void mouseReleased(MouseEvent m)
        {
            oldMouse.setLocation(mouse);
            mouse.setLocation(m.getPoint());
        }

        public void mouseEntered(MouseEvent m)
        {
            repaint();
        }

        public void mouseExited(MouseEvent m)
        {
            repaint();
        }

        public void mouseClicked(MouseEvent m)
        {

            // The bounds check uses the location saved by the press and release handlers, while
            // each action below uses this event's point.
            if (inBounds(mouse)) {
                //******************
                //JOINT_ONLY STAGES
                //******************

                //AddJoints stage
                if (stage == 0) {
                    constructJoint(m.getPoint());
                    resetHelp();
                }

                //RemoveJoints stage
                if (stage == 1) {
                    removeJoint(m.getPoint());
                    resetHelp();
                }

                //MoveJoints stage
                if (stage == 2) {
                    // Two-click stages work this way: the first click stores activePoint, and the
                    // second click performs the edit. If the first click is not at a joint, the
                    // operation is cancelled right away.
                    if (!activeOperation) {
                        //reset to get ready for second click
                        //activate the operation using current mouse click
                        activateOperation(m.getPoint());
                        //change help que
                        helpQue = "Choose where to move joint";
                        // Deactivating also restores the stage's default help text over the
                        // message set just above.
                        if (findClosestJoint(activePoint) == -1) {
                            deactivateOperation();
                        }
                    }
                    else {
                        //move the joints to the new position
                        moveJoint(activePoint, m.getPoint());
                        //deactivate operation
                        deactivateOperation();
                    }
                }

                //******************
                //MEMBER_ONLY STAGES
                //******************

                //AddMembers stage
                if (stage == 4) {
                    if (!activeOperation) {
                        //reset to get ready for second click
                        //activate the operation using current mouse click
                        activateOperation(m.getPoint());
                        //change help que
                        helpQue = "Choose member's endpoint";
                        if (findClosestJoint(activePoint) == -1) {
                            deactivateOperation();
                        }
                    }
                    else {
                        //connect the two joints
                        constructMember(activePoint, m.getPoint());
                        //deactivate operation
                        deactivateOperation();
                    }
                }

                //Remove Member stage
                if (stage == 5) {
                    //if der is not an active point, active a point
                    if (!activeOperation) {
                        //active the first joint
                        activateOperation(m.getPoint());
                        //change help
                        helpQue = "Choose member's endpoint";

                        if (findClosestJoint(activePoint) == -1) {
                            deactivateOperation();
                        }
                    }
                    else {
                        //try removing the member
                        removeMember(activePoint, m.getPoint());
                        //reinitialize
                        deactivateOperation();
                    }
                }

                //******************
                //SUPPORT_ONLY STAGES
                //******************

                //AddSupport STage
                if (stage == 7) {
                    //if no beginning point, try to find one
                    if (!activeOperation) {
                        //activate ccurrent point
                        activateOperation(m.getPoint());
                        //change help que
                        helpQue = "Define direction for support";
                        //check for joint existence
                        if (findClosestJoint(activePoint) == -1) {
                            deactivateOperation();
                        }
                    }
                    else {
                        //create new support
                        constructSupport(activePoint, m.getPoint());
                        //deactivate everything
                        deactivateOperation();
                    }
                }

                //RemoveSupport STage
                if (stage == 8) {
                    //remove the support at this point
                    removeSupport(m.getPoint());
                    //rest the help que
                    resetHelp();
                }

                //Change Direction STage
                if (stage == 9) {
                    //if no beginning point, try to find one
                    if (!activeOperation) {
                        //activate ccurrent point
                        activateOperation(m.getPoint());
                        //change help que
                        helpQue = "Define direction for support";
                        //check for joint existence
                        if (findClosestJoint(activePoint) == -1) {
                            deactivateOperation();
                        }
                    }
                    else {
                        //change support direction
                        changeSupportDirection(activePoint, m.getPoint());
                        //deactivate everything
                        deactivateOperation();
                    }
                }

                //AddLoads stage
                if (stage == 11) {
                    //if no beginning point, try to find one
                    if (!activeOperation) {
                        //activate ccurrent point
                        activateOperation(m.getPoint());
                        //change help que
                        helpQue = "Define direction for load";
                        //check for joint existence
                        if (findClosestJoint(activePoint) == -1) {
                            deactivateOperation();
                        }
                    }
                    else {
                        //create new load
                        constructLoad(activePoint, m.getPoint());
                        //deactivate everything
                        deactivateOperation();
                    }
                }

                //Remove Loads stage
                if (stage == 12) {
                    //remove the load at this point
                    removeLoad(m.getPoint());
                    //rest the help que
                    resetHelp();
                }

                //ChangeLoad Direction STage
                if (stage == 13) {
                    //if no beginning point, try to find one
                    if (!activeOperation) {
                        //activate ccurrent point
                        activateOperation(m.getPoint());
                        //change help que
                        helpQue = "Define direction for load";
                        //check for joint existence
                        if (findClosestJoint(activePoint) == -1) {
                            deactivateOperation();
                        }
                    }
                    else {
                        //change load direction
                        changeLoadDirection(activePoint, m.getPoint());
                        //deactivate everything
                        deactivateOperation();
                    }
                }

                //ChangeLoad Magnitude STage
                if (stage == 14) {
                    changeLoadMagnitude(m.getPoint());
                    resetHelp();
                }
            }
            //repaint frame
            repaint();
        }

        public void mousePressed(MouseEvent m)
        {
            oldMouse.setLocation(mouse);
            mouse.setLocation(m.getPoint());
            // The status bar is redrawn directly, not through repaint, so only the bar updates on
            // press.
            Graphics g = getGraphics();
            drawStatusBar(g);
            g.dispose();
        }
    }

    //**************************************************
    //CLASS: PassiveMouseAction
    //
    //for mouse editting of trusses
    //**************************************************
    class PassiveMouseAction implements MouseMotionListener {
        public void mouseMoved(MouseEvent m)
        {
            oldMouse.setLocation(mouse);
            mouse.setLocation(m.getPoint());
            if (inBounds(mouse)) {
                setCursor(Cursor.CROSSHAIR_CURSOR);
            }
            else {
                setCursor(Cursor.DEFAULT_CURSOR);
            }
            // Hover feedback draws straight onto the frame's Graphics without a full repaint.
            Graphics g = getGraphics();
            drawClosestMatch(g);
            drawStatusBar(g);
            g.dispose();
        }

        public void mouseDragged(MouseEvent m) {}
    }
}
