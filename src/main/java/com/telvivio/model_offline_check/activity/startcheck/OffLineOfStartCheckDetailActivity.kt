/*
 * Shows a read-only detail screen for one offline stock-count plan, received as a serialized
 * DataModel under the intent extra "detailModel". onCreate reads the model, attaches a vertical
 * RecyclerView to the inner adapter, points the activity's detailList at the model's list, and
 * then fills the header TextViews in initData. The adapter keeps no list of its own and reads the
 * outer detailList on every count and bind. onResume reports screen entry to Monitor along with
 * the "key_refer_url" extra.
 */
package com.telvivio.model_offline_check.activity.startcheck

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common3.TitleBarHelper
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.model.DataDetailModel
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import statusbar.StatusBarHelper
import router.RoutePath

/**
 * 计划详情页；
 */
@RoutePath(path = ["offlinestartcheckdetail"])
class OffLineOfStartCheckDetailActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>() {

    var model: DataModel? = null
    /**
     * The adapter reads this field directly. onCreate replaces it with the model's list, and it
     * becomes null if the model or its list is null, which gives zero rows.
     */
    var detailList: java.util.ArrayList<DataDetailModel>? = java.util.ArrayList<DataDetailModel>()

    //重新定义adapter
    var adapter: OffLinePlanDetailAdapter = OffLinePlanDetailAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_off_line_of_start_check_detail
    }

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, findViewById<TitleBarLayout>(R.id.title_bar), R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setTitleBarWithBack(findViewById<TitleBarLayout>(R.id.title_bar), this, "盘点计划详情")
        // This is null when the extra is absent. Later reads use safe calls, so the header then
        // shows "null" text instead of crashing.
        model = intent.getSerializableExtra("detailModel") as DataModel?
        adapter = OffLinePlanDetailAdapter()
        findViewById<RecyclerView>(R.id.recycler_detial).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_detial).adapter = adapter
        detailList = model?.detailList
        // A refresh is needed because the adapter was attached before detailList was swapped for
        // the model's list.
        adapter.notifyDataSetChanged()
        initData()
        setupViews()
    }


    private fun setupViews() {

    }

    /**
     * 首页数据详情展示；
     */
    private fun initData() {
        //盘点门店id；
        findViewById<TextView>(R.id.tv_dep_detail).setText("${model?.deptCode} ${model?.deptName}")
        findViewById<TextView>(R.id.tv_date_detail).setText(model?.countDate.toString())
        findViewById<TextView>(R.id.tv_type_detail).setText(
            when (model?.countType) {
                // Maps countType codes 0 to 3. Any other value, including a null model, shows the
                // third-party label.
                0 -> "日盘"
                1 -> "月盘"
                2 -> "季盘"
                3 -> "年盘"
                else -> "三方"
            }
        )
        findViewById<TextView>(R.id.tv_range_detail).setText(
            when (model?.countLimit) {
                // Maps countLimit codes 0 to 2. Anything else, null included, shows the
                // single-item label.
                0 -> "全场盘点"
                1 -> "品类盘点"
                2 -> "品牌盘点"
                else -> "单品盘点"
            }
        )
        //商品属性
        val goodsClass = model?.goodsClass
        var classStr = ""
        // goodsClass holds comma-separated codes 0 to 4. A null or empty value leaves the text
        // empty.
        if (!TextUtils.isEmpty(goodsClass)) {
            val split = goodsClass?.split(",") ?: arrayListOf(1)
            when {
                // Exactly five entries show all five labels, whatever the entries contain.
                split.size == 5 -> classStr = "普通商品,赠品,中小样,试用装,辅料"
                else -> {
                    // Labels are appended in input order and unknown codes are skipped. For
                    // example, "0,2" builds "普通商品,中小样,".
                    for (i in split) {
                        classStr = when (i) {
                            "0" -> "${classStr}普通商品,"
                            "1" -> "${classStr}赠品,"
                            "2" -> "${classStr}中小样,"
                            "3" -> "${classStr}试用装,"
                            "4" -> "${classStr}辅料"
                            else -> classStr
                        }
                    }
                    // Removes one trailing comma, so "0,2" ends as "普通商品,中小样". Code "4" appends no
                    // comma, so "0,4" already ends cleanly as "普通商品,辅料".
                    if (classStr.isNotEmpty()) {
                        val substring = classStr.substring(classStr.length - 1)
                        if (TextUtils.equals(",", substring)) {
                            classStr = classStr.substring(0, classStr.length - 1)
                        }
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tv_commodity_attributes).setText(classStr)
        findViewById<TextView>(R.id.tv_remarks_detail).setText(model?.remark)
        // Only the value 0 hides the stock. A null model or any other value shows "显示".
        findViewById<TextView>(R.id.tv_inventory_detail).setText(if (model?.showStock == 0) "不显示" else "显示")
        findViewById<TextView>(R.id.tv_original_detail).setText(if (model?.showOriginal == 0) "不显示" else "显示")
        // The total is the row count, or 0 when detailList is null.
        findViewById<TextView>(R.id.tv_total_category).setText("合计：" + (detailList?.size ?: 0))
    }

    override fun onResume() {
        super.onResume()
        val referLink: String? = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this, "com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckDetailActivity", "com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckDetailActivity", "onResume", false, arrayOfNulls<Any>(0), null, Void.TYPE, 0, null, null, "", null, null, null, referLink)
    }

    //子视图adapter
    inner class OffLinePlanDetailAdapter : RecyclerView.Adapter<OffLinePlanDetailAdapter.CheckDetialHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckDetialHolder {
            //盘点商品详情
            val inflate = LayoutInflater.from(mContext).inflate(R.layout.offline_detail_list_item, parent, false)
            return CheckDetialHolder(inflate)
        }

        override fun onBindViewHolder(holder: CheckDetialHolder, position: Int) {
            // 布置子项目各个字段
            holder.itemCode.text = detailList?.get(position)?.itemCode
            holder.itemName.text = detailList?.get(position)?.itemName
        }

        override fun getItemCount(): Int {
            return detailList?.size ?: 0
        }

        /**
         * 列表项；
         * @property itemCode TextView
         * @property itemName TextView
         */
        inner class CheckDetialHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Both views are looked up once per holder, so binding only sets text.
             */
            val itemCode: TextView = itemView.findViewById(R.id.offline_detail_item_code)
            val itemName: TextView = itemView.findViewById(R.id.offline_detail_item_name)
        }
    }
}
