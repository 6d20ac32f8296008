/*
 * Hosts child views in a FrameLayout while relaying view callbacks to an ordered list of
 * TouchPlugin instances built in the constructor. Touch callbacks stop at the first plugin that
 * returns true, and that true result also skips the FrameLayout's own handling. Layout lets the
 * NoOpTouchPlugin replace default child placement, and sets a flag that swallows requestLayout
 * calls made while layout runs. A lazily created map caches findViewById lookups until it is
 * cleared.
 */
package app.plugin2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class PluginLayout: FrameLayout {

    constructor(context: Context): super(context) {
        // plugins is already initialized here because property initializers run before a secondary
        // constructor's body.
        plugins.add(NoOpTouchPlugin(
                context,
                this));
        plugins.add(TrackerPlugin(
                this));

        // Order of this list is dispatch order: NoOpTouchPlugin sees every callback before
        // TrackerPlugin.
        for(plugin in plugins) {
            // Plugins get no attributes and a zero default style.
            plugin.init(context, null, 0);
        }
    }

    val plugins = ArrayList<TouchPlugin>();
    var inLayout = false;
    var viewCache: HashMap<Int, View?>? = null;

    override fun addView(child: View) {
        super.addView(child)

        for(plugin in plugins) {
            plugin.addView(child);
        }
    }

    override fun computeScroll() {
        for(plugin in plugins) {
            plugin.computeScroll();
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var result = false;
        for(plugin in plugins) {
            // Once any plugin returns true, the short-circuit skips the remaining plugins and the
            // superclass dispatch below.
            if(result || plugin.dispatchTouchEvent(ev)) {
                result = true;
            }
        }

        return result || super.dispatchTouchEvent(ev);
    }

    public override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // Plugins draw after the child, so their output lands on top; only the superclass result
        // is returned.
        val result = super.drawChild(canvas, child, drawingTime);

        for(plugin in plugins) {
            plugin.drawChild(canvas, child, drawingTime);
        }

        return result;
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var result = false;
        for(plugin in plugins) {
            if(result || plugin.interceptTouchEvent(ev)) {
                result = true;
            }
        }
        return result || super.onInterceptTouchEvent(ev);
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Guards requestLayout so calls made during this pass do not schedule another layout pass.
        inLayout = true;

        // A true result from NoOpTouchPlugin replaces the default child layout. TrackerPlugin runs
        // either way.
        if(plugins.firstOrNull { it is NoOpTouchPlugin}?.layout(changed, left, top, right, bottom) != true)
            super.onLayout(changed, left, top, right, bottom);

        plugins.firstOrNull { it is TrackerPlugin}?.layout(changed, left, top, right, bottom);

        inLayout = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false;
        for(plugin in plugins) {
            if(result || plugin.onTouchEvent(event)) {
                result = true;
            }
        }

        return result || super.onTouchEvent(event);
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        for(plugin in plugins) {
            plugin.onWindowFocusChanged(hasWindowFocus);
        }
    }

    override fun requestLayout() {
        if(!inLayout) {
            super.requestLayout()
        }
    }

    fun clearViewCache() {
        val cache = viewCache;
        if(cache != null) {
            cache.clear();
        }
    }

    fun findCachedView(id: Int): View? {
        var cache = viewCache;
        if(cache == null) {
            cache = HashMap();
            viewCache = cache;
        }

        // An id whose lookup found nothing is stored as null, so it misses here and is searched
        // for again on every call.
        var view = cache[id];
        if(view == null) {
            view = findViewById(id);

            cache.put(id, view);
        }

        return view;
    }
}
