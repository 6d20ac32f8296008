/*
 * Runs a point-of-sale return screen with two tabs: an order-based return fragment and a normal
 * return fragment. Both fragments are added once in initView and then toggled with hide/show, so
 * each keeps its own list while hidden. The presenter reports results through the View callbacks
 * (device registration, member login, suspended orders, errors), and the activity passes them on
 * to the fragments. Scanner input, bus events and toolbar buttons are routed to whichever fragment
 * currentFragment names. Shared state is memberInfo, inventedId, macCode/companyCode and the
 * salesman name and code kept in the preferences "sale_man_1" and "sale_code_1", which
 * refreshTitleInfo reads to redraw the header.
 */
package com.quarinex.pos.activity;

import pos.member.MemberLoginHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import account.SessionManager;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.event.ClearEvent;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.MemberInfoEvent;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.fragment.PosNormalReturnFragment;
import com.quarinex.pos.fragment.PosOrderReturnFragment;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosProductReturnContract;
import com.quarinex.pos.presenter.PosProductReturnPresenter;
import com.quarinex.pos.view.ToolBarView;
import com.quarinex.router.Router;

import app.settings.ThrottledClickListener;
import app.settings.PrintUtils;
import app.settings.BarcodeScanner;

import statusbar.StatusBarHelper;

import app.core2.ServiceHub;

import action.IconActionItem;

import ui.scroll.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import router.RoutePath;

import app.dialog.listener.DialogActionListener;

import app.dialogcallback.TextInputCallback;

/**
 * Registered under the route "posproductreturn". It implements the presenter contract's View and
 * receives scan results from BarcodeScanner through onScanComplete.
 */
@RoutePath(path = "posproductreturn")
public class PosProductReturnActivity extends BSBaseActivity<PosProductReturnContract.View, PosProductReturnPresenter> implements PosProductReturnContract.View, BarcodeScanner.ScanCallback {
    @BindView(R2.id.rl_root_view)
    public RelativeLayout rlRootView;
    @BindView(R2.id.tbl_pos_title)
    public TitleBarLayout tblTitle;
    @BindView(R2.id.tv_order)
    public TextView tvOrder;
    @BindView(R2.id.tv_normal)
    public TextView tvNormal;
    @BindView(R2.id.v_order)
    public View vOrder;
    @BindView(R2.id.v_normal)
    public View vNormal;
    @BindView(R2.id.tv_shop_name)
    public TextView tvShopName;
    @BindView(R2.id.tv_level)
    public TextView tvLevel;
    @BindView(R2.id.tv_member_name)
    public TextView tvMemberName;
    @BindView(R2.id.tv_score)
    public TextView tvScore;
    @BindView(R2.id.tv_use_name)
    public TextView tvUseName;
    @BindView(R2.id.tv_sale_name)
    public TextView tvSaleName;
    @BindView(R2.id.rl_order)
    public RelativeLayout rlOrder;
    @BindView(R2.id.rl_normal)
    public RelativeLayout rlNormal;
    @BindView(R2.id.vToolbar)
    public ToolBarView vToolbar;

    /**
     * Stays null until showRegisterDevice runs. It is then passed as the POS id to the presenter
     * calls, the fragments and the routed screens.
     */
    public String macCode;
    /**
     * Regenerated each time member state is cleared, and used in place of a member uid when no
     * member is logged in.
     */
    public String inventedId;//非会员卡号
    public String companyCode;//公司号，退款用到
    /**
     * A null value means a walk-in customer. refreshTitleInfo then blanks the member fields.
     */
    public MemberLoginInfo memberInfo;//登录完成的会员信息
    /**
     * A non-null value makes initView open on the normal-return tab and hand the value to that
     * fragment as an argument.
     */
    public String suspendListBean;//接收上个页面保存的购物车Bean
    public FragmentManager fragmentManager;

    public PosOrderReturnFragment orderReturnFragment;
    public PosNormalReturnFragment normalReturnFragment;
    /**
     * Decides where scans, events and toolbar actions go. It is reassigned only together with a
     * fragment show/hide transaction.
     */
    public Fragment currentFragment;
    public PosMemberLoginDialog memberLoginDialog;
    public PosSaleManDialog saleManDialog;
    public BarcodeScanner keyHelper;

