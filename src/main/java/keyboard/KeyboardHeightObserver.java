package keyboard;

/**
 * Told the soft keyboard's height (0 when it closes) and the screen orientation.
 */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
