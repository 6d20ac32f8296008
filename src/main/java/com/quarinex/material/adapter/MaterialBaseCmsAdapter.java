/*
 * Base adapter for lists that mix CMS template items with other row types. A CmsModel item takes
 * its view type from the model, and CmsViewFactoryImpl2 builds its view; the adapter binds it and
 * registers itself as the view's CmsViewListener. Every other item goes to the subclass through
 * createOtherViewHolder and bindOtherViewHolder. CMS events (report, click, image display) are
 * forwarded to the outer listener given to the constructor, if there is one. The adapter keeps the
 * caller's list, so the caller and this adapter share one backing list.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import java.util.ArrayList;
import java.util.List;

public abstract class MaterialBaseCmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CmsViewListener {

    public List<Object> datas;
    public final Context context;
    public final CmsViewListener listener;
    public CmsViewFactoryImpl2 cmsViewFactory;

    public MaterialBaseCmsAdapter(Context context, List<Object> datas, CmsViewListener listener) {
        // The caller's list object itself is stored, not a copy, so later addAll and clear also
        // change the caller's list. A null argument becomes a new empty list.
        this.datas = toNonNullList(datas);
        this.context = context;
        this.listener = listener;
        this.cmsViewFactory = new CmsViewFactoryImpl2();
    }

    private List<Object> toNonNullList(List list) {
        return list == null ? new ArrayList<>() : list;
    }

    public void addAll(List<? extends Object> datas) {
        this.datas.addAll(toNonNullList(datas));
        notifyDataSetChanged();
    }

    /**
     * Only empties the list and does not notify. replaceAll depends on the notifyDataSetChanged
     * call inside addAll to refresh.
     */
    public void clear() {
        this.datas.clear();
    }

    public void replaceAll(List<? extends Object> datas) {
        clear();
        addAll(datas);
    }

    public List<Object> getDatas() {
        // Returns the same backing list, not a copy.
        return toNonNullList(this.datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A CmsModel supplies its own view type. Other items fall back to the default type 0,
        // which the subclass must handle in createOtherViewHolder.
        if(datas.get(position) instanceof CmsModel) {
            return ((CmsModel) datas.get(position)).getViewType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = datas.get(position);
        if(data instanceof CmsModel) {
            // This assumes the holder built for a CMS view type is a RecyclerViewHolder wrapping a
            // CmsView.
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            CmsView cmsView = (CmsView) recyclerViewHolder.itemView;
            // The adapter registers itself instead of the outer listener, so that every CMS event
            // passes through the null-checked forwarding methods below.
            cmsView.setCmsViewListener(this);
            cmsView.setData((CmsModel) data, null);
            return;
        }
        bindOtherViewHolder(holder, position, data);
    }

    public abstract void bindOtherViewHolder(RecyclerView.ViewHolder holder, int position, Object data);

    @Override
    public void onCmsReportEvent(Object event, int eventType, String type, String url) {
        // If no outer listener was given, CMS events are dropped.
        if(listener != null) {
            listener.onCmsReportEvent(event, eventType, type, url);
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String s, boolean isInModule) {
        if(listener != null) {
            listener.onCmsViewClickListener(cmsModel, s, isInModule);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imageSizeType, int imgResId) {
        if(listener != null) {
            listener.onCmsViewDisplayImage(imageView, url, imageSizeType, imgResId);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty string is passed as the second argument to both isCmsView and createView.
        if(cmsViewFactory.isCmsView(viewType, "")){
            return cmsViewFactory.createView(context, viewType, "");
        }
        RecyclerView.ViewHolder holder = createOtherViewHolder(parent, viewType);
        // If the subclass returns null for an unknown type, an empty CmsViewFake row is used
        // instead, so RecyclerView never gets a null holder.
        if(holder != null) {
            return holder;
        }
        return RecyclerViewHolder.create(context, new CmsViewFake(context));
    }

    public abstract RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType);
}
