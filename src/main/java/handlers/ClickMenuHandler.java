package handlers;

import editor.Menu;
import editor.StripPanel;

import events.Event;

/**
 * Supplies a click menu when the user right clicks the board
 *
 */
public class ClickMenuHandler extends Handler {

    /**
     * The Event that will route to this Handler when the right mouse button is pressed
     */
    private Event rightClick = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_MOUSE3, Event.MOD_NONE, null, null, null);

    /**
     * Constructs a ClickMenuHandler.
     * Upon construction, the Handler adds itself to the router and waits for a button press
     *
     * @param panel The controlling StripPanel
     */
    public ClickMenuHandler(StripPanel panel) {
        super(panel);

        //Add the mouse click button press
        panel.getRouter().addMapping(rightClick, this);
    }

    /**
     * The nested event is routed synchronously, so every registered handler has filled the menu
     * before showMenu runs. Entries appear in handler registration order. An empty menu is still
     * shown.
     */
    @Override
    public void handle(Event event) {
        // Create an empty menu. Other handlers will add their entries to it
        Menu menu = new Menu("");
        // Let the handlers build the menu based on the position of the mouse
        panel.getRouter().routeEvent(new Event(Event.TYPE_MENU, Event.MENU_GETCLICKMENU, 
                Event.MOD_NONE, event.getPosition(), menu, null));

        // Show the menu at the mouse position
        panel.getGraphicsToolkit().showMenu(menu, event.getPosition());
    }
}
