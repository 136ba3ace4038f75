/*
 * Lets an item report its connection points as an array.
 */
package components;

import data.Point;

public interface DynamicConnectable {
	public Point[] getConnectionPoints();
}
