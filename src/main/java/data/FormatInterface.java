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

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import wires.Wire;

/**
 * Base class for formats that can read and write map data.
 *
 */
public abstract class FormatInterface {

    /** The strip map to load and save files to */
    protected StripMap map;


    /**
     * Constructs the format interface
     */
    public FormatInterface(StripMap map) { this.map = map; }


    /**
     * Checks whether this file contains the appropriate header info to mark a file as being of this format type.
     * @param f The file to open
     * @return True if the file can be read, false otherwise
     */
    public abstract boolean isMapFormat(File f);


    /**
     * Reads a map file into the strip map
     * @param f The file to read from
     */
    public abstract void readMapFile(File f);


    /**
     * Writes a map file and saves to the supplied file
     * @param f The file to save to
     * @throws IOException if the file cannot be written
     */
    public abstract void saveMapFile(File f) throws IOException;



    // #### Map format type checking ############################################################################### ##


    /**
     * Checks whether the provided file is of a specific file extension the file reader can read.
     */
    public abstract boolean isFileType(File f);


    // #### Map interpretation methods ########################################################################### ###


    // ----- Single-line components
    public abstract String toFormat(Wire c);
    /**
     * Each toFormat overload returns one line of the file for its component, without a line
     * ending. The save methods in MapFormat1 skip a null result, so returning null leaves the
     * component out of the file.
     */
    public abstract String toFormat(Bridge c);
    public abstract String toFormat(Cut c);
    public abstract String toFormat(HoleCut c);
    public abstract String toFormat(Outline c);
    /**
     * MapFormat1 returns null here, so pictures are written only by MapFormat2.
     */
    public abstract String toFormat(Picture c);
    public abstract String toFormat(PinList c);
    public abstract String toFormat(Socket c);
    /**
     * The text may itself hold ':', so readers must rejoin the middle fields rather than take a
     * single one.
     */
    public abstract String toFormat(Text c);
    public abstract String toFormat(Transistor c);


    /**
     * Saves the components in the list to the given file.
     * @throws IOException if the file cannot be written
     */
    public abstract void saveMapFileComponents(File f, LinkedList<Component> list) throws IOException;


    /**
     * Reads components into a list from the given file.
     */
    public abstract LinkedList<Component> loadListFromFile(File f);

}
