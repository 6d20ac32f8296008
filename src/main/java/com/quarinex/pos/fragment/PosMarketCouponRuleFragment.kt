/*
 * Lists mall coupon batches for a POS payment, lets the cashier tick batches whose coupons have
 * been picked, and returns the picked coupons to the hosting activity as payment detail records.
 * newInstance packs the arguments, and onCreate reads them back. The presenter, built from the
 * earlier choice, loads coupons and products and reports through showCouponList, showProducts and
 * showMessage. Tapping a row posts that batch to the activity-scoped view model and switches the
 * activity to page 1. Picks coming back through inputCouponResultLiveData refresh the matching
 * row. Money limits and the result total use fee's unit, which is coupon yuan amounts multiplied
 * by 100.
 */
package com.quarinex.pos.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.pos.R
import com.quarinex.pos.activity.PosMarketCouponActivity
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.model.PosBillProductModel
import com.quarinex.pos.model.PosCouponIdMoneyModel
import com.quarinex.pos.model.PosMarketCouponModel
import com.quarinex.pos.model.PosMarketCouponViewModel
import com.quarinex.pos.presenter.PosMarketCouponPresenter
import com.quarinex.pos.presenter.PosMarketCouponView

import statusbar.StatusBarHelper

import app.common3.TitleBarHelper

import bbs.list.ListLoadCallback

import java.math.BigDecimal

/**
 * Acts as both the screen and the presenter's view, so presenter callbacks land directly on the
 * list's execute listener.
 */
