/*
 * Traces StripMap's undo history through two adds, a remove and a clear, checking the list's text
 * after each step.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import components.Bridge;
import components.Cut;

import org.junit.Test;

public class StripMapTest {

    @Test
    public void undoAndRedoStepOverAddsAndRemoves() {
        StripMap map = new StripMap();
        map.add(new Cut(new Point(1, 1)));
        map.add(new Bridge(new Point(2, 2)));
        map.remove(map.getComponent(new Point(1, 1), Cut.class));
        assertEquals("[Bridge (2,2)]", map.getList().toString());

        map.undo();
        assertEquals("[Cut (1,1), Bridge (2,2)]", map.getList().toString());
        map.undo();
        // The second undo empties the map; the extra undo with nothing left changes nothing.
        map.undo();
        map.undo();
        assertEquals("[]", map.getList().toString());
        map.redo();
        assertEquals("[Cut (1,1)]", map.getList().toString());
        assertTrue(map.getEdited());

        // A change after an undo drops what could have been redone
        map.add(new Cut(new Point(4, 4)));
        // The add dropped the redo, so this redo changes nothing.
        map.redo();
        assertEquals("[Cut (1,1), Cut (4,4)]", map.getList().toString());

        // Clearing the map is undone as any other change
        map.clear();
        map.undo();
        assertEquals("[Cut (1,1), Cut (4,4)]", map.getList().toString());
    }
}
