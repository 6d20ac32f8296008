/*
 * Builds a tab view in code: a 40×28 dp frame holding a 24 dp icon with a badge at its top end,
 * above a title. setModel stores the model and reapplies the current selection. setSelected is
 * where the title colour and the icon for the selected or normal state are chosen, so both must
 * run for a model change to show. showBadge reshapes the same badge view into a dot or a counter.
 */
package com.quarinex.basic.view.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One tab of the bottom bar: icon, title and a badge, drawn from a BottomBarModel. The icons are
 * the model's drawables, else the images at its URLs, else its default drawables.
 */
public class BottomBarItem extends LinearLayout {

    public enum BadgeType {
        POINT,
        NUMBER
    }

    public BottomBarModel model;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView badgeView;

    public BottomBarItem(Context context, BottomBarModel model) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setGravity(Gravity.CENTER);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(Color.parseColor("#FF5747"));
        badgeBackground.setCornerRadius(dp(8));
        badgeView.setBackground(badgeBackground);
        badgeView.setVisibility(GONE);
        iconFrame.addView(badgeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(dp(40), dp(28)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setModel(model);
    }

    public void setModel(BottomBarModel model) {
        this.model = model;
        titleView.setText(model.getContentText());
        // Reapplies the current selection state so the colour and icon follow the new model.
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (model == null) {
            return;
        }
        String color = selected ? model.getSelectedColor() : model.getTextColor();
        try {
            // An empty colour falls back to the normal text colour, and a missing '#' is added,
            // e.g. "333333" becomes "#333333"; a string that Color.parseColor rejects lands in the
            // catch and uses the normal text colour.
            titleView.setTextColor(Color.parseColor(TextUtils.isEmpty(color) ? model.getTextColor()
                    : color.startsWith("#") ? color : "#" + color));
        } catch (IllegalArgumentException e) {
            titleView.setTextColor(Color.parseColor(model.getTextColor()));
        }
        Drawable drawable = selected ? model.getSelectedDrawable() : model.getNormalDrawable();
        Drawable fallback = selected ? model.getSelectedDefaultDrawable() : model.getNormalDefaultDrawable();
        String url = selected ? model.getSelectedDrawableUrl() : model.getNormalDrawableUrl();
        // A set drawable wins over the URL. Glide shows the default drawable while loading and if
        // the load fails, and with no URL the default drawable is shown directly.
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        } else if (!TextUtils.isEmpty(url)) {
            Glide.with(iconView.getContext()).load(url).placeholder(fallback).error(fallback).into(iconView);
        } else {
            iconView.setImageDrawable(fallback);
        }
    }

    /**
     * A dot, or the count (hidden at 0 or less, "99+" above 99).
     */
    public void showBadge(int count, BadgeType type) {
        boolean point = type == BadgeType.POINT;
        // The layout params are changed in place, which is why requestLayout follows.
        badgeView.getLayoutParams().width = point ? dp(8) : FrameLayout.LayoutParams.WRAP_CONTENT;
        badgeView.getLayoutParams().height = point ? dp(8) : dp(16);
        badgeView.setMinWidth(point ? 0 : dp(16));
        badgeView.setPadding(point ? 0 : dp(4), 0, point ? 0 : dp(4), 0);
        // For NUMBER, 120 shows "99+" and 7 shows "7"; POINT has no text.
        badgeView.setText(point ? null : count > 99 ? "99+" : String.valueOf(count));
        // A count of 0 or less hides the badge for either type, so a dot needs a positive count.
        badgeView.setVisibility(count > 0 ? VISIBLE : GONE);
        badgeView.requestLayout();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 24 dp at density 2.75 gives 66.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
