/*
 * Lets the user enter mall coupons against a bill, either as coupon numbers with a fixed face
 * value or as free amounts, and hands the newly entered ones back to the host activity. Input
 * arrives through an activity-scoped PosMarketCouponViewModel. Each coupon emission resets the
 * limits and lists previously applied coupons as used rows. When a batch number is present, it
 * also asks the presenter to verify the voucher, which yields the count and money limits. Every
 * add or delete on the nested adapter is followed by refreshCoupons. Limits are compared in cents,
 * and going back posts couponModel carrying only the unused rows.
 */
package com.quarinex.pos.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common3.TitleBarHelper
import app.util.NumberFormatUtils
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.pos.R
import com.quarinex.pos.activity.PosMarketCouponActivity
import com.quarinex.pos.dialog.PosMarketCouponInputDialog
import com.quarinex.pos.dialog.PosMarketCouponMoneyInputDialog
import com.quarinex.pos.model.PosBillProductModel
import com.quarinex.pos.model.PosCouponIdMoneyModel
import com.quarinex.pos.model.PosMarketCouponModel
import com.quarinex.pos.model.PosMarketCouponViewModel
import com.quarinex.pos.model.PosVerifyMarketVoucherResult
import com.quarinex.pos.presenter.PosMarketInputCouponPresenter
import com.quarinex.pos.presenter.PosMarketInputCouponView
import statusbar.StatusBarHelper
import java.math.BigDecimal
import java.util.ArrayList

