package unnamed;

/**
 * Action that hands its command to the owner when executed.
 */
final class DeferredAction extends BaseAction {
    
    private final CommandHandler owner;
    private final CommandSpec command;
    
    DeferredAction(CommandHandler owner, String id, String name, CommandSpec command) {
        super(id, name);
        this.owner = owner;
        this.command = command;
    }

    /**
     * Runs at once, passing the same command object to the owner on every call.
     */
    public final void execute() {
        owner.handle(command);
    }
    
    /**
     * Cancelling leaves the owner untouched.
     */
    public final void cancel() {
        // no-op
    }
}
