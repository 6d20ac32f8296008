/*
 * Shows one offline stock-count plan, taken from the first local document record, lists the count
 * sheets saved in the local database, and lets the user download the plan's offline data package,
 * open or resume a count, delete unsubmitted sheets and upload them. A download runs from the
 * presenter to onDownloadUrl, through the storage-permission check, to startDownloadService, which
 * binds DownloadZipService and passes its result code through handler to the main thread. The
 * handler then stores the download time and goods count and refreshes the buttons. checkSaveList
 * is the state shared by the adapter and the reload methods. onCreate must set
 * OfflineCountData.currentPath and planData before initData, bindClickListeners and
 * updateClearButton read them.
 */
package com.telvivio.model_offline_check.activity.startcheck

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.dao.CheckSaveGoodsModelDao
import com.telvivio.model_offline_check.dao.CheckSaveModelDao
import com.telvivio.model_offline_check.dao.DocumentDataModelDao
import com.telvivio.model_offline_check.daomodel.CheckSaveModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.fileUtils.DownloadZipService
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.PlanListModel
import com.telvivio.model_offline_check.model.UserInfoModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView

import statusbar.StatusBarHelper

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_off_line_of_start_check_begin.*

import app.util.DateUtils
import app.util.FileLogUtils
import app.util.ToastUtil

import app.dialog.listener.DialogActionListener

import app.common3.TitleBarHelper

import router.RoutePath

import xp.OfflineCountData
import database.DaoManager

