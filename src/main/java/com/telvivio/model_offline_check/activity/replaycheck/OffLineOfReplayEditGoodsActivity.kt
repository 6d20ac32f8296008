/*
 * Edits one offline replay-count task for a single goods item and saves it to the local task DAO
 * when the screen closes. onCreate runs three steps in order: initDialog loads the task from the
 * intent and reads the first document settings row; initData fills the shelf list and calls
 * applyTaskMode; bindListeners wires the adapters created by the first two. applyTaskMode turns
 * config flags, typeFlag and the task's batch flag into replayMode, and updateViewsByMode uses
 * that mode to decide which pickers open the shared bottom dialog. Locations, batch rows and
 * shelves picked there, or returned from the date-entry screen, are written into currentTask.
 * finish is overridden as the save point; clearing currentTask before calling it closes the screen
 * without saving.
 */
package com.telvivio.model_offline_check.activity.replaycheck

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common3.TitleBarHelper
import app.dialog.listener.DialogActionListener
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.OffLineGoodsReplayValidityAdapter
import com.telvivio.model_offline_check.adapter.OffLineReplayDialogSelectAdapter
import com.telvivio.model_offline_check.dao.DocumentDataModelDao
import com.telvivio.model_offline_check.dao.RePlayTaskModelDao
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.daomodel.ShelfModel
import com.telvivio.model_offline_check.model.BatchGoodsDTO
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.LocationArchivesListDTO
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import statusbar.StatusBarHelper
import kotlinx.android.synthetic.main.activity_off_line_of_replay_edit_goods.*
import router.RoutePath
import input.InputHelper
import xp.OfflineCountData
import database.DaoManager

@RoutePath(path = ["offlinereplayeditgoods"])
class OffLineOfReplayEditGoodsActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>() {

