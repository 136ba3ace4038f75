package handlers;

import components.Component;

import data.Point;

import editor.Menu;
import editor.MenuItem;
import editor.StripPanel;

import events.Event;

import java.util.LinkedList;

/**
 * Allows a user to edit, reorder and delete any component via the click menu
 *
 */
public class EditComponentHandler extends Handler {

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
     * Constructs a EditComponentHandler.
     * Upon construction, the Handler adds itself to the router and waits for a
     * click menu call
     *
     * @param panel The controlling StripPanel
     */
    public EditComponentHandler(StripPanel panel) {
        super(panel);
        //Add ourselves to the routers so components can be added to the click_menu
        panel.getRouter().addMapping(getClickMenu, this);
        // Menu actions from any handler arrive here too. Only those whose data is a Component are
        // acted on below.
        panel.getRouter().addMapping(menuAction, this);
    }

    @Override
    public void handle(Event event) {
        //Check to see if this is a request for a click menu
        if (event.equals(getClickMenu)) {
            //Check that there's some items on this position
            Point position = event.getPosition();

            // The event carries a screen position, which is turned into hole coordinates before
            // the lookup.
            LinkedList<Component> components = panel.getMap().getComponents(panel.getHoleCoordinates(position));
            // With no components on the hole, nothing is added to the click menu.
            if (components.size() > 0) {
                //Load our menu object
                Menu main_menu = (Menu) event.getData();
                //Construct our click menu
                Menu click_menu = new Menu("Components");
                //Add options for each of the components
                for (Component component : components) {
                    //Create and populate a sub menu to show possible actions
                    Menu component_menu = new Menu(component.toString());
                    // Each item's source is the component itself, which is how the action branch
                    // finds its target. Any other menu item with a Component source and one of
                    // these titles would also be handled here.
                    component_menu.addItem(new MenuItem("Bring to front", component));
                    component_menu.addItem(new MenuItem("Send to back", component));
                    // Edit is only offered when the component has properties. The action branch
                    // checks again anyway.
                    if (component.getProperties() != null) {
                        component_menu.addItem(new MenuItem("Edit", component));
                    }
                    component_menu.addItem(new MenuItem("Delete", component));
                    //Add this sub menu to the click menu
                    click_menu.addItem(component_menu);
                }
                //Add this click menu to the main menu
                main_menu.addItem(click_menu);
            }
        } else if (event.equals(menuAction)) {
            //Check that this MenuItem was for us
            if (event.getData() instanceof Component) {
                // The title selects the action and the data gives the component; this relies on
                // the titles added above.
                String title = event.getMessage();
                //Get the component
                Component comp = (Component) event.getData();
                //Check which option got clicked
                if (title.equals("Delete")) {
                    panel.getMap().remove(comp);
                    panel.getMap().setEdited(true);
                    panel.getGraphicsToolkit().updateUI();
                } else if (title.equals("Edit")) {
                    String[] properties = comp.getProperties();
                    if (properties != null) {
                        //Ask for new properties list to be entered
                        String[] new_properties = panel.getUserInputFromWindow("Edit component", properties);
                        // A null result means the dialog was cancelled, and the component is left
                        // unchanged.
                        if (new_properties != null) {
                            //Set the updated properties
                            comp.setProperties(new_properties);
                            panel.getMap().setEdited(true);
                            panel.getGraphicsToolkit().updateUI();
                        }
                    }
                } else if (title.equals("Bring to front")) {
                    // Move the component to the end of the map
                    panel.getMap().remove(comp);
                    // The component is removed and then added at the end of the map, so it is
                    // drawn last and appears on top.
                    panel.getMap().ghostAdd(comp);
                } else if (title.equals("Send to back")) {
                    // Move the component to the start of the map
                    panel.getMap().remove(comp);
                    // Moving it to the start of the map makes it drawn first, beneath every other
                    // component.
                    panel.getMap().ghostAddFirst(comp);
                }
            }
        }
    }
}
