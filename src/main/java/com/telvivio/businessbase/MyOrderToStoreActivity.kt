/*
 * Shows a two-tab screen whose tabs and ViewPager2 pages stay in step, each page being a
 * BaseAppointToShopFragment built with its own argument. onCreate finds the views, builds the
 * custom tabs, then wires the pager. Both the tab listener and the page callback go through
 * updateTabStyles, which restyles every tab and reports the selected one through trackOnTab.
 * onResume reports an enter event to Monitor with the intent's "key_refer_url" extra, and the
 * LTOrderToStoreView callbacks are left empty.
 */
package com.telvivio.businessbase

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.common3.TitleBarHelper
import com.google.android.material.tabs.TabLayout
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.daldenia.sdeer.mine.adapter.ViewPagerFragmentStateAdapter
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopFragment
import statusbar.StatusBarHelper
import router.RoutePath

@RoutePath(path = ["ordertomyshop"])
class MyOrderToStoreActivity : BSBaseActivity<LTOrderToStoreView, LTOrderToStorePresenter>(), LTOrderToStoreView {
    override fun onOrderFinished(orderID: Int) {
     
    }

    override fun showFinishSuccess(orderID: Int) {
    
    }

    override fun showEmployees(employees: List<SdeerOrderUser>) {
    }

    override fun setData(list: List<BookingOrder>?) {
    }

    /**
     * Index order must match the fragment order in initViewPager, since a tab's position is used
     * directly as the page index.
     */
    private val tabTitles = arrayOf("未服务", "已服务")
    private var tabLayout: TabLayout? = null
    private lateinit var mViewPager: ViewPager2

    override fun createPresenter(): LTOrderToStorePresenter {
        return LTOrderToStorePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_order_to_shop
    }

    /**
     * initView must run first: initTabs and initViewPager both read the views it assigns, and
     * mViewPager is lateinit and throws if read earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initTabs()
        initViewPager()
    }

    private fun initTabs() {
        tabTitles.forEachIndexed { index, title ->
            val tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_order_to_shop, null)
            val tvTitle = tabView.findViewById<TextView>(R.id.tab_title)
            tvTitle.text = title
            val tab = tabLayout?.newTab()
            tab?.customView = tabView
            tabLayout?.addTab(tab!!)
        }
        // TabLayout selects the first tab added to an empty layout before the listener below is
        // attached, so the first tab's selected style and tracking event are applied by hand here.
        val firstTab = tabLayout?.getTabAt(0)
        // 设置初始状态
        updateTabStyles(firstTab!!)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                mViewPager.setCurrentItem(tab?.position ?: 0)
                updateTabStyles(tab)
            }

            // Reselecting applies the same page and styles again, which also sends another
            // tracking event for that tab.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                mViewPager.setCurrentItem(tab?.position ?: 0)
                updateTabStyles(tab)
            }

            override fun onTabUnselected(thattab: TabLayout.Tab?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this, "com.telvivio.businessbase.MyOrderToStoreActivity",
            "com.telvivio.businessbase.MyOrderToStoreActivity", "onResume", false, arrayOf<Any>(), null,
            Void.TYPE, 0, null, null, "05", null, null, null, referUrl
        )
    }

    private fun initTitleBar() {
        StatusBarHelper.setStatusBarBackground(this, findViewById<TitleBarLayout>(R.id.tbl_title), R.drawable.bzui_titlebar_background,
            android.graphics.Color.TRANSPARENT, true
        )
        TitleBarHelper.setTitleBarDark(
            findViewById<TitleBarLayout>(R.id.tbl_title), this,
            "我的预约到店", null, true
        )
    }

    private fun initViewPager() {
        //注册切换回调监听
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swiping the pager restyles the tabs and moves the tab strip's indicator, so the tabs
            // follow the page as well as the page following the tabs.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyles(tabLayout?.getTabAt(position))
                //滚动tab
                tabLayout?.setScrollPosition(position, 0f, true)
            }
        })
        // With only two pages, a limit of 3 keeps both fragments alive while off screen.
        mViewPager.offscreenPageLimit = 3
        //创建要展示的页面
        val fragments = ArrayList<Fragment>()
        fragments.add(BaseAppointToShopFragment.createFragment(1))
        fragments.add(BaseAppointToShopFragment.createFragment(3))
        //创建适配器
        val adapter = ViewPagerFragmentStateAdapter(this, fragments)
        //绑定适配器
        mViewPager.adapter = adapter
    }

    // 埋点上传
    private fun trackOnTab(tab: String) {
        // Sends the formatted tab text both in the argument array and as a separate field,
        // together with the intent's refer url and a fixed event code.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorMethod(
            this, "com.telvivio.businessbase.MyOrderToStoreActivity",
            "com.telvivio.businessbase.MyOrderToStoreActivity", "trackOnTab", false, arrayOf<Any>(tab),
            arrayOf<Class<*>>(String::class.java), Void.TYPE, 0, null, 20307.toString(), "05", null, tab,
            null, referUrl
        )
    }

    private fun initView() {
        initTitleBar()
        tabLayout = findViewById(R.id.tab_layout)
        mViewPager = findViewById(R.id.viewpager)

    }

    /**
     * The selected tab gets bold text in the first color and a visible underline, and every other
     * tab gets regular text in the second color with its underline INVISIBLE, which keeps its
     * space so the tab layout does not shift.
     */
    private fun updateTabStyles(tab: TabLayout.Tab?) {
        // 确保tab不为空
        if (tab == null) return

        val tabCount = tabLayout?.tabCount ?: 0
        for (i in 0..tabCount) {
            val tabTitle = tabLayout?.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tab_title)
            val tabBottom = tabLayout?.getTabAt(i)?.customView?.findViewById<View>(R.id.tab_bottom)
            if (i == tab.position) {
                tabTitle?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tabTitle?.setTextColor(Color.parseColor("#584DFF"))
                tabBottom?.visibility = View.VISIBLE
                // 埋点上传
                val txt = getString(R.string.track_value).format("Tabname", tabTitle?.text?.toString() ?: "")
                trackOnTab(txt)
            } else {
                tabTitle?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tabTitle?.setTextColor(Color.parseColor("#6A6B76"))
                tabBottom?.visibility = View.INVISIBLE
            }
        }
    }
}
