/*
 * Lets a user choose which service packages to recharge and how, then returns the choices to the
 * caller. Each list row shows a package's balance and validity. Expanding a row offers either an
 * activity rule, with a fixed top-up and gift, or a common recharge where the user types an
 * amount. The row holder writes every choice straight onto that row's model. The submit button
 * then reads the same models from the adapter, rejects any checked package with no method chosen,
 * and returns the rest as a parcelable list.
 */
package com.quarinex.pos.activity.voms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSRechargeRuleListModel
import com.quarinex.pos.model.PosVSRechargeRuleMode
import com.quarinex.pos.presenter.PosVSRechargeSelectPresenter
import com.quarinex.pos.presenter.PosVSRechargeSelectView
import statusbar.StatusBarHelper
import java.math.BigDecimal
import java.math.RoundingMode
import app.sale.click.RechargeConstants
import router.RoutePath
import app.common3.TitleBarHelper
import app.util.DateUtils
import app.util.NumberFormatUtils

/**
 * Opened by route path. The caller gets RESULT_OK with the "select_recharge_list" extra only when
 * at least one checked package has a valid method.
 */
@RoutePath(path = ["posvirtualservicerechargeselect"])
class PosVSRechargeSelectActivity : BaseRecyclerRefreshActivity<PosVSRechargeSelectView, PosVSRechargeSelectPresenter, PosVSRechargeRuleListModel>(), PosVSRechargeSelectView {
    /**
     * Filled from the "uid" extra, which may be missing and so null. createPresenter falls back to
     * an empty string.
     */
    private var userId: String? = ""
    override fun getLayoutId(): Int {
        return R.layout.pos_vs_recharge_select_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so userId is already set if the base class builds the
        // presenter during its own onCreate.
        userId=intent.getStringExtra("uid")
        super.onCreate(savedInstanceState)
        TitleBarHelper.setTitleBarNoColor(titleBarLayout, this, "选择充值服务", null, true)
        StatusBarHelper.setStatusBarColor(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true)
        // Submit checks the models rather than the views. Holders write every toggle and choice
        // onto the models, so rows scrolled off screen still count.
        findViewById<TextView>(R.id.submit).setOnClickListener {
            val tmpSelectRechargeList: ArrayList<PosVSRechargeRuleListModel> = ArrayList<PosVSRechargeRuleListModel>()
            // A null data list is treated as empty, which leads to the "choose a service" toast
            // further down.
            for (model :PosVSRechargeRuleListModel in (recyclerAdapter as AbsAdapter<PosVSRechargeRuleListModel>).dataList ?: emptyList()) {
                if (model.isGroupSelect) {
                    // The first checked package whose rule is neither activity nor common stops
                    // the whole submit, with a toast naming that package. Nothing is returned in
                    // that case, even if other packages are valid. Unchecked packages are skipped
                    // whatever their rule.
                    if (model.selectRechargeRule == RechargeConstants.RECHARGE_ACTIVITY  || model.selectRechargeRule == RechargeConstants.RECHARGE_COMMON) {
                        tmpSelectRechargeList.add(model)
                    }else{
                        showToast("请选择${model.pkgName}的充值方式")
                        return@setOnClickListener
                    }
                }
            }
            // An empty result list means no package was checked, so the activity stays open.
            if (tmpSelectRechargeList.isNotEmpty()) {
                setResult(Activity.RESULT_OK,Intent().apply {
                    putParcelableArrayListExtra("select_recharge_list",tmpSelectRechargeList)
                })
                finishActivity()
            }else{
                showToast("请选择充值服务")
            }
        }
    }

    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        // Every row uses the same view type and RechargeHolder. getItem hands the holder the model
        // it will change in place.
        return object : AbsAdapter<PosVSRechargeRuleListModel>() {
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder as RechargeHolder).setData(getItem(position))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return RechargeHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.pos_vs_recharge_select_item, parent, false)
                )
            }

        }
    }

    override fun createPresenter(): PosVSRechargeSelectPresenter {
        // userId is null only when the intent has no "uid" extra.
        return PosVSRechargeSelectPresenter(userId ?: "")
    }



    /**
     * Binds one package row and keeps the user's choices on the bound model. The field is named
     * mode, not the model class name. Views are reused across positions, so setData must reset all
     * per-row view state.
     */
    class RechargeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupSelectIcon: ImageView = itemView.findViewById(R.id.iv_group_select)
        val groupTitle: TextView = itemView.findViewById(R.id.tv_group_title)
        val balance: TextView = itemView.findViewById(R.id.tv_balance)
        val validity: TextView = itemView.findViewById(R.id.tv_validity)
        val detailToggle: TextView = itemView.findViewById(R.id.tv_detail)
        val rechargeGroup: Group = itemView.findViewById(R.id.recharge_group)
        val cardType: TextView = itemView.findViewById(R.id.tv_card_type)
        val activityOption: TextView = itemView.findViewById(R.id.tv_recharge_activity)
        val commonOption: TextView = itemView.findViewById(R.id.tv_recharge_common)
        val commonRechargeLayout: View = itemView.findViewById(R.id.cl_common_recharge)
        val noActivityText: TextView = itemView.findViewById(R.id.tv_recharge_activity_none)
        val rechargeMoneyInput: EditText = itemView.findViewById(R.id.edt_recharge_money)
        val rechargeBalance: TextView = itemView.findViewById(R.id.tv_recharge_balance)
        val rechargeContainer: LinearLayout = itemView.findViewById(R.id.ll_recharge)
        /**
         * Null until the first setData. Every write goes through safe calls, so clicks before
         * binding change nothing.
         */
        var mode: PosVSRechargeRuleListModel? = null
        val inflater: LayoutInflater = LayoutInflater.from(itemView.context)

        init {
            // The checkbox state is copied to the model, which submit later reads as
            // isGroupSelect.
            groupSelectIcon.setOnClickListener {
                groupSelectIcon.isSelected = !groupSelectIcon.isSelected
                mode?.isGroupSelect = groupSelectIcon.isSelected
            }
            detailToggle.setOnClickListener {
                // Expanding restores the option from the stored rule. A rule of 2 shows the common
                // input. Any other value, including no choice, shows the activity list.
                if (rechargeGroup.visibility == View.GONE) {
                    rechargeGroup.visibility = View.VISIBLE
                    detailToggle.text = "收起"
                    detailToggle.isSelected = true
                    //还原选中状态
                    if (mode?.selectRechargeRule != 2) {
                        //非普通充值
                        updateOptionState(true)
                    } else {
                        //普通充值
                        updateOptionState(false)
                    }
                } else {
                    rechargeGroup.visibility = View.GONE
                    detailToggle.text = "展开"
                    detailToggle.isSelected = false
                }
            }
            //选择充值方式
            activityOption.setOnClickListener {
                // Clicking the option that is already selected is ignored. Otherwise
                // showRechargeMode would clear and rebuild the section.
                if (activityOption.isSelected) {
                    return@setOnClickListener
                }
                updateOptionState(true)
                return@setOnClickListener
            }
            commonOption.setOnClickListener {
                if (commonOption.isSelected) {
                    return@setOnClickListener
                }
                updateOptionState(false)
                return@setOnClickListener
            }

            rechargeMoneyInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Programmatic setText in showRechargeMode also ends up here, so restoring or
                // clearing the field also rewrites the stored selection.
                override fun afterTextChanged(s: Editable?) {
                    val input = rechargeMoneyInput.text.toString()
                    // An empty field shows the package's own balance and clears the stored rule.
                    // Switching to common recharge with nothing typed therefore also drops any
                    // earlier activity choice.
                    if (TextUtils.isEmpty(input)) {
                        rechargeBalance.text = NumberFormatUtils.fenToYuan(mode?.rechargePrice)
                        storeSelection(RechargeConstants.RECHARGE_NONE,"","","","")
                        return
                    }
                    // A text that is no number yet, such as a lone ".", changes nothing.
                    if (input.toBigDecimalOrNull() == null) {
                        return
                    }
                    // The typed yuan amount is stored in fen as the common recharge price. The
                    // gift, package id and rule id are blanked.
                    updateBalance(input)
                    storeSelection(RechargeConstants.RECHARGE_COMMON,  NumberFormatUtils.yuanToFen(input),"","","")
                }
            })
        }

        /**
         * mode is set first because the listeners read it. The row always comes back collapsed,
         * with its activity list emptied, even if the model already holds a choice.
         */
        fun setData(model: PosVSRechargeRuleListModel) {
            mode = model;
            groupTitle.text = model.pkgName
            balance.text = NumberFormatUtils.fenToYuan(model.rechargePrice)
            // A null or zero end time means "permanent". Any other value is taken as seconds and
            // multiplied by 1000 for the date formatter. For example, 1700000000 becomes
            // 1700000000000 ms.
            validity.text = "有效期：" + if ((model.realEndUseTime
                    ?: 0) == 0L
            ) "永久有效" else DateUtils.formatDashDate((model.realEndUseTime
                    ?: 0) * 1000)
            cardType.text = model.goodsType
            rechargeGroup.visibility = View.GONE
            detailToggle.text = "展开"
            groupSelectIcon.isSelected = model.isGroupSelect
            detailToggle.isSelected = false
            rechargeContainer.removeAllViews()
        }

        private fun updateBalance(input: String) {
            // The input is cut, not rounded, to two decimals, then scaled by 100 and added to the
            // package balance. Example: "12.345" becomes 12.34, then 1234, plus a rechargePrice of
            // "500" gives 1734. longValueExact throws if the sum still has a fraction or overflows
            // a long.
            val bigDecimal = BigDecimal(input).setScale(2, RoundingMode.DOWN).multiply(BigDecimal("100"))
            val calc = bigDecimal.add(BigDecimal(mode?.rechargePrice ?: "0"))
            rechargeBalance.text = NumberFormatUtils.formatLongMoney(calc.longValueExact())
        }

        /**
         * The two options are kept mutually exclusive before the matching section is shown.
         */
        private fun updateOptionState(isActivityOption: Boolean) {
            commonOption.isSelected = !isActivityOption
            activityOption.isSelected = isActivityOption
            showRechargeMode(if (isActivityOption) R.id.tv_recharge_activity else R.id.tv_recharge_common)
        }

        /**
         * Appends one row per activity rule under rechargeContainer. Callers clear the container
         * first so rows are not repeated.
         */
        private fun renderActivityList(price: String) {
            mode?.rechargeList?.forEach { activityItem ->
                val child = inflater.inflate(R.layout.pos_vs_recharge_select_recharge_activity_list, rechargeContainer, false)
                val ivGroupSelectItem = child.findViewById<ImageView>(R.id.iv_group_select_item)
                val tvActivityNameItem = child.findViewById<TextView>(R.id.tv_activity_name_item)
                val tvRechargeValidityItem = child.findViewById<TextView>(R.id.tv_recharge_validity_item)
                val tvMoneyItemActivity = child.findViewById<TextView>(R.id.tv_money_item_activity)
                rechargeContainer.addView(child)
                // The label uses the rule's top-up and gift amounts, both converted from fen to
                // yuan.
                tvActivityNameItem.text = "冲${NumberFormatUtils.fenToYuan(activityItem.renewPrice)}送${NumberFormatUtils.fenToYuan(activityItem.givePrice)}"
                // If the package is permanent, the gift period is also shown as permanent.
                // Otherwise giveTime is a count of days added to the package end. Example:
                // giveTime "30" adds 30 × 86400000 = 2592000000 ms to realEndUseTime × 1000.
                tvRechargeValidityItem.text = if ((mode?.realEndUseTime ?: 0) == 0L) { "永久有效" } else {
                    DateUtils.formatDashDate(BigDecimal(activityItem.giveTime?:"0").multiply(BigDecimal("86400000")).toLong() + (mode?.realEndUseTime?:0)*1000)
                }
                // The shown total is top-up plus gift plus current balance, all in fen. Example:
                // 10000 + 2000 + 500 = 12500.
                tvMoneyItemActivity.text = NumberFormatUtils.formatLongMoney(BigDecimal(activityItem.renewPrice).add(BigDecimal(activityItem.givePrice)).add(BigDecimal(mode?.rechargePrice ?:"0")).longValueExact())
                // Each icon gets its own listener bound to its rule, so a click knows which
                // amounts to store.
                ivGroupSelectItem.setOnClickListener(RechargeModeClickListener(activityItem,this))
            }
        }

        /**
         * Keeps one rule and the holder, so a click on an activity icon can update both the icons
         * and the model.
         */
        class RechargeModeClickListener(private val mode: PosVSRechargeRuleMode?, private val holder: RechargeHolder
        ) : View.OnClickListener {

            override fun onClick(v: View?) {
                val clickView = v ?: return
                holder.updateItemSelection(clickView)
                if (clickView.isSelected) {
                    // The model now holds the activity rule with its top-up, gift, package master
                    // id and rule id. This overwrites any common amount.
                    holder.storeSelection(RechargeConstants.RECHARGE_ACTIVITY,mode?.renewPrice?:"",mode?.givePrice ?:"",mode?.servicePkgMasId?:"",mode?.id?:"")
                } else {
                    // Clicking the selected icon again unselects it and clears the stored choice
                    // back to none.
                    holder.storeSelection(RechargeConstants.RECHARGE_NONE,"","","","")
                }
            }

        }
        /**
         * Gives single-choice behaviour. Only the clicked icon can end up selected, and only if it
         * was not already. Every child of the container must be a ViewGroup, or the cast throws.
         */
        private fun updateItemSelection(target: View) {
            for (index in 0 until rechargeContainer.childCount) {
                val activityChild = rechargeContainer.getChildAt(index) as ViewGroup
                for (childIndex in 0 until activityChild.childCount) {
                    val itemChild = activityChild.getChildAt(childIndex)
                    // only the first ImageView of each item is the selection icon
                    if (itemChild is ImageView) {
                        // target.isSelected is read before the target itself is changed, because
                        // the target is matched only once. So a selected target turns off and an
                        // unselected one turns on.
                        itemChild.isSelected = (itemChild == target && !target.isSelected)
                        break
                    }
                }
            }
        }

        /**
         * The only place the holder writes the choice to the model. The blank strings from the
         * "none" paths also overwrite servicePkgMasId.
         */
        private fun storeSelection(code:Int, price: String?,givePriceStr:String?, servicePkgMasId:String?,id:String?) {
            mode?.selectRechargeRule=code
            mode?.userRechargePrice = price
            mode?.userGiftPrice = givePriceStr
            mode?.servicePkgMasId = servicePkgMasId
            mode?.rechargeRuleId = id
        }


        /**
         * @param id R.id.tv_recharge_common 是普通充值否则是充值活动
         */
        private fun showRechargeMode(id: Int) {
            // Common recharge shows only the amount field. Other sections are hidden.
            if (id == R.id.tv_recharge_common) {
                commonRechargeLayout.visibility = View.VISIBLE
                noActivityText.visibility = View.GONE
                rechargeContainer.visibility = View.GONE
                // With no stored common amount, the field and total are reset to the package
                // balance. With one, the stored fen value is written back as yuan, which also
                // triggers the watcher again.
                if (mode?.selectRechargeRule != 2) {
                    rechargeMoneyInput.setText("")
                    updateBalance("0")
                } else {
                    val rechargeUserPrice = NumberFormatUtils.fenToYuan(mode?.userRechargePrice)
                    rechargeMoneyInput.setText(rechargeUserPrice)
                    updateBalance(rechargeUserPrice)
                }
            } else if (id == R.id.tv_recharge_activity) {
                // Activity mode either shows the "no activity" text or rebuilds the list. Rebuilt
                // icons all start unselected, and the rule stored on the model is left unchanged
                // here.
                commonRechargeLayout.visibility = View.GONE
                val rechargeList = mode?.rechargeList
                if (rechargeList.isNullOrEmpty()) {
                    noActivityText.visibility = View.VISIBLE
                    commonRechargeLayout.visibility = View.GONE
                    rechargeContainer.visibility = View.GONE
                } else {
                    //清空数据
                    rechargeContainer.removeAllViews()
                    noActivityText.visibility = View.GONE
                    commonRechargeLayout.visibility = View.GONE
                    rechargeContainer.visibility = View.VISIBLE
                    renderActivityList(mode?.rechargePrice?:"0")
                }
            }
        }

    }

    /**
     * Called through the view interface. An empty list closes the screen without setting a result.
     */
    override fun showEmptyRechargeList() {
        finishActivity()
    }

    override fun onResume() {
        super.onResume()
        // The refer URL comes from the "key_refer_url" extra, may be null, and is passed to
        // Monitor on each resume.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.voms.PosVSRechargeSelectActivity",
            "com.quarinex.pos.activity.voms.PosVSRechargeSelectActivity", "onResume", false, arrayOf<Any>(), null,
            Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }
}
