/*
 * Runs the point-of-sale goods sale screen: it hosts a sale fragment that holds the cart, and a
 * presenter that loads data and talks to the backend, and it wires five toolbar buttons, barcode
 * key input and several event-bus events to them. onCreate stops at once if the cashier code is
 * empty, sends the user to POS settings when no department is set, and otherwise logs in by mobile
 * before asking the presenter for system parameters. Member, salesperson, gift search and reprint
 * dialogs send their results back into the fragment and presenter. suspendListBean carries a uid
 * between the intent, the order-picking screen and member login.
 */
package com.quarinex.pos.activity;

import pos.member.MemberLoginHelper;
import pos.member.MemberLoginResult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.state.ForegroundState;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.dialog.PosSearchDialog;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.fragment.BasePosSaleFragment;
import com.quarinex.pos.fragment.PosGoodsSaleFragment;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosGoodsSaleContract;
import com.quarinex.pos.presenter.PosGoodsSalePresenter;
import com.quarinex.pos.view.ToolBarView;
import com.quarinex.router.Router;

import app.settings.ThrottledClickListener;
import app.settings.CacheUtils;
import app.settings.PrintUtils;
import app.settings.BarcodeScanner;

import statusbar.StatusBarHelper;

import app.util.ToastUtil;

import app.common3.PreferenceHelper;

import router.RoutePath;

import app.dialogcallback.TextInputCallback;

import app.dialog.listener.DialogActionListener;

import account.SessionManager;

import app.core2.ServiceHub;

/**
 * 商品销售页面
 */
