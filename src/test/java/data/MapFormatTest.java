/*
 * Checks the map formats and the StripCAD importer against files written to a temporary folder.
 * Maps are compared through the text of their component lists, which shows each component's kind,
 * points and variant. Format 2 is saved and read back, both formats are asked whether files carry
 * their header, and the importer is given one line per component kind.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import components.Bridge;
import components.Component;
import components.Cut;
import components.HoleCut;
import components.Outline;
import components.Picture;
import components.PinList;
import components.Socket;
import components.Text;
import components.Transistor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wires.Wire;

public class MapFormatTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String name, String text) throws IOException {
        File file = folder.newFile(name);
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
        return file;
    }

    /**
     * The list's toString, one entry per component in list order.
     */
    private static String describe(StripMap map) {
        return map.getList().toString();
    }

    @Test
    public void format2KeepsEveryComponentKind() throws IOException {
        StripMap map = new StripMap();
        Wire wire = new Wire(new Point(1, 2), new Point(1, 6));
        wire.setVariant(Wire.WIRE_ZENER);
        map.add(wire);
        map.add(new Bridge(new Point(3, 4)));
        map.add(new Cut(new Point(5, 4)));
        map.add(new HoleCut(new Point(6, 4)));
        map.add(new Outline(new Dimension(0, 0, 12, 9)));
        map.add(new Picture(new Dimension(2, 2, 5, 5), "file:/boards/board.png"));
        map.add(new PinList(new Dimension(8, 1, 9, 4)));
        Socket socket = new Socket(new Dimension(10, 1, 13, 5));
        socket.setVariant(1);
        map.add(socket);
        Text text = new Text("R1: 10k", new Point(2, 8));
        text.setVariant(Text.TEXT_TOPLEFT);
        map.add(text);
        Transistor transistor = new Transistor(new Point(7, 7));
        transistor.setVariant(Transistor.NPN_RIGHT);
        // Moves the transistor's third connection point, so the file must keep a point placed by
        // hand.
        transistor.getConnectionPoints()[2].x = 8;
        map.add(transistor);

        File file = folder.newFile("all.map");
        new MapFormat2(map).saveMapFile(file);
        // Saving clears the edited flag; reading below must leave the new map unedited too.
        assertFalse(map.getEdited());

        StripMap read = new StripMap();
        new MapFormat2(read).readMapFile(file);
        assertEquals(describe(map), describe(read));
        // Index 9 is the transistor, the tenth component added.
        assertEquals(8, ((Transistor) read.get(9)).getConnectionPoints()[2].x);
        assertEquals(Wire.WIRE_ZENER, read.get(0).getVariant());
        assertFalse(read.getEdited());
    }

    @Test
    public void format1IsReadAndEachFormatKnowsItsHeader() throws IOException {
        // The wire's last field of 1 reads back as a resistor. The text "Q1: BC547" keeps its
        // colon. The socket's second pair (9,6) shows as the size (3,4).
        File old = write("old.map", "ProtoCAD:Map:1\nWire:1:1:5:1:1\nText:2:3:Q1: BC547:0\nSocket:6:2:9:6:1\n");
        File current = write("new.map", "ProtoCAD:Map:2\nCut:1:1\n");
        File other = write("notes.map", "Shopping list\n");
        StripMap map = new StripMap();
        MapFormat1 format1 = new MapFormat1(map);
        MapFormat2 format2 = new MapFormat2(map);

        assertTrue(format1.isMapFormat(old));
        assertFalse(format2.isMapFormat(old));
        assertTrue(format2.isMapFormat(current));
        assertFalse(format1.isMapFormat(current));
        assertFalse(format1.isMapFormat(other));
        assertFalse(format2.isMapFormat(other));
        // A missing file is reported as not a map file.
        assertFalse(format2.isMapFormat(new File(folder.getRoot(), "missing.map")));

        format1.readMapFile(old);
        assertEquals("[Resistor (1,1) (5,1), Text (Q1: BC547) (2,3) (Bottomright) (10), Socket (Flipped) (6,2) (3,4)]",
                describe(map));
    }

    @Test
    public void stripCadLinesBecomeComponentsInWholeHoles() throws IOException {
        // W 2 2 2 10 becomes Wire (1,1) (1,5), so these coordinates are halved. The nine lines add
        // eight components to the one already there.
        File file = write("amp.scd", "W 2 2 2 10\nR 6 2 6 10\nDIP8 1 10 2\nSIP3 0 20 2\nNPN 12 24 4\n"
                + "BRIDGE 2 12\nCUT 4 2\nTEXT 0 2 16 Amp stage\nSTRIP 0 0\n");
        StripMap map = new StripMap();
        // This cut stays first, since the importer appends after it.
        map.add(new Cut(new Point(9, 9)));

        assertTrue(StripCadImporter.readMapFile(file, map));
        LinkedList<Component> list = map.getList();
        assertEquals(9, list.size());
        assertEquals("Wire (1,1) (1,5)", list.get(1).toString());
        assertEquals("Resistor (3,1) (3,5)", list.get(2).toString());
        assertEquals("Socket (Flipped) (5,1) (3,4)", list.get(3).toString());
        assertEquals("PinList (10,1) (11,4)", list.get(4).toString());
        assertEquals("NPN Transistor (Back to left) (12,3)", list.get(5).toString());
        // The NPN gets three connection points in one column, x 12, rows 2 to 4.
        assertEquals("[(12,2), (12,3), (12,4)]", points(list.get(5).getConnections()));
        assertEquals("Bridge (1,7)", list.get(6).toString());
        assertEquals("Cut (3,1)", list.get(7).toString());
        assertEquals("Text (Amp stage) (1,8) (Bottomright) (10)", list.get(8).toString());

        // A line that does not parse makes the importer return false and leaves the size at 9.
        assertFalse(StripCadImporter.readMapFile(write("bad.scd", "W 2 two 2 10\n"), map));
        assertEquals(9, map.getList().size());
    }

    private static String points(LinkedList<Point> points) {
        String text = "";
        for (Point p : points) {
            // The text gets a comma before every point but the first, giving "[(12,2), (12,3),
            // (12,4)]".
            text += (text.isEmpty() ? "" : ", ") + "(" + p.x + "," + p.y + ")";
        }
        return "[" + text + "]";
    }
}
