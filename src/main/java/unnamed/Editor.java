package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JTextArea;

/**
 * The text the user types, painted in the color of entry 1 on the color of entry 0.
 */
final class Editor extends JTextArea {

    protected void paintComponent(Graphics g) {
        // Read at each paint, so a repaint shows a changed color.
        setBackground(new Color(ColorDatabase.getColor(0)));
        setForeground(new Color(ColorDatabase.getColor(1)));
        // The caret takes the text color, so it shows on the entry 0 background.
        setCaretColor(getForeground());
        super.paintComponent(g);
    }

    String getInfo() {
        // For "ab\ncd" this gives 2 lines and 5 characters; the line break counts.
        return getLineCount() + " lines, " + getDocument().getLength() + " characters";
    }
}
