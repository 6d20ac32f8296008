/*
 * Drives the sale screen for virtual service packages. It searches by keyword through the
 * presenter, shows results in a PosVirtualServiceSaleAdapter, and lets each row change its count,
 * discount or sale man, or be removed. Row clicks reach actionHandler, which routes them through
 * companion helpers to private dialog methods; each dialog writes into the row's model and then
 * calls the row's callback. New items, whether a single search hit or a list returned under
 * request code 1001, are put before the current rows and handed to presenter.showProducts. Member
 * state is read from the host PosVSSaleActivity's presenter, and a change in it clears single-item
 * discounts.
 */
package com.quarinex.pos.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.common3.PreferenceHelper
import app.dialog.listener.DialogActionListener
import app.dialogcallback.TextInputCallback
import app.sale.click.ClickEventType
import app.util.ToastUtil
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.pos.R
import com.quarinex.pos.activity.voms.PosVSSaleActivity
import com.quarinex.pos.activity.voms.PosVSSaleAllActivity
import com.quarinex.pos.activity.voms.PosVSSaleSelectActivity
import com.quarinex.pos.adapter.PosVirtualServiceSaleAdapter
import com.quarinex.pos.dialog.PosDiscountDialog
import com.quarinex.pos.dialog.PosInputDialog
import com.quarinex.pos.dialog.PosSaleManDialog
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.SalesInfo
import com.quarinex.pos.model.VirtualServiceSalableListModel
import com.quarinex.pos.presenter.PosVirtualServiceSaleSearchPresenter
import com.quarinex.pos.presenter.PosVirtualServiceSaleSearchView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Also implements the search view callbacks for its own presenter; the adapter is cast to
 * PosVirtualServiceSaleAdapter throughout, so createRecyclerAdapter must keep returning that type.
 */
