/*
 * Assembles the editor on an AwtPanel whose callbacks store what they are given in package fields
 * and answer from fields the tests set. The constructor creates one EventRouter and shares it
 * between an AwtListener and the panel. It installs a Window that records closing and the map
 * title, gives the panel an empty StripMap, and only then creates the handlers with the panel.
 * Tests then call the helpers, which build AWT events at pixel positions and pass them straight to
 * the listener. The effects show up in the map, in the recorded fields and in image().
 */
package awt;

import data.FormatInterface;
import data.Point;
import data.StripMap;

import editor.GraphicsToolkit;
import editor.Menu;
import editor.Window;

import events.EventRouter;

import handlers.BridgesCutsTogglingHandler;
import handlers.ClickMenuHandler;
import handlers.CreateComponentHandler;
import handlers.DrawBackgroundHandler;
import handlers.DrawComponentsHandler;
import handlers.DrawTracksHandler;
import handlers.EditComponentHandler;
import handlers.EditSelectionsHandler;
import handlers.FileHandler;
import handlers.HelpHandler;
import handlers.MoveComponentHandler;
import handlers.MoveConnectionHandler;
import handlers.PrintingHandler;
import handlers.ViewHandler;
import handlers.WireCreationHandler;
import handlers.WiresHilightHandler;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The editor joined as AwtWindow joins it, on a panel whose dialogs, popups
 * and browser the test answers, with helpers that feed the listener input.
 */
class TestPanel extends AwtPanel {
    private static final long serialVersionUID = 1L;
    /** One hole pitch in pixels at the start zoom of 1.5 */
    static final int PITCH = 24;

    AwtListener listener;
    String mapName;
    boolean closed;
    /**
     * The properties last passed to getUserInputFromWindow; answer is what that call returns, null
     * unless a test sets it.
     */
    String[] shownProperties;
    String[] answer;
    String message;
    /**
     * Replaced on each popup request, so choose(popup, ...) always works on the latest one.
     */
    JPopupMenu popup;
    /**
     * What the file dialog answers with; null makes the dialog return no chooser.
     */
    File chosenFile;
    String browsed;

    private AwtToolkit toolkit = new AwtToolkit(this) {
        public void showMenu(Menu menu, Point position) {
            // The popup is never shown; it only collects the items for choose() to find.
            popup = new JPopupMenu();
            addItems(popup, menu.getItemIterator(), position);
        }

        protected JFileChooser showFileDialog(LinkedList<FormatInterface> formats, boolean save) {
            // No file means no chooser; the tests use this to check that cancelled saves leave
            // files as they were.
            if (chosenFile == null) {
                return null;
            }
            JFileChooser chooser = new JFileChooser();
            // The chooser is never shown; it only carries chosenFile as its selected file.
            chooser.setSelectedFile(chosenFile);
            return chooser;
        }

        public void showBrowser(String url) {
            browsed = url;
        }
    };

    TestPanel() {
        EventRouter router = new EventRouter();
        // The listener routes its input through the same router the panel is given below.
        listener = new AwtListener(this, null, router);
        setRouter(router);
        setEditor(new Window() {
            public void closeWindow() {
                closed = true;
            }

            public void setMapName(String title) {
                mapName = title;
            }
        });
        setMap(new StripMap());

        // Each handler is given the panel after the router, window and map are in place.
        new DrawBackgroundHandler(this);
        new DrawTracksHandler(this);
        new DrawComponentsHandler(this);
        new WireCreationHandler(this);
        new BridgesCutsTogglingHandler(this);
        new FileHandler(this);
        new EditSelectionsHandler(this);
        new CreateComponentHandler(this);
        new ClickMenuHandler(this);
        new EditComponentHandler(this);
        new PrintingHandler(this);
        new ViewHandler(this);
        new MoveComponentHandler(this);
        new MoveConnectionHandler(this);
        new HelpHandler(this);
        new WiresHilightHandler(this);
        // 480 by 360 pixels is 20 by 15 holes at PITCH 24; image() paints at this size.
        setSize(480, 360);
    }

    public GraphicsToolkit getGraphicsToolkit() {
        return toolkit;
    }

    public String[] getUserInputFromWindow(String title, String[] properties) {
        shownProperties = properties;
        return answer;
    }

    public boolean getYesNoConfirmation(String title, String message) {
        // Every yes/no question is answered yes, so actions that ask for confirmation go ahead.
        return true;
    }

    public void showMessage(String message) {
        this.message = message;
    }

    /** The pixel of a position given in holes */
    static int px(double holes) {
        // For example px(2.75) = 66 and px(1.27) = round(30.48) = 30.
        return (int) Math.round(holes * PITCH);
    }

    private MouseEvent mouse(int id, int button, double x, double y, int modifiers) {
        // Built with time 0, one click and no popup trigger; the modifiers carry any held keys.
        return new MouseEvent(this, id, 0, modifiers, px(x), px(y), 1, false, button);
    }

    void press(int button, double x, double y, int modifiers) {
        listener.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, button, x, y, modifiers));
    }

    void release(int button, double x, double y, int modifiers) {
        listener.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, button, x, y, modifiers));
    }

    void move(double x, double y, int modifiers) {
        // Drag events carry NOBUTTON; any held button shows only in the modifiers.
        listener.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, x, y, modifiers));
    }

    /** A left click at the given place, in holes */
    void click(double x, double y) {
        press(MouseEvent.BUTTON1, x, y, 0);
        release(MouseEvent.BUTTON1, x, y, 0);
    }

    /** A left drag between two places, in holes */
    void drag(double x1, double y1, double x2, double y2) {
        press(MouseEvent.BUTTON1, x1, y1, 0);
        move(x2, y2, 0);
        release(MouseEvent.BUTTON1, x2, y2, 0);
    }

    void wheel(int rotation) {
        // Unit scrolling by one unit per notch at pixel (0, 0); rotation gives the notches and
        // their direction.
        listener.mouseWheelMoved(new MouseWheelEvent(this, MouseEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
    }

    void key(int code, int modifiers) {
        listener.keyPressed(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
        // The release keeps every modifier but SHIFT.
        listener.keyReleased(new KeyEvent(this, KeyEvent.KEY_RELEASED, 0,
                modifiers & ~InputEvent.SHIFT_DOWN_MASK, code, KeyEvent.CHAR_UNDEFINED));
    }

    void ctrl(int code) {
        key(code, InputEvent.CTRL_DOWN_MASK);
    }

    /** Chooses the item at the end of the path of titles in the menu bar or popup */
    void choose(JComponent menu, String... path) {
        // A JMenu keeps its items in its popup, so those are read with getMenuComponents; a menu
        // bar or popup menu holds them directly.
        for (Component item : menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents()) {
            // Titles are matched whole, shortcut text included, and the first match wins.
            if (item instanceof JMenuItem && ((JMenuItem) item).getText().equals(path[0])) {
                if (path.length == 1) {
                    // The last title fires an action at the listener with the item as source and
                    // the title as command, as a click on it would.
                    listener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, path[0]));
                } else {
                    String[] rest = new String[path.length - 1];
                    System.arraycopy(path, 1, rest, 0, rest.length);
                    // A submenu is searched with the rest of the path.
                    choose((JComponent) item, rest);
                }
                return;
            }
        }
        // No item at this level has the title.
        throw new AssertionError("No menu item " + path[0]);
    }

    /** The board as the panel paints it */
    BufferedImage image() {
        BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        // Painting into an image gives the board's pixels without a screen.
        paint(g);
        g.dispose();
        return image;
    }
}