    public MemberLoginHelper loadHelper = new MemberLoginHelper();

    /**
     * Must run after initView, since it writes both ids into the two fragments created there.
     */
    @Override
    public void showRegisterDevice(RegisterDeviceModel registerDeviceModel) {
        this.macCode = registerDeviceModel.getMacCode();
        this.companyCode = registerDeviceModel.getCompanyCode();

        orderReturnFragment.setPosIdAndCompanyId(registerDeviceModel.getMacCode(), registerDeviceModel.getCompanyCode());
        normalReturnFragment.setPosAndCompany(registerDeviceModel.getMacCode(), registerDeviceModel.getCompanyCode());
    }

    @Override
    public void showMessage(String msg) {
        PrintUtils.printAsync(provideContext(), msg);
    }

    @Override
    public PosProductReturnPresenter createPresenter() {
        return new PosProductReturnPresenter();
    }

    /**
     * An empty code is ignored. On the order tab the code is searched as an order, otherwise it is
     * queried as goods with the flag false.
     */
    @Override
    public void onScanComplete(String qrCode) {
        if (!TextUtils.isEmpty(qrCode)) {
            if (currentFragment instanceof PosOrderReturnFragment) {
                ((PosOrderReturnFragment) currentFragment).searchOrder(qrCode);
            } else if (currentFragment instanceof PosNormalReturnFragment) {
                ((PosNormalReturnFragment) currentFragment).queryGoodsDirect(qrCode, false);
            }
        }
    }

    public boolean enabled;
    @Override
    public void showSubmitState(boolean enable) {
        enabled = enable;
    }

    /**
     * Blanks the department code and name so the settings check in onCreate fails on the next
     * start. It also opens the settings screen at once.
     */
    @Override
    public void showError(String msg) {
        showToast(msg);

        // 清除门店信息，并跳转到参数设置
        PosSettingModel posSettingModel = PrintUtils.getPosSettingModel();
        posSettingModel.setDeptCode("");
        posSettingModel.setDeptName("");
        PrintUtils.setPosSettingModel(posSettingModel);
        Router.getInstance().build("possetting").navigation(mContext);
    }

    @Override
    public void showTip(String msg) {
        showToast(msg);
    }

    /**
     * Also dismisses memberLoginDialog, which the isOrder login branch leaves open, so a dialog
     * must have been shown first.
     */
    @Override
    public void showMemberLogin(MemberLoginInfo loginInfo) {
        memberInfo = loginInfo;
        refreshTitleInfo();
        normalReturnFragment.bindMember(memberInfo);
        memberLoginDialog.dismissAllowingStateLoss();
    }

    /**
     * When the presenter's isUse is true and a salesman is already stored, prompting is skipped
     * and the member is handed straight to the normal fragment. Every other case goes through
     * promptSalesMan.
     */
    public void showSalesManFlow() {
        if (getPresenter().isUse()) {
            if (!TextUtils.isEmpty(PreferenceHelper.getStringOr("sale_man_1",""))) {
                normalReturnFragment.onMemberLogin(memberInfo, inventedId);
                tvSaleName.setText("营业员：" + PreferenceHelper.getStringOr("sale_man_1",""));
            } else {
                promptSalesMan();
            }
        } else {
            promptSalesMan();
        }
    }

