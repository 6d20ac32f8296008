/*
 * Runs a workbench screen: a date header, a background image with a line of text, a
 * pull-to-refresh list of section cards, and a title bar whose opacity follows the scroll.
 * loadData asks the presenter for the CMS config and the task counts. The presenter answers
 * through the WorkBenchView callbacks: showWorkBenchConfig rebuilds the whole card list,
 * showToolsManage and getToolsFail replace only the tools card, and showTabCounts hands the counts
 * to the shared WorkBenchViewModel. Order matters: onCreate reads appTabCodes and registers the
 * observers, onViewCreated creates the adapter those observers use, and onActivityCreated starts
 * the first load.
 */
package com.quarinex.workbench.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.main.MainViewModel
import com.quarinex.component.eventbus.LoginEvent
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import com.quarinex.workbench.model.Content
import com.quarinex.workbench.model.WorkBenchModel
import com.quarinex.workbench.model.WorkBenchTabCountModel
import com.quarinex.workbench.mvp.WorkBenchPresenter
import com.quarinex.workbench.mvp.WorkBenchView
import com.quarinex.workbench.viewmodel.WorkBenchViewModel
import com.daldenia.sdeer.workbench.ui.view.multirecyclerview.OuterRecyclerView2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.common2.PackageUtils
import app.common3.TitleBarHelper
import app.core2.ServiceHub
import app.util3.DateUtils
import account.SessionManager
import constants.UrlConstants
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import statusbar.StatusBarHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import router.RoutePath
import ui.scroll.DensityUtils
import workbench.BannerSection
import workbench.BelongStoreSection
import workbench.ContentListSection
import workbench.ContentSection
import workbench.NoticeSection
import workbench.RefreshSection
import workbench.SectionItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Calendar

@RoutePath(path = ["workbench"])
class WorkBenchFragment : BSBaseFragment<WorkBenchView, WorkBenchPresenter>(), WorkBenchView {

    /**
     * Created in initRecyclerView. The LiveData observers and the presenter callbacks all write
     * cards through it, so it must exist before either of them delivers.
     */
    private lateinit var adapter: WorkBenchAdapter
    private lateinit var viewModel: WorkBenchViewModel
    private lateinit var mainViewModel: MainViewModel
    private var titleVisible: Boolean = false
    /**
     * Route opened by a click on cover_soul_word. onCreate sets it to
     * UrlConstants.STORE_DAILY_SUIT, and bindSoulWord replaces it only when the first bgimage
     * entry has a link.
     */
    private var link: String = ""
    /**
     * Read from the "key_appTabCodes" argument in onCreate. It is passed on to the presenter, the
     * adapter and the all-functions route.
     */
    var appTabCodes: String? = null

    /**
     * Last store name delivered by MainViewModel. bindCardList uses it when it builds the
     * belong-store card, so a config reload keeps the latest name.
     */
    var belongStoreName: String? = null
    private var storeOnline: Boolean = true

