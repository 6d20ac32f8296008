/*
 * Renders CMS module 36012 as a vertical list of rows, one per item in the model's data list.
 * Existing child rows are reused by index, and new ones are inflated only when the list has grown.
 * Each row's ItemHolder, kept in the row's tag, gives direct access to its views. setData styles
 * those views from the optional container, image, text, accessory and divider styles, falling back
 * to fixed defaults. A row click forwards the item's link, plus a report event carrying the row's
 * one-based position, to the CmsViewListener; the bound model is kept for those reports and for
 * getCurrentAnchor.
 */
package com.quarinex.cms4.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import transform.ImageTransform;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.module.meta.ComponentModule;
import app.transform.RoundedCornerTransformation;

import ui.adapter.DataChangeListener;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model36012;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.core.auchor.IAnchorListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import java.util.List;

@ComponentModule(moduleId = "36012")
public class Cms4View36012 extends LinearLayout implements CmsView, IAnchorListener {

    public CmsViewListener mCmsViewListener;
    /**
     * Last model bound by setData; click handlers read its module id, id and index at click time.
     */
    public Cms4Model36012 cms4Model36012;

    public Cms4View36012(Context context) {
        this(context, null);
    }

    public Cms4View36012(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36012(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Rows stack top to bottom across the full width, and the height follows the rows.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
    }

    @Override
    public String getCurrentAnchor() {

        // Null until a model that has a setting is bound.
        if (cms4Model36012 != null && cms4Model36012.getSetting() != null) {
            return cms4Model36012.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setCurrentAnchor(String bookmark) {

    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.mCmsViewListener = listener;

    }

    @Override
    public void setData(CmsModel t, DataChangeListener dataChangeListener) {
        // Any other model type removes all rows rather than hiding them, so the next valid bind
        // inflates fresh rows.
        if (!(t instanceof Cms4Model36012)) {

            this.removeAllViews();
            return;
        }
        Cms4Model36012 model = (Cms4Model36012) t;
        cms4Model36012 = model;
        List<Cms4Model36012.ListItem> data = model.getData();


        // With null data the count stays 0, so every existing row is hidden and no row is bound.
        int userAdSize = 0;
        if (data != null) {
            userAdSize = data.size();
        }
        // Captured before the loop adds views, so childCount > i marks rows that existed before
        // this bind. For example, with 5 old rows and 3 items the loop below hides rows 4 and 3
        // and reuses rows 0 to 2.
        final int childCount = getChildCount();
        //隐藏多余的子View
        for (int i = childCount - 1; i > userAdSize - 1; i--) {

            View view = getChildAt(i);
            view.setVisibility(View.GONE);
        }

        //遍历数据项
        for (int i = 0; i < userAdSize; i++) {

            final Cms4Model36012.ListItem t36012Item = data.get(i);
            // A null item hides the reused row at its index, if any, and binding goes on with the
            // next item.
            if(t36012Item==null){
                if (childCount > i) {
                    getChildAt(i).setVisibility(View.GONE);
                }
                continue;
            }
            View convertView = null;
            ItemHolder holder = null;
            // Reused rows are made visible again because an earlier bind may have hidden them.
            if (childCount > i) {
                convertView = getChildAt(i);
                convertView.setVisibility(View.VISIBLE);
                holder = (ItemHolder) convertView.getTag();
            } else {
                // New rows are inflated without a parent and appended, and their holder is stored
                // as the tag so later binds can reuse it.
                convertView = LinearLayout.inflate(getContext(), R.layout.cms_template_36012, null);
                addView(convertView);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }

            // Covers a reused row whose tag holds no holder by building one from its views.
            if (holder == null) {
                holder = new ItemHolder(convertView);
            }
            // Copy of the loop index for the click handler below.
            final int dataPosition = i;
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Navigation and report are both sent only while a listener is set. The
                    // position is one-based: the third row, i = 2, reports "1-3" and position 3.
                    if (mCmsViewListener != null) {
                        mCmsViewListener.onCmsViewClickListener(model, t36012Item.getLink(), false);
                        String reportParams = CmsUtil.getReportParams(String.valueOf(cms4Model36012.getModuleId()),
                                cms4Model36012.get_id(),
                                String.valueOf(cms4Model36012.getIndex()),
                                "1-" + (dataPosition + 1),
                                t36012Item.getTitle(),
                                null);
                        mCmsViewListener.onCmsReportEvent(cms4Model36012, (dataPosition + 1), t36012Item.getTitle(), reportParams);
                    }
                }
            });

            // Each value stays 0 or null when the container style is missing, and a zero then
            // selects a default below.
            int height = 0;
            int paddingLeft = 0;
            int paddingRight = 0;
            int topMargin = 0;
            int bottomMargin = 0;
            String containerBackgroundColor = null;
            if (model.getStyle() != null && model.getStyle().getContainer() != null) {


                height = model.getStyle().getContainer().getHeight();
                paddingLeft = model.getStyle().getContainer().getPaddingLeft();
                paddingRight = model.getStyle().getContainer().getPaddingRight();

                topMargin = model.getStyle().getContainer().getMarginTop();
                bottomMargin = model.getStyle().getContainer().getMarginBottom();

                containerBackgroundColor = model.getStyle().getContainer().getBackgroundColor();
            }

            // The cast to LinearLayout.LayoutParams requires the root view's parent to be a
            // LinearLayout.
            LayoutParams rootLayoutParams = (LayoutParams) holder.rootView.getLayoutParams();
            rootLayoutParams.topMargin = CmsUtil.convertPx(getContext(), topMargin);
            rootLayoutParams.bottomMargin = CmsUtil.convertPx(getContext(), bottomMargin);
            holder.rootView.setLayoutParams(rootLayoutParams);
            // White is passed as the fallback when no container colour is set.
            holder.rootView.setBackgroundColor(CmsUtil.convertColor(containerBackgroundColor, "#FFFFFF"));


            LayoutParams titleLayoutParams = (LayoutParams) holder.titleLayout.getLayoutParams();
            // A container height of 0 falls back to 90 before conversion with CmsUtil.convertPx.
            titleLayoutParams.height = CmsUtil.convertPx(getContext(), height == 0 ? 90 : height);
            holder.titleLayout.setPadding(CmsUtil.convertPx(getContext(), paddingLeft), 0, CmsUtil.convertPx(getContext(), paddingRight), 0);
            holder.titleLayout.setLayoutParams(titleLayoutParams);


            // From here height is reused for the left icon: it still holds the container height
            // and is overwritten only when an image style exists.
            int width = 0;
            int cornerRadius = 0;

            if(model.getStyle()!=null&&model.getStyle().getImage()!=null){
                width = model.getStyle().getImage().getWidth();
                height = model.getStyle().getImage().getHeight();
                cornerRadius = model.getStyle().getImage().getCornerRadius();
            }

            // Without an image style, width stays 0, so this branch also replaces the container
            // height that height still carries. An item with an image gets 40 by 40, one with only
            // a left line colour gets a 10 by 40 bar, and one with neither gets 0 by 0.
            if (width == 0 || height == 0) {
                if(!(TextUtils.isEmpty(t36012Item.getImage())) ){
                    width = 40;
                    height = 40;
                } else if (!TextUtils.isEmpty(t36012Item.getLeftLineColor())) {
                    width = 10;
                    height = 40;
                } else {
                    width = 0;
                    height = 0;
                }
            }

            LayoutParams leftIconLayoutParams = (LayoutParams) holder.leftIcon.getLayoutParams();
            leftIconLayoutParams.height = CmsUtil.convertPx(getContext(), height);
            leftIconLayoutParams.width = CmsUtil.convertPx(getContext(), width);
            holder.leftIcon.setLayoutParams(leftIconLayoutParams);

            String imgUrl = t36012Item.getImage();

            // Three cases: an image URL loads into the icon, a left line colour draws a filled
            // rounded rectangle instead, and neither hides the icon.
            if ((!TextUtils.isEmpty(imgUrl))) {

                holder.leftIcon.setVisibility(VISIBLE);
                // Clears the bitmap and any colour-bar background that a reused row may still show
                // from an earlier item.
                holder.leftIcon.setImageBitmap(null);
                holder.leftIcon.setBackground(null);

                Glide.with(getContext())
                        .load(imgUrl)
                        .transform(new ImageTransform(getContext()))
                        .dontAnimate()
                        .transform(new RoundedCornerTransformation(getContext(), cornerRadius))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.leftIcon);

            } else if (!TextUtils.isEmpty(data.get(i).getLeftLineColor())) {

                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(cornerRadius);
                String color = t36012Item.getLeftLineColor();
                // #FF8A00 is passed to convertColor as the fallback colour for the bar.
                gd.setColor(CmsUtil.convertColor(color, "#FF8A00"));
                // Loading a null model into the view makes Glide drop any earlier request for it,
                // so an image still loading for a previous item cannot replace the bar later.
                Glide.with(getContext()).load((String) null).into(holder.leftIcon);
                holder.leftIcon.setImageBitmap(null);
                holder.leftIcon.setBackground(null);
                holder.leftIcon.setBackground(gd);
                holder.leftIcon.setVisibility(VISIBLE);
            }else{
                holder.leftIcon.setVisibility(GONE);
            }


            // Default title and subtitle colours, used when no text style is set; font sizes and
            // the title offset of 0 select defaults or no padding below.
            int subTextColor = Color.parseColor("#999999");
            int textColor = Color.parseColor("#333333");
            int subTextSize = 0;
            int textSize = 0;
            int offset = 0;

            if (model.getStyle() != null && model.getStyle().getText() != null) {
                offset = model.getStyle().getText().getPaddingLeft();
                textColor = CmsUtil.convertColor(model.getStyle().getText().getTextColor(), "#333333");
                subTextColor = CmsUtil.convertColor(model.getStyle().getText().getSubTextColor(), "#999999");
                textSize = model.getStyle().getText().getFont();
                subTextSize = model.getStyle().getText().getSubFont();
            }

            // A font size of 0 becomes 28 for the title and 26 for the subtitle before
            // CmsUtil.convertSp.
            holder.titleView.setTextSize(CmsUtil.convertSp(textSize == 0 ? 28 : textSize));
            holder.titleView.setTextColor(textColor);
            // Only the left padding is replaced, from the text style's offset; top, right and
            // bottom keep their current values.
            holder.titleView.setPadding(CmsUtil.convertPx(getContext(), offset), holder.titleView.getPaddingTop(), holder.titleView.getPaddingRight(), holder.titleView.getPaddingBottom());

            holder.titleView.setText(t36012Item.getTitle());

            holder.subTitleView.setTextSize(CmsUtil.convertSp(subTextSize == 0 ? 26 : subTextSize));
            holder.subTitleView.setTextColor(subTextColor);
            holder.subTitleView.setText(t36012Item.getSubTitle());

            int accessoryWidth = 0;
            int accessoryHeight = 0;
            int accessoryOffset = 0;

            // The accessory is shown only when accessoryHidden is exactly "0"; null or any other
            // value hides it.
            if (TextUtils.equals("0", t36012Item.getAccessoryHidden())) {

                if(model.getStyle()!=null&&model.getStyle().getAccessory()!=null) {
                    accessoryWidth = model.getStyle().getAccessory().getWidth();
                    accessoryHeight = model.getStyle().getAccessory().getHeight();
                    accessoryOffset = model.getStyle().getAccessory().getPaddingLeft();
                }

                LayoutParams layoutParams = (LayoutParams) holder.rightIcon.getLayoutParams();
                // With no accessory image the icon wraps its content; with one, a width or height
                // of 0 in the style gives 40 by 40 before conversion.
                if (TextUtils.isEmpty(t36012Item.getAccessoryImage())) {
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                    layoutParams.width = LayoutParams.WRAP_CONTENT;
                } else {
                    if (accessoryWidth == 0 || accessoryHeight == 0) {
                        layoutParams.height = CmsUtil.convertPx(getContext(), 40);
                        layoutParams.width = CmsUtil.convertPx(getContext(), 40);
                    } else {
                        layoutParams.height = CmsUtil.convertPx(getContext(), accessoryHeight);
                        layoutParams.width = CmsUtil.convertPx(getContext(), accessoryWidth);
                    }
                }
                // The offset from the accessory style, 0 when that style is missing, sets the gap
                // before the icon.
                layoutParams.leftMargin = CmsUtil.convertPx(getContext(), accessoryOffset);
                holder.rightIcon.setLayoutParams(layoutParams);
                // The arrow drawable is the placeholder, shown while the accessory image loads.
                Glide.with(getContext())
                        .load(t36012Item.getAccessoryImage())
                        .transform(new ImageTransform(getContext()))
                        .dontAnimate()
                        .placeholder(R.drawable.title_right_arrow)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.rightIcon);


                holder.rightIcon.setVisibility(VISIBLE);
            } else {
                holder.rightIcon.setVisibility(GONE);
            }


