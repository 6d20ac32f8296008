/*
 * Shows a cashier's takings per payment method for one sale date, lets the cashier change the
 * amounts of editable rows, then saves the payment record and optionally prints it. Work is passed
 * to the presenter through onRefresh, save, getPrint and getSysParams. Results come back through
 * the contract View methods overridden here, and the presenter pulls its requests from getParam,
 * getSaveParam and getPrintParam. Each request is rebuilt from the session, the POS settings and
 * the yyyy-MM-dd text in tv_date, and is signed over a string map of the same values. Rows live in
 * PaymentAdapter, whose last row holds the total that amount edits keep in step.
 */
package com.quarinex.pos.activity

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import account.SessionManager
import action.IconActionItem
import app.common3.TitleBarHelper
import app.core2.ServiceHub
import app.dialog.listener.DialogActionListener
import app.dialogcallback.TextInputCallback
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnDateSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import app.settings.MacUtils
import app.settings.PrintUtils
import app.settings.SignUtils
import statusbar.StatusBarHelper
import app.util.DateUtils
import app.util.ToastUtil
import com.google.gson.Gson
import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.appcashier.util.Utils
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.view.font.TypeFaceTextView
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.dialog.PosInputJeDialog
import com.quarinex.pos.event.PosSettingEvent
import com.quarinex.pos.model.CashierDetail
import com.quarinex.pos.model.PosCashierPaymentModel
import com.quarinex.pos.model.PosCashierPaymentPrintRequest
import com.quarinex.pos.model.PosCashierPaymentRequest
import com.quarinex.pos.model.PosCashierPaymentSaveRequest
import com.quarinex.pos.presenter.PosCashierPaymentContract
import com.quarinex.pos.presenter.PosCashierPaymentPresenter
import com.quarinex.decoration.view.RecycleViewDivider
import com.quarinex.router.Router
import router.RoutePath
import ui.scroll.DensityUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RoutePath(path = ["poscashierpayment"])
class PosCashierPaymentActivity : BaseRecyclerRefreshActivity<PosCashierPaymentContract.View, PosCashierPaymentPresenter, PosCashierPaymentModel>(), PosCashierPaymentContract.View {
    /**
     * Configured once in initTimePicker and kept so each tap on the date can build a fresh picker
     * view from it.
     */
    private var timePicker: TimePickerBuilder? = null
    /**
     * The view from the most recent build; the custom Finish and Cancel buttons act on whatever
     * this holds when they are tapped.
     */
    private var pickerController: TimePickerView? = null
    /**
     * Assigned in createRecyclerAdapter so that the save and edit paths can read and change the
     * rows directly.
     */
    private var paymentAdapter: PaymentAdapter? = null
    /**
     * Only ever set to true, by onPaymentModeEnabled; it adds the all-store suffix to the title.
     */
    private var isAllStore: Boolean = false

    /**
     * Builds the title from two suffixes, so an outside store in all-store mode shows
     * "收银员缴款(店外)(全店)". It is called again after settings change or the mode flag is set.
     */
    private fun updateTitle() {
        val isOutside = if (PrintUtils.getPosSettingModel().is_outside == 1) "(店外)" else ""
        val allStore = if (isAllStore) "(全店)" else ""
        val title = "收银员缴款$isOutside$allStore"
        findViewById<TitleBarLayout>(R.id.tbl_title).setTitle(title)
    }

