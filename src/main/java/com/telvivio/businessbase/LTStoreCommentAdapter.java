/*
 * Binds a paged list of store comments to rows. Each row shows an avatar and nickname, an optional
 * line naming the reviewed service target, the time, the text, replies, an image grid and a star
 * rating. Each row also wires buttons for replying, calling the customer and opening a member
 * detail route. The reply button builds a ReplyClickListener, which later reaches the comment view
 * stored here to submit the reply. The static context accessors let those listener classes and the
 * anonymous handlers reach the adapter's context.
 */
package com.telvivio.businessbase;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.quarinex.common.dialog.SdeerCallPhoneDialog;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.squareview.SquareImageView;

import app.account.SdkRegistry;
import app.business.DateUtils;
import app.imagegrid.GridImageAdapter;
import app.image.ImageLoader2;
import app.util.ToastUtil;
import ui.scroll.DensityUtils;

public class LTStoreCommentAdapter extends KWRecyclerLoadMoreAdapter<StoreCommentModel> {

    /**
     * Receives submitted replies; if it is null, ReplyCallback drops the reply.
     */
    public SdeerStoreCommentView commentView;

    public LTStoreCommentAdapter(Context context, SdeerStoreCommentView commentView) {
        super(context);
        this.commentView = commentView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // attaches it.
        return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_store_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sets the finished-loading text on the footer first, then lets the base class do its own
        // footer and item binding.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).footerView.setLoadFinishText(R.string.order_to_shop_no_data);
        }
        super.onBindViewHolder(holder, position);
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindItemViewHolder(holder, position);
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder baseHolder = (RecyclerViewHolder) holder;
            final StoreCommentModel model = getData().get(position);
            // A missing user or empty photo or nickname becomes an empty string, so a recycled row
            // is overwritten rather than keeping the previous comment's name.
            String headpic = model.user != null && !TextUtils.isEmpty(model.user.photo) ? model.user.photo : "";
            String nickname = model.user != null && !TextUtils.isEmpty(model.user.nickname) ? model.user.nickname : "";
            ImageLoader2.displaySmall(headpic, (ImageView) baseHolder.findView(R.id.iv_head_pic), null);
            ((TextView) baseHolder.findView(R.id.tv_name)).setText(nickname);
            StoreCommentModel.Extend extend = model.getExtend();
            // Builds text such as 对Amy的服务评价 with only the name colored black. The name span starts
            // at offset 1, after the single leading character, so here characters 1 to 3 are
            // black.
            if (extend != null && !TextUtils.isEmpty(extend.getName())) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("对");
                SpannableString spannableString = new SpannableString(extend.getName());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                builder.append("的服务评价");
                ((TextView) baseHolder.findView(R.id.tv_comment_target)).setVisibility(View.VISIBLE);
                ((TextView) baseHolder.findView(R.id.tv_comment_target)).setText(builder);
            } else {
                ((TextView) baseHolder.findView(R.id.tv_comment_target)).setVisibility(View.INVISIBLE);
            }

            ((TextView) baseHolder.findView(R.id.tv_time)).setText(DateUtils.formatSmartDateTime(model.created_at * 1000L));
            ((TextView) baseHolder.findView(R.id.tv_content)).setText(model.content);
            bindReplies(baseHolder, model);
            bindImages(baseHolder, model);
            bindStars(baseHolder, model);
            baseHolder.findView(R.id.iv_replay).setOnClickListener(new ReplyClickListener(this, model));
            // The reply button shows only while the comment has no replies. Once replies exist,
            // they appear inline and the button is hidden.
            if (model.replies == null || model.replies.isEmpty())
                baseHolder.findView(R.id.iv_replay).setVisibility(View.VISIBLE);
            else
                baseHolder.findView(R.id.iv_replay).setVisibility(View.GONE);
            baseHolder.findView(R.id.iv_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a FragmentActivity can host the call dialog; with any other context the
                    // tap does nothing.
                    if (contextForPhoneCall(LTStoreCommentAdapter.this) instanceof FragmentActivity) {
                        if (model.user != null && !TextUtils.isEmpty(model.user.mobile)) {
                            SdeerCallPhoneDialog.newInstance(model.user.mobile).show(((FragmentActivity) contextForCall(LTStoreCommentAdapter.this)).getSupportFragmentManager(), null);
                        } else
                            ToastUtil.showToast(contextForToast(LTStoreCommentAdapter.this), "客户电话号码为空");
                    }
                }
            });
            baseHolder.findView(R.id.iv_look_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳消费者详情页面
                    if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                        SdkRegistry.getInstance().getRouter().kwOpenRouter(contextForRouter(LTStoreCommentAdapter.this),"m/module/workwx-member/detail?target=2&uid="+model.uid);
                    }
                }
            });

        }
    }

    private void bindStars(RecyclerViewHolder baseHolder, StoreCommentModel model) {
        ViewGroup starLayout = (ViewGroup) baseHolder.findView(R.id.ll_star);
        // The score is halved with integer division, so 10 lights 5 stars and 7 lights 3. Stars
        // beyond that count are deselected, which also clears leftovers in recycled rows.
        int score = model.score / 2;
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            starLayout.getChildAt(i).setSelected(i < score);
        }
    }

    //绑定图片
    private void bindImages(RecyclerViewHolder baseHolder, StoreCommentModel model) {
        NineGridImageView nineGridImageView = (NineGridImageView) baseHolder.findView(R.id.nine_grid_image);
        if (model.image_urls != null && !model.image_urls.isEmpty()) {
            nineGridImageView.setVisibility(View.VISIBLE);
            // The tag marks a grid that already has its adapter. A recycled row therefore sets the
            // adapter once and afterwards only receives new image data.
            if (nineGridImageView.getTag(R.string.key_adapter) == null) {
                nineGridImageView.setAdapter(new GridImageAdapter<String>() {
                    @Override
                    public ImageView createImageView(Context context) {
                        SquareImageView imageView = new SquareImageView(context);
                        // Rounded square images cropped to fill, so thumbnails keep a uniform
                        // shape whatever the source aspect ratio.
                        imageView.setRadius(DensityUtils.dpToPxGlobal(4.0f));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return imageView;
                    }

                    @Override
                    public void displayImage(Context context, ImageView imageView, String url) {
                        ImageLoader2.displaySmall(url, imageView, null);
                    }
                });
                nineGridImageView.setTag(R.string.key_adapter, true);
            }
            nineGridImageView.setImagesData(model.image_urls);
        } else {
            nineGridImageView.setVisibility(View.GONE);
        }
    }

    //绑定回复
    private void bindReplies(RecyclerViewHolder baseHolder, StoreCommentModel model) {
        LinearLayout replay_root = (LinearLayout) baseHolder.findView(R.id.tv_replay_content);
        if (model.replies != null && !model.replies.isEmpty()) {
            replay_root.setVisibility(View.VISIBLE);
            // Clearing old children first keeps replies from a previously bound comment out of a
            // recycled row.
            replay_root.removeAllViews();
            for (StoreCommentReplay replay : model.replies) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_comment_replay_item, replay_root, false);
                // Replies with empty content are skipped. If every reply is empty, the container
                // stays visible but shows nothing.
                if (TextUtils.isEmpty(replay.content)) continue;

                StringBuffer buffer = new StringBuffer();
                if (replay.user != null && !TextUtils.isEmpty(replay.user.nickname)) {
                    buffer.append(replay.user.nickname);
                }
                // Produces nickname + 回复： + content, for example Amy回复：Thanks. Without a nickname
                // the text starts directly with 回复：.
                String content = buffer.append("回复：").append(replay.content).toString();
                view.setText(content);
                replay_root.addView(view);
            }
        } else {
            replay_root.setVisibility(View.GONE);
        }
    }

    /**
     * All six accessors return the same adapter context; each call site uses its own name.
     */
    public static Context contextForReplyCheck(LTStoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForReply(LTStoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForPhoneCall(LTStoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForCall(LTStoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForToast(LTStoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForRouter(LTStoreCommentAdapter adapter) {
        return adapter.mContext;
    }
}
