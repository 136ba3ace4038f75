package handlers;

import components.Component;
import components.Cut;
import components.Outline;
import components.PinList;
import components.Socket;

import data.Color;
import data.Dimension;
import data.FormatInterface;
import data.MapFormat1;
import data.MapFormat2;
import data.Point;

import editor.GraphicsToolkit;
import editor.Menu;
import editor.MenuItem;
import editor.StripPanel;

import events.Event;

import java.util.LinkedList;

/*
 * Handles selecting components in the map, copy, cut, paste, delete, undo, redo
 * moving a selection, saving a selection as new file name and loading a selection from file
 */
public class EditSelectionsHandler extends Handler {
	//menu strings. all the items this handler wants to add to an application panels menu
	private static final String[] menu = new String[]{"Edit", "Undo [CTRL+Z]", "Redo [CTRL+Y]","Copy [CTRL+C]", "Cut [CTRL+X]", "Paste [CTRL+V]", "Delete [DEL]", "Save selection", "Load selection"};
	//color to use when drawing the selection rectangle
	private static final Color SELECTION = new Color(250, 0, 250);
	//true if the left mouse button is pressed
	private boolean pressed = false;
	//current selection
	private Dimension selection = null;
	//current copied selection
	private Dimension copySelection = null;
	//coordinate position where the left button was first pressed
	private Point PointA;
	//current coordinate position of mouse
	private Point PointB;
	//list of components in current selection (keeping them stright in thier lists)
	private LinkedList<Component> contents = new LinkedList<Component>();
	//list of copied components
	private LinkedList<Component> copy = new LinkedList<Component>();
	//used to determine if something was moved or not
	private boolean movePressed;
	//for converting to format 2 in saving and loading selections
	private FormatInterface f2 = new MapFormat2(null);
	//for converting to format 1 in saving and loading selections
	private FormatInterface f1 = new MapFormat1(null);
	//---------------------------------------------------------------------------------EVENT VARIABLES---------------------------------------------------------------------------------//
	//non data events
	//only used to match other similar events
	private Event copyPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_C, Event.MOD_CTRL, null, null, null),
		cutPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_X, Event.MOD_CTRL, null, null, null),
		pastePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_V, Event.MOD_CTRL, null, null, null),
		undoPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_Z, Event.MOD_CTRL, null, null, null),
		redoPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_Y, Event.MOD_CTRL, null, null, null),
		deletePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_DELETE, Event.MOD_NONE, null, null, null),
		mousePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_MOUSE1, Event.MOD_NONE, null, null, null),
		mouseMoved = new Event(Event.TYPE_MOUSEMOVED, Event.BUTTON_NONE, Event.MOD_NONE, null, null, null),
		mouseReleased = new Event(Event.TYPE_BUTTONRELEASED, Event.BUTTON_MOUSE1, Event.MOD_NONE, null, null, null),
		mouseWheel = new Event(Event.TYPE_MOUSEWHEEL, Event.BUTTON_NONE, Event.MOD_NONE, null, null, null),
		draw = new Event(Event.TYPE_DRAW, (byte) 0, Event.MOD_NONE, null, null, null),
		menuAction = new Event(Event.TYPE_MENU, Event.MENU_ACTION, Event.MOD_NONE, null, null, null),
		getMainMenu = new Event(Event.TYPE_MENU, Event.MENU_GETMAINMENU, Event.MOD_NONE, null, null, null),
		getPopupMenu = new Event(Event.TYPE_MENU, Event.MENU_GETCLICKMENU, Event.MOD_NONE, null, null, null);

	//---------------------------------------------------------------------------------CONSTRUCTOR---------------------------------------------------------------------------------//
	public EditSelectionsHandler(StripPanel panel) {
		// Every prototype event below is registered with the router, and handle() compares
		// incoming events against these same instances with equals(). An event that is not
		// registered here never reaches this handler. FileHandler also registers a CTRL+X button
		// event, for exit, with the same button and modifier as cutPressed.
		super(panel);
		//register this handler to handle the events it is interested in
		//copy pressed
		panel.getRouter().addMapping(copyPressed, this);
		//cut pressed
		panel.getRouter().addMapping(cutPressed, this);
		//paste pressed
		panel.getRouter().addMapping(pastePressed, this);
		//delete pressed
		panel.getRouter().addMapping(deletePressed, this);
		//undo pressed
		panel.getRouter().addMapping(undoPressed, this);
		//redo pressed
		panel.getRouter().addMapping(redoPressed, this);
		//mouse pressed
		panel.getRouter().addMapping(mousePressed, this);
		//mouse released
		panel.getRouter().addMapping(mouseReleased, this);
		//mouse moved (dragged without pressing buttons as well)
		panel.getRouter().addMapping(mouseMoved, this);
		//mouse wheel rolled
		panel.getRouter().addMapping(mouseWheel, this);
		//draw selection
		panel.getRouter().addMapping(draw, this);
		//any menu action
		panel.getRouter().addMapping(menuAction, this);
		//get main menu buttons
		panel.getRouter().addMapping(getMainMenu, this);
		//get popup menu buttons
		panel.getRouter().addMapping(getPopupMenu, this);
	}
	//---------------------------------------------------------------------------------PROCESS EVENTS---------------------------------------------------------------------------------//

	public void handle(Event event)
	{
		//if copy was pressed
		if(event.equals(copyPressed))
		{
			//copy current selection and the components it contains
			copy();
		}
		//if cut was pressed
		else if(event.equals(cutPressed))
		{
			//cut current selection and the components it contains
			cut();
		}
		//if paste was pressed
		else if(event.equals(pastePressed))
		{
			//paste last copy or cut to current location if there was any
			paste();
		}
		//if redo was pressed
		else if(event.equals(redoPressed))
		{
			//redo if there is something to redo
			redo();
		}
		//if undo was pressed
		else if(event.equals(undoPressed))
		{
			//undo if there is something to undo
			undo();
		}
		//if delete was pressed
		else if(event.equals(deletePressed))
		{
			//delete current selection
			delete();
		}
		//if the mouse button is pressed
		else if(event.equals(mousePressed))
		{
			//create new selection at this point
			mousePressed(event);
		}
		//if mouse is moved (or dragged because something is pressed)
		else if(event.equals(mouseMoved))
		{
			//move around existing selection or resize the selection
			mouseMoved(event);
		}
		//if the mouse was released
		else if(event.equals(mouseReleased))
		{
			// Ends either a rubber-band drag or a move of an existing selection. Which one depends
			// on the pressed and movePressed flags, which mousePressed sets in separate branches.
			mouseReleased(event);
		}
		//if any menu action was triggerd
		else if(event.equals(menuAction))
		{
			// Acts only when the event data is this handler. Each action is matched on its exact
			// menu label, so renaming a MenuItem needs the matching string changed there too. The
			// popup uses short labels like "Copy" and the main menu uses "Copy [CTRL+C]", so both
			// are tested. The cuts action skips the first column: a selection with x1=2, x2=5,
			// y1=0, y2=2 adds cuts at x 3 and 4 for y 0 and 1, which is 4 cuts.
			menuAction(event);
		}
		//if the main menu was requested
		else if(event.equals(getMainMenu))
		{
			//create the edit menu
			Menu menu = new Menu(EditSelectionsHandler.menu[0]);
			//for each menu string
			for(int i = 1; i < EditSelectionsHandler.menu.length;i++)
			{
				//add menu item
				menu.addItem(new MenuItem(EditSelectionsHandler.menu[i], this));
			}
			//add edit menu to the main menu
			((Menu)(event.getData())).addItem(menu);
		}
		//if popup menu was requested
		else if(event.equals(getPopupMenu))
		{
			//construct the appropriate popup menu (if any)
			generatePopupMenu(event);
		}
		//else if wheel was rolled and there is a selection
		else if(event.equals(mouseWheel) && selection != null)
		{
			//remove current selection
			selection = null;
			//update ui
			panel.getGraphicsToolkit().updateUI();
		}
		//else if the event was the draw event and there is a selection rectangle
		else if(event.equals(draw) && selection != null)
		{
			//draw current selection
			draw();
		}
	}

	//perform the action related to the specific action command
	private void menuAction(Event event)
	{
		//if the menu item belongs to this handler
		if((event.getData()) == this)
		{
			//if copy was pressed (either from main or popup menu)
			if(event.getMessage().equals("Copy") || event.getMessage().equals("Copy [CTRL+C]"))
			{
				//copy current selection and the components it contains
				copy();
			}
			//if cut was pressed (either from main or popup menu)
			else if(event.getMessage().equals("Cut") || event.getMessage().equals("Cut [CTRL+X]"))
			{
				//cut current selection and the components it contains
				cut();
			}
			//if paste was pressed (either from main or popup menu)
			else if(event.getMessage().equals("Paste") || event.getMessage().equals("Paste [CTRL+V]"))
			{
				//paste copied selection
				paste();
			}
			//if delete was pressed (either from main or popup menu)
			else if(event.getMessage().equals("Delete") || event.getMessage().equals("Delete [DEL]"))
			{
				//delete current selection
				delete();
			}
			//if save selection was pressed and a selection is active
			else if(event.getMessage().equals("Save selection") && selection != null)
			{
				//create new list
				LinkedList<Component> list = new LinkedList<Component>();

				//for each component in selection add copy to list
				for(int i = 0; i < contents.size();i++)
				{
					//add copy to list
					list.add(contents.get(i).getCopy());
				}
				//create file filter list
				LinkedList<FormatInterface> fileFilters = new LinkedList<FormatInterface>();
				//add format 2 to that list
				fileFilters.add(f2);
				//save current selection to map file
				panel.getGraphicsToolkit().saveSelectionAsMap(fileFilters, list);
			}
			//if load selection was pressed
			else if(event.getMessage().equals("Load selection"))
			{
				//create file filter list
				LinkedList<FormatInterface> fileFilters = new LinkedList<FormatInterface>();
				//add format 2 to that list
				fileFilters.add(f2);
				//add format 1 to that list
				fileFilters.add(f1);
				//load current selection from map file
				contents = panel.getGraphicsToolkit().loadSelectionFromMap(fileFilters);
				//add new objects to map
				panel.getMap().addAll(contents);
				//create selection dimension from objects
				selection = getFittingSelection(contents);
				//update ui
				panel.getGraphicsToolkit().updateUI();
			}
			//if create outline was pressed and a selection is active
			else if(event.getMessage().equals("... to create outline") && selection != null)
			{
				//add new outline to map
				panel.getMap().add(new Outline(selection));
				//remove selection
				selection = null;
				//update ui
				panel.getGraphicsToolkit().updateUI();
			}
			//if create pinlist was pressed and a selection is active
			else if(event.getMessage().equals("... to create pinlist") && selection != null)
			{
				//add new pinlist to map
				panel.getMap().add(new PinList(selection));
				//remove selection
				selection = null;
				//update ui
				panel.getGraphicsToolkit().updateUI();
			}
			//if create socket was pressed and a selection is active
			else if(event.getMessage().equals("... to create socket") && selection != null)
			{
				//add new socket to map
				panel.getMap().add(new Socket(selection));
				//remove selection
				selection = null;
				//update ui
				panel.getGraphicsToolkit().updateUI();
			}
			//if create cuts was pressed and a selection is active
			else if(event.getMessage().equals("... to create cuts") && selection != null)
			{
				//for each hole in selection in x direction (excludes the first column)
				for(int i = selection.x1 + 1; i < selection.x2; i++)
				{
					//for each hole in selection in y direction
					for(int j = selection.y1; j < selection.y2; j++)
					{
						//add cut at this point
						panel.getMap().add(new Cut(new Point(i, j)));
					}
				}
				//remove selection
				selection = null;
				//update ui
				panel.getGraphicsToolkit().updateUI();
			}
			//if undo was pressed
			else if(event.getMessage().equals("Undo [CTRL+Z]"))
			{
				//undo if there is anything to undo
				undo();
			}
			//if redo was pressed
			else if(event.getMessage().equals("Redo [CTRL+Y]"))
			{
				//redo if there is anything to redo
				redo();
			}
		}
	}

	//construct a Dimension from and encapsulation of given component list
	private Dimension getFittingSelection(LinkedList<Component> list)
	{
		//left must be largest simply because it is the first target you can have
		int left = Integer.MAX_VALUE;
		//right must be smallest simply because it is the first target you can have
		int right = Integer.MIN_VALUE;
		//top must be largest simply because it is the first target you can have
		int top = Integer.MAX_VALUE;
		//bottom must be smallest simply because it is the first target you can have
		int bottom = Integer.MIN_VALUE;
		//for each component in list
		for(Component i: list)
		{
			//get position of component
			Point p = i.getPosition();
			//if position x is smaller than any other x
			if(p.x < left)
			{left = p.x;}
			//if position x+1 is larger than any other x
			if(p.x+1 > right)
			{right = p.x+1;}
			//if position y is smaller than any other y
			if(p.y < top)
			{top = p.y;}
			//if position y+1 is larger than any other y
			if(p.y+1 > bottom)
			{bottom = p.y+1;}
			//for each connection positon of this component
			for(Point n: i.getConnections())
			{
				//if x value is smaller than any other x
				if(n.x < left)
				{left = n.x;}
				//if x+1 value is larger than any other x
				if(n.x+1 > right)
				{right = n.x+1;}
				//if y value is smaller than any other y
				if(n.y < top)
				{top = n.y;}
				//if y+1 value is larger than any other y
				if(n.y+1 > bottom)
				{bottom = n.y+1;}
			}
		}
		//return the new encapsulating selection dimension
		return new Dimension(left, top, right, bottom);
	}

	//generates a popup menu from current selection status
	private void generatePopupMenu(Event event)
	{
		//create menu
		Menu menu = new Menu(EditSelectionsHandler.menu[0]);

		// Stays null when there is no selection, so the "Use selection..." submenu is added only
		// while a selection exists. Copy, Cut, Delete and Save selection appear only when the
		// selection holds components. Paste appears only when something was copied or cut, and
		// Load selection always appears.
		Menu optional = null;
		//if there is a selection
		if(selection != null)
		{
			// The "... to create" labels added to this submenu must match, character for
			// character, the strings menuAction tests. Each of those actions also needs a non-null
			// selection, which this branch guarantees when the menu is built.
			optional = new Menu("Use selection...");

			//if selection has any components in it
			if(contents.size() > 0)
			{
				//add all other edit selection actions to menu
				//add copy action
				menu.addItem(new MenuItem("Copy", this));
				//add cut action
				menu.addItem(new MenuItem("Cut", this));
				//add delete action
				menu.addItem(new MenuItem("Delete", this));
				//add save selection action
				menu.addItem(new MenuItem(EditSelectionsHandler.menu[7], this));
			}
			//if there is a selection to put at this location
			if(copy.size() > 0)
			{
				//add paste action
				menu.addItem(new MenuItem("Paste", this));
			}
			//add generate outline action
			optional.addItem(new MenuItem("... to create outline", this));
			//add generate pinlist action
			optional.addItem(new MenuItem("... to create pinlist", this));
			//add generate socket action
			optional.addItem(new MenuItem("... to create socket", this));
			//add generate cuts action
			optional.addItem(new MenuItem("... to create cuts", this));

		}
		//if there is something to put at this location
		else if(copy.size() > 0)
		{
			//add paste action
			menu.addItem(new MenuItem("Paste", this));
		}
		//add load selection action
		menu.addItem(new MenuItem(EditSelectionsHandler.menu[8], this));
		//add edit menu to popup menu
		((Menu)(event.getData())).addItem(menu);
		//check for optional menu
		if(optional != null)
		{
			//add use selection menu to popup menu
			((Menu)(event.getData())).addItem(optional);
		}
	}


	//draw current selection
	private void draw()
	{
		//for each component in the selection rectangle
		for(Component i: contents)
		{
			//set color of ghost
			i.setColor(EditSelectionsHandler.SELECTION);
			//draw as ghost
			i.draw(panel);
			//reset color of ghost
			i.resetColor();
		}
		//scaled holeSize factor for selection framing
		double holeSize = 0.25;
		//x coord of rectangle with holeSize factor spacing
		int x = panel.scaleCoord(selection.x1 - holeSize);
		//y coord of rectangle with holeSize factor spacing
		int y = panel.scaleCoord(selection.y1 - holeSize);
		//scaled selection width
		int w = panel.scaleCoord(selection.width());
		//scaled selection height
		int h = panel.scaleCoord(selection.height());
		//reference
		GraphicsToolkit g = panel.getGraphicsToolkit();
		//set color
		g.setColor(SELECTION);
		//draw marker at the top left corner
		g.fillRect(x, y, panel.scaleCoord(holeSize), panel.scaleCoord(holeSize));
		//draw rectangle
		g.drawRect(x, y, w, h);
	}
	//undo if there is anything to undo
	private void undo()
	{
		//remove selection
		selection = null;
		//undo action on map
		panel.getMap().undo();
		//update ui
		panel.getGraphicsToolkit().updateUI();
	}
	//redo if there is anything to redo
	private void redo()
	{
		//remove selection
		selection = null;
		//redo action on map
		panel.getMap().redo();
		//update ui
		panel.getGraphicsToolkit().updateUI();
	}
	//copy current selection and the components it contains
	private void copy()
	{
		//if there is a selection
		if(selection != null)
		{
			//empty the current copy list
			copy.clear();
			//for each component in the selection
			for(int i = 0; i < contents.size();i++)
			{
				//get a copy of the component and add it to the copy list
				copy.add(contents.get(i).getCopy());
			}
			//set copy selection to current selection
			copySelection = new Dimension(selection);
		}
	}
	//cut current selection and the components it contains
	private void cut()
	{
		//if there is a selection
		if(selection != null)
		{
			//empty the current copy list
			copy.clear();
			//for each component in the selection
			for(int i = 0; i < contents.size();i++)
			{
				//get the component at index position of list counter
				Component c = contents.get(i);
				//add the component to the copy list
				copy.add(c);
				//remove the component from map
				panel.getMap().remove(c);
			}
			//empty the ghost list (components are stored in copy list)
			contents.clear();
			//set copy selection to current selection
			copySelection = new Dimension(selection);
			//remove selection
			selection = null;
			//update ui
			panel.getGraphicsToolkit().updateUI();
		}
	}
	//delete current selection
	private void delete()
	{
		//if there is a selection
		if(selection != null)
		{
			//for each component in the selection
			for(int i = 0; i < contents.size();i++)
			{
				//remove the selected components from map
				panel.getMap().removeAll(contents);
			}
			//empty the ghost list (components are removed from map at this point)
			contents.clear();
			//remove selection
			selection = null;
			//update ui
			panel.getGraphicsToolkit().updateUI();
		}
	}
	//paste last copy or cut to current location if there was any
	private void paste()
	{
		//if a selection was copied
		if(copy.size() > 0)
		{
			//empty the current selection list
			contents.clear();
			//for each component in copied selection
			for(int i = 0; i < copy.size();i++)
			{
				//get a copy of the component and add it to the ghost list
				contents.add(copy.get(i).getCopy());
			}
			//add the new ghost selections components to map
			panel.getMap().addAll(contents);
			//set current selection to copy selection
			selection = new Dimension(copySelection);
			//update ui
			panel.getGraphicsToolkit().updateUI();
		}
	}

	//create new selection at this point
	private void mousePressed(Event event)
	{
		//mouse pressed position
		Point p = event.getPosition();
		//if the position is inside a hole
		if(panel.getAreaType(p) == StripPanel.AREA_SELECT)
		{
			//set position of hole clicked
			Point pos = panel.getHoleCoordinates(p);
			//for each object in that position
			for(Object obj: panel.getMap().getComponents(pos))
				//if the picked object is an outline
				if(obj instanceof Outline)
					//do nothing
					return;
			//possible selection dimension
			Dimension existing = null;
			//if point is the existing selection position
			if((existing = hasSelection(pos)) != null)
			{
				//remove selection from map
				panel.getMap().removeAll(contents);
				//set current selection to existing
				this.selection = existing;
				//set left mouse button was pressed on selection
				movePressed = true;
			}
			else
			{
				//set point A to hole position
				PointB = PointA = panel.getHoleCoordinates(p);
				//remove existing selection
				selection = null;
				//create first point in selection rectangle
				pressed = true;
			}
		}
	}
	//move selection or resize
	private void mouseMoved(Event event)
	{
		//mouse pressed position
		Point p = event.getPosition();
		//if the left button is currently pressed
		if(pressed)
		{
			//set second corner position of selection
			PointB = this.panel.getHoleCoordinates(p);
			//if the second corner is not the same coordinates as the first
			if(!PointB.equals(PointA))
			{
				//create new selection
				selection = new Dimension();
				// Keeps x1 <= x2 and y1 <= y2 whatever the drag direction. For example, A=(5,2)
				// and B=(3,7) give x1=3, x2=5, y1=2, y2=7. Nothing happens while B equals A, so a
				// click without a drag leaves the selection null, as mousePressed set it. The
				// contents list is replaced on every move, using the area shifted by -1 on both
				// axes, here (2,1) to (4,6).
				selection.x1 = selection.x2 = PointB.x;
				//if point A x value is smaller than point B x value
				if(PointA.x < PointB.x)
					//set left x component to point A x component value
					selection.x1 = PointA.x;
				else
					//else set right x component value to point A x component value
					selection.x2 = PointA.x;
				//-----
				selection.y1 = selection.y2 = PointB.y;
				//if point A y value is smaller than point B y value
				if(PointA.y < PointB.y)
					//set top y component to point A y component value
					selection.y1 = PointA.y;
				else
					//else set bottom y component value to point A y component value
					selection.y2 = PointA.y;
				//left position of area to check for components
				Point po = new Point(selection.x1-1, selection.y1-1);
				//right position of area to check for components
				Point po2 = new Point(selection.x2-1, selection.y2-1);
				//get all components inside the selection area
				contents = this.panel.getMap().getComponentsInArea(po, po2);
				//update ui
				panel.getGraphicsToolkit().updateUI();
			}
		//left button was pushed on selection
		}else if(movePressed)
			//if current hole over this coordinate is not top left corner of selection
			if(!panel.getHoleCoordinates(p).equals(selection.getPosition()))
			{
				//new hole position of the selection
				Point pos = panel.getHoleCoordinates(p);
				//x difference between new position and selection corner
				int x = pos.x-selection.x1;
				//y difference between new position and selection corner
				int y = pos.y-selection.y1;
				//for each component in contents
				for(Component i: contents)
				{
					//get the component position
					Point poin = i.getPosition();
					//set the components position x value plus x difference to inherit movement
					poin.x += x;
					//set the components position y value plus y difference to inherit movement
					poin.y += y;
					//set component position to new position
					i.setPosition(poin);
				}
				//set new selection position to top left corner of moved selection
				selection.setPosition(pos);
				//update ui
				panel.getGraphicsToolkit().updateUI();
			}
	}

	/**
	 * There are three cases. If a drag produced a selection, only the flag is cleared, because
	 * mouseMoved already redrew. If the press made no selection, the flag is cleared and the UI
	 * redrawn to drop any old frame. If an existing selection was dragged, the components that
	 * mousePressed removed from the map go back in with ghostAddAll at their moved positions.
	 * Until then they exist only in contents and are drawn as ghosts.
	 */
	private void mouseReleased(Event event)
	{
		//if selection and left mouse button is pressed
		if(selection != null && pressed)
			//lift button
			pressed = false;
		//if button was pressed not on a selection but the user released the button
		else if(pressed)
		{
			//lift button
			pressed = false;
			//update ui
			panel.getGraphicsToolkit().updateUI();
		//mouse button was released after pressing on a selection and then holding it
		}else if(movePressed)
		{
			//add components contained in selection to map
			panel.getMap().ghostAddAll(contents);
			//button is lifted
			movePressed = false;
			//update ui
			panel.getGraphicsToolkit().updateUI();
		}
	}

	//getter methods
	//does a selection exist at this coordinate
	private Dimension hasSelection(Point p)
	{
		//if there is a selection and the selection position is the same position
		if(selection != null && selection.getPosition().equals(p))
			//return selection
			return selection;
		//else
		else
			//return null selection
			return null;
	}
}
