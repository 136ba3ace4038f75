/*
 * Models a three-leg transistor symbol placed at a grid point, with eight variants combining PNP
 * or NPN, which way the body faces and whether it is flipped. Its legs start one cell above, at
 * and below the position, live in a mutable array exposed through getConnectionPoints, and are
 * shifted along with the position by setPosition, so any offset a single leg has kept survives a
 * move. draw builds mirrored geometry from pitch and zoom, runs a lead from the body to each leg
 * and marks each leg with a dot; variant and position round-trip through the property arrays.
 */
package components;

import data.Color;
import data.FormatInterface;
import data.Point;

import editor.GraphicsToolkit;
import editor.StripPanel;

import java.util.LinkedList;

public class Transistor extends Component implements DynamicConnectable{
	
    /**
     * Value slots are indices 1, 4 and 7; the variant choices follow the order of the constants 0
     * to 7.
     */
    private static String[] properties = {
		"Variant","0",
			"variant:PNP:PNP backwards:NPN:NPN backwards:PNP flipped:PNP flipped backwards:NPN flipped:NPN flipped backwards",
		"X-coordinate","0","int",
		"Y-coordinate","0","int"
	};
	
	private static final Color COMPONENT = new Color(10,10,0);
	
	/**
	 * The three leg points, built as top, middle and bottom; draw, getConnections and getCopy all
	 * read exactly indices 0 to 2.
	 */
	private Point[] connections = new Point[3];
	private Point position;
	/** Facing left */
	public static final int PNP_LEFT = 0;
	/** Facing right */
	public static final int PNP_RIGHT = 1;
	/** Facing left */
	public static final int NPN_LEFT = 2;
	/** Facing right */
	public static final int NPN_RIGHT = 3;
	/** Facing left flipped */
	public static final int PNP_LEFT_2 = 4;
	/** Facing right flipped */
	public static final int PNP_RIGHT_2 = 5;
	/** Facing left flipped */
	public static final int NPN_LEFT_2 = 6;
	/** Facing right flipped */
	public static final int NPN_RIGHT_2 = 7;
	
	public Transistor(Point p){
		setColor(COMPONENT);
		position = new Point(p);
		// Legs sit one grid cell above and below the origin, e.g. p (5,5) gives (5,4), (5,5) and
		// (5,6).
		connections[0] = new Point(p.x,p.y-1);
		connections[1] = new Point(p);
		connections[2] = new Point(p.x,p.y+1);
	}

