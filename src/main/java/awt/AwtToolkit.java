/*
 * Puts the editor's drawing, menus, dialogs, printing and file operations onto Swing for one
 * AwtPanel. Drawing only works inside paint. Paint stores the Graphics it is given and then routes
 * a draw Event, and each draw method the handlers call during that routing writes to the stored
 * Graphics. Printing takes the same path with the printer's Graphics. Menu items keep the popup's
 * position as a client property, which the window's action listener reads back. The file
 * operations share one chooser dialog that remembers its folder in the settings. Reads pick a
 * format by the file, and writes pick it by the chosen filter.
 */
package awt;

import components.Component;
import components.Text;

import data.Color;
import data.Dimension;
import data.FormatInterface;
import data.Point;
import data.StripCadImporter;
import data.StripMap;

import editor.GraphicsToolkit;
import editor.Menu;
import editor.MenuComponent;
import editor.MenuItem;
import editor.ProtoCAD;
import editor.Settings;

import events.Event;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.filechooser.FileFilter;

/**
 * Draws on the Graphics of the paint or the printed page in progress, and
 * builds the menus and dialogs of an AwtPanel.
 */
public class AwtToolkit extends GraphicsToolkit implements Printable {
    /**
     * The same panel that was handed to the superclass, kept with its Swing type for repaint, its
     * size and as the parent of dialogs and popups.
     */
    private AwtPanel surface;
    /**
     * The Graphics of the paint or page in progress. It is null until the first paint, so the draw
     * methods can only be used while a draw Event is being routed.
     */
    private Graphics graphics;

    public AwtToolkit(AwtPanel panel) {
        super(panel);
        surface = panel;
    }

    /**
     * Lets the handlers draw the board on the given Graphics
     */
    void paint(Graphics g) {
        // Set before routing, because the handlers draw through this field while the Event is
        // routed. A print leaves it holding the printer's Graphics until the next paint.
        graphics = g;
        panel.getRouter().routeEvent(new Event(Event.TYPE_DRAW, (byte) 0, Event.MOD_NONE, null, null, null));
    }

    public boolean drawImage(String location, Dimension area) {
        ImageIcon image;
        try {
            // A path to an existing file is read from disk. Anything else must parse as a URL, or
            // MalformedURLException makes this return false.
            image = new File(location).exists() ? new ImageIcon(location) : new ImageIcon(new URL(location));
        } catch (MalformedURLException e) {
            return false;
        }
        // ImageIcon waits for its image to load, so any status but COMPLETE, such as an
        // unreachable URL or an unreadable file, means there is nothing to draw.
        if (image.getImageLoadStatus() != MediaTracker.COMPLETE) {
            return false;
        }
        // The same rectangle as Picture draws when the image is unloadable
        int x = (int) (panel.scaleCoord(area.x1) + 4.4 * panel.getZoom() + 0.5);
        // This offset and rounding match the x line. At zoom 1.5 the offset is 6.6, so a scaled
        // coordinate of 48 gives 48 + 6.6 + 0.5 = 55.1, which is cut to 55.
        int y = (int) (panel.scaleCoord(area.y1) + 4.4 * panel.getZoom() + 0.5);
        graphics.drawImage(image.getImage(), x, y, panel.scaleCoord(area.width()), panel.scaleCoord(area.height()), null);
        return true;
    }

