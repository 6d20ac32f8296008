/*
 * Builds its content in code as a FrameLayout and places a CashierFragment in it, with the intent
 * extras as the fragment's arguments and itself as the fragment's callback. The container id is
 * generated once and saved in the instance state, so after the activity is recreated the fragment
 * the framework restored can be found under the same id, pointed at the new activity, and not
 * added a second time. Through the callback, the fragment shows and hides loading, stores the
 * result-page links, asks for login again, and closes the screen when the order lookup fails.
 */
package com.quarinex.appcashier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.quarinex.appcashier.fragment.CashierFragment;
import com.quarinex.appcashier.model.JumpUrlModel;
import com.quarinex.component.base.KidBaseActivity;

import java.util.List;

/**
 * Hosts the cashier list (CashierFragment) for the order in its extras (dealcode, partnerid,
 * platformid), and keeps the partners' result-page links it loads.
 */
public class CashierActivity extends KidBaseActivity implements CashierFragment.ICashierFragmentCallBack {

    /**
     * Request code the login screen's result comes back with.
     */
    public static final int CODE_RELOGIN = 27;

    /**
     * Filled by the fragment through setJumpUrlModel; null until then.
     */
    public List<JumpUrlModel.ConfigInfo.DetailInfo> jumpUrls;

    private static final String KEY_CONTAINER_ID = "cashier_container_id";

    private int containerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // A restored state without the key falls back to a fresh id, in which case no restored
        // fragment is found and a new one is added.
        containerId = savedInstanceState == null ? View.generateViewId() : savedInstanceState.getInt(KEY_CONTAINER_ID, View.generateViewId());
        content.setId(containerId);
        setContentView(content);
        if (savedInstanceState != null) {
            // The restored fragment still points at the old activity instance, so it is handed
            // this one as its callback.
            CashierFragment restored = (CashierFragment) getSupportFragmentManager().findFragmentById(containerId);
            if (restored != null) {
                restored.setCallBack(this);
                // Returning here stops a second fragment from being placed over the restored one.
                return;
            }
        }
        CashierFragment fragment = new CashierFragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.setCallBack(this);
        getSupportFragmentManager().beginTransaction().replace(content.getId(), fragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the next creation gives the container the same id the restored fragment is
        // attached to.
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    public void onSearchSuccess() {
    }

    @Override
    public void onSearchFailed() {
        // A failed order lookup leaves nothing to show, so the screen closes.
        finish();
    }

    @Override
    public void setJumpUrlModel(List<JumpUrlModel.ConfigInfo.DetailInfo> list) {
        jumpUrls = list;
    }

    @Override
    public void reLogin() {
        // Uses the id from provideId with CODE_RELOGIN as the request code.
        reLogin(provideId(), CODE_RELOGIN);
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void hideLoading() {
        hideLoadingProgress();
    }
}
