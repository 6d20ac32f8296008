/*
 * Shows a tab strip of work-bench task categories with their counts, and under it one routed
 * content fragment for the chosen category. The activity-scoped WorkBenchViewModel pushes the
 * category list through taskCountLiveData. Each push rebuilds every tab, restores the earlier
 * choice by categoryId or position, restyles the tabs and swaps in a new child fragment tagged
 * "wb_0". A user tab change restyles the tabs, drops the old child, records the choice and posts
 * true to taskCountInterfaceRefresh. An event carrying "work_bench_tab_count_auto_minus" lowers
 * the highlighted tab's count and removes that tab when the count reaches zero.
 */
package com.quarinex.workbench.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core2.ServiceHub
import app.workbench.WorkbenchPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.router.Router
import com.quarinex.workbench.R
import com.quarinex.workbench.model.WorkBenchTabCountModel
import com.quarinex.workbench.viewmodel.WorkBenchViewModel
import workbench.TabFragmentRegistry

class WorkBenchTaskDetailFragment: BSBaseFragment<BSBaseView, BSBasePresenterImpl<BSBaseView>>() {
    /**
     * Maps a categoryId to the route path that showTabFragment builds.
     */
    private val routeMap = TabFragmentRegistry.tabFragmentNames()
    /**
     * Lazy, so the inflater is made from the attached activity on its first use in populateTabs
     * rather than at construction.
     */
    private val inflater = lazy { LayoutInflater.from(activity) }
    /**
     * Holds the last tab the user picked, together with selectedTabPosition; both outlive a tab
     * rebuild so populateTabs can restore the choice, and -1 means none yet.
     */
    private var selectedTabModel: WorkBenchTabCountModel? = null
    private var selectedTabPosition = -1
    private lateinit var viewModel : WorkBenchViewModel
    private lateinit var pagerAdapter : WorkbenchPagerAdapter

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> {
        return BSBasePresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.card_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this)
        // Scoped to the activity, so this fragment shares task counts and the refresh flag with
        // every other user of that ViewModel in the activity.
        viewModel = ViewModelProvider(activity!!)[WorkBenchViewModel::class.java]
        viewModel.taskCountLiveData.observe(this, object : Observer<List<WorkBenchTabCountModel>> {
            override fun onChanged(t: List<WorkBenchTabCountModel>) {
                populateTabs(t)
            }

        })
    }

    override fun onDestroy() {
        ServiceHub.delete(this)
        super.onDestroy()
    }

    /**
     * Only the highlighted tab is changed, meaning the title whose isSelected flag updateTabStyles
     * set, not TabLayout's own selection; its count must parse as an integer. Example: count "3"
     * becomes "2" with title "desc(2)", while count "1" becomes "0" and the tab is removed.
     */
    fun onEventMainThread(event: BaseDataEntity3<String?>) {
        if (TextUtils.equals(event.data, "work_bench_tab_count_auto_minus")) {
            var needDeletedPos = -1
            // The range is fixed from the tab count before any removal, so after a removal the
            // last index yields a null tab and is skipped.
            for (i in 0 until requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount) {
                val tab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
                val tvTitle = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                if (tvTitle != null && tvTitle.isSelected) {
                    val workBenchTabCountModel = tab?.tag as? WorkBenchTabCountModel
                    if (!TextUtils.isEmpty(workBenchTabCountModel?.count)) {
                        val curCount = (workBenchTabCountModel?.count ?: "0").toInt() - 1
                        workBenchTabCountModel?.count = "$curCount"
                        if (curCount > 0) {
                            tvTitle.text = "${workBenchTabCountModel?.waitDesc}($curCount)"
                        } else {
                            requireView().findViewById<TabLayout>(R.id.tab_layout).removeTabAt(i)
                            needDeletedPos = i
                        }
                    }
                }
            }
            // After a removal, the tab that slid into the freed slot is chosen, or the first tab
            // if the removed one was last. With 3 tabs and index 1 removed, 1 < 2 so index 1 is
            // selected; with index 2 removed, 2 < 2 fails and index 0 is selected. A removal at
            // index 0 leaves the selection as it is.
            if (needDeletedPos > 0) {
                var newSelectPos = 0
                if (needDeletedPos < requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount) {
                    newSelectPos = needDeletedPos
                }
                requireView().findViewById<TabLayout>(R.id.tab_layout).selectTab(requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(newSelectPos))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = WorkbenchPagerAdapter(activity, childFragmentManager, System.currentTimeMillis())
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Runs for user clicks and for the selectTab call in onEventMainThread, but not for
            // tabs added in populateTabs.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyles(tab)
                // 切换到不同的tab时销毁旧的列表并开启新的Fragment页面
                removeContentFragment()
                selectedTabModel = tab?.tag as? WorkBenchTabCountModel
                selectedTabPosition = requireView().findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition
                // Only asks for new counts; the next child fragment is added solely by
                // populateTabs once taskCountLiveData emits.
                viewModel.taskCountInterfaceRefresh.postValue(true)
            }
        })
    }

    /**
     * Rebuilds from scratch on each emission; a null or empty list shows the ll_empty_tab
     * placeholder and leaves no child fragment.
     */
    private fun populateTabs(it: List<WorkBenchTabCountModel>?) {
        requireView().findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
        removeContentFragment()
        if (it?.isNotEmpty() != true) {
            requireView().findViewById<LinearLayout>(R.id.ll_empty_tab).visibility = View.VISIBLE
            return
        }
        requireView().findViewById<LinearLayout>(R.id.ll_empty_tab).visibility = View.GONE
        var selectedPos = -1
        it.forEachIndexed { index, model ->
            val tab = requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().apply {
                tag = model
                val view = getInflater().
                inflate(R.layout.work_bench_tab_view, requireView().findViewById<TabLayout>(R.id.tab_layout), false)
                val title = view.findViewById<TextView>(R.id.tv_tab_title)
                title.text = "${model.waitDesc}(${model.count})"
                customView = view
            }
            // Passing false keeps the tab unselected, so onTabSelected does not fire and no
            // refresh is posted during the rebuild.
            requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(tab, false)
            // 在更新数据之前由于tab切换而记录下选中的tab
            if (!TextUtils.isEmpty(selectedTabModel?.categoryId)) {
                if (TextUtils.equals(model.categoryId, selectedTabModel?.categoryId)) {
                    selectedPos = index
                }
            }
        }
        // Fallback when the remembered categoryId is gone: the old position is reused if still in
        // range, else the first tab. Example: remembered position 2 with 3 new tabs selects index
        // 2, but with 2 new tabs selects 0; with no remembered categoryId it is always 0.
        if (selectedPos == -1) {
            if (!TextUtils.isEmpty(selectedTabModel?.categoryId) && selectedTabPosition < it.size) {
                selectedPos = selectedTabPosition
            } else {
                selectedPos = 0
            }
        }
        // Only styles the tab and never calls selectTab, so the listener stays silent after the
        // rebuild.
        updateTabStyles(requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(selectedPos))
        val categoryId = it[selectedPos].categoryId
        showTabFragment(categoryId?:"")
    }

    /**
     * Matches by categoryId rather than by tab identity, so a tab with an empty categoryId leaves
     * every tab unhighlighted, and tabs sharing one id are all highlighted.
     */
    private fun updateTabStyles(tab: TabLayout.Tab?) {
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount) {
            val tabView = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
            val titleView = tabView?.customView?.findViewById<TextView>(R.id.tv_tab_title)
            val lineView = tabView?.customView?.findViewById<View>(R.id.tab_line)
            if (!TextUtils.isEmpty((tab?.tag as? WorkBenchTabCountModel)?.categoryId) && TextUtils.equals(
                    (tab?.tag as? WorkBenchTabCountModel)?.categoryId,
                    (tabView?.tag as? WorkBenchTabCountModel)?.categoryId
            )
            ) {
                titleView?.typeface = Typeface.DEFAULT_BOLD
                titleView?.isSelected = true
                lineView?.isSelected = true
            } else {
                titleView?.typeface = Typeface.DEFAULT
                titleView?.isSelected = false
                lineView?.isSelected = false
            }
        }
    }

    /**
     * At most one content fragment is held in childFragmentManager under "wb_0";
     * commitAllowingStateLoss lets the removal run even after state has been saved.
     */
    private fun removeContentFragment() {
        val contentFragment = childFragmentManager.findFragmentByTag("wb_0")
        if (contentFragment != null) {
            childFragmentManager.beginTransaction().remove(contentFragment).commitAllowingStateLoss()
        }
    }

    /**
     * 通过路由跳转新的Fragment
     */
    private fun showTabFragment(realCategoryId: String) {
        // The route comes from routeMap by categoryId. The "wb_recycler_view_tag" extra hands
        // "wb_0" to the target, which WriteOffOrderFragment stores as its list's view tag. Nothing
        // is added if navigation returns null or a non-Fragment.
        Router.getInstance()
                .build(routeMap[realCategoryId])
                    .withString("wb_recycler_view_tag",  "wb_0")
                .navigation(context)?.takeIf {it is Fragment}?.let {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_tab_container, it as Fragment, "wb_0")
                .commitAllowingStateLoss()
        }
    }

    private fun getInflater(): LayoutInflater {
        return inflater.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
