package unnamed;

/**
 * Carries out the commands that its DeferredActions hand on.
 */
interface CommandHandler {
    /**
     * Dispatches on command.code. ColorScreen defines the codes it accepts.
     */
    void handle(CommandSpec command);
}
