package events;

import data.Point;

/**
 * Represents an instance of an Event that occurred on the canvas
 * For example, clicking or pressing a button
 *
 */
public class Event {

    private Point mousePoint;
    /**
     * This holds one code per key combination, not bit flags. MOD_SHIFT | MOD_CTRL is 3, which is
     * MOD_ALT, not MOD_SHIFTCTRL (4), so combinations must use their own constant.
     */
    private byte modifiers;
    /**
     * The meaning depends on type: a BUTTON_ code for button events, a MENU_ code for TYPE_MENU,
     * and 0 for draw events. BUTTON_NONE and MENU_ACTION are both 0, and they are only kept apart
     * because equals also compares type.
     */
    private byte value;
    private byte type;
    private String message;
    /**
     * For MENU_ACTION this holds the chosen MenuItem's source. For MENU_GETCLICKMENU it holds the
     * Menu that handlers add entries to.
     */
    private Object data;

    /**
     * The type representing only a mouse button click
     */
    public static final byte TYPE_BUTTONPRESSED = 1;
    /**
     * The type representing only a mouse button release
     */
    public static final byte TYPE_BUTTONRELEASED = 2;
    /**
     * The type representing only a mouse move
     */
    public static final byte TYPE_MOUSEMOVED = 3;
    /**
     * The type representing only a mouse scroll wheel move
     */
    public static final byte TYPE_MOUSEWHEEL = 4;
    /**
     * The type representing a draw call and should always have a null data object
     */
    public static final byte TYPE_DRAW = 5;
    /**
     * The type representing a menu call
     * The value will determine how this event calls a menu
     *
     *  @see MENU_ACTION
     *  @see MENU_GETMAINMENU
     *  @see MENU_GETCLICKMENU
     */
    public static final byte TYPE_MENU = 6;
    /**
     * The button type representing no button
     */
    public static final byte BUTTON_NONE = 0;
    /**
     * The button type representing the left mouse button
     */
    public static final byte BUTTON_MOUSE1 = 1;
    /**
     * The button type representing the middle mouse button
     */
    public static final byte BUTTON_MOUSE2 = 2;
    /**
     * The button type representing the right mouse button
     */
    public static final byte BUTTON_MOUSE3 = 3;
    /**
     * The button type representing the 'A' keyboard button
     */
    public static final byte BUTTON_A = 4;
    /**
     * The button type representing the 'B' keyboard button
     */
    public static final byte BUTTON_B = 5;
    /**
     * The button type representing the 'C' keyboard button
     */
    public static final byte BUTTON_C = 6;
    /**
     * The button type representing the 'D' keyboard button
     */
    public static final byte BUTTON_D = 7;
    /**
     * The button type representing the 'E' keyboard button
     */
    public static final byte BUTTON_E = 8;
    /**
     * The button type representing the 'F' keyboard button
     */
    public static final byte BUTTON_F = 9;
    /**
     * The button type representing the 'G' keyboard button
     */
    public static final byte BUTTON_G = 10;
    /**
     * The button type representing the 'H' keyboard button
     */
    public static final byte BUTTON_H = 11;
    /**
     * The button type representing the 'I' keyboard button
     */
    public static final byte BUTTON_I = 12;
    /**
     * The button type representing the 'J' keyboard button
     */
    public static final byte BUTTON_J = 13;
    /**
     * The button type representing the 'K' keyboard button
     */
    public static final byte BUTTON_K = 14;
    /**
     * The button type representing the 'L' keyboard button
     */
    public static final byte BUTTON_L = 15;
    /**
     * The button type representing the 'M' keyboard button
     */
    public static final byte BUTTON_M = 16;
    /**
     * The button type representing the 'N' keyboard button
     */
    public static final byte BUTTON_N = 17;
    /**
     * The button type representing the 'O' keyboard button
     */
    public static final byte BUTTON_O = 18;
    /**
     * The button type representing the 'P' keyboard button
     */
    public static final byte BUTTON_P = 19;
    /**
     * The button type representing the 'Q' keyboard button
     */
    public static final byte BUTTON_Q = 20;
    /**
     * The button type representing the 'R' keyboard button
     */
    public static final byte BUTTON_R = 21;
    /**
     * The button type representing the 'S' keyboard button
     */
    public static final byte BUTTON_S = 22;
    /**
     * The button type representing the 'T' keyboard button
     */
    public static final byte BUTTON_T = 23;
    /**
     * The button type representing the 'U' keyboard button
     */
    public static final byte BUTTON_U = 24;
    /**
     * The button type representing the 'V' keyboard button
     */
    public static final byte BUTTON_V = 25;
    /**
     * The button type representing the 'W' keyboard button
     */
    public static final byte BUTTON_W = 26;
    /**
     * The button type representing the 'X' keyboard button
     */
    public static final byte BUTTON_X = 27;
    /**
     * The button type representing the 'Y' keyboard button
     */
    public static final byte BUTTON_Y = 28;
    /**
     * The button type representing the 'Z' keyboard button
     */
    public static final byte BUTTON_Z = 29;
    /**
     * The button type representing the '0' keyboard button
     */
    public static final byte BUTTON_0 = 30;
    /**
     * The button type representing the '1' keyboard button
     */
    public static final byte BUTTON_1 = 31;
    /**
     * The button type representing the '2' keyboard button
     */
    public static final byte BUTTON_2 = 32;
    /**
     * The button type representing the '3' keyboard button
     */
    public static final byte BUTTON_3 = 33;
    /**
     * The button type representing the '4' keyboard button
     */
    public static final byte BUTTON_4 = 34;
    /**
     * The button type representing the '5' keyboard button
     */
    public static final byte BUTTON_5 = 35;
    /**
     * The button type representing the '6' keyboard button
     */
    public static final byte BUTTON_6 = 36;
    /**
     * The button type representing the '7' keyboard button
     */
    public static final byte BUTTON_7 = 37;
    /**
     * The button type representing the '8' keyboard button
     */
    public static final byte BUTTON_8 = 38;
    /**
     * The button type representing the '9' keyboard button
     */
    public static final byte BUTTON_9 = 39;
    /**
     * The button type representing the 'F1' keyboard button
     */
    public static final byte BUTTON_F1 = 40;
    /**
     * The button type representing the 'F2' keyboard button
     */
    public static final byte BUTTON_F2 = 41;
    /**
     * The button type representing the 'F3' keyboard button
     */
    public static final byte BUTTON_F3 = 42;
    /**
     * The button type representing the 'F4' keyboard button
     */
    public static final byte BUTTON_F4 = 43;
    /**
     * The button type representing the 'F5' keyboard button
     */
    public static final byte BUTTON_F5 = 44;
    /**
     * The button type representing the 'F6' keyboard button
     */
    public static final byte BUTTON_F6 = 45;
    /**
     * The button type representing the 'F7' keyboard button
     */
    public static final byte BUTTON_F7 = 46;
    /**
     * The button type representing the 'F8' keyboard button
     */
    public static final byte BUTTON_F8 = 47;
    /**
     * The button type representing the 'F9' keyboard button
     */
    public static final byte BUTTON_F9 = 48;
    /**
     * The button type representing the 'F10' keyboard button
     */
    public static final byte BUTTON_F10 = 49;
    /**
     * The button type representing the 'F11' keyboard button
     */
    public static final byte BUTTON_F11 = 50;
    /**
     * The button type representing the 'F12' keyboard button
     */
    public static final byte BUTTON_F12 = 51;
    /**
     * The button type representing the 'ESC' keyboard button
     */
    public static final byte BUTTON_ESC = 52;
    /**
     * The button type representing the up-arrow keyboard button
     */
    public static final byte BUTTON_UP = 53;
    /**
     * The button type representing the down-arrow keyboard button
     */
    public static final byte BUTTON_DOWN = 54;
    /**
     * The button type representing the left-arrow keyboard button
     */
    public static final byte BUTTON_LEFT = 55;
    /**
     * The button type representing the right-arrow keyboard button
     */
    public static final byte BUTTON_RIGHT = 56;
    /**
     * The button type representing the page up keyboard button
     */
    public static final byte BUTTON_PAGEUP = 57;
    /**
     * The button type representing the page down keyboard button
     */
    public static final byte BUTTON_PAGEDOWN = 58;
    /**
     * The button type representing the insert keyboard button
     */
    public static final byte BUTTON_INSERT = 59;
    /**
     * The button type representing the delete keyboard button
     */
    public static final byte BUTTON_DELETE = 60;
    /**
     * The button type representing the home keyboard button
     */
    public static final byte BUTTON_HOME = 61;
    /**
     * The button type representing the end keyboard button
     */
    public static final byte BUTTON_END = 62;
    /**
     * The button type representing the plus keyboard button
     */
    public static final byte BUTTON_PLUS = 63;
    /**
     * The button type representing the minus keyboard button
     */
    public static final byte BUTTON_MINUS = 64;
    /**
     * The button type representing the space keyboard button
     */
    public static final byte BUTTON_SPACE = 65;
    /**
     * The button type representing the enter keyboard button
     */
    public static final byte BUTTON_ENTER = 66;
    /**
     * The button type representing the tab keyboard button
     */
    public static final byte BUTTON_TAB = 67;
    /**
     * The button type representing the backspace keyboard button
     */
    public static final byte BUTTON_BACKSPACE = 68;
    /**
     * The menu type representing a direct menu action.
     * The user has selected a menu item
     *
     * The source of the selected MenuItem will be contained in the data field
     * The title of the selected MenuItem will be set to the message field
     *
     */
    public static final byte MENU_ACTION = 0;
    /**
     * The menu type representing a menu creation request
     * A Menu will be contained in the data field and should be filled
     */
    public static final byte MENU_GETMAINMENU = 1;
    /**
     * The menu type representing a menu creation request.
     * The menu should be filled with possible actions for the specified point
     *
     * A Menu will be contained in the data field and should be filled.
     * The position of the click is set as the Event position
     */
    public static final byte MENU_GETCLICKMENU = 2;
    /**
     * The modifier type representing no extra modifier keys
     */
    public static final byte MOD_NONE = 0;
    /**
     * The modifier type representing the shift key
     */
    public static final byte MOD_SHIFT = 1;
    /**
     * The modifier type representing the ctrl key
     */
    public static final byte MOD_CTRL = 2;
    /**
     * The modifier type representing the alt key
     */
    public static final byte MOD_ALT = 3;
    /**
     * The modifier type representing the shift and ctrl key combination
     */
    public static final byte MOD_SHIFTCTRL = 4;
    /**
     * The modifier type representing the shift and alt key combination
     */
    public static final byte MOD_SHIFTALT = 5;
    /**
     * The modifier type representing the ctrl and alt key combination
     */
    public static final byte MOD_CTRLALT = 6;
    /**
     * The modifier type representing the shift, ctrl and alt key combination
     */
    public static final byte MOD_SHIFTCTRLALT = 7;

