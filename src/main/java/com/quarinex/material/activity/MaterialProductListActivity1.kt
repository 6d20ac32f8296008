/*
 * Hosts a paged product list for the current store, filtered by a horizontal label strip and
 * sorted by a sort panel (sort_list_view) plus two quick sort tabs. Each filter change, and each
 * page the recycler asks for, goes through requestProductList. That method reads the current state
 * of the selected views (label selection, sort tags, tab selection) and passes it to the
 * presenter. The presenter answers through showLabels, showProducts and showError. Store selection
 * goes through a router screen opened with storeRequestCode. onActivityResult keeps the user from
 * continuing without a store code. Most user actions also report to Monitor along with the
 * intent's "key_refer_url" extra.
 */
package com.quarinex.material.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import material.upload.ResultCallback
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.event.LSMaterialProductEvent
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.material.R
import com.quarinex.material.adapter.MaterialProductItemAdapter
import com.quarinex.material.event.MaterialShareProductEvent
import com.quarinex.material.model.MaterialGoodsModel
import com.quarinex.material.model.MaterialLabelModel
import com.quarinex.material.presenter.MaterialProductListNewPresenter
import com.quarinex.material.presenter.MaterialProductListView
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import app.dialog.listener.DialogActionListener
import app.core2.ServiceHub
import kotlinx.android.synthetic.main.activity_material_product_list1.*
import app.common3.PreferenceHelper
import router.RoutePath
import app.selection.SelectionState
import statusbar.StatusBarHelper
import app.urls2.ApiUrls

@RoutePath(path = ["product_store_list"])
class MaterialProductListActivity1 : BSBaseActivity<MaterialProductListView, MaterialProductListNewPresenter>(), MaterialProductListView {

    /**
     * Both tabs are looked up inside sort_title_view in initView, so they stay null until then,
     * and every use goes through a safe call.
     */
    private var multipleTab: TextView? = null
    private var picVideoTab: TextView? = null
    /**
     * Used when the store picker is opened and again when its result is checked in
     * onActivityResult; the two must stay equal.
     */
    private val storeRequestCode = 100
    override fun createPresenter(): MaterialProductListNewPresenter {
        return MaterialProductListNewPresenter()
    }


    /**
     * The recycler's execute listener gets the page data first and then onFinish, so its loading
     * state ends after the data is applied.
     */
    override fun showProducts(productList: List<MaterialGoodsModel>?) {
        recycler_view_label.bbsExecuteListener.onSuccess(productList)
        recycler_view_label.bbsExecuteListener.onFinish()
    }

    /**
     * Labels are appended and never cleared, so each call adds more views to ll_label. An empty
     * list leaves sv_label at whatever visibility it already had.
     */
    override fun showLabels(labelList: List<MaterialLabelModel>) {
        if (labelList.isNotEmpty()) {
            sv_label.visibility = View.VISIBLE
        }
        labelList.forEachIndexed { index, labelModel ->
            val textView = LayoutInflater.from(this).inflate(R.layout.material_goods_label_text, ll_label, false) as TextView
            textView.text = labelModel.elementName
            textView.tag = labelModel
            // The first label starts out selected and bold, so the first requestProductList
            // filters by it before any tap.
            textView.isSelected = index == 0
            textView.typeface = if (index == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            ll_label.addView(textView)
            textView.setOnClickListener {
                // The sort panel closes on any label tap, even a tap on the label that is already
                // selected, which then returns early without a new request.
                sort_list_view.hide()
                if (textView.isSelected) {
                    return@setOnClickListener
                }
                // The tracked tab name is the label's position as a string, for example "0" for
                // the first label.
                trackTab(index.toString(), String.format(getString(R.string.track_value), "tagName", labelModel.elementName))
                highlightLabelFor(labelModel.elementId)
                requestProductList()
            }
        }
    }

    /**
     * Mirrors showProducts: the error reaches the recycler, then onFinish ends its loading state.
     */
    override fun showError(msg: String?) {
        recycler_view_label.bbsExecuteListener.onError(msg)
        recycler_view_label.bbsExecuteListener.onFinish()
    }

    override fun getLayoutId() = R.layout.activity_material_product_list1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.storeRequestCode) {
            // Only a resultCode of 0 is handled (Activity.RESULT_CANCELED); any other code falls
            // through with no action.
            if (resultCode == 0) {
                // If backing out of the picker still leaves a store code on the presenter, the
                // user keeps that store and no prompt is shown.
                if (!TextUtils.isEmpty(presenter?.storeCode)) {
                    return
                }
                // The dialog is created with cancelable set to false, so the user must either
                // confirm, which reopens the picker, or cancel, which closes this screen.
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "请先选择门店",false, object : DialogActionListener {
                    override fun onConfirm() {
                        callSelectStore()
                    }

                    override fun onCancel() {
                        finish()
                    }
                }).show(supportFragmentManager, "logout_dialog")
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceHub.release(this)
        initTitleBar()
        initView()
        bindListeners()
        // Loading the labels starts the flow. The request that goes out once the recycler starts
        // in initView may run before any label exists, and then it sends an empty label id.
        presenter?.getGoodsLabel()
    }


