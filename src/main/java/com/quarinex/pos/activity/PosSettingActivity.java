/*
 * Lets the user pick a store and set member, outside, sales and print options for the
 * point-of-sale flow, all held in one PosSettingModel loaded from PrintUtils when the screen
 * opens. onCreate wires every option view to onClick, draws the stored state and asks the
 * presenter for the store list, which comes back in showShopList or showShopListError. Each option
 * tap writes a flag into settingModel and redraws through updateOptionViews. The store row opens a
 * chooser whose pick returns in onActivityResult. Leaving by the save button persists the model
 * and posts a PosSettingEvent, while the back key or title bar arrow posts one without persisting.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import account.SessionManager;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.StoreInfo;
import com.quarinex.pos.presenter.PosSettingContract;
import com.quarinex.pos.presenter.PosSettingPresenter;
import com.quarinex.router.Router;

import app.settings.PrintUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import app.core2.ServiceHub;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import router.RoutePath;

import printer5.BluetoothHelper;

@RoutePath(path = "possetting")
public class PosSettingActivity extends BSBaseActivity<PosSettingContract.View, PosSettingPresenter> implements PosSettingContract.View, View.OnClickListener {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.shop)
    public TextView tvShop;
    @BindView(R2.id.member_on)
    public TextView tvMemberOn;
    @BindView(R2.id.member_off)
    public TextView tvMemberOff;
    @BindView(R2.id.sales_on)
    public TextView tvSalesOn;
    @BindView(R2.id.sales_off)
    public TextView tvSalesOff;
    @BindView(R2.id.print_on)
    public TextView tvPrintOn;
    @BindView(R2.id.print_off)
    public TextView tvPrintOff;
    @BindView(R2.id.print_tips)
    public TextView tvPrintTips;
    @BindView(R2.id.rl_ly)
    public RelativeLayout rlLy;
    @BindView(R2.id.save)
    public TextView tvSave;
    @BindView(R2.id.tv_content)
    public TextView tvContent;//蓝牙连接 灰色的文本值

    @BindView(R2.id.outside_on)
    public TextView tvOutsideOn;
    @BindView(R2.id.outside_off)
    public TextView tvOutsideOff;

    /**
     * Stores last delivered by the presenter, handed as they are to the store chooser and
     * replaced, possibly with null, on each showShopList call.
     */
    public ArrayList<StoreInfo> storeList = new ArrayList<>();

    /**
     * Working copy of the settings that every option tap and store pick edits; only the save
     * button writes it back through PrintUtils.
     */
    public PosSettingModel settingModel;
    /**
     * Set true when the loaded model had no department code, even if the first store was then
     * filled in automatically, which makes saveAndExit post false.
     */
    public Boolean shopUnselected = false;//无挑选门店
    /**
     * Read once from the "hx" extra in onCreate; it routes the member-off tap to the is_hx_member
     * flag and hides the member-on view.
     */
    public boolean hxMode = false;//进入的是否是核销商品

    @Override
    public PosSettingPresenter createPresenter() {
        return new PosSettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            hxMode = getIntent().getBooleanExtra("hx", false);//进入的是否是核销商品
        }
        StatusBarHelper.setStatusBarStyle(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "设置");
        // The title bar arrow takes the same exit path as the system back key, so both post a
        // PosSettingEvent and neither saves the model.
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndExit();
            }
        });
        // Falls back to an empty model when nothing is stored, so the setters in onClick and
        // updateOptionViews never see null.
        settingModel = PrintUtils.getPosSettingModel();
        if (settingModel == null) {
            settingModel = new PosSettingModel();
        }
        tvShop.setOnClickListener(this);
        tvMemberOn.setOnClickListener(this);
        tvMemberOff.setOnClickListener(this);
        tvOutsideOn.setOnClickListener(this);
        tvOutsideOff.setOnClickListener(this);
        tvSalesOn.setOnClickListener(this);
        tvSalesOff.setOnClickListener(this);
        tvPrintOn.setOnClickListener(this);
        tvPrintOff.setOnClickListener(this);
        tvPrintTips.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        rlLy.setOnClickListener(this);
        updateOptionViews(settingModel);
        getPresenter().getShopList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a printer chosen on the printer settings screen shows up when
        // the user returns here.
        tvContent.setText(BluetoothHelper.getBluetoothLinkName());
        String url = null;
        if (getIntent() != null) {
            url = getIntent().getStringExtra("key_refer_url");
        }
        // Reports the screen entry to Monitor together with the referring URL from the
        // "key_refer_url" extra, or null when the extra is absent.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosSettingActivity", "com.quarinex.pos.activity.PosSettingActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, url);
    }

    @Override
    public void onBackPressed() {
        saveAndExit();
    }

    /**
     * Posts a PosSettingEvent whose flag is true only when a real store is shown, it was not
     * auto-picked, and a stored pos_info entry for the current user parses into a model. Example:
     * with saved settings and a store picked in the chooser it posts true; on a first visit where
     * showShopList filled in the first store it posts false. settingModel is not persisted on this
     * path, so option taps since the last save are dropped.
     */
    private void saveAndExit() {
        PosSettingModel posSettingModel;
        String posInfo = PreferenceHelper.getStringOr("pos_info" + SessionManager.getInstance().getLsLoginInfoModel().getUserId(), "");
        // Only a stored string longer than ten characters is parsed; a shorter or empty value
        // counts as no saved settings.
        if (!TextUtils.isEmpty(posInfo) & posInfo.length() > 10) {
            posSettingModel = JSON.parseObject(posInfo, PosSettingModel.class);
        } else {
            posSettingModel = null;
        }
        final boolean exit = !"请选择门店".equals(tvShop.getText().toString()) && !shopUnselected && posSettingModel != null;
        ServiceHub.register(new PosSettingEvent(exit));
        finishActivity();
    }

    @Override
    public void showShopListError(String msg) {
        showToast(msg);
    }


    /**
     * A model that already has a department code shows it as code followed by name. Otherwise the
     * first store in the list is copied into settingModel and shown, and the store is marked as
     * auto-picked. A null or empty list leaves the shop row as it was.
     */
    @Override
    public void showShopList(ArrayList<StoreInfo> storeInfos) {
        storeList = storeInfos;
        if (TextUtils.isEmpty(settingModel.getDeptCode())) {
            shopUnselected = true;
            if (storeList != null && !storeList.isEmpty()) {
                settingModel.setDeptCode(storeList.get(0).getDeptCode());
                settingModel.setDeptName(storeList.get(0).getDeptName());
                tvShop.setText(storeList.get(0).getDeptCode() + storeList.get(0).getDeptName());
            }
        } else {
            shopUnselected = false;
            tvShop.setText(settingModel.getDeptCode() + settingModel.getDeptName());
        }
    }

    /**
     * Each option tap writes one int flag and falls through to the redraw; the store row and save
     * return early. Member, sales and print use 0 for the on view and 1 for the off view, and
     * print tips uses 2, while outside uses 1 for on and 0 for off.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shop) {
            Router.getInstance().build("choicestore").withSerializable("list", storeList).navigation(PosSettingActivity.this, 100);
            return;
        } else if (v.getId() == R.id.member_on) {
            settingModel.setIs_member(0);
        } else if (v.getId() == R.id.member_off) {
            // In hx mode the off view sets is_hx_member instead, leaving is_member unchanged.
            if (hxMode) {
                settingModel.setIs_hx_member(1);
            } else
                settingModel.setIs_member(1);
        } else if (v.getId() == R.id.outside_on) {
            settingModel.setIs_outside(1);
        } else if (v.getId() == R.id.outside_off) {
            settingModel.setIs_outside(0);
        } else if (v.getId() == R.id.sales_on) {
            settingModel.setIs_sales(0);
        } else if (v.getId() == R.id.sales_off) {
            settingModel.setIs_sales(1);
        } else if (v.getId() == R.id.print_on) {
            settingModel.setIs_print(0);
        } else if (v.getId() == R.id.print_off) {
            settingModel.setIs_print(1);
        } else if (v.getId() == R.id.print_tips) {
            settingModel.setIs_print(2);
        } else if (v.getId() == R.id.save) {
            PrintUtils.setPosSettingModel(settingModel);
            // This flag only compares the shop text with the placeholder, unlike saveAndExit,
            // which also checks shopUnselected and the stored pos_info.
            if ("请选择门店".equals(tvShop.getText().toString())) {
                final PosSettingEvent event = new PosSettingEvent(false);
                ServiceHub.register(event);
            } else {
                final PosSettingEvent event = new PosSettingEvent(true);
                ServiceHub.register(event);
            }
            finishActivity();
            return;
        } else if (v.getId() == R.id.rl_ly) {//蓝牙界面
            // Opens printer settings without waiting for a result; the new link name is picked up
            // in onResume.
            Router.getInstance().build("printersetting").navigation(mContext);
        }
        updateOptionViews(settingModel);
    }

    /**
     * Sets the left drawable of each option view so that one view per group shows the chosen icon,
     * reading the same flag values onClick writes. A null model leaves the views as they are.
     */
    public void updateOptionViews(PosSettingModel model) {
        if (model == null) {
            return;
        }

        //核销模式下不显示会员选项
        if (hxMode) {
            // The off view loses its icon as well, so in hx mode no member choice is drawn as
            // selected even though onClick still records is_hx_member.
            tvMemberOn.setVisibility(View.GONE);
            tvMemberOff.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvMemberOn.setVisibility(View.VISIBLE);
            if (model.getIs_member() == 0) {
                tvMemberOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
                tvMemberOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            } else {
                tvMemberOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
                tvMemberOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
            }
        }

        if (model.getIs_outside() == 1) {
            tvOutsideOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
            tvOutsideOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
        } else {
            tvOutsideOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            tvOutsideOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
        }

        if (model.getIs_sales() == 0) {
            tvSalesOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
            tvSalesOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
        } else {
            tvSalesOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            tvSalesOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
        }

        if (model.getIs_print() == 0) {
            tvPrintOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
            tvPrintOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            tvPrintTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
        } else if (model.getIs_print() == 1) {
            tvPrintOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            tvPrintOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
            tvPrintTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
        } else {
            tvPrintOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            tvPrintOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            tvPrintTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
        }
    }


    /**
     * The request code is not checked, so any successful result carrying a "store" extra updates
     * the shop row and the model's department code and name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        StoreInfo storeInfo = (StoreInfo) data.getSerializableExtra("store");
        if (storeInfo != null) {
            tvShop.setText(storeInfo.getDeptCode() + storeInfo.getDeptName());
            if (settingModel != null) {
                settingModel.setDeptCode(storeInfo.getDeptCode());
                settingModel.setDeptName(storeInfo.getDeptName());
            }
        }
    }
}