            // The divider appears only when the style gives a non-empty colour; left is its
            // indent, 0 when the divider style is missing.
            String dividerColor = null;
            int left = 0;
            if (model.getStyle() != null && model.getStyle().getDivider() != null) {
                left = model.getStyle().getDivider().getLeft();
                dividerColor = model.getStyle().getDivider().getColor();
            }
            if (!TextUtils.isEmpty(dividerColor)) {
                holder.dividerLine.setVisibility(VISIBLE);
                LayoutParams layoutParams = (LayoutParams) holder.dividerLine.getLayoutParams();
                // #dbdbdb is passed to convertColor as the fallback divider colour.
                holder.dividerLine.setBackgroundColor(CmsUtil.convertColor(dividerColor, "#dbdbdb"));
                layoutParams.leftMargin = CmsUtil.convertPx(getContext(), left);
                holder.dividerLine.setLayoutParams(layoutParams);
            } else {
                holder.dividerLine.setVisibility(GONE);
            }
        }

    }


    /**
     * Caches one row's child views so rebinding skips repeated findViewById lookups; instances
     * live in each row's tag.
     */
    public class ItemHolder {
        public View itemView;
        public LinearLayout rootView;
        public LinearLayout titleLayout;
        public ImageView leftIcon;
        public TextView titleView;
        public TextView subTitleView;
        public ImageView rightIcon;
        public View dividerLine;


        public ItemHolder(View itemView) {
            this.itemView = itemView;
            rootView = (LinearLayout) itemView.findViewById(R.id.ll_root_view);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title_layout);
            leftIcon = (ImageView) itemView.findViewById(R.id.iv_left_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right_icon);
            dividerLine = itemView.findViewById(R.id.v_line);
        }
    }


}
