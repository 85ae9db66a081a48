package unnamed;

/**
 * One named color of ColorDatabase.
 */
final class ColorEntry {
    String name;
    /**
     * Packed RGB; new Color(color) uses only the low 24 bits.
     */
    int color;

    ColorEntry(String name, int color) {
        this.name = name;
        this.color = color;
    }
}
