/*
 * Hosts the launch screen: it records any incoming link, hands control to SplashPresenter and
 * draws what the presenter asks for, which is a countdown label, the skip bar and the ad image. It
 * then leaves for the main, login, guide or ad route and finishes itself. The presenter calls back
 * through the SplashContract.View methods here, and taps on the ad and skip views reach it through
 * the click bindings. openMain and onResume read extras from whatever intent is current, and
 * onNewIntent replaces that intent.
 */
package com.quarinex.main.splash.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import account.SessionManager;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.main.R;
import com.quarinex.main.splash.presenter.SplashContract;
import com.quarinex.main.splash.presenter.SplashPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;

import statusbar.StatusBarHelper;

import app.config7.DeepLinkHandler;

import app.account.SdkRegistry;

import launch.LaunchGuard;

public class SplashActivity extends BSBaseActivity<SplashContract.View, SplashPresenter> implements SplashContract.View {
    @BindView(2948)
    public ImageView ivAd;
    @BindView(3534)
    public TextView tvSecond;
    @BindView(2988)
    public LinearLayout layoutSkip;

    /** 记录启动 Intent 中携带的 URL */
    private void handleIntent(Intent intent) {
        // Runs on launch and on each new intent; with no data URI the shared
        // DeepLinkHandler.pendingUrl is reset to an empty string, so an earlier link does not
        // linger.
        Uri data = intent.getData();
        DeepLinkHandler.pendingUrl = data != null ? data.toString() : "";
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this.mContext);
    }

    @Override
    public void openGuide() {
        // Finishing right after navigating takes the splash off the back stack, so pressing back
        // on the next page does not return here.
        Router.getInstance().build("guide").navigation(mContext);
        finish();
    }

    @Override
    public ImageView getAdImage() {
        return ivAd;
    }

    @Override
    public boolean isEnableAd() {
        return true;
    }

    @Override
    public boolean isShowGuide() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_splash;
    }

    @Override
    public void openPage(String link) {
        Router.getInstance().build(link).navigation(mContext);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When LaunchGuard claims the launch, none of the splash steps below run: no link is
        // recorded and the presenter never starts.
        if (LaunchGuard.intercept(this)) {
            return;
        }
        handleIntent(getIntent());

        StatusBarHelper.setStatusBarStyle(this, 0, android.R.color.transparent, null);
        // Starts the privacy check and the ad flow, which end in a callback such as openMain.
        mPresenter.startSplash();
        SdkRegistry.getInstance().getBehaviorTrack().onTrack(new BehaviorTrackModel("登录", null, null));
    }

    @OnClick({2948})
    public void onIvAdClicked() {
        mPresenter.onAdClicked();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot leave the splash before the presenter routes away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({2988})
    public void onLayoutSkipClicked() {
        mPresenter.onSkipClicked();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in openMain and onResume pointing at this newer intent's
        // extras.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void setSkipText(int max) {
        // Zero, the last countdown tick, clears the label; any other value is shown with a suffix,
        // so 3 becomes "3S".
        if (max == 0) {
            tvSecond.setText(null);
            return;
        }
        tvSecond.setText(String.format("%sS", max));
    }

    @Override
    public void setSkipVisibility(int visibility) {
        layoutSkip.setVisibility(visibility);
    }

    @Override
    public void openMain() {
        boolean isLogin = isLogin();
        String name = isLogin ? "main" : "login";
        Postcard postcard = Router.getInstance().build(name);
        // A notification tapped while the app was not running passes its target on through here:
        // signed out, the login route gets it to open after the sign-in.
        String jumpUrl = getIntent() == null ? null : getIntent().getStringExtra("key_push_jump_url");
        // Only the login route carries the launch flag and the pushed target; when the user is
        // signed in, the target is opened after main, so it sits above main in the stack.
        if (!isLogin) {
            postcard.withBoolean("launch", true).withString("key_push_jump_url", jumpUrl);
        }
        postcard.navigation(this.mContext);
        if (isLogin && !TextUtils.isEmpty(jumpUrl)) {
            Router.getInstance().build(jumpUrl).navigation(mContext);
        }
        finish();
    }

    private boolean isLogin() {
        // Signed in needs all three: the session flag, a stored login model and a non-empty user
        // id.
        return SessionManager.getInstance().isLogin() && SessionManager.getInstance().getLsLoginInfoModel() != null && !TextUtils.isEmpty(SessionManager.getInstance().getLsLoginInfoModel().getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();


        // The referral URL comes from the key_refer_url extra and is null when the intent or the
        // extra is absent; it is the last argument to the monitor call.
        String referUrl = getIntent() == null ? null : getIntent().getStringExtra("key_refer_url");
        Monitor.onMonitorEnter(this, "com.quarinex.main.splash.activity.SplashActivity", "com.quarinex.main.splash.activity.SplashActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
