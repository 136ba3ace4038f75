/*
 * Drives the editor through a TestPanel and checks what reaches the screen, the printer, files and
 * the browser. Each test changes the panel's map, or feeds keys and menu choices to its listener.
 * It then reads back pixels of the painted board, the text of a written file, the map's component
 * list, or the message, map name and URL the panel recorded. Positions are given in holes and
 * turned into pixels by TestPanel.px, so every pixel check assumes the start zoom of 1.5. Tests
 * that open or save set panel.chosenFile first, because the panel's file dialog answers with that
 * file.
 */
package awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import components.Bridge;
import components.Cut;
import components.HoleCut;
import components.Picture;
import components.Text;

import data.Dimension;
import data.Point;
import data.StripMap;

import editor.Menu;

import events.Event;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JMenuBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wires.Wire;

/**
 * What the editor does through the toolkit: drawing, menus, printing, files and help
 */
public class AwtToolkitTest {

    /**
     * Compared with the low 24 bits of a pixel. Bare board shows it, and so does a track taken
     * away by a cut or hole cut.
     */
    private static final int BACKGROUND = 0xc8c8ff;
    private static final int TRACK = 0x646464;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh panel with an empty
     * map, the start zoom and no recorded message or file.
     */
    private TestPanel panel = new TestPanel();
    private StripMap map = panel.getMap();
    /**
     * The cast holds because TestPanel returns its own AwtToolkit subclass.
     */
    private AwtToolkit toolkit = (AwtToolkit) panel.getGraphicsToolkit();

    /** The menu bar as AwtWindow builds it */
    private JMenuBar menuBar() {
        Menu main = new Menu("");
        // The main menu is gathered by routing a MENU_GETMAINMENU event that carries the empty
        // Menu; the handlers that answer it fill that menu.
        panel.getRouter().routeEvent(new Event(Event.TYPE_MENU, Event.MENU_GETMAINMENU, Event.MOD_NONE, null, main, null));
        // The toolkit turns the gathered items into Swing menus, so the bar shows what the
        // handlers added.
        return toolkit.generateMenuBar(main.getItemIterator());
    }

    private File write(String name, String text) throws IOException {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }

    private static int rgb(BufferedImage image, double x, double y) {
        // Masks off the alpha byte so pixels compare with plain 0xRRGGBB constants; rgb(board,
        // 1.9, 1.27) reads pixel (46, 30), since 1.9 * 24 = 45.6 and 1.27 * 24 = 30.48 round to
        // those values.
        return image.getRGB(TestPanel.px(x), TestPanel.px(y)) & 0xffffff;
    }

    @Test
    public void theBoardShowsItsHolesAndTracksBrokenByCutsAndHoleCuts() {
        // Both wires end on row 1, at columns 1 and 5, so the cut added below at column 3 lies
        // between them.
        map.add(new Wire(new Point(1, 1), new Point(1, 3)));
        map.add(new Wire(new Point(5, 1), new Point(5, 3)));
        BufferedImage board = panel.image();
        // Pixel (2, 2) lies off every hole and track.
        assertEquals(BACKGROUND, rgb(board, 0.1, 0.1));
        assertEquals(0x323296, rgb(board, 2.25, 2.25));
        // Pixel (46, 30) lies on row 1 just right of hole (1, 1), between holes.
        assertEquals(TRACK, rgb(board, 1.9, 1.27));

        Cut cut = new Cut(new Point(3, 1));
        map.add(cut);
        // The image is a snapshot, so it is painted again after each change to the map.
        board = panel.image();
        // The cut sits at column 3, yet the track pixel at 1.9 holes, between columns 1 and 2, now
        // shows the background.
        assertEquals(BACKGROUND, rgb(board, 1.9, 1.27));
        // Pixel (66, 30) lies a quarter hole left of the cut's column.
        assertEquals(0xfa0000, rgb(board, 2.75, 1.27));

        // The cut is removed first, so only the hole cut can explain the missing track.
        map.remove(cut);
        map.add(new HoleCut(new Point(3, 1)));
        assertEquals(BACKGROUND, rgb(panel.image(), 1.9, 1.27));
    }

