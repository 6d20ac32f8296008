/*
 * Hosts PosVSSaleAllFragment under the tag "all_select_vs_goods" and builds around it a summary
 * bar, a collapsible panel of chosen packages and a confirm button. Each action reaches the
 * fragment by looking up that tag, and does nothing when the lookup finds no PosVSSaleAllFragment.
 * The panel list is fed by SelectedAdapter, and taps on its rows go back to the fragment through
 * selectListener. updateSummary sets the package count, the price total and the visibility of the
 * bar's views. Confirming returns the selection as a parcelable list under "select_beans" with
 * RESULT_OK, and views are found through an id-keyed cache.
 */
package com.quarinex.pos.activity.voms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common2.DisplayUtil
import app.util.NumberFormatUtils
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.fragment.PosVSSaleAllFragment
import com.quarinex.pos.model.VirtualServiceSalableListModel
import router.RoutePath
import java.math.BigDecimal

/**
 * Registers this screen with the router under the path "posallvirtualservicesale".
 */
@RoutePath(path = ["posallvirtualservicesale"])
class PosVSSaleAllActivity : BSBaseActivity<BSBaseView?, BSBasePresenterImpl<BSBaseView?>?>() {

    /**
     * Maps view ids to views found by findViewCached; it is created on first lookup and emptied by
     * clearViewCache.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Read from the "is_member" extra in onCreate and false when the extra is absent; it sets the
     * price used in updateSummary and is passed to SelectedAdapter.
     */
    private var member:Boolean = false

    /**
     * Handles a tap on a row in the panel: the fragment applies the change and refreshes that
     * package, then the panel is rebuilt from the fragment's new selection.
     */
    private val selectListener = { data: VirtualServiceSalableListModel ->
        val f: Fragment? = supportFragmentManager.findFragmentByTag("all_select_vs_goods")
        if (f is PosVSSaleAllFragment) {
            f.selectChange.invoke(data)
            f.notifyPackageChanged(data)
            updateSelectedGoodsView()
        }
    }

    private fun clearAllSelected() {
        val f: Fragment? = supportFragmentManager.findFragmentByTag("all_select_vs_goods")
        if (f is PosVSSaleAllFragment) {
            f.clearSelection()
            updateSelectedGoodsView()
        }
    }

