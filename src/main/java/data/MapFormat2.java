/*
 * Reads the second map format, a text file whose first line is a header and whose remaining lines
 * each hold one component as a colon-separated tag followed by its fields. Each line's tag picks
 * the constructor, and the numeric fields become Points, Dimensions and variants. readMapFile
 * clears the shared StripMap, adds each parsed component to it and then marks it unedited, while
 * loadListFromFile runs the same parse into a new list and leaves the map untouched. Writing comes
 * from MapFormat1, except for the Picture line, which is overridden here so that it matches how
 * Picture lines are read.
 */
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
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

import wires.Wire;

/**
 * Provides the ability to read and write the second map format.
 *
 */
public class MapFormat2 extends MapFormat1 {

    /** Initializes the format with its own header. */
    public MapFormat2(StripMap map) {
        super(map);
        // Assigned after super(map), so it replaces whatever value the superclass constructor gave
        // mapHeader.
        this.mapHeader = "ProtoCAD:Map:2";
    }


    @Override
    public void readMapFile(File f) {

        // Open the file
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f)))) {

            // Skip the header
            String line;
            String[] info;
            // The header line is read and discarded without any check, so component parsing always
            // starts on the second line.
            r.readLine();

            // Clear the map
            map.clear();

            // Scan the file for all the components
            while ((line=r.readLine())!=null) {
                // String.split drops trailing empty fields; for example "Bridge:3:4" gives
                // ["Bridge","3","4"], and info[0] is the tag compared below.
                info = line.split(":");

                // Possible components
                if (info[0].equals("Wire")) {

                    // Wire layout: x1:y1:x2:y2:variant, so info[5] must exist or indexing throws.
                    Wire wire = new Wire(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])),
                                         new Point(Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    wire.setVariant(Integer.parseInt(info[5]));
                    map.add(wire);

                } else if (info[0].equals("Picture")) {

                    // Splitting again with limit 6 keeps everything after the fourth coordinate as
                    // one field, so a picture value such as "C:\img.png" survives, whereas info[5]
                    // would hold only "C".
                    Picture picture = new Picture(new Dimension(Integer.parseInt(info[1]), Integer.parseInt(info[2]),
                                                                Integer.parseInt(info[3]), Integer.parseInt(info[4])), line.split(":", 6)[5]);
                    map.add(picture);

                } else if (info[0].equals("Bridge")) {

                    Bridge bridge = new Bridge(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    map.add(bridge);

                } else if (info[0].equals("Cut")) {

                    Cut cut = new Cut(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    map.add(cut);

                } else if (info[0].equals("HoleCut")) {

                    HoleCut cut = new HoleCut(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    map.add(cut);

                } else if (info[0].equals("Transistor")) {

                    // Transistor layout differs from the others: info[1] is the variant,
                    // info[2..3] the position, and info[4..9] three connection points as x,y
                    // pairs.
                    Transistor transistor = new Transistor(new Point(Integer.parseInt(info[2]), Integer.parseInt(info[3])));
                    Point point0 = new Point(Integer.parseInt(info[4]), Integer.parseInt(info[5]));
                    Point point1 = new Point(Integer.parseInt(info[6]), Integer.parseInt(info[7]));
                    Point point2 = new Point(Integer.parseInt(info[8]), Integer.parseInt(info[9]));
                    transistor.setVariant(Integer.parseInt(info[1]));
                    Point[] cons = transistor.getConnectionPoints();
                    // The parsed points are stored after setVariant has run, into the array that
                    // getConnectionPoints returns.
                    cons[0] = point0; cons[1] = point1; cons[2] = point2;
                    map.add(transistor);

                } else if (info[0].equals("Socket")) {

                    Socket socket = new Socket(new Dimension(Integer.parseInt(info[1]), Integer.parseInt(info[2]),
                                                             Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    // Socket layout is the four rectangle edges followed by the variant in
                    // info[5].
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

                    // The text comes from textOf, and the position from info[1] and info[2].
                    Text text = new Text(textOf(info), new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    // The variant is optional and read from the last field: "Text:5:6:Hi:2" has
                    // five fields and gets variant 2, while "Text:5:6:Hi" has four and keeps its
                    // default.
                    if (info.length>4) {
                        text.setVariant(Integer.parseInt(info[info.length-1]));
                    }
                    map.add(text);

                } else {
                    // An unknown tag is reported on standard output and skipped, and parsing goes
                    // on with the next line.
                    System.out.println("ERROR! Unknown component: "+line);
                }
            }

            // Final clean-up
            map.setEdited(false);

        } catch (IOException ioe) { }
    }


    @Override
    public LinkedList<Component> loadListFromFile(File f) {

        // Created before the try block, so the list is returned even if reading stops early; an
        // empty file body gives an empty list.
        LinkedList<Component> list = new LinkedList<Component>();

        // Open the file
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f)))) {

            // Skip the header
            String line;
            String[] info;
            // As in readMapFile, the header is skipped unchecked.
            r.readLine();

            // Scan the file for all the components
            while ((line=r.readLine())!=null) {
                // Same field layouts as readMapFile; only the destination differs, so a change to
                // one format branch has to be made in both methods.
                info = line.split(":");

                // Possible components
                if (info[0].equals("Wire")) {

                    Wire wire = new Wire(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])),
                                         new Point(Integer.parseInt(info[3]), Integer.parseInt(info[4])));
                    wire.setVariant(Integer.parseInt(info[5]));
                    list.add(wire);

                } else if (info[0].equals("Picture")) {

                    Picture picture = new Picture(new Dimension(Integer.parseInt(info[1]), Integer.parseInt(info[2]),
                                                                Integer.parseInt(info[3]), Integer.parseInt(info[4])), line.split(":", 6)[5]);
                    list.add(picture);

                } else if (info[0].equals("Bridge")) {

                    Bridge bridge = new Bridge(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    list.add(bridge);

                } else if (info[0].equals("Cut")) {

                    Cut cut = new Cut(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
                    list.add(cut);

                } else if (info[0].equals("HoleCut")) {

                    HoleCut cut = new HoleCut(new Point(Integer.parseInt(info[1]), Integer.parseInt(info[2])));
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
                    if (info.length>4) {
                        text.setVariant(Integer.parseInt(info[info.length-1]));
                    }
                    list.add(text);

                } else {
                    // Unknown lines are skipped here as well, so the returned list holds only the
                    // recognised components.
                    System.out.println("ERROR! Unknown component: "+line);
                }
            }

        } catch (IOException ioe) { }

        // The map is neither cleared nor marked here; the caller decides what to do with the list.
        return list;
    }


    // #### Map format type checking ############################################################################### ##

    @Override
    public boolean isFileType(File f) {
        // The decision rests only on the name suffix, matched case-sensitively, so "board.MAP" is
        // rejected and the file's contents are never opened.
        return (f.getName().endsWith(".map"));
    }



    // #### Map translation code ################################################################################### ###


    public String toFormat(Picture c) {
        Dimension d = c.getDimension();
        // Five colon-separated fields come before the picture value, which is written unescaped;
        // the limit-6 split on reading restores any colons it contains.
        return "Picture:"+d.x1+":"+d.y1+":"+d.x2+":"+d.y2+":"+c.getPicture();
    }


}
