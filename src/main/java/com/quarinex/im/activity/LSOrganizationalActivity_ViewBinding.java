/*
 * Looks up the activity's title bar, list and company-name view in a root view and assigns them to
 * its public fields. It routes clicks on the company name to companyName() through a debouncing
 * listener. unbind undoes all of this. It can run only once; a second call throws.
 */
package com.quarinex.im.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;

public class LSOrganizationalActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    public LSOrganizationalActivity target;

    /**
     * Kept so that unbind can detach the click listener after the activity's field has been
     * cleared.
     */
    public View companyNameView;

    @UiThread
    public LSOrganizationalActivity_ViewBinding(LSOrganizationalActivity target) {
        // Uses the window's decor view as the root, so any view in the activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LSOrganizationalActivity_ViewBinding(final LSOrganizationalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has the wrong type, and the
        // message names the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'companyName'");
        target.companyName = Utils.castView(view, R.id.company_name, "field 'companyName'", TypeFaceTextView.class);
        companyNameView = view;
        // The debouncing listener drops a rapid second tap, so the list is not toggled twice by
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.companyName();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LSOrganizationalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so even a partly failed unbind cannot run again.
        this.target = null;

        target.titleBar = null;
        target.lv = null;
        target.companyName = null;

        // Removing the listener stops the view from keeping the activity alive through target.
        companyNameView.setOnClickListener(null);
        companyNameView = null;
    }
}
