/*
 * Static lookup helpers that turn AWT mouse and key events into the byte codes defined on Event.
 * One pair of overloads reads the Alt, Shift and Control flags into a single modifier code. The
 * other pair reads the mouse button or virtual key into a button code. Modifier and button are
 * read by separate calls on the same event. Unmatched buttons, keys or flag sets fall back to a
 * neutral code instead of an exception.
 */
package awt;

import events.Event;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
The AwtTranslator class has no constructor but provides protected static methods
to convert Graphics Environment events to protoCAD Events.
*/
public final class AwtTranslator {

	/**
	 * Private so the class cannot be created from outside and is used only through its static
	 * methods.
	 */
	private AwtTranslator() {

	}

	/**
	Retreive the modifier key for the mouseEvent.
	Alt with the middle button counts as no modifier.

	@param anAWTEvent The mouseEvent.
	@return byte The modifier key.
	*/
	protected static byte getModifiers(MouseEvent anAWTEvent) {
	// Starts at 0, which is returned when none of the three modifier keys is held, since no branch
	// below matches that case.
	int byteId = 0;
		// Each branch tests all three flags, so only one branch can match a given combination; for
		// example Shift plus Control with Alt up reaches only the MOD_SHIFTCTRL branch.
		if (anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			// AWT's legacy ALT_MASK and BUTTON2_MASK share the same bit, so a middle-button event
			// reports isAltDown() even without the Alt key. Lone Alt on button 2 is therefore
			// mapped back to no modifier. Alt combined with Shift or Control on button 2 still
			// falls through to the combined codes below.
			if (anAWTEvent.getButton() == MouseEvent.BUTTON2) {
				 byteId = Event.MOD_NONE;
			}else {
				byteId = Event.MOD_ALT;
			}
		} else if (!anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = Event.MOD_SHIFT;
		} else if (!anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = Event.MOD_CTRL;
		} else if (anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = Event.MOD_SHIFTALT;
		} else if (anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = Event.MOD_CTRLALT;
		} else if (!anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = Event.MOD_SHIFTCTRL;
		} else if (anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = Event.MOD_SHIFTCTRLALT;
		}

		// The cast keeps only the low eight bits of the chosen Event constant.
		return (byte) byteId;
	}


	/**
	Retreive the button pressed on the mouse.

	@param anAWTEvent The mouseEvent.
	@return byte The button.
	*/
	protected static byte getButton(MouseEvent anAWTEvent) {
	int byteId = 0;

		// NOBUTTON and any button numbered above three reach the default case and become
		// BUTTON_NONE.
		switch (anAWTEvent.getButton()) {
		case MouseEvent.BUTTON1:
			byteId = Event.BUTTON_MOUSE1;
			break;

		case MouseEvent.BUTTON3:
			byteId = Event.BUTTON_MOUSE3;
			break;

		case MouseEvent.BUTTON2:
			byteId = Event.BUTTON_MOUSE2;
			break;

		default:
			byteId = Event.BUTTON_NONE;
			break;
		}

		return (byte) byteId;
	}


	/**
	Retreive the modifier key for the keyEvent.

	@param anAWTEvent The keyEvent.
	@return byte The modifier key.
	*/
	protected static byte getModifiers(KeyEvent anAWTEvent) {
	int byteId = 0;

		// Uses the same flag table as the mouse overload but has no button-2 exception, because a
		// key event carries no mouse button; holding none of the keys leaves 0.
		if (anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = Event.MOD_ALT;
		} else if (!anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = Event.MOD_SHIFT;
		} else if (!anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = Event.MOD_CTRL;
		} else if (anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = Event.MOD_SHIFTALT;
		} else if (anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = Event.MOD_CTRLALT;
		} else if (!anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = Event.MOD_SHIFTCTRL;
		} else if (anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = Event.MOD_SHIFTCTRLALT;
		}

		return (byte) byteId;
	}


