import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the program as a user would: menu items, file dialogs, mouse clicks on the editor and
 * buttons, each handled on the event thread.
 */
public abstract class TrussTestSupport {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshStatics() {
        // As a new JVM has them; the tests share one.
        TrussManager.tm = null;
        TrussManager.ibm = false;
        TrussMaker.stage = 0;
    }

    @After
    public void hideWindows() {
        // Hidden, not disposed: closing the program's windows ends the JVM.
        for (Window w : Window.getWindows()) w.setVisible(false);
    }

    static void onEventThread(Runnable r) throws Throwable {
        try {
            EventQueue.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            // invokeAndWait wraps whatever the task throws. Rethrowing the cause lets assertion
            // failures and exceptions from the event thread reach JUnit as themselves.
            throw e.getCause();
        }
    }

    /** Chooses an enabled item of the drawing window's menus. */
    static void menu(String label) throws Throwable {
        // Only the drawing window's menu bar is searched.
        MenuBar bar = TrussManager.myTruss.draw.getMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            Menu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                final MenuItem item = menu.getItem(i);
                if (item.getLabel().equals(label)) {
                    // A disabled item fails the test rather than being dispatched anyway.
                    assertTrue(label + " is enabled", item.isEnabled());
                    onEventThread(() -> item.dispatchEvent(
                            new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
                    return;
                }
            }
        }
        fail("no menu item " + label);
    }

    /** Chooses a menu item whose file dialog is answered with file. */
    static void menu(String label, final File file) throws Throwable {
        // The dialog is modal and blocks menu(label) until it is hidden, so a second thread waits
        // for it and answers it. It gives up after 20 seconds.
        Thread answer = new Thread(() -> {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof FileDialog && w.isShowing()) {
                        ((FileDialog) w).setDirectory(file.getParent() + File.separator);
                        ((FileDialog) w).setFile(file.getName());
                        // Hiding the modal dialog returns from it with the directory and file just
                        // set.
                        w.setVisible(false);
                        return;
                    }
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        answer.start();
        menu(label);
        // The join makes sure the answering thread has finished before the caller goes on.
        answer.join();
    }

    /** Opens the README's example: the triangle (0,0), (4,0), (2,2), 100 down at the top. */
    static void openExample() throws Throwable {
        // The path is relative to the working directory.
        menu("Open Truss File", new File("examples/triangle.truss").getAbsoluteFile());
    }

    /** Writes a truss file and opens it through File > Open Truss File. */
    File open(String name, String text) throws Throwable {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes());
        menu("Open Truss File", file);
        return file;
    }

    /** A press, release and click at one point of the editor's frame. */
    static void click(int x, int y) throws Throwable {
        final TrussMaker tm = TrussManager.tm;
        // Press, release and click in that order, as a real click produces. Each is handled on the
        // event thread before the next is sent.
        for (final int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
            onEventThread(() -> tm.dispatchEvent(new MouseEvent(tm, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    static void press(Container c, String label) throws Throwable {
        final Button b = button(c, label);
        onEventThread(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
    }

    /**
     * Depth first. Returns null when no button matches, which makes press fail with a
     * NullPointerException.
     */
    private static Button button(Container c, String label) {
        for (Component k : c.getComponents()) {
            Button found = k instanceof Container ? button((Container) k, label)
                    : k instanceof Button && ((Button) k).getLabel().equals(label) ? (Button) k : null;
            if (found != null) return found;
        }
        return null;
    }

    static SetLoadInfo loadSetup() {
        for (Window w : Window.getWindows())
            if (w instanceof SetLoadInfo && w.isShowing()) return (SetLoadInfo) w;
        throw new AssertionError("no Load Setup window");
    }

    /** Sets a load at the joint under the first point, pointing to the second, through Load Setup. */
    static void load(int x1, int y1, int x2, int y2, boolean dynamic, String min, String max) throws Throwable {
        click(x1, y1);
        click(x2, y2);
        SetLoadInfo d = loadSetup();
        // Index 0 is the dynamic load type, 1 the static one.
        d.loadType.select(dynamic ? 0 : 1);
        d.lower.setText(min);
        d.upper.setText(max);
        press(d, "Done");
    }

    /** Builds the example triangle in the open editor by clicks, 25 pixels to a unit. */
    static void buildTriangle() throws Throwable {
        // The clicks (50,100), (150,100) and (100,50) become joints (0,0), (4,0) and (2,2), with y
        // growing upward.
        click(50, 100); click(150, 100); click(100, 50);
        press(TrussManager.tm.steps, "Next Step");
        // The members are 0-1, 0-2 and 1-2.
        click(50, 100); click(150, 100);
        click(50, 100); click(100, 50);
        click(150, 100); click(100, 50);
        press(TrussManager.tm.steps, "Next Step");
        // A second click below a joint gives a vertical support, one beside it a horizontal
        // support.
        click(50, 100); click(50, 150);
        click(50, 100); click(100, 100);
        click(150, 100); click(150, 150);
        press(TrussManager.tm.steps, "Next Step");
        // A static 100 at the top joint, pointing straight down.
        load(100, 50, 100, 100, false, "", "100");
    }

    /** Forces of the shown truss's members, then its support reactions. */
    static void assertForces(double[] members, double[] supports) {
        TrussDataSet t = TrussManager.myTruss.truss;
        // The expected values are rounded to two places, hence the 0.01 tolerance.
        for (int i = 0; i < members.length; i++) assertEquals("member " + i, members[i], t.members[i].force, 0.01);
        for (int i = 0; i < supports.length; i++) assertEquals("support " + i, supports[i], t.supports[i].force, 0.01);
    }
}
