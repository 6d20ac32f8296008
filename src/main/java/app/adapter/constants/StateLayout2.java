package app.adapter.constants;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarinex.component.R;

/**
 * Shows one state at a time over its content: loading, empty, error, a custom view, or the content
 * (the children given in the layout). The state views exist from construction, so their children
 * (ll_empty, tv_empty_message, tv_retry) can be looked up at once. A tap on the empty or error view
 * goes to the retry listener. With the state layout disabled only the content is ever shown.
 */
public class StateLayout2 extends FrameLayout {

    public View loadingView;
    public View emptyView;
    public View errorView;
    public View customView;
    public TextView retryButton;
    public boolean enableStateLayout = true;

    public StateLayout2(Context context) {
        this(context, null);
    }

    public StateLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = addState(inflater.inflate(R.layout.state_layout_loading, this, false));
        emptyView = addState(inflater.inflate(R.layout.state_layout_empty, this, false));
        errorView = addState(inflater.inflate(R.layout.state_layout_error, this, false));
        retryButton = errorView.findViewById(R.id.tv_retry);
    }

    private View addState(View view) {
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    private boolean isStateView(View child) {
        return child == loadingView || child == emptyView || child == errorView || child == customView;
    }

    /**
     * Makes target the only visible state; a null target shows the content children.
     */
    private void show(View target) {
        if (!enableStateLayout) {
            target = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = isStateView(child) ? child == target : target == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * Shows a view of the caller's own (a custom empty page, for example) in place of the states;
     * it replaces the custom view shown before.
     */
    public void showCustomView(View view) {
        if (view != customView) {
            if (customView != null) {
                removeView(customView);
            }
            customView = view;
            if (view != null) {
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        show(view);
    }

    public void setEnableStateLayout(boolean enable) {
        enableStateLayout = enable;
        if (!enable) {
            showContent();
        }
    }

    public boolean isEnableStateLayout() {
        return enableStateLayout;
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        emptyView.setOnClickListener(listener);
        errorView.setOnClickListener(listener);
        retryButton.setOnClickListener(listener);
    }

    /**
     * Sets the error view's retry button: its text and what a tap on it does.
     */
    public void setRetryButton(String text, View.OnClickListener listener) {
        retryButton.setText(text);
        retryButton.setVisibility(VISIBLE);
        retryButton.setOnClickListener(listener);
    }
}
