/*
 * Binds ChoseStoreActivity's views and click handlers from a root view and releases them in
 * unbind. The constructor looks up each required view by id, assigns the activity's fields, and
 * wires debounced listeners on the two radio rows, the city, district and store rows and the next
 * button to the activity's methods. Views that carry listeners are kept in fields so unbind can
 * detach them, and unbind also nulls the activity's view fields; it may run only once.
 */
package com.quarinex.setstore.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.setstore.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChoseStoreActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    public ChoseStoreActivity target;

    /**
     * Views given click listeners, held so unbind can remove them.
     */
    public View viewLinCity;
    public View viewRelChoseAll;
    public View viewLinDistrict;
    public View viewLinStore;
    public View viewRelChoseOne;
    public View viewTvNext;

    /**
     * Searches from the window's decor view, so every id must exist in the activity's window
     * hierarchy.
     */
    @UiThread
    public ChoseStoreActivity_ViewBinding(ChoseStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoseStoreActivity_ViewBinding(final ChoseStoreActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time when an id is absent or has the wrong type, and the
        // quoted text names the field in the error, rather than leaving a null field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
        target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
        // This view is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.rel_choseAll, "field 'relChoseAll' and method 'onClick'");
        target.relChoseAll = Utils.castView(view, R.id.rel_choseAll, "field 'relChoseAll'", RelativeLayout.class);
        viewRelChoseAll = view;
        // The debouncing listener drops further clicks on any debounced view until the main thread
        // re-enables it, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_choseOne, "field 'relChoseOne' and method 'onClick'");
        target.relChoseOne = Utils.castView(view, R.id.rel_choseOne, "field 'relChoseOne'", RelativeLayout.class);
        viewRelChoseOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgChoseAll = Utils.findRequiredViewAsType(source, R.id.img_choseAll, "field 'imgChoseAll'", ImageView.class);
        target.imgChoseOne = Utils.findRequiredViewAsType(source, R.id.img_choseOne, "field 'imgChoseOne'", ImageView.class);
        target.linChose = Utils.findRequiredViewAsType(source, R.id.lin_choseStore, "field 'linChose'", LinearLayout.class);
        // These rows are bound only for clicks; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.lin_city, "method 'onSelectCity'");
        viewLinCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_district, "method 'onSelectDistrict'");
        viewLinDistrict = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDistrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_store, "method 'onSelectStore'");
        viewLinStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectStore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseStoreActivity target = this.target;
        // A second call throws because the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets those views be collected after unbinding.
        target.titleBar = null;
        target.mTvCity = null;
        target.mTvDistrict = null;
        target.mTvStore = null;
        target.relChoseAll = null;
        target.relChoseOne = null;
        target.imgChoseAll = null;
        target.imgChoseOne = null;
        target.linChose = null;

        // Each anonymous listener captures target, so detaching it stops the views from keeping
        // the activity reachable.
        viewRelChoseAll.setOnClickListener(null);
        viewRelChoseAll = null;
        viewRelChoseOne.setOnClickListener(null);
        viewRelChoseOne = null;
        viewLinCity.setOnClickListener(null);
        viewLinCity = null;
        viewLinDistrict.setOnClickListener(null);
        viewLinDistrict = null;
        viewLinStore.setOnClickListener(null);
        viewLinStore = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
