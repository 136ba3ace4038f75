/*
 * Handles view changes from arrow keys, backspace, home, plus and minus, dragging with the second
 * mouse button, the wheel, and the View menu. Panning and aligning move every component on the map
 * by a hole offset rather than shifting a viewport. Zoom steps by 0.25, and after each zoom the
 * map is shifted so the view stays centred (keys, menu, reset) or anchored near the cursor
 * (wheel). lastPosition is written on each mouse move and read both by drag panning and by
 * wheelZoom.
 */
package handlers;

import data.Dimension;
import data.Point;

import editor.Menu;
import editor.MenuItem;
import editor.StripPanel;

import events.Event;

/**
 * This class implements various view operations, which include, panning, zooming, and moving 
 * the whole map.
 */

public class ViewHandler extends Handler{

	/**
	 * Kept up to date on every move, pressed or not, so a wheel zoom always has a recent cursor
	 * position to anchor on.
	 */
	private Point lastPosition = new Point();		//position of mouse cursor after the last mouse movement
	/**
	 * Set by the second mouse button's press and cleared by its release; only while it is true do
	 * mouse moves pan.
	 */
	private boolean pressed = false;		//is the panning mouse button held down?

	/**
	 * Templates compared with equals in handle; menu events are told apart further by their data
	 * and message.
	 */
	private Event
		leftPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_LEFT, Event.MOD_NONE, null, null, null),
		rightPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_RIGHT, Event.MOD_NONE, null, null, null),
		upPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_UP, Event.MOD_NONE, null, null, null),
		downPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_DOWN, Event.MOD_NONE, null, null, null),
		backspacePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_BACKSPACE, Event.MOD_NONE, null, null, null),	
		homePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_HOME, Event.MOD_NONE, null, null, null),
		plusPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_PLUS, Event.MOD_NONE, null, null, null),
		minusPressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_MINUS, Event.MOD_NONE, null, null, null),
		mouseMoved = new Event(Event.TYPE_MOUSEMOVED, Event.BUTTON_NONE, Event.MOD_NONE, null, null, null),
		mousePressed = new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_MOUSE2, Event.MOD_NONE, null, null, null),
		mouseReleased = new Event(Event.TYPE_BUTTONRELEASED, Event.BUTTON_MOUSE2, Event.MOD_NONE, null, null, null),
		mouseWheel = new Event(Event.TYPE_MOUSEWHEEL, Event.BUTTON_NONE, Event.MOD_NONE, null, null, null),
		menuAction = new Event(Event.TYPE_MENU, Event.MENU_ACTION, Event.MOD_NONE, null, null, null),
		getMainMenu = new Event(Event.TYPE_MENU, Event.MENU_GETMAINMENU, Event.MOD_NONE, null, null, null);

	/**
	* Constructor of the event handler
	* @param panel
	*/
	public ViewHandler(StripPanel panel)
	{
		// Registers every template so the router delivers those events to this handler.
		super(panel);
		panel.getRouter().addMapping(upPressed,this);
		panel.getRouter().addMapping(downPressed,this);
		panel.getRouter().addMapping(leftPressed,this);
		panel.getRouter().addMapping(rightPressed,this);
		panel.getRouter().addMapping(backspacePressed,this);
		panel.getRouter().addMapping(homePressed,this);
		panel.getRouter().addMapping(plusPressed,this);
		panel.getRouter().addMapping(minusPressed,this);
		panel.getRouter().addMapping(mouseMoved,this);
		panel.getRouter().addMapping(mouseWheel,this);
		panel.getRouter().addMapping(mouseReleased,this);
		panel.getRouter().addMapping(mousePressed,this);
		panel.getRouter().addMapping(getMainMenu,this);
		panel.getRouter().addMapping(menuAction,this);


	}


	/**
	* Handles events
	* @param e
	*/
	public void handle(Event e)
	{
		if(e.equals(upPressed)){
			//nudge everything up
			panel.getMap().moveAllComponents(0, -1);
			panel.getGraphicsToolkit().updateUI();
		}
		else if(e.equals(downPressed)){
			//nudge everything down
			panel.getMap().moveAllComponents(0, 1);
			panel.getGraphicsToolkit().updateUI();
		}
		else if(e.equals(leftPressed)){
			//nudge everything left
			panel.getMap().moveAllComponents(-1, 0);
			panel.getGraphicsToolkit().updateUI();
		}
		else if(e.equals(rightPressed)){
			//nudge everything right
			panel.getMap().moveAllComponents(1, 0);
			panel.getGraphicsToolkit().updateUI();
		}
		else if(e.equals(backspacePressed))
		{
			resetZoom();
		}
		else if ((e.equals(homePressed)))
		{
			// Shifts the map so its top-left component corner lands at hole 0,0; when
			// getTopLeftCorner returns null nothing moves.
			Point p = panel.getMap().getTopLeftCorner();
			if (p != null)
			{
				panel.getMap().moveAllComponents(-p.x, -p.y);
				panel.getGraphicsToolkit().updateUI();
			}
		}
		else if ((e.equals(plusPressed)))
		{
			zoomIn();
		}
		else if ((e.equals(minusPressed)))
		{
			zoomOut();
		}
		else if(e.equals(mousePressed))
			pressed = true;
		else if(e.equals(mouseReleased))
			pressed = false;
		else if(e.equals(mouseMoved))
		{

			Point pos = e.getPosition();							//retrieve position of mouse cursor
			if (pressed)													//panning with the mouse button held?
			{
				// Both positions are turned into holes before subtracting, so movement within one
				// hole shifts nothing and crossing a hole edge shifts by one.
				Point oldHolePos = panel.getHoleCoordinates(lastPosition);			//hole pos. of mouse cursor for the previous position
				Point holePos = panel.getHoleCoordinates(pos);			//current hole pos of cursor
				panel.getMap().moveAllComponents(holePos.x - oldHolePos.x, holePos.y-oldHolePos.y);	//nudge only where necessary
				panel.getGraphicsToolkit().updateUI();
			}
			lastPosition.x = pos.x;										//store current position of cursor...	
			lastPosition.y = pos.y;										//(may be needed on next mouse movement)
		}
		else if(e.equals(mouseWheel))
			wheelZoom(e);

		else if(e.equals(getMainMenu))
		{
			// These labels must match the strings tested under menuAction exactly, or a menu
			// choice does nothing.
			Menu menu = new Menu("View");
			menu.addItem(new MenuItem("Zoom in [+]", this));
			menu.addItem(new MenuItem("Zoom out [-]", this));
			menu.addItem(new MenuItem("Reset zoom [BACKSPACE]", this));
			menu.addItem(new MenuItem("Justify position[HOME]", this));
			menu.addItem(new MenuItem("Nudgeleft [LEFT]", this));
			menu.addItem(new MenuItem("Nudgeright [RIGHT]", this));
			menu.addItem(new MenuItem("Nudgeup [UP]", this));
			menu.addItem(new MenuItem("Nudgedown [DOWN]", this));
			((Menu)e.getData()).addItem(menu);
		}
		else if(e.equals(menuAction) && (e.getData() == this ))
		{
			// Only menu actions whose data is this handler reach here, so same-named items from
			// other handlers are ignored.
			if (e.getMessage().equals("Zoom in [+]"))
			{
				zoomIn();
			}
			else if (e.getMessage().equals("Zoom out [-]"))
			{
				zoomOut();
			}
			else if (e.getMessage().equals("Reset zoom [BACKSPACE]"))
			{
				resetZoom();
			}
			else if (e.getMessage().equals("Justify position[HOME]"))
			{
				Point p = panel.getMap().getTopLeftCorner();
				if (p != null)
				{
					panel.getMap().moveAllComponents
					(-p.x, -p.y);
					panel.getGraphicsToolkit().updateUI();
				}
			}
			else if (e.getMessage().equals("Nudgeleft [LEFT]"))
			{
				//nudge everything left
				panel.getMap().moveAllComponents(-1, 0);
				panel.getGraphicsToolkit().updateUI();
			}
			else if (e.getMessage().equals("Nudgeright [RIGHT]"))
			{
				//nudge everything right
				panel.getMap().moveAllComponents(1, 0);
				panel.getGraphicsToolkit().updateUI();
			}
			else if (e.getMessage().equals("Nudgeup [UP]"))
			{
				//nudge everything up
				panel.getMap().moveAllComponents(0, -1);
				panel.getGraphicsToolkit().updateUI();
			}
			else if (e.getMessage().equals("Nudgedown [DOWN]"))
			{
				//nudge everything down
				panel.getMap().moveAllComponents(0, 1);
				panel.getGraphicsToolkit().updateUI();
			}
		}
	}

	/**
	* Reset zoom to 1.5, keeping the view centred
	*/
	private void resetZoom()
	{

		// The change is chosen so the new zoom is exactly 1.5 whatever it was before.
		double zoomChange = 1.5 - panel.getZoom();
		Dimension canvasSize = panel.getGraphicsToolkit().getBounds();
		// Visible map size in holes before and after the zoom; e.g. canvas 600 wide at 20 per hole
		// is 30 holes, at 30 per hole 20 holes, giving a shift of -(30-20)/2 = -5 to keep the
		// centre.
		int mapWidthOld = canvasSize.width() / panel.scaleCoord(1);
		int mapHeightOld = canvasSize.height() / panel.scaleCoord(1);
		panel.setZoom(panel.getZoom() + zoomChange);
		int mapWidthNew = canvasSize.width() / panel.scaleCoord(1);
		int mapHeightNew = canvasSize.height() / panel.scaleCoord(1);
		panel.getMap().moveAllComponents
		(-(mapWidthOld-mapWidthNew)/2, -(mapHeightOld-mapHeightNew)/2);
		panel.getGraphicsToolkit().updateUI();

	}

	/**
	* Performs zooming in/out with the wheel, relative to the mouse cursor position.
	* @param e
	*/
	private void wheelZoom(Event e)
	{
		// The wheel's Integer data counts notches, each worth 0.25 zoom.
		double zoomChange = ((Integer) e.getData()).intValue() * 0.25;
		// Both bounds are strict, so from 5.5 a step up gives 5.75 and is refused, and from 0.5 a
		// step down gives 0.25 and is refused, matching the key limits.
		if(panel.getZoom() + zoomChange < 5.75 && panel.getZoom() + zoomChange > 0.25 )
		{
			Dimension canvasSize = panel.getGraphicsToolkit().getBounds();
			int mapWidthOld = canvasSize.width() / panel.scaleCoord(1);
			int mapHeightOld = canvasSize.height() / panel.scaleCoord(1);
			panel.setZoom(panel.getZoom() + zoomChange);
			int mapWidthNew = canvasSize.width() / panel.scaleCoord(1);
			int mapHeightNew = canvasSize.height() / panel.scaleCoord(1);
			// The shift is scaled by where the cursor sits across the canvas, e.g. 30 to 20 holes
			// with the cursor at 150 of 600 gives -(10)*150/600 = -2 after integer truncation.
			panel.getMap().moveAllComponents(-(mapWidthOld-mapWidthNew)*lastPosition.x/canvasSize.width(), -(mapHeightOld-mapHeightNew)*lastPosition.y/canvasSize.height());
		}
		// Redraws even when the zoom change was refused.
		panel.getGraphicsToolkit().updateUI();
	}

	/**
	* Performs zooming out with keyboard
	*/
	private void zoomOut()
	{
		// Stops at 0.5: from 0.75 one more step reaches 0.5, after which the test fails.
		if (panel.getZoom() > 0.5)
		{
			Dimension canvasSize = panel.getGraphicsToolkit().getBounds();
			int mapWidthOld = canvasSize.width() / panel.scaleCoord(1);
			int mapHeightOld = canvasSize.height() / panel.scaleCoord(1);
			panel.setZoom(panel.getZoom() - 0.25);
			int mapWidthNew = canvasSize.width() / panel.scaleCoord(1);
			int mapHeightNew = canvasSize.height() / panel.scaleCoord(1);
			panel.getMap().moveAllComponents(-(mapWidthOld-mapWidthNew)/2, -(mapHeightOld-mapHeightNew)/2);
			panel.getGraphicsToolkit().updateUI();
		}
	}

	/**
	* Performs zooming in, similar to zoomOut()
	*/
	private void zoomIn()
	{
		// Stops at 5.5, the same top as wheel zooming.
		if (panel.getZoom() < 5.5)
		{
			Dimension canvasSize = panel.getGraphicsToolkit().getBounds();
			int mapWidthOld = canvasSize.width() / panel.scaleCoord(1);
			int mapHeightOld = canvasSize.height() / panel.scaleCoord(1);
			panel.setZoom(panel.getZoom() + 0.25);
			int mapWidthNew = canvasSize.width() / panel.scaleCoord(1);
			int mapHeightNew = canvasSize.height() / panel.scaleCoord(1);
			// Same centring shift as zoomOut; zooming in shows fewer holes, so the difference is
			// positive and the map moves left and up.
			panel.getMap().moveAllComponents(-(mapWidthOld-mapWidthNew)/2, -(mapHeightOld-mapHeightNew)/2);
			panel.getGraphicsToolkit().updateUI();
		}
	}
}
