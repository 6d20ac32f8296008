package di;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An action of the order-print title bar: its view and what a click on it does.
 */
public abstract class TitleBarAction {

    public abstract View createActionView(Context context);

    public abstract void onActionClick(View actionView);

    /**
     * Null keeps the view's own layout params.
     */
    public ViewGroup.LayoutParams getActionLayoutParams() {
        return null;
    }

    public View createView(Context context) {
        View view = createActionView(context);
        ViewGroup.LayoutParams params = getActionLayoutParams();
        if (view != null && params != null) {
            view.setLayoutParams(params);
        }
        return view;
    }

    public void onClick(View view) {
        onActionClick(view);
    }
}
