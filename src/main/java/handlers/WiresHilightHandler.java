/*
 * Highlights the connected network under the mouse once the mouse has rested for a second. Each
 * mouse move clears any shown highlight and restarts a one-second timer task. When the task fires
 * it sets check and asks for a repaint. The next draw event then floods out from the hovered hole:
 * along rows to connection points not cut off, and through plain wires and bridges to their far
 * ends. It draws white lines along the rows and recolors the found components white.
 */
package handlers;

import components.Bridge;
import components.Component;
import components.Cut;
import components.HoleCut;

import data.Color;
import data.Point;

import editor.GraphicsToolkit;
import editor.StripPanel;

import events.Event;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import wires.Wire;

public class WiresHilightHandler extends Handler {
    private Event mouseMove= new Event(Event.TYPE_MOUSEMOVED,Event.BUTTON_NONE,Event.MOD_NONE,null,null,null);
    private Event draw=new Event(Event.TYPE_DRAW,(byte)0,Event.MOD_NONE,null,null,null);
    /**
     * Frontier of points still to expand; traverseList consumes and refills it, and handle calls
     * traverseList until it is empty.
     */
    private LinkedList <Point> newPoints=new LinkedList<Point>();
    private LinkedList <Component> list=new LinkedList <Component> ();
    private LinkedList <Point> cuts,holeCuts;
    private Point chPoint=new Point();
    private Timer timer=null;
    /**
     * Set by the timer task after the rest delay; while true, draw events show the highlight and
     * the next mouse move clears it.
     */
    private boolean check=false;
    private HilightTask ht=null;

    public WiresHilightHandler (StripPanel panel) {
        super(panel);
        panel.getRouter().addMapping(mouseMove,this);
        panel.getRouter().addMapping(draw,this);
    }

    /**
     * Collects, skipping points already collected, every connection point of every map component
     * that lies in the same row as c.
     */
    private LinkedList <Point> getAllHorizontal (Point c) {
        LinkedList <Component> list=panel.getMap().getList();
        LinkedList <Point> result=new LinkedList <Point>();

        for (int i=0; i<list.size(); i++) {
            LinkedList <Point> cons=list.get(i).getConnections();

            for (int j=0; j<cons.size(); j++) {
                if (cons.get(j).y==c.y && !result.contains(cons.get(j)))
                    result.add(cons.get(j));
            }
        }

        return result;
    }

    private void traverseList (GraphicsToolkit gt) {
        // Only points present on entry are expanded along their row; points appended below still
        // feed the component search after this loop.
        int size=newPoints.size();

        for (int i=0; i<size; i++) {
            Point p=newPoints.get(i);
            LinkedList <Point> list=getAllHorizontal(p);

            // The while re-tests index j after each removal, because the next element slides into
            // that slot.
            for (int j=0; j<list.size(); j++)
                while (list.size()>j && (cutBetween(p,list.get(j)) || holeCutBetween(p,list.get(j))))
                    list.remove(j);

            for (int j=0; j<list.size(); j++) {
                gt.setColor(new Color(255,255,255));
                gt.drawLine(panel.scaleCoord(p.x+0.27),
                            panel.scaleCoord(p.y+0.27),
                            panel.scaleCoord(list.get(j).x+0.27),
                            panel.scaleCoord(list.get(j).y+0.27));
                if (!newPoints.contains(list.get(j)))
                    newPoints.add(list.get(j));
            }
        }

        // The local list above is out of scope here, so list now means the field of already
        // highlighted components, which stops a component being taken twice.
        LinkedList <Component> swap=new LinkedList <Component> ();

        for (int i=0; i<newPoints.size(); i++) {
            LinkedList <Component> all=panel.getMap().getComponents(newPoints.get(i));

            for (int j=0; j<all.size(); j++) {
                Component c=all.get(j);

                if (!list.contains(c) && ((c instanceof Wire && c.getVariant()==Wire.WIRE_WIRE) || c instanceof Bridge)) {
                    list.add(c);
                    swap.add(c);
                }
            }
        }

        newPoints.clear();

        // The next frontier is only the endpoints of newly found components, so when none turn up
        // it is empty and the loop in handle stops.
        for (int i=0; i<swap.size(); i++) {
            newPoints.addAll(swap.get(i).getConnections());
        }
    }

    private boolean holeCutBetween (Point old,Point nPoint) {
        if (old.x>nPoint.x) {
            Point swap=old;
            old=nPoint;
            nPoint=swap;
        }

        for (Point p:holeCuts)
            if (p.y==old.y && p.x>=old.x && p.x<= nPoint.x)
                return true;

        return false;
    }

    /**
     * Unlike holeCutBetween, the left end is excluded: from (2,5) to (6,5), a cut at (2,5) does
     * not block but one at (6,5) does.
     */
    private boolean cutBetween (Point old,Point nPoint) {
        if (old.x>nPoint.x) {
            Point swap=old;
            old=nPoint;
            nPoint=swap;
        }

        for (Point p:cuts)
            if (p.y==old.y && p.x>old.x && p.x<=nPoint.x)
                return true;

        return false;
    }

    @Override
    public void handle (Event e) {
        if (e.equals(mouseMove)) {
            if (check) {
                check=false;

                for (int i=0; i<list.size(); i++) {
                    if (panel.getMap().getList().contains(list.get(i)))
                        list.get(i).resetColor();
                }

                list.clear();
                panel.getGraphicsToolkit().updateUI();
            }

            if (timer==null)
                timer=new Timer();

            // Cancelling the pending task before scheduling a new one makes the highlight wait for
            // a full second without movement.
            if (ht==null)
                ht=new HilightTask();
            else {
                ht.cancel();
                ht=new HilightTask();
            }

            timer.schedule(ht,1000);
            Point p=panel.getHoleCoordinates(e.getPosition());
            chPoint.x=p.x;
            chPoint.y=p.y;
        } else if (e.equals(draw)) {
            if (check && panel.getMap().getComponents(chPoint).size()>0) {
                cuts=new LinkedList <Point>();
                holeCuts=new LinkedList <Point>();
                LinkedList <Component> all=panel.getMap().getList();

                for (int i=0; i<all.size(); i++)
                    if (all.get(i) instanceof Cut) {
                        cuts.add(all.get(i).getPosition());
                    } else if (all.get(i) instanceof HoleCut)
                        holeCuts.add(all.get(i).getPosition());

                newPoints.clear();
                newPoints.add(chPoint);

                for (int i=0; i<list.size(); i++)
                    list.get(i).resetColor();

                list.clear();

                while (newPoints.size()>0)
                    traverseList(panel.getGraphicsToolkit());

                for (int i=0; i<list.size(); i++) {
                    list.get(i).setColor(new Color(255,255,255));
                    list.get(i).draw(panel);
                }
            }
        }
    }

    /**
     * Runs on the timer's thread and only flags the rest and requests a repaint, leaving the
     * search to the draw event.
     */
    private class HilightTask extends TimerTask {
        @Override
        public void run () {
            check=true;
            panel.getGraphicsToolkit().updateUI();
        }
    }
}
