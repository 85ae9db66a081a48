package unnamed;

/**
 * Text for the export's header line, built in one buffer that prepare() empties.
 */
final class TextUtil {
    /**
     * Shared and static: format appends to it, so each header needs prepare() first.
     */
    private static final StringBuffer buffer = new StringBuffer();

    static void prepare() {
        buffer.setLength(0);
    }

    /**
     * Appends the text to the buffer as one line, each line break or tab becoming a space.
     */
    static String format(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // "a\nb\tc" becomes "a b c".
            buffer.append(c == '\r' || c == '\n' || c == '\t' ? ' ' : c);
        }
        return buffer.toString();
    }
}
