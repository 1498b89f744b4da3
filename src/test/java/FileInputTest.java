/*
 * Checks that FileInput passes over words that are not numbers across both CRLF and LF line ends,
 * sets eof only when a read finds no number, and throws NullPointerException for a missing file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileInputTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void wordsThatAreNotNumbersAreSkippedUntilTheEnd() throws Exception {
        File file = folder.newFile("words.truss");
        Files.write(file.toPath(), "x 5\r\nabc 2.5\n".getBytes());
        FileInput in = new FileInput(file.getPath());
        assertEquals(5, in.readInt());
        assertEquals(2.5, in.readDouble(), 0);
        assertFalse(in.eof);
        // Only whitespace is left after 2.5, so eof stays false until this read finds no number
        // and returns 0.
        assertEquals(0, in.readInt());
        assertTrue(in.eof);
    }

    @Test(expected = NullPointerException.class)
    public void aMissingFileFailsInsteadOfGivingEmptyLinesForever() {
        new FileInput(new File(folder.getRoot(), "missing.truss").getPath()).readLine();
    }
}
