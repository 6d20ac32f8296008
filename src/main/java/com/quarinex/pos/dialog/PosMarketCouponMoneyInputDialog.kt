/*
 * Lets the user enter a coupon amount and coupon id, pre-filled from the newInstance arguments,
 * and passes both to overMaxCouponMoneyListener on confirm. It reuses the coupon input layout and
 * shows the money field and label that the other dialog hides. Scanning fills only the id field.
 * The amount must not be empty, but nothing else is checked before the listener runs and the
 * dialog closes.
 */
package com.quarinex.pos.dialog

import android.os.Bundle
import android.text.TextUtils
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

class PosMarketCouponMoneyInputDialog : BaseDialogFragment() {

    /**
     * Set directly or through withOverMaxListener; when null, confirm only closes the dialog.
     */
    var overMaxCouponMoneyListener: ((couponMoney: String, couponId: String) -> Unit)? = null

    companion object {
        fun newInstance(money: String, couponId: String): PosMarketCouponMoneyInputDialog {
            val arguments = Bundle()
            arguments.putString("coupon_money", money)
            arguments.putString("coupon_id", couponId)
            val dialog = PosMarketCouponMoneyInputDialog()
            // The values travel in the arguments Bundle rather than in fields, and onViewCreated
            // reads them back with empty-string defaults.
            dialog.arguments = arguments
            return dialog
        }
    }

    fun withOverMaxListener(listener: ((couponMoney: String, couponId: String) -> Unit)): PosMarketCouponMoneyInputDialog {
        this.overMaxCouponMoneyListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceHub.release(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.pos_dialog_market_coupon_input, container, false)
        val dm = activity!!.resources.displayMetrics
        val w = dm.widthPixels * 4 / 5
        rootView.minimumWidth = w
        return rootView
    }

    override fun onDestroy() {
        ServiceHub.delete(this)
        super.onDestroy()
    }

    fun onEventMainThread(lsScanEvent: LSScanToH5Event) {
        // This tag matches the one this dialog's scan icon passes to the scanner, which keeps its
        // results apart from the plain coupon dialog.
        if (TextUtils.equals(lsScanEvent.h5CallBack, "pos_scan_coupon_money")) {
            val couponId = lsScanEvent.scanResult
            requireView().findViewById<EditText>(R.id.edt_coupon_id).setText(couponId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.edt_coupon_money).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_coupon_money_name).visibility = View.VISIBLE
        // Missing arguments or keys leave both fields empty instead of failing.
        requireView().findViewById<EditText>(R.id.edt_coupon_money).setText(arguments?.getString("coupon_money") ?: "")
        requireView().findViewById<EditText>(R.id.edt_coupon_id).setText(arguments?.getString("coupon_id") ?: "")

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<ImageView>(R.id.iv_coupon_scan).setOnClickListener {
            Router.getInstance().build("commonscan").withString("callbackName", "pos_scan_coupon_money").navigation(activity)
        }

        requireView().findViewById<TextView>(R.id.tv_input).setOnClickListener {
            val inputMoney = requireView().findViewById<EditText>(R.id.edt_coupon_money).text.toString()
            if (TextUtils.isEmpty(inputMoney)) {
                ToastUtil.showToast(activity, "请输入券金额")
                return@setOnClickListener
            }
            // The id is read at click time, so it reflects any edits or scans made after the
            // dialog opened; it may be empty.
            overMaxCouponMoneyListener?.invoke(inputMoney, requireView().findViewById<EditText>(R.id.edt_coupon_id).text.toString())
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