	public void draw(StripPanel stripPanel) {
		GraphicsToolkit gt = stripPanel.getGraphicsToolkit();
		stripPanel.getGraphicsToolkit().setColor(getColor());
		Point[] arrowPoints = new Point[3];
		LinkedList<Point> poly = new LinkedList<Point>();
		// pitch is the pixel size of one grid unit; every +4.25*zoom term matches the leg dots
		// drawn at the end, so each lead ends on its dot, and +0.5 before the int cast rounds
		// non-negative values, e.g. 12.6 becomes 13.
		double pitch = stripPanel.scaleCoord(1);
		// The four LEFT constants take the else branch; any other variant value is drawn in this
		// layout, which the *_RIGHT constants use.
		if (getVariant()!=Transistor.PNP_LEFT && getVariant()!=Transistor.NPN_LEFT
				&& getVariant()!=Transistor.PNP_LEFT_2 && getVariant()!=Transistor.NPN_LEFT_2){
			// The upper and lower lead ends sit 0.4 units above and below the position, 8.5*zoom
			// pixels left of x + 0.1; the base point sits on the position's row at x + 0.2.
			arrowPoints[0] = new Point((int)((position.x+0.1)*pitch-8.5*stripPanel.getZoom()+0.5),
					(int)((position.y-0.4)*pitch+4.25*stripPanel.getZoom()+0.5));
			arrowPoints[1] = new Point((int)((position.x+0.2)*pitch+0.5),
					(int)(position.y*pitch+4.25*stripPanel.getZoom()+0.5));
			arrowPoints[2] = new Point((int)((position.x+0.1)*pitch-8.5*stripPanel.getZoom()+0.5),
					(int)((position.y+0.4)*pitch+4.25*stripPanel.getZoom()+0.5));
			gt.drawLine(arrowPoints[0].x,arrowPoints[0].y,(int)(connections[0].x*pitch+4.25*stripPanel.getZoom()+0.5),
					(int)(connections[0].y*pitch+4.25*stripPanel.getZoom()+0.5));
			gt.drawLine(arrowPoints[1].x,arrowPoints[1].y,(int)(connections[1].x*pitch+4.25*stripPanel.getZoom()+0.5),
					(int)(connections[1].y*pitch+4.25*stripPanel.getZoom()+0.5));
			gt.drawLine(arrowPoints[2].x,arrowPoints[2].y,(int)(connections[2].x*pitch+4.25*stripPanel.getZoom()+0.5),
					(int)(connections[2].y*pitch+4.25*stripPanel.getZoom()+0.5));
			// line is 0.1 units left of the base point; the filled bar just left of it, 2*zoom
			// wide and 12*zoom tall and centred on the base row, is where both slanted leads
			// start, 3*zoom above and below that row.
			int line = (int)(arrowPoints[1].x-pitch*0.1);
			gt.drawLine(arrowPoints[1].x,arrowPoints[1].y,line,arrowPoints[1].y);
			gt.fillRect(line-(int)(stripPanel.getZoom()*2),(int)(arrowPoints[1].y-stripPanel.getZoom()*6),
					(int)(stripPanel.getZoom()*2),(int)(stripPanel.getZoom()*12));
			gt.drawLine(line-(int)(stripPanel.getZoom()*2),(int)(arrowPoints[1].y-stripPanel.getZoom()*3),arrowPoints[0].x,arrowPoints[0].y);
			gt.drawLine(line-(int)(stripPanel.getZoom()*2),(int)(arrowPoints[1].y+stripPanel.getZoom()*3),arrowPoints[2].x,arrowPoints[2].y);
			// At most one arrowhead is drawn: NPN variants put it at the outer end of the lower
			// lead, or the upper one when flipped, PNP variants anchor it beside the bar, and a
			// variant matching none of the four draws no arrowhead.
			if (getVariant()==NPN_RIGHT){
				poly.add(new Point(arrowPoints[2].x,arrowPoints[2].y));
				poly.add(new Point(arrowPoints[2].x+(int)(stripPanel.getZoom()*4),arrowPoints[2].y-(int)(stripPanel.getZoom()*5)));
				poly.add(new Point(arrowPoints[2].x+(int)(stripPanel.getZoom()*5.5),arrowPoints[2].y));
				gt.fillPolygon(poly);
			}else if (getVariant()==NPN_RIGHT_2){
				poly.add(new Point(arrowPoints[0].x,arrowPoints[0].y));
				poly.add(new Point(arrowPoints[0].x+(int)(stripPanel.getZoom()*4),arrowPoints[0].y+(int)(stripPanel.getZoom()*5)));
				poly.add(new Point(arrowPoints[0].x+(int)(stripPanel.getZoom()*5.5),arrowPoints[0].y));
				gt.fillPolygon(poly);
			}else if (getVariant()==PNP_RIGHT){
				poly.add(new Point(line-(int)(stripPanel.getZoom()*2),(int)(arrowPoints[1].y-stripPanel.getZoom()*3)));
				poly.add(new Point(line-(int)(stripPanel.getZoom()*5.5),(int)(arrowPoints[1].y-stripPanel.getZoom()*8)));
				poly.add(new Point(line-(int)(stripPanel.getZoom()*7.5),(int)(arrowPoints[1].y-stripPanel.getZoom()*3)));
				gt.fillPolygon(poly);
			}else if (getVariant()==PNP_RIGHT_2){
				poly.add(new Point(line-(int)(stripPanel.getZoom()*2),(int)(arrowPoints[2].y-stripPanel.getZoom()*3)));
				poly.add(new Point(line-(int)(stripPanel.getZoom()*5.5),(int)(arrowPoints[2].y+stripPanel.getZoom()*1)));
				poly.add(new Point(line-(int)(stripPanel.getZoom()*7.5),(int)(arrowPoints[2].y-stripPanel.getZoom()*3)));
				gt.fillPolygon(poly);
			}
		}else{
			// Mirror of the other layout: the lead ends are 8.5*zoom right of x + 0.4 and the base
			// point is 0.2 units left of x, so the bar starts at line and extends to the right of
			// it.
			arrowPoints[0] = new Point((int)((position.x+0.4)*pitch+8.5*stripPanel.getZoom()+0.5),
					(int)((position.y-0.4)*pitch+4.25*stripPanel.getZoom()+0.5));
			arrowPoints[1] = new Point((int)((position.x-0.2)*pitch+8.5*stripPanel.getZoom()+0.5),
					(int)(position.y*pitch+4.25*stripPanel.getZoom()+0.5));
			arrowPoints[2] = new Point((int)((position.x+0.4)*pitch+8.5*stripPanel.getZoom()+0.5),
					(int)((position.y+0.4)*pitch+4.25*stripPanel.getZoom()+0.5));
			gt.drawLine(arrowPoints[0].x,arrowPoints[0].y,(int)(connections[0].x*pitch+4.25*stripPanel.getZoom()+0.5),
					(int)(connections[0].y*pitch+4.25*stripPanel.getZoom()+0.5));
			gt.drawLine(arrowPoints[1].x,arrowPoints[1].y,(int)(connections[1].x*pitch+4.25*stripPanel.getZoom()+0.5),
					(int)(connections[1].y*pitch+4.25*stripPanel.getZoom()+0.5));
			gt.drawLine(arrowPoints[2].x,arrowPoints[2].y,(int)(connections[2].x*pitch+4.25*stripPanel.getZoom()+0.5),
					(int)(connections[2].y*pitch+4.25*stripPanel.getZoom()+0.5));
			int line = (int)(arrowPoints[1].x+pitch*0.1);
			gt.drawLine(arrowPoints[1].x,arrowPoints[1].y,line,arrowPoints[1].y);
			gt.fillRect(line,(int)(arrowPoints[1].y-stripPanel.getZoom()*6),
					(int)(stripPanel.getZoom()*2),(int)(stripPanel.getZoom()*12));
			gt.drawLine((int)(stripPanel.getZoom()*2)+line,(int)(arrowPoints[1].y-stripPanel.getZoom()*3),arrowPoints[0].x,arrowPoints[0].y);
			gt.drawLine((int)(stripPanel.getZoom()*2)+line,(int)(arrowPoints[1].y+stripPanel.getZoom()*3),arrowPoints[2].x,arrowPoints[2].y);
			if (getVariant()==PNP_LEFT){
				poly.add(new Point((int)(stripPanel.getZoom()*2)+line,(int)(arrowPoints[1].y-stripPanel.getZoom()*3)));
				poly.add(new Point((int)(stripPanel.getZoom()*5.5)+line,(int)(arrowPoints[1].y-stripPanel.getZoom()*7.5)));
				poly.add(new Point((int)(stripPanel.getZoom()*7.5)+line,(int)(arrowPoints[1].y-stripPanel.getZoom()*3)));
				gt.fillPolygon(poly);
			}else if (getVariant()==PNP_LEFT_2){
				poly.add(new Point((int)(stripPanel.getZoom()*2)+line,(int)(arrowPoints[2].y-stripPanel.getZoom()*3)));
				poly.add(new Point((int)(stripPanel.getZoom()*5.5)+line,(int)(arrowPoints[2].y+stripPanel.getZoom()*1)));
				poly.add(new Point((int)(stripPanel.getZoom()*7.5)+line,(int)(arrowPoints[2].y-stripPanel.getZoom()*3)));
				gt.fillPolygon(poly);
			}else if (getVariant()==NPN_LEFT){
				poly.add(new Point(arrowPoints[2].x,arrowPoints[2].y));
				poly.add(new Point(arrowPoints[2].x-(int)(stripPanel.getZoom()*4),arrowPoints[2].y-(int)(stripPanel.getZoom()*5)));
				poly.add(new Point(arrowPoints[2].x-(int)(stripPanel.getZoom()*5.5),arrowPoints[2].y));
				gt.fillPolygon(poly);
			}else if (getVariant()==NPN_LEFT_2){
				poly.add(new Point(arrowPoints[0].x,arrowPoints[0].y));
				poly.add(new Point(arrowPoints[0].x-(int)(stripPanel.getZoom()*4),arrowPoints[0].y+(int)(stripPanel.getZoom()*5)));
				poly.add(new Point(arrowPoints[0].x-(int)(stripPanel.getZoom()*5.5),arrowPoints[0].y));
				gt.fillPolygon(poly);
			}
		}
		// Leg dots are 3*zoom pixels wide, rounded, and centred on the same pixel formula the
		// leads end on.
		int width = (int)(stripPanel.getZoom()*3+0.5);
		for (int i=0;i<3;i++){
			gt.fillOval((int)(connections[i].x*stripPanel.scaleCoord(1)+4.25*stripPanel.getZoom()+0.5)-width/2,
					(int)(connections[i].y*stripPanel.scaleCoord(1)+4.25*stripPanel.getZoom()+0.5)-width/2,width,width);
		}
	}

