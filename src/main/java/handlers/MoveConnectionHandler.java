/*
 * Lets the user drag single connection points of DynamicConnectable components to other holes
 * while shift is held. The constructor registers six event templates with the panel's router, and
 * handle picks a branch by which template the incoming event equals. The shift flag gates all
 * mouse branches: shift press turns it on, shift release turns it off and drops any held point. A
 * mouse press picks a connection point in the clicked hole into moveCon, mouse moves write the new
 * hole into that Point's x and y, and release clears it; draw paints the highlight and the
 * held-point marker.
 */
package handlers;

import components.Component;
import components.DynamicConnectable;

import data.Color;
import data.Point;

import editor.StripPanel;

import events.Event;

import java.util.Iterator;

/**
 * Moves the connection points of Dynamic Connectables. While shift is held,
 * the Dynamic Connectables are highlighted, and a connection point can be
 * dragged to another hole.
 */

public class MoveConnectionHandler extends Handler
{
  /**
   * True between a matching shift press and shift release; every mouse branch below also requires
   * it.
   */
  private boolean shift = false;
  private Color DYNCON = new Color(100,100,0),
                MOVEDC = new Color(254,254,254);
  /**
   * moveCon is the held connection point, or null when none is held; it is the very Point object
   * found in the array from getConnectionPoints.
   */
  private Point moveCon = null,wireSecond = null,wireSecondMoved = null;
  
  /**
   * The mouse templates carry MOD_SHIFT, so they differ from the plain mouse templates other
   * handlers register.
   */
  private Event shiftPressed 
  	= new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_NONE, Event.MOD_SHIFT, null, null, null),
               shiftReleased 
  	= new Event(Event.TYPE_BUTTONRELEASED, Event.BUTTON_NONE, Event.MOD_NONE, null, null, null),
               draw 
  	= new Event(Event.TYPE_DRAW, (byte) 0, Event.MOD_NONE, null, null, null),
  	       mousePressed 
  	= new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_MOUSE1, Event.MOD_SHIFT, null, null, null),
  	       mouseMoved 
  	= new Event(Event.TYPE_MOUSEMOVED, Event.BUTTON_NONE, Event.MOD_SHIFT, null, null, null),
  	       mouseReleased 
  	= new Event(Event.TYPE_BUTTONRELEASED, Event.BUTTON_MOUSE1, Event.MOD_SHIFT, null, null, null);

  /**
   * Constructor of the event handler
   * @param panel
   */
   public MoveConnectionHandler(StripPanel panel)
   {
     super(panel);
     panel.getRouter().addMapping(shiftPressed, this);
     panel.getRouter().addMapping(shiftReleased, this);
     panel.getRouter().addMapping(draw, this);
     panel.getRouter().addMapping(mousePressed, this);
     panel.getRouter().addMapping(mouseMoved, this);
     panel.getRouter().addMapping(mouseReleased, this);
   }


  public void handle(Event e)
  {
    // connection manipulation mode
    if(e.equals(shiftPressed))
	{
      shift = true;
      panel.getGraphicsToolkit().updateUI();
	}
    else if(e.equals(shiftReleased) && shift)
    {
        shift = false;
        // Releasing shift also lets go of a held point, so a later shifted drag starts with a
        // fresh pick.
        if(moveCon != null)
        {
          moveCon=null;
          wireSecond=null;
        }
        panel.getGraphicsToolkit().updateUI();
    } else if(e.equals(draw))
    {
      if(shift)
      {
		//highlight all dynamic connectables
		for(Iterator<Component> it = panel.getMap().iterator(); it.hasNext();)
		{
				Component dc = it.next();
				if(dc instanceof DynamicConnectable)
				{
					// The highlight colour is applied only for this one draw call and reset
					// straight after, so the component's normal drawing keeps its default colour.
					dc.setColor(DYNCON);
					dc.draw(panel);
					dc.resetColor();
					}
		}
                
      }

      if(moveCon!=null)
      {
        panel.getGraphicsToolkit().setColor(MOVEDC);
        // Marker diameter rounds zoom*3, e.g. zoom 1.5 gives (int)(4.5+0.5) = 5; the hole centre
        // is offset by 4.25*zoom and half the diameter is subtracted to centre the oval.
        int CMTHICKNESS = (int)(panel.getZoom()*3+0.5);
        panel.getGraphicsToolkit().fillOval
        ((int)  (moveCon.x*panel.scaleCoord(1)                   // position of the 
             	+4.25*panel.getZoom() + 0.5) - CMTHICKNESS/2,    // moved connection
         (int)  (moveCon.y*panel.scaleCoord(1)                   // point
                +4.25*panel.getZoom() + 0.5) - CMTHICKNESS/2,
         CMTHICKNESS,                                            // size relative  
         CMTHICKNESS );                                          // to zoom
      }
    } else if(e.equals(mousePressed) && shift)
    {
        Point clickPos = e.getPosition();                         // get click pos 
        Point cp = panel.getHoleCoordinates(clickPos);  // get hole with that
        // Scans only the components in the clicked hole; the first connection point equal to the
        // hole is taken and the early return ends the search.
        for(Component dc: panel.getMap().getComponents(cp)) // components of that hole
          if(dc instanceof DynamicConnectable)
          {                                                 // a connection point
            Point p[] = ((DynamicConnectable)dc).           // in this hole is
                        getConnectionPoints();              // picked up
            int j = 0;
            for(j = 0; j < p.length; j++)
              if(p[j].equals(cp))
              {
                moveCon = p[j];
                panel.getGraphicsToolkit().updateUI();
                return;
              }
          }
    } else if(e.equals(mouseMoved) && shift)
    {
        if(moveCon != null)               // moving a connection point
        {
          Point clickPos = e.getPosition();             
          Point cp = panel.getHoleCoordinates(clickPos);
          // Fields change and a redraw happens only when the cursor enters a different hole, not
          // on every pixel of motion.
          if(!cp.equals(moveCon))         // moved to a new hole?
          {
            moveCon.x = cp.x;
            moveCon.y = cp.y;
            if(wireSecond!=null)          // attached wire?
            {
              if(cp.y-wireSecond.y == 0)     // same row as the wire's other end?
              {
                wireSecondMoved.x = wireSecond.x;
              }
              else
              {
                wireSecondMoved.x = cp.x;
                wireSecondMoved.y = wireSecond.y;
              }
            }
            panel.getGraphicsToolkit().updateUI();
          }
        }
    }else if(e.equals(mouseReleased) && shift && moveCon != null)
    {
          // Releasing the mouse keeps the point where it was last moved to and only ends the drag.
          moveCon=null;
          wireSecond=null;
          panel.getGraphicsToolkit().updateUI();
    }
  }
}
