/*
 * Screen for picking one shelf. Its choices are the locally stored shelves whose codes appear in
 * the "shelfs" string list passed in the intent. onCreate creates the adapter before initListeners
 * and initData run, because both use it through a nullable reference. Typing, the search button
 * and a scan result all go through filterShelves, which replaces the adapter's list. Tapping a
 * shelf returns it to the caller as the "shelfData" extra with result code 1.
 */
package com.telvivio.model_offline_check.activity.replaycheck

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
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.SelectInventoryShelfAdapter
import com.telvivio.model_offline_check.daomodel.ShelfModel
import statusbar.StatusBarHelper
import app.core2.ServiceHub
import app.common3.TitleBarHelper
import router.RoutePath
import xp.OfflineCountData

@RoutePath(path = ["choosereplayshelf"])
class ChooseRePlayShelfActivity : BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>>() {

    /**
     * Every shelf the caller allows. It is filled once in initData and stays unchanged while
     * filtering.
     */
    var shelfList: ArrayList<ShelfModel> = ArrayList()
    /**
     * Recreated on each non-empty search, so it never holds results from an earlier query.
     */
    var filteredShelfList: ArrayList<ShelfModel> = ArrayList()
    var shelfAdapter: SelectInventoryShelfAdapter? = null

    private fun initListeners() {
        findViewById<EditText>(R.id.search_edit).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // The Enter key is consumed for both down and up events, but the filter runs only
                // on release, so one press filters once.
                if (event.action == KeyEvent.ACTION_UP) {
                    filterShelves()
                }
                return@OnKeyListener true
            }
            false
        })

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            filterShelves()
        }

        shelfAdapter?.setSelectBack(object : SelectInventoryShelfAdapter.OnShelfSelectedListener {
            override fun onSelected(item: ShelfModel) {
                // The selected shelf is written into the intent that started this screen and sent
                // back as the result.
                intent.putExtra("shelfData", item)
                setResult(1, intent)
                finish()
            }
        })

        findViewById<ImageView>(R.id.img_shelf_scan).setOnClickListener {
            // Opens the scanner with callback name "shelfCode". onEventMainThread matches that
            // name to pick up the result.
            Router.getInstance().build("lsscan").withString("type", "3").withString("callbackName", "shelfCode").navigation(mContext)
        }
    }

    /**
     * Matching is a case-sensitive substring test on code or description. For example, the query
     * "A1" matches the code "A12" and any description containing "A1". An empty query shows the
     * full list again.
     */
    private fun filterShelves() {
        val searchContent = findViewById<EditText>(R.id.search_edit).text.toString()
        if (TextUtils.isEmpty(searchContent)) {
            shelfAdapter?.setModelList(shelfList)
            return
        }
        filteredShelfList = ArrayList<ShelfModel>()
        for (model in shelfList) {
            if (model.shelf_code.indexOf(searchContent) != -1 || model.shelf_desc.indexOf(
                    searchContent
                ) != -1
            ) {
                filteredShelfList.add(model)
            }
        }
        shelfAdapter?.setModelList(filteredShelfList)
    }

    private fun initData() {
        // If the extra is missing, an empty list is used, so no shelf matches and the screen
        // closes.
        val list = intent.getStringArrayListExtra("shelfs") ?: ArrayList<String>()

        // This local variable shadows the field, which is why the field is written through this.
        val shelfList = OfflineCountData.getInstance().getShelfList(false)
        // Results follow the order of the intent's codes. A code listed twice adds its shelf
        // twice, and codes with no stored shelf are skipped.
        for (availableShelf in list) {
            for (model in shelfList) {
                if (TextUtils.equals(availableShelf, model.shelf_code)) {
                    this.shelfList.add(model)
                }
            }
        }

        if (this.shelfList.size > 0) {
            shelfAdapter?.setModelList(this.shelfList)
        } else {
            showToast("未查询到可用货架")
            // The request for focus below still runs after finish, because finish does not return
            // early.
            finish()
        }
        findViewById<EditText>(R.id.search_edit).requestFocus()
    }


    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> {
        return BSBasePresenterImpl<BSBaseView>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_inventory_shelf
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this)

        StatusBarHelper.setStatusBarStyle(
            this,
            findViewById<TitleBarLayout>(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
        TitleBarHelper.setTitleBarWithBack(findViewById<TitleBarLayout>(R.id.title_bar), this, "货架选择")

        shelfAdapter = SelectInventoryShelfAdapter(this)
        findViewById<RecyclerView>(R.id.select_inventory_recycler).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.select_inventory_recycler).adapter = shelfAdapter
        initListeners()
        // Runs last so that the listeners are in place when the adapter gets its first list.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceHub.delete(this)
    }

    // Receives the scan result requested by the shelf scan button
    fun onEventMainThread(event: LSScanToH5Event?) {
        // A null event throws here instead of being ignored.
        if (TextUtils.equals("shelfCode", event!!.h5CallBack)) {
            // A null scan result is ignored without a message, while an empty one shows a toast.
            if (event.getScanResult() == null) {
                return
            }

            if (TextUtils.isEmpty(event.getScanResult())) {
                showToast("扫码结果失败")
            } else {
                // The scanned code becomes the search text and is filtered like a typed query.
                findViewById<EditText>(R.id.search_edit).setText(event.getScanResult())
                filterShelves()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val intent = intent
        // Stays null when the activity has no intent or no "key_refer_url" extra.
        var keyReferUrl: String? = null
        if (intent != null) {
            keyReferUrl = intent.getStringExtra("key_refer_url")
        }
        // Reports entry into onResume with this class name given as both the class and the target,
        // and the referrer URL as the last argument.
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.replaycheck.ChooseRePlayShelfActivity",
            "com.telvivio.model_offline_check.activity.replaycheck.ChooseRePlayShelfActivity",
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
            keyReferUrl
        )
    }
}
