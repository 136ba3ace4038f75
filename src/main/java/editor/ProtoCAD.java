package editor;

import awt.AwtWindow;

import events.EventRouter;

/**
 * The main ProtoCAD class.
 *
 */
public class ProtoCAD {

    /**
     * The Application name
     */
    public static final String NAME = "ProtoCAD";
    /**
     * The Application version
     */
    public static final String VERSION = "0.3.1";

    /**
     * Creates the event router and opens the main window
     *
     * @param args command line arguments
     */
    public static void main(String[] args) {
        // The router is created before the window because the window takes it in its constructor.
        // No other reference to it is kept here.
        EventRouter router = new EventRouter();

        new AwtWindow(router);

    }
}
