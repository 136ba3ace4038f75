package data;

/**
 * Data structure to hold a rectangle.
 *
 */
public class Dimension {

    /** Minimal x (left) */
    public int x1;
    /** Minimal y (top) */
    public int y1;
    /** Maximal x (right) */
    public int x2;
    /** Maximal y (down) */
    public int y2;


    /**
     * Constructs a rectangle from coordinates.
     */
    public Dimension(int x1, int y1, int x2, int y2) {
        // Corners are stored as given and never swapped, so an x2 below x1 gives a negative
        // width().
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }


    /**
     * Constructs a rectangle by copying another.
     */
    public Dimension(Dimension dim) {
        this.x1 = dim.x1;
        this.y1 = dim.y1;
        this.x2 = dim.x2;
        this.y2 = dim.y2;
    }


    /**
     * Constructs the null rectangle.
     */
    public Dimension() {

        this.x1 = 0;
        this.y1 = 0;
        this.x2 = 0;
        this.y2 = 0;
    }


    /**
     * Constructs a rectangle from two coordinates.
     */
    public Dimension(Point min, Point max) {

        this.x1 = min.x;
        this.y1 = min.y;
        this.x2 = max.x;
        this.y2 = max.y;
    }


    /**
     * Returns the width of the rectangle.
     */
    public int width() { return x2-x1; }


    /**
     * Returns the height of the rectangle.
     */
    public int height() { return y2-y1; }


    /**
     * Returns a copy of the rectangle.
     */
    public Dimension copy() { return new Dimension(this); }


    /**
     * Sets the rectangle's top-left corner to the provided position, keeping its size.
     */
    public void setPosition(Point point) {

        // The size is taken before the corners move. For example, (2,3,7,9) moved to point (10,10)
        // becomes (10,10,15,16).
        int w = width(), h = height();
        x1 = point.x; y1 = point.y;
        x2 = point.x+w; y2 = point.y+h;
    }


    /**
     * Returns the position of the top-left corner of the rectangle.
     */
    public Point getPosition() {

        // A new Point is built on each call, so changing it leaves the rectangle as it is.
        return new Point(x1, y1);
    }


    /** Displays the rectangle. */
    public String toString() {
        return "("+x1+","+y1+","+x2+","+y2+")";
    }

}
