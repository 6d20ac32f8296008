/*
 * Tracks whether the soft keyboard is shown by watching global layouts of a root view and
 * comparing its height with the window's visible frame. The constructor registers the object as a
 * layout listener. Each layout may flip softKeyboardOpened and pass the change to the registered
 * KeyboardListeners in the order they were added.
 */
package app.common2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View rootView;
    /**
     * Updated only when the keyboard opens, so it keeps the last height after a close.
     */
    public int softKeyboardHeight;
    public boolean softKeyboardOpened;

    public final List<KeyboardListener> listeners = new LinkedList<>();

    public interface KeyboardListener {
        void onKeyboardOpened(int softKeyboardHeight);

        void onKeyboardClosed();
    }

    public KeyboardVisibilityListener(View rootView) {
        this(rootView, false);
    }

    public KeyboardVisibilityListener(View rootView, boolean isSoftKeyboardOpened) {
        this.rootView = rootView;
        softKeyboardOpened = isSoftKeyboardOpened;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    private void notifyOpened(int softKeyboardHeight) {
        this.softKeyboardHeight = softKeyboardHeight;
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardOpened(softKeyboardHeight);
            }
        }
    }

    private void notifyClosed() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardClosed();
            }
        }
    }

    public int getSoftKeyboardHeight() {
        return softKeyboardHeight;
    }

    public boolean isSoftKeyboardOpened() {
        return softKeyboardOpened;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        // Example: a root height of 2000 and a visible frame from top 0 to bottom 1200 give 800,
        // which is above 100, so an opened event reports 800 as the height.
        final int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        if (!softKeyboardOpened && heightDiff > 100) { // Value should be less than keyboard's height
            softKeyboardOpened = true;
            notifyOpened(heightDiff);
        } else if (softKeyboardOpened && heightDiff < 100) {
            softKeyboardOpened = false;
            notifyClosed();
        }
    }

    /**
     * Changes the state without notifying; the next layout is compared against it, so setting true
     * while the keyboard is hidden produces a closed event on that layout.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        softKeyboardOpened = isSoftKeyboardOpened;
    }
}
