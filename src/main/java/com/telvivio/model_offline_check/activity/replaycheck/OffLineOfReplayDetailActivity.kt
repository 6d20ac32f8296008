/*
 * Shows the local replay tasks for a count document, lets the user filter them, and keeps a footer
 * of counts. onResume reloads every task from the DAO into taskList and orders it by goodsCode.
 * refreshCounts then splits taskList into the new, replayed and given-up lists, collects shelf
 * codes and locations for the two pickers, and pushes the current tab's list to the adapter.
 * Search, scan results and the shelf and location pickers (answered in onActivityResult) fill
 * filteredList, and while it is non-empty refreshCounts leaves the adapter's list alone. onPause
 * empties filteredList, and finish writes the save time to the first document row.
 */
package com.telvivio.model_offline_check.activity.replaycheck

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.OffLineReplayDetailsAdapter
import com.telvivio.model_offline_check.dao.RePlayTaskModelDao
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.daomodel.ShelfModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView

import app.core2.ServiceHub
import statusbar.StatusBarHelper
import kotlinx.android.synthetic.main.activity_off_line_of_replay_detail.*
import xp.OfflineCountData
import database.DaoManager as EntityManager
import router.RoutePath
import app.common3.TitleBarHelper

import java.text.SimpleDateFormat
import java.util.Date

@RoutePath(path = ["offlinereplaydetail"])
class OffLineOfReplayDetailActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>() {


    private var adapter: OffLineReplayDetailsAdapter? = null //适配器
    
    /**
     * Every task row from the DAO, regrouped by goodsCode in onResume. The all tab, empty searches
     * and null picker results show this list.
     */
    private var taskList = ArrayList<RePlayTaskModel>() //数据集合
    /**
     * These three lists are rebuilt from taskList on each refreshCounts call: taskState "3" goes
     * to replayedList, "4" to giveUpList, and anything else or null to newTaskList.
     */
    private var newTaskList = ArrayList<RePlayTaskModel>() //新建数据集合
    private var replayedList = ArrayList<RePlayTaskModel>() //已复盘数据集合
    private var giveUpList = ArrayList<RePlayTaskModel>() //已放弃数据集合
    /**
     * Holds the current search, shelf or location result. While it is non-empty, refreshCounts
     * does not replace the adapter's list.
     */
    private var filteredList = ArrayList<RePlayTaskModel>() //搜索过滤集合
    /**
     * Mirrors the select-all state. The two select-all views toggle it, and the adapter's
     * onSelectAllChanged callback overwrites it.
     */
    private var allChecked = false

    /**
     * Distinct goodsShelf values of all batch entries, refilled by refreshCounts and handed to the
     * shelf picker.
     */
    private var shelfNames = ArrayList<String>() //货架编码集合
    /**
     * One task per distinct locationCode, keeping the first one met. refreshCounts only adds to
     * it, so entries from earlier calls stay. The list is handed to the location picker.
     */
    private var storeList = ArrayList<RePlayTaskModel>()

    /**
     * 0 all, 1 new, 2 replayed, 3 given up. It selects both the tab styling and the list that
     * refreshCounts shows.
     */
    private var detailType = 0 //底部四种分类code

    /**
     * Number of distinct goodsCode values in replayedList, set by refreshCounts.
     */
    private var replayedCount = 0 //已复盘商品数

    private val taskModelDao: RePlayTaskModelDao?
        get() = EntityManager.getInstance().taskModelDao

    private val countShelfConfig: String?
        get() = OfflineCountData.getInstance().getString("COUNTISUSESHELF", "")

    private val houseManageConfig: String?
        get() = OfflineCountData.getInstance().getString("ISUSEHOUCANGMANAGE", "")

    /**
     * Reads the first document row and returns its replayDeptDetail typeFlag, an empty string if
     * that flag is null, or "门店" when there is no row. initData compares the result with "配送".
     */
    private val documentDeptType: String
        get() {
            val daoSession = EntityManager.getInstance().documentDao
            val queryBuilder = daoSession?.queryBuilder()
            val query = queryBuilder?.build()
            val list = query?.list()
            return if (list != null && list.size > 0) {
                list[0].replayDeptDetail.typeFlag ?: ""
            } else "门店"
        }