    /**
     * Builds the card set from the config. A SparseArray keeps its keys sorted, so the cards come
     * out ordered by section type, not by the order of the append calls. Notice and banner cards
     * are added only when their lists are non-null and non-empty. The tools and refresh cards are
     * always added.
     */
    private fun bindCardList(model: WorkBenchModel?) {
        // TextUtils.equals is null-safe, so only the exact string "false" turns the store card
        // off. For example, "false" gives false, while "true", null or a null model all give true.
        storeOnline = !TextUtils.equals(model?.belongstoreonoff, "false")
        val sectionItems = SparseArray<SectionItem>()

        val mToolsSection = ContentSection()
        mToolsSection.content = model?.entrance
        val refreshSection = RefreshSection()
        refreshSection.isRefresh = true

        model?.notice?.takeUnless { it.isEmpty() }?.let {
            val noticeSection = NoticeSection()
            noticeSection.noticeList = model.notice
            sectionItems.append(noticeSection.type, noticeSection)
        }

        model?.banner?.takeUnless { it.isEmpty() }?.let {
            val bannerSection = BannerSection()
            bannerSection.banners = model.banner
            sectionItems.append(bannerSection.type, bannerSection)
        }

        sectionItems.append(mToolsSection.type, mToolsSection)
        sectionItems.append(refreshSection.type, refreshSection)
        if (storeOnline) {
            // Key 8 is the type slot used for the belong-store card. It is added only while
            // storeOnline is true.
            sectionItems.append(8, BelongStoreSection(belongStoreName))
        }

        // The height left below the title bar. For example, a 1800 px refresh layout minus a 150
        // px title gives 1650. Both heights read 0 before the first layout pass.
        val bottom = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout).height - requireView().findViewById<ConstraintLayout>(
            R.id.cl_title_top
        ).height
        adapter.replaceCards(
            sectionItems,
            bottom
        )
    }

    /**
     * Uses only the first bgimage entry. A missing entry falls back to the default text and keeps
     * the current link.
     */
    private fun bindSoulWord(model: WorkBenchModel?) {
        val bgImages = model?.bgimage?.getOrNull(0)
        requireView().findViewById<TextView>(R.id.tv_words).text = bgImages?.text ?: getString(R.string.default_soul_word_title)
        link = bgImages?.link ?: link

        // The image loads asynchronously. Both callbacks reach the target view through view?., so
        // nothing is set if the fragment's view is gone when the load ends.
        Glide.with(activity)
            .load(bgImages?.image)
            .asBitmap()
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    this@WorkBenchFragment.view?.findViewById<View>(R.id.soul_world_view)?.background = BitmapDrawable(bitmap)
                }

                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    // On a failed load the bundled default drawable stands in for the background
                    // image.
                    this@WorkBenchFragment.view?.findViewById<View>(R.id.soul_world_view)?.background = resources.getDrawable(R.drawable.sould_word_default)
                }
            })
    }

    /**
     * Builds a fresh entry on each call. It points at the same "editbabytools" route that the
     * all-functions button opens.
     */
    private fun createCustomEntry(): Content {
        return Content().also {
            it.link = "editbabytools"
            it.text = "自定义"
        }
    }

    private fun initViewModels() {
        // Scoping to the activity shares both ViewModels with other fragments of the same
        // activity. activity!! requires the fragment to be attached, which is true in onCreate.
        viewModel = ViewModelProvider(activity!!).get(WorkBenchViewModel::class.java)
        mainViewModel = ViewModelProvider(activity!!).get(MainViewModel::class.java)
        // Any emission, whatever its value, triggers a new task-count request.
        viewModel.taskCountInterfaceRefresh.observe(this, Observer {
            presenter?.getTaskCount()
        })
        // LiveData delivers to this owner only once the fragment is started, which comes after
        // onViewCreated, so adapter is already initialized here.
        mainViewModel.belongStoreLiveData.observe(this, Observer { storeName ->
            belongStoreName = storeName
            // A negative position means the adapter has no belong-store row. The full refresh only
            // runs when that row is currently laid out on screen.
            val position = adapter.updateBelongStoreName(storeName.orEmpty())
            if (position >= 0) {
                val layoutManager = requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).layoutManager as LinearLayoutManager
                if (layoutManager.findViewByPosition(position) != null) {
                    adapter.notifyDataSetChanged()
                }
            }
            showUserName(storeName)
        })
    }

    override fun createPresenter(): WorkBenchPresenter {
        // appTabCodes is read before super.onCreate runs, so a presenter created during the base
        // onCreate already sees it.
        return WorkBenchPresenter(appTabCodes)
    }

    override fun getLayoutId(): Int {
        return R.layout.workbench_fragment
    }

    private fun initRecyclerView() {

        requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        // The callback asks MainViewModel to reload the store name whenever the adapter requests
        // it.
        adapter = WorkBenchAdapter(
            LayoutInflater.from(activity), childFragmentManager, appTabCodes
        ) { mainViewModel.refreshBelongStoreLiveData.postValue(true) }

        requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Only the first item gets an offset. It is the bottom of tv_words minus 12dp: for
            // example, top 200 + height 60 - 36 gives 224 px. The same value sizes the cover view
            // and, converted to dp, the refresh header inset, so all three stay aligned.
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                    val headHeight =
                        requireView().findViewById<TextView>(R.id.tv_words).top + requireView().findViewById<TextView>(R.id.tv_words).measuredHeight - resources.getDimensionPixelOffset(
                            R.dimen._12dp
                        )
                    outRect.top = headHeight
                    requireView().findViewById<View>(R.id.cover_soul_word).layoutParams.height = headHeight
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout).setHeaderInsetStart(
                        DensityUtils.pxToDpGlobal(
                            headHeight
                        )
                    )
                }
            }
        })
        requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running total of vertical scroll since the listener was added. It is never reset, so
            // after a refresh it still counts from the original top.
            var dy = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val lastVisiblePosition: Int? = layoutManager?.findLastVisibleItemPosition()
                    val totalItemCount = adapter.itemCount - 1
                    if (lastVisiblePosition != null && lastVisiblePosition == totalItemCount) {
                        recyclerView.findViewHolderForLayoutPosition(lastVisiblePosition)
                    }
                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int, dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                this.dy += dy
                // Under 100 px of total scroll, titleVisible is true and setStatusBarMode gets
                // false; from 100 px on, the values flip.
                if (this.dy < 100) {
                    titleVisible = true
                    setStatusBarMode(false)
                } else {
                    titleVisible = false
                    setStatusBarMode(true)
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                layoutManager.findLastVisibleItemPosition()
                //遮盖区
                if (firstVisibleItem == 0) {
                    val view = layoutManager.findViewByPosition(firstVisibleItem)
                        ?: return
                    // Moves the cover so it tracks the top of the first item, shifted up by the
                    // bottom of tv_words plus 12dp.
                    requireView().findViewById<View>(R.id.cover_soul_word).translationY =
                        view.top.toFloat() - (requireView().findViewById<TextView>(R.id.tv_words).top + requireView().findViewById<TextView>(R.id.tv_words).measuredHeight + resources.getDimensionPixelOffset(
                            R.dimen._12dp
                        ))
                }

                if (firstVisibleItem == 0) {
                    val view = layoutManager.findViewByPosition(firstVisibleItem)
                        ?: return
                    // Above twice 46dp the background image is fully shown and the title bar fully
                    // hidden.
                    if (view.top > resources.getDimensionPixelOffset(R.dimen._46dp) * 2) {
                        requireView().findViewById<View>(R.id.soul_world_view).alpha = 1.0f
                        requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).alpha = 0.0f
                    } else {
                        // Title alpha is 1 minus the first item's top, less the status bar height,
                        // over twice 46dp less the status bar height. For example, with 46dp = 138
                        // px and a 72 px status bar, top 174 gives (174 - 72) / (276 - 72) = 0.5,
                        // so the title shows at 0.5.
                        val alpha = (view.top * 1.0f - StatusBarHelper.getStatusBarHeight(this@WorkBenchFragment.activity!!)
                                ) / (resources.getDimensionPixelOffset(R.dimen._46dp) * 2 - StatusBarHelper
                            .getStatusBarHeight(this@WorkBenchFragment.activity!!))
                        // The background image fades over the same range, measured from the title
                        // bar height instead of the status bar height.
                        val titleAlpha = (view.top * 1.0f -
                                requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).height) /
                                (resources.getDimensionPixelOffset(R.dimen._46dp) * 2 -
                                        requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).height)
                        requireView().findViewById<View>(R.id.soul_world_view).alpha = titleAlpha
                        requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).alpha =
                            1 - alpha
                    }
                } else {
                    // Once item 0 has scrolled out of view, the header image is hidden and the
                    // title bar is fully opaque.
                    requireView().findViewById<View>(R.id.soul_world_view).alpha = 0.0f
                    requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).alpha = 1.0f
                }


                if (firstVisibleItem == adapter.itemCount - 1) {
                    val viewFirst = layoutManager.findViewByPosition(firstVisibleItem)
                        ?: return
                } else if (firstVisibleItem < adapter.itemCount - 1) {
                    adapter.itemCount
                }
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout).setEnableRefresh(true)
        // The refresh indicator is stopped by showWorkBenchConfig or getWorkBenchCmsFail. Each
        // calls finishRefresh with a 500 ms delay once the config request ends.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                adapter.isRefresh = true
                mainViewModel.refreshBelongStoreLiveData.postValue(true)
                loadData()
            }
        })
        // Opens the tools route in non-edit mode and passes appTabCodes along.
        requireView().findViewById<TextView>(R.id.tv_all_function).setOnClickListener {
            Router.getInstance().build("editbabytools")
                .withBoolean("isEditState", false)
                .withString("key_appTabCodes", appTabCodes)
                .navigation(activity)
        }
    }

    private fun initDateHeader() {
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DATE]
        val month = calendar[Calendar.MONTH]

        requireView().findViewById<TextView>(R.id.tv_day).text = day.toString()
        val monthStr = getString(R.string.in_month)
        // The in_month resource is a format string. The numeral for the month goes in its
        // placeholder, and the weekday name follows it after a space.
        val monthKanji = String.format(monthStr, DateUtils.getChineseNumeral(month))

        val weekStr = DateUtils.getWeekdayName(calendar.time)
        val weekDateMonth = String.format("%s %s", monthKanji, weekStr)
        requireView().findViewById<TextView>(R.id.tv_month).text = weekDateMonth
        // Default text that shows until bindSoulWord supplies the text from the config.
        requireView().findViewById<TextView>(R.id.tv_words).setText(R.string.default_soul_word_title)
        requireView().findViewById<View>(R.id.cover_soul_word).setOnClickListener(object : View.OnClickListener {
            //标题栏透明度大于0.4时遮盖区点击无效
            override fun onClick(v: View) {
                if (requireView().findViewById<ConstraintLayout>(R.id.cl_title_top)
                        .alpha <= 0.4f
                ) {
                    // link holds whatever bindSoulWord last stored, or the default set in
                    // onCreate.
                    Router.getInstance().build(link).navigation(activity)
                }
            }
        })
    }

    private fun showUserName(storeName: String?) {
        // Returns without touching the label when no login info exists.
        val lsLoginInfoModel = SessionManager.getInstance().lsLoginInfoModel ?: return

        // Picks the first non-empty value: the store name, then the login department name, then
        // the app label. An empty string counts as missing.
        requireView().findViewById<TextView>(R.id.tv_user_name)
            .text = storeName.takeUnless { name ->
            name.isNullOrEmpty()
        } ?: lsLoginInfoModel.deptName.takeUnless { deptName ->
            deptName.isNullOrEmpty()
        } ?: PackageUtils.getAppLabel(activity)
    }

    /**
     * A null list is ignored, so the previous counts stay. setValue has to run on the main thread.
     */
    override fun showTabCounts(list: List<WorkBenchTabCountModel>?) {
        if (list != null) {
            viewModel.taskCountLiveData.value = list
        }
    }

    /**
     * Stops the spinner and the refresh indicator but leaves the cards already shown.
     */
    override fun getWorkBenchCmsFail() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout).finishRefresh(500)

        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
    }

    override fun showWorkBenchConfig(model: WorkBenchModel?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout).finishRefresh(500)
        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE

        // Both binders accept a null model. bindCardList then still shows the tools, refresh and
        // belong-store cards.
        bindSoulWord(model)
        bindCardList(model)
    }

    override fun showToolsManage(list: List<Content>) {
        val contentListSection = ContentListSection()
        // The custom entry is always last.
        val data = list.toMutableList()
        data.add(createCustomEntry())
        contentListSection.content = data
        adapter.updateCard(contentListSection)
    }

    override fun getToolsFail() {
        val contentListSection = ContentListSection()
        // With no tools loaded, the card still shows the custom entry alone.
        contentListSection.content = arrayListOf(createCustomEntry())
        adapter.updateCard(contentListSection)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so that createPresenter can read it.
        appTabCodes = arguments?.getString("key_appTabCodes")
        super.onCreate(savedInstanceState)
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this)
        link = UrlConstants.STORE_DAILY_SUIT
        initViewModels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecyclerView must run first, because it creates the adapter that later callbacks
        // depend on.
        initRecyclerView()
        initDateHeader()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Starts both requests together. The tools card is not loaded here, only in onResume.
     */
    private fun loadData() {
        mPresenter?.getWorkBenchCms()
        mPresenter?.getTaskCount()
    }

    /**
     * Reloads the config and the counts after each LoginEvent.
     */
    fun onEventMainThread(event: LoginEvent?) {
        loadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Fetches the task counts each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            mPresenter?.getTaskCount()
        }
        if (this.userVisibleHint) {
            // Records an entry only when the fragment is both visible and resumed. It passes the
            // host activity's "key_refer_url" extra.
            if (isResumed) {
                val extraRefer = activity?.intent?.getStringExtra("key_refer_url")
                Monitor.onMonitorEnter(
                    this,
                    "com.quarinex.workbench.fragment.WorkBenchFragment",
                    "com.quarinex.workbench.fragment.WorkBenchFragment",
                    "setUserVisibleHint",
                    false,
                    arrayOf<Any>(isVisibleToUser),
                    arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                    Void.TYPE,
                    0,
                    null,
                    null,
                    "01",
                    null,
                    null,
                    null,
                    extraRefer
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            val adapter1: RecyclerView.Adapter<*>? = requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).adapter
            // Skipped while the list is still empty, so tools and counts are fetched again only
            // after cards have been shown.
            if ((adapter1?.itemCount ?: 0) > 0) {
                mPresenter?.getTools()
                mPresenter?.getTaskCount()
            }
        }
        // Records an entry on resume, but only when the fragment is neither hidden nor marked
        // invisible.
        if (!this.isHidden && this.userVisibleHint) {
            val extraRefer = activity?.intent?.getStringExtra("key_refer_url")
            Monitor.onMonitorEnter(
                this,
                "com.quarinex.workbench.fragment.WorkBenchFragment",
                "com.quarinex.workbench.fragment.WorkBenchFragment",
                "onResume",
                false,
                arrayOf<Any>(),
                null,
                Void.TYPE,
                0,
                null,
                null,
                "01",
                null,
                null,
                null,
                extraRefer
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title bar is set up before the first load, because later scroll handling changes its
        // alpha.
        StatusBarHelper.setStatusBarBackground(
            activity,
            requireView().findViewById(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            0,
            true
        )
        TitleBarHelper.setTitleBarWithBackAction(
            requireView().findViewById(R.id.title_bar), activity, "工作台",
            null, false
        )
        // Starts the first data load.
        loadData()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the pairing with the release call in onCreate is undone
        // while the fragment is still intact.
        ServiceHub.delete(this)
        super.onDestroy()
    }

}
