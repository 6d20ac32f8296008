/*
 * Connects a DecorationEditFragment to its inflated layout: the constructor finds five required
 * views by id and casts them into the fragment's fields. It also wires the commit view to the
 * fragment's goToEdit through a ButterKnife debouncing listener. unbind reverses this and throws
 * if it is called again, because it clears the stored target first.
 */
package com.quarinex.decoration.theme.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import app.adapter.constants.StateLayout2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecorationEditFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; a null value here is how a second unbind is
     * detected.
     */
    public DecorationEditFragment target;

    /**
     * Stored here because the fragment has no field for it, yet unbind must remove its listener.
     */
    public View commitView;

    @UiThread
    public DecorationEditFragment_ViewBinding(final DecorationEditFragment target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", ViewGroup.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout2.class);
        commitView = Utils.findRequiredView(source, R.id.commit, "method 'goToEdit'");
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a double tap calls goToEdit once.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToEdit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DecorationEditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.rootView = null;
        target.rlRootView = null;
        target.rvContent = null;
        target.stStateLayout = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps it reachable.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
