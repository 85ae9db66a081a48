package unnamed;

/**
 * The int code of one command, handed to a CommandHandler.
 */
final class CommandSpec {
    /**
     * Compared with the code constants, such as ColorScreen.EDIT to EXPORT.
     */
    final int code;

    CommandSpec(int code) {
        this.code = code;
    }
}