    @Test
    public void theMenuBarHoldsEachHandlersMenuAndItsItemsRouteBack() {
        JMenuBar bar = menuBar();
        String menus = "";
        // Each menu adds "title count, ", so the expected string keeps a trailing comma and space.
        for (int i = 0; i < bar.getMenuCount(); i++) {
            menus += bar.getMenu(i).getText() + " " + bar.getMenu(i).getItemCount() + ", ";
        }
        assertEquals("File 6, Edit 8, Printing 1, View 8, Help 2, ", menus);
        // The shortcut is part of the item's text, so choose() must be given the whole text,
        // brackets included.
        assertEquals("Save as [CTRL+A]", bar.getMenu(0).getItem(3).getText());

        // One zoom-in step takes the zoom from the start value of 1.5 to 1.75.
        panel.choose(bar, "View", "Zoom in [+]");
        assertEquals(1.75, panel.getZoom(), 0);
    }

    @Test
    public void theBoardIsPrintedOnOnePage() {
        map.add(new Cut(new Point(3, 1)));
        // 612 by 792 is the paper size of a default PageFormat in points; one page pixel stands
        // for one point.
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics g = page.getGraphics();
        PageFormat format = new PageFormat();
        // The left margin of the printable area; the board is expected to start at that offset on
        // both axes.
        int left = (int) format.getImageableX();

        // Page 0 exists and page 1 does not, so the whole board goes on one page.
        assertEquals(Printable.PAGE_EXISTS, toolkit.print(g, format, 0));
        assertEquals(Printable.NO_SUCH_PAGE, toolkit.print(g, format, 1));
        // A point halfway into the margin stays black, the new image's colour, so nothing was
        // drawn there.
        assertEquals(0, page.getRGB(left / 2, left / 2) & 0xffffff);
        assertEquals(BACKGROUND, page.getRGB(left + 2, left + 2) & 0xffffff);
        // The board is printed at the screen's pixel scale, shifted by the margin: the cut pixel
        // lands at left + 66, left + 30.
        assertEquals(0xfa0000, page.getRGB(left + TestPanel.px(2.75), left + TestPanel.px(1.27)) & 0xffffff);
    }

    /** The bounds of the text's green, less the marker at its origin */
    private int[] textBounds(int variant) {
        Text text = new Text(new Point(5, 5));
        text.setProperties(new String[] {"HI", Integer.toString(variant), "10", "5", "5"});
        map.add(text);
        BufferedImage board = panel.image();
        map.remove(text);
        // Min fields start at MAX_VALUE and max fields at -1, so the first green pixel sets all
        // four. If no green pixel is found, the array comes back unchanged.
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        // 5.25 * 24 = 126, so the origin pixel is (126, 126) on both axes.
        int origin = TestPanel.px(5.25);
        for (int x = 0; x < board.getWidth(); x++) {
            for (int y = 0; y < board.getHeight(); y++) {
                // The 2 by 2 pixel square at the origin is left out of the bounds.
                boolean marker = x >= origin && x < origin + 2 && y >= origin && y < origin + 2;
                if ((board.getRGB(x, y) & 0xffffff) == 0x009600 && !marker) {
                    // Offsets are taken from the origin, so negative values mean left of it or
                    // above it.
                    bounds[0] = Math.min(bounds[0], x - origin);
                    bounds[1] = Math.min(bounds[1], y - origin);
                    bounds[2] = Math.max(bounds[2], x - origin);
                    bounds[3] = Math.max(bounds[3], y - origin);
                }
            }
        }
        return bounds;
    }

    @Test
    public void textLiesFromItsOriginAsItsVariantSays() {
        int[] bottomRight = textBounds(Text.TEXT_BOTTOMRIGHT);
        // Bottom-right text starts at or after the origin on both axes and reaches more than 10
        // pixels to its right.
        assertTrue(bottomRight[0] >= 0 && bottomRight[1] >= 0 && bottomRight[2] > 10);
        int[] bottomLeft = textBounds(Text.TEXT_BOTTOMLEFT);
        // Bottom-left text ends left of the origin (its largest x is negative) and starts at or
        // below it.
        assertTrue(bottomLeft[2] < 0 && bottomLeft[1] >= 0);
        int[] topRight = textBounds(Text.TEXT_TOPRIGHT);
        // Top-right text starts at or right of the origin and ends above it (its largest y is
        // negative).
        assertTrue(topRight[0] >= 0 && topRight[3] < 0);
        // The size is scaled with the zoom
        panel.setZoom(3);
        int[] big = textBounds(Text.TEXT_BOTTOMRIGHT);
        // Zoom 3 is twice the start zoom, and the width must grow by more than half. Only widths
        // are compared, and a width does not depend on where the origin pixel lands at the new
        // zoom.
        assertTrue(big[2] - big[0] > 3 * (bottomRight[2] - bottomRight[0]) / 2);
    }

