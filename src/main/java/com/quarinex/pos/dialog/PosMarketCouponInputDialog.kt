/*
 * Collects a coupon id, typed or scanned, for a POS market coupon flow and passes it to a callback
 * once it passes duplicate and limit checks. Callers create it through getInstance and chain the
 * with* setters before showing it. Every setter is optional, and a missing checker lets that check
 * pass. The confirm button and the scan-result handler both run checkCouponAvailable, which reads
 * the id field, updates the tip and decides whether the callback fires and the dialog closes. A
 * text watcher re-runs the same check while the user types, once the tip has been shown.
 */
package com.quarinex.pos.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.core2.ServiceHub
import app.util.ToastUtil
import com.quarinex.common.dialog.BaseDialogFragment
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.pos.R
import com.quarinex.router.Router

class PosMarketCouponInputDialog : BaseDialogFragment() {
    /**
     * Receives the accepted id; when null, a passing check only closes the dialog.
     */
    private var couponCallback: ((couponId: String) -> Unit)? = null
    /**
     * Only used to build the limit message; it does not block anything by itself.
     */
    private var couponCount: Int = 0
    private var couponExistsChecker: ((couponId: String) -> Boolean)? = null
    /**
     * Returns true when adding one more coupon would go over the limit, which makes
     * checkCouponAvailable reject the id.
     */
    private var couponLimitChecker: (() -> Boolean)? = null

    fun withCouponCallback(callback: (couponId: String) -> Unit): PosMarketCouponInputDialog {
        this.couponCallback = callback
        return this
    }

    fun withCouponCount(couponCount: Int): PosMarketCouponInputDialog {
        this.couponCount = couponCount
        return this
    }

    fun withCouponLimitChecker(listener: (() -> Boolean)): PosMarketCouponInputDialog {
        this.couponLimitChecker = listener
        return this
    }

    fun withCouponExistsChecker(callback: (couponId: String) -> Boolean): PosMarketCouponInputDialog {
        this.couponExistsChecker = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with ServiceHub.delete in onDestroy, so the two calls bracket the fragment's
        // lifetime.
        ServiceHub.release(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.pos_dialog_market_coupon_input, container, false)
        val dm = activity!!.resources.displayMetrics
        // Integer math, so a 1080 px wide screen gives a minimum width of 864 px.
        val w = dm.widthPixels * 4 / 5
        rootView.minimumWidth = w
        return rootView
    }

    override fun onDestroy() {
        ServiceHub.delete(this)
        super.onDestroy()
    }

    fun onEventMainThread(lsScanEvent: LSScanToH5Event) {
        // Only events tagged with the callback name that the scan icon passes to the scanner are
        // handled here; the money dialog uses a different tag.
        if (TextUtils.equals(lsScanEvent.h5CallBack, "pos_scan_coupon_id")) {
            val couponId = lsScanEvent.scanResult
            // The field is filled even when the result is empty, and checkCouponAvailable then
            // reads this same text.
            requireView().findViewById<EditText>(R.id.edt_coupon_id).setText(couponId)
            if (TextUtils.isEmpty(couponId)) {
                return
            }
            if (checkCouponAvailable()) {
                couponCallback?.invoke(couponId)
                dismissAllowingStateLoss()
            }
        }
    }

    // Shows a tip and returns false when the entered coupon already exists or the coupon limit is reached.
    private fun checkCouponAvailable(): Boolean {
        // The duplicate check runs first, so a repeated id shows the duplicate message even when
        // the limit is also reached.
        return if (couponExistsChecker != null && couponExistsChecker!!.invoke(requireView().findViewById<EditText>(R.id.edt_coupon_id).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).text = "券号已存在，请重新输入"
            requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).visibility = View.VISIBLE
            false
        } else if (couponLimitChecker != null && couponLimitChecker!!.invoke()) {
            // With couponCount 3 the tip reads 用券张数4大于可用券张数3, comparing the count after adding
            // this coupon with the allowed count.
            requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).text = "用券张数${couponCount + 1}大于可用券张数$couponCount"
            requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).visibility = View.VISIBLE
            false
        } else {
            // INVISIBLE, not GONE, keeps the tip's space in the layout and keeps the text watcher
            // re-validating.
            requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).visibility = View.INVISIBLE
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared layout also holds a money field and label, which this dialog hides.
        requireView().findViewById<EditText>(R.id.edt_coupon_money).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_coupon_money_name).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(R.id.tv_input).setOnClickListener {
            val couponId = requireView().findViewById<EditText>(R.id.edt_coupon_id).text.toString()
            if (TextUtils.isEmpty(couponId)) {
                ToastUtil.showToast(activity, "请输入商品券号")
                return@setOnClickListener
            }
            if (checkCouponAvailable()) {
                couponCallback?.invoke(couponId)
                dismissAllowingStateLoss()
            }
        }
        requireView().findViewById<EditText>(R.id.edt_coupon_id).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // checkCouponAvailable only sets VISIBLE or INVISIBLE, so after the first check
                // every edit re-validates and the tip follows the current text.
                if (requireView().findViewById<TextView>(R.id.tv_coupon_repeat_tip).visibility != View.GONE) {
                    checkCouponAvailable()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_coupon_scan).setOnClickListener {
            Router.getInstance().build("commonscan").withString("callbackName", "pos_scan_coupon_id").navigation(activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun getInstance(): PosMarketCouponInputDialog {
            return PosMarketCouponInputDialog()
        }
    }

}
