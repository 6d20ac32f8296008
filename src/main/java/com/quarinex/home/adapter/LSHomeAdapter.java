/*
 * Binds a list of CmsModel items to RecyclerView rows whose views come from a CMS view factory.
 * getItemViewType reports each model's own view type, onCreateViewHolder asks the factory for a
 * holder of that type, and onBindViewHolder attaches a listener to the row's CmsView before
 * handing it the model. The listener routes clicks through Router and loads images with Glide.
 */
package com.quarinex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common3.SpanFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.home.R;
import com.quarinex.router.Router;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import com.bumptech.glide.Glide;

import app.transform.CircleTransform;
import app.transform.RoundedCornerTransformation;

public class LSHomeAdapter extends AbsAdapter<CmsModel> {

    public Context context;
    public CmsViewFactoryImpl2 cmsViewFactory;

    public LSHomeAdapter(Context context, CmsViewFactoryImpl2 factory) {
        this.cmsViewFactory = factory;
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, which is the model's getViewType, so a holder
        // is created only for types the factory reports as CMS views.
        if (cmsViewFactory.isCmsView(viewType, "")) {
            return cmsViewFactory.createView(context, viewType, "");
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final CmsModel cms = getDataList().get(position);
        // Only RecyclerViewHolder rows are bound, and their itemView is cast to CmsView without a
        // further check.
        if (holder instanceof RecyclerViewHolder) {
            final CmsView view = (CmsView) ((RecyclerViewHolder) holder).itemView;
            // A fresh listener is attached on every bind, so a recycled view always calls back
            // with this adapter's context.
            view.setCmsViewListener(new CmsViewListener() {
                @Override
                public void onCmsViewClickListener(CmsModel cm, String link, boolean isMainClick) {
                    // Links that are empty or lack "cmd" go through SpanFormatter.addShareCommand
                    // before being handed to Router.
                    if (TextUtils.isEmpty(link) || !link.contains("cmd")) {
                        link = SpanFormatter.addShareCommand(link);
                    }
                    Router.getInstance().build(link).navigation(context);
                }

                @Override
                public void onCmsViewDisplayImage(ImageView view, String url, ImageSizeType sizeType, int imgRight) {
                    // An empty url sets visibility to the caller-supplied imgRight value. Any
                    // non-empty url forces the view visible.
                    if (TextUtils.isEmpty(url)) {
                        view.setVisibility(imgRight);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    Glide.with(context)
                            .load(url)
                            .transform(new RoundedCornerTransformation(context), new CircleTransform(context))
                            .placeholder(R.drawable.ls_empty_menu)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(view);
                }

                @Override
                public void onCmsReportEvent(Object monitor, int type, String actionType, String params) {

                }

            });
            // The model is set after the listener, so callbacks raised while the view takes its
            // data reach this listener.
            view.setData(cms, null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This value must be a type the factory accepts in onCreateViewHolder.
        return getDataList().get(position).getViewType();
    }

}
