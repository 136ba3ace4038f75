package handlers;

import editor.Menu;
import editor.MenuItem;
import editor.StripPanel;

import events.Event;

/**
 * This class takes care of the toolkit's native printing functions, started
 * with ctrl+P or from the menus.
 */

public class PrintingHandler extends Handler{

	//ctrl+P keypresses and the menu events
	private Event
		printPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_P, Event.MOD_CTRL, null, null, null),
		menuAction = new Event(Event.TYPE_MENU, Event.MENU_ACTION, Event.MOD_NONE, null, null, null),
		getMainMenu = new Event(Event.TYPE_MENU, Event.MENU_GETMAINMENU, Event.MOD_NONE, null, null, null),
		getPopupMenu = new Event(Event.TYPE_MENU, Event.MENU_GETCLICKMENU, Event.MOD_NONE, null, null, null);

	/**
	* Constructor of the event handler
	* @param panel
	*/
	public PrintingHandler(StripPanel panel)
	{
		super(panel);
		panel.getRouter().addMapping(printPressed,this);
		panel.getRouter().addMapping(menuAction,this);
		panel.getRouter().addMapping(getMainMenu,this);
		panel.getRouter().addMapping(getPopupMenu,this);

	}

	/**
	* Handles event
	* @param e
	*/
	public void handle(Event e)
	{
		if(e.equals(printPressed))
		{
			panel.getGraphicsToolkit().print();
		}
		else if(e.equals(menuAction)) {
			// Other handlers map the same menu action event, so the item's owner is checked, and
			// the message must equal the label text exactly.
			if ((e.getData() == this) && (e.getMessage().equals("Print dialog[CTRL+P]"))) 
				panel.getGraphicsToolkit().print();
		}
		else if(e.equals(getMainMenu))
		{
			Menu menu = new Menu("Printing");
			// This label must match the string compared in the menu action branch.
			menu.addItem(new MenuItem("Print dialog[CTRL+P]", this));
			((Menu)e.getData()).addItem(menu);
		}
		else if(e.equals(getPopupMenu))
		{
			Menu menu = new Menu("Printing");
			// The same item appears in the popup menu and is handled by the same branch.
			menu.addItem(new MenuItem("Print dialog[CTRL+P]", this));
			((Menu)e.getData()).addItem(menu);
		}
	}

}
