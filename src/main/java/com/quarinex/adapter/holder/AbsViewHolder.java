/*
 * Base RecyclerView holder with chainable setters that each look up a child of itemView by id and
 * change one property on it. findView resolves an id with findViewById once and keeps the result
 * in the views SparseArray, so repeated binds of the same holder skip the tree search. Each setter
 * casts the found view to the widget type it needs and returns this. textOrDefault supplies the
 * fallback text used by setText2 and setTextWithDefault, and subclasses supply the
 * HolderEventListener callbacks.
 */
package com.quarinex.adapter.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapterevent.HolderEventListener;

/**
 * DES 每个Model对应的ViewHolder都可以单独写操作逻辑，当然继承此抽象ViewHolder
 */
public abstract class AbsViewHolder<Model> extends RecyclerView.ViewHolder implements HolderEventListener<Model> {
    /**
     * Maps each view id to the view found under itemView; findView fills it lazily and it lives as
     * long as the holder.
     */
    public SparseArray<View> views;

    public AbsViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * The unchecked cast lets callers assign the result to any View subtype, and a view of another
     * type fails with ClassCastException at the caller's assignment. A null lookup is stored too,
     * but get returns null again, so the search repeats on the next call.
     */
    private <T extends View> T findView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Sets keyboard focusability of the view with this id; like every setter here, it returns this
     * so calls can be chained.
     */
    public AbsViewHolder setFocusable2(@IdRes int viewId, boolean focusable) {
        findView(viewId).setFocusable(focusable);
        return this;
    }

    public AbsViewHolder setFocusableInTouchMode2(@IdRes int viewId, boolean focusable) {
        findView(viewId).setFocusableInTouchMode(focusable);
        return this;
    }

    /**
     * The view must be a TextView; the string resource is resolved through the TextView itself.
     */
    public AbsViewHolder setHintRes(@IdRes int viewId, @StringRes int resId) {
        TextView tv = findView(viewId);
        tv.setHint(resId);
        return this;
    }

    public AbsViewHolder setHint2(@IdRes int viewId, String text) {
        TextView tv = findView(viewId);
        tv.setHint(text);
        return this;
    }

