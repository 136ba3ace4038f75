package events;

import handlers.Handler;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Manages Handlers and routes Events to them. Events can be routed by other
 * Handlers or directly from a StripPanel
 *
 */
public class EventRouter {

    /**
     * A HashMap of Event && Handler mappings These mappings tell the router
     * which Handler to send which Events to
     */
    private HashMap<Event, LinkedList<Handler>> mappings = new HashMap<Event, LinkedList<Handler>>();

    /**
     * Adds a mapping to this EventRouter The specified Handler will be notified
     *
     * @param event The Event to which the specified mapping should fire to
     * @param handler The mapping's Handler
     */
    public void addMapping(Event event, Handler handler) {
        LinkedList<Handler> list = mappings.get(event);

        if (list == null) {
            list = new LinkedList<Handler>();
            // The stripped copy is the key; it matches later events just as the original would.
            mappings.put(event.strip(), list);
        }

        // Registering the same handler twice for one event makes it run twice per event.
        list.add(handler);
    }

    /**
     * Routes an Event by notifying based on the Event mappings
     *
     * @param event The event to push through / route
     */
    public void routeEvent(Event event) {
        LinkedList<Handler> list = mappings.get(event);

        if (list != null) {
            for (Handler handler : list) {
                // Handlers run in registration order on the calling thread. Registering a new
                // handler for this same event from inside handle would change the list while it is
                // being iterated.
                handler.handle(event);
            }
        }
    }
}
