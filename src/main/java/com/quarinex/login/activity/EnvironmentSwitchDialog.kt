/*
 * Lets the user pick a protocol and type a host, then saves both through PreferenceHelper under
 * "environment_protocol" and "environment_host". Only the cancel and save views close it, since
 * cancelling by back press or outside touch is turned off.
 */
package com.quarinex.login.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import com.quarinex.common.dialog.BaseDialogFragment
import com.quarinex.component.R

import app.common3.PreferenceHelper

class EnvironmentSwitchDialog : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the default dialog frame, so the inflated layout draws the whole
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.quarinex.login.R.layout.environment_switch_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(com.quarinex.login.R.id.tv_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(com.quarinex.login.R.id.tv_save).setOnClickListener {
            view.findViewById<RadioGroup>(com.quarinex.login.R.id.rg_protocol).checkedRadioButtonId.also {
                // Any checked id other than rb_http stores "https", including -1 when no button is
                // checked.
                if (com.quarinex.login.R.id.rb_http == it) {
                    PreferenceHelper.putString("environment_protocol", "http")
                } else {
                    PreferenceHelper.putString("environment_protocol", "https")
                }
            }
            // The host is stored exactly as typed, with no trimming or check, so an empty field
            // saves an empty host.
            PreferenceHelper.putString("environment_host", view.findViewById<EditText>(com.quarinex.login.R.id.edt_text_host).text.toString())
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returning false stops back presses and outside touches from dismissing the dialog.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