    @Test
    public void aPictureShowsItsImageFileOrUrlOrSaysItIsUnloadable() throws IOException {
        BufferedImage blue = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        // Index i fills column i % 4 and row i / 4, covering all 16 pixels.
        for (int i = 0; i < 16; i++) {
            blue.setRGB(i % 4, i / 4, 0x0000ff);
        }
        File file = folder.newFile("blue.png");
        ImageIO.write(blue, "png", file);
        // The same image is given once as a plain file path and once as a file URL; the third
        // picture names a file that is never created.
        map.add(new Picture(new Dimension(1, 1, 4, 4), file.getPath()));
        map.add(new Picture(new Dimension(1, 6, 4, 9), file.toURI().toURL().toString()));
        map.add(new Picture(new Dimension(6, 1, 9, 4), new File(folder.getRoot(), "gone.png").getPath()));

        BufferedImage board = panel.image();
        assertEquals(0x0000ff, rgb(board, 2.5, 2.5));
        // 3.9 holes is still inside the picture spanning holes 1 to 4.
        assertEquals(0x0000ff, rgb(board, 3.9, 3.9));
        assertEquals(0x0000ff, rgb(board, 2.5, 7.5));
        // Where the missing picture would be, the board shows 0xc8c8c8 instead of its image.
        assertEquals(0xc8c8c8, rgb(board, 7.5, 3));
    }

    @Test
    public void aMapIsSavedAsFormat2ClearedAndOpenedAgain() throws IOException {
        map.add(new Cut(new Point(1, 0)));
        map.add(new Wire(new Point(0, 1), new Point(0, 3)));
        // The list's text is kept before saving, to compare with what reopening restores.
        String components = map.getList().toString();
        // A file that cannot be written is not taken for saved
        panel.chosenFile = new File(folder.getRoot(), "gone/board.map");
        // Ctrl+A is the "Save as" shortcut shown in the File menu.
        panel.ctrl(KeyEvent.VK_A);
        assertTrue(panel.message, panel.message.startsWith("Cannot save board.map: "));
        assertNull(panel.mapName);
        panel.chosenFile = new File(folder.getRoot(), "board.map");

        panel.ctrl(KeyEvent.VK_A);
        // A header line, then one line per component in list order; the wire line carries a fifth
        // field, 0.
        assertEquals("ProtoCAD:Map:2\nCut:1:0\nWire:0:1:0:3:0\n", read(panel.chosenFile));
        assertEquals("board.map", panel.mapName);

        // Ctrl+N empties the map and clears the map name.
        panel.ctrl(KeyEvent.VK_N);
        assertEquals("[]", map.getList().toString());
        assertNull(panel.mapName);
        // The new map is not saved over the file of the old one
        File saved = panel.chosenFile;
        panel.chosenFile = null;
        // With the dialog answering null, Ctrl+S after Ctrl+N must leave board.map as it was.
        panel.ctrl(KeyEvent.VK_S);
        assertEquals("ProtoCAD:Map:2\nCut:1:0\nWire:0:1:0:3:0\n", read(saved));
        panel.chosenFile = saved;

        // Ctrl+O reads the file the dialog answers with.
        panel.ctrl(KeyEvent.VK_O);
        assertEquals(components, map.getList().toString());
        assertEquals("board.map", panel.mapName);

        // Ctrl+X reaches Window.closeWindow, which the panel records in closed.
        panel.ctrl(KeyEvent.VK_X);
        assertTrue(panel.closed);
    }

