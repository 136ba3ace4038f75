/*
 * Renders a plain wire or a two-terminal component symbol between two grid points on a StripPanel.
 * draw scales both points to screen pixels, picks a symbol routine by type, and then puts a filled
 * dot on each end. Each symbol routine works out the screen angle from start to end and walks a
 * Pen along that line and its perpendiculars. The symbol is laid out around the midpoint, so only
 * the two leads grow with distance, and every symbol size is a multiple of the panel zoom.
 */
package wires;

import data.Point;

import editor.GraphicsToolkit;
import editor.StripPanel;

public class WireDrawFactory {
	private WireDrawFactory() {
		// Static helpers only
	}

	/**
	 * The empty branch for equal points, and any type matching none of the constants, leave only
	 * the two end dots. The _2 types call the same routine with start and end swapped, which turns
	 * the symbol around.
	 */
	protected static void draw(StripPanel panel, int type, Point p1, Point p2) {
		double zoom = panel.getZoom();
		GraphicsToolkit g = panel.getGraphicsToolkit();
		// Both ends shift by the same amount on each axis: zoom 2 gives 8.5 pixels. The +.5 before
		// the int cast rounds non-negative values instead of truncating them.
		double extra = 4.25 * zoom;
		Point start = new Point((int)(panel.scaleCoord(p1.x)+extra+.5),
				(int)(panel.scaleCoord(p1.y)+extra+.5));
		Point end = new Point((int)(panel.scaleCoord(p2.x)+extra+.5),
				(int)(panel.scaleCoord(p2.y)+extra+.5));
		// Equal points are compared before scaling. Skipping them keeps the routines below away
		// from a zero distance in their angle division.
		if (p1.equals(p2))
			;
		else if (type == Wire.WIRE_WIRE)
			g.drawLine(start, end);
		else if (type == Wire.WIRE_RESISTOR)
			drawResistor(panel, start, end);
		else if (type == Wire.WIRE_CAPACITOR)
			drawCapacitor(panel, start, end);
		else if (type == Wire.WIRE_CRYSTAL)
			drawCrystal(panel, start, end);
		else if (type == Wire.WIRE_COIL)
			drawCoil(panel, start, end);
		else if (type == Wire.WIRE_DIOD)
			drawDiod(panel, start, end);
		else if (type == Wire.WIRE_DIOD_2)
			drawDiod(panel, end, start);
		else if (type == Wire.WIRE_ZENER)
			drawZener(panel, start, end);
		else if (type == Wire.WIRE_ZENER_2)
			drawZener(panel, end, start);
		else if (type == Wire.WIRE_ELECTROLYTE)
			drawElectrolyte(panel, start, end);
		else if (type == Wire.WIRE_ELECTROLYTE_2)
			drawElectrolyte(panel, end, start);
		// The diameter is 3*zoom rounded: zoom 1.5 gives (int)5.0 = 5. Subtracting diameter/2
		// (integer 2) centres the dot on each end.
		int diameter = (int)(zoom*3.0 + .5);
		g.fillOval(start.x-diameter/2, start.y-diameter/2, diameter, diameter);
		g.fillOval(end.x-diameter/2, end.y-diameter/2, diameter, diameter);
	}

