/*
 * Shows one product as a cover image, a name and a price. All three constructors lead to
 * initViews, which inflates the row layout into this LinearLayout and keeps the three child views.
 * setData then fills those views from a MaterialGoodsModel.
 */
package com.quarinex.material.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarinex.material.R;
import com.quarinex.material.model.MaterialGoodsModel;

import java.math.BigDecimal;

import app.util.ToastUtil;

import app.image4.ImageLoadHelper;

/**
 * 商品信息类型
 */

public class MaterialGoodsView extends LinearLayout {

    public ImageView productImage;
    public TextView productName;
    public TextView productPrice;

    public MaterialGoodsView(Context context) {
        this(context, null);
    }

    public MaterialGoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The width fills the parent and the height wraps the inflated row; a parent that adds
        // this view with its own params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with this view as the root attaches the layout's children here, so the three
        // lookups below search those new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.material_product_detial_view, this);
        productImage = view.findViewById(R.id.iv_product);
        productName = view.findViewById(R.id.pro_name);
        productPrice = view.findViewById(R.id.pro_price);
    }

    /**
     * The promotion price string is treated as hundredths: "1999" is divided by 100 and rounded
     * half-up to two places, giving ¥19.99. An empty or null string shows ¥0, and a non-numeric
     * string makes the BigDecimal constructor throw.
     */
    public void setData(MaterialGoodsModel model) {
        // A null model only shows a toast and leaves the previous content on screen.
        if (model == null) {
            ToastUtil.showToast(getContext(), "参数为空");
            return;
        }
        //图片
        ImageLoadHelper.loadSmallDefault(model.getCover(), productImage,null);
        //名称
        productName.setText(model.getSkuName());
        //价格
        productPrice.setText("¥"+(TextUtils.isEmpty(model.getPromotionPrice())?"0":new BigDecimal(model.getPromotionPrice()).divide(new BigDecimal("100")).setScale(2,BigDecimal.ROUND_HALF_UP)));
    }
}
