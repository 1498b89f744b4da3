/*
 * Draws a truss in an AWT frame. newTruss stores the data set, findScale picks one pixels-per-unit
 * scale from the larger of the x and y spans, and resizeWindow sizes the frame to fit that span.
 * paint then draws in layers: members, then optional load and support arrows, then joint circles,
 * then optional labels, forces and break percentage, all shifted below the title bar. translateX
 * and translateY map truss coordinates to pixels using the shared scale, xMin, yMin and
 * windowTall, flipping y so larger truss y is drawn higher. Closing the frame ends the program.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class DrawTruss extends Frame {
  
   /**
    * MAX_SIZE is the pixel length given to the larger span, margins included, and MARGINS is the
    * gap on each side; IBM is the extra height added by setIBM.
    */
   final int MAX_SIZE = 750,  
              MARGINS = 60,
              TITLEBAR = 30,
              IBM = 30,
              J_SIZE = 5,         //for drawing circles
              BEAM = 3,           //pixels thickness to draw beams
              OFFSET = 12, //used to offset text from circles
              ARROW_SIZE = 30;     
   /**
    * trussAvailable switches paint from the hint text to the drawing; xBiggest is set by findScale
    * and read by resizeWindow.
    */
   boolean trussAvailable = false,
           xBiggest;
   /**
    * These flags switch layers on and off in paint; ibm also moves the break message down by IBM
    * pixels.
    */
   boolean labels = false,
           forces = false,
           background = false,
           showArrows = true,
           ibm = false;
   Color black, white, red, blue, loadColor, supportColor;
   
   /**
    * printScale multiplies margins, text offsets, arrow size and circle radius; it stays 1 in the
    * code shown.
    */
   double scale,
          printScale = 1,
          xMin,
          yMin;
   /**
    * windowTall is the height of the drawing area below the title bar and is the base from which
    * translateY flips y.
    */
   int windowTall, windowWide;

   TrussDataSet truss;
   TrussMenuBar menubar = new TrussMenuBar();
   Image bkg;
   TextOutUtils tou = new TextOutUtils();
   
   DrawTruss() {
      setupProcs();
   } //constructor (default)
                
   /**
    * findScale must run before resizeWindow, because resizeWindow reads scale and xBiggest. The
    * frame is then made non-resizable so its size keeps matching the scale.
    */
   public void newTruss(TrussDataSet td, String title) {
      trussAvailable = true;
      truss = td;
      forces = false;
      showArrows = true;
      menubar.showForces.setEnabled(true);
      menubar.hideForces.setEnabled(false);      
      menubar.showArrows.setEnabled(false);
      menubar.hideArrows.setEnabled(true);
      menubar.saveTruss.setEnabled(true);
      findScale();
      resizeWindow();
      setResizable(false);
      setTitle(title);
      show();
   } //newTruss
   
   /**
    * Starts with a small 450x80 resizable frame, big enough for the hint text, and attaches the
    * menu bar and the close handler.
    */
   private void setupProcs() {
      black = new Color(0,0,0);
      white = new Color(255,255,255);
      red = new Color(255,0,0);
      blue = new Color(0,0,255);
      loadColor = new Color(0,192,4);
      supportColor = new Color(255,55,0);

      setResizable(true);
      setSize(450,80);
      setLocation(110,100);
     
      addWindowListener(new CloseWindow());
      setMenuBar(menubar.makeMenuBar());
      background = false;
   } // setupProcs
      
   /**
    * Adds IBM pixels to the current height and to windowTall, so translateY and drawWhenBroken
    * stay in step with the taller window.
    */
   public void setIBM() {
      ibm = true;
      Dimension s = getSize();
      setSize(s.width, s.height + IBM);
      windowTall += IBM;
   } //setIBM
   
   /**
    * Example: x spans 0..10 and y spans 0..4, so x wins and scale = (750 - 120) / 10 = 63 pixels
    * per unit. When the spans are equal, the y branch is taken.
    */
   private void findScale() {
      double xSize, ySize, biggest;
      
      xSize = truss.xMax - truss.xMin;
      ySize = truss.yMax - truss.yMin;
      if (xSize>ySize) {
         xBiggest = true;     
         biggest = xSize;
      }
      else {
         xBiggest = false;
         biggest = ySize;
      } //if xSize>ySize
      scale = (MAX_SIZE - 2*MARGINS)/biggest;
      xMin = truss.xMin;
      yMin = truss.yMin;
   } //findScale
   
   /**
    * Continuing the example: xSize = 750 and ySize = (int)(63 * 4) + 120 = 372. The frame becomes
    * 750 x 402 once TITLEBAR is added.
    */
   private void resizeWindow() {
      int xSize, ySize;
      if (xBiggest) {
         xSize = MAX_SIZE;
         ySize = (int)(scale*(truss.yMax - truss.yMin)) + 2*MARGINS;
      }
      else {
         ySize = MAX_SIZE;
         xSize = (int)(scale*(truss.xMax - truss.xMin)) + 2*MARGINS;
      } //if xSize>ySize
      windowTall = ySize;
      windowWide = xSize;
      setSize(xSize,ySize + TITLEBAR);
      setLocation(80, 60);
   } //resizeWindow()
   
   public void closeWindow() {
      hide();
   } //closeWindow
   
   /**
    * Members are drawn first so that arrows and circles sit on top of them. Text is drawn last so
    * that it is never covered.
    */
   public void paint(Graphics g) {
      if (trussAvailable) { 
         // Frame coordinates include the title bar, so drawing is shifted down by TITLEBAR and the
         // shift is undone at the end.
         g.translate(0,TITLEBAR);
         for (int i=0; i<truss.numMembers; i++) drawMembers(g,truss.members[i]);
         if (showArrows) {
            for (int i=0; i<truss.numLoads; i++) drawLoads(g,truss.loads[i]);
            for (int i=0; i<truss.numSupports; i++) drawSupports(g,truss.supports[i]);
         } //if showArrows
         for (int i=0; i<truss.numJoints; i++)  drawCircle(g,truss.joints[i]);  //put circles on top of everything
         if (labels)  drawLabels(g);
         if (forces)  drawForces(g);
         if (truss.ranDynamically)  drawWhenBroken(g);
         g.translate(0,-TITLEBAR);
      } 
      else {
         g.drawString("Choose an option from the menubar.",TITLEBAR,55);
         g.drawString("Applet users: Try 'File: New Truss' to create a truss.",TITLEBAR,70);
      } //if trussAvailable
   } //paint
   
   /**
    * Draws an arrow at the loaded joint.
    */
   private void drawLoads(Graphics g, Load ld) {
      int x1,y1;
      x1 = translateX(truss.joints[ld.index].xPos);
      y1 = translateY(truss.joints[ld.index].yPos);
      
      g.setColor(loadColor);
      
      drawArrow(g,x1,y1,ld.angle);
   } //drawLoads
      
   /**
    * 1.571 rad is about a quarter turn, so a vertical support gets an upward arrow and a
    * horizontal one a rightward arrow. A support with both flags set gets both arrows.
    */
   private void drawSupports(Graphics g, Load ld) {
      int x1,y1;
      x1 = translateX(truss.joints[ld.index].xPos);
      y1 = translateY(truss.joints[ld.index].yPos);
      
      g.setColor(supportColor);
      if (ld.vertical) drawArrow(g,x1,y1,1.571); //do upward vertical arrow
      if (ld.horizontal) drawArrow(g,x1,y1,0);  //do to right horizontal arrow
   } //drawSupports
   
   /**
    * Joints are labelled J1, J2 and so on, counting from 1. Support labels read S<n>y or S<n>x and
    * carry the support force only when TrussManager.myTruss.canAnalyze is true.
    */
   private void drawLabels(Graphics g) {
      final Font labelFont = new Font("SansSerif", Font.BOLD, 9);
     
      g.setFont(labelFont);
      for (int i=0; i<truss.numJoints; i++) 
         outlineText(translateX(truss.joints[i].xPos) + (int)(OFFSET*printScale),
                     translateY(truss.joints[i].yPos) + (int)(OFFSET*printScale), g, "J"+ 
                     Integer.toString(i + 1));
      if (showArrows) { 
         for (int i=0; i<truss.numSupports; i++) {
            int x1 = translateX(truss.joints[truss.supports[i].index].xPos);
            int y1 = translateY(truss.joints[truss.supports[i].index].yPos);
            String valStr;
            if (TrussManager.myTruss.canAnalyze)
               valStr = "=" + tou.makeStr(MyMath.sigFigsMag(truss.supports[i].force,3));
            else
               valStr = "";
                  
            if (truss.supports[i].vertical) {
               outlineText(x1 + (int)(OFFSET*printScale/2), 
                           y1 - ARROW_SIZE,
                           g, "S" + (i+1) + "y" + valStr);
            } //if vertical support
            if (truss.supports[i].horizontal) {
               outlineText(x1 + ARROW_SIZE,
                           y1 + (int)(OFFSET*printScale),
                           g, "S" + (i+1) + "x" + valStr);
            } //if horizontal support
         } //for i<numSupports
      } //if showArrows
   } //drawLabels      
   
   /**
    * Each member's force is printed at the midpoint of its two joints, in parentheses if the
    * member is broken. Load labels sit halfway along the arrow's direction, and dynamic loads are
    * marked L(D).
    */
   private void drawForces(Graphics g) {
      int labelX, labelY;
      g.setFont(new Font("SansSerif", Font.BOLD, 9));
      
      for (int i=0; i<truss.numMembers; i++) {
         double middleX = (truss.joints[truss.members[i].indexA].xPos + truss.joints[truss.members[i].indexB].xPos)/2;
         double middleY = (truss.joints[truss.members[i].indexA].yPos + truss.joints[truss.members[i].indexB].yPos)/2;
         labelX = translateX(middleX);
         labelY = translateY(middleY);
         if (truss.members[i].broken) outlineText(labelX-(int)(OFFSET*printScale/2),labelY,g,"F=("+ MyMath.sigFigsMag(truss.members[i].force,3) + ")");
         else outlineText(labelX-(int)(OFFSET*printScale/2),labelY,g,"F="+ MyMath.sigFigsMag(truss.members[i].force,3));
      } //for each member i
      if (showArrows) { 
         for (int i=0; i<truss.numLoads; i++) {
            int x1 = translateX(truss.joints[truss.loads[i].index].xPos);
            int y1 = translateY(truss.joints[truss.loads[i].index].yPos);
            // The offset is truncated to int before the division by 2. For angle 0, labelX = x1 +
            // 15 and labelY = y1. For a quarter turn, labelY = y1 - 15, which is above the joint.
            labelX = x1+(int)(Math.cos(truss.loads[i].angle)*ARROW_SIZE)/2;
            labelY = y1-(int)(Math.sin(truss.loads[i].angle)*ARROW_SIZE)/2;
            if (truss.loads[i].dynamic)
               outlineText(labelX,labelY,g,"L(D)="+MyMath.sigFigsMag(truss.loads[i].force,3));
            else
               outlineText(labelX,labelY,g,"L="+MyMath.sigFigsMag(truss.loads[i].force,3));
         } //for each load i
      } //if showArrows
   } //drawForces() - members and loads
   
   private void drawWhenBroken(Graphics g) {
      String howBrokenStr;
      // breakingForcePcnt is treated as a fraction, so it is multiplied by 100 to get a percent.
      double howBroken = MyMath.round(truss.breakingForcePcnt*100,2); //convert to percent
      int y = (int)(OFFSET*printScale);
      if (ibm) y += IBM;
      howBrokenStr = "Broken at " + howBroken + "% max load.";
      outlineText((int)(OFFSET*printScale),y,g,howBrokenStr);
   } //drawWhenBroken
   
   /**
    * Four white copies, each offset one pixel diagonally, form a halo so the black text stays
    * readable over beams. Graphics is left set to black.
    */
   private void outlineText(int x, int y, Graphics g, String text) {
     g.setColor(white);
     g.drawString(text,x-1,y-1);
     g.drawString(text,x+1,y+1);
     g.drawString(text,x-1,y+1);
     g.drawString(text,x+1,y-1);
     g.setColor(black);
     g.drawString(text,x,y);
      
   } //outlineText
   
   /**
    * A broken member keeps the default black, unless its force is exactly 0. Tension is shaded
    * toward pure blue as force nears tBreak; for example, force = tBreak / 2 gives (127, 127,
    * 255). Compression is shaded toward red against cBreak in the same way.
    */
   private void drawMembers(Graphics g, Member m) {
      int x1,y1,x2,y2;
      Color beamColor = black;
      
      x1 = translateX(truss.joints[m.indexA].xPos);
      y1 = translateY(truss.joints[m.indexA].yPos);
      x2 = translateX(truss.joints[m.indexB].xPos);
      y2 = translateY(truss.joints[m.indexB].yPos);
      
      //0 force members are drawn white
      if (m.force == 0) beamColor = white;

      //make tension members different color -- blue
      if (m.force > 0 && !m.broken) beamColor = new Color((int)((1 - m.force/m.tBreak) * 255), (int)((1 - m.force/m.tBreak) * 255), 255);
      
      //make compression members different color -- redish
      if (m.force < 0 && !m.broken) beamColor = new Color(255,(int)((1 - Math.abs(m.force)/m.cBreak) * 255), (int)((1 - Math.abs(m.force)/m.cBreak) * 255));
           
      drawBeam(g,x1,y1,x2,y2,m.angle,beamColor);
                       
   } //drawMembers
   
   /**
    * radius = (int)(5 * 1 / 2) + 1 = 3, but the oval is J_SIZE = 5 wide. It therefore spans from
    * x1 - 3 to x1 + 2.
    */
   private void drawCircle(Graphics g, Joint jt) {
      int x1,y1;
      final int radius = (int)(J_SIZE*printScale/2) + 1;
      x1 = translateX(jt.xPos);
      y1 = translateY(jt.yPos);    
      g.setColor(white);
      g.fillOval(x1 - radius, y1 - radius, J_SIZE, J_SIZE);
      g.setColor(black);
      g.drawOval(x1 - radius, y1 - radius, J_SIZE, J_SIZE);
   } //drawCircle
   
   /**
    * The angle is negated because screen y grows downward. With printScale 1, size is 1.5, so the
    * six segment lengths are 27, -3, 18, -18, -3 and -27 pixels; negative lengths step backward
    * along their angle. The arrow is filled in the caller's current color.
    */
   private void drawArrow(Graphics g, int x1, int y1, double ang) {

      Polygon arrow = new Polygon();
      int x2, y2;
      double ang1 = -ang,
             size = 1.5*printScale;
      double[] angle = {ang1,
                        ang1+1.571,
                        ang1+0.25,
                        ang1-0.25,
                        1.571+ang1,
                        ang1};
      double[] length = {
                         size*0.6*ARROW_SIZE, 
                        -size*2, 
                         size*0.4*ARROW_SIZE, 
                        -size*OFFSET, 
                        -size*2,
                        -size*(BEAM*6)  };
                                     
      //compute offset x,y
      x2 = x1 + (int)(size*Math.sin(ang1)*2);
      y2 = y1 - (int)(size*Math.cos(ang1)*2);

      // The start point was moved size * 2 = 3 pixels at right angles to the arrow's direction.
      arrow.addPoint(x2,y2); //start at end of load vector center
      
      // Each step adds the cosine and sine of its angle times its length. Polygon closes the shape
      // back to the first point.
      for (int i=0; i<6; i++) {
       x2 = x2 + (int)(Math.cos(angle[i])*length[i]);
       y2 = y2 + (int)(Math.sin(angle[i])*length[i]);
       arrow.addPoint(x2,y2);
      } //for each point
      //draw arrow
      g.fillPolygon(arrow);
      // The outline is always black, which leaves the Graphics color black for the next caller.
      g.setColor(black);
      g.drawPolygon(arrow);      

   } //drawArrow
    
   /**
    * The four corners sit BEAM pixels to either side of the segment, giving a band 6 pixels wide.
    * For ang = 0 the offsets are (0, ±3), so a horizontal member draws as a 6-pixel-tall strip.
    */
   private void drawBeam(Graphics g, int x1, int y1, int x2, int y2, double ang, Color c) {
      Polygon mem = new Polygon();
      int x1a, x1b, x2a, x2b, y1a, y1b, y2a, y2b;

      //calculate vertices offset from center
      x1a = x1+(int)(BEAM*Math.sin(ang));
      x1b = x1-(int)(BEAM*Math.sin(ang));
      x2a = x2+(int)(BEAM*Math.sin(ang));
      x2b = x2-(int)(BEAM*Math.sin(ang));
      y1a = y1+(int)(BEAM*Math.cos(ang));
      y1b = y1-(int)(BEAM*Math.cos(ang));
      y2a = y2+(int)(BEAM*Math.cos(ang));
      y2b = y2-(int)(BEAM*Math.cos(ang));
      
      //draw interior of beam
      mem.addPoint(x1a,y1a);
      // The corners run along the A side and back along the B side, so the edges of the
      // quadrilateral never cross.
      mem.addPoint(x2a,y2a);
      mem.addPoint(x2b,y2b);
      mem.addPoint(x1b,y1b);
      g.setColor(c);
      g.fillPolygon(mem);
      g.setColor(black);
      g.drawPolygon(mem); //draw outline
      
   } //drawBeam
   
   /**
    * Example: with scale 63, xc = xMin maps to 60, and xc = xMin + 10 maps to 630 + 60 = 690.
    */
   private int translateX(double xc) {
      return((int)(scale*(xc-xMin)) + (int)(MARGINS*printScale));
   } //translateX
   
   /**
    * Example: with windowTall 372 and scale 63, yc = yMin maps to 312, near the bottom. yc = yMin
    * + 4 maps to 372 - (252 + 60) = 60, near the top.
    */
   private int translateY(double yc) {
      return(windowTall - ((int)(scale*(yc-yMin)) + (int)(MARGINS*printScale)));
   } //translateY
   
/**
 * The close button sends windowClosing, which forwards to windowClosed. That hides the frame and
 * exits the JVM with status 0, ignoring any exception. All other window events do nothing.
 */
class CloseWindow implements WindowListener {
   
   public void windowClosed(WindowEvent e) {
      try{ 
         hide();          
         System.exit(0);
      } catch (Exception err) {}
   } //windowClosed
   
   public void windowClosing(WindowEvent e) {
      windowClosed(e);
   }
   public void windowOpened(WindowEvent e) { }
   public void windowIconified(WindowEvent e) { }
   public void windowDeiconified(WindowEvent e) { }
   public void windowDeactivated(WindowEvent e) { }
   public void windowActivated(WindowEvent e) { }

} //closeWindow class
   
}
