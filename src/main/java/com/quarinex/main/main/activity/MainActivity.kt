/*
 * Runs the app's main screen: it builds the bottom tab bar, opens each tab's link in a web
 * fragment, and ties tab taps, back presses and login events to the presenter. Tabs come from the
 * presenter's cached list when it is non-empty; otherwise they come from the default navigation.
 * showBottomTabs then records which index holds the message tab, so that updateImTabBadge can put
 * its badge there. The belonging-store data is reloaded through the presenter on a timer, on each
 * tab tap and on each refreshBelongStore emission. onCreate starts the speech and print services
 * and a 30-minute timer, and onDestroy disposes that timer.
 */
package com.quarinex.main.main.activity

import account.SessionManager
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.SdkRegistry
import app.config7.DeepLinkHandler
import app.core2.ServiceHub
import events.EventCodes
import app.router.WebParams
import app.common3.PreferenceHelper
import app.util.ToastUtil
import com.quarinex.basic.view.tabbar.BottomBarItem
import com.quarinex.basic.view.tabbar.BottomBarLayout
import com.quarinex.basic.view.tabbar.BottomBarModel
import com.quarinex.common.event.LSAppExitEvent
import com.quarinex.common.h5.BaseH5Fragment
import com.quarinex.common.main.BSMainActivity
import com.quarinex.common.main.MainViewModel
import com.quarinex.component.eventbus.LoginEvent
import com.quarinex.component.eventbus.LogoutEvent
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel
import com.quarinex.component.function.kwim.KWIMMessageTabChangeEvent
import com.quarinex.main.R
import com.quarinex.main.main.dialog.MainPopScreenAdvertisementDialog
import com.quarinex.main.main.model.MainPopScreenTask
import com.quarinex.main.main.presenter.MainContract
import com.quarinex.main.main.presenter.MainPresenter
import com.quarinex.pushspeak.SpeakServiceUtils
import com.quarinex.router.Router
import com.daldenia.printer.utils.PrintManagerUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import router.RoutePath

@RoutePath(path = ["main"])
class MainActivity : BSMainActivity<MainContract.View, MainPresenter>(), MainContract.View, BottomBarLayout.OnTabSelectedListener, BottomBarLayout.OnTabInterceptListener {

    /**
     * Set by the first back press on tab 0. exitRunnable clears it 2000 ms later, so only a second
     * press inside that window exits.
     */
    private var exitPending = false
    private val handler = Handler()
    private val exitRunnable = Runnable { exitPending = false }
    /**
     * Kept so onDestroy can dispose the interval. Without this, the timer would keep calling the
     * presenter after the activity is gone.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * The first access is in observeRefreshBelongStore, which runs after super.onCreate, so the
     * provider is only used once the activity exists.
     */
    private val viewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    private fun observeRefreshBelongStore() {
        // The observer is bound to this activity's lifecycle. Every value pushed to
        // refreshBelongStoreLiveData triggers a fresh load.
        viewModel.refreshBelongStoreLiveData.observe(this, Observer {
            refreshData()
        })
    }

    @SuppressLint("CheckResult")
    private fun startPeriodicRefresh() {
        // With an initial delay of 0, the first load runs at once and then repeats every 30
        // minutes. Because of observeOn(io), refreshData runs on an IO thread, not the main
        // thread.
        refreshDisposable = Observable.interval(0, 30, TimeUnit.MINUTES)
                .observeOn(Schedulers.io())
                .subscribe {
                    refreshData()
                }
    }

    private fun refreshData() {
        // 默认请求归属门店信息
        (mPresenter as MainPresenter?)?.loadUserRoleDept()
    }

    /**
     * im底部消息角标显示
     *
     * @param isDot 是否显示为圆点
     * @param tab   未读消息数
     */
    private fun updateImTabBadge(isDot: Boolean, tab: Int) {
        // 只有IM消息tab 存在时，才显示 角标 其他情况下不显示
        val imPosition = PreferenceHelper.getIntOr("extra_tab_im_position", -1)
        // The position is -1 when no message tab was found, and in that case no badge is drawn.
        val bll = bottomBar
        if (bll != null && imPosition >= 0) {
            bll.showBadge(imPosition, tab, if (isDot) BottomBarItem.BadgeType.POINT else BottomBarItem.BadgeType.NUMBER)
        }
    }

