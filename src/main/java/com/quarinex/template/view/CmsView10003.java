/*
 * Shows a module's images as a horizontal row of equal-width SquareImageView items whose ratio
 * comes from the model's rate, built by an anonymous list adapter. setData stores the model,
 * copies the rate into the shared rate field and hands the link list to the adapter. getView then
 * creates or reuses views set up with that rate and asks the listener to load each image. Clicks
 * on items pass the link and a report event to the listener.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ui.adapter.DataChangeListener;

import app.adapter.BaseListAdapter;

import app.module.meta.ComponentModule;

import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.template.model.CmsImageLink;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsModel10003;

import java.util.ArrayList;

@ComponentModule(moduleId = "10003")
public class CmsView10003 extends XLinearLayout implements CmsView {
    public CmsViewListener cmsViewListener;
    public CmsModel cmsModel;

    /**
     * Ratio given to each image view; new views read it in setRatio and reused ones in resetRatio.
     */
    public float rate = 0;

    public CmsView10003(Context context) {
        this(context, null);
    }

    public CmsView10003(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsView10003(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, Object data, int position) {
                // Anything other than a link is ignored, and this check also rejects null data.
                if (!(data instanceof CmsImageLink)) {
                    return;
                }
                CmsImageLink cmsImageLink = (CmsImageLink) data;
                if (cmsViewListener != null && cmsImageLink != null) {
                    cmsViewListener.onCmsViewClickListener(cmsModel, cmsImageLink.getLink(), false);
                    cmsViewListener.onCmsReportEvent(cmsImageLink, position, cmsImageLink.getTitle(), "0");
                }
            }
        });
        // Views are built in code inside getView, not inflated from a layout.
        setAdapter(new BaseListAdapter<CmsImageLink>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent, boolean isDequeueView) {
                CmsImageLink goodEntity = getItem(position);
                if (goodEntity == null) {
                    return convertView;
                }

                SquareImageView imageView;
                // A new view is built when the adapter dequeues or has nothing to reuse; width 0
                // with weight 1 splits the row evenly among items. A reused view only gets
                // resetRatio with the current rate.
                if (isDequeueView || convertView == null) {
                    imageView = new SquareImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setRatio(0, rate);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    imageView.setLayoutParams(params);
                } else {
                    imageView = (SquareImageView) convertView;
                    imageView.resetRatio(0, rate, true);
                }


                if (cmsViewListener != null) {
                    // The size type depends on item count: three or more items request MIDDLE
                    // images, and one or two request LARGE.
                    int count = getCount();
                    if (count > 3) {
                        cmsViewListener.onCmsViewDisplayImage(imageView, goodEntity.getImage(), ImageSizeType.MIDDLE, 0);
                    } else if (count > 2) {
                        cmsViewListener.onCmsViewDisplayImage(imageView, goodEntity.getImage(), ImageSizeType.MIDDLE, 0);
                    } else {
                        cmsViewListener.onCmsViewDisplayImage(imageView, goodEntity.getImage(), ImageSizeType.LARGE, 0);
                    }
                }
                return imageView;
            }

            @Override
            public void onItemViewCreated(View view, ViewGroup parent) {
                // Runs only for square image views, and only once the listener is set.
                if (view instanceof SquareImageView && cmsViewListener != null) {
                    SquareImageView imageView = (SquareImageView) view;
                    cmsViewListener.onCmsViewDisplayImage(imageView, "" + imageView.hashCode(), ImageSizeType.SMALL, 8);
                }
            }
        });
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        cmsViewListener = listener;
    }

    @Override
    public void setData(CmsModel model, DataChangeListener dataChangeListener) {
        if (!(model instanceof CmsModel10003)) {
            return;
        }
        cmsModel = model;
        CmsModel10003 model10003 = (CmsModel10003) model;
        CmsModel10003.DataEntity data = model10003.getData();
        if (data == null || data.getInfo() == null) {
            return;
        }

        // The rate is stored before the adapter receives the list, so views bound for the new data
        // use the new value.
        this.rate = data.getRate();
        ArrayList<CmsImageLink> list = data.getInfo();
        getAdapter().setData(list);
    }
}
