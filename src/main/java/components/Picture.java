/*
 * Image drawn by the graphics toolkit from a filename over a Dimension rectangle. When the image
 * cannot be drawn, a grey placeholder with a message is shown instead. The base color is null,
 * which suppresses the border; any other color adds one, and resetColor returns to null.
 */
package components;

import data.Color;
import data.Dimension;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

public class Picture extends Component {

	private Color PICTURE = null;
	/**
	 * Triples of name, default value, type; the values sit at indexes 1, 4, 7, 10 and 13.
	 */
	private static String[] properties = new String[] {"Picture", "image.jpg", "string",
													   "Width", "3", "int",
													   "Height", "10", "int",
													   "X-coordinate", "0", "int",
													   "Y-coordinate", "0", "int"};
	private Dimension dim;
	private String filename;

	/**
	Construct a new Picture Component.

	@param d The Rectangle made up of topleft and bottomright.
	@param filename The image file to show.
	*/
	public Picture(Dimension d, String filename) {
		setColor(PICTURE);
		dim = new Dimension(d);
		this.filename = filename;
	}

	public void draw(StripPanel stripPanel) {
	// drawImage reports failure by returning false, which selects the placeholder below.
	boolean success = stripPanel.getGraphicsToolkit().drawImage(filename, dim);

		if (success == false) {
			// draw alt graphic
			stripPanel.getGraphicsToolkit().setColor(new Color(200, 200, 200));
			// Offsets the scaled corner by 4.4 times the zoom and adds 0.5 so the int cast rounds;
			// a scaled x1 of 20 at zoom 2 gives 20 + 8.8 + 0.5 = 29.3, so x is 29.
			int x = (int) (stripPanel.scaleCoord(dim.x1) + 4.4 * stripPanel.getZoom() + 0.5);
			int y = (int) (stripPanel.scaleCoord(dim.y1) + 4.4 *  stripPanel.getZoom() + 0.5);
			int height = stripPanel.scaleCoord(dim.height());
			int width = stripPanel.scaleCoord(dim.width());
			stripPanel.getGraphicsToolkit().fillRect(x, y, width, height);
			stripPanel.getGraphicsToolkit().setColor(new Color(250, 0, 0));
			stripPanel.getGraphicsToolkit().drawString(x, y + stripPanel.scaleCoord(0.2), "Image unloadable", 0, 10);
		}
		// Runs after the image or placeholder, so the border is painted on top.
		if (getColor() != null) {
			// draw the outline - good for selection
			stripPanel.getGraphicsToolkit().setColor(getColor());
			int x = (int) (stripPanel.scaleCoord(dim.x1) + 4.4 * stripPanel.getZoom() + 0.5);
			int y = (int) (stripPanel.scaleCoord(dim.y1) + 4.4 *  stripPanel.getZoom() + 0.5);
			int height = stripPanel.scaleCoord(dim.height());
			int width = stripPanel.scaleCoord(dim.width());
			stripPanel.getGraphicsToolkit().drawRect(x, y, width, height);
		}
	}

	public LinkedList<Point> getConnections() {
		return new LinkedList<Point>();
	}

	public Component getCopy() {
		return new Picture(dim, filename);
	}

	public Point getPosition() {
		return dim.getPosition();
	}

	public int variantCount() {
		return 0;
	}

	public void resetColor() {
		// Set to correct color.
		setColor(PICTURE);
	}

	public void setPosition(Point position) {
		dim.setPosition(position);
	}

	public String toString() {
	String readout = "Picture (" + filename + ") ";

		readout += dim.toString();

		return readout;
	}

	public String getPicture() {
		return filename;
	}

	public void setPicture(String filename) {
		this.filename = filename;
	}

	public Dimension getDimension() {
		return dim;
	}

	public String toFormat(FormatInterface formatter) {
		return formatter.toFormat(this);
	}

	public String[] getProperties() {
		// Clones the shared template before filling in values, so the static array keeps its
		// defaults.
		String[] props =  properties.clone();
		props[1] = filename;
		props[4] = Integer.toString(dim.x2 - dim.x1);
		props[7] = Integer.toString(dim.y2 - dim.y1);
		props[10] = Integer.toString(dim.x1);
		props[13] = Integer.toString(dim.y1);
		return props;
	}

	// Takes the values only: filename, width, height, x, y.
	public void setProperties(String[] properties) {
		// Expects the five values alone, in the order filename, width, height, x, y;
		// {"a.png","3","10","2","5"} gives x1=2, y1=5, x2=5, y2=15. The filename is stored before
		// any parsing, so a later NumberFormatException leaves it and any coordinates already set
		// changed.
		filename = properties[0];
		dim.x1 = Integer.parseInt(properties[3]);
		dim.y1 = Integer.parseInt(properties[4]);
		dim.x2 = dim.x1 + Integer.parseInt(properties[1]);
		dim.y2 = dim.y1 + Integer.parseInt(properties[2]);
	}
}