    override fun getLayoutId(): Int = R.layout.activity_pos_cashier_payment
    /**
     * Sets up the title bar, the date field and the buttons, then checks the settings. A missing
     * cashier code ends the screen before any list or picker setup takes place.
     */
    private fun init() {
        StatusBarHelper.setTitleBarBackground(this, findViewById(R.id.tbl_title), R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setTitleBarNoColor(findViewById(R.id.tbl_title), this, "收银缴款", object : IconActionItem(R.drawable.ls_sz) {
            override fun getLayoutParams(): ViewGroup.LayoutParams {
                val width = DensityUtils.dpToPxGlobal(50f)
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                return ViewGroup.LayoutParams(width, height)
            }

            override fun performAction(view: View) {
                Router.getInstance().build("possetting").navigation(mContext)
            }
        }, true)
        // Replaces the fixed "收银缴款" title passed just above with one that reflects the current
        // settings.
        updateTitle()
        val code = SessionManager.getInstance().lsLoginInfoModel.code
        if (TextUtils.isEmpty(code)) {
            showToast("收银员工号为空请重新登陆")
            finish()
            return
        }

        // Draws a 1dp divider between rows.
        rvContent.addItemDecoration(RecycleViewDivider(mContext, LinearLayout.VERTICAL, DensityUtils.dpToPxGlobal(1f), mContext.resources.getColor(R.color._dedede)))
        initTimePicker()
        // Today's date is shown first, and every request builder reads its sale date back from
        // this text.
        findViewById<TypeFaceTextView>(R.id.tv_date).text = DateUtils.formatDashDate(System.currentTimeMillis())
        findViewById<TypeFaceTextView>(R.id.tv_date).setOnClickListener {
            // A new picker view is built from the stored builder on every tap, and it replaces the
            // previous pickerController.
            pickerController = timePicker?.build()
            pickerController?.show()
        }
        findViewById<TypeFaceTextView>(R.id.tv_cancel).setOnClickListener {
            onBackPressed()
        }
        findViewById<TypeFaceTextView>(R.id.tv_save).setOnClickListener {
            // Elvis binds tighter than <=, so a null list counts as 0 rows. At most two rows
            // leaves room only for the header and total rows the holder can draw, so there is
            // nothing to save.
            if (paymentAdapter?.dataList?.size ?: 0 <= 2) {
                ToastUtil.showToast(this, "无缴款记录")
                return@setOnClickListener
            }
            mPresenter.save()
        }
        presenter?.getSysParams()
        // With no department code configured, the settings screen is opened on top of this one.
        if (TextUtils.isEmpty(PrintUtils.getPosSettingModel()?.deptCode)) {
            Router.getInstance().build("possetting").navigation(this)
        }
    }

    /**
     * Configures a year-month-day picker that writes the chosen date into tv_date and reloads the
     * list.
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        // Sets the calendar to its own year, month and day, so it still points at today when used
        // as the picker's start date.
        selectedDate.set(
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DATE))

        //时间选择器
        val startDate = Calendar.getInstance()
        startDate.set(2000, 1, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2100, Calendar.DECEMBER, 31)

        // date label inside the custom picker layout, updated while scrolling
        var timeView: TextView? = null
        // The text must be written before onRefresh, because getParam reads the sale date from
        // tv_date.
        timePicker = TimePickerBuilder(this, OnTimeSelectListener { time, v ->
            val date = findViewById<TypeFaceTextView>(R.id.tv_date)
            if (date != null) {
                date.text = formatDate(time)
            }
            mPresenter.onRefresh()
        })
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLayoutRes(R.layout.pos_pickerview_custom_payment, object : CustomListener {
                    override fun customLayout(v: View) {
                        // Shows the chosen date in the custom layout's own label. The change
                        // listener below keeps it current while the wheels scroll.
                        timeView = v.findViewById(R.id.tv_time)
                        timeView?.text = formatDate(selectedDate.time)
                        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                        tvFinish.setOnClickListener {
                            // returnData passes the wheels' current date to the
                            // OnTimeSelectListener above, so Finish both updates tv_date and
                            // refreshes.
                            pickerController!!.returnData()
                            //dismiss弹出时间选择器
                            pickerController?.dismiss()
                        }
                        val ivCancel = v.findViewById<TextView>(R.id.tv_cancel)
                        ivCancel.setOnClickListener {
                            //dismiss弹出时间选择器
                            pickerController?.dismiss()
                        }
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCyclic(false)
                .setDividerColor(resources.getColor(R.color.line_color))
                .setTimeSelectChangeListener(OnDateSelectListener { date ->
                    //用于获取实时时间数据
                    timeView?.text = formatDate(date)
                })
    }

    /**
     * Uses the same dashed yyyy-MM-dd shape that the request builders strip to yyyyMMdd.
     */
    private fun formatDate(time: Date) = SimpleDateFormat("yyyy-MM-dd").format(time)

    /**
     * Creates the list adapter and keeps a reference to it in paymentAdapter. A tap on an editable
     * amount opens an input dialog, and the entered amount replaces that row's value.
     */
    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        return PaymentAdapter(this, object : AmountClickCallback {
            override fun onAmountClick(position: Int) {
                PosInputJeDialog.newWithTitleMessageAndListener("修改金额", "修改金额", object : TextInputCallback {
                    override fun onTextConfirmed(text: String?) {
                        // The typed yuan amount is turned into hundredths and rounded, so "12.5"
                        // becomes 1250. Text that is null or not a number becomes 0.
                        val oldMoney = Math.round((text?.toDoubleOrNull() ?: 0.0) * 100)
                        // The change from the old value. For example, a row at 800 edited to 1250
                        // gives a change of 450.
                        val sendMoney = oldMoney - (paymentAdapter?.dataList?.get(position)?.systemmoney
                                ?: 0L)
                        // the last row holds the total, shift it by the same difference
                        paymentAdapter?.dataList?.let {
                            // Adding the same change to the total row keeps it equal to the sum
                            // without adding the rows up again. With the example above, the total
                            // rises by 450.
                            it[it.size - 1].systemmoney += sendMoney
                            it[position].systemmoney = oldMoney
                        }
                        paymentAdapter?.notifyDataSetChanged()
                    }

                    override fun onCancel() {}
                }).show(supportFragmentManager, null)
            }
        }).also {
            paymentAdapter = it
        }
    }
    /**
     * A cashierStatus of "1" means paid. Any other value, including a null model, shows unpaid,
     * and an empty or null cashierTime shows "暂无".
     */
    override fun showSummary(model: PosCashierPaymentModel?) {
        findViewById<TextView>(R.id.tv_pay_state).text =
                when (model?.cashierStatus) {
                    "1" -> {
                        "已缴款"
                    }
                    else -> {
                        "未缴款"
                    }
                }
        findViewById<TypeFaceTextView>(R.id.tv_pay_date).text =
                if (TextUtils.isEmpty(model?.cashierTime)) "暂无" else model?.cashierTime

    }
    /**
     * The print text passed in is not used here; receiving it only closes the screen.
     */
    override fun showPrintText(printString: String) {
        finishActivity()
    }

