/*
 * Keeps the map's components together with an undo history: list holds snapshots of the component
 * list, and undoRedoPosition selects the one that queries and edits work on. Each editing method
 * first calls setEdited(true), which drops redo entries and stores a copy of the current list just
 * before it, leaving the live list in place for the edit. undo and redo only move the position,
 * while the ghost methods and moveAllComponents change the current list without a snapshot.
 */
package data;

import components.Component;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class StripMap {
	
	/**
	 * Index of the current snapshot; stays between 0 and list.size() - 1.
	 */
	private int undoRedoPosition = 0;
	
	private Vector<LinkedList<Component>> list = new Vector<LinkedList<Component>>();
	
	private boolean edited = false;
	
	public StripMap() {
		list.add(new LinkedList<Component>());
	}
	
	public StripMap(LinkedList<Component> l) {
		list.add(l);
	}
	
	public void add(Component e) {
		setEdited(true);
		list.get(undoRedoPosition).add(e);
	}
	
	public void remove(Component e) {
		setEdited(true);
		list.get(undoRedoPosition).remove(e);
	}
	
	public void addAll(LinkedList<Component> l) {
		setEdited(true);
		list.get(undoRedoPosition).addAll(l);
	}
	
	public void removeAll(LinkedList<Component> l) {
		setEdited(true);
		list.get(undoRedoPosition).removeAll(l);
	}
	
	public Iterator<Component> iterator() {
		return list.get(undoRedoPosition).iterator();
	}
	
	public int indexOf(Component c) {
		return list.get(undoRedoPosition).indexOf(c);
	}
	
	public void remove(int index) {
		setEdited(true);
		list.get(undoRedoPosition).remove(index);
	}
	
	public Component get(int index) {
		return list.get(undoRedoPosition).get(index);
	}
	
	/**
	 * Moves to the older snapshot and sets the flag without recording a new one; does nothing at
	 * the oldest entry.
	 */
	public void undo() {
		if(undoRedoPosition > 0) {
			undoRedoPosition--;
			edited = true;
		}
	}
	
	/**
	 * Moves to the newer snapshot; does nothing at the newest entry.
	 */
	public void redo() {
		if(undoRedoPosition < list.size()-1) {
			undoRedoPosition++;
			edited = true;
		}
	}
	
	/**
	 * With true, list [A] at position 0 becomes [copy of A, A] at position 1, so A stays live and
	 * the copy is the undo state. After an undo, entries beyond the position are removed first, so
	 * a new edit discards redo history. With false, only the flag changes.
	 */
	public void setEdited(boolean b) {
		if(b) {
			if(list.size()-1 == undoRedoPosition) {
				list.insertElementAt(getCopyList(), undoRedoPosition);
				undoRedoPosition++;
			}
			else {
				while(list.size()-1 > undoRedoPosition) {
					list.remove(undoRedoPosition+1);
				}
				list.insertElementAt(getCopyList(), undoRedoPosition);
				undoRedoPosition++;
			}
		}
		edited = b;
	}
	
	public boolean getEdited() {
		return edited;
	}
	
	/**
	 * Calls getCopy on each current component, keeping the order.
	 */
	public LinkedList<Component> getCopyList() {
		LinkedList<Component> newList = new LinkedList<Component>();
		for(Component comp : list.get(undoRedoPosition)) {
			newList.add(comp.getCopy());
		}
		return newList;
	}
	
	public void clear() {
		setEdited(true);
		list.get(undoRedoPosition).clear();
	}

	public LinkedList<Component> getList() {
		return list.get(undoRedoPosition);
	}
	
	/**
	 * Calls no setEdited, so the shift is neither flagged nor recorded as its own undo step.
	 */
	public void moveAllComponents(int dx, int dy) {
		for(Component comp : list.get(undoRedoPosition)) {
			Point pos = comp.getPosition();
			pos.x += dx;
			pos.y += dy;
			comp.setPosition(pos);
		}
	}
	
	/**
	 * Needs the exact class, so a subclass of type does not match; returns the first match, or
	 * null.
	 */
	public Component getComponent(Point p, Class<?> type) {
		for(Component comp : list.get(undoRedoPosition)) {
			if(comp.getPosition().equals(p) && comp.getClass() == type) {
				return comp;
			}
		}
		return null;
	}
	
	public boolean hasConnectableComponent(Point s) {
		for(Component comp : list.get(undoRedoPosition)) {
			for(Point p : comp.getConnections()) {
				if(p.equals(s)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * A component is found by its position or by any of its connection points.
	 */
	public LinkedList<Component> getComponents(Point p) {
		LinkedList<Component> foundComps = new LinkedList<Component>();
		for(Component comp : list.get(undoRedoPosition)) {
			if(comp.getPosition().equals(p)) {
				foundComps.add(comp);
			} else {
				LinkedList<Point> connections = comp.getConnections();
				for(int n = 0; n < connections.size(); n++) {
					if(connections.get(n).equals(p)) {
						foundComps.add(comp);
					}
				}
			}
		}
		return foundComps;
	}
	
	/**
	 * Takes the smallest x and the smallest y independently over all positions and connections,
	 * e.g. (3, 5) and (1, 7) give (1, 5); returns null for an empty map.
	 */
	public Point getTopLeftCorner() {
		LinkedList<Point> points = new LinkedList<Point>();
		Point topLeft = null;
		for(Component comp : list.get(undoRedoPosition)) {
			points.add(comp.getPosition());
			points.addAll(comp.getConnections());
		}
		for(Point p : points) {
			if(topLeft == null) {
				topLeft = p;
			} else {
				if(p.x < topLeft.x) {
					topLeft.x = p.x;
				}
				if(p.y < topLeft.y) {
					topLeft.y = p.y;
				}
			}
		}
		return topLeft;
	}
	
	/**
	 * Corners may come in any order. A point counts when topLeft.x < x <= bottomRight.x, and
	 * likewise for y. For example, p1 (5, 2) and p2 (1, 4) accept x from 2 to 5 and y of 3 or 4.
	 */
	public LinkedList<Component> getComponentsInArea(Point p1, Point p2) {
		Point topLeft = new Point();
		Point bottomRight = new Point();
		if(p1.y <= p2.y) {
			topLeft.y = p1.y;
			bottomRight.y = p2.y;
		} else {
			topLeft.y = p2.y;
			bottomRight.y = p1.y;
		}
		if(p1.x <= p2.x) {
			topLeft.x = p1.x;
			bottomRight.x = p2.x;
		} else {
			topLeft.x = p2.x;
			bottomRight.x = p1.x;
		}
		LinkedList<Component> foundComps = new LinkedList<Component>();
		for(Component comp : list.get(undoRedoPosition)) {
			Point p = comp.getPosition();
			if(p.x > topLeft.x && p.x <= bottomRight.x) {
				if(p.y > topLeft.y && p.y <= bottomRight.y) {
					if(!foundComps.contains(comp)) {
						foundComps.add(comp);
					}
					continue;
				}
			}
			LinkedList<Point> ps = comp.getConnections();
			for(Point p0 : ps) {
				if(p0.x > topLeft.x && p0.x <= bottomRight.x) {
					if(p0.y > topLeft.y && p0.y <= bottomRight.y) {
						if(!foundComps.contains(comp)) {
							foundComps.add(comp);
						}
					}
				}
			}
		}
		return foundComps;
	}

	/**
	 * Ghost methods skip setEdited, so no snapshot is taken and the flag is untouched.
	 */
	public void ghostAdd(Component component) {
		list.get(undoRedoPosition).add(component);
	}
	
	public void ghostAddAll(LinkedList<Component> l) {
		list.get(undoRedoPosition).addAll(l);
	}
	
	public void ghostAddFirst(Component component) {
		list.get(undoRedoPosition).add(0, component);
	}
}
