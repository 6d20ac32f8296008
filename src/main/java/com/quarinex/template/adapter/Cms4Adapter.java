/*
 * Binds a CmsData page to a RecyclerView. list() supplies the floors, each floor's getViewType
 * picks the holder that CmsViewFactoryImpl2 creates, and binding hands the floor and the shared
 * listener to a CmsView. setCmsData refreshes the list first and then the float buttons. The
 * buttons are not list items but FrameLayouts added straight to rootView and tracked in
 * floatViews, so the next refresh can remove them. Clicks go to the listener, with extra report
 * and close calls when it is a CmsFloatViewClickListener.
 */
package com.quarinex.template.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.CmsData;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The floors of a CMS page, each shown by the view registered for its module id, plus the page's
 * float buttons over rootView. Float buttons are rebuilt with the data only while
 * refreshFloatButton is on; floatTop is the highest a button can be dragged to.
 */
public class Cms4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final CmsViewListener listener;
    public final ViewGroup rootView;
    public final int floatTop;
    public final CmsViewFactoryImpl2 viewFactory = new CmsViewFactoryImpl2();
    /**
     * These are the buttons this adapter put into rootView; a refresh removes exactly these, and a
     * close click removes its own entry, so other children of rootView are never touched.
     */
    public final List<View> floatViews = new ArrayList<>();
    public CmsData cmsData;
    public boolean refreshFloatButton = true;

    public Cms4Adapter(Context context, CmsViewListener listener, ViewGroup rootView) {
        this(context, listener, rootView, 0);
    }

    public Cms4Adapter(Context context, CmsViewListener listener, ViewGroup rootView, int floatTop) {
        this.context = context;
        this.listener = listener;
        this.rootView = rootView;
        this.floatTop = floatTop;
    }

    public CmsData getCmsData() {
        return cmsData;
    }

    /**
     * A null cmsData empties the list and, with refreshing on, removes every float button.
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
     * Returns the live list of cmsData, so the count and the view types read the same list; with
     * no data or no list it returns a fresh empty list, and the count is 0.
     */
    public List<CmsModel> list() {
        return cmsData != null && cmsData.getList() != null ? cmsData.getList() : new ArrayList<CmsModel>();
    }

    @Override
    public int getItemCount() {
        return list().size();
    }

    @Override
    public int getItemViewType(int position) {
        return list().get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewFactory.createView(context, viewType, "");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof CmsView) {
            CmsView view = (CmsView) holder.itemView;
            view.setCmsViewListener(listener);
            view.setData(list().get(position), null);
        }
    }

    /**
     * Replaces the float buttons by those of data (models of type 1) when refreshing is on.
     */
    public void refreshFloatButton(CmsData data) {
        if (!refreshFloatButton || rootView == null) {
            return;
        }
        // Old buttons go first, even when the new data has none, so a page without float buttons
        // clears those of the previous page.
        for (View view : floatViews) {
            rootView.removeView(view);
        }
        floatViews.clear();
        if (data == null || data.getFloatButton() == null) {
            return;
        }
        for (CmsModel model : data.getFloatButton()) {
            // Only Cms4Model20004 models with both data and an element become buttons; any other
            // entry is skipped without notice.
            if (model instanceof Cms4Model20004 && ((Cms4Model20004) model).getData() != null
                    && ((Cms4Model20004) model).getData().getElement() != null) {
                View view = createFloatView((Cms4Model20004) model);
                floatViews.add(view);
                rootView.addView(view);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public View createFloatView(final Cms4Model20004 model) {
        final Cms4Model20004.DataEntity.ElementEntity element = model.getData().getElement();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes from the element are used as pixels; zero or less falls back to dp scaled by
        // density, e.g. 60 dp at density 3 gives a 180-pixel square.
        int size = element.getImageSize() > 0 ? element.getImageSize() : (int) (60 * density);
        final FrameLayout floatView = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
        // A bottom of 0 is kept, since only a negative value falls back to 100 dp; the right
        // margin has no fallback.
        params.bottomMargin = element.getBottom() >= 0 ? element.getBottom() : (int) (100 * density);
        params.rightMargin = element.getRight();
        floatView.setLayoutParams(params);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (element.isUserDefaultPadding()) {
            int padding = (int) (4 * density);
            image.setPadding(padding, padding, padding, padding);
        }
        floatView.addView(image, new FrameLayout.LayoutParams(size, size));
        if (element.getIconRes() != 0) {
            image.setImageResource(element.getIconRes());
        } else if (listener != null) {
            listener.onCmsViewDisplayImage(image, element.getImage(), ImageSizeType.SMALL, View.VISIBLE);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onCmsViewClickListener(model, element.getLink(), false);
                if (listener instanceof CmsFloatViewClickListener) {
                    ((CmsFloatViewClickListener) listener).onCmsFloatViewReportEvent(model, model.getModuleId(),
                            element.getTitle(), ((CmsBaseModel) model).get_id());
                }
            }
        });

        if (element.isVisibleClose()) {
            ImageView close = new ImageView(context);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            int closeSize = (int) (18 * density);
            floatView.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the frame from both rootView and floatViews keeps a later refresh
                    // from removing it again; it comes back only when data is set again with
                    // refreshing on.
                    rootView.removeView(floatView);
                    floatViews.remove(floatView);
                    if (listener instanceof CmsFloatViewClickListener) {
                        ((CmsFloatViewClickListener) listener).closeFloatView(floatView, model);
                    }
                }
            });
        }

        if (model.isCanDrag()) {
            image.setOnTouchListener(new View.OnTouchListener() {
                public float lastY;
                public boolean moved;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // DOWN returns false, so the clickable image still handles it and keeps
                    // receiving the rest of the gesture.
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            lastY = event.getRawY();
                            moved = false;
                            return false;
                        case MotionEvent.ACTION_MOVE:
                            float dy = event.getRawY() - lastY;
                            // Moves of 4 pixels or less neither move the button nor advance lastY,
                            // so small jitter adds up until it passes the threshold. Once moved,
                            // returning true consumes UP as well, so a drag does not also count as
                            // a click.
                            if (Math.abs(dy) > 4) {
                                moved = true;
                                lastY = event.getRawY();
                                float top = floatView.getY() + dy;
                                // The new Y is held between floatTop and the root's height minus
                                // the button's: with a root of 1000 px, a button of 180 px and
                                // floatTop 0, a drag to 900 stops at 820 and a drag to -50 stops
                                // at 0.
                                float max = rootView.getHeight() - floatView.getHeight();
                                floatView.setY(Math.max(floatTop, Math.min(top, max)));
                            }
                            return moved;
                        default:
                            return moved;
                    }
                }
            });
        }
        return floatView;
    }
}
