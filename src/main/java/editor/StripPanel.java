package editor;

import data.Point;
import data.StripMap;

import events.EventRouter;

/**
 * Defines the methods that a class should implement in order to provide a
 * container to view and edit the map represented by a StripMap. StripPanel is
 * generic and the details of drawing, Events and map sizing are decided by the
 * implementation
 *
 */
public interface StripPanel {

    /**
     * These constants are shared by all implementations and handlers. The AREA_ values are the
     * only results getAreaType should give, and handlers compare them with ==;
     * BridgesCutsTogglingHandler acts only on AREA_BRIDGE and AREA_CUT. A zoom below 1 matters
     * because DrawBackgroundHandler divides by scaleCoord(1), which must not come out as 0.
     */
    public static final int EXPAND = 16;
    /**
     * An area type that represents a hole on the stripboard
     */
    public static final int AREA_HOLE = 0;
    /**
     * An area type that represents a general editing area. Most interactions
     * will occur in this area
     */
    public static final int AREA_SELECT = 1;
    /**
     * An area type that represents an area where tracks may be cut
     */
    public static final int AREA_CUT = 2;
    /**
     * An area type that represents an area where bridges may be added
     */
    public static final int AREA_BRIDGE = 3;

    /**
     * Sets the router that should be used to add listeners to and push Events
     * through to those listeners
     *
     * @param router the router to set
     */
    public void setRouter(EventRouter router);

    /**
     * Gets the current instance of EventRouter used by this StripPanel
     *
     * @return the current instance of EventRouter used by this StripPanel
     */
    public EventRouter getRouter();

    /**
     * Sets the relative measure of pixels to display which represents one unit
     * of space on a stripboard A value of 1 should represent 1 pixel. The value
     * SHOULD NOT be below 1
     *
     * @param zoom The zoom amount
     */
    public void setZoom(double zoom);

    /**
     * Gets the zoom level. @see setZoom(double) The value SHOULD NOT be below 1
     *
     * @return The zoom level
     */
    public double getZoom();

    /**
     * Gets the Window that this StripPanel is attached to
     *
     * @return The attached Window
     */
    public Window getEditor();

    /**
     * Sets the Window that this StripPanel is attached to and allows this
     * StripPanel to communicate with it
     *
     * @param editor The editor to attach
     */
    public void setEditor(Window editor);

    /**
     * Gets the current StripMap that is attached to this StripPanel
     *
     * @return The current StripMap
     */
    public StripMap getMap();

    /**
     * Sets the current map for this StripPanel to draw and interact with
     *
     * @param map The map to set
     */
    public void setMap(StripMap map);

    /**
     * Calculates the map coordinates of the hole at the given screen position.
     * Coordinates are measured with the distance between holes = 1
     *
     * @param position the screen Point to calculate coordinates from
     * @return the correct coordinates relative to the StripMap
     */
    public Point getHoleCoordinates(Point position);

    /**
     * Calculates the type of stripboard area at the given screen position.
     *
     * @param position the screen Point in which to calculate stripboard area
     * type
     * @return Either AREA_HOLE, AREA_SELECT, AREA_CUT or AREA_BRIDGE
     */
    public int getAreaType(Point position);

    /**
     * Scales the given map value to a screen value according to the zoom
     *
     * @param value The value to scale
     * @return The actual scaled value
     */
    public int scaleCoord(double value);

    /**
     * Shows input windows/dialogs to the user
     *
     * @param title The title of the window
     * @param properties A set of properties for the user to edit
     * @return The set of properties edited by the user. This may be the same
     * set or one with changed attributes. Null is returned if the operation was
     * cancelled
     */
    public String[] getUserInputFromWindow(String title, String[] properties);

    /**
     * Shows a yes/no option window and allows the user to decide
     *
     * @param title The title of the window
     * @param message The message to be shown
     * @return true if the user selected yes
     */
    public boolean getYesNoConfirmation(String title, String message);

    /**
     * Shows a popup message
     *
     * @param message The message to show
     */
    public void showMessage(String message);

    /**
     * @return The GraphicsToolkit object which controls the graphical
     * operations for this StripPanel
     */
    public GraphicsToolkit getGraphicsToolkit();
}
