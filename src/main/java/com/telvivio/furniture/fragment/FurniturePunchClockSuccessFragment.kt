/*
 * Shows the clock-in success screen for the "punchclocksuccess" route, displaying the time passed
 * in its arguments under the "time" key; it needs no logic of its own, so it uses the base
 * presenter and view types.
 */
package com.telvivio.furniture.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.telvivio.furniture.R

import router.RoutePath

@RoutePath(path = ["punchclocksuccess"])
class FurniturePunchClockSuccessFragment : BSBaseFragment<BSBaseView, BSBasePresenterImpl<BSBaseView>>() {


    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> {
        return BSBasePresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.furniture_punch_clock_success_activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or "time" entry shows an empty string.
        view.findViewById<TextView>(R.id.tv_time).text = arguments?.getString("time") ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
