/*
 * Lets the user enter a batch number, expiry barcode, production date and expiry date for one
 * goods item and returns them to the calling screen. onCreate sets up the title bar, then initData
 * reads the goods record and the barcode rule settings from OfflineCountData, hiding or marking
 * optional each input row by the record's flags. Tapping a date row sets pickType and opens a
 * bottom picker via showDatePicker and applyPickerLayout, and each chosen date is checked against
 * the other with getDateInterval. On confirm, the fields are checked for required values, the
 * barcode rule (matchBarcodeRule) and allowed characters, then placed on the intent and returned
 * with result code 1001.
 */
package com.telvivio.model_offline_check.activity.startcheck

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.common2.NetworkUtils
import app.common3.TitleBarHelper
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.monitor.Monitor
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.daomodel.BatchGoodsDetilsModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import kotlinx.android.synthetic.main.activity_off_line_input_date_goods.*
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.BasePickerView
import statusbar.StatusBarHelper
import router.RoutePath
import xp.OfflineCountData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

@RoutePath(path = ["offlineinputgoodsdate"])
class OffLineInputGoodsDateActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>() {
    /**
     * Set by the two date row listeners before the picker opens, and read again inside the picker
     * callback at selection time to decide which field receives the date.
     */
    private var pickType = 0//0代表是生产日期，1代表到期日期
    private var timePicker: TimePickerBuilder? = null
    private var pickerDialog: BasePickerView? = null
    private var goodsModel: BatchGoodsDetilsModel? = null
    /**
     * Derived once in initData from barcodePrefix and barcodeLength, and read only by
     * matchBarcodeRule.
     */
    private var barcodeRuleType = 0//规则类型(0:前缀和位数均不填 1:前缀和位数均填 2:只填前缀 3:只填位数)
    /**
     * Filled only for rule types 1 and 2 by splitting barcodePrefix on commas, and null for types
     * 0 and 3.
     */
    private var barcodePrefixes: List<String>? = null
    private var barcodePrefix: String = ""//效期条码前缀 多个用,分隔
    private var barcodeLength: String = ""//效期条码位数

