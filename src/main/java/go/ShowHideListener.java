package go;

/**
 * Told when a scrolled list hides or shows the view that follows it.
 */
public interface ShowHideListener {
    void onShow();

    void onHide();
}
