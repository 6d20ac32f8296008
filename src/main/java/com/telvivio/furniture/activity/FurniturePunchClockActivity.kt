package com.telvivio.furniture.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.common3.TitleBarHelper
import app.util.DateUtils
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.router.Router
import com.telvivio.furniture.R
import com.telvivio.furniture.fragment.FurniturePunchClockFragment
import com.telvivio.furniture.model.FurniturePunchClockModel
import com.telvivio.furniture.presenter.FPunchClockPresenter
import com.telvivio.furniture.presenter.FPunchClockView
import kotlinx.android.synthetic.main.location_map_fragment.*
import statusbar.StatusBarHelper
import router.RoutePath

/**
 * 上门打卡
 */

@RoutePath(path = ["punchclock"])
class FurniturePunchClockActivity : BSBaseActivity<FPunchClockView, FPunchClockPresenter>(),
    FPunchClockView {

    // 物流任务id
    var deliveryTaskId: String? = null

    // 经销商id
    var wholesalerId: String? = null

    // 客户手机号
    var customerTel: String? = null

    // 配送员工号
    var driverWorkerId: String? = null

    // 配送员姓名
    var driverWorkerName: String? = null

    // 订单id集合
    var contractIdList: List<String>? = null

    /**
     * Request code for the album pick. Only results with this code are forwarded to the MAP
     * fragment.
     */
    val ALBUM_PICTURE = 20


    override fun createPresenter(): FPunchClockPresenter {
        return FPunchClockPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, title_Bar, android.R.color.white, 255, true)
        TitleBarHelper.setTitleBarDark(this.title_Bar, this, "上门打卡", null, true)

        // initData may finish the activity, so it runs after the title bar is set up.
        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // driverWorkerId and driverWorkerName are read but not checked. The other three extras
        // plus contractIdList are required.
        deliveryTaskId = intent?.extras?.getString("deliveryTaskId")
        wholesalerId = intent?.extras?.getString("wholesalerId")
        customerTel = intent?.extras?.getString("customerTel")
        driverWorkerId = intent?.extras?.getString("driverWorkerId")
        driverWorkerName = intent?.extras?.getString("driverWorkerName")
        // Arrives as one string joined by "|", for example "A|B" becomes ["A", "B"].
        val contractIdStrs = intent?.extras?.getString("contractIdList")

        if (TextUtils.isEmpty(deliveryTaskId)) {
            showToast("物流任务id不能为空")
            finish()
            return
        }
        if (TextUtils.isEmpty(wholesalerId)) {
            showToast("经销商id不能为空")
            finish()
            return
        }
        if (TextUtils.isEmpty(customerTel)) {
            showToast("customerTel客户手机号id不能为空")
            finish()
            return
        }
        if (TextUtils.isEmpty(contractIdStrs)) {
            showToast("订单id集合不能为空")
            finish()
            return
        }
        contractIdList = contractIdStrs?.split("|")
        if (contractIdList == null || contractIdList!!.isEmpty()) {
            showToast("订单id集合不能为空")
            finish()
            return
        }

        showLoadingProgress()

        // Only the first contract id is sent. The ?: "" fallbacks only satisfy the nullable types,
        // because the checks above already ensured these values are set.
        presenter?.loadPunchClocks(
            deliveryTaskId ?: "",
            wholesalerId ?: "", contractIdList?.getOrNull(0) ?: ""
        )

    }

    /**
     * MAP and PUNCH_SUCCESS share fl_map_view, so the other fragment is removed first and only one
     * shows. commitAllowingStateLoss lets this run after state is saved, but the change may be
     * lost on restore.
     */
    fun showMapFragment(){
        var fragment = supportFragmentManager.findFragmentByTag("PUNCH_SUCCESS")
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.fl_map_view, FurniturePunchClockFragment(),"MAP")
            .commitAllowingStateLoss()
    }

    fun showPunchSuccess(address: String,time: String){
        var fragment = supportFragmentManager.findFragmentByTag("MAP")
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }

        // If the route does not yield a Fragment, nothing is added, and MAP has already been
        // removed.
        fragment = Router.getInstance().build("punchclocksuccess")
            .withString("address", address)
            .withString("time", time)
            .navigation(this) as? Fragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_map_view, fragment, "PUNCH_SUCCESS")
                .commitAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.location_map_fragment
    }

    /**
     * clockResult "1" shows the success page. Any other value, a null list or an empty list shows
     * the map.
     */
    override fun showPunchClocks(list: MutableList<FurniturePunchClockModel>?) {
        hideLoadingProgress()

        val clockResult = list?.getOrNull(0)?.clockResult
        if (TextUtils.equals("1", clockResult)) {
            val fragment = Router.getInstance().build("punchclocksuccess")
                .withString("address", list!![0].address)
                .withString(
                    "time",
                    DateUtils.formatDotDateTimeSeconds(
                        list[0].clockTime?.toLong() ?: 0
                    )
                )
                .withBoolean(
                    "no_update",
                    TextUtils.equals(list[0].auditingStatus, "12")
                )
                .navigation(this) as? Fragment
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_map_view, fragment,"PUNCH_SUCCESS")
                    .commitAllowingStateLoss()
            }
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_map_view, FurniturePunchClockFragment(),"MAP")
                .commitAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without data are dropped before the request code is checked.
        if (data == null) {
            return
        }

        if (requestCode == ALBUM_PICTURE) {
            val fragment = supportFragmentManager.findFragmentByTag("MAP")
            if (fragment != null && fragment is FurniturePunchClockFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
