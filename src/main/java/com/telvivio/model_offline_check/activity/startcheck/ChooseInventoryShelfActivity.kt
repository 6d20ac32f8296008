/*
 * Lets the user pick one shelf from the offline count data and returns it to the calling screen as
 * the activity result. onCreate loads every shelf and keeps those matching an optional
 * "categoryCode" extra in shelfList, which the adapter shows. The Enter key, the search button and
 * a scan result all pass the search box text to filterShelves, which rebuilds filteredShelfList
 * from shelfList without changing it. Choosing a row stores the shelf under "shelfData" and
 * finishes with result code 1, and leaving the screen clears the offline data cache.
 */
package com.telvivio.model_offline_check.activity.startcheck

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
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
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.SelectInventoryShelfAdapter
import com.telvivio.model_offline_check.daomodel.ShelfModel

import statusbar.StatusBarHelper

import app.core2.ServiceHub

import app.common3.TitleBarHelper

import router.RoutePath

import xp.OfflineCountData

@RoutePath(path = ["chooseinventoryshelf"])
class ChooseInventoryShelfActivity : BSBaseActivity<BSBaseView?, BSBasePresenterImpl<BSBaseView?>?>() {
    /**
     * Created in onCreate before bindListeners runs, so the selection callback set there has an
     * adapter to attach to.
     */
    var shelfAdapter: SelectInventoryShelfAdapter? = null

    /**
     * Base list for every search; it is filled once in onCreate and only read afterwards, so
     * clearing the search restores it.
     */
    var shelfList = arrayListOf<ShelfModel>()
    /**
     * Rebuilt on each non-empty search and keeps the matches in shelfList order.
     */
    var filteredShelfList = arrayListOf<ShelfModel>()

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView?> {
        return BSBasePresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_inventory_shelf
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceHub.release(this)
        StatusBarHelper.setStatusBarBackground(
            this, findViewById<TitleBarLayout>(R.id.title_bar),
            R.drawable.bzui_titlebar_background, 255, true
        )
        TitleBarHelper.setTitleBarWithBack(findViewById<TitleBarLayout>(R.id.title_bar), this, "货架选择")

        this.shelfAdapter = SelectInventoryShelfAdapter(this)
        findViewById<RecyclerView>(R.id.select_inventory_recycler).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.select_inventory_recycler).setAdapter(shelfAdapter)

        bindListeners()
        val allShelves = OfflineCountData.getInstance().getShelfList(false)
        val category_code = intent.getStringExtra("categoryCode")
        // With no shelves the screen shows a toast and closes at once, returning no result and
        // leaving the adapter unfilled.
        if (allShelves.size < 1) {
            showToast("未查询到可用货架")
            finish()
        } else {
            this.shelfList = arrayListOf()
            // A missing or empty category code keeps every shelf; otherwise only exact matches
            // stay, e.g. code "A1" keeps category_code "A1" but not "A10".
            if (!TextUtils.isEmpty(category_code)) {
                for (item in allShelves) {
                    if (TextUtils.equals(item.category_code, category_code)) {
                        this.shelfList.add(item)
                    }
                }
            } else {
                for (item in allShelves) {
                    this.shelfList.add(item)
                }
            }
            shelfAdapter?.setModelList(this.shelfList)
        }
        findViewById<EditText>(R.id.search_edit).requestFocus()
    }

    public override fun onDestroy() {
        super.onDestroy()
        ServiceHub.delete(this)
        // Runs on every destroy, whether or not a shelf was chosen.
        OfflineCountData.getInstance().clearCache()
    }

    private fun bindListeners() {
        findViewById<EditText>(R.id.search_edit).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // 66 is the Enter key; search when it is released (action 1)
                if (keyCode == 66) {
                    // Returning true on both press and release keeps the key from reaching the
                    // edit text, and only the release starts a search.
                    if (event.action == 1) {
                        filterShelves()
                    }
                    return true
                } else {
                    return false
                }
            }
        })
        findViewById<TextView>(R.id.tv_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                filterShelves()
            }
        })
        shelfAdapter?.setSelectBack(object : SelectInventoryShelfAdapter.OnShelfSelectedListener {
            override fun onSelected(item: ShelfModel) {
                // The shelf goes into this activity's own launch intent, which is then passed back
                // as the result data.
                intent.putExtra("shelfData", item)
                setResult(1, getIntent())
                finish()
            }
        })

        findViewById<ImageView>(R.id.img_shelf_scan).setOnClickListener {
            // The "shelfCode" callback name is what onEventMainThread matches to recognise a scan
            // started from this button.
            Router.getInstance().build("lsscan").withString("type", "3").withString("callbackName", "shelfCode").navigation(mContext)
        }
    }

    /**
     * An empty keyword shows the full shelfList again; otherwise a shelf matches when the keyword
     * appears anywhere in its code or description, case-sensitive, e.g. "B2" matches code "AB23".
     */
    private fun filterShelves() {
        val editSearch = findViewById<EditText>(R.id.search_edit)
        val keyword = editSearch.text.toString()
        if (TextUtils.isEmpty(keyword)) {
            shelfAdapter?.setModelList(this.shelfList)
            return
        }

        filteredShelfList = arrayListOf()
        for (shelf in shelfList) {
            if (shelf.shelf_code.indexOf(keyword) != -1 || shelf.shelf_desc.indexOf(keyword) != -1) {
                filteredShelfList.add(shelf)
            }
        }
        shelfAdapter?.setModelList(filteredShelfList)
    }

    fun onEventMainThread(event: LSScanToH5Event?) {
        if(event == null) {
            throw NullPointerException()
        }
        // Events with any other callback name are ignored, a null scan result is dropped silently,
        // and an empty one shows a toast.
        when (event.getH5CallBack()) {
            "shelfCode" -> {
                if (event.getScanResult()==null) {
                    return
                }
                if (TextUtils.isEmpty(event.getScanResult())) {
                    showToast("扫码结果失败")
                    return
                } else {
                    val editSearch = findViewById<EditText>(R.id.search_edit)
                    // The scanned text is written into the search box first, because filterShelves
                    // reads its keyword from there.
                    editSearch.setText(event.getScanResult())
                    filterShelves()
                }
            }
        }


    }

}
