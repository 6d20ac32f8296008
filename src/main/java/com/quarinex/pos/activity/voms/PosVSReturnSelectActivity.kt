/*
 * Shows the sale lines passed in under "vs_return_list", grouped by the presenter, in an
 * always-expanded list, and returns the child lines the user ticks. onCreate must build the
 * adapter in initView before the extras go to presenter.groupByOrder, because the showAssembles
 * callback writes into that adapter. Tapping confirm gathers every selected child line across all
 * groups and returns them as "select_return_list" with RESULT_OK, then closes the page.
 */
package com.quarinex.pos.activity.voms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import app.common3.TitleBarHelper
import app.pos.adapter.SaleReturnAdapter
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVsReturnSelectSaleAssemble
import com.quarinex.pos.model.PosVsReturnSelectSaleModel
import com.quarinex.pos.presenter.PosVSReturnSelectSalePresenter
import com.quarinex.pos.presenter.PosVSReturnSelectSaleView
import statusbar.StatusBarHelper
import kotlinx.android.synthetic.main.pos_vs_return_select_sale_activity.*
import router.RoutePath

@RoutePath(path = ["posvirtualserviceselectreturnsale"])
class PosVSReturnSelectActivity : BSBaseActivity<PosVSReturnSelectSaleView, PosVSReturnSelectSalePresenter>(), PosVSReturnSelectSaleView {

    /**
     * Lateinit, assigned only in initView; any call to showAssembles before initView runs would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: SaleReturnAdapter

    private fun initView() {
        adapter = SaleReturnAdapter(expand_list_view)
        adapter.notifyDataSetChanged()
        expand_list_view.setAdapter(adapter)
        tv_sure.setOnClickListener {
            val selectChildList = ArrayList<PosVsReturnSelectSaleModel>()
            // Each adapter entry is cast to PosVsReturnSelectSaleAssemble, so any other element
            // type in adapter.list throws ClassCastException on confirm.
            for (assemble in adapter.list) {
                (assemble as PosVsReturnSelectSaleAssemble).datas.forEach {
                    if (it.isChildSelect) {
                        selectChildList.add(it)
                    }
                }
            }
            // With nothing ticked, the tap does nothing: no result is set and the page stays open.
            if (selectChildList.isNotEmpty()) {
                var intent = Intent()
                intent.putParcelableArrayListExtra("select_return_list", selectChildList)
                setResult(Activity.RESULT_OK, intent)
                finishActivity()
            }
        }

        // Consume group clicks so groups cannot be collapsed
        expand_list_view.setOnGroupClickListener { parent, v, groupPosition, id -> true }

    }

    override fun getLayoutId(): Int {
        return R.layout.pos_vs_return_select_sale_activity
    }

    override fun createPresenter(): PosVSReturnSelectSalePresenter {
        return PosVSReturnSelectSalePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        StatusBarHelper.setStatusBarBackground(this, tbl_title, R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setTitleBarNoColor(tbl_title, this@PosVSReturnSelectActivity, "选择订单", null, true)

        // Each step is null-safe, so a missing intent, extras or list means the presenter is never
        // called and the list stays empty.
        intent?.let {
            it.extras?.let {
                it.getParcelableArrayList<PosVsReturnSelectSaleModel>("vs_return_list")?.let {
                    presenter?.groupByOrder(it)
                }
            }
        }

    }

    override fun showAssembles(assembles: List<PosVsReturnSelectSaleAssemble>?) {
        // A null or empty result leaves the adapter's current list untouched instead of clearing
        // it.
        assembles?.let {
            if (it.isNotEmpty()) {
                adapter.list = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The refer URL may be null when the starting intent did not carry "key_refer_url"; it is
        // passed through as the last argument.
        val referUrl = intent?.getStringExtra("key_refer_url")
        // Report page entry to the monitor
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.voms.PosVSReturnSelectActivity",
                "com.quarinex.pos.activity.voms.PosVSReturnSelectActivity", "onResume", false, arrayOf<Any>(), null,
                Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }

}
