/*
 * Base for handlers that keep the editor panel and receive events through handle.
 */
package handlers;

import editor.StripPanel;

import events.Event;

public abstract class Handler {

    protected StripPanel panel;

    public Handler(StripPanel panel) {
        this.panel = panel;
    }

    /**
     * Subclasses test each event against their own templates and ignore others.
     */
    public abstract void handle(Event event);
}