    /**
     * After a successful save, asks whether to print. Cancel closes the screen, and Confirm hands
     * control to the presenter's print call.
     */
    override fun onSaveSuccess() {
        BaseConfirmDialog.ofFullOptions("是否打印缴款单", false, true, "取消", "确认", object : DialogActionListener {
            override fun onCancel() {
                finishActivity()
            }

            override fun onConfirm() {
                mPresenter.getPrint()
            }

        }).show(supportFragmentManager, null)
    }

    /**
     * The signature is computed over the map, while the request carries the same values as fields.
     * Any field added or changed must be changed in both places, or the sign will not match the
     * data.
     */
    override fun getParam(): PosCashierPaymentRequest {
        val deptcode = PrintUtils.getPosSettingModel().deptCode
        val map = hashMapOf<String, String>("deptcode" to deptcode)
        val _platform_num = SessionManager.getInstance().platformNum
        map["_platform_num"] = _platform_num
        val cashiercode = SessionManager.getInstance().lsLoginInfoModel.code
        map["cashiercode"] = cashiercode ?: ""
        // Turns the yyyy-MM-dd label into yyyyMMdd by removing the dashes.
        val saledate = findViewById<TypeFaceTextView>(R.id.tv_date).text?.toString()?.trim()?.replace("-", "")
        map["saledate"] = saledate ?: ""
        // storeTag goes into the signed map as the string form of is_outside, but into the request
        // as the raw value.
        map["storeTag"] = PrintUtils.getPosSettingModel().is_outside.toString()
        return PosCashierPaymentRequest().apply {
            this._platform_num = SessionManager.getInstance().platformNum
            this.deptcode = PrintUtils.getPosSettingModel().deptCode
            this.cashiercode = SessionManager.getInstance().lsLoginInfoModel.code ?: ""
            this.saledate = findViewById<TypeFaceTextView>(R.id.tv_date).text?.toString()?.trim()?.replace("-", "")
                    ?: ""
            storeTag = PrintUtils.getPosSettingModel().is_outside
            sign = SignUtils.getSign2(map)
        }
    }

