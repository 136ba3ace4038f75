package awt;

import data.Point;

import editor.Window;

import events.Event;
import events.EventRouter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Turns the mouse, keys and menu items of the panel into Events and routes
 * them. Keys carry the last mouse position.
 */
public class AwtListener implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener, ActionListener {
    private EventRouter router;
    private Point mousePoint = new Point();

    /**
     * @param panel The panel to listen to
     * @param window The window that holds the panel and its menu bar
     * @param router The router to route the Events through
     */
    public AwtListener(AwtPanel panel, Window window, EventRouter router) {
        this.router = router;
        panel.addMouseListener(this);
        panel.addMouseMotionListener(this);
        panel.addMouseWheelListener(this);
        panel.addKeyListener(this);
    }

    private void route(byte type, byte value, byte modifiers, Point position, Object data, String message) {
        router.routeEvent(new Event(type, value, modifiers, position, data, message));
    }

    private void routeMouse(byte type, byte value, MouseEvent e, Object data) {
        mousePoint = new Point(e.getX(), e.getY());
        route(type, value, AwtTranslator.getModifiers(e), mousePoint, data, null);
    }

    public void mousePressed(MouseEvent e) {
        routeMouse(Event.TYPE_BUTTONPRESSED, AwtTranslator.getButton(e), e, null);
    }

    public void mouseReleased(MouseEvent e) {
        routeMouse(Event.TYPE_BUTTONRELEASED, AwtTranslator.getButton(e), e, null);
    }

    public void mouseMoved(MouseEvent e) {
        routeMouse(Event.TYPE_MOUSEMOVED, Event.BUTTON_NONE, e, null);
    }

    public void mouseDragged(MouseEvent e) {
        mouseMoved(e);
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        routeMouse(Event.TYPE_MOUSEWHEEL, Event.BUTTON_NONE, e, Integer.valueOf(e.getWheelRotation()));
    }

    public void keyPressed(KeyEvent e) {
        route(Event.TYPE_BUTTONPRESSED, AwtTranslator.getButton(e), AwtTranslator.getModifiers(e), mousePoint, null, null);
    }

    public void keyReleased(KeyEvent e) {
        route(Event.TYPE_BUTTONRELEASED, AwtTranslator.getButton(e), AwtTranslator.getModifiers(e), mousePoint, null, null);
    }

    /**
     * A chosen menu item. Items of a popup carry the point it was opened at,
     * items of the menu bar take the last mouse position.
     */
    public void actionPerformed(ActionEvent e) {
        XMenuItem item = (XMenuItem) e.getSource();
        Point position = (Point) item.getClientProperty(Point.class);
        route(Event.TYPE_MENU, Event.MENU_ACTION, Event.MOD_NONE, position != null ? position : mousePoint,
                item.getSource(), item.getMessage());
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }
}
