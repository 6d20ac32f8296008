/*
 * Shows one goods slot, either as an empty placeholder or as the chosen item with its icon and
 * label. setData switches between these two states. The remove button clears the slot and accepts
 * at most one click per 1.5 seconds. Clearing, whether from the button or from setData(null),
 * passes this view to the listener so its owner can react.
 */
package com.quarinex.decoration.live.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.decoration.R;
import com.quarinex.decoration.live.model.RoomDetailModel;

import app.goods.callback.GoodsListener;
import app.util.NumberFormatUtils;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GoodsView extends LinearLayout {

    public View noneView;
    public View currentDataView;
    public ImageView currentDataIcon;
    public TextView currentDataName;
    public View removeButton;
    /**
     * Item shown in the slot; null means the placeholder is visible.
     */
    public RoomDetailModel.GoodsBean currentGoods;
    public GoodsListener listener;

    public GoodsView(Context context) {
        this(context, null);
    }

    public GoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Resets the slot to the placeholder state and reports this view to the listener, if one is
     * set.
     */
    private void clearData() {
        currentGoods = null;
        noneView.setVisibility(VISIBLE);
        currentDataView.setVisibility(GONE);
        if (listener != null) {
            listener.onGoodsView(this);
        }
    }

    public void initView(Context context) {
        // Inflates the layout with this view as its parent and attaches it, so the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.live_layout_goods, this);
        noneView = view.findViewById(R.id.ll_operation_none);
        currentDataView = view.findViewById(R.id.ll_current_data);
        currentDataIcon = (ImageView) view.findViewById(R.id.iv_current_data_icon);
        currentDataName = (TextView) view.findViewById(R.id.tv_current_data_name);
        removeButton = view.findViewById(R.id.iv_remove_current_data);
        // throttleFirst keeps the first click and ignores any others within the next 1500 ms, so a
        // double tap clears only once.
        RxView.clicks(removeButton).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
            clearData();
        });

    }

    public RoomDetailModel.GoodsBean getData() {
        return currentGoods;
    }

    public GoodsListener getListener() {
        return listener;
    }

    public void setData(RoomDetailModel.GoodsBean data) {
        currentGoods = data;
        if (currentGoods == null) {
            clearData();
            return;
        }
        noneView.setVisibility(GONE);
        currentDataView.setVisibility(VISIBLE);
        SpannableStringBuilder builder;
        // Types 99 and 98 show their name. Every other type shows its formatted price with a
        // currency sign prefix, and the span covering index 0 to 1 shrinks that sign to 11dp.
        if (data.getObj_type() == 99 || data.getObj_type() == 98) {
            currentDataName.setText(data.getObj_name());
        } else {
            builder = new SpannableStringBuilder("¥" + NumberFormatUtils.formatLongMoney(data.getObj_price()));
            if (!TextUtils.isEmpty(builder)) {
                builder.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            currentDataName.setText(builder);
        }
        // Loads the first cover image when the list has one. Otherwise it clears the icon so a
        // previously shown item's image does not remain.
        if (data.getObj_extend() != null && data.getObj_extend().getCover_img() != null && !data.getObj_extend().getCover_img().isEmpty()) {
            // DiskCacheStrategy.RESULT stores the final transformed image on disk rather than the
            // source.
            Glide.with(getContext()).load(((LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX) data.getObj_extend().getCover_img().get(0)).getUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(currentDataIcon);
        } else {
            currentDataIcon.setImageBitmap(null);
        }

    }

    public void setListener(GoodsListener listener) {
        this.listener = listener;
    }


}