    /**
     * Signs the same base fields plus department name, cashier name, device MAC and the current
     * time. The request copies the values back out of the map, so both always agree, with "0" and
     * "" as fallbacks.
     */
    override fun getPrintParam(): PosCashierPaymentPrintRequest {
        val map = hashMapOf<String, String>()
        map["deptcode"] = PrintUtils.getPosSettingModel().deptCode
        map["_platform_num"] = SessionManager.getInstance().platformNum
        map["cashiercode"] = SessionManager.getInstance().lsLoginInfoModel.code ?: ""
        map["saledate"] = findViewById<TypeFaceTextView>(R.id.tv_date).text?.toString()?.trim()?.replace("-", "")
                ?: ""
        map["storeTag"] = PrintUtils.getPosSettingModel().is_outside.toString()
        map["deptname"] = PrintUtils.getPosSettingModel().deptName
        map["cashiername"] = SessionManager.getInstance().lsLoginInfoModel.name ?: ""
        map["posid"] = MacUtils.getMac(this)
        // The timestamp is taken once and shared by the map and the request, so the signed value
        // and the sent value are the same.
        map["timestamp"] = System.currentTimeMillis().toString()
        return PosCashierPaymentPrintRequest().apply {
            _platform_num = SessionManager.getInstance().platformNum
            deptcode = PrintUtils.getPosSettingModel().deptCode
            cashiercode = SessionManager.getInstance().lsLoginInfoModel.code ?: ""
            saledate = findViewById<TypeFaceTextView>(R.id.tv_date).text?.toString()?.trim()?.replace("-", "")
                    ?: ""
            storeTag = map["storeTag"] ?: "0"
            deptname = map["deptname"] ?: ""
            cashiername = map["cashiername"] ?: ""
            posid = map["posid"] ?: ""
            timestamp = map["timestamp"] ?: ""
            sign = SignUtils.getSign2(map)
        }
    }

    /**
     * Builds the save request from the current rows, including any amounts edited in the dialog.
     */
    override fun getSaveParam(): PosCashierPaymentSaveRequest {
        val map = hashMapOf<String, String>()
        map["deptcode"] = PrintUtils.getPosSettingModel().deptCode
        map["_platform_num"] = SessionManager.getInstance().platformNum
        map["cashiercode"] = SessionManager.getInstance().lsLoginInfoModel.code ?: ""
        map["saledate"] = findViewById<TypeFaceTextView>(R.id.tv_date).text?.toString()?.trim()?.replace("-", "")
                ?: ""
        map["cashiername"] = SessionManager.getInstance().lsLoginInfoModel.name ?: ""
        map["storeTag"] = PrintUtils.getPosSettingModel().is_outside.toString()
        map["deptname"] = PrintUtils.getPosSettingModel().deptName
        val cashierDetailLis = arrayListOf<CashierDetail>()
        paymentAdapter?.getDataList()?.forEach {
            // Only payment rows (viewType 0) are sent. The header and total rows are skipped, and
            // each row's systemmoney becomes cashiermoney.
            if (it.viewType == 0) {
                val cashierDetail = CashierDetail()
                cashierDetail.cashiermoney = it.systemmoney
                cashierDetail.paymentcode = it.paymentcode
                cashierDetail.paymentname = it.paymentname
                cashierDetailLis.add(cashierDetail)
            }
        }
        // The detail list is signed as its Gson JSON text, while the request carries the list
        // object itself.
        map["cashierDetail"] = Gson().toJson(cashierDetailLis)
        return PosCashierPaymentSaveRequest().apply {
            _platform_num = map["_platform_num"] ?: ""
            deptcode = map["deptcode"] ?: ""
            cashiercode = map["cashiercode"] ?: ""
            cashiername = map["cashiername"] ?: ""
            saledate = map["saledate"] ?: ""
            storeTag = PrintUtils.getPosSettingModel().is_outside
            cashierDetail = cashierDetailLis
            deptname = map["deptname"] ?: ""
            sign = SignUtils.getSign2(map)
        }
    }

