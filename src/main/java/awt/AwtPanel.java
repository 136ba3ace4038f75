package awt;

import data.Point;
import data.StripMap;

import editor.GraphicsToolkit;
import editor.StripPanel;
import editor.Window;

import events.EventRouter;

import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Swing surface that shows the board. The handlers do all the drawing
 * through the panel's AwtToolkit when the panel routes a draw Event.
 */
public class AwtPanel extends JPanel implements StripPanel {
    private static final long serialVersionUID = 4512087329517396127L;
    private EventRouter router;
    private Window editor;
    private StripMap map;
    private double zoom = 1.5;
    private AwtToolkit toolkit = new AwtToolkit(this);

    public AwtPanel() {
        setFocusable(true);
    }

    public void setRouter(EventRouter router) {
        this.router = router;
    }

    public EventRouter getRouter() {
        return router;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public double getZoom() {
        return zoom;
    }

    public Window getEditor() {
        return editor;
    }

    public void setEditor(Window editor) {
        this.editor = editor;
    }

    public StripMap getMap() {
        return map;
    }

    public void setMap(StripMap map) {
        this.map = map;
    }

    /**
     * Each hole owns the square from half a pitch before it to half a pitch
     * after it, on both axes.
     */
    public Point getHoleCoordinates(Point position) {
        return new Point((int) Math.floor(toHoles(position.x) + 0.5), (int) Math.floor(toHoles(position.y) + 0.5));
    }

    /**
     * The half of a hole's square after its coordinate is on the hole, the
     * half before it lies between this hole and the one before.
     */
    public int getAreaType(Point position) {
        Point hole = getHoleCoordinates(position);
        boolean onX = toHoles(position.x) >= hole.x;
        boolean onY = toHoles(position.y) >= hole.y;
        if (onX && onY) {
            return AREA_HOLE;
        } else if (onY) {
            return AREA_CUT;
        } else if (onX) {
            return AREA_BRIDGE;
        }
        return AREA_SELECT;
    }

    private double toHoles(int pixels) {
        return pixels / (EXPAND * zoom);
    }

    public int scaleCoord(double value) {
        return (int) (value * EXPAND * zoom);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        ((AwtToolkit) getGraphicsToolkit()).paint(g);
    }

    /**
     * Properties come in triples of name, value and type, where the type is
     * int, string or variant:Name0:Name1:... Only the values are returned.
     */
    public String[] getUserInputFromWindow(String title, String[] properties) {
        JPanel form = new JPanel(new GridLayout(0, 2));
        JComponent[] fields = new JComponent[properties.length / 3];
        for (int i = 0; i < fields.length; i++) {
            String value = properties[i * 3 + 1];
            String type = properties[i * 3 + 2];
            if (type.startsWith("variant:")) {
                JComboBox<String> choice = new JComboBox<String>(type.substring(8).split(":"));
                choice.setSelectedIndex(Integer.parseInt(value));
                fields[i] = choice;
            } else {
                fields[i] = new JTextField(value, 12);
            }
            form.add(new JLabel(properties[i * 3]));
            form.add(fields[i]);
        }
        if (JOptionPane.showConfirmDialog(this, form, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return null;
        }
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] instanceof JComboBox) {
                values[i] = Integer.toString(((JComboBox<?>) fields[i]).getSelectedIndex());
            } else {
                values[i] = ((JTextField) fields[i]).getText();
            }
        }
        return values;
    }

    public boolean getYesNoConfirmation(String title, String message) {
        return JOptionPane.showConfirmDialog(this, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public void showMessage(String message) {
        JOptionPane.showMessageDialog(this, message);
    }

    public GraphicsToolkit getGraphicsToolkit() {
        return toolkit;
    }
}
