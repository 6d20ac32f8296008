/*
 * Collects a batch number, validity barcode, production date, expiry date and shelf for one goods
 * item, then returns them to the caller with result code 1001. onCreate runs initData first, then
 * bindClickListeners. initData reads intent extras and the OfflineCountData config to decide which
 * input rows are hidden, which are optional, and which barcode rule applies. The save handler
 * reads that row visibility and those rules when it is clicked. Dates come from a picker that
 * writes into one of two text views chosen by dateSelectType. The shelf comes from a router screen
 * whose result arrives in onActivityResult.
 */
package com.telvivio.model_offline_check.activity.replaycheck

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.daomodel.BatchGoodsDetilsModel
import com.telvivio.model_offline_check.daomodel.ShelfModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import xp.OfflineCountData
import database.DaoManager as EntityManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import router.RoutePath
import statusbar.StatusBarHelper
import app.common3.TitleBarHelper
import keyboard.KeyboardUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 录入商品批号、效期条码、生产日期、到期日期及货架
 */

@RoutePath(path = ["replayinputgoodsdate"])
class OffLineReplayInputGoodsDateActivity :
    BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>() {

    /**
     * Set by the two date click listeners just before showDatePicker. The picker listener reads it
     * only when a date is chosen, so it decides which text view receives the date.
     */
    private var dateSelectType = 0 // 当前编辑的时间为type 0生产日期1为到期日期
    /**
     * Replaced on every showDatePicker call: datePicker is set first, then adjustPickerLayout
     * builds this dialog from it.
     */
    var pickerDialog: TimePickerView? = null
    var datePicker: TimePickerBuilder? = null
    /**
     * Set only in onActivityResult. Save refuses to continue while this is null and the shelf row
     * is visible; otherwise its shelf_code, or "", becomes the "shelfCode" extra.
     */
    private var shelf: ShelfModel? = null
    /**
     * Null when no archive was found for the barcode; in that case initData hides rows one to
     * four, so the save checks that read its flags cannot fire.
     */
    private var goodsDetail: BatchGoodsDetilsModel? = null

    /**
     * Fixed once in initData from which of barcodePrefix and barcodeCount are empty, then read by
     * checkBarcode on each save.
     */
    private var validationMode = 0 // 0: 默认 1: 前缀+位数, 2: 单前缀, 3: 纯位数
    private var barcodePrefixes: List<String>? = null // 按照逗号分隔存储前缀
    /**
     * Passed unchanged to the shelf chooser screen.
     */
    private var categoryCode = ""
    private var barcodePrefix = ""
    private var barcodeCount = ""

    /**
     * Preselects the first day of the current month for a production date, or today for an expiry
     * date. Only dates from January 1 five years before the current year up to the end of 2100 can
     * be picked. The dialog is built and shown by adjustPickerLayout.
     */
    @SuppressLint("SimpleDateFormat")
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        if (dateSelectType == 0) {
            calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], 1)
        } else {
            calendar.set(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
        }
        val startDate = Calendar.getInstance()
        // Month 0 is January; the time of day stays at the current time.
        startDate.set(calendar.get(Calendar.YEAR) - 5, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2100, Calendar.DECEMBER, 31)

        // Writes the chosen date as yyyyMMdd, then getDateInterval re-reads both text views. If
        // the end date is before the start, or the span is over 90 days, only the field just set
        // is cleared.
        val timeListener = object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                when (dateSelectType) {
                    0 -> {
                        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
                        val input_date_dom = findViewById<TextView>(R.id.input_date_dom)
                        input_date_dom?.text = simpleDateFormat.format(date)
                        when {
                            // If the expiry field is still empty, getDateInterval returns 0 and
                            // the date is kept. With an expiry 105 days after the chosen
                            // production date, the result is 105, which is over 90, so the
                            // production field is cleared.
                            getDateInterval() < 0 -> {
                                showToast("开始时间不能大于结束时间")
                                findViewById<TextView>(R.id.input_date_dom)?.text = ""
                            }
                            getDateInterval() > 90 -> {
                                showToast("日期跨度不得超过3个月")
                                findViewById<TextView>(R.id.input_date_dom)?.text = ""
                            }
                            else -> {}
                        }
                    }
                    1 -> {
                        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
                        val input_date_last_date =
                            findViewById<TextView>(R.id.input_date_last_date)
                        input_date_last_date?.text = simpleDateFormat.format(date)
                        when {
                            // Same rule as the production branch, but this branch clears the
                            // expiry field. An expiry 10 days before the production date gives
                            // -10.
                            getDateInterval() < 0 -> {
                                showToast("结束时间不能小于开始时间")
                                findViewById<TextView>(R.id.input_date_last_date)?.text = ""
                            }
                            getDateInterval() > 90 -> {
                                showToast("日期跨度不得超过3个月")
                                findViewById<TextView>(R.id.input_date_last_date)?.text = ""
                            }
                            else -> {}
                        }
                    }
                }

            }
        }

        // setType shows only year, month and day columns; isDialog with the content view as decor
        // view makes the picker a dialog over this screen.
        val builder =
            TimePickerBuilder(this@OffLineReplayInputGoodsDateActivity, timeListener)
                .isDialog(true)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setDividerColor(resources.getColor(R.color.line_color))
        val contentView =
            window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        datePicker = builder.setDecorView(contentView)
        // Hides the soft keyboard so it does not cover the picker.
        KeyboardUtils.hideKeyboard(window.decorView)
        adjustPickerLayout()
    }

    /**
     * Reads typeFlag from the first stored document row. Gives "" when that row has no
     * replayDeptDetail, and "门店" when the DAO is null or holds no rows. initData hides the shelf
     * row only for "配送".
     */
    private fun getDeptTypeFlag(): String {
        val documentDao = EntityManager.getInstance().getDocumentDao()
        val result = documentDao?.queryBuilder()?.build()?.list()
        return if (result != null && result.size > 0) {
            result[0].replayDeptDetail?.typeFlag ?: ""
        } else {
            "门店"
        }
    }

    /**
     * Returns 1 if the code passes (always with no rule set), 0 if its length differs from barcodeCount, and -1 if it starts
     * with none of the prefixes. Mode 1 checks length first, so a code with both faults reports
     * the length error. barcodeCount must parse as an integer in modes 1 and 3, because toInt
     * throws otherwise. With prefixes "69,68" and count "13", "6901234567890" gives 1,
     * "7001234567890" gives -1 and "69012" gives 0.
     */
    private fun checkBarcode(code: String): Int {
        return when (validationMode) {
            1 -> if (code.length == barcodeCount.toInt()) {
                // The ?: 0 branch is unreachable in practice, because initData sets
                // barcodePrefixes whenever it picks mode 1 or 2. A trailing comma in the prefix
                // config produces an empty prefix, and every code starts with the empty prefix.
                barcodePrefixes?.let { prefixes ->
                    if (prefixes.any { code.startsWith(it) }) 1 else -1
                } ?: 0
            } else {
                0
            }
            2 -> {
                barcodePrefixes?.let { prefixes ->
                    if (prefixes.any { code.startsWith(it) }) 1 else -1
                } ?: 0
            }
            3 -> if (code.length == barcodeCount.toInt()) 1 else 0
            else -> 1
        }
    }

    /**
     * Needs datePicker to be set first. The !! throws if the built dialog has no container layout.
     * Forces the dialog to full width at the bottom of the screen with no side margins.
     */
    private fun adjustPickerLayout() {
        pickerDialog = datePicker?.build()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        val margin = 0
        params.leftMargin = margin
        params.rightMargin = margin
        pickerDialog?.dialogContainerLayout!!.layoutParams = params
        pickerDialog?.dialog?.window?.setGravity(Gravity.BOTTOM)
        pickerDialog?.dialog?.window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        pickerDialog?.show()
    }

    /**
     * Each match of the pattern is removed, and the regex restarts at every position. As a result,
     * all ASCII letters, digits and whitespace are removed in any order, and anything left over
     * counts as special. "AB-12" leaves "-" and returns true; an empty string returns false.
     */
    private fun containsSpecialChars(chars: String): Boolean {
        val pattern = "[a-z]*[A-Z]*\\d*\\s*"
        return chars.replace(pattern.toRegex(), "").isNotEmpty()
    }

    /**
     * Each archive flag works the same way. "0" hides the row. "2" keeps the row and marks it
     * optional in its hint. Any other value, including null, keeps the row and makes it required
     * at save.
     */
    private fun initData() {
        val barcode = intent.getStringExtra("goodsCode")
        val goodsFormat = intent.getStringExtra("goodsFormat")
        val isUseShelf = intent.getStringExtra("COUNTISUSESHELF")
        categoryCode = intent.getStringExtra("categoryCode") ?: ""
        // 不使用货架或配送时隐藏
        if (!TextUtils.equals("1", isUseShelf) || TextUtils.equals(
                "配送",
                getDeptTypeFlag()
            )
        ) {
            findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_five).visibility =
                View.GONE
        }
        barcodePrefix = getConfigManager()?.getString("PERIODBARCODEPREFIX", "") ?: ""
        barcodeCount = getConfigManager()?.getString("PERIODBARCODECOUNT", "") ?: ""
        // 进来就传条码获取档案
        goodsDetail = getConfigManager()?.getBatchGoodsDetail(barcode)
        goodsDetail?.let {
            if (it.is_batch_num.equals("0")) {
                findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_one).visibility =
                    View.GONE
            } else {
                if (TextUtils.equals("2", it.is_batch_num)) {
                    findViewById<EditText>(R.id.input_date_batch_number).hint =
                        "请填写批号(非必填)"
                }
            }
            if (it.is_validity_code.equals("0")) {
                findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_two).visibility =
                    View.GONE
            } else {
                if (TextUtils.equals("2", it.is_validity_code)) {
                    findViewById<EditText>(R.id.check_input_goods_num).hint =
                        "请输入效期条码(非必填)"
                }
            }

            if (it.is_product_date.equals("0")) {
                findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_three).visibility =
                    View.GONE
            } else {
                if (TextUtils.equals("2", it.is_product_date)) {
                    findViewById<TextView>(R.id.input_date_dom).hint =
                        "请选择生产日期(非必填)"
                }
            }

            if (it.is_expirate_date.equals("0")) {
                findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_four).visibility =
                    View.GONE
            } else {
                if (TextUtils.equals("2", it.is_expirate_date)) {
                    findViewById<TextView>(R.id.input_date_last_date).hint =
                        "请选择到期日期(非必填)"
                }
            }
            findViewById<TextView>(R.id.check_input_goods_name).text = it.goods_name
        } ?: kotlin.run {
            // With no archive, all four date and code rows are hidden, so save needs only the
            // shelf, if shown.
            findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_one).visibility =
                View.GONE
            findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_four).visibility =
                View.GONE
            findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_three).visibility =
                View.GONE
            findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_two).visibility =
                View.GONE
            findViewById<TextView>(R.id.check_input_goods_name).text = ""
            showToast("未获取到当前商品效期档案,请重新尝试!")
        }
        // Prefix and count both empty gives mode 0; both set gives mode 1; prefix only gives mode
        // 2; count only gives mode 3. The four branches cover every combination. With prefix
        // "69,68" and count "", the mode is 2 and the prefixes are ["69","68"].
        if (barcodePrefix.isEmpty() && barcodeCount.isEmpty()) {
            validationMode = 0
        } else if (barcodePrefix.isNotEmpty() && barcodeCount.isNotEmpty()) {
            validationMode = 1
            barcodePrefixes = barcodePrefix.split(",")
        } else if (barcodePrefix.isNotEmpty() && barcodeCount.isEmpty()) {
            validationMode = 2
            barcodePrefixes = barcodePrefix.split(",")
        } else if (barcodePrefix.isEmpty() && barcodeCount.isNotEmpty()) {
            validationMode = 3
        }
        findViewById<TextView>(R.id.check_input_goods_format).text = goodsFormat
    }

    /**
     * A nullable singleton accessor; each caller falls back to "" or null when it is absent.
     */
    private fun getConfigManager(): OfflineCountData? {
        return OfflineCountData.getInstance()
    }

    private fun bindClickListeners() {
        // 取消
        findViewById<TextView>(R.id.offline_add_new_date_cancel).setOnClickListener { finish() }
        // 保存
        findViewById<TextView>(R.id.offline_add_new_date_right).setOnClickListener {
            // A shelf is demanded only while the shelf row is visible, which initData decides.
            if (findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_five).visibility == View.VISIBLE && shelf == null) {
                showToast("请录入货架")
                return@setOnClickListener
            }
            val batchNumber =
                findViewById<EditText>(R.id.input_date_batch_number).text.toString()
                    .trim()
            val validityBarCode =
                findViewById<EditText>(R.id.check_input_goods_num).text.toString()
                    .trim()
            val productDate =
                findViewById<TextView>(R.id.input_date_dom).text.toString().trim()
            // Values are trimmed before every check, so input made only of spaces counts as empty.
            val expirateDate =
                findViewById<TextView>(R.id.input_date_last_date).text.toString().trim()
            // 批号校验
            if (!TextUtils.equals(
                    "2",
                    goodsDetail?.is_batch_num
                ) && findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_one).visibility == View.VISIBLE && TextUtils.isEmpty(
                    batchNumber
                )
            ) {
                // Fires only when the row is visible, the flag is not "2" and the field is empty.
                // The checks run in the order batch, validity code, production date, expiry date,
                // and the first failure stops the save.
                showToast("请维护批号信息")
                return@setOnClickListener
            }
            // 效期条码校验
            if (!TextUtils.equals(
                    "2",
                    goodsDetail?.is_validity_code
                ) && findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_two).visibility == View.VISIBLE && TextUtils.isEmpty(
                    validityBarCode
                )
            ) {
                showToast("请维护效期条码")
                return@setOnClickListener
            }
            // 生产日期
            if (!TextUtils.equals(
                    "2",
                    goodsDetail?.is_product_date
                ) && findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_three).visibility == View.VISIBLE && TextUtils.isEmpty(
                    productDate
                )
            ) {
                showToast("请维护生产日期")
                return@setOnClickListener
            }
            // 到期日期
            if (!TextUtils.equals(
                    "2",
                    goodsDetail?.is_expirate_date
                ) && findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_four).visibility == View.VISIBLE && TextUtils.isEmpty(
                    expirateDate
                )
            ) {
                showToast("请维护到期日期")
                return@setOnClickListener
            }
            // 效期条码
            if (findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_two).visibility == View.VISIBLE && !TextUtils.isEmpty(
                    validityBarCode
                )
            ) {
                // The format rules run only after all required checks pass, and only on a
                // non-empty code in a visible row. Code 0 reports a length fault and -1 a prefix
                // fault; 1 passes.
                val check = checkBarcode(validityBarCode)
                if (check == 0) {
                    showToast("效期条码不符合效期条码位数规则")
                    return@setOnClickListener
                }
                if (check == -1) {
                    showToast("效期条码不符合效期条码前缀规则")
                    return@setOnClickListener
                }
            }
            // 特殊字符校验
            if (containsSpecialChars(batchNumber)) {
                showToast("批号内容有特殊字符")
                return@setOnClickListener
            }
            if (containsSpecialChars(validityBarCode)) {
                showToast("效期条码内容有特殊字符")
                return@setOnClickListener
            }
            // The results are put on this activity's own launch intent, and that intent is
            // returned. Dates are yyyyMMdd or "", and shelfCode is "" when no shelf was chosen.
            intent.putExtra("batch_num", batchNumber)
            intent.putExtra("validity_bar_code", validityBarCode)
            intent.putExtra("product_date", productDate)
            intent.putExtra("expirate_date", expirateDate)
            intent.putExtra("shelfCode", shelf?.shelf_code ?: "")
            setResult(1001, intent)
            finish()
        }
        // 生产日期
        findViewById<TextView>(R.id.input_date_dom).setOnClickListener {
            dateSelectType = 0
            showDatePicker()
        }
        // 到期日期选择
        findViewById<TextView>(R.id.input_date_last_date).setOnClickListener {
            dateSelectType = 1
            showDatePicker()
        }
        // 货架
        findViewById<ConstraintLayout>(R.id.check_input_goods_date_linear_five).setOnClickListener {
            // Request code 1. onActivityResult matches on result code 1, not on this request code.
            Router.getInstance().build("chooseinventoryshelf")
                .withString("categoryCode", categoryCode)
                .navigation(this, 1)
        }
    }

    /**
     * 计算两个日期的天数间隔
     */
    @SuppressLint("SimpleDateFormat")
    fun getDateInterval(): Int {
        val startText = findViewById<TextView>(R.id.input_date_dom)?.text.toString()
        val endText = findViewById<TextView>(R.id.input_date_last_date)?.text.toString()
        // When either date is empty the result is 0, so a single date always passes the range
        // checks in the picker listener.
        if (TextUtils.isEmpty(startText) || TextUtils.isEmpty(endText)) {
            return 0
        }
        val f = SimpleDateFormat("yyyyMMdd")
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        try {
            val startTime = f.parse(startText)
            val endTime = f.parse(endText)
            cal1.time = startTime
            cal2.time = endTime
        } catch (e: ParseException) {
            // A text that is not yyyyMMdd is rethrown unchecked, which would crash the caller.
            throw RuntimeException(e)
        }
        // 按毫秒差换算天数，跨年的日期也能正确计算
        return Math.round((cal2.timeInMillis - cal1.timeInMillis) / 86400000.0).toInt()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_off_line_replay_input_date_goods
    }

    /**
     * Any result with code 1 replaces shelf, even with null when shelfData is missing. The label
     * shows the shelf code followed directly by its description.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 货架
        if (resultCode == 1) {
            shelf = data?.getParcelableExtra("shelfData")
            if (shelf != null) {
                findViewById<TextView>(R.id.input_date_shelf).text =
                    shelf?.shelf_code + shelf?.shelf_desc
            }
        }
    }

    /**
     * initData must run after the layout is set and before bindClickListeners, so that row
     * visibility and validation mode are ready before the first save click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBar(
            this,
            findViewById(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
        TitleBarHelper.setTitleBarWithBack(findViewById(R.id.title_bar), this, "添加新效期")
        initData()
        bindClickListeners()
    }

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    override fun onResume() {
        super.onResume()
        // The refer URL comes from the launch intent and may be null.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.replaycheck.OffLineReplayInputGoodsDateActivity",
            "com.telvivio.model_offline_check.activity.replaycheck.OffLineReplayInputGoodsDateActivity",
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
