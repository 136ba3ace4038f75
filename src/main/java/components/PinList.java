/*
 * Models a rectangular block of pins, one per cell of its Dimension, which it draws, reports as
 * connection points and edits through width, height and position properties. All geometry lives in
 * the single dim object, so getDimension, setPosition and setProperties change the same state that
 * draw and getConnections read.
 */
package components;

import data.Color;
import data.Dimension;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

public class PinList extends Component {
	
	private static final Color COMPONENT = new Color(10,10,0);
	
    /**
     * Flat name, default, type triples; getProperties overwrites only the value slots at indices
     * 1, 4, 7 and 10.
     */
    private static String[] properties = {
		"Width","3","int",
		"Height","10","int",
		"X-coordinate","0","int",
		"Y-coordinate","0","int"
	};
    
	/** Dimension structure */
	private Dimension dim;
	/**
	 * Create new PinList.
	 * @param dim Dimension structure
	 */
	public PinList(Dimension dim){
		setColor(COMPONENT);
		this.dim = dim;
	}

	public void draw(StripPanel stripPanel) {
		stripPanel.getGraphicsToolkit().setColor(getColor());
		int pinSize = stripPanel.scaleCoord(0.188);
		// The outline is 0.375 units shorter than the pin span, so a width of 3 gives an outline
		// 2.625 grid units wide.
		int width = stripPanel.scaleCoord(dim.width()-0.375);
		int height = stripPanel.scaleCoord(dim.height()-0.375);
		for (int i=0;i<dim.width();i++){
			for (int j=0;j<dim.height();j++){
				// Each pin centre sits 0.266 units into its cell; subtracting pinSize/2 centres
				// the oval on that point.
				int x = stripPanel.scaleCoord(dim.x1+i+0.266);
				int y = stripPanel.scaleCoord(dim.y1+j+0.266);
				stripPanel.getGraphicsToolkit().fillOval(x-pinSize/2,y-pinSize/2,pinSize,pinSize);
			}
		}
		stripPanel.getGraphicsToolkit().drawRect(stripPanel.scaleCoord(dim.x1),
				stripPanel.scaleCoord(dim.y1), width,height);
	}
	
	public LinkedList<Point> getConnections() {
		LinkedList<Point> res = new LinkedList<Point>(); 
		for (int i=0;i<dim.width();i++){
			for (int j=0;j<dim.height();j++){
				res.add(new Point(dim.x1+i,dim.y1+j));
			}
		}
		return res;
	}
	

	public Component getCopy() {
		return new PinList(new Dimension(dim));
	}
	
	public String toString(){
		return "PinList ("+dim.x1+","+dim.y1+") ("+dim.x2+","+dim.y2+")";
	}

	public Point getPosition() {
		return dim.getPosition();
	}

	public void setPosition(Point pos) {
		dim.setPosition(pos);
	}

	public void resetColor() {
		setColor(COMPONENT);
	}

	public int variantCount(){
		return 0;
	}

	public Dimension getDimension() {
		return dim;
	}
	
	public String toFormat(FormatInterface formatInterface) {
		return formatInterface.toFormat(this);
	}

	public String[] getProperties() {
		String[] res = properties.clone();
		res[1] = Integer.toString(dim.x2-dim.x1);
		res[4] = Integer.toString(dim.y2-dim.y1);
		res[7] = Integer.toString(dim.x1);
		res[10] = Integer.toString(dim.y1);
		return res;
	}

	/**
	 * Takes bare values in template order (width, height, x, y), not triples; x1 and y1 are set
	 * first because x2 and y2 are derived from them, e.g. x 4 with width 3 gives x2 7.
	 */
	public void setProperties(String[] properties) {
		dim.x1 = Integer.parseInt(properties[2]);
		dim.y1 = Integer.parseInt(properties[3]);
		dim.x2 = dim.x1+Integer.parseInt(properties[0]);
		dim.y2 = dim.y1+Integer.parseInt(properties[1]);
	}
}
