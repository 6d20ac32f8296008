/*
 * Shows a member's card recharge packages in a list and lets the cashier remove a row or set a
 * per-row discount. A keyword search resolves the member through MemberLoginHelper, then opens a
 * selection screen with the member's uid. The rules picked there come back in onActivityResult and
 * go to the presenter's showProducts. Row clicks travel from each RechargeHolder through
 * actionListener. Deletes rebuild the list for the presenter, while discount edits change the
 * model in place and refresh only that row.
 */
package com.quarinex.pos.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.sale.click.ClickEventType
import app.sale.click.RequestConstants
import app.util.NumberFormatUtils

import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.pos.R
import com.quarinex.pos.activity.voms.PosVSRechargeSelectActivity
import com.quarinex.pos.dialog.PosDiscountDialog
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PosVSRechargeRuleListModel
import com.quarinex.pos.presenter.PosVSRechargePresenter
import com.quarinex.pos.presenter.PosVSRechargeView

import pos.member.MemberLoginHelper
import pos.member.MemberLoginResult

import java.math.BigDecimal
import java.math.MathContext

/**
 * 会员卡-卡充值页面
 */
class PosVSRechargeFragment : BasePosSaleFragment<PosVSRechargeView, PosVSRechargePresenter, PosVSRechargeRuleListModel>() {

    /**
     * Holds the member from the latest successful lookup in searchByKeyword. It stays null until a
     * lookup succeeds.
     */
    var memberLoginModel: MemberLoginInfo? = null
    private val searchDispatcher = MemberLoginHelper()

    /**
     * One lambda shared by every row holder. It receives the click type and the bound rule, and
     * ignores every type except delete and discount.
     */
    private val actionListener: (ClickEventType, PosVSRechargeRuleListModel) -> Unit = { type, data ->
        when (type) {
            ClickEventType.CLICK_ON_DEL -> {
                // Copies the adapter's current items into a fresh list and removes the clicked
                // rule by equality. The trimmed list goes back through showProducts rather than
                // being edited in the adapter directly.
                val list = ArrayList<PosVSRechargeRuleListModel>()
                val dataList = (recyclerAdapter as AbsAdapter<PosVSRechargeRuleListModel>).dataList
                list.addAll(dataList)
                list.remove(data)
                presenter?.showProducts(list, null)
            }
            ClickEventType.CLICK_ON_DPZK -> {
                showDiscountDialog(data) {
                    // The dialog changes the rule object in place, so its position is looked up
                    // and only that row is rebound to show the new discount.
                    val position = (recyclerAdapter as AbsAdapter<PosVSRechargeRuleListModel>).getItemPosition(data)
                    recyclerAdapter.notifyItemChanged(position)
                }
            }
            else -> {
            }
        }
    }

    override fun createPresenter(): PosVSRechargePresenter {
        return PosVSRechargePresenter()
    }

