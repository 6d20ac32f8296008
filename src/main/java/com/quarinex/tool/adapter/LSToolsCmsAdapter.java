/*
 * Feeds a RecyclerView with CmsModel entries, letting each model's view type decide its row. Types
 * that the CmsViewFactoryImpl2 recognises get a CMS view made by the factory, and every other type
 * gets a blank spacer sized from the screen height. On bind, each CMS row is given a listener that
 * routes taps through Router and loads images with Glide, then receives its model.
 */
package com.quarinex.tool.adapter;

import app.base.OrderProvider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;

import app.common3.SpanFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LSToolsCmsAdapter extends AbsAdapter<CmsModel> {

    public Context context;
    public CmsViewFactoryImpl2 viewFactory;

    public LSToolsCmsAdapter(Context context, CmsViewFactoryImpl2 viewFactory) {
        this.viewFactory = viewFactory;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own type goes to the factory unchanged, so a model whose type the factory
        // does not recognise becomes a spacer row.
        return getDataList().get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CmsModel data = getDataList().get(position);
        // Only RecyclerViewHolder holders are bound, and their itemView must be a CmsView; spacer
        // rows use this adapter's ViewHolder and get no data.
        if (holder instanceof RecyclerViewHolder) {
            CmsView view = (CmsView) holder.itemView;
            // A new listener is made on every bind, capturing the adapter's context for navigation
            // and image loading.
            view.setCmsViewListener(new CmsViewListener() {
                @Override
                public void onCmsViewClickListener(CmsModel data, String url, boolean isWatermark) {
                    // URLs containing "cmd" go to the router as they are; all others, empty or
                    // null ones included, pass through SpanFormatter.addShareCommand first.
                    if (!TextUtils.isEmpty(url) && url.contains("cmd")) {
                        Router.getInstance().build(url).navigation(context);
                    } else {
                        url = SpanFormatter.addShareCommand(url);
                        Router.getInstance().build(url).navigation(context);
                    }
                }

                @Override
                public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imageSizeType, int visibility) {
                    // An empty URL applies the visibility the CMS view passed in, while a
                    // non-empty one forces the view visible; the Glide load runs in both cases.
                    if (TextUtils.isEmpty(url)) {
                        imageView.setVisibility(visibility);
                    }else{
                        imageView.setVisibility(View.VISIBLE);
                    }
                    Glide.with(context)
                            .load(url)
                            .transform(new CenterCrop(context)).crossFade()
                            .placeholder(R.drawable.ls_empty_menu)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }

                // Report events are ignored.
                @Override
                public void onCmsReportEvent(Object clickType, int position, String title, String page) {
                }
            });
            view.setData(data, null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewFactory.isCmsView(viewType, "")) {
            viewHolder = viewFactory.createView(context, viewType, "");
        } else {
            View view = new View(parent.getContext());
            // The spacer height is the screen height minus the height of the parent's child at
            // index getItemCount() - 1, minus 90dp. If that child is not attached, its height counts
            // as 0. For example, a 1920px screen, a 600px child and density 3 give 1920 - 870 = 1050px.
            View lastChild = parent.getChildAt(getItemCount() - 1);
            int lastChildHeight = lastChild == null ? 0 : lastChild.getHeight();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(context) - (lastChildHeight + DisplayUtil.dpToPx(context, 90))));
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Holder for spacer rows; its bind does nothing and is not called by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Context context, OrderProvider entity, int position) {

        }
    }
}
