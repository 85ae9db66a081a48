package unnamed;

/**
 * Program-wide flags. changed marks colors that are to be saved when the main window closes.
 */
final class Settings {
    private static Settings instance;
    /**
     * Starts false. MainController.close() saves the colors only when it is true.
     */
    boolean changed;

    static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }
}