    @Test
    public void aFormat1MapOpensAndIsSavedBackAsFormat2AndOtherFilesAreRefused() throws IOException {
        panel.chosenFile = write("old.map", "ProtoCAD:Map:1\nCut:0:0\n");
        panel.ctrl(KeyEvent.VK_O);
        assertEquals("[Cut (0,0)]", map.getList().toString());
        map.add(new Bridge(new Point(2, 2)));
        // Ctrl+S writes back to old.map, now with the format 2 header and the bridge appended.
        panel.ctrl(KeyEvent.VK_S);
        assertEquals("ProtoCAD:Map:2\nCut:0:0\nBridge:2:2\n", read(panel.chosenFile));

        panel.chosenFile = write("notes.txt", "Shopping list\n");
        panel.ctrl(KeyEvent.VK_O);
        // A refused file keeps both the map and its name as they were.
        assertEquals("notes.txt is not a map file", panel.message);
        assertEquals("[Cut (0,0), Bridge (2,2)]", map.getList().toString());
        assertEquals("old.map", panel.mapName);
    }

    @Test
    public void aStripCadFileReplacesTheMapFromTheTopLeft() throws IOException {
        File board = write("board.map", "ProtoCAD:Map:2\nCut:9:9\n");
        panel.chosenFile = board;
        panel.ctrl(KeyEvent.VK_O);
        // A file that is not StripCAD's leaves the map as it was
        panel.chosenFile = write("notes.scd", "W 2 two 2 10\n");
        panel.choose(menuBar(), "File", "New from StripCAD file");
        assertEquals("notes.scd is not a StripCAD file", panel.message);
        assertEquals("[Cut (0,0)]", map.getList().toString());

        // MapFormatTest reads these same lines as Wire (1,1) (1,5) and Cut (3,1). Here both are
        // shifted by one hole on each axis, so the least x and the least y become 0.
        panel.chosenFile = write("amp.scd", "W 2 2 2 10\nCUT 4 2\n");
        panel.choose(menuBar(), "File", "New from StripCAD file");
        // The earlier cut is gone: importing replaces the map instead of adding to it.
        assertEquals("[Wire (0,0) (0,4), Cut (2,0)]", map.getList().toString());
        // and is not saved over the map file opened before
        assertNull(panel.mapName);
        panel.chosenFile = null;
        // With no map name and the dialog answering null, Ctrl+S leaves board.map untouched.
        panel.ctrl(KeyEvent.VK_S);
        assertEquals("ProtoCAD:Map:2\nCut:9:9\n", read(board));
    }

    @Test
    public void aSelectionIsSavedToAFileAndLoadedBack() throws IOException {
        map.add(new Wire(new Point(2, 2), new Point(2, 4)));
        map.add(new Cut(new Point(8, 8)));
        // The rectangle from (0.75, 0.75) to (3.75, 5.75) holes encloses the wire from (2,2) to
        // (2,4) but not the cut at (8,8).
        panel.drag(0.75, 0.75, 3.75, 5.75);
        panel.chosenFile = new File(folder.getRoot(), "part.map");
        // A right press opens the popup, which the test toolkit stores in panel.popup instead of
        // showing it.
        panel.press(MouseEvent.BUTTON3, 0.75, 0.75, 0);
        panel.choose(panel.popup, "Edit", "Save selection");
        // Only the selected wire is written.
        assertEquals("ProtoCAD:Map:2\nWire:2:2:2:4:0\n", read(panel.chosenFile));

        // The popup is reopened away from the selection before loading.
        panel.press(MouseEvent.BUTTON3, 9.25, 9.25, 0);
        panel.choose(panel.popup, "Edit", "Load selection");
        // The loaded wire keeps its saved position and is appended, so the map now holds two
        // identical wires.
        assertEquals("[Wire (2,2) (2,4), Cut (8,8), Wire (2,2) (2,4)]", map.getList().toString());
    }

    @Test
    public void helpShowsTheManualAndAbout() throws IOException {
        JMenuBar bar = menuBar();
        panel.choose(bar, "Help", "Manual");
        // The test toolkit only records the URL, so the test opens it itself to prove the manual
        // is reachable there.
        assertTrue(panel.browsed, panel.browsed.endsWith("/manual/index.html"));
        InputStream page = new URL(panel.browsed).openStream();
        assertTrue(new String(page.readAllBytes()).contains("<h1>ProtoCAD manual</h1>"));
        page.close();

        panel.choose(bar, "Help", "About");
        // About reports through showMessage, which the panel records.
        assertTrue(panel.message.startsWith("ProtoCAD\n"));
    }
}