class PosMarketCouponRuleFragment :
    BSBaseFragment<PosMarketCouponView, PosMarketCouponPresenter>(),
    PosMarketCouponView {

    private lateinit var viewModel: PosMarketCouponViewModel
    /**
     * Amount still to pay, scaled by 100. It becomes the adapter's maxMoney cap for the total of
     * the selected batches.
     */
    private var fee = 0
    private var paymentCode: String? = null
    /**
     * Batches chosen on an earlier visit; only the presenter uses them.
     */
    private var oldCouponList: ArrayList<PosMarketCouponModel>? = null
    private var productListParams: HashMap<String, String>? = null

    /**
     * Binds one coupon batch per row. Row taps post to liveData, and every checkbox selection is
     * checked against maxMoney.
     */
    class PosMarketCouponAdapter(
        var context: Context,
        var liveData: MutableLiveData<Pair<PosMarketCouponModel, Int>>?,
        var maxMoney: Int
    ) :
        KWRecyclerLoadMoreAdapter<PosMarketCouponModel>(context) {
        private val inflater = LayoutInflater.from(context)

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, i: Int) {
            if (holder is RecyclerViewHolder) {
                val item = data[i]
                holder.findView<TextView>(R.id.tv_coupon_number).text = item.batchNum
                holder.findView<TextView>(R.id.tv_coupon_name).text = item.voucherName
                // A timeType of "1" shows the start~end range; any other value shows the
                // permanent-validity text.
                holder.findView<TextView>(R.id.tv_coupon_valid_time).text =
                    if (TextUtils.equals(
                            item.timeType,
                            "1"
                        )
                    ) item.effectiveStartTime + "~" + item.effectiveEndTime else "永久有效"
                val threshold = item.threshold.orEmpty()
                // A threshold containing 不限 is shown unchanged; any other threshold gets a ¥
                // prefix, and a null threshold has nothing to match.
                holder.findView<TextView>(R.id.tv_coupon_threshold).text =
                    if (threshold.contains("不限")) item.threshold else "¥" + item.threshold
                val currentCount = item.couponList.size.toString()
                holder.findView<TextView>(R.id.tv_current_count).text =
                    currentCount
                // A faceType of "1" marks a custom-value batch, which shows a fixed label instead
                // of a face value.
                holder.findView<TextView>(R.id.tv_coupon_price).text =
                    if (TextUtils.equals(
                            item.faceType,
                            "1"
                        )
                    ) "自定义" else "¥" + item.faceValue
                // Custom batches show the sum of their picked amounts; others show faceValue times
                // the pick count, e.g. "10" with 3 coupons gives ¥30.
                holder.findView<TextView>(R.id.tv_use_money).text =
                    if (TextUtils.equals(
                            item.faceType,
                            "1"
                        )
                    ) "¥" + sumCouponMoney(item.couponList) else "¥" + BigDecimal(
                        item.faceValue
                    ).multiply(BigDecimal(currentCount.toString()))
                        .toString()
                holder.findView<ImageView>(R.id.iv_select).isSelected = item.isSelect
                // The picked-count block is hidden when nothing has been picked for this batch.
                holder.findView<Group>(R.id.group_current).visibility =
                    if (item.couponList.size > 0) View.VISIBLE else View.GONE
                // Tapping the row always opens the picking page, even for a batch that is already
                // selected.
                holder.getRootView<View>().setOnClickListener {
                    postCouponSelection(item)
                }

                val ivSelect = holder.findView<ImageView>(R.id.iv_select)
                // With picks present, the checkbox toggles in place without notifying the adapter.
                // Turning it on is refused when the limit would be exceeded; turning it off is
                // never checked. With no picks, it opens the picking page instead.
                ivSelect.setOnClickListener {
                    if (item.couponList.size > 0) {
                        val select = !ivSelect.isSelected
                        if (select && checkOverLimit(item)) {
                            return@setOnClickListener
                        }
                        ivSelect.isSelected = select
                        item.isSelect = select
                    } else {
                        postCouponSelection(item)
                    }
                }

                val groupUsed = holder.findView<Group>(R.id.group_used)
                // The used block shows coupons from the earlier choice, with amounts computed the
                // same way as the current picks.
                val oldCount = item.oldCouponList.size
                if (oldCount > 0) {
                    groupUsed.visibility = View.VISIBLE
                    holder.findView<TextView>(R.id.tv_user_count).text =
                        oldCount.toString()
                    holder.findView<TextView>(R.id.tv_paid_money).text =
                        if (TextUtils.equals(
                                item.faceType,
                                "1"
                            )
                        ) "¥" + sumCouponMoney(item.oldCouponList) else "¥" + BigDecimal(item.faceValue).multiply(
                            BigDecimal(oldCount.toString())
                        ).toString()
                } else {
                    groupUsed.visibility = View.GONE
                }
            }
        }

        override fun onCreateItemViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
            return RecyclerViewHolder(
                context,
                inflater.inflate(R.layout.pos_market_coupon_rule_item, group, false)
            )
        }

        /**
         * Load-more is off because the presenter hands over the whole list at once.
         */
        override fun isLoadMoreEnabled(): Boolean {
            return false
        }

        /**
         * Adds each couponMoney as an exact decimal string. An empty list gives "0", and a
         * non-numeric amount throws.
         */
        private fun sumCouponMoney(couponList: ArrayList<PosCouponIdMoneyModel>): String {
            var sum = BigDecimal("0")
            for (couponIdMoneyModel in couponList) {
                sum = sum.add(BigDecimal(couponIdMoneyModel.couponMoney))
            }
            return sum.toString()
        }

        /**
         * Adds the scaled totals of the other selected batches (matched by batchNum) to this
         * batch's total. For example, maxMoney 5000 with others at 3000 and this batch at 2500
         * gives 5500, so a warning is shown and true is returned. A total equal to maxMoney
         * passes.
         */
        private fun checkOverLimit(item: PosMarketCouponModel): Boolean {
            var total = 0
            data?.let { list ->
                val otherSelected = ArrayList<PosMarketCouponModel>()
                list.forEach { model ->
                    if (model.isSelect && !TextUtils.equals(model.batchNum, item.batchNum)) {
                        otherSelected.add(model)
                    }
                }
                otherSelected.forEach { model ->
                    total += calculateFaceTotal(model)
                }
            }
            total += calculateFaceTotal(item)
            if (total > maxMoney) {
                showLimitWarning(total)
                return true
            }
            return false
        }

        // Face value of all coupons picked for this batch, in cents
        private fun calculateFaceTotal(model: PosMarketCouponModel): Int {
            // Worked example: faceValue "5.5" with 3 picked coupons gives 5.5 × 300 = 1650.
            // Custom batches (faceType "1") use the summed coupon amounts instead.
            // toInt() drops any fraction left after scaling, and a faceValue that is not a number
            // throws NumberFormatException.
            val amount = if (TextUtils.equals(model.faceType, "1")) {
                BigDecimal(sumCouponMoney(model.couponList))
            } else {
                BigDecimal(model.faceValue).multiply(BigDecimal(model.couponList.size.toString()))
            }
            return amount.multiply(BigDecimal("100")).toInt()
        }

        /**
         * The dialog needs a FragmentActivity for its fragment manager; with any other context the
         * selection is still refused, but no message appears.
         */
        private fun showLimitWarning(total: Int) {
            if (context is FragmentActivity) {
                // movePointLeft(2) turns the scaled totals back into yuan for display, e.g. 5500
                // becomes 55.00.
                val text = "商场券优惠金额¥${BigDecimal(total).movePointLeft(2)}已经大于还需支付金额¥${BigDecimal(maxMoney).movePointLeft(2)},请核实"
                ConfirmDialog.ofMessageText(text, "我知道", null)
                    .show((context as FragmentActivity).supportFragmentManager, null)
            }
        }

        // Posts the chosen batch together with the amount still left after the other selected batches
        private fun postCouponSelection(item: PosMarketCouponModel) {
            (context as? PosMarketCouponActivity)?.selectPage(1)
            // For example, maxMoney 5000 with another selected batch worth 1200 posts 3800 as this
            // batch's allowance. The batch itself is excluded, so re-picking a selected batch does
            // not count it twice.
            var selectFee = 0
            data?.let { list ->
                val selectedList = ArrayList<PosMarketCouponModel>()
                list.forEach { model ->
                    if (model.isSelect && !TextUtils.equals(model.batchNum, item.batchNum)) {
                        selectedList.add(model)
                    }
                }
                selectedList.forEach { model ->
                    selectFee += calculateFaceTotal(model)
                }
            }
            liveData?.postValue(Pair(item, maxMoney - selectFee))
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones read in onCreate.
         */
        fun newInstance(
            fee: Int,
            paymentCode: String?,
            oldCouponList: ArrayList<PosMarketCouponModel>?,
            productListParams: HashMap<String, String>?
        ): PosMarketCouponRuleFragment {
            val fragment = PosMarketCouponRuleFragment()
            val bundle = android.os.Bundle()
            bundle.putInt("fee", fee)
            bundle.putString("payment_code", paymentCode)
            bundle.putParcelableArrayList("old_market_coupon_list", oldCouponList)
            bundle.putSerializable("product_list_params", productListParams)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Must run after viewModel is assigned, because the adapter takes its couponsLiveData;
     * onViewCreated keeps that order.
     */
    private fun setupViews() {
        val adapter = PosMarketCouponAdapter(
            activity!!,
            viewModel.couponsLiveData,
            fee
        )
        // Auto-load is off and both request callbacks are empty, so rows appear only when
        // showCouponList pushes data through the execute listener.
        requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
            .setLoadMoreAdapter(adapter)
            .setLayoutManager(LinearLayoutManager(getActivity()))
            .setShowEmptyTip(true)
            .setAutoLoadFirstPage(false)
            .setRefreshEnabled(false)
            .setInitPage(1)
            .setPageSize(0)
            .setExecuteListener(
                ListLoadCallback(
                    requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
                )
            )
            .setRequestListener(object : BBSRecyclerView.BbsRequestListener {
                override fun requestData(isListRefresh: Boolean) {
                }

                override fun loadMore() {
                }
            })
            .start()

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finishActivity()
        }
        // Builds one detail record per picked coupon across all selected batches. A single running
        // index numbers the records, and totalFee adds up their scaled amounts.
        requireView().findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            var totalFee = 0
            val selectList = ArrayList<PosMarketCouponModel>()
            val adapter = requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
                .getKWRecyclerLoadMoreAdapter() as PosMarketCouponAdapter
            val couponList = adapter.data
            val detailList = ArrayList<PayrecallRequest.PayVouchersDetail>()
            couponList?.let { list ->
                var index = 0
                // A selected batch whose picks were cleared is skipped, so it adds neither records
                // nor a result entry.
                list.filter { model -> model.isSelect && !model.couponList.isEmpty() }
                    .forEach { selectedModel ->
                        selectList.add(selectedModel)
                        selectedModel.couponList.forEach { coupon ->
                            val detail = PayrecallRequest.PayVouchersDetail()
                            detail.setIsFullInvoice(selectedModel.isFullInvoice)
                            // An undertakeType of "1" sends a ratio of "0"; other types send the
                            // batch's companyUndertakeRatio.
                            detail.enbateproportion =
                                if (TextUtils.equals(selectedModel.undertakeType, "1")) "0" else selectedModel.companyUndertakeRatio
                            detail.enbateType = selectedModel.undertakeType
                            detail.vouchersBatchNo = selectedModel.batchNum
                            detail.paymentCode = paymentCode
                            detail.index = index++
                            detail.vouchersNo = coupon.couponId
                            detail.vouchersName = selectedModel.voucherName
                            // Scaling by 100 and then calling toInt drops any fraction beyond two
                            // decimal places, e.g. "12.345" gives 1234.
                            val fee = BigDecimal(coupon.couponMoney).multiply(BigDecimal("100"))
                                .toInt()
                            totalFee += fee
                            detail.vouchersPayMoney = fee
                            detail.thresholdMoney =
                                if (TextUtils.isDigitsOnly(selectedModel.threshold)) selectedModel.threshold else "0"
                            detailList.add(detail)
                        }
                    }
            }

            // An empty list shows a toast and keeps the screen open. The result and finish happen
            // only when the host is PosMarketCouponActivity.
            if (!detailList.isEmpty()) {
                val intent = android.content.Intent()
                intent.putExtra("fee", totalFee)
                intent.putParcelableArrayListExtra("market_coupon_list", detailList)
                // The selected batches return under the same key that newInstance reads, so they
                // can be passed back as the earlier choice.
                intent.putParcelableArrayListExtra("old_market_coupon_list", selectList)
                if (getActivity() is PosMarketCouponActivity) {
                    (getActivity() as? PosMarketCouponActivity)?.setResult(
                        android.app.Activity.RESULT_OK,
                        intent
                    )
                    getActivity()!!.finish()
                }
            } else {
                showToast("请选择商场券")
            }
        }
    }

    override fun createPresenter(): PosMarketCouponPresenter {
        // The presenter gets the earlier batches, which it can use to mark used coupons in the
        // loaded list.
        return PosMarketCouponPresenter(oldCouponList)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pos_market_coupon_rule
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading starts only once a presenter exists; with no presenter, the list stays empty.
        if (presenter != null) {
            presenter.loadCouponsAndProducts(
                productListParams
            )
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        fee = arguments?.getInt("fee") ?: 0
        paymentCode = arguments?.getString("payment_code")
        oldCouponList = arguments?.getParcelableArrayList("old_market_coupon_list")
        // as? leaves the value null when the stored object is not a HashMap, instead of throwing.
        productListParams = arguments?.getSerializable("product_list_params") as? HashMap<String, String>
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.setStatusBar(
            getActivity(),
            requireView().findViewById<TitleBarLayout>(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
        TitleBarHelper.setTitleBarWithBack(
            requireView().findViewById<TitleBarLayout>(R.id.title_bar),
            getActivity(),
            "商场券规则选择"
        )
        // Scoping to the activity shares couponsLiveData and inputCouponResultLiveData with the
        // picking page.
        viewModel = ViewModelProvider(activity!!).get(PosMarketCouponViewModel::class.java)
        // Finds the returned batch by equality, marks it selected only if it now has picks, and
        // redraws just that row by its position. When nothing matches, no row changes.
        viewModel.inputCouponResultLiveData.observe(viewLifecycleOwner, Observer { model ->
            (requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
                .getKWRecyclerLoadMoreAdapter() as? PosMarketCouponAdapter)?.let { adapter ->
                var renderIndex = 0
                adapter.data?.forEach { listItem ->
                    if (model == listItem) {
                        listItem.isSelect = model.couponList.size > 0
                        requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
                            .getKWRecyclerLoadMoreAdapter().notifyItemChanged(renderIndex)
                    }
                    renderIndex++
                }
            }
        })
        setupViews()
    }

    /**
     * A null product list is ignored, so observers keep their previous value.
     */
    override fun showProducts(pmarketVouchersDetails: ArrayList<PosBillProductModel>?) {
        if (pmarketVouchersDetails != null) {
            viewModel.billProductListLiveData.postValue(pmarketVouchersDetails)
        }
    }

    /**
     * onSuccess fills the adapter, and onFinish then ends the list's loading state; both use the
     * same listener set up in setupViews.
     */
    override fun showCouponList(data: List<PosMarketCouponModel>?) {
        requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
            .getBbsExecuteListener().onSuccess(data)
        requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
            .getBbsExecuteListener().onFinish()
    }

    /**
     * Errors go through the list's execute listener, which may show them in its empty tip, and
     * loading is ended the same way as on success.
     */
    override fun showMessage(message: String) {
        requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
            .getBbsExecuteListener().onError(message)
        requireView().findViewById<BBSRecyclerView>(R.id.bbs_recycler_view)
            .getBbsExecuteListener().onFinish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
