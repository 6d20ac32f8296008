/*
 * Lists a user's violation orders and lets the cashier attach a member to them. On create it
 * passes the intent's pos id, company id, sale tag and deal type extras to the presenter, then
 * opens the member login dialog straight away. A found member, or text typed into the search bar,
 * goes to the presenter's submitOrderRequest; cancelling the dialog falls back to submitDefault.
 * The confirm button hands the intent's order type to the presenter for cashier navigation, and a
 * CancelEvent closes the screen.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosViolationOrderAdapter;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.PosViolationOrderContract;
import com.quarinex.pos.presenter.PosViolationOrderPresenter;

import statusbar.StatusBarHelper;

import app.core2.ServiceHub;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import router.RoutePath;

@RoutePath(path = "violationorder")
public class PosViolationOrderActivity
    extends BaseRecyclerRefreshActivity<PosViolationOrderContract.View, PosViolationOrderPresenter, ViolationOrderListResponse.ResultBean>
    implements PosViolationOrderContract.View, PosViolationOrderContract.ViolationOrderCallback {


  @BindView(R2.id.search_layout)
  public RelativeLayout searchLayout;

  @BindView(R2.id.search_edit)
  public TextView searchEdit;

  @BindView(R2.id.search)
  public TextView search;

  /**
   * Holds the last login result, including null when the member was not found, so a failed lookup
   * overwrites an earlier member.
   */
  public MemberLoginInfo memberLoginInfo;


  @Override
  public PosViolationOrderPresenter createPresenter() {
    return new PosViolationOrderPresenter();
  }

  @Override
  public RecyclerView.Adapter createRecyclerAdapter() {
    return new PosViolationOrderAdapter(mContext, this);
  }

  public PosMemberLoginDialog memberLoginDialog;

  /**
   * The hint depends on the "membersmustscancode" preference. When it is exactly "1", the dialog
   * asks the member to show a member code. For any other value, including empty or missing, it
   * accepts card, phone, card number, member code or name.
   */
  public void showMemberLoginDialog() {

    memberLoginDialog = PosMemberLoginDialog.newInstance(this, "会员登录", !TextUtils.isEmpty(PreferenceHelper.getString("membersmustscancode")) && TextUtils.equals("1", PreferenceHelper.getString
            ("membersmustscancode")) ? "请会员出示会员码" : "请刷卡/输入手机号/卡号/会员码/名称",
        this, this, new PosMemberLoginDialog.LoginListener() {

          @Override
          public void onLogin(DialogFragment dialog, MemberLoginInfo info, String inputStr) {
            memberLoginInfo = info;

            // The dialog stays open when no member is found so the cashier can try again; only a
            // successful login or a cancel dismisses it.
            if (info == null) {
              showToast("会员不存在");
            } else {
              getPresenter().submitOrderRequest(info, null);
              memberLoginDialog.dismissAllowingStateLoss();
            }

          }

          @Override
          public void onCancel(DialogFragment dialog) {
            getPresenter().submitDefault();
            memberLoginDialog.dismissAllowingStateLoss();
          }
        });
    memberLoginDialog.show(getSupportFragmentManager(), null);
  }

  @Override
  public int getLayoutId() {
    return R.layout.pos_activity_violation_order;
  }

  @OnClick({R2.id.tv_ensure, R2.id.search})
  public void onClick(View v) {

    // Both ids share this handler. The search path sends a null member with the typed text, the
    // mirror of the login callback, which sends a member with null text.
    if (v.getId() == R.id.tv_ensure) {

      getPresenter().navigateToCashier(getIntent().getStringExtra("order_type"));

    } else if (v.getId() == R.id.search) {

      getPresenter().submitOrderRequest(null, searchEdit.getText().toString());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ServiceHub.release(this);
    StatusBarHelper.setStatusBarDrawable(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
    TitleBarHelper.setTitleBarNoColor(getTitleBarLayout(), this, "用户违规单", null, true);

    // Parameters are set before the dialog is shown, so any submit triggered from its callbacks
    // already has them.
    getPresenter().setOrderParams(getIntent().getStringExtra("posid"), getIntent().getStringExtra("companyid"), getIntent().getStringExtra("saleTag"), getIntent()
        .getStringExtra("dealType"));

    // The search bar is shown only when the sale tag extra is exactly "1"; a missing extra hides
    // it.
    searchLayout.setVisibility(TextUtils.equals("1", getIntent().getStringExtra("saleTag")) ? View.VISIBLE : View.GONE);

    showMemberLoginDialog();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ServiceHub.delete(this);
  }

  public void onEventMainThread(CancelEvent event) {
    finishActivity();
  }

  @Override
  public void onResume() {
    super.onResume();
    StatusBarHelper.setLightMode(this);
    // getIntent is checked for null so the referrer lookup cannot throw; a missing extra reports
    // null.
    String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
    Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosViolationOrderActivity",
        "com.quarinex.pos.activity.PosViolationOrderActivity", "onResume", false, new Object[0], null,
        void.class, 0, null, null, "", null, null, null, referUrl);
  }
}
