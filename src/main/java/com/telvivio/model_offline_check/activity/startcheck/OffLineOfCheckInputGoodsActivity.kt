/*
 * Records counted quantities of goods during an offline stock count, one goods item on screen at a
 * time. On creation the screen copies goods, batch, pack-barcode, warehouse, location and stock
 * tables from OfflineCountData into memory, and reads configuration strings that control period
 * barcodes, the quantity limit and multi-count mode. Typed or scanned text goes through
 * submitSearch, which checks the goods already shown, and then through handleSearch and
 * handleScanCode, which resolve it to one goods item for showGoodsDetails or to a pick list.
 * showGoodsDetails first saves the previous goods, then sets checkState, fills location and
 * validity data from any stored record, and rebinds the selection dialog. saveCurrentGoods writes
 * the shown goods as one CheckSaveGoodsModel row, and leaving, rescanning or searching run the
 * same checks before a goods item is saved or dropped.
 */
package com.telvivio.model_offline_check.activity.startcheck

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.OffLineDialogSelectAdapter
import com.telvivio.model_offline_check.adapter.OffLineGoodsValidityAdapter
import com.telvivio.model_offline_check.adapter.PeriodGoodsAdapter
import com.telvivio.model_offline_check.adapter.SearchGoodsAdapter
import com.telvivio.model_offline_check.dao.CheckSaveGoodsModelDao
import com.telvivio.model_offline_check.dao.DocumentDataModelDao
import com.telvivio.model_offline_check.daomodel.BatchGoodsDetilsModel
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsBatchModel
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel
import com.telvivio.model_offline_check.daomodel.LocationGoodsModel
import com.telvivio.model_offline_check.daomodel.LocationModel
import com.telvivio.model_offline_check.daomodel.PackBarCodeModel
import com.telvivio.model_offline_check.daomodel.StocksBatchModel
import com.telvivio.model_offline_check.daomodel.StocksLocModel
import com.telvivio.model_offline_check.daomodel.WareHouseModel
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.PeriodBarCodeGoodsDetails
import com.telvivio.model_offline_check.util.MyRecyclerView
import app.core2.ServiceHub
import app.dialog.listener.DialogActionListener
import input.InputHelper
import java.math.BigDecimal
import app.common2.Logger
import offline.AmountInputFilter
import xp.OfflineCountData
import database.DaoManager
import router.RoutePath
import statusbar.StatusBarHelper
import app.common3.TitleBarHelper

@RoutePath(path = ["offlinecheckinputgoods"])
class OffLineOfCheckInputGoodsActivity : BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>>(), BSBaseView {

    /**
     * Full goods table loaded in initData; searchGoods and findGoodsByCode scan it linearly on
     * every lookup.
     */
    private var allGoods = arrayListOf<GoodsDetailsModel>()
    /**
     * Batches of the current goods at the current location, rebuilt by buildBatchList whenever the
     * goods or location changes and listed when a validity is picked.
     */
    private var periodGoodsList = arrayListOf<StocksBatchModel>()
    /**
     * Holds exactly two entries, added once by addDefaultLocations: index 0 with code Normal and
     * index 1 with code Damage. showGoodsDetails overwrites their amounts by index for back-stock
     * managed stores, so their order must not change.
     */
    private var locationStocks = arrayListOf<StocksLocModel>()
    /**
     * Per-goods location list built by buildLocationStocks for delivery stores (checkState 11 and
     * 12); it is cleared and rebuilt on every showGoodsDetails call.
     */
    private var goodsLocations = arrayListOf<StocksLocModel>()
    /**
     * Goods codes listed here mark goods as period goods in isPeriodGoods.
     */
    private var batchGoods = arrayListOf<BatchGoodsDetilsModel>()
    private var packBarCodes = arrayListOf<PackBarCodeModel>()
    private var stocksBatches = arrayListOf<StocksBatchModel>()
    /**
     * Validities entered for the current goods. saveCurrentGoods stores them as batch rows, and
     * states 2, 3 and 12 refuse to save while it is empty.
     */
    private var validityList = arrayListOf<StocksBatchModel>()
    private var wareHouses = arrayListOf<WareHouseModel>()
    private var locations = arrayListOf<LocationModel>()
    private var stocksLocs = arrayListOf<StocksLocModel>()
    private var locationGoods = arrayListOf<LocationGoodsModel>()
    /**
     * Id and location name of every stored row for the current goods. saveCurrentGoods searches it
     * by location name when the bar-code-and-location query does not give exactly one row.
     */
    private var savedEntries = arrayListOf<SavedGoodsEntry>()

    /**
     * Non-null while a goods item is shown; finish, the scan button and submitSearch run their
     * checks only in that case, and setting it to null makes them skip saving.
     */
    private var currentGoods: GoodsDetailsModel? = null
    /**
     * Location the count is booked to. States other than 0 and 3 require it before leaving or
     * searching again.
     */
    private var currentLocation: StocksLocModel? = null
    /**
     * Pack barcode matched by the last handleScanCode call; in continuous mode its pack rate seeds
     * the quantity, and a missing match counts as 1.
     */
    private var packBarCode: PackBarCodeModel? = null
    private var periodBatch: StocksBatchModel? = null

    private var storeTypeFlag = ""
    /**
     * 1 shows stock amounts; any other value shows "**" in their place.
     */
    private var showStockMode = 1
    /**
     * "1" selects back-stock managed mode (checkState 1 or 2) and lets buildLocationStocks include
     * the Damage location.
     */
    private var useHoucangManage = "0"
    private var periodBarCodePrefix = "0"
    private var periodBarCodeCount = "0"
    /**
     * Derived in initData from the two strings above: 0 none set, 1 both set, 2 prefix only, 3
     * count only; handleSearch branches on it.
     */
    private var periodBarCodeMode = 0
    private var periodBarCodePrefixes: List<String>? = null
    /**
     * Upper bound for an entered quantity; an empty value or "0" turns the check off.
     */
    private var maxBillAmount = "0"
    /**
     * Only "0" lets goods with batch records be handled as period goods.
     */
    private var firstCountNoPeriod = "0"
    /**
     * "1" turns on multi-count: the entered quantity is added to the amount already counted
     * instead of replacing it.
     */
    private var countMutiGoods = "0"
    /**
     * Category passed by the caller; when non-empty and the store is not a delivery store, only
     * goods whose category_code1 equals it can be shown.
     */
    private var categoryCode = ""
    /**
     * When true, the quantity is prefilled from the pack rate and focus stays in the search field,
     * so barcodes can be scanned one after another.
     */
    private var continuous = false

    /**
     * Primary key of the stored row to replace on save; -1 means a new row is inserted.
     */
    private var savedId: Long = -1
    /**
     * True when the screen opened on a stored record; this hides the search bar and suppresses
     * default quantities and merging in showGoodsDetails.
     */
    private var fromSavedRecord = false
    /**
     * Set to false for a submitted record; saveCurrentGoods then returns at once and validity
     * deletion is refused.
     */
    private var canModify = true
    private var canSubmit = true
    // 0: plain store, 1: back-stock managed store, 11: delivery store; 3, 2 and 12 are their period-goods variants
    private var checkState = 0

    private var searchGoodsAdapter: SearchGoodsAdapter? = null
    private var periodGoodsAdapter: PeriodGoodsAdapter? = null
    private var validityAdapter: OffLineGoodsValidityAdapter? = null
    private var selectAdapter: OffLineDialogSelectAdapter? = null
    /**
     * Created in initSelectDialog, which onCreate calls before initData, because loading a saved
     * record reaches bindSelectViews and uses this dialog.
     */
    private lateinit var selectDialog: AlertDialog
    private var selectDialogView: View? = null
    private var planModel: DataModel? = null
    private var savedModel: CheckSaveGoodsModel? = null

    /**
     * Pairs a stored row id with its location name so saveCurrentGoods can match rows by location
     * name alone.
     */
    class SavedGoodsEntry {
        var goodsId: Long = 0
        var goodsLocationName: String = ""
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order of steps matters: the two default locations must exist before any goods is
        // shown (showGoodsDetails indexes them), the dialog before bindSelectViews runs, and
        // initData before bindListeners because the adapters the listeners attach to are created
        // in initData.
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarStyle(this, findViewById<TitleBarLayout>(R.id.title_bar), R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setTitleBarWithBack(findViewById<TitleBarLayout>(R.id.title_bar), this, "商品录入")
        addDefaultLocations()
        initSelectDialog()
        initData()
        bindListeners()
        findViewById<EditText>(R.id.search_edit).requestFocus()
        InputHelper.setupEditText(findViewById<EditText>(R.id.check_input_goods_num))
    }

