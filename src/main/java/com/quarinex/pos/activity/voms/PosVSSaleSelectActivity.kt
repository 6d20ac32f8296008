/*
 * Shows a refreshable list of salable virtual service packages passed in through the intent, lets
 * the user tick several, and returns the ticked ones as the activity result. The activity reads
 * the beans and the member flag, then builds the presenter and the adapter from them. The adapter
 * owns one selection list, which every ViewHolder reads to draw its check mark. Row taps flow back
 * through the adapter's click lambda, which updates the list, the item's buyCount and the submit
 * button. Tapping submit puts the selection into the result intent with RESULT_OK and finishes the
 * activity.
 */
package com.quarinex.pos.activity.voms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.model.PosSettingModel
import com.quarinex.pos.model.VirtualServiceSalableListModel
import com.quarinex.pos.presenter.PosVSSelectSalePresenter
import com.quarinex.pos.presenter.PosVSSelectSaleView
import com.quarinex.pos.view.LineView
import com.quarinex.router.Router

import app.settings.PrintUtils
import statusbar.StatusBarHelper

import app.util.NumberFormatUtils

import app.common3.TitleBarHelper

import api.PosServerUrl
class PosVSSaleSelectActivity : BaseRecyclerRefreshActivity<PosVSSelectSaleView, PosVSSelectSalePresenter,
        VirtualServiceSalableListModel>() {

    /**
     * Null when the intent lacks the extra; it is handed to the presenter unchanged.
     */
    var salableBeans: List<VirtualServiceSalableListModel>? = null
    var isMember: Boolean = false

    override fun createPresenter() = PosVSSelectSalePresenter(salableBeans)

    /**
     * The adapter keeps the submit view so that it can enable the button only while something is
     * selected.
     */
    override fun createRecyclerAdapter(): AbsAdapter<VirtualServiceSalableListModel> =
            Adapter(isMember, getView(R.id.submit) as TextView)

    override fun getLayoutId() = R.layout.pos_vs_activity_select_goods

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter and createRecyclerAdapter read these fields, so they are filled before
        // super.onCreate runs.
        salableBeans = intent?.extras?.getParcelableArrayList("vs_salable_beans")
        isMember = intent?.extras?.getBoolean("is_member") ?: false
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setTitleBarNoColor(getTitleBarLayout(), this, "选择商品", null, true)
        (getView(R.id.submit) as TextView).setOnClickListener {
            val intent = Intent()
            // The list keeps taps in order, because each selection appends to its end.
            intent.putParcelableArrayListExtra("select_beans", (getRecyclerAdapter() as Adapter).selectedList)
            setResult(Activity.RESULT_OK, intent)
            finishActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // May be null; it is passed to the monitor call as it is.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.voms.PosVSSaleSelectActivity",
                "com.quarinex.pos.activity.voms.PosVSSaleSelectActivity", "onResume", false, arrayOf<Any>(), null,
                Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }

    /**
     * Created lazily by getView and emptied by clearViewCache.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * After clearing, each later getView call repeats its findViewById lookup.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    // Looks a view up once and caches it by id, including misses
    fun getView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null is treated as absent, so an id that is not found is searched again on
        // every call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    class Adapter(var isMember: Boolean, tvSubmit: TextView) : AbsAdapter<VirtualServiceSalableListModel>() {

        val selectedList = arrayListOf<VirtualServiceSalableListModel>()
        /**
         * Ticking a row adds one to buyCount and appends the model; unticking subtracts one and
         * removes the first equal entry. For example, if the user ticks A and then unticks it,
         * buyCount returns to its old value, the list is empty and submit is disabled.
         * notifyDataSetChanged rebinds every row so that the check marks match selectedList.
         */
        private val clickListener = { isSelected: Boolean, model: VirtualServiceSalableListModel ->
            if (isSelected) {
                model.buyCount++
                selectedList.add(model)
            } else {
                model.buyCount--
                selectedList.remove(model)
            }
            tvSubmit.isEnabled = selectedList.isNotEmpty()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pos_virtual_service_select_sale_item, parent, false)
            // Each holder gets the same list instance, so its contains check sees live selections.
            return ViewHolder(view, selectedList, isMember)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? ViewHolder)?.bind(getItem(position), clickListener)
        }
    }

    class ViewHolder(itemView: View, private var selectedList: List<VirtualServiceSalableListModel>?, var isMember: Boolean) : RecyclerView.ViewHolder(itemView) {

        private val ivSelected = itemView.findViewById<ImageView>(R.id.iv_select)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        private val tvCardType = itemView.findViewById<TextView>(R.id.tv_card_type)
        val tvBarcode = itemView.findViewById<LineView>(R.id.tv_barcode)
        val tvPrice = itemView.findViewById<LineView>(R.id.tv_price)
        val clItemRoot = itemView.findViewById<View>(R.id.cl_item_root)
        private val clTitle = itemView.findViewById<View>(R.id.cl_title)
        private var model: VirtualServiceSalableListModel? = null
        val cover = itemView.findViewById<View>(R.id.cover)

        init {
            cover.setOnClickListener {
                // Before the first bind, model is null and the tap is ignored.
                val m = model ?: return@setOnClickListener
                val posSettingModel: PosSettingModel = PrintUtils.getPosSettingModel()
                // The route is filled with stkId, stkCode, the device's deptCode and "1" or "0"
                // for member pricing.
                Router.getInstance().build(String.format(PosServerUrl.POS_VOMS_SERVICE_DETAIL,
                        m.stkId, m.stkCode, posSettingModel.deptCode, if (isMember) "1" else "0")).navigation(itemView.context as? PosVSSaleSelectActivity)
            }
        }

        fun bind(model: VirtualServiceSalableListModel, clickListener: (isSelected: Boolean, model: VirtualServiceSalableListModel) -> Unit) {
            this.model = model
            tvTitle.text = model.stkName
            tvBarcode.setContent(Html.fromHtml("编码套餐:"), model.stkCode, 70)
            // The price depends on whether the customer is a member and is converted to Long
            // before it is formatted as money.
            val finalPrice = model.getFinalPrice(isMember).toLong()
            val price = "¥" + NumberFormatUtils.formatLongMoney(finalPrice)
            tvPrice.setContentWithColor(Html.fromHtml("单&#12288;价:"), price, 70, 0, R.color.line_color_DE302E)
            // Holders are recycled, so the tick state comes from the shared list and not from the
            // holder.
            ivSelected.isSelected = selectedList?.contains(model) ?: false
            clItemRoot.setOnClickListener {
                // The icon flips first, and its new state is what the adapter receives.
                ivSelected.isSelected = !ivSelected.isSelected
                clickListener.invoke(ivSelected.isSelected, model)
            }

            val cardType = when (model.pkgType) {
                "0" -> "单项服务"
                "1" -> "服务充值卡"
                "2" -> "服务计次卡"
                "4" -> "服务不计次卡"
                "9" -> "通用计次卡"
                else -> ""
            }
            tvCardType.text = cardType
            // Only the five codes mapped above show the label; any other code hides it and leaves
            // its text empty.
            tvCardType.visibility = when (model.pkgType) {
                "0", "1", "2", "4", "9" -> View.VISIBLE
                else -> View.GONE
            }
            // Shrink the title so the card type label still fits on the title row
            tvCardType.post {
                // The posted block runs after layout, when the widths are measured. For example, a
                // 300 row with an 80 label and a 250 title sums to 330, so the title is capped at
                // 220.
                val sum = tvCardType.width + tvTitle.width
                if (clTitle.width < sum) {
                    tvTitle.maxWidth = clTitle.width - tvCardType.width
                }
            }
        }

    }

}