class PosInputMarketCouponFragment :
    BSBaseFragment<PosMarketInputCouponView, PosMarketInputCouponPresenter>(), PosMarketInputCouponView {

    /**
     * Amounts here are in cents, matching the cent values produced by sumForUnUsedCouponMoney.
     * maxCouponCount and usableAmount stay 0 until the verification callback fills them.
     */
    private var payAmount = 0 // 还需支付金额
    private var maxCouponCount = 0 // 最大可录入券数量
    private var usableAmount = 0 // 可用券金额

    private var couponModel: PosMarketCouponModel? = null
    private var billProducts: ArrayList<PosBillProductModel>? = null
    private lateinit var adapter: PosInputMarketCouponAdapter

    override fun createPresenter(): PosMarketInputCouponPresenter {
        return PosMarketInputCouponPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_activity_market_coupon_input
    }

    private lateinit var viewModel: PosMarketCouponViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Scoped to the host activity, so this fragment reads and posts through the same instance
        // as anything else that obtains it from that activity.
        viewModel = ViewModelProvider(activity!!).get(PosMarketCouponViewModel::class.java)
        // Each emission pairs the coupon model with the amount still due. Limits are zeroed first,
        // so stale values from an earlier coupon never survive into the new one.
        viewModel.couponsLiveData.observe(viewLifecycleOwner, {
            maxCouponCount = 0
            usableAmount = 0
            couponModel = it.first
            payAmount = it.second
            val coupons = ArrayList<PosCouponIdMoneyModel>()
            var voucherTotalMoney = BigDecimal("0")
            if (couponModel?.oldCouponList != null) {
                for (oldCoupon in couponModel?.oldCouponList!!) {
                    // Marking old coupons as used keeps them out of sumForUnUsedCouponMoney, hides
                    // their delete icon and drops them from the list posted on back.
                    oldCoupon.isUsed = true
                    voucherTotalMoney = voucherTotalMoney.add(BigDecimal(oldCoupon.couponMoney))
                    coupons.add(oldCoupon)
                }
            }
            if (couponModel?.couponList != null) {
                coupons.addAll(couponModel?.couponList!!)
            }
            refreshCoupons(coupons)
            val batchNo = couponModel?.batchNum
            if (!android.text.TextUtils.isEmpty(batchNo)) {
                // billProducts is whatever the product-list observer last stored, and it is null
                // if that LiveData has not emitted yet. Without a batch number, no verification
                // happens and both limits stay 0.
                presenter?.verifyVoucher(batchNo ?: "", billProducts) { voucherResult: PosVerifyMarketVoucherResult ->
                    maxCouponCount = voucherResult.maxUseAmount
                    // maxUseMoney is in cents while the old coupon total is in yuan, hence the
                    // ×100. For example, maxUseMoney 10000 with old coupons totalling 30.5 gives
                    // 10000 − 3050 = 6950.
                    usableAmount = (voucherResult.maxUseMoney ?: 0) - voucherTotalMoney.multiply(BigDecimal("100")).toInt()
                    refreshCoupons(coupons)
                }
            }
        })
        viewModel.billProductListLiveData.observe(viewLifecycleOwner, {
            billProducts = it
        })
    }

    private fun initViews() {
        StatusBarHelper.setStatusBar(
            activity,
            view?.findViewById<TitleBarLayout>(R.id.title_bar), R.drawable.bzui_titlebar_background,
            255, true
        )
        TitleBarHelper.setTitleBarCustom(
            view?.findViewById<TitleBarLayout>(R.id.title_bar), activity, "商品券号录入",
            View.OnClickListener { onBackClicked() }, null, true)

        // Runs after a row is deleted, so the header totals and counts are recomputed from the
        // remaining data.
        adapter = PosInputMarketCouponAdapter(activity!!) {
            refreshCoupons(adapter.data)
        }
        view?.findViewById<BBSRecyclerView>(R.id.bbsrv_coupon_content)?.setLoadMoreAdapter(adapter)
            ?.setRefreshEnabled(false)?.setShowEmptyTip(false)?.setAutoLoadFirstPage(false)?.setRequestListener(object :
                BBSRecyclerView.BbsRequestListener {
                // All rows are held locally, so neither paging nor refresh fetches anything;
                // calling onFinish only ends the list's loading state.
                override fun loadMore() {
                    val bbsExecuteListener =
                        view?.findViewById<BBSRecyclerView>(R.id.bbsrv_coupon_content)?.getBbsExecuteListener()
                    bbsExecuteListener?.onFinish()
                }

                override fun requestData(isPullUp: Boolean) {
                    val bbsExecuteListener =
                        view?.findViewById<BBSRecyclerView>(R.id.bbsrv_coupon_content)?.getBbsExecuteListener()
                    bbsExecuteListener?.onFinish()
                }
            })?.start()


        view?.findViewById<TextView>(R.id.tv_input)?.setOnClickListener {
            val faceType = couponModel?.faceType
            // Face type "1" means coupons are entered by amount; any other value, including null,
            // uses fixed-face-value coupon numbers.
            if (TextUtils.equals(faceType, "1")) {
                onMoneyInputClicked()
            } else {
                onManualInputClicked()
            }
        }

        view?.findViewById<TextView>(R.id.tv_back)?.setOnClickListener {
            onBackClicked()
        }
    }


    private fun onMoneyInputClicked() {
        if (isCouponOverflow()) {
            return
        }
        if (activity == null) {
            return
        }
        // 金额录入
        var initialLastCouponMoney: String
        val data = adapter.data
        // Only the last row is considered. If it is an unused entry, the dialog starts from its
        // amount and id instead of a computed remainder.
        var lastCoupon = if (data.isEmpty()) null else data[data.size - 1]
        if (lastCoupon != null && !lastCoupon.isUsed) {
            initialLastCouponMoney = lastCoupon.couponMoney
        } else {
            // The remainder is the smaller limit minus what unused rows already claim. For
            // example, usable 5000, due 3000 and unused 1000 gives an initial 2000 cents.
            var minVal = Math.min(usableAmount, payAmount)
            minVal -= sumForUnUsedCouponMoney()
            initialLastCouponMoney = NumberFormatUtils.formatLongMoney(minVal.toLong())
        }
        var initialCouponId = if (lastCoupon != null && !lastCoupon.isUsed) lastCoupon.couponId else ""
        PosMarketCouponMoneyInputDialog.newInstance(initialLastCouponMoney, initialCouponId)
            .withOverMaxListener { lastCouponMoney: String, lastCouponId: String ->
                val mp = BigDecimal(lastCouponMoney).multiply(BigDecimal("100")).toInt()

                // Checks the new amount together with existing unused rows, so the sum can never
                // pass the smaller of usableAmount and payAmount.
                if (isCouponOverflow(mp)) {
                    return@withOverMaxListener
                }
                val coupon = PosCouponIdMoneyModel(lastCouponId, lastCouponMoney)
                view?.findViewById<BBSRecyclerView>(R.id.bbsrv_coupon_content)?.getKWRecyclerLoadMoreAdapter()?.add(coupon)
                refreshCoupons(adapter.data)
            }.show(requireActivity().supportFragmentManager, null)
    }

    private fun onManualInputClicked() {
        // The coupon-number path checks only payAmount, not usableAmount; passing 0 first blocks
        // opening the dialog when unused rows already exceed the amount due.
        if (isOverPayment(0)) {
            return
        }
        if (activity == null) {
            return
        }
        // 券号录入
        val dialog =
            PosMarketCouponInputDialog.getInstance().withCouponCallback { lastCouponId: String ->
                val faceValue = couponModel?.faceValue ?: "0"
                // For example, face value "20" becomes 2000 cents; with 1500 cents already entered
                // and 3000 due, 3500 exceeds 3000 and the coupon is refused.
                if (isOverPayment(BigDecimal(faceValue).multiply(BigDecimal(100)).toInt())) {
                    return@withCouponCallback
                }
                val coupon = PosCouponIdMoneyModel(lastCouponId, faceValue)
                adapter.add(coupon)
                refreshCoupons(adapter.data)
            }.withCouponExistsChecker { lastCouponId: String ->
                // 如果当前录入的券号和列表中某券号重复
                (view?.findViewById<BBSRecyclerView>(R.id.bbsrv_coupon_content)?.getKWRecyclerLoadMoreAdapter() as? PosInputMarketCouponAdapter)?.data?.any {
                    TextUtils.equals(it.couponId, lastCouponId)
                } ?: false
            }.withCouponLimitChecker {
                // The count includes used old coupons, so they take up part of maxCouponCount.
                var count: Int = view?.findViewById<BBSRecyclerView>(R.id.bbsrv_coupon_content)?.getKWRecyclerLoadMoreAdapter()?.data?.count() ?: 0
                count >= maxCouponCount
            }.withCouponCount(maxCouponCount)
        dialog.show(requireActivity().supportFragmentManager, null)
    }

    override fun showInputState(state: Int) {
    }

    /**
     * Compares in cents against the smaller limit. For example, unused 2500 plus input 1000 is
     * 3500; with usable 3000 and due 4000, the message names the usable amount 3000.
     */
    private fun isCouponOverflow(inputCouponMoneyCent: Int = 0): Boolean {
        // 卷金额累计
        val mp = sumForUnUsedCouponMoney() + inputCouponMoneyCent
        if (mp > Math.min(usableAmount, payAmount)) {
            val sb = java.lang.StringBuilder()
            var tipsMoney = 0
            // When both limits are equal, the else branch names the usable amount.
            if (usableAmount > payAmount) {
                sb.append("还需支付金额")
                tipsMoney = payAmount
            } else {
                sb.append("可用券金额")
                tipsMoney = usableAmount
            }
            sb.append(NumberFormatUtils.formatLongMoney(tipsMoney.toLong()))
            activity?.let {
                val notificationDialog = ConfirmDialog.ofMessageText(
                    "券支付金额" + NumberFormatUtils.formatLongMoney(mp.toLong()) + "大于" + sb.toString() + "，不能支付", "确定", null
                )
                notificationDialog.show(it.supportFragmentManager, null)
            }
            return true
        }
        return false
    }

    /**
     * Unlike isCouponOverflow, only the amount due is the ceiling here.
     */
    private fun isOverPayment(inputCouponMoneyCent: Int = 0): Boolean {
        val mp = sumForUnUsedCouponMoney() + inputCouponMoneyCent
        if (mp > payAmount) {
            showOverPaymentDialog(mp)
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun onBackClicked() {
        (activity as PosMarketCouponActivity).selectPage(0)
        // couponList is rebuilt from scratch so deleted rows disappear and used old coupons are
        // never posted back as new entries.
        couponModel?.couponList?.clear()
        val kwRecyclerLoadMoreAdapter =
            view?.findViewById<BBSRecyclerView>(R.id.bbsrv_coupon_content)?.getKWRecyclerLoadMoreAdapter()
        val inputMarketCouponAdapter = (kwRecyclerLoadMoreAdapter as? PosInputMarketCouponAdapter)
        inputMarketCouponAdapter?.data?.forEach {
            if (!it.isUsed) {
                couponModel?.couponList?.add(it)
            }
        }
        couponModel?.let {
            // postValue delivers asynchronously, so observers see the rebuilt list after this
            // method returns.
            viewModel.inputCouponResultLiveData.postValue(it)
        }
    }

    private fun refreshCoupons(coupons: List<PosCouponIdMoneyModel>?) {
        view?.findViewById<TextView>(R.id.tv_coupon_name)?.text = couponModel?.voucherName
        // The count includes used rows, so "n/max" reflects all coupons shown, not only new ones.
        val couponCount = "${coupons?.size ?: 0}"
        if (TextUtils.equals(couponModel?.faceType, "1")) {
            view?.findViewById<TextView>(R.id.tv_coupon_count_title)?.text = "可用券金额:"
            view?.findViewById<TextView>(R.id.tv_coupon_count)?.text =
                NumberFormatUtils.fenToYuan(Math.min(usableAmount, payAmount).toString())
            view?.findViewById<TextView>(R.id.tv_input)?.text = "金额/券号录入"
        } else {
            view?.findViewById<TextView>(R.id.tv_coupon_count_title)?.text = "张数:"
            view?.findViewById<TextView>(R.id.tv_coupon_count)?.text =
                "$couponCount/$maxCouponCount" + "张"
            view?.findViewById<TextView>(R.id.tv_input)?.text = "券号录入"
        }

        view?.findViewById<TextView>(R.id.tv_rule_money)?.text =
            "¥" + NumberFormatUtils.formatLongMoney(sumForUnUsedCouponMoney().toLong())
        // Callers often pass adapter.data itself, so a separate copy is what gets handed to
        // onSuccess.
        val couponIdMoneyModelList = ArrayList<PosCouponIdMoneyModel>()
        if (coupons != null) {
            couponIdMoneyModelList.addAll(coupons)
        }
        val bbsrvCouponContent = view?.findViewById<BBSRecyclerView>(R.id.bbsrv_coupon_content)
        bbsrvCouponContent?.getBbsExecuteListener()?.onSuccess(couponIdMoneyModelList)
        bbsrvCouponContent?.getBbsExecuteListener()?.onFinish()
    }

    class PosInputMarketCouponAdapter(var context: Context, var delListener: () -> Unit) :
        KWRecyclerLoadMoreAdapter<PosCouponIdMoneyModel>(context) {

        private val inflater = LayoutInflater.from(context)

        override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return RecyclerViewHolder(context, inflater.inflate(R.layout.pos_market_coupon_input_item, parent, false))
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            if (holder is RecyclerViewHolder) {
                // The row model is captured per bind, so the delete icon removes exactly the
                // coupon shown in that row.
                val couponModel = data[position]
                (holder.findView(R.id.tv_coupon_id) as TextView).text = couponModel.couponId
                (holder.findView(R.id.tv_coupon_value) as TextView).text = couponModel.couponMoney
                (holder.findView(R.id.tv_coupon_count) as TextView).text = "1"
                val ivDel = holder.findView(R.id.iv_del) as ImageView
                val ivUsed = holder.findView(R.id.iv_coupon_used) as ImageView
                ivDel.setOnClickListener {
                    confirmDelete(couponModel)
                }
                // Used rows cannot be deleted; only newly entered coupons show a delete icon.
                if (couponModel.isUsed) {
                    ivDel.visibility = View.GONE
                    ivUsed.visibility = View.VISIBLE
                } else {
                    ivDel.visibility = View.VISIBLE
                    ivUsed.visibility = View.GONE
                }
            }
        }

        /**
         * Nothing happens if the context is not a FragmentActivity, because the dialog needs its
         * fragment manager.
         */
        private fun confirmDelete(couponModel: PosCouponIdMoneyModel) {
            (context as? FragmentActivity)?.let {
                val confirmDialog = ConfirmDialog.ofAllTexts(
                    "", "是否确认删除", "确定",
                    { _: DialogInterface, _: Int ->
                        remove(couponModel)
                        delListener.invoke()
                    }, "取消", null
                )
                confirmDialog.show((context as FragmentActivity).supportFragmentManager, null)
            }
        }

        /**
         * Always false, since rows come only from local input, never from paging.
         */
        override fun isLoadMoreEnabled(): Boolean {
            return false
        }

        fun isRefreshEnabled(): Boolean {
            return false
        }

    }

    /**
     * Coupon money is yuan text summed exactly with BigDecimal, then converted to cents. For
     * example, "12.50" + "3" = 15.50, which gives 1550. Non-numeric text makes BigDecimal throw
     * NumberFormatException.
     */
    private fun sumForUnUsedCouponMoney(): Int {
        var couponMoneySum = BigDecimal(0)
        this.adapter.data.forEach {
            if (!it.isUsed) {
                couponMoneySum = BigDecimal(it.couponMoney).add(couponMoneySum)
            }
        }
        return couponMoneySum.multiply(BigDecimal(100)).toInt()
    }

    private fun showOverPaymentDialog(mp: Int) {
        val alertDialog = ConfirmDialog.ofMessageText(
            "商场券优惠金额¥${NumberFormatUtils.formatLongMoney(mp.toLong())}已经大于还需支付金额¥${NumberFormatUtils.formatLongMoney(payAmount.toLong())},请核实",
            "我知道", null
        )
        // Both amounts in the message are formatted from cents.
        alertDialog.show((activity as FragmentActivity).supportFragmentManager, null)
    }
}
