/*
 * Turtle-style pen holding a double position and a heading in radians; forward steps along the
 * heading and returns the position rounded to a Point.
 */
package wires;

import data.Point;

public class Pen {
    private double px,py,angle;

    public Pen (Point p,double angle) {
        this.px=p.x;
        this.py=p.y;
        this.angle=angle;
    }

    public void setPoint (double x,double y) {
        px=x;
        py=y;
    }

    public void changeAngle (double change) {
        angle+=change;
        // Java's % keeps the sign, so negative angles stay negative.
        angle%=2*Math.PI;
    }

    public double getX () {
        return px;
    }

    public double getY () {
        return py;
    }

    public Point forward (double x) {
        px+=x*Math.cos(angle);
        py+=x*Math.sin(angle);
        return new Point((int)(px+0.5),(int)(py+0.5));
    }
}
