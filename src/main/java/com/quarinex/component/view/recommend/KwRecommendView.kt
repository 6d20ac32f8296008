/*
 * Shows one recommended product as a list card and lets the card be swapped for a freshly fetched
 * recommendation. The host calls bindData with any item, which is converted to RecommendModel
 * through Gson and then drives the image, title label, promotion tags and prices. The click
 * handlers set up in initViews and setMask read the listener and model fields at click time, so
 * they always act on the most recent bind. With setMask(true), a long press or mask tap reveals an
 * overlay with two actions: one opens a share page through the router, the other loads one
 * replacement item and writes it into the enclosing RecyclerView adapter's list at this card's
 * position.
 */
package com.quarinex.component.view.recommend

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewParent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.common2.AmountFormatter
import app.common2.DisplayUtil
import app.account.SdkRegistry
import com.quarinex.appcashier.model.RecommendRespModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.base.OrderProvider
import app.net2.ServiceFactory
import app.recommend.RecommendApi
import app.recommend.RecommendListener
import app.router.WebParams

import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.quarinex.component.R
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.view.QuariNexLabelView
import com.quarinex.component.view.font.TypeFaceTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.hypot

class KwRecommendView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Both listener and model are replaced on every bindData call, so recycled views never act on
     * a previously bound product.
     */
    private var listener: RecommendListener? = null
    private var productIcon: ImageView? = null
    private var titleLabel: QuariNexLabelView? = null
    private var priceView: TextView? = null
    private var oldPriceView: TextView? = null
    private var priceLabelView: TextView? = null
    private var promotionFlow: FlexboxLayout? = null
    private var itemView: View? = null
    private var model: RecommendModel? = null
    private var searchItemLayout: ConstraintLayout? = null
    private var addCartLayout: RelativeLayout? = null
    private var maskLayout: FrameLayout? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflating with this as the root attaches the layout and returns this view, so itemView
        // is the card itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend_view, this)
        searchItemLayout = itemView?.findViewById(R.id.rl_search_item)
        productIcon = itemView?.findViewById(R.id.iv_product_icon)
        titleLabel = itemView?.findViewById(R.id.tv_product_title)
        priceView = itemView?.findViewById(R.id.tv_price)
        oldPriceView = itemView?.findViewById(R.id.tv_price_old)
        priceLabelView = itemView?.findViewById(R.id.tv_price_label)
        promotionFlow = itemView?.findViewById(R.id.flow_promotion_flag)
        maskLayout = itemView?.findViewById(R.id.fl_mask)
        searchItemLayout?.setOnClickListener {
            listener?.onProductClick(model)
        }
        addCartLayout = itemView?.findViewById(R.id.rl_add_cart)
        addCartLayout?.setOnClickListener {
            listener?.onAdd2CartClick(model)
        }
    }


    /**
     * Fills the price into the recommend_price_no_space string and shrinks only its first
     * character to 10sp. The rest keeps the TextView's own size.
     */
    private fun formatPrice(price: String): Spannable {
        val priceString = String.format(context.getString(R.string.recommend_price_no_space), price)
        val span = SpannableStringBuilder(priceString)
        val rmb = AbsoluteSizeSpan(DisplayUtil.spToPx(context, 10f))
        span.setSpan(rmb, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }


    companion object {
        /**
         * The two %s slots take the SKU id and the store id, in that order, as used by the share
         * button in setMask.
         */
        const val SHARE_URL_FORMAT = "https://w.shop.example/my-track/recommend-prod.html?id=%s&storeid=%s&cmd=share&sharetype=0"
    }

    // Walks up the parent chain to the enclosing RecyclerView, if any
    private fun findRecyclerView(parent: ViewParent?): ViewParent? {
        if (parent == null) return null
        if (parent is RecyclerView) return parent
        return findRecyclerView(parent.parent)
    }

    /**
     * Round-trips the item through JSON, so any object whose serialized fields line up with
     * RecommendModel can be bound. Any exception yields null, and bindData then leaves the views
     * as they were.
     */
    private fun <A> parseModel(item: A, clazz: Class<RecommendModel>): RecommendModel? {
        return try {
            val gson = Gson()
            gson.fromJson(gson.toJson(item), clazz)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Adds tags in list order until their running width would pass wLimit, counting each tag as
     * its text width plus 15dp. For example, with 15dp = 45px, wLimit 450px and tags 120px wide,
     * the totals run 165, then 330, then 495; the third tag stops the loop, so only two are shown.
     * Empty strings are skipped without adding width. A null list leaves the previous tags in
     * place, because the return comes before removeAllViews.
     */
    private fun fillPromotionTags(context: Context, layout: FlexboxLayout?, list: List<String>?, wLimit: Int) {
        if (list == null) return
        var width = 0.0f
        layout?.removeAllViews()
        for (text in list) {
            val promotionView: TextView = LayoutInflater.from(context).inflate(R.layout.item_recommend_promotion, null) as TextView
            if (TextUtils.isEmpty(text)) continue
            width += promotionView.paint.measureText(text) + context.resources.getDimensionPixelOffset(R.dimen._15dp)
            if (width > wLimit) break
            promotionView.text = text
            if (TextUtils.equals(text, context.getString(R.string.recommend_black_desc))) {
                promotionView.setBackgroundResource(R.drawable.recommend_promotion_black_gold_shape)
                promotionView.setTextColor(context.resources.getColor(R.color._FFD588))
            } else {
                promotionView.setBackgroundResource(R.drawable.recommend_promotion_price_shape)
                promotionView.setTextColor(context.resources.getColor(R.color._FFFFFF))
            }
            layout?.addView(promotionView)
            // The layout params exist only after addView has attached the view to the
            // FlexboxLayout, so the 5dp right margin has to be set after that call.
            val lp = promotionView.layoutParams as FlexboxLayout.LayoutParams
            lp.setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen._5dp), 0)
            promotionView.layoutParams = lp
        }
    }

    /**
     * Slides rightView up 40dp and leftView down 40dp with a bounce over 300ms, while the mask
     * grows in a circle from its centre.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun animateReveal(rightView: TextView,
                              leftView: TextView,
                              layout: FrameLayout) {
        val animatorSet = AnimatorSet()
        val height = DisplayUtil.dpToPx(context, -40F)
        val animatorSet00 = ObjectAnimator.ofFloat(rightView, "translationY", 0F, height.toFloat())
        val animatorSet01 = ObjectAnimator.ofFloat(leftView, "translationY", 0F, DisplayUtil.dpToPx(context, 40F).toFloat())
        animatorSet.playTogether(animatorSet00, animatorSet01)
        animatorSet.duration = 300
        animatorSet.interpolator = BounceInterpolator()
        animatorSet.start()

        // createCircularReveal exists only from API 21, so older devices get the slide without the
        // reveal.
        if (Build.VERSION.SDK_INT > 20) {
            // The radius starts at half the height and ends at the diagonal. For a 300×100 mask it
            // grows from 50 to about 316px, which covers every corner from the centre.
            val anim = ViewAnimationUtils.createCircularReveal(layout, layout.width / 2, layout.height / 2, (layout.height / 2).toFloat(), hypot(layout.width.toDouble(), layout.height.toDouble()).toFloat())
            anim.interpolator = AccelerateInterpolator()
            anim.duration = 300
            anim.start()
        }
    }

    /**
     * Requests a single recommendation and puts it in place of the item at mPosition.
     */
    @SuppressLint("CheckResult")
    private fun loadRecommend(mPosition: Int, data: MutableList<OrderProvider>?, adapter: ItemAdapter<*>) {

        val params = HashMap<String, String>(8)
        // A page number of -1 with a page size of 1 asks the service for one item.
        params["pagenum"] = (-1).toString()
        params["pagesize"] = 1.toString()
        // Credentials are sent only when both uid and skey are non-empty; otherwise the request
        // goes out without them.
        if (!TextUtils.isEmpty(SdkRegistry.getInstance()?.authAccount?.uid) && !TextUtils.isEmpty(SdkRegistry.getInstance()?.authAccount?.skey)) {
            params["uid"] = SdkRegistry.getInstance().authAccount.uid
            params["skey"] = SdkRegistry.getInstance().authAccount.skey
        }
        params["source"] = "1"
        params["version"] = "v1"
        params["busiVersion"] = "2"
        val url = String.format("https://recommend.shop.example/recommendsvc/%s", "RmdInSelfCenter")
        ServiceFactory.create(RecommendApi::class.java)
                .postRecommend(url, params)
                .compose<RecommendRespModel>((context as KidBaseActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: RecommendRespModel? ->
                    result?.rmdlist?.firstOrNull()?.run {
                        // Only the first entry of rmdlist is used. A null or empty result leaves
                        // the list and the card unchanged.
                        data?.set(mPosition, this)
                        adapter.notifyItemChanged(mPosition)
                    }
                },
                        { e -> Log.e("KwRecommendView", "loadRecommend failed", e) })
    }

    /**
     * Looks up fl_mask by id rather than through maskLayout, and hides it with INVISIBLE so it
     * keeps its layout space.
     */
    private fun setMaskVisible(visible: Boolean) {
        val mask = findViewById<FrameLayout>(R.id.fl_mask)
        mask.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Hides the mask on every KwRecommendView that is currently a child of the RecyclerView and
     * then shows it on this card, so at most one attached card shows its overlay at a time.
     */
    fun showMaskAnimated() {
        val rv = findRecyclerView(parent)
        if (rv is RecyclerView) {
            for (i in 0 until rv.childCount) {
                if (rv.getChildAt(i) is KwRecommendView) {
                    (rv.getChildAt(i) as KwRecommendView).setMaskVisible(false)
                    Log.e("child", "${rv.getChildAt(i).tag}")
                }
            }
        }
        setMaskVisible(true)
        val rightTextView = findViewById<TypeFaceTextView>(R.id.find_left_tv)
        val leftTextView = findViewById<TypeFaceTextView>(R.id.un_left_tv)
        val mask = findViewById<FrameLayout>(R.id.fl_mask)

        animateReveal(rightTextView, leftTextView, mask)
    }

    /**
     * Clears the mask when the view leaves the window, so a recycled card does not come back with
     * its overlay open.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setMaskVisible(false)
    }

    /**
     * Reports exposure before the null check, so the listener gets the event even when parsing
     * failed and model is null.
     */
    fun <A> bindData(item: A, listener: RecommendListener?) {
        this.listener = listener
        model = parseModel(item, RecommendModel::class.java)
        listener?.onPostExposureEvent(model)
        model?.run {
            // The tag holds the SKU name, which showMaskAnimated logs for each sibling card.
            this@KwRecommendView.tag = skuname
            Glide.with(context).load(picurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(productIcon)
            // The title badge is chosen as global first, then self, then none; only the first
            // matching case applies.
            if (isGlobal()) {
                titleLabel?.setLabel(false, skuname
                        ?: "", R.drawable.base_global_bg)
            } else if (isSelf()) {
                titleLabel?.setLabel(false, skuname
                        ?: "", R.drawable.base_self_bg)
            } else {
                titleLabel?.setLabel(false, skuname
                        ?: "", 0)
            }
            // Copies ruleTypeDesc so that the tag edits below do not change the model's own list.
            val promotionTagList = ArrayList(ruleTypeDesc ?: ArrayList())
            if (cashbackFlag == 1) {
                if (!promotionTagList.contains(context.getString(R.string.recommend_black_desc))) {
                    promotionTagList.add(0, context.getString(R.string.recommend_black_desc))
                } else {
                    promotionTagList.remove(context.getString(R.string.recommend_black_desc))
                }
            }
            val videoIcon = findViewById<ImageView>(R.id.iv_video)
            // The video icon shows whenever the video field is non-empty.
            videoIcon.visibility = if (video.isNullOrEmpty()) View.GONE else View.VISIBLE
            fillPromotionTags(context, promotionFlow, promotionTagList, resources.getDimensionPixelOffset(R.dimen._150dp))
            priceView?.text = formatPrice(AmountFormatter.getUnitYuan(sellprice))
            // A non-empty itemPriceName replaces the struck-through old price with a text label.
            // Only one of those two views is ever visible.
            if (TextUtils.isEmpty(itemPriceName)) {
                priceLabelView?.visibility = View.GONE
                // The old price shows only when marketprice is non-zero and above sellprice. With
                // sellprice 1990 and marketprice 2590 it is struck through; with marketprice 0 or
                // 1990 it is hidden.
                if (marketprice != 0 && marketprice > sellprice) {
                    oldPriceView?.visibility = View.VISIBLE
                    oldPriceView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    oldPriceView?.text = formatPrice(AmountFormatter.getUnitYuan(marketprice))
                } else {
                    oldPriceView?.visibility = View.GONE
                }
            } else {
                oldPriceView?.visibility = View.GONE
                priceLabelView?.visibility = View.VISIBLE
                priceLabelView?.text = itemPriceName
            }
        }

    }

    fun setRootPadding(left: Int, top: Int, right: Int, bottom: Int) {
        searchItemLayout?.setPadding(left, top, right, bottom)
    }

    fun setAddCartVisible(visible: Boolean) {
        addCartLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * With show false, the overlay is hidden and the method returns before any listeners are
     * attached. Listeners set by an earlier call with true stay in place.
     */
    fun setMask(show: Boolean) {
        if (!show) {
            findViewById<RelativeLayout>(R.id.rl_mask).visibility = View.GONE
            return
        } else {
            findViewById<RelativeLayout>(R.id.rl_mask).visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rl_mask).setOnClickListener {
            showMaskAnimated()
        }
        // Returning true consumes the long press, so the normal click on searchItemLayout does not
        // fire as well.
        searchItemLayout?.setOnLongClickListener {
            showMaskAnimated()
            true
        }

        findViewById<TypeFaceTextView>(R.id.find_left_tv).setOnClickListener {
            val webParams = WebParams()
            // A null model puts the text "null" into the SKU slot, because String.format prints
            // null that way.
            webParams.url = String.format(SHARE_URL_FORMAT, model?.skuid, "8000")
            // The page opens only when both the registry and its router are available; otherwise
            // the tap does nothing.
            if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().router != null) {
                SdkRegistry.getInstance().router.kwOpenRouter(context, "kwh5", webParams.toBundle())
            }
        }

        findViewById<TypeFaceTextView>(R.id.un_left_tv).setOnClickListener {
            val rv = findRecyclerView(parent)
            if (rv != null && rv is RecyclerView && rv.adapter is ItemAdapter<*>) {
                val mPosition = rv.getChildAdapterPosition(this)

                val adapter = rv.adapter as ItemAdapter<*>
                val data = adapter.items
                // A replacement is requested only when the adapter item at this position is a
                // RecommendModel. The closing animation below runs either way.
                if (adapter.getItem(mPosition) is RecommendModel) {
                    loadRecommend(mPosition, data as MutableList<OrderProvider>?, adapter)
                }

                AnimatorSet().run {
                    // The button grows to five times its size while fading out over 500ms.
                    playTogether(ObjectAnimator.ofFloat(findViewById<TypeFaceTextView>(R.id.un_left_tv), "scaleX", 1f, 5f), ObjectAnimator.ofFloat(findViewById<TypeFaceTextView>(R.id.un_left_tv), "scaleY", 1f, 5f), ObjectAnimator.ofFloat(findViewById<TypeFaceTextView>(R.id.un_left_tv), "alpha", 1f, 0f))
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        // Hiding fl_mask and restoring scale and alpha to 1 means the next reveal
                        // starts from a normal-looking button.
                        override fun onAnimationEnd(animation: Animator) {
                            findViewById<FrameLayout>(R.id.fl_mask).visibility = View.GONE
                            findViewById<TypeFaceTextView>(R.id.un_left_tv).scaleY = 1F
                            findViewById<TypeFaceTextView>(R.id.un_left_tv).scaleX = 1F
                            findViewById<TypeFaceTextView>(R.id.un_left_tv).alpha = 1F
                        }
                    })
                    start()
                }

            }
        }
    }
}
