/*
 * Lists the gifts of one order gift rule so the user can choose how many of each to return, then
 * checks the choice before switching back. The fragment observes PosOrderGiftViewModel, which is
 * scoped to the hosting activity. Each rule model it receives goes to the adapter, and its gift
 * list is pushed into the recycler through bbsExecuteListener. Rows write the user's choice
 * straight into the gift models (_isSelect, _selectNum) and report select or unselect to
 * adjustSelectCount. The refund button then validates those same models against giftGrantType: a
 * minimum per gift for type "1", and a minimum total (giftNum) for the other types.
 */
package com.quarinex.pos.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.pos.R
import com.quarinex.pos.activity.PosOrderGiftActivity
import com.quarinex.pos.model.PosOrderGiftActiveModel
import com.quarinex.pos.model.PosOrderGiftTradeModel
import com.quarinex.pos.presenter.PosOrderGiftViewModel
import statusbar.StatusBarHelper
import app.common3.TitleBarHelper
import app.util.ToastUtil

/**
 * Uses a plain BSBasePresenterImpl, because every piece of data on this page comes from the
 * activity-scoped view model and not from the presenter.
 */
class PosGiftDetailFragment :
    BSBaseFragment<BSBaseView, BSBasePresenterImpl<BSBaseView>>() {

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> {
        return BSBasePresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_fragment_gift_detail
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.setStatusBar(activity,
            requireView().findViewById<TitleBarLayout>(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            255,
            true)
        TitleBarHelper.setTitleBarWithBackAction(
            requireView().findViewById<TitleBarLayout>(R.id.title_bar),
            activity, "退货赠品", null, true)

        // Rows get adjustSelectCount so that selecting or unselecting a gift changes the counter
        // at the bottom; activity!! needs the fragment to be attached.
        val adapter = Adapter(activity!!, ::adjustSelectCount)
        // Refresh is off and EmptyBbsListener does nothing when asked for data, so the list only
        // fills when the observer below pushes a rule's gifts.
        requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
            .setLoadMoreAdapter(adapter)
            .setRefreshEnabled(false)
            .setRequestListener(EmptyBbsListener())
            .start()
        // Scoped to the activity, so this fragment shares one instance with PosOrderGiftActivity
        // and its other pages.
        val viewModel =
            ViewModelProvider(activity!!).get(PosOrderGiftViewModel::class.java)
        // The adapter's ruleModel is replaced before the list is pushed, so rows bound afterwards
        // read the new rule's grant type and limits.
        viewModel.ruleLiveData.observe(viewLifecycleOwner, Observer<PosOrderGiftActiveModel> { activeModel ->
            adapter.ruleModel = activeModel
            if (TextUtils.equals(activeModel.giftGrantType, "1")) {
                setTotalCount(activeModel.giftList?.size ?: 0)
                // Gifts with minReturnNum > 0 count as selected even if not yet flagged, because
                // bind forces them selected; for example, three gifts where one is flagged and
                // another has minReturnNum 2 give a counter of 2.
                val selectSize =
                    activeModel.giftList?.filter { it._isSelect || (it.minReturnNum ?: 0) > 0 }?.size ?: 0
                setSelectCount(selectSize)
                requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
                    .bbsExecuteListener
                    .onSuccess(activeModel.giftList)
            } else {
                // Other grant types list giftTradeIdList instead and count only the gifts already
                // flagged as selected.
                setTotalCount(activeModel.giftTradeIdList?.size ?: 0)
                val selectSize = activeModel.giftTradeIdList?.filter {
                    it._isSelect
                }?.size ?: 0
                setSelectCount(selectSize)
                requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
                    .bbsExecuteListener
                    .onSuccess(activeModel.giftTradeIdList)
            }
            // onFinish follows onSuccess to close the load cycle the recycler started with
            // start().
            requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
                .bbsExecuteListener.onFinish()
        })

        requireView().findViewById<TextView>(R.id.tv_refund).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Before the first rule arrives, the button does nothing.
                val ruleModel = adapter.ruleModel ?: return
                if (TextUtils.equals(ruleModel.giftGrantType, "1")) {
                    // Every gift with a minimum return number must be selected with at least that number
                    ruleModel.giftList?.forEach { gift ->
                        if ((gift.minReturnNum ?: 0) > 0) {
                            // The batch check runs first, so a batch mismatch shows its dialog and
                            // stops before any toast.
                            if (gift.isBatchItem == 1) {
                                if (!checkBatchNum(gift)) {
                                    return
                                }
                            }
                            // For example, minReturnNum 2 with _selectNum 1 shows a toast naming
                            // both numbers and does not switch the page.
                            if (gift._selectNum < (gift.minReturnNum
                                    ?: 0)
                            ) {
                                ToastUtil.showToast(
                                    requireView().findViewById<TextView>(R.id.tv_refund).context,
                                    "赠品退货数量" + gift._selectNum + "不能小于最低退货数量" + (gift.minReturnNum
                                        ?: 0)
                                )
                                return
                            }
                            if (!gift._isSelect) {
                                ToastUtil.showToast(
                                    requireView().findViewById<TextView>(R.id.tv_refund).context,
                                    "请选中赠品"
                                )
                                return
                            }
                        }
                    }
                } else {
                    // The selected gifts together must reach the rule's gift number
                    var selectCount = 0
                    // Only gifts that are selected with a positive number count, and each of those
                    // that is a batch item must also pass checkBatchNum.
                    ruleModel.giftTradeIdList?.forEach { gift ->
                        if (gift._isSelect && gift._selectNum > 0) {
                            if (gift.isBatchItem == 1) {
                                if (!checkBatchNum(gift)) {
                                    return
                                }
                            }
                            // For example, with giftNum 3, two selected gifts of 1 and 2 reach 3
                            // and pass, while 1 and 1 reach 2 and fail below.
                            selectCount += gift._selectNum
                        }
                    }
                    // A missing rule or giftNum gives 0, which any total passes.
                    val ruleMinReturnNum = adapter.ruleModel?.giftNum ?: 0
                    if (selectCount < ruleMinReturnNum) {
                        ToastUtil.showToast(
                            requireView().findViewById<TextView>(R.id.tv_refund).context,
                            "赠品退货数量" + selectCount + "不能小于规则最低退货数量" + (adapter.ruleModel?.giftNum
                                ?: 0)
                        )
                        return
                    }
                }
                // Reached only after every check passes; the flag is set on the shared rule model,
                // and the page switches only when the host is PosOrderGiftActivity.
                adapter.ruleModel?._isCountCorrect = true
                (activity as? PosOrderGiftActivity)?.selectPage(0)
            }
        })
    }

    // The numbers entered per batch must add up to the selected number
    private fun checkBatchNum(gift: PosOrderGiftTradeModel): Boolean {
        // Adds up number across _batchInfo, with no batch info counting as 0; for example,
        // _selectNum 5 with batches of 2 and 2 gives 4, so the dialog shows and false is returned.
        val totalNumber = gift._batchInfo?.fold(0) { acc, info ->
            acc + info.number
        } ?: 0
        if (gift._selectNum != totalNumber) {
            val confirmDialog = ConfirmDialog.ofMessageText(
                "赠品：${gift.itemTitle}的效期录入数量与输入数量不相等",
                "确定",
                null
            )
            // Needs an attached activity for its fragment manager.
            confirmDialog.show(activity!!.supportFragmentManager, null)
            return false
        } else {
            return true
        }
    }

    private fun adjustSelectCount(up: Boolean) {
        // The counter TextView is the only store of the selected count: it is parsed, stepped by
        // one and written back, so "2" with up becomes "3".
        var count = requireView().findViewById<TextView>(R.id.tv_select_count).text.toString().toInt()
        if (up) {
            count++
        } else {
            count--
        }
        setSelectCount(count)
    }

    private fun setSelectCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tv_select_count).text = count.toString()
    }

    private fun setTotalCount(count: Int) {
        // Writes the total with its label; the selected number sits in its own view,
        // tv_select_count.
        requireView().findViewById<TextView>(R.id.tv_total_count).text =
            "合计:${count}条  已选:"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the current rule for its rows and gives every ViewHolder the same select listener from
     * the fragment.
     */
    class Adapter(
        context: Context, val listener: (Boolean) -> Unit
    ) : KWRecyclerLoadMoreAdapter<PosOrderGiftTradeModel>(
        context
    ) {

        /**
         * Set by the fragment's observer and read both at bind time and by the refund button.
         */
        var ruleModel: PosOrderGiftActiveModel? = null

        override fun onBindItemViewHolder(
            holder: RecyclerView.ViewHolder?,
            position: Int
        ) {
            (holder as? ViewHolder)?.let { childHolder ->
                val item = data[position]
                // Each bind passes the current ruleModel, so rebound rows pick up a new rule.
                childHolder.bind(item, ruleModel)
            }
        }

        override fun onCreateItemViewHolder(
            parent: ViewGroup?,
            i: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(
                R.layout.pos_rule_detail_item, parent, false
            )
            // mContext comes from the base adapter, and the rows use it to reach the hosting
            // activity.
            return ViewHolder(mContext, view, listener)
        }
    }

    /**
     * One gift row whose buttons change the bound tradeModel in place, so the fragment's refund
     * check sees the edits without any callback.
     */
    class ViewHolder(
        context: Context,
        itemView: View,
        val listener: (Boolean) -> Unit
    ) : RecyclerViewHolder(context, itemView) {

        /**
         * Refreshed on every bind, so the click listeners set up in init always act on the row's
         * current gift and rule.
         */
        private var ruleModel: PosOrderGiftActiveModel? = null
        var context: Context = context
        private val ruleCodeView: TextView = itemView.findViewById(R.id.tv_rule_code)
        private val ruleNameView: TextView = itemView.findViewById(R.id.tv_rule_name)
        private val giftCodeView: TextView = itemView.findViewById(R.id.tv_gift_code)
        private val giftNameView: TextView = itemView.findViewById(R.id.tv_gift_name)
        private val refundCountView: TextView = itemView.findViewById(R.id.tv_refund_count)
        private val selectView: ImageView = itemView.findViewById(R.id.iv_select)
        private val addView: ImageView = itemView.findViewById(R.id.iv_add)
        private val reduceView: ImageView = itemView.findViewById(R.id.iv_reduce)
        private val numView: TextView = itemView.findViewById(R.id.tv_num)
        private val validityPeriodView: TextView = itemView.findViewById(R.id.tv_select_validity_period)
        private var tradeModel: PosOrderGiftTradeModel? = null

        init {
            addView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The most that can be returned is tradeNum − hasRefundNum; with 5 and 2 that
                    // is 3, so pressing add at 3 gives 4 and shows the dialog instead. Adding
                    // leaves the selection flag and the counter unchanged.
                    tradeModel?.let { model ->
                        val maxCount = (model.tradeNum ?: 0) - (model.hasRefundNum ?: 0)
                        val num = numView.text.toString().toInt() + 1
                        if (num > maxCount) {
                            showOverRefundDialog(num, maxCount)
                            return
                        }
                        numView.text = num.toString()
                        model._selectNum = num
                    }
                }
            })

            reduceView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    tradeModel ?: return
                    var num = numView.text.toString().toInt()
                    val min: Int
                    val ruleName: String
                    var selectCount = 0
                    // Type "1" checks against the gift's own minReturnNum; other types check
                    // against the rule's giftNum, and the selected numbers of the rule's other
                    // gifts count toward it.
                    if (TextUtils.equals(ruleModel?.giftGrantType, "1")) {
                        min = tradeModel?.minReturnNum ?: 0
                        ruleName = ""
                    } else {
                        ruleName = "规则(" + ruleModel?.activeName + ")下所有"
                        // Sums the selected numbers of the rule's gifts other than this row's
                        // gift.
                        ruleModel?.giftTradeIdList?.forEach {
                            if (it._isSelect && it != tradeModel) {
                                selectCount += it._selectNum
                            }
                        }
                        min = ruleModel?.giftNum ?: 0
                    }
                    // Nothing happens at zero, so the number never goes negative.
                    if (num <= 0) {
                        return
                    }
                    num--
                    // The other selected gifts of the rule count towards its minimum
                    val total = selectCount + num
                    // For example, with giftNum 3 and others summing to 2, going from 2 to 1 gives
                    // a total of 3 and is allowed; going from 1 to 0 gives 2 and shows the dialog.
                    if (total < min) {
                        showUnderRefundDialog(ruleName, total, min)
                        return
                    }
                    // Reaching zero unselects the gift; the listener fires only if it was
                    // selected, so the counter drops once.
                    if (num == 0) {
                        if (tradeModel?._isSelect == true) {
                            listener.invoke(false)
                        }
                        tradeModel?._isSelect = false
                        selectView.isSelected = false
                    }
                    numView.text = num.toString()
                    tradeModel?._selectNum = num
                }
            })

            selectView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Gifts with a minimum return number stay selected
                    if (TextUtils.equals(ruleModel?.giftGrantType, "1")) {
                        // Forced-selected gifts of type "1" ignore the toggle, matching what bind
                        // enforces.
                        if ((tradeModel?.minReturnNum ?: 0) > 0) {
                            return
                        }
                    }
                    // Selecting fills in the full returnable number (tradeNum − hasRefundNum), and
                    // unselecting sets the number to 0.
                    numView.text = if (selectView.isSelected) {
                        selectView.isSelected = false
                        tradeModel?._selectNum = 0
                        tradeModel?._isSelect = false
                        "0"
                    } else {
                        selectView.isSelected = true
                        tradeModel?._selectNum = (tradeModel?.tradeNum ?: 0) - (tradeModel?.hasRefundNum ?: 0)
                        tradeModel?._isSelect = true
                        (tradeModel?._selectNum ?: 0).toString()
                    }
                    // Passes the new state so the fragment's counter goes up on select and down on
                    // unselect.
                    listener.invoke(selectView.isSelected)
                }
            })

            validityPeriodView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Only inside PosOrderGiftActivity: it switches to page 2 and posts this gift
                    // to validityPeriodLiveData; postValue delivers it later on the main thread.
                    tradeModel?.let { model ->
                        if (context is PosOrderGiftActivity) {
                            (context as PosOrderGiftActivity).selectPage(2)
                            (context as PosOrderGiftActivity).viewModel.validityPeriodLiveData.postValue(model)
                        }
                    }
                }
            })
        }

        private fun showOverRefundDialog(num: Int, maxCount: Int) {
            // Shown only when the context is a FragmentActivity; otherwise no dialog appears, but
            // the caller still rejects the change.
            if (context is FragmentActivity) {
                val confirmDialog = ConfirmDialog.ofMessageText(
                    "赠品退货数量${num}不能大于可退数量${maxCount}",
                    "确定",
                    null
                )
                confirmDialog.show(
                    (context as FragmentActivity).supportFragmentManager,
                    null)
            }
        }

        private fun showUnderRefundDialog(
            ruleName: String,
            num: Int,
            min: Int
        ) {
            if (context is FragmentActivity) {
                val confirmDialog = ConfirmDialog.ofMessageText(
                    "${ruleName}赠品退货数量${num}不能小于最低退货数量${min}",
                    "确定",
                    null
                )
                confirmDialog.show(
                    (context as FragmentActivity).supportFragmentManager,
                    null
                )
            }
        }

        fun bind(
            model: PosOrderGiftTradeModel,
            activeModel: PosOrderGiftActiveModel?
        ) {
            tradeModel = model
            ruleModel = activeModel
            ruleCodeView.text = activeModel?.activeId ?: ""
            ruleNameView.text = activeModel?.activeName ?: ""
            giftCodeView.text = model.productCode ?: ""
            giftNameView.text = model.itemTitle ?: ""
            // The same returnable number that add and select use as their limit.
            refundCountView.text = ((model.tradeNum ?: 0) - (model.hasRefundNum ?: 0)).toString()

            // For rule type "1", a gift with a minimum return number is forced to selected with
            // at least that number on every bind. Any larger number entered earlier is kept
            // when the row is rebound.
            if (TextUtils.equals(activeModel?.giftGrantType, "1") && (model.minReturnNum ?: 0) > 0) {
                // For example, minReturnNum 2 with an earlier _selectNum of 4 keeps 4, while 0 is
                // raised to 2.
                model._selectNum = maxOf(model._selectNum, model.minReturnNum ?: 0)
                numView.text = model._selectNum.toString()
                selectView.isSelected = true
                model._isSelect = true
            } else {
                selectView.isSelected = model._isSelect
                numView.text = if (model._isSelect) model._selectNum.toString() else "0"
            }

            // The validity button appears only for batch items, the same condition under which the
            // refund check calls checkBatchNum.
            validityPeriodView.visibility = if (model.isBatchItem == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Empty on purpose: data reaches the list only through the view model observer, not through
     * load or refresh requests.
     */
    class EmptyBbsListener : BBSRecyclerView.BbsRequestListener {

        override fun loadMore() {
        }

        override fun requestData(canRefresh: Boolean) {
        }
    }
}
