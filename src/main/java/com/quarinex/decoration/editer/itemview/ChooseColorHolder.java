/*
 * Shows a labelled color swatch. Tapping the row hands this holder to the edit view through
 * setCurrentColroView and opens DecorationColorDialog with a fixed palette. The model's current
 * color comes into the dialog pre-checked. A chosen color comes back through the
 * ColorChooseListener callback onColorChosen, which writes it into the bound model and rebinds the
 * row.
 */
package com.quarinex.decoration.editer.itemview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationColorDialog;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

import java.util.ArrayList;
import java.util.List;

import callback.decoration.ColorChooseListener;

public class ChooseColorHolder extends RecyclerView.ViewHolder implements ColorChooseListener {

    public DecorationEditContract.View editView;

    public TextView tvLabel;
    public View colorView;
    public ChooseColorModel model;

    public ChooseColorHolder(View itemView, DecorationEditContract.View editView) {
        super(itemView);
        this.editView = editView;
        tvLabel = itemView.findViewById(R.id.tv_input_item_label);
        colorView = itemView.findViewById(R.id.v_input_color);
        // The holder is registered before the dialog opens, and it reads the color from the model
        // bound by the last setData.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editView.setCurrentColroView(ChooseColorHolder.this);
                showColorDialog(model.getColor());
            }
        });
    }

    /**
     * Sixteen six-digit hex entries, turned into dialog models in this order.
     */
    public String[] colorValues = new String[]{
            "#FF6A3A",
            "#805AAF",
            "#FF3A00",
            "#34CF51",
            "#BF9F6E",
            "#42AFF6",
            "#F94D9C",
            "#333333",
            "#EBAB00",
            "#FFFFFF",
            "#FFF8E5",
            "#ECFFD9",
            "#FFE1D8",
            "#D7F2FF",
            "#FFE7F2",
            "#F7F7F7"
    };

    /**
     * Prefixes FF alpha to 'color' after removing '#'. For example, "#FF6A3A" or "FF6A3A" becomes
     * "#FFFF6A3A". The result is compared with 'choosedColor' ignoring case. An empty 'color'
     * returns false, and so does a null 'choosedColor'.
     */
    private boolean isSameColor(String choosedColor, String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        String tempColor = String.format("#FF%s", color.replaceAll("#", ""));
        if (tempColor.equalsIgnoreCase(choosedColor)) {
            return true;
        }
        return false;
    }

    private void showColorDialog(String choosedColor) {
        List<ChooseColorModel> colorModels = new ArrayList<>();
        // Each palette entry gets a new model. It is checked when the stored color equals it
        // ignoring case ("#42aff6" against "#42AFF6") or equals its alpha-prefixed form
        // ("#FF42AFF6"). A null stored color checks nothing.
        for (String color : colorValues) {
            ChooseColorModel model = new ChooseColorModel();
            model.setColor(color);
            if (color.equalsIgnoreCase(choosedColor) || isSameColor(choosedColor, color)) {
                model.setCheck(true);
            }
            colorModels.add(model);
        }
        // provideContext() is cast to FragmentActivity to reach its fragment manager.
        DecorationColorDialog.newInstance(colorModels).show(((FragmentActivity) editView.provideContext()).getSupportFragmentManager(), "choose_color_dialog");
    }

    @Override
    public void onColorChosen(ChooseColorModel model) {
        // Only the color is copied, into the model already bound here, so the label and background
        // settings stay as they were.
        this.model.setColor(model.getColor());
        setData(this.model);
    }

    public void setData(ChooseColorModel model) {
        this.model = model;
        tvLabel.setText(model.getLabel());
        // An empty color hides the swatch. Otherwise Color.parseColor needs "#RRGGBB" or
        // "#AARRGGBB" and throws IllegalArgumentException on any other text.
        if (TextUtils.isEmpty(model.getColor())) {
            colorView.setVisibility(View.GONE);
        } else {
            colorView.setVisibility(View.VISIBLE);
            colorView.setBackgroundColor(Color.parseColor(model.getColor()));
        }
        // -1 means no background resource. Any other value is used as a resource id, and with -1 a
        // recycled row keeps its previous background.
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
    }
}
