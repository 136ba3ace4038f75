package editor;

/**
 * The components which construct menu have a few things in common and thus
 * implement this interface
 *
 */
public interface MenuComponent {

    /**
     * @return the title or name of this MenuComponent for display
     */
    public String getTitle();
}
