/*
 * Lets the user pick suspended orders from a DiaoDanResponse and resume them. onCreate passes the
 * "posid" and "source" extras and the serialized response to the presenter, and
 * PosScheduleOrderAdapter draws the SuspendListBean rows. On submit, each selected row's uid goes
 * to queryShopCar. The contract callbacks then decide the outcome: showMatched returns the uid to
 * the caller, while showMismatched opens a sale or return screen chosen by type. Both callbacks
 * finish the activity.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.state.ForegroundState;

import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosScheduleOrderAdapter;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.presenter.PosScheduleOrderContract;
import com.quarinex.pos.presenter.PosScheduleOrderPresenter;
import com.quarinex.router.Router;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

import router.RoutePath;

//调单
@RoutePath(path = "scheduleorder")
public class PosScheduleOrderActivity extends BaseRecyclerRefreshActivity<PosScheduleOrderContract.View
        , PosScheduleOrderPresenter, DiaoDanResponse.SuspendListBean> implements PosScheduleOrderContract.View, PosScheduleOrderContract.Callback2 {

    /**
     * Kept from the "posid" extra so that showMismatched can forward it to the next screen.
     */
    public String posId;

    @Override
    public PosScheduleOrderPresenter createPresenter() {
        return new PosScheduleOrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_goods;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosScheduleOrderAdapter(mContext, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarBackground(this,getTitleBarLayout(), R.drawable.bzui_titlebar_background,255,true);
        TitleBarHelper.setTitleBarNoColor(getTitleBarLayout(), this, "调单", null, true);
        posId = (String) getIntent().getStringExtra("posid");
        getPresenter().setArgs(posId, getIntent().getStringExtra("source"), (DiaoDanResponse) getIntent().getSerializableExtra("diaoDanResponse"));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        String key_refer_url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosScheduleOrderActivity",
                "com.quarinex.pos.activity.PosScheduleOrderActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, key_refer_url);
    }

    @OnClick(R.id.submit)
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            // One queryShopCar call is sent per selected row, so two selected rows send two
            // queries. Appending "" turns the uid into a String whatever its type.
            for (DiaoDanResponse.SuspendListBean bean : ((PosScheduleOrderAdapter) getRecyclerAdapter()).getDataList()) {
                if (bean.isSelect()) {
                    getPresenter().queryShopCar(bean.getUid() + "");
                }
            }
        }
    }

    @Override
    public void showMatched(String uid,String type) {
        Intent intent = new Intent();
        // Only the uid travels back, stored as a String under the "suspendListBean" key.
        intent.putExtra("suspendListBean", uid);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public void showMismatched(String uid,String type) {
        Bundle bundle = new Bundle();
        bundle.putString("suspendListBean", uid);
        bundle.putString("posid", posId);
        // type "0" opens the sale route and "1" the return route, with ForegroundState.state set
        // to match before navigating. Any other type, including null, opens nothing and only
        // closes this screen.
        if (TextUtils.equals(type, "0")){
            ForegroundState.state = 0;
            Router.getInstance().build("posproductsale").with(bundle).navigation(mContext);
        }else if (TextUtils.equals(type, "1")){
            ForegroundState.state = 1;
            Router.getInstance().build("posproductreturn").with(bundle).navigation(mContext);
        }
        finishActivity();
    }
}
