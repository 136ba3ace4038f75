/*
 * Drives an AwtPanel subclass with mouse, key, wheel and menu input through its listener. It then
 * checks what the handlers leave behind: the components and their order in the StripMap, the zoom,
 * and the pixels of the painted image. Fractional positions are in hole units, as the expected
 * holes show: 2.25 lies a quarter pitch past hole 2, on the hole, while 3.75 lies in the half
 * before hole 4. JUnit makes a fresh instance for each test, so each test starts with its own
 * panel and empty map.
 */
package awt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import components.Bridge;
import components.Component;
import components.Cut;
import components.Text;
import components.Transistor;

import data.Point;
import data.StripMap;

import editor.StripPanel;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import wires.Wire;

/**
 * What the editor does from the mouse and keys, through the listener, the
 * panel's geometry and the handlers
 */
public class AwtPanelTest {

    private TestPanel panel = new TestPanel();
    private StripMap map = panel.getMap();

    /**
     * Adds the wire to the map and returns it, so a test can read its legs after moving it.
     */
    private Wire wire(int x1, int y1, int x2, int y2, int variant) {
        Wire wire = new Wire(new Point(x1, y1), new Point(x2, y2));
        wire.setVariant(variant);
        map.add(wire);
        return wire;
    }

    /**
     * Checks a pixel position for both its area type and the hole whose square holds it.
     */
    private void assertArea(int type, int holeX, int holeY, int x, int y) {
        Point position = new Point(x, y);
        assertEquals(type, panel.getAreaType(position));
        assertEquals(new Point(holeX, holeY), panel.getHoleCoordinates(position));
    }

    @Test
    public void eachHoleOwnsTheHalfPitchAroundIt() {
        // At zoom 1.5 a pitch is 24 pixels: hole 2 owns 36 to 59, its dot is at 54
        assertArea(StripPanel.AREA_HOLE, 2, 2, 54, 54);
        // 48 and 59 are 2.0 and about 2.46 pitches, both at or past hole 2, so the lower edge of
        // the hole half counts as the hole.
        assertArea(StripPanel.AREA_HOLE, 2, 2, 48, 59);
        // 47 is about 1.96 pitches, just before hole 2, which makes a cut while the row stays on
        // the hole.
        assertArea(StripPanel.AREA_CUT, 2, 2, 47, 54);
        assertArea(StripPanel.AREA_CUT, 2, 2, 36, 48);
        assertArea(StripPanel.AREA_BRIDGE, 2, 2, 54, 42);
        assertArea(StripPanel.AREA_SELECT, 2, 2, 42, 42);
        // -6 is -0.25 pitches, owned by hole 0 but before it, and 30 is 1.25 pitches, on hole 1.
        assertArea(StripPanel.AREA_CUT, 0, 1, -6, 30);
        // -30 is -1.25 pitches. Flooring -0.75 gives hole -1, where truncation toward zero would
        // give 0.
        assertArea(StripPanel.AREA_SELECT, -1, -1, -30, -30);
        panel.setZoom(1);
        // At zoom 1 a pitch is 16 pixels, so 44 is 2.75 pitches, in the half before hole 3, and 2
        // is 0.125 pitches, on hole 0.
        assertArea(StripPanel.AREA_CUT, 3, 0, 44, 2);
    }

    @Test
    public void clicksBetweenHolesToggleCutsAndBridges() {
        // (3.75, 2.25) lies before hole 4 on row 2, which is a cut area. (6.25, 4.75) lies on
        // column 6 before row 5, which is a bridge area.
        panel.click(3.75, 2.25);
        panel.click(6.25, 4.75);
        assertEquals("[Cut (4,2), Bridge (6,5)]", map.getList().toString());
        assertTrue(map.getComponent(new Point(4, 2), Cut.class) instanceof Cut);

        // Other points in the same two areas remove what the first clicks added.
        panel.click(3.6, 2.1);
        panel.click(6.1, 4.6);
        assertEquals("[]", map.getList().toString());
    }

    @Test
    public void aDragFromAFreeHoleDrawsTheWireOfTheKindChosenWithV() {
        // The press, moves and release all fall on holes of column 2, from row 2 to row 6. One V
        // during the drag makes the new part a Resistor.
        panel.press(MouseEvent.BUTTON1, 2.25, 2.25, 0);
        panel.move(2.25, 4.25, 0);
        panel.move(2.25, 6.25, 0);
        panel.key(KeyEvent.VK_V, 0);
        panel.release(MouseEvent.BUTTON1, 2.25, 6.25, 0);
        assertEquals("[Resistor (2,2) (2,6)]", map.getList().toString());
    }

