/*
 * Runs an offline re-count of a stock-count plan. It reads the plan, store and operator from the
 * first stored document row, shows download and upload figures, and switches its two action
 * buttons depending on whether offline data is loaded. Downloading starts with the presenter's
 * task-count query; the presenter callbacks showReplayTasks and onDownloadUrl store the tasks and
 * pass the URL through a storage-permission check to a bound DownloadZipService, whose result
 * codes reach the main-thread handler. Uploading filters the task table, confirms, sends it with
 * saveReplayTask, and onUploadFinished clears local data and closes. The document row's
 * reDownLoad*, reUpLoad* and replaySaveTime fields are shared state, written by several paths and
 * read back by refreshDetailViews and onResume.
 */
package com.telvivio.model_offline_check.activity.replaycheck

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.common3.TitleBarHelper
import app.dialog.listener.DialogActionListener
import app.util.DateUtils
import app.util.FileLogUtils
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.dao.DocumentDataModelDao
import com.telvivio.model_offline_check.dao.RePlayTaskModelDao
import com.telvivio.model_offline_check.daomodel.CheckSaveModel
import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.fileUtils.DownloadZipService
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.PlanListModel
import com.telvivio.model_offline_check.model.StoreInfo
import com.telvivio.model_offline_check.model.UserInfoModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import statusbar.StatusBarHelper
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_off_line_of_start_check_begin.*
import router.RoutePath
import util.ProgressListener
import xp.OfflineCountData
import database.DaoManager

/**
 * Registered under a router path so other screens open it by that string; the activity serves as
 * its own presenter's view, and the presenter reports back through the override methods below.
 */
@RoutePath(path = ["replayofflinescheck"])
class OffLineOfReplayCheckActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>(),OffLineCheckView {
    /**
     * Non-null only while bound to the download service; the handler and onDestroy both unbind and
     * then null it, so each binding is released once.
     */
    private var serviceConnection: ServiceConnection? = null
    /**
     * Number of distinct goods codes in the last confirmed upload; written to reUpLoadNum by
     * onUploadFinished and then reset to 0.
     */
    private var uploadCount:Int = 0

