/*
 * Lets the user pick a stock-count plan, either for a regular count or for a recount, and stores
 * the choice in the local document record before opening the matching count screen. Every list
 * load goes through loadPlanList. It reads the department code from the first locally stored
 * document, builds a JSON query and hands it to the presenter, which answers through showPlanList.
 * Default loads, the search box and the filter dialog differ only in the arguments they pass. The
 * filter dialog's view fields are shared with the date picker, dateInterval and resetFilter, so
 * onCreate creates that dialog before anything can use them.
 */
package com.telvivio.model_offline_check.activity.startcheck

import action.IconActionItem
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.SessionManager
import com.alibaba.fastjson.JSONObject
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.OffLinePlanSelectAdapter
import com.telvivio.model_offline_check.dao.DocumentDataModelDao
import com.telvivio.model_offline_check.daomodel.CheckSaveModel
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.PlanListModel
import com.telvivio.model_offline_check.model.UserInfoModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ui.scroll.DensityUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import database.DaoManager as EntityManager
import com.bigkoo.pickerview.view.TimePickerView
import keyboard.KeyboardUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import router.RoutePath
import statusbar.StatusBarHelper
import app.common3.TitleBarHelper

@RoutePath(path = ["offlinestartcheck"])
class OffLineOfStartCheckPlanActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>(), OffLineCheckView {
    /**
     * Fetched again from the entity manager on every read rather than cached, so each use below
     * gets whatever DAO the manager currently holds.
     */
    private val documentDao: DocumentDataModelDao?
        private get() = EntityManager.getInstance().getDocumentDao()


    /**
     * Builds and sends the plan query. The department is the one stored on the first local
     * document: its count department when selectType is "0", otherwise its recount department. If
     * no documents are stored, or that detail or code is null, the query falls back to the fixed
     * default code. List arguments and empty strings are passed through unchanged, so the caller
     * decides which filters are blank.
     */
    private fun loadPlanList(
        planBillNum: String?,
        shopmanCodeList: ArrayList<String?>?,
        countLimit: ArrayList<String?>?,
        countType: ArrayList<String?>?,
        countState: ArrayList<String?>?,
        startTime: String?,
        endTime: String?,
        sort: String?,
        order: String?,
        pageIndex: String?,
        pageSize: String?,
        buildManCode: String?
    ) {
        // Copies the property into a local so the DAO lookup happens once and the null checks
        // below apply to a stable value.
        val documentDao = documentDao
        var data: List<DocumentDataModel?>? = null
        if (documentDao != null) {
            val builder = documentDao.queryBuilder()
            if (builder != null) {
                val query = builder.build()
                if (query != null) {
                    data = query.list()
                }
            }
        }
        var defaultDeptCode = "门店"
        // Only the first row is consulted, on the assumption that one local document describes the
        // current count session.
        if (data != null && data.size > 0) {
            if (TextUtils.equals("0", selectType)) {
                defaultDeptCode = data[0]?.deptDetail?.deptCode ?: defaultDeptCode
            } else {
                defaultDeptCode = data[0]?.replayDeptDetail?.deptCode ?: defaultDeptCode
            }
        }


        val jsonObject = JSONObject()
        jsonObject["planBillNum"] = planBillNum
        // Sends an empty list rather than a list holding an empty string when the department code
        // is blank.
        jsonObject["deptCodeList"] = if (TextUtils.isEmpty(defaultDeptCode)) emptyList<String>() else listOf(defaultDeptCode)
        jsonObject["countLimit"] = countLimit
        jsonObject["countType"] = countType
        jsonObject["countState"] = countState
        jsonObject["startTime"] = startTime
        jsonObject["endTime"] = endTime
        jsonObject["sort"] = sort
        jsonObject["order"] = order
        jsonObject["pageIndex"] = pageIndex
        jsonObject["pageSize"] = pageSize
        jsonObject["buildManCode"] = buildManCode
        jsonObject["_platform_num"] = SessionManager.getInstance().lsLoginInfoModel.platformNum
        // The query is asynchronous; results arrive in showPlanList and the refresh indicator is
        // stopped in hideLoading.
        mPresenter?.queryPlanList(jsonObject)
    }

