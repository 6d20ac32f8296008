/*
 * Shows an order's gift rules in a list, pre-selects the minimum gifts for type "1" rules, and
 * turns the user's gift choices into return lines on confirmation. Both lists arrive in the
 * fragment arguments. requestData marks the defaults and feeds the rules to the list. Tapping a
 * row hands that rule to the host activity's view model. On tv_back, validateSelection either
 * blocks with a toast or appends the selected gifts to choiceList, which is sent in an
 * AfterSaleEvent before the activity finishes. The rule and gift objects are mutable state shared
 * by the list, the host activity and the validation.
 */
package com.quarinex.pos.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.ServiceHub
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.pos.R
import com.quarinex.pos.activity.PosOrderGiftActivity
import com.quarinex.pos.event.AfterSaleEvent
import com.quarinex.pos.model.AfterSaleProductInfo
import com.quarinex.pos.model.PosOrderGiftActiveModel
import com.quarinex.pos.model.PosOrderGiftTradeModel
import statusbar.StatusBarHelper
import app.common3.TitleBarHelper
import app.util.ToastUtil
import java.math.BigDecimal

/**
 * 退货规则展示页：展示 [PosOrderGiftActiveModel] 列表。
 */
class PosGiftRuleFragment : BSBaseFragment<BSBaseView, BSBasePresenterImpl<BSBaseView>>() {

    /** 赠品规则列表 */
    private var giftRuleList: ArrayList<PosOrderGiftActiveModel>? = null

    /** 已选退货商品列表 */
    private var choiceList: ArrayList<AfterSaleProductInfo>? = null

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> = BSBasePresenterImpl()

