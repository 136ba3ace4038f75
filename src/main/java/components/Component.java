/*
 * Abstract base for items placed on the board. Subclasses supply drawing, position, connection
 * points, copying, formatting and a property list. This class stores the shared color and variant
 * number. Callers may set the color freely, and resetColor restores the subclass default.
 */
package components;

import data.Color;
import data.FormatInterface;
import data.Point;

import editor.StripPanel;

import java.util.LinkedList;

public abstract class Component {

	private Color color;
	protected int variant;

	public abstract void resetColor();
	public abstract String[] getProperties();
	public abstract void setProperties(String[] properties);
	public abstract void setPosition(Point position);
	public abstract Point getPosition();
	public abstract void draw(StripPanel stripPanel);
	public abstract LinkedList<Point> getConnections();
	public abstract Component getCopy();
	public abstract int variantCount();
	public abstract String toString();
	public abstract String toFormat(FormatInterface formatter);

	public void setVariant(int variant) {
		this.variant = variant;
	}

	public int getVariant() {
		return variant;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}
