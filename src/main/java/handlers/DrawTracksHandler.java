package handlers;

import components.Component;
import components.Cut;
import components.HoleCut;

import data.Color;
import data.Point;
import data.PointComparator;

import editor.GraphicsToolkit;
import editor.StripPanel;

import events.Event;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Draws the tracks between component connections
 *
 */
public class DrawTracksHandler extends Handler {

    /**
     * The colour of the tracks connecting components on the canvas
     */
    private Color TRACK = new Color(100, 100, 100);
    /**
     * The Event that will route to this Handler when a draw call occurs
     */
    private Event drawEvent = new Event(Event.TYPE_DRAW, (byte) 0, Event.MOD_NONE, null, null, null);

    /**
     * Constructs a DrawTracksHandler. Upon construction, the Handler adds
     * itself to the router and waits for a draw call
     *
     * @param panel The controlling StripPanel
     */
    public DrawTracksHandler(StripPanel panel) {
        super(panel);
        panel.getRouter().addMapping(drawEvent, this);
    }

    /*
     * Returns true if there is a cut between the two points, based on a sorted list of cut positions
     */
    private boolean cutBetween(LinkedList<Point> cut_list, Point a, Point b) {
        // This requires cut_list to be sorted by row ascending, the same way as the points, for
        // the early exit to be valid. Both a and b are on the same row with a.x <= b.x.
        for (Point cut_point : cut_list) {
            // Once the list has passed a's row, no later cut can be on it.
            if (cut_point.y > a.y) {
                return false;
            } else if (cut_point.y == a.y && cut_point.x > a.x && cut_point.x <= b.x) {
                return true;
            }
        }
        return false;
    }

    /*
     * Returns true if there is a hole cut between the two specified holes, based on a sorted list
     */
    private boolean holeCutBetween(LinkedList<Point> hole_cut_list, Point a, Point b) {
        for (Point cut_point : hole_cut_list) {
            if (cut_point.y > a.y) {
                return false;
            } else if (cut_point.y == a.y && cut_point.x >= a.x && cut_point.x <= b.x) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handle(Event event) {
        // First, collect the connection points, cuts and hole cuts of the map
        LinkedList<Point> connect_points = new LinkedList<Point>();
        LinkedList<Point> cuts = new LinkedList<Point>();
        LinkedList<Point> hole_cuts = new LinkedList<Point>();

        PointComparator comp = new PointComparator();
        Iterator<Component> itr = panel.getMap().iterator();
        GraphicsToolkit graphics = panel.getGraphicsToolkit();

        while (itr.hasNext()) {
            Component component = itr.next();
            // Connection points from every component are pooled, so tracks join pins of different
            // components on the same row.
            connect_points.addAll(component.getConnections());
            if (component instanceof Cut) {
                cuts.add(component.getPosition());
            } else if (component instanceof HoleCut) {

                hole_cuts.add(component.getPosition());
            }
        }
        /*
         * Sort the points in the order given by the comparator class so that
         * neighbouring points on the same row follow each other. The cut
         * lists are sorted the same way so they can be scanned until a point
         * below the current row is reached.
         */
        Collections.sort(connect_points, comp);
        // The cut lists must use the same comparator as the points, because the scan helpers stop
        // at the first later row.
        Collections.sort(cuts, comp);
        Collections.sort(hole_cuts, comp);
        // Finally, draw the lines
        Iterator<Point> scanitr = connect_points.iterator();
        if (scanitr.hasNext()) {
            Point last = scanitr.next();
            while (scanitr.hasNext()) {
                // Only neighbours in sorted order are joined, so n points on a row give at most n
                // - 1 segments.
                Point current = scanitr.next();
                // Connect neighbours on the same row unless a cut lies between them
                if (last.y == current.y && !cutBetween(cuts, last, current) && !holeCutBetween(hole_cuts, last, current)) {
                    // This is a line
                    graphics.setColor(TRACK);
                    // The 0.27 offset puts the line next to the dots that DrawBackgroundHandler
                    // draws at hole + 0.25.
                    graphics.drawLine(panel.scaleCoord(last.x + 0.27), panel.scaleCoord(last.y + 0.27),
                            panel.scaleCoord(current.x + 0.27), panel.scaleCoord(current.y + 0.27));
                }
                // The current point becomes the previous one.
                last = current;
            }
        }
    }
}
