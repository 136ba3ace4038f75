package handlers;

import components.Component;
import components.HoleCut;
import components.Outline;
import components.Picture;
import components.PinList;
import components.Socket;
import components.Text;
import components.Transistor;

import data.Dimension;
import data.Point;

import editor.Menu;
import editor.MenuItem;
import editor.StripPanel;

import events.Event;
import events.EventRouter;

/**
 * Provides the means to add new components to the map
 *
 */
public class CreateComponentHandler extends Handler {

    /**
     * The Event that will route to this Handler when the space button is
     * pressed
     */
    private Event spacePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_SPACE, Event.MOD_NONE, null, null, null);
    /**
     * The Event routed when the editor wishes to know if anything should be
     * added to the click menu
     */
    private Event getClickMenu = new Event(Event.TYPE_MENU, Event.MENU_GETCLICKMENU, Event.MOD_NONE, null, null, null);
    /**
     * The Event that will route to this Handler when a menu action occurs
     */
    private Event menuAction = new Event(Event.TYPE_MENU, Event.MENU_ACTION, Event.MOD_NONE, null, null, null);

    /**
     * Constructs a CreateComponentHandler.
     * Upon construction, the Handler adds itself to the router and waits for the first space press
     *
     * @param panel The controlling StripPanel
     */
    public CreateComponentHandler(StripPanel panel) {
        super(panel);

        //Get the EventRouter local reference for easy access
        EventRouter router = panel.getRouter();
        //Add the key and button press mappings
        router.addMapping(spacePressed, this);
        // Each click-menu request and each menu action reaches every handler registered for them.
        // This handler picks out its own actions by checking that the event data is this object.
        router.addMapping(getClickMenu, this);
        router.addMapping(menuAction, this);


    }

    @Override
    public void handle(Event event) {
        // This handler only takes care of adding new components
        if (event.equals(spacePressed)) {
            // Construct a menu for the user to choose which component to add from
            Menu add_component_menu = new Menu("Add component");
            // These titles must match the strings compared in the MENU_ACTION branch exactly. The
            // click-menu copy below must list the same ones.
            add_component_menu.addItem(new MenuItem("Socket", this));
            add_component_menu.addItem(new MenuItem("Text", this));
            add_component_menu.addItem(new MenuItem("HoleCut", this));
            add_component_menu.addItem(new MenuItem("PinList", this));
            add_component_menu.addItem(new MenuItem("Transistor", this));
            add_component_menu.addItem(new MenuItem("Outline", this));
            add_component_menu.addItem(new MenuItem("Picture", this));
            //Show the menu
            panel.getGraphicsToolkit().showMenu(add_component_menu, event.getPosition());
        } else if (event.equals(getClickMenu)) {
            //Add our SubMenu to the click menu
            Menu main_menu = (Menu) event.getData();
            // Construct a menu for the user to choose which component to add from
            Menu add_component_menu = new Menu("Add component");
            add_component_menu.addItem(new MenuItem("Socket", this));
            add_component_menu.addItem(new MenuItem("Text", this));
            add_component_menu.addItem(new MenuItem("HoleCut", this));
            add_component_menu.addItem(new MenuItem("PinList", this));
            add_component_menu.addItem(new MenuItem("Transistor", this));
            add_component_menu.addItem(new MenuItem("Outline", this));
            add_component_menu.addItem(new MenuItem("Picture", this));
            main_menu.addItem(add_component_menu);
        } else if (event.equals(menuAction)) {
            // The message holds the clicked MenuItem's title.
            String title = event.getMessage();

            //Check that this MenuItem was for us
            if (event.getData() == this) {
                Component component = null;
                //Check which menu item got clicked
                String properties_title = null;
                // Map hole coordinates, used as the component's top-left corner.
                Point position = panel.getHoleCoordinates(event.getPosition());
                if (title.equals("Socket")) {
                    properties_title = "Socket setup";
                    Point next_pos = position.copy();
                    // Offsets are applied to a copy so position stays the first corner. A socket
                    // at (2,5) spans to (5,15).
                    next_pos.x += 3;
                    next_pos.y += 10;
                    component = new Socket(new Dimension(position, next_pos));
                } else if (title.equals("Picture")) {
                    properties_title = "Picture setup";
                    Point next_pos = position.copy();
                    next_pos.x += 10;
                    next_pos.y += 10;
                    component = new Picture(new Dimension(position, next_pos), "image.jpg");
                } else if (title.equals("Text")) {
                    properties_title = "Text setup";
                    component = new Text(position);
                } else if (title.equals("HoleCut")) {
                    // No properties_title is set here; it would only be used if getProperties
                    // returned a list.
                    component = new HoleCut(position);
                } else if (title.equals("PinList")) {
                    properties_title = "PinList setup";
                    Point next_pos = position.copy();
                    // The pin list is one hole wide and four down, e.g. (2,5) to (3,9).
                    next_pos.x += 1;
                    next_pos.y += 4;
                    component = new PinList(new Dimension(position, next_pos));
                } else if (title.equals("Transistor")) {
                    properties_title = "Transistor setup";
                    component = new Transistor(position);
                } else if (title.equals("Outline")) {
                    properties_title = "Outline setup";
                    Point next_pos = position.copy();
                    next_pos.x += 10;
                    next_pos.y += 10;
                    component = new Outline(new Dimension(position, next_pos));
                }

                //Set the components properties specified by the user
                String[] properties = component.getProperties();
                // A null list means the component has nothing to edit, so no dialog is shown.
                if (properties != null) {
                    // Cancelling returns null. That null goes on to setProperties, and the
                    // component is still added.
                    properties = panel.getUserInputFromWindow(properties_title, properties);
                }
                if (component != null) {
                    component.setProperties(properties);
                    panel.getMap().add(component);
                    panel.getGraphicsToolkit().updateUI();
                }
            }
        }
    }
}
