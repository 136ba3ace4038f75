package handlers;

import data.Color;
import data.Dimension;

import editor.GraphicsToolkit;
import editor.StripPanel;

import events.Event;

/**
 * Draws the background and the grid of holes
 *
 */
public class DrawBackgroundHandler extends Handler {

    /**
     * The colours of the background and the grid dots on the canvas
     */
    private Color BG = new Color(200, 200, 255);
    private Color DOT = new Color(50, 50, 150);
    /**
     * The Event that will route to this Handler when a draw call occurs
     */
    private Event drawEvent = new Event(Event.TYPE_DRAW, (byte) 0, Event.MOD_NONE, null, null, null);

    /**
     * Constructs a DrawBackgroundHandler.
     * Upon construction, the Handler adds itself to the router and waits for a draw call
     *
     * @param panel The controlling StripPanel
     */
    public DrawBackgroundHandler(StripPanel panel) {
        super(panel);
        // This shares its draw key with the track and component handlers. Because it fills the
        // whole area, it must be registered before them, since handlers run in registration order.
        panel.getRouter().addMapping(drawEvent, this);
    }

    @Override
    public void handle(Event event) {
        // This handler only takes care of drawing the grid to the screen
        if (event.equals(drawEvent)) {
            GraphicsToolkit graphics = panel.getGraphicsToolkit();
            // The whole visible area is painted, not just the extent of the map.
            Dimension size = graphics.getBounds();
            // First, draw the background
            graphics.setColor(BG);
            graphics.fillRect(0, 0, size.width(), size.height());

            // Now draw one dot per hole across the visible area
            graphics.setColor(DOT);
            // The <= adds one column for a partly visible edge; a width of 400 with scaleCoord(1)
            // = 20 gives 21 columns.
            for (int x = 0; x <= size.width() / panel.scaleCoord(1); x++) {
                // Dot size rounds the zoom to the nearest pixel, e.g. a zoom of 2.6 gives 3-pixel
                // dots.
                for (int y = 0; y <= size.height() / panel.scaleCoord(1); y++) {
                    // Draw a dot
                    graphics.fillRect(panel.scaleCoord(x + 0.25), panel.scaleCoord(y + 0.25), (int) (panel.getZoom() + 0.5), (int) (panel.getZoom() + 0.5));
                }
            }
        }
    }
}