    override fun getLayoutId(): Int {
        return R.layout.activity_off_line_input_date_goods
    }

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    /**
     * Reports screen entry to Monitor, passing the "key_refer_url" extra, which is null when the
     * launching intent lacks it.
     */
    override fun onResume() {
        super.onResume()
        val skyrimMonitorReferUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.startcheck.OffLineInputGoodsDateActivity",
            "com.telvivio.model_offline_check.activity.startcheck.OffLineInputGoodsDateActivity",
            "onResume",
            false,
            arrayOfNulls<Any>(0),
            null,
            Void.TYPE,
            0,
            null,
            null,
            "",
            null,
            null,
            null,
            skyrimMonitorReferUrl
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBar(
            this,
            title_bar,
            R.drawable.bzui_titlebar_background,
            255,
            true
        )

        TitleBarHelper.setTitleBarWithBack(title_bar, this, "添加新效期")
        initData()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        offline_add_new_date_cancel.setOnClickListener {
            finish()
        }
        // Checks run in a fixed order and the first failure shows a toast and returns, so the
        // result is set only when every check passes.
        offline_add_new_date_right.setOnClickListener {
            val batchNum = input_date_batch_number.text.toString().trim()//批号
            val barCode = check_input_goods_num.text.toString().trim()//效期条码
            val productTime = input_date_dom.text.toString().trim()//生产日期
            val lastDate = input_date_last_date.text.toString().trim()//到期日期
            // A flag of "2" makes the field optional. Any other value makes it required while its
            // row is visible, and "0" hides the row in initData, so that case skips this check
            // too.
            if (!TextUtils.equals("2", goodsModel?.is_batch_num)) {//批号
                if (check_input_goods_date_linear_one.visibility == View.VISIBLE && TextUtils.isEmpty(
                        batchNum
                    )
                ) {
                    showToast("请维护批号信息")
                    return@setOnClickListener
                }
            }
            if (!TextUtils.equals("2", goodsModel?.is_validity_code)) {//效期条码
                if (check_input_goods_date_linear_two.visibility == View.VISIBLE && TextUtils.isEmpty(
                        barCode
                    )
                ) {
                    showToast("请维护效期条码")
                    return@setOnClickListener
                }
            }
            if (!TextUtils.equals("2", goodsModel?.is_product_date)) {//生产日期
                if (check_input_goods_date_linear_three.visibility == View.VISIBLE && TextUtils.isEmpty(
                        productTime
                    )
                ) {
                    showToast("请维护生产日期")
                    return@setOnClickListener
                }
            }
            if (!TextUtils.equals("2", goodsModel?.is_expirate_date)) {//到期日期
                if (check_input_goods_date_linear_four.visibility == View.VISIBLE && TextUtils.isEmpty(
                        lastDate
                    )
                ) {
                    showToast("请维护到期日期")
                    return@setOnClickListener
                }
            }
            // The barcode rule is applied only to a non-empty barcode, so an empty optional
            // barcode passes. Result 0 means a length mismatch and -1 means a prefix mismatch.
            if (check_input_goods_date_linear_two.visibility == View.VISIBLE && !TextUtils.isEmpty(
                    barCode
                )
            ) {
                val match = matchBarcodeRule(barCode)
                if (match == 0) {
                    showToast("效期条码不符合效期条码位数规则")
                    return@setOnClickListener
                } else if (match == -1) {
                    showToast("效期条码不符合效期条码前缀规则")
                    return@setOnClickListener
                }
            }
            // Runs even when the row is hidden. An empty string passes, "AB12" passes, and "A-1"
            // fails because "-" is left over.
            if (containsSpecialChars(batchNum)) {
                showToast("批号内容有特殊字符")
                return@setOnClickListener
            }
            if (containsSpecialChars(barCode)) {
                showToast("效期条码内容有特殊字符")
                return@setOnClickListener
            }
            // The values are written onto this activity's own launching intent and sent back with
            // code 1001. Hidden rows contribute whatever text their fields hold, normally empty.
            intent.putExtra("batch_num", batchNum)
            intent.putExtra("validity_bar_code", barCode)
            intent.putExtra("product_date", productTime)
            intent.putExtra("expirate_date", lastDate)
            setResult(1001, intent)
            finish()
        }
        input_date_dom.setOnClickListener {
            pickType = 0
            showDatePicker()
        }
        input_date_last_date.setOnClickListener {
            pickType = 1
            showDatePicker()
        }

    }