    private var planAdapter: OffLinePlanSelectAdapter? = null
    private var dialogHelper: TimePickerView? = null
    private var datePicker: TimePickerBuilder? = null
    private var filterDialog: AlertDialog? = null

    //等待选择切换开始时间和结束时间
    private var startDateEdit: EditText? = null
    private var endDateEdit: EditText? = null
    private var createManEdit: EditText? = null

    //筛选条件
    private var checkTypeSpinner: Spinner? = null
    private var checkRangeSpinner: Spinner? = null
    private var filterGroup: RadioGroup? = null

    //切换 开始时间，结束时间
    private var dateTarget = 0

    /**
     * Number of whole days from the filter's start date to its end date, rounded so that a day
     * shortened or lengthened by a clock change still counts as one. For example, start on the 1st
     * and end on the 31st of the same month gives 30. It returns 0 while either field is empty, so
     * a single chosen date always passes the checks in showDatePicker. Text that does not parse as
     * yyyy-MM-dd is rethrown as a RuntimeException.
     */
    val dateInterval: Int
        @SuppressLint("SimpleDateFormat")
        @Throws(RuntimeException::class)
        get() {
            val startDate = startDateEdit?.text.toString()
            val endDate = endDateEdit?.text.toString()
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) return 0
            val format = SimpleDateFormat("yyyy-MM-dd")
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            try {
                val startDateData = format.parse(startDate)
                val endDateData = format.parse(endDate)
                startCalendar.time = startDateData
                endCalendar.time = endDateData
                return Math.round((endCalendar.timeInMillis - startCalendar.timeInMillis) / (24 * 60 * 60 * 1000.0)).toInt()
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }
        }

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    override fun onCheckSaveUpdated(model: CheckSaveModel) {}
    /**
     * Replaces the adapter's whole list; no paging is appended because load-more is disabled in
     * initListeners.
     */
    override fun showPlanList(data: PlanListModel) {
        planAdapter?.setModelList(data.list)
    }

    /**
     * Default window runs from the first day of the current month at 00:00:00 to today at
     * 23:59:59, with every other filter blank. It runs on first open and on every pull-to-refresh.
     */
    override fun getDefaultPlanData() {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        // Setting the day of the month to 1 keeps the current month and year, so the window always
        // starts within the current month.
        calendar[Calendar.DAY_OF_MONTH] = 1
        loadPlanList(
            "", ArrayList(), ArrayList(), ArrayList(), ArrayList(), format.format(
                calendar.time
            ) + " 00:00:00", format.format(Date()) + " 23:59:59", "", "", "", "", ""
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_off_line_of_start_check_plan
    }

    /**
     * Builds the filter dialog once; onCreate keeps it and shows it again from the title-bar icon.
     * Because the inputs live inside this dialog, their values persist between openings until
     * resetFilter clears them. The dialog sits at the bottom right and is 250dp wide.
     */
    @SuppressLint("RtlHardcoded")
    private fun createFilterDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        val dialog = builder.create()
        val popupView = View.inflate(this, R.layout.offline_filter_popwindow_layout, null)
        dialog.getWindow()!!.setBackgroundDrawable(BitmapDrawable())
        dialog.setView(popupView)
        dialog.setCanceledOnTouchOutside(true)
        //设置弹出的位置
        dialog.getWindow()!!.setGravity(Gravity.RIGHT or Gravity.BOTTOM)
        //设置间距
        dialog.getWindow()!!.getDecorView().setPadding(0, 0, 0, 0)
        //设置尺寸
        val params: WindowManager.LayoutParams = dialog.getWindow()!!.getAttributes()
        params.width = DensityUtils.dpToPxGlobal(250f)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.getWindow()!!.setAttributes(params)
        // These assignments fill the activity fields that dateInterval, resetFilter and
        // showDatePicker read, which is why this method must run before any of them.
        startDateEdit = popupView.findViewById(R.id.offline_pop_start_date)
        endDateEdit = popupView.findViewById(R.id.offline_pop_end_date)
        filterGroup = popupView.findViewById(R.id.pop_filter_group)
        val reverseRadio = popupView.findViewById<RadioButton>(R.id.radio_date_reverse_order)
        val orderRadio = popupView.findViewById<RadioButton>(R.id.pop_radio_date_order)
        createManEdit = popupView.findViewById(R.id.pop_create_man)
        val sureText = popupView.findViewById<TextView>(R.id.offline_filter_sure)
        val noDefineText = popupView.findViewById<TextView>(R.id.offline_refilter)
        checkTypeSpinner = popupView.findViewById(R.id.pop_check_type)
        checkRangeSpinner = popupView.findViewById(R.id.pop_check_range)
        val checkTypeItems: List<String> =
            listOf("日盘", "月盘", "季盘", "年盘", "三方", "全部类型")
        val checkRangeItems: List<String> =
            listOf("全场盘点", "品类盘点", "品牌盘点", "单品盘点", "所有范围")
        val checkTypeAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            checkTypeItems
        )
        val checkRangeAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            checkRangeItems
        )
        checkTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        checkTypeSpinner?.adapter = checkTypeAdapter
        checkRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        checkRangeSpinner?.adapter = checkRangeAdapter
        // The last entry of each spinner means no restriction on that filter: index 5 for type and
        // index 4 for range. resetFilter restores the same positions.
        checkTypeSpinner?.setSelection(5)
        checkRangeSpinner?.setSelection(4)
        noDefineText.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                resetFilter()
            }
        })
        sureText.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                val countLimit = ArrayList<String?>()
                val countType = ArrayList<String?>()
                // A spinner position other than "all" is sent as its index in text form. For
                // example, picking the third type entry sends countType ["2"]; "all" sends an
                // empty list.
                if (checkTypeSpinner?.selectedItemPosition != 5) {
                    //全部类型
                    countType.add(checkTypeSpinner?.selectedItemPosition.toString())
                }
                if (checkRangeSpinner?.selectedItemPosition != 4) { //全部范围
                    countLimit.add(checkRangeSpinner?.selectedItemPosition.toString())
                }
                val shopmanCodeList = ArrayList<String?>()
                val countState = ArrayList<String?>()
                // Dates are widened to cover whole days, blank dates are sent as empty strings,
                // the order is descending unless the ascending radio is checked, and the creator
                // text goes out as buildManCode.
                loadPlanList(
                    "",
                    shopmanCodeList,
                    countLimit,
                    countType,
                    countState,
                    if (TextUtils.isEmpty(startDateEdit?.text)) "" else startDateEdit?.text.toString() + " 00:00:00",
                    if (TextUtils.isEmpty(endDateEdit?.text)) "" else endDateEdit?.text.toString() + " 23:59:59",
                    "",
                    if (reverseRadio.isChecked) "desc" else "asc",
                    "",
                    "",
                    createManEdit?.text.toString()
                )
                dialog.dismiss()
            }
        })
        // Keeps the two order buttons in a consistent checked and colour state whenever the group
        // changes.
        filterGroup?.setOnCheckedChangeListener(FilterOrderCheckListener(reverseRadio, orderRadio))
        // dateTarget tells the shared picker callback which field the chosen date belongs to: 0
        // for start, 1 for end.
        startDateEdit?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                dateTarget = 0
                showDatePicker()
            }
        })
        endDateEdit?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                dateTarget = 1
                showDatePicker()
            }
        })
        return dialog
    }

    /**
     * Order matters here. The filter dialog must exist before the title-bar action can show it.
     * selectType must be read before any load or item click uses it. The adapter must be created
     * before initListeners, which attaches the item callback only to a non-null adapter.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterDialog = createFilterDialog()
        StatusBarHelper.setTitleBarBackground(
            this,
            findViewById<TitleBarLayout>(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
        TitleBarHelper.setTitleBarWithActionFlag(findViewById<TitleBarLayout>(R.id.title_bar), this, "选择盘点计划", object : IconActionItem(R.drawable.im_icon_filter_white) {
            public override fun getLayoutParams(): ViewGroup.LayoutParams {
                return ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50f), ViewGroup.LayoutParams.MATCH_PARENT)
            }

            @SuppressLint("RtlHardcoded")
            public override fun performAction(view: View) {
                filterDialog?.show()
            }
        }, true)
        val intent = intent
        // A missing extra is treated as a regular count ("0"); every other value is handled as a
        // recount by the branches in this class.
        selectType = intent?.getStringExtra("selectType") ?: "0"
        planAdapter = OffLinePlanSelectAdapter(this)
        findViewById<RecyclerView>(R.id.offline_plan).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.offline_plan).setAdapter(planAdapter)
        //监听
        initListeners()
        getDefaultPlanData()
    }

    /**
     * Wires pull-to-refresh, both search triggers and plan selection. Searching by bill number
     * clears the date window and all other filters, unlike a refresh.
     */
    private fun initListeners() {
        (findViewById<View>(R.id.srl_layout) as SmartRefreshLayout).setOnRefreshListener { getDefaultPlanData() }
        findViewById<TextView>(R.id.tv_search).setOnClickListener(View.OnClickListener {
            val searchText =
                findViewById<EditText>(R.id.search_edit)
            loadPlanList(
                searchText.text.toString(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
        })

        // The Enter key is consumed on both press and release, but the search runs only on
        // release, so one key press triggers one query.
        findViewById<EditText>(R.id.search_edit).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    val searchText =
                        findViewById<EditText>(R.id.search_edit)
                    loadPlanList(
                        searchText.text.toString(),
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                }
                return@OnKeyListener true
            }
            false
        })

        if (planAdapter != null) {
            planAdapter!!.setItemBack(object : OffLinePlanSelectAdapter.OnPlanItemClickListener {
                // Writes the chosen plan into the first stored document, as the regular plan or
                // the recount plan depending on selectType. If no document is stored, nothing is
                // saved, but the screen still navigates onward.
                public override fun onItemClick(data: DataModel) {
                    //选择了盘点计划，存入本地
                    val dao = documentDao
                    val query = dao?.queryBuilder()?.build()
                    val result = query?.list()
                    if (result != null && result.size > 0) {
                        val model = result[0]
                        if (TextUtils.equals("0", selectType)) {
                            model.planDetail = data
                        } else {
                            model.replayPlanDetail = data
                        }
                        documentDao?.insertOrReplace(model)
                    }
                    //跳转常规盘点或复盘
                    if (TextUtils.equals("0", selectType)) {
                        Router.getInstance().build("offlinescheck").navigation(mContext)
                    } else {
                        Router.getInstance().build("replayofflinescheck").navigation(mContext)
                    }
                    // Result code 1001 is reported to the opening screen, and this screen closes
                    // so that back navigation from the count screen skips it.
                    setResult(1001)
                    finish()
                }
            })
        }
        (findViewById<View>(R.id.srl_layout) as SmartRefreshLayout).setEnableLoadMore(false)
        (findViewById<View>(R.id.srl_layout) as SmartRefreshLayout).setEnableOverScrollBounce(false)
    }

    /**
     * Restores the inputs to their defaults only; the list is not reloaded until the user confirms
     * the filter again.
     */
    private fun resetFilter() {
        startDateEdit?.setText("")
        endDateEdit?.setText("")
        createManEdit?.setText("")
        checkTypeSpinner?.setSelection(5)
        checkRangeSpinner?.setSelection(4)
        filterGroup?.check(R.id.radio_date_reverse_order)
    }

    /**
     * Opens a year/month/day picker for whichever field dateTarget names. The initial selection is
     * the first of the current month for the start field and today for the end field. Selectable
     * dates run from January 1 of the previous year up to a fixed far-future limit.
     */
    @SuppressLint("SimpleDateFormat")
    private fun showDatePicker() {
        val startDate = Calendar.getInstance()
        val currentYear = startDate[Calendar.YEAR]
        if (dateTarget == 0) startDate[currentYear, startDate[Calendar.MONTH]] =
            1 else startDate[currentYear, startDate[Calendar.MONTH]] =
            startDate[Calendar.DAY_OF_MONTH]

        val endDate = Calendar.getInstance()
        endDate[currentYear - 1, Calendar.JANUARY] = 1
        val maxDate = Calendar.getInstance()
        maxDate[2100, Calendar.DECEMBER] = 31
        val pickerBuilder = TimePickerBuilder(
            this
        ) { date, view ->
            when (dateTarget) {
                // The new date is written first so that dateInterval sees it. A start after the
                // end, or a span over 90 days, clears the field and shows a toast. For example, an
                // end date 95 days after the start is rejected.
                0 -> {
                    val formatter = SimpleDateFormat("yyyy-MM-dd")
                    startDateEdit?.setText(formatter.format(date))
                    if (dateInterval < 0) {
                        showToast("开始时间不能大于结束时间")
                        startDateEdit?.setText("")
                    } else if (dateInterval > 90) {
                        showToast("日期跨度不得超过3个月")
                        startDateEdit?.setText("")
                    }
                }

                1 -> {
                    val formatter1 = SimpleDateFormat("yyyy-MM-dd")
                    endDateEdit?.setText(formatter1.format(date))
                    if (dateInterval < 0) {
                        showToast("结束时间不能小于开始时间")
                        endDateEdit?.setText("")
                    } else if (dateInterval > 90) {
                        showToast("日期跨度不得超过3个月")
                        endDateEdit?.setText("")
                    }
                }

                else -> {}
            }
        }.isDialog(true).setDate(startDate).setRangDate(endDate, maxDate)
            .setType(booleanArrayOf(true, true, true, false, false, false)).isCenterLabel(false)
            .setDividerColor(resources.getColor(R.color.line_color))
        // Attaching the picker to the activity's content view and hiding the keyboard keeps the
        // soft keyboard from the text fields from covering it.
        val mDecorView = getWindow().decorView
        val content = mDecorView.findViewById<View>(android.R.id.content) as ViewGroup
        datePicker = pickerBuilder.setDecorView(content)
        KeyboardUtils.hideKeyboard(mDecorView)
        setupPickerDialog()
    }

    /**
     * Builds a fresh picker dialog on each call from the builder prepared in showDatePicker, then
     * stretches it to full width at the bottom of the screen.
     */
    private fun setupPickerDialog() {
        dialogHelper = datePicker?.build()
        val layoutParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        (layoutParams as FrameLayout.LayoutParams).leftMargin = 0
        layoutParams.rightMargin = 0
        dialogHelper?.getDialogContainerLayout()!!.setLayoutParams(layoutParams)
        dialogHelper?.getDialog()?.window?.setGravity(Gravity.BOTTOM)
        dialogHelper?.getDialog()?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogHelper?.show()
    }

    override fun onUploadFinished() {}
    override fun hideUploadLoading() {}
    override fun showPlanState(stateValue: String) {}
    /**
     * Called when a query finishes, so the pull-to-refresh indicator stops even though no other
     * loading view is shown.
     */
    override fun hideLoading() {
        (findViewById<View>(R.id.srl_layout) as SmartRefreshLayout).finishRefresh()
    }

    override fun showDepartmentInfo(userInfoModel: UserInfoModel?) {
    }

    override fun onDownloadUrl(url: String?) {

    }

    /**
     * Reports screen entry to the monitor on every resume, passing along any refer URL from the
     * launching intent.
     */
    public override fun onResume() {
        super.onResume()
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckPlanActivity",
            "com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckPlanActivity",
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
            referUrl
        )
    }

    override fun showReplayTasks(list: ArrayList<RePlayTaskModel>?) {

    }

    /**
     * Explicitly sets both buttons' checked state and text colour on each change; the selected
     * button gets the accent colour and the other gets grey.
     */
    internal class FilterOrderCheckListener(
        private val reverseOrderButton: RadioButton,
        private val orderButton: RadioButton
    ) : RadioGroup.OnCheckedChangeListener {
        public override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            if (checkedId == R.id.radio_date_reverse_order) {
                reverseOrderButton.isChecked = true
                orderButton.isChecked = false
                reverseOrderButton.setTextColor(Color.parseColor("#DB9F00"))
                orderButton.setTextColor(Color.parseColor("#666666"))
            } else if (checkedId == R.id.pop_radio_date_order) {
                reverseOrderButton.isChecked = false
                orderButton.isChecked = true
                reverseOrderButton.setTextColor(Color.parseColor("#666666"))
                orderButton.setTextColor(Color.parseColor("#DB9F00"))
            }
        }
    }

    //data
    private var selectType = "" //0 做常规，1 做复盘
}
