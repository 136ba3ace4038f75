package awt;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
The AwtTranslator class has no constructor but provides protected static methods
to convert Graphics Environment events to protoCAD Events.
*/
public final class AwtTranslator {

	private AwtTranslator() {

	}

	/**
	Retreive the modifier key for the mouseEvent.
	Alt with the middle button counts as no modifier.

	@param anAWTEvent The mouseEvent.
	@return byte The modifier key.
	*/
	protected static byte getModifiers(MouseEvent anAWTEvent) {
	int byteId = 0;
		if (anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			if (anAWTEvent.getButton() == MouseEvent.BUTTON2) {
				 byteId = 0;
			}else {
				byteId = 3;
			}
		} else if (!anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = 1;
		} else if (!anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = 2;
		} else if (anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = 5;
		} else if (anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = 6;
		} else if (!anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = 4;
		} else if (anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = 7;
		}

		return (byte) byteId;
	}


	/**
	Retreive the button pressed on the mouse.

	@param anAWTEvent The mouseEvent.
	@return byte The button.
	*/
	protected static byte getButton(MouseEvent anAWTEvent) {
	int byteId = 0;

		switch (anAWTEvent.getButton()) {
		case MouseEvent.BUTTON1:
			byteId = 1;
			break;

		case MouseEvent.BUTTON3:
			byteId = 3;
			break;

		case MouseEvent.BUTTON2:
			byteId = 2;
			break;

		default:
			byteId = 0;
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

		if (anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = 3;
		} else if (!anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = 1;
		} else if (!anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = 2;
		} else if (anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && !anAWTEvent.isControlDown()) {
			byteId = 5;
		} else if (anAWTEvent.isAltDown() && !anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = 6;
		} else if (!anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = 4;
		} else if (anAWTEvent.isAltDown() && anAWTEvent.isShiftDown() && anAWTEvent.isControlDown()) {
			byteId = 7;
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

		switch (anAWTEvent.getKeyCode()) {
		case KeyEvent.VK_A:
			byteId = 4;
			break;

		case KeyEvent.VK_B:
			byteId = 5;
			break;

		case KeyEvent.VK_C:
			byteId = 6;
			break;

		case KeyEvent.VK_D:
			byteId = 7;
			break;

		case KeyEvent.VK_E:
			byteId = 8;
			break;

		case KeyEvent.VK_F:
			byteId = 9;
			break;

		case KeyEvent.VK_G:
			byteId = 10;
			break;

		case KeyEvent.VK_H:
			byteId = 11;
			break;

		case KeyEvent.VK_I:
			byteId = 12;
			break;

		case KeyEvent.VK_J:
			byteId = 13;
			break;

		case KeyEvent.VK_K:
			byteId = 14;
			break;

		case KeyEvent.VK_L:
			byteId = 15;
			break;

		case KeyEvent.VK_M:
			byteId = 16;
			break;

		case KeyEvent.VK_N:
			byteId = 17;
			break;

		case KeyEvent.VK_O:
			byteId = 18;
			break;

		case KeyEvent.VK_P:
			byteId = 19;
			break;

		case KeyEvent.VK_Q:
			byteId = 20;
			break;

		case KeyEvent.VK_R:
			byteId = 21;
			break;

		case KeyEvent.VK_S:
			byteId = 22;
			break;

		case KeyEvent.VK_T:
			byteId = 23;
			break;

		case KeyEvent.VK_U:
			byteId = 24;
			break;

		case KeyEvent.VK_V:
			byteId = 25;
			break;

		case KeyEvent.VK_W:
			byteId = 26;
			break;

		case KeyEvent.VK_X:
			byteId = 27;
			break;

		case KeyEvent.VK_Y:
			byteId = 28;
			break;

		case KeyEvent.VK_Z:
			byteId = 29;
			break;

		case KeyEvent.VK_0:
			byteId = 30;
			break;

		case KeyEvent.VK_1:
			byteId = 31;
			break;

		case KeyEvent.VK_2:
			byteId = 32;
			break;

		case KeyEvent.VK_3:
			byteId = 33;
			break;

		case KeyEvent.VK_4:
			byteId = 34;
			break;

		case KeyEvent.VK_5:
			byteId = 35;
			break;

		case KeyEvent.VK_6:
			byteId = 36;
			break;

		case KeyEvent.VK_7:
			byteId = 37;
			break;

		case KeyEvent.VK_8:
			byteId = 38;
			break;

		case KeyEvent.VK_9:
			byteId = 39;
			break;

		case KeyEvent.VK_MINUS:
			byteId = 64;
			break;

		case KeyEvent.VK_ADD:
			byteId = 63;
			break;

		case KeyEvent.VK_SUBTRACT:
			byteId = 64;
			break;

		case KeyEvent.VK_DELETE:
			byteId = 60;
			break;

		case KeyEvent.VK_SPACE:
			byteId = 65;
			break;

		case KeyEvent.VK_BACK_SPACE:
			byteId = 68;
			break;

		case KeyEvent.VK_TAB:
			byteId = 67;
			break;

		case KeyEvent.VK_ENTER:
			byteId = 66;
			break;

		case KeyEvent.VK_ESCAPE:
			byteId = 52;
			break;

		case KeyEvent.VK_INSERT:
			byteId = 59;
			break;

		case KeyEvent.VK_HOME:
			byteId = 61;
			break;

		case KeyEvent.VK_END:
			byteId = 62;
			break;

		case KeyEvent.VK_UP:
			byteId = 53;
			break;

		case KeyEvent.VK_DOWN:
			byteId = 54;
			break;

		case KeyEvent.VK_LEFT:
			byteId = 55;
			break;

		case KeyEvent.VK_RIGHT:
			byteId = 56;
			break;

		case KeyEvent.VK_PAGE_UP:
			byteId = 57;
			break;

		case KeyEvent.VK_PAGE_DOWN:
			byteId = 58;
			break;

		case KeyEvent.VK_F1:
			byteId = 40;
			break;

		case KeyEvent.VK_F2:
			byteId = 41;
			break;

		case KeyEvent.VK_F3:
			byteId = 42;
			break;

		case KeyEvent.VK_F4:
			byteId = 43;
			break;

		case KeyEvent.VK_F5:
			byteId = 44;
			break;

		case KeyEvent.VK_F6:
			byteId = 45;
			break;

		case KeyEvent.VK_F7:
			byteId = 46;
			break;

		case KeyEvent.VK_F8:
			byteId = 47;
			break;

		case KeyEvent.VK_F9:
			byteId = 48;
			break;

		case KeyEvent.VK_F10:
			byteId = 49;
			break;

		case KeyEvent.VK_F11:
			byteId = 50;
			break;

		case KeyEvent.VK_F12:
			byteId = 51;
			break;

		case 521:
			byteId = 63;
			break;

		default:
			byteId = 0;
			break;
		}

		return (byte) byteId;
	}
}