    override fun onDestroy() {
        super.onDestroy()
        ServiceHub.delete(this)
    }

    /**
     * Fired when the product context changes. It re-resolves the title and store, copies the
     * stored "storeCode" preference into the presenter, and reloads with the current filters.
     */
    fun onEventMainThread(event: LSMaterialProductEvent) {
        // initTitleBar may open the store picker again if the resolved store name is empty.
        initTitleBar()
        presenter?.storeCode = PreferenceHelper.getString6("storeCode")
        requestProductList()
    }

    private fun initView() {
        multipleTab = sort_title_view.findViewById(R.id.tv_multiple)
        picVideoTab = sort_title_view.findViewById(R.id.tv_pic_video)
        multipleTab?.isSelected = true
        multipleTab?.typeface = Typeface.DEFAULT_BOLD
        // The sort panel gets the same refer url that the tracking calls read from the intent.
        sort_list_view.setReferUrl(intent?.getStringExtra("key_refer_url"))
        // Defaults: multiple sort "SHARE_COUNT-DESC" and pic/video tag "2". requestProductList
        // sends the "2" tag as an empty type.
        sort_list_view.setMultipleIndexSelect("SHARE_COUNT-DESC")
        sort_list_view.setPicVideoIndexSelect("2")
        recycler_view_label.setLoadMoreAdapter(MaterialProductItemAdapter(this,object:ResultCallback{
            override fun onResult(positionId: String, positionParam: String) {
                // Product clicks from the adapter are forwarded to Monitor under the name
                // "trackClickProduct" with code 20173, the position id and the position param.
                Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductListActivity1\$initView\$1",
                        "com.quarinex.material.activity.MaterialProductListActivity1", "trackClickProduct", false,
                        arrayOf<Any>(positionId, positionParam), arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE, 0, null,
                        20173.toString(), "02", positionId.toString(), positionParam.toString(), null, null)
            }
        }))
                .setPageSize(10)
                .setInitPage(1)
                .setRefreshEnabled(false)
                .setLayoutManager(LinearLayoutManager(this))
                .setRequestListener(object : BBSRecyclerView.BbsRequestListener {
                    // Paging and the first load use the same path. requestProductList reads
                    // recycler_view_label.currentPage, so the recycler alone decides which page is
                    // asked for.
                    override fun loadMore() {
                        requestProductList()
                    }

                    override fun requestData(refresh: Boolean) {
                        requestProductList()
                    }
                })
                .start()
    }

    private fun highlightLabelFor(labelId: String?) {
        // Selection is decided by elementId through TextUtils.equals. If two labels share an id,
        // both become selected, and requestProductList uses the first one.
        for (index in 0 until ll_label.childCount) {
            val childView = ll_label.getChildAt(index)
            val labelModel = childView.tag as? MaterialLabelModel
            if (TextUtils.equals(labelModel?.elementId, labelId)) {
                (childView as? TextView)?.typeface = Typeface.DEFAULT_BOLD
                childView.isSelected = true
            } else {
                (childView as? TextView)?.typeface = Typeface.DEFAULT
                childView.isSelected = false
            }
        }

    }

    private fun requestProductList() {
        var labelModel: MaterialLabelModel? = null
        // Scans from the left and stops at the first selected child, so labelModel is that child's
        // tag. It stays null if nothing is selected or the tag is not a MaterialLabelModel.
        for (index in 0 until ll_label.childCount) {
            val childView = ll_label.getChildAt(index)
            if (childView.isSelected) {
                labelModel = childView.tag as? MaterialLabelModel
            }
            if (childView.isSelected) {
                break
            }
        }
        var sortValue: String? = null
        var sortType: String? = null
        // A sort tag from the panel wins over the quick tabs. Example: "SHARE_COUNT-DESC" splits
        // into sortType "SHARE_COUNT" and sortValue "DESC".
        if (!TextUtils.isEmpty(sort_list_view.multipleSelectedTag)) {
            // the tag has the form TYPE-ORDER
            val tag: String? = sort_list_view.multipleSelectedTag
            val splitArray = tag?.split("-")
            sortType = splitArray?.get(0)
            sortValue = splitArray?.get(1)
        } else {
            // With no panel tag, the selected quick tab sets the sort. If neither tab is selected,
            // both values stay null when passed to the presenter.
            if (tv_scan_type.isSelected) {
                sortType = "SCAN_COUNT"
                sortValue = "DESC"
            } else if (tv_newer_time.isSelected) {
                sortType = "START_TIME"
                sortValue = "DESC"
            }
        }
        val modelList = sort_list_view.picVideoSelectedTag
        // Tag "2" becomes an empty type. Any other tag, null included, is passed as it is.
        var picVideoType = if (TextUtils.equals(sort_list_view.picVideoSelectedTag, "2")) "" else modelList
        // A missing label is sent as an empty string and not as null.
        getPresenter().loadProductList(sortType, sortValue, labelModel?.elementId ?: "", picVideoType, recycler_view_label.currentPage)
    }

    private fun bindListeners() {
        iv_close.setOnClickListener {
            finishActivity()
        }
        tv_search.setOnClickListener {
            trackSearch()
            Router.getInstance().build(ApiUrls.goodsSearch).navigation(this)
        }
        tv_category.setOnClickListener {
            trackCategory()
            Router.getInstance().build(ApiUrls.classify).navigation(this)
        }
        // Opening one panel section resets the other tab's arrow to its closed icon. The toggle
        // callback sets this tab's selection, and an id equal to View.GONE shows the closed arrow.
        multipleTab?.setOnClickListener { view ->
            picVideoTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_type_select_close, 0)
            sort_list_view.toggleMultiple { id, selected ->
                view.isSelected = selected
                multipleTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (id == View.GONE) R.drawable.material_icon_type_select_close else R.drawable.material_icon_type_select_open, 0)
            }
        }
        picVideoTab?.setOnClickListener { view ->
            multipleTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_type_select_close, 0)
            sort_list_view.togglePicVideo { id, selected ->
                view.isSelected = selected
                picVideoTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (id == View.GONE) R.drawable.material_icon_type_select_close else R.drawable.material_icon_type_select_open, 0)
            }
        }
        // The two quick tabs exclude each other, and tapping the one already selected does
        // nothing.
        tv_scan_type.setOnClickListener { v ->
            if (tv_scan_type.isSelected) {
                return@setOnClickListener
            }
            tv_scan_type.isSelected = true
            tv_scan_type.typeface = Typeface.DEFAULT_BOLD

            tv_newer_time.isSelected = false
            tv_newer_time.typeface = Typeface.DEFAULT

            picVideoTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_type_select_close, 0)
            // resetSortTabs clears multipleSelectedTag, which makes requestProductList fall back
            // to the quick tab branch. That is why it runs before the request.
            resetSortTabs()
            requestProductList()
            // Sends the formatted track_value string with key "sort" and value "4". The newer time
            // tab uses "5".
            trackOnScan(String.format(getString(R.string.track_value), "sort", "4"))
        }
        tv_newer_time.setOnClickListener { v ->
            if (tv_newer_time.isSelected) {
                return@setOnClickListener
            }
            tv_scan_type.isSelected = false
            tv_scan_type.typeface = Typeface.DEFAULT

            tv_newer_time.isSelected = true
            tv_newer_time.typeface = Typeface.DEFAULT_BOLD

            picVideoTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_type_select_close, 0)
            resetSortTabs()
            requestProductList()
            trackOnNewerTime(String.format(getString(R.string.track_value), "sort", "5"))
        }

        // Every panel event first resets both arrows to closed. Selected events carry the multiple
        // sort tab, and Unselected events carry the pic/video tab.
        sort_list_view.callback = {
            picVideoTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_type_select_close, 0)
            multipleTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_type_select_close, 0)
            when (it) {
                is SelectionState.Selected -> {
                    // The panel closed without a new choice. The tab stays highlighted only while
                    // a sort tag is still set.
                    if (!it.selected) {
                        multipleTab?.isSelected = !TextUtils.isEmpty(sort_list_view.multipleSelectedTag)
                    } else {
                        // A new multiple sort choice clears both quick tabs, so that the panel tag
                        // and the tabs never both look active, and then it reloads.
                        tv_scan_type.isSelected = false
                        tv_scan_type.typeface = Typeface.DEFAULT

                        tv_newer_time.isSelected = false
                        tv_newer_time.typeface = Typeface.DEFAULT

                        multipleTab?.typeface = Typeface.DEFAULT_BOLD
                        multipleTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_type_select_close, 0)
                        multipleTab?.isSelected = true
                        requestProductList()
                    }

                }
                is SelectionState.Unselected -> {
                    // The panel closed without a choice. The tab is highlighted only for a real
                    // media filter, meaning a non-empty tag other than the default "2".
                    if (!it.selected) {
                        picVideoTab?.isSelected = !TextUtils.isEmpty(sort_list_view.picVideoSelectedTag) && !TextUtils.equals("2", sort_list_view.picVideoSelectedTag)
                    } else {
                        picVideoTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_type_select_close, 0)
                        picVideoTab?.run {
                            // Choosing "2" leaves the tab plain, and any other tag makes it bold
                            // and selected. The list reloads either way.
                            val isSelected = !TextUtils.equals("2", sort_list_view.picVideoSelectedTag)
                            this.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                            this.isSelected = isSelected
                        }
                        requestProductList()
                    }

                }
            }
        }
    }

    private fun onTitleBarReset() {

    }

    private fun initTitleBar() {
        StatusBarHelper.setTitleBarBackground(this, fl_title_bar, R.drawable.bzui_titlebar_background, true)
        // When the resolved store name is empty, the store picker opens. Otherwise the name
        // becomes the title. Only when useCache is true is the category button hidden and the
        // title made into a control that switches stores.
        mPresenter.resolveStoreCode { storeName, useCache ->
            if (TextUtils.isEmpty(storeName)) {
                callSelectStore()
            } else {
                tv_custom_title.text=storeName
                if (useCache) {
                    tv_category.visibility = View.GONE
                    tv_custom_title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_change, 0)
                    tv_custom_title.setOnClickListener {
                        onTitleBarReset();
                        callSelectStore()
                    }
                }
            }
        }
    }

    /**
     * Clears the multiple sort state on both the tab and the panel, and hides the panel.
     */
    private fun resetSortTabs() {
        multipleTab?.isSelected = false
        multipleTab?.typeface = Typeface.DEFAULT
        multipleTab?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.material_icon_type_select_close, 0)
        sort_list_view.multipleSelectedTag = null
        sort_list_view.hide()
    }

    /**
     * The picker is opened for a result with "all" set to "0". Its return is handled in
     * onActivityResult through storeRequestCode.
     */
    private fun callSelectStore() {
        sort_list_view.hide()
        val bundle = Bundle()
        bundle.putString("all", "0")
        Router.getInstance().build("biselectstore").with(bundle).navigation(this, storeRequestCode)
    }

    /**
     * Any share product event closes this screen.
     */
    fun onEventMainThread(event: MaterialShareProductEvent?) {
        finish()
    }

    /**
     * Reports each resume to Monitor as an entry to "onResume", passing the refer url.
     */
    override fun onResume() {
        super.onResume()
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductListActivity1",
                "com.quarinex.material.activity.MaterialProductListActivity1", "onResume", false, arrayOf<Any>(), null,
                Void.TYPE, 0, null, null, "02", null, null, null, referUrl)
    }

    /**
     * Each tracking helper reads the refer url again from the intent and passes it as the last
     * Monitor argument. Here it is the category tap with code 20169.
     */
    private fun trackCategory() {
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductListActivity1",
                "com.quarinex.material.activity.MaterialProductListActivity1", "trackCategory", false, arrayOf<Any>(),
                null, Void.TYPE, 0, null, 20169.toString(), "02", null, null, null, referUrl)
    }

    /**
     * Search tap, reported with code 20168 before navigating to ApiUrls.goodsSearch.
     */
    private fun trackSearch() {
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductListActivity1",
                "com.quarinex.material.activity.MaterialProductListActivity1", "trackSearch", false, arrayOf<Any>(),
                null, Void.TYPE, 0, null, 20168.toString(), "02", null, null, null, referUrl)
    }

    /**
     * Label tap, reported with code 20170 and both the tab index and the formatted value.
     */
    private fun trackTab(tabName:String, value:String) {
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductListActivity1",
                "com.quarinex.material.activity.MaterialProductListActivity1", "trackTab", false, arrayOf<Any>(tabName, value),
                arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE, 0, null, 20170.toString(), "02",
                tabName.toString(), value.toString(), null, referUrl)
    }

    /**
     * Newer time tab tap, reported with code 20171 and the formatted sort label.
     */
    private fun trackOnNewerTime(label:String){
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductListActivity1",
                "com.quarinex.material.activity.MaterialProductListActivity1", "trackOnNewerTime", false,
                arrayOf<Any>(label), arrayOf<Class<*>>(String::class.java), Void.TYPE, 0, null, 20171.toString(), "02", null,
                label.toString(), null, referUrl)
    }

    /**
     * Scan tab tap, passing the formatted sort label in the same argument position as
     * trackOnNewerTime.
     */
    private fun trackOnScan(label:String){
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductListActivity1",
                "com.quarinex.material.activity.MaterialProductListActivity1", "trackOnScan", false, arrayOf<Any>(label),
                arrayOf<Class<*>>(String::class.java), Void.TYPE, 0, null, 20171.toString(), "02", null, label.toString(),
                null, referUrl)
    }
}
