/*
 * Lets the user pick items to write off from one RechargeableListBean. onCreate reads the bean
 * from the "userList" extra and hands it to PosRechargeDetailPresenter. RechargeListBean rows are
 * shown through PosRechargeDetailAdapter, which gets this activity as its callback. Submit asks
 * the presenter to refreshSelectState. The contract callback setResultInfo then returns the bean
 * to the caller, together with the caller's "position", and closes the screen.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosRechargeDetailAdapter;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeDetailContract;
import com.quarinex.pos.presenter.PosRechargeDetailPresenter;

import app.common3.TitleBarHelper;

import router.RoutePath;

//核销
@RoutePath(path = "rechargeDetail")
public class PosRechargeDetailActivity extends BaseRecyclerRefreshActivity<PosRechargeDetailContract.View
        , PosRechargeDetailPresenter, PosRechargeModel.RechargeableListBean.RechargeListBean> implements PosRechargeDetailContract.View, PosRechargeDetailContract.Callback2 {


    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_title_desc)
    public TextView tvTitleDesc;
    @BindView(R2.id.tv_submit)
    public TextView tvSubmit;

    @Override
    public PosRechargeDetailPresenter createPresenter() {
        return new PosRechargeDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off_detail;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosRechargeDetailAdapter(mContext, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvName.setText("产品名称："+"单次婴儿游泳");
        tvTitleDesc.setText("产品信息");
        TitleBarHelper.setTitleBar(getTitleBarLayout(), this, "核销项目选择");
        // When the extra is absent the cast still succeeds, so the presenter can receive null.
        PosRechargeModel.RechargeableListBean rechargeableListBean = (PosRechargeModel.RechargeableListBean) getIntent().getSerializableExtra("userList");

        getPresenter().setBundle(rechargeableListBean);

    }


    @OnClick(R2.id.tv_submit)
    public void onClick(View v){
        // Only tv_submit is wired to this method, so this is the branch that runs.
        if (v.getId() == R.id.tv_submit) {
            getPresenter().refreshSelectState();
        }


    }


    @Override
    public void setResultInfo(PosRechargeModel.RechargeableListBean rechargeableListBean) {
        Intent intent = new Intent();
        intent.putExtra("userList",rechargeableListBean);
        // Sends back the row index the caller supplied, or 0 if none was sent, so the caller can
        // match the returned bean to its row.
        intent.putExtra("position",getIntent().getIntExtra("position",0));
        setResult(RESULT_OK,intent);
        finishActivity();
    }
    @Override
    public void onResume() {
        super.onResume();
        // getIntent is null-checked before the referrer URL is read; a missing extra simply passes
        // null to Monitor.
        String key_refer_url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosRechargeDetailActivity",
                "com.quarinex.pos.activity.PosRechargeDetailActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, key_refer_url);
    }
}
