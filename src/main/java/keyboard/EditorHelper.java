package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible frame and reports the soft keyboard's height to the observer
 * each time it changes: the part of the window below the visible frame.
 */
public class EditorHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Activity activity;
    public KeyboardHeightObserver observer;
    public int keyboardHeight = -1;

    public EditorHelper(Activity activity) {
        this.activity = activity;
    }

    /** Starts watching; the window must be attached. */
    public void initEditor() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    public void release() {
        observer = null;
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = Math.max(root.getRootView().getHeight() - visible.bottom, 0);
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (observer != null) {
                observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