	/**
	Retreive the key pressed.

	@param anAWTEvent The keyEvent.
	@return byte The key.
	*/
	protected static byte getButton(KeyEvent anAWTEvent) {
	int byteId = 0;

		// Switches on the virtual key code, not the typed character, so a plain 'a' and Shift+'A'
		// both give BUTTON_A, and only getModifiers carries the Shift state. The digit cases cover
		// the main row only; numeric-pad digits have their own VK_NUMPAD codes and fall to the
		// default.
		switch (anAWTEvent.getKeyCode()) {
		case KeyEvent.VK_A:
			byteId = Event.BUTTON_A;
			break;

		case KeyEvent.VK_B:
			byteId = Event.BUTTON_B;
			break;

		case KeyEvent.VK_C:
			byteId = Event.BUTTON_C;
			break;

		case KeyEvent.VK_D:
			byteId = Event.BUTTON_D;
			break;

		case KeyEvent.VK_E:
			byteId = Event.BUTTON_E;
			break;

		case KeyEvent.VK_F:
			byteId = Event.BUTTON_F;
			break;

		case KeyEvent.VK_G:
			byteId = Event.BUTTON_G;
			break;

		case KeyEvent.VK_H:
			byteId = Event.BUTTON_H;
			break;

		case KeyEvent.VK_I:
			byteId = Event.BUTTON_I;
			break;

		case KeyEvent.VK_J:
			byteId = Event.BUTTON_J;
			break;

		case KeyEvent.VK_K:
			byteId = Event.BUTTON_K;
			break;

		case KeyEvent.VK_L:
			byteId = Event.BUTTON_L;
			break;

		case KeyEvent.VK_M:
			byteId = Event.BUTTON_M;
			break;

		case KeyEvent.VK_N:
			byteId = Event.BUTTON_N;
			break;

		case KeyEvent.VK_O:
			byteId = Event.BUTTON_O;
			break;

		case KeyEvent.VK_P:
			byteId = Event.BUTTON_P;
			break;

		case KeyEvent.VK_Q:
			byteId = Event.BUTTON_Q;
			break;

		case KeyEvent.VK_R:
			byteId = Event.BUTTON_R;
			break;

		case KeyEvent.VK_S:
			byteId = Event.BUTTON_S;
			break;

		case KeyEvent.VK_T:
			byteId = Event.BUTTON_T;
			break;

		case KeyEvent.VK_U:
			byteId = Event.BUTTON_U;
			break;

		case KeyEvent.VK_V:
			byteId = Event.BUTTON_V;
			break;

		case KeyEvent.VK_W:
			byteId = Event.BUTTON_W;
			break;

		case KeyEvent.VK_X:
			byteId = Event.BUTTON_X;
			break;

		case KeyEvent.VK_Y:
			byteId = Event.BUTTON_Y;
			break;

		case KeyEvent.VK_Z:
			byteId = Event.BUTTON_Z;
			break;

		case KeyEvent.VK_0:
			byteId = Event.BUTTON_0;
			break;

		case KeyEvent.VK_1:
			byteId = Event.BUTTON_1;
			break;

		case KeyEvent.VK_2:
			byteId = Event.BUTTON_2;
			break;

		case KeyEvent.VK_3:
			byteId = Event.BUTTON_3;
			break;

		case KeyEvent.VK_4:
			byteId = Event.BUTTON_4;
			break;

		case KeyEvent.VK_5:
			byteId = Event.BUTTON_5;
			break;

		case KeyEvent.VK_6:
			byteId = Event.BUTTON_6;
			break;

		case KeyEvent.VK_7:
			byteId = Event.BUTTON_7;
			break;

		case KeyEvent.VK_8:
			byteId = Event.BUTTON_8;
			break;

		case KeyEvent.VK_9:
			byteId = Event.BUTTON_9;
			break;

		// The main-row minus key and the numeric-pad subtract key below both map to BUTTON_MINUS,
		// so consumers cannot tell them apart.
		case KeyEvent.VK_MINUS:
			byteId = Event.BUTTON_MINUS;
			break;

		// VK_ADD is the numeric-pad plus; the VK_PLUS case further down also yields BUTTON_PLUS.
		case KeyEvent.VK_ADD:
			byteId = Event.BUTTON_PLUS;
			break;

		case KeyEvent.VK_SUBTRACT:
			byteId = Event.BUTTON_MINUS;
			break;

		case KeyEvent.VK_DELETE:
			byteId = Event.BUTTON_DELETE;
			break;

		case KeyEvent.VK_SPACE:
			byteId = Event.BUTTON_SPACE;
			break;

		case KeyEvent.VK_BACK_SPACE:
			byteId = Event.BUTTON_BACKSPACE;
			break;

		case KeyEvent.VK_TAB:
			byteId = Event.BUTTON_TAB;
			break;

		case KeyEvent.VK_ENTER:
			byteId = Event.BUTTON_ENTER;
			break;

		case KeyEvent.VK_ESCAPE:
			byteId = Event.BUTTON_ESC;
			break;

		case KeyEvent.VK_INSERT:
			byteId = Event.BUTTON_INSERT;
			break;

		case KeyEvent.VK_HOME:
			byteId = Event.BUTTON_HOME;
			break;

		case KeyEvent.VK_END:
			byteId = Event.BUTTON_END;
			break;

		case KeyEvent.VK_UP:
			byteId = Event.BUTTON_UP;
			break;

		case KeyEvent.VK_DOWN:
			byteId = Event.BUTTON_DOWN;
			break;

		case KeyEvent.VK_LEFT:
			byteId = Event.BUTTON_LEFT;
			break;

		case KeyEvent.VK_RIGHT:
			byteId = Event.BUTTON_RIGHT;
			break;

		case KeyEvent.VK_PAGE_UP:
			byteId = Event.BUTTON_PAGEUP;
			break;

		case KeyEvent.VK_PAGE_DOWN:
			byteId = Event.BUTTON_PAGEDOWN;
			break;

		case KeyEvent.VK_F1:
			byteId = Event.BUTTON_F1;
			break;

		case KeyEvent.VK_F2:
			byteId = Event.BUTTON_F2;
			break;

		case KeyEvent.VK_F3:
			byteId = Event.BUTTON_F3;
			break;

		case KeyEvent.VK_F4:
			byteId = Event.BUTTON_F4;
			break;

		case KeyEvent.VK_F5:
			byteId = Event.BUTTON_F5;
			break;

		case KeyEvent.VK_F6:
			byteId = Event.BUTTON_F6;
			break;

		case KeyEvent.VK_F7:
			byteId = Event.BUTTON_F7;
			break;

		case KeyEvent.VK_F8:
			byteId = Event.BUTTON_F8;
			break;

		case KeyEvent.VK_F9:
			byteId = Event.BUTTON_F9;
			break;

		case KeyEvent.VK_F10:
			byteId = Event.BUTTON_F10;
			break;

		case KeyEvent.VK_F11:
			byteId = Event.BUTTON_F11;
			break;

		case KeyEvent.VK_F12:
			byteId = Event.BUTTON_F12;
			break;

		case KeyEvent.VK_PLUS:
			byteId = Event.BUTTON_PLUS;
			break;

		// Any key not listed, including Shift, Control or Alt pressed alone and VK_EQUALS, is
		// reported as BUTTON_NONE.
		default:
			byteId = Event.BUTTON_NONE;
			break;
		}

		return (byte) byteId;
	}
}
