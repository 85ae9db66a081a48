package unnamed;

/**
 * An action with an id and a label, run by execute().
 */
abstract class BaseAction {
    final String id;
    final String name;

    BaseAction(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Called when the action's menu item is chosen (see ActionRegistry.buildMenu).
     */
    public abstract void execute();
}
