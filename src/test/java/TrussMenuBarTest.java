/*
 * Drives the drawing window's menu items against the example triangle or text written to the
 * temporary folder: opening, including a missing file, static analysis and its refusal for
 * unbalanced or unstable trusses, break checks against cBreak and tBreak, the dynamic run, the
 * saved summary, a save-then-open round trip, and the show and hide toggles. Truss text starts
 * with counts of joints, members, loads and supports, then one line per joint, member, load and
 * support.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * A member line is joint A, joint B, density, cBreak and tBreak. A load line is a dynamic flag,
 * then the force or the min and max, the angle in radians and the joint. A support line is the
 * vertical flag, the horizontal flag and the joint.
 */
public class TrussMenuBarTest extends TrussTestSupport {

    /** The example triangle with a dynamic load 0..300 down at the top and sloping cBreak 100. */
    static final String DYNAMIC = "3 3 1 3\n0 0\n4 0\n2 2\n"
            + "0 1 1 1000 1000\n0 2 1 100 1000\n1 2 1 100 1000\n"
            + "1 0 300 -1.5707963267948966 2\n1 0 0\n0 1 0\n1 0 1\n";

    @Before
    public void start() {
        // Each test starts from a freshly opened drawing window, whose menus the helpers drive.
        TrussManager.main(new String[0]);
    }

    @Test
    public void openTrussFileReadsAndShowsIt() throws Throwable {
        openExample();
        TrussDataSet t = TrussManager.myTruss.truss;
        assertEquals("3 3 1 3", t.numJoints + " " + t.numMembers + " " + t.numLoads + " " + t.numSupports);
        assertEquals(2.0, t.joints[2].yPos, 0);
        assertEquals("triangle.truss", TrussManager.myTruss.draw.getTitle());
        assertTrue(TrussManager.myTruss.draw.isShowing());
        // A missing file is not read as an empty truss: the one shown stays.
        menu("Open Truss File", new File(folder.getRoot(), "missing.truss"));
        assertEquals("triangle.truss", TrussManager.myTruss.draw.getTitle());
        assertEquals(3, TrussManager.myTruss.truss.numJoints);
    }

    @Test
    public void analyzeTrussSolvesForcesAndReactions() throws Throwable {
        openExample();
        // The save item stays disabled until an analysis has run.
        assertFalse(TrussManager.myTruss.draw.menubar.save.isEnabled());
        menu("Analyze Truss");
        assertForces(new double[] {50, -70.71, -70.71}, new double[] {50, 0, 50});
        assertTrue(TrussManager.myTruss.canAnalyze);
        assertTrue(TrussManager.myTruss.draw.menubar.save.isEnabled());
    }

    @Test
    public void analyzeTrussRefusesWhen2JDiffersFromMPlusS() throws Throwable {
        // Only two supports: M + S = 5 against 2J = 6, so analysis is refused and every force
        // stays zero.
        open("loose.truss", "3 3 1 2\n0 0\n4 0\n2 2\n0 1 1 1000 1000\n0 2 1 1000 1000\n1 2 1 1000 1000\n"
                + "0 100 -1.5707963267948966 2\n1 0 0\n1 0 1\n");
        menu("Analyze Truss");
        assertFalse(TrussManager.myTruss.canAnalyze);
        assertForces(new double[] {0, 0, 0}, new double[] {0, 0});
    }

    @Test
    public void analyzeTrussOnATrussThatCannotStandLeavesNoForces() throws Throwable {
        openExample();
        menu("Analyze Truss");
        assertForces(new double[] {50, -70.71, -70.71}, new double[] {50, 0, 50});
        String example = new String(Files.readAllBytes(new File("examples/triangle.truss").toPath()));
        // Swaps the horizontal support at joint 0 for a vertical one at joint 2. M + S is still 6,
        // but nothing holds the truss sideways, so it has no solution and every force and reaction
        // reads zero.
        open("mechanism.truss", example.replace("0 1 0\n", "1 0 2\n"));
        menu("Analyze Truss");
        assertFalse(TrussManager.myTruss.canAnalyze);
        assertForces(new double[] {0, 0, 0}, new double[] {0, 0, 0});
    }

    @Test
    public void onlyCompressionIsCheckedAgainstCBreakAndOnlyTensionAgainstTBreak() throws Throwable {
        String example = new String(Files.readAllBytes(new File("examples/triangle.truss").toPath()));
        // Turns the example's static 100 into a dynamic load from 0 to 100.
        String dynamic = example.replace("0 100 -", "1 0 100 -");
        // Member 0 is the bottom one, in tension at 50, so a compression limit of 20 does not
        // break it.
        open("strong.truss", dynamic.replace("0 1 1 1000 1000", "0 1 1 20 1000"));
        menu("Analyze Truss");
        assertFalse(TrussManager.myTruss.truss.members[0].broken);
        // Sweeping the load up to 100 breaks nothing either, so neither flag is set.
        menu("Run Dynamics");
        assertFalse(TrussManager.myTruss.truss.ranDynamically);
        assertFalse(TrussManager.myTruss.brokenMember);
        // The same 50 of tension now exceeds a tension limit of 40.
        open("weak.truss", dynamic.replace("0 1 1 1000 1000", "0 1 1 1000 40"));
        menu("Analyze Truss");
        assertTrue(TrussManager.myTruss.truss.members[0].broken);
    }