    /**
     * Flags equal to "0" hide a row, and "2" marks it optional through its hint. When no record is
     * found, all four rows are hidden, so confirm returns empty values without the required-field
     * checks.
     */
    private fun initData() {
        val goodsCode = intent.getStringExtra("goodsCode")
        val goodsFormat = intent.getStringExtra("goodsFormat")
        barcodePrefix = getDataManager()?.getString("PERIODBARCODEPREFIX", "") ?: ""//效期条码前缀
        barcodeLength = getDataManager()?.getString("PERIODBARCODECOUNT", "") ?: ""//效期条码位数
        goodsModel = getDataManager()?.getBatchGoodsDetail(goodsCode)
        if (goodsModel != null) {
            if (TextUtils.equals("0", goodsModel?.is_batch_num)) {//批号
                check_input_goods_date_linear_one.visibility = View.GONE
            } else if (TextUtils.equals("2", goodsModel?.is_batch_num)) {
                input_date_batch_number.hint = "请填写批号(非必填)"
            }
            if (TextUtils.equals("0", goodsModel?.is_expirate_date)) {//到期日期
                check_input_goods_date_linear_four.visibility = View.GONE
            } else if (TextUtils.equals("2", goodsModel?.is_expirate_date)) {
                input_date_last_date.hint = "请选择到期日期(非必填)"
            }
            if (TextUtils.equals("0", goodsModel?.is_product_date)) {//生产日期
                check_input_goods_date_linear_three.visibility = View.GONE
            } else if (TextUtils.equals("2", goodsModel?.is_product_date)) {
                input_date_dom.hint = "请选择生产日期(非必填)"
            }
            if (TextUtils.equals("0", goodsModel?.is_validity_code)) {//效期条码
                check_input_goods_date_linear_two.visibility = View.GONE
            } else if (TextUtils.equals("2", goodsModel?.is_validity_code)) {
                check_input_goods_num.hint = "请输入效期条码(非必填)"
            }
            check_input_goods_name.text = goodsModel?.goods_name
        } else {
            check_input_goods_date_linear_one.visibility = View.GONE
            check_input_goods_date_linear_four.visibility = View.GONE
            check_input_goods_date_linear_three.visibility = View.GONE
            check_input_goods_date_linear_two.visibility = View.GONE
            check_input_goods_name.text = ""
            showToast("未获取到当前商品效期档案,请重新尝试!")
        }
        // Classifies the two settings. For example, prefix "69,70" with empty length gives type 2
        // and prefixes ["69","70"], and empty prefix with length "13" gives type 3.
        if (barcodePrefix.isEmpty() && barcodeLength.isEmpty()) {//都不填
            barcodeRuleType = 0
        } else if (barcodePrefix.isNotEmpty() && barcodeLength.isNotEmpty()) {//都填
            barcodeRuleType = 1
            barcodePrefixes = barcodePrefix.split(",")
        } else if (barcodePrefix.isNotEmpty() && barcodeLength.isEmpty()) {//只填前缀
            barcodeRuleType = 2
            barcodePrefixes = barcodePrefix.split(",")
        } else if (barcodePrefix.isEmpty() && barcodeLength.isNotEmpty()) {//只填位数
            barcodeRuleType = 3
        }
        check_input_goods_format.text = goodsFormat
    }

