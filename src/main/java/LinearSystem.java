/**
 * Solves linear systems by Gaussian elimination on an augmented n by n+1 matrix.
 */
class LinearSystem {

   double[] soln;
   boolean solved = false;

   public double[][] makeEmptyMatrix(int size) {
           double[][] mat = new double[size][size+1];
           return(mat);
        } //makeEmptyMatrix
        
      /**
       * Works on theMatrix in place. The row count is taken from the width minus one. A zero pivot
       * is swapped with a lower row that has a nonzero entry. If there is none, ok becomes false
       * and no further elimination is done. soln is made anew on every call and stays all zeros
       * on failure.
       */
      boolean solveAugMatrix(double[][] theMatrix) {
	 int numRows, i, n;
	 double temp, pivot;
	 boolean ok = true;
         
         numRows = theMatrix[0].length - 1;
         n = numRows;
	 i = 0;
	 while (i < n) {
	     pivot = theMatrix[i][i];
	     if (pivot == 0) {
	          int nonzeroRow = findRow(theMatrix, i, i, n);
	          if (nonzeroRow == -1) ok = false;
	          else {
       	                 switchRow(theMatrix, i, nonzeroRow, n);
       	                 pivot = theMatrix[i][i];
       	         }
            }
	   
   	   //normalize pivot row, then set matrix zeroes below diagonal for this col
	   if (ok) {
                 // After dividing by the pivot the diagonal is 1, which back substitution relies
                 // on by not dividing.
                 for (int out=0; out<numRows+1; out++) theMatrix[i][out] /= pivot;
       	     for (int currRow=i+1; currRow<n; currRow++) {
                 temp = theMatrix[currRow][i];
                 
                 for (int out = i; out < numRows+1; out++)
	                theMatrix[currRow][out] = theMatrix[currRow][out] - theMatrix[i][out] * temp;
             }
           }

             i = i + 1;
	
         } // while i < n
         soln = new double[n];
         if (ok) {
   	    for (int j=n-1; j>=0; j--){  //backsubstitute
                temp = theMatrix[j][n];
                for (int k=j+1;k<n; k++) temp = temp - theMatrix[j][k] * soln[k];
      	        soln[j] = temp;
      	    }
      	}
      	solved = ok;
         return ok;
      } //solveAugMatrix

   public void printMatrix(double[][] mat, int size) {
          TextOutUtils tou = new TextOutUtils();
   	  for (int i=0; i<size; i++) {
             for (int j=0; j<size+1; j++) {
              System.out.print(tou.width(tou.makeStr(MyMath.round(mat[i][j],4)),7) + " ");
             
       	   } //for j
       	  System.out.println("   ---");
          }
          System.out.println("");
   } //printMatrix

   /**
    * Returns the first row below row with a nonzero entry in col, or -1 if there is none before
    * stop.
    */
   private int findRow(double[][] theMatrix, int row, int col, int stop) {
   	 int i, retval;
	 boolean found = false;
	
	 retval = -1;
	 i = row + 1;
	 while (!found && i < stop) {
              if (theMatrix[i][col] != 0) {
            	      retval = i;
	       	      found =true;
	       	 } //if
	      i = i + 1;
	 } //while
	 return(retval);
     } //findRow

   private void switchRow(double[][] theMatrix, int rowa, int rowb, int numrows) {
       double temp;
       
        for (int i=0; i<numrows+1; i++) {
        temp = theMatrix[rowa][i];
        theMatrix[rowa][i] = theMatrix[rowb][i];
        theMatrix[rowb][i] = temp;
      	} //for i
      } //switchRow

} //LinearSystem