    /**
     * Reports entering this screen to Monitor and passes along the key_refer_url extra, if
     * present.
     */
    override fun onResume() {
        super.onResume()
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this,
            "com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckInputGoodsActivity",
            "com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckInputGoodsActivity", "onResume",
            false, arrayOf<Any>(), null, Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> = BSBasePresenterImpl()
    override fun getLayoutId(): Int = R.layout.activity_off_line_of_check_input_goods

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the ServiceHub.release call at the start of initData.
        ServiceHub.delete(mContext)
    }

    /**
     * Blocks leaving while the shown goods is incomplete: each failed check shows a dialog and
     * returns without closing. Confirming "abandon" sets currentGoods to null and calls finish
     * again, which then skips every check and closes without saving.
     */
    override fun finish() {
        if (currentGoods != null) {
            // Called before the quantity text is read, the same way saveCurrentGoods does it.
            validityAdapter?.clearFocusedEditText()
            val numText = findViewById<EditText>(R.id.check_input_goods_num).text.toString()
            // A lone "-" counts as no quantity, because it is only the start of a signed number.
            if (TextUtils.isEmpty(numText) || TextUtils.equals("-", numText)) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "未维护盘点数量,是否放弃该商品？", true, object :
                    DialogActionListener {
                    override fun onConfirm() {
                        currentGoods = null
                        finish()
                    }
                    override fun onCancel() {}
                }).show(this.supportFragmentManager, "goods_dialog")
                return
            }
            // Example: with maxBillAmount "500", an entry of "600" gives 600.0 > 500 and shows the
            // error dialog. This dialog only offers to refocus the field, so the screen stays
            // open.
            if (maxBillAmount.isNotEmpty() && maxBillAmount != "0" && numText.toDouble() > maxBillAmount.toLong()) {
                BaseConfirmDialog.ofMessageWithVisibility("盘点数量错误，请重新维护", true, false, object : DialogActionListener {
                    override fun onConfirm() {
                        if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
                            findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                        }
                    }
                    override fun onCancel() {}
                }).setShowCancel(false).show(this.supportFragmentManager, "check_error")
                return
            }
            // States 0 and 3 hide the location row, so only the other states need a location.
            if (checkState != 0 && checkState != 3 && currentLocation == null) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "未维护储位,是否放弃该商品？", true, object : DialogActionListener {
                    override fun onConfirm() {
                        currentGoods = null
                        finish()
                    }
                    override fun onCancel() {}
                }).show(this.supportFragmentManager, "goods_dialog")
                return
            }
            // Period states (2, 3, 12) need at least one validity, because their quantity comes
            // from the validity entries.
            if ((checkState == 2 || checkState == 3 || checkState == 12) && validityList.size < 1) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "效期商品未录入效期无法保存,是否放弃该商品？", true, object : DialogActionListener {
                    override fun onConfirm() {
                        currentGoods = null
                        finish()
                    }
                    override fun onCancel() {}
                }).show(this.supportFragmentManager, "goods_dialog")
                return
            }
            // All checks passed: the goods is stored before the screen closes.
            saveCurrentGoods()
        }
        super.finish()
    }

    // endregion

    // region Initialization

    private fun initData() {
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(mContext)
        searchGoodsAdapter = SearchGoodsAdapter(this)
        periodGoodsAdapter = PeriodGoodsAdapter(this)
        validityAdapter = OffLineGoodsValidityAdapter(this)
        findViewById<RecyclerView>(R.id.search_goods_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.search_goods_recycler).adapter = searchGoodsAdapter
        findViewById<MyRecyclerView>(R.id.start_check_recycler).adapter = validityAdapter
        // Scrolling is turned off for the validity list, so it grows with its content inside the
        // enclosing layout.
        findViewById<MyRecyclerView>(R.id.start_check_recycler).layoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically() = false
        }

        // Each list is replaced by the manager's copy; the !! means a null from the manager throws
        // here and creation fails.
        allGoods = getStockManager()?.getGoods(false)!!
        batchGoods = getStockManager()?.getBatchGoods(false)!!
        packBarCodes = getStockManager()?.getPackBarCodes(false)!!
        stocksBatches = getStockManager()?.getStocksBatches(false)!!
        wareHouses = getStockManager()?.getWareHouses(false)!!
        locations = getStockManager()?.getLocations(false)!!
        stocksLocs = getStockManager()?.getStocksLocs(false)!!
        locationGoods = getStockManager()?.getLocationGoods(false)!!

        // Only the first document row is used; it gives the store type flag, the plan shown in the
        // header and the stock display mode, which defaults to 1.
        val docList = getDocumentDao()?.queryBuilder()?.build()?.list()
        if (docList != null && docList.isNotEmpty()) {
            val doc: DocumentDataModel? = docList[0]
            storeTypeFlag = doc?.getDeptDetail()?.typeFlag ?: ""
            planModel = doc?.getPlanDetail()
            showStockMode = doc?.getPlanDetail()?.showStock ?: 1
        }

        useHoucangManage = getStockManager()?.getString("ISUSEHOUCANGMANAGE", "")!!
        periodBarCodePrefix = getStockManager()?.getString("PERIODBARCODEPREFIX", "")!!
        periodBarCodeCount = getStockManager()?.getString("PERIODBARCODECOUNT", "")!!
        maxBillAmount = getStockManager()?.getString("MAXBILLAMOUNT", "0")!!
        firstCountNoPeriod = getStockManager()?.getString("FIRSTCOUNTNOPERIOD", "0")!!
        countMutiGoods = getStockManager()?.getString("COUNTMUTIGOODS", "0")!!

        // Example: prefix "21,22" with count "13" gives mode 1 and prefixes ["21", "22"]; a prefix
        // without a count gives mode 2; a count without a prefix gives mode 3; neither gives mode
        // 0.
        if (periodBarCodePrefix.isEmpty() && periodBarCodeCount.isEmpty()) {
            periodBarCodeMode = 0
        } else if (periodBarCodePrefix.isNotEmpty() && periodBarCodeCount.isNotEmpty()) {
            periodBarCodeMode = 1
            periodBarCodePrefixes = periodBarCodePrefix.split(",")
        } else if (periodBarCodePrefix.isNotEmpty() && periodBarCodeCount.isEmpty()) {
            periodBarCodeMode = 2
            periodBarCodePrefixes = periodBarCodePrefix.split(",")
        } else if (periodBarCodePrefix.isEmpty() && periodBarCodeCount.isNotEmpty()) {
            periodBarCodeMode = 3
        }

        savedModel = intent.getParcelableExtra("itemModel")
        // Caller extras: a shelf category filter, whether the record is already submitted (default
        // true) and continuous mode (default false).
        categoryCode = intent.getStringExtra("categoryCode")
        canSubmit = intent.getBooleanExtra("isSubmit", true)
        continuous = intent.getBooleanExtra("isContinuous", false)

        // Opening on a stored record hides the search bar and loads that record right away, so the
        // screen edits only this one goods.
        if (savedModel != null) {
            fromSavedRecord = true
            findViewById<RelativeLayout>(R.id.search_layout).visibility = View.GONE
            loadSavedGoods(savedModel!!)
        }

        findViewById<TextView>(R.id.tv_plan_number).text = planModel?.planBillNum
    }

    /**
     * Builds the two fixed locations, Normal and Damage, with amount "0". Back-stock stores pick
     * from these, and showGoodsDetails fills in their amounts.
     */
    private fun addDefaultLocations() {
        val normal = StocksLocModel()
        normal.setLocation_name("销售区")
        normal.setLocation_code("Normal")
        normal.setAmount("0")
        val damage = StocksLocModel()
        damage.setLocation_name("残品区")
        damage.setLocation_code("Damage")
        damage.setAmount("0")
        locationStocks.add(normal)
        locationStocks.add(damage)
    }

    private fun bindListeners() {
        // Enter is consumed on both key-down and key-up, but the search runs only on ACTION_UP, so
        // one key press starts one search.
        findViewById<EditText>(R.id.search_edit).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    submitSearch()
                    if (!continuous && findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
                        findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                    }
                }
                true
            } else false
        }

        // Enter in the quantity field sends focus back to the search field unless continuous mode
        // keeps it there already.
        findViewById<EditText>(R.id.check_input_goods_num).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP && !continuous) {
                    findViewById<EditText>(R.id.search_edit).requestFocus()
                }
                true
            } else false
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener { submitSearch() }

        // A goods picked from the plain search list is wrapped without a period batch, so it adds
        // no validity entry.
        searchGoodsAdapter?.setSelectBack(object : SearchGoodsAdapter.OnGoodsSelectedListener {
            override fun onSelected(item: GoodsDetailsModel) {
                showGoodsDetails(PeriodBarCodeGoodsDetails(item))
                if (!continuous && findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
                    findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                }
            }
        })

        // A pick from the period list carries its batch, which showGoodsDetails merges into the
        // validities.
        periodGoodsAdapter?.setSelectBack(object : PeriodGoodsAdapter.PeriodSelectCallback {
            override fun onGoodsSelected(item: PeriodBarCodeGoodsDetails) {
                showGoodsDetails(item)
            }
        })

        // Runs the same checks as finish before opening the scanner, except that a missing
        // location only shows a toast. The scanner is opened with callbackName queryGoods, and its
        // result comes back through onEventMainThread.
        findViewById<ImageView>(R.id.img_goods_scan).setOnClickListener {
            if (currentGoods != null) {
                val numText = findViewById<EditText>(R.id.check_input_goods_num).text.toString()
                if (TextUtils.isEmpty(numText) || TextUtils.equals("-", numText)) {
                    BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "未维护盘点数量,是否放弃该商品？", true, object : DialogActionListener {
                        override fun onConfirm() {
                            currentGoods = null
                            Router.getInstance().build("lsscan")
                                .withString("type", "3")
                                .withString("callbackName", "queryGoods")
                                .navigation(mContext)
                        }
                        override fun onCancel() {}
                    }).show(this.supportFragmentManager, "goods_dialog")
                    return@setOnClickListener
                }
                if (maxBillAmount.isNotEmpty() && maxBillAmount != "0" && numText.toDouble() > maxBillAmount.toLong()) {
                    BaseConfirmDialog.ofMessageWithVisibility("盘点数量错误，请重新维护", true, false, object : DialogActionListener {
                        override fun onConfirm() {
                            if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled)
                                findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                        }
                        override fun onCancel() {}
                    }).setShowCancel(false).show(this.supportFragmentManager, "check_error")
                    return@setOnClickListener
                }
                if (checkState != 0 && checkState != 3 && currentLocation == null) {
                    showToast("请先维护储位!")
                    return@setOnClickListener
                }
                if ((checkState == 2 || checkState == 3 || checkState == 12) && validityList.size < 1) {
                    BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "效期商品未录入效期无法保存,是否放弃该商品？", true, object : DialogActionListener {
                        override fun onConfirm() {
                            Router.getInstance().build("lsscan")
                                .withString("type", "3")
                                .withString("callbackName", "queryGoods")
                                .navigation(mContext)
                        }
                        override fun onCancel() {}
                    }).show(this.supportFragmentManager, "goods_dialog")
                    return@setOnClickListener
                }
            }
            // Opening the scanner does not save anything here; the shown goods is saved when the
            // scan result reaches showGoodsDetails.
            Router.getInstance().build("lsscan")
                .withString("type", "3")
                .withString("callbackName", "queryGoods")
                .navigation(mContext)
        }

        validityAdapter?.setGetData(object : OffLineGoodsValidityAdapter.ValidityListener {
            override fun onValidityDelete(model: StocksBatchModel) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "是否确认删除此效期？", true, object : DialogActionListener {
                    override fun onConfirm() {
                        // Deletion is allowed only while the record can still be modified; the
                        // adapter is then given the updated list.
                        if (canModify) {
                            validityList.remove(model)
                            validityAdapter?.setModelList(validityList)
                        } else {
                            showToast("当前盘点单已提交,无法修改商品信息")
                        }
                    }
                    override fun onCancel() {}
                }).show(supportFragmentManager, "goods_delete")
            }

            // The adapter reports a total, which becomes the quantity; for period goods the
            // quantity field is disabled, so this is the only way it changes.
            override fun onTotalChanged(number: String) {
                setCheckNumText(number)
            }
        })

        // Removes the stored row when savedId points at one, then clears currentGoods and hides
        // the details so that leaving or rescanning does not store it again. A failed delete only
        // shows a toast, and the goods is hidden anyway.
        findViewById<ImageView>(R.id.tv_goods_detail_delete).setOnClickListener {
            BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "是否确认删除此商品？", true, object : DialogActionListener {
                override fun onConfirm() {
                    if (savedId >= 0) {
                        try {
                            getCheckSaveGoodsDao()
                                ?.queryBuilder()
                                ?.where(CheckSaveGoodsModelDao.Properties.Id.eq(savedId))
                                ?.buildDelete()
                                ?.executeDeleteWithoutDetachingEntities()
                            showToast("记录删除成功")
                        } catch (e: Exception) {
                            showToast("记录删除失败")
                        }
                    }
                    currentGoods = null
                    findViewById<ConstraintLayout>(R.id.goods_detail_layout).visibility = View.GONE
                }
                override fun onCancel() {}
            }).show(this.supportFragmentManager, "goods_delete")
        }

        // Goes through the checks in finish rather than closing directly.
        findViewById<TextView>(R.id.tv_offline_back_detail).setOnClickListener { finish() }

        // Opens the plan detail screen with the plan from the first document row, which may be
        // null.
        findViewById<ConstraintLayout>(R.id.plan_cons_layout_top).setOnClickListener {
            Router.getInstance().build("offlinestartcheckdetail")
                .withSerializable("detailModel", planModel)
                .navigation(mContext)
        }
    }

    // endregion

    // region Select Dialog

    private fun initSelectDialog() {
        // Builds a bottom-anchored dialog as wide as the screen, with one list adapter;
        // bindSelectViews later fills it with either locations (mode 0) or batches (mode 1).
        selectDialog = AlertDialog.Builder(this).create()
        val window: Window = selectDialog.window!!
        window.setBackgroundDrawable(BitmapDrawable())
        window.setGravity(Gravity.BOTTOM)
        selectDialogView = layoutInflater.inflate(R.layout.offline_select_dialog_layout, null)
        selectDialog.setView(selectDialogView)
        selectDialog.setCanceledOnTouchOutside(true)
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val params: WindowManager.LayoutParams = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params

        // One adapter serves both location and validity choices; its callback is set in
        // bindSelectViews.
        val recyclerView = selectDialogView?.findViewById<RecyclerView>(R.id.offline_select_content)
        selectAdapter = OffLineDialogSelectAdapter(this)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = selectAdapter
    }

    /**
     * Called at the end of every showGoodsDetails, so the click listeners and visibility follow
     * the checkState of the goods just shown; each call replaces the listeners set before.
     */
    private fun bindSelectViews() {
        val titleText = selectDialogView?.findViewById<TextView>(R.id.offline_select_spaces)
        val addDateText = selectDialogView?.findViewById<TextView>(R.id.offline_select_add_date)

        when (checkState) {
            // Plain stores have no location or validity choice, so the whole selection row is
            // hidden.
            0 -> findViewById<LinearLayout>(R.id.check_select_linear).visibility = View.GONE
            1, 11 -> {
                // For states 1 and 11 the list is chosen once, when binding: state 11 lists the
                // goods' own locations, state 1 lists the two fixed Normal and Damage entries.
                if (checkState >= 10) selectAdapter?.updateItems(goodsLocations, 0) else selectAdapter?.updateItems(locationStocks, 0)
                findViewById<TextView>(R.id.check_input_goods_spaes).setOnClickListener {
                    titleText?.text = "选择储位"
                    addDateText?.visibility = View.GONE
                    titleText?.setTextColor(resources.getColor(R.color._333333))
                    selectDialog.show()
                }
                findViewById<TextView>(R.id.check_input_goods_date)?.visibility = View.GONE
                findViewById<TextView>(R.id.check_input_line_one)?.visibility = View.GONE
            }
            2, 12 -> {
                findViewById<TextView>(R.id.check_input_goods_spaes).setOnClickListener {
                    // For period states the location list is chosen on each click, and a validity
                    // picker is also offered.
                    if (checkState >= 10) selectAdapter?.updateItems(goodsLocations, 0) else selectAdapter?.updateItems(locationStocks, 0)
                    addDateText?.visibility = View.GONE
                    titleText?.setTextColor(resources.getColor(R.color._333333))
                    titleText?.text = "选择储位"
                    selectDialog.show()
                }
                findViewById<TextView>(R.id.check_input_goods_date)?.setOnClickListener {
                    selectAdapter?.updateItems(periodGoodsList, 1)
                    addDateText?.visibility = View.VISIBLE
                    titleText?.text = "选择效期"
                    selectDialog.show()
                }
                findViewById<TextView>(R.id.check_input_goods_spaes)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.check_input_goods_date)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.check_input_line_one)?.visibility = View.VISIBLE
            }
            // Plain-store period goods pick only a validity, because they have no location.
            3 -> {
                findViewById<TextView>(R.id.check_input_goods_date)?.setOnClickListener {
                    selectAdapter?.updateItems(periodGoodsList, 1)
                    addDateText?.visibility = View.VISIBLE
                    titleText?.text = "选择效期"
                    selectDialog.show()
                }
                findViewById<TextView>(R.id.check_input_goods_spaes)?.visibility = View.GONE
                findViewById<TextView>(R.id.check_input_line_one)?.visibility = View.GONE
            }
        }

        // The period overlay, shown only for period goods, always opens the validity list.
        findViewById<View>(R.id.check_period_click_view).setOnClickListener {
            selectAdapter?.updateItems(periodGoodsList, 1)
            addDateText?.visibility = View.VISIBLE
            titleText?.text = "选择效期"
            selectDialog.show()
        }

        selectAdapter?.setSelectBack(object : OffLineDialogSelectAdapter.SelectBack {
            // Changing the location refreshes the stock shown (states below 10 only), rebuilds the
            // batch list for the new location and resets the quantity to "0".
            override fun onSpacesSelected(item: StocksLocModel) {
                findViewById<TextView>(R.id.check_input_goods_spaces).text = item.getLocation_name()
                if (1 == showStockMode) {
                    findViewById<TextView>(R.id.check_input_goods_stock).text = item.getAmount()
                }
                currentLocation = item
                if (checkState < 10) refreshStockDisplay()
                // buildBatchList reads currentLocation, so the assignment above must come first.
                currentGoods?.let { periodGoodsList = buildBatchList(it) }
                setCheckNumText("0")
                selectDialog.dismiss()
            }

            // A picked batch is added as a new validity with amount 0, or refused with a toast if
            // it is already present.
            override fun onBatchSelected(item: StocksBatchModel) {
                addValidity(item, 0)
                selectDialog.dismiss()
            }
        })

        // Opens manual validity entry with request code 1001; onActivityResult takes the answer
        // only when the result code is also 1001.
        addDateText?.setOnClickListener {
            Router.getInstance().build("offlineinputgoodsdate")
                .withString("goodsCode", currentGoods?.getGoods_code())
                .withString("goodsFormat", findViewById<TextView>(R.id.check_input_goods_format).text.toString().trim())
                .navigation(this, 1001)
            selectDialog.dismiss()
        }
    }

    // endregion

    // region Data Queries & Business Logic

    private fun handleScanCode(barCode: String) {
        packBarCode = findPackBarCode(barCode)
        val results = if (packBarCode != null) {
            findGoodsByCode(packBarCode!!.getGoods_code())
        } else {
            searchGoods(barCode)
        }

        when {
            results.size > 1 -> {
                findViewById<RecyclerView>(R.id.search_goods_recycler).adapter = searchGoodsAdapter
                findViewById<RecyclerView>(R.id.search_goods_recycler).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.goods_detail_layout).visibility = View.GONE
                searchGoodsAdapter?.setModelList(results)
            }
            results.size == 1 -> showGoodsDetails(PeriodBarCodeGoodsDetails(results[0]))
            else -> {
                showToast("未查找到相关数据")
                findViewById<EditText>(R.id.search_edit).requestFocus()
            }
        }
    }

    /**
     * Returns copies of every batch whose validity bar code equals the input exactly. Each copy
     * has amount "1", so one scan of a period barcode counts one unit, and the loaded batches are
     * left unchanged.
     */
    private fun findPeriodBatches(barCode: String): ArrayList<StocksBatchModel> {
        val result = arrayListOf<StocksBatchModel>()
        for (batch in stocksBatches) {
            if (TextUtils.equals(barCode, batch.getValidity_bar_code())) {
                val model = StocksBatchModel()
                model.setAmount("1")
                model.setExpirate_date(batch.getExpirate_date())
                model.setProduct_date(batch.getProduct_date())
                model.setValidity_bar_code(batch.getValidity_bar_code())
                model.setBatch_num(batch.getBatch_num())
                model.setCreate_time(batch.getCreate_time())
                model.setDept_code(batch.getDept_code())
                model.setGoods_code(batch.getGoods_code())
                model.setLocation_code(batch.getLocation_code())
                model.setLocation_name(batch.getLocation_name())
                model.setMtenant_id(batch.getMtenant_id())
                model.setPlan_billnum(batch.getPlan_billnum())
                model.setUpdate_time(batch.getUpdate_time())
                model.setVali_batch_num(batch.getVali_batch_num())
                result.add(model)
            }
        }
        return result
    }

    private fun findGoodsByCode(code: String): ArrayList<GoodsDetailsModel> {
        val result = arrayListOf<GoodsDetailsModel>()
        for (goods in allGoods) {
            if (goods.getGoods_code() == code) result.add(goods)
        }
        return result
    }

    /**
     * Matches when the keyword is a substring of the bar code or of the name, or equals the goods
     * code. Example: "690" matches every bar code containing "690". The result keeps table order,
     * and callers that take the first element rely on that order.
     */
    private fun searchGoods(keyword: String): ArrayList<GoodsDetailsModel> {
        val result = arrayListOf<GoodsDetailsModel>()
        for (goods in allGoods) {
            if (goods.getBar_code().indexOf(keyword) != -1
                || goods.getGoods_name().indexOf(keyword) != -1
                || goods.getGoods_code() == keyword) {
                result.add(goods)
            }
        }
        return result
    }

    /**
     * Goods count as period goods when any batch record has the same goods code.
     */
    private fun isPeriodGoods(item: GoodsDetailsModel): Boolean {
        for (batch in batchGoods) {
            if (TextUtils.equals(item.getGoods_code(), batch.getGoods_code())) return true
        }
        return false
    }

    /**
     * Returns the first pack barcode whose bar code equals the input exactly, or null.
     */
    private fun findPackBarCode(barCode: String): PackBarCodeModel? {
        for (pack in packBarCodes) {
            if (TextUtils.equals(barCode, pack.getBar_code())) return pack
        }
        return null
    }

    /**
     * Builds the location choices for a delivery-store goods in three steps: locations linked to
     * the goods, locations of the warehouse for its category, and their stock amounts. Duplicates
     * are then removed by location code.
     */
    private fun buildLocationStocks(goods: GoodsDetailsModel): ArrayList<StocksLocModel> {
        val matchedLocations = arrayListOf<LocationModel>()
        val allLocationStocks = arrayListOf<StocksLocModel>()
        val result = arrayListOf<StocksLocModel>()

        // Locations linked directly to the goods come first, each with amount "0".
        for (locGoods in locationGoods) {
            if (TextUtils.equals(goods.getGoods_code(), locGoods.getGoods_code())) {
                val stock = StocksLocModel()
                stock.setAmount("0")
                stock.setLocation_name(locGoods.getLocation_name())
                stock.setLocation_code(locGoods.getLocation_code())
                stock.setDept_code(locGoods.getDept_code())
                allLocationStocks.add(stock)
            }
        }

        // If several warehouses share the category, the last one in the list wins.
        var matchedWareHouse: WareHouseModel? = null
        for (wareHouse in wareHouses) {
            if (TextUtils.equals(goods.getCategory_code1(), wareHouse.getCategory_code())) {
                matchedWareHouse = wareHouse
            }
        }

        if (matchedWareHouse != null) {
            for (loc in locations) {
                // The two fixed codes on the next line are taken from every warehouse; Damage is
                // taken only when useHoucangManage is "1". Other locations must belong to the
                // matched warehouse.
                val isDamage = TextUtils.equals("Damage", loc.getLocation_code()) && TextUtils.equals("1", useHoucangManage)
                val isSpecial = TextUtils.equals("99999999", loc.getLocation_code())
                    || TextUtils.equals("XDOCK", loc.getLocation_code())

                if (isSpecial || isDamage) {
                    matchedLocations.add(loc)
                    continue
                }

                if (TextUtils.equals(matchedWareHouse.getWarehouse_code(), loc.getWarehouse_code())) {
                    matchedLocations.add(loc)
                }
            }
        }

        // Nothing is added unless some location matched, so when no warehouse matches, the result
        // is empty even if the goods has linked locations.
        if (matchedLocations.size > 0) {
            for (loc in matchedLocations) {
                var found = false
                for (locStock in stocksLocs) {
                    if (TextUtils.equals(loc.getLocation_code(), locStock.getLocation_code())
                        && TextUtils.equals(locStock.getGoods_code(), goods.getGoods_code())) {
                        val amount = locStock.getAmount() ?: "0"
                        val stock = StocksLocModel()
                        // The stored amount is divided by 10000; example: "25000" becomes "2.5".
                        stock.setAmount(BigDecimal(amount).divide(BigDecimal("10000")).toString())
                        stock.setLocation_name(loc.getLocation_name())
                        stock.setLocation_code(loc.getLocation_code())
                        stock.setDept_code(loc.getDept_code())
                        allLocationStocks.add(stock)
                        found = true
                    }
                }
                // A matched location with no stock row for this goods is still offered, with
                // amount "0".
                if (!found) {
                    val stock = StocksLocModel()
                    stock.setAmount("0")
                    stock.setLocation_name(loc.getLocation_name())
                    stock.setLocation_code(loc.getLocation_code())
                    stock.setDept_code(loc.getDept_code())
                    allLocationStocks.add(stock)
                }
            }

            // Only the first entry per location code is kept, so a directly linked location
            // (amount "0") hides the stock-derived entry with the same code.
            val seen = HashSet<String>()
            for (stock in allLocationStocks) {
                if (seen.add(stock.getLocation_code())) {
                    result.add(stock)
                }
            }
        }

        return result
    }

    /**
     * Lists the goods' batches at currentLocation, with amounts divided by 10000. When the
     * location code is Normal, batches with no location code also match; with no location, only
     * batches whose code equals "" match.
     */
    private fun buildBatchList(goods: GoodsDetailsModel): ArrayList<StocksBatchModel> {
        val result = arrayListOf<StocksBatchModel>()
        val locationCode = currentLocation?.getLocation_code() ?: ""

        for (batch in stocksBatches) {
            if (!TextUtils.equals(goods.getGoods_code(), batch.getGoods_code())) continue

            val locMatched = if (TextUtils.equals("Normal", currentLocation?.getLocation_code())
                && TextUtils.isEmpty(batch.getLocation_code())) {
                true
            } else {
                TextUtils.equals(batch.getLocation_code(), locationCode)
            }

            if (locMatched) {
                val stock = StocksBatchModel()
                val amount = batch.getAmount() ?: "0"
                stock.setAmount(BigDecimal(amount).divide(BigDecimal("10000")).toString())
                stock.setExpirate_date(batch.getExpirate_date())
                stock.setProduct_date(batch.getProduct_date())
                stock.setValidity_bar_code(batch.getValidity_bar_code())
                stock.setBatch_num(batch.getBatch_num())
                stock.setCreate_time(batch.getCreate_time())
                stock.setDept_code(batch.getDept_code())
                stock.setGoods_code(batch.getGoods_code())
                stock.setLocation_code(batch.getLocation_code())
                stock.setLocation_name(batch.getLocation_name())
                stock.setMtenant_id(batch.getMtenant_id())
                stock.setPlan_billnum(batch.getPlan_billnum())
                stock.setUpdate_time(batch.getUpdate_time())
                stock.setVali_batch_num(batch.getVali_batch_num())
                result.add(stock)
            }
        }

        return result
    }

    /**
     * Shared data sources: OfflineCountData for the loaded tables and settings, DaoManager for the
     * document and saved-goods tables.
     */
    private fun getStockManager(): OfflineCountData? = OfflineCountData.getInstance()
    private fun getDocumentDao(): DocumentDataModelDao? = DaoManager.getInstance().getDocumentDao()
    private fun getCheckSaveGoodsDao(): CheckSaveGoodsModelDao? = DaoManager.getInstance().getCheckSaveGoodsDao()

    // endregion

    // region Stock Calculation Helpers

    private fun refreshStockDisplay() {
        val stock = getStockManager()?.findStock(currentGoods?.getGoods_code())
        if (stock != null) {
            val position = findViewById<TextView>(R.id.check_input_goods_spaces)
            if (TextUtils.equals("残品区", position.text.toString())) {
                var amount = stock.getHoucang_amount() ?: "0"
                if (amount.toDouble() > 0) {
                    amount = BigDecimal(amount).divide(BigDecimal("10000")).toString()
                }
                val display = if (1 == showStockMode) amount else "**"
                findViewById<TextView>(R.id.check_input_goods_stock).text = display
            } else {
                var diff = BigDecimal(stock.getAmount()).subtract(BigDecimal(stock.getHoucang_amount())).toString()
                if (diff.toDouble() > 0) {
                    diff = BigDecimal(diff).divide(BigDecimal("10000")).toString()
                }
                val display = if (1 == showStockMode) diff else "**"
                findViewById<TextView>(R.id.check_input_goods_stock).text = display
            }
        } else {
            findViewById<TextView>(R.id.check_input_goods_stock).text = "0"
        }
    }

    /**
     * Selects all text when the field has focus, so the next key press replaces the prefilled
     * value.
     */
    private fun setCheckNumText(text: String) {
        findViewById<EditText>(R.id.check_input_goods_num).setText(text)
        if (findViewById<EditText>(R.id.check_input_goods_num).isFocused) {
            findViewById<EditText>(R.id.check_input_goods_num).selectAll()
        }
    }

    // endregion

    // region Goods Display

    private fun loadSavedGoods(saved: CheckSaveGoodsModel) {
        val goodsList = searchGoods(saved.getGoodsCode())
        if (goodsList.size > 0) {
            showGoodsDetails(PeriodBarCodeGoodsDetails(goodsList[0]))
            validityList.clear()
            saved.getBatchGoods()?.let { batchList ->
                for (batch in batchList) {
                    val model = StocksBatchModel()
                    model.setAmount(batch.getAmount())
                    model.setBatch_num(batch.getBatchNum())
                    model.setExpirate_date(batch.getExpirateDate())
                    model.setProduct_date(batch.getProductDate())
                    model.setValidity_bar_code(batch.getValidityBarCode())
                    validityList.add(model)
                }
            }
            validityAdapter?.setModelList(validityList)
            val location = StocksLocModel()
            location.setLocation_code(saved.getLocationCode())
            location.setLocation_name(saved.getLocationName())
            currentLocation = location
            setCheckNumText(saved.getAmount())
            findViewById<TextView>(R.id.check_input_goods_spaces).text = currentLocation?.getLocation_name()
            findViewById<TextView>(R.id.check_input_goods_stock).text = saved.getCommodityStocks()
            savedId = saved.getId()

            // Opened with a saveId on a submitted count: the record becomes read-only, and
            // editing, selection and deletion are removed.
            if (intent.getLongExtra("saveId", -1) != -1L && canSubmit) {
                canModify = false
                findViewById<EditText>(R.id.check_input_goods_num).isEnabled = false
                findViewById<EditText>(R.id.check_input_goods_num)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.COLOR_CC999999))
                findViewById<LinearLayout>(R.id.check_select_linear).visibility = View.GONE
                findViewById<ImageView>(R.id.tv_goods_detail_delete).visibility = View.GONE
            }
        } else {
            showToast("数据获取异常")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showGoodsDetails(scanResult: PeriodBarCodeGoodsDetails?) {
        if (scanResult == null || scanResult.myGoodsDetails == null) return

        val model = scanResult.myGoodsDetails!!

        // Delivery stores skip the shelf check; with no categoryCode every goods passes.
        if (!TextUtils.equals("配送", storeTypeFlag) && !TextUtils.isEmpty(categoryCode) && !TextUtils.equals(categoryCode, model.getCategory_code1())) {
            showToast("搜索商品不属于当前货架")
            return
        }

        // Must run before currentGoods and currentLocation are replaced, because saveCurrentGoods
        // reads them.
        if (currentGoods != null) {
            saveCurrentGoods()
        }

        if (!continuous && findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
            findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
        }

        findViewById<RecyclerView>(R.id.search_goods_recycler).visibility = View.GONE
        validityList.clear()
        periodGoodsList.clear()
        findViewById<TextView>(R.id.check_input_goods_spaces).text = ""
        currentLocation = null
        // Clearing savedId here means a goods with no stored row is inserted as a new row.
        savedId = -1
        currentGoods = model

        // With firstCountNoPeriod other than "0", goods with batches are handled as ordinary
        // goods.
        val isPeriod = "0" == firstCountNoPeriod && isPeriodGoods(model)
        goodsLocations.clear()
        validityAdapter?.setModelList(validityList)

        // The input type depends on whether decimal control is "0"; the filter is applied on every
        // goods change.
        findViewById<EditText>(R.id.check_input_goods_num).inputType =
            if (TextUtils.equals("0", model.getIs_decimal_control())) 12290 else 4098
        findViewById<EditText>(R.id.check_input_goods_num).filters = arrayOf<InputFilter>(AmountInputFilter(4))

        // Delivery store takes priority over back-stock management, which takes priority over the
        // plain case. Each period variant disables manual quantity entry, so the quantity comes
        // from validity totals.
        when {
            TextUtils.equals("配送", storeTypeFlag) -> {
                checkState = 11
                val locationStock = getStockManager()?.findLocationStock(model.getGoods_code())
                goodsLocations = buildLocationStocks(model)

                findViewById<EditText>(R.id.check_input_goods_num).isEnabled = true
                findViewById<EditText>(R.id.check_input_goods_num).background = resources.getDrawable(R.drawable.offline_shape_bg_dbdbdb)

                if (isPeriod) {
                    findViewById<EditText>(R.id.check_input_goods_num).isEnabled = false
                    findViewById<EditText>(R.id.check_input_goods_num)
                        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.COLOR_CC999999))
                    checkState = 12
                }

                // The first built location is the default. Its amount was already divided in
                // buildLocationStocks, so it is not divided again; with no locations, the goods'
                // location stock is divided instead.
                if (goodsLocations.size > 0) {
                    findViewById<TextView>(R.id.check_input_goods_spaces).text = goodsLocations[0].getLocation_name()
                    currentLocation = goodsLocations[0]
                    val amount = BigDecimal(currentLocation?.getAmount() ?: "0").toString()
                    findViewById<TextView>(R.id.check_input_goods_stock).text = if (1 == showStockMode) amount else "**"
                } else {
                    findViewById<TextView>(R.id.check_input_goods_spaces).text = ""
                    val amount = BigDecimal(locationStock?.getAmount() ?: "0").divide(BigDecimal("10000")).toString()
                    findViewById<TextView>(R.id.check_input_goods_stock).text = if (1 == showStockMode) amount else "**"
                }
            }
            TextUtils.equals("1", useHoucangManage) -> {
                checkState = 1
                val stocksModel = getStockManager()?.findStock(model.getGoods_code())
                findViewById<EditText>(R.id.check_input_goods_num).isEnabled = true
                findViewById<EditText>(R.id.check_input_goods_num).background = resources.getDrawable(R.drawable.offline_shape_bg_dbdbdb)

                if (isPeriod) {
                    findViewById<EditText>(R.id.check_input_goods_num).isEnabled = false
                    findViewById<EditText>(R.id.check_input_goods_num)
                        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.COLOR_CC999999))
                    checkState = 2
                }

                // Back-stock split. Example: amount 80000 and back-stock 30000 make Normal
                // (80000-30000)/10000 = 5 and Damage 3. The default location is always Normal, at
                // index 0.
                if (stocksModel == null) {
                    findViewById<TextView>(R.id.check_input_goods_stock).text = "0"
                    locationStocks[0].setAmount("0")
                    locationStocks[1].setAmount("0")
                } else {
                    locationStocks[0].setAmount(BigDecimal(stocksModel.getAmount() ?: "0").divide(BigDecimal("10000")).subtract(BigDecimal(stocksModel.getHoucang_amount() ?: "0").divide(BigDecimal("10000"))).toString())
                    locationStocks[1].setAmount(BigDecimal(stocksModel.getHoucang_amount() ?: "0").divide(BigDecimal("10000")).toString())
                    val stockAmount = BigDecimal(BigDecimal(stocksModel.getAmount() ?: "0").subtract(BigDecimal(stocksModel.getHoucang_amount() ?: "0")).toString()).divide(BigDecimal("10000")).toString()
                    findViewById<TextView>(R.id.check_input_goods_stock).text = if (1 != showStockMode) "**" else stockAmount
                }
                findViewById<TextView>(R.id.check_input_goods_spaces).text = "销售区"
                currentLocation = locationStocks[0]
            }
            else -> {
                // Plain stores show the whole stock divided by 10000 and hide the location row.
                checkState = 0
                val stocksModel = getStockManager()?.findStock(model.getGoods_code())
                if (stocksModel != null) {
                    val amount = BigDecimal(stocksModel.getAmount() ?: "0").divide(BigDecimal("10000")).toString()
                    findViewById<TextView>(R.id.check_input_goods_stock).text = if (1 != showStockMode) "**" else amount
                } else {
                    findViewById<TextView>(R.id.check_input_goods_stock).text = "0"
                }
                findViewById<EditText>(R.id.check_input_goods_num).isEnabled = true
                findViewById<EditText>(R.id.check_input_goods_num).background = resources.getDrawable(R.drawable.offline_shape_bg_dbdbdb)

                if (isPeriod) {
                    checkState = 3
                    findViewById<EditText>(R.id.check_input_goods_num).isEnabled = false
                    findViewById<EditText>(R.id.check_input_goods_num)
                        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.COLOR_CC999999))
                }
                findViewById<LinearLayout>(R.id.check_input_goods_spaces_linear).visibility = View.GONE
            }
        }

        // Period states and stored records get no default quantity. Continuous mode prefills the
        // pack rate, or 1; for goods whose decimal control is not "0" the rate is cut to an
        // integer, for example "12.0" becomes "12". Otherwise the field is left empty.
        if (fromSavedRecord || checkState == 2 || checkState == 3 || checkState == 12) {
            // skip default num
        } else if (continuous) {
            if (TextUtils.equals("0", model.getIs_decimal_control())) {
                setCheckNumText(packBarCode?.getPack_rate() ?: "1")
            } else {
                setCheckNumText(BigDecimal(packBarCode?.getPack_rate() ?: "1").toInt().toString())
            }
        } else {
            setCheckNumText("")
        }

        // Multi-count shows the amount already counted next to the input, starting at "0" until a
        // stored row is found.
        if (!fromSavedRecord && TextUtils.equals("1", countMutiGoods)) {
            findViewById<LinearLayout>(R.id.already_check_num_linear).visibility = View.VISIBLE
            findViewById<TextView>(R.id.already_check_num).text = "0"
        } else {
            findViewById<LinearLayout>(R.id.already_check_num_linear).visibility = View.GONE
        }

        // Stored rows must match bar code, goods code and name; a null from the DAO chain becomes
        // an empty list.
        val savedRecords = getCheckSaveGoodsDao()?.queryBuilder()
            ?.where(
                CheckSaveGoodsModelDao.Properties.BarCode.eq(model.getBar_code()),
                CheckSaveGoodsModelDao.Properties.GoodsCode.eq(model.getGoods_code()),
                CheckSaveGoodsModelDao.Properties.GoodsName.eq(model.getGoods_name())
            )
            ?.build()?.list() ?: arrayListOf()

        savedEntries.clear()
        if (savedRecords.size > 0) {
            savedRecords.forEach {
                val entry = SavedGoodsEntry()
                entry.goodsId = it.getId()
                entry.goodsLocationName = it.getLocationName()
                savedEntries.add(entry)
            }

            // Only the first stored row supplies values; the others feed only savedEntries.
            val saved = savedRecords[0]

            // Without multi-count, the stored validities are restored. A scanned period batch with
            // the same batch number, validity bar code and both dates adds 1 to that entry and to
            // the stored amount in memory, for example 4 becomes 5; with no such entry, the
            // scanned batch is appended and the amount still grows by 1.
            if (!fromSavedRecord && !TextUtils.equals("1", countMutiGoods)) {
                if (saved.getBatchGoods() != null) {
                    for (batch in saved.getBatchGoods()) {
                        val m = StocksBatchModel()
                        m.setAmount(batch.getAmount())
                        m.setBatch_num(batch.getBatchNum())
                        m.setExpirate_date(batch.getExpirateDate())
                        m.setProduct_date(batch.getProductDate())
                        m.setValidity_bar_code(batch.getValidityBarCode())
                        validityList.add(m)
                    }

                    if (scanResult.goodsPeriod != null) {
                        var foundMatch = false
                        for (validity in validityList) {
                            if (TextUtils.equals(scanResult.goodsPeriod!!.getBatch_num(), validity.getBatch_num())
                                && TextUtils.equals(scanResult.goodsPeriod!!.getValidity_bar_code(), validity.getValidity_bar_code())
                                && TextUtils.equals(scanResult.goodsPeriod!!.getProduct_date(), validity.getProduct_date())
                                && TextUtils.equals(scanResult.goodsPeriod!!.getExpirate_date(), validity.getExpirate_date())) {
                                validity.setAmount(BigDecimal(validity.getAmount()).add(BigDecimal("1")).toString())
                                saved.setAmount(BigDecimal(saved.getAmount()).add(BigDecimal("1")).toString())
                                foundMatch = true
                            }
                        }
                        if (!foundMatch) {
                            validityList.add(scanResult.goodsPeriod!!)
                            saved.setAmount(BigDecimal(saved.getAmount()).add(BigDecimal("1")).toString())
                        }
                    }
                }
                validityAdapter?.setModelList(validityList)
            }

            // Reopening a stored goods restores its location, overriding the default chosen above.
            val location = StocksLocModel()
            location.setLocation_code(saved.getLocationCode() ?: "")
            location.setLocation_name(saved.getLocationName() ?: "")
            currentLocation = location
            findViewById<TextView>(R.id.check_input_goods_spaces).text = currentLocation?.getLocation_name()

            // Multi-count shows the stored amount as already counted and leaves the input as set
            // above. Otherwise, for non-period goods in continuous mode, the pack rate is added:
            // stored 5 plus rate 6 prefills 11.
            if (!fromSavedRecord && TextUtils.equals("1", countMutiGoods)) {
                findViewById<TextView>(R.id.already_check_num).text = saved.getAmount()
            } else {
                findViewById<TextView>(R.id.already_check_num).text = "0"
                if (!fromSavedRecord && checkState != 2 && checkState != 3 && checkState != 12) {
                    if (continuous) {
                        if (TextUtils.equals("0", model.getIs_decimal_control())) {
                            setCheckNumText(BigDecimal(saved.getAmount() ?: "0").add(BigDecimal(packBarCode?.getPack_rate() ?: "1")).toString())
                        } else {
                            setCheckNumText(BigDecimal(saved.getAmount() ?: "0").add(BigDecimal(packBarCode?.getPack_rate() ?: "1")).toInt().toString())
                        }
                    } else {
                        setCheckNumText(saved.getAmount())
                    }
                } else {
                    setCheckNumText(saved.getAmount())
                }
            }
            findViewById<TextView>(R.id.check_input_goods_stock).text = if (1 == showStockMode) saved.getCommodityStocks() else "**"
            savedId = saved.getId()
        } else if (scanResult.goodsPeriod != null) {
            validityList.add(scanResult.goodsPeriod!!)
            validityAdapter?.setModelList(validityList)
        }

        // Built after the location is settled, because buildBatchList filters by currentLocation.
        periodGoodsList = buildBatchList(model)
        bindSelectViews()
        findViewById<ConstraintLayout>(R.id.goods_detail_layout).visibility = View.VISIBLE

        if (isPeriod) {
            findViewById<View>(R.id.check_period_click_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.check_input_goods_name).text =
                Html.fromHtml("<font color=\"#FF397E\">(效期)</font>" + model.getGoods_name())
        } else {
            findViewById<TextView>(R.id.check_input_goods_name).text = model.getGoods_name()
            findViewById<View>(R.id.check_period_click_view).visibility = View.GONE
        }

        findViewById<TextView>(R.id.check_input_goods_format).text =
            "${model.getGoods_spec()}/${model.getBase_unit()}|${model.getBar_code()}"
    }

    /**
     * A duplicate has the same trimmed batch number and validity bar code and equal product and
     * expiry dates; it is refused with a toast. Otherwise a copy with amount "0" is appended, and
     * the count is entered through the validity list.
     */
    private fun addValidity(item: StocksBatchModel, type: Int) {
        var isDuplicate = false
        for (validity in validityList) {
            if (TextUtils.equals(validity.getBatch_num().trim(), item.getBatch_num().trim())
                && TextUtils.equals(validity.getValidity_bar_code().trim(), item.getValidity_bar_code().trim())
                && TextUtils.equals(validity.getProduct_date(), item.getProduct_date())
                && TextUtils.equals(validity.getExpirate_date(), item.getExpirate_date())) {
                isDuplicate = true
            }
        }
        if (isDuplicate) {
            showToast("效期已存在")
        } else {
            val model = StocksBatchModel()
            model.setAmount("0")
            model.setGoods_code(item.getGoods_code())
            model.setExpirate_date(item.getExpirate_date())
            model.setProduct_date(item.getProduct_date())
            model.setValidity_bar_code(item.getValidity_bar_code())
            model.setBatch_num(item.getBatch_num())
            model.setCreate_time(item.getCreate_time())
            model.setDept_code(item.getDept_code())
            model.setGoods_code(item.getGoods_code())
            model.setLocation_code(item.getLocation_code())
            model.setLocation_name(item.getLocation_name())
            model.setMtenant_id(item.getMtenant_id())
            model.setPlan_billnum(item.getPlan_billnum())
            model.setUpdate_time(item.getUpdate_time())
            model.setVali_batch_num(item.getVali_batch_num())
            validityList.add(model)
            validityAdapter?.setModelList(validityList)
        }
    }

    /**
     * Writes the shown goods as one row, replacing an existing row for the same goods and location
     * when one can be found. It stops without saving when the quantity exceeds the limit or has a
     * fraction for integer goods.
     */
    private fun saveCurrentGoods() {
        if (!canModify) return
        val model = CheckSaveGoodsModel()
        validityAdapter?.clearFocusedEditText()
        val numText = findViewById<EditText>(R.id.check_input_goods_num).text.toString()
        // Unlike the other limit checks, an empty quantity skips this check and saves as zero.
        if (numText.isNotEmpty() && maxBillAmount.isNotEmpty() && maxBillAmount != "0" && numText.toDouble() > maxBillAmount.toLong()) {
            BaseConfirmDialog.ofMessageWithVisibility("盘点数量错误，请重新维护", true, false, object : DialogActionListener {
                override fun onConfirm() {
                    if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled)
                        findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                }
                override fun onCancel() {}
            }).setShowCancel(false).show(this.supportFragmentManager, "check_error")
            return
        }

        // Resolving the row to replace. If exactly one row has this bar code and location, its id
        // is reused, and an edited stored record with a different id is deleted so the two merge.
        // Otherwise savedEntries is searched by location name, and the last match wins. With no
        // match, savedId becomes -1 and a new row is inserted.
        if (savedId >= 0) {
            val savedList = getCheckSaveGoodsDao()?.queryBuilder()
                ?.where(
                    CheckSaveGoodsModelDao.Properties.BarCode.eq(currentGoods?.getBar_code()),
                    CheckSaveGoodsModelDao.Properties.LocationCode.eq(currentLocation?.getLocation_code() ?: ""),
                    CheckSaveGoodsModelDao.Properties.LocationName.eq(currentLocation?.getLocation_name() ?: "")
                )?.list()
            var foundByExactMatch = false
            if (savedList != null && savedList.size == 1) {
                savedId = savedList[0].getId()
                if (fromSavedRecord && savedModel != null && savedList[0].getId() != savedModel?.getId()) {
                    getCheckSaveGoodsDao()?.deleteByKey(savedModel?.getId())
                }
                foundByExactMatch = true
            } else {
                for (entry in savedEntries) {
                    if (TextUtils.equals(entry.goodsLocationName, currentLocation?.getLocation_name())) {
                        savedId = entry.goodsId
                        if (fromSavedRecord && savedModel != null && entry.goodsId != savedModel?.getId()) {
                            getCheckSaveGoodsDao()?.deleteByKey(savedModel?.getId())
                        }
                        foundByExactMatch = true
                    }
                }
            }
            if (!foundByExactMatch) savedId = -1
        }

        if (savedId >= 0) model.setId(savedId)

        // A lone sign is treated as zero.
        val safeNumText = if (TextUtils.equals("-", numText) || TextUtils.equals("+", numText)) "0" else numText
        var checkAmount = "0"
        var catchNumberFormatException = false

        // Decimal control "0" stores a double string, for example "3" becomes "3.0", and
        // unparsable text becomes "0.0". Otherwise the value must be a whole number: "2.0" becomes
        // "2", while "2.5" makes intValueExact throw, and the save is stopped with a toast.
        if (TextUtils.equals("0", currentGoods?.getIs_decimal_control())) {
            try {
                checkAmount = BigDecimal(safeNumText).toDouble().toString()
            } catch (e: NumberFormatException) {
                checkAmount = "0.0"
            }
        } else {
            try {
                checkAmount = BigDecimal(safeNumText).intValueExact().toString()
            } catch (e: Exception) {
                Logger.debug("报错出错 error inputAmount=$safeNumText", e)
                checkAmount = "0"
                catchNumberFormatException = true
            }
        }

        if (catchNumberFormatException) {
            showToast("商品数量不允许录入小数")
            return
        } else {
            // Multi-count adds the entry to the amount already counted: shown 5 plus entered 3
            // stores 8.
            if (!fromSavedRecord && TextUtils.equals("1", countMutiGoods)) {
                var displayAmount = findViewById<TextView>(R.id.already_check_num).text.toString()
                if (TextUtils.isEmpty(displayAmount)) displayAmount = "0"
                if (TextUtils.equals("0", currentGoods?.getIs_decimal_control())) {
                    displayAmount = try {
                        BigDecimal(displayAmount).toDouble().toString()
                    } catch (e: NumberFormatException) {
                        "0.0"
                    }
                } else {
                    displayAmount = try {
                        BigDecimal(displayAmount).intValueExact().toString()
                    } catch (e: NumberFormatException) {
                        "0"
                    }
                }
                model.setAmount(BigDecimal(displayAmount).add(BigDecimal(checkAmount)).toString())
            } else {
                model.setAmount(checkAmount)
            }
        }

        // The stock text is stored exactly as displayed, which is "**" when stock is hidden.
        model.setCommodityStocks(findViewById<TextView>(R.id.check_input_goods_stock).text.toString())
        model.setBarCode(currentGoods?.getBar_code())
        model.setBasicUnit(currentGoods?.getBase_unit())

        val batchGoodsModels = arrayListOf<CheckSaveGoodsBatchModel>()
        for (batch in validityList) {
            val bgModel = CheckSaveGoodsBatchModel()
            bgModel.setAmount(if (TextUtils.isEmpty(batch.getAmount())) "0" else batch.getAmount())
            bgModel.setBatchNum(batch.getBatch_num())
            bgModel.setExpirateDate(batch.getExpirate_date())
            bgModel.setProductDate(batch.getProduct_date())
            bgModel.setValidityBarCode(batch.getValidity_bar_code())
            batchGoodsModels.add(bgModel)
        }
        // Batch rows are attached only when at least one validity exists.
        if (batchGoodsModels.size > 0) model.setBatchGoods(batchGoodsModels)

        model.setBrandCode(currentGoods?.getBrand_code())
        model.setBrandName(currentGoods?.getBrand_name())
        model.setCategoryCode(currentGoods?.getCategory_code())
        model.setCategoryName(currentGoods?.getCategory_name())
        model.setGoodsCode(currentGoods?.getGoods_code())
        model.setGoodsName(currentGoods?.getGoods_name())
        model.setGoodsNo(currentGoods?.getGoods_no())
        model.setGoodsSpec(currentGoods?.getGoods_spec())
        model.setIsDecimalControl(currentGoods?.getIs_decimal_control())
        model.setLocationCode(currentLocation?.getLocation_code() ?: "")
        model.setLocationName(currentLocation?.getLocation_name() ?: "")
        val purchPrice = currentGoods?.getPurch_price() ?: "0"
        // Prices are multiplied by 0.0001 and the tax rate by 0.01: purch price "125000" becomes
        // "12.5000", tax "13" becomes "0.13". A value of exactly "0" is stored as "0".
        model.setPurchPrice(if (!TextUtils.equals("0", purchPrice)) BigDecimal(purchPrice).multiply(BigDecimal("0.0001")).toString() else "0")
        model.setSaleMod(currentGoods?.getSale_mod())
        model.setSkuId(currentGoods?.getSkuid())
        val tax = currentGoods?.getPurch_tax_rate() ?: "0"
        model.setTaxRate(if (!TextUtils.equals("0", tax)) BigDecimal(tax).multiply(BigDecimal("0.01")).toString() else "0")
        val price = currentGoods?.getSale_price() ?: "0"
        model.setSalePrice(if (!TextUtils.equals("0", price)) BigDecimal(price).multiply(BigDecimal("0.0001")).toString() else "0")
        model.setUnitRate("0")

        // The toast is chosen from the id returned by insertOrReplace.
        val id = getCheckSaveGoodsDao()?.insertOrReplace(model)
        if (id != null && id == -1L) {
            showToast("商品存储异常")
        } else {
            showToast("商品已存储")
        }
    }

    /**
     * The search field is cleared at once, so the same text is never submitted twice. The shown
     * goods must pass the same checks as in finish before the new text is handled. Confirming
     * "abandon" on a missing quantity clears currentGoods, so the old goods is not saved.
     */
    private fun submitSearch() {
        val searchText = findViewById<EditText>(R.id.search_edit).text.toString()
        findViewById<EditText>(R.id.search_edit).setText("")

        if (TextUtils.isEmpty(searchText)) {
            showToast("请输入/扫描商品名称/编码/条码")
            return
        }

        if (currentGoods != null) {
            val numText = findViewById<EditText>(R.id.check_input_goods_num).text.toString()
            if (TextUtils.isEmpty(numText) || TextUtils.equals("-", numText)) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "未维护盘点数量,是否放弃该商品？", true, object : DialogActionListener {
                    override fun onConfirm() {
                        currentGoods = null
                        handleSearch(searchText)
                    }
                    override fun onCancel() {}
                }).show(this.supportFragmentManager, "goods_dialog")
                return
            }
            if (maxBillAmount.isNotEmpty() && maxBillAmount != "0" && numText.toDouble() > maxBillAmount.toLong()) {
                BaseConfirmDialog.ofMessageWithVisibility("盘点数量错误，请重新维护", true, false, object : DialogActionListener {
                    override fun onConfirm() {
                        if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled)
                            findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                    }
                    override fun onCancel() {}
                }).setShowCancel(false).show(this.supportFragmentManager, "check_error")
                return
            }
            if (checkState != 0 && checkState != 3 && currentLocation == null) {
                showToast("请先维护储位!")
                return
            }
            if ((checkState == 2 || checkState == 3 || checkState == 12) && validityList.size < 1) {
                BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "效期商品未录入效期无法保存,是否放弃该商品？", true, object : DialogActionListener {
                    override fun onConfirm() { handleSearch(searchText) }
                    override fun onCancel() {}
                }).show(this.supportFragmentManager, "goods_dialog")
                return
            }
        }

        handleSearch(searchText)
    }

    /**
     * Decides whether the text is a period barcode. Mode 1 needs the configured length and one of
     * the prefixes, mode 2 only a prefix, mode 3 only the length. Example: with count "13" and
     * prefix "21", a 13-character code starting with "21" is a period barcode. Anything else is
     * handled as a plain scan.
     */
    fun handleSearch(searchStr: String) {
        periodBatch = null
        var isPeriodBarcode = false

        when (periodBarCodeMode) {
            1 -> {
                if (searchStr.length == periodBarCodeCount.toInt()) {
                    periodBarCodePrefixes?.let { prefixes ->
                        isPeriodBarcode = prefixes.any { searchStr.startsWith(it) }
                    }
                }
            }
            2 -> {
                periodBarCodePrefixes?.let { prefixes ->
                    isPeriodBarcode = prefixes.any { searchStr.startsWith(it) }
                }
            }
            3 -> {
                if (searchStr.length == periodBarCodeCount.toInt()) {
                    isPeriodBarcode = true
                }
            }
        }

        if (!isPeriodBarcode) {
            handleScanCode(searchStr)
            return
        }

        // One matching batch is shown with its goods; several give a pick list of goods-and-batch
        // pairs, leaving out batches whose goods is not found. If no batch matches, or the single
        // batch's goods is missing, the text is searched as a plain code.
        val periodResults = findPeriodBatches(searchStr)
        if (periodResults.size == 1) {
            periodBatch = periodResults[0]
            val goods = searchGoods(periodResults[0].getGoods_code())
            if (goods.size > 0) {
                showGoodsDetails(PeriodBarCodeGoodsDetails(goods[0], periodResults[0]))
            } else {
                handleScanCode(searchStr)
            }
        } else if (periodResults.size > 0) {
            val details = arrayListOf<PeriodBarCodeGoodsDetails>()
            for (period in periodResults) {
                val goods = searchGoods(period.getGoods_code())
                if (goods.size > 0) {
                    details.add(PeriodBarCodeGoodsDetails(goods[0], period))
                }
            }
            findViewById<RecyclerView>(R.id.search_goods_recycler).adapter = periodGoodsAdapter
            findViewById<RecyclerView>(R.id.search_goods_recycler).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.goods_detail_layout).visibility = View.GONE
            periodGoodsAdapter?.setModelList(details)
        } else {
            handleScanCode(searchStr)
        }
    }

    /**
     * Takes a manually entered validity from the date entry screen. Both the request and result
     * codes must be 1001; the new entry starts at amount "0" and goes through the duplicate check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == 1001) {
            val batchNum = data?.getStringExtra("batch_num")
            val validityBarCode = data?.getStringExtra("validity_bar_code")
            val productDate = data?.getStringExtra("product_date")
            val expirateDate = data?.getStringExtra("expirate_date")
            val model = StocksBatchModel()
            model.setAmount("0")
            model.setBatch_num(batchNum)
            model.setValidity_bar_code(validityBarCode)
            model.setProduct_date(productDate)
            model.setExpirate_date(expirateDate)
            addValidity(model, 1)
        }
    }

    /**
     * Handles only scanner results tagged queryGoods. A null result is ignored and an empty one
     * shows a toast; any other result is put in the search field and goes through submitSearch, so
     * the same checks apply as for typed input.
     */
    fun onEventMainThread(event: LSScanToH5Event?) {
        if (event == null) { throw NullPointerException() }
        if (TextUtils.equals("queryGoods", event.getH5CallBack())) {
            if (event.getScanResult() == null) return
            if (TextUtils.isEmpty(event.getScanResult())) {
                showToast("扫码结果失败")
                return
            }
            findViewById<EditText>(R.id.search_edit).setText(event.getScanResult())
            submitSearch()
        }
    }

    // endregion
}
