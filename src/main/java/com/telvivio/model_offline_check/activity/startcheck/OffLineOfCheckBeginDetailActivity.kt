/*
 * Shows and edits one offline stock-count order. Goods for the order are held in a working table,
 * and saving writes them as the detail list of a CheckSaveModel row. onCreate reads the first
 * document record for the user, department, delivery mode and plan. It then calls initData, which
 * loads a saved order when an itemId extra is given and copies its goods into the working table,
 * and initListeners, which wires the buttons. onResume rebuilds the list from the working table
 * every time the screen is shown. Leaving goes through the overridden finish, and finish and
 * saveCheckOrder call each other until goodsList is empty and checkSave is null.
 */
package com.telvivio.model_offline_check.activity.startcheck

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.SessionManager
import app.common3.TitleBarHelper
import app.dialog.listener.DialogActionListener
import app.util.ToastUtil
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.OffLineGoodesDetailsAdapter
import com.telvivio.model_offline_check.dao.CheckSaveModelDao
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel
import com.telvivio.model_offline_check.daomodel.CheckSaveModel
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.daomodel.ShelfModel
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.StoreInfo
import com.telvivio.model_offline_check.model.UserInfoModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import statusbar.StatusBarHelper
import java.text.SimpleDateFormat
import java.util.Date
import router.RoutePath
import xp.OfflineCountData
import database.DaoManager

/**
 * 盘点详情
 */
@RoutePath(path = ["offlinecheckbegindetail"])
class OffLineOfCheckBeginDetailActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>() {
    private var goodsAdapter: OffLineGoodesDetailsAdapter? = null
    /**
     * First document record, read in onCreate; saveCheckOrder copies its user, department and plan
     * into the saved order.
     */
    private var documentData: DocumentDataModel? = null
    private var shelf: ShelfModel? = null
    /**
     * Saved order loaded in initData, or null for a new order. Its isSubmit flag decides whether
     * shelf, add and delete actions are allowed. saveCheckOrder and finish set it to null once the
     * working data is cleared.
     */
    private var checkSave: CheckSaveModel? = null
    private var planData:DataModel?=null
    /**
     * Goods currently shown. It is replaced by the grouped list in onResume and by the delete
     * callback, and copied into the order on save.
     */
    private var goodsList: ArrayList<CheckSaveGoodsModel> = ArrayList()
    private var goodsBuffer: ArrayList<CheckSaveGoodsModel> = ArrayList()
    /**
     * Read from the COUNTISUSESHELF setting in initData; "1" turns on shelf selection unless
     * deliveryMode is 配送.
     */
    private var shelfFlag = "0"

    /**
     * Taken from the first document's deptDetail.typeFlag in onCreate; the value 配送 turns off
     * shelf selection even when shelfFlag is "1".
     */
    private var deliveryMode = ""         //配送类型


    private val documentDao
        get() = DaoManager.getInstance().documentDao        //单据


    /**
     * When the extra is absent the value is -1, and initData treats the order as new. Otherwise it
     * is the local row id of a saved order, and saveCheckOrder reuses it as the row id.
     */
    private val itemId: Long
        get() = intent.getLongExtra("itemId", -1)      //单据 id


    /**
     * Working table of goods for the order being edited; both saving and discarding clear it with
     * deleteAll.
     */
    private val checkSaveGoodsDao
        get() = DaoManager.getInstance().checkSaveGoodsDao


    private val checkSaveDao
        get() = DaoManager.getInstance().checkSaveModelDao

    override fun createPresenter(): OffLineCheckPresenter = OffLineCheckPresenter()