    /**
     * isOrder marks the re-login started from the menu: cancelling keeps the current member and a
     * login switches the cart member through the presenter. isSales makes a walk-in choice or a
     * login continue into the salesman flow. The hint text depends on the preference
     * "membersmustscancode" being exactly "1".
     */
    public void showMemberLoginDialog(boolean isSales, boolean isOrder) {
        memberLoginDialog = PosMemberLoginDialog.newInstance(this, "会员登录",
                !TextUtils.isEmpty(PreferenceHelper.getString("membersmustscancode")) && TextUtils.equals("1", PreferenceHelper.getString("membersmustscancode")) ? "请会员出示会员码" : "请刷卡/输入手机号/卡号/会员码/名称", this, this,
                new PosMemberLoginDialog.LoginListener() {
                    @Override
                    public void onCancel(DialogFragment fragment) {
                        // In the non-order mode, cancelling means the sale continues as a walk-in
                        // customer, so memberInfo is cleared.
                        if (!isOrder) {
                            //表示选择散客
                            memberInfo = null;
                            refreshTitleInfo();
                            if (isSales) {
                                showSalesManFlow();
                            } else {
                                normalReturnFragment.onMemberLogin(memberInfo, inventedId);
                            }
                        }
                        memberLoginDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onLogin(DialogFragment fragment, MemberLoginInfo info, String errorMsg) {
                        if (info != null) {
                            if (isOrder) {
                                // The cart is identified by inventedId unless a member with a
                                // non-empty uid is already logged in, in which case that uid is
                                // used.
                                String useId = inventedId;
                                 if (memberInfo != null && !memberInfo.getUid().isEmpty()) {
                                    useId = memberInfo.getUid();
                                }
                                // The dialog is not dismissed on this path; showMemberLogin
                                // dismisses it.
                                getPresenter().switchCartMember( macCode, useId, info);
                            } else {
                                memberInfo = info;
                                refreshTitleInfo();
                                if (isSales) {
                                    showSalesManFlow();
                                } else {
                                    normalReturnFragment.onMemberLogin(memberInfo, inventedId);
                                }
                                memberLoginDialog.dismissAllowingStateLoss();
                            }
                        } else {
                            showToast(errorMsg);
                        }
                    }
                });
        memberLoginDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * The dialog is forced when "mustInput" equals "1", or else when the settings model has
     * is_sales 0. For example, with mustInput "0" and is_sales 1, the fragment gets the member
     * directly with no salesman step.
     */
    private void promptSalesMan() {
        if (!TextUtils.isEmpty(PreferenceHelper.getString("mustInput")) && TextUtils.equals("1", PreferenceHelper.getString("mustInput"))) {
            showSaleManDialog(true);
            return;
        }
        if (PrintUtils.getPosSettingModel() != null && PrintUtils.getPosSettingModel().getIs_sales() == 0) {
            showSaleManDialog(true);
        } else {
            normalReturnFragment.onMemberLogin(memberInfo, inventedId);
        }
    }

    /**
     * isDispatch decides whether closing the dialog also hands the member to the normal fragment,
     * which happens only while that tab is current. A null info keeps the dialog open and shows
     * the error.
     */
    public void showSaleManDialog(boolean isDispatch) {
        saleManDialog = PosSaleManDialog.create("营业员",
                "请输入营业员工号/手机号",
                "text",
                PosProductReturnActivity.this, this,
                new PosSaleManDialog.Callback2() {

                    @Override
                    public void onCancel(DialogFragment dialog) {
                        if (isDispatch) {
                            if (currentFragment instanceof PosNormalReturnFragment) {
                                normalReturnFragment.onMemberLogin(memberInfo, inventedId);
                            }
                        }
                        saleManDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onResult(DialogFragment dialog, SalesInfo info, String errorMsg) {
                        if (info != null) {
                            // Needs a non-null settings model, since saveSalesMan writes into it.
                            saveSalesMan(info.getName(), info.getId());
                            // This runs before "sale_man_1" is written below, so the header still
                            // reads the old name and is then corrected by the setText that
                            // follows.
                            refreshTitleInfo();
                            if (isDispatch) {
                                if (currentFragment instanceof PosNormalReturnFragment) {
                                    normalReturnFragment.onMemberLogin(memberInfo, inventedId);
                                }
                            }
                            PreferenceHelper.putString("sale_code_1", info.getCode());
                            PreferenceHelper.putString("sale_man_1", info.getName());
                            tvSaleName.setText("营业员：" + info.getName());
                            saleManDialog.dismissAllowingStateLoss();
                        } else {
                            showToast(errorMsg);
                        }
                    }
                });
        saleManDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Also called directly from onCreate once settings with a department code exist.
     */
    @Override
    public void getShopListSuccess() {
        getPresenter().loadOperation();
    }

    @Override
    public void showShopMessage(String msg) {
        showToast(msg);
    }

    /**
     * More than one suspended entry opens the "scheduleorder" list with request code 1, and the
     * pick comes back through onActivityResult. Exactly one entry switches the normal cart to that
     * entry's uid, turned into a string. A null or empty list does nothing.
     */
    @Override
    public void showDiaoDan(DiaoDanResponse diaoDanResponse) {
        if (diaoDanResponse.getSuspendList() != null && diaoDanResponse.getSuspendList().size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("diaoDanResponse", diaoDanResponse);
            bundle.putSerializable("source", "1");
            bundle.putSerializable("posid", macCode);
            Router.getInstance().build("scheduleorder").with(bundle).navigation(PosProductReturnActivity.this, 1);
        } else if (diaoDanResponse.getSuspendList() != null && diaoDanResponse.getSuspendList().size() == 1) {
            normalReturnFragment.switchMember(diaoDanResponse.getSuspendList().get(0).getUid() + "", macCode);
        }
    }

    /**
     * Position 0 highlights the order tab in #FF5747 and shows its underline. Any other value
     * highlights the normal tab the same way.
     */
    private void selectTab(int position) {
        tvOrder.setTextColor(Color.parseColor(position == 0 ? "#FF5747" : "#121212"));
        vOrder.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        tvNormal.setTextColor(Color.parseColor(position == 0 ? "#121212" : "#FF5747"));
        vNormal.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Both fragments stay added, so hiding one keeps its list intact for when it is shown again.
     */
    private void switchFragment(Fragment from, Fragment to) {
        fragmentManager.beginTransaction()
                .hide(from)
                .show(to)
                .commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_service_return;
    }

    /**
     * An empty cashier code finishes the screen, and the return keeps initView from running.
     * Otherwise the stored salesman is cleared so a previous session's salesman is not reused.
     * initView must come before the settings check and before bindTabClicks, because both use the
     * fragments it creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(SessionManager.getInstance().getLsLoginInfoModel().getCode())) {
            showToast("收银员工号为空请重新登陆");
            finish();
            return;
        }
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);

        PreferenceHelper.putString("sale_code_1", "");
        PreferenceHelper.putString("sale_man_1", "");
        keyHelper = new BarcodeScanner(this);
        tblTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }

        });

        initView();
        // With no settings or no department code the settings screen opens, and its outcome
        // returns through the PosSettingEvent handler.
        if (PrintUtils.getPosSettingModel() == null ||
                TextUtils.isEmpty(PrintUtils.getPosSettingModel().getDeptCode())) {
            //初始化默认参数
            Router.getInstance().build("possetting").navigation(mContext);
        } else {
            getShopListSuccess();

            // The completion callback does nothing here.
            loadHelper.loginByMobile(getPresenter(), true, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
        }

        bindTabClicks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * Only the "zpQuery" and "query" callbacks are handled. An empty result shows a toast. On the
     * normal tab the search flag is true only for "zpQuery".
     */
    public void onEventMainThread(LSScanToH5Event event) {
        if (event != null && event.getScanResult() != null) {
            if (TextUtils.equals("zpQuery", event.getH5CallBack())
                    || TextUtils.equals("query", event.getH5CallBack())) {
                if (TextUtils.isEmpty(event.getScanResult())) {
                    showToast("扫码结果失败");
                } else {
                    //如果是单据页面
                    if (currentFragment instanceof PosOrderReturnFragment) {
                        orderReturnFragment.setScanResult(event.getScanResult());
                    } else {
                        //如果是正常销售退款页面
                        normalReturnFragment.handleSearch(event.getScanResult(),
                                TextUtils.equals("zpQuery", event.getH5CallBack()));
                    }
                }
            }
        }
    }

    /**
     * Every key-up goes to the scanner helper first, which can end in onScanComplete. Default
     * handling still runs afterwards.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        keyHelper.onKeyEvent(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Back leaves through the same path as the title navigation button.
     */
    @Override
    public void onBackPressed() {
        finishPage();
    }

    private void finishPage() {
        finishActivity();
    }

    /**
     * Switching tabs is refused while the tab being left has items, so a half-built return is
     * never hidden.
     */
    private void bindTabClicks() {
        rlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择主界面，当前界面更新为主界面
                //切换到单据前需要确认普通闪销界面为空
                if (currentFragment instanceof PosNormalReturnFragment) {
                    if (normalReturnFragment.getList() != null && !normalReturnFragment.getList().isEmpty()) {
                        showToast("界面有数据，无法切换");
                        return;
                    }
                }

                selectTab(0);
                switchFragment(normalReturnFragment, orderReturnFragment);
                currentFragment = orderReturnFragment;
            }
        });
        rlNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter's isOpen gates returns without an original order.
                if (getPresenter().isOpen()) {
                    //选择主界面，当前界面更新为闪销界面
                    //切换到闪销前需要确认单据界面为空
                    if (currentFragment instanceof PosOrderReturnFragment) {
                        if (orderReturnFragment.getList() != null && !orderReturnFragment.getList().isEmpty()) {
                            showToast("界面有数据，无法切换");
                            return;
                        }
                    } else if (currentFragment instanceof PosNormalReturnFragment) {
                        // Returning when already on this tab keeps the member and salesman flow
                        // below from running twice.
                        return;
                    }

                    selectTab(1);
                    switchFragment(orderReturnFragment, normalReturnFragment);
                    currentFragment = normalReturnFragment;
                    // 还需要走一遍登陆和营业员逻辑
                    if (PrintUtils.getPosSettingModel() != null && PrintUtils.getPosSettingModel().getIs_member() == 0) {
                        showMemberLoginDialog(true, false);
                    } else {
                        showSalesManFlow();
                    }
                } else {
                    showToast("当前设置不支持无原单退货");
                }
            }
        });
        vToolbar.setOneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The function menu, salesman, gift and settle buttons return early or branch on
                // the order tab, since those menus serve only the normal cart.
                if (currentFragment instanceof PosOrderReturnFragment) {
                    return;
                }

