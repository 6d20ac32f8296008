/*
 * A product card showing an image, a name, a price and a profit line. setData fills it from
 * ProductInfo and setData2 from PTProductInfo; both load the picture through Glide, apply the same
 * price and profit rules and build the profit text with buildProfitText. Only setData puts a
 * rounded source tag before the name. Both return at once on null, leaving the previous content
 * shown.
 */
package com.quarinex.decoration.editer.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductInfo;

import app.util.NumberFormatUtils;

import com.bumptech.glide.Glide;

import ui.scroll.DensityUtils;

import ui.span.RoundedTagSpan;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class EditProductView extends RelativeLayout {

    public Context context;
    public TextView nameView;
    public TextView priceView;
    public TextView profitView;
    public ImageView picView;

    public EditProductView(Context context) {
        this(context, null);
    }

    public EditProductView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EditProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Ids are looked up in the inflated layout, which is attached to this view; the view with id
     * desc is kept as profitView.
     */
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_product_info_layout, this);
        picView = view.findViewById(R.id.pic);
        nameView = view.findViewById(R.id.name);
        priceView = view.findViewById(R.id.price);
        profitView = view.findViewById(R.id.desc);
        this.context = context;
    }


    public void setData(ProductInfo info) {
        if (info == null) return;
        Glide.with(context)
                .load(info.getSkuPicUrl())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .into(picView);

        // Source 1 gets the tag span, a space, then the name, so only this branch styles the name;
        // any other source shows the plain name.
        if (info.getSource() == 1L) {
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
            SpannableString platformTag = getSourceTag();
            nameBuilder.append(platformTag);
            nameBuilder.append(" ");
            nameBuilder.append(info.getSkuName());
            nameView.setText(nameBuilder);
        } else {
            nameView.setText(info.getSkuName());
        }

        // An empty refer price shows the hint string in 12sp grey; otherwise the price is
        // formatted by fenToYuan after a ¥ sign in 15sp accent color. Size and color are set in
        // both branches so a view that showed the other case is fully reset.
        if (TextUtils.isEmpty(info.getSkuReferPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(getResources().getColor(R.color._999999));
            priceView.setText(R.string.decoration_edit_product_pool_price_tips);
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(getResources().getColor(R.color.text_color_FF3A00));
            priceView.setText("¥" + NumberFormatUtils.fenToYuan(info.getSkuReferPrice()));
        }
        // The profit must be empty or a decimal integer string: a value such as "12.5" makes
        // parseLong throw NumberFormatException. Zero or negative clears the line, e.g. "0" gives
        // empty text while "150" goes to buildProfitText.
        if (TextUtils.isEmpty(info.getProfit()) || Long.parseLong(info.getProfit()) <= 0) {
            profitView.setText("");
        } else {
            profitView.setText(buildProfitText(info.getProfit()));
        }
    }

    public void setData2(PTProductResponse.PTProductInfo info) {
        if (info == null) return;
        Glide.with(context)
                .load(info.getPicUrl())
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .into(picView);
        // Unlike setData, no source tag is added here, so the builder holds only the name.
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
        nameBuilder.append(info.getSkuName());
        nameView.setText(nameBuilder);

        if (TextUtils.isEmpty(info.getReferPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            priceView.setTextColor(getResources().getColor(R.color._999999));
            priceView.setText(R.string.decoration_edit_product_pool_price_tips);
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            priceView.setTextColor(getResources().getColor(R.color.text_color_FF3A00));
            priceView.setText("¥" + NumberFormatUtils.fenToYuan(info.getReferPrice()));
        }
        // Same rule as setData, applied to the commission: empty, zero or negative clears the
        // line, and a non-numeric string throws.
        if (TextUtils.isEmpty(info.getCommission()) || Long.parseLong(info.getCommission()) <= 0) {
            profitView.setText("");
        } else {
            profitView.setText(buildProfitText(info.getCommission()));
        }
    }

    // 佣金文案：小号的“赚”加上¥金额
    private SpannableStringBuilder buildProfitText(String commision){
        // Only the prefix gets a 12dip size span; the amount is appended without a span and takes
        // the TextView's own text size.
        SpannableStringBuilder result = new SpannableStringBuilder();
        SpannableString title = new SpannableString("赚");
        title.setSpan(new AbsoluteSizeSpan(12, true),0,title.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        result.append(title);


        SpannableString amount = new SpannableString("¥" + NumberFormatUtils.fenToYuan(commision));
        result.append(amount);

        return result;
    }

    private SpannableString getSourceTag(){
        // The span covers the whole tag text; RoundedTagSpan gets two parsed colors and 4dp
        // converted to pixels.
        SpannableString span = new SpannableString("平台商品");
        span.setSpan(new RoundedTagSpan(
                Color.parseColor("#FFFFEEEC"),
                Color.parseColor("#FF5747"),
                DensityUtils.dpToPxGlobal(4.0F)),0,span.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return span;
    }
}