    /**
     * The view must be an ImageView; the bitmap goes straight to setImageBitmap.
     */
    public AbsViewHolder setImageBitmap3(@IdRes int viewId, Bitmap bitmap) {
        ImageView imageView = findView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public AbsViewHolder setImageRes(@IdRes int viewId, @DrawableRes int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * inputType takes InputType flag combinations, and the view must be a TextView.
     */
    public AbsViewHolder setInputType2(@IdRes int viewId, int inputType) {
        TextView tv = findView(viewId);
        tv.setInputType(inputType);
        return this;
    }

    public AbsViewHolder setLongClickable2(@IdRes int viewId, boolean longClickable) {
        View view = findView(viewId);
        view.setLongClickable(longClickable);
        return this;
    }

    public AbsViewHolder setMaxLines2(@IdRes int viewId, int maxLines) {
        TextView tv = findView(viewId);
        tv.setMaxLines(maxLines);
        return this;
    }

    /**
     * The view must be a CompoundButton; passing null removes the listener, as the platform API
     * does.
     */
    public AbsViewHolder setOnCheckedChangeListener2(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton compoundButton = findView(viewId);
        compoundButton.setOnCheckedChangeListener(listener);
        return this;
    }

    /**
     * The view must be a ProgressBar; progress is interpreted against the max set with setMax2.
     */
    public AbsViewHolder setProgress2(@IdRes int viewId, int progress) {
        ProgressBar progressBar = findView(viewId);
        progressBar.setProgress(progress);
        return this;
    }

    public AbsViewHolder setMax2(@IdRes int viewId, int max) {
        ProgressBar progressBar = findView(viewId);
        progressBar.setMax(max);
        return this;
    }


    /**
     * key must be a resource id, as View.setTag(int, Object) requires; tags under other keys are
     * left untouched.
     */
    public AbsViewHolder setTagWithKey(@IdRes int viewId, int key, Object tag) {
        View view = findView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public AbsViewHolder setTag2(@IdRes int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * textID is a string resource, unlike setText2 and setTextWithDefault, which take literal
     * text.
     */
    public AbsViewHolder setTextRes(@IdRes int viewId, @StringRes int textID) {
        TextView tv = findView(viewId);
        tv.setText(textID);
        return this;
    }

    /**
     * Null or empty text becomes an empty string, because the default passed on is "".
     */
    public AbsViewHolder setText2(@IdRes int viewId, String text) {
        return setTextWithDefault(viewId, text, "");
    }

    /**
     * Example: text null with defaultText "N/A" shows "N/A", while text "abc" shows "abc" whatever
     * the default.
     */
    public AbsViewHolder setTextWithDefault(@IdRes int viewId, String text, String defaultText) {
        TextView tv = findView(viewId);
        tv.setText(textOrDefault(text, defaultText));
        return this;
    }

    public AbsViewHolder setTextColor2(@IdRes int viewId, @ColorInt int color) {
        TextView tv = findView(viewId);
        tv.setTextColor(color);
        return this;
    }

    /**
     * The color resource is resolved against the TextView's own context, so theme-dependent colors
     * follow that view.
     */
    public AbsViewHolder setTextColorRes(@IdRes int viewId, @ColorRes int colorRes) {
        TextView tv = findView(viewId);
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorRes));
        return this;
    }

    /**
     * Uses TextView.setTextSize(float), which treats size as scaled pixels; setTextSizeWithUnit
     * takes an explicit unit instead.
     */
    public AbsViewHolder setTextSize2(@IdRes int viewId, float size) {
        TextView tv = findView(viewId);
        tv.setTextSize(size);
        return this;
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT_* constant such as COMPLEX_UNIT_DIP or COMPLEX_UNIT_PX.
     */
    public AbsViewHolder setTextSizeWithUnit(@IdRes int viewId, int unit, float size) {
        TextView tv = findView(viewId);
        tv.setTextSize(unit, size);
        return this;
    }

    /**
     * visibility is View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public AbsViewHolder setVisibility2(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * Hiding uses GONE, so the view also gives up its layout space; setVisibility2 with INVISIBLE
     * keeps that space.
     */
    public AbsViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = findView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Watchers are added, not replaced, so each call registers one more watcher on the same
     * TextView.
     */
    public AbsViewHolder addTextChangedListener2(@IdRes int viewId, TextWatcher watcher) {
        TextView tv = findView(viewId);
        tv.addTextChangedListener(watcher);
        return this;
    }

    /**
     * Exposes the cached lookup for views that no setter covers.
     */
    public View getView(@IdRes int viewId) {
        return findView(viewId);
    }


    public String getTextOrEmpty(String src) {
        return textOrDefault(src, "");
    }

    /**
     * Falls back in two steps: a null or empty src yields defaultText, and an empty defaultText
     * yields "". Examples: ("", "-") gives "-", and (null, "") gives "".
     */
    public String textOrDefault(String src, @NonNull String defaultText) {
        return TextUtils.isEmpty(src) ? (TextUtils.isEmpty(defaultText) ? "" : defaultText) : src;
    }

    /**
     * The value runs from 0, fully transparent, to 1, fully opaque.
     */
    public AbsViewHolder setAlpha2(@IdRes int viewId, @FloatRange(from = 0, to = 1) float value) {
        View view = findView(viewId);
        view.setAlpha(value);
        return this;
    }

    public AbsViewHolder setBackgroundColor2(@IdRes int viewId, @ColorInt int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Takes a drawable resource, whereas setBackgroundColor2 takes a resolved color int.
     */
    public AbsViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * The view must implement Checkable, such as a CheckBox or a Switch.
     */
    public AbsViewHolder setChecked2(@IdRes int viewId, boolean checked) {
        Checkable checkable = findView(viewId);
        checkable.setChecked(checked);
        return this;
    }

    public AbsViewHolder setClickable2(@IdRes int viewId, boolean clickable) {
        View view = findView(viewId);
        view.setClickable(clickable);
        return this;
    }

    public AbsViewHolder setEnabled2(@IdRes int viewId, boolean enabled) {
        View view = findView(viewId);
        view.setEnabled(enabled);
        return this;
    }
}
