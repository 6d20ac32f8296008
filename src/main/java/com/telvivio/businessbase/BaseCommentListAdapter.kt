/*
 * Binds comment rows into a load-more RecyclerView: each row shows the avatar, name, time and
 * text, a reply list, a nine-grid of images and a star rating, and wires three action buttons. Row
 * binding delegates to bindReplies, bindImages and bindScore. Reply text typed in the dialog goes
 * to the CommentListView callback rather than straight to the network. Dialogs open only when the
 * adapter's context is a FragmentActivity, since they need its supportFragmentManager.
 */
package com.telvivio.businessbase

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.SdkRegistry
import app.business.DateUtils
import app.config.Urls
import app.image.ImageLoader2
import app.imagegrid.GridImageAdapter
import app.util.ToastUtil
import com.jaeger.ninegridimageview.NineGridImageView
import com.quarinex.common.dialog.SdeerCallPhoneDialog
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.view.squareview.SquareImageView
import ui.scroll.DensityUtils

/**
 * 评论列表适配器。
 */
open class BaseCommentListAdapter<Model>(context: Context, var callback: CommentListView<Model>)
    : KWRecyclerLoadMoreAdapter<CommentCustomDetailModel<Model>>(context) {

    /**
     * 九宫格图片适配器。
     */
    class NineGridImageAdapter : GridImageAdapter<String>() {
        /**
         * Cells are square with 4dp rounded corners and center-cropped, so images of any aspect
         * ratio fill the cell.
         */
        override fun createImageView(context: Context): ImageView {
            val imageView = SquareImageView(context)
            imageView.setRadius(DensityUtils.dpToPxGlobal(4f))
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        /**
         * Each grid cell loads its URL through the small-image loader, and the URL may be null.
         */
        override fun displayImage(context: Context, imageView: ImageView, t: String?) {
            ImageLoader2.displaySmall(t, imageView, null)
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        super.onBindItemViewHolder(holder, position)
        if (holder is RecyclerViewHolder) {
            val item = data[position]
            // A missing user or photo becomes an empty URL, and the loader gets def_avatar as the
            // placeholder.
            ImageLoader2.displaySmallWithPlaceholder(item.user?.photo ?: "",
                    holder.findView(R.id.iv_head_pic),
                    R.drawable.def_avatar,
                    null
            )
            holder.findView<TextView>(R.id.tv_name).text = item.user?.nickname ?: ""
            // created_at is multiplied by 1000 before formatting, so it is treated as seconds:
            // 1,700,000,000 becomes 1,700,000,000,000 ms.
            holder.findView<TextView>(R.id.tv_time).text = DateUtils.formatSmartDateTime(item.created_at * 1000)
            holder.findView<TextView>(R.id.tv_content).text = item.content
            // bindReplies also sets the visibility of the iv_replay button, which gets its click
            // handler just below.
            bindReplies(holder, item)
            bindImages(holder, item)
            bindScore(holder, item)
            holder.findView<View>(R.id.iv_replay).setOnClickListener {
                // 回复。
                if (mContext is FragmentActivity) {
                    // The listener only forwards the typed text, and a null object_id or id is
                    // sent as an empty string.
                    val dialog = SdeerReplayDialog.newInstance(object : SdeerReplayDialog.ReplyListener {
                        override fun onReplySubmitted(text: String) {
                            callback.submitReply(item.object_id ?: "", item.id ?: "", text)
                        }
                    })
                    dialog.show((mContext as FragmentActivity).supportFragmentManager, null)
                }
            }

            holder.findView<View>(R.id.iv_contact).setOnClickListener {
                // 联系TA。
                if (mContext is FragmentActivity) {
                    // A null or empty mobile number shows a toast instead of the call dialog.
                    if (!TextUtils.isEmpty(item.user?.mobile ?: "")) {
                        val dialog = SdeerCallPhoneDialog.newInstance(item.user?.mobile ?: "")
                        dialog.show((mContext as FragmentActivity).supportFragmentManager, null)
                    } else {
                        ToastUtil.showToast(mContext, "客户电话号码为空")
                    }
                }
            }

            holder.findView<View>(R.id.iv_look_order).setOnClickListener {
                val router = SdkRegistry.getInstance()?.router
                // Opens the member detail page through the router with the comment's uid; nothing
                // happens if the registry or its router is null.
                router?.kwOpenRouter(mContext, Urls.Endpoints.hostUrl + "m/module/workwx-member/detail?target=2&uid=" + item.uid)
            }
        }
    }

    override fun onCreateItemViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        return RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_comment_item, group, false))
    }

    private fun bindScore(holder: RecyclerViewHolder, item: CommentCustomDetailModel<Model>) {
        val llStar = holder.findView<ViewGroup>(R.id.ll_star)
        // The score is halved with integer division to get the number of lit stars. A score of 7
        // gives 3, so the first three children are selected and the rest are cleared.
        val score = (item.score / 2)
        for (i in 0 until llStar.childCount) {
            val star = llStar.getChildAt(i)
            // Every child is set explicitly, so a recycled row never keeps stars from a previous
            // item.
            star.isSelected = i < score
        }
    }

    private fun bindImages(holder: RecyclerViewHolder, item: CommentCustomDetailModel<Model>) {
        val nineGridImageView = holder.findView<NineGridImageView<String>>(R.id.nine_grid_image)
        // A null or empty image list hides the grid entirely.
        if (item.image_urls.isNullOrEmpty()) {
            nineGridImageView.visibility = View.GONE
        } else {
            nineGridImageView.visibility = View.VISIBLE
            // The tag records that an adapter is attached, so a recycled view gets one only once
            // and later binds just replace its data.
            if (nineGridImageView.getTag(R.string.key_adapter) == null) {
                nineGridImageView.setAdapter(NineGridImageAdapter())
                nineGridImageView.setTag(R.string.key_adapter, true)
            }
            nineGridImageView.setImagesData(item.image_urls!!)
        }
    }

    private fun bindReplies(holder: RecyclerViewHolder, item: CommentCustomDetailModel<Model>) {
        val llReplies = holder.findView<LinearLayout>(R.id.tv_replay_content)

        if (item.replies?.isNotEmpty() == true) {
            llReplies.visibility = View.VISIBLE
            // Clears reply views left from a previous item, since holders are recycled.
            llReplies.removeAllViews()
            item.replies?.forEach { reply ->
                val tvReplay = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_replay_item, llReplies, false) as TextView
                // Replies with empty content are skipped, and their inflated view is never added.
                if (TextUtils.isEmpty(reply.content)) {
                    return@forEach
                }
                val spannable = StringBuffer()
                if (reply.user != null) {
                    if (!TextUtils.isEmpty(reply.user?.nickname ?: "")) {
                        spannable.append(reply.user?.nickname ?: "")
                    }
                }
                // Each line reads as the nickname, then 回复：, then the content; without a nickname
                // it starts with 回复：.
                spannable.append("回复：")
                        .append(reply.content)
                tvReplay.text = spannable.toString()
                llReplies.addView(tvReplay)
            }

            // The reply button is hidden once a comment has replies and shown again when it has
            // none.
            holder.findView<View>(R.id.iv_replay).visibility = View.GONE
        } else {
            llReplies.visibility = View.GONE
            holder.findView<View>(R.id.iv_replay).visibility = View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KWRecyclerLoadMoreAdapter.FooterHolder) {
            // Every footer bind sets the load-finish text before the base binding runs.
            holder.footerView.setLoadFinishText(R.string.order_to_shop_no_data)
        }
        super.onBindViewHolder(holder, position)
    }
}