	/**
	 * The coil has a lead up to 6*zoom before the midpoint, then four half circles whose diameter
	 * is held in radius, then a lead from end back to 6*zoom past the midpoint.
	 */
	private static void drawCoil(StripPanel panel, Point start, Point end) {
		GraphicsToolkit g = panel.getGraphicsToolkit();
		double zoom = panel.getZoom();
		double distance = Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0));
		double angle = 0.0;
		// asin alone covers only -pi/2..pi/2, so for leftward lines the angle is measured from end
		// to start and pi is added. For example, (0,0)->(-10,0) gives pi, and (0,0)->(0,10) gives
		// pi/2 because screen y grows downward. Every routine repeats this computation.
		if (start.x > end.x)
			angle = Math.asin((start.y-end.y)/Math.sqrt(Math.pow(start.y-end.y, 2.0)+Math.pow(start.x-end.x, 2.0)))+Math.PI;
		else
			angle = Math.asin((end.y-start.y)/Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0)));
		Pen pen = new Pen(start, angle);
		double radius = zoom*3.0;
		// Each forward call continues from the previous position, so the arc centres fall at 0.5,
		// 1.5, 2.5 and 3.5 diameters past control. The final half step ends 4 diameters, or
		// 12*zoom, past control.
		Point control = pen.forward(distance/2.0-zoom*6.0);
		g.drawLine(start, control);
		Point center = pen.forward(radius/2.0);
		// Java arc angles are in degrees and counterclockwise, so the screen angle is negated and
		// converted. Each 180-degree sweep runs between the two points where the circle meets the
		// axis, always bulging to the same side.
		g.drawArc((int)(center.x-radius/2.0), (int)(center.y-radius/2.0), 
				(int)(radius), (int)(radius), 
				(int)(-angle/(2.0*Math.PI)*360.0), 180);
		center = pen.forward(radius);
		g.drawArc((int)(center.x-radius/2.0), (int)(center.y-radius/2.0), 
				(int)(radius), (int)(radius), 
				(int)(-angle/(2.0*Math.PI)*360.0), 180);
		center = pen.forward(radius);
		g.drawArc((int)(center.x-radius/2.0), (int)(center.y-radius/2.0), 
				(int)(radius), (int)(radius), 
				(int)(-angle/(2.0*Math.PI)*360.0), 180);
		center = pen.forward(radius);
		g.drawArc((int)(center.x-radius/2.0), (int)(center.y-radius/2.0), 
				(int)(radius), (int)(radius), 
				(int)(-angle/(2.0*Math.PI)*360.0), 180);
		control = pen.forward(radius/2.0);
		g.drawLine(end, control);
	}

	/**
	 * The crystal has two 6*zoom plates across the axis, 10*zoom apart and centred on the
	 * midpoint, with a rectangle between them.
	 */
	private static void drawCrystal(StripPanel panel, Point start, Point end) {
		double zoom = panel.getZoom();
		double distance = Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0));
		double angle = 0.0;
		if (start.x > end.x)
			angle = Math.asin((start.y-end.y)/Math.sqrt(Math.pow(start.y-end.y, 2.0)+Math.pow(start.x-end.x, 2.0)))+Math.PI;
		else
			angle = Math.asin((end.y-start.y)/Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0)));
		Pen pen = new Pen(start, angle);
		GraphicsToolkit g = panel.getGraphicsToolkit();
		Point control = pen.forward(distance/2.0-zoom*5.0);
		Point base = control;
		g.drawLine(start, control);
		// Turning +pi/2, stepping 3*zoom, then turning back by pi and drawing 6*zoom gives a plate
		// centred on the axis. The capacitor routines reuse this pattern.
		pen.changeAngle(Math.PI/2.0);
		control = pen.forward(zoom*3.0);
		pen.changeAngle(-Math.PI);
		panel.getGraphicsToolkit().drawLine(control, pen.forward(zoom*6.0));
		pen.changeAngle(Math.PI/2.0);
		control = pen.forward(zoom*10.0);
		pen.changeAngle(Math.PI/2.0);
		panel.getGraphicsToolkit().drawLine(control, pen.forward(zoom*6.0));
		pen.changeAngle(-Math.PI);
		control = pen.forward(zoom*3.0);
		panel.getGraphicsToolkit().drawLine(control, end);
		// The pen restarts at the first plate, still heading -pi/2 from the axis, so this step
		// moves to the rectangle's side before it turns onto the axis.
		pen.setPoint(base.x, base.y);
		pen.forward(zoom*3.0);
		pen.changeAngle(Math.PI/2.0);
		// The rectangle spans 3 to 7 zoom past the first plate and 3*zoom to each side of the
		// axis.
		control = pen.forward(zoom*3.0);
		// the first argument is read before control is reassigned
		panel.getGraphicsToolkit().drawLine(control, control = pen.forward(zoom*4.0));
		pen.changeAngle(Math.PI/2.0);
		panel.getGraphicsToolkit().drawLine(control, control = pen.forward(zoom*6.0));
		pen.changeAngle(Math.PI/2.0);
		panel.getGraphicsToolkit().drawLine(control, control = pen.forward(zoom*4.0));
		pen.changeAngle(Math.PI/2.0);
		panel.getGraphicsToolkit().drawLine(control, pen.forward(zoom*6.0));
	}

	/**
	 * The capacitor has two 8*zoom plates, 4*zoom apart and centred on the midpoint. The lead to
	 * end leaves from the centre of the second plate.
	 */
	private static void drawCapacitor(StripPanel panel, Point start,
			Point end) {
		GraphicsToolkit g = panel.getGraphicsToolkit();
		double zoom = panel.getZoom();
		double distance = Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0));
		double angle = 0.0;
		if (start.x > end.x)
			angle = Math.asin((start.y-end.y)/Math.sqrt(Math.pow(start.y-end.y, 2.0)+Math.pow(start.x-end.x, 2.0)))+Math.PI;
		else
			angle = Math.asin((end.y-start.y)/Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0)));
		Pen pen = new Pen(start, angle);
		Point control = pen.forward(distance/2.0-zoom*2.0);
		g.drawLine(start, control);
		pen.changeAngle(Math.PI/2.0);
		control = pen.forward(zoom*4.0);
		pen.changeAngle(-Math.PI);
		g.drawLine(control, pen.forward(zoom*8.0));
		pen.changeAngle(Math.PI/2.0);
		control = pen.forward(zoom*4.0);
		pen.changeAngle(Math.PI/2.0);
		g.drawLine(control, pen.forward(zoom*8.0));
		pen.changeAngle(-Math.PI);
		g.drawLine(pen.forward(zoom*4.0), end);
	}

	/**
	 * The resistor is an 8 by 4 zoom box centred on the midpoint, traced as one loop. exit, the
	 * centre of its far short side, feeds the lead to end.
	 */
	private static void drawResistor(StripPanel panel, Point start, Point end) {
		double zoom = panel.getZoom();
		double distance = Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0));
		double angle = 0.0;
		if (start.x > end.x)
			angle = Math.asin((start.y-end.y)/Math.sqrt(Math.pow(start.y-end.y, 2.0)+Math.pow(start.x-end.x, 2.0)))+Math.PI;
		else
			angle = Math.asin((end.y-start.y)/Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0)));
		Pen pen = new Pen(start, angle);
		Point control = pen.forward(distance/2.0-zoom*4.0);
		panel.getGraphicsToolkit().drawLine(start, control);
		pen.changeAngle(-Math.PI/2.0);
		panel.getGraphicsToolkit().drawLine(control, control = pen.forward(zoom*2.0));
		pen.changeAngle(Math.PI/2.0);
		panel.getGraphicsToolkit().drawLine(control, control = pen.forward(zoom*8.0));
		pen.changeAngle(Math.PI/2.0);
		Point exit = pen.forward(zoom*2.0);
		panel.getGraphicsToolkit().drawLine(control, exit);
		panel.getGraphicsToolkit().drawLine(exit, control = pen.forward(zoom*2.0));
		pen.changeAngle(Math.PI/2.0);
		panel.getGraphicsToolkit().drawLine(control, control = pen.forward(zoom*8.0));
		pen.changeAngle(Math.PI/2.0);
		panel.getGraphicsToolkit().drawLine(control, pen.forward(zoom*2.0));
		panel.getGraphicsToolkit().drawLine(exit, end);
	}

	/**
	 * The electrolytic capacitor has a flat 8*zoom plate 2*zoom before the midpoint and a curved
	 * plate whose inner point lies 4*zoom further along the axis.
	 */
	private static void drawElectrolyte(StripPanel panel, Point start,
			Point end) {
		GraphicsToolkit g = panel.getGraphicsToolkit();
		double zoom = panel.getZoom();
		double distance = Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0));
		double angle = 0.0;
		if (start.x > end.x)
			angle = Math.asin((start.y-end.y)/Math.sqrt(Math.pow(start.y-end.y, 2.0)+Math.pow(start.x-end.x, 2.0)))+Math.PI;
		else
			angle = Math.asin((end.y-start.y)/Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0)));
		Pen pen = new Pen(start, angle);
		Point control = pen.forward(distance/2.0-zoom*2.0);
		g.drawLine(start, control);
		pen.changeAngle(Math.PI/2.0);
		control = pen.forward(zoom*4.0);
		pen.changeAngle(-Math.PI);
		g.drawLine(control, pen.forward(zoom*8.0));
		pen.changeAngle(Math.PI/2.0);
		// These steps draw nothing. They only walk the pen back to the axis, 4*zoom past the flat
		// plate.
		pen.forward(zoom*4.0);
		pen.changeAngle(Math.PI/2.0);
		pen.forward(zoom*8.0);
		pen.changeAngle(-Math.PI);
		control = pen.forward(zoom*4.0);
		// A second Pen on the axis heading puts the circle centre 4*zoom beyond control, so the
		// radius-4*zoom half circle touches the axis at control. A start angle of 90 degrees minus
		// the heading picks the half facing the flat plate: heading 0 sweeps from 90 to 270, the
		// left half.
		Pen p = new Pen(control, angle);
		Point center = p.forward(zoom*4.0);
		g.drawArc((int)(center.x-zoom*4.0), (int)(center.y-zoom*4.0),
				(int)(zoom*8.0), (int)(zoom*8.0), 
				(int)((Math.PI/2.0-angle)/(2.0*Math.PI)*360.0), 180);
		g.drawLine(control, end);
	}

	/**
	 * The zener has a triangle with its base across the axis and its tip 4*zoom toward end, plus a
	 * bar through the tip whose two ends bend zoom in opposite directions.
	 */
	private static void drawZener(StripPanel panel, Point start, Point end) {
		GraphicsToolkit g = panel.getGraphicsToolkit();
		double zoom = panel.getZoom();
		double distance = Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0));
		double angle = 0.0;
		if (start.x > end.x)
			angle = Math.asin((start.y-end.y)/Math.sqrt(Math.pow(start.y-end.y, 2.0)+Math.pow(start.x-end.x, 2.0)))+Math.PI;
		else
			angle = Math.asin((end.y-start.y)/Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0)));
		Pen pen = new Pen(start, angle);
		Point control = pen.forward(distance/2.0-zoom*2.0);
		g.drawLine(start, control);
		pen.changeAngle(-Math.PI/2.0);
		g.drawLine(control, control = pen.forward(zoom*4.0));
		// Turning 3pi/4 and stepping sqrt(32)*zoom, which is 4*sqrt(2)*zoom, covers 4*zoom along
		// and 4*zoom across, so both slanted sides meet at the tip.
		pen.changeAngle(3.0*Math.PI/4.0);
		g.drawLine(control, control = pen.forward(zoom*Math.sqrt(32)));
		pen.changeAngle(Math.PI/2.0);
		g.drawLine(control, control = pen.forward(zoom*Math.sqrt(32.0)));
		pen.changeAngle(3.0*Math.PI/4.0);
		g.drawLine(control, pen.forward(zoom*4.0));
		// This undrawn step returns to one end of the bar, and the next two moves draw its bent
		// end back toward the triangle.
		pen.changeAngle(3.0*Math.PI/4.0);
		pen.forward(zoom*Math.sqrt(32.0));
		pen.changeAngle(3.0*Math.PI/4.0);
		control = pen.forward(zoom);
		pen.changeAngle(Math.PI);
		g.drawLine(control, control = pen.forward(zoom));
		pen.changeAngle(-Math.PI/2.0);
		// exit is the tip on the axis. The rest of the bar and the lead to end both start from it.
		Point exit = pen.forward(zoom*4.0);
		g.drawLine(control, exit);
		g.drawLine(exit, control = pen.forward(zoom*4.0));
		pen.changeAngle(Math.PI/2.0);
		g.drawLine(control, pen.forward(zoom));
		panel.getGraphicsToolkit().drawLine(exit, end);
	}

	/**
	 * The diode uses the same triangle as the zener, with a straight 8*zoom bar through its tip.
	 * The triangle points from start toward end.
	 */
	private static void drawDiod(StripPanel panel, Point start, Point end) {
		GraphicsToolkit g = panel.getGraphicsToolkit();
		double zoom = panel.getZoom();
		double distance = Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0));
		double angle = 0.0;
		if (start.x > end.x)
			angle = Math.asin((start.y-end.y)/Math.sqrt(Math.pow(start.y-end.y, 2.0)+Math.pow(start.x-end.x, 2.0)))+Math.PI;
		else
			angle = Math.asin((end.y-start.y)/Math.sqrt(Math.pow(end.y-start.y, 2.0)+Math.pow(end.x-start.x, 2.0)));
		Pen pen = new Pen(start, angle);
		Point control = pen.forward(distance/2.0-zoom*2.0);
		g.drawLine(start, control);
		pen.changeAngle(-Math.PI/2.0);
		g.drawLine(control, control = pen.forward(zoom*4.0));
		pen.changeAngle(3.0*Math.PI/4.0);
		g.drawLine(control, control = pen.forward(zoom*Math.sqrt(32.0)));
		pen.changeAngle(Math.PI/2.0);
		g.drawLine(control, control = pen.forward(zoom*Math.sqrt(32.0)));
		pen.changeAngle(3.0*Math.PI/4.0);
		g.drawLine(control, pen.forward(zoom*4.0));
		pen.changeAngle(3.0*Math.PI/4.0);
		// This step reaches one end of the bar, and turning -3pi/4 then aims straight across the
		// axis toward the other end.
		control = pen.forward(zoom*Math.sqrt(32.0));
		pen.changeAngle(-3.0*Math.PI/4.0);
		Point exit = pen.forward(zoom*4.0);
		g.drawLine(control, exit);
		g.drawLine(exit, pen.forward(zoom*4.0));
		panel.getGraphicsToolkit().drawLine(exit, end);
	}
}
