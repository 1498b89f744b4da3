/**
 * Small static numeric helpers. Rounding scales by a power of ten from the loop-based pow, adds
 * 0.5, truncates toward zero and scales back. sigFigs picks the number of decimal places from the
 * number's base-10 magnitude.
 */
public class MyMath {

	/////////////////////
	// INTERPRETERS
	//

	static public double trunc(double x) {
		return (long) x;
	}

	static public double round(double x, int places) {
		double tens = pow(10,places);
		return MyMath.trunc(x*tens + 0.5)/tens;
	}

	static public double pow(double num, int pow) {
		double ans = 1;
		for (int i=0; i<pow; i++) ans *= num;
		return ans;
	}

	static public double abs(double num) {
		double ans = num;
		if (num<0) ans = -num;
		return ans;
	}

	static public double sqr(double num) {
		return pow(num,2);
	}

	static public double sqrt(double num) {
		return Math.sqrt(num);
	}

	static public double sigFigs(double num, int places) {
		num = round(num,6); //first get rid of some of the computer rounding funny stuff
		int range = (int) Math.floor( Math.log(Math.abs(num))/Math.log(10.0) );
		// Example: num 0.012345 with places 3 gives range -2, so 3+2-1 = 4 places, giving 0.0123.
		// The place count never goes below 0, so 1234.5 with 2 places becomes 1235.
		return round(num,Math.max(places-range-1,0));
	}
	
	/**************************************************
	* Return the number with correctly signed magnitude */
	static public double sigFigsMag(double num, int places) {
	double signOf = 1.0;
	
		if (num < 0) signOf = -1.0;
		
		return signOf * sigFigs(Math.abs(num), places);
	
	}

}
