package unnamed;

/**
 * An action labelled with its id, whose execute() calls run().
 */
abstract class SimpleAction extends BaseAction {

    SimpleAction(String id) {
        // The id doubles as the menu label.
        super(id, id);
    }

    public void execute() {
        run();
    }

    public abstract void run();
}
