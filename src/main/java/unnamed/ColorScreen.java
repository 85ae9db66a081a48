/*
 * Shows the color entries as a list, each row painted in its own color and labelled with its index
 * and hex value, and runs five menu commands on those colors. Each menu item is a DeferredAction
 * that carries a CommandSpec holding one of the codes below, with this screen as its handler.
 * handle switches on that code and calls ColorDatabase. It then repaints the list and the main
 * window's canvas so both show the new colors. ask is the one source of typed answers, and a
 * subclass can replace it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The window that lists the 45 entries of ColorDatabase and runs the commands of its menu.
 */
class ColorScreen implements CommandHandler {
    /**
     * Command codes that handle switches on; a code with no case skips straight to the repaint.
     */
    static final int EDIT = 0;
    static final int INVERT = 1;
    static final int DEFAULTS = 2;
    static final int LOAD = 3;
    static final int EXPORT = 4;
    /**
     * The positions 0, 1 and 2 of these choices are the mode passed to loadPalette, so their order
     * matters.
     */
    private static final String[] SOURCES = {"Resource", "File", "Text"};

    final JFrame frame = new JFrame("Colors");
    /**
     * The model keeps no copy: size and elements are read from ColorDatabase.colors on every call,
     * so even a replaced vector shows. No change events are fired, which is why handle repaints by
     * hand.
     */
    final JList list = new JList(new AbstractListModel() {
        public int getSize() {
            return ColorDatabase.colors.size();
        }

        public Object getElementAt(int index) {
            return ColorDatabase.colors.elementAt(index);
        }
    });

    ColorScreen() {
        ActionRegistry registry = new ActionRegistry();
        registry.add(new DeferredAction(this, "edit", "Edit", new CommandSpec(EDIT)));
        registry.add(new DeferredAction(this, "invert", "Invert", new CommandSpec(INVERT)));
        registry.add(new DeferredAction(this, "defaults", "Defaults", new CommandSpec(DEFAULTS)));
        registry.add(new DeferredAction(this, "load", "Load palette", new CommandSpec(LOAD)));
        registry.add(new DeferredAction(this, "export", "Export", new CommandSpec(EXPORT)));
        JMenuBar menus = new JMenuBar();
        menus.add(registry.buildMenu("Commands"));
        list.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean selected, boolean focused) {
                int color = ((ColorEntry) value).color;
                // The row text is the index and the hex value, e.g. "3  0x102030".
                super.getListCellRendererComponent(list, index + "  " + hexOf(color), index,
                    selected, focused);
                Color c = new Color(color);
                setBackground(c);
                // Weighted brightness: 0x102030 gives 16*299 + 32*587 + 48*114 = 29040, below
                // 128000, so white text; 0xffffe0 gives 251466, so black.
                setForeground(c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114 < 128000
                    ? Color.WHITE : Color.BLACK);
                // The entry's color replaces the selection background, so a border in the text
                // color is what marks the selected row.
                if (selected) {
                    setBorder(BorderFactory.createLineBorder(getForeground(), 2));
                }
                return this;
            }
        });
        frame.setJMenuBar(menus);
        frame.add(new JScrollPane(list));
        frame.setSize(300, 500);
        frame.setVisible(true);
    }

    public void handle(CommandSpec command) {
        switch (command.code) {
        case EDIT:
            int index = list.getSelectedIndex();
            // With no selection the index is -1 and Edit does nothing.
            if (index < 0) {
                break;
            }
            String answer = ask("New value of entry " + index,
                hexOf(ColorDatabase.getColor(index)));
            // A rejected answer such as "zz", or null from a cancelled dialog, throws here and
            // leaves the entry unchanged.
            try {
                ColorDatabase.setColor(index, ColorDatabase.parseHex(answer));
            } catch (RuntimeException rejected) {
            }
            break;
        case INVERT:
            ColorDatabase.invertColors();
            break;
        case DEFAULTS:
            ColorDatabase.initColors();
            break;
        case LOAD:
            Object source = JOptionPane.showInputDialog(frame, "Load the palette from",
                "Load palette", JOptionPane.QUESTION_MESSAGE, null, SOURCES, SOURCES[1]);
            // A cancelled dialog gives null, indexOf gives -1, and nothing is loaded.
            int mode = Arrays.asList(SOURCES).indexOf(source);
            if (mode == 2) {
                JTextArea text = new JTextArea(12, 30);
                if (JOptionPane.showConfirmDialog(frame, new JScrollPane(text), "Palette text",
                        JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                    ColorDatabase.loadPalette(text.getText(), mode);
                }
            } else if (mode >= 0) {
                ColorDatabase.loadPalette(ask(mode == 0 ? "Resource name" : "File path", ""), mode);
            }
            break;
        case EXPORT:
            JOptionPane.showMessageDialog(frame, new JScrollPane(new JTextArea(
                ColorDatabase.toText(), 20, 40)), "Export", JOptionPane.PLAIN_MESSAGE);
            break;
        }
        // Both repaints are needed: the list model fires no events, and Editor reads its colors
        // only when it paints.
        list.repaint();
        MainController.getInstance().canvas.repaint();
    }

    /**
     * The "0x" form of a color, as the list shows it.
     */
    private static String hexOf(int color) {
        // The color is split into channels and rejoined, so 0x102030 shows as "0x102030".
        return ColorDatabase.toHexRgb(ColorDatabase.redChannel(color),
            ColorDatabase.greenChannel(color), ColorDatabase.blueChannel(color));
    }

    /**
     * The user's answer, or null when cancelled.
     */
    String ask(String question, String answer) {
        return JOptionPane.showInputDialog(frame, question, answer);
    }
}
