/*
 * Membership screen: a list whose first item is a shortcut configuration section, optionally
 * followed by an opportunity list, under a background image taken from that configuration. Setting
 * up the list on lazy load makes it request its first page, which asks the presenter for member
 * tools. The presenter answers through showMemberData or showError, and each reports the outcome
 * to the list's execute listener. A login event triggers the same reload. Monitor entries are
 * recorded only when the page is both resumed and visible to the user.
 */
package com.quarinex.workbench.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinex.common.decoration.SpacesItemDecoration
import com.quarinex.common.ui.fragment.TLRBaseFragment
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.eventbus.LoginEvent
import com.quarinex.monitor.Monitor
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.MemberFragmentAdapter
import com.quarinex.workbench.contract.SdeerMemberContract
import com.quarinex.workbench.model.OpportunityInfoListResponse
import com.quarinex.workbench.presenter.SdeerMemberPresenter
import statusbar.StatusBarHelper
import kotlinx.android.synthetic.main.member_ship_fragment.*
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget
import router.RoutePath
import ui.scroll.DensityUtils
import workbench.ShortcutSection

@RoutePath(path = ["membership"])
class MemberShipFragment : TLRBaseFragment<SdeerMemberContract.View, SdeerMemberPresenter>(),
        SdeerMemberContract.View {

    /**
     * Assigned only in setupRecyclerView, so reading it before lazyLoad runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MemberFragmentAdapter

    private fun setupRecyclerView() {
        adapter = MemberFragmentAdapter(activity)
        // Adds 12dp of spacing, converted to pixels, as the second spacing argument; the first is
        // 0.
        bbs_recyclerView.recyclerView
                .addItemDecoration(SpacesItemDecoration(0, DensityUtils.dpToPxGlobal(12f)))
        bbs_recyclerView.setLoadMoreAdapter(adapter)
                .setLayoutManager(LinearLayoutManager(activity))
                .setShowEmptyTip(true)
                .setAutoLoadFirstPage(true).setRequestListener(object : BBSRecyclerView.BbsRequestListener {
                    // Reports success with no data and finishes at once, so no further page is
                    // ever fetched and the list holds only what the first request delivered.
                    override fun loadMore() {
                        bbs_recyclerView.bbsExecuteListener.onSuccess(null)
                        bbs_recyclerView.bbsExecuteListener.onFinish()
                    }

                    override fun requestData(isFirstpage: Boolean) {
                        // Ignores isFirstpage; every request reloads the member tools, and the
                        // result arrives later through showMemberData or showError.
                        presenter?.loadMemberTools()
                    }
                }).start()
        // The search bar calls loadData, not loadMemberTools.
        tv_search.setOnClickListener { v: View? -> presenter?.loadData() }
    }

    override fun lazyLoad() {
        setupRecyclerView()
    }

    /**
     * Each result path ends with onFinish after reporting its outcome.
     */
    override fun showError(errorMessage: String?) {
        bbs_recyclerView.bbsExecuteListener.onError(errorMessage)
        bbs_recyclerView.bbsExecuteListener.onFinish()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        applyStatusBarStyle(false)
    }

    override fun createPresenter(): SdeerMemberPresenter {
        // The presenter receives the tab codes from the fragment arguments, or null when the
        // argument is absent.
        return SdeerMemberPresenter(arguments?.getString("key_appTabCodes"))
    }

    override fun showMemberData(opportunityInfoListResponse: OpportunityInfoListResponse?, conf: ShortcutSection?) {
        Glide.with(activity)
                .load(conf?.bgImage)
                .asBitmap()
                .into(object : BitmapImageViewTarget(iv_member_bg) {

                    override fun onResourceReady(bitmap: Bitmap?, transition: GlideAnimation<in Bitmap>?) {
                        super.onResourceReady(bitmap, transition)
                        // A null bitmap falls back to the same default background as a failed
                        // load.
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap)
                        } else {
                            view.setImageResource(R.drawable.mine_bluetop_bg)
                        }
                    }

                    override fun onLoadFailed(error: Exception?, errorDrawable: Drawable?) {
                        view.setImageResource(R.drawable.mine_bluetop_bg)
                    }
                })
        // The configuration is always the first item, even when it is null.
        val data = arrayListOf<Any?>()
        data.add(conf)
        // The response is added only when its list is non-null and non-empty; for an empty list
        // the data is just [conf], so only the shortcut section shows.
        if (opportunityInfoListResponse != null && opportunityInfoListResponse.opportunityInfoList != null && opportunityInfoListResponse.opportunityInfoList.isNotEmpty()) {
            data.add(opportunityInfoListResponse)
        }
        bbs_recyclerView.bbsExecuteListener.onSuccess(data)
        bbs_recyclerView.bbsExecuteListener.onFinish()
    }

    override fun getLayoutId(): Int {
        return R.layout.member_ship_fragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies the title bar background behind the search row once the activity exists.
        StatusBarHelper.setStatusBarBackground(activity, rl_search, R.drawable.bzui_titlebar_background, 0, true)
    }

    override fun onEventMainThread(event: LoginEvent) {
        // Reloads through the presenter directly, bypassing the list's request listener, but the
        // result still comes back through showMemberData.
        presenter?.loadMemberTools()
    }

    override fun onResume() {
        super.onResume()
        // onResume also fires for hidden pages or pages not selected in a pager, so both checks
        // are needed before recording an entry.
        if (!isHidden && userVisibleHint) {
            // Null when the activity, its intent or the extra is missing; the value is passed to
            // the monitor as given.
            val referUrl = activity?.intent?.getStringExtra("key_refer_url")
            Monitor.onMonitorEnter(this, "com.quarinex.workbench.fragment.MemberShipFragment",
                    "com.quarinex.workbench.fragment.MemberShipFragment", "onResume", false, arrayOf<Any>(), null,
                    Void.TYPE, 0, null, null, "04", null, null, null, referUrl)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Mirrors onResume: whichever of becoming resumed or becoming visible happens second
        // triggers the entry.
        if (userVisibleHint && isResumed) {
            val referUrl = activity?.intent?.getStringExtra("key_refer_url")
            Monitor.onMonitorEnter(this, "com.quarinex.workbench.fragment.MemberShipFragment",
                    "com.quarinex.workbench.fragment.MemberShipFragment", "setUserVisibleHint", false,
                    arrayOf<Any>(isVisibleToUser), arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE, 0, null, null,
                    "04", null, null, null, referUrl)
        }
    }
}
