/*
 * Models a text label anchored at one grid point: it draws a small marker there and the string
 * beside it, in one of six placements chosen by the variant. It has no connection points, and
 * text, placement, size and position round-trip through the property arrays, with getProperties
 * writing triples and setProperties reading bare values in the same order.
 */
package components;

import data.Color;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

public class Text extends Component {
	
    /**
     * Value slots are indices 1, 4, 7, 10 and 13; the variant choices are listed in the same order
     * as the TEXT_* constants 0 to 5.
     */
    private static String[] properties = {
		"Text","text","string",
		"Variant","0","variant:Bottomright:Bottomleft:Middleright:Middleleft:Topleft:Topright",
		"Size","10","int",
		"X-coordinate","0","int",
		"Y-coordinate","0","int"
	};
	
	private static final Color TEXT = new Color(0,150,0);
	
	/** Text drawn bottom right from origin */
	public static final int TEXT_BOTTOMRIGHT = 0;
	/** Text drawn bottom left from origin */
	public static final int TEXT_BOTTOMLEFT = 1;
	/** Text drawn middle right from origin */
	public static final int TEXT_MIDRIGHT = 2;
	/** Text drawn middle left from origin */
	public static final int TEXT_MIDLEFT = 3;
	/** Text drawn top left from origin */
	public static final int TEXT_TOPLEFT = 4;
	/** Text drawn top right from origin */
	public static final int TEXT_TOPRIGHT = 5;
	/** Size of text */
	private int size = 10;
	/** Text */
	private String text = "Text";
	/** Position of text origin */
	private Point position;
    
	
	public Text(String text,Point p){
		position = new Point(p);
		this.text = text;
		setColor(TEXT);
	}
    
	public Text(Point p){
		position = new Point(p);
		setColor(TEXT);
	}

    /**
     * Draw text.
     */
	public void draw(StripPanel stripPanel) {
		stripPanel.getGraphicsToolkit().setColor(getColor());
       	// The marker is a square zoom + 1 pixels on a side, truncated; marker and text both start
       	// 0.25 units right of the origin.
       	stripPanel.getGraphicsToolkit().fillRect(stripPanel.scaleCoord(position.x+0.25), stripPanel.scaleCoord(position.y+0.25),
       			(int)(stripPanel.getZoom()+1),(int)(stripPanel.getZoom()+1));
		// The baseline sits 0.788 units below the origin, and drawString receives the variant and
		// size to decide the placement.
		stripPanel.getGraphicsToolkit().drawString(stripPanel.scaleCoord(position.x+0.25), stripPanel.scaleCoord(position.y+0.788),text,getVariant(), size);
	}
	
	public LinkedList<Point> getConnections() {
		// Labels never join the circuit, so each call returns a new empty list.
		return new LinkedList<Point>();
	}

	public Component getCopy() {
		// The copy gets this text, a Point built from this position and the same variant; size is
		// left at its initial 10.
		Text res = new Text(text,new Point(position));
		res.setVariant(variant);
		return res;
	}

	public String toString(){
		String tmp;
		switch (getVariant()){
			case TEXT_BOTTOMRIGHT:
				tmp = "Bottomright";
				break;
			case TEXT_BOTTOMLEFT:
				tmp = "Bottomleft";
				break;
			case TEXT_MIDRIGHT:
				tmp = "Middleright";
				break;
			case TEXT_MIDLEFT:
				tmp = "Middleleft";
				break;
			case TEXT_TOPLEFT:
				tmp = "Topleft";
				break;
			case TEXT_TOPRIGHT:
				tmp = "Topright";
				break;
			// Variant values without a matching constant are reported as Bottomright.
			default:
				tmp = "Bottomright";
		}
		return "Text ("+text+") ("+position.x+","+position.y+") ("+tmp+") ("+size+")";
	}

	public Point getPosition() {
		return new Point(position);
	}

	public void setPosition(Point pos) {
		// Stores pos itself rather than a copy, so later changes to that Point, including those
		// setProperties makes, are shared with the caller.
		position = pos;
	}

	public void resetColor() {
		setColor(TEXT);
	}

	public int variantCount(){
		return 6;
	}

	public String toFormat(FormatInterface formatInterface) {
		return formatInterface.toFormat(this);
	}

	public String[] getProperties() {
		String[] res = properties.clone();
		res[1] = text;
		res[4] = Integer.toString(getVariant());
		res[7] = Integer.toString(size);
		res[10] = Integer.toString(position.x);
		res[13] = Integer.toString(position.y);
		return res;
	}

	public void setProperties(String[] properties) {
		text = properties[0];
		setVariant(Integer.parseInt(properties[1]));
		size = Integer.parseInt(properties[2]);
		position.x = Integer.parseInt(properties[3]);
		position.y = Integer.parseInt(properties[4]);
	}
}