    override fun searchByKeyword(search: String) {
        // Only a MemberInfoSuccess result acts; other results leave the screen unchanged. On
        // success it keeps the member, opens the selection screen for that uid, clears the search
        // box and shows the member's name.
        searchDispatcher.loginByCode(search, presenter!!) { result ->
            if (result is MemberLoginResult.MemberInfoSuccess) {
                this.memberLoginModel = result.model
                val intent = Intent(activity, PosVSRechargeSelectActivity::class.java)
                intent.putExtra("uid", result.model.uid)
                startActivityForResult(intent, RequestConstants.ReturnRequestCodes.VS_RECHARGE_SELECT)
                searchEdit.setText("")
                // TextUtils.isEmpty treats null and "" alike, so real_name is shown whenever
                // nick_name is missing or blank.
                nickName.text = if (TextUtils.isEmpty(result.model.nick_name)) result.model.real_name else result.model.nick_name
            }
        }
    }

    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        return object : AbsAdapter<PosVSRechargeRuleListModel>() {
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder as RechargeHolder).setData(getItem(position))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return RechargeHolder(LayoutInflater.from(parent.context).inflate(R.layout.pos_vs_recharege_item, parent, false), actionListener)
            }
        }
    }

    /**
     * Binds one recharge rule to a row. Clicks on the discount and delete views pass the bound
     * rule to the listener, and before the first setData the rule is null, so clicks do nothing.
     */
    class RechargeHolder(itemView: View, val listener: (type: ClickEventType, data: PosVSRechargeRuleListModel) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private var data: PosVSRechargeRuleListModel? = null

        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val cardTypeView = itemView.findViewById<TextView>(R.id.tv_card_type)
        private val rechargeView = itemView.findViewById<TextView>(R.id.tv_recharge)
        private val giftView = itemView.findViewById<TextView>(R.id.tv_gift)
        private val moneyView = itemView.findViewById<TextView>(R.id.tv_money)
        private val dpzkView = itemView.findViewById<TextView>(R.id.tv_dpzk)
        private val delView = itemView.findViewById<TextView>(R.id.tv_del)
        private val discountView = itemView.findViewById<TextView>(R.id.tv_discount)

        init {
            dpzkView.setOnClickListener {
                data?.run { listener(ClickEventType.CLICK_ON_DPZK, this) }
            }
            delView.setOnClickListener {
                data?.run { listener(ClickEventType.CLICK_ON_DEL, this) }
            }
        }

        fun setData(data: PosVSRechargeRuleListModel) {
            this.data = data
            titleView.text = data.pkgName
            cardTypeView.text = data.goodsType
            // The amount fields are converted from fen to yuan for display.
            rechargeView.text = NumberFormatUtils.fenToYuan(data.userRechargePrice)
            giftView.text = NumberFormatUtils.fenToYuan(data.userGiftPrice)
            moneyView.text = NumberFormatUtils.fenToYuan(data.money)
            discountView.text = NumberFormatUtils.fenToYuan(data.discount)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any returned Intent with the selection extra is passed on
        // to showProducts.
        if (requestCode == RequestConstants.ReturnRequestCodes.VS_RECHARGE_SELECT && data != null) {
            val parcelableArrayListExtra = data.getParcelableArrayListExtra<PosVSRechargeRuleListModel>("select_recharge_list")
            presenter?.showProducts(parcelableArrayListExtra, null)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    /**
     * Reads the adapter's current rows, so it reflects deletes and in-place discount edits.
     */
    val rechargeList: List<PosVSRechargeRuleListModel>
        get() {
            return (recyclerAdapter as AbsAdapter<PosVSRechargeRuleListModel>).getDataList()
        }

    private fun showDiscountDialog(data: PosVSRechargeRuleListModel, function: (factorName: String) -> Unit) {
        val priceMoney = BigDecimal(data.userRechargePrice)
        val temp: String
        // The dialog is prefilled by discountType. Type 0 prefills a percentage of money over the
        // recharge price, type 1 prefills money itself, and anything else gets an empty prefill.
        // The guard compares discount as a string against "0".
        if ((data.discount ?: "0") > "0" && data.discountType == 0) {
            val discountMoney = BigDecimal(data.money)
            // For example, money 8000 and price 10000 give 80. divide() rounds a non-terminating
            // quotient to DECIMAL64 precision and throws ArithmeticException on a zero price.
            val dv = discountMoney.multiply(BigDecimal("100")).divide(priceMoney, MathContext.DECIMAL64)
            temp = dv.toString()
        } else if ((data.discount ?: "0") > "0" && data.discountType == 1) {
            val discountMoney = BigDecimal(data.money)
            temp = discountMoney.toString()
        } else {
            temp = ""
        }
        PosDiscountDialog.newInstance(mContext, data.discountType, temp, 0, priceMoney.toString(), -1, 0,
                object : PosDiscountDialog.DiscountListener {
                    // discountFlag "0" stores factorName as the remark; any other flag records it
                    // as the single factor code and name.
                    override fun onDiscountChanged(type: Int, result: String, selected: Boolean, factorCode: String, factorName: String, discountFlag: String) {
                        data.discountType = type
                        if (TextUtils.equals(discountFlag, "0")) {
                            data.remark = factorName
                        } else {
                            data.singleFactorCode = factorCode
                            data.singleFactorName = factorName
                        }
                        if (type == 0) {
                            // For type 0, result is a percentage. For example, price 10000 and
                            // result 80 give 10000 − 8000 = 2000 as discount. Dividing by 100
                            // always terminates, so no MathContext is needed.
                            data.discount = priceMoney.subtract(priceMoney.multiply(BigDecimal(result)).divide(BigDecimal("100"))).toString()
                            // The callback's argument is not used by the caller; it only triggers
                            // the row refresh.
                            function("")
                        } else {
                            // For type 1, result is the amount to pay. For example, price 10000
                            // and result 8500 store a discount of 1500.
                            data.discount = priceMoney.subtract(BigDecimal(result)).toString()
                            function("")
                        }
                    }
                }).show(childFragmentManager, null)
    }

    override fun getSearchHint(): String {
        return "请刷卡/输入手机号/会员码/卡号"
    }
}