    /**
     * Creates an Event. This includes all information about the Event occurrence
     *
     * @param type The type of event that occurred
     * @param value The value of the event. Most often this is a specified mouse
     * button or keyboard button
     * @param mods Any modifiers associated with this event
     * @param mouse_point The mouse position of this event (null if this was
     * not a mouse event)
     * @param data An object that may be used for additional information
     * @param message A message associated with this event
     */
    public Event(byte type, byte value, byte mods, Point mouse_point, Object data, String message) {

        // Values are stored as given with no range check. A type or value outside the constants
        // just never matches a registered mapping.
        this.type = type;
        this.value = value;
        this.modifiers = mods;
        this.data = data;
        this.mousePoint = mouse_point;
        this.message = message;
    }

    /**
     * Gets the message for this Event
     *
     * @return the message for this Event
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets the mouse position of this Event
     *
     * @return A copy of mouse Point position
     */
    public Point getPosition() {
        // A copy is returned because routeEvent passes one Event to every handler; changing the
        // returned Point does not affect later handlers.
        return new Point(mousePoint);
    }

    /**
     * Gets any data that may be associated with this Event
     *
     * @return the Object associated with this Event
     */
    public Object getData() {
        return data;
    }

    /**
     * Compares this Event against the given object
     *
     * @param object the object to compare against
     * @return If the objects are equal. Two Events are equal if their value,
     * type and modifiers are the same
     */
    @Override
    public boolean equals(Object object) {
        // Any object that is not an Event, including null, is unequal.
        if (object instanceof Event) {
            Event event = (Event) object;
            // Position, data and message are left out of the comparison. That lets a mapping key
            // built with nulls match every concrete event of the same type, value and modifiers.
            return event.type == type && event.value == value && event.modifiers == modifiers;
        }
        return false;
    }

    /**
     * Creates a hashCode for this object
     *
     * @return The object's hashcode
     */
    @Override
    public int hashCode() {
        // For non-negative value and modifiers, which covers every constant here, both shifts give
        // 0, so the result is 0. HashMap lookups then depend on equals alone. It still agrees with
        // equals because it uses only fields that equals compares.
        return (type & (value >> 8) & (modifiers >> 16));
    }

    /**
     * Gets a copy of this event with any extra data (such as mouse position)
     * stripped
     *
     * @return The modified Event
     */
    public Event strip() {
        // EventRouter stores this copy as the map key so a registration does not hold on to a
        // caller's position or data. Lookups still match because equals ignores them.
        return new Event(type, value, modifiers, null, null, null);
    }
}
