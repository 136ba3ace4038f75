package data;

/**
 * Data structure to hold a colour by its red, green and blue parts.
 *
 */
public class Color {

    private int red;
    private int green;
    private int blue;


    /**
     * Constructs a colour from its parts, each from 0 to 255.
     */
    public Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }


    /** Returns the red part. */
    public int getRed() { return red; }


    /** Returns the green part. */
    public int getGreen() { return green; }


    /** Returns the blue part. */
    public int getBlue() { return blue; }

}
