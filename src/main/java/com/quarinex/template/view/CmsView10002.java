/*
 * Lays out a module's image links as a horizontal white row of icon-and-title items drawn by an
 * inner list adapter. setData pads the link list to at least four entries with placeholders whose
 * link is "-1" and hands it to the adapter; getView styles each item from the model's spacing
 * values and hides placeholders. Clicks arrive in onItemClicked, which skips placeholders and
 * passes the link and a report event to the listener. getView reads both the listener and the
 * stored model, so setCmsViewListener and setData must come before items are bound.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common2.DisplayUtil;

import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.template.R;
import com.quarinex.template.model.CmsImageLink;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsModel10002;

import java.util.ArrayList;

import ui.adapter.DataChangeListener;

import app.adapter.BaseListAdapter;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "10002")
public class CmsView10002 extends XLinearLayout implements CmsView, XLinearLayout.OnItemClickListener {
    public CmsViewListener cmsViewListener;
    public CmsModel cmsModel;

    public CmsView10002(Context context) {
        this(context, null);
    }

    public CmsView10002(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsView10002(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(android.R.color.white));
        setOnItemClickListener(this);
        // The inner adapter builds each item from this layout and looks up its icon and title by
        // id.
        setAdapter(new CmsView10002Adapter(getContext(), R.layout.bbs_cms_10002));
    }

    @Override
    public void onItemClicked(View view, Object data, int position) {
        CmsImageLink cmsImageLink = (CmsImageLink) data;
        // The "-1" link marks padding entries, so tapping an empty slot does nothing.
        if (cmsViewListener != null && cmsImageLink != null && !TextUtils.equals("-1", cmsImageLink.getLink())) {
            cmsViewListener.onCmsViewClickListener(cmsModel, cmsImageLink.getLink(), false);
            cmsViewListener.onCmsReportEvent(cmsImageLink, position, cmsImageLink.getTitle(), "0");
        }
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        cmsViewListener = listener;
    }

    @Override
    public void setData(CmsModel model, DataChangeListener dataChangeListener) {
        if (!(model instanceof CmsModel10002)) {
            return;
        }
        cmsModel = model;
        CmsModel10002 model10002 = (CmsModel10002) model;

        if (model10002.getData() == null || model10002.getData().getInfo() == null) {
            return;
        }

        ArrayList<CmsImageLink> linkList = model10002.getData().getInfo();
        // Pads the model's own list in place: 2 links gain 2 placeholders, while 4 or more are
        // left unchanged.
        while (linkList.size() < 4) {
            CmsImageLink cmsImageLink = new CmsImageLink();
            cmsImageLink.setLink("-1");
            linkList.add(cmsImageLink);
        }

        getAdapter().setData(linkList);
    }

    public class CmsView10002Adapter extends BaseListAdapter<CmsImageLink> {

        public CmsView10002Adapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onItemViewCreated(View view, ViewGroup parent) {
            try {
                final ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                cmsViewListener.onCmsViewDisplayImage(imageView, "" + imageView.hashCode(), ImageSizeType.SMALL, 8);
            } catch (Exception e) {
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean isDequeueView) {
            CmsImageLink cmsImageLink = getItem(position);
            if (cmsImageLink == null) {
                return convertView;
            }
            View view = convertView;

            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            TextView textView = (TextView) view.findViewById(R.id.title);

            CmsModel10002 model10002 = (CmsModel10002) cmsModel;
            // Negative spacing values pick defaults: 8 dp top and bottom padding and 5 dp between
            // icon and title, while side padding is always 5 dp. For example toppx -1 gives 8 dp,
            // and toppx 12 is used as it is.
            int itemTop = model10002.getData().getToppx();
            int itemMargin = model10002.getData().getBottompx();
            int itemCenter = model10002.getData().getCenterpx(); //上边距
            int x = DisplayUtil.dpToPx(CmsView10002.this.getContext(), 5.0F);
            int y_top = itemTop < 0 ? DisplayUtil.dpToPx(CmsView10002.this.getContext(), 8.0F) : itemTop;

            int y_bottom = itemMargin < 0 ? DisplayUtil.dpToPx(CmsView10002.this.getContext(), 8.0F) : itemMargin;
            int y_center = itemCenter < 0 ? DisplayUtil.dpToPx(CmsView10002.this.getContext(), 5.0F) : itemCenter;
            view.setPadding(x, y_top, x, y_bottom);
            LinearLayout.LayoutParams layoutPs = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutPs.setMargins(0, y_center, 0, 0);
            textView.setLayoutParams(layoutPs);

            // Placeholders keep their slot but show nothing: the icon becomes INVISIBLE, the title
            // is cleared, and the listener's last argument is View.INVISIBLE instead of 0.
            if ("-1".equals(cmsImageLink.getLink())) {
                imageView.setVisibility(View.INVISIBLE);
                textView.setText("");
                cmsViewListener.onCmsViewDisplayImage(imageView, cmsImageLink.getImage(), ImageSizeType.SMALL, View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                cmsViewListener.onCmsViewDisplayImage(imageView, cmsImageLink.getImage(), ImageSizeType.SMALL, 0);
                textView.setText(cmsImageLink.getTitle());
            }

            return view;
        }
    }
}
