/*
 * Models a socket whose pins form two columns at the left and right edges of its Dimension, drawn
 * as squares around an outlined body with an orientation notch at the top or bottom chosen by the
 * variant. The same two columns are reported as connections, and geometry and variant round-trip
 * through the property arrays.
 */
package components;

import data.Color;
import data.Dimension;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

public class Socket extends Component {
	
    /**
     * Triples of name, default, type; the variant type lists its two choices after the colon, and
     * the value slots are indices 1, 4, 7, 10 and 13.
     */
    private static String[] properties = {
		"Width","3","int",
		"Height","10","int",
		"X-coordinate","0","int",
		"Y-coordinate","0","int",
		"Variant","0","variant:Facing upwards:Facing downwards"
	};
	private static final Color COMPONENT = new Color(10,10,0);
	
	private Dimension dim;
	
	public Socket(Dimension dim){
		this.dim = dim;
		setColor(COMPONENT);
	}

	public void draw(StripPanel stripPanel) {
		stripPanel.getGraphicsToolkit().setColor(getColor());
		int pinSize = stripPanel.scaleCoord(0.188);
		int width = stripPanel.scaleCoord(dim.width()-0.105);
		int height = stripPanel.scaleCoord(dim.height()-0.3);
		// Only two columns, i = 0 and 1, at x1 and x1 + width(); e.g. x1 2 and width 3 put pins in
		// columns 2 and 5 with none between.
		for (int i=0;i<2;i++){
			for (int j=0;j<dim.height();j++){
				int x = stripPanel.scaleCoord(dim.x1+i*dim.width()+0.266);
				int y = stripPanel.scaleCoord(dim.y1+j+0.266);
				stripPanel.getGraphicsToolkit().fillRect(x-pinSize/2,y-pinSize/2,pinSize,pinSize);
			}
		}
		// The body is offset 0.31 units right of x1 and is 0.105 units narrower than width().
		stripPanel.getGraphicsToolkit().drawRect(stripPanel.scaleCoord(dim.x1+0.31),
				stripPanel.scaleCoord(dim.y1), width,height);
		// Variant 0 puts the notch against the body's top edge; any other value puts it flush with
		// the bottom edge by subtracting its 2*zoom height from the body height.
		if (getVariant()==0){
			stripPanel.getGraphicsToolkit().fillRect(stripPanel.scaleCoord(dim.x1+0.31)+width/2-width/16,
					stripPanel.scaleCoord(dim.y1), (int)(stripPanel.getZoom()*5),(int)(stripPanel.getZoom()*2));
		}else{
			stripPanel.getGraphicsToolkit().fillRect(stripPanel.scaleCoord(dim.x1+0.31)+width/2-width/16,
					stripPanel.scaleCoord(dim.y1)+height-(int)(stripPanel.getZoom()*2),(int)(stripPanel.getZoom()*5),(int)(stripPanel.getZoom()*2));
		}
	}
	
	public LinkedList<Point> getConnections() {
		LinkedList<Point> res = new LinkedList<Point>(); 
		for (int i=0;i<2;i++){
			for (int j=0;j<dim.height();j++){
				res.add(new Point(dim.x1+i*dim.width(),dim.y1+j));
			}
		}
		return res;
	}

	public Component getCopy() {
		Socket res = new Socket(new Dimension(dim));
		res.setVariant(variant);
		return res;
	}
	
	public String toString(){
		if (getVariant()==0) return "Socket ("+dim.x1+","+dim.y1+") ("+dim.width()+","+dim.height()+")";
		return "Socket (Flipped) ("+dim.x1+","+dim.y1+") ("+dim.width()+","+dim.height()+")";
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
		return 2;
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
		res[13] = Integer.toString(getVariant());
		return res;
	}

	/**
	 * Takes bare values in template order (width, height, x, y, variant); the corner is set before
	 * x2 and y2 because they are its sum with the width and height.
	 */
	public void setProperties(String[] properties) {
		dim.x1 = Integer.parseInt(properties[2]);
		dim.y1 = Integer.parseInt(properties[3]);
		dim.x2 = dim.x1+Integer.parseInt(properties[0]);
		dim.y2 = dim.y1+Integer.parseInt(properties[1]);
		setVariant(Integer.parseInt(properties[4]));
	}
}
