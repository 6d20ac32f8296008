/*
 * Abstract base screen for the return flow. It hosts one PosVSReturnCommonFragment under
 * fragmentTag and sends toolbar, title-bar and scanner input to that fragment. onCreate calls
 * initView first, which builds the header, title bar and toolbar, creates the scanner and adds the
 * fragment from createFragment. Only then does it check the cashier code and shop settings before
 * asking the presenter for the shop list. Presenter callbacks fill the shared fields macCode,
 * companyCode and memberLoginInfo, which menu navigation and refreshMemberInfo read later.
 * Subclasses supply the fragment, the function-menu items and the settlement step.
 */
package com.quarinex.pos.activity.voms

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import account.SessionManager

import app.settings.BarcodeScanner
import app.settings.PrintUtils
import app.settings.ThrottledClickListener

import app.common3.PreferenceHelper
import app.common3.TitleBarHelper

import app.core2.ServiceHub

import app.dialogcallback.TextInputCallback

import action.IconActionItem

import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.common.function.model.LSLoginInfoModel
import com.quarinex.component.view.font.TypeFaceTextView
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.dialog.PosInputDialog
import com.quarinex.pos.dialog.PosSelectMenuDialog
import com.quarinex.pos.event.PosSettingEvent
import com.quarinex.pos.fragment.PosVSReturnCommonFragment
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PosSettingModel
import com.quarinex.pos.model.RegisterDeviceModel
import com.quarinex.pos.presenter.PosReturnCommonPresenter
import com.quarinex.pos.presenter.PosReturnCommonView
import com.quarinex.pos.view.ToolBarView
import com.quarinex.router.Router

import statusbar.StatusBarHelper

import ui.scroll.DensityUtils

/**
 * P is bounded by PosReturnCommonPresenter<V>, which is why the later casts of presenter to that
 * type can succeed.
 */
