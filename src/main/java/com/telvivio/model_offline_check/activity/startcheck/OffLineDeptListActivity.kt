/*
 * Lets the operator pick a department before an offline check, and keeps the local check databases
 * in line with the logged-in operator and the installed app version. onCreate sets up the
 * searchable list and asks the presenter for user details. showDepartmentInfo then compares the
 * operator stored in the first DocumentDataModel row with the new one, and either resumes an
 * unfinished check, wipes the stored check data, or just records the user. Database work in
 * OfflineCountData follows a fixed order: switch to the replay database, delete, then switch back
 * to the start-check database. Picking a department writes it into the same document row and opens
 * the start-check screen, whose result can close this one.
 */
package com.telvivio.model_offline_check.activity.startcheck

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
import app.common2.PackageUtils
import app.common3.TitleBarHelper
import app.util.DateUtils
import app.util.FileLogUtils
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.SelectDeptListAdapter
import com.telvivio.model_offline_check.daomodel.CheckSaveModel
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.dao.DocumentDataModelDao
import com.telvivio.model_offline_check.model.PlanListModel
import com.telvivio.model_offline_check.model.StoreInfo
import com.telvivio.model_offline_check.model.UserInfoModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import xp.OfflineCountData
import database.DaoManager
import statusbar.StatusBarHelper
import printer5.BluetoothHelper
import router.RoutePath
import java.util.Date

@RoutePath(path = ["choosedept"])
class OffLineDeptListActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>(), OffLineCheckView {
    /**
     * The shared OfflineCountData instance, assigned in onCreate; every use goes through ?. so
     * calls made before onCreate do nothing.
     */
    var dataManager: OfflineCountData? = null

    private var adapter: SelectDeptListAdapter? = null

    private var dialog: AlertDialog? = null

    /**
     * deptList holds the full list from showDepartmentInfo; filteredDeptList is cleared and
     * refilled on each search, and the adapter may be handed either list.
     */
    private var deptList: ArrayList<StoreInfo> = ArrayList()
    private var filteredDeptList = ArrayList<StoreInfo>()
    /**
     * Evaluated once when the activity is constructed, so every log entry carries this creation
     * time, not the time of the event; showDepartmentInfo appends an operator line to it.
     */
    private var logText = "时间：" + DateUtils.formatDotDateTimeSeconds(Date().time) + "\n"
    override fun getLayoutId(): Int {
        return R.layout.activity_select_inventory_shelf
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the navigation in selectDept; result code 1001 from that screen
        // closes this list too, so going back skips the department picker.
        if (requestCode == 1 && resultCode == 1001) {
            finish()
        }
    }

    override fun hideUploadLoading() {
    }

    override fun onUploadFinished() {
    }

    override fun onCheckSaveUpdated(model: CheckSaveModel) {
    }

    override fun onDownloadUrl(progress: String?) {
    }

    override fun showPlanList(data: PlanListModel) {
    }

    override fun showPlanState(states: String) {
    }

    override fun getDefaultPlanData() {
    }