    @Test
    public void aComponentDraggedFromItsHoleMovesAndVChangesItsVariant() {
        map.add(new Transistor(new Point(5, 5)));
        // The press lands on hole (5,4), the transistor's first connection, one row above its
        // position as the last test also shows. Released on (7,7), it moved 2 across and 3 down,
        // so its position becomes (7,8).
        panel.press(MouseEvent.BUTTON1, 5.25, 4.25, 0);
        panel.move(7.25, 7.25, 0);
        panel.key(KeyEvent.VK_V, 0);
        panel.release(MouseEvent.BUTTON1, 7.25, 7.25, 0);

        Component moved = map.get(0);
        assertEquals("PNP Transistor (Back to right) (7,8)", moved.toString());
        assertEquals(new Point(7, 7), moved.getConnections().get(0));
    }

    @Test
    public void shiftDragMovesOneLegOfAWire() {
        Wire wire = wire(2, 2, 2, 6, Wire.WIRE_WIRE);
        panel.listener.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, InputEvent.SHIFT_DOWN_MASK,
                KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
        panel.press(MouseEvent.BUTTON1, 2.25, 6.25, InputEvent.SHIFT_DOWN_MASK);
        panel.move(4.25, 6.25, InputEvent.SHIFT_DOWN_MASK);
        panel.release(MouseEvent.BUTTON1, 4.25, 6.25, InputEvent.SHIFT_DOWN_MASK);
        panel.listener.keyReleased(new KeyEvent(panel, KeyEvent.KEY_RELEASED, 0, 0,
                KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));

        // Only the leg at (2,6) moved, to (4,6), and no second wire appeared.
        assertEquals("Wire (2,2) (4,6)", wire.toString());
        assertEquals(1, map.getList().size());
    }

    @Test
    public void aSelectionDraggedFromACornerIsCopiedPastedAndUndone() {
        wire(2, 2, 2, 4, Wire.WIRE_WIRE);
        wire(8, 2, 8, 4, Wire.WIRE_WIRE);
        // Both corners fall in select areas, before holes (1,1) and (4,6), so the box takes only
        // the first wire.
        panel.drag(0.75, 0.75, 3.75, 5.75);
        panel.ctrl(KeyEvent.VK_C);
        panel.ctrl(KeyEvent.VK_V);
        assertEquals("[Wire (2,2) (2,4), Wire (8,2) (8,4), Wire (2,2) (2,4)]", map.getList().toString());

        // The pasted copy is the selection: drag it by its corner
        panel.drag(0.75, 0.75, 4.75, 6.75);
        // The corner moved from hole (1,1) to (5,7), 4 across and 6 down, and the copy moved with
        // it.
        assertEquals("[Wire (2,2) (2,4), Wire (8,2) (8,4), Wire (6,8) (6,10)]", map.getList().toString());

        // Undo puts the copy back where it was pasted
        panel.ctrl(KeyEvent.VK_Z);
        assertEquals("[Wire (2,2) (2,4), Wire (8,2) (8,4), Wire (2,2) (2,4)]", map.getList().toString());
    }

    @Test
    public void spaceOffersTheComponentsAndAddsTheOneChosenWhereTheMouseWas() {
        panel.move(3.25, 4.25, 0);
        panel.key(KeyEvent.VK_SPACE, 0);
        panel.move(9.25, 9.25, 0);
        // The answers are queued before the menu choice that asks for them.
        panel.answer = new String[] {"3", "4", "3", "4", "1"};
        panel.choose(panel.popup, "Socket");

        assertEquals("Width", panel.shownProperties[0]);
        // Properties come in triples, so indices 7 and 10 are the values of the third and fourth
        // properties. They hold hole (3,4), where Space was pressed, not (9,9), where the mouse
        // went afterwards.
        assertEquals("3", panel.shownProperties[7]);
        assertEquals("4", panel.shownProperties[10]);
        assertEquals("[Socket (Flipped) (3,4) (3,4)]", map.getList().toString());
    }