class PosVSSaleFragment : BasePosSaleFragment<PosVirtualServiceSaleSearchView, PosVirtualServiceSaleSearchPresenter, VirtualServiceSalableListModel>(),
    PosVirtualServiceSaleSearchView {

    /**
     * Static forwarders let actionHandler reach the private dialog methods; each passes the row's
     * model and callback through unchanged, though onDeleteClick takes the callback before the
     * model.
     */
    companion object {

        private fun onDiscountClick(
            fragment: PosVSSaleFragment,
            vsSalableListModel: VirtualServiceSalableListModel,
            function: (String) -> Unit,
        ) {
            fragment.showDiscountDialog(vsSalableListModel, function)
        }

        private fun onSaleManClick(
            fragment: PosVSSaleFragment,
            vsSalableListModel: VirtualServiceSalableListModel,
            function: (String) -> Unit,
        ) {
            fragment.showSaleManDialog(vsSalableListModel, function)
        }

        /**
         * Public wrapper around isMember2, used by the 全部 button's listener in initExtraViews.
         */
        fun checkIsMember(posVSSaleFragment: PosVSSaleFragment): Boolean {
            return posVSSaleFragment.isMember2()
        }

        private fun onBuyCountClick(
            fragment: PosVSSaleFragment,
            vsSalableListModel: VirtualServiceSalableListModel,
            function: (String) -> Unit,
        ) {
            fragment.showBuyCountDialog(vsSalableListModel, function)
        }

        private fun onDeleteClick(
            fragment: PosVSSaleFragment,
            function: (String) -> Unit,
            vsSalableListModel: VirtualServiceSalableListModel,
        ) {
            fragment.showDeleteDialog(function, vsSalableListModel)
        }

    }

    /**
     * Opens a number-type input dialog. On confirm, a valid count is written to buyCount before
     * the callback gets the entered text; cancel or rejected input leaves the model unchanged and
     * never calls the callback.
     */
    private fun showBuyCountDialog(vsSalableListModel: VirtualServiceSalableListModel, function: (String) -> Unit) {
        PosInputDialog.newWithContentAndType("提示", "请输入数量", "", "number", object : TextInputCallback {
            override fun onCancel() {
            }

            // The string check content > "0" is false for an empty string, which keeps content[0]
            // from being read on empty input; "5" passes both checks, while "05" fails the second.
            override fun onTextConfirmed(content: String) {
                // Only a positive count without a leading zero is taken
                if (content > "0" && content[0] > '0') {
                    vsSalableListModel.buyCount = content.toInt()
                    function.invoke(content)
                }
            }
        }).show(childFragmentManager, null)
    }

    /**
     * On confirm, removes this exact model from the adapter's list and redraws; when the last row
     * goes, showProducts(null, null) is sent to the presenter. Cancel calls the callback with an
     * empty string, while confirm never calls it.
     */
    private fun showDeleteDialog(function: (String) -> Unit, vsSalableListModel: VirtualServiceSalableListModel) {
        showErrorDialog(BaseConfirmDialog.ofTitleMessageCancelableWithListener("删除商品",
            "确认删除商品", false, object : DialogActionListener {
                override fun onConfirm() {
                    val adapter = (recyclerAdapter as PosVirtualServiceSaleAdapter)
                    adapter.dataList.remove(vsSalableListModel)
                    recyclerAdapter.notifyDataSetChanged()
                    if ((recyclerAdapter as PosVirtualServiceSaleAdapter).getDataList()
                            .isEmpty()
                    ) {
                        presenter?.showProducts(null, null)
                    }
                }

                override fun onCancel() {
                    function.invoke("")
                }

            }))
    }

    /**
     * Prefills PosDiscountDialog from the row's current discount and writes the result back as a
     * per-unit amount off in model.discount. shouldPay is the unit price from getFinalPrice for
     * the current member state, and priceTotal is that price times buyCount.
     */
    private fun showDiscountDialog(model: VirtualServiceSalableListModel, function: (String) -> Unit) {
        val shouldPay = model.getFinalPrice(isMember2())
        val priceTotal = BigDecimal(shouldPay).multiply(BigDecimal(model.buyCount.toString()))
        val buyCount = BigDecimal(model.buyCount.toString())
        var discountStr: String
        val payMoneyPre = model.getShouldPayMoneyPre(isMember2())
        // discount is compared as a string, with null treated as "0". Type 0 prefills a
        // percentage: getShouldPayMoneyPre 45 against shouldPay 50 gives 4500/50 = 90. Type 1
        // prefills getShouldPayMoneyPre times the count, and no discount gives an empty prefill.
        if (model.discount?:"0" > "0" && model.discountType == 0) {
            discountStr = payMoneyPre.multiply(BigDecimal("100")).divide(BigDecimal(shouldPay)).toString()
        } else if (model.discount?:"0" > "0" && model.discountType == 1) {
            discountStr = payMoneyPre.multiply(buyCount).toString()
        } else {
            discountStr = ""
        }
        val posDiscountDialog = PosDiscountDialog.newInstance(
            mContext,
            model.discountType,
            discountStr,
            0,
            priceTotal.toString(),
            -1,
            0,
            object : PosDiscountDialog.DiscountListener {
                override fun onDiscountChanged(
                    discountType: Int, discountMoney: String?, discountSingle: Boolean,
                    singleFactorCode: String?, singleFactorName: String?, refundFlags: String?,
                ) {
                    model.discountType = discountType
                    // refundFlags "0" puts singleFactorName into remark and leaves
                    // singleFactorCode and singleFactorName as they were; any other value, null
                    // included, stores both.
                    if (TextUtils.equals(refundFlags, "0")) {
                        model.remark = singleFactorName
                    } else {
                        model.singleFactorCode = singleFactorCode
                        model.singleFactorName = singleFactorName
                    }
                    // Type 0 takes discountMoney as a percentage: shouldPay 50 at 90 gives 45 to
                    // pay, so discount becomes 50 − 45 = 5.
                    if (discountType == 0) {
                        val discountMoneyTotal = BigDecimal(shouldPay).multiply(BigDecimal(discountMoney)).divide(BigDecimal("100"))
                        model.discount = (BigDecimal(shouldPay).subtract(
                            discountMoneyTotal
                        )).toString()
                        function.invoke("")
                    } else {
                        // Here discountMoney is the row total to pay. It is spread over the count
                        // first: 90 for 2 gives 45 each, so the discount is 50 − 45 = 5. The
                        // unit price is rounded to whole fen, e.g. 100 for 3 gives 33 each.
                        val discountPrice = BigDecimal(discountMoney).divide(BigDecimal(model.buyCount.toString()), 0, RoundingMode.HALF_UP)
                        model.discount = (BigDecimal(shouldPay).subtract(discountPrice)).toString()
                        function.invoke("")
                    }
                }
            })
        posDiscountDialog.show(childFragmentManager, null)
    }

    /**
     * Asks for a sale man by staff number or phone. A found SalesInfo sets saleManId and
     * saleManName, closes the dialog and passes the name to the callback; a null result only shows
     * the message and keeps the dialog open for another try.
     */
    private fun showSaleManDialog(model: VirtualServiceSalableListModel, function: (String) -> Unit) {
        PosSaleManDialog.create("营业员", "请输入营业员工号/手机号", "text", this, this,
            object : PosSaleManDialog.Callback2 {
                override fun onCancel(dialogFragment: DialogFragment) {
                    dialogFragment.dismissAllowingStateLoss()
                }

                override fun onResult(dialogFragment: DialogFragment, info: SalesInfo?, message: String) {
                    if (info != null) {
                        model.saleManId = info.code
                        model.saleManName = info.name
                        dialogFragment.dismissAllowingStateLoss()
                        function.invoke(info.name)
                    } else {
                        showToast(message)
                    }
                }
            })
            .show(childFragmentManager, null)
    }

    /**
     * Handed to the adapter in createRecyclerAdapter. Rows report a ClickEventType with their
     * model and a callback that the chosen dialog invokes after changing the model. Gift rows get
     * a toast instead of the discount dialog, and unlisted event types do nothing.
     */
    private val actionHandler: (ClickEventType, VirtualServiceSalableListModel, (String) -> Unit) -> Unit =
        { id, vsSalableListModel, function ->
            when (id) {
                ClickEventType.CLICK_ON_SALE_MAN -> {
                    onSaleManClick(this, vsSalableListModel, function)
                }
                ClickEventType.CLICK_ON_DPZK -> {
                    onDiscountClick(this, vsSalableListModel, function)
                }
                ClickEventType.CLICK_ON_DPZK_NOT_GIFT -> {
                    showToast("赠品不可以调整折扣")
                }
                ClickEventType.CLICK_ON_DEL -> {
                    onDeleteClick(this, function, vsSalableListModel)
                }
                ClickEventType.CLICK_ON_BUY_COUNT -> {
                    onBuyCountClick(this, vsSalableListModel, function)
                }
                else -> {}
            }
        }

    // A member counts as logged in once the sale presenter holds a login result
    private fun isMember2(): Boolean {
        // Casts the host activity, so this fragment throws ClassCastException if placed in any
        // other activity.
        return ((activity as PosVSSaleActivity).getPresenter()?.resultResponse != null)
    }

    override fun createPresenter(): PosVirtualServiceSaleSearchPresenter {
        return PosVirtualServiceSaleSearchPresenter()
    }

    override fun getSearchHint(): String {
        return "请输入套餐编码/名称"
    }

    override fun searchByKeyword(search: String) {
        // Searches with null as the second argument; showConfirmDialog searches the same key with
        // "1" instead, and only when its flag is true.
        presenter.searchSalable(search, null, isMember2())
    }

    override fun showConfirmDialog(keyStr: String, z: Boolean) {
        if (z) {
            presenter.searchSalable(keyStr, "1", isMember2())
        }
    }

    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        // The adapter is built around actionHandler, and every cast to
        // PosVirtualServiceSaleAdapter in this class relies on this return type.
        return PosVirtualServiceSaleAdapter(actionHandler)
    }

    override fun submitOrderWithSales(uid: String?) {
        super.submitOrderWithSales(uid)
    }

    override fun bindMemberInfo(
        memberInfo: MemberLoginInfo?,
        isLogin: Boolean,
    ) {
        // The previous flag is read from the adapter before it is overwritten, so wasMember holds
        // the state the rows were last drawn with; isMember2 reads the host presenter, not the
        // memberInfo argument.
        super.bindMemberInfo(memberInfo, isLogin)
        val wasMember = (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember
        val isNewMember = isMember2()
        var needReset = false
        (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember = isNewMember
        if (wasMember != (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember) {
            // Single-item discounts depend on member prices, so they are cleared on login/logout
            (recyclerAdapter as PosVirtualServiceSaleAdapter).dataList?.forEach {
                // Any discount string above "0" is cleared, e.g. "5" becomes null; needReset makes
                // the toast appear only when at least one row was cleared.
                if (it.discount ?:"0" > ("0")) {
                    needReset = true
                    it.discount = null
                }
            }
            if (needReset) {
                ToastUtil.showToast(context, "会员登${if (isNewMember) "录" else "出"}后请重新进行单品折扣")
            }
            // Redraw happens only when the member state changed and rows exist.
            if (!(recyclerAdapter as PosVirtualServiceSaleAdapter).dataList.isNullOrEmpty()) recyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides the scan icon and adds a white 15sp "全部" text button to ll_add_click. It opens
     * PosVSSaleAllActivity with the member flag under request code 1001, the same code as the
     * select screen, so both results go through the same branch of onActivityResult.
     */
    override fun initExtraViews() {
        val ivScan = requireView().findViewById<ImageView>(R.id.iv_scan)
        ivScan.visibility = View.GONE
        val tv = TextView(context)
        tv.text = "全部"
        tv.setTextColor(Color.WHITE)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tv.setOnClickListener {
            val intent = Intent(context, PosVSSaleAllActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("is_member", checkIsMember(this))
            intent.putExtras(bundle)
            startActivityForResult(intent, 1001)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_add_click).addView(tv)
    }

    /**
     * Reads the adapter's dataList each time it is accessed.
     */
    val saleList: List<VirtualServiceSalableListModel> get() {
        return (recyclerAdapter as PosVirtualServiceSaleAdapter).dataList
    }

    /**
     * A null or empty result only shows a toast. Several hits go to PosVSSaleSelectActivity for a
     * choice. A single hit gets buyCount 1 and is placed ahead of the existing rows, e.g. old rows
     * [A, B] and hit C give [C, A, B] for showProducts.
     */
    override fun showSearchResults(vsSalableBeans: java.util.ArrayList<VirtualServiceSalableListModel>?) {
        if (vsSalableBeans.isNullOrEmpty()) {
            showToast("查询无结果，请重新输入商品信息")
            return
        }
        (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember = isMember2()
        if (vsSalableBeans.size > 1) {
            val intent = Intent(context, PosVSSaleSelectActivity::class.java)
            intent.putParcelableArrayListExtra("vs_salable_beans", vsSalableBeans)
            intent.putExtra("is_member", isMember2())
            startActivityForResult(intent, 1001)
        } else {
            val results = java.util.ArrayList<VirtualServiceSalableListModel>()
            vsSalableBeans.forEach {
                it.buyCount = 1
                results.add(it)
            }
            val oldList = (recyclerAdapter as PosVirtualServiceSaleAdapter).dataList
            if (oldList.isNotEmpty()) {
                results.addAll(oldList)
            }
            presenter?.showProducts(results, null)
        }
    }

    override fun dismissDialog() {
        // When the view is told to dismiss its dialog, the cart is refreshed.
        refreshCart()
    }

    /**
     * Acts only on request code 1001 with RESULT_OK and data, reading the list under select_beans.
     * Each returned item gets the stored default sale man (empty when none is saved), and buyCount
     * is kept as returned. Returned items come before the existing rows in the list given to
     * showProducts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            (recyclerAdapter as PosVirtualServiceSaleAdapter).isMember = isMember2()
            val beans = data.getParcelableArrayListExtra<VirtualServiceSalableListModel>("select_beans")
            if (beans!!.isNotEmpty()) {
                val defaultSaleName = PreferenceHelper.getStringOr("sale_man_1", "")
                val defaultSaleCode = PreferenceHelper.getStringOr("sale_code_1", "")
                for (b in beans) {
                    b?.saleManName = defaultSaleName
                    b?.saleManId = defaultSaleCode
                }
                val adapterList = (recyclerAdapter as PosVirtualServiceSaleAdapter).dataList
                beans.addAll(adapterList)
                presenter?.showProducts(beans, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
