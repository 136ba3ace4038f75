package components;

import data.Color;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

/**
An Cut Component is used to separate two tracks
on the same side of a strip board.
It is important not to confuse Components with
graphical features.  Features
are just any graphical items; which can be Components or not.
*/
public class Cut extends Component {

	private static final Color CUT = new Color(250, 0, 0);
	private Point position;

	/**
	Construct a new Cut Component on the track at=p

	@param p The connection that the cut is on.
	*/
	public Cut(Point p) {
		// Stores p without copying, so later changes to that Point move the cut.
		position = p;
		setColor(CUT);
	}

	public void draw(StripPanel stripPanel) {
		stripPanel.getGraphicsToolkit().setColor(getColor());
		// Draws an X 0.25 units square, offset from the position. For x=3, y=2 it spans x 2.65 to
		// 2.90 and y 2.15 to 2.40.
		int x = stripPanel.scaleCoord(position.x - 0.35);
		int y = stripPanel.scaleCoord(position.y + 0.15);
		int d1 = stripPanel.scaleCoord(0.25);
		int d2 = stripPanel.scaleCoord(0.25);
		stripPanel.getGraphicsToolkit().drawLine(x, y, x + d1, y + d2);
    	stripPanel.getGraphicsToolkit().drawLine(x + d1, y, x, y + d2);
	}

	/**
	 * A cut joins nothing, so the list is always empty.
	 */
	public LinkedList<Point> getConnections() {
		return new LinkedList<Point>();
	}

	public Component getCopy() {
		Point p = new Point(position);
		return new Cut(p);
	}

	public String toString() {
	String readout = "Cut ";

		readout = readout + "(" + position.x + "," + position.y + ")";

		return readout;
	}

 	public void resetColor()    {// Set to correct color.
			setColor(CUT);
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
