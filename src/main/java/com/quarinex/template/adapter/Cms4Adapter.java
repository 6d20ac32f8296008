package com.quarinex.template.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of a CMS page: one row per module of CmsData.getList(), each drawn by the view its module id
 * names. The page's floating buttons are laid over rootView; they are rebuilt only while
 * refreshFloatButton is on, so a list refresh leaves them alone once the caller turns it off.
 */
public class Cms4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CmsFloatViewClickListener {

    public final Context context;
    public final CmsViewListener listener;
    public final ViewGroup rootView;
    /** Distance from the top of rootView that floating buttons keep clear of, in px. */
    public final int floatTopOffset;
    public CmsViewFactoryImpl2 cmsViewFactory = new CmsViewFactoryImpl2();
    public CmsData cmsData;
    public boolean refreshFloatButton = true;
    public List<View> floatViews = new ArrayList<>();

    public Cms4Adapter(Context context, CmsViewListener listener, ViewGroup rootView) {
        this(context, listener, rootView, 0);
    }

    public Cms4Adapter(Context context, CmsViewListener listener, ViewGroup rootView, int floatTopOffset) {
        this.context = context;
        this.listener = listener;
        this.rootView = rootView;
        this.floatTopOffset = floatTopOffset;
    }

    public CmsData getCmsData() {
        return cmsData;
    }

    /**
     * Null data empties the list.
     */
    public void setCmsData(CmsData cmsData) {
        this.cmsData = cmsData;
        notifyDataSetChanged();
        refreshFloatButton(cmsData);
    }

    public void setRefreshFloatButton(boolean refreshFloatButton) {
        this.refreshFloatButton = refreshFloatButton;
    }

    /**
     * Replaces the floating buttons on rootView with those of data; does nothing while
     * refreshFloatButton is off or without a root view.
     */
    public void refreshFloatButton(CmsData data) {
        if (!refreshFloatButton || rootView == null) {
            return;
        }
        for (View view : floatViews) {
            rootView.removeView(view);
        }
        floatViews.clear();
        if (data == null || data.getFloatButton() == null) {
            return;
        }
        for (CmsModel model : data.getFloatButton()) {
            View view = CmsViewFactoryImpl2.createRealView(context, model.getViewType(), "");
            if (!(view instanceof CmsView)) {
                continue;
            }
            ((CmsView) view).setCmsViewListener(this);
            ((CmsView) view).setData(model, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            params.topMargin = floatTopOffset;
            rootView.addView(view, params);
            floatViews.add(view);
        }
    }

    public List<CmsModel> getList() {
        return cmsData == null || cmsData.getList() == null ? new ArrayList<CmsModel>() : cmsData.getList();
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getList().get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (cmsViewFactory.isCmsView(viewType, "")) {
            return cmsViewFactory.createView(context, viewType, "");
        }
        return RecyclerViewHolder.create(context, new CmsViewFake(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof CmsView) {
            CmsView cmsView = (CmsView) holder.itemView;
            cmsView.setCmsViewListener(this);
            cmsView.setData(getList().get(position), null);
        }
    }

    @Override
    public void onCmsReportEvent(Object event, int eventType, String type, String url) {
        if (listener != null) {
            listener.onCmsReportEvent(event, eventType, type, url);
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String url, boolean isInModule) {
        if (listener != null) {
            listener.onCmsViewClickListener(cmsModel, url, isInModule);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imageSizeType, int imgResId) {
        if (listener != null) {
            listener.onCmsViewDisplayImage(imageView, url, imageSizeType, imgResId);
        }
    }

    /**
     * Removes the floating button from the page, then tells the listener.
     */
    @Override
    public void closeFloatView(View floatView, CmsModel cmsModel) {
        if (rootView != null && floatView != null) {
            rootView.removeView(floatView);
            floatViews.remove(floatView);
        }
        if (listener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) listener).closeFloatView(floatView, cmsModel);
        }
    }

    @Override
    public void onCmsFloatViewReportEvent(Object eventModel, int eventAction, String eventId, String itemId) {
        if (listener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) listener).onCmsFloatViewReportEvent(eventModel, eventAction, eventId, itemId);
        }
    }
}
