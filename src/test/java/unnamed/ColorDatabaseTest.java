/*
 * Runs ColorDatabase, the main window and the color screen against real files and Swing windows.
 * Before each test the store folder is deleted, the changed flag cleared and ColorDatabase
 * reloaded through reflection. After each test every window is disposed. The helpers swap in three
 * entries of the test's own, click menu items by label on the event thread, and start the program
 * and wait until its window is open. Numbers such as 4744877 are the colors a start with no record
 * yields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of ColorDatabase, the main window and the color screen. user.home is a folder under
 * target (see pom.xml), so the stored colors start afresh in each test.
 */
public class ColorDatabaseTest {
    private static final File HOME = new File(System.getProperty("user.home"));
    /**
     * Record 0 of store "ColorDB", in Storage's layout, is where the colors are read from and
     * saved.
     */
    private static final File RECORD = new File(HOME, ".unnamed/ColorDB/0");

    @Before
    public void freshStart() throws Exception {
        delete(new File(HOME, ".unnamed"));
        // Settings is one shared instance, so a flag left set by an earlier test would make a
        // close save.
        Settings.getInstance().changed = false;
        reload();
    }

    @After
    public void closeWindows() throws Exception {
        // Disposed on the event thread; MainController keeps its single instance, and each open
        // builds a fresh frame.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    /**
     * Children go first because File.delete fails on a folder that is not empty; listFiles gives
     * null for a plain or missing file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /** Loads the colors again, as a new start of the program does. */
    private static void reload() throws Exception {
        // Clearing the private instance field makes getInstance load the colors again.
        Field instance = ColorDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ColorDatabase.getInstance();
    }

    /**
     * Replaces the whole vector, so entries 0 and 1, which Editor paints, hold known values.
     */
    private static void ownEntries(int bg, int fg, int mid) {
        ColorDatabase.colors = new Vector();
        ColorDatabase.colors.addElement(new ColorEntry("bg", bg));
        ColorDatabase.colors.addElement(new ColorEntry("fg", fg));
        ColorDatabase.colors.addElement(new ColorEntry("mid", mid));
    }

    private static void click(JFrame frame, String label) throws Exception {
        // doClick runs the listeners at once, so their effects are visible when invokeAndWait
        // returns.
        SwingUtilities.invokeAndWait(() -> {
            for (Component item : frame.getJMenuBar().getMenu(0).getMenuComponents()) {
                if (label.equals(((JMenuItem) item).getText())) {
                    ((JMenuItem) item).doClick();
                }
            }
        });
    }

    private static void startProgram() throws Exception {
        MainController.main(new String[0]);
        // The event queue runs in order, so once this empty task has run, the open queued by main
        // has run too.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void storedColorsLoadByPosition() throws Exception {
        assertEquals(4744877, ColorDatabase.getColor(0));
        assertEquals(2008517, ColorDatabase.getColor(44));

        // A record holding two ints sets entries 0 and 1 on reload and leaves entry 2 at its
        // default 0xffffff.
        DataOutputStream dos = Storage.openOutput();
        dos.writeInt(1);
        dos.writeInt(2);
        Storage.save(dos, "ColorDB", 0, true);
        reload();
        assertEquals(1, ColorDatabase.getColor(0));
        assertEquals(2, ColorDatabase.getColor(1));
        assertEquals(16777215, ColorDatabase.getColor(2));
        // On Linux these are the process's open descriptors; none may be the record, so loading
        // closed it. Elsewhere listFiles gives null and the check is skipped.
        File[] open = new File("/proc/self/fd").listFiles();
        for (int i = 0; open != null && i < open.length; i++) {
            assertFalse(RECORD.getCanonicalFile().equals(open[i].getCanonicalFile()));
        }

        // With create false and no store folder, save writes nothing.
        Storage.save(Storage.openOutput(), "Other", 0, false);
        assertFalse(new File(HOME, ".unnamed/Other").exists());
    }

    @Test
    public void savedColorsLoadBack() throws Exception {
        ColorDatabase.setColor(44, 0x123456);
        ColorDatabase.save();
        reload();
        assertEquals(0x123456, ColorDatabase.getColor(44));
        assertEquals(4744877, ColorDatabase.getColor(0));
    }

    @Test
    public void invertKeepsNearBlackAndStoresTheResult() throws Exception {
        // 0xffffff - 0x102030 = 0xefdfcf; entry 1 at 0x010101 is unchanged; default white entry 2
        // becomes 0. The reload shows the result was stored without a call to save.
        ColorDatabase.setColor(0, 0x102030);
        ColorDatabase.setColor(1, 0x010101);
        ColorDatabase.invertColors();
        assertEquals(0xefdfcf, ColorDatabase.getColor(0));
        assertEquals(0x010101, ColorDatabase.getColor(1));
        assertEquals(0, ColorDatabase.getColor(2));
        reload();
        assertEquals(0xefdfcf, ColorDatabase.getColor(0));
    }

    @Test
    public void remapMapsEntries20To22OntoEntries25To27() {
        // Entries 20 to 22 hold 1 to 3 and entries 25 to 27 hold 10 to 30. A color equal to entry
        // 20+i maps to entry 25+i; 4 matches none and comes back as is. Once entry 21 also holds
        // 1, color 1 still gives 10, so the first match wins.
        for (int i = 0; i < 3; i++) {
            ColorDatabase.setColor(20 + i, i + 1);
            ColorDatabase.setColor(25 + i, 10 * (i + 1));
        }
        assertEquals(10, ColorDatabase.remapColor(1));
        assertEquals(20, ColorDatabase.remapColor(2));
        assertEquals(30, ColorDatabase.remapColor(3));
        assertEquals(4, ColorDatabase.remapColor(4));
        ColorDatabase.setColor(21, 1);
        assertEquals(10, ColorDatabase.remapColor(1));
    }

    @Test
    public void exportHasTheEditorInfoThenOneLinePerEntry() {
        MainController.getInstance().editor.setText("ab\ncd");
        // -1 exports as 0xffffffff because all 32 bits are shown; "ab\ncd" counts as 2 lines and 5
        // characters.
        ownEntries(0xab, 0x123456, -1);
        String text = ColorDatabase.toText();
        assertTrue(text, text.endsWith("2 lines, 5 characters\r\nbg\t0x0000ab\r\n"
            + "fg\t0x123456\r\nmid\t0xffffffff\r\n"));
        // A second export is equal, so the shared header buffer is emptied between exports.
        assertEquals(text, ColorDatabase.toText());

        TextUtil.prepare();
        // format appends to a shared buffer, so prepare comes first.
        assertEquals("a b c", TextUtil.format("a\nb\tc"));
    }

    @Test
    public void loadPaletteInEachMode() throws Exception {
        ownEntries(1, 2, 3);
        // Both separators work; "zz" cannot be parsed and leaves entry 2 at 3; "none" names no
        // entry and is ignored.
        ColorDatabase.loadPalette("bg=0x0000aa\nfg\t0x0000bb\nmid=zz\nnone=0x5", 2);
        assertEquals(0xaa, ColorDatabase.getColor(0));
        assertEquals(0xbb, ColorDatabase.getColor(1));
        assertEquals(3, ColorDatabase.getColor(2));

        File file = new File(HOME, "palette.txt");
        try (FileWriter out = new FileWriter(file)) {
            // The "#" line is a comment; a missing file changes nothing.
            out.write("# a palette file\nfg=0x0000cc\n");
        }
        ColorDatabase.loadPalette(file.getPath(), 1);
        assertEquals(0xcc, ColorDatabase.getColor(1));
        ColorDatabase.loadPalette(new File(HOME, "missing.txt").getPath(), 1);
        assertEquals(0xcc, ColorDatabase.getColor(1));

        // Resource mode reads palette.properties from the test class path; a missing resource
        // changes nothing.
        ColorDatabase.loadPalette("palette.properties", 0);
        assertEquals(0xdd, ColorDatabase.getColor(2));
        ColorDatabase.loadPalette("missing.properties", 0);
        assertEquals(0xaa, ColorDatabase.getColor(0));
        assertEquals(0xcc, ColorDatabase.getColor(1));
        assertEquals(0xdd, ColorDatabase.getColor(2));

        // The reload shows the loaded palette was stored.
        reload();
        assertEquals(0xaa, ColorDatabase.getColor(0));
    }

    @Test
    public void hexHelpers() {
        assertEquals(255, ColorDatabase.parseHex("0xff"));
        assertEquals(0x7fffffff, ColorDatabase.parseHex("0x7fffffff"));
        // 0x80000000 overflows int, "f" is too short to be read, and null throws.
        assertThrows(NumberFormatException.class, () -> ColorDatabase.parseHex("0x80000000"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> ColorDatabase.parseHex("f"));
        assertThrows(NullPointerException.class, () -> ColorDatabase.parseHex(null));

        assertEquals(0x12, ColorDatabase.redChannel(0x123456));
        assertEquals(0x34, ColorDatabase.greenChannel(0x123456));
        assertEquals(0x56, ColorDatabase.blueChannel(0x123456));
        assertEquals("0xff040c", ColorDatabase.toHexRgb(255, 4, 12));
        // Channels are not clamped, so a red of 256 gives seven digits.
        assertEquals("0x1000000", ColorDatabase.toHexRgb(256, 0, 0));
    }

    @Test
    public void editorPaintsInTheColorsOfEntries0And1() {
        ColorDatabase.setColor(0, 0x224422);
        ColorDatabase.setColor(1, 0xffffe0);
        Editor editor = MainController.getInstance().editor;
        editor.setSize(40, 40);
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        // Painted into an image, so no window is needed; the corner pixel is the background from
        // entry 0.
        editor.paint(image.getGraphics());
        assertEquals(0x224422, image.getRGB(39, 39) & 0xffffff);
        assertEquals(0xffffe0, editor.getForeground().getRGB() & 0xffffff);
    }

    @Test
    public void colorsFromTheMainMenuFlagsTheSettingsAndOpensTheColorScreen() throws Exception {
        startProgram();
        click(MainController.getInstance().frame, "Colors");
        assertTrue(Settings.getInstance().changed);
        boolean shown = false;
        for (Window window : Window.getWindows()) {
            // The cast expects every open window to be a JFrame.
            shown |= window.isShowing() && "Colors".equals(((JFrame) window).getTitle());
        }
        assertTrue(shown);
    }

    @Test
    public void colorScreenCommandsRunThroughTheirActions() throws Exception {
        final String[] answer = {"0x000001"};
        final ColorScreen[] screen = new ColorScreen[1];
        // ask is overridden, so Edit opens no dialog and returns answer[0].
        SwingUtilities.invokeAndWait(() -> screen[0] = new ColorScreen() {
            String ask(String question, String prefilled) {
                return answer[0];
            }
        });
        JFrame frame = screen[0].frame;
        ColorDatabase.setColor(3, 0x102030);
        click(frame, "Invert");
        assertEquals(0xefdfcf, ColorDatabase.getColor(3));

        // No selection leaves entry 3 as it is, "zz" is rejected, then "0x0000ff" is applied.
        click(frame, "Edit");
        assertEquals(0xefdfcf, ColorDatabase.getColor(3));
        screen[0].list.setSelectedIndex(3);
        answer[0] = "zz";
        click(frame, "Edit");
        assertEquals(0xefdfcf, ColorDatabase.getColor(3));
        answer[0] = "0x0000ff";
        click(frame, "Edit");
        assertEquals(0xff, ColorDatabase.getColor(3));

        click(frame, "Defaults");
        // Defaults puts entry 3 back to its start value.
        assertEquals(15266032, ColorDatabase.getColor(3));
    }

    @Test
    public void closingTheMainWindowSavesWhenFlagged() throws Exception {
        ColorDatabase.setColor(5, 0x111111);
        startProgram();
        JFrame frame = MainController.getInstance().frame;
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(
            new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertFalse(frame.isDisplayable());
        // With the flag clear, closing disposes the window but writes no record, though entry 5
        // was changed in memory.
        assertFalse(RECORD.exists());

        // With the flag set, the second close writes the record, and the reload reads 0x111111
        // back.
        Settings.getInstance().changed = true;
        startProgram();
        JFrame second = MainController.getInstance().frame;
        SwingUtilities.invokeAndWait(() -> second.dispatchEvent(
            new WindowEvent(second, WindowEvent.WINDOW_CLOSING)));
        reload();
        assertEquals(0x111111, ColorDatabase.getColor(5));
    }
}
