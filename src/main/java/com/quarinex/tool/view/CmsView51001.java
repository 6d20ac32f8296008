/*
 * Renders a CMS module registered under id 51001 as a title above a grid of tool cells. setData
 * accepts only CmsModel51001, applies the style's title visibility and colors, and fills the grid
 * with an adapter built from the model's item list. A grid click looks up the item by position in
 * that same list and forwards its link to the listener set through setCmsViewListener. The model
 * stored by setData is shared by both paths, so clicks resolve against the last accepted model.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.adapter.DataChangeListener;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.module_tool.R;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.tool.cusview.SimpleGridView;
import com.quarinex.tool.model.CmsModel51001;

import app.module.meta.ComponentModule;

import ui.adapter2.InflatingListAdapter;

import app.image3.ImageLoaderUtils;

@ComponentModule(moduleId = "51001")
public class CmsView51001 extends LinearLayout implements CmsView, SimpleGridView.OnItemClickListener {

    public SimpleGridView usermeungv;
    public Context context;
    public CmsViewListener cmsViewListener;
    public CmsModel cmsModel;
    public TextView tvTitle;

    public CmsView51001(Context context) {
        this(context, null);
    }

    public CmsView51001(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsView51001(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Takes the full parent width; height wraps the inflated content.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Inflated with this as root, so the title and grid become children of this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cmsview_51001, this);
        usermeungv = (SimpleGridView) view.findViewById(R.id.usermeungv);
        tvTitle = (TextView) view.findViewById(R.id.title);
        usermeungv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(Object adapter, View view, int position) {
        // Clicks that arrive before any accepted setData are ignored. Otherwise position indexes
        // data.getList() directly, and cmsViewListener must already be set when a click comes in.
        if (null == cmsModel) {
            return;
        }
        CmsModel51001.Data data = ((CmsModel51001) cmsModel).getData();
        cmsViewListener.onCmsViewClickListener(cmsModel, data.getList().get(position).getLink(), false);
    }

    @Override
    public void setData(CmsModel cmsModel, DataChangeListener listener) {
        // Any other model type hides the inflated title and grid. The previously stored cmsModel
        // is left as it was.
        if (!(cmsModel instanceof CmsModel51001)) {
            tvTitle.setVisibility(GONE);
            usermeungv.setVisibility(GONE);
            return;
        }

        this.cmsModel = cmsModel;
        final CmsModel51001.Data data = ((CmsModel51001) cmsModel).getData();
        final CmsModel51001.Style style = ((CmsModel51001) this.cmsModel).getStyle();
        // Visibility comes only from the style flag. When the data title is empty, the text and
        // color keep their earlier values.
        tvTitle.setVisibility(style.getContainer().isTitleHidden() ? GONE : VISIBLE);

        if (!TextUtils.isEmpty(data.getTitle())) {
            tvTitle.setText(data.getTitle());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the style's section title color must be a valid color string.
            tvTitle.setTextColor(Color.parseColor(style.getContainer().getSectionTitleColor()));
        }

        // A null or empty list hides the grid instead of leaving an earlier adapter on screen.
        if (data.getList() != null && data.getList().size() > 0) {
            usermeungv.setVisibility(VISIBLE);
            usermeungv.setAdapter(new InflatingListAdapter<CmsModel51001.Data.Item>(context, R.layout.item_grid_tools, data.getList()) {
                @Override
                public void bindView(ViewGroup container, View convertView, CmsModel51001.Data.Item t, int position) {
                    LinearLayout llItem = (LinearLayout) convertView.findViewById(R.id.ly_item);
                    ImageView checked = (ImageView) convertView.findViewById(R.id.isSelected);
                    TypeFaceTextView tvMsg = (TypeFaceTextView) convertView.findViewById(R.id.msgNumber);

                    ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
                    TypeFaceTextView text = (TypeFaceTextView) convertView.findViewById(R.id.tv_title);
                    // A cell is bound only when its item has both an image URL and a title.
                    // Otherwise the method returns without touching the icon or the text.
                    if (TextUtils.isEmpty(t.getImage()) || TextUtils.isEmpty(t.getTitle())) {
                        return;
                    }
                    ImageLoaderUtils.displayImage(icon, t.getImage());
                    text.setText(t.getTitle());
                    // The cell text color is parsed from the style on every bind, under the same
                    // parseColor rule as the section title.
                    text.setTextColor(Color.parseColor(style.getContainer().getCellTitleColor()));
                }
            });
        } else {
            usermeungv.setVisibility(GONE);
        }
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

}
