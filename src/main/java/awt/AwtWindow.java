/*
 * Swing main window that builds the drawing panel, its input listener and a fixed set of handlers
 * around one event router. It then asks the router for the main menu and installs the result as
 * the menu bar. The panel is wired to the router, the window and a new StripMap before any handler
 * is constructed. All handlers exist before the menu request is routed. Hiding the window becomes
 * program exit, guarded by a discard prompt when the map has unsaved edits.
 */
package awt;

import data.StripMap;

import editor.Menu;
import editor.Window;

import events.Event;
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

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class AwtWindow extends JFrame implements Window {
    private static final long serialVersionUID = -7229534723745339811L;
    private AwtPanel panel;
    private AwtListener listener;
    /**
     * Window-close requests go through the overridden setVisible(false), which either exits or
     * keeps the window open.
     */
    private WindowAdapter windowAdapter = new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
            setVisible(false);
        }
    };

    public AwtWindow(EventRouter router) {
        setMapName(null);
        // Stops Swing from hiding or disposing the frame on its own, so the close button acts only
        // through windowAdapter.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        panel = new AwtPanel();
        listener = new AwtListener(panel, this, router);

        panel.setRouter(router);
        panel.setEditor(this);
        panel.setMap(new StripMap());

        // Each handler receives the panel; none is kept in a field here.
        new DrawBackgroundHandler(panel);
        new DrawTracksHandler(panel);
        new DrawComponentsHandler(panel);
        new WireCreationHandler(panel);
        new BridgesCutsTogglingHandler(panel);
        new FileHandler(panel);
        new EditSelectionsHandler(panel);
        new CreateComponentHandler(panel);
        new ClickMenuHandler(panel);
        new EditComponentHandler(panel);
        new PrintingHandler(panel);
        new ViewHandler(panel);
        new MoveComponentHandler(panel);
        new MoveConnectionHandler(panel);
        new HelpHandler(panel);
        new WiresHilightHandler(panel);

        panel.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));

        // Let the handlers fill in the main menu.
        Menu m = new Menu("");
        panel.getRouter().routeEvent(
                new Event(Event.TYPE_MENU,
                          Event.MENU_GETMAINMENU,
                          Event.MOD_NONE,
                          null,
                          m,
                          null));

        // Assumes the panel's toolkit is an AwtToolkit; any other toolkit makes this cast throw
        // ClassCastException.
        setJMenuBar(((AwtToolkit) panel.getGraphicsToolkit())
                .generateMenuBar(m.getItemIterator()));

        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
        setSize(500, 400);
        setVisible(true);

        addWindowListener(windowAdapter);
    }

    /**
     * Never hides the frame. False ends the process unless the map is edited and the user declines
     * the prompt, in which case nothing changes. True is passed on to JFrame.
     */
    public void setVisible(boolean show) {
        if (show == false) {
            if (panel.getMap().getEdited()) {
                if (panel.getYesNoConfirmation(
                        "Discard changes?",
                        "The current map has unsaved changes, is it ok to lose them?")) {
                    System.exit(0);
                }
            } else {
                System.exit(0);
            }
        } else {
            super.setVisible(show);
        }
    }

    public void setMapName(String newName) {
        if (newName == null) {
            this.setTitle("ProtoCAD - Version: 0.3.1 - <Unnamed>");
        } else {
            this.setTitle("ProtoCAD - Version: 0.3.1 - " + newName);
        }
    }

    public void closeWindow() {
        setVisible(false);
    }

    public ActionListener getActionListener() {
        return listener;
    }
}