    private fun applyTabLink(url: String) {
        (mPresenter as MainPresenter).showPopScreenForUrl(url)
    }

    /**
     * 将归属门店发布给 ViewModel
     */
    override fun showBelongingDept(belongStore: String?) {
        // postValue is used, so this may be called off the main thread. If several posts arrive
        // before the main thread runs, observers see only the last one.
        viewModel.belongStoreLiveData.postValue(belongStore)
    }

    fun updateBelongStore(belongStore: String?) {
        (mPresenter as MainPresenter).onPopTaskDismissed(belongStore)
    }

    override fun showBottomTabs(tabs: MutableList<out BottomBarModel>) {
        setTabs(tabs)
        if (tabs.isNotEmpty()) {
            // Only the first tab's link is sent to the presenter's pop-screen lookup here. Other
            // tabs get theirs when they are tapped in onTabSelected.
            applyTabLink(tabs[0].link)
        }
        // Reset to -1 before the scan, so a new tab list without a message tab clears a position
        // stored from an earlier list. If several links contain "immsgbox", the last index wins.
        PreferenceHelper.putInt4("extra_tab_im_position", -1)
        for ((i, model) in tabs.withIndex()) {
            // 记录 消息 Tab存放的位置，主要用于后续做 角标显示 对应控制
            if (!TextUtils.isEmpty(model.link)) {
                if (model.link.contains("immsgbox")) { // 说明底部有im
                    PreferenceHelper.putInt4("extra_tab_im_position", i)
                    // 头次加载时，默认底部Tab定位在 消息Tab
                    if (i == 0) {
                        // The message-tab event is sent at load time only when the message tab
                        // sits at index 0.
                        ServiceHub.register(KWIMMessageTabChangeEvent(true))
                    }
                }
            }
        }
    }

    override fun getBottomTabs(): List<BottomBarModel> {
        val tabs = (mPresenter as MainPresenter).cacheTabs
        // An empty or null cache falls through to getDefaultNav. cacheTab records which of the two
        // sources was used.
        if (tabs != null && tabs.size > 0) {
            cacheTab = true
            return tabs
        }
        return getDefaultNav()
    }

    override fun getDefaultNav(): List<BottomBarModel> {
        SessionManager.getInstance().lsLoginInfoModel?.run {
            // For online tab type, the presenter's navigation is returned and the built-in three
            // tabs are skipped.
            if (isOnlineTabType) {
                cacheTab = false
                return (mPresenter as MainPresenter).defaultSevenStarNav
            }
        }
        // The built-in list is home, messages, mine. The messages link is "immsgbox", so
        // showBottomTabs would record index 1 as the badge position.
        val tabs = ArrayList<BottomBarModel>()
        var model = BottomBarModel()
        model.link = "apphomepage"
        model.appTabCodes = "retailapp_shouye"
        model.normalDrawable = resources.getDrawable(R.drawable.icon_home_nor)
        model.selectedDrawable = resources.getDrawable(R.drawable.icon_home_on)
        tabs.add(model)

        model = BottomBarModel()
        model.link = "immsgbox"
        model.appTabCodes = "retailapp_xxzx"
        model.normalDrawable = resources.getDrawable(R.drawable.icon_msg_nor)
        model.selectedDrawable = resources.getDrawable(R.drawable.icon_msg_on)
        tabs.add(model)

        model = BottomBarModel()
        model.link = "minehomepage"
        model.appTabCodes = "retailapp-oldwd"
        model.normalDrawable = resources.getDrawable(R.drawable.icon_my_nor)
        model.selectedDrawable = resources.getDrawable(R.drawable.icon_my_on)
        tabs.add(model)

        cacheTab = false
        return tabs
    }

