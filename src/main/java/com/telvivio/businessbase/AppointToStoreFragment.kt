/*
 * Store-appointment list screen registered under the route "ordertostorefragment". It chooses its
 * adapter by host package, and after the view is built it can set the list's view tag from the
 * "wb_recycler_view_tag" argument, so views looking up by tag can reach the list.
 */
package com.telvivio.businessbase

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.common2.PackageUtils
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopAdapter
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopFragment
import router.RoutePath

@RoutePath(path = ["ordertostorefragment"])
class AppointToStoreFragment : BaseAppointToShopFragment() {
    override fun getAdapter(): BaseAppointToShopAdapter {
        // Only the host package "com.dralezo.qumei" gets the furniture adapter; every other
        // package gets the common one.
        return if (PackageUtils.getPackageName2(mContext) == "com.dralezo.qumei") {
            // activity!! throws when the fragment is not attached, so getAdapter must only run
            // while attached.
            FurnitureOrderToShopAdapter(activity!!, this)
        } else {
            CommonOrderToShopAdapter(activity!!, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // A missing or empty tag argument leaves the list's existing tag as it was.
        if (!TextUtils.isEmpty(bundle?.getString("wb_recycler_view_tag"))) {
            val recyclerView = view.findViewById<BBSRecyclerView>(R.id.bbs_recyclerView)
            recyclerView.tag = bundle?.getString("wb_recycler_view_tag")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
