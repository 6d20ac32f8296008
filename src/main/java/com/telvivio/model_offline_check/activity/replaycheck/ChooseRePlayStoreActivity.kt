/*
 * Lets the user pick one storage location from a list handed in by the launching intent and
 * returns it to the caller with result code 2. initData loads the list into taskStores, and
 * filterStores narrows it into filteredStores each time a search is triggered by the Enter key,
 * the search button or a scan result. The adapter shows whichever list was last set, and its
 * selection callback ends the page. Scans go out through the "lsscan" route and come back through
 * onEventMainThread, which writes the scanned code into the search field before filtering.
 */
package com.telvivio.model_offline_check.activity.replaycheck

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.SelectInventoryStoreAdapter
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel

import statusbar.StatusBarHelper

import app.common3.TitleBarHelper

import router.RoutePath

@RoutePath(path = ["choosereplaystore"])
class ChooseRePlayStoreActivity : BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>>() {

    /**
     * Full list from the intent; filtering never changes it, so clearing the query brings every
     * item back.
     */
    private var taskStores = ArrayList<RePlayTaskModel>()
    private var adapter : SelectInventoryStoreAdapter ?= null
    /**
     * Replaced with a new list on each search so that matches from an earlier query never carry
     * over.
     */
    private var filteredStores = ArrayList<RePlayTaskModel>()
    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> {
        return BSBasePresenterImpl()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_select_inventory_shelf
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarBackground(
            this,
            findViewById<TitleBarLayout>(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
        TitleBarHelper.setTitleBarWithBack(findViewById<TitleBarLayout>(R.id.title_bar), this, "储位选择")
        var searchEditText = findViewById<EditText>(R.id.search_edit)
        searchEditText.hint = "请输入储位编码或名称"
        // The adapter must exist before bindListeners and initData run, since both reach it only
        // through adapter?.
        adapter = SelectInventoryStoreAdapter(this)
        findViewById<RecyclerView>(R.id.select_inventory_recycler).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.select_inventory_recycler).adapter = adapter

        bindListeners()
        initData()

    }

    private fun bindListeners() {


        var searchEditText = findViewById<EditText>(R.id.search_edit)
        // Returning true for both DOWN and UP consumes every Enter event, while filtering only on
        // ACTION_UP runs the search once per key press.
        searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    filterStores()
                }
                true
            } else {
                false
            }
        }

        var mSearchTextView = findViewById<TextView>(R.id.tv_search)
        mSearchTextView.setOnClickListener {
            filterStores()
        }

        adapter?.setSelectBack(object : SelectInventoryStoreAdapter.OnStoreSelectedListener{
            override fun onSelected(item: RePlayTaskModel) {
                // The activity's own launching intent is reused as the result data, so the caller
                // gets its original extras back plus "storeData".
                intent.putExtra("storeData", item)
                setResult(2, intent)
                finish()
            }

        })


        // The callbackName "shelfCode" is the value onEventMainThread checks for, so only scans
        // started here update the search.
        findViewById<ImageView>(R.id.img_shelf_scan).setOnClickListener {
            Router.getInstance().build("lsscan")
                .withString("type", "3")
                .withString("callbackName", "shelfCode")
                .navigation(mContext)

        }

    }

    private fun filterStores() {

        var searchEditText = findViewById<EditText>(R.id.search_edit)
        var query = searchEditText.text.toString()

        // An empty query shows the full list again instead of filtering.
        if (TextUtils.isEmpty(query)) {
            adapter?.setModelList(taskStores)
            return
        }

        filteredStores = ArrayList()
        for (model in taskStores) {
            // This is a case-sensitive substring test on either field. For example, "A1" matches
            // code "BA12" but not "ba12".
            if (model.locationCode.indexOf(query) != -1 || model.locationName.indexOf(query) != -1) {
                filteredStores.add(model)
            }
        }
        adapter?.setModelList(filteredStores)

    }

    private fun initData() {

        // A missing extra becomes an empty list, which then leads to the toast and finish below.
        taskStores = intent.getParcelableArrayListExtra("reTaskStoreList")?:java.util.ArrayList()

        if (taskStores.size > 0) {
            adapter?.setModelList(taskStores)
        } else {
            showToast("未查询到可用储位")
            finish()
        }
    }

    fun onEventMainThread(event: LSScanToH5Event?) {
        if (TextUtils.equals("shelfCode", event!!.h5CallBack)) {
            // A null scan result is ignored without a message, while an empty string shows the
            // failure toast.
            if (event.scanResult == null) {
                return
            }
            if (TextUtils.isEmpty(event.scanResult)) {
                showToast("扫码结果失败")
            } else {
                // The text is put into the field first because filterStores reads its query from
                // the field, not from the event.
                findViewById<EditText>(R.id.search_edit).setText(event.scanResult)
                filterStores()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the page entry, with the referring url, to the monitor
        val referUrl = if (intent != null) intent.getStringExtra("key_refer_url") else null
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.replaycheck.ChooseRePlayStoreActivity",
            "com.telvivio.model_offline_check.activity.replaycheck.ChooseRePlayStoreActivity",
            "onResume",
            false,
            arrayOfNulls<Any>(0),
            null,
            Void.TYPE,
            0,
            null,
            null,
            "",
            null,
            null,
            null,
            referUrl
        )
    }

}