    /**
     * 展示首页弹屏
     */
    override fun showPopScreen(task: MainPopScreenTask) {
        // An existing dialog found under the shared tag is updated in place, so a second task does
        // not stack a second dialog.
        val fragment = supportFragmentManager.findFragmentByTag(popScreenTag)
        if (fragment is MainPopScreenAdvertisementDialog) {
            fragment.updateTask(task)
        } else {
            MainPopScreenAdvertisementDialog.newInstance(task).show(supportFragmentManager, popScreenTag)
        }
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(mContext)
    }

    override fun createFragment(link: String): Fragment {
        val params = WebParams()
        params.setUrl(link)
        val extras = params.toBundle()
        // Every tab fragment gets this flag in its arguments, together with the URL from
        // WebParams.
        extras.putBoolean("new_h5_window", true)
        return BaseH5Fragment.getInstance(extras)
    }

    override fun onTabsChanged(fragments: MutableList<Fragment>, itemList: MutableList<out BottomBarModel>) {
        // Fragments and models are paired by index, so any length mismatch skips all icon updates.
        if (fragments.size != itemList.size) {
            return
        }
        for ((i, fragment) in fragments.withIndex()) {
            val model = itemList[i]
            val clsName = fragment.javaClass.name
            // The two tools fragments get home icons. The screen, IM, mine and home fragments each
            // get their own icons, and any other class keeps its current defaults.
            if (!TextUtils.equals(clsName, "com.quarinex.tool.fragment.LSSMToolsFragment") && !TextUtils.equals(clsName, "com.quarinex.tool.fragment.ELSARIOToolsFragment")) {
                if (TextUtils.equals(clsName, "com.quarinex.screen.fragment.LSScreenFragment")) {
                    model.normalDefaultDrawable = resources.getDrawable(R.drawable.icon_board_nor)
                    model.selectedDefaultDrawable = resources.getDrawable(R.drawable.icon_board_on)
                } else if (TextUtils.equals(clsName, "com.quarinex.im.fragment.LSImFragmentNew")) {
                    model.normalDefaultDrawable = resources.getDrawable(R.drawable.icon_msg_nor)
                    model.selectedDefaultDrawable = resources.getDrawable(R.drawable.icon_msg_on)
                } else if (TextUtils.equals(clsName, "com.quarinex.mine.fragment.CMSMineFragment")) {
                    model.normalDefaultDrawable = resources.getDrawable(R.drawable.icon_my_nor)
                    model.selectedDefaultDrawable = resources.getDrawable(R.drawable.icon_my_on)
                } else if (TextUtils.equals(clsName, "com.quarinex.home.fragment.ELSARIOHomeFragment")) {
                    model.normalDefaultDrawable = resources.getDrawable(R.drawable.icon_shop_nor)
                    model.selectedDefaultDrawable = resources.getDrawable(R.drawable.icon_shop_on)
                }
            } else {
                model.normalDefaultDrawable = resources.getDrawable(R.drawable.icon_home_nor)
                model.selectedDefaultDrawable = resources.getDrawable(R.drawable.icon_home_on)
            }

            // This check runs after the chain above, so the university icons override whatever
            // that chain set.
            if (TextUtils.equals(clsName, "com.quarinex.flutter.fragment.FlutterUniversityFragment")) {
                model.normalDefaultDrawable = resources.getDrawable(R.drawable.icon_usv_nor)
                model.selectedDefaultDrawable = resources.getDrawable(R.drawable.icon_usv_on)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this)
        observeRefreshBelongStore()
        (mPresenter as MainPresenter).getConfig()

        // A weak reference is used, so the static holder does not keep a destroyed activity alive.
        // onDestroy clears it.
        sRef = WeakReference(this)
        SpeakServiceUtils.managerSpeakSerivice(mContext, true)
        // Speech is always started. Printing is started only when key_auto_print is true, with
        // false as the default.
        if (PreferenceHelper.getBooleanOr("key_auto_print", false)) {
            PrintManagerUtil.managerPrintService(mContext, true)
        }

        // 首次启动 处理Intent
        DeepLinkHandler.handleIncomingIntent(this, intent)
        // Because the interval fires immediately, the store is loaded right after creation as
        // well.
        startPeriodicRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshDisposable?.dispose()
        refreshDisposable = null
        ServiceHub.delete(this)
        sRef?.run {
            clear()
            sRef = null
        }
    }

    override fun onBackPressed() {
        // On any tab other than the first, back first steps through the H5 page history, then
        // returns to tab 0. Only tab 0 reaches the exit logic.
        if (currentItem != 0) {
            val fragment = currentFragment
            if (fragment is BaseH5Fragment) {
                fragment.let {
                    if (it.canGoBack()) {
                        it.goBack()
                        return
                    }
                }
            }
            selectTab(0)
            return
        }
        if (!exitPending) {
            exitPending = true
            ToastUtil.showToast(mContext, "再按一次退出")
            // For example, presses 1.5 s apart exit the app, while presses 2.5 s apart just show
            // the toast again.
            handler.postDelayed(exitRunnable, 2000)
        } else {
            SdkRegistry.getInstance().behaviorTrack.onTrack(BehaviorTrackModel("登出", "", ""))
            // The exit event carries this activity's hashCode before the default back handling
            // finishes it.
            ServiceHub.register(LSAppExitEvent(hashCode()))
            super.onBackPressed()
        }
    }

    override fun interceptTabSelect(itemView: BottomBarItem, pos: Int): Boolean {
        return false
    }

    override fun onTabSelected(itemView: BottomBarItem, pos: Int) {
        super<BottomBarLayout.OnTabSelectedListener>.onTabSelected(itemView, pos)
        // Guards against a position beyond the current tab list, which would otherwise throw on
        // the index below.
        if (bottomTabs.size <= pos) {
            return
        }
        val model = bottomTabs[pos]
        // 点击时，确定当前点击tab是否为 消息Tab
        ServiceHub.register(KWIMMessageTabChangeEvent(!TextUtils.isEmpty(model.link) && model.link.contains("immsgbox")))

        handleOriginLink(model.originLink)
        applyTabLink(model.link)
        // 刷新归属门店
        refreshData()
        SdkRegistry.getInstance().behaviorTrack.onTrack(BehaviorTrackModel("打开", model.appTabCodes, model.contentText))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // An "isHome" extra switches to tab 0 before the deep link is handled.
        if (intent.getBooleanExtra("isHome", false)) {
            selectTab(0)
        }

        DeepLinkHandler.handleIncomingIntent(this, intent)

        // Each new intent is checked for a login session, and the login route opens when there is
        // none.
        if (!SessionManager.getInstance().isLogin) {
            Router.getInstance().build("login").navigation(mContext)
        }
    }

    private fun handleOriginLink(originLink: String) {

    }

    /**
     * 登录后记录登录事件标记并重新拉取配置
     */
    fun onEventMainThread(event: LoginEvent) {
        // forceReset is true only when the event code equals LOGIN_CODE, and false for any other
        // login event.
        forceReset = event.code == EventCodes.LOGIN_CODE
        (mPresenter as MainPresenter).getConfig()
        SpeakServiceUtils.managerSpeakSerivice(mContext, true)
        // Unlike onCreate, this follows the preference both ways, so printing can also be switched
        // off here.
        PrintManagerUtil.managerPrintService(mContext, PreferenceHelper.getBooleanOr("key_auto_print", false))
    }

    fun onEventMainThread(event: LogoutEvent?) {
        // Logout stops both services, whatever the print preference is.
        SpeakServiceUtils.managerSpeakSerivice(mContext, false)
        PrintManagerUtil.managerPrintService(mContext, false)
    }

    companion object SRefHolder {

        /**
         * Used both to find an open pop-screen dialog and to show a new one, so the two must
         * match.
         */
        const val popScreenTag = "tag_pop_screen_adv"

        var sRef: WeakReference<MainActivity>? = null
    }
}
