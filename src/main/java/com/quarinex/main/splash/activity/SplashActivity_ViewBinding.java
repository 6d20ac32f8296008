/*
 * Connects SplashActivity's three view fields to views found under the given root and sends taps
 * on the ad image and the skip layout to the activity's handlers through debouncing listeners.
 * unbind reverses this and may run once per binding.
 */
package com.quarinex.main.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.main.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    public View ivAdView;
    public View layoutSkipView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // With no root given, the lookup searches the activity's whole window through its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the view is missing, so the layout must contain each of the
        // three ids.
        View view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onIvAdClicked'");
        target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        // The raw view is kept so unbind can still remove its listener after the activity field is
        // cleared.
        this.ivAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvAdClicked();
            }
        });
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip' and method 'onLayoutSkipClicked'");
        target.layoutSkip = Utils.castView(view, R.id.layout_skip, "field 'layoutSkip'", LinearLayout.class);
        this.layoutSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutSkipClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Clearing target first makes any second call reach this check and throw.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivAd = null;
        target.tvSecond = null;
        target.layoutSkip = null;
        this.ivAdView.setOnClickListener(null);
        this.ivAdView = null;
        this.layoutSkipView.setOnClickListener(null);
        this.layoutSkipView = null;

    }
}