    public void setColor(Color color) {
        // java.awt.Color throws IllegalArgumentException for any part outside 0 to 255.
        graphics.setColor(new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue()));
    }

    public void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        graphics.drawRect(x, y, width, height);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public void drawLine(Point a, Point b) {
        graphics.drawLine(a.x, a.y, b.x, b.y);
    }

    public void fillOval(int x, int y, int width, int height) {
        graphics.fillOval(x, y, width, height);
    }

    /**
     * The text is written from (x, y) on its baseline, to the left for the
     * left variants, and raised by half its height for the middle variants
     * and by its height for the top ones.
     */
    public void drawString(int x, int y, String text, int variant, int size) {
        // The point size grows with the zoom and is truncated, so size 10 at zoom 1.5 gives a 15
        // point font.
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, (int) (size * panel.getZoom())));
        FontMetrics metrics = graphics.getFontMetrics();
        if (variant == Text.TEXT_BOTTOMLEFT || variant == Text.TEXT_MIDLEFT || variant == Text.TEXT_TOPLEFT) {
            // Moving the start left by the text's width makes the text end at x instead of
            // starting there.
            x -= metrics.stringWidth(text);
        }
        // Evaluated in integers from left to right: variant / 2 first, then times the ascent, then
        // halved. The raise is therefore a whole number of half ascents, and for non-negative
        // variants 2k and 2k+1 share the same raise.
        y -= variant / 2 * metrics.getAscent() / 2;
        graphics.drawString(text, x, y);
    }

    public void fillPolygon(LinkedList<Point> points) {
        int[] xs = new int[points.size()];
        int[] ys = new int[points.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = points.get(i).x;
            ys[i] = points.get(i).y;
        }
        graphics.fillPolygon(xs, ys, xs.length);
    }

    public void drawArc(int x, int y, int width, int height, int angle, int sweep) {
        graphics.drawArc(x, y, width, height, angle, sweep);
    }

    public void updateUI() {
        // Only asks Swing to repaint later. The handlers draw when paintComponent calls paint.
        surface.repaint();
    }

    public Dimension getBounds() {
        return new Dimension(0, 0, surface.getWidth(), surface.getHeight());
    }

    public JMenuBar generateMenuBar(Iterator<MenuComponent> items) {
        JMenuBar bar = new JMenuBar();
        // A null position leaves the bar's items without a stored point, so the listener places
        // their Events at the last mouse position.
        addItems(bar, items, null);
        return bar;
    }

    public void showMenu(Menu menu, Point position) {
        JPopupMenu popup = new JPopupMenu();
        // Each popup item stores this position, and the listener gives it to the menu Event
        // instead of wherever the mouse has moved since.
        addItems(popup, menu.getItemIterator(), position);
        popup.show(surface, position.x, position.y);
    }

    /**
     * Adds each Menu as a JMenu and each MenuItem as an XMenuItem that the
     * window's listener turns into a menu Event at the given position
     */
    void addItems(JComponent parent, Iterator<MenuComponent> items, Point position) {
        // Only an AwtWindow editor supplies a listener. Otherwise this is null, which Swing
        // ignores when added, and the items route nothing when chosen.
        ActionListener listener = panel.getEditor() instanceof AwtWindow
                ? ((AwtWindow) panel.getEditor()).getActionListener() : null;
        while (items.hasNext()) {
            MenuComponent item = items.next();
            if (item instanceof Menu) {
                JMenu menu = new JMenu(item.getTitle());
                // Sub menus recurse with the same position, so items at any depth carry the
                // popup's point.
                addItems(menu, ((Menu) item).getItemIterator(), position);
                parent.add(menu);
            } else {
                // Any component that is not a Menu must be a MenuItem, or this cast fails.
                XMenuItem menuItem = new XMenuItem(item.getTitle(), ((MenuItem) item).getSource());
                // A null position stores nothing under the key, and AwtListener takes that as the
                // cue to use the last mouse position.
                menuItem.putClientProperty(Point.class, position);
                menuItem.addActionListener(listener);
                parent.add(menuItem);
            }
        }
    }

    /**
     * Shows the manual in a window of its own, as no outside browser opens a
     * page inside a jar
     */
    public void showBrowser(String url) {
        try {
            // Building the pane from a URL loads the page. A malformed or unreadable URL throws an
            // IOException, which is shown as a message below.
            final JEditorPane page = new JEditorPane(new URL(url));
            page.setEditable(false);
            page.addHyperlinkListener(new HyperlinkListener() {
                public void hyperlinkUpdate(HyperlinkEvent e) {
                    // Only an activated link is loaded, into the same pane. Entering or leaving a
                    // link is ignored.
                    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                        try {
                            page.setPage(e.getURL());
                        } catch (IOException ioe) {
                            panel.showMessage("Cannot show " + e.getURL());
                        }
                    }
                }
            });
            JFrame frame = new JFrame(ProtoCAD.NAME + " - Manual");
            frame.add(new JScrollPane(page));
            frame.setSize(600, 500);
            frame.setVisible(true);
        } catch (IOException e) {
            panel.showMessage("Cannot show " + url);
        }
    }

    public void print() {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        // printDialog returns false when the user cancels, and then nothing is printed.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                // The cause's message is shown when there is one, else the exception's own.
                panel.showMessage("Printing failed: " + (e.getCause() != null ? e.getCause() : e).getMessage());
            }
        }
    }

    /**
     * Prints the board on one page
     */
    public int print(Graphics g, PageFormat format, int page) {
        // Only page index 0 exists, so the job stops after one page however large the board is.
        if (page > 0) {
            return NO_SUCH_PAGE;
        }
        // Moves the origin onto the printable area so the board starts inside the margins.
        g.translate((int) format.getImageableX(), (int) format.getImageableY());
        paint(g);
        return PAGE_EXISTS;
    }

    public File openFile(LinkedList<FormatInterface> formats) {
        JFileChooser chooser = showFileDialog(formats, false);
        // A cancelled dialog returns null without touching the map or its name.
        if (chooser == null) {
            return null;
        }
        File file = chooser.getSelectedFile();
        // readerOf has already told the user when no format claims the file.
        FormatInterface format = readerOf(file, formats);
        if (format == null) {
            return null;
        }
        format.readMapFile(file);
        // The name is set only after reading, from the file name without its folder.
        panel.getEditor().setMapName(file.getName());
        return file;
    }

    public File saveAsMap(LinkedList<FormatInterface> formats) {
        JFileChooser chooser = showFileDialog(formats, true);
        if (chooser == null) {
            return null;
        }
        File file = chooser.getSelectedFile();
        try {
            // With a single format no filters are added, so the first format writes. The list must
            // not be empty, because getFirst throws then.
            writerOf(chooser, formats).saveMapFile(file);
        } catch (IOException e) {
            // On failure the name stays as it was, and null tells the caller nothing was saved.
            panel.showMessage("Cannot save " + file.getName() + ": " + e.getMessage());
            return null;
        }
        panel.getEditor().setMapName(file.getName());
        return file;
    }

    /**
     * Replaces the map only once the whole file is read, so that a file that
     * is not StripCAD's leaves it as it was
     */
    public boolean importStripMap() {
        // An empty format list adds no filters, so the dialog shows every file.
        JFileChooser chooser = showFileDialog(new LinkedList<FormatInterface>(), false);
        if (chooser != null) {
            StripMap imported = new StripMap();
            // The file is read into a separate map first, so a false result leaves the panel's map
            // as it was.
            if (!StripCadImporter.readMapFile(chooser.getSelectedFile(), imported)) {
                panel.showMessage(chooser.getSelectedFile().getName() + " is not a StripCAD file");
                return false;
            }
            // Clearing and refilling keep the panel's own StripMap object rather than setting a
            // new one on the panel.
            panel.getMap().clear();
            panel.getMap().addAll(imported.getList());
            panel.getEditor().setMapName(null);
            return true;
        }
        return false;
    }

    public void saveSelectionAsMap(LinkedList<FormatInterface> formats, LinkedList<Component> selection) {
        JFileChooser chooser = showFileDialog(formats, true);
        if (chooser != null) {
            try {
                writerOf(chooser, formats).saveMapFileComponents(chooser.getSelectedFile(), selection);
            } catch (IOException e) {
                panel.showMessage("Cannot save " + chooser.getSelectedFile().getName() + ": " + e.getMessage());
            }
        }
    }

    public LinkedList<Component> loadSelectionFromMap(LinkedList<FormatInterface> formats) {
        JFileChooser chooser = showFileDialog(formats, false);
        if (chooser != null) {
            FormatInterface format = readerOf(chooser.getSelectedFile(), formats);
            if (format != null) {
                return format.loadListFromFile(chooser.getSelectedFile());
            }
        }
        // A cancelled dialog or an unknown file gives an empty list, not null.
        return new LinkedList<Component>();
    }

    /**
     * Shows a file dialog in the folder used last, with one filter per format
     * when there are several
     *
     * @return the dialog holding the chosen file and filter, or null if it was
     * cancelled
     */
    protected JFileChooser showFileDialog(LinkedList<FormatInterface> formats, boolean save) {
        JFileChooser chooser;
        try {
            // If reading the setting fails, the chooser opens in its default folder.
            chooser = new JFileChooser(Settings.getSetting("dialogs", "folder"));
        } catch (IOException e) {
            chooser = new JFileChooser();
        }
        // With one format or none, the chooser keeps only its accept-all filter.
        if (formats.size() > 1) {
            for (FormatInterface format : formats) {
                chooser.addChoosableFileFilter(new FormatFilter(format));
            }
            // The first format's filter stands after the one for all files
            chooser.setFileFilter(chooser.getChoosableFileFilters()[1]);
        }
        int answer = save ? chooser.showSaveDialog(surface) : chooser.showOpenDialog(surface);
        // Anything but approval, whether a cancel or an error, returns null and saves no folder.
        if (answer != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        try {
            // The folder the user ended in is stored for the next dialog.
            Settings.saveSetting("dialogs", "folder", chooser.getCurrentDirectory().getPath());
        } catch (IOException e) {
            // The next dialog opens in the default folder
        }
        return chooser;
    }

    /**
     * The first format that knows the file; null, and the user told, if none
     * does
     */
    private FormatInterface readerOf(File file, LinkedList<FormatInterface> formats) {
        // Formats are tried in list order, so the first one that claims the file reads it, even if
        // a later one would too.
        for (FormatInterface format : formats) {
            if (format.isMapFormat(file)) {
                return format;
            }
        }
        panel.showMessage(file.getName() + " is not a map file");
        return null;
    }

    /**
     * The format of the chosen filter, or the first format
     */
    private FormatInterface writerOf(JFileChooser chooser, LinkedList<FormatInterface> formats) {
        // The accept-all filter is not a FormatFilter, so choosing it falls through to the first
        // format.
        if (chooser.getFileFilter() instanceof FormatFilter) {
            return ((FormatFilter) chooser.getFileFilter()).format;
        }
        return formats.getFirst();
    }

    /**
     * Shows the folders and the files of one format
     */
    private static class FormatFilter extends FileFilter {
        private FormatInterface format;

        FormatFilter(FormatInterface format) {
            this.format = format;
        }

        public boolean accept(File f) {
            // Folders always pass, so the user can still move through them.
            return f.isDirectory() || format.isFileType(f);
        }

        public String getDescription() {
            return format.getClass().getSimpleName();
        }
    }
}