    @Test
    public void runDynamicsFindsTheBreakingShare() throws Throwable {
        open("dynamic.truss", DYNAMIC);
        menu("Run Dynamics");
        // The sides break at 100 compression, reached at a load of 100 * sqrt 2 = 141.42, which is
        // 141.42 / 300 = 0.4714 of the maximum.
        assertEquals(0.4714, TrussManager.myTruss.truss.breakingForcePcnt, 0.001);
        assertTrue(TrussManager.myTruss.truss.ranDynamically);
    }

    @Test
    public void saveSummaryListsForcesBrokenMembersAndReactions() throws Throwable {
        open("dynamic.truss", DYNAMIC);
        menu("Run Dynamics");
        File summary = new File(folder.getRoot(), "summary.txt");
        menu("Save Summary", summary);
        List<String> lines = Files.readAllLines(summary.toPath());
        // At the breaking load the bottom member carries 141.42 / 2 = 70.71 in tension, and the
        // summary numbers joints from 1.
        assertEquals("F(1,2)=70.71   (Tension)   ", lines.get(0));
        assertEquals("F(1,3)=100.0   (Compression)   BROKEN", lines.get(1));
        assertEquals("F(2,3)=100.0   (Compression)   BROKEN", lines.get(2));
        assertEquals("S1=70.71", lines.get(4));
        // The horizontal reaction is zero in theory, so only its label is checked.
        assertTrue(lines.get(5).startsWith("S2="));
        assertEquals("S3=70.71", lines.get(6));
    }

    @Test
    public void saveTrussFileWritesWhatOpenReadsBack() throws Throwable {
        // Adds a static load of 50 at angle 0 on joint 1 beside the dynamic one, so both load line
        // layouts are written and read back.
        open("both.truss", DYNAMIC.replace("3 3 1 3", "3 3 2 3").replace("\n1 0 0", "\n0 50 0 1\n1 0 0"));
        String before = describe(TrussManager.myTruss.truss);
        File saved = new File(folder.getRoot(), "saved.truss");
        menu("Save Truss File", saved);
        menu("Open Truss File", saved);
        assertEquals(before, describe(TrussManager.myTruss.truss));
    }

    /**
     * Lists every field a truss file holds, one line per joint, member, load and support, so a
     * round trip compares as a single string.
     */
    private static String describe(TrussDataSet t) {
        String s = "";
        for (Joint j : t.joints) s += j.xPos + " " + j.yPos + "\n";
        for (Member m : t.members) s += m.indexA + " " + m.indexB + " " + m.density + " " + m.cBreak + " " + m.tBreak + "\n";
        for (Load l : t.loads) s += l.dynamic + " " + l.force + " " + l.min + " " + l.max + " " + l.angle + " " + l.index + "\n";
        for (Load l : t.supports) s += l.vertical + " " + l.horizontal + " " + l.index + "\n";
        return s;
    }

    @Test
    public void showAndHideItemsFollowTheDrawingFlags() throws Throwable {
        openExample();
        DrawTruss d = TrussManager.myTruss.draw;
        menu("Show Labels");
        assertPair(true, d.labels, d.menubar.showLabels.isEnabled(), d.menubar.hideLabels.isEnabled());
        menu("Hide Labels");
        assertPair(false, d.labels, d.menubar.showLabels.isEnabled(), d.menubar.hideLabels.isEnabled());
        menu("Hide Arrows");
        assertPair(false, d.showArrows, d.menubar.showArrows.isEnabled(), d.menubar.hideArrows.isEnabled());
        menu("Show Arrows");
        assertPair(true, d.showArrows, d.menubar.showArrows.isEnabled(), d.menubar.hideArrows.isEnabled());
        menu("Show Forces");
        assertPair(true, d.forces, d.menubar.showForces.isEnabled(), d.menubar.hideForces.isEnabled());
        menu("Hide Forces");
        assertPair(false, d.forces, d.menubar.showForces.isEnabled(), d.menubar.hideForces.isEnabled());
    }

    /**
     * When a feature is shown, its Show item is disabled and its Hide item enabled; when it is
     * hidden, the reverse holds.
     */
    private static void assertPair(boolean shown, boolean flag, boolean showEnabled, boolean hideEnabled) {
        assertEquals(shown, flag);
        assertEquals(!shown, showEnabled);
        assertEquals(shown, hideEnabled);
    }
}
