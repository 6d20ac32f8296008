/*
 * Builds a horizontal row of SquareImageView cells once, at construction, with the cell count,
 * spacing, width and scale settings read from XML attributes. setData then fills the cells in
 * order through a caller-supplied ImageBinder. Cells beyond the data are either kept as empty
 * space or collapsed, depending on noDataVisibility. Clicks on a cell are reported with that
 * cell's position, and a nonzero fixedWidth replaces the parent's width constraint during
 * measuring.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.component.R;
import com.quarinex.component.view.squareview.SquareImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片横向布局，支持自定义个数，支持单个图片等比缩放
 */
public class ImageDivideView extends LinearLayout {

    /**
     * setData calls this once per visible cell, in list order, so the caller decides how each item
     * is loaded into its cell.
     */
    public interface ImageBinder {
        void bindImage(ImageView imageView, Object item);
    }

    /**
     * 初始化时子View的个数
     */
    public int columnCount = 3;

    /**
     * 子View之间的间距
     */
    public int childMargin;

    /**
     * 子View的最大宽度
     */
    public int childMaxWidth;


    public OnImageClickListener onImageClickListener = null;

    /**
     * Filled in initChildViews in the same order the cells are added as children, so a list index
     * equals the child index used by setData.
     */
    public ArrayList<SquareImageView> imageViews = null;

    /**
     * Indexed by the integer scaleType attribute, so the order matters: an attribute value of 6
     * selects CENTER_CROP.
     */
    public static final ImageView.ScaleType[] scaleTypes = new ImageView.ScaleType[]{
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    public ImageView.ScaleType scaleType;
    /**
     * scaleOrientation and scaleValue are passed unchanged to every cell's setRatio and default to
     * 0 and 0f when the attributes are absent.
     */
    public int scaleOrientation;
    public float scaleValue;

    /**
     * 没有数据的情况下设置的可见性
     */
    public int noDataVisibility;

    /**
     * No attribute sets this. At zero, onMeasure uses the parent's width spec unchanged.
     */
    public int fixedWidth;


    public ImageDivideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDivideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Every attribute must be read before initChildViews runs, because the cells are built
        // from columnCount, childMargin, childMaxWidth and the scale fields.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageDivideView);
        columnCount = a.getInt(R.styleable.ImageDivideView_column_count, 3);
        noDataVisibility = a.getInt(R.styleable.ImageDivideView_visibility_no_data, View.VISIBLE);
        childMargin = a.getDimensionPixelSize(R.styleable.ImageDivideView_child_margin, 0);
        childMaxWidth = a.getDimensionPixelSize(R.styleable.ImageDivideView_child_max_width, 0);
        // The default of -1, or any out-of-range value, leaves scaleType null, and the cells then
        // fall back to CENTER_CROP.
        int sid = a.getInt(R.styleable.ImageDivideView_scaleType, -1);
        if (sid >= 0 && sid < scaleTypes.length) {
            scaleType = scaleTypes[sid];
        }
        scaleOrientation = a.getInt(R.styleable.ImageDivideView_scale_orientation, 0);
        scaleValue = a.getFloat(R.styleable.ImageDivideView_scale_value, 0f);

        a.recycle();

        initChildViews(context);
    }


    private void initChildViews(Context context) {
        imageViews = new ArrayList<>();
        setOrientation(LinearLayout.HORIZONTAL);
        int margin = childMargin;
        // A columnCount of zero or less adds no cells, and setData then binds nothing.
        for (int i = 0; i < columnCount; i++) {
            SquareImageView imageView = new SquareImageView(context);
            imageViews.add(imageView);
            if (scaleType == null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(scaleType);
            }
            imageView.setRatio(scaleOrientation, scaleValue);
            // Width 0 with weight 1 splits the row equally among the cells. When childMaxWidth is
            // positive, each cell gets that fixed width instead and no weight, so the row need not
            // fill its width.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            if (childMaxWidth > 0) {
                params.width = childMaxWidth;
                params.height = LayoutParams.WRAP_CONTENT;
            } else {
                params.weight = 1;
            }
            // Only cells after the first get a left margin, so spacing appears between cells only:
            // 3 cells with a margin of 8 px give 16 px of gaps.
            if (0 == i) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = margin;
            }
            addView(imageView, params);
        }
    }

    /**
     * 设置展示的数据的集合
     */
    public <T> void setData(List<T> datas, ImageBinder imageBinder) {
        // The binder is checked before the data, so a null binder throws even for an empty list.
        if (imageBinder == null) {
            throw new IllegalArgumentException();
        }
        // Null or empty data hides the whole row as GONE, whatever noDataVisibility says.
        if (datas == null || datas.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        // With 5 items and 3 columns, only the first 3 items are bound. With 2 items, cells 0 and
        // 1 are bound and cell 2 is handled by the loop below.
        int count = Math.min(datas.size(), columnCount);
        int i = 0;
        for (; i < count; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setVisibility(View.VISIBLE);
            imageBinder.bindImage(imageView, datas.get(i));
        }

        // i continues from count. If noDataVisibility is VISIBLE, unused cells become INVISIBLE
        // and keep their space. Any other value makes them GONE, so weighted cells widen to fill
        // the row.
        for (; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(noDataVisibility == View.VISIBLE ? View.INVISIBLE : View.GONE);
        }

    }

    public void setDataArray(String[] datas, ImageBinder imageBinder) {
        // A null array is passed on as null, which hides the row.
        setData(datas == null ? null : Arrays.asList(datas), imageBinder);
    }


    public OnImageClickListener getOnImageClickListener() {
        return onImageClickListener;
    }

    /**
     * imageViews is created in the constructor, so this works on any constructed view.
     */
    public void setOnImageClickListener(final OnImageClickListener listener) {
        this.onImageClickListener = listener;
        for (int i = 0; i < imageViews.size(); i++) {
            final int index = i;
            imageViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the click happens, so a later call with null silences
                    // every cell without removing its click handler.
                    if (onImageClickListener != null) {
                        onImageClickListener.onItemClick(v, index);
                    }
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A nonzero fixedWidth forces an EXACTLY width spec, ignoring the width the parent
        // offered, while the height spec passes through unchanged.
        if (0 != fixedWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public interface OnImageClickListener {
        /**
         * i is the clicked cell's position in the row, starting at 0 on the left.
         */
        void onItemClick(View v, int i);
    }


}
