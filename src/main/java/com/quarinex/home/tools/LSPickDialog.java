/*
 * Bottom-anchored, full-width dialog showing the name, barcode, price and image of the SKU just
 * picked. newInstance places the four strings in the argument bundle, onCreate copies them into
 * fields, and onViewCreated binds them to the layout.
 */
package com.quarinex.home.tools;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.home.R;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LSPickDialog extends PickBaseDialog {


    /**
     * Empty defaults remain when the dialog is created without arguments.
     */
    public String goodsName = "";
    public String goodsBarcode = "";
    public String goodsPrice = "";
    public String goodsImageUrl = "";
    public TypeFaceTextView nameView;
    public TypeFaceTextView barcodeView;
    public TypeFaceTextView priceView;
    public ImageView imageView;
    public ImageView iconView;

    public static LSPickDialog newInstance(String name, String barcode, String price, String imgUrl) {

        Bundle args = new Bundle();

        LSPickDialog fragment = new LSPickDialog();

        args.putString("name", name);
        args.putString("barcode", barcode);
        args.putString("price", price);
        args.putString("imgUrl", imgUrl);


        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless dialog using the LSToumingDialog style.
        setStyle(STYLE_NO_FRAME, R.style.LSToumingDialog);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString with a default returns "" both when a key is missing and when its
            // value is null, so the views never receive null.
            goodsName = args.getString("name", "");
            goodsBarcode = args.getString("barcode", "");
            goodsPrice = args.getString("price", "");
            goodsImageUrl = args.getString("imgUrl", "");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pick, container, false);
        final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The minimum width is the full screen width.
        view.setMinimumWidth(width);
        // Places the dialog window at the bottom of the screen.
        this.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameView = (TypeFaceTextView) view.findViewById(R.id.tv_goods_name);
        barcodeView = (TypeFaceTextView) view.findViewById(R.id.tv_goods_barcode);
        priceView = (TypeFaceTextView) view.findViewById(R.id.tv_goods_price);
        imageView = (ImageView) view.findViewById(R.id.iv_goods_img);
        nameView.setText(goodsName);
        // The price arrives already formatted and only gets the currency sign; for example,
        // "12.50" is shown as "￥12.50".
        priceView.setText("￥" + goodsPrice);
        barcodeView.setText("条码:" + goodsBarcode);
        // The image URL is loaded without disk caching; an empty URL leaves Glide with nothing to
        // load.
        Glide.with(getContext()).load(goodsImageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
