/*
 * Holds an ordered table of named RGB colors in a shared static Vector and keeps it in a storage
 * record. getInstance builds the defaults once through initColors, then overwrites them with ints
 * read back in table order. save writes them in that same order, so an entry's position is the
 * storage format. Colors change through setColor, invertColors or loadPalette; loadPalette parses
 * a palette into a temporary cache that lookupColor reads. toText and the hex and channel helpers
 * turn colors into "0x"-prefixed hex text and back. colors stays null until initColors runs, so
 * other methods need getInstance to have been called first.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ColorDatabase {
    /**
     * Set once by the first getInstance call; once it is non-null, later calls skip rebuilding the
     * defaults and rereading storage.
     */
    private static ColorDatabase instance;
    /**
     * Null until initColors runs. Entry positions come from the insertion order there, and
     * getColor indexes, remapColor and the stored record (one int per entry, in this order) all
     * rely on them.
     */
    public static Vector colors;
    /**
     * Parsed palette that lookupColor reads. It is built on the first lookup of a loadPalette call
     * and set back to null when that call ends.
     */
    private static Hashtable cache = null;
    private static String paletteName;
    /**
     * Source selector for lookupColor: 0 reads resource bytes, 1 uses PropertiesParser.load on the
     * name, and 2 parses the name itself as text. It keeps the last value passed to loadPalette.
     */
    private static int mode = 1;

    public static ColorDatabase getInstance() {
        if (instance == null) {
            instance = new ColorDatabase();
            // Defaults go in first, so any entry the stored data does not reach keeps its built-in
            // color.
            initColors();
            // Reads one int per entry in table order. If storage fails or runs short, the
            // exception is swallowed: entries read so far keep the stored values and the rest keep
            // their defaults. For example, a record of 10 ints leaves entries 10 to 44 at their
            // defaults.
            try (DataInputStream dis = Storage.openInput("ColorDB", 0)) {
                Enumeration e = colors.elements();
                ColorEntry entry;
                while (e.hasMoreElements()) {
                    entry = (ColorEntry) e.nextElement();
                    entry.color = dis.readInt();
                }
            } catch (Exception e) {
            }
        }
        return instance;
    }

    public static void initColors() {
        // Replaces the whole table, so any stored or edited colors are dropped. It adds 45
        // entries, indexes 0 to 44. Inserting or reordering entries here shifts which stored int
        // lands on which entry.
        colors = new Vector();
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 4744877));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16777184));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16777215));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 15266032));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 0));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 13238272));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 7684272));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 128));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 11341840));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 7536640));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16777215));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 0));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 3749259));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 32896));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 5460819));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 8388608));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16711680));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 128));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 0));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16777215));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 176));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 11534336));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 24576));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 4194368));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 5460819));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 24831));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16728064));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 49216));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 15658734));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 11040804));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16769693));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 0));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16777215));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 127));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 12312046));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 2008517));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 5658198));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 9605778));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16777215));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 4744877));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16777184));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 39168));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 16777184));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 10526880));
        colors.addElement(new ColorEntry(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n", 2008517));
    }
    public static void setColor(int idx, int color) {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to 44. The
        // change stays in memory until save runs.
        ColorEntry entry = (ColorEntry) colors.elementAt(idx);
        entry.color = color;
    }
    public static int getColor(int idx) {
        ColorEntry entry = (ColorEntry) colors.elementAt(idx);
        
        return entry.color;
    }
    public static void invertColors() {
        Enumeration e = colors.elements();
        ColorEntry entry;
        while (e.hasMoreElements()) {
            // Entries equal to 0x010101 are left unchanged.
            if ((entry = ((ColorEntry) e.nextElement())).color == 0x010101) {
                continue;
            }
            // Subtracting from 0xFFFFFF flips each RGB channel; for example, 128 (0x000080)
            // becomes 0xFFFF7F.
            entry.color = (0xFFFFFF - entry.color);
        }
        // The inverted table is stored at once, then the main controller's canvas is repainted.
        save();
        MainController.getInstance().canvas.repaint();    
    }
    
    /**
     * Maps the colors of entries 20, 21 and 22 to those of entries 25, 26 and 27;
     * any other color is returned unchanged.
     */
    public static int remapColor(int color) {
        // The checks run in order, so if entries 20 and 21 hold the same color, entry 25's color
        // is returned.
        if (color == getColor(20)) {
            return getColor(25);
        }
        if (color == getColor(21)) {
            return getColor(26);
        }
        if (color == getColor(22)) {
            return getColor(27);
        }
        return color;
    }
    
    public static void save() {
        DataOutputStream dos = Storage.openOutput();
        try {
            
            // Writes one int per entry in table order, the layout getInstance reads back.
            Enumeration e = colors.elements();
            ColorEntry entry;
            while (e.hasMoreElements()) {
                entry = (ColorEntry) e.nextElement();
                dos.writeInt(entry.color);
            }
        } catch (IOException ignored) {
        }
        // This call runs even after an IOException, because the catch only swallows the exception.
        Storage.save(dos, "ColorDB", 0,  true);

    }
    
    public static String toText() {
        StringBuffer buff = new StringBuffer();
        buff.append(
            ":-)\n\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n\n:-)\n\n\n\n");
   

    	TextUtil.prepare();
        
        // The formatted editor info follows the header and ends with a CRLF; prepare runs before
        // each format call.
        buff.append(TextUtil.format(MainController.getInstance().editor.getInfo()));
        buff.append("\r\n");
        Enumeration e = colors.elements();
        ColorEntry entry;
        while (e.hasMoreElements()) {
            entry = (ColorEntry) e.nextElement();
            // Each entry becomes one line of name, tab and padded hex. For example, an entry
            // holding 128 gives its name, a tab and 0x000080.
            buff.append(entry.name).append("\t");
            buff.append(formatHex(entry.color)).append("\r\n");
        }
        
        return buff.toString();
    }
    
    /**
     * Replaces every color with the value of the same name from the given palette
     * and saves the result. The mode selects how the palette is read.
     */
    public static void loadPalette(String s, int mode) {
        // Name and mode reach lookupColor through static fields. The field is qualified with the
        // class name because the parameter shadows it.
        paletteName =  s;
        ColorDatabase.mode = mode;
        try {
            Enumeration e = colors.elements();
            ColorEntry entry;
            while (e.hasMoreElements()) {
                entry = (ColorEntry) e.nextElement();
                // A name that is missing from the palette or has an unparsable value keeps the
                // entry's current color.
                entry.color = lookupColor(entry.name, entry.color);
            }
            // Reached only if no exception escaped the loop. Otherwise, entries already changed
            // stay changed in memory but are not saved.
            save();
        } catch (Exception ignored) {
        }
        // Cleared on every path, so the next call parses its own palette; mode is not reset.
        cache = null;
        paletteName = null;
    }
    private static int lookupColor(String name, int defVal) {
        // Parses at most once per loadPalette call and reuses the table for the remaining names.
        if (cache == null) { 
            switch (mode) {
            case 0:
                Resource resource = Resource.load(paletteName);
                byte[] external = resource.getBytes();
                // Null bytes return the default without setting cache, so the next name tries to
                // load the resource again.
                if (external != null) {
                    // The bytes are decoded with the platform default charset and trimmed before
                    // parsing.
                    String text = new String(external, 0 , external.length).trim();
                    cache = new PropertiesParser().parse(text);
                } else {
                    return defVal;
                }
                break;
            case 1:
                cache =  new PropertiesParser().load(paletteName);
                break;
            // Here the name argument is itself the properties text. Any other mode leaves cache
            // null, so cache.get below throws and every entry keeps its color.
            case 2:
                cache = new PropertiesParser().parse(paletteName);
            }
        }
        try {
            // Hashtable.get returns null for a missing name, and parseHex then throws, so the
            // default is returned. A non-String value throws ClassCastException with the same
            // result.
            String colVal = (String) cache.get(name);
            return parseHex(colVal);
        } catch (Exception ignored) {
            return defVal;
        }
    }

    /**
     * Drops the first two characters, whatever they are. So "0xFF8000" gives 16744448, but
     * "FF8000" parses only "8000" and gives 32768. Null, strings shorter than two characters and
     * non-hex digits throw.
     */
    public static int parseHex(String colValue) {
        // skips the two-character "0x" prefix
        return Integer.parseInt(colValue.substring(2), 16);
    }
    
    private static String formatHex(int color) {
        StringBuffer b = new StringBuffer();
        b.append("0x"); 
        String s = Integer.toHexString(color);
        // Pads to six digits: 128 gives "80", then four zeros, so "0x000080". Values above
        // 0xFFFFFF, or negative values, give more digits and get no padding.
        int pad = 6 - s.length();
        for (int i = 0; i < pad; i++) {
            b.append("0");
        }
        b.append(s);
        return b.toString();
    }

    public static int redChannel(int color) {
        // The shift and mask pick out one byte. For example, 0x12A4F0 gives red 18, green 164 and
        // blue 240.
        return ((color >> 16) & 0x000000FF);
    }
    public static int greenChannel(int color) {
        return  ((color >> 8) & 0x000000FF);
    }
    public static int blueChannel(int color) {
        return  ((color) & 0x000000FF);
    }
    
    /**
     * 3 ints to formatted hex code.
     * @param r red value
     * @param g green
     * @param b blue
     * @return "0x" followed by each value in hex, single digits padded to two.
     */
    public static String toHexRgb(int r, int g, int b) {
        // Capacity 8 fits "0x" plus six digits when each value is 0 to 255. Larger values give
        // longer text, and negative values give eight digits each. Output is lowercase: (255, 8,
        // 0) gives "0xff0800", which parseHex reads back as 16713728.
        StringBuffer buff = new StringBuffer(8);
        buff.append("0x").append(padHex(r)).append(padHex(g)).append(padHex(b));
        return buff.toString();
    }
    
    /**
     * convert number to hex, and pad if single digit, like 4 to 04, C to 0C.
     */
    private static String padHex(int color) {
        // Integer.toHexString gives lowercase digits, so 12 becomes "0c". Only one-digit results
        // are padded.
        String ret = Integer.toHexString(color);
        if (ret.length() == 1) {
            ret = "0" + ret;
        }
        return ret;
    }
}