	public LinkedList<Point> getConnections() {
		LinkedList<Point> res = new LinkedList<Point>(); 
		// Builds new Point objects from the three legs rather than handing out the array elements
		// that getConnectionPoints exposes.
		res.add(new Point(connections[0]));
		res.add(new Point(connections[1]));
		res.add(new Point(connections[2]));
		return res;
	}

	public Component getCopy() {
		// The constructor builds default legs around the position, which are then replaced by
		// Points built from this transistor's actual legs, so offsets of moved legs carry over.
		Transistor res = new Transistor(new Point(position));
		res.connections[0] = new Point(connections[0]);
		res.connections[1] = new Point(connections[1]);
		res.connections[2] = new Point(connections[2]);
		res.setVariant(variant);
		return res;
	}

	public void setPosition(Point p) {
		// Every leg moves by the same delta as the position: going from (5,5) to (7,5), dX is -2
		// and legs (5,4), (5,5), (5,6) become (7,4), (7,5), (7,6); p is then stored without
		// copying.
		double dX = position.x-p.x;
		double dY = position.y-p.y;
		for (Point connection : connections) {
			connection.x = (int) (connection.x-dX);
			connection.y = (int) (connection.y-dY);
		}
		position = p;
	}

	public String toString(){
		switch (getVariant()){
		case PNP_LEFT:
			return "PNP Transistor (Back to left) ("+position.x+","+position.y+")";
		case PNP_RIGHT:
			return "PNP Transistor (Back to right) ("+position.x+","+position.y+")";
		case NPN_LEFT:
			return "NPN Transistor (Back to left) ("+position.x+","+position.y+")";
		case NPN_RIGHT:
			return "NPN Transistor (Back to right) ("+position.x+","+position.y+")";
		case PNP_LEFT_2:
			return "PNP Transistor (Flipped) (Back to left) ("+position.x+","+position.y+")";
		case PNP_RIGHT_2:
			return "PNP Transistor (Flipped) (Back to right) ("+position.x+","+position.y+")";
		case NPN_LEFT_2:
			return "NPN Transistor (Flipped) (Back to left) ("+position.x+","+position.y+")";
		case NPN_RIGHT_2:
			return "NPN Transistor (Flipped) (Back to right) ("+position.x+","+position.y+")";
		
		
		}
		// Reached only for variant values that match none of the eight constants.
		return "Unknown Transistor  ("+position.x+","+position.y+")";
	}

	public Point[] getConnectionPoints() {
		// Returns the array itself, so writes to its Points change this transistor's legs
		// directly.
		return connections;
	}

	public Point getPosition() {
		return new Point(position);
	}

	public void resetColor() {
		setColor(COMPONENT);
	}

	public int variantCount(){
		return 8;
	}

	public String toFormat(FormatInterface formatInterface) {
		return formatInterface.toFormat(this);
	}

	public String[] getProperties() {
		String[] res = properties.clone();
		res[1] = Integer.toString(getVariant());
		res[4] = Integer.toString(position.x);
		res[7] = Integer.toString(position.y);
		return res;
	}

	/**
	 * Bare values in template order (variant, x, y); going through setPosition shifts the legs
	 * along with the new position.
	 */
	public void setProperties(String[] properties) {
		setVariant(Integer.parseInt(properties[0]));
		setPosition(new Point(Integer.parseInt(properties[1]), Integer.parseInt(properties[2])));
	}
}
