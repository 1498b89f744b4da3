/*
 * Checks row swapping and singular detection in solveAugMatrix.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinearSystemTest {

    @Test
    public void zeroPivotSwapsRowsAndNoPivotIsSingular() {
        LinearSystem sys = new LinearSystem();
        // The first pivot is zero, so the rows swap, giving x = 3 and then y = 2.
        assertTrue(sys.solveAugMatrix(new double[][] {{0, 1, 2}, {1, 0, 3}}));
        assertArrayEquals(new double[] {3, 2}, sys.soln, 1e-12);
        // Both rows have coefficients 1 1, leaving no second pivot.
        assertFalse(sys.solveAugMatrix(new double[][] {{1, 1, 2}, {1, 1, 3}}));
        assertFalse(sys.solved);
    }
}
