/*
 * Lets the user enter gift return batches, one row per batch with batch number, return quantity,
 * production date and expiry date. The rows sit in a vertical container whose last child is
 * treated as the add-button row. An activity-scoped view model pushes a trade model; its saved
 * rows are redrawn, and its selected count caps the total quantity. The add and save buttons both
 * run validateInputs first. Save then reads every row into two parallel lists on the trade model
 * and switches the activity to page 1. One lazily built date picker serves all rows and writes
 * into whichever date field was tapped last.
 */
package com.quarinex.pos.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.KeyboardUtils
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.pos.R
import com.quarinex.pos.activity.PosOrderGiftActivity
import com.quarinex.pos.model.AddBatchInfo
import com.quarinex.pos.model.BatchInfo
import com.quarinex.pos.model.PosOrderGiftTradeModel
import com.quarinex.pos.presenter.PosOrderGiftViewModel

import com.bigkoo.pickerview.builder.TimePickerBuilder

import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener

import com.bigkoo.pickerview.view.TimePickerView

import java.util.Calendar
import java.util.Date

import app.util.DateUtils
import app.util.ToastUtil

import app.common3.TitleBarHelper

import statusbar.StatusBarHelper

class PosGiftValidityPeriodInputFragment : BSBaseFragment<BSBaseView, BSBasePresenterImpl<BSBaseView>>() {
    private lateinit var viewModel: PosOrderGiftViewModel
    /**
     * Last model received from the view model. While it is null, save still validates and
     * navigates but writes the rows nowhere.
     */
    private var tradeModel: PosOrderGiftTradeModel? = null
    private var selectedDateView: TextView? = null // 当前选中的时间选择View
    private var pickerView: TimePickerView? = null
    /**
     * Copied from _selectNum on each emission and 0 before that, so with no emission yet, 0 >= 0
     * blocks adding any row.
     */
    private var maxRefundCount: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.pos_fragment_gift_validity_period
    }

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> {
        return BSBasePresenterImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.setTitleBarBackground(
            activity,
            this.view?.findViewById<TitleBarLayout?>(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
        TitleBarHelper.setTitleBarWithBackAction(
            view.findViewById(R.id.title_bar), activity,
            "效期录入", null, true
        )

        /**
         * 添加一条数据
         */
        view.findViewById<TextView>(R.id.tv_add_validity_period).setOnClickListener {
            // Read before validation. Because the button row is last, inserting at indexCount - 1
            // places the new row just above it, e.g. 3 children (2 rows plus button) inserts at
            // index 2.
            val indexCount = view.findViewById<LinearLayout>(R.id.ll_validity_period).childCount
            // Adding is refused once the entered quantities already reach the cap: with cap 5,
            // rows totalling 5 block (5 >= 5), while 4 allows a new row.
            if (validateInputs(maxRefundCount)) {
                return@setOnClickListener
            }
            view.findViewById<LinearLayout>(R.id.ll_validity_period).addView(
                createItemView(null),
                indexCount - 1 // ✅ 插在按钮前面
            )
        }
        // Scoped to the activity, so this fragment shares one instance and its LiveData with the
        // activity and its other pages.
        viewModel = ViewModelProvider(activity!!)[PosOrderGiftViewModel::class.java]
        viewModel.validityPeriodLiveData.observe(viewLifecycleOwner, Observer<PosOrderGiftTradeModel> {
            tradeModel = it
            maxRefundCount = it._selectNum
            view.findViewById<TextView>(R.id.tv_rule_title).setText(it.itemTitle)
            // Removes every child except the last, so each emission rebuilds the rows from
            // _addBatchInfoList instead of appending to stale ones.
            view.findViewById<LinearLayout>(R.id.ll_validity_period).removeViews(
                0,
                view.findViewById<LinearLayout>(R.id.ll_validity_period).childCount - 1
            )
            it?._addBatchInfoList?.forEach { batchInfo ->
                view.findViewById<LinearLayout>(R.id.ll_validity_period).addView(
                    createItemView(batchInfo),
                    view.findViewById<LinearLayout>(R.id.ll_validity_period).childCount - 1 // ✅ 插在按钮前面
                )
            }
        })

        /**
         * 保存每个效期录入的数据
         */
        view.findViewById<TextView>(R.id.tv_save_back).setOnClickListener {
            // Passing cap + 1 blocks save only on overflow: with cap 5, a total of 5 passes (5 >=
            // 6 is false) and 6 fails, one more than the add check allows.
            val isMaxRefundSuccess = maxRefundCount + 1
            if (validateInputs(isMaxRefundSuccess)) {
                return@setOnClickListener
            }

            // 新建容器
            val batchInfoList = mutableListOf<BatchInfo>()
            val addInfoList = mutableListOf<AddBatchInfo>()

            // New lists are assigned on every save and filled by the loop below after assignment.
            tradeModel?._batchInfo = batchInfoList
            tradeModel?._addBatchInfoList = addInfoList

            // 解析每一行（排除最后一个按钮行）
            val ll = view.findViewById<LinearLayout>(R.id.ll_validity_period)
            val rowCount = ll.childCount - 1
            // Row i produces the entries at index i of both lists, keeping them aligned.
            for (i in 0 until rowCount) {
                val child = view.findViewById<LinearLayout>(R.id.ll_validity_period).getChildAt(i)
                val (batchInfo, addInfo) = readBatchFromView(child)
                batchInfoList.add(batchInfo)
                addInfoList.add(addInfo)
            }
            (activity as? PosOrderGiftActivity)?.selectPage(1)
        }
    }

    /**
     * @description 校验数据
     * @param maxRefundCount 退货总数的上限，达到即校验不通过
     * @return Boolean true--表示校验不通过 false--校验通过
     */
    private fun validateInputs(maxRefundCount: Int): Boolean {
        val ll = view!!.findViewById<LinearLayout>(R.id.ll_validity_period)
        var totalCount = 0
        // Skips the last child, the button row. It stops at the first row with an empty batch
        // number or quantity, toasting which field is missing.
        for (i in 0 until ll.childCount - 1) {
            val child = view!!.findViewById<LinearLayout>(R.id.ll_validity_period).getChildAt(i)
            val batchNo = child.findViewById<EditText>(R.id.edt_batch_no).text.toString()
            val refundCount = child.findViewById<EditText>(R.id.edt_refund_count).text.toString()
            if (TextUtils.isEmpty(batchNo)) {
                ToastUtil.showToast(view!!.findViewById<LinearLayout>(R.id.ll_validity_period).context, "请输入批号")
                return true
            }
            if (TextUtils.isEmpty(refundCount)) {
                ToastUtil.showToast(view!!.findViewById<LinearLayout>(R.id.ll_validity_period).context, "请输入退货数量")
                return true
            }
            totalCount += refundCount.toInt()
        }
        // The toast shows the field maxRefundCount rather than the parameter, so on save it still
        // names the cap, not cap + 1.
        if (totalCount >= maxRefundCount) {
            ToastUtil.showToast(
                view!!.findViewById<LinearLayout>(R.id.ll_validity_period).context,
                "退货数量最多为" + this.maxRefundCount
            )
        }
        return totalCount >= maxRefundCount
    }

    /**
     * @description 解析已有数据
     * @param row 当前行
     * @return Pair<BatchInfo, AddBatchInfo> 解析后的数据
     */
    private fun readBatchFromView(row: View): Pair<BatchInfo, AddBatchInfo> {
        // Dates are read as the displayed text, i.e. whatever DateUtils.formatDate or the saved
        // model put there.
        val batchNo = row.findViewById<EditText>(R.id.edt_batch_no).text.toString()
        val refundCount = row.findViewById<EditText>(R.id.edt_refund_count).text.toString()
        val produceDate = row.findViewById<TextView>(R.id.tv_produce_date).text.toString()
        val expireDate = row.findViewById<TextView>(R.id.edt_end_date).text.toString()
        // BatchInfo holds only the batch number and count. AddBatchInfo also keeps both dates,
        // which createItemView needs to redraw the row later.
        val batchInfo = BatchInfo().apply {
            this.setBatchNo(batchNo)
            this.setNumber(refundCount.toInt())
        }
        val addBatchInfo = AddBatchInfo().apply {
            this.setBatchNo(batchNo)
            this.setNumber(refundCount.toInt())
            this.setStartTime(produceDate)
            this.setEndTime(expireDate)
        }
        return Pair(batchInfo, addBatchInfo)
    }

    private fun createItemView(item: AddBatchInfo?): View {
        // The container is passed as parent for layout params but not attached, since callers add
        // the row at their own index.
        val itemView = LayoutInflater.from(view!!.findViewById<LinearLayout>(R.id.ll_validity_period).context)
            .inflate(R.layout.pos_gift_validity_period_item, view!!.findViewById<LinearLayout>(R.id.ll_validity_period), false)
        val batchEdit = itemView.findViewById<EditText>(R.id.edt_batch_no)
        val refundEdit = itemView.findViewById<EditText>(R.id.edt_refund_count)
        val startDate = itemView.findViewById<TextView>(R.id.tv_produce_date)
        val endDate = itemView.findViewById<TextView>(R.id.edt_end_date)
        // 赋值
        if (item != null) {
            batchEdit.setText(item.getBatchNo() ?: "")
            startDate.setText(item.getStartTime())
            endDate.setText(item.getEndTime())
            refundEdit.setText(item.getNumber().toString())
        }

        // 设置点击时间弹窗
        startDate.setOnClickListener {
            // Closes the keyboard that may have been opened from this row's batch field before the
            // picker appears.
            KeyboardUtils.hideSoftInput(batchEdit)
            // Recorded before showing because the single shared picker writes its result to
            // selectedDateView.
            selectedDateView = startDate
            showDatePicker()
        }
        endDate.setOnClickListener {
            KeyboardUtils.hideSoftInput(batchEdit)
            selectedDateView = endDate
            showDatePicker()
        }
        return itemView
    }

    /**
     * @description 展示时间弹窗
     */
    private fun showDatePicker() {
        // Built only on first use; later clicks from any row reuse the same picker.
        if (pickerView == null) {
            // 默认选中日期
            val selectedDate = Calendar.getInstance()
            // Calendar.set(year, month, date) is called with today's own values, so the default
            // selection stays today.
            selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] = selectedDate[Calendar.DAY_OF_MONTH]
            // 可选日期范围
            val startDate = Calendar.getInstance().apply {
                set(2000, Calendar.JANUARY, 1)
            }
            val endDate = Calendar.getInstance().apply {
                set(2100, Calendar.DECEMBER, 31)
            }
            pickerView = TimePickerBuilder(
                activity,
                object : OnTimeSelectListener {
                    // Called through returnData. It formats the chosen date and writes it into the
                    // field recorded by the most recent date click.
                    override fun onTimeSelect(date: Date?, v: View?) {
                        // 选中时间的回调
                        selectedDateView?.setText(DateUtils.formatDate(date))
                    }
                })
                .setDate(selectedDate)       // 设置默认选中时间
                .setRangDate(startDate, endDate) // 设置日期范围
                .setLayoutRes(R.layout.pos_pickerview_custom_lunar, object : CustomListener {
                    override fun customLayout(v: View) {
                        v.findViewById<TextView>(R.id.tv_finish)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // 点击完成的回调
                                    if (pickerView != null) {
                                        // returnData hands the wheels' current date to
                                        // onTimeSelect before the picker is closed.
                                        pickerView?.returnData()
                                    }
                                    pickerView?.dismiss()
                                }
                            })
                    }
                })
                .setType(booleanArrayOf(true, true, true, false, false, false)) // 设置显示的类型：年、月、日、时、分、秒
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#e8e8e8"))
                .build()
        }
        // Shows the picker on every call, whether it was just built or reused.
        pickerView?.show()
    }
}
