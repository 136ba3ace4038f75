package handlers;

import components.Component;

import editor.StripPanel;

import events.Event;

import java.util.Iterator;

/**
 * Draws the components of the map on each draw call
 *
 */
public class DrawComponentsHandler extends Handler {

    /**
     * The Event that will route to this Handler when a draw call occurs
     */
    private Event drawEvent = new Event(Event.TYPE_DRAW, (byte) 0, Event.MOD_NONE, null, null, null);

    /**
     * Constructs a DrawComponentsHandler.
     * Upon construction, the Handler adds itself to the router and waits for a draw call
     *
     * @param panel The controlling StripPanel
     */
    public DrawComponentsHandler(StripPanel panel) {
        super(panel);
        // Registered after the background handler so components are painted over the grid.
        panel.getRouter().addMapping(drawEvent, this);
    }

    @Override
    public void handle(Event event) {
        // Simply delegate the draw call through to each component in the map
        Iterator<Component> itr = panel.getMap().iterator();

        // Components are drawn in map order, so later ones cover earlier ones. Bring to front and
        // Send to back depend on this.
        while (itr.hasNext()) {
            Component component = itr.next();
            component.draw(panel);
        }
    }
}
