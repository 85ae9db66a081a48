package unnamed;

import java.util.Enumeration;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The actions of one menu, in order. Choosing an item of the built menu executes its action.
 */
final class ActionRegistry {
    /**
     * Kept in insertion order, so the menu lists the actions in the order they were added.
     */
    private final Vector actions = new Vector();

    void add(BaseAction action) {
        actions.addElement(action);
    }

    JMenu buildMenu(String title) {
        JMenu menu = new JMenu(title);
        Enumeration e = actions.elements();
        while (e.hasMoreElements()) {
            final BaseAction action = (BaseAction) e.nextElement();
            JMenuItem item = new JMenuItem(action.name);
            // The final local gives each listener its own action rather than the last one of the
            // loop.
            item.addActionListener(event -> action.execute());
            menu.add(item);
        }
        return menu;
    }
}
