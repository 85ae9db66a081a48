/*
 * Callbacks for selecting, clearing, setting a value on, and removing a named color.
 */
package unnamed;

public interface ColorListener {
    void onSelect(String color);
    void onClear();
    void onSetValue(String color, int value);
    void onRemove(String color);
}
