/*
 * Checks start-up as an application and as an applet, and the IBM User item while no editor is
 * open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TrussManagerTest extends TrussTestSupport {

    @Test
    public void mainOpensTheDrawingWindow() {
        // Cleared so the check below proves that main made the truss window itself.
        TrussManager.myTruss = null;
        TrussManager.main(new String[0]);
        assertNotNull(TrussManager.myTruss);
        assertTrue(TrussManager.myTruss.draw.isShowing());
    }

    @Test
    public void appletInitKeepsTheTrussItsConstructorShows() {
        TrussManager applet = new TrussManager();
        Truss first = TrussManager.myTruss;
        applet.init();
        assertSame(first, TrussManager.myTruss);
        assertTrue(TrussManager.myTruss.draw.isShowing());
    }

    @Test
    public void ibmUserWithNoEditorMakesTheDrawingTaller() throws Throwable {
        TrussManager.main(new String[0]);
        int height = TrussManager.myTruss.draw.getSize().height;
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Console output is captured to confirm the item writes nothing there when no editor
        // exists.
        System.setOut(new PrintStream(console));
        try {
            menu("IBM User");
        } finally {
            System.setOut(out);
        }
        assertEquals("", console.toString());
        assertTrue(TrussManager.ibm);
        // The item adds 30 pixels to the drawing window's height.
        assertEquals(height + 30, TrussManager.myTruss.draw.getSize().height);
    }
}
