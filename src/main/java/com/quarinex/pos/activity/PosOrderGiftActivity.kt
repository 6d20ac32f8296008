/*
 * Runs a three-step gift coupon flow in a pager with swiping turned off: rules, detail, then
 * validity period input. The rules page is built from the launching intent's extras. An
 * activity-scoped PosOrderGiftViewModel is created in onCreate and exposed as viewModel. Both the
 * back key and finish step one page back before closing, so the activity only really ends from
 * page 0.
 */
package com.quarinex.pos.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.fragment.PosGiftDetailFragment
import com.quarinex.pos.fragment.PosGiftRuleFragment
import com.quarinex.pos.fragment.PosGiftValidityPeriodInputFragment
import com.quarinex.pos.presenter.PosOrderGiftRulePresenter
import com.quarinex.pos.presenter.PosOrderGiftRuleView
import com.quarinex.pos.presenter.PosOrderGiftViewModel
import kotlinx.android.synthetic.main.pos_order_gift_rule_activity.*
import router.RoutePath

@RoutePath(path = ["posorderrefundgiftrule"])
class PosOrderGiftActivity :
    BSBaseActivity<PosOrderGiftRuleView?, PosOrderGiftRulePresenter?>() {
    lateinit var viewModel: PosOrderGiftViewModel

    override fun onResume() {
        super.onResume()
        Monitor.onMonitorEnter(
            this, "com.quarinex.pos.activity.PosOrderGiftActivity",
            "com.quarinex.pos.activity.PosOrderGiftActivity", "onResume", false, arrayOf<Any>(), null,
            Void.TYPE, 0, null, null, "", null, null, null, intent?.getStringExtra("key_refer_url")
        )
    }

    /**
     * 选择分页
     * @param type Int
     * 0：礼品券规则
     * 1：确认礼品券
     * 2：有效期
     */
    fun selectPage(type: Int) {
        var type = type
        // Values outside 0..2 fall back to the rules page. selectPage(3) or selectPage(-1), for
        // example, shows page 0, and the change is animated.
        if (type < 0 || type > 2) {
            type = 0
        }
        view_pager.setCurrentItem(type, true)
    }

    override fun createPresenter(): PosOrderGiftRulePresenter {
        return PosOrderGiftRulePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_order_gift_rule_activity
    }

    /**
     * Back walks one step at a time, from page 2 to 1 and from 1 to 0. Default back handling runs
     * only on page 0.
     */
    override fun onBackPressed() {
        val currentIndex = view_pager.currentItem
        if (currentIndex <= 0) {
            super.onBackPressed()
        } else {
            val newIndex = currentIndex - 1
            view_pager.setCurrentItem(newIndex, true)
        }
    }

    /**
     * A close request on page 1 or 2 just moves one page back. Only from page 0 does the activity
     * truly finish, so a fragment calling finish on page 2 lands on page 1.
     */
    override fun finish() {
        val currentIndex = view_pager.currentItem
        if (currentIndex > 0) {
            val newIndex = currentIndex - 1
            view_pager.setCurrentItem(newIndex, true)
        } else {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so reading it before this line throws.
        viewModel = ViewModelProvider(this).get(PosOrderGiftViewModel::class.java)
        view_pager.setScrollble(false)
        view_pager.adapter = object :
            FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    // The rules page gets the launching intent's whole extras bundle, which is
                    // null when the intent carried no extras.
                    0 -> PosGiftRuleFragment.newInstance(this@PosOrderGiftActivity.intent.extras)
                    1 -> PosGiftDetailFragment()
                    else -> PosGiftValidityPeriodInputFragment()
                }
            }

            override fun getCount(): Int {
                return 3
            }

        }
    }
}
