/*
 * Rectangular board outline held as a Dimension with corners x1,y1 and x2,y2. It draws the
 * rectangle with a small filled marker at the top-left corner and exposes width, height and origin
 * as editable properties. setPosition and getDimension act on the held Dimension directly.
 */
package components;

import data.Color;
import data.Dimension;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

public class Outline extends Component {

	private Color OUTLINE = new Color(0, 0, 0);
	/**
	 * Flat list of triples: name, default value, type; the values sit at indexes 1, 4, 7 and 10.
	 */
	private static String[] properties = new String[] {"Width", "3", "int",
													   "Height", "10", "int",
													   "X-coordinate", "0", "int",
													   "Y-coordinate", "0", "int"};
	private Dimension dim;

	/**
	Construct a new Outline Component.

	@param d The Rectangle made up of topleft and bottomright.
	*/
	public Outline(Dimension d) {
		dim = new Dimension(d);
		setColor(OUTLINE);
	}

	public void draw(StripPanel stripPanel) {
		int x = stripPanel.scaleCoord(dim.x1 - 0.25);
		int y = stripPanel.scaleCoord(dim.y1 - 0.25);
		int width = stripPanel.scaleCoord(dim.width());
		int height = stripPanel.scaleCoord(dim.height());
		stripPanel.getGraphicsToolkit().setColor(getColor());
		stripPanel.getGraphicsToolkit().fillRect(x, y, stripPanel.scaleCoord(0.25), stripPanel.scaleCoord(0.25));
		stripPanel.getGraphicsToolkit().drawRect(x, y, width, height);
	}

	public LinkedList<Point> getConnections() {
		return new LinkedList<Point>();
	}

	public Component getCopy() {
		return new Outline(dim);
	}

	public Point getPosition() {
		return dim.getPosition();
	}

	public void resetColor() {
		// Set to correct color.
		setColor(OUTLINE);
	}

	public void setPosition(Point position) {
		dim.setPosition(position);
	}

	public String toString() {
	String readout = "Outline ";

		readout += dim.toString();

		return readout;
	}

	public int variantCount() {
		return 0;
	}

	public Dimension getDimension() {
		return dim;
	}

	public String toFormat(FormatInterface formatter) {
		return formatter.toFormat(this);
	}

	public String[] getProperties() {
		// Clones the shared template so filling in values never alters the static array; width is
		// x2 minus x1, e.g. x1=2 and x2=5 give "3".
		String[] props =  properties.clone();
		props[1] = Integer.toString(dim.x2 - dim.x1);
		props[4] = Integer.toString(dim.y2 - dim.y1);
		props[7] = Integer.toString(dim.x1);
		props[10] = Integer.toString(dim.y1);
		return props;
	}

	// Takes the values only: width, height, x, y.
	public void setProperties(String[] properties) {
		// Expects the four values alone, in the order width, height, x, y; {"4","6","1","2"} gives
		// x1=1, y1=2, x2=5, y2=8. A non-numeric value throws NumberFormatException, and any fields
		// set before it stay changed.
		dim.x1 = Integer.parseInt(properties[2]);
		dim.y1 = Integer.parseInt(properties[3]);
		dim.x2 = dim.x1 + Integer.parseInt(properties[0]);
		dim.y2 = dim.y1 + Integer.parseInt(properties[1]);
	}
}
