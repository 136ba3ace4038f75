package editor;

import components.Component;

import data.Color;
import data.Dimension;
import data.FormatInterface;
import data.Point;

import java.io.File;
import java.util.LinkedList;

/**
 * Defines the drawing and dialog operations that a drawing surface must
 * implement.
 *
 */
public abstract class GraphicsToolkit {

    /**
     * Subclasses draw for this panel and read its zoom and map through it; the panel hands the
     * toolkit back out through StripPanel.getGraphicsToolkit, so the two normally refer to each
     * other.
     */
    protected StripPanel panel;

    /**
     * Constructs a GraphicsToolkit for the given StripPanel
     *
     * @param panel The panel this toolkit draws for
     */
    public GraphicsToolkit(StripPanel panel) {
        // The panel is stored as given and not checked for null. Every drawing and dialog method
        // in a subclass depends on it being set here.
        this.panel = panel;
    }

    /**
     * Draws an image from the location into the given area
     *
     * @param location The location of the image. This may be a local path or a
     * URL
     * @param area The area the image should be drawn to
     * @return true if the image was successfully drawn. false if the image does
     * not exist or could not be drawn
     */
    public abstract boolean drawImage(String location, Dimension area);

    /**
     * Sets the color of the graphics pen
     *
     * @param color
     */
    public abstract void setColor(Color color);

    /**
     * Fills a rectangle with the current color
     *
     * @param x The leftmost edge of the rectangle
     * @param y The topmost edge of the rectangle
     * @param width The width of the rectangle
     * @param height The height of the rectangle
     */
    public abstract void fillRect(int x, int y, int width, int height);

    /**
     * Draws the outline of a rectangle with the current color
     *
     * @param x The leftmost edge of the rectangle
     * @param y The topmost edge of the rectangle
     * @param width The width of the rectangle
     * @param height The height of the rectangle
     */
    public abstract void drawRect(int x, int y, int width, int height);

    /**
     * Draws a line
     *
     * @param x1 X position of point 1
     * @param y1 Y position of point 1
     * @param x2 X position of point 2
     * @param y2 Y position of point 2
     */
    public abstract void drawLine(int x1, int y1, int x2, int y2);

    /**
     * Fills an oval
     *
     * @param x The leftmost edge of the oval
     * @param y The topmost edge of the oval
     * @param width The width of the oval
     * @param height The height of the oval
     */
    public abstract void fillOval(int x, int y, int width, int height);

    /**
     * Draws a string of text
     *
     * @param x The leftmost edge of the text
     * @param y The topmost edge of the text
     * @param text The text
     * @param variant Where the text lies from its origin, one of
     * Text.TEXT_BOTTOMRIGHT to Text.TEXT_TOPRIGHT
     * @param size The font size
     */
    public abstract void drawString(int x, int y, String text, int variant, int size);

    /**
     * Fills a Polygon with the current color
     *
     * @param points The corner points of the polygon.
     */
    public abstract void fillPolygon(LinkedList<Point> points);

    /**
     * Draws an arc Note that the angle starts at the 3 o clock position
     * (Imagine the arc being drawn in the 4th quadrant of an x,y axis)
     *
     * @param x The leftmost edge of the arc
     * @param y The topmost edge of the arc
     * @param width The width of the arc
     * @param height The height of the arc
     * @param angle Arc start angle in degrees
     * @param sweep Arc sweep angle in degrees.
     */
    public abstract void drawArc(int x, int y, int width, int height, int angle, int sweep);

    /**
     * Updates the UI by repainting
     */
    public abstract void updateUI();

    /**
     * Gets the current bounds of this GraphicsToolkit
     *
     * @return A Dimension object with the bounds
     */
    public abstract Dimension getBounds();

    /**
     * Shows a popup menu in response to user input
     *
     * @param menu The menu to show
     * @param position The location to show the menu at
     */
    public abstract void showMenu(Menu menu, Point position);

    /**
     * Shows a URL in a default internet browser
     *
     * @param url The URL to show
     */
    public abstract void showBrowser(String url);

    /**
     * Displays a user print dialog to print the current StripMap
     */
    public abstract void print();

    /**
     * Opens a file dialog and optionally loads a StripMap into the editor
     *
     * @param formats A list of FormatInterfaces from which the file can be
     * loaded. If there is only one interface, the file dialog will not show
     * format selection options
     * @return The file that was opened or null if the operation was cancelled
     */
    public abstract File openFile(LinkedList<FormatInterface> formats);

    /**
     * Opens a file dialog and optionally saves the StripMap to file
     *
     * @param formats A list of FormatInterfaces from which the file can be
     * saved. If there is only one interface, the file dialog will not show
     * format selection options
     * @return The file that was saved to
     */
    public abstract File saveAsMap(LinkedList<FormatInterface> formats);

    /**
     * Opens a file dialog and imports a strip map
     *
     * @return true if the map was replaced by the imported one
     */
    public abstract boolean importStripMap();

    /**
     * Draws a connection line between two Points
     *
     * @param a Point A
     * @param b Point B
     */
    public abstract void drawLine(Point a, Point b);

    /**
     * Opens a file dialog and saves a selection of components to file
     *
     * @param formats A list of FormatInterfaces from which the file can be
     * saved. If there is only one interface, the file dialog will not show
     * format selection options
     * @param selection The components to save
     */
    public abstract void saveSelectionAsMap(LinkedList<FormatInterface> formats, LinkedList<Component> selection);

    /**
     * Opens a file dialog and loads a selection of components from file
     *
     * @param formats A list of FormatInterfaces from which the file can be
     * loaded. If there is only one interface, the file dialog will not show
     * format selection options
     * @return A list of components that were loaded from file
     */
    public abstract LinkedList<Component> loadSelectionFromMap(LinkedList<FormatInterface> formats);
}