abstract class PosReturnCommonActivity<V : PosReturnCommonView, P : PosReturnCommonPresenter<V>> :
    BSBaseActivity<V, P>(), PosReturnCommonView, BarcodeScanner.ScanCallback {
    /**
     * Filled only by onRegisterDevice; the pending-order menu sends it as "posid".
     */
    var macCode: String? = null
    var companyCode: String? = null
    /**
     * Set by onMemberUidUpdated; while it is null, refreshMemberInfo shows empty level, points and
     * name.
     */
    var memberLoginInfo: MemberLoginInfo? = null

    /**
     * Assigned in initView as 900000000 plus a random int in [0, 16384), so it ranges from
     * "900000000" to "900016383"; for example, a random value of 0.5 gives 8192, so the result is
     * "900008192".
     */
    @JvmField
    var requestNo: String? = null
    /**
     * Created in initView, so initView must run before any key event reaches onKeyUp.
     */
    lateinit var scanGun: BarcodeScanner

    /**
     * 获取Fragment Tag
     */
    val fragmentTag: String = "pos_return_common_fragment"


    /**
     * 显示门店名称
     */
    private fun showShopName() {
        // Returns without touching the label when no setting model is stored; the code and name
        // are joined with no separator, so "S01" and "Main" show as "S01Main".
        val posSettingModel = PrintUtils.getPosSettingModel() ?: return
        var shopCode = posSettingModel.deptCode
        val posSettingModel2 = PrintUtils.getPosSettingModel() ?: return
        val shopName = shopCode + posSettingModel2.deptName
        val tvShopName = findViewById<TypeFaceTextView>(R.id.tv_shop_name)
        tvShopName.text = shopName
    }

    /**
     * Binds the five toolbar slots; each click looks up the fragment at that moment instead of
     * holding a reference to it.
     */
    private fun bindToolBarListeners() {
        findViewById<ToolBarView>(R.id.v_toolbar).setOneClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val fragment =
                    supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnCommonFragment<*, *, *>
                // Only pending-order and ticket-reprint do work; the other menu callbacks are
                // no-ops, and the subclass's items are passed as varargs.
                val dialog = PosSelectMenuDialog(object : PosSelectMenuDialog.MenuListener {
                    override fun onOrder() = Unit
                    override fun onPendingOrder() {
                        val bundle = Bundle()
                        // macCode and companyCode stay null until onRegisterDevice has run.
                        bundle.putString("posid", macCode)
                        bundle.putString("companyid", companyCode)
                        bundle.putString("saleTag", "1")
                        bundle.putString("dealType", "1")
                        bundle.putString("order_type", "posvirtualservicereturn")
                        Router.getInstance().build("violationorder").with(bundle).navigation(mContext)
                    }

                    override fun onTicketPrint() {
                        // Pre-fills the last bill number stored under "vs_return_last_billno", or
                        // an empty string if nothing is stored, and restricts input to numbers.
                        PosInputDialog.newWithContentAndType("重打小票",
                            "请输入订单号",
                            PreferenceHelper.getStringOr("vs_return_last_billno", ""),
                            "number",
                            object : TextInputCallback {
                                override fun onTextConfirmed(content: String) {
                                    // When presenter is null, the ?. call skips printing without
                                    // any message.
                                    val presenter = presenter as PosReturnCommonPresenter<V>?
                                    presenter?.printBill(content)
                                }

                                override fun onCancel() = Unit
                            }).show(supportFragmentManager, "")
                    }

                    override fun onMemberRelogin() = Unit
                    override fun onHoldOrder() = Unit
                }, *getOneTabItems())
                dialog.show(supportFragmentManager, null)
            }
        })
        findViewById<ToolBarView>(R.id.v_toolbar).setTwoClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val fragment =
                    supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnCommonFragment<*, *, *>
                // The second slot delegates the salesperson dialog entirely to the fragment.
                fragment.isShowSaleManDialog()
            }
        })
        findViewById<ToolBarView>(R.id.v_toolbar).setThreeClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val fragment =
                    supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnCommonFragment<*, *, *>
                fragment.isShowGiftDialog()
            }
        })
        findViewById<ToolBarView>(R.id.v_toolbar).setFourCarClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val fragment =
                    supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnCommonFragment<*, *, *>
                // The third argument, false, makes the confirm dialog non-cancelable; on confirm,
                // ClearDataCallback reloads the fragment's data.
                val callback = ClearDataCallback(fragment)
                showErrorDialog(
                    BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                        "确认取消交易",
                        "取消交易将清空所有数据",
                        false,
                        callback
                    )
                )
            }
        })
        // The settlement slot is the only one bound with ThrottledClickListener, and it requires
        // fragment.isDataIn before goToSettlement runs.
        findViewById<ToolBarView>(R.id.v_toolbar).setFiveClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                val fragment =
                    supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnCommonFragment<*, *, *>
                if (!fragment.isDataIn) {
                    showToast("购物车暂无数据")
                    return
                }
                goToSettlement()
            }
        })
    }

    /**
     * 去结算
     */
    abstract fun goToSettlement()

    /**
     * Init the toolbar menu items
     */
    private fun initToolBarItems() {
        // Labels are set in slot order one to five, matching the listeners bound in
        // bindToolBarListeners.
        findViewById<ToolBarView>(R.id.v_toolbar).setToolItem(
            R.drawable.pos_icon_gn,
            findViewById<ToolBarView>(R.id.v_toolbar).tvOne,
            R.color.text_color_999999,
            "功能"
        )
        findViewById<ToolBarView>(R.id.v_toolbar).setToolItem(
            R.drawable.pos_icon_yyy,
            findViewById<ToolBarView>(R.id.v_toolbar).tvTwo,
            R.color.text_color_999999,
            "营业员"
        )
        findViewById<ToolBarView>(R.id.v_toolbar).setToolItem(
            R.drawable.pos_icon_zpff,
            findViewById<ToolBarView>(R.id.v_toolbar).tvThree,
            R.color.text_color_999999,
            "赠品发放"
        )
        findViewById<ToolBarView>(R.id.v_toolbar).setToolItem(
            R.drawable.pos_icon_zpff,
            findViewById<ToolBarView>(R.id.v_toolbar).tvFour,
            R.color.text_color_999999,
            "取消交易"
        )
        findViewById<ToolBarView>(R.id.v_toolbar).setToolItem(
            R.drawable.pos_icon_zpff,
            findViewById<ToolBarView>(R.id.v_toolbar).tvFive,
            R.color.text_color_999999,
            "结算"
        )
    }

    /**
     * 获取一级菜单Tab的一些列菜单选项
     */
    abstract fun getOneTabItems(): Array<PosSelectMenuDialog.MenuItem>

    /**
     * 初始化标题栏
     *
     */
    private fun initTitleBar() {
        StatusBarHelper.setStatusBar(
            this, findViewById<TitleBarLayout>(R.id.tbl_title), R.drawable.bzui_titlebar_background, 0xff, true
        )
        TitleBarHelper.setTitleBarNoColor(
            findViewById<TitleBarLayout>(R.id.tbl_title),
            this,
            "退货",
            object : IconActionItem(R.drawable.ls_sz) {
                // The settings icon is 50dp wide, converted to pixels, and fills the title bar's
                // height.
                override fun getLayoutParams(): ViewGroup.LayoutParams {
                    return ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50f), ViewGroup.LayoutParams.MATCH_PARENT)
                }

                override fun performAction(view: View) {
                    val fragment =
                        supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnCommonFragment<*, *, *>
                    // Settings open only when the fragment holds no return data; otherwise a toast
                    // is shown instead.
                    if (fragment.isDataIn) {
                        showToast("界面存在退货数据不能选择设置")
                    }else{
                        Router.getInstance().build("possetting").navigation(mContext)
                    }

                }
            },
            true
        )
    }

    /**
     * 记录营业员信息 姓名和工号
     */
    private fun saveSalesInfo(salesName: String, salesId: String) {
        // Read-modify-write of the stored setting model in which only salesName and salesId
        // change.
        val posSettingModel: PosSettingModel = PrintUtils.getPosSettingModel()
        posSettingModel.salesName = salesName
        posSettingModel.salesId = salesId
        PrintUtils.setPosSettingModel(posSettingModel)
    }

    /**
     * 注册POS返回结果
     */
    override fun onRegisterDevice(model: RegisterDeviceModel) {
        // Stores both codes for later use by the pending-order navigation.
        macCode = model.macCode
        companyCode = model.companyCode
    }

    /**
     * 刷新会员信息
     */
    fun refreshMemberInfo() {
        showShopName()
        val tvLevel = findViewById<TypeFaceTextView>(R.id.tv_level)
        // Each missing member field falls back to an empty string via ?: "".
        tvLevel.text = memberLoginInfo?.tier_level ?: ""
        val tvPtBalance = findViewById<TypeFaceTextView>(R.id.tv_member_score)
        tvPtBalance.text = memberLoginInfo?.pt_balance ?: ""
        val tvMemberName = findViewById<TypeFaceTextView>(R.id.tv_member_name)
        // The name picks real_name first, then nick_name, then an empty string; real_name "" with
        // nick_name "Amy" shows "Amy".
        val showName = if (!TextUtils.isEmpty(memberLoginInfo?.real_name)) {
            memberLoginInfo?.real_name
        } else if (!TextUtils.isEmpty(memberLoginInfo?.nick_name)) {
            memberLoginInfo?.nick_name
        } else {
            ""
        }
        tvMemberName.text = showName
        val tvUserName = findViewById<TypeFaceTextView>(R.id.userName)
        val instance: SessionManager = SessionManager.getInstance()
        val model: LSLoginInfoModel = instance.getLsLoginInfoModel()
        tvUserName.text = "收银员:" + model.getName()
        val tvSaleName = findViewById<TypeFaceTextView>(R.id.tv_sale_name)
        // The salesperson comes from preference "sale_man_1"; if it is null, only the prefix is
        // shown.
        val saleman = PreferenceHelper.getString("sale_man_1")
        tvSaleName.text = "营业员:" + (saleman ?: "")
    }

    /**
     * 获取顾客信息
     */
    override fun onMemberUidUpdated(model: MemberLoginInfo) {
        // The model is stored before the refresh, because refreshMemberInfo reads the field.
        memberLoginInfo = model
        refreshMemberInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_return_common_activity
    }

    /**
     * 创建显示的Fragment
     */
    abstract fun createFragment(): PosVSReturnCommonFragment<*, *, *>

    /**
     * Initialize the view
     */
    open fun initView() {
        // Each call to initView creates a new requestNo.
        requestNo = (900000000 + (Math.random() * 16384).toInt()).toString()
        refreshMemberInfo()
        initTitleBar()
        initToolBarItems()
        bindToolBarListeners()
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this)
        scanGun = BarcodeScanner(this)
        // The fragment is added after the listeners are bound, which works because they only look
        // it up on click; commitAllowingStateLoss lets the commit go through even after state has
        // been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment, createFragment(), fragmentTag)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs before the login checks, so the fragment is added even when the checks
        // below finish the activity.
        initView()
        val instance: SessionManager = SessionManager.getInstance()
        val model: LSLoginInfoModel = instance.getLsLoginInfoModel()
        // An empty cashier code finishes the activity, so the shop list is never requested.
        if (TextUtils.isEmpty(model.getCode())) {
            showToast("收银员工号为空请重新登陆")
            finish()
            return
        }
        val posSettingModel: PosSettingModel? = PrintUtils.getPosSettingModel()
        // A null model counts as empty here; in that case, settings are opened and getShopList is
        // skipped.
        if (TextUtils.isEmpty(posSettingModel?.deptCode)) {
            Router.getInstance().build("possetting").navigation(mContext)
            return
        }
        val presenter = presenter as PosReturnCommonPresenter<V>?
        presenter?.getShopList()
    }

    override fun getSystemParamResult() {}

    override fun onDestroy() {
        // Removes this activity from ServiceHub before the base class tears down.
        ServiceHub.delete(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The refer URL may be null and is passed as the last argument of the monitor call.
        val refUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this,
            "com.quarinex.pos.activity.voms.PosReturnCommonActivity",
            "com.quarinex.pos.activity.voms.PosReturnCommonActivity",
            "onResume",
            false,
            arrayOf<Any>(),
            null,
            Void.TYPE,
            0,
            null,
            null,
            "",
            null,
            null,
            null,
            refUrl
        )
    }

    /**
     * 收到event触发的动作
     */
    fun onEventMainThread(event: PosSettingEvent?) {
        if (event == null || !event.haveSetting) {
            // Returns at once, so the settings checks below do not run.
            finishActivity()
            return
        }
        // If settings were saved but no model can be read, a toast is shown and the settings
        // screen opens again.
        if (PrintUtils.getPosSettingModel() == null) {
            showToast("参数设置失败")
            Router.getInstance().build("possetting").navigation(mContext)
            return
        }
        if (PrintUtils.getPosSettingModel() != null) {
            // Refreshes the shop label, then registers the device; the result comes back through
            // onRegisterDevice.
            showShopName()
            val presenter = presenter as PosReturnCommonPresenter<V>?
            presenter?.registerDevice()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Each key-up goes to the scanner first, and default handling still runs and decides the
        // return value.
        scanGun.onKeyEvent(keyCode, event)
        return super.onKeyUp(keyCode, event)
    }

    /**
     * A no-op hook that subclasses can override to react to scan events.
     */
    open fun onEventMainThread(event: LSScanToH5Event?) = Unit
}
