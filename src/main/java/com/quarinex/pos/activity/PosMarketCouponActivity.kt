/*
 * Hosts a two-page pager with swiping turned off. Page 0 is the coupon rule fragment, built from
 * the intent's fee, payment code, previous coupon list and product parameters. Page 1 is the
 * coupon input fragment. Pages change only through selectPage and the back key, which returns from
 * page 1 to page 0 before leaving the activity.
 */
package com.quarinex.pos.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.fragment.PosInputMarketCouponFragment
import com.quarinex.pos.fragment.PosMarketCouponRuleFragment
import com.quarinex.pos.model.PosMarketCouponModel
import com.quarinex.pos.presenter.PosMarketCouponPresenter
import com.quarinex.pos.presenter.PosMarketCouponView
import java.util.ArrayList
import kotlinx.android.synthetic.main.pos_activity_market_coupon.*
import router.RoutePath

/**
 *  营销券
 */
@RoutePath(path = ["posmarketcoupon"])
class PosMarketCouponActivity : BSBaseActivity<PosMarketCouponView, PosMarketCouponPresenter>() {

    /**
     * Filled from the intent in onCreate and handed to the rule fragment. createPresenter passes
     * whatever this holds when it is called, which is null before onCreate reads the extra.
     */
    private var oldMarketCouponList: ArrayList<PosMarketCouponModel>? = null


    /**
     * 选择分页
     * @param type Int
     * 0：营销券的规则说明（默认）
     *
     * 1：输入营销券的界面
     *
     */
    fun selectPage(type: Int) {
        var type = type
        // An out-of-range index falls back to the rules page. With two pages, selectPage(2) or
        // selectPage(5) shows page 0, and a missing adapter gives a count of 0, so every type
        // becomes 0.
        if (type >= view_pager.adapter?.count ?: 0) {
            type = 0
        }
        view_pager.currentItem = type
    }

    override fun createPresenter(): PosMarketCouponPresenter {
        return PosMarketCouponPresenter(oldMarketCouponList)
    }


    override fun onResume() {
        super.onResume()
        Monitor.onMonitorEnter(
            this, "com.quarinex.pos.activity.PosMarketCouponActivity",
            "com.quarinex.pos.activity.PosMarketCouponActivity", "onResume", false, arrayOf<Any>(), null,
            Void.TYPE, 0, null, null, "", null, null, null, intent?.getStringExtra("key_refer_url")
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_activity_market_coupon
    }

    override fun onBackPressed() {
        val currentIndex = view_pager.currentItem
        if (currentIndex == 1) {
            view_pager.currentItem = 0
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every extra may be absent. The fee then falls back to 0, the payment code and old coupon
        // list stay null, and the product list parameters become null when missing or not a
        // HashMap.
        val fee = intent?.getIntExtra("fee", 0) ?: 0
        val paycode = intent?.getStringExtra("payment_code")
        oldMarketCouponList = intent?.getParcelableArrayListExtra<PosMarketCouponModel>("old_market_coupon_list")
        //单品列表参数
        val params = intent.getSerializableExtra("product_list_params") as? java.util.HashMap<String, String>
        view_pager.setScrollble(false)
        view_pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    // Only page 0 receives the intent data; the input page is created with no
                    // arguments.
                    0 -> PosMarketCouponRuleFragment.newInstance(fee,paycode,oldMarketCouponList,params)
                    1 -> PosInputMarketCouponFragment()
                    else -> PosInputMarketCouponFragment()
                }
            }

            override fun getCount(): Int {
                return 2
            }

        }
    }
}
