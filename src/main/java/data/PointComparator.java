package data;

import java.util.Comparator;

/**
 * Orders points by their y value, then by their x value.
 *
 */
public class PointComparator implements Comparator<Point> {

    /**
     * Orders points row by row: (5,1) comes before (0,2) because y is compared first. The result
     * is 0 only when both coordinates match.
     */
    @Override
    public int compare(Point p1, Point p2) {

        // Compare y values
        if (p1.y>p2.y) { return 1; }
        else if (p1.y<p2.y) { return -1; }

        // Compare x values if points lie on same line
        else if ((p1.y==p2.y)&&(p1.x>p2.x)) { return 1; }
        else if ((p1.y==p2.y)&&(p1.x<p2.x)) { return -1; }

        // Same point
        else { return 0; }
    }

}
