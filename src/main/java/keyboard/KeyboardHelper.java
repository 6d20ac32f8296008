package keyboard;

import android.app.Activity;

import app.common2.KeyboardVisibilityListener;

/**
 * Tells the listener when the soft keyboard over the activity's content opens (with its height,
 * the part of the window it covers) or closes (0).
 */
public class KeyboardHelper implements KeyboardVisibilityListener.KeyboardListener {

    public KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible, int windowBottomInset);
    }

    /** The activity's content view must be set. */
    public KeyboardHelper(Activity activity) {
        new KeyboardVisibilityListener(activity.findViewById(android.R.id.content)).addListener(this);
    }

    public void setKeyBoardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onKeyboardOpened(int softKeyboardHeight) {
        if (listener != null) {
            listener.onKeyboardVisibilityChanged(true, softKeyboardHeight);
        }
    }

    @Override
    public void onKeyboardClosed() {
        if (listener != null) {
            listener.onKeyboardVisibilityChanged(false, 0);
        }
    }
}
