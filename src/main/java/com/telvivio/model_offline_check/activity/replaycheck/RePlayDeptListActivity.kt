/*
 * Lets the user pick a department for a replay check, after reconciling locally stored offline
 * data with the user the presenter fetches. onCreate points OfflineCountData at the replay path,
 * asks the presenter for user details and wires the list and search box; the presenter then calls
 * back into showDepartmentInfo. That callback checks the stored DocumentDataModel's user and the
 * app version, and wipes local tables when either has changed. It then either jumps straight to
 * replay when cached rows exist or lists the departments. Picking a department saves it on the
 * first stored record and opens the start screen for a result.
 */
package com.telvivio.model_offline_check.activity.replaycheck

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.SelectDeptListAdapter
import com.telvivio.model_offline_check.dao.DocumentDataModelDao
import com.telvivio.model_offline_check.daomodel.CheckSaveModel
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.model.PlanListModel
import com.telvivio.model_offline_check.model.StoreInfo
import com.telvivio.model_offline_check.model.UserInfoModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import app.common2.PackageUtils
import xp.OfflineCountData
import database.DaoManager
import router.RoutePath
import statusbar.StatusBarHelper
import printer5.BluetoothHelper
import app.common3.TitleBarHelper
import app.util.DateUtils
import app.util.FileLogUtils
import java.util.Date

/**
 * Registered under this route name so Router lookups by that name open this activity.
 */
@RoutePath(path = ["replaychoosedept"])
class RePlayDeptListActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>(), OffLineCheckView {

    private var adapter: SelectDeptListAdapter? = null
    private var dialog: AlertDialog? = null
    /**
     * Taken from OfflineCountData after currentPath is set in onCreate; used both to find existing
     * replay rows and to wipe them.
     */
    private var cacheManager: OfflineCountData? = null
    /**
     * Holds the full list from the latest user model; every search filters this list, never the
     * previous filtered result.
     */
    private var deptList: ArrayList<StoreInfo>? = ArrayList()
    /**
     * Reused buffer that each search clears and refills, so results never pile up across searches.
     */
    private var filteredDeptList: ArrayList<StoreInfo>? = ArrayList()
    /**
     * The timestamp is fixed when the activity is built; showDepartmentInfo appends an operator
     * line, so later log entries carry both.
     */
    private var logHeader: String = "时间：${DateUtils.formatDotDateTimeSeconds(Date().time)}\n"
    private var viewCache: HashMap<Int, View?>? = null

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    /**
     * Goes through the DaoManager singleton on every call and may yield null, in which case
     * callers' safe calls silently skip the query or write.
     */
    private fun getDocumentDao(): DocumentDataModelDao? {
        val daoManager = DaoManager.getInstance()
        return daoManager.documentDao
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_inventory_shelf
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The path must be set before queryUserDetail, because the callback opens the database
        // through OfflineCountData.
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/repalycheck"
        // If mPresenter is null no callback arrives and the list stays empty.
        mPresenter?.queryUserDetail()
        cacheManager = OfflineCountData.getInstance()

        StatusBarHelper.setStatusBar(this, findViewCached(R.id.title_bar) as TitleBarLayout?, R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setTitleBarWithBack(findViewCached(R.id.title_bar) as TitleBarLayout?, this, "部门选择")

        adapter = SelectDeptListAdapter(this)
        (findViewCached(R.id.select_inventory_recycler) as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        (findViewCached(R.id.search_edit) as EditText).hint = "请搜索部门编码或名称"
        (findViewCached(R.id.img_shelf_scan) as ImageView).visibility = View.GONE
        (findViewCached(R.id.search_edit) as EditText).requestFocus()

        adapter?.setItemBack(object : SelectDeptListAdapter.OnDeptSelectedListener {
            override fun onSelected(storeInfo: StoreInfo) {
                onDeptSelected(storeInfo)
            }
        })

        (findViewCached(R.id.search_edit) as EditText).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter is consumed for both down and up so the EditText does not act on it, while
                // filtering runs only on ACTION_UP so one press filters once; other keys return
                // false and type normally.
                if (event.action == KeyEvent.ACTION_UP) {
                    filterDeptList()
                }
                true
            } else false
        }

        (findViewCached(R.id.tv_search) as TextView).setOnClickListener {
            filterDeptList()
        }

    }