    @Test
    public void theClickMenuEditsReordersAndDeletesTheComponentsOnAHole() {
        wire(2, 2, 2, 6, Wire.WIRE_DIOD);
        map.add(new Text("T1", new Point(2, 2)));
        panel.press(MouseEvent.BUTTON3, 2.25, 2.25, 0);
        // The choice follows the popup path: the sub menu, the menu named after the component,
        // then the action.
        panel.choose(panel.popup, "Components", "Text (T1) (2,2) (Bottomright) (10)", "Send to back");
        assertEquals("[Text (T1) (2,2) (Bottomright) (10), Diod (2,2) (2,6)]", map.getList().toString());
        panel.press(MouseEvent.BUTTON3, 2.25, 2.25, 0);
        panel.choose(panel.popup, "Components", "Text (T1) (2,2) (Bottomright) (10)", "Bring to front");
        assertEquals("[Diod (2,2) (2,6), Text (T1) (2,2) (Bottomright) (10)]", map.getList().toString());
        map.remove(map.get(1));

        // A press on the diode's other leg, at (2,6), still lists it.
        panel.press(MouseEvent.BUTTON3, 2.25, 6.25, 0);
        panel.answer = new String[] {"10"};
        panel.choose(panel.popup, "Components", "Diod (2,2) (2,6)", "Edit");
        assertArrayEquals(new String[] {"Variant", "2"}, new String[] {panel.shownProperties[0], panel.shownProperties[1]});
        assertEquals("[Coil (2,2) (2,6)]", map.getList().toString());

        panel.press(MouseEvent.BUTTON3, 2.25, 2.25, 0);
        panel.choose(panel.popup, "Components", "Coil (2,2) (2,6)", "Delete");
        assertEquals("[]", map.getList().toString());

        // A transistor given new coordinates takes its legs along
        map.add(new Transistor(new Point(5, 5)));
        panel.press(MouseEvent.BUTTON3, 5.25, 5.25, 0);
        // The second and third answers move the position from (5,5) to (7,5), so the first
        // connection follows from (5,4) to (7,4).
        panel.answer = new String[] {"0", "7", "5"};
        panel.choose(panel.popup, "Components", "PNP Transistor (Back to left) (5,5)", "Edit");
        assertEquals(new Point(7, 4), map.get(0).getConnections().get(0));
    }

    @Test
    public void keysWheelAndMiddleDragZoomAndMoveTheMap() {
        Wire wire = wire(2, 2, 2, 6, Wire.WIRE_WIRE);
        // One zoom step is 0.25 in either direction from the default 1.5.
        panel.key(KeyEvent.VK_ADD, 0);
        assertEquals(1.75, panel.getZoom(), 0);
        panel.key(KeyEvent.VK_BACK_SPACE, 0);
        assertEquals(1.5, panel.getZoom(), 0);

        panel.key(KeyEvent.VK_RIGHT, 0);
        assertEquals("Wire (3,2) (3,6)", wire.toString());
        panel.key(KeyEvent.VK_HOME, 0);
        assertEquals("Wire (0,0) (0,4)", wire.toString());

        panel.move(5.25, 5.25, 0);
        // A middle drag from hole (5,5) to (7,6) shifts the map 2 across and 1 down.
        panel.press(MouseEvent.BUTTON2, 5.25, 5.25, 0);
        panel.move(7.25, 6.25, 0);
        panel.release(MouseEvent.BUTTON2, 7.25, 6.25, 0);
        assertEquals("Wire (2,1) (2,5)", wire.toString());

        // One wheel step changes the zoom by the same 0.25 as the key.
        panel.wheel(1);
        assertEquals(1.75, panel.getZoom(), 0);
        // and with the mouse on the left edge
        panel.move(0, 5.25, 0);
        panel.wheel(-1);
        assertEquals(1.5, panel.getZoom(), 0);
    }

    @Test
    public void aHoleRestedOnLightsUpItsNet() throws InterruptedException {
        wire(1, 1, 1, 3, Wire.WIRE_WIRE);
        map.add(new Bridge(new Point(3, 4)));
        wire(5, 1, 5, 8, Wire.WIRE_RESISTOR);
        wire(8, 8, 8, 10, Wire.WIRE_WIRE);
        int rowOne = TestPanel.px(1.27);
        int bridgeX = TestPanel.px(3.3);
        int bridgeY = TestPanel.px(3.7);
        // Before any hover the strip and the bridge show their unlit colours. The mask drops the
        // alpha byte.
        assertEquals(0x646464, panel.image().getRGB(TestPanel.px(3), rowOne) & 0xffffff);
        assertEquals(0x000096, panel.image().getRGB(bridgeX, bridgeY) & 0xffffff);

        panel.move(1.25, 1.25, 0);
        // The image is read only after a pause, as the net lights up once the mouse has rested on
        // hole (1,1).
        Thread.sleep(1300);
        BufferedImage lit = panel.image();
        assertEquals(0xffffff, lit.getRGB(TestPanel.px(3), rowOne) & 0xffffff);
        assertEquals(0xffffff, lit.getRGB(TestPanel.px(2), TestPanel.px(3.27)) & 0xffffff);
        assertEquals(0xffffff, lit.getRGB(bridgeX, bridgeY) & 0xffffff);
        // A resistor does not carry the net on
        assertEquals(0x646464, lit.getRGB(TestPanel.px(6.5), TestPanel.px(8.27)) & 0xffffff);

        panel.move(10.25, 10.25, 0);
        // Moving to hole (10,10), off the net, restores the unlit colour without any wait.
        assertEquals(0x646464, panel.image().getRGB(TestPanel.px(3), rowOne) & 0xffffff);
    }
}
