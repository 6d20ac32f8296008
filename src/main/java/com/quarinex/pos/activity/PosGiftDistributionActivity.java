/*
 * Shows the gift rules for a sale and lets the operator pick a salesperson before submitting the
 * gift handout through the presenter. onCreate reads the sale response, pos id, uid, company id
 * and member info from the intent and hands them to the presenter. The adapter calls onRuleClick,
 * which opens a selection screen with request code 1. onActivityResult then writes the edited rule
 * back into the row saved in selectedIndex. The salesperson name and code start from stored
 * preferences, can be replaced through the dialog, and are passed to submitGifts.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosGiftDistributionAdapter;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosGiftDistributionContract;
import com.quarinex.pos.presenter.PosGiftDistributionPresenter;
import com.quarinex.router.Router;

import statusbar.StatusBarHelper;

import app.core2.ServiceHub;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import router.RoutePath;

@RoutePath(path = "goodgiftdistributionsselect")
public class PosGiftDistributionActivity extends BaseRecyclerRefreshActivity<PosGiftDistributionContract.View, PosGiftDistributionPresenter, PosGiftSaleResponse.ResultBean.RuleListBean> implements PosGiftDistributionContract.View, PosGiftDistributionContract.RuleClickListener {

    /**
     * Salesperson name and code sent with the submission. They are filled from preferences in the
     * constructor and overwritten when the dialog returns a SalesInfo.
     */
    public String saleManName;
    public String saleCode;

    public String posId;
    public String uid;
    /**
     * Row of the rule last opened by onRuleClick. onActivityResult replaces the adapter item at
     * this index, so the index must still be in range when the result arrives.
     */
    public int selectedIndex;
    public PosSaleManDialog saleManDialog;

    @BindView(R.id.tv_yyy)
    public TextView tvYyy;

    public PosGiftDistributionActivity() {
        saleManName = PreferenceHelper.getStringOr("sale_man_1", "");
        saleCode = PreferenceHelper.getStringOr("sale_code_1", "");
    }

    @Override
    public PosGiftDistributionPresenter createPresenter() {
        return new PosGiftDistributionPresenter();
    }

    /**
     * Builds a fresh dialog on each call and keeps it in saleManDialog so the callback can dismiss
     * it. A null SalesInfo keeps the dialog open and only shows a toast.
     */
    public void showSaleManDialog() {
        saleManDialog = PosSaleManDialog.create("营业员", "请输入营业员工号/手机号", "text", this, this, new PosSaleManDialog.Callback2() {
            @Override
            public void onCancel(DialogFragment dialogFragment) {
                saleManDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onResult(DialogFragment dialogFragment, SalesInfo salesInfo, String s) {

                if (salesInfo != null) {
                    // Updates the label and both fields together, so the shown name and the
                    // submitted code stay in step.
                    tvYyy.setText(Html.fromHtml("<font color = '#000000'>营业员：      </font><font color = '#333333'>" + salesInfo.getName() + "</font>"));
                    saleManName = salesInfo.getName();
                    saleCode = salesInfo.getCode();
                    saleManDialog.dismissAllowingStateLoss();

                } else {
                    showToast("未获取到营业员信息");
                }
            }
        });
        saleManDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosGiftDistributionAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_goods;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result with data, whatever the request code, replaces the row at selectedIndex
        // with the returned ruleListBean and redraws the whole list.
        if (resultCode == RESULT_OK && data != null) {
            PosGiftSaleResponse.ResultBean.RuleListBean item = (PosGiftSaleResponse.ResultBean.RuleListBean) data.getSerializableExtra("ruleListBean");
            ((PosGiftDistributionAdapter) getRecyclerAdapter()).getDataList().set(selectedIndex, item);
            getRecyclerAdapter().notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.submit,R.id.tv_yyy})
    public void onClick(View view) {
        if(view.getId() == R.id.submit){
            // Submits the current field values. These are still the preference defaults, or empty
            // strings, if nothing was stored and no salesperson was chosen.
            getPresenter().submitGifts(saleManName, saleCode);
        }else if(view.getId() == R.id.tv_yyy){
            showSaleManDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        StatusBarHelper.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarNoColor(getTitleBarLayout(), this, "赠品发放", null, true);

        // The giftSale extra must be present and have a result, because getResult().getRuleList()
        // is called on it directly.
        PosGiftSaleResponse data = (PosGiftSaleResponse) getIntent().getSerializableExtra("giftSale");
        posId = getIntent().getStringExtra("posid");
        uid = getIntent().getStringExtra("uid");
        String companyId = getIntent().getStringExtra("companyid");
        MemberLoginInfo info = (MemberLoginInfo) getIntent().getSerializableExtra("memberinfo");
        getPresenter().setGiftRules(data.getResult().getRuleList(), posId, uid, companyId, info);
        // The label reads the same preference key the constructor used, so at start it matches
        // saleManName.
        tvYyy.setText(Html.fromHtml("<font color = '#000000'>营业员：      </font><font color = '#333333'>"+PreferenceHelper.getStringOr("sale_man_1", "")+"</font>"));
        tvYyy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Pairs with the ServiceHub.release(this) call in onCreate.
        ServiceHub.delete(this);
        super.onDestroy();
    }

    /**
     * On a ReInitEvent the screen closes itself unless it is already finishing.
     */
    public void onEventMainThread(ReInitEvent e) {
        if (this.isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        String referUrl =getIntent()!=null?getIntent().getStringExtra("key_refer_url"):null;
        // Reports the resume with this class name and the referrer URL from the key_refer_url
        // extra, or null when there is no intent.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosGiftDistributionActivity", "com.quarinex.pos.activity.PosGiftDistributionActivity",
                "onResume", false, new Object[0], null, void.class, 0, null, null, "" , null, null, null, referUrl);
    }


    @Override
    public void onRuleClick(PosGiftSaleResponse.ResultBean.RuleListBean bean, int position) {
       // Saves the row so the result from the opened screen lands in the same position.
       this.selectedIndex = position;
       Bundle arg = new Bundle();
       arg.putSerializable("ruleListBean", bean);
       arg.putInt("ruleid",bean.getRuleId());
       arg.putString("posid",posId);
       arg.putString("uid",uid);
       arg.putInt("index",position);
       // Stage mode 1 opens the gradient selection screen. Mode 0 and any other value open the
       // plain one, for example mode 2 goes to giftselect. Every branch uses request code 1.
       if(bean.getStageMode()==0){
           Router.getInstance().build("giftselect").with(arg).navigation(this, 1);
       }else if(bean.getStageMode()==1){
           Router.getInstance().build("giftselectgradient").with(arg).navigation(this, 1);
       }else{
           Router.getInstance().build("giftselect").with(arg).navigation(this, 1);
       }

    }


}
