/*
 * A selectable row that inflates a layout into itself and keeps its icon and label. setSelected
 * swaps the icon between the checked and unchecked drawables and hands the same state to the
 * label, so a selector on the label can follow it.
 */
package com.quarinex.decoration.editer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.decoration.R;

public class CMS31207PositionSwitchView extends RelativeLayout {

    public Context context;
    public ImageView icon;
    public TextView label;

    public final int checkedIconRes = R.drawable.decoration_icon_31207_position_checked;
    public final int uncheckedIconRes = R.drawable.decoration_icon_31207_postion_switch_unchecked;

    public CMS31207PositionSwitchView(Context context) {
        this(context, null);
    }

    public CMS31207PositionSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CMS31207PositionSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout here; the constructors call this first, so
     * icon and label are set before setData or setSelected.
     */
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_edit_layout_edit_31207_position_switch, this);
        icon = view.findViewById(R.id.iv_position);
        label = view.findViewById(R.id.tv_position);
        this.context = context;
    }

    public void setData(String text) {
        label.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so this layout's own selected flag stays unchanged.
        if (selected) {
            icon.setImageResource(checkedIconRes);
        } else {
            icon.setImageResource(uncheckedIconRes);
        }
        label.setSelected(selected);
    }
}
