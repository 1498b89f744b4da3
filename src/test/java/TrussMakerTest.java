/*
 * Drives the TrussMaker editor by clicks and button presses: building the example triangle and
 * finishing it into a shown, analyzable truss, running the editor on its own, refusing to finish
 * an unbalanced truss, deleting a joint with renumbering, and reading an empty load field as zero.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.event.ItemEvent;

import org.junit.Test;

public class TrussMakerTest extends TrussTestSupport {

    @Test
    public void newTrussBuiltByClicksIsShownAndAnalyzed() throws Throwable {
        TrussManager.main(new String[0]);
        menu("New Truss");
        buildTriangle();
        press(TrussManager.tm.steps, "Finish");
        assertFalse(TrussManager.tm.isShowing());
        assertEquals("User Truss", TrussManager.myTruss.draw.getTitle());
        menu("Analyze Truss");
        // These match the example file's results: the bottom member carries 50 in tension, each
        // 45-degree side 50 / sin 45 = 70.71 in compression, and the two vertical supports 50
        // each, with no horizontal reaction.
        assertForces(new double[] {50, -70.71, -70.71}, new double[] {50, 0, 50});
    }

    @Test
    public void standAloneEditorAddsLoadsAndFinishes() throws Throwable {
        // Cleared so a truss left by an earlier test in this JVM cannot satisfy the checks below.
        TrussManager.myTruss = null;
        TrussMaker.main(new String[0]);
        buildTriangle();
        assertEquals(1, TrussManager.tm.numLoads);
        press(TrussManager.tm.steps, "Finish");
        assertEquals(3, TrussManager.myTruss.truss.numJoints);
        assertEquals("User Truss", TrussManager.myTruss.draw.getTitle());
        assertTrue(TrussManager.myTruss.draw.isShowing());
    }

    @Test
    public void finishDoesNothingWhile2JDiffersFromMPlusS() throws Throwable {
        TrussManager.main(new String[0]);
        menu("New Truss");
        // With three joints and nothing else, 2J = 6 but M + S = 0, so Finish leaves the editor
        // open and the shown truss has no data.
        click(50, 100); click(150, 100); click(100, 50);
        press(TrussManager.tm.steps, "Finish");
        assertTrue(TrussManager.tm.isShowing());
        assertNull(TrussManager.myTruss.truss);
    }

    @Test
    public void deletingAJointRemovesWhatHangsOnItAndRenumbers() throws Throwable {
        TrussManager.main(new String[0]);
        menu("New Truss");
        buildTriangle();
        final Choice step = TrussManager.tm.steps.stepChoice;
        step.select(" Delete joint");
        // Choice.select fires no ItemEvent, so one is dispatched by hand to put the editor into
        // joint deletion.
        onEventThread(() -> step.dispatchEvent(new ItemEvent(step, ItemEvent.ITEM_STATE_CHANGED, step.getSelectedItem(), ItemEvent.SELECTED)));
        click(50, 100);
        TrussMaker tm = TrussManager.tm;
        // Deleting joint 0 takes its two members and both its supports, so 3, 3, 3 and 1 become 2,
        // 1, 1 and 1.
        assertEquals("2 1 1 1", tm.numJoints + " " + tm.numMembers + " " + tm.numSupports + " " + tm.numLoads);
        // Indices shift down by one: old joint 2 becomes 1, member 1-2 becomes 0-1, the support at
        // old joint 1 moves to 0, and the top load to 1.
        assertEquals(1, ((Joint) tm.joints.elementAt(1)).index);
        Member m = (Member) tm.members.elementAt(0);
        assertEquals("0 1", m.indexA + " " + m.indexB);
        assertEquals(0, ((Load) tm.supports.elementAt(0)).index);
        assertEquals(1, ((Load) tm.loads.elementAt(0)).index);
    }

    @Test
    public void loadSetupTakesAnEmptyFieldAsZero() throws Throwable {
        TrussManager.main(new String[0]);
        menu("New Truss");
        click(100, 50);
        // Passes the member, support and load-less steps with nothing added, reaching the load
        // step.
        for (int i = 0; i < 3; i++) press(TrussManager.tm.steps, "Next Step");
        load(100, 50, 100, 100, true, "", "300");
        Load l = (Load) TrussManager.tm.loads.elementAt(0);
        assertTrue(l.dynamic);
        assertEquals(0, l.min, 0);
        assertEquals(300, l.force, 0);
    }
}
