/*
 * Action whose run marks the Settings singleton as changed, then constructs a new ColorScreen.
 */
package unnamed;

final class OpenColorsAction extends SimpleAction {
    
    OpenColorsAction(ActionRegistry registry, String id) {
        super(id);
    }    

    public final void run() {
        Settings.getInstance().changed = true;
        
        new ColorScreen();
    }

}
