/*
 * Extends the platform WebView to report scroll and size changes to two optional listeners, each
 * held in a public field and set through its setter. Every constructor passes its context through
 * adaptContext first. For each scroll event, exactly one ScrollListener callback runs, chosen by
 * whether the view is at its top.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

/**
 * 重写Webview 判断滚动的距离.
 */

public class WebView extends android.webkit.WebView {

    public ScrollListener scrollListener;
    public LoadCompleteListener loadCompleteListener;

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(adaptContext(context), attrs, defStyle);
    }

    // 带参构造包装context.
    public WebView(Context context, AttributeSet attrs) {
        super(adaptContext(context), attrs);
    }

    // 带参构造包装context.
    public WebView(Context context) {
        super(adaptContext(context));
    }

    /**
     * API 23 以下使用新的配置上下文包装此context.
     *
     * @param context
     * @return
     */
    public static Context adaptContext(Context context) {
        // Below API 23 (M), the view gets a context created from an empty Configuration. From API
        // 23 on, the caller's context is used unchanged.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context
                .createConfigurationContext(new Configuration()) : context;
    }

    /**
     * Only calls through to the platform; declaring it public lets outside code read a range that
     * View declares protected.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Checks the current scrollY rather than t. A position of exactly 0 goes to onScrollAtTop
        // and every other position goes to onScrollChanged.
        if (getScrollY() == 0) {
            // 在顶部
            if (scrollListener != null) {
                scrollListener.onScrollAtTop(l, t, oldl, oldt);
            }
        } else {
            if (scrollListener != null) {
                scrollListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Runs on every size change, so the listener can be called more than once.
        if(loadCompleteListener != null){
            loadCompleteListener.onLoadComplete(this);
        }
    }

    public void setLoadCompleteListener(LoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollAtTop(int l, int t, int oldl, int oldt);
    }

    public interface LoadCompleteListener {
        void onLoadComplete(WebView webView);
    }
}