    /**
     * The task being edited, read from the "itemModel" intent extra. Every picker and save step
     * changes this object. Setting it to null makes finish close the screen without saving.
     */
    private var currentTask: RePlayTaskModel? = null
    /**
     * Snapshot of currentTask taken in initData before any edit. saveAmount compares currentTask
     * with it to decide whether the row counts as re-counted.
     */
    private var originalTask: RePlayTaskModel? = null
    /**
     * Bottom dialog shared by the location, batch and shelf pickers. Each click handler loads the
     * dialog's adapter with its own list and title before showing it.
     */
    private lateinit var dialog: AlertDialog
    private var dialogView: View? = null
    private var dialogSelectAdapter: OffLineReplayDialogSelectAdapter? = null
    private var validityAdapter: OffLineGoodsReplayValidityAdapter? = null
    /**
     * Shelves from the shelf settings whose category_code equals the task's categoryCode1. It is
     * filled in initData and shown in the shelf picker with list type 2.
     */
    private var shelfList: ArrayList<ShelfModel>? = ArrayList()
    /**
     * Set by applyTaskMode. It is 0 or 1 without and with warehouse management, 3 or 2 for batch
     * goods in those cases, 11 when typeFlag is 配送, and 12 for batch goods in that case.
     */
    private var replayMode = 0
    private val selectedShelves = ArrayList<ShelfModel>()
    override fun getLayoutId(): Int {
        return R.layout.activity_off_line_of_replay_edit_goods
    }

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    private var typeFlag: String = ""
    private var planDetail: DataModel? = null
    /**
     * The calls must stay in this order. initDialog sets currentTask, typeFlag, planDetail and
     * dialogSelectAdapter; initData needs the first three and creates validityAdapter;
     * bindListeners attaches callbacks to both adapters, and a callback set on a null adapter
     * would be skipped silently.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarBackground(this, title_bar, R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setTitleBarWithBack(title_bar, this, "复盘维护")
        initDialog()
        initData()
        bindListeners()
    }

    private fun initData() {
        TitleBarHelper.setTitleBarWithBack(title_bar, this, "复盘维护(编辑)")
        // The delete button appears only when isMaster is false, so master rows cannot be deleted
        // here. The snapshot is taken before the batch list is touched so that later edits show up
        // in saveAmount's comparison.
        if (currentTask != null) {
            tv_goods_detail_delete.visibility =
                if (currentTask?.isMaster == false) View.VISIBLE else View.GONE
            originalTask = RePlayTaskModel().CopyModel(currentTask!!, true)
            if (currentTask?.batchGoods != null && shelfList != null) {
                currentTask!!.batchGoods.forEach { datum ->
                    shelfList!!.forEach {
                        if (!TextUtils.isEmpty(datum.goodsShelf) && TextUtils.equals(
                                datum.goodsShelf,
                                it.shelf_code
                            )
                        ) {
                            selectedShelves.add(it)
                        }
                    }
                }
            }
        }

        //获取配置中的所有货架，筛选品类下的货架
        val shelfSetting = OfflineCountData.getInstance().getShelfList(false)
        // A null settings list counts as empty, which leaves shelfList empty and the shelf picker
        // with no rows.
        val modelList = shelfSetting ?: ArrayList<ShelfModel>()
        modelList.forEach { shelfModel ->
            if (TextUtils.equals(shelfModel.category_code, currentTask?.categoryCode1)) {
                shelfList?.add(shelfModel)
            }
        }
        // The shelf list must be filled first, because the shelf buttons that applyTaskMode wires
        // through updateViewsByMode read it when clicked.
        applyTaskMode(currentTask)
        replay_edit_goods_name?.text = currentTask?.goodsName
        // Shown as spec/unitRate|barCode, for example "500g/12|123". The same text is sent to the
        // date-entry screen as goodsFormat.
        replay_edit_goods_format?.text = "${currentTask?.goodsSpec}/${currentTask?.unitRate}|${currentTask?.barCode}"
        validityAdapter = OffLineGoodsReplayValidityAdapter(this)
        replay_edit_recycler.layoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                return false // 禁止垂直滚动
            }
        }
        replay_edit_recycler.adapter = validityAdapter
        // Fills each batch row's shelfStr before the adapter first draws the rows. Every later
        // refresh of the adapter repeats this call.
        updateBatchGoodsShelfStr()
        validityAdapter?.updateData(currentTask?.batchGoods, replayMode)
        replay_edit_goods_spaces.text = currentTask?.locationName
        var isShowGoodsSpace = 1
        var isShowGoodsNum = 1
        // A null showOriginal or showStock counts as 1, which means show the value. Any other
        // number hides the value behind "**". isShowGoodsSpace comes from showOriginal and
        // controls originalAmount.
        planDetail?.let {
            isShowGoodsSpace = it.showOriginal ?: 1
            isShowGoodsNum = it.showStock ?: 1
        }

        replay_edit_goods_stock.text = if (1 == isShowGoodsNum) {
            currentTask?.storeAmount
        } else {
            "**"
        }
        replay_edit_goods_num.text = if (1 == isShowGoodsSpace) {
            currentTask?.originalAmount
        } else {
            "**"
        }

        // Fills the input with the saved counted amount and moves the caret to the end.
        replay_edit_inventory_spaces.setText(currentTask?.amount)
        replay_edit_inventory_spaces.setSelection(replay_edit_inventory_spaces.text.length)
    }

    /**
     * For each batch row, finds the shelf in shelfList whose code matches goodsShelf and sets
     * shelfStr to the code followed by the description, for example "A01" and "Front" give
     * "A01Front". A row with no matching shelf keeps its earlier shelfStr.
     */
    private fun updateBatchGoodsShelfStr() {
        currentTask?.batchGoods?.forEach { stocksBatchModel ->
            shelfList?.forEach {
                if (TextUtils.equals(it.shelf_code, stocksBatchModel.goodsShelf)) {
                    stocksBatchModel.shelfStr = it.shelf_code + it.shelf_desc
                }
            }
        }
    }
    private fun bindListeners() {
        // The soft keyboard is turned off for the amount field.
        InputHelper.disableSoftInput(replay_edit_inventory_spaces)
        dialogSelectAdapter?.setSelectBack(object : OffLineReplayDialogSelectAdapter.SelectCallback {
            // A picked shelf becomes a new batch row holding only goodsShelf. addShelfGoods
            // rejects the row if the task already has one with that shelf code.
            override fun onShelfSelected(shelfModel: ShelfModel) {
                val item = BatchGoodsDTO()
                item.goodsShelf = shelfModel.shelf_code
                addShelfGoods(item)
                dialog.dismiss()
            }

            override fun onBatchSelected(stocksBatchModel: BatchGoodsDTO) {
                // Passes 0 so that the dialog list is not reloaded from batchGoods, unlike a row
                // returned from the date-entry screen.
                addBatchGoods(stocksBatchModel, 0)
                dialog.dismiss()
            }

            override fun onLocationSelected(stocksLocModel: LocationArchivesListDTO) {
                // Looks for saved tasks with the same goods name, goods code and the chosen
                // location code. The query does not exclude currentTask's own row, so choosing the
                // location the saved task already has also counts as existing.
                val dao = getTaskModelDao()
                var list: List<RePlayTaskModel>? = null
                if (dao != null) {
                    list = dao.queryBuilder()?.where(
                        RePlayTaskModelDao.Properties.GoodsName.eq(currentTask?.goodsName),
                        RePlayTaskModelDao.Properties.GoodsCode.eq(currentTask?.goodsCode),
                        RePlayTaskModelDao.Properties.LocationCode.eq(stocksLocModel.locationCode)
                    )?.build()?.list()
                }
                if (list != null && list.isNotEmpty()) {
                    showToast("此商品已存在该储位,请到复盘详情页面选择对应数据维护")
                    dialog.dismiss()
                } else {
                    // Confirm (新增) and cancel (修改) both apply the location. They differ only in
                    // the title and in isNewAdd, which later decides which branch saveAmount
                    // takes.
                    BaseConfirmDialog.Builder().confirmText("新增").cancelText("修改").showCancel(true)
                        .cancelable(true)
                        .message("修改或新增储位")
                        .listener(object : DialogActionListener {
                            override fun onConfirm() {
                                applyLocation(stocksLocModel)
                                TitleBarHelper.setTitleBarWithBack(title_bar, this@OffLineOfReplayEditGoodsActivity, "复盘维护(新增)")
                                currentTask?.isNewAdd = true
                            }

                            override fun onCancel() {
                                TitleBarHelper.setTitleBarWithBack(title_bar, this@OffLineOfReplayEditGoodsActivity, "复盘维护(编辑)")
                                applyLocation(stocksLocModel)
                                currentTask?.isNewAdd = false
                            }
                        }).build2()
                        .let {
                            showErrorDialog(
                                it
                            )
                        }
                    dialog.dismiss()
                }
            }
        })
        validityAdapter?.setGetData(object : OffLineGoodsReplayValidityAdapter.ValidityListener {
            // The validity adapter reports a new total whenever row amounts change. It is written
            // to the task and to the amount field, which applyTaskMode disables whenever the row
            // list is shown.
            override fun onTotalChanged(number: String) {
                currentTask?.amount = number
                replay_edit_inventory_spaces.setText(number)
                replay_edit_inventory_spaces.setSelection(replay_edit_inventory_spaces.text.length)
            }

            override fun onItemDelete(model: BatchGoodsDTO) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                    "提示", "是否确认删除此效期？", true, object :
                        DialogActionListener {
                        override fun onConfirm() {
                            // After the confirmed removal, the shelf strings are refreshed and the
                            // adapter is given the shorter list.
                            if (currentTask?.batchGoods != null) {
                                currentTask?.batchGoods?.remove(model)
                                updateBatchGoodsShelfStr()
                                validityAdapter?.updateData(currentTask?.batchGoods, replayMode)
                            }
                        }

                        override fun onCancel() {

                        }
                    }
                )
                    .show(
                        supportFragmentManager,
                        "goods_delete"
                    )
            }
        })
        tv_goods_detail_delete.setOnClickListener {
            BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                "提示", "是否确认删除此商品？", true, object : DialogActionListener {
                    override fun onConfirm() {
                        // Deletes the stored row by the task's id and then clears currentTask. The
                        // overridden finish therefore skips every check and does not save again.
                        val replayTaskModelDao = DaoManager.getInstance().taskModelDao
                        replayTaskModelDao?.deleteByKey(
                            currentTask?.id
                        )
                        currentTask = null
                        finish()
                    }

                    override fun onCancel() {


                    }

                }
            ).show(
                supportFragmentManager,
                "goods_delete"
            )
        }
        btn_back_replay_detail.setOnClickListener {
            finish()
        }
    }

    /**
     * Rejects the row when any existing batch row has the same goodsShelf. Otherwise it creates
     * the list if it is null, appends the row and refreshes the adapter.
     */
    private fun addShelfGoods(item: BatchGoodsDTO) {
        var isHasShelf = false
        currentTask?.batchGoods?.forEach {
            if (TextUtils.equals(it.goodsShelf, item.goodsShelf)) {
                isHasShelf = true
            }
        }
        if (isHasShelf) {
            showToast("货架已存在")
        } else {
            if (currentTask?.batchGoods == null) {
                currentTask?.batchGoods = ArrayList()
            }
            currentTask?.batchGoods?.add(item)
            updateBatchGoodsShelfStr()
            validityAdapter?.updateData(currentTask?.batchGoods, replayMode)
        }
    }

    /**
     * A row counts as a duplicate only when all five fields match, with batchNum and
     * validityBarCode compared after trimming. For example, " B1" and "B1" match. When i is 1, the
     * open dialog is also reloaded from batchGoods with list type 1.
     */
    private fun addBatchGoods(item: BatchGoodsDTO, i: Int) {
        var isHasDate = false
        currentTask?.batchGoods?.forEach {
            if (TextUtils.equals(
                    it.batchNum.trim(),
                    item.batchNum.trim()
                ) && TextUtils.equals(
                    it.validityBarCode.trim(),
                    item.validityBarCode.trim()
                ) && TextUtils.equals(
                    it.productDate,
                    item.productDate
                ) && TextUtils.equals(
                    it.expirateDate,
                    item.expirateDate
                ) && TextUtils.equals(
                    it.goodsShelf,
                    item.goodsShelf
                )
            ) {
                isHasDate = true
            }
        }
        if (isHasDate) {
            showToast("效期已存在")
        } else {
            if (currentTask?.batchGoods == null) {
                currentTask?.batchGoods = ArrayList()
            }
            currentTask?.batchGoods?.add(item)
            updateBatchGoodsShelfStr()
            validityAdapter?.updateData(currentTask?.batchGoods, replayMode)
            if (i == 1) {
                // Only onActivityResult passes 1, after the date-entry screen returns a new batch
                // row.
                dialogSelectAdapter?.setModelList(currentTask?.batchGoods!!, 1)
            }
        }
    }

    /**
     * Copies the picked location's code, name and amount into the task, then redraws the location
     * and the stock. The stock is still masked as "**" when showStock is not 1.
     */
    private fun applyLocation(location: LocationArchivesListDTO) {
        currentTask?.locationCode = location.locationCode
        currentTask?.locationName = location.locationName
        currentTask?.storeAmount = location.amount
        replay_edit_goods_spaces.text = currentTask?.locationName
        var isShowGoodsNum = 1
        planDetail?.let {
            isShowGoodsNum = it.showStock ?: 1
        }
        replay_edit_goods_stock.text = if (1 == isShowGoodsNum) {
            currentTask?.storeAmount
        } else {
            "**"
        }
    }

    override fun onResume() {
        super.onResume()
        // The refer URL is read from the "key_refer_url" extra and passed with the class name and
        // "onResume" to Monitor.onMonitorEnter.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayEditGoodsActivity",
            "com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayEditGoodsActivity",
            "onResume",
            false, arrayOf<Any>(), null, Void.TYPE, 0, null, null, "", null, null, null, referUrl
        )
    }
    private fun getTaskModelDao(): RePlayTaskModelDao? {
        return DaoManager.getInstance().getTaskModelDao()
    }

    private fun getDocumentDataModelDao(): DocumentDataModelDao? {
        return DaoManager.getInstance().getDocumentDao()
    }

    /**
     * Also loads the task and the plan settings. All DocumentDataModel rows are queried and only
     * the first is used: typeFlag comes from its replayDeptDetail, with null read as "", and
     * planDetail from its replayPlanDetail. With no rows, typeFlag stays "" and planDetail stays
     * null.
     */
    private fun initDialog() {
        currentTask = intent.getParcelableExtra("itemModel")
        val replayDocumentDataModelDao = getDocumentDataModelDao()

        var taskSettingList: List<DocumentDataModel>? = null
        if (replayDocumentDataModelDao != null) {
            val documentDataModelQueryBuilder = replayDocumentDataModelDao.queryBuilder()
            if (documentDataModelQueryBuilder != null) {
                val documentDataModelQuery =
                    documentDataModelQueryBuilder.build()
                taskSettingList = documentDataModelQuery?.list()
            }
        }
        if (taskSettingList != null && taskSettingList.isNotEmpty()) {
            typeFlag = taskSettingList[0].replayDeptDetail.typeFlag ?: ""
            planDetail = taskSettingList[0].replayPlanDetail
        }
        dialog = AlertDialog.Builder(this).create()
        dialogView =
            layoutInflater.inflate(R.layout.offline_select_dialog_layout, null)
        // The dialog is set up as a full-width, content-height window at the bottom of the screen
        // with no decor padding.
        val window = dialog.window!!
        window.setBackgroundDrawable(BitmapDrawable())
        window.setGravity(Gravity.BOTTOM)
        dialog.setView(dialogView)
        dialog.setCanceledOnTouchOutside(true)
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes

        val recyclerView =
            dialogView?.findViewById<RecyclerView>(R.id.offline_select_content)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        dialogSelectAdapter = OffLineReplayDialogSelectAdapter(this)
        recyclerView?.adapter = dialogSelectAdapter
    }

    /**
     * Loads the dialog with the task's locations, then shows or hides the page's input rows for
     * replayMode and sets their click handlers. Every handler reloads the dialog adapter with list
     * type 0 for locations, 1 for batch rows or 2 for shelves, sets the title and shows the
     * dialog.
     */
    private fun updateViewsByMode() {
        val title = dialogView?.findViewById<TextView>(R.id.offline_select_spaces)
        val lineOne = dialogView?.findViewById<TextView>(R.id.offline_select_add_date)

        dialogSelectAdapter?.setModelList(currentTask?.locationArchivesList ?: ArrayList(), 0)
        when (replayMode) {
            0 -> {
                check_input_goods_date?.visibility = View.GONE
                lineOne?.visibility = View.GONE
                check_input_goods_spaes?.visibility = View.GONE
                check_input_line_one?.visibility = View.GONE
                check_input_line_two?.visibility = View.GONE
                // The shelf button appears only when COUNTISUSESHELF is "1" and typeFlag is not
                // 配送.
                if (TextUtils.equals("1", readShelfUseConfig()) && !TextUtils.equals(
                        "配送",
                        typeFlag
                    )
                ) {
                    check_input_goods_shelf.visibility = View.VISIBLE
                    check_input_goods_shelf.setOnClickListener {
                        updateBatchGoodsShelfStr()
                        dialogSelectAdapter?.setModelList(shelfList ?: ArrayList(), 2)
                        lineOne?.visibility = View.GONE
                        title?.text = "选择货架"
                        dialog?.show()
                    }
                }
            }

            3 -> {
                check_input_goods_date?.setOnClickListener {
                    updateBatchGoodsShelfStr()
                    dialogSelectAdapter?.setModelList(currentTask?.batchGoods ?: ArrayList(), 1)
                    lineOne?.visibility = View.VISIBLE
                    title?.text = "选择效期"
                    dialog?.show()
                }
                check_input_goods_spaes?.visibility = View.GONE
                check_input_line_one?.visibility = View.GONE
            }

            11, 1 -> {
                check_input_goods_spaes.setOnClickListener {

                    title?.text = "选择储位"
                    title?.setTextColor(resources.getColor(R.color._333333))
                    dialogSelectAdapter?.setModelList(currentTask?.locationArchivesList ?: ArrayList(), 0)
                    dialog?.show()
                }
                check_input_goods_date?.visibility = View.GONE
                check_input_line_one?.visibility = View.GONE
                lineOne?.visibility = View.GONE
                if (TextUtils.equals("1", readShelfUseConfig()) && !TextUtils.equals(
                        "配送",
                        typeFlag
                    )
                ) {
                    check_input_goods_shelf.visibility = View.VISIBLE
                    if (replayMode != 0) {
                        check_input_line_two.visibility = View.VISIBLE
                    } else {
                        check_input_line_two.visibility = View.GONE
                    }
                    check_input_goods_shelf.setOnClickListener {
                        updateBatchGoodsShelfStr()
                        dialogSelectAdapter?.setModelList(shelfList ?: ArrayList(), 2)
                        lineOne?.visibility = View.GONE
                        title?.text = "选择货架"
                        dialog?.show()

                    }
                }
            }

            12, 2 -> {
                check_input_goods_spaes.setOnClickListener {
                    dialogSelectAdapter?.setModelList(currentTask?.locationArchivesList ?: ArrayList(), 0)
                    lineOne?.visibility = View.GONE
                    title?.setTextColor(resources.getColor(R.color._333333))
                    title?.text = "选择储位"
                    dialog?.show()
                }
                check_input_goods_date?.setOnClickListener {
                    updateBatchGoodsShelfStr()
                    dialogSelectAdapter?.setModelList(currentTask?.batchGoods ?: ArrayList(), 1)
                    lineOne?.visibility = View.VISIBLE
                    title?.text = "选择效期"
                    dialog?.show()

                }
                check_input_goods_spaes?.visibility = View.VISIBLE
                check_input_goods_date?.visibility = View.VISIBLE
                check_input_line_one?.visibility = View.VISIBLE
            }
        }
        // The dialog's add-date row opens the date-entry screen with request code 1001. It passes
        // the goods code, the format text, the shelf-use flag and the category, and the new row
        // comes back through onActivityResult.
        lineOne?.setOnClickListener {
            val intent = Router.getInstance().build("replayinputgoodsdate")
                .withString(
                    "goodsCode",
                    currentTask?.goodsCode
                ).withString(
                    "goodsFormat",
                    replay_edit_goods_format.text.toString().trim()
                ).withString(
                    "COUNTISUSESHELF", readShelfUseConfig()
                ).withString(
                    "categoryCode", currentTask?.categoryCode1
                )
            intent.navigation(
                this@OffLineOfReplayEditGoodsActivity, 1001
            )
            dialog?.dismiss()
        }
    }

    /**
     * Chooses replayMode and how the amount field behaves. When typeFlag is not 配送,
     * ISUSEHOUCANGMANAGE "1" gives mode 1 and anything else gives mode 0. COUNTISUSESHELF "1" then
     * shows the row list and disables the field, and isBatchGood "1" changes the mode to 2 or 3.
     * For example, with management "1", shelf use "0" and batch "1", mode 1 first hides the list
     * and enables the field, then the batch step shows the list, disables the field and sets mode
     * 2.
     */
    private fun applyTaskMode(task: RePlayTaskModel?) {
        if (task == null) return
        if (!TextUtils.equals("配送", typeFlag)) {
            if (TextUtils.equals(
                    "1",
                    readWarehouseManageConfig()
                )
            ) {
                replayMode = 1
                if (TextUtils.equals("1", readShelfUseConfig())) {
                    replay_edit_recycler?.visibility = View.VISIBLE
                    replay_edit_inventory_spaces?.let {
                        it.isEnabled = false
                        replay_edit_inventory_spaces?.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.COLOR_CC999999
                            )
                        )
                        null
                    }
                } else {
                    replay_edit_recycler?.visibility = View.GONE
                    replay_edit_inventory_spaces?.let {
                        it.isEnabled = true
                        it.background = resources.getDrawable(
                            R.drawable.offline_shape_bg_dbdbdb)
                        null
                    }
                }
                if (TextUtils.equals("1", task.isBatchGood)) {
                    replay_edit_recycler?.visibility = View.VISIBLE
                    replay_edit_inventory_spaces?.let {
                        it.isEnabled = false
                        replay_edit_inventory_spaces?.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.COLOR_CC999999
                            )
                        )
                        null
                    }
                    replayMode = 2
                }
            } else {
                replayMode = 0
                if (TextUtils.equals("1", readShelfUseConfig())) {
                    replay_edit_recycler?.visibility = View.VISIBLE
                    replay_edit_inventory_spaces?.let {
                        it.isEnabled = false
                        replay_edit_inventory_spaces?.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.COLOR_CC999999
                            )
                        )
                        null
                    }
                } else {
                    replay_edit_recycler?.visibility = View.GONE
                    replay_edit_inventory_spaces?.let {
                        it.isEnabled = true
                        it.background = resources.getDrawable(
                            R.drawable.offline_shape_bg_dbdbdb)
                        null
                    }
                }
                if (TextUtils.equals("1", task.isBatchGood)) {
                    replayMode = 3
                    replay_edit_recycler?.visibility = View.VISIBLE
                    replay_edit_inventory_spaces?.let {
                        it.isEnabled = false
                        replay_edit_inventory_spaces?.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.COLOR_CC999999
                            )
                        )
                        null
                    }
                }
                // Modes 0 and 3 hide the location row.
                replay_edit_goods_spaces_linear.visibility = View.GONE
            }
        } else {
            // When typeFlag is 配送, the config flags are ignored: the mode is 11, or 12 for batch
            // goods, which also shows the row list and disables the field.
            replayMode = 11
            replay_edit_recycler?.visibility = View.GONE
            replay_edit_inventory_spaces?.let {
                it.isEnabled = true
                it.background = resources.getDrawable(
                    R.drawable.offline_shape_bg_dbdbdb)
                null
            }
            if (TextUtils.equals("1", task.isBatchGood)) {
                replay_edit_recycler?.visibility = View.VISIBLE
                replay_edit_inventory_spaces?.let {
                    it.isEnabled = false
                    replay_edit_inventory_spaces.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.COLOR_CC999999
                        )
                    )
                    null
                }
                replayMode = 12
            }
        }
        // Runs last so that the dialog wiring uses the mode that was just chosen.
        updateViewsByMode()
    }

    /**
     * Acts as the save point. A null task closes the screen at once. Otherwise, an amount above
     * MAXBILLAMOUNT keeps the screen open, and so does an empty batch list in modes 2, 3 and 12.
     * The screen closes only when checkAndSave succeeds.
     */
    override fun finish() {
        val task = currentTask
        if (task == null) {
            super.finish()
            return
        }
        // Clears focus from the row editors first, so that amounts still being typed are taken in
        // before the total is read.
        validityAdapter?.clearEditFocus()
        val inputText = replay_edit_inventory_spaces.text.toString()
        val amount = inputText.toDoubleOrNull()
        if (amount != null) {
            if (!readMaxBillAmount().isNullOrEmpty() && !TextUtils.equals(
                    "0", readMaxBillAmount()
                )
            ) {
                // An empty MAXBILLAMOUNT or "0" means no limit. For example, with "500", an input
                // of "600.5" is greater than 500, so the error dialog opens and the screen stays.
                if (inputText.toDouble() > (readMaxBillAmount() ?: "0").toLong()) {
                    BaseConfirmDialog
                        .ofMessageWithVisibility(
                            "盘点数量错误，请重新维护", true, false, object :
                                DialogActionListener {
                                override fun onConfirm() {
                                    if (replay_edit_inventory_spaces?.isEnabled == true) {
                                        replay_edit_inventory_spaces?.requestFocus()
                                    }
                                }

                                override fun onCancel() {
                                }
                            }
                        )
                        .setShowCancel(false)
                        .show(supportFragmentManager, "check_error")
                    return
                }
            }
        }
        if (replayMode == 2 || replayMode == 3 || replayMode == 12) {
            val batchGoods = task.batchGoods
            // A null batch list skips this check. Only an existing empty list asks whether to give
            // up on the item, and confirming clears currentTask so that the repeated finish closes
            // without saving.
            if (batchGoods != null && batchGoods.size < 1) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                    "提示",
                    "效期商品未录入效期无法保存,是否放弃复盘该商品？", true, object :
                        DialogActionListener {
                        override fun onConfirm() {
                            currentTask = null
                            finish()
                        }

                        override fun onCancel() {
                        }
                    }
                ).show(supportFragmentManager, "goods_dialog")
                return
            }
        }
        if (checkAndSave()) {
            super.finish()
        }
    }

    /**
     * Returns true after saving, so the screen may close. Returns false when a dialog has opened;
     * that dialog either keeps the screen open or finishes it itself.
     */
    private fun checkAndSave(): Boolean {
        validityAdapter?.clearEditFocus()

        if (currentTask?.locationArchivesList == null) {
            currentTask?.locationArchivesList = ArrayList()
        }

        var inputText = replay_edit_inventory_spaces.text.toString()
        // Input that is not a number, including empty input, is saved as "0".
        if (inputText.toDoubleOrNull() == null) {
            inputText = "0"
        }
        val amount = inputText.toDouble()


        // The outer test also applies when the limit is "0", for example amount 3 against "0". The
        // inner test skips the dialog in that case, so "0" still means no limit.
        if (!readMaxBillAmount().isNullOrEmpty() && amount > (readMaxBillAmount() ?: "0").toLong()) {
            if (!readMaxBillAmount().isNullOrEmpty() && !TextUtils.equals(
                    "0",
                    readMaxBillAmount()
                )
            ) {
                BaseConfirmDialog
                    .ofMessageWithVisibility("盘点数量错误，请重新维护", true, false, object :
                        DialogActionListener {
                        override fun onConfirm() {
                            if (replay_edit_inventory_spaces?.isEnabled == true) {
                                replay_edit_inventory_spaces.requestFocus()
                            }
                        }

                        override fun onCancel() {
                        }
                    })
                    .setShowCancel(false)
                    .show(supportFragmentManager, "check_error")
                return false
            }
        }
        // Only the first row with an empty amount raises the dialog, because the return inside
        // forEach leaves checkAndSave. reversed() iterates over a copy, so rows can be removed
        // during the loop. If every row is removed, the task is dropped unsaved; otherwise it is
        // saved once and the screen closes.
        if (TextUtils.equals("1", currentTask?.isBatchGood)) {
            currentTask?.batchGoods?.forEach {
                if (it.amount.isNullOrEmpty()) {
                    BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                        "提示",
                        "效期数量不允许为空，保存将删除为空效期？", true, object :
                            DialogActionListener {
                            // Clearing currentTask before calling finish makes finish close at
                            // once, without running the amount and batch checks again.
                            override fun onConfirm() {
                                currentTask?.batchGoods?.reversed()?.forEach { stocksBatchModel ->
                                    if (stocksBatchModel.amount.isNullOrEmpty()) {
                                        currentTask?.batchGoods?.remove(stocksBatchModel)
                                    }
                                }
                                if (currentTask?.batchGoods?.size == 0) {
                                    currentTask = null
                                } else {
                                    saveAmount(inputText)
                                    validityAdapter?.updateData(
                                        currentTask?.batchGoods,
                                        replayMode
                                    )
                                    currentTask = null
                                }
                                finish()
                            }

                            override fun onCancel() {

                            }
                        }
                    ).show(supportFragmentManager, "goods_dialog")
                    return false
                }
            }
        }
        saveAmount(inputText)
        return true
    }

    /**
     * Stores the amount and writes the task in one of three ways. An existing row (isNewAdd false)
     * is replaced. A new-location row that was already saved as a copy (isNewAddExist true) is
     * replaced and marked non-master. Otherwise a copy marked isNewAddExist and non-master is
     * inserted.
     */
    private fun saveAmount(
        inputText: String
    ) {
        currentTask?.amount = inputText
        if (currentTask?.isNewAdd == false) {
            // Uses the model's equality with the snapshot from initData. When they differ, the row
            // is marked with taskState "3" and 已复盘.
            if (currentTask != null && originalTask != null &&
                currentTask != originalTask
            ) {
                currentTask?.taskState = "3"
                currentTask?.stateDescribe = "已复盘"
            }
            val replayTaskModelDao = getTaskModelDao()
            if (replayTaskModelDao != null) {
                replayTaskModelDao.insertOrReplace(
                    currentTask
                )
            }
        } else {
            if (currentTask?.isNewAddExist == true) {
                if (currentTask != null && originalTask != null &&
                    currentTask != originalTask
                ) {
                    currentTask?.taskState = "3"
                    currentTask?.stateDescribe = "已复盘"
                    currentTask?.isMaster = false
                }
                val replayTaskModelDao = getTaskModelDao()
                if (replayTaskModelDao != null) {
                    replayTaskModelDao.insertOrReplace(
                        currentTask
                    )
                }
            } else {
                if (currentTask != null && originalTask != null &&
                    currentTask != originalTask
                ) {
                    currentTask?.taskState = "3"
                    currentTask?.stateDescribe = "已复盘"
                }
                // Only the copy is written; currentTask itself is not saved in this branch.
                val replayTask = RePlayTaskModel().CopyModel(currentTask!!, false)
                replayTask.isNewAddExist = true
                replayTask.isMaster = false
                val replayTaskModelDao = getTaskModelDao()
                if (replayTaskModelDao != null) {
                    replayTaskModelDao.insertOrReplace(
                        replayTask
                    )
                }

            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Takes only a result with both request code and result code 1001. It builds a batch row
        // from the returned batch number, validity barcode, dates and shelf code, with an empty
        // amount that checkAndSave later asks the user about.
        if (requestCode == 1001 && resultCode == 1001) {
            val batchNum = data?.getStringExtra("batch_num")
            val validityBarCode = data?.getStringExtra("validity_bar_code")
            val productDate = data?.getStringExtra("product_date")
            val expirateDate = data?.getStringExtra("expirate_date")
            val shelfCode = data?.getStringExtra("shelfCode")
            val item = BatchGoodsDTO()
            item.amount = ""
            item.batchNum = batchNum
            item.validityBarCode = validityBarCode
            item.productDate = productDate
            item.expirateDate = expirateDate
            item.goodsShelf = shelfCode
            addBatchGoods(item, 1)
        }
    }


    /**
     * These settings are read as strings and compared with "1" by the callers. A missing key reads
     * as "", which counts as off.
     */
    private fun readWarehouseManageConfig(): String? {
        return OfflineCountData.getInstance().getString("ISUSEHOUCANGMANAGE", "")
    }

    private fun readShelfUseConfig(): String? {
        return OfflineCountData.getInstance().getString("COUNTISUSESHELF", "")
    }

    /**
     * A missing key reads as "0", which finish and checkAndSave treat as no upper limit on the
     * amount.
     */
    private fun readMaxBillAmount(): String? {
        return OfflineCountData.getInstance().getString("MAXBILLAMOUNT", "0")
    }
}
