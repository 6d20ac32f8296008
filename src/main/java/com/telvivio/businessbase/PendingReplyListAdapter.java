/*
 * Binds pending-reply store comments into a load-more list and wires each row's taps. The item
 * binder fills the avatar, name, time and text, then hands the picture grid and the star row to
 * the two helpers. Avatar, name and the order icon open a member-detail route through the
 * registry's router, the contact icon opens a call dialog, and the reply icon opens a reply
 * dialog. Submitted replies go back through the list view to its presenter.
 */
package com.telvivio.businessbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.quarinex.common.dialog.SdeerCallPhoneDialog;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.squareview.SquareImageView;

import app.config.Urls;
import ui.scroll.DensityUtils;
import app.image.ImageLoader2;
import app.imagegrid.GridImageAdapter;
import app.account.SdkRegistry;

public class PendingReplyListAdapter extends KWRecyclerLoadMoreAdapter<PendingReplyList.ContentListBean> {
    /**
     * Format template with two slots, uid then target; the avatar and name taps fill target with
     * an empty string, the order icon with "2".
     */
    public String memberDetailUrl = Urls.Endpoints.hostUrl + "m/module/workwx-member/detail?uid=%s&target=%s";
    public PendingReplyListView listView;

    public PendingReplyListAdapter(Context context, PendingReplyListView listView) {
        super(context);
        this.listView = listView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).footerView.setLoadFinishText(R.string.order_to_shop_no_data);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is used straight as the index into getData(), so the base class must pass
        // data positions here.
        super.onBindItemViewHolder(holder, position);
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder recyclerHolder = (RecyclerViewHolder) holder;
            PendingReplyList.ContentListBean bean = getData().get(position);
            ImageLoader2.displaySmall(bean.getHeadPic(), (ImageView) recyclerHolder.findView(R.id.iv_head_pic), null);
            // The comment-target and existing-reply views are always hidden in this list.
            recyclerHolder.findView(R.id.tv_comment_target).setVisibility(View.GONE);
            ((TextView) recyclerHolder.findView(R.id.tv_name)).setText(bean.getNickName());
            ((TextView) recyclerHolder.findView(R.id.tv_time)).setText(bean.getContentTime());
            ((TextView) recyclerHolder.findView(R.id.tv_content)).setText(bean.getContent());
            recyclerHolder.findView(R.id.tv_replay_content).setVisibility(View.GONE);
            bindImages(recyclerHolder, bean);
            bindStars(recyclerHolder, bean);
            recyclerHolder.findView(R.id.iv_head_pic).setOnClickListener(v -> {
                // Routing is skipped without error when the registry or its router is not set up.
                if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                    SdkRegistry.getInstance().getRouter().kwOpenRouter(mContext, String.format(memberDetailUrl, bean.getUid(), ""));
                }
            });
            recyclerHolder.findView(R.id.tv_name).setOnClickListener(v -> {
                if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                    SdkRegistry.getInstance().getRouter().kwOpenRouter(mContext, String.format(memberDetailUrl, bean.getUid(), ""));
                }
            });
            recyclerHolder.findView(R.id.iv_replay).setOnClickListener(new ReplyClickListener(bean));
            recyclerHolder.findView(R.id.iv_contact).setOnClickListener(v -> {
                // The call dialog needs a fragment manager, so nothing opens when the context is
                // not a FragmentActivity.
                if (mContext instanceof FragmentActivity) {
                    SdeerCallPhoneDialog.newInstance(bean.getMobile()).show(((FragmentActivity) mContext).getSupportFragmentManager(), null);
                }
            });
            recyclerHolder.findView(R.id.iv_look_order).setOnClickListener(v -> {
                if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                    SdkRegistry.getInstance().getRouter().kwOpenRouter(mContext, String.format(memberDetailUrl, bean.getUid(), "2"));

                }
            });
        }
    }

    /**
     * A null or empty picture list hides the grid; otherwise the grid is shown and its images are
     * replaced on every bind.
     */
    private void bindImages(RecyclerViewHolder holder, PendingReplyList.ContentListBean bean) {
        NineGridImageView nineGridImageView = (NineGridImageView) holder.findView(R.id.nine_grid_image);
        if (bean.getContentPic() != null && !bean.getContentPic().isEmpty()) {
            nineGridImageView.setVisibility(View.VISIBLE);
            // the grid adapter is attached only once per recycled view
            if (nineGridImageView.getTag(R.string.key_adapter) == null) {
                // Grid cells are square, center-cropped, with 4dp rounded corners, and load
                // through the same small-image loader as the avatar.
                nineGridImageView.setAdapter(new GridImageAdapter<String>() {
                    @Override
                    public ImageView createImageView(Context context) {
                        SquareImageView iv = new SquareImageView(context);
                        iv.setRadius(DensityUtils.dpToPxGlobal(4.0F));
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return iv;
                    }

                    @Override
                    public void displayImage(Context context, ImageView imageView, String url) {
                        ImageLoader2.displaySmall(url, imageView, null);
                    }
                });
                // The tag marks that this grid view already has an adapter, so later binds of a
                // recycled row reuse it.
                nineGridImageView.setTag(R.string.key_adapter, true);
            }
            nineGridImageView.setImagesData(bean.getContentPic());
        } else {
            nineGridImageView.setVisibility(View.GONE);
        }
    }

    /**
     * ViewGroup.setSelected is dispatched to the children as well, so score 0 clears every star
     * and score 10 lights every star in one call.
     */
    private void bindStars(RecyclerViewHolder holder, PendingReplyList.ContentListBean bean) {
        ViewGroup group = (ViewGroup) holder.findView(R.id.ll_star);
        // score is on a 0..10 scale, each star stands for two points
        if (bean.getScore() == 0) {
            group.setSelected(false);
        } else if (bean.getScore() == 10) {
            group.setSelected(true);
        } else {
            // The division rounds up. For example, score 7 gives 3.5, then 4, so the children at
            // index 0 to 3 are selected, as for score 8.
            int realScore = (int) Math.ceil(bean.getScore() / 2.0);
            // Every child is set, not just the lit ones, so stars left selected by a recycled row
            // are cleared.
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setSelected(i < realScore);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_store_comment_item, parent, false));
    }

    /**
     * Holds the row's bean so that a reply typed later is tied to the comment that was tapped.
     */
    private class ReplyClickListener implements View.OnClickListener {
        private final PendingReplyList.ContentListBean bean;

        public ReplyClickListener(PendingReplyList.ContentListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Opens nothing unless the context is a FragmentActivity.
            if (mContext instanceof FragmentActivity) {
                SdeerReplayDialog.newInstance(new ReplyDialogListener(this))
                        .show(((FragmentActivity) mContext).getSupportFragmentManager(), null);
            }
        }

        /**
         * Reaches the bean through the enclosing click listener and passes its object id as the
         * comment id and its id as the second argument.
         */
        private class ReplyDialogListener implements SdeerReplayDialog.ReplyListener {
            private final ReplyClickListener clickListener;

            private ReplyDialogListener(ReplyClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onReplySubmitted(String content) {
                // With no list view the typed reply is dropped.
                if (listView != null) {
                    listView.replyComment(clickListener.bean.getObjectId(), clickListener.bean.getId(), content);
                }
            }
        }
    }
}