    override fun getLayoutId(): Int = R.layout.pos_fragment_gift_rule

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarHelper.setStatusBar(activity, view.findViewById<TitleBarLayout>(R.id.title_bar), R.drawable.bzui_titlebar_background, 255, true)
        val titleBarLayout = view.findViewById<TitleBarLayout>(R.id.title_bar)
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, activity, "退货规则", null, true)

        // If the arguments are missing, both lists stay null, and validation then passes without
        // adding any return lines.
        giftRuleList = arguments?.getParcelableArrayList("order_gift_rule_list")
        choiceList = arguments?.getSerializable("order_choice_list") as ArrayList<AfterSaleProductInfo>?

        requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
            .setLoadMoreAdapter(Adapter(activity ?: throw NullPointerException()))
            .setRefreshEnabled(false)
            .setRequestListener(object : BBSRecyclerView.BbsRequestListener {
                // Runs when start() triggers the load, since refresh and load-more are disabled.
                // Each run resets the selection of type "1" gifts to their minimum, overwriting
                // any earlier count.
                override fun requestData(isNew: Boolean) {
                    val list = giftRuleList
                    // 全部退货的规则：有最少退货数量的赠品默认选中，数量取最少退货数量
                    if (!list.isNullOrEmpty()) {
                        list.filter {
                            TextUtils.equals(it.giftGrantType, "1")
                        }.forEach {
                            val list: List<PosOrderGiftTradeModel>? = it.giftList
                            list?.forEach {
                                // A gift with a minReturnNum of 2 becomes selected with a count of
                                // 2. A null or 0 minimum leaves the gift untouched.
                                if ((it.minReturnNum ?: 0) > 0) {
                                    it._isSelect = true
                                    it._selectNum = it.minReturnNum ?: 0
                                }
                            }
                        }
                    }
                    val recyclerView = requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
                    // onSuccess receives the rule list as read from the arguments, possibly null,
                    // and onFinish then ends the load.
                    recyclerView.bbsExecuteListener.onSuccess(list)
                    val recyclerView2 = requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
                    recyclerView2.bbsExecuteListener.onFinish()
                }

                override fun loadMore() {
                }
            })
            .start()

        requireView().findViewById<TextView>(R.id.tv_back).setOnClickListener {
            // Validation must run before the event is built, because on success it appends the
            // selected gifts to choiceList, which the event carries.
            if (validateSelection()) {
                val model = AfterSaleEvent().apply {
                    list = choiceList
                }
                // The event is registered before the activity closes. RESULT_OK is set only when
                // the host is a PosOrderGiftActivity.
                ServiceHub.register(model)
                val orderGiftActivity = activity as? PosOrderGiftActivity
                orderGiftActivity?.setResult(Activity.RESULT_OK)
                finishActivity()
            }
        }

    }

    /** 校验赠品数量，通过时把已选赠品加入 [choiceList]；返回是否通过 */
    private fun validateSelection(): Boolean {
        val list = giftRuleList
        if (list != null) {
            val valid: MutableList<PosOrderGiftActiveModel>  = mutableListOf<PosOrderGiftActiveModel>()
            // The list built here collects the failing rules: those not flagged _isCountCorrect
            // whose required count is positive.
            for (model  in list) {
                val shouldRemove: Boolean
                if (!model._isCountCorrect) {
                    // Type "1" rules are "return all": the required count is the sum of
                    // minReturnNum over giftList. Other rules require giftNum, and a null
                    // count means nothing is required.
                    val isFlag = if (TextUtils.equals(model.giftGrantType, "1")) {
                        val giftTradeIdList = model.giftList
                        val returnNum = giftTradeIdList?.sumOf {
                            it.minReturnNum ?: 0
                        } ?: 0
                        returnNum > 0
                    } else {
                        (model.giftNum ?: 0) > 0
                    }
                    shouldRemove = isFlag
                } else {
                    shouldRemove = false
                }
                if (shouldRemove) {
                    valid.add(model)
                }
            }
            // Only the first failing rule is reported. For example, an unflagged type "1" rule
            // whose gifts have minimums of 2 and 1 gives a toast requiring at least 3 and returns
            // false, leaving choiceList unchanged.
            val msgContent=valid.getOrNull(0)
            if (msgContent != null) {
                // The number in the message is the summed minReturnNum of giftList for type "1"
                // rules and giftNum otherwise.
                val returnnum = if (TextUtils.equals(msgContent.giftGrantType, "1")) {
                    val giftList = msgContent.giftList
                    giftList?.sumOf {
                        it.minReturnNum ?: 0
                    } ?: 0
                }else{
                    // This rule passed the positive giftNum check above, so the number shown here
                    // is that count.
                    msgContent.giftNum
                }
                ToastUtil.showToast(requireView().findViewById<TextView>(R.id.tv_back).context,"规则编码${msgContent.activeId}赠品数量不能小于${returnnum}")
                return false
            }
        }

        val ruleList = giftRuleList
        if (!ruleList.isNullOrEmpty()) {

            for (ruleModel in ruleList ) {
                // Type "1" rules take their gifts from giftList, and other rules take them from
                // giftTradeIdList. A rule without a list contributes nothing.
                val list = if (TextUtils.equals(ruleModel.giftGrantType, "1")) {
                    ruleModel.giftList
                }else{
                    ruleModel.giftTradeIdList
                }
                if (list != null) {
                    for (model in list) {
                        // A selected gift with a count of zero produces no return line.
                        if (model._isSelect && model._selectNum > 0) {
                            val productInfoModel = AfterSaleProductInfo().apply {
                                productCode = model.productCode
                                tradeId = model.giftTradeId?.toLong()?:0L
                                tradeNum = model.tradeNum?:0
                                itemTitle = model.itemTitle
                                returnNum = model._selectNum
                                itemAttr = model.itemAttr
                                shopAssistantID = model.shopAssistantID
                                shopAssistantName = model.shopAssistantName
                                itemSoldPrice = model.itemSoldPrice
                                // The total is computed in BigDecimal from itemSoldPrice and
                                // _selectNum, so a price of 12.5 with 3 selected gives 37.5.
                                totalPayment =
                                    BigDecimal(model.itemSoldPrice).multiply(BigDecimal(model._selectNum))
                                        .toString()
                                // Batch details are copied into the return line only when the gift
                                // carries them.
                                model._batchInfo?.let {
                                    itemBatchInfo.addAll(it)
                                }
                                model._addBatchInfoList?.let {
                                    addBatchInfoList.addAll(it)
                                }
                            }
                            // When choiceList is null, the built line is not kept anywhere.
                            choiceList?.add(productInfoModel)
                        }
                    }
                }
            }

        }
        return true

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the rules as a single page with load-more off. Rows are bound only when the holder is
     * this file's ViewHolder.
     */
    class Adapter constructor(context: Context) : KWRecyclerLoadMoreAdapter<PosOrderGiftActiveModel>(context) {
        override fun isLoadMoreEnabled(): Boolean {
            return false
        }

        override fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate = LayoutInflater.from(viewGroup.context).inflate(R.layout.pos_gift_rule_item, viewGroup, false)
            return ViewHolder(mContext, inflate)
        }

        override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, dataPosition: Int) {
            val viewHolder1 = viewHolder as? ViewHolder
            if (viewHolder1 != null) {
                viewHolder1.setData(data[dataPosition])
            }
        }
    }

    class ViewHolder constructor(context: Context, itemView: View) : RecyclerViewHolder(context, itemView) {
        private val ruleIdView: TextView = itemView.findViewById(R.id.tv_rule_id)
        private val ruleNameView: TextView = itemView.findViewById(R.id.tv_rule_name)
        private val refundCountView: TextView = itemView.findViewById(R.id.tv_refund_count)
        private val refundWayView: TextView = itemView.findViewById(R.id.tv_refund_way)
        /**
         * setData updates this field, so the click listener created once in init always sends the
         * rule currently bound to the recycled row.
         */
        private var boundModel: PosOrderGiftActiveModel? = null

        init {
            itemView.setOnClickListener {
                boundModel?.let { model ->
                    val activity = context as? PosOrderGiftActivity
                    // Switches the host to page 1, then posts the rule with postValue, which
                    // LiveData delivers later on the main thread. Nothing happens when the context
                    // is not a PosOrderGiftActivity.
                    activity?.selectPage(1)
                    activity?.viewModel?.ruleLiveData?.postValue(model)
                }
            }
        }

        fun setData(model: PosOrderGiftActiveModel) {
            boundModel = model
            ruleIdView.text = model.activeId
            ruleNameView.text = model.activeName
            // Type "1" rows show the summed minReturnNum with the return-all label. Other rows
            // show giftNum, which prints as "null" when absent, with the pick-any label.
            if (TextUtils.equals(model.giftGrantType, "1")) {
                val giftList = model.giftList
                val returnNum = giftList?.sumOf {
                   it.minReturnNum ?: 0
                } ?: 0
                refundCountView.text = returnNum.toString()
                refundWayView.text = "全部退货"
            } else {
                val giftNum = model.giftNum
                refundCountView.text = "$giftNum"
                refundWayView.text = "任选N件"
            }
        }
    }

    companion object {

        /**
         * The extras become the fragment arguments and should hold the two keys read in
         * onViewCreated.
         */
        fun newInstance(extras: Bundle?): PosGiftRuleFragment {
            val fragment = PosGiftRuleFragment()
            fragment.arguments = extras
            return fragment
        }
    }
}
