package unnamed;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Reads properties lines ("name=value", or name, tab and value) into a table of name to value.
 */
final class PropertiesParser {

    Hashtable parse(String text) {
        return read(new StringReader(text));
    }

    /**
     * A file that cannot be read gives an empty table.
     */
    Hashtable load(String path) {
        try (Reader in = new FileReader(path)) {
            return read(in);
        } catch (IOException e) {
            return new Properties();
        }
    }

    private Hashtable read(Reader in) {
        // Properties takes '=', ':' or whitespace as the separator and skips lines starting with
        // '#' or '!'.
        Properties table = new Properties();
        try {
            // A read error is swallowed, so the returned table is never null.
            table.load(in);
        } catch (IOException e) {
        }
        return table;
    }
}
