/*
 * Registers three recording handlers on one EventRouter, routes three events, and checks which
 * handlers recorded each one and in what order.
 */
package events;

import static org.junit.Assert.assertEquals;

import data.Point;

import handlers.Handler;

import java.util.LinkedList;

import org.junit.Test;

public class EventRouterTest {

    @Test
    public void eventsReachOnlyTheHandlersOfAnEqualTypeValueAndModifiers() {
        final LinkedList<String> got = new LinkedList<String>();
        EventRouter router = new EventRouter();
        // Each recorder appends its name and the event's message to got.
        class Recorder extends Handler {
            private String name;

            Recorder(String name) {
                super(null);
                this.name = name;
            }

            public void handle(Event event) {
                got.add(name + " " + event.getMessage());
            }
        }
        router.addMapping(new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_C, Event.MOD_CTRL, null, null, null), new Recorder("copy"));
        router.addMapping(new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_C, Event.MOD_NONE, null, null, null), new Recorder("c"));
        // A second mapping with the same type, button and modifier as "copy".
        router.addMapping(new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_C, Event.MOD_CTRL, null, null, null), new Recorder("also"));

        // Message "1" reaches both CTRL mappings in the order they were added; "c" is registered
        // with MOD_NONE and is left out.
        router.routeEvent(new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_C, Event.MOD_CTRL, new Point(3, 4), null, "1"));
        // A release is a different type, and V is a different button, so messages "2" and "3"
        // reach no one.
        router.routeEvent(new Event(Event.TYPE_BUTTONRELEASED, Event.BUTTON_C, Event.MOD_CTRL, new Point(3, 4), null, "2"));
        router.routeEvent(new Event(Event.TYPE_BUTTONPRESSED, Event.BUTTON_V, Event.MOD_CTRL, new Point(3, 4), null, "3"));

        assertEquals("[copy 1, also 1]", got.toString());
    }
}
