package editor;

/**
 * Defines a larger container for a GraphicsToolkit, a StripPanel and menus.
 */
public interface Window {

    /**
     * Closes the Window
     */
    public void closeWindow();

    /**
     * Sets the map name shown by the window, usually used when loading or
     * saving files
     *
     * @param title The name of the map
     */
    public void setMapName(String title);
}
