package handlers;

import editor.Menu;
import editor.MenuItem;
import editor.ProtoCAD;
import editor.StripPanel;

import events.Event;

import java.net.URL;

/*
 * Makes sure the help menu is added to the main menu and handles those menu items
*/
public class HelpHandler extends Handler {
    /**
     * menuAction matches every menu action, so handle() also checks that the event data is this
     * handler before acting on a label.
     */
    private Event menuAction = new Event(Event.TYPE_MENU, Event.MENU_ACTION, Event.MOD_NONE, null, null, null),
                  //where the data object is the Menu object to add the items to
                  getMainMenu = new Event(Event.TYPE_MENU, Event.MENU_GETMAINMENU, Event.MOD_NONE, null, null, null);

    /**
     * Registers the menu prototypes so the Help menu is built and its items are routed back here.
     */
    public HelpHandler(StripPanel panel) {
        super(panel);
        //register this handler to handle the events it is interested in
        //get a menu action
        panel.getRouter().addMapping(menuAction, this);
        //get the main menu buttons
        panel.getRouter().addMapping(getMainMenu, this);
    }

    /**
     * For the manual, a code source ending in ".jar" is opened as the jar: URL form
     * "jar:<url>!/manual/index.html", which addresses an entry inside the archive. Any other code
     * source has the path appended to its location.
     */
    public void handle(Event event) {
        //if a menu action is triggered
        if (event.equals(menuAction)) {
            //if this is pointed too by the event
            if (event.getData() == this) {
                //if it was the manual
                if ("Manual".equals(event.getMessage())) {
                    //locate the code source of ProtoCAD
                    URL url = ProtoCAD.class.getProtectionDomain().getCodeSource().getLocation();
                    //if it is a jar file
                    if (url.toString().endsWith(".jar")) {
                        //create open jar file path to internal manual
                        panel.getGraphicsToolkit().showBrowser("jar:" + url.toString() + "!/manual/index.html");
                    } else {
                        //open the external manual
                        panel.getGraphicsToolkit().showBrowser(url.toString() + "/manual/index.html");
                    }
                    //else if it was the about box
                } else if ("About".equals(event.getMessage())) {
                    // About only shows a message and does not touch the map.
                    panel.showMessage("ProtoCAD\napp-site.example\nDeveloper: Alex Sample");
                }
            }
            //if the main menu was requested
        } else if (event.equals(getMainMenu)) {
            //main menu data object (to add menu-item to)
            Menu menu = (Menu) event.getData();
            //create a new menu
            Menu help = new Menu("Help");
            //add the manual menu-item
            help.addItem(new MenuItem("Manual", this));
            //add the about box menu-item
            help.addItem(new MenuItem("About", this));
            //add menu to the main menu
            menu.addItem(help);
        }
    }
}
