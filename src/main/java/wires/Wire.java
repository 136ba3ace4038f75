/*
 * Two-ended board component whose variant, 0 to 10 as in the constants, picks a drawing style such
 * as wire, resistor, diode or capacitor. Drawing passes the current color and both endpoints to
 * WireDrawFactory. The property array lets an editor show and set the variant.
 */
package wires;

import components.Component;
import components.DynamicConnectable;

import data.Color;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

public class Wire extends Component implements DynamicConnectable {
    private static final Color WIRE=new Color (0,0,0);
    /**
     * Layout read by getProperties: a label, a value slot filled on each call, then the option
     * names of the 11 variants.
     */
    private static String [] properties={"Variant","0","variant:Wire:Resistor:Diode:Reversed diode:Crystal:Capacitor:Electrolyte capacitor:Reversed electrolyte capatitator:Zener diode:Reversed Zener diode:Coil"};
    private Point p1,p2;
    public static final int WIRE_WIRE=0;
    public static final int WIRE_RESISTOR=1;
    public static final int WIRE_DIOD=2;
    public static final int WIRE_DIOD_2=3;
    public static final int WIRE_CRYSTAL=4;
    public static final int WIRE_CAPACITOR=5;
    public static final int WIRE_ELECTROLYTE=6;
    public static final int WIRE_ELECTROLYTE_2=7;
    public static final int WIRE_ZENER=8;
    public static final int WIRE_ZENER_2=9;
    public static final int WIRE_COIL=10;

    /**
     * The endpoint objects are stored as given, not copied.
     */
    public Wire (Point p1,Point p2) {
        this.p1=p1;
        this.p2=p2;
        setColor(WIRE);
    }

    public void draw (StripPanel panel) {
        panel.getGraphicsToolkit().setColor(getColor());
        WireDrawFactory.draw(panel,getVariant(),p1,p2);
    }

    /**
     * The list is new but holds the wire's own endpoint objects, so changing them moves the wire;
     * getPosition instead returns a copy.
     */
    public LinkedList <Point> getConnections () {
        LinkedList <Point> temp=new LinkedList <Point> ();
        temp.add(p1);
        temp.add(p2);
        return temp;
    }

    /**
     * Moves p1 onto p and shifts p2 by the same offset, keeping length and direction: p1 (2,3), p2
     * (5,3), p (4,4) give cX -2, cY -1 and p2 (7,4).
     */
    public void setPosition (Point p) {
        double cX=this.p1.x-p.x;
        double cY=this.p1.y-p.y;
        this.p1=p;
        p2.x-=cX;
        p2.y-=cY;
    }

    /**
     * The copy gets fresh endpoints and the same variant, and its color starts as WIRE from the
     * constructor.
     */
    public Component getCopy () {
        Wire temp=new Wire(new Point(p1),new Point(p2));
        temp.setType(getVariant());
        return temp;
    }

    public String toString () {
        String temp="("+Integer.toString(p1.x)+","+Integer.toString(p1.y)+") ("+Integer.toString(p2.x)+","+Integer.toString(p2.y)+")";

        // Paired variants, such as the two diodes, print the same name.
        switch (getVariant()) {
        case WIRE_WIRE:
            return "Wire "+temp;
        case WIRE_RESISTOR:
            return "Resistor "+temp;
        case WIRE_DIOD:
            return "Diod "+temp;
        case WIRE_DIOD_2:
            return "Diod "+temp;
        case WIRE_CRYSTAL:
            return "Crystal "+temp;
        case WIRE_CAPACITOR:
            return "Capacitor "+temp;
        case WIRE_ELECTROLYTE:
            return "Electrolyte capacitor "+temp;
        case WIRE_ELECTROLYTE_2:
            return "Electrolyte capacitor "+temp;
        case WIRE_ZENER:
            return "Zener diod "+temp;
        case WIRE_ZENER_2:
            return "Zener diod "+temp;
        case WIRE_COIL:
            return "Coil "+temp;
        default:
            return "Unknown Wire "+temp;
        }
    }

    public Point[] getConnectionPoints () {
        Point [] temp=new Point [2];
        temp[0]=p1;
        temp[1]=p2;
        return temp;
    }

    public int getType () {
        return getVariant();
    }

    public void setType (int var) {
        setVariant(var);
    }

    public Point getPosition () {
        return new Point(p1);
    }

    public void resetColor () {
        setColor(WIRE);
    }

    public int variantCount () {
        return 11;
    }

    public String toFormat (FormatInterface form) {
        return form.toFormat(this);
    }

    public String [] getProperties () {
        // Cloning keeps the shared static array unchanged when the value slot is filled in.
        String [] temp=properties.clone();
        temp[1]=Integer.toString(getVariant());
        return temp;
    }

    public void setProperties (String [] array) {
        // Reads the variant number from the first element of the given array.
        setVariant(Integer.parseInt(array[0]));
    }
}
