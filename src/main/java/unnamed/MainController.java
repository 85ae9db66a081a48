package unnamed;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The start: loads the colors and opens the main window, a text editor with a Colors menu.
 */
public final class MainController {
    private static MainController instance;
    public final Editor editor = new Editor();
    public final JScrollPane canvas = new JScrollPane(editor);
    JFrame frame;

    public static MainController getInstance() {
        // Created on first use. Later calls return the same controller, editor and canvas.
        if (instance == null) {
            instance = new MainController();
        }
        return instance;
    }

    public static void main(String[] args) {
        // The colors load before the window opens, so the editor's first paint uses them.
        ColorDatabase.getInstance();
        SwingUtilities.invokeLater(() -> getInstance().open());
    }

    void open() {
        ActionRegistry registry = new ActionRegistry();
        registry.add(new OpenColorsAction(registry, "Colors"));
        JMenuBar menus = new JMenuBar();
        menus.add(registry.buildMenu("Colors"));
        frame = new JFrame("Editor");
        frame.setJMenuBar(menus);
        frame.add(canvas);
        // Closing goes through close(), so the colors can be saved before the windows are
        // disposed.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        frame.setSize(640, 480);
        frame.setVisible(true);
    }

    /**
     * Saves the colors when the settings are flagged, then closes every window, which ends the
     * program.
     */
    void close() {
        if (Settings.getInstance().changed) {
            ColorDatabase.save();
        }
        // Disposes the color screen as well. With no windows left, the AWT thread can end.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }
}
