/*
 * Shows a content text with an optional self-support label and optional inline image tags, using a
 * layout inflated into this FrameLayout. The text size, colour and line limit come from attributes
 * in the constructor and are applied once in initViews. setLabel builds the text as leading spaces
 * about as wide as the measured label, then two characters for each positive drawable id, then the
 * content. It then puts a centred image span on the first character of each pair.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.common2.BrandLabelUtils;

import com.quarinex.component.R;

import span.CenteredImageSpan;

/**
 * @desc 品牌名 和 自营标签，选购标签
 **/
public class QuariNexLabelView extends FrameLayout {
    //自营标签
    public TextView selfSupportView;
    //品牌名，购买标签
    public TextView contentView;


    //字体颜色值
    public int textColor;
    //字体大小
    public float textSize;
    //最大行数
    public int maxLines;
    //自营标签需要占用的宽度
    public float selfSupportWidth;

    public QuariNexLabelView(@NonNull Context context) {
        this(context, null);
    }

    public QuariNexLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.KWLabelView);
        textColor = tp.getColor(R.styleable.KWLabelView_text_color, ContextCompat.getColor(getContext(), R.color._999999));
        // The default of 10 is taken as raw pixels, because getDimension returns pixels and the
        // size is applied with COMPLEX_UNIT_PX.
        textSize = tp.getDimension(R.styleable.KWLabelView_text_size, 10);
        // Integer.MAX_VALUE means there is no line limit unless the attribute sets one.
        maxLines = tp.getInt(R.styleable.KWLabelView_max_line, Integer.MAX_VALUE);
        tp.recycle();
        initViews();
    }

    private void initViews() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.kids_want_self_support_label, this, true);
        selfSupportView = inflate.findViewById(R.id.tv_self_support);
        contentView = inflate.findViewById(R.id.tv_content);
        TextView flagView = inflate.findViewById(R.id.tv_flag);
        // The same word is measured in setLabel, so the reserved width follows whatever text is
        // shown here.
        selfSupportView.setText(BrandLabelUtils.getLabelWord(getContext()));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        contentView.setTextColor(textColor);
        contentView.setMaxLines(maxLines);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        // The flag view uses the same size as the content but does not take its colour or line
        // settings.
        flagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    /**
     * @desc 设置文字内容及自营标签，选购标签
     **/
    public void setLabel(boolean selfSupportTag, String content, int... stringIds) {
        // Null or empty content returns early, leaving the previous text and label visibility
        // unchanged.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        selfSupportView.setVisibility(selfSupportTag ? VISIBLE : GONE);
        int labelWindowWidth = 0;
        if (selfSupportTag) {
            Paint paint = new Paint();
            // The width estimate assumes the label is drawn at 10dp, with 6dp of extra width
            // added.
            paint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen._10dp));
            selfSupportWidth = paint.measureText(BrandLabelUtils.getLabelWord(getContext())) + getResources().getDimension(R.dimen._6dp);
            paint.setTextSize(contentView.getTextSize());
            float widthLength = paint.measureText(" ");   //获取一个空格占用的宽度
            // For example, with selfSupportWidth at 37 px and a space width of 3 px, ceil(12.33)
            // is 13, plus 1 gives 14 spaces.
            labelWindowWidth = 1 + (int) Math.ceil(selfSupportWidth / widthLength);     //自营标签宽度折算成的空格数，再多留一个空格

        }

        SpannableStringBuilder tagSsb = new SpannableStringBuilder();
        // 创建占位所需要的空格
        for (int i = 0; i < labelWindowWidth; i++) {
            tagSsb.append(" ");
        }
        //创建选购标签所占的空格
        for (int i = 0; i < stringIds.length; i++) {
            // Ids of zero or less reserve nothing, and the span loop below skips them too, so the
            // two loops stay in step.
            if (stringIds[i] > 0) {
                tagSsb.append("  ");
            }
        }
        tagSsb.append(content);

        // Tag spans begin right after the spaces reserved for the label; with no label this is
        // position 0.
        int spanStart = labelWindowWidth;
        for (int i = 0; i < stringIds.length; i++) {

            CenteredImageSpan imageSpan;
            if (stringIds[i] > 0) {
                Drawable tagDrawable = ContextCompat.getDrawable(getContext(), stringIds[i]);
                //判空做兼容
                if (tagDrawable != null) {
                    // Setting bounds to the intrinsic size gives the drawable its size inside the
                    // span.
                    tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
                    imageSpan = new CenteredImageSpan(tagDrawable);
                    // spanStart advances two positions per positive id, matching the reserved spaces.
                    tagSsb.setSpan(imageSpan, spanStart, spanStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The position advances even when the drawable is null, so that pair stays as
                // plain spaces and later tags keep their places. With ids {a, 0, b}, a goes at
                // labelWindowWidth and b two characters later.
                spanStart += 2;
            }
        }
        contentView.setText(tagSsb);
    }

    /**
     * This and setMinLines change only the content text, not the label or the flag view.
     */
    public void setMaxLines(int max) {
        contentView.setMaxLines(max);
    }

    public void setMinLines(int max) {
        contentView.setMinLines(max);
    }

}
