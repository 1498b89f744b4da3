/**
 * A member between two joints, storing its axial force and breaking strengths.
 */
class Member {

  int indexA, indexB;  //index of child joints
  double mass, //for tower_mass application
         density, 
         tBreak,  //tension breaking strength
         cBreak,  //compression breaking strength
         angle,   //angle (rads) from joint A to B (relative horizontal)
         force;   //distributed axial force
  double ex, //component of force in x direction
         ey; //component of force in y direction
  double length;
  boolean broken; //is member broken or not?
  MyMath mm;

  Member() {
    force = 0; broken = false;
  }
  
  void setInfo(double dense, double comp, double tens) {  //get density and strength info for the beam type
  	density = dense; cBreak = comp; tBreak = tens;
  }

  /**
   * ex and ey are the absolute direction cosines. A vertical member divides by zero in the atan
   * call, which gives plus or minus pi/2; coincident joints give NaN.
   */
  void setMember(Joint joint1, Joint joint2) {
  	length = MyMath.sqrt(MyMath.sqr(joint1.xPos-joint2.xPos) + MyMath.sqr(joint1.yPos-joint2.yPos));
  	angle = Math.atan((joint1.yPos-joint2.yPos)/(joint1.xPos-joint2.xPos));
  	ex = Math.abs((joint1.xPos-joint2.xPos) / length);
  	ey = Math.abs((joint1.yPos-joint2.yPos) / length);
  	indexA = joint1.index;
  	indexB = joint2.index;
  }

  void calculateMass() {
  	mass = density * length;
  }
  
  /**
   * A tension (positive force) is checked against tBreak and a compression (negative force) by its
   * magnitude against cBreak. broken is only ever set, never cleared.
   */
  void checkBroken() {
    if (force > tBreak || -force > cBreak) broken = true;
    }
  
 }