    /**
     * Copies the fragment's selectedPackages into the adapter and resizes the panel; the cast
     * relies on initView having installed a SelectedAdapter first.
     */
    private fun updateSelectedGoodsView(){
        val f: Fragment? = supportFragmentManager.findFragmentByTag("all_select_vs_goods")
        if (f is PosVSSaleAllFragment) {
            val rv = findViewCached(R.id.rv_all_select) as RecyclerView
            val adapter = rv.adapter as SelectedAdapter
            adapter.let {
                it.list = f.selectedPackages
                it.notifyDataSetChanged()
            }

            // the panel grows with the selection, up to four rows
            val count = Math.min(adapter.list?.size ?: 0, 4)
            (findViewCached(R.id.selected_goods) as ConstraintLayout).let {
                val lp = it.layoutParams
                // Each dp value is converted on its own, so two rows give px(101) * 2 + px(47),
                // and an empty list leaves only px(47).
                lp.height =  DisplayUtil.dpToPx(this, 101.0F) * count + DisplayUtil.dpToPx(this, 47.0F)
            }
            // An empty selection closes the panel and resets the toggle, so the next tap on
            // tv_package_detail opens it again.
            if (adapter.list.isNullOrEmpty()){
                (findViewCached(R.id.group_select_goods) as Group).visibility = View.GONE
                (findViewCached(R.id.tv_package_detail) as TextView).isSelected = false
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_virtual_service_all_activity;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initView, because the SelectedAdapter built there takes member once, at
        // construction.
        member = intent?.extras?.getBoolean("is_member") ?: false
        initView()
        // The fragment gets the same extras, or an empty Bundle when there are none.
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_fragment, PosVSSaleAllFragment.newInstance(intent?.extras ?: Bundle()),
                        "all_select_vs_goods").commit()
    }

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView?> {
        return BSBasePresenterImpl()
    }

    override fun onResume() {
        super.onResume()
        // Null when the intent has no "key_refer_url" extra; the value is passed as the last
        // argument to Monitor.onMonitorEnter.
        val referUrl: String? = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.voms.PosVSSaleAllActivity",
                "com.quarinex.pos.activity.voms.PosVSSaleAllActivity", "onResume", false, arrayOf<Any>(), null,
                Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }


    /**
     * Adds up buyCount for the count and buyCount times getFinalPrice(member) for the total, so
     * buyCounts of 2 and 1 at prices 150 and 300 give a count of 3 and a total of 600.
     */
    fun updateSummary(selectedPackageList: MutableSet<VirtualServiceSalableListModel>) {
        var count = 0
        var totalPrice = BigDecimal("0")
        for (item in selectedPackageList) {
            count += item.buyCount
            val price = item.getFinalPrice(member)
            // BigDecimal keeps the running total exact, with no floating-point rounding.
            totalPrice = BigDecimal(item.buyCount).multiply(BigDecimal(price)).add(totalPrice)
        }
        (findViewCached(R.id.tv_sure) as TextView).isEnabled = selectedPackageList.isNotEmpty()
        (findViewCached(R.id.group_package) as Group).visibility =
            if (selectedPackageList.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        (findViewCached(R.id.tv_no_select_package) as TextView).visibility =
            if (selectedPackageList.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        (findViewCached(R.id.tv_set_meal_count) as TextView).text =
            "共:${count}个套餐"
        (findViewCached(R.id.tv_price_total) as TextView).text = NumberFormatUtils.fenToYuan(totalPrice.toString())

    }

    /**
     * Wires the panel toggle, the backdrop, clear-all and confirm, and installs the panel adapter.
     */
    private fun initView() {
        (findViewCached(R.id.tv_package_detail) as TextView).setOnClickListener {
            (findViewCached(R.id.tv_package_detail) as TextView).isSelected =
                !(findViewCached(R.id.tv_package_detail) as TextView).isSelected
            (findViewCached(R.id.group_select_goods) as Group).visibility =
                if ((findViewCached(R.id.tv_package_detail) as TextView).isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // The list is only rebuilt when the panel opens; closing it just hides the group.
            if ((findViewCached(R.id.tv_package_detail) as TextView).isSelected){
                updateSelectedGoodsView()
            }

        }

        // A tap on the backdrop closes the panel and leaves the selection as it is.
        findViewCached(R.id.selected_goods_bg)!!.setOnClickListener {
            (findViewCached(R.id.tv_package_detail) as TextView).isSelected = false
            (findViewCached(R.id.group_select_goods) as Group).visibility = View.GONE
        }

        (findViewCached(R.id.tv_clear_all) as TextView).setOnClickListener {
            clearAllSelected()
        }

        (findViewCached(R.id.tv_sure) as TextView).setOnClickListener {
            val f: Fragment? = supportFragmentManager.findFragmentByTag("all_select_vs_goods")
            if (f is PosVSSaleAllFragment) {
                // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
                val selectList = ArrayList<VirtualServiceSalableListModel>().also {
                    it.addAll(f.selectedPackageList)
                }
                val data = Intent();
                data.putParcelableArrayListExtra("select_beans", selectList)
                setResult(Activity.RESULT_OK, data)
                finishActivity()
            }


        }

        val rv = findViewCached(R.id.rv_all_select) as RecyclerView
        rv.adapter = SelectedAdapter(member, selectListener)

    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A null result is stored like any other, but the next call treats it as a miss and calls
     * findViewById again.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache?.get(id)
        if (v == null) {
            v = findViewById(id)
            viewCache?.put(id, v)
        }
        return v
    }

    /**
     * Reuses the fragment's Holder and binds it to the pos_virtual_service_all_item layout,
     * passing the tap listener to each holder.
     */
    class SelectedAdapter(var isMember: Boolean, var listener: (data: VirtualServiceSalableListModel) -> Unit) : RecyclerView.Adapter<PosVSSaleAllFragment.Holder>() {

        var list: List<VirtualServiceSalableListModel>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosVSSaleAllFragment.Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pos_virtual_service_all_item, parent, false)
            return PosVSSaleAllFragment.Holder(view, listener)
        }

        override fun getItemCount(): Int {
            return list?.size ?: 0
        }

        override fun onBindViewHolder(holder: PosVSSaleAllFragment.Holder, position: Int) {
            // Falls back to a new empty model when list is null.
            val item: VirtualServiceSalableListModel = list?.get(position) ?: VirtualServiceSalableListModel()
            // The second argument is true for members and also for any item whose pkgType is "1".
            holder.bind(item, isMember || item.pkgType == "1")
        }

    }
}
