/*
 * Provides an expand/collapse toggle row that inflates a label and an arrow into itself and keeps
 * a boolean expanded flag. Every constructor ends in the three-argument one, which inflates the
 * children. Callers then use updateShow to change both the flag and the visuals, or setShow to
 * change only the flag.
 */
package com.quarinex.module_cms_miniapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.module_cms_miniapp.R;

public class MiniMoreView extends FrameLayout {

    /**
     * Starts false. The inflated layout decides the initial label and arrow until updateShow is
     * first called.
     */
    public boolean show;

    public TextView descView;

    public ImageView arrowView;

    public MiniMoreView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Inflating with this as the root attaches the layout directly, so the lookups search the new
     * children. This must run before applyState, or descView and arrowView are still null.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mini_cms_mine_layout_common_show_more, this);
        descView = view.findViewById(R.id.tv_show_more_desc);
        arrowView = view.findViewById(R.id.iv_show_more_arrow);
    }

    /**
     * When expanded, the label shows the collapse text and the arrow turns to -90 degrees. When
     * collapsed, the label shows the expand text and the arrow turns to 90 degrees, so the arrow
     * flips 180 degrees between states.
     */
    private void applyState(boolean show) {
        descView.setText(show ? "收起" : "展开更多");
        arrowView.setRotation(show ? -90 : 90);
    }

    public void updateShow(boolean show) {
        this.show = show;
        applyState(this.show);
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Only stores the flag. The label and arrow keep their old look until updateShow runs.
     */
    public void setShow(boolean show) {
        this.show = show;
    }

    public MiniMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