    /**
     * The listeners are chosen once, from checkSave as initData left it. For a submitted order,
     * the two add buttons only show a toast.
     */
    private fun initListeners() {
        findViewById<TextView>(R.id.tv_choose_inventory_shelf).setOnClickListener {
            if (checkSave != null && checkSave?.isSubmit!!) {
                showToast("当前单据已保存,不可修改货架")
                return@setOnClickListener
            }
            // Uses request code 1; onActivityResult reads the chosen shelf when the result code is
            // 1.
            Router.getInstance().build("chooseinventoryshelf").navigation(this, 1)
        }

        findViewById<TextView>(R.id.tv_offline_save_date).setOnClickListener {
            saveCheckOrder()
        }
        if (checkSave != null && checkSave?.isSubmit!!) {           //已提交单据
            findViewById<TextView>(R.id.tv_offline_new_add_date).setOnClickListener {
                showToast("当前单据已保存,不可新增商品")
            }

            findViewById<TextView>(R.id.tv_offline_continuous_add_date).setOnClickListener {
                showToast("当前单据已保存,不可新增商品")
            }
        } else {
            findViewById<TextView>(R.id.tv_offline_new_add_date).setOnClickListener {

                // Entry is blocked only when shelves are in use and none has been picked.
                // Otherwise the input screen gets the order id, the shelf's category code (empty
                // without a shelf) and isContinuous false.
                if (shelf == null && TextUtils.equals("1", shelfFlag) && !TextUtils.equals("配送", deliveryMode)) {
                    showToast("请先录入货架")
                } else {
                    Router.getInstance().build("offlinecheckinputgoods")
                        .withBoolean("isSubmit", checkSave?.isSubmit ?: true).withLong("saveId", itemId).withString("categoryCode", shelf?.category_code?:"").withBoolean("isContinuous", false)
                        .navigation(mContext)
                }
            }

            // Same check as the single-add button; only isContinuous differs, being true here.
            findViewById<TextView>(R.id.tv_offline_continuous_add_date).setOnClickListener {
                if (shelf == null && TextUtils.equals("1", shelfFlag) && !TextUtils.equals("配送", deliveryMode)) {
                    showToast("请先录入货架")
                } else {
                    Router.getInstance().build("offlinecheckinputgoods")
                        .withBoolean("isSubmit", checkSave?.isSubmit ?: true).withLong("saveId", itemId).withString("categoryCode", shelf?.category_code?:"").withBoolean("isContinuous", true)
                        .navigation(mContext)
                }
            }
        }

        goodsAdapter?.setAdapterBack(object : OffLineGoodesDetailsAdapter.AdapterBack {



            // Opens the input screen with the tapped row passed as a parcelable, so that row is
            // edited rather than a new one added.
            override fun onItemClick(model: CheckSaveGoodsModel) {
                Router.getInstance().build("offlinecheckinputgoods")

                    .withBoolean("isSubmit", checkSave?.isSubmit ?: true).withParcelable("itemModel", model)
                    .withLong("saveId", itemId).withString("categoryCode",shelf?.category_code?:"")
                    .navigation(mContext)
            }

            // Called by the adapter after reportSummary. saveCheckOrder later reads
            // begin_goods_num back as the order's goods count.
            override fun onSummaryChanged(goodsNum: String, checkNum: String) {
                findViewById<TextView>(R.id.begin_goods_num).text = goodsNum
                findViewById<TextView>(R.id.begin_check_num).text = checkNum
            }

            override fun onDeleteItem(modelList: ArrayList<CheckSaveGoodsModel>, position: Int) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "是否确认删除当前商品？", true,
                    object : DialogActionListener {
                        override fun onConfirm() {
                            // The flag is checked again at confirm time, so a submitted order
                            // keeps its rows even though the dialog was shown.
                            if (checkSave != null && checkSave?.isSubmit!!) {
                                showToast("单据已上传不可删除")
                                return
                            }
                            // The row is removed from the working table before the list is
                            // touched. A throwing delete therefore leaves the list unchanged and
                            // shows the failure toast.
                            try {
                                checkSaveGoodsDao?.deleteByKey(modelList[position].id)
                                ToastUtil.showToast(mContext, "记录删除成功!")
                                modelList.removeAt(position)
                                // Takes over the list passed by the adapter, so a later save uses
                                // the shortened list.
                                goodsList = modelList
                                goodsAdapter?.notifyDataSetChanged()
                                goodsAdapter?.reportSummary()

                            } catch (e: Exception) {
                                ToastUtil.showToast(mContext, "记录删除失败!")
                            }

                        }

                        override fun onCancel() {

                        }

                    })
                    .show(supportFragmentManager, "delete_goods")
            }
        })
        // Opens the plan detail screen with planData, which stays null when onCreate found no
        // document record.
        findViewById<ConstraintLayout>(R.id.plan_cons_layout_top).setOnClickListener {
            Router.getInstance().build("offlinestartcheckdetail").withSerializable("detailModel",planData).navigation(mContext)
        }


    }


    /**
     * Writes the working goods as one CheckSaveModel row and then clears the working state. With
     * an empty list, a loaded order is offered for deletion, while a new order only gets a toast.
     */
    fun saveCheckOrder() {
        if (checkSave != null && goodsList.size == 0) {
            BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                "提示",
                "盘点单内无商品信息,是否删除单据!",
                true,
                object : DialogActionListener {
                    override fun onConfirm() {
                        // With goodsList already empty, nulling checkSave lets the finish call
                        // below reach super.finish without another dialog.
                        checkSaveDao?.deleteByKey(checkSave?.id)
                        checkSave = null
                        finish()
                    }

                    override fun onCancel() {

                    }

                }).show(supportFragmentManager, "save_delete")
            return
        }
        if (goodsList.size == 0) {
            showToast("请先录入盘点单商品")
            return
        }
        val model = CheckSaveModel()

        if (checkSave != null) {
            // A submitted order is not rewritten. The working table and list are cleared, and
            // finish then takes its submitted branch and closes.
            if (checkSave?.isSubmit!!) {
                checkSaveGoodsDao?.deleteAll()
                goodsList.clear()

                goodsAdapter?.notifyDataSetChanged()

                finish()
                return
            }
            if (!checkSave?.isSubmit!!) {
                // Reusing the local id makes insertOrReplace overwrite the existing row instead of
                // adding a second order.
                model.id = itemId
            }

        }
        var userInfo: UserInfoModel? = null
        var deptInfo: StoreInfo? = null
        var countInfo: DataModel? = null
        // Without a document record these stay null, and the department, plan and user fields
        // below are saved as empty strings.
        if (documentData != null) {
            userInfo = documentData?.userInfo!!
            deptInfo = documentData?.deptDetail!!
            countInfo = documentData?.planDetail!!
        }

        model._platform_num = SessionManager.getInstance().lsLoginInfoModel.platformNum
        model.deptCode = deptInfo?.deptCode ?: ""
        model.deptName = deptInfo?.deptName ?: ""
        model.planBillNum = countInfo?.planBillNum ?: ""
        // The bill number is "PD" followed by the current epoch milliseconds, so each save,
        // including a resave, gets a new number.
        model.billNumber = "PD${System.currentTimeMillis()}"
        // Same shelf condition as in initData: the shelf code is stored only when shelves are in
        // use, otherwise an empty string.
        if (TextUtils.equals(
                "1",
                shelfFlag
            ) && !TextUtils.equals("配送", deliveryMode)
        ) {  //shelfFlag 1  说明货架可用
            model.goodsShelf = shelf?.shelf_code
        } else {
            model.goodsShelf = ""
        }
        model.countManCode = userInfo?.code ?: ""
        model.countManName = userInfo?.name ?: ""

        model.createUserId = userInfo?.code ?: ""
        model.createUserName = userInfo?.name ?: ""

        // The copy is stored because goodsList is cleared after the insert. Storing goodsList
        // itself would leave the model holding the same, emptied list object.
        val goodsListCopy = ArrayList<CheckSaveGoodsModel>(goodsList)

        goodsAdapter?.notifyDataSetChanged()
        model.detailList = goodsListCopy
        model.isSubmit = false

        // Month-day and 24-hour time from getCurDate, with no year.
        model.checkCreateTime = getCurDate() ?: ""
        // The goods count is taken from the summary text set by onSummaryChanged, not counted from
        // the list.
        model.checkGoodsNum = findViewById<TextView>(R.id.begin_goods_num).text.toString()
        val value = checkSaveDao?.insertOrReplace(model)

        // A result of -1 is treated as failure, and the working data is kept so the save can be
        // retried.
        if (value != null && value == -1L) {
            showToast("盘点单保存异常")
            return
        }
        // Clears the working state and nulls checkSave, so the finish call reaches super.finish
        // directly.
        checkSaveGoodsDao?.deleteAll()
        goodsList.clear()
        goodsAdapter?.notifyDataSetChanged()
        checkSave = null
        showToast("盘点单已保存")
        finish()

    }

    /**
     * Pending work is resolved before closing. Each dialog path either calls saveCheckOrder or
     * clears goodsList (and checkSave where set) before calling finish again, so the second call
     * reaches super.finish.
     */
    override fun finish() {

        // Goods with no loaded order mean a new order that has never been saved.
        if (goodsList.size > 0 && checkSave==null) {
            BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                "提示",
                "当前盘点单未保存,是否保存盘点单!",
                true,
                object : DialogActionListener {
                    override fun onConfirm() {
                        saveCheckOrder()
                    }
                    override fun onCancel() {
                        checkSaveGoodsDao?.deleteAll()
                        goodsList.clear()
                        goodsAdapter?.notifyDataSetChanged()
                        finish()
                    }
                }).show(supportFragmentManager, "check_order_dialog")
            return
        }
        if (this.checkSave != null ) {
            // A submitted order is never saved from here; its working copy is simply dropped.
            if (checkSave?.isSubmit!!) {
                checkSaveGoodsDao?.deleteAll()
                goodsList.clear()

                goodsAdapter?.notifyDataSetChanged()
                checkSave = null
                super.finish()
            } else {      //未提交单据
                BaseConfirmDialog.ofTitleMessageCancelableWithListener(
                    "提示",
                    "是否重新保存盘点单!",
                    true,
                    object : DialogActionListener {
                        override fun onConfirm() {
                            saveCheckOrder()
                        }
                        // Cancel discards the working table only; the saved row in checkSaveDao
                        // keeps its earlier contents.
                        override fun onCancel() {
                            checkSaveGoodsDao?.deleteAll()
                            goodsList.clear()
                            checkSave = null
                            goodsAdapter?.notifyDataSetChanged()
                            finish()
                        }
                    }).show(supportFragmentManager, "check_order_dialog")
            }
        } else {
            super.finish()
        }
    }

    /**
     * Formats the current time with the default locale and time zone; the value is never null
     * despite the nullable type.
     */
    @SuppressLint("SimpleDateFormat")
    fun getCurDate(): String? {
        val formatter = SimpleDateFormat("MM-dd HH:mm") //HH 24小时制      hh 12小时
        val curDate = Date(System.currentTimeMillis()) //获取当前时间
        return formatter.format(curDate)
    }

    private fun initData() {
        if (itemId != -1L) {
            val checkSaveModel = checkSaveDao?.queryBuilder()?.where(CheckSaveModelDao.Properties.Id.eq(itemId))?.build()?.list()
                ?: ArrayList()                                                   //此处的itemid为本地库表id
            if (checkSaveModel.size > 0) {
                this.checkSave = checkSaveModel[0]       //查询该盘点单详情
                // The saved detail list is copied into the working table so that onResume, which
                // reads only that table, shows these goods.
                this.goodsList = checkSaveModel[0]?.detailList as ArrayList<CheckSaveGoodsModel>
                checkSaveGoodsDao?.insertInTx(goodsList)       //盘点单商品同步到盘点商品表里
                goodsAdapter?.setNewList(goodsList)
                //汇总
                goodsAdapter?.reportSummary()
            }
        }
        //有效货架
        val validShelfList = OfflineCountData.getInstance().getShelfList(false)
        //判断是否启用了货架  且 配送类型不为配送
        shelfFlag = OfflineCountData.getInstance().getString("COUNTISUSESHELF", "")
        // A new order opens the shelf chooser at once. A saved order looks up its stored shelf
        // code among the valid shelves; if the code is not found, shelf stays null.
        if (TextUtils.equals(
                "1",
                shelfFlag
            ) && !TextUtils.equals("配送", deliveryMode)
        ) {  //shelfFlag 1  说明货架可用
            if (checkSave == null) {
                Router.getInstance().build("chooseinventoryshelf").navigation(this, 1)
            } else {
                for (model in validShelfList) {
                    if (TextUtils.equals(model.shelf_code, checkSave?.goodsShelf)) {
                        // Only shelf_code is copied, so shelf.category_code is null and the input
                        // screens receive an empty category code.
                        val shelfModel = ShelfModel()
                        shelfModel.shelf_code = model.shelf_code
                        this.shelf = shelfModel
                        findViewById<TextView>(R.id.tv_choose_inventory_shelf).text = model.shelf_desc + model.shelf_code
                    }

                }
            }

        } else {
            // With shelves off the chooser is hidden, and saveCheckOrder stores an empty shelf
            // code.
            findViewById<TextView>(R.id.tv_choose_inventory_shelf).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_plan_number).text=planData?.planBillNum
    }


    override fun getLayoutId(): Int = R.layout.activity_off_line_of_check_begin_detail

    /**
     * Tests resultCode, not requestCode, for 1; the label shows the code followed by the
     * description.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 1) {
            this.shelf =
                data?.getParcelableExtra("shelfData")          //货架
            if (shelf != null) {
                findViewById<TextView>(R.id.tv_choose_inventory_shelf).text = shelf?.shelf_code + shelf?.shelf_desc
            }
        }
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
        TitleBarHelper.setTitleBarWithBack(findViewById<TitleBarLayout>(R.id.title_bar), this, "盘点详情")
        // The adapter must exist before initData and initListeners, which reach it only through
        // safe calls that would otherwise do nothing.
        goodsAdapter = OffLineGoodesDetailsAdapter(this)
        findViewById<RecyclerView>(R.id.start_check_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.start_check_recycler).adapter = goodsAdapter

        // Only the first record is used. deliveryMode must be set before initData, whose shelf
        // condition reads it.
        val list = documentDao?.queryBuilder()?.build()?.list()
        if (list != null && list.size > 0) {
            this.documentData = list[0]
            val deptDetail = list[0].deptDetail
            deliveryMode = deptDetail.typeFlag ?: ""
            planData = list[0].planDetail
        }
        initData()
        initListeners()


    }

    /**
     * Runs after onCreate and on every return, so the list always reflects the working table
     * rather than the saved order.
     */
    override fun onResume() {
        super.onResume()

        //商品暂存
        val list = checkSaveGoodsDao?.queryBuilder()?.build()?.list() ?: ArrayList()
        goodsList = list as ArrayList<CheckSaveGoodsModel>
        val groupedGoodsList: ArrayList<CheckSaveGoodsModel> = ArrayList()

        //遍历商品列表    按商品编码归并
        for (checkSaveGoodsModel in goodsList) {
            var isContain = false
            for (checkSaveGoodsModel2 in groupedGoodsList) {

                if (checkSaveGoodsModel2.goodsCode == checkSaveGoodsModel.goodsCode) {
                    isContain = true
                }
            }
            if (!isContain) {
                for (checkSaveGoodsModel2 in goodsList) {
                    if (checkSaveGoodsModel.goodsCode == checkSaveGoodsModel2.goodsCode) {
                        groupedGoodsList.add(checkSaveGoodsModel2)
                    }
                }
            }
        }
        goodsList = (groupedGoodsList)
        goodsAdapter?.setNewList(goodsList)
        goodsAdapter?.reportSummary()

        // Reports screen entry to Monitor, passing the key_refer_url extra when the intent has
        // one.
        val referUrl = if (intent != null) intent.getStringExtra("key_refer_url") else null
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckBeginDetailActivity",
            "com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckBeginDetailActivity",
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
            referUrl
        )
    }
}