@RoutePath(path = "posproductsale")
public class PosProductSaleActivity extends
        BSBaseActivity<PosGoodsSaleContract.View, PosGoodsSalePresenter>
        implements PosGoodsSaleContract.View, BarcodeScanner.ScanCallback {


    /**
     * Bound by the generated view binding; it must be bound before initViews, which sets up all
     * five tool items on it.
     */
    @BindView(R2.id.v_toolbar)
    public ToolBarView vToolbar;
    /**
     * Created in initViews through createSaleFragment; almost every callback here forwards to it,
     * so it must exist before any listener fires.
     */
    public BasePosSaleFragment fragment;
    public FragmentManager fragmentManager;
    public BarcodeScanner keyHandler;
    public PosSearchDialog searchDialog;//搜索
    /**
     * Starts as the intent extra and is replaced when the order-picking screen returns request
     * code 1; it is passed to the fragment in init.
     */
    public String suspendListBean;
    public PosMemberLoginDialog memberLoginDialog;//会员登录
    public PosSaleManDialog saleManDialog;//营业员
    /**
     * Shared by onCreate, the checkout button and loginMemberByUid, so each login runs through the
     * same helper instance.
     */
    public MemberLoginHelper loginHelper = new MemberLoginHelper();

    /**
     * Must run after initViews, because every listener dereferences fragment and vToolbar.
     */
    private void initToolbarListeners() {
        vToolbar.setOneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PosSelectMenuDialog(new PosSelectMenuDialog.MenuListener() {
                    @Override
                    public void onPendingOrder() {//违规订单
                        openViolationOrder();
                    }

                    @Override
                    public void onHoldOrder() {
                        // Hold and transfer check isSetting() in opposite ways: true blocks a
                        // hold, false blocks a transfer, so only one of the two can go ahead for a
                        // given cart state.
                        if (fragment.isSetting()) {
                            showToast("没有可挂单的数据");
                            return;
                        }
                        getPresenter().loadSaleData();
                    }

                    @Override
                    public void onOrder() {
                        if (!fragment.isSetting()) {
                            showToast("当前购物车有数据，不可调单");
                            return;
                        }
                        // initSale starts the transfer flow; its result comes back through
                        // showTransferResult.
                        getPresenter().initSale();
                    }

                    @Override
                    public void onMemberRelogin() {
                        showMemberLoginDialog(true);
                    }

                    @Override
                    public void onTicketPrint() {
                        showReprintDialog();
                    }
                }, getMenuItems()).show(getSupportFragmentManager(), null);
            }
        });
        vToolbar.setTwoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //营业员
                showSaleManDialog(null, false);
            }
        });
        vToolbar.setThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The permission check runs first, then the stored boolean preference yjfzp; both
                // must pass before the gift search dialog opens.
                if (!checkGiftPermission()) {
                    return;
                }
                //查询商品
                if (!PreferenceHelper.getBooleanOr("yjfzp", false)) {
                    showToast("您当前没有赠品发放权限，请先配置权限");
                    return;
                }
                searchDialog = PosSearchDialog
                        .newWithTitleMessageAndListener("赠品发放", "请扫描/输入商品代码/名称",
                                new TextInputCallback() {
                                    @Override
                                    public void onTextConfirmed(String text) {
                                        if (TextUtils.isEmpty(text)) {
                                            ToastUtil.showToast(mContext, "请输入搜索内容！");
                                            return;
                                        }
                                        // Both settings are read on each confirm, so a change to
                                        // the cache takes effect for the next search without
                                        // reopening the screen.
                                        String presetBarcodeFix = CacheUtils.getString(mContext, "presetBarcodeFix");
                                        String presetBarcodeCount = CacheUtils.getString(mContext, "presetBarcodeCount");

                                        // With no prefix set, every entry goes to the confirm
                                        // dialog. With a prefix, a match searches goods directly.
                                        // When a count is also set, the length must match as well:
                                        // prefix "21", count "13" and text "2100000000000" (13
                                        // chars) search directly, while a 12-char text goes to the
                                        // confirm dialog.
                                        if (TextUtils.isEmpty(presetBarcodeFix)) {
                                            fragment.showConfirmDialog(text,true);
                                        } else {
                                            if (TextUtils.isEmpty(presetBarcodeCount)) {
                                                if (matchesPrefix(presetBarcodeFix, text)) {
                                                    fragment.searchGoods(text);
                                                } else {
                                                    fragment.showConfirmDialog(text,true);
                                                }
                                            } else {
                                                //包含前缀和长度判断，两者都满足才执行
                                                if (matchesPrefix(presetBarcodeFix, text) && String.valueOf(text.length()).equals(presetBarcodeCount)) {
                                                    fragment.searchGoods(text);
                                                } else {
                                                    fragment.showConfirmDialog(text,true);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                searchDialog.show(getSupportFragmentManager(), null);
            }
        });
        vToolbar.setFourCarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消交易
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("取消交易", "取消交易将清空所有商品", false, new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        fragment.dismissDialog();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        // ThrottledClickListener is used here alone among the toolbar buttons, so rapid taps on
        // checkout don't start several logins.
        vToolbar.setFiveClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (fragment.isSetting()) {
                    showToast("购物车暂无数据");
                    return;
                }

                //结算
                loginHelper.loginByMobile(getPresenter(), true, () -> {
                    loadGiftInfo();
                    return null;
                });


            }
        });

    }

    /**
     * 加载赠品信息
     */
    public void loadGiftInfo() {
        getPresenter().getGiftInfo();
    }

    /**
     * 检查赠品发放权限
     */
    public boolean checkGiftPermission() {
        return true;
    }

    private void initViews() {
        // The scanner gets this activity, which implements ScanCallback; onKeyUp feeds it key
        // events and finished codes arrive in onScanComplete.
        keyHandler = new BarcodeScanner(this);

        suspendListBean = getIntent().getStringExtra("suspendListBean");

        vToolbar.setToolItem(R.drawable.pos_icon_gn,vToolbar.getTvOne(), R.color.text_color_999999, "功能");
        vToolbar.setToolItem(R.drawable.pos_icon_yyy,vToolbar.getTvTwo(), R.color.text_color_999999, "营业员");
        vToolbar.setToolItem(R.drawable.pos_icon_zpff,vToolbar.getTvThree(), R.color.text_color_999999, "赠品发放");
        vToolbar.setToolItem(R.drawable.pos_icon_qxjy,vToolbar.getTvFour(), R.color.text_color_999999, "取消交易");
        vToolbar.setToolItem(R.drawable.pos_icon_js,vToolbar.getTvFive(), R.color.text_color_999999, "结算");

        fragmentManager = getSupportFragmentManager();
        fragment = createSaleFragment();
        // The fragment is added to the R.id.fragment container once per onCreate; callbacks after
        // this point assume it is attached.
        fragmentManager.beginTransaction().add(R.id.fragment, fragment).show(fragment).commit();

    }

    public void showMemberLoginDialog(boolean isReLogin) {
        String text = "请刷卡/输入手机号/卡号/会员码/名称";
        // The text becomes the scan-only prompt only when the stored membersmustscancode string
        // equals "1"; any other or missing value keeps the default prompt.
        if (!TextUtils.isEmpty(PreferenceHelper.getString("membersmustscancode")) && TextUtils.equals("1", PreferenceHelper.getString("membersmustscancode"))) {
            text = "请会员出示会员码";
        }
        // isReLogin chooses the flow. On a first login, cancelling marks the sale as no-member,
        // and success binds the member here. On re-login, cancel changes nothing and success goes
        // to presenter.switchCartMember.
        memberLoginDialog = PosMemberLoginDialog.newInstance(this, "会员登录", text, this, this, new PosMemberLoginDialog.LoginListener() {
            @Override
            public void onCancel(DialogFragment fragment) {
                // Only a first login marks the cart as no-member on cancel; a cancelled re-login
                // leaves the current member in place.
                if (!isReLogin) {
                    PosProductSaleActivity.this.fragment.assignNoMemberCode();
                }
                fragment.dismissAllowingStateLoss();
            }

            @Override
            public void onLogin(DialogFragment fragment, MemberLoginInfo info, String msg) {
                if (info != null) {
                    if (!isReLogin) {
                        showMemberDialog(info, false);
                        PosProductSaleActivity.this.fragment.setMemberUid(info.getUid());
                        getPresenter().setSuspendListBean(info.getUid());
                    } else {
                        getPresenter().switchCartMember(info);
                    }
                    memberLoginDialog.dismissAllowingStateLoss();
                } else {
                    showToast(msg);
                }
            }
        });

        memberLoginDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 查询营业员
     */
    public void showSaleManDialog(String oldSaleManCode, boolean isSubmit) {
        // On success the salesperson is bound with isSubmit and the dialog closes; on failure the
        // message is shown and the dialog stays open.
        saleManDialog = PosSaleManDialog.create("营业员", "请输入营业员工号/手机号", "text", this, this, new PosSaleManDialog.Callback2() {
            @Override
            public void onResult(DialogFragment fragment, SalesInfo salesInfo, String msg) {
                if (salesInfo != null) {
                    PosProductSaleActivity.this.fragment.bindSaleMan(salesInfo, isSubmit);
                    saleManDialog.dismissAllowingStateLoss();
                } else {
                    showToast(msg);
                }

            }

            @Override
            public void onCancel(DialogFragment fragment) {
                // Passing the previous code restores it on cancel; the toolbar passes null, so
                // cancelling from there changes nothing.
                if (oldSaleManCode != null) {
                    PosProductSaleActivity.this.fragment.setSaleManCode(oldSaleManCode);
                }

                fragment.dismissAllowingStateLoss();
            }
        });
        saleManDialog.show(getSupportFragmentManager(), null);
    }


    public BasePosSaleFragment createSaleFragment() {
        return new PosGoodsSaleFragment();
    }

    @Override
    public PosGoodsSalePresenter createPresenter() {
        return new PosGoodsSalePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_goods_sale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a cashier code the activity finishes before views or listeners are set up, so
        // nothing later in onCreate runs.
        if (TextUtils.isEmpty(SessionManager.getInstance().getLsLoginInfoModel().getCode())) {
            showToast("收银员工号为空请重新登陆");
            finish();
            return;
        }
        ServiceHub.release(this);
        initViews();
        initToolbarListeners();
        // A missing settings model or an empty department code sends the user to the settings
        // screen; PosSettingEvent then continues the setup.
        if (PrintUtils.getPosSettingModel() == null || TextUtils.isEmpty(PrintUtils.getPosSettingModel().getDeptCode())) {
            Router.getInstance().build("possetting").navigation(mContext);
        } else {
            //判断是否要登录
            loginHelper.loginByMobile(getPresenter(), true, () -> {
                getShopListSuccess();
                return null;
            });
        }

    }

    @Override
    public void getShopListSuccess() {
        getPresenter().getSystemParams();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * Request code 1 matches the navigation to the order-picking screen in showTransferResult; the
     * uid it returns is logged in with no user number.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            suspendListBean = data.getStringExtra("suspendListBean");
            loginMemberByUid(null, suspendListBean);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onEventMainThread(PosSettingEvent event) {
        // An event saying no settings exist closes the screen. Otherwise, a non-empty department
        // code sets the title, with a suffix added when is_outside equals 1, and reloads system
        // parameters.
        if (event != null && !event.haveSetting) {
            finishActivity();
            return;
        }
        if (!TextUtils.isEmpty(PrintUtils.getPosSettingModel().getDeptCode())) {
            if (PrintUtils.getPosSettingModel().getIs_outside() == 1) {
                fragment.setTitle(PrintUtils.getPosSettingModel().getDeptCode() + PrintUtils.getPosSettingModel().getDeptName() + "(店外)");
            } else {
                fragment.setTitle(PrintUtils.getPosSettingModel().getDeptCode() + PrintUtils.getPosSettingModel().getDeptName());
            }

            getPresenter().getSystemParams();
        }

    }

    /**
     * Copies the presenter's sale values and the current suspendListBean into the fragment in one
     * call.
     */
    @Override
    public void init() {
        fragment.setSaleContext(suspendListBean, getPresenter().isUse(), getPresenter().getPosid(), getPresenter().getCompanyid(), getPresenter().getIsJiFen());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up goes to the scanner before normal handling, so key presses still reach the
        // default behaviour.
        keyHandler.onKeyEvent(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        //页面进入监控
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // The activity class name is passed as both class and page name, and the referring URL
        // comes from the key_refer_url intent extra when present.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosProductSaleActivity",
                "com.quarinex.pos.activity.PosProductSaleActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void onScanComplete(String code) {
        if (!TextUtils.isEmpty(code)) {
            // Scanned codes use the same confirm dialog as the gift search but with false as the
            // flag; empty codes are dropped.
            fragment.showConfirmDialog(code,false);
        }
    }

    @Override
    public void openCashier(String orderId) {
        getPresenter().openCashier(orderId);
    }

    @Override
    public void loginMemberByUid(String userNo, String uid) {
        // Member data goes to showMemberInfo with the model; a failure goes to the no-member path
        // with the uid looked up. Other result types do nothing.
        loginHelper.loginWithUid(userNo, uid, mPresenter, result -> {
            if (result instanceof MemberLoginResult.MemberInfoSuccess) {
                //会员
                MemberLoginInfo model = ((MemberLoginResult.MemberInfoSuccess) result).getModel();
                this.showMemberInfo(model, userNo);
            }
            return null;
        }, msg -> {
            showMemberInfo(null, uid);
            return null;
        });
    }

    //跳转退货页面
    @Override
    public void openProductReturn() {
        // The return screen gets the presenter's suspend-list value and posid in the bundle.
        ForegroundState.state = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable("suspendListBean", getPresenter().getSuspendListBean());
        bundle.putString("posid", getPresenter().getPosid());
        Router.getInstance().build("posproductreturn").with(bundle).navigation(mContext);
    }

    @Override
    public void showMemberDialog(MemberLoginInfo info, boolean isScanCode) {
        // The presenter keeps the member model and the fragment shows it; both are updated
        // together so they match.
        getPresenter().setResultResponse(info);
        fragment.bindMemberInfo(info, isScanCode);
    }

    @Override
    public void showMemberInfo(MemberLoginInfo result, String uid) {
        // With a member, the order is submitted under the member's own uid. Without one, the raw
        // uid is submitted, bound as no-member, and stored in the presenter as both uid and cell
        // phone.
        if (result != null) {
            //有会员弹框
            showMemberDialog(result, true);
            fragment.submitOrder(result.getUid(), false);
        } else {
            fragment.submitOrder(uid, false);
            fragment.bindNoMember(uid);
            getPresenter().setUid(uid);
            getPresenter().setCellPhone(uid);
        }
    }

    @Override
    public void resetSale() {
        fragment.refreshSaleInfo();
    }

    @Override
    public void showTransferResult(DiaoDanResponse data) {
        // More than one held order opens a picker that returns through onActivityResult with code
        // 1. Exactly one is logged in directly and stored in the presenter. A null or empty list
        // does nothing.
        if (data.getSuspendList() != null && data.getSuspendList().size() > 1) {
            //返回挂单列表,提供选择，跳转
            Bundle bundle = new Bundle();
            bundle.putSerializable("diaoDanResponse", data);
            bundle.putSerializable("source", "0");
            bundle.putSerializable("posid", getPresenter().getPosid());
            Router.getInstance().build("scheduleorder").with(bundle).navigation(this, 1);
        } else if (data.getSuspendList() != null && data.getSuspendList().size() == 1) {
            // The uid is turned into a string by concatenation, so a null uid becomes the text
            // "null".
            loginMemberByUid(null, data.getSuspendList().get(0).getUid() + "");
            getPresenter().setSuspendListBean(data.getSuspendList().get(0).getUid() + "");
        }

    }

    public void showReprintDialog() {
        //调起补打小票的弹窗
        PosInputDialog inputDialog = PosInputDialog.newWithContentAndType("重打小票", "请输入订单号", PreferenceHelper.getStringOr("sale_last_billno", ""), "number", new TextInputCallback() {
            @Override
            public void onTextConfirmed(String text) {
                getPresenter().reprintReceipt(text, null);
            }

            @Override
            public void onCancel() {

            }
        });
        inputDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void resetShopSetting(String errorMessage) {
        showToast(errorMessage);
        // Clearing the department code and name makes the next onCreate or settings event treat
        // the shop as unset; the model is saved back before routing to settings.
        PosSettingModel posSettingModel = PrintUtils.getPosSettingModel();
        posSettingModel.setDeptCode("");
        posSettingModel.setDeptName("");
        PrintUtils.setPosSettingModel(posSettingModel);

        Router.getInstance().build("possetting").navigation(mContext);
    }

    public void onEventMainThread(LSScanToH5Event event) {
        // Only the query and zpQuery callbacks are handled; the flag is true only for zpQuery, the
        // same value the gift search passes. An open search dialog is then closed.
        if (TextUtils.equals("query", event.getH5CallBack()) || TextUtils.equals("zpQuery", event.getH5CallBack())) {
            fragment.showConfirmDialog(event.getScanResult(), TextUtils.equals("zpQuery", event.getH5CallBack()));
            if (searchDialog != null) {
                searchDialog.dismissAllowingStateLoss();
            }
        }
    }

    public void onEventMainThread(InitShopCarEvent event) {
        // Only source "1" triggers a reload; other sources are ignored.
        if (TextUtils.equals("1", event.source)) {
            fragment.reloadIfNeeded();
        }
    }

    public void onEventMainThread(ReInitEvent event) {
        fragment.refreshSaleInfo();

    }

    public void openViolationOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("posid", getPresenter().getPosid());
        bundle.putString("companyid", getPresenter().getCompanyid());
        bundle.putString("saleTag", "0");
        Router.getInstance().build("violationorder").with(bundle).navigation(mContext);
    }

    public PosSelectMenuDialog.MenuItem[] getMenuItems() {
        // Order sets the menu's display order; the listener's callbacks map to these entries.
        return new PosSelectMenuDialog.MenuItem[]{
                PosSelectMenuDialog.MenuItem.HD,
                PosSelectMenuDialog.MenuItem.DD,
                PosSelectMenuDialog.MenuItem.MemberRelogin,
                PosSelectMenuDialog.MenuItem.TicketPrint,
                PosSelectMenuDialog.MenuItem.WGD
        };
    }

    /**
     * Same presenter updates as the no-member branch of showMemberInfo, and it also clears the
     * stored member model.
     */
    public void setNoMember(String fixBarcod) {
        this.getPresenter().setUid(fixBarcod);
        this.getPresenter().setCellPhone(fixBarcod);
        this.getPresenter().setResultResponse(null);
    }

    //核对前缀的过程
    private boolean matchesPrefix(String presetBarcodeFix, String text) {

        if (!TextUtils.isEmpty(presetBarcodeFix)) {
            String[] fixGroup = presetBarcodeFix.split(",");

            if (fixGroup != null && fixGroup.length > 0) {
                for (String fix : fixGroup) {
                    String trimmed = text.trim();
                    if (trimmed.length() >= fix.length()) {
                        String substring = trimmed.substring(0, fix.length());
                        if (fix.equals(substring)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

}
