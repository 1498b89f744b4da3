/**
 * Stores one joint's x and y position and its index, all set together by setJoint.
 */
class Joint {
   
   double xPos;
   double yPos;
   int index;

   public void setJoint(double xcoor, double ycoor, int ind) {
      xPos = xcoor;
      yPos = ycoor;
      index = ind;
   } //setJoint

} //joint.java