    @SuppressLint("SimpleDateFormat")
    private fun showDatePicker() {
        val selectedDate = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, day). The production picker starts
        // on the first of the current month, and the expiry picker keeps today's day, so it starts
        // on today.
        if (pickType == 0) {
            selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] = 1
        } else {
            selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] =
                selectedDate[Calendar.DAY_OF_MONTH]
        }
        //时间选择器起始日期
        val startDate = Calendar.getInstance()
        // The selectable range runs from January 1 five years before the current year through
        // December 31, 2100.
        startDate[selectedDate[Calendar.YEAR] - 5, 0] = 1
        //时间选择器结束日期
        val endDate = Calendar.getInstance()
        endDate[2100, Calendar.DECEMBER] = 31
        // The callback writes the formatted date into its field first, because getDateInterval
        // reads both fields from the views. On failure only the just-picked field is cleared.
        // Example: production 20240101 and expiry 20240415 gives 105 days, which is over 90, so
        // the expiry field is cleared.
        timePicker = TimePickerBuilder(
            this,
            OnTimeSelectListener { date, _ ->
                if (pickType == 0) {
                    val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
                    findViewById<TextView>(R.id.input_date_dom)?.text =
                        simpleDateFormat.format(date)
                    if (getDateInterval() < 0) {
                        showToast("开始时间不能大于结束时间")
                        findViewById<TextView>(R.id.input_date_dom)?.text = ""
                    } else if (getDateInterval() > 90) {
                        showToast("日期跨度不得超过3个月")
                        findViewById<TextView>(R.id.input_date_dom)?.text = ""
                    }
                } else if (pickType == 1) {
                    val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
                    findViewById<TextView>(R.id.input_date_last_date)?.text =
                        simpleDateFormat.format(date)
                    if (getDateInterval() < 0) {
                        showToast("结束时间不能小于开始时间")
                        findViewById<TextView>(R.id.input_date_last_date)?.text = ""
                    } else if (getDateInterval() > 90) {
                        showToast("日期跨度不得超过3个月")
                        findViewById<TextView>(R.id.input_date_last_date)?.text = ""
                    }
                }
            }
        )
            .isDialog(true)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setDividerColor(resources.getColor(R.color.line_color))
        // Attaches the picker to the activity's content root view.
        timePicker = timePicker!!.setDecorView(
            window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        )
        // Hides the soft keyboard so it does not cover the picker before it is shown.
        NetworkUtils.hideSoftInput(window.decorView)
        applyPickerLayout()
    }

    private fun getDataManager(): OfflineCountData? {
        return OfflineCountData.getInstance()
    }

    /**
     * 将datePick容器宽度改成match_parent
     */
    private fun applyPickerLayout() {
        // build() must run after every builder setting in showDatePicker. The resulting dialog
        // container is then re-laid out to full width at the bottom before show.
        pickerDialog = timePicker?.build()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        //重置间距
        params.leftMargin = 0
        params.rightMargin = 0
        //设置容器层LayoutParams
        pickerDialog?.dialogContainerLayout!!.layoutParams = params
        //设置弹窗Gravity
        pickerDialog?.dialog?.window?.setGravity(Gravity.BOTTOM)
        // 设置整个根容器的LayoutParams
        pickerDialog?.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        pickerDialog?.show()
    }

    private fun containsSpecialChars(input: String): Boolean {
        // Each part of the pattern may be empty, so repeated matches consume any mix of ASCII
        // letters, digits and whitespace. For example, "a1B" is removed as "a1" then "B", leaving
        // nothing. Any other character, such as a Chinese character or "-", stays behind and makes
        // the result true.
        val pattern = "[a-z]*[A-Z]*\\d*\\s*"
        return pattern.toRegex().replace(input, "").isNotEmpty()
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(RuntimeException::class)
    fun getDateInterval(): Int {
        val startDateString = findViewById<TextView>(R.id.input_date_dom)?.text.toString()
        val endDateString = findViewById<TextView>(R.id.input_date_last_date)?.text.toString()
        if (TextUtils.isEmpty(startDateString) || TextUtils.isEmpty(endDateString)) {
            return 0
        }
        val sdf = SimpleDateFormat("yyyyMMdd")
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()
        return try {
            val startDate: Date = sdf.parse(startDateString)
            val endDate: Date = sdf.parse(endDateString)
            calendarStart.time = startDate
            calendarEnd.time = endDate
            //按毫秒差换算相差天数
            ((calendarEnd.timeInMillis - calendarStart.timeInMillis) / (24 * 60 * 60 * 1000.0)).roundToInt()
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns 1 for a pass, 0 for a length failure and -1 for a prefix failure. Example: type 1,
     * length "13", prefixes ["69"]: "6912345678901" gives 1, "7012345678901" gives -1, and "691"
     * gives 0. A non-numeric length setting makes toInt() throw NumberFormatException.
     */
    private fun matchBarcodeRule(barCode: String): Int {
        if (barcodeRuleType == 0) {
            return 1
        } else if (barcodeRuleType == 3) {
            return if (barCode.length != barcodeLength.toInt()) {
                0
            } else {
                1
            }
        }
        // With both settings present, length is checked before prefix, so a code that is wrong in
        // both reports the length failure.
        if (barcodeRuleType == 1 && barCode.length != barcodeLength.toInt()) {//效期规则 前缀和位数均维护的情况下 先判断位数
            return 0
        }
        if ((barcodeRuleType == 1 || barcodeRuleType == 2) && barcodePrefixes != null) {
            // Prefixes are tried in list order and the first startsWith match passes. An empty
            // entry, such as one produced by a trailing comma, matches every code.
            for (prefix in barcodePrefixes!!) {
                if (barCode.startsWith(prefix)) {
                    return 1
                }
            }
            return -1
        }
        return 0
    }
}
