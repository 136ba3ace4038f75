package components;

import data.Color;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

/**
Bridges are used to connect tracks on one side, to tracks on the other side.
It is important not to confuse Components with graphical features.  Features
are just any graphical item; which can be a Component or not.  On a printed
circuit if there is no wire present, then strips on one side will not be
connected to strips on the other side unless a Bridge is present.
*/
public class Bridge extends Component {

	private static final Color BRIDGE = new Color(0, 0, 150);
	private Point position;

	/**
	Construct a new Bridge Component on the track at=p

	@param p The connection that the bridge is on.
	*/
	public Bridge(Point p) {
		// Stores p without copying, as does setPosition, so later changes to that Point move the
		// bridge. getPosition and getCopy hand out copies.
		position = p;
		setColor(BRIDGE);
	}
	
	public void draw(StripPanel stripPanel) {
		stripPanel.getGraphicsToolkit().setColor(getColor());
		// The rectangle runs from the position up into the row above, covering both points from
		// getConnections. With y=5 it spans 4.175 to 5.425 grid units.
		int x = stripPanel.scaleCoord(position.x + 0.125);
		int y = stripPanel.scaleCoord(position.y - 0.825);
		int width = stripPanel.scaleCoord(0.333);
		int height = stripPanel.scaleCoord(1.25);
		stripPanel.getGraphicsToolkit().fillRect(x, y, width, height);
	}

	/**
	 * Joins its own point and the point one row up (y-1).
	 */
	public LinkedList<Point> getConnections() {
	LinkedList<Point> connections = new LinkedList<Point>();

		connections.add(new Point(position));
		connections.add(new Point(position.x, position.y - 1));

		return connections;
	}

	public Component getCopy() {
		return new Bridge(new Point(position));
	}

	public String toString() {
	String readout = "Bridge ";

		readout = readout + "(" + position.x + "," + position.y + ")";

		return readout;
	}

	public Point getPosition() {
		return new Point(position);
	}

	public void setPosition(Point position) {
		this.position = position;
	}

	public void resetColor() {
		// Set to correct color.
		setColor(BRIDGE);
	}

	/**
	 * No variants.
	 */
	public int variantCount() {
		return 0;
	}

	public String toFormat(FormatInterface formatter) {
		return formatter.toFormat(this);
	}

	/**
	 * No editable properties; setProperties ignores its input.
	 */
	public String[] getProperties() {
		return null;
	}

	public void setProperties(String[] properties) {

	}
}
