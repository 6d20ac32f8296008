/*
 * Runs the service item write-off screen: a header with department, cashier, salesperson and
 * member, a filterable list of usable items, and a submit button. On create it needs POS settings
 * with a department code. Without them it opens the settings screen and fills the header once a
 * PosSettingEvent arrives. Tapping an item opens a detail screen whose result goes back to the
 * presenter. A successful submit prints, asks or skips printing according to the print setting.
 * Skipping or declining resets the form at once, and getPrinteTextFinish resets it after printing.
 * The salesperson is kept in the preferences "sale_man_0" and "sale_code_0".
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import account.SessionManager;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosWriteOffAdapter;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosHeadWriteOffModel;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosWriteOffContract;
import com.quarinex.pos.presenter.PosWriteOffPresenter;
import com.quarinex.pos.view.PosWriteHeadView;
import com.quarinex.router.Router;

import app.settings.PrintUtils;

import app.core2.ServiceHub;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import action.IconActionItem;

import ui.scroll.DensityUtils;

import app.dialog.listener.DialogActionListener;

import router.RoutePath;

@RoutePath(path = "afterverification")
public class PosWriteOffActivity
    extends BaseRecyclerRefreshActivity<PosWriteOffContract.View, PosWriteOffPresenter, PosWriteOffModel.UsableListBean>
    implements PosWriteOffContract.View, PosWriteOffContract.UsableItemListener {

    @BindView(R2.id.v_member)
  public PosWriteHeadView vMember;
    @BindView(R2.id.search_edit_1)
  public EditText search_edit_1;
    @BindView(R2.id.search_edit_2)
  public EditText search_edit_2;
    @BindView(R2.id.search_1)
  public TextView search_1;
  /**
   * Header state shared by every update path; each change to it is followed by vMember.setDate so
   * the header view redraws.
   */
  public PosHeadWriteOffModel headModel;
  /**
   * Set only through setSaveEnabled; clearInput reads it to decide whether the stored salesperson
   * survives a reset.
   */
  public boolean saleManLoggedIn;
  public PosSaleManDialog saleManDialog;

  @Override
  public PosWriteOffPresenter createPresenter() {
    return new PosWriteOffPresenter();
  }

  @Override
  public RecyclerView.Adapter createRecyclerAdapter() {
    return new PosWriteOffAdapter(mContext, this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.pos_activity_write_off;
  }

  @OnClick({R2.id.tv_submit})
  public void onClick(View v) {
    if (v.getId() == R.id.tv_submit) {
      getPresenter().submitWriteOff();
    }
  }

  @Override
  public void showMessage(String msg) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ServiceHub.release(this);
    headModel = new PosHeadWriteOffModel();
    TitleBarHelper.setTitleBarWithAction(getTitleBarLayout(), this, "服务项目核销", new IconActionItem(R.drawable.ls_sz) {
      @Override
      public ViewGroup.LayoutParams getLayoutParams() {
        // The action item is 50 dp wide and full height (-1 is MATCH_PARENT).
        return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0F), -1);
      }

      @Override
      public void performAction(View view) {
        // The "hx" flag is sent to the settings screen both from this action and from the
        // missing-settings path below.
        Router.getInstance().build("possetting").withBoolean("hx", true).navigation(PosWriteOffActivity.this.mContext);
      }
    });

    vMember.setClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showSaleManLogin();
      }
    });
    search_1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both filter fields are sent together on each tap, including empty strings.
        getPresenter().onFilterChanged(search_edit_1.getText().toString(), search_edit_2.getText().toString());
      }
    });
    // The order number request runs before the settings check, so it is issued even when settings
    // are missing.
    getPresenter().getOrderNumber();

    // A null settings model or an empty department code sends the user to settings instead of
    // loading system params. The header is then filled in onEventMainThread once settings report
    // back.
    if (PrintUtils.getPosSettingModel() == null || TextUtils.isEmpty(PrintUtils.getPosSettingModel().getDeptCode())) {
      Router.getInstance().build("possetting").withBoolean("hx", true).navigation(mContext);
    } else {
      getPresenter().getSystemParams();
      headModel.setDeptName(PrintUtils.getPosSettingModel().getDeptName());
      headModel.setCashierMan(SessionManager.getInstance().getLsLoginInfoModel().getName());
      vMember.setDate(headModel);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ServiceHub.delete(this);
  }

  public void onEventMainThread(PosSettingEvent event) {
    // If settings are still absent after returning from the settings screen, the screen cannot
    // work and closes with a toast.
    if (PrintUtils.getPosSettingModel() == null) {
      showToast("参数设置失败");
      finishActivity();
    } else {
      // System params are reloaded only when the salesperson setting is 0 and no salesperson is
      // filled in yet. One such case is the first setup reached through onCreate's
      // missing-settings path.
      if (PrintUtils.getPosSettingModel() != null && PrintUtils.getPosSettingModel().getIs_sales() == 0 && TextUtils.isEmpty(headModel.getSaleMan())) {
        getPresenter().getSystemParams();
      }
      headModel.setDeptName(PrintUtils.getPosSettingModel().getDeptName());
      headModel.setCashierMan(SessionManager.getInstance().getLsLoginInfoModel().getName());
      vMember.setDate(headModel);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // A cancelled result returns early without calling super.
    if (resultCode == Activity.RESULT_CANCELED) {
      return;
    }
    // Request code 1 matches the navigation in onItemAction; a missing position extra defaults to
    // 0.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      getPresenter().onItemSelected((PosWriteOffModel.UsableListBean) intent.getSerializableExtra("userList"), intent.getIntExtra("position", 0));
    }

    super.onActivityResult(requestCode, resultCode, intent);
  }

  @Override
  public void showMemberInfo(MemberLoginInfo info) {
    // Falls back to the nickname when the real name is empty. resetForm passes all-empty fields
    // here to blank the member part of the header.
    headModel.setMemberName(TextUtils.isEmpty(info.getReal_name()) ? info.getNick_name() : info.getReal_name());
    headModel.setMemberPhone(info.getMobile_num());
    vMember.setDate(headModel);
  }

  @Override
  public void getPrinteTextFinish() {
    resetForm();
  }

  @Override
  public void onWriteOffSuccess() {
    // Without a settings model nothing happens and the form is not reset; a print mode other than
    // 0, 1 or 2 also leaves the form as it is.
    if (PrintUtils.getPosSettingModel() == null) {
      return;
    }
    // 0: print, 1: skip printing, 2: ask before printing
    if (PrintUtils.getPosSettingModel().getIs_print() == 0) {
      getPresenter().getPrinteText();
    } else if (PrintUtils.getPosSettingModel().getIs_print() == 1) {
      resetForm();
    } else if (PrintUtils.getPosSettingModel().getIs_print() == 2) {
      // Confirming prints and cancelling resets; the printing route resets later through
      // getPrinteTextFinish.
      BaseConfirmDialog.ofMessageCancelableWithListener("是否打印?", true, new DialogActionListener() {
        @Override
        public void onConfirm() {
          getPresenter().getPrinteText();
        }

        @Override
        public void onCancel() {
          resetForm();
        }
      }).show(getSupportFragmentManager(), "");
    }
  }

  /**
   * Clears the list, the member, the salesperson and both search fields. Whether the salesperson
   * is kept depends on saleManLoggedIn, read in clearInput.
   */
  public void resetForm() {
    MemberLoginInfo info = new MemberLoginInfo();
    info.setReal_name("");
    info.setMobile_num("");
    info.setNick_name("");
    getPresenter().clearList();
    PosWriteOffActivity.this.showMemberInfo(info);
    clearInput();
    clearSearchInput();
  }

  @Override
  public void clearInput() {
    // With saleManLoggedIn true, the salesperson saved in preferences is shown again, so the same
    // person carries over to the next write-off.
    if (saleManLoggedIn) {
      String sale_man = PreferenceHelper.getString("sale_man_0");
      PreferenceHelper.getString("sale_code_0");
      headModel.setSaleMan(sale_man);
      vMember.setDate(headModel);
    } else {
      // Otherwise the saved salesperson is wiped from both preferences and from the header. When
      // the salesperson setting is 0, the login dialog opens at once.
      PreferenceHelper.putString("sale_man_0", "");
      PreferenceHelper.putString("sale_code_0", "");
      headModel.setSaleMan("");
      vMember.setDate(headModel);
      if (PrintUtils.getPosSettingModel() != null && PrintUtils.getPosSettingModel().getIs_sales() == 0) {
        showSaleManLogin();
      }
    }
  }

  @Override
  public void clearSearchInput() {
    search_edit_1.setText("");
    search_edit_2.setText("");
  }

  public void showSaleManLogin() {

    saleManDialog = PosSaleManDialog.create("营业员登录", "请输入营业员工号/手机号", "text", this, this, new PosSaleManDialog.Callback2() {
      @Override
      public void onCancel(DialogFragment dialog) {
        saleManDialog.dismiss();
      }

      @Override
      public void onResult(DialogFragment dialog, SalesInfo info, String msg) {
        // A null result keeps the dialog open and shows the message so another id can be tried. A
        // match is stored in both preferences, where clearInput later reads the name back.
        if (info != null) {
          PreferenceHelper.putString("sale_man_0", info.getName());
          // The id is concatenated with "" so it can be stored as a string preference.
          PreferenceHelper.putString("sale_code_0", info.getId() + "");

          headModel.setSaleMan(info.getName());
          vMember.setDate(headModel);
          saleManDialog.dismiss();
        } else {
          showToast(msg);
        }
      }
    });
    saleManDialog.show(getSupportFragmentManager(), null);
  }

  @Override
  public void setSaveEnabled(boolean enable) {
    // The flag is stored first because clearInput reads it.
    saleManLoggedIn = enable;
    clearInput();
  }

  @Override
  public void onItemAction(PosWriteOffModel.UsableListBean items, int position) {
    // The item and its position go to the detail screen and come back in onActivityResult, which
    // passes both to the presenter's onItemSelected.
    Bundle bundle = new Bundle();
    bundle.putSerializable("userList", items);
    bundle.putInt("position", position);
    Router.getInstance().build("verificationdetail").with(bundle).navigation(this, 1);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Null-safe referrer lookup for the resume report; a missing intent or extra reports null.
    String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
    Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosWriteOffActivity",
        "com.quarinex.pos.activity.PosWriteOffActivity", "onResume", false, new Object[0], null, void.class, 0,
        null, null, "", null, null, null, referUrl);
  }
}
