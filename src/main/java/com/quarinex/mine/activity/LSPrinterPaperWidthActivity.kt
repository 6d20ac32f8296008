/*
 * Lets the user choose a printer paper width of 50 or 80 mm and stores it as an int under
 * "printer_paper_width" in the default shared preferences. On create, the stored value is read
 * and, if positive, shown in the edit field as "<n>mm". A cover view opens and closes the option
 * group, and picking an option copies its label into the field. Save maps the field text to 50 or
 * 80, writes it, calls PrinterFactory.resetTextWidthCache and closes the screen.
 */
package com.quarinex.mine.activity

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.common3.TitleBarHelper
import app.core.AppContext
import app.printerfactory.PrinterFactory
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.component.view.font.TypeFaceTextView
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.mine.R
import com.quarinex.monitor.Monitor
import statusbar.StatusBarHelper

/**
 *
@Description: 打印机纸张宽度设置
 */
class LSPrinterPaperWidthActivity : BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>>(), BSBaseView {

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> {
        return BSBasePresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.setting_printer_paper_width
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarBackground(
            this,
            this.findViewById<TitleBarLayout>(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
        TitleBarHelper.setTitleBarWithBackAction(
            this.findViewById<TitleBarLayout>(R.id.title_bar),
            this,
            "打印机纸张宽度设置",
            null,
            true
        )
        val pref = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().context)

        // A missing preference and a stored 0 both leave width at 0, so the field keeps its layout
        // default. A stored 80, for example, shows "80mm".
        var width = 0
        pref?.let {
            width = it.getInt("printer_paper_width", 0)
        }
        if (width > 0) {
            val edtValue = findViewById<EditText>(R.id.edt_value)
            edtValue.setText("${width}mm")
        }

        // The cover view works as a drop-down toggle. If the group is visible it is hidden and the
        // arrow points down; otherwise the group is shown and the arrow points up.
        findViewById<View>(R.id.view_cover).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                val group = findViewById<Group>(R.id.group)
                if (group.visibility == View.VISIBLE) {
                    findViewById<Group>(R.id.group).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.ls_arrow_down)
                } else {
                    findViewById<Group>(R.id.group).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.ls_arrow_up)
                }
            }
        })

        findViewById<TextView>(R.id.tv_width_50).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<Group>(R.id.group).visibility = View.GONE
                var edtValue = findViewById<EditText>(R.id.edt_value)
                // The option's label text is copied as is. Save recognises only the exact strings
                // "50mm" and "80mm", so the choice takes effect only when the label equals one of
                // them.
                edtValue.setText(findViewById<TextView>(R.id.tv_width_50).text)
                findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.ls_arrow_down)
            }
        })

        findViewById<TextView>(R.id.tv_width_80).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<Group>(R.id.group).visibility = View.GONE
                var edtValue = findViewById<EditText>(R.id.edt_value)
                edtValue.setText(findViewById<TextView>(R.id.tv_width_80).text)
                findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.ls_arrow_down)
            }
        })

        findViewById<TypeFaceTextView>(R.id.tv_save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Starts at 50, so any other text is saved as 50. This includes an empty field,
                // "80" or "80 mm".
                var widthH = 50;
                var edtValue = findViewById<EditText>(R.id.edt_value)
                val value = edtValue.editableText.toString();
                if ("50mm".equals(value)) {
                    widthH = 50
                } else if ("80mm".equals(value)){
                    widthH = 80
                }
                pref?.let {
                    it.edit()?.putInt("printer_paper_width", widthH)?.apply()
                }
                // apply updates the in-memory preferences at once, so the new width can already be
                // read when the cache is reset.
                PrinterFactory.resetTextWidthCache()
                finishActivity()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reports entry to this screen on each resume. It passes the referring URL from the
        // "key_refer_url" extra, which is null when the extra is absent.
        Monitor.onMonitorEnter(
            this, "com.quarinex.mine.activity.LSPrinterPaperWidthActivity",
            "com.quarinex.mine.activity.LSPrinterPaperWidthActivity", "onResume", false, arrayOf<Any>(), null,
            Void.TYPE, 0, null, null, "", null, null, null, intent?.getStringExtra("key_refer_url")
        )
    }

}
