package handlers;

import components.Bridge;
import components.Cut;

import data.Point;

import editor.StripPanel;

import events.Event;

/**
 * A BridgesCutsTogglingHandler Handler is responsible for adding and removing
 * Bridges and Cut from the current viewed map
 *
 */
public class BridgesCutsTogglingHandler extends Handler {

    /**
     * The Event that will route to this Handler when a button press occurs
     */
    private Event mousePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_MOUSE1, Event.MOD_NONE, null, null, null);

    /**
     * Constructs a BridgesCutsTogglingHandler. Upon construction, the Handler
     * adds itself to the router and waits for a left mouse button press
     *
     * @param panel The controlling StripPanel
     */
    public BridgesCutsTogglingHandler(StripPanel panel) {
        super(panel);

        // Only an unmodified left press reaches this handler. Shift- or ctrl-clicks differ in
        // modifiers and so do not match.
        panel.getRouter().addMapping(mousePressed, this);
    }

    @Override
    public void handle(Event event) {
        // This handler takes care of toggling bridges and cuts on the appropriate areas
        // Bridges can only be toggled in their specified area
        if (panel.getAreaType(event.getPosition()) == StripPanel.AREA_BRIDGE) {
            // Get the hole position
            Point hole_pos = panel.getHoleCoordinates(event.getPosition());

            // The lookup is filtered by class, so another component on the same hole does not
            // count as a bridge.
            Bridge bridge = (Bridge) panel.getMap().getComponent(hole_pos, Bridge.class);

            // If there isn't a bridge, add one; if there is, remove it
            if (bridge == null) {
                // A click toggles the bridge: it is added when absent and removed when present.
                panel.getMap().add(new Bridge(hole_pos));
            } else {
                panel.getMap().remove(bridge);
            }
            // Update
            panel.getGraphicsToolkit().updateUI();
        } else if (panel.getAreaType(event.getPosition()) == StripPanel.AREA_CUT) {
            // Check to see if there is already a cut present
            Cut cut = (Cut) panel.getMap().getComponent(panel.getHoleCoordinates(event.getPosition()), Cut.class);
            // If there isn't, add one; if there is, remove it
            if (cut == null) {
                // This gives the same hole as the lookup above, because it is computed from the
                // same event position.
                panel.getMap().add(new Cut(panel.getHoleCoordinates(event.getPosition())));
            } else {
                panel.getMap().remove(cut);
            }
            // Update
            panel.getGraphicsToolkit().updateUI();
        }
    }
}
