package handlers;

import components.HoleCut;
import components.Picture;
import components.Text;

import data.Point;

import editor.StripPanel;

import events.Event;

import wires.Wire;

/**
 * Handler to create wires between two points.
 */

public class WireCreationHandler extends Handler
{
	
	private Event vPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_V, Event.MOD_NONE, null, null, null),
	mouseDown = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_MOUSE1, Event.MOD_NONE, null, null, null),
	mouseUp = new Event(Event.TYPE_BUTTONRELEASED, Event.BUTTON_MOUSE1, Event.MOD_NONE, null, null, null),
	mouseMove = new Event(Event.TYPE_MOUSEMOVED, Event.BUTTON_NONE, Event.MOD_NONE, null, null, null),
	draw = new Event(Event.TYPE_DRAW, (byte) 0, Event.MOD_NONE, null, null, null);
	
	/**
	 * part 0 waits for the first press. part 1 means the first end is set and the second end
	 * follows the cursor.
	 */
	private int part = 0,				//indicates which part of the wire the user wants to set - the beginning or the end?	
		wireVariant;					//currently selected wire variant											
	private Point p1, p2;			//beginning and end of the wire (which we've interactively set up so far)
	
	/**
	 * @param panel
	 */
	public WireCreationHandler(StripPanel panel){
		super(panel);
		panel.getRouter().addMapping(vPressed,this);
		panel.getRouter().addMapping(mouseDown,this);
		panel.getRouter().addMapping(mouseUp,this);
		panel.getRouter().addMapping(mouseMove,this);
		panel.getRouter().addMapping(draw,this);
	}

	/**
	* Handles events
	* @param e
	*/
	public void handle(Event e)
	{
		// The preview wire is drawn but never added to the map.
		if (e.equals(draw) && (part == 1))
		{
			Wire tmp = new Wire(p1, p2);		//create a temp wire with just the currently selected variant drawn
			tmp.setVariant(wireVariant);
			tmp.draw(panel);
		}
		else if (part == 1)						//are we still working on this?
		{
			if (e.equals(mouseMove))					//moving the mouse within map? (for the purpose of dragging the second end of the wire and showing it on the screen))
			{
				p2 = panel.getHoleCoordinates(e.getPosition());				//retrieve the position and translate it to hole coordinates
			}
			else if (e.equals(vPressed))				//variant key pressed?
			{
				// A throwaway wire supplies the variant count, and the variant wraps to 0 after
				// the last one. MoveComponentHandler also maps V, but here it acts only while part
				// is 1.
				if ((wireVariant < new Wire(new Point(), new Point()).variantCount()-1))								//if yes, we cycle among the variants
					wireVariant++;
				else
					wireVariant = 0;
			}
			else if (e.equals(mouseUp))					//mouse button released?
			{
				// The wire is added unconditionally. A press and release in the same hole adds a
				// wire whose ends coincide.
				Wire tmp = new Wire(p1, p2);		//create a new Wire component, with the selected variant

				tmp.setVariant(wireVariant);
				panel.getMap().add(tmp);				//add it to the map
				part = 0;							//ready to start over with a new component				
			}
			// Every event seen while part is 1 triggers a repaint, including ones matched by no
			// branch.
			panel.getGraphicsToolkit().updateUI(); 							
		}
		else if (part == 0)						//in the beginning part of the movement?
			if	(e.equals(mouseDown))				//mouse button pressed?
		{
			Point clickPos = e.getPosition();					//retrieve the position
			Point holePos = panel.getHoleCoordinates(clickPos);	//translate it to hole coordinates
			// The variant resets on every press, even if no wire is started.
			wireVariant = 0;						//initialize with first variant			
			//if the hole is free of connectable components, texts, pictures and hole cuts, start the wire
			if (!(panel.getMap().hasConnectableComponent(holePos)) && (panel.getMap().getComponent(holePos, Text.class) == null) && (panel.getMap().getComponent(holePos, Picture.class) == null) && panel.getMap().getComponent(holePos, HoleCut.class) == null && panel.getAreaType(clickPos) == StripPanel.AREA_HOLE)
			{
				//initialize the wire
				p1 = holePos;
				// Both ends start at the press hole, so the preview is valid before the first
				// move.
				p2 = holePos;
				part = 1; 				//the next step would be to set the second part
			}
			panel.getGraphicsToolkit().updateUI(); 							
		}
	}
}