    /**
     * With a null model or a null deptList nothing happens and the screen keeps an empty list.
     */
    override fun showDepartmentInfo(model: UserInfoModel?) {
        if (null != model && null != model.deptList) {


            // Reads every DocumentDataModel row, but only the first is ever used as the single
            // local record.
            val documentDataModelDao = getDocumentDao()
            val query = documentDataModelDao?.queryBuilder()
            val build = query?.build()
            val datas = build?.list()


            if (datas != null && datas.size > 0) {
                val documentDataModel = datas[0]
                // A missing user info renders as the text "null" in this string template.
                logHeader += "操作人${documentDataModel.getUserInfo()?.name}${documentDataModel.getUserInfo()?.mobile}\n"

                if (TextUtils.equals(documentDataModel.getUserInfo()?.code ?: "", model.code)) {
                    resetLocalData(datas, model)
                    if (cacheManager != null) {
                        // The database is closed before the row count is asked for; a count above
                        // zero means replay data already exists, so department choice is skipped
                        // and this screen finishes.
                        cacheManager?.getDatabase()?.close()
                        // 本地已有复盘数据时直接进入复盘
                        if (cacheManager?.getSqlDataLingth() != null) {
                            if (cacheManager?.getSqlDataLingth()!! > 0) {
                                Router.getInstance().build("replayofflinescheck").navigation(mContext)
                                finish()
                                return
                            }
                        }
                    }
                } else {
                    // 不是同一个用户登录
                    cacheManager?.setDatabasePath("${OfflineCountData.rootPath}/repalycheck${OfflineCountData.dbSuffix}")

                    // Runs after the database path is pointed at the replay file, so deleteTables
                    // and clearCache act on that file.
                    val taskModelDao = DaoManager.getInstance().taskModelDao
                    val checkSaveModelDao = DaoManager.getInstance().checkSaveModelDao
                    val goodsModelDao = DaoManager.getInstance().checkSaveGoodsDao


                    // A failure is only logged; the record below is still cleared and reassigned
                    // to the new user either way.
                    try {
                        cacheManager?.deleteTables()
                        cacheManager?.clearCache()
                        // 删除任务表数据
                        taskModelDao?.deleteAll()
                        // 删除复盘表数据
                        checkSaveModelDao?.deleteAll()
                        // 删除复盘表商品数据
                        goodsModelDao?.deleteAll()
                        writeLog("169r全部数据删除成功；")
                    } catch (e: Exception) {
                        writeLog("171r全部数据删除失败；")
                    }

                    // Blanks every download, upload and replay-save field so the previous user's
                    // progress does not carry over, reusing the same record rather than adding
                    // one.
                    documentDataModel.let { doc ->
                        doc.setDownLoadTime("")
                        doc.setDownLoadNum("")
                        doc.setUpLoadNum("")
                        doc.setUpLoadTime("")
                        doc.setReDownLoadTime("")
                        doc.setReDownLoadNum("")
                        doc.setReUpLoadNum("")
                        doc.setReUpLoadTime("")
                        doc.setReplaySaveTime("")
                        doc.setUserInfo(model)
                        getDocumentDao()?.insertOrReplace(doc)
                    }
                }
            } else {
                // 直接添加用户信息
                val infoModel = DocumentDataModel()
                infoModel.setUserInfo(model)
                // First launch: no record exists yet, so one is created holding only the user.
                getDocumentDao()?.insertOrReplace(infoModel)
            }

            // Runs on every path that gets here; when the same-user branch already ran it, the
            // stored version now matches, so this pass only rewrites it.
            resetLocalData(datas, model)


            // 多门店进入选择
            deptList = model.deptList

            // Example: one department is chosen automatically with no list shown; zero or a null
            // list shows a toast and closes the screen.
            if (deptList != null && deptList?.size != 0) {
                if (deptList?.size == 1) {
                    onDeptSelected(deptList!![0])
                } else {
                    adapter?.setModelList(deptList)
                }
            } else {
                showToast("未查询到部门数据")
                finish()
            }
        }
    }


