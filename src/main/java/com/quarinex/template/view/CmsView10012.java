/*
 * Renders a card with a title, an image loaded through the listener, and a status label chosen by
 * comparing the current clock with the model's start and end times. init inflates the layout,
 * caches the child views and hides the second label, both bottom icons and the divider, so only
 * the title, right image and first label show. setData reads the model once, sets the label, and
 * installs a click handler that reuses the same captured times to choose between two links. The
 * listener has to be set before setData for the image request to be made, while clicks read the
 * listener only when they happen.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ui.adapter.DataChangeListener;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsModel10012;

import app.module.meta.ComponentModule;

@ComponentModule(moduleId = "10012")
public class CmsView10012 extends RelativeLayout implements CmsView {

    public TypeFaceTextView mTvBottom1,mTvBottom2,mTvTitle;
    public SquareImageView mImgBottomIcon1,mImgBottomIcon2;
    public ImageView mImgRightIcon;
    public CmsViewListener cmsViewListener;
    public CmsModel cmsModel;
    public View mBottomLine;

    public CmsView10012(Context context) {
        this(context, null);
    }

    public CmsView10012(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsView10012(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reached from every constructor, because the one- and two-argument forms chain to the
     * three-argument one, so the layout is inflated exactly once per view.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbs_cms_10012, this);
        mImgRightIcon = (ImageView) findViewById(R.id.img_right_icon);
        mTvTitle = (TypeFaceTextView) findViewById(R.id.tv_title);
        mImgBottomIcon1 = (SquareImageView) findViewById(R.id.img_bottom_icon_1);
        mTvBottom1 = (TypeFaceTextView) findViewById(R.id.tv_bottom_1);
        mTvBottom2 = (TypeFaceTextView) findViewById(R.id.tv_bottom_2);
        mImgBottomIcon2 = (SquareImageView) findViewById(R.id.img_bottom_icon_2);
        mBottomLine=(View)findViewById(R.id.bottom_line);

        mTvBottom2.setVisibility(View.GONE);
        mImgBottomIcon1.setVisibility(View.GONE);
        mImgBottomIcon2.setVisibility(View.GONE);
        mBottomLine.setVisibility(GONE);

        mTvBottom1.setBackgroundResource(R.drawable.bbs_rect_red2);
        mTvBottom1.setTextColor(getResources().getColor(R.color.main_red));
        setClickable(true);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        cmsViewListener = listener;
    }

    @Override
    public void setData(CmsModel data, DataChangeListener model) {

        // A model of any other type leaves the view and cmsModel exactly as they were.
        if (!(data instanceof CmsModel10012)) {
            return;
        }
        cmsModel = data;
        final CmsModel10012.DataEntity moduleData = ((CmsModel10012) data).getData();
        // When the entry is missing, cmsModel is already replaced but the title, label and click
        // handler from any earlier bind stay in place.
        if (moduleData == null) {
            return;
        }

        mTvTitle.setText(moduleData.getTitle());

        if (null != cmsViewListener) {
            cmsViewListener.onCmsViewDisplayImage(mImgRightIcon, moduleData.getImage(), ImageSizeType.MIDDLE, 0);
        }

        // Sampled once at bind time and captured by the click handler, so the link choice reflects
        // this moment rather than the click: bound at 9:59 with a start of 10:00 and clicked at
        // 10:05, the click still uses the H5 link.
        final long now=System.currentTimeMillis();
        final long startTime=CmsUtil.getDateFromString(moduleData.getsTime()).getTime();
        final long endTime=CmsUtil.getDateFromString(moduleData.geteTime()).getTime();

        // Both bounds are inclusive for the live case: now equal to startTime or to endTime shows
        // the live label, matching the range test in the click handler.
        if(now<startTime){
            mTvBottom1.setText("即将开始");
        }else if(now>endTime){
            mTvBottom1.setText("精彩回放");
        }else{
            mTvBottom1.setText("正在直播");
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The H5 link is the default; getLink replaces it only when the bind time fell
                // inside the inclusive start–end window.
                String link = moduleData.getH5link();
                if(now>=startTime&&now<=endTime){
                    link=moduleData.getLink();
                }
                // Both the navigation and the report event are skipped when no listener is set at
                // click time.
                if (null != cmsViewListener) {
                    cmsViewListener.onCmsViewClickListener(cmsModel, link, false);
                    cmsViewListener.onCmsReportEvent(moduleData, 0, moduleData.getTitle(), "0");
                }
            }
        });

    }



}
