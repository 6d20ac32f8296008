/*
 * A search bar view group that inflates its own layout and sends a search-button tap or an Enter
 * key in the edit field to performSearch. When the field is empty, performSearch shows the field's
 * hint as a toast; otherwise it passes the text to the listener set through setSearchListener. The
 * scan icon opens a routed scan screen.
 */
package com.quarinex.pos.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.pos.R
import com.quarinex.router.Router

class PosCommonSearchScanView : ViewGroup {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Inflating with attachToRoot true makes the layout root a child of this view, so the
     * findViewById calls below can find its views.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.common_search_scan_view, this, true)

        findViewById<TextView>(R.id.tv_search).setOnClickListener { performSearch() }

        // Enter returns true on both down and up so the field does not handle the key itself, but
        // only up starts a search, giving one search per press.
        findViewById<EditText>(R.id.search_edit).setOnEditorActionListener { _, actionId, event ->
            // IME actions may deliver no key event
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    performSearch()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        findViewById<ImageView>(R.id.iv_scan).setOnClickListener(ScanClickListener(context))
    }

    /**
     * Reads the field when called; text of only spaces is not empty and is passed on.
     */
    private fun performSearch() {
        val searchText = findViewById<EditText>(R.id.search_edit).text.toString()
        if (TextUtils.isEmpty(searchText)) {
            val searchHint = findViewById<EditText>(R.id.search_edit).hint
            Toast.makeText(context, searchHint.toString(), Toast.LENGTH_SHORT).show()
        } else {
            // With no listener set, a non-empty search does nothing.
            searchListener?.let { it(searchText) }
        }
    }

    fun clearSearchText() {
        findViewById<EditText>(R.id.search_edit).setText("")
    }

    /**
     * Each child is placed at the top-left corner with its measured size; when changed is false,
     * children keep their earlier positions.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (changed) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                childView.layout(0, 0, childView.measuredWidth,
                        childView.measuredHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setSearchHint(hint: String) {
        findViewById<EditText>(R.id.search_edit).hint = hint
    }

    private var searchListener: ((String) -> Unit)? = null

    fun setSearchListener(listener: (query: String) -> Unit) {
        searchListener = listener
    }

    /**
     * Opens the routed lsscan screen with type and callbackName extras; the context must be a
     * KidBaseActivity, or the cast throws.
     */
    class ScanClickListener(private val context: Context): View.OnClickListener {
        override fun onClick(v: View?) {
            Router.getInstance().build("lsscan")
                    .withString("type", "3")
                    .withString("callbackName", "vs_refund_scan")
                    .navigation(context as KidBaseActivity)
        }
    }
}
