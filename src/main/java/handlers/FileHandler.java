package handlers;

import data.FormatInterface;
import data.MapFormat1;
import data.MapFormat2;
import data.Point;

import editor.Menu;
import editor.MenuItem;
import editor.StripPanel;

import events.Event;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

/*
 * Handles all the operations concerned with new, open, save and saving map to a desired format
*/
public class FileHandler extends Handler {
	//list of file filters  for open and save map
	private LinkedList<FormatInterface> formats = new LinkedList<FormatInterface>();
//  where the data object is the Menu object to add the items to
	private Event getMainMenu = new Event(Event.TYPE_MENU, Event.MENU_GETMAINMENU, Event.MOD_NONE, null, null, null),
		menuAction = new Event(Event.TYPE_MENU, Event.MENU_ACTION, Event.MOD_NONE, null, null, null),
		savePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_S, Event.MOD_CTRL, null, null, null),
		saveAsPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_A, Event.MOD_CTRL, null, null, null),
		openPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_O, Event.MOD_CTRL, null, null, null),
		newPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_N, Event.MOD_CTRL, null, null, null),
		exitPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_X, Event.MOD_CTRL, null, null, null);
	//file of saved map to perform quick saves to (null is new)
	private File currentFile;
	//main constructor

	public FileHandler(StripPanel panel)
	{
		// The order of formats matters. Index 0 (MapFormat2) is the format savemap() writes quick
		// saves with, and MapFormat1 is offered second in the open and save dialogs.
		super(panel);
		//register this handler to handle the events it is interested in
		//get the main menu buttons
		panel.getRouter().addMapping(getMainMenu, this);
		//if any menu action was triggerd
		panel.getRouter().addMapping(menuAction, this);
		//save pressed
		panel.getRouter().addMapping(savePressed, this);
		//save as pressed
		panel.getRouter().addMapping(saveAsPressed, this);
		//open pressed
		panel.getRouter().addMapping(openPressed, this);
		//new pressed
		panel.getRouter().addMapping(newPressed, this);
		//exit pressed
		panel.getRouter().addMapping(exitPressed, this);
		//base file
		formats.add(new MapFormat2(panel.getMap()));
		//auto converting file
		formats.add(new MapFormat1(panel.getMap()));
	}
	//---------------------------------------------------------------------------------FILE METHODS---------------------------------------------------------------------------------//

	//save map asking for the file
	private void saveasmap()
	{
		//let user pick exportation path
		File file = panel.getGraphicsToolkit().saveAsMap(formats);
		//if user selected a file
		if(file != null)
			currentFile = file;
	}
	//saves map using default or current path
	private void savemap()
	{
		//if there is no default file
		if(currentFile == null)
			//save asking for the file
			saveasmap();
		//else
		else
			//save to file using the base format
			try
			{
				// Quick save always uses formats.get(0), which relies on MapFormat2 being added
				// first in the constructor.
				formats.get(0).saveMapFile(currentFile);
			}
			catch(IOException e)
			{
				// currentFile is left unchanged on failure, so the next save tries the same file
				// again instead of asking for a new one.
				panel.showMessage("Cannot save " + currentFile.getName() + ": " + e.getMessage());
			}
	}
	//import StripCAD map file
	private void openStripMap()
	{
		//if there is unsaved changes
		if(panel.getMap().getEdited())
		{
			//ask about discarding changes
			if(panel.getYesNoConfirmation("Discard current map", "The current map has unsaved changes, proceed?"))
			{
				//import selected file
				if(panel.getGraphicsToolkit().importStripMap())
					//the imported map has no file to save to yet
					currentFile = null;
				//get distance to top left corner of this object
				Point position = panel.getMap().getTopLeftCorner();
				//if there is a top left corner
				if(position != null)
					//modify to origin
					panel.getMap().moveAllComponents(-position.x, -position.y);
			}
		}
		else
		{
			//import selected file
			if(panel.getGraphicsToolkit().importStripMap())
				//the imported map has no file to save to yet
				currentFile = null;
			//get distance to top left corner of this object
			Point position = panel.getMap().getTopLeftCorner();
			//if there is a top left corner
			if(position != null)
				//modify to origin
				panel.getMap().moveAllComponents(-position.x, -position.y);
		}
		//update ui
		panel.getGraphicsToolkit().updateUI();
	}
	//open map file
	private void openmap()
	{
		//if there is unsaved changes
		if(panel.getMap().getEdited())
		{
			//ask about discarding changes
			if(panel.getYesNoConfirmation("Discard current map", "The current map has unsaved changes, proceed?"))
			{
				//open selected file
				currentFile = panel.getGraphicsToolkit().openFile(formats);
				//get distance to top left corner of this object
				Point position = panel.getMap().getTopLeftCorner();
				//if there is a top left corner
				if(position != null)
					//modify to origin
					panel.getMap().moveAllComponents(-position.x, -position.y);
			}
		}
		else
		{
			//open selected file
			currentFile = panel.getGraphicsToolkit().openFile(formats);
			//get distance to top left corner of this object
			Point position = panel.getMap().getTopLeftCorner();
			//if there is a top left corner
			if(position != null)
				//modify to origin
				panel.getMap().moveAllComponents(-position.x, -position.y);
		}
		//update ui
		panel.getGraphicsToolkit().updateUI();
	}
	//create new map
	private void newmap()
	{
		//if there is unsaved changes
		if(panel.getMap().getEdited())
		{
			//ask about discarding changes
			if(panel.getYesNoConfirmation("Discard current map", "The current map has unsaved changes, proceed?"))
			{
				//empty map
				panel.getMap().clear();
				//nothing is edited now
				panel.getMap().setEdited(false);
				//no file name
				panel.getEditor().setMapName(null);
				// With no current file, the next quick save falls through to saveasmap() and asks
				// for a path.
				currentFile = null;
				//update ui
				panel.getGraphicsToolkit().updateUI();
			}
		}
		else
		{
			//empty map
			panel.getMap().clear();
			//nothing is edited now
			panel.getMap().setEdited(false);
			//no file name
			panel.getEditor().setMapName(null);
			// Same reset as the confirmed branch, so the next save asks for a path.
			currentFile = null;
			//update ui
			panel.getGraphicsToolkit().updateUI();
		}
	}
	//---------------------------------------------------------------------------------PROCESS EVENTS---------------------------------------------------------------------------------//

	public void handle(Event event)
	{
		//if the main menu was requested
		if(event.equals(getMainMenu))
		{
			//file menu to add menu items to
			Menu menu = new Menu("File");
			//new map
			menu.addItem(new MenuItem("New [CTRL+N]", this));
			//open map
			menu.addItem(new MenuItem("Open [CTRL+O]", this));
			//save map
			menu.addItem(new MenuItem("Save [CTRL+S]", this));
			//save map as
			menu.addItem(new MenuItem("Save as [CTRL+A]", this));
			//create new map from supported stripcad format
			menu.addItem(new MenuItem("New from StripCAD file", this));
			//exit menu
			menu.addItem(new MenuItem("Exit [CTRL+X]", this));
			//add menu to the main menu ((Menu List Object)event.getData())
			((Menu)(event.getData())).addItem(menu);
		}
		//if save was pressed
		else if(event.equals(savePressed) || (event.equals(menuAction) && event.getData() == this && event.getMessage().equals("Save [CTRL+S]")))
		{
			//saves map using default or current path
			savemap();
		}
		//save as was pressed
		else if(event.equals(saveAsPressed) || (event.equals(menuAction) && event.getData() == this && event.getMessage().equals("Save as [CTRL+A]")))
		{
			//save asking for the file
			saveasmap();
		}
		//if new was pressed
		else if(event.equals(newPressed) || (event.equals(menuAction) && event.getData() == this && event.getMessage().equals("New [CTRL+N]")))
		{
			//create new map
			newmap();
		}
		//if open was pressed
		else if(event.equals(openPressed) || (event.equals(menuAction) && event.getData() == this && event.getMessage().equals("Open [CTRL+O]")))
		{
			//open map from file
			openmap();
		}
		//exit program pressed
		else if(event.equals(exitPressed) || (event.equals(menuAction) && event.getData() == this && event.getMessage().equals("Exit [CTRL+X]")))
		{
			//close window
			panel.getEditor().closeWindow();
		}
		//new map from old stripcad map file pressed
		else if(event.equals(menuAction) && event.getData() == this && event.getMessage().equals("New from StripCAD file"))
		{
			//import map from file
			openStripMap();
		}
	}
}
