package handlers;

import components.Component;
import components.HoleCut;
import components.Outline;
import components.Picture;
import components.Text;

import data.Color;
import data.Point;

import editor.StripPanel;

import events.Event;

import java.util.LinkedList;

/**
 * Moves a Map Component selected by the user with his cursor.
 * Component turns green whilst being moved, when the mouse button
 * is released, the Component "hangs" at the drop point, and turns 
 * its default color.
 */

public class MoveComponentHandler extends Handler{

	/**
	 * These templates are compared with incoming events through equals; the constructor registers
	 * each one with the panel's router.
	 */
	private Event mousePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_MOUSE1, Event.MOD_NONE,null,null,null);
	private Event variantPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_V, Event.MOD_NONE,null,null,null);
	private Event mouseMoved = new Event(Event.TYPE_MOUSEMOVED, Event.BUTTON_NONE, Event.MOD_NONE,null,null,null);
	private Event mouseReleased = new Event(Event.TYPE_BUTTONRELEASED, Event.BUTTON_MOUSE1, Event.MOD_NONE,null,null,null);
	private Event drawEvent = new Event(Event.TYPE_DRAW, (byte) 0, Event.MOD_NONE,null,null, null);
	/**
	 * This is non-null only while a drag is in progress. During that time the component is off the
	 * map.
	 */
	private Component selected = null;
	private Point offset;
	private Color MOVECOLOR = new Color(50,150,50);


	/**
	* Constructor of the event handler
	* @param panel
	*/
	public MoveComponentHandler(StripPanel panel)
	{
		super(panel);
		panel.getRouter().addMapping(variantPressed, this);
		panel.getRouter().addMapping(mousePressed,this);
		panel.getRouter().addMapping(mouseMoved,this);
		panel.getRouter().addMapping(mouseReleased,this);
		panel.getRouter().addMapping(drawEvent,this);

	}


	/**
	* This event handler only deals with mouse events
	* @param e
	*/
	public void handle(Event e)
	{
		if(e.equals(drawEvent))
			{
			// The dragged component was removed from the map on press, so it is drawn here on each
			// draw event until release.
			if (selected != null) selected.draw(panel);
		}
		else if(e.equals(mousePressed))
		{
			Point clickPos = e.getPosition();											//retrieve the click position
			int areaType = panel.getAreaType(clickPos);									//check which area of the panel was clicked
			Point holePos = panel.getHoleCoordinates(clickPos);							//get hole coordinates
			// The list is fetched before the area check because both branches search it.
			LinkedList<Component> lst = panel.getMap().getComponents(holePos); 
			if (areaType == StripPanel.AREA_HOLE)
			{
			// The first qualifying component in the hole wins. Components with no connections that
			// are not a text, picture or hole cut are never picked.
			for (int i=0; i<lst.size();i++)
			{
				//look for a movable component at the click position
				if ((lst.get(i).getConnections().size() > 0) || (lst.get(i) instanceof Text) || (lst.get(i) instanceof Picture) || (lst.get(i) instanceof HoleCut))//has connections, or is a text, picture or hole cut
				{
					selected = lst.get(i);
					// Removal is undone on release by ghostAdd. A component picked up is always
					// put back unless the release never arrives.
					panel.getMap().remove(selected);										//remove the component from the map, so that we can move it around..
					selected.setColor(MOVECOLOR);											//set its color to indicate that we've established "ownership" of this component																
					Point componentPos = selected.getPosition();			//get the component's original position................
					// Example: the component is at (5,3) and the press lands on hole (7,4), giving
					// an offset of (-2,-1). Dragging to hole (10,4) then places the component at
					// (8,3).
					offset = new Point(componentPos.x - holePos.x, componentPos.y - holePos.y);		//calculate the offset of the "pick point" to the component original position
					panel.getGraphicsToolkit().updateUI(); 							
					// Returning here limits each press to picking up at most one component.
					return;	
				}
			}
			}
			else if (areaType == StripPanel.AREA_SELECT)
			{
				// In the select area only outlines can be picked up, and again only the first one
				// found.
				for (int i=0; i<lst.size();i++)
				{
					//look for an outline at the click position
					if (lst.get(i) instanceof Outline)
					{
						selected = lst.get(i);
						panel.getMap().remove(selected);										//remove the component from the map, so that we can move it around..
						selected.setColor(MOVECOLOR);											//set its color to indicate that we've established "ownership" of this component																
						Point componentPos = selected.getPosition();			//get the component's original position................
						offset = new Point(componentPos.x - holePos.x, componentPos.y - holePos.y);		//calculate the offset of the "pick point" to the component original position
						panel.getGraphicsToolkit().updateUI(); 							
						return;	
					}
				}
				
			}
			
		}
		else if (e.equals(mouseMoved))			//only worry about mouse movements if we actually have a component marked for dragging
		{
			if (selected != null) 
			{
				Point moveTo = e.getPosition();					//get the current position of the mouse cursor, calculate the offset and hole position
				Point componentPos = selected.getPosition();			//get the original position of the dragged component
				Point holePos = panel.getHoleCoordinates(moveTo);				//get corresponding hole
				holePos.x += offset.x;									//correct by offset, so that
				holePos.y += offset.y;									//the component "hangs" appropriately relative to the dragged position

				// The position is only updated and repainted when the target hole changes, not on
				// every pixel of movement.
				if (!componentPos.equals(holePos))						//did the component move?
				{
					selected.setPosition(holePos);						//yes, so let's move it.....				
					panel.getGraphicsToolkit().updateUI(); 									
				}
			}
		}
		else if (e.equals(mouseReleased)) 			//mouse button released?
		{
			if (selected != null) 
			{
				panel.getMap().ghostAdd(selected);			//yes, so put the component back on the map....
				// The color is reset before selected is cleared, because after that the component
				// is no longer reachable from here.
				selected.resetColor();							//reset its color from the MOVECOLOR back to its default
				selected = null;
				panel.getGraphicsToolkit().updateUI(); 										
			}
		}
		else if ((e.equals(variantPressed)) && (selected != null))			//variant key pressed while a component is being dragged?
		{
			// Variants cycle and wrap to 0. With 3 variants the order is 0, 1, 2, 0. With a single
			// variant it stays at 0.
			if (selected.getVariant() < selected.variantCount()-1)											//if yes, we cycle among the variants
				selected.setVariant(selected.getVariant()+1);
			else
				selected.setVariant(0);
			panel.getGraphicsToolkit().updateUI(); 										
		}
	}
}
