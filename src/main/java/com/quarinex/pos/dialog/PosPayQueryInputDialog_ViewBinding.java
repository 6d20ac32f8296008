/*
 * Binds the query input dialog's views and click handlers by id, in the form ButterKnife.bind
 * looks up for that class. The constructor assigns each view field and routes clicks on scan,
 * cancel and commit through a debouncing listener to onViewClicked. unbind reverses every
 * assignment and clears those listeners.
 */
package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosPayQueryInputDialog_ViewBinding implements Unbinder {
    public PosPayQueryInputDialog target;

    public View scanView;
    public View cancleView;
    public View commitView;

    /**
     * Each required lookup throws IllegalStateException naming the field if its id is missing, so
     * the layout must contain all five ids.
     */
    @UiThread
    public PosPayQueryInputDialog_ViewBinding(PosPayQueryInputDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
        target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
        // Kept so that unbind can remove the click listener after the target's field has been
        // cleared.
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
        target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
        cancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosPayQueryInputDialog target = this.target;
        // A second unbind fails instead of doing nothing, because target was set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.etContent = null;
        target.scan = null;
        target.cancle = null;
        target.commit = null;
        scanView.setOnClickListener(null);
        scanView = null;
        cancleView.setOnClickListener(null);
        cancleView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
