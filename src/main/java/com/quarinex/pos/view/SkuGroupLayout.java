/*
 * Lets the user pick a product variant by choosing one value per attribute. setSkuList collects,
 * from every sku, each attribute name and its distinct values in first-seen order. It then adds a
 * title and a row of clickable values per name and seeds selected with null for every name. Each
 * click updates selected and reports getSelectedSkuId, which matches the picks against skuList, to
 * the listener; findSku looks up a sku by id in the same list.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.pos.model.SpuDetailBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks one sku of a spu: one row of values per sale attribute (colour, size...). When every row
 * has a value, the sku that carries all of them is reported by id; otherwise "" is reported.
 */
public class SkuGroupLayout extends LinearLayout {

    /**
     * Kept by reference as passed in, so later changes to that list are seen by getSelectedSkuId
     * and findSku.
     */
    public List<SpuDetailBean.SpuSkulistBean> skuList = new ArrayList<>();
    /**
     * Attribute name to the value picked in its row (null until picked).
     */
    public Map<String, String> selected = new LinkedHashMap<>();
    /**
     * May be null; clicks then update selected without reporting.
     */
    public SkuChangeListener skuChangeListener;

    public SkuGroupLayout(Context context) {
        this(context, null);
    }

    public SkuGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSkuChangeListener(SkuChangeListener skuChangeListener) {
        this.skuChangeListener = skuChangeListener;
    }

    public void setSkuList(List<SpuDetailBean.SpuSkulistBean> list) {
        // Picks made on an earlier list are dropped along with its rows.
        skuList = list == null ? new ArrayList<SpuDetailBean.SpuSkulistBean>() : list;
        selected.clear();
        removeAllViews();
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (SpuDetailBean.SpuSkulistBean sku : skuList) {
            if (sku.getSkusaleattr() == null) {
                continue;
            }
            for (SpuDetailBean.SpuSkulistBean.SkusaleattrBean attr : sku.getSkusaleattr()) {
                List<String> values = groups.get(attr.getName());
                if (values == null) {
                    values = new ArrayList<>();
                    groups.put(attr.getName(), values);
                    // The null entry marks the attribute as still unpicked, which keeps
                    // getSelectedSkuId returning "" until every row has a pick.
                    selected.put(attr.getName(), null);
                }
                // Values repeat across skus (two sizes both in red, say), so each value appears
                // only once in its row.
                if (!values.contains(attr.getAttr())) {
                    values.add(attr.getAttr());
                }
            }
        }
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            TextView title = new TextView(getContext());
            title.setText(group.getKey());
            addView(title);
            final LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row);
            final String name = group.getKey();
            for (final String value : group.getValue()) {
                TextView valueView = new TextView(getContext());
                valueView.setText(value);
                valueView.setPadding(16, 8, 16, 8);
                valueView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the picked value unpicks it. Clicking another value clears the
                        // row's picks and selects the clicked one, so at most one value per row
                        // stays selected.
                        boolean pick = !v.isSelected();
                        for (int i = 0; i < row.getChildCount(); i++) {
                            row.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(pick);
                        selected.put(name, pick ? value : null);
                        if (skuChangeListener != null) {
                            skuChangeListener.onSkuChanged(getSelectedSkuId());
                        }
                    }
                });
                row.addView(valueView);
            }
        }
    }

    /**
     * The id of the sku that carries every picked value, or "" while a row has none.
     */
    public String getSelectedSkuId() {
        // An empty map means the skus carry no attributes, so no sku is reported.
        if (selected.isEmpty() || selected.containsValue(null)) {
            return "";
        }
        for (SpuDetailBean.SpuSkulistBean sku : skuList) {
            int matched = 0;
            if (sku.getSkusaleattr() != null) {
                for (SpuDetailBean.SpuSkulistBean.SkusaleattrBean attr : sku.getSkusaleattr()) {
                    // Counts the sku's values that equal the pick for their name. Example: picks
                    // colour red, size L; sku {red, M} counts 1, and sku {red, L} counts 2, equals
                    // selected.size() and is returned.
                    if (TextUtils.equals(selected.get(attr.getName()), attr.getAttr())) {
                        matched++;
                    }
                }
            }
            if (matched == selected.size()) {
                return sku.getSkuid();
            }
        }
        // No sku carries this combination of picks.
        return "";
    }

    public SpuDetailBean.SpuSkulistBean findSku(String skuId) {
        // A linear search: the first sku with an equal id wins, and null means none matched.
        for (SpuDetailBean.SpuSkulistBean sku : skuList) {
            if (TextUtils.equals(sku.getSkuid(), skuId)) {
                return sku;
            }
        }
        return null;
    }

    public interface SkuChangeListener {
        void onSkuChanged(String skuId);
    }
}
