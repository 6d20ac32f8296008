/*
 * Shows the sales picked for a return as a RecyclerView inside a shared return-screen base
 * fragment, with its salesman, GuaDan, DiaoDan and gift options all switched off. Rows reach the
 * screen only through the presenter's deliverResults: loadData and getSystemParamResult send an
 * empty list, and setSaleList sends real sales. The list property reads back whatever rows the
 * adapter holds now, including deletions. Each Holder draws one package's name, return count,
 * code, salesman, unit price and total, and its delete button calls the adapter's listener to drop
 * that row.
 */
package com.quarinex.pos.fragment

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.NumberFormatUtils

import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVsReturnSelectSaleModel
import com.quarinex.pos.presenter.PosVSReturnSaleListPresenter
import com.quarinex.pos.presenter.PosVSReturnSaleListView

import java.math.BigDecimal

class PosVSReturnSaleFragment : PosVSReturnCommonFragment<PosVSReturnSaleListView, PosVSReturnSaleListPresenter, PosVsReturnSelectSaleModel>(), PosVSReturnSaleListView {

    override fun isShowSaleManDialog(): Boolean {
        return false
    }

    override fun isShowGuaDan(): Boolean {
        return false
    }

    override fun isShowDiaoDan(): Boolean {
        return false
    }

    override fun isShowGiftDialog(): Boolean {
        return false
    }

    override fun loadData() {
        // Starts empty, so rows appear only after setSaleList is called.
        presenter?.deliverResults(emptyList())

    }

    fun setSaleList(sales: ArrayList<PosVsReturnSelectSaleModel>) {
        presenter?.deliverResults(sales)
    }

    override fun createPresenter(): PosVSReturnSaleListPresenter {
        return PosVSReturnSaleListPresenter()
    }

    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        return Adapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_vs_return_sale_fragment
    }

    /**
     * Builds a fresh copy on each read, so callers can change the result without touching the
     * adapter; the cast relies on recyclerAdapter being the Adapter built by
     * createRecyclerAdapter.
     */
    val list: List<PosVsReturnSelectSaleModel> get() {
        val array = ArrayList<PosVsReturnSelectSaleModel>()
        val adapter = recyclerAdapter as Adapter
        array.addAll(adapter.dataList)
        return array
    }


    fun getSystemParamResult() {
        // Also sends an empty list, the same as loadData.
        presenter?.deliverResults(emptyList())
    }

    class Adapter : AbsAdapter<PosVsReturnSelectSaleModel>() {

        // Removes the given item from the list when its delete button is clicked
        private val delListener: (PosVsReturnSelectSaleModel) -> Unit = { model ->
            val position = dataList.indexOf(model)
            if (position >= 0) {
                // Removes by index, then notifies only that position so the other rows stay bound;
                // indexOf uses equals, so with duplicate models the first match is removed.
                dataList.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Holder(
                LayoutInflater.from(parent.context).inflate(R.layout.pos_vs_return_sale_item, parent, false),
                delListener
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as Holder).setData(getItem(position) as PosVsReturnSelectSaleModel)
        }
    }

    class Holder(itemView: View, delListener: (PosVsReturnSelectSaleModel) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        private val tvNumber = itemView.findViewById<TextView>(R.id.tv_number)
        private val tvBarCode = itemView.findViewById<TextView>(R.id.tv_bar_code)
        private val tvSaleMan = itemView.findViewById<TextView>(R.id.tv_sale_man)
        private val tvPricePre = itemView.findViewById<TextView>(R.id.tv_price_pre)
        private val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
        private val tvDel = itemView.findViewById<TextView>(R.id.tv_del)

        private var model : PosVsReturnSelectSaleModel? = null
        /**
         * Kept as a var so the click handler can be swapped after construction; the init block
         * reads it at click time.
         */
        var delListener : (PosVsReturnSelectSaleModel) -> Unit = delListener
        init {
            tvDel.setOnClickListener {
                // A click before the first setData finds model null and does nothing.
                model?.let {
                    this.delListener.invoke(it)
                }
            }
        }

        fun setData(model : PosVsReturnSelectSaleModel){
            this.model = model
            tvTitle.text = model.pkgName
            val number = SpannableString( "x${model.userReturnCount}")
            // Shrinks only the leading "x" to 90%, e.g. a count of 3 shows "x3" with a smaller x.
            number.setSpan(RelativeSizeSpan(0.9f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvNumber.text = number
            tvBarCode.text = "套餐编码：${model.pkgCode ?: ""}"
            tvSaleMan.text = "营业员：${model.salesPinName ?: ""}"
            tvPricePre.text = NumberFormatUtils.fenToYuan(model.returnablePrice)
            // Multiplies in BigDecimal so the product cannot wrap, e.g. 2 × 1500 gives 3000;
            // longValueExact throws ArithmeticException if the total exceeds the Long range.
            val amount = BigDecimal(model.userReturnCount).multiply(BigDecimal(model.returnablePrice))
            tvAmount.text = NumberFormatUtils.formatLongMoney(amount.longValueExact())
        }
    }



}