                PosSelectMenuDialog posSelectMenuDialog = new PosSelectMenuDialog(new PosSelectMenuDialog.MenuListener() {
                    @Override
                    public void onPendingOrder() {
                        Bundle bundle = new Bundle();
                        bundle.putString("posid", macCode);
                        bundle.putString("companyid", companyCode);
                        bundle.putString("saleTag", "1");
                        Router.getInstance().build("violationorder").with(bundle).navigation(mContext);
                    }

                    // An empty normal cart cannot be held. Otherwise the presenter holds it with
                    // the current member, or inventedId when there is none.
                    @Override
                    public void onHoldOrder() {
                        if (currentFragment instanceof PosNormalReturnFragment) {
                            if (normalReturnFragment.getList() == null || normalReturnFragment.getList().isEmpty()) {
                                showToast("当前没有可挂单数据！");
                                return;
                            }
                        }

                        getPresenter().holdOrder(macCode, memberInfo, inventedId);
                    }

                    // Recalling a suspended order needs an empty normal cart. The presenter's
                    // answer arrives in showDiaoDan.
                    @Override
                    public void onOrder() {
                        if (normalReturnFragment.getList() != null && !normalReturnFragment.getList().isEmpty()) {
                            showToast("当前存在数据不允许调单！");
                            return;
                        }

                        getPresenter().loadSuspendedOrders(macCode);
                    }

                    @Override
                    public void onMemberRelogin() {
                        showMemberLoginDialog(false, true);
                    }

                    @Override
                    public void onTicketPrint() {
                        // The input is prefilled from "return_last_billno" and the entered number
                        // is sent to the presenter.
                        PosInputDialog.newWithContentAndType("重打小票", "请输入订单号", PreferenceHelper.getStringOr("return_last_billno", ""), "number", new TextInputCallback() {
                            @Override
                            public void onTextConfirmed(String s) {
                                getPresenter().loadReceiptText(s);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getSupportFragmentManager(), "");
                    }
                });
                posSelectMenuDialog.show(getSupportFragmentManager(), null);
            }
        });
        vToolbar.setTwoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentFragment instanceof PosOrderReturnFragment) {
                    return;
                }

                // The salesman is only replaced here, so the member is not handed to the fragment
                // again.
                showSaleManDialog(false);
            }
        });
        vToolbar.setThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentFragment instanceof PosOrderReturnFragment) {
                    return;
                }

                // The gift search dialog opens only when the "yjfzp" preference is true, and
                // defaults to false.
                if (PreferenceHelper.getBooleanOr("yjfzp", false)) {
                    ((PosNormalReturnFragment) currentFragment).showSearchDialog();
                } else {
                    showToast("您当前没有赠品发放权限，请先配置权限");
                }
            }
        });
        vToolbar.setFourCarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogActionListener dialogActionListener = new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming on the order tab resets the order search. On the normal tab
                        // it drops the member and starts over with a fresh non-member number.
                        if (currentFragment instanceof PosOrderReturnFragment) {
                            ((PosOrderReturnFragment) currentFragment).resetSearch();
                        } else {
                            memberInfo = null;
                            refreshTitleInfo();
                            // The value falls in 900000000 to 900001999. For example, a random
                            // value of 0.5 gives 0.5 × 2000 + 900000000 = 900001000.
                            inventedId = "" + ((int) ((Math.random() * 2000) + 900000000));//非会员卡号
                            ((PosNormalReturnFragment) currentFragment).clearMemberState(true, inventedId);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                showErrorDialog(BaseConfirmDialog.ofTitleMessageCancelableWithListener("确认取消交易", "取消交易将清空所有数据", false, dialogActionListener));
            }
        });
        // The throttled listener guards against double taps on settle. An empty list on the
        // current tab does nothing.
        vToolbar.setFiveClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (currentFragment instanceof PosOrderReturnFragment) {
                    if (orderReturnFragment.getList() == null || orderReturnFragment.getList().isEmpty()) {
                        return;
                    }

                    ((PosOrderReturnFragment) currentFragment).getConfirmOrder();
                } else {
                    //普通购物车确认订单界面
                    if (normalReturnFragment.getList() == null || normalReturnFragment.getList().isEmpty()) {
                        return;
                    }
                    ((PosNormalReturnFragment) currentFragment).getConfirmOrder();
                }
            }
        });
    }

    /**
     * The first non-member number spans 900000000 to 900016383, which is wider than the 2000-wide
     * range used when it is regenerated.
     */
    private void initView() {
        inventedId = "" + ((int) ((Math.random() * 16384) + 900000000));//非会员卡号
        refreshTitleInfo();
        StatusBarHelper.setStatusBar(this, tblTitle, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarNoColor(tblTitle, PosProductReturnActivity.this, "商品退货", new IconActionItem(R.drawable.ls_sz) {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The action is 50 dp wide, and -1 is MATCH_PARENT, so it fills the title bar's
                // height.
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0F), -1);
            }

            @Override
            public void performAction(View view) {
                //界面存在退货数据时不能进入参数设置界面
                if (currentFragment instanceof PosOrderReturnFragment) {
                    if (orderReturnFragment.getList() != null && !orderReturnFragment.getList().isEmpty()) {
                        showToast("界面存在退货数据不能选择设置");
                    } else {
                        Router.getInstance().build("possetting").navigation(mContext);
                    }
                } else {
                    if (normalReturnFragment.getList() != null && !normalReturnFragment.getList().isEmpty()) {
                        showToast("界面存在退货数据不能选择设置");
                    } else {
                        Router.getInstance().build("possetting").navigation(mContext);
                    }
                }
            }
        }, true);
        vToolbar.setToolItem(R.drawable.pos_icon_gn, vToolbar.getTvOne(), R.color.text_color_999999, "功能");
        vToolbar.setToolItem(R.drawable.pos_icon_yyy, vToolbar.getTvTwo(), R.color.text_color_999999, "营业员");
        vToolbar.setToolItem(R.drawable.pos_icon_zpff, vToolbar.getTvThree(), R.color.text_color_999999, "赠品发放");
        vToolbar.setToolItem(R.drawable.pos_icon_zpff, vToolbar.getTvFour(), R.color.text_color_999999, "取消交易");
        vToolbar.setToolItem(R.drawable.pos_icon_zpff, vToolbar.getTvFive(), R.color.text_color_999999, "结算");

        suspendListBean = getIntent().getStringExtra("suspendListBean");
        orderReturnFragment = new PosOrderReturnFragment();
        normalReturnFragment = new PosNormalReturnFragment();
        fragmentManager = getSupportFragmentManager();

        // Both fragments are always added to the same container, and only their visibility differs
        // between the two branches.
        if (suspendListBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("suspendListBean", suspendListBean);
            bundle.putString("posid", getIntent().getStringExtra("posid"));
            normalReturnFragment.setArguments(bundle);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment, orderReturnFragment)
                    .add(R.id.fragment, normalReturnFragment)
                    .hide(orderReturnFragment)
                    .show(normalReturnFragment)
                    .commit();
            currentFragment = normalReturnFragment;
            selectTab(1);
        } else {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment, orderReturnFragment)
                    .add(R.id.fragment, normalReturnFragment)
                    .hide(normalReturnFragment)
                    .show(orderReturnFragment)
                    .commit();
            currentFragment = orderReturnFragment;
        }
    }

    /**
     * Reports page entry to Monitor, passing the "key_refer_url" extra when the intent has one.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosProductReturnActivity",
                "com.quarinex.pos.activity.PosProductReturnActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Casts currentFragment to the normal fragment, so it may only be called while that tab is
     * current. Member state is cleared with the flag false.
     */
    @Override
    public void resetMember() {
        memberInfo = null;
        refreshTitleInfo();
        inventedId = "" + ((int) ((Math.random() * 2000) + 900000000));//非会员卡号
        ((PosNormalReturnFragment) currentFragment).clearMemberState(false, inventedId);
    }

    public void setInventedId(String inventedId) {
        this.inventedId = inventedId;
    }

    /**
     * A setting event with haveSetting false closes the screen. A missing settings model reopens
     * settings. Otherwise the shop name is redrawn, operations reload, and on the normal tab the
     * member or salesman flow runs again.
     */
    public void onEventMainThread(PosSettingEvent posSettingEvent) {
        if (posSettingEvent != null) {
            if (!posSettingEvent.haveSetting) {
                finishActivity();
                return;
            }
        }
        if (PrintUtils.getPosSettingModel() == null) {
            showToast("参数设置失败");
            Router.getInstance().build("possetting").navigation(mContext);
        } else if (PrintUtils.getPosSettingModel() != null) {
            if (PrintUtils.getPosSettingModel().getIs_outside() == 1) {
                tvShopName.setText(PrintUtils.getPosSettingModel().getDeptCode() + PrintUtils.getPosSettingModel().getDeptName() + "(店外)");
            } else {
                tvShopName.setText(PrintUtils.getPosSettingModel().getDeptCode() + PrintUtils.getPosSettingModel().getDeptName());
            }
            //代表有设置信息，开始走流程
            getPresenter().loadOperation();
            //设置完成后如果是闪销
            if (currentFragment instanceof PosNormalReturnFragment) {
                //还需要走一遍登录和业务员逻辑
                if (PrintUtils.getPosSettingModel().getIs_member() == 0) {
                    //表示可以录入无会员流程
                    showMemberLoginDialog(true, false);
                } else {
                    //表示直接调用业务员
                    showSalesManFlow();
                }
            }
        }
    }

    /**
     * Reads the settings model, changes it and writes it back, so it needs that model to exist.
     */
    private void saveSalesMan(String salesName, String salesId) {
        PosSettingModel posSettingModel = PrintUtils.getPosSettingModel();
        posSettingModel.setSalesName(salesName);
        posSettingModel.setSalesId(salesId);
        PrintUtils.setPosSettingModel(posSettingModel);
    }

    /**
     * Events carrying no member are ignored, so a member set elsewhere is never cleared here.
     */
    public void onEventMainThread(MemberInfoEvent memberInfoEvent) {
        if (memberInfoEvent != null && memberInfoEvent.getInfo() != null) {
            //其它页面赋值过来的会员信息
            memberInfo = memberInfoEvent.getInfo();
            refreshTitleInfo();
        }
    }

    //重新生成非会员卡号并清空会员状态
    public void onEventMainThread(ReInitEvent reInitEvent) {
        if (currentFragment instanceof PosNormalReturnFragment) {
            inventedId = "" + ((int) ((Math.random() * 2000) + 900000000));//非会员卡号
            ((PosNormalReturnFragment) currentFragment).clearMemberState(false, inventedId);
        }
    }

    /**
     * The salesman preferences are cleared for both tabs, so the refreshed header shows an empty
     * salesman label.
     */
    public void onEventMainThread(ClearEvent clearEvent) {
        //表示清空
        if (currentFragment instanceof PosOrderReturnFragment) {
            ((PosOrderReturnFragment) currentFragment).resetSearch();
        } else if (currentFragment instanceof PosNormalReturnFragment) {
            inventedId = "" + ((int) ((Math.random() * 2000) + 900000000));//非会员卡号
            ((PosNormalReturnFragment) currentFragment).clearMemberState(true, inventedId);
        }
        //清空当前营业员信息
        PreferenceHelper.putString("sale_code_1", "");
        PreferenceHelper.putString("sale_man_1", "");
        //刷新标题
        refreshTitleInfo();
    }

    /**
     * Only events whose source is "0" refresh the normal fragment's preset state, and only while
     * that tab is current.
     */
    public void onEventMainThread(InitShopCarEvent initShopCarEvent) {
        if (TextUtils.equals("0", initShopCarEvent.source)) {
            if (currentFragment instanceof PosNormalReturnFragment) {
                ((PosNormalReturnFragment) currentFragment).refreshPresetState();
            }
        }
    }

    /**
     * Member fields show only when the uid is non-empty. The name prefers the real name and falls
     * back to the nickname. If both are empty, the name label keeps whatever it showed before.
     */
    public void refreshTitleInfo() {
        // The shop name is shown only once a settings model exists.
        if (PrintUtils.getPosSettingModel() == null) {
            tvShopName.setText("");
        } else if (PrintUtils.getPosSettingModel().getIs_outside() == 1) {
            tvShopName.setText(PrintUtils.getPosSettingModel().getDeptCode() + PrintUtils.getPosSettingModel().getDeptName() + "(店外)");
        } else {
            tvShopName.setText(PrintUtils.getPosSettingModel().getDeptCode() + PrintUtils.getPosSettingModel().getDeptName());
        }
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getUid())) {
            tvLevel.setText(memberInfo.getTier_level());
            if (!TextUtils.isEmpty(memberInfo.getReal_name())) {
                tvMemberName.setText(memberInfo.getReal_name());
            } else if (!TextUtils.isEmpty(memberInfo.getNick_name())) {
                tvMemberName.setText(memberInfo.getNick_name());
            }
            tvScore.setText(memberInfo.getPt_balance());
        } else {
            tvLevel.setText("");
            tvMemberName.setText("");
            tvScore.setText("");
        }
        // The cashier name comes from the login session, while the salesman name comes from the
        // "sale_man_1" preference.
        tvUseName.setText("收银员:" + SessionManager.getInstance().getLsLoginInfoModel().getName());
        //营业员显示
        String saleName = PreferenceHelper.getStringOr("sale_man_1", "");
        if (!TextUtils.isEmpty(saleName)) {
            tvSaleName.setText("营业员:" + saleName);
        } else {
            tvSaleName.setText("营业员:");
        }
    }

    //流转到普通销售退款界面
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted. A successful result with data passes its "suspendListBean"
        // extra to the normal fragment together with the POS id.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String schedule = data.getStringExtra("suspendListBean");
            normalReturnFragment.loadSuspendedOrder(schedule, macCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
