/*
 * Shows salable virtual service packages split into type tabs, and each row has add and subtract
 * buttons. The presenter hands over a map keyed by package type; showSaleableList caches it and
 * shows the "0" group first. Tab clicks and clearing the search box load another cached group
 * through selectTab. Every count change goes through selectChange, which updates the shared
 * selection set, recomputes that type's tab badge and sends the set to the hosting
 * PosVSSaleAllActivity. Rows change each model's buyCount in place, so counts stay with the same
 * objects when the user switches tabs.
 */
package com.quarinex.pos.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.pos.R
import com.quarinex.pos.activity.voms.PosVSSaleAllActivity
import com.quarinex.pos.model.VirtualServiceSalableListModel
import com.quarinex.pos.presenter.PosVSAllSalePresenter
import com.quarinex.pos.presenter.PosVSAllSaleView
import com.quarinex.router.Router
import statusbar.StatusBarHelper
import app.settings.PrintUtils
import app.util.NumberFormatUtils
import app.common3.TitleBarHelper
import api.PosServerUrl
import kotlinx.android.synthetic.main.fragment_vs_sale_all.*
import kotlinx.coroutines.launch

class PosVSSaleAllFragment : BaseRecyclerRefreshFragment<PosVSAllSaleView, PosVSAllSalePresenter, VirtualServiceSalableListModel>(),
    PosVSAllSaleView {
    // 缓存接口返回的分组数据
    private var typeGroups: Map<String, List<VirtualServiceSalableListModel>>? = null

    /**
     * Uses the same pkgType keys as typeGroups. The tab listener reads from it only while
     * isSearching is true and the search box holds text.
     */
    private val searchGroups = mutableMapOf<String, List<VirtualServiceSalableListModel>>()

    /**
     * doSearch sets this to true. It goes back to false only when the box is emptied while
     * typeGroups holds data, so editing the text after a search keeps search mode on.
     */
    private var isSearching: Boolean = false
    /**
     * Read from the "is_member" argument in onCreate and passed to both the presenter and the
     * adapter, where it decides which price each row shows.
     */
    private var isMember: Boolean = false

    /* ====================== 选中列表 ====================== */
    var selectedPackageList: MutableSet<VirtualServiceSalableListModel> = mutableSetOf()

    /**
     * A set ignores repeat adds, so pressing add again on a model already in the set only changes
     * its buyCount. For example, taking a row from 1 to 0 removes it, and the badge for its type
     * then drops. This needs the fragment to be hosted by PosVSSaleAllActivity, because of the
     * cast.
     */
    val selectChange: (VirtualServiceSalableListModel) -> Unit = { model ->
        if (model.buyCount <= 0) {
            selectedPackageList.remove(model)
        } else {
            selectedPackageList.add(model)
        }
        refreshTypeCounts(model)
        (activity as PosVSSaleAllActivity).updateSummary(selectedPackageList)
    }

    /**
     * Returns a new list each time, so callers can change it without touching selectedPackageList.
     * Items come out in the set's iteration order.
     */
    val selectedPackages: List<VirtualServiceSalableListModel> get() {
        val list = mutableListOf<VirtualServiceSalableListModel>()
        list.addAll(selectedPackageList)
        return list
    }

    /**
     * super runs first so the synthetic views exist before the title bar and tabs are set up.
     * Refresh and load-more are turned off here, so the list changes only when the presenter
     * delivers a group.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.setStatusBarStyle(
            this.activity, tbl_title, R.drawable.bzui_titlebar_background, 255, true
        )
        TitleBarHelper.setTitleBarNoColor(
            tbl_title, this.activity, "全部套餐", null, true
        )

        setEnableRefresh(false)
        setEnableLoadMore(false)

        initTabs()
        initSearch()
    }

    override fun createPresenter(): PosVSAllSalePresenter {
        // Reads isMember, which onCreate sets before super.onCreate calls this.
        return PosVSAllSalePresenter(isMember)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isMember = arguments?.getBoolean("is_member") ?: false
        super.onCreate(savedInstanceState)
    }

    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        // Each holder receives the fragment's selectChange, so every count change made in a row
        // reaches the shared selection set.
        return AllAdapter(isMember, selectChange)
    }

    override fun getLayoutId() = R.layout.fragment_vs_sale_all

    /* ====================== 顶部 Tab ====================== */
    // 映射 Tab 的 id 到 pkgType 字符串。
    private fun tabTypeOf(tvId: Int): String = when (tvId) {
        // Any id not listed maps to an empty string, and the click listener treats that as a click
        // on no tab.
        R.id.tv_type_0 -> "0"
        R.id.tv_type_1 -> "1"
        R.id.tv_type_2 -> "2"
        R.id.tv_type_4 -> "4"
        R.id.tv_type_9 -> "9"
        else -> ""
    }

    /**
     * Tab "0" starts selected and bold to match showSaleableList, which first delivers group "0".
     */
    private fun initTabs() {
        tv_type_0.isSelected = true
        tv_type_0.typeface = Typeface.DEFAULT_BOLD
        tv_type_0.setOnClickListener(tabClickListener)
        tv_type_1.setOnClickListener(tabClickListener)
        tv_type_2.setOnClickListener(tabClickListener)
        tv_type_4.setOnClickListener(tabClickListener)
        tv_type_9.setOnClickListener(tabClickListener)
    }

    /**
     * A null view falls back to id 0, which maps to an empty string and is ignored. For example,
     * tapping tv_type_4 while "abc" is searched shows searchGroups["4"]. If that group is missing,
     * deliverResult receives null.
     */
    private val tabClickListener = View.OnClickListener { v ->
        val pkgType = tabTypeOf(v?.id ?: 0)
        if (!TextUtils.isEmpty(pkgType)) {
            // 根据搜索状态选择数据源
            val currentQueryText = search_edit.text.toString()

            val dataToUse = if (!TextUtils.isEmpty(currentQueryText) && isSearching) {
                // 如果处于搜索模式，使用搜索结果
                searchGroups[pkgType]
            } else {
                // 否则，使用完整加载的列表
                typeGroups?.get(pkgType)
            }
            selectTab(v, dataToUse)
        }
    }

    /* ====================== 搜索 ====================== */
    private fun initSearch() {
        search.setOnClickListener { doSearch() }

        // Acts only on an Enter key event that arrives with IME_ACTION_UNSPECIFIED. Returning true
        // consumes the event so the IME does not handle it again.
        search_edit.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                doSearch(); true
            } else false
        }

        // 监听搜索框清空事件，恢复到初始全量数据
        search_edit.addTextChangedListener(object : TextWatcher {
            // Runs after every edit but only acts when the box is empty and groups are cached. It
            // picks the first key in the map's iteration order, which need not be "0". If
            // findTabView does not know that type, nothing is reselected.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(search_edit.text.toString()) && typeGroups?.isNotEmpty() == true) {
                    // 当搜索框被清空时，回退到第一个分组的列表
                    isSearching = false
                    // 找到第一个分组对应的Tab并选中，以刷新数据和UI
                    val defaultType = typeGroups?.keys?.first()
                    defaultType?.let { type ->
                        findTabView(type)?.let {
                            selectTab(it, typeGroups?.get(type))
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * If typeGroups is still null, the isEmpty()==true check is false, so the search goes on
     * before any data has arrived.
     */
    private fun doSearch() {
        val keyword = search_edit.text.toString()
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入套餐编码/名称"); return
        }

        if (typeGroups?.isEmpty() == true) {
            showToast("没有可用套餐")
            return
        }

        isSearching = true // 进入搜索模式

        showLoadingProgress()
        loadPackages(keyword)
    }

    private fun loadPackages(keyword: String) {
        lifecycleScope.launch {
        }
    }

    /* ====================== 方法 ====================== */
    override fun showSaleableList(saleableList: Map<String, List<VirtualServiceSalableListModel>>?) {
        // The previous cache is replaced entirely. deliverResult gets null if the map has no "0"
        // key.
        typeGroups = saleableList // 缓存完整的分组数据

        // 默认显示 type=0 的数据
        presenter?.deliverResult(typeGroups?.get("0"))
    }

    /**
     * The tab is highlighted first, and then the presenter swaps the list shown in the adapter.
     */
    private fun selectTab(v: View, list: List<VirtualServiceSalableListModel>?) {
        highlightTab(v)
        // 更新列表数据
        presenter?.deliverResult(list)
    }

    /**
     * Adds up buyCount over the selected models of this type only. For example, two type "2"
     * selections with counts 1 and 3 show a badge of "4". A zero total hides the badge, and types
     * outside 0, 1, 2, 4 and 9 update nothing.
     */
    private fun refreshTypeCounts(model: VirtualServiceSalableListModel) {
        val totalCount = selectedPackageList.filter { it.pkgType == model.pkgType }.sumBy { it.buyCount }
        when (model.pkgType) {
            "0" -> {
                cv_type_0_count.isVisible = totalCount > 0
                tv_type_0_count.text = "${totalCount}"
            }
            "1" -> {
                cv_type_1_count.isVisible = totalCount > 0
                tv_type_1_count.text = "${totalCount}"
            }
            "2" -> {
                cv_type_2_count.isVisible = totalCount > 0
                tv_type_2_count.text = "${totalCount}"
            }
            "4" -> {
                cv_type_4_count.isVisible = totalCount > 0
                tv_type_4_count.text = "${totalCount}"
            }
            "9" -> {
                cv_type_9_count.isVisible = totalCount > 0
                tv_type_9_count.text = "${totalCount}"
            }
        }
    }

    /**
     * Only TextView children of ll_tab are checked, and they are compared by reference, so exactly
     * the clicked view ends up selected and bold.
     */
    private fun highlightTab(v: View) {
        for (i in 0 until ll_tab.childCount) {
            (ll_tab.getChildAt(i) as? TextView)?.let {
                it.isSelected = v == it
                it.typeface = if (v == it) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    /**
     * Each model's buyCount is reset before the set is cleared, so that notifyDataSetChanged
     * rebinds the rows at zero. The activity then receives the empty set.
     */
    fun clearSelection() {
        selectedPackageList.forEach { it.buyCount = 0 }
        selectedPackageList.clear()
        recyclerAdapter.notifyDataSetChanged()
        (activity as PosVSSaleAllActivity).updateSummary(selectedPackageList)

        // 移除所有 Tab 上的数字显示
        for (i in 0 until ll_tab.childCount) {
            // Only CardView children that sit directly under ll_tab are hidden, and their first
            // child's text is reset to "0".
            val cv = ll_tab.getChildAt(i)
            if (cv is CardView) {
                cv.isVisible = false
                // 清除数字
                (cv.getChildAt(0) as? TextView)?.text = "0"
            }
        }
    }

    // 刷新列表中与该套餐相同的条目
    fun notifyPackageChanged(model: VirtualServiceSalableListModel) {
        (recyclerAdapter as AllAdapter).dataList.forEachIndexed { index, item ->
            if (item == model) {
                // Items are matched by equality, so every index holding an equal item is rebound.
                // The cast above requires the adapter to be an AllAdapter.
                recyclerAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Does the reverse of tabTypeOf for the five known types. Any other type returns null, so
     * callers skip reselecting.
     */
    private fun findTabView(type: String): View? = when (type) {
        "0" -> tv_type_0
        "1" -> tv_type_1
        "2" -> tv_type_2
        "9" -> tv_type_9
        "4" -> tv_type_4
        else -> null
    }

    /* ====================== 内部 Adapter & Holder ====================== */
    class Holder(itemView: View, var listener: (VirtualServiceSalableListModel) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        private val ivSubtract: ImageButton = itemView.findViewById(R.id.iv_subtract)
        private val ivAdd: ImageButton = itemView.findViewById(R.id.iv_add)
        private val tvCount: TextView = itemView.findViewById(R.id.tv_count)
        private val cover: View = itemView.findViewById(R.id.cover)

        /**
         * Listeners are set again on every bind, so after recycling they refer to the current
         * model. The subtract button and the count show only while buyCount is above zero.
         */
        fun bind(model: VirtualServiceSalableListModel, isMember: Boolean) {
            tvTitle.text = model.stkName
            val price = model.getFinalPrice(isMember)
            // getFinalPrice picks the member or regular price, and the result is cut to a Long
            // before NumberFormatUtils formats it as money.
            tvPrice.text = NumberFormatUtils.formatLongMoney(price.toLong())
            tvCount.text = model.buyCount.toString()
            ivSubtract.isVisible = model.buyCount > 0
            tvCount.isVisible = model.buyCount > 0

            ivSubtract.setOnClickListener {
                // Subtract is visible only when buyCount is above zero, so this step normally
                // stops at 0. The view updates before the listener runs.
                model.buyCount--
                tvCount.text = model.buyCount.toString()
                ivSubtract.isVisible = model.buyCount > 0
                tvCount.isVisible = model.buyCount > 0
                listener.invoke(model)
            }
            ivAdd.setOnClickListener {
                // There is no upper limit here. Subtract and the count become visible at once
                // because the new value is at least 1.
                model.buyCount++
                tvCount.text = model.buyCount.toString()
                ivSubtract.isVisible = true
                tvCount.isVisible = true
                listener.invoke(model)
            }
            cover.setOnClickListener {
                // The detail route is filled with stkId, stkCode, the department code from the POS
                // settings, and "1" or "0" for member pricing. If the context is not a
                // KidBaseActivity, navigation receives null.
                Router.getInstance().build(String.format(PosServerUrl.POS_VOMS_SERVICE_DETAIL, model.stkId, model.stkCode, PrintUtils.getPosSettingModel().deptCode, if (isMember) "1" else "0")).navigation(itemView.context as? KidBaseActivity)
            }
        }
    }

    /**
     * Every holder this adapter creates shares one selectChange and one isMember value.
     */
    class AllAdapter(var isMember: Boolean, var selectChange: (VirtualServiceSalableListModel) -> Unit) :
        AbsAdapter<VirtualServiceSalableListModel>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as Holder).bind(getItem(pos), isMember)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Holder(
                LayoutInflater.from(parent.context).inflate(R.layout.pos_virtual_service_all_item, parent, false),
                selectChange
            )
        }
    }

    companion object {
        /**
         * The bundle should carry "is_member"; without it, onCreate treats the user as a
         * non-member.
         */
        fun newInstance(bundle: Bundle) = PosVSSaleAllFragment().apply {
            arguments = bundle
        }
    }
}
