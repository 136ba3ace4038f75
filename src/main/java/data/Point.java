package data;

/**
 * Data structure to hold a position, on the board or on the screen.
 *
 */
public class Point {

    /** Horizontal coordinate */
    public int x;
    /** Vertical coordinate */
    public int y;


    /**
     * Constructs the origin.
     */
    public Point() {
        this(0, 0);
    }


    /**
     * Constructs a point from coordinates.
     */
    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }


    /**
     * Constructs a point by copying another.
     */
    public Point(Point p) {
        this(p.x, p.y);
    }


    /**
     * Returns a copy of the point.
     */
    public Point copy() { return new Point(this); }


    /** Two points are equal when both coordinates are. */
    public boolean equals(Object object) {
        if (object instanceof Point) {
            Point p = (Point) object;
            return p.x == x && p.y == y;
        }
        return false;
    }


    /** Creates a hashCode matching equals. */
    public int hashCode() {
        return 31 * x + y;
    }

}
