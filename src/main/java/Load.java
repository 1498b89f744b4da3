/**
 * Serves as both an applied load and a support reaction. vertical and horizontal apply only to
 * supports.
 */
class Load {
   double force, angle, fx, fy;
   int index;
   boolean dynamic = false; //sets if dynamic, default is false
   boolean known = false; //specifies known or unknown member loads
   boolean vertical = true, horizontal = false;  //if support is modeled as roller or pin
   double min, max;  //used for dynamic loading

   public void setLoad(double f, double ang, int ind) {
      index = ind;
      force = f;
      angle = ang;
      known = true; //defined as having values
   } //setLoad

   /**
    * known is false because the reaction force is unknown until analysis runs.
    */
   public void setSupport(boolean vert, boolean horiz, int ind) {
      index = ind;
      vertical = vert;
      horizontal = horiz;
      known = false; //not defined as having values (until analysis runs)
   } //setSupport

   public void setDynamic(double minimum, double maximum) {   
      dynamic = true;
      min = minimum;
      max = maximum;
      known = true; //defined as having values
   } //setDynamic

   public void unsetDynamic() {
      dynamic = false;
   } //unsetDynamic
   
} //Load