    /**
     * Two-digit month and day, then hour and minute, with no year. finish stores this as the
     * document's save time.
     */
    val curDate: String?
        get() {
            val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
            return simpleDateFormat.format(Date())
        }

    /**
     * 货架列表
     */
    private val shelfList: ArrayList<ShelfModel>
        get() {
            val list = OfflineCountData.getInstance().getShelfList(false)
            return list ?: ArrayList()
        }


    override fun getLayoutId(): Int {
        return R.layout.activity_off_line_of_replay_detail
    }

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    /**
     * The layout and adapter must exist before initData and bindClickListeners run, since both
     * touch the adapter and attach its callback. The task data itself is loaded later, in
     * onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTitleBarBackground(this, title_bar, R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setTitleBarWithBack(title_bar,this, "复盘详情")
        adapter = OffLineReplayDetailsAdapter(this)
        val vLayoutManager = LinearLayoutManager(this)
        start_check_recycler.setLayoutManager(vLayoutManager)
        start_check_recycler.setAdapter(adapter)
        ServiceHub.release(this)
        initData()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Both select-all views flip allChecked and push it to the adapter. In this class the icon
        // is set only in onSelectAllChanged.
        replay_check_all.setOnClickListener{
            allChecked = !allChecked
            adapter?.setAllSelected(allChecked)
        }

        replay_check_all_img.setOnClickListener {
            allChecked = !allChecked
            adapter?.setAllSelected(allChecked)
        }

        //适配器监听回调刷新列表UI
        adapter?.adapterBack = object : OffLineReplayDetailsAdapter.AdapterBackCallback {
            // Any data change reported by the adapter recomputes the split lists and the footer
            // counts.
            override fun onDataChanged() {
                refreshCounts()
            }

            override fun onSelectAllChanged(checked: Boolean) {
                allChecked = checked
                if (allChecked) replay_check_all_img.setImageResource(R.drawable.img_radio_select)
                else
                    replay_check_all_img.setImageResource(R.drawable.img_radio_unselect)
            }
        }

        // Request code 1001 pairs with the shelf branch of onActivityResult, and the picker
        // receives the current shelfNames.
        tv_replay_shelf.setOnClickListener {
            Router.getInstance()
                .build("choosereplayshelf")
                .withStringArrayList("shelfs", shelfNames)
                .navigation(this@OffLineOfReplayDetailActivity, 1001)
        }

        // Request code 1002 pairs with the location branch of onActivityResult, and the picker
        // receives storeList.
        tv_select_storage_spaces.setOnClickListener {
            Router.getInstance().build("choosereplaystore")
                .withParcelableArrayList("reTaskStoreList", storeList)
                .navigation(this@OffLineOfReplayDetailActivity, 1002)
        }

        //底部四种分类按钮点击事件
        replay_detail_all_rela.setOnClickListener {
            // Each tab sets detailType, then updateTabStyles restyles the four tabs and swaps the
            // adapter's list.
            detailType = 0
            updateTabStyles()
        }

        replay_detail_new_rela.setOnClickListener {
            detailType = 1
            updateTabStyles()
        }

        replay_detail_already_rela.setOnClickListener {
            detailType = 2
            updateTabStyles()
        }

        replay_detail_give_up_rela.setOnClickListener {
            detailType = 3
            updateTabStyles()
        }

        // The callbackName "queryGoods" returns as h5CallBack in onEventMainThread, which checks
        // it before searching.
        img_goods_replay_scan.setOnClickListener {
            Router.getInstance()
                .build("lsscan")
                .withString("type", "3")
                .withString("callbackName", "queryGoods")
                .navigation(mContext)
        }

        tv_search.setOnClickListener { search() }

        search_edit.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_ENTER) { // "enter"键的值为66
                    if (event.action == KeyEvent.ACTION_UP) { // 如果不添加ACTION_UP判断的话，会执行两次
                        search()
                    }
                    // Returning true for both the down and the up event consumes Enter in the
                    // field, while the search runs only once, on key-up.
                    return true
                }
                return false
            }
        })

        tv_offline_upload_date.setOnClickListener {
            // After the adapter acts on its selected tasks, the split lists and counts are
            // recomputed from taskList.
            adapter?.discardSelectedTasks()
            refreshCounts()
        }

        // This goes through the overridden finish, so leaving by this button also stores the save
        // time.
        tv_offline_new_add_date.setOnClickListener { finish() }
    }

    //根据关键词搜索商品
    private fun search() {
        // Both picker labels are cleared because a search replaces any shelf or location filter.
        tv_replay_shelf!!.text = ""
        tv_select_storage_spaces!!.text = ""
        // Emptiness is tested on the trimmed text, but the matching below uses the untrimmed text.
        if (TextUtils.isEmpty(search_edit.text.toString().trim())) {
            adapter?.modelList = taskList
        } else {
            filteredList.clear()
            // A task matches first if any batch entry's validityBarCode equals the keyword
            // exactly; find keeps it from being added twice. Otherwise a substring of goodsCode,
            // goodsName or barCode is enough, e.g. keyword "123" matches goodsCode "A1234".
            // Results keep taskList order.
            for (i in taskList.indices) {
                var find = false
                val task = taskList[i]
                if (task.batchGoods != null) {
                    for (j in task.batchGoods!!.indices) {
                        if (TextUtils.equals(
                                task.batchGoods!![j].validityBarCode,
                                search_edit.text.toString()
                            )
                        ) {
                            if (!find) {
                                filteredList.add(task)
                                find = true
                            }
                        }
                    }
                }
                if (!find) {
                    if (task.goodsCode.indexOf(search_edit!!.text.toString()) != -1 ||
                        task.goodsName.indexOf(search_edit!!.text.toString()) != -1 ||
                        task.barCode.indexOf(search_edit!!.text.toString()) != -1
                    ) {
                        filteredList.add(task)
                    }
                }
            }
            // A search with no hits leaves filteredList empty, so the next refreshCounts restores
            // the current tab's list.
            adapter?.modelList = filteredList
        }
    }

    private fun initData() {
        //通过配置决定是否为配送展示货架下拉框
        if (!TextUtils.equals("1", countShelfConfig) ||
            TextUtils.equals("配送", documentDeptType)
        )
            // The shelf picker is hidden unless COUNTISUSESHELF is "1", and it is always hidden
            // for "配送" documents.
            tv_replay_shelf.visibility = View.GONE
        //通过配置决定是否为配送展示库容管理框
        if (!TextUtils.equals("1", houseManageConfig) &&
            !TextUtils.equals("配送", documentDeptType)
        )
            // The location picker stays visible for "配送" documents even when ISUSEHOUCANGMANAGE is
            // not "1".
            tv_select_storage_spaces.visibility = View.GONE
        adapter?.updateAllSelectedState()
    }

    override fun onResume() {
        super.onResume()
        // Every row is reloaded on each resume, so changes made on the picker or scan screens are
        // picked up here.
        taskList = (taskModelDao?.queryBuilder()?.build()?.list() as ArrayList<RePlayTaskModel>?) ?: ArrayList()
        //去重处理
        var alreadyGrouped: Boolean
        // Every row is kept here; rows sharing a goodsCode are only moved together, in order of
        // first appearance. For example, codes A, B, A become A, A, B. Checking regrouped first
        // makes each goodsCode's rows get added once.
        val regrouped = ArrayList<RePlayTaskModel>()
        for (i in taskList.indices) {
            alreadyGrouped = false
            val task = taskList[i]
            for (j in regrouped.indices) {
                if (TextUtils.equals(regrouped[j].goodsCode, task.goodsCode)) {
                    alreadyGrouped = true
                }
            }
            if (!alreadyGrouped) {
                for (n in taskList.indices) {
                    val allModel = taskList[n]
                    if (TextUtils.equals(task.goodsCode, allModel.goodsCode)) {
                        regrouped.add(allModel)
                    }
                }
            }
        }
        taskList = regrouped
        // The split lists are rebuilt from the regrouped rows, but they are shown only when no
        // filter remains in filteredList.
        refreshCounts()
        adapter?.clearSelection()
        search_edit.requestFocus() //输入框获取光标
        //页面进入埋点
        val referUrl = if (intent != null) intent.getStringExtra("key_refer_url") else null
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayDetailActivity",
            "com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayDetailActivity", "onResume",
            false, arrayOf<Any>(), null, Void.TYPE, 0, null, null, "", null, null, null, referUrl
        )
    }

    override fun onPause() {
        super.onPause()
        // onActivityResult runs between onPause and onResume, so a picker result refills
        // filteredList after this clear and survives the refreshCounts in onResume. Any other
        // return shows the tab's list again.
        if (filteredList.size > 0) {
            filteredList.clear()
        }
    }

    //动态刷新底部UI
    fun refreshCounts() {
        // Everything here derives from taskList, so call it after taskList or any task's isSelect
        // or taskState changes.
        newTaskList.clear()
        giveUpList.clear()
        replayedList.clear()
        val houseHashSet = HashSet<String>()
        var replayCount = 0
        for (taskModel in taskList) {
            // replayCount counts selected tasks and is shown against the total number of rows,
            // e.g. 2 selected of 10 gives "任务:  2/10".
            if (taskModel.isSelect)
                replayCount++
            if (taskModel.taskState != null) {
                when (taskModel.taskState) {
                    "3" -> //已复盘
                        replayedList.add(taskModel)
                    "4" -> //已放弃
                        giveUpList.add(taskModel)
                    else -> newTaskList.add(taskModel) //新增
                }
            } else {
                newTaskList.add(taskModel)
            }
            //仓库管理
            var find = false
            for (store in storeList){
                if (TextUtils.equals(store.locationCode, taskModel.locationCode)) {
                    find = true
                }
            }
            if (!find) {
                storeList.add(taskModel)
            }

            if (taskModel.batchGoods != null) {
                for (i in taskModel.batchGoods!!.indices) {
                    // shelfList is a getter, so the shelf list is read from OfflineCountData again for
                    // every batch entry. A matching shelf gives shelfStr as shelf_code followed by
                    // shelf_desc.
                    for (shelf in shelfList) {
                        if (TextUtils.equals(
                                shelf.shelf_code,
                                taskModel.batchGoods!![i].goodsShelf
                            )
                        ) {
                            taskModel.batchGoods!![i].shelfStr =
                                (shelf.shelf_code + shelf.shelf_desc)
                        }
                    }
                    // A null goodsShelf still enters the set, as an empty string.
                    houseHashSet.add(taskModel.batchGoods!![i].goodsShelf ?: "")
                }
            }
            // The set is copied into shelfNames on every pass of the task loop; after the last
            // pass it holds all shelves.
            shelfNames.clear()
            shelfNames.addAll(houseHashSet)
        }
        // An active filter wins: the adapter keeps showing filteredList, and only the counts below
        // change.
        if (filteredList.size == 0) {
            when (detailType) {
                0 -> adapter?.modelList = taskList
                1 -> adapter?.modelList = newTaskList
                2 -> adapter?.modelList = replayedList
                3 -> adapter?.modelList = giveUpList
                else -> adapter?.modelList = taskList
            }
        }
        //处理小于底部四个标签的已复盘,已放弃的数量
        var codelist: MutableSet<String> = HashSet()
        var giveUpCount = 0
        var alreadyCount = 0
        // The replayed and given-up counts are distinct goodsCode values, while the task count is
        // rows. For example, replayed rows with codes A, A, B show "已复盘:  2".
        for (replayModel in replayedList) {
            codelist.add(replayModel.goodsCode)
        }
        alreadyCount = codelist.size
        codelist.clear()
        for (giveupModel in giveUpList) {
            codelist.add(giveupModel.goodsCode)
        }
        replayedCount = alreadyCount
        giveUpCount = codelist.size
        replay_new_number.text = ("任务:  " + replayCount + "/" + taskList.size)
        replay_already_number.text = ("已复盘:  $alreadyCount")
        replay_give_up_number.text = ("已放弃:  $giveUpCount")
    }

    override fun finish() {
        //退出当前复盘页面回写保存时间
        val daoSession = EntityManager.getInstance().documentDao
        val queryBuilder = daoSession?.queryBuilder()
        val query = queryBuilder?.build()
        val list = query?.list()
        if (list != null && list.size > 0) {
            // Only the first document row gets the save time, and with no row nothing is written.
            // This runs on every finish, including the bottom button.
            list[0].replaySaveTime = curDate
            EntityManager.getInstance().documentDao?.insertOrReplace(list[0])
        }
        super.finish()
    }

    override fun onDestroy() {
        ServiceHub.delete(this)
        super.onDestroy()
    }

    //货架下拉列表筛选
     fun filterByShelf(shelfModel: ShelfModel?) {
        filteredList.clear()
        if (shelfModel == null) {
            adapter?.modelList = taskList
            return
        }
        // A HashSet keeps a task with several batch entries on the same shelf from appearing
        // twice. As a result, the filtered order follows set iteration, not taskList order. Tasks
        // without batch entries are skipped.
        val newList = HashSet<RePlayTaskModel>()
        for (i in taskList.indices) {
            val model = taskList[i]
            if (model.batchGoods == null) continue
            for (j in model.batchGoods!!.indices) {
                if (TextUtils.equals(model.batchGoods!![j].goodsShelf, shelfModel.shelf_code)) {
                    newList.add(model)
                }
            }
        }
        filteredList.addAll(newList)
        adapter?.modelList = filteredList
    }

    //库位筛选
    fun filterByLocation(model: RePlayTaskModel?) {
        // Keeps taskList order and matches by equal locationCode, so a null code matches only
        // tasks whose code is also null.
        filteredList.clear()
        if (model == null) {
            adapter?.modelList = taskList
            return
        }
        for (i in taskList.indices) {
            if (TextUtils.equals(taskList[i].locationCode, model.locationCode)) {
                filteredList.add(taskList[i])
            }
        }
        adapter?.modelList = filteredList
    }

    //扫码搜索商品
    fun onEventMainThread(scanResultEvent: LSScanToH5Event?) {
        // Only events whose h5CallBack is "queryGoods" are handled. A null result is ignored
        // silently, an empty one shows a toast, and any other result becomes the search text and
        // runs the search.
        if (TextUtils.equals("queryGoods", scanResultEvent!!.h5CallBack)) {
            if (scanResultEvent.scanResult == null) {
                return
            }
            if (TextUtils.isEmpty(scanResultEvent.scanResult)) {
                showToast("扫码结果失败")
            } else {
                search_edit.setText(scanResultEvent.scanResult)
                search()
            }
        }
    }

    //选择货架和库位后回调事件刷新列表
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var shelfModel: ShelfModel? = null
        var model: RePlayTaskModel? = null
        // Both labels are cleared for every result, including cancelled ones, before the matching
        // branch sets the chosen label.
        tv_replay_shelf.text = ("")
        tv_select_storage_spaces.text = ("")
        when (requestCode) {
            // The shelf picker answers with result code 1 and the extra "shelfData". With no data
            // the filter is cleared and the label stays empty.
            1001 -> if (resultCode == 1) {
                if (data != null) {
                    shelfModel = data.getParcelableExtra("shelfData")
                }
                filterByShelf(shelfModel)
                tv_replay_shelf.text = ((shelfModel?.shelf_code ?: "") +
                            (shelfModel?.shelf_desc ?: ""))
            }
            // The location picker answers with result code 2 and the extra "storeData". The label
            // joins locationCode and locationName.
            1002 -> if (resultCode == 2) {
                if (data != null) {
                    model = data.getParcelableExtra("storeData")
                }
                filterByLocation(model)
                tv_select_storage_spaces.text = ((model?.locationCode ?: "")
                        + (model?.locationName ?: ""))
            }
        }
    }

    //底部共4个tab事件
    fun updateTabStyles() {
        // The adapter's list is set directly here, without the filteredList check used in
        // refreshCounts. A tab click therefore replaces a search or picker view while filteredList
        // keeps its entries.
        when (detailType) {
            0 -> { //全部
                replay_detail_all_line.visibility = View.VISIBLE
                tv_replay_detail_all.setTextColor(resources.getColor(R.color._ffb900))
                tv_replay_detail_new.setTextColor(resources.getColor(R.color._333333))
                replay_detail_already_date.setTextColor(resources.getColor(R.color._333333))
                replay_detail_give_up_date.setTextColor(resources.getColor(R.color._333333))

                tv_replay_detail_all.paint.isFakeBoldText = true
                tv_replay_detail_new.paint.isFakeBoldText = false
                replay_detail_already_date.paint.isFakeBoldText = false
                replay_detail_give_up_date.paint.isFakeBoldText = false
                replay_detail_new_line.visibility = View.INVISIBLE
                replay_detail_already_line.visibility = View.INVISIBLE
                replay_detail_give_up_line.visibility = View.INVISIBLE
                adapter?.modelList = taskList
            }
            1 -> { //新建
                tv_replay_detail_all.setTextColor(resources.getColor(R.color._333333))
                tv_replay_detail_new.setTextColor(resources.getColor(R.color._ffb900))
                replay_detail_already_date.setTextColor(resources.getColor(R.color._333333))
                replay_detail_give_up_date.setTextColor(resources.getColor(R.color._333333))
                tv_replay_detail_all.paint.isFakeBoldText = false
                tv_replay_detail_new.paint.isFakeBoldText = true
                replay_detail_already_date.paint.isFakeBoldText = false
                replay_detail_give_up_date.paint.isFakeBoldText = false
                replay_detail_all_line.visibility = View.INVISIBLE
                replay_detail_new_line.visibility = View.VISIBLE
                replay_detail_already_line.visibility = View.INVISIBLE
                replay_detail_give_up_line.visibility = View.INVISIBLE
                adapter?.modelList = newTaskList
            }
            2 -> { //已复盘
                tv_replay_detail_all.setTextColor(resources.getColor(R.color._333333))
                tv_replay_detail_new.setTextColor(resources.getColor(R.color._333333))
                replay_detail_already_date.setTextColor(resources.getColor(R.color._ffb900))
                replay_detail_give_up_date.setTextColor(resources.getColor(R.color._333333))
                tv_replay_detail_all.paint.isFakeBoldText = false
                tv_replay_detail_new.paint.isFakeBoldText = false
                replay_detail_already_date.paint.isFakeBoldText = true
                replay_detail_give_up_date.paint.isFakeBoldText = false
                replay_detail_all_line.visibility = View.INVISIBLE
                replay_detail_new_line.visibility = View.INVISIBLE
                replay_detail_already_line.visibility = View.VISIBLE
                replay_detail_give_up_line.visibility = View.INVISIBLE
                adapter?.modelList = replayedList
            }
            3 -> { //已放弃
                tv_replay_detail_all.setTextColor(resources.getColor(R.color._333333))
                tv_replay_detail_new.setTextColor(resources.getColor(R.color._333333))
                replay_detail_already_date.setTextColor(resources.getColor(R.color._333333))
                replay_detail_give_up_date.setTextColor(resources.getColor(R.color._ffb900))
                tv_replay_detail_all.paint.isFakeBoldText = false
                tv_replay_detail_new.paint.isFakeBoldText = false
                replay_detail_already_date.paint.isFakeBoldText = false
                replay_detail_give_up_date.paint.isFakeBoldText = true
                replay_detail_all_line.visibility = View.INVISIBLE
                replay_detail_new_line.visibility = View.INVISIBLE
                replay_detail_already_line.visibility = View.INVISIBLE
                replay_detail_give_up_line.visibility = View.VISIBLE
                adapter?.modelList = giveUpList
            }
        }
        // This runs after the list swap, so the select-all state matches the newly shown list.
        adapter?.updateAllSelectedState()
    }

}
