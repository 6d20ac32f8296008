/*
 * Binds HideActivity's six view fields to the views with matching ids and clears them again. A
 * constructor looks up each id under a source view, which is the window's decor view by default,
 * and unbind nulls the fields. Unbinding is allowed once per binding.
 */
package com.quarinex.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

import butterknife.internal.Utils;

public class HideActivity_ViewBinding implements Unbinder {
    public HideActivity target;

    @UiThread
    public HideActivity_ViewBinding(HideActivity target) {
        // The decor view is the root, so the lookups search the whole window content; the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HideActivity_ViewBinding(HideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // or the view has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TypeFaceTextView.class);
        target.evPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'evPlatform'", ClearEditText.class);
        target.tvSpeakDesc = Utils.findRequiredViewAsType(source, R.id.tv_speak_desc, "field 'tvSpeakDesc'", TextView.class);
        target.rlSpeak = Utils.findRequiredViewAsType(source, R.id.rl_speak, "field 'rlSpeak'", LinearLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TypeFaceTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HideActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvDesc = null;
        target.evPlatform = null;
        target.tvSpeakDesc = null;
        target.rlSpeak = null;
        target.tvSave = null;
    }
}
