/*
 * Swing menu item that carries an arbitrary source object and keeps its label text as the message
 * returned by getMessage.
 */
package awt;

import javax.swing.JMenuItem;

public class XMenuItem extends JMenuItem {

	private static final long serialVersionUID = -373471852892598191L;
	private Object source;
	private String message;


	public XMenuItem(String name, Object aSource) {
		super(name);
		source = aSource;
		message = name;
	}

	public Object getSource() {
		return source;
	}

	public String getMessage() {
		return message;
	}
}
