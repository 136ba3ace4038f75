package components;

import data.Color;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

/**
It is important not to confuse Components with
graphical features.  Features
are just any graphical items; which can be Components or not.
*/
public class HoleCut extends Component {

	private static final Color HOLE = new Color(150, 50, 50);
	private Point position;

	/**
	Construct a new HoleCut Component on the track at=p

	@param p The connection that the cut is on.
	*/
	public HoleCut(Point p) {
		// Copies p, unlike Cut and Bridge, but setPosition still stores its argument as given.
		position = new Point(p);
		setColor(HOLE);
	}

	public void draw(StripPanel stripPanel) {
		stripPanel.getGraphicsToolkit().setColor(getColor());
		// A filled circle 0.6 units across, starting 0.03 above and left of the point.
		int x = stripPanel.scaleCoord(position.x - 0.03);
		int y = stripPanel.scaleCoord(position.y - 0.03);
		int width = stripPanel.scaleCoord(0.6);
		int height = stripPanel.scaleCoord(0.6);
		stripPanel.getGraphicsToolkit().fillOval(x, y, width, height);
	}

	/**
	 * Joins nothing; always empty.
	 */
	public LinkedList<Point> getConnections() {
		return new LinkedList<Point>();
	}

	public Component getCopy() {
		Point p = new Point(position);
		return new HoleCut(p);
	}

	public String toString() {
	String readout = "HoleCut ";

		readout = readout + "(" + position.x + "," + position.y + ")";

		return readout;
	}

 	public void resetColor()    {// Set to correct color.
			setColor(HOLE);
      }

	public Point getPosition() {
		return new Point(position);
	}

	public void setPosition(Point position) {
		this.position = position;
	}

	public int variantCount() {
		return 0;
	}

	public String toFormat(FormatInterface formatter) {
		return formatter.toFormat(this);
	}

	public String[] getProperties() {
		return null;
	}

	public void setProperties(String[] properties) {

	}
}
