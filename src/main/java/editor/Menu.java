package editor;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Represents a menu: a titled list of MenuItems and sub menus
 *
 */
public class Menu implements MenuComponent {

    private String title;
    /**
     * The items and sub menus of this Menu, in the order they were added
     */
    private LinkedList<MenuComponent> items = new LinkedList<MenuComponent>();

    /**
     *
     * @param title the title / name to represent this Menu
     */
    public Menu(String title) {
        this.title = title;
    }

    /**
     * Adds an item or a sub menu at the end of this Menu
     *
     * @param item the MenuItem or Menu to add
     */
    public void addItem(MenuComponent item) {
        items.add(item);
    }

    /**
     * @return an iterator over the items and sub menus of this Menu, in order
     */
    public Iterator<MenuComponent> getItemIterator() {
        return items.iterator();
    }

    @Override
    public String getTitle() {
        return title;
    }
}