    /**
     * Compares the installed version code with the one kept under "versionCode"; e.g. stored 12
     * and installed 13 wipes the same tables as a user change, resets the first record and stores
     * 13.
     */
    private fun resetLocalData(datas: List<DocumentDataModel>?, model: UserInfoModel) {
        val versionCode = PackageUtils.getVersionCode3(mContext)
        val code = BluetoothHelper.getInt("versionCode")
        if (code != versionCode) {
            // 删除数据库缓存数据
            cacheManager?.setDatabasePath("${OfflineCountData.rootPath}/repalycheck${OfflineCountData.dbSuffix}")

            val taskModelDao = DaoManager.getInstance().taskModelDao
            val checkSaveModelDao = DaoManager.getInstance().checkSaveModelDao
            val goodsModelDao = DaoManager.getInstance().checkSaveGoodsDao


            try {
                cacheManager?.deleteTables()
                cacheManager?.clearCache()
                // 删除任务表数据
                taskModelDao?.deleteAll()
                // 删除复盘表数据
                checkSaveModelDao?.deleteAll()
                // 删除复盘表商品数据
                goodsModelDao?.deleteAll()
                writeLog("205r全部数据删除成功；")
            } catch (e: Exception) {
                writeLog("207r全部数据删除失败；")
            }

            // On first launch datas was queried before the new record was inserted, so it is empty
            // here and no record is reset.
            if (!datas.isNullOrEmpty()) {
                datas[0].let { doc ->
                    doc.setReDownLoadTime("")
                    doc.setReDownLoadNum("")
                    doc.setReUpLoadNum("")
                    doc.setReUpLoadTime("")
                    doc.setReplaySaveTime("")
                    doc.setDownLoadTime("")
                    doc.setDownLoadNum("")
                    doc.setUpLoadNum("")
                    doc.setUpLoadTime("")
                    doc.setUserInfo(model)
                    getDocumentDao()?.insertOrReplace(doc)
                }
            }


            // Stored after the wipe attempt whether or not it failed, so the next launch does not
            // wipe again.
            BluetoothHelper.putInt("versionCode", versionCode)
        } else {
            // When the values are equal they are rewritten unless both are -1.
            if (code != -1) {
                BluetoothHelper.putInt("versionCode", versionCode)
            }
        }
    }

    /**
     * Empty because this screen uses no plan data; these bodies exist only to satisfy
     * OffLineCheckView.
     */
    override fun showPlanState(states: String) {
    }

    override fun getDefaultPlanData() {
    }


    override fun showPlanList(data: PlanListModel) {
    }

    /**
     * Also called directly when only one department exists; the choice goes on the first record,
     * or a new one, before the start screen opens with selectType "1" and request code 1.
     */
    fun onDeptSelected(storeInfo: StoreInfo) {
        val datas = getDocumentDao()?.queryBuilder()?.build()?.list()
        if (!datas.isNullOrEmpty()) {
            datas[0].let { doc ->
                doc.setReplayDeptDetail(storeInfo)
                getDocumentDao()?.insertOrReplace(doc)
            }
        } else {
            // 直接添加门店信息
            val model = DocumentDataModel()
            // 添加门店信息
            model.setReplayDeptDetail(storeInfo)
            getDocumentDao()?.insertOrReplace(model)
        }
        Router.getInstance().build("offlinestartcheck").withString("selectType", "1").navigation(this, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 1001 from the start screen closes this screen too; any other result leaves the
        // list showing.
        if (requestCode == 1 && resultCode == 1001) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports entry with this class name and the intent's key_refer_url extra, or null when
        // there is no intent.
        Monitor.onMonitorEnter(this, "com.telvivio.model_offline_check.activity.replaycheck.RePlayDeptListActivity", "com.telvivio.model_offline_check.activity.replaycheck.RePlayDeptListActivity", "onResume", false, arrayOf(), null, Void.TYPE, 0, null, null, "", null, null, null, if (intent != null) intent.getStringExtra("key_refer_url") else null)
    }

    /**
     * Case-sensitive substring match on code or name, e.g. keyword "01" matches code "A0102"; an
     * empty keyword restores the full list.
     */
    private fun filterDeptList() {
        val keyword = (findViewCached(R.id.search_edit) as EditText).text.toString()
        if (TextUtils.isEmpty(keyword)) {
            adapter?.setModelList(deptList)
            return
        }
        filteredDeptList?.clear()
        deptList?.forEach { store ->
            if ((store.deptCode?.indexOf(keyword) ?: -1) != -1 || (store.deptName?.indexOf(keyword) ?: -1) != -1) {
                filteredDeptList?.add(store)
            }
        }
        // With no match the toast shows and the adapter keeps whatever list it had before.
        if (filteredDeptList?.size!! > 0) {
            adapter?.setModelList(filteredDeptList)
        } else {
            showToast("未查询到相关部门")
        }
    }

    /**
     * Every entry is prefixed with the header and ends with a newline.
     */
    private fun writeLog(message: String) {
        FileLogUtils.writeLogToCache(logHeader + message + "\n")
    }

    /**
     * A null result is stored but still counts as a miss, so a missing id is looked up again on
     * each call.
     */
    fun findViewCached(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }
        return view
    }

    override fun onDownloadUrl(url: String?) {
    }

    override fun hideLoading() {
    }

    override fun hideUploadLoading() {
    }

    override fun onCheckSaveUpdated(checkSaveModel: CheckSaveModel) {
    }

    override fun onUploadFinished() {
    }

    /**
     * After clearing, the next findViewCached call queries the view hierarchy again.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun showReplayTasks(models: ArrayList<RePlayTaskModel>?) {
    }
}
