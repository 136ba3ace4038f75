package editor;

/**
 * Represents a clickable item in a menu
 *
 */
public class MenuItem implements MenuComponent {

    private String title;
    /**
     * The source that will receive the Event if this item is clicked
     */
    private Object source;

    /**
     *
     * @param title the title / name to represent this MenuItem
     * @param source the source that will receive the Event if this item is
     * clicked
     */
    public MenuItem(String title, Object source) {
        this.title = title;
        // Handlers tell their own items apart by this object. CreateComponentHandler compares it
        // by identity with itself, and EditComponentHandler checks that it is a Component.
        this.source = source;
    }

    /**
     * Gets the source that will receive this Event when the MenuItem is clicked
     * Note that the StripPanel must route this Event to the source
     *
     * @return the source that will receive the Event if this item is clicked
     */
    public Object getSource() {
        return source;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
