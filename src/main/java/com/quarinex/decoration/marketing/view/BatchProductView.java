/*
 * Inflates a product row for batch entry into this LinearLayout and exposes its name label, close
 * icon, three edit fields and description text as public fields for the caller to read or wire up.
 * setData fills only the name label and the price field from a ProductInfo; the other fields keep
 * whatever the layout gives them.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;

public class BatchProductView extends LinearLayout {

    public TextView productNameText;
    public ImageView closeButton;
    public EditText priceEdit, activePriceEdit, numberEdit;
    public TextView descText;
    public Context context;

    public BatchProductView(Context context) {
        this(context, null);
    }

    public BatchProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatchProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Inflating with this as the root attaches the layout's views to this view, so the lookups
        // below search that attached tree. The fields are assigned only once this has run from the
        // constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_batch_add_product_view, this);
        productNameText = view.findViewById(R.id.name);
        closeButton = view.findViewById(R.id.close);
        priceEdit = view.findViewById(R.id.et_product_price);
        activePriceEdit = view.findViewById(R.id.et_product_active_price);
        numberEdit = view.findViewById(R.id.et_product_number);
        descText = view.findViewById(R.id.et_product_desc);
        this.context = context;
    }

    public void setData(ProductInfo productInfo) {
        productNameText.setText(productInfo.getSkuName());
        priceEdit.setText(productInfo.getSkuReferPrice());
    }
}
