package data;

import components.Bridge;
import components.Component;
import components.Cut;
import components.HoleCut;
import components.Outline;
import components.Picture;
import components.PinList;
import components.Socket;
import components.Text;
import components.Transistor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.LinkedList;

import wires.Wire;

/**
 * Provides the ability to read and write the first map format.
 *
 */
public class MapFormat1 extends FormatInterface {

    /** The header format for this map format */
    protected String mapHeader = "ProtoCAD:Map:1";


    /**
     * Initializes the format.
     */
    public MapFormat1(StripMap map) { super(map); }



    /**
     * True only when the first line equals mapHeader exactly. An empty file, a missing file or a
     * read error gives false. MapFormat2 swaps mapHeader, so this check is what tells the two
     * formats apart.
     */
    @Override
    public boolean isMapFormat(File f) {
        // Can this file be opened?
        if (!f.exists()) { return false; }

        // Try to read the header
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f)))) {
            String header = r.readLine();
            if (header==null || !header.equals(mapHeader)) { return false; }

            // Everything worked out fine
            return true;

        // Not map file format
        } catch (FileNotFoundException fnfe) { return false; }
          catch (IOException ioe) { return false; }
    }


    /**
     * A missing file fails before the map is cleared, which leaves the map as it was. Only
     * IOException is caught, so a line with too few fields or a non-numeric field throws out of
     * the method with the map already cleared and partly filled.
     */
    @Override
    public void readMapFile(File f) {

        // Open the file
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f)))) {

            // Skip the header
            String line;
            String[] info;
            // The header is discarded unchecked here; isMapFormat is where it gets checked.
            r.readLine();

            // Clear the map
            map.clear();

            // Scan the file for all the components
            while ((line=r.readLine())!=null) {
                // Fields are ':'-separated. A blank line gives a lone empty tag and ends up in the
                // unknown branch.
                info = line.split(":");

                // Possible components
                if (info[0].equals("Wire")) {

                    Wire wire = new Wire(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])),
                                         new Point(Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    wire.setVariant(Integer.parseInt(info[5]));
                    map.add(wire);

                } else if (info[0].equals("Bridge")) {

                    Bridge bridge = new Bridge(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    map.add(bridge);

                } else if (info[0].equals("Cut")) {

                    Cut cut = new Cut(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    map.add(cut);

                } else if (info[0].equals("Transistor")) {

                    // Unlike the other lines, the variant comes first (info[1]) and the position
                    // after it, matching toFormat(Transistor).
                    Transistor transistor = new Transistor(new Point(Integer.parseInt(info[2]), Integer.parseInt(info[3])));
                    Point point0 = new Point(Integer.parseInt(info[4]), Integer.parseInt(info[5]));
                    Point point1 = new Point(Integer.parseInt(info[6]), Integer.parseInt(info[7]));
                    Point point2 = new Point(Integer.parseInt(info[8]), Integer.parseInt(info[9]));
                    // The saved connection points are put in after setVariant, so they are what
                    // the transistor keeps whatever setVariant does.
                    transistor.setVariant(Integer.parseInt(info[1]));
                    Point[] cons = transistor.getConnectionPoints();
                    cons[0] = point0; cons[1] = point1; cons[2] = point2;

                    map.add(transistor);

                } else if (info[0].equals("Socket")) {

                    Socket socket = new Socket(new Dimension(Integer.parseInt(info[1]), Integer.parseInt(info[2]),
                                                             Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    socket.setVariant(Integer.parseInt(info[5]));
                    map.add(socket);

                } else if (info[0].equals("PinList")) {

                    PinList pinList = new PinList(new Dimension(Integer.parseInt(info[1]), Integer.parseInt(info[2]),
                                                                Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    map.add(pinList);

                } else if (info[0].equals("Outline")) {

                    Outline outline = new Outline(new Dimension(Integer.parseInt(info[1]), Integer.parseInt(info[2]),
                                                                Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    map.add(outline);

                } else if (info[0].equals("Text")) {

                    Text text = new Text(textOf(info), new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    map.add(text);

                } else {
                    // Lines with any other tag, HoleCut and Picture among them, are reported and
                    // skipped, and reading goes on.
                    System.out.println("ERROR! Unknown component: "+line);
                }
            }

            // Final clean-up
            map.setEdited(false);

        } catch (IOException ioe) { }
    }


    @Override
    public void saveMapFile(File f) throws IOException {

        // readLine also accepts "\r\n", so files read the same whichever ending they carry.
        String eol = "\n";      // Specify line ending char for this file

        // Sets up the file writer to write to the file on disk
        try (BufferedWriter w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f)))) {
            // The header goes first so that isMapFormat of the same class recognises the file.
            w.write(mapHeader+eol);

            // Write all of the map components
            String line;
            for (Component c : map.getList()) {
                line = c.toFormat(this);
                if (line!=null) { w.write(line+eol); }
            }
        }

        // Reached only if every write and the close succeeded. On an IOException the map stays
        // marked as edited.
        map.setEdited(false);
    }



    // #### Map format type checking ############################################################################### ##


    @Override
    public boolean isFileType(File f) {
        // Looks at the name only; the contents are checked by isMapFormat.
        return (f.getName().endsWith(".map"));
    }



    // #### Map translation methods ############################################################################### ###

    public String toFormat(Bridge c) {
        Point p = c.getPosition();
        return "Bridge:"+p.x+":"+p.y;
    }

    public String toFormat(Wire c) {
        Point[] p = c.getConnectionPoints();
        // Two endpoints, then the variant, in the order readMapFile parses them.
        return "Wire:"+p[0].x+":"+p[0].y+":"+p[1].x+":"+p[1].y+":"+c.getVariant();
    }

    public String toFormat(Cut c) {
        Point p = c.getPosition();
        return "Cut:"+p.x+":"+p.y;
    }

    public String toFormat(HoleCut c) {
        Point p = c.getPosition();
        return "HoleCut:"+p.x+":"+p.y;
    }

    public String toFormat(Outline c) {
        Dimension d = c.getDimension();
        return "Outline:"+d.x1+":"+d.y1+":"+d.x2+":"+d.y2;
    }

    public String toFormat(Picture c) {
        return null;
    }

    public String toFormat(PinList c) {
        Dimension d = c.getDimension();
        return "PinList:"+d.x1+":"+d.y1+":"+d.x2+":"+d.y2;
    }

    public String toFormat(Socket c) {
        Dimension d = c.getDimension();
        return "Socket:"+d.x1+":"+d.y1+":"+d.x2+":"+d.y2+":"+c.getVariant();
    }

    public String toFormat(Text c) {
        Point p = c.getPosition();
        // The variant goes last so textOf can tell it apart from text that holds ':'.
        return "Text:"+p.x+":"+p.y+":"+c.getProperties()[1]+":"+c.getVariant();
    }

    /**
     * The text of a Text line: the fields between its position and its
     * variant, joined again, as the text may hold a ':'
     */
    protected static String textOf(String[] info) {
        // For example, "Text:5:6:a:b:2" splits into 6 fields, and indices 3 to 4 give "a:b".
        // Without a variant, "Text:5:6:hi" has 4 fields, and the floor of 4 still keeps "hi".
        return String.join(":", Arrays.copyOfRange(info, 3, Math.max(4, info.length-1)));
    }

    public String toFormat(Transistor c) {
        Point p = c.getPosition();
        Point[] cons = c.getConnectionPoints();
        // The order must match the parse in readMapFile: variant, position, then the three
        // connection points.
        return "Transistor:"+c.getVariant()+":"+p.x+":"+p.y+":"+cons[0].x+":"+cons[0].y+":"+cons[1].x+":"+cons[1].y+":"+cons[2].x+":"+cons[2].y;
    }


    /**
     * Writes the same output as saveMapFile, but for the given list. The map's edited flag is left
     * alone.
     */
    @Override
    public void saveMapFileComponents(File f, LinkedList<Component> list) throws IOException {

        String eol = "\n";      // Specify line ending char for this file

        // Sets up the file writer to write to the file on disk
        try (BufferedWriter w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f)))) {
            w.write(mapHeader+eol);

            // Write all of the map components
            String line;
            for (Component c : list) {
                line = c.toFormat(this);
                if (line!=null) { w.write(line+eol); }
            }
        }
    }


    /**
     * Parses like readMapFile but into a fresh list, leaving the map untouched. A missing file or
     * a read error returns what was read so far, possibly an empty list.
     */
    @Override
    public LinkedList<Component> loadListFromFile(File f) {

        LinkedList<Component> list = new LinkedList<Component>();

        // Open the file
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f)))) {

            // Skip the header
            String line;
            String[] info;
            r.readLine();

            // Scan the file for all the components
            while ((line=r.readLine())!=null) {
                info = line.split(":");

                // Possible components
                if (info[0].equals("Wire")) {

                    Wire wire = new Wire(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])),
                                         new Point(Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    wire.setVariant(Integer.parseInt(info[5]));
                    list.add(wire);

                } else if (info[0].equals("Bridge")) {

                    Bridge bridge = new Bridge(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    list.add(bridge);

                } else if (info[0].equals("Cut")) {

                    Cut cut = new Cut(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    list.add(cut);

                } else if (info[0].equals("Transistor")) {

                    Transistor transistor = new Transistor(new Point(Integer.parseInt(info[2]), Integer.parseInt(info[3])));
                    Point point0 = new Point(Integer.parseInt(info[4]), Integer.parseInt(info[5]));
                    Point point1 = new Point(Integer.parseInt(info[6]), Integer.parseInt(info[7]));
                    Point point2 = new Point(Integer.parseInt(info[8]), Integer.parseInt(info[9]));
                    transistor.setVariant(Integer.parseInt(info[1]));
                    Point[] cons = transistor.getConnectionPoints();
                    cons[0] = point0; cons[1] = point1; cons[2] = point2;

                    list.add(transistor);

                } else if (info[0].equals("Socket")) {

                    Socket socket = new Socket(new Dimension(Integer.parseInt(info[1]), Integer.parseInt(info[2]),
                                                             Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    socket.setVariant(Integer.parseInt(info[5]));
                    list.add(socket);

                } else if (info[0].equals("PinList")) {

                    PinList pinList = new PinList(new Dimension(Integer.parseInt(info[1]), Integer.parseInt(info[2]),
                                                                Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    list.add(pinList);

                } else if (info[0].equals("Outline")) {

                    Outline outline = new Outline(new Dimension(Integer.parseInt(info[1]), Integer.parseInt(info[2]),
                                                                Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    list.add(outline);

                } else if (info[0].equals("Text")) {

                    Text text = new Text(textOf(info), new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    list.add(text);

                } else {
                    System.out.println("ERROR! Unknown component: "+line);
                }
            }

        } catch (IOException ioe) { }

        return list;
    }

}