    override fun hideLoading() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // currentPath is static state on OfflineCountData, set here before any database work.
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/startcheck"
        // The department list arrives later through showDepartmentInfo rather than being read
        // here.
        mPresenter?.queryUserDetail()
        dataManager = OfflineCountData.getInstance()
        StatusBarHelper.setStatusBar(this, findViewById<TitleBarLayout>(R.id.title_bar), R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setTitleBarWithBack(findViewById<TitleBarLayout>(R.id.title_bar), this, "部门选择")
        adapter = SelectDeptListAdapter(this)
        findViewById<RecyclerView>(R.id.select_inventory_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.select_inventory_recycler).adapter = adapter
        findViewById<EditText>(R.id.search_edit).hint = "请搜索部门编码或名称"
        findViewById<ImageView>(R.id.img_shelf_scan).visibility = View.GONE
        findViewById<EditText>(R.id.search_edit).requestFocus()
        // Tapping a row goes through the same selectDept used when a single department is selected
        // automatically.
        adapter?.setItemBack(object : SelectDeptListAdapter.OnDeptSelectedListener {
            override fun onSelected(storeInfo: StoreInfo) {
                selectDept(storeInfo)

            }

        })
        // Enter is consumed on both key-down and key-up, but the search runs only on ACTION_UP, so
        // one press gives one search and no newline reaches the field.
        findViewById<EditText>(R.id.search_edit).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    searchDept()
                }
                true

            } else {
                false

            }
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener{
            searchDept()
        }
    }

    private fun searchDept() {
        val search = findViewById<EditText>(R.id.search_edit)
        val keyword = search.text.toString()
        // An empty box restores the full list.
        if (TextUtils.isEmpty(keyword)) {
            adapter?.setModelList(deptList)
        } else{
            // Matching is a case-sensitive substring test via indexOf; for keyword "01", a
            // department coded "A0102" matches, while one named "Store 1" with no such code does
            // not.
            filteredDeptList.clear()
            for (storeInfo in deptList) {
                // A missing code or name never matches the keyword
                if ((storeInfo.deptCode?.indexOf(keyword) ?: -1) != -1 ||
                    (storeInfo.deptName?.indexOf(keyword) ?: -1) != -1) {
                    filteredDeptList.add(storeInfo)
                }
            }
            // When nothing matches, a toast is shown and the adapter keeps whatever list it showed
            // before.
            if (filteredDeptList.size > 0) {
                adapter?.setModelList(filteredDeptList)
            } else {
                showToast("未查询到相关部门")
            }
        }
    }

    private fun getDocumentDataModelDao(): DocumentDataModelDao? {
        return DaoManager.getInstance().documentDao
    }

    // Clears all offline check data when the installed version differs from the stored one
    private fun resetDataIfVersionChanged(documentList: List<DocumentDataModel>? , detail: UserInfoModel?) {
        // Compares the package version code with the integer stored under "versionCode" through
        // BluetoothHelper.
        val packageInfo = PackageUtils.getVersionCode3(mContext)
        val storedInfo = BluetoothHelper.getInt("versionCode")
        // Example: stored 12 and installed 13 wipes the replay data, resets the first document's
        // counters and stores 13; a later call sees 13 on both sides and only writes 13 back.
        if (storedInfo != packageInfo) {
            // The path switch must come before fetching the DAOs and deleting, so the deletions
            // hit the replay database; the path is set back to the start-check database afterwards
            // whether or not deletion threw.
            val replayPath = OfflineCountData.rootPath + "/repalycheck" + OfflineCountData.dbSuffix
            dataManager?.setDatabasePath(replayPath)
            val taskModelDao = DaoManager.getInstance().taskModelDao
            val checkSaveModelDao = DaoManager.getInstance().checkSaveModelDao
            val checkSaveGoodsDao = DaoManager.getInstance().checkSaveGoodsDao
            try {
                dataManager?.clearCache()
                dataManager?.deleteTables()
                taskModelDao?.deleteAll()
                checkSaveModelDao?.deleteAll()
                checkSaveGoodsDao?.deleteAll()
                logMessage("208s全部数据删除成功；")
            } catch (e: Exception) {
                logMessage("210s全部数据删除失败；")
            }
            dataManager?.setDatabasePath(OfflineCountData.rootPath + "/startcheck" + OfflineCountData.dbSuffix)
            // Only the first document row is reset; its deptDetail and other fields are kept, and
            // userInfo is set to the current user.
            documentList?.takeIf { it.size > 0 }?.let {
                val newDocument = it[0].apply {
                    reDownLoadTime = ""
                    reDownLoadNum = ""
                    reUpLoadNum = ""
                    reUpLoadTime = ""
                    replaySaveTime = ""
                    downLoadTime = ""
                    downLoadNum = ""
                    upLoadNum = ""
                    upLoadTime = ""
                    userInfo = detail
                }
                getDocumentDataModelDao()?.insertOrReplace(newDocument)
            }
            BluetoothHelper.putInt("versionCode", packageInfo)
        } else {
            // When the versions match and both are -1, nothing is written; otherwise the same
            // value is written back.
            if (storedInfo == -1) return
            BluetoothHelper.putInt("versionCode", packageInfo)
        }
    }

    /**
     * Each entry is the logText header followed by the message, written to the cache log through
     * FileLogUtils.
     */
    private fun logMessage(message: String) {
        FileLogUtils.writeLogToCache(logText + message + "\n")

    }

    override fun showDepartmentInfo(detail: UserInfoModel?) {
        // A null detail or a null deptList leaves the screen and the stored document untouched.
        detail?.deptList?.let { departments ->
            val documentList = getDocumentDataModelDao()?.queryBuilder()?.build()?.list()

            // The first stored row acts as the single document; a fresh DocumentDataModel is used
            // when the table is empty.
            val document = if (documentList != null && documentList.size > 0) {
                documentList[0]
            } else {
                DocumentDataModel()
            }
            if (documentList != null && documentList.size > 0) {
                // A missing stored code becomes an empty string, so it only matches a new code
                // that is also empty.
                val oldOperator = documentList[0].userInfo?.code ?: ""
                logText += "操作人${documentList[0].userInfo?.name}${documentList[0].userInfo?.mobile}\n"
                if (TextUtils.equals(oldOperator, detail?.code)) {
                    resetDataIfVersionChanged(documentList, detail)
                    // The handle from getDatabase is closed before sqlDataLingth is read; a
                    // positive count hands off to the "offlinescheck" route and finishes this
                    // activity, skipping the department list.
                    dataManager?.run {
                        val db = getDatabase()
                        db?.close()

                        // Unfinished local check data: continue the existing check
                        if (sqlDataLingth > 0) {
                            Router.getInstance().build("offlinescheck")
                                .navigation(this@OffLineDeptListActivity.mContext)
                            finish()
                            return
                        }
                    }
                } else {
                    // Another operator logged in: discard the previous operator's data
                    val replayPath = OfflineCountData.rootPath + "/repalycheck" + OfflineCountData.dbSuffix
                    // Same delete sequence as in resetDataIfVersionChanged, for the case where the
                    // operator changed.
                    dataManager?.setDatabasePath(replayPath)
                    val taskModelDao = DaoManager.getInstance().taskModelDao
                    val checkSaveModelDao = DaoManager.getInstance().checkSaveModelDao
                    val checkSaveGoodsDao = DaoManager.getInstance().checkSaveGoodsDao
                    try {
                        dataManager?.clearCache()
                        dataManager?.deleteTables()
                        taskModelDao?.deleteAll()
                        checkSaveModelDao?.deleteAll()
                        checkSaveGoodsDao?.deleteAll()
                        logMessage("170s全部数据删除成功；")
                    } catch (e: Exception) {
                        logMessage("172s全部数据删除失败；")
                    }
                    dataManager?.setDatabasePath(OfflineCountData.rootPath + "/startcheck" + OfflineCountData.dbSuffix)
                    // Counters and times are cleared on the existing row and the new operator is
                    // stored, keeping deptDetail.
                    document.apply {
                        reDownLoadTime = ""
                        reDownLoadNum = ""
                        reUpLoadNum = ""
                        reUpLoadTime = ""
                        replaySaveTime = ""
                        downLoadTime = ""
                        downLoadNum = ""
                        upLoadNum = ""
                        upLoadTime = ""
                        userInfo = detail
                    }
                    getDocumentDataModelDao()?.insertOrReplace(document)

                }
            } else {
                // First run with no stored document: only the user is recorded.
                document.apply {
                    userInfo = detail
                }
                getDocumentDataModelDao()?.insertOrReplace(document)
            }
            // Runs on every path that reaches here, including the same-operator branch that
            // already called it; by then the versions match, so nothing is wiped twice.
            resetDataIfVersionChanged(documentList, detail)

            deptList = departments
            // Zero departments closes the screen; exactly one is selected automatically without
            // the list being shown; more are listed for the user.
            if (deptList.size == 0) {
                showToast("未查询到部门数据")
                finish()
            } else if (deptList.size == 1) {
                selectDept(deptList[0])
            } else {
                adapter?.setModelList(deptList)
            }
        }
    }

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    fun selectDept(storeInfo: StoreInfo) {
        // Reads the first document row again instead of reusing the one from showDepartmentInfo,
        // so any reset done there is included.
        val documentList = getDocumentDataModelDao()?.queryBuilder()?.build()?.list()

        if (documentList != null && documentList.size > 0) {
            val document = documentList[0]
            document.apply {
                deptDetail = storeInfo
            }
            getDocumentDataModelDao()?.insertOrReplace(document)
        } else {
            val document = DocumentDataModel()
            document.apply {
                deptDetail = storeInfo
            }
            getDocumentDataModelDao()?.insertOrReplace(document)
        }
        // Opens the start-check screen with selectType "0" and request code 1, which
        // onActivityResult checks.
        Router.getInstance().build("offlinestartcheck").withString("selectType", "0").navigation(this, 1)
    }

    override fun onResume() {
        super.onResume()
        // The referrer from the launching intent, which may be null.
        val mReferUrl = intent?.getStringExtra("key_refer_url")
        // Reports entry into onResume to Monitor with this class name twice, the method name, and
        // the referrer as the last argument.
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.startcheck.OffLineDeptListActivity",
            "com.telvivio.model_offline_check.activity.startcheck.OffLineDeptListActivity",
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
            mReferUrl
        )

    }

    override fun showReplayTasks(tasks: ArrayList<RePlayTaskModel>?) {

    }
}