@RoutePath(path = ["offlinescheck"])
class OffLineOfStartCheckActivity :
    BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>(), OffLineCheckView {

    /**
     * Plan detail from the first document record, set in onCreate; when it stays null, initData
     * wipes the local count data and the download button never calls the presenter.
     */
    private var planData: DataModel? = null

    /**
     * These getters look the singletons up again on every access, so each use goes through a safe
     * call and is skipped when the lookup returns null.
     */
    private val offLineManager: OfflineCountData?
        get() = OfflineCountData.getInstance()

    private val documentDao: DocumentDataModelDao?
        get() = DaoManager.getInstance().documentDao
    private var userInfo: UserInfoModel? = null
    private val checkSaveGoodsDao: CheckSaveGoodsModelDao?
        get() = DaoManager.getInstance().checkSaveGoodsDao

    private val checkSaveModelDao: CheckSaveModelDao?
        get() = DaoManager.getInstance().checkSaveModelDao



    /**
     * Backing list of the adapter; reloads replace the whole list, and because the adapter reads
     * this outer property on each call, notifyDataSetChanged is enough to show the new contents.
     */
    private var checkSaveList: ArrayList<CheckSaveModel> = ArrayList()


    /**
     * Ending the upload reloads the sheet list so that the submitted flags set during the upload
     * appear in the rows.
     */
    override fun hideUploadLoading() {
        onUploadFinished()
    }

    override fun createPresenter(): OffLineCheckPresenter = OffLineCheckPresenter()


    override fun showPlanList(data: PlanListModel) {

    }

    override fun showDepartmentInfo(model: UserInfoModel?) {

    }

    override fun onUploadFinished() {
        // Reloads every saved sheet from the DAO, or uses an empty list when the DAO is missing,
        // then redraws the rows.
        checkSaveList = (checkSaveModelDao?.queryBuilder()?.build()?.list() ?: ArrayList()) as ArrayList<CheckSaveModel>
        planDetailAdapter.notifyDataSetChanged()
    }


    override fun onCheckSaveUpdated(model: CheckSaveModel) {
        // insertOrReplace keys on the sheet's id, so a sheet that is already stored is overwritten
        // rather than duplicated.
        checkSaveModelDao?.insertOrReplace(model)
    }

    override fun getDefaultPlanData() {

    }

    override fun onDownloadUrl(s: String?) {
        // A null or empty URL starts nothing and only shows a toast asking the user to check that
        // the plan has offline data.
        if (!s.isNullOrEmpty()) {
            downloadWithPermission(s)
        } else {
            showToast("获取下载地址失败,请检查计划是否生成离线数据")
        }

    }


    private fun downloadWithPermission(zipUrl: String) {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // Runtime permission checks apply only from API 23 (M); on older versions the storage
        // permissions are granted at install, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != android.content.pm.PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                // The URL is kept so that onRequestPermissionsResult can start the download after
                // the user answers; request code 101 links the two methods.
                pendingZipUrl = zipUrl
                ActivityCompat.requestPermissions(this, permissions, 101)
            } else {
                // 权限已有
                startDownloadService(zipUrl)
            }
        } else {
            // Android 6.0以下直接下载
            startDownloadService(zipUrl)
        }
    }

    /**
     * Shows the download and upload statistics from the first document record, then
     * refreshSheetState reloads the sheets and the start button's label; with no document record,
     * nothing changes.
     */
    fun refreshDownloadInfo() {
        val documentList = documentDao?.queryBuilder()?.build()?.list()
        if (!documentList.isNullOrEmpty()) {
            val documentDataModel = documentList[0]
            tv_down_num_detail.text = documentDataModel.downLoadNum
            tv_down_date_detail.text = documentDataModel.downLoadTime


            tv_up_num_detail.text = documentDataModel.upLoadNum
            tv_up_date_detail_detail.text = documentDataModel.upLoadTime
            refreshSheetState()
        }

    }


    override fun showPlanState(states: String) {

        // Any state above 1 (for example "2") clears everything: offline files, cache, saved
        // sheets, goods rows and the document statistics. It then logs, opens the department list,
        // shows the toast and closes this screen. A state of 0 or 1 leaves the screen as it is.
        if (states.toInt() > 1) {

            offLineManager?.deleteDataFiles()
            offLineManager?.clearCache()
            checkSaveModelDao?.deleteAll()
            checkSaveGoodsDao?.deleteAll()
            checkSaveList.clear()
            planDetailAdapter.notifyDataSetChanged()

            val documentList = documentDao?.queryBuilder()?.build()?.list()
            if (!documentList.isNullOrEmpty()) {
                val documentDataModel = documentList[0]
                // The statistics are reset to empty strings, which refreshSheetState reads as
                // meaning that nothing has been uploaded.
                documentDataModel.downLoadTime = ""
                documentDataModel.downLoadNum = ""

                documentDataModel.upLoadNum = ""
                documentDataModel.upLoadTime = ""
                documentDao?.insertOrReplace(documentDataModel)
                appendLog("512s初盘数据删除成功；")
            }

            startActivity(OffLineDeptListActivity::class.java)

            showToast("计划单已结转或已作废")

            finish()


        }

    }

    /**
     * Formats the current time as month-day hour:minute, with no year, and is used for both the
     * stored download time and the stored upload time.
     */
    val curDate: String?
        get() {
            val formatter = SimpleDateFormat("MM-dd HH:mm")
            return formatter.format(Date())
        }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The already-uploaded count and saved-time views are always hidden on this screen.
        tv_up_already_num_desc.visibility = View.GONE
        tv_up_already_num.visibility = View.GONE
        tv_up_save_time_desc.visibility = View.GONE
        tv_up_save_time.visibility = View.GONE

        tv_plan_number.text = planData?.planBillNum
        tv_remarks_detail.text = planData?.remark
        tv_dept_detail.text = "${planData?.deptCode} ${planData?.deptName}"

        // countLimit values 0, 1 and 2 map to whole-site, category and brand counts; any other
        // value, including null when there is no plan, falls through to the single-item label.
        tv_inventory_range.text = when (planData?.countLimit) {
            0 -> "全场盘点"
            1 -> "品类盘点"
            2 -> "品牌盘点"
            else -> "单品盘点"
        }

        // With no plan, every trace of earlier offline data is removed: files, cache, saved
        // sheets, goods rows and the document statistics, so nothing from another plan can be
        // resumed.
        if (planData == null) {
            offLineManager?.deleteDataFiles()
            offLineManager?.clearCache()
            checkSaveModelDao?.deleteAll()
            checkSaveGoodsDao?.deleteAll()
            checkSaveList.clear()
            planDetailAdapter.notifyDataSetChanged()

            // The button is refreshed here only when the manager reports no database; a null
            // manager skips this call, and onCreate calls updateClearButton later in any case.
            if (offLineManager?.hasDatabase() == false) {
                updateClearButton()
            }

            val documentList = documentDao?.queryBuilder()?.build()?.list()
            if (!documentList.isNullOrEmpty()) {
                val documentDataModel = documentList[0]
                documentDataModel.downLoadTime = ""
                documentDataModel.downLoadNum = ""

                documentDataModel.upLoadNum = ""
                documentDataModel.upLoadTime = ""
                documentDao?.insertOrReplace(documentDataModel)

            }
        }


        // Leftover rows in the goods table mean that a count was left without being saved, so the
        // dialog offers to resume it or to discard it.
        val checkOrderGoodsList = checkSaveGoodsDao?.queryBuilder()?.build()?.list()
        if (!checkOrderGoodsList.isNullOrEmpty()) {
            BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                "提示",
                "发现退出前未保存盘点单,是否继续盘点!", true, object : DialogActionListener {
                    override fun onConfirm() {
                        showLoadingProgress()

                        // All eleven offline tables are loaded on a background thread, so the UI
                        // thread is not blocked, and the detail screen opens only after the last
                        // load returns.
                        Thread(Runnable {
                            offLineManager?.getGoods(false)

                            offLineManager?.getLocations(false)

                            offLineManager?.getLocationGoods(false)

                            offLineManager?.getPackBarCodes(false)

                            offLineManager?.getShelfList(false)

                            offLineManager?.getBatchGoods(false)

                            offLineManager?.getWareHouses(false)

                            offLineManager?.getStocksLocs(false)

                            offLineManager?.getStocksBatches(false)

                            offLineManager?.getSysParams(false)

                            offLineManager?.getStocks(false)


                            // No itemId extra is passed here, unlike a tap on a list row, which
                            // passes the sheet's id.
                            Router.getInstance()
                                .build("offlinecheckbegindetail")
                                .navigation(mContext)

                            hideLoadingProgress()

                        }).start()


                    }

                    override fun onCancel() {
                        // Cancelling deletes the unsaved goods rows, so this prompt does not come
                        // back the next time the screen opens.
                        checkSaveGoodsDao?.deleteAll()

                    }
                }).show(supportFragmentManager, "check_order_dialog")

        }

        // The plan state is queried only when a bill number exists; the answer comes back through
        // showPlanState.
        if (!TextUtils.isEmpty(planData?.planBillNum)) {
            mPresenter?.queryPlanState(planData?.planBillNum!!)
        }

    }


    /**
     * Bound to the main looper so the views and toasts below are touched on the UI thread. The
     * message's what is the download service's code: 200 runs this path, any other ends the
     * download as failed.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Any code other than 200 hides the progress and reports the download as failed;
            // nothing is stored in that case.
            if (msg.what != 200) {
                hideLoadingProgress()
                showToast("下载失败")
                return
            }
            // The goods list read right after release supplies the stored download count; for
            // example, 350 goods are stored as "350" together with the current time.
            offLineManager?.release()
            val loadGoodsDetails = offLineManager?.getGoods(false)
            hideLoadingProgress()
            showToast("下载完成")

            val documentList = documentDao?.queryBuilder()?.build()?.list()

            if (!documentList.isNullOrEmpty()) {
                val documentDataModel = documentList[0]
                documentDataModel.downLoadTime = curDate ?: ""
                documentDataModel.downLoadNum = loadGoodsDetails?.size.toString()
                documentDao?.insertOrReplace(documentDataModel)
                appendLog(
                    "471s下载数据成功,数据长度${loadGoodsDetails?.size.toString()}；"
                )

                // The log line joins each good's name and barcode, and it is built on a background
                // thread so that a long goods list does not hold up the main thread.
                Thread(Runnable {
                    val goodDetailCodeList = ArrayList<String>()
                    if (loadGoodsDetails != null) {
                        for (goodDetail in loadGoodsDetails) {
                            goodDetailCodeList.add("${goodDetail.goods_name}${goodDetail.bar_code}")
                        }
                    }


                    appendLog(
                        "468s盘点数据加载成功:" +
                                "数据$goodDetailCodeList；"
                    )


                }).start()
            }
            // Shows the new statistics; updateClearButton then hides the download button, since
            // data is now present, and makes the start button open a count.
            refreshDownloadInfo()

            // The service connection is unbound once handling is done, and downloadConnection is
            // cleared so it is not unbound twice.
            downloadConnection?.let {
                unbindService(it)
            }
            downloadConnection = null



            updateClearButton()

        }
    }

    /**
     * initData notifies this field-initialised instance, and onCreate then replaces it with a
     * fresh adapter before attaching it to the list.
     */
    private var planDetailAdapter = OffLinePlanDetailAdapter()

    /**
     * An inner class, so it reads checkSaveList, resources, mContext and the DAOs of the activity
     * directly.
     */
    inner class OffLinePlanDetailAdapter :
        RecyclerView.Adapter<OffLinePlanDetailAdapter.CheckDetialHolder>() {
        override fun onBindViewHolder(holder: CheckDetialHolder, position: Int) {
            val checkSaveModel = checkSaveList[position]
            holder.planNumber.text = "盘点单：${checkSaveModel.billNumber}"
            holder.checkNum.text = checkSaveModel.checkGoodsNum
            holder.checkTime.text = checkSaveModel.checkCreateTime
            // A submitted sheet shows the uploaded badge, and its delete button is hidden and
            // given an empty listener; an unsubmitted sheet shows a delete button that asks for
            // confirmation first.
            if (checkSaveModel.isSubmit) {
                holder.isSubmit.text = "已上传"
                holder.isSubmit.setTextColor(resources.getColor(R.color._FFFFFF))
                holder.isSubmit.setBackgroundColor(resources.getColor(R.color._ffb900))
                holder.deleteBtn.visibility = View.INVISIBLE
                holder.deleteBtn.setOnClickListener { }

            } else {
                holder.isSubmit.text = "未上传"
                holder.isSubmit.setTextColor(resources.getColor(R.color._ffb900))
                holder.isSubmit.setBackgroundResource(R.drawable.filter_border_share_ffb900)
                holder.deleteBtn.visibility = View.VISIBLE
                holder.deleteBtn.setOnClickListener {
                    BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                        "提示",
                        "是否确认删除当前盘点单？", true, object : DialogActionListener {
                            override fun onConfirm() {
                                try {
                                    // The row is deleted by its id, then removed from the list at
                                    // the bound position and the list is redrawn; any exception
                                    // shows the failure toast instead.
                                    checkSaveModelDao?.deleteByKey(checkSaveModel.id)
                                    ToastUtil.showToast(
                                        mContext,
                                        "盘点单删除成功!"
                                    )
                                    checkSaveList.removeAt(position)
                                    planDetailAdapter.notifyDataSetChanged()
                                } catch (e: Exception) {
                                    ToastUtil.showToast(
                                        mContext,
                                        "盘点单删除失败!"
                                    )
                                }
                            }

                            override fun onCancel() {
                            }
                        }).show(supportFragmentManager, "delete_check")
                }

            }
            // Tapping any sheet, submitted or not, loads the same eleven tables off the UI thread
            // and then opens the detail screen with that sheet's id as itemId.
            holder.itemView.setOnClickListener {
                showLoadingProgress()

                Thread(Runnable {
                    offLineManager?.getGoods(false)

                    offLineManager?.getLocations(false)

                    offLineManager?.getLocationGoods(false)

                    offLineManager?.getPackBarCodes(false)

                    offLineManager?.getShelfList(false)

                    offLineManager?.getBatchGoods(false)

                    offLineManager?.getWareHouses(false)

                    offLineManager?.getStocksLocs(false)

                    offLineManager?.getStocksBatches(false)

                    offLineManager?.getSysParams(false)

                    offLineManager?.getStocks(false)

                    Router.getInstance()
                        .build("offlinecheckbegindetail")
                        .withLong("itemId", checkSaveModel.id)
                        .navigation(mContext)

                    hideLoadingProgress()

                }).start()


            }
        }

        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView adds the view itself.
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): CheckDetialHolder {
            val v = LayoutInflater.from(mContext).inflate(
                R.layout.offline_check_begin_list_item, parent, false
            )
            return CheckDetialHolder(v)
        }

        override fun getItemCount(): Int {
            return checkSaveList.size
        }

        inner class CheckDetialHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var planNumber = itemView.findViewById<TextView>(R.id.tv_begin_check_desc)

            var isSubmit = itemView.findViewById<TextView>(R.id.tv_begin_is_already)

            var checkNum = itemView.findViewById<TextView>(R.id.tv_up_num_detail_num)

            var checkTime = itemView.findViewById<TextView>(R.id.tv_up_date_time)

            var deleteBtn = itemView.findViewById<ImageView>(R.id.tv_goods_detail_delete)


        }
    }


    /**
     * A non-null value means this activity holds a binding to DownloadZipService; the connection
     * is unbound and cleared after a finished download, before a new download starts, and in
     * onDestroy.
     */
    private var downloadConnection: ServiceConnection? = null
    /**
     * Set only while a storage permission request is waiting for its answer.
     */
    private var pendingZipUrl: String? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // pendingZipUrl is cleared before the check, so it is used once at most. The download
        // starts only if every result is granted; an empty result array, as after a cancelled
        // request, starts nothing.
        if (requestCode == 101) {
            val zipUrl = pendingZipUrl
            pendingZipUrl = null
            if (zipUrl != null && grantResults.isNotEmpty() &&
                grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }
            ) {
                startDownloadService(zipUrl)
            }
        }
    }
    /**
     * The header holds the time when the activity was constructed; onCreate appends the operator's
     * name and mobile, and appendLog puts this header before every message.
     */
    private var logText = "时间：${DateUtils.formatDotDateTimeSeconds(Date().time)}\n"

    @SuppressLint("SetTextI18n")
    private fun bindClickListeners() {
        // Opens the plan detail screen with planData passed as a Serializable extra.
        tv_find_more_desc.setOnClickListener {
            Router.getInstance()
                .build("offlinestartcheckdetail")
                .withSerializable("detailModel", planData)
                .navigation(mContext)
        }

        tv_offline_upload_date.setOnClickListener {
            // Uploading needs at least one saved sheet.
            if (checkSaveList.size == 0) {
                showToast("不存在盘点单,请先添加盘点单")
                return@setOnClickListener
            }
            BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                "提示",
                "是否确认上传?", true, object : DialogActionListener {
                    override fun onConfirm() {
                        // Sums checkGoodsNum over unsubmitted sheets with BigDecimal, so decimal
                        // strings add exactly; for example, unsubmitted "12" and "3.5" plus a
                        // submitted "8" give "15.5". The statistics are written before the upload
                        // call.
                        var upLoadNumString = "0"
                        for (i in checkSaveList) {
                            if (!i.isSubmit) {
                                upLoadNumString = BigDecimal(upLoadNumString).add(BigDecimal(i.checkGoodsNum)).toString()
                            }
                        }


                        val documentList = documentDao?.queryBuilder()?.build()?.list()

                        if (!documentList.isNullOrEmpty()) {
                            val documentDataModel = documentList[0]
                            documentDataModel.upLoadTime = curDate ?: ""
                            documentDataModel.upLoadNum = upLoadNumString
                            documentDao?.insertOrReplace(documentDataModel)
                        }

                        refreshDownloadInfo()
                        // The whole list is handed to the presenter; when the upload ends,
                        // hideUploadLoading reloads the sheets from the database.
                        mPresenter?.uploadCheckSaves(checkSaveList, 0)
                    }


                    override fun onCancel() {

                    }
                }).show(supportFragmentManager, "upload_dialog")

        }

    }

    /**
     * With no loaded data (sqlDataLingth 0 or no database), the first button offers the download
     * and the start button only shows a toast. With data present, the download button is hidden
     * and the start button loads the tables and opens the detail screen.
     */
    private fun updateClearButton() {
        if (offLineManager != null) {
            val db = offLineManager?.database
            if ((offLineManager?.sqlDataLingth == 0) || db == null) {
                tv_offline_clear_date.text = "下载"
                tv_offline_clear_date.setOnClickListener {
                    if (planData != null) {
                        mPresenter?.downloadOfflineZip(
                            planData?.deptCode ?: throw NullPointerException(),
                            planData?.planBillNum ?: throw NullPointerException(),
                            "${planData?.countLimit ?: throw NullPointerException()}"
                        )
                    } else {
                        showToast("获取文件入参异常")
                    }
                }
                tv_offline_new_add_date.setOnClickListener {
                    showToast("请先下载盘点数据")
                }
            } else {
                tv_offline_clear_date.visibility = View.GONE
                tv_offline_new_add_date.setOnClickListener {
                    showLoadingProgress()

                    Thread(Runnable {
                        offLineManager?.getGoods(false)

                        offLineManager?.getLocations(false)

                        offLineManager?.getLocationGoods(false)


                        offLineManager?.getPackBarCodes(false)

                        offLineManager?.getShelfList(false)

                        offLineManager?.getBatchGoods(false)

                        offLineManager?.getWareHouses(false)

                        offLineManager?.getStocksLocs(false)

                        offLineManager?.getStocksBatches(false)

                        offLineManager?.getSysParams(false)

                        offLineManager?.getStocks(false)

                        Router.getInstance()
                            .build("offlinecheckbegindetail")
                            .navigation(mContext)

                        hideLoadingProgress()

                    }).start()


                }

            }

        } else {
            // When the manager itself is null, the button still offers the download, but without a
            // plan a tap does nothing and shows no toast.
            tv_offline_clear_date.text = "下载"
            tv_offline_clear_date.setOnClickListener {
                if (planData != null) {
                    mPresenter?.downloadOfflineZip(
                        planData?.deptCode ?: throw NullPointerException(),
                        planData?.planBillNum ?: throw NullPointerException(),
                        "${planData?.countLimit ?: throw NullPointerException()}"
                    )
                }
            }

            tv_offline_new_add_date.setOnClickListener {
                showToast("请先下载盘点数据")
            }
        }
    }

    /**
     * Any earlier binding is released first, so that only one connection is held at a time.
     */
    private fun startDownloadService(zipUrl: String) {
        showLoadingProgress()
        downloadConnection?.let { unbindService(it) }
        downloadConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                val binder = service as DownloadZipService.LocalBinder
                val downloadService = binder.getService()
                // Only the first callback argument is used: it becomes the message's what, and
                // handler then handles it on the main looper. The second argument is ignored.
                downloadService.setUpdateProgressListner { arg1, arg2 ->
                    val message = Message()
                    message.what = arg1
                    handler.sendMessage(message)
                }

            }

            override fun onServiceDisconnected(name: ComponentName?) {

            }

        }

        val intent = Intent(this, DownloadZipService::class.java)
        intent.putExtra("zipurl", zipUrl)
        // BIND_AUTO_CREATE creates the service if it is not already running; the URL reaches it
        // through the "zipurl" extra.
        downloadConnection?.let { bindService(intent, it, Context.BIND_AUTO_CREATE) }

    }

    /**
     * Each entry is the shared header, then the message, then a newline, written to the cache log.
     */
    private fun appendLog(msg: String) {
        FileLogUtils.writeLogToCache(
            "$logText$msg\n"
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_off_line_of_start_check_begin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared data path is set to the startcheck folder first, before initData or
        // updateClearButton make any OfflineCountData call.
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/startcheck"
        StatusBarHelper.applyStatusBar(
            this,
            title_bar,
            R.drawable.bzui_titlebar_background,
            255,
            true
        )

        TitleBarHelper.setTitleBarWithBack(title_bar, this@OffLineOfStartCheckActivity, "离线盘点")

        // The first document record supplies the plan and the user; with no record, planData stays
        // null and initData clears the local data.
        val list = documentDao?.queryBuilder()?.build()?.list()
        if (!list.isNullOrEmpty()) {
            planData = list[0]?.planDetail
            userInfo = list[0]?.userInfo
            logText += "操作人${userInfo?.name}${userInfo?.mobile}\n"

        }


        initData()

        bindClickListeners()

        planDetailAdapter = OffLinePlanDetailAdapter()
        start_check_recycler.layoutManager = LinearLayoutManager(this)
        start_check_recycler.adapter = planDetailAdapter


        // These calls set the buttons and the statistics for the first time; onResume calls
        // refreshSheetState again when the user comes back from the detail screen.
        updateClearButton()
        refreshDownloadInfo()



    }


    override fun onDestroy() {
        super.onDestroy()
        // Pending handler messages are dropped so that a late download result is not handled after
        // the activity is destroyed; the service binding is then released.
        offLineManager?.release()
        handler.removeCallbacksAndMessages(null)
        downloadConnection?.let { unbindService(it) }
        downloadConnection = null
    }


    override fun showReplayTasks(list: ArrayList<RePlayTaskModel>?) {

    }

    override fun onResume() {
        super.onResume()
        refreshSheetState()
    }

    /**
     * Sets the start button's label from the sheets and the stored upload number. With no sheets
     * and nothing uploaded, it shows start. With no sheets but an upload on record, the label is
     * left unchanged. With sheets and no upload, it shows continue; with sheets and an upload, it
     * shows the difference-count label.
     */
    private fun refreshSheetState() {
        checkSaveList = (checkSaveModelDao?.queryBuilder()?.build()?.list() ?: ArrayList()) as ArrayList<CheckSaveModel>
        planDetailAdapter.notifyDataSetChanged()
        val documentList = documentDao?.queryBuilder()?.build()?.list()
        if (!documentList.isNullOrEmpty()) {
            val documentDataModel = documentList[0]
            if ((checkSaveList.size == 0)) {
                if (!TextUtils.isEmpty(documentDataModel.upLoadNum)) {
                } else {
                    tv_offline_new_add_date.text = "开始盘点"
                    return
                }
            }
            if (checkSaveList.size > 0) {
                if (TextUtils.isEmpty(documentDataModel.upLoadNum)) {

                    tv_offline_new_add_date.text = "继续盘点"
                } else {
                    tv_offline_new_add_date.text = "差异盘点"
                }
            }
        }

    }

    override fun hideLoading() {
    }
}