    override fun createPresenter(): PosCashierPaymentPresenter = PosCashierPaymentPresenter()
    /**
     * Binds every row through PAViewHolder. It sends amount taps back through the callback only
     * for payment rows marked as payable.
     */
    class PaymentAdapter(val context: Context, val callback: AmountClickCallback) : AbsAdapter<PosCashierPaymentModel>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PAViewHolder) {
                holder.bindItem(context, getItem(position), position)
                // The listener is set again on every bind, with the position captured at that
                // moment, because holders are reused across rows.
                holder.tvMoney.setOnClickListener {
                    // Rows with viewType 0 and isPayin 1 are editable. The total row, the header
                    // row and rows not entered for payment ignore taps.
                    if (dataList[position].viewType == 0
                            && dataList[position].isPayin == 1) {
                        callback.onAmountClick(position)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_cashier_payment, parent, false)
            return PAViewHolder(itemView)
        }
    }

    /**
     * One layout serves all three row kinds, and bindItem restyles the views according to
     * viewType.
     */
    class PAViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPayType: TypeFaceTextView = itemView.findViewById(R.id.tv_pay_type)
        var tvInput: TypeFaceTextView = itemView.findViewById(R.id.tv_input)
        var tvMoney: TypeFaceTextView = itemView.findViewById(R.id.tv_money)
        /**
         * Every branch sets the background, the three texts, the colours and the money paint
         * flags. A reused holder that last showed another kind of row would otherwise keep its old
         * styling. A viewType outside -1, 0 and 1 leaves the holder as it was.
         */
        fun bindItem(context: Context, item: PosCashierPaymentModel, position: Int) {
            when (item.viewType) {
                -1 -> {//sum
                    itemView.background = ContextCompat.getDrawable(context, R.drawable.bg_payment_list_common)
                    tvPayType.text = "合计"
                    tvInput.text = ""
                    tvMoney.text = Utils.getUnitYuan(item.systemmoney).toString()
                    tvPayType.setTextColor(ContextCompat.getColor(context, R.color._7B7E80))
                    tvInput.setTextColor(ContextCompat.getColor(context, R.color._7B7E80))
                    tvMoney.setTextColor(ContextCompat.getColor(context, R.color._333333))
                    tvMoney.paint.flags = 0
                }
                0 -> {//common
                    itemView.background = ContextCompat.getDrawable(context, R.drawable.bg_payment_list_common)
                    tvPayType.text = item.paymentname
                    tvInput.text = if (item.isPayin == 0) "否" else "是"
                    tvMoney.text = Utils.getUnitYuan(item.systemmoney).toString()
                    tvPayType.setTextColor(ContextCompat.getColor(context, R.color._7B7E80))
                    tvInput.setTextColor(ContextCompat.getColor(context, R.color._7B7E80))
                    tvMoney.setTextColor(ContextCompat.getColor(context, R.color._333333))
                    // The underline marks the amount as tappable, which matches the click rule in
                    // PaymentAdapter.
                    tvMoney.paint.flags = if (item.isPayin == 0) 0 else Paint.UNDERLINE_TEXT_FLAG
                }
                1 -> {//title
                    itemView.background = ContextCompat.getDrawable(context, R.drawable.bg_payment_list_title)
                    tvPayType.text = "支付方式"
                    tvInput.text = "缴款录入"
                    tvMoney.text = "缴款金额"
                    tvPayType.setTextColor(ContextCompat.getColor(context, R.color._333333))
                    tvInput.setTextColor(ContextCompat.getColor(context, R.color._333333))
                    tvMoney.setTextColor(ContextCompat.getColor(context, R.color._333333))
                    tvMoney.paint.flags = 0
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ServiceHub.release call here is matched by ServiceHub.delete in onDestroy.
        ServiceHub.release(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceHub.delete(this)
    }

    /**
     * A settings event that reports no settings closes the screen. Otherwise, including when the
     * event is null, the title and list are refreshed only if a department code now exists.
     */
    fun onEventMainThread(event: PosSettingEvent?) {
        if (event != null) {
            if (!event.haveSetting) {
                finishActivity()
                return
            }
        }
        if (!TextUtils.isEmpty(PrintUtils.getPosSettingModel().deptCode)) {
            updateTitle()
            presenter.onRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.setLightMode(this)
        // Reports entry to the monitor, passing the referring URL from the key_refer_url extra,
        // which may be null.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosCashierPaymentActivity",
                "com.quarinex.pos.activity.PosCashierPaymentActivity", "onResume", false, arrayOfNulls<Any>(0), null,
                Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }

    /**
     * Switches the title into all-store mode. Nothing shown here switches it back.
     */
    override fun onPaymentModeEnabled() {
        isAllStore = true
        updateTitle()
    }

    /**
     * Lets PaymentAdapter report an amount tap by row position without holding a reference to the
     * activity.
     */
    interface AmountClickCallback {
        fun onAmountClick(position: Int)
    }
}
