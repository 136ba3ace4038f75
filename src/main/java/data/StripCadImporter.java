/*
 * Parses a line-based layout file into components and adds them to a StripMap in one batch.
 * readMapFile reads each line and upper-cases it to pick a handler by its first token. It halves
 * the source coordinates onto the map grid and builds transistors, pin lists, sockets, two-ended
 * wire-like parts, text labels, bridges and cuts. Any line containing '*' also yields a label
 * through getText, which reads its own coordinates at a scale of ten. Components collect in a
 * local list and reach the map only after the whole file has parsed without an exception.
 */
package data;

import components.Bridge;
import components.Component;
import components.Cut;
import components.PinList;
import components.Socket;
import components.Text;
import components.Transistor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

import wires.Wire;

public class StripCadImporter {
	
	/**
	 * Private constructor; the class is used only through its static method.
	 */
	private StripCadImporter() {
	}
	
	/**
	 * Returns true once every line is parsed and the components are added. Any exception, such as
	 * an unreadable file, a non-numeric field or a line with too few fields, has its stack trace
	 * printed and gives false. Because the map is touched only at the end, a failing file leaves
	 * it unchanged.
	 */
	public static boolean readMapFile(File mapFile, StripMap map) {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(mapFile)))) {
			String line;
			// Collected here rather than added one by one, so that a single addAll at the end
			// makes the whole import one edit of the map.
			LinkedList<Component> components = new LinkedList<Component>();
			while ((line = r.readLine()) != null) {
				// Upper-casing only affects the keyword and number fields used here; TEXT and '*'
				// labels reread the original line, so their text keeps its case. An empty line
				// splits into one empty token and ends up in the unrecognized branch.
				String[] splitted = line.toUpperCase().split(" ");
				if (splitted[0].equals("PNP")) {
					// The fields are variant, column and row. Coordinates are halved with integer
					// division, so 10 and 11 both map to cell 5.
					int variant = Integer.parseInt(splitted[1]);
					int column = Integer.parseInt(splitted[2]) / 2;
					int row = Integer.parseInt(splitted[3]) / 2;
					// Fallback used only by the default branch; every known variant replaces it
					// with a transistor anchored at its own offset.
					Transistor transistor = new Transistor(new Point(column, row));
					// Each block of four variants cycles through the left, left 2, right and right
					// 2 constants (12 to 15 in a different order). Variants 0 to 3 nudge the legs
					// by one cell, 4 to 7 also move the middle leg two rows and one column, 8 to
					// 11 shift only the outer legs sideways, and 12 to 15 keep the default legs.
					// For example, PNP 2 10 20 gives column 5 and row 10, so case 2 anchors at (6,
					// 10) with PNP_RIGHT, and leg 0 gets x - 1 and y + 1.
					switch (variant) {
					case 0:
						transistor = new Transistor(new Point(column, row));
						transistor.setVariant(Transistor.PNP_LEFT);
						// Leg points are adjusted through the returned array. The anchor offset
						// above and these leg offsets together place the three legs on the halved
						// grid.
						Point[] legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[0].y++;
						legs[1].y++;
						legs[2].x++;
						break;
					case 1:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.PNP_LEFT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[1].y--;
						legs[2].x++;
						legs[2].y--;
						break;
					case 2:
						transistor = new Transistor(new Point(column + 1, row));
						transistor.setVariant(Transistor.PNP_RIGHT);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[0].y++;
						legs[1].y++;
						legs[2].x--;
						break;
					case 3:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.PNP_RIGHT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[1].y--;
						legs[2].x--;
						legs[2].y--;
						break;
					case 4:
						transistor = new Transistor(new Point(column, row));
						transistor.setVariant(Transistor.PNP_LEFT);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[0].y++;
						legs[1].y += 2;
						legs[1].x++;
						legs[2].x++;
						break;
					case 5:
						transistor = new Transistor(new Point(column, row + 2));
						transistor.setVariant(Transistor.PNP_LEFT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[1].y -= 2;
						legs[1].x++;
						legs[2].x++;
						legs[2].y--;
						break;
					case 6:
						transistor = new Transistor(new Point(column + 1, row));
						transistor.setVariant(Transistor.PNP_RIGHT);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[0].y++;
						legs[1].x--;
						legs[1].y += 2;
						legs[2].x--;
						break;
					case 7:
						transistor = new Transistor(new Point(column + 1, row + 2));
						transistor.setVariant(Transistor.PNP_RIGHT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[1].x--;
						legs[1].y -= 2;
						legs[2].x--;
						legs[2].y--;
						break;
					case 8:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.PNP_LEFT);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[2].x++;
						break;
					case 9:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.PNP_LEFT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[2].x++;
						break;
					case 10:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.PNP_RIGHT);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[2].x--;
						break;
					case 11:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.PNP_RIGHT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[2].x--;
						break;
					case 12:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.PNP_LEFT_2);
						break;
					case 13:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.PNP_LEFT);
						break;
					case 14:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.PNP_RIGHT_2);
						break;
					case 15:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.PNP_RIGHT);
						break;
					// An unknown variant keeps the fallback transistor with its starting variant,
					// and it is still added below.
					default:
						System.out.println("Unknown variant: " + line);
						break;
					}
					components.add(transistor);
				} else if (splitted[0].equals("NPN")) {
					// Same field layout as PNP. Each NPN case copies the anchor and leg offsets of
					// its PNP partner (0 with 1, 2 with 3, and so on), so NPN 0 is placed like PNP
					// 1 but with NPN_LEFT.
					int variant = Integer.parseInt(splitted[1]);
					int column = Integer.parseInt(splitted[2]) / 2;
					int row = Integer.parseInt(splitted[3]) / 2;
					Transistor transistor = new Transistor(new Point(column, row));
					switch (variant) {
					case 0:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.NPN_LEFT);
						Point[] legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[1].y--;
						legs[2].x++;
						legs[2].y--;
						break;
					case 1:
						transistor = new Transistor(new Point(column, row));
						transistor.setVariant(Transistor.NPN_LEFT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[0].y++;
						legs[1].y++;
						legs[2].x++;
						break;
					case 2:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.NPN_RIGHT);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[1].y--;
						legs[2].x--;
						legs[2].y--;
						break;
					case 3:
						transistor = new Transistor(new Point(column + 1, row));
						transistor.setVariant(Transistor.NPN_RIGHT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[0].y++;
						legs[1].y++;
						legs[2].x--;
						break;
					case 4:
						transistor = new Transistor(new Point(column, row + 2));
						transistor.setVariant(Transistor.NPN_LEFT);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[1].y -= 2;
						legs[1].x++;
						legs[2].x++;
						legs[2].y--;
						break;
					case 5:
						transistor = new Transistor(new Point(column, row));
						transistor.setVariant(Transistor.NPN_LEFT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[0].y++;
						legs[1].y += 2;
						legs[1].x++;
						legs[2].x++;
						break;
					case 6:
						transistor = new Transistor(new Point(column + 1, row + 2));
						transistor.setVariant(Transistor.NPN_RIGHT);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[1].x--;
						legs[1].y -= 2;
						legs[2].x--;
						legs[2].y--;
						break;
					case 7:
						transistor = new Transistor(new Point(column + 1, row));
						transistor.setVariant(Transistor.NPN_RIGHT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[0].y++;
						legs[1].x--;
						legs[1].y += 2;
						legs[2].x--;
						break;
					case 8:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.NPN_LEFT);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[2].x++;
						break;
					case 9:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.NPN_LEFT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x++;
						legs[2].x++;
						break;
					case 10:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.NPN_RIGHT);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[2].x--;
						break;
					case 11:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.NPN_RIGHT_2);
						legs = transistor.getConnectionPoints();
						legs[0].x--;
						legs[2].x--;
						break;
					case 12:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.NPN_LEFT);
						break;
					case 13:
						transistor = new Transistor(new Point(column, row + 1));
						transistor.setVariant(Transistor.NPN_LEFT_2);
						break;
					case 14:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.NPN_RIGHT);
						break;
					case 15:
						transistor = new Transistor(new Point(column + 1, row + 1));
						transistor.setVariant(Transistor.NPN_RIGHT_2);
						break;
					default:
						System.out.println("Unknown variant");
						break;
					}
					components.add(transistor);
				} else if (splitted[0].indexOf("SIP") == 0) {
					// The pin count follows the keyword; field 1 is not read. For example, SIP8 x
					// 4 6 gives l = 8, sx = 2 and sy = 3, so the list spans (2, 3) to (3, 11).
					int l = Integer.parseInt(splitted[0].substring(3));
					int sx = Integer.parseInt(splitted[2]) / 2;
					int sy = Integer.parseInt(splitted[3]) / 2;
					components.add(new PinList(new Dimension(sx, sy, sx + 1, sy + l)));
				} else if (splitted[0].indexOf("DIP") == 0) {
					// The pin count is halved to one side's length, e.g. DIP16 gives l = 8, and
					// the socket spans three columns. Only variant 1 is applied; any other number
					// keeps the socket's default.
					int l = Integer.parseInt(splitted[0].substring(3)) / 2;
					int variant = Integer.parseInt(splitted[1]);
					int sx = Integer.parseInt(splitted[2]) / 2;
					int sy = Integer.parseInt(splitted[3]) / 2;
					Socket socket = new Socket(new Dimension(sx, sy, sx + 3, sy + l));
					if (variant == 1) {
						socket.setVariant(1);
					}
					components.add(socket);
				} else if (splitted[0].equals("W")) {
					// Wire-like parts share the layout keyword x1 y1 x2 y2. W, R, C and L differ
					// only in the type set on the wire.
					int x1 = Integer.parseInt(splitted[1]) / 2;
					int y1 = Integer.parseInt(splitted[2]) / 2;
					int x2 = Integer.parseInt(splitted[3]) / 2;
					int y2 = Integer.parseInt(splitted[4]) / 2;
					Wire wire = new Wire(new Point(x1, y1), new Point(x2, y2));
					components.add(wire);
				} else if (splitted[0].equals("R")) {
					int x1 = Integer.parseInt(splitted[1]) / 2;
					int y1 = Integer.parseInt(splitted[2]) / 2;
					int x2 = Integer.parseInt(splitted[3]) / 2;
					int y2 = Integer.parseInt(splitted[4]) / 2;
					Wire wire = new Wire(new Point(x1, y1), new Point(x2, y2));
					wire.setType(Wire.WIRE_RESISTOR);
					components.add(wire);
				} else if (splitted[0].equals("C")) {
					int x1 = Integer.parseInt(splitted[1]) / 2;
					int y1 = Integer.parseInt(splitted[2]) / 2;
					int x2 = Integer.parseInt(splitted[3]) / 2;
					int y2 = Integer.parseInt(splitted[4]) / 2;
					Wire wire = new Wire(new Point(x1, y1), new Point(x2, y2));
					wire.setType(Wire.WIRE_CAPACITOR);
					components.add(wire);
				} else if (splitted[0].equals("S")) {
					int x1 = Integer.parseInt(splitted[1]) / 2;
					int y1 = Integer.parseInt(splitted[2]) / 2;
					int x2 = Integer.parseInt(splitted[3]) / 2;
					int y2 = Integer.parseInt(splitted[4]) / 2;
					Wire wire = new Wire(new Point(x1, y1), new Point(x2, y2));
					// The type encodes direction: a vertical part (equal x) with y1 > y2, or a
					// horizontal one with x1 < x2, gets the first type, and any other gets the _2
					// type.
					if (x1 == x2) {
						if (y1 > y2) {
							wire.setType(Wire.WIRE_ZENER);
						} else {
							wire.setType(Wire.WIRE_ZENER_2);
						}
					} else {
						if (x1 < x2) {
							wire.setType(Wire.WIRE_ZENER);
						} else {
							wire.setType(Wire.WIRE_ZENER_2);
						}
					}
					components.add(wire);
				} else if (splitted[0].equals("D")) {
					int x1 = Integer.parseInt(splitted[1]) / 2;
					int y1 = Integer.parseInt(splitted[2]) / 2;
					int x2 = Integer.parseInt(splitted[3]) / 2;
					int y2 = Integer.parseInt(splitted[4]) / 2;
					Wire wire = new Wire(new Point(x1, y1), new Point(x2, y2));
					// Same direction rule as S. For example, D 4 10 4 2 becomes (2, 5) to (2, 1),
					// vertical with y1 > y2, so it gets WIRE_DIOD.
					if (x1 == x2) {
						if (y1 > y2) {
							wire.setType(Wire.WIRE_DIOD);
						} else {
							wire.setType(Wire.WIRE_DIOD_2);
						}
					} else {
						if (x1 < x2) {
							wire.setType(Wire.WIRE_DIOD);
						} else {
							wire.setType(Wire.WIRE_DIOD_2);
						}
					}
					components.add(wire);
				} else if (splitted[0].equals("E")) {
					int x1 = Integer.parseInt(splitted[1]) / 2;
					int y1 = Integer.parseInt(splitted[2]) / 2;
					int x2 = Integer.parseInt(splitted[3]) / 2;
					int y2 = Integer.parseInt(splitted[4]) / 2;
					Wire wire = new Wire(new Point(x1, y1), new Point(x2, y2));
					// Same direction rule again, for the electrolyte types.
					if (x1 == x2) {
						if (y1 > y2) {
							wire.setType(Wire.WIRE_ELECTROLYTE);
						} else {
							wire.setType(Wire.WIRE_ELECTROLYTE_2);
						}
					} else {
						if (x1 < x2) {
							wire.setType(Wire.WIRE_ELECTROLYTE);
						} else {
							wire.setType(Wire.WIRE_ELECTROLYTE_2);
						}
					}
					components.add(wire);
				} else if (splitted[0].equals("L")) {
					int x1 = Integer.parseInt(splitted[1]) / 2;
					int y1 = Integer.parseInt(splitted[2]) / 2;
					int x2 = Integer.parseInt(splitted[3]) / 2;
					int y2 = Integer.parseInt(splitted[4]) / 2;
					Wire wire = new Wire(new Point(x1, y1), new Point(x2, y2));
					wire.setType(Wire.WIRE_COIL);
					components.add(wire);
				} else if (splitted[0].equals("TEXT")) {
					// A TEXT line holding '*' adds nothing here; its label comes from getText
					// below instead.
					if (line.indexOf('*') == -1) {
						// Splits the original-case line into at most five parts so the last field
						// keeps its spaces; field 1 is not read. For example, "TEXT 0 8 6 Hello
						// World" puts "Hello World" at (4, 3).
						String[] sp = line.split(" ", 5);
						int x = Integer.parseInt(sp[2]) / 2;
						int y = Integer.parseInt(sp[3]) / 2;
						String text = sp[4];
						Text t = new Text(text, new Point(x, y));
						components.add(t);
					}
				} else if (splitted[0].equals("STRIP")) {
					// strip lines are not imported
				} else if (splitted[0].equals("BRIDGE")) {
					// The bridge is anchored one row below the halved position.
					int x = Integer.parseInt(splitted[1]) / 2;
					int y = Integer.parseInt(splitted[2]) / 2;
					components.add(new Bridge(new Point(x, y + 1)));
				} else if (splitted[0].equals("CUT")) {
					// A cut sits one column right of the halved position.
					int x = Integer.parseInt(splitted[1]) / 2 + 1;
					int y = Integer.parseInt(splitted[2]) / 2;
					components.add(new Cut(new Point(x, y)));
				} else {
					// Unknown keywords are reported and skipped without failing the import.
					System.out.println("ERROR! Unrecognized line: " + line);
				}
				// Checked for every line, so any part whose line carries a '*' gets an extra
				// label.
				if (line.indexOf('*') != -1) {
					components.add(getText(line));
				}
			}
			// addAll goes through StripMap's edit path, so the whole import lands as one undo
			// step.
			map.addAll(components);
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Skips the '*' and the character after it, then reads x, y and the rest as text. Coordinates
	 * are divided by ten, not two, and y gets one added. For example, "R 0 0 4 0 * 120 45 R1"
	 * gives the label "R1" at (12, 5).
	 */
	private static Text getText(String line) {
		int scale = 10;
		String s = line.substring(line.indexOf('*') + 2);
		String[] sp = s.split(" ", 3);
		int x = Integer.parseInt(sp[0]) / scale;
		int y = Integer.parseInt(sp[1]) / scale + 1;
		String text = sp[2];
		Text t = new Text(text, new Point(x, y));
		return t;
	}
}