    /**
     * On API 23 and above, both storage permissions must be granted at runtime. If either is
     * missing, the URL is parked in pendingZipUrl and the request goes out with code 101. On older
     * versions the permissions come with installation, so the service is bound straight away.
     */
    private fun downloadWhenPermitted(zipurl: String?) {
        val ss = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //高于6.0的版本
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                pendingZipUrl = zipurl
                ActivityCompat.requestPermissions(this, ss,  101)
            } else {
                bindDownloadService(zipurl)
            }
        } else {
            bindDownloadService(zipurl)
        }
    }

    /**
     * Carries the URL across the permission dialog; it is not cleared after use, so a later grant
     * binds with the last URL stored here.
     */
    private var pendingZipUrl: String? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denial, or an empty result array (as when the request is interrupted), leaves the
        // download unstarted; the user has to tap download again.
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            bindDownloadService(pendingZipUrl)
        }
    }

    /**
     * These three are filled once in onCreate from the first document row; if that table is empty
     * they stay null, and initData treats a null plan as having no plan.
     */
    private var planData: DataModel? = null
    private var storeInfo: StoreInfo? = null
    private var userInfo: UserInfoModel? = null //登录人信息

    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        // msg.what is the download service's code: 200 runs this whole completion routine on the
        // main looper, any other ends the download as failed and unbinds, so "下载" starts it again.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg?.what != 200) {
                hideLoadingProgress()
                showToast("下载失败")
                serviceConnection?.let { unbindService(it) }
                serviceConnection = null
                return
            }
            // The downloaded goods count becomes reDownLoadNum, e.g. 250 goods gives "250"; if
            // getGoods returns null, the nullable size turns into the text "null".
            val appSettings = obtainOfflineManager()
            val goodsTempList: ArrayList<GoodsDetailsModel>? = appSettings?.getGoods(false)
            hideLoadingProgress()
            val documentDataDao = getDocumentDao()
            val documentModelList = documentDataDao?.queryBuilder()?.build()?.list()
            if (documentModelList != null && documentModelList.size > 0) {
                val documentModelNeddInsert = documentModelList[0]
                // Stamps the download time as "MM-dd HH:mm" and blanks both upload fields, so the
                // screen shows a fresh download with nothing uploaded yet.
                documentModelNeddInsert.reDownLoadTime = curDate?:""
                documentModelNeddInsert.reDownLoadNum = goodsTempList?.size.toString()
                documentModelNeddInsert.reUpLoadNum = ""
                documentModelNeddInsert.reUpLoadTime = ""
                    val documentInsertUpdateDao = getDocumentDao()
                documentInsertUpdateDao?.insertOrReplace(documentModelNeddInsert)
                writeLog("348r下载数据成功,数据长度"+goodsTempList?.size.toString() )
                // Joins every goods name and barcode on a worker thread so a long list does not
                // hold up the main looper; this log is written only when a document row exists.
                Thread{
                    val ls = ArrayList<Any?>()
                    goodsTempList?.forEach {
                        ls.add(it.goods_name+it.bar_code)
                    }
                    writeLog("355r盘点数据加载成功:"+"数据" +ls+"；")
                }.start()
            }
            // Views are refreshed and the service unbound before refreshActionButtons runs, which
            // now finds the data present and hides the download button.
            refreshDetailViews()
            if (serviceConnection != null) {
                unbindService(serviceConnection!!)
                serviceConnection = null
            }
            refreshActionButtons()
            showToast("下载完成")

        }
    }

    /**
     * The sub-path is set before any other call here touches OfflineCountData, so this screen
     * works under rootPath plus the replay folder.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OfflineCountData.currentPath = OfflineCountData.rootPath+"/repalycheck"
        StatusBarHelper.setStatusBarBackground(this, title_bar, R.drawable.bzui_titlebar_background, 255, true)
                TitleBarHelper.setTitleBarWithBack(title_bar, this, "离线复盘")
        val documentDao = getDocumentDao()
        val modelList = documentDao?.queryBuilder()?.build()?.list()
        if (modelList != null && modelList.size>0){
            planData  = modelList[0].replayPlanDetail
            storeInfo  = modelList[0].replayDeptDetail
            userInfo  = modelList[0].userInfo
            // writeLog prefixes every entry with logText, so from here on each log line also
            // carries the operator's name and mobile.
            logText+="操作人"+userInfo?.name+userInfo?.mobile+'\n'
        }
        initData()
        bindClickListeners()
        refreshActionButtons()
        refreshDetailViews()
    }

    /**
     * Fills the header from planData. countLimit 0, 1 and 2 map to whole-store, category and brand
     * counts; any other value, null included, falls to the single-item label.
     */
    private fun initData() {
        tv_plan_number.text = planData?.planBillNum
        tv_remarks_detail.text = planData?.remark
        tv_dept_detail.text = planData?.deptCode+" "+planData?.deptName
        val limitedNum = planData?.countLimit
        val limitedTip = when (limitedNum) {
            0 -> "全场盘点"
            1 -> "品类盘点"
            2 -> "品牌盘点"
            else -> {
                "单品盘点"
            }
        }
        tv_inventory_range.text = limitedTip
        tv_offline_new_add_date.text = "开始复盘"
        // Only tasks flagged isMaster are counted; e.g. five tasks, two of them master, shows 2.
        val taskDao = getTaskDao()
        val tlList = taskDao?.queryBuilder()?.build()?.list() ?: ArrayList()
        var count  =0
        tlList.forEach {
            if (it.isMaster){
                count++
            }
        }
        tv_down_num_detail.text = count.toString()
        // With no plan loaded, this wipes the cache, the task table and the data files, and blanks
        // the document row's counters, so no offline data is left from an earlier plan.
        if (planData == null){
            obtainOfflineManager()?.clearCache()
            getTaskDao()?.deleteAll()
            obtainOfflineManager()?.deleteDataFiles()
            val appSettings = obtainOfflineManager()
            if (appSettings != null && !appSettings.hasDatabase()) refreshActionButtons()
            val docuDao = getDocumentDao()
            val docuList = docuDao?.queryBuilder()?.build()?.list()
            if (docuList != null && docuList.size > 0) {
                val documetDetailModel = docuList[0]
                documetDetailModel.reDownLoadTime = ""
                documetDetailModel.reDownLoadNum = ""
                documetDetailModel.reUpLoadNum = ""
                documetDetailModel.reUpLoadTime = ""
                documetDetailModel.replaySaveTime = ""
                val documentUpdateDao = getDocumentDao()
                documentUpdateDao?.insertOrReplace(documetDetailModel)
            }
        }
        // The state check runs only with a plan number; its answer comes back through
        // showPlanState, which may close this screen.
        if (!TextUtils.isEmpty(planData?.planBillNum)) mPresenter?.queryPlanState(planData?.planBillNum!!)   //根据计划单号查询状态

    }
    private fun bindClickListeners() {
        tv_find_more_desc.setOnClickListener {
            // Passes planData, which may be null, to the detail screen as the serializable extra
            // "detailModel".
            Router.getInstance().build("offlinestartcheckdetail").withSerializable("detailModel",planData).navigation(mContext)
        }

        tv_offline_upload_date.setOnClickListener {
            val taskDao = getTaskDao()
            // Tasks with a null or empty amount are dropped unless taskState is "4". Looping over
            // reversed(), a copy, lets remove change tlList safely. Example: amounts "5", "" with
            // state "4", and null with state "3" keep the first two.
            val tlList = taskDao?.queryBuilder()?.build()?.list()
            if (tlList != null) {
                tlList.reversed().forEach {
                    if((it.amount == null || it.amount.isEmpty()) && !TextUtils.equals("4",it.taskState)) tlList.remove(it)
                }
            }
            if(tlList != null && tlList.size != 0){
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示","是否确认上传?"
                    ,true,object : DialogActionListener{
                        override fun onConfirm() {
                            // Duplicate goods codes count once, so tasks A, A and B give an
                            // uploadCount of 2; a null code counts as one entry.
                            val skuArray = HashSet<String?>()
                            tlList.forEach {p->
                                skuArray.add(p.goodsCode)
                            }
                            uploadCount = skuArray.size
                            // The operator's code and name are passed twice, once per pair of
                            // parameters; missing user, store or plan fields become empty strings.
                            mPresenter?.saveReplayTask(userInfo?.code?:"",userInfo?.name?:"",userInfo?.code?:"",userInfo?.name?:"",
                                storeInfo?.deptCode?:"",storeInfo?.deptName?:"",planData?.planBillNum?:"",
                                (tlList as ArrayList<RePlayTaskModel>?) ?: ArrayList())
                        }

                        override fun onCancel() {

                        }

                    }).show(supportFragmentManager,"upload_dialog")
            }else{
                showToast("当前无可上传复盘记录")
            }
        }
    } 


    /**
     * Chooses between two button states. With no data, "下载" starts the task query and the start
     * button only shows a toast. With data, the download button is hidden and the start button
     * loads the offline tables and opens the replay detail screen.
     */
    private fun refreshActionButtons() {
        if (obtainOfflineManager() != null) {
            val appSettings = obtainOfflineManager()
            val database = appSettings?.getDatabase()
            val appSettings1 = obtainOfflineManager()
            // Because && binds tighter than ||, this reads as (manager present and length 0) or no
            // database.
            if (appSettings1 != null && appSettings1.getSqlDataLingth() == 0 || database == null) {
                tv_offline_clear_date.text = "下载"
                tv_offline_clear_date.setOnClickListener {
                    if(planData != null){
                        // The !! operators need the dept code, plan number, user code and
                        // countLimit to be non-null; a null typeFlag is sent as "门店".
                        mPresenter?.queryReplayTaskCount(planData?.deptCode!!,planData?.planBillNum!!,userInfo?.code!!,planData?.countLimit!!.toString(),storeInfo?.typeFlag
                            ?:"门店")
                    }else{
                        showToast("获取文件入参异常")
                    }

                }
                //假如无DB,不可点击往后的操作
                tv_offline_new_add_date.setOnClickListener {
                    showToast("请先下载盘点数据")
                }
            } else {
                tv_offline_clear_date.visibility = View.GONE
                tv_offline_new_add_date.setOnClickListener {
                    showLoadingProgress()
                    // All eleven getX(false) loads run on one worker thread, in this order, before
                    // navigation; the loading indicator is hidden from that thread only after
                    // navigation is requested.
                    Thread {
                        obtainOfflineManager()?.getGoods(false)
                        obtainOfflineManager()?.getPackBarCodes(false)
                        obtainOfflineManager()?.getBatchGoods(false)
                        obtainOfflineManager()?.getShelfList(false)
                        obtainOfflineManager()?.getSysParams(false)
                        obtainOfflineManager()?.getStocks(false)
                        obtainOfflineManager()?.getWareHouses(false)
                        obtainOfflineManager()?.getStocksBatches(false)
                        obtainOfflineManager()?.getStocksLocs(false)
                        obtainOfflineManager()?.getLocations(false)
                        obtainOfflineManager()?.getLocationGoods(false)
                        Router.getInstance().build("offlinereplaydetail")
                            .navigation(mContext)
                        hideLoadingProgress()
                    }.start()
                }
            }
        } else {
            // Same download action as above when there is no OfflineCountData instance, except
            // that a null plan does nothing and shows no toast.
            tv_offline_clear_date.text = "下载"
            tv_offline_clear_date.setOnClickListener {
                
                if(planData != null){
                    mPresenter?.queryReplayTaskCount(planData?.deptCode!!,planData?.planBillNum!!,userInfo?.code!!,planData?.countLimit!!.toString(),storeInfo?.typeFlag
                        ?:"门店")
                }

            }
            //假如无DB,不可点击往后的操作
            tv_offline_new_add_date.setOnClickListener {
                showToast("请先下载盘点数据")
            }
        }

    }

    private fun bindDownloadService(zipurl: String?) {
        // The loading indicator stays up until the handler hides it on success or failure.
        showLoadingProgress()
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, iBinder: IBinder) {
                val binder = iBinder as DownloadZipService.LocalBinder
                // Only the integer code is forwarded; obj is dropped. Posting to the main-looper
                // handler moves each report off whatever thread the service calls from.
                binder.service.setUpdateProgressListner(object : ProgressListener {
                    override fun onProgress(what: Int, obj: Any?) {
                        val message = Message()
                        message.what = what
                        handler.sendMessage(message)
                    }
                })
            }

            // Left empty, so if the service dies the connection stays stored until the handler or
            // onDestroy unbinds it.
            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        // The URL goes to the service as the "zipurl" extra; BIND_AUTO_CREATE creates the service
        // when the binding is made.
        val intent = Intent(this, DownloadZipService::class.java)
        intent.putExtra("zipurl", zipurl)
        if (serviceConnection != null) {
            bindService(intent, serviceConnection!!, BIND_AUTO_CREATE)
        }
    }

    /**
     * Clears the cache and the task table but keeps the data files. It records the upload time and
     * distinct-goods count, blanks the download and save fields, and closes the screen.
     */
    override fun onUploadFinished() {
        showToast("上传成功")
        val appSettings = obtainOfflineManager()
        appSettings?.clearCache()
        val taskDao = getTaskDao()
        taskDao?.deleteAll()
        val appSettings1 = obtainOfflineManager()
        // Buttons are reset only when clearing the cache also removed the database.
        if (appSettings1 != null && !appSettings1.hasDatabase()) refreshActionButtons()
        val docuDao = getDocumentDao()
        val docuList = docuDao?.queryBuilder()?.build()?.list()
        if (docuList != null && docuList.size > 0) {
            val documetDetailModel = docuList[0]
            documetDetailModel.reUpLoadTime = curDate?:""
            documetDetailModel.reUpLoadNum = uploadCount.toString()
            documetDetailModel.reDownLoadNum = ""
            documetDetailModel.reDownLoadTime = ""
            documetDetailModel.replaySaveTime = ""
            val documentUpdateDao = getDocumentDao()
            documentUpdateDao?.insertOrReplace(documetDetailModel)
            writeLog("393r上传数据成功,数据删除成功；")
        }
        uploadCount = 0
        refreshDetailViews()
        finish()
    }



    /**
     * 重新刷新最新下载或上传时间
     */
    fun refreshDetailViews() {
        // Runs only when a document row exists, then calls onResume directly so the saved-task
        // count and the start-button label are recomputed too.
        val docuDao = getDocumentDao()
        val docuList = docuDao?.queryBuilder()?.build()?.list()
        if (docuList != null && docuList.size > 0) {
            val documetDetailModel = docuList[0]
            tv_down_date_detail.text = documetDetailModel.reDownLoadTime
            tv_up_num_detail.text = documetDetailModel.reUpLoadNum
            tv_up_date_detail_detail.text = documetDetailModel.reUpLoadTime
            onResume()
        }
    }

    /**
     * @param states 计划单状态
     */
    override fun showPlanState(states : String) {
        // The state must parse as an integer, or toInt throws NumberFormatException. For "2" or
        // above, every local trace of the plan is wiped and the department list opens; "0" or "1"
        // changes nothing.
        if(states.toInt()>1){
            val appSettings = obtainOfflineManager()
            appSettings?.clearCache()
            val taskDao = getTaskDao()
            taskDao?.deleteAll()
            val appSettings1 = obtainOfflineManager()
            appSettings1?.deleteDataFiles()
            val docuDao = getDocumentDao()
            val docuList = docuDao?.queryBuilder()?.build()?.list()
            if (docuList != null && docuList.size > 0) {
                val documetDetailModel = docuList[0]
                documetDetailModel.reDownLoadTime = ""
                documetDetailModel.reDownLoadNum = ""
                documetDetailModel.reUpLoadNum = ""
                documetDetailModel.reUpLoadTime = ""
                documetDetailModel.replaySaveTime = ""
                val documentUpdateDao = getDocumentDao()
                documentUpdateDao?.insertOrReplace(documetDetailModel)
                writeLog("414r复盘数据删除成功；")
            }
            startActivity(RePlayDeptListActivity::class.java)
            showToast("计划单已结转或已作废")
            finish()

        }
    }

    /**
     * @param tasks 复盘队列
     */
    override fun showReplayTasks(tasks: ArrayList<RePlayTaskModel>?) {
        // A null or empty list leaves the stored tasks untouched. Otherwise the table is emptied
        // and the new batch inserted with insertInTx, then the master-task count is shown and
        // every goods code is logged.
        if (tasks != null && tasks.size > 0) {
            val taskDao = getTaskDao()
            taskDao?.deleteAll()
            val taskDaoNeed = getTaskDao()
            taskDaoNeed?.insertInTx(tasks)
            var count  =0
            val ls = ArrayList<Any?>()
            tasks.forEach {
                if (it.isMaster){
                    count++
                }
                ls.add(it.goodsCode)
            }
            tv_down_num_detail.text = count.toString()
            writeLog("452r复盘任务下载成功:"+"数据" +ls)

        }
    }

    override fun onDownloadUrl(downurl: String?) {
        // A null or empty URL stops here with a toast; any other value goes through the permission
        // check to the download service.
        if (downurl == null || TextUtils.isEmpty(downurl)) {
            showToast("获取下载地址失败,请检查计划是否生成离线数据")
            return
        } else {
            downloadWhenPermitted(downurl)
        }
    }

    /**
     * This and the next five overrides are view callbacks the screen does not react to.
     */
    override fun onCheckSaveUpdated(model: CheckSaveModel) {
    }

    override fun hideLoading() {
    }

    override fun hideUploadLoading() {

    }

    override fun showPlanList(data: PlanListModel) {
    }

    override fun showDepartmentInfo(model: UserInfoModel?) {
    }

    override fun getDefaultPlanData() {
    }

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_off_line_of_start_check_begin
    }

    /**
     * OfflineCountData is fetched from its shared instance on every call rather than held in a
     * field.
     */
    private fun obtainOfflineManager(): OfflineCountData? {
        return OfflineCountData.getInstance()
    }

    private fun getDocumentDao(): DocumentDataModelDao? {
        return DaoManager.getInstance().documentDao
    }
    private fun getTaskDao(): RePlayTaskModelDao? {
        return DaoManager.getInstance().taskModelDao
    }

    /**
     * Releases the offline manager and drops queued handler messages, so a late download result
     * never reaches a destroyed screen; then it unbinds if still bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (obtainOfflineManager() != null) {
            val appSettings = obtainOfflineManager()
            appSettings?.release()
        }
        handler.removeCallbacksAndMessages(null)
        if (serviceConnection != null) {
            unbindService(serviceConnection!!)
            serviceConnection = null
        }
    }

    /**
     * Counts master tasks in state "3" as already saved and leaves the field blank when there are
     * none. The start label becomes "开始复盘" when neither an upload count nor saved tasks exist, and
     * "继续复盘" when saved tasks exist. With an upload count but no saved tasks, the label is left
     * unchanged.
     */
    override fun onResume() {
        super.onResume()
        val taskDao = getTaskDao()
        val tasksList = taskDao?.queryBuilder()?.build()?.list()
        val messageTips = HashSet<String>()
        var count = 0
        if (tasksList != null && tasksList.size >= 0 ){
            tasksList.forEach {
                if (TextUtils.equals("3",it.taskState)){
                    if (it.isMaster){
                        count++
                    }
                }
            }
            tv_up_already_num.text = if(count == 0 ) "" else count.toString()
            val docuDao = getDocumentDao()
            val docuList = docuDao?.queryBuilder()?.build()?.list()
            if (docuList != null && docuList.size > 0) {
                tv_up_save_time.text = docuList[0].replaySaveTime
            }

        }
        val documentDao = getDocumentDao()
        val documentList = documentDao?.queryBuilder()?.build()?.list()
        if(documentList!= null && documentList.size > 0){
            val documentModel = documentList[0]
            if(TextUtils.isEmpty(documentModel.reUpLoadNum) && TextUtils.isEmpty(tv_up_already_num.text)){
                tv_offline_new_add_date.text = "开始复盘"
            }else{
                if (!TextUtils.isEmpty(tv_up_already_num.text))  tv_offline_new_add_date.text = "继续复盘"
            }
        }
    }

    /**
     * Built once, when the activity is created, so every log entry carries that time rather than
     * the time of writing.
     */
    private var logText = "时间："+DateUtils.formatDotDateTimeSeconds(Date().time)+"\n"

    private fun writeLog(text:String){
        FileLogUtils.writeLogToCache(logText+"$text"+"\n")
    }

    @get:SuppressLint("SimpleDateFormat")
    val curDate:String?
        get(){
        // A new formatter on each read, in the default locale and time zone, giving month-day
        // hour:minute with no year, e.g. "03-07 14:05".
        val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
        return simpleDateFormat.format(Date())
    }


}
