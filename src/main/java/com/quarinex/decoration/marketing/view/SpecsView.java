/*
 * Lists a product's specs as one text row each and reopens the spec picker on tap. setData is
 * where the rows and the visibility are rebuilt, and setDataNeedTrans converts saved request goods
 * into SpecsProductInfo and hands them to it. The two price methods scan the same data list. The
 * screen that opens is chosen by route(), which SpecsViewForAdvanceSale overrides, and the current
 * list goes along as the "list" extra.
 */
package com.quarinex.decoration.marketing.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.util.NumberFormatUtils;

/**
 * The specs of a multi-spec product in an activity: one line per SKU with its activity price (fen)
 * and stock. It is open while it holds specs; tapping it, when editable, opens the spec screen
 * again with the current list (request code 100).
 */
public class SpecsView extends LinearLayout {

    /**
     * setData stores the given list itself, not a copy, and getData returns that same object.
     */
    public ArrayList<SpecsProductInfo> data = new ArrayList<>();
    public boolean canEdit = true;

    public SpecsView(Context context) {
        this(context, null);
    }

    public SpecsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The tap does nothing when editing is off, or when the context is not itself an Activity
        // (for example a wrapping context), since the call casts it to Activity.
        setOnClickListener(v -> {
            if (canEdit && getContext() instanceof Activity) {
                Router.getInstance().build(route()).withSerializable("list", data).withInt("type", 0)
                        .navigation((Activity) getContext(), 100);
            }
        });
    }

    public String route() {
        return "specschoice";
    }

    public boolean isOpen() {
        return !data.isEmpty();
    }

    public ArrayList<SpecsProductInfo> getData() {
        return data;
    }

    public void setData(ArrayList<SpecsProductInfo> list) {
        // A null list becomes a new empty list, so the loops below and the price methods never see
        // null.
        data = list == null ? new ArrayList<>() : list;
        // Rows from an earlier call are dropped first; without this, each call would append
        // another full set.
        removeAllViews();
        for (SpecsProductInfo info : data) {
            TextView line = new TextView(getContext());
            line.setText(info.getAttrName() + "  ¥" + NumberFormatUtils.fenToYuan(info.getPrice()) + "  库存" + info.getStock());
            addView(line);
        }
        // With no specs the whole view is GONE and takes no space.
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Shows the specs of a saved activity, given as request goods.
     */
    public void setDataNeedTrans(ArrayList<RequestGoodsInfo> goods) {
        ArrayList<SpecsProductInfo> list = new ArrayList<>();
        for (RequestGoodsInfo item : goods) {
            SpecsProductInfo info = new SpecsProductInfo();
            // Saved goods are specs already chosen, so each one is marked selected.
            info.setSelect(true);
            info.setSkuId(item.getSku_id());
            info.setSkuName(item.getGoods_name());
            // SpecsProductInfo keeps prices and stock as text, so the numbers are turned into
            // strings; the floor price becomes the price that is shown and compared.
            info.setSkuReferPrice(String.valueOf(item.getOriginal_price()));
            info.setPrice(String.valueOf(item.getFloor_price()));
            info.setStock(String.valueOf(item.getGoods_num()));
            ArrayList<CoverImgBean> covers = item.getCover_img();
            // Only the first cover image is used; no cover gives an empty picture.
            info.setPic(covers == null || covers.isEmpty() ? "" : covers.get(0).getUrl());
            ArrayList<SpecsProductInfo.Specs> specs = new ArrayList<>();
            // A null spec group counts as no groups and gives an empty specs list.
            for (SpecsGroup group : item.getSpec_group() == null ? new ArrayList<SpecsGroup>() : item.getSpec_group()) {
                SpecsProductInfo.Specs spec = new SpecsProductInfo.Specs();
                spec.setAttrName(group.getName());
                spec.setOptionName(group.getValue());
                specs.add(spec);
            }
            info.setSpecs(specs);
            list.add(info);
        }
        setData(list);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * The lowest activity price of the specs, in fen; "0" without specs.
     */
    public String getZuidijia() {
        BigDecimal lowest = null;
        for (SpecsProductInfo info : data) {
            // Each price must be a decimal string; a null or non-numeric price makes the
            // BigDecimal constructor throw.
            BigDecimal price = new BigDecimal(info.getPrice());
            // Prices are compared by value, so "100" and "100.0" tie and the earlier one is kept;
            // prices "1200", "990" and "1500" give "990".
            lowest = lowest == null || price.compareTo(lowest) < 0 ? price : lowest;
        }
        return lowest == null ? "0" : lowest.toPlainString();
    }

    /**
     * The highest activity price of the specs, in fen; "0" without specs.
     */
    public String getZuigaojia() {
        BigDecimal highest = null;
        for (SpecsProductInfo info : data) {
            BigDecimal price = new BigDecimal(info.getPrice());
            // This is the same scan as getZuidijia with the comparison reversed; prices "1200",
            // "990" and "1500" give "1500".
            highest = highest == null || price.compareTo(highest) > 0 ? price : highest;
        }
        return highest == null ? "0" : highest.toPlainString();
    }
}
