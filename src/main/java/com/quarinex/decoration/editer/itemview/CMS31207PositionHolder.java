/*
 * Offers a three-way choice of icon position in the decoration editor. Each choice is stored in
 * the model as a code: "1" for switchRightBottom, "2" for switchRightTop and "3" for
 * switchLeftTop. A click writes its code into the model bound by the last setData and calls
 * editView.clearContent(). setData turns the code back into the selected state of the three
 * switches.
 */
package com.quarinex.decoration.editer.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.CMS31207PositionModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.view.CMS31207PositionSwitchView;

public class CMS31207PositionHolder extends RecyclerView.ViewHolder {

    public DecorationEditContract.View editView;

    public TextView tvLabel;
    public CMS31207PositionSwitchView switchRightBottom;
    public CMS31207PositionSwitchView switchRightTop;
    public CMS31207PositionSwitchView switchLeftTop;

    public CMS31207PositionModel model;

    public CMS31207PositionHolder(View itemView, DecorationEditContract.View editView) {
        super(itemView);
        this.editView = editView;
        tvLabel = itemView.findViewById(R.id.tv_input_item_label);
        // The label and the three switch captions are fixed, so they are set once when the row is
        // built rather than on each bind.
        tvLabel.setText("图标位置");
        switchRightBottom = itemView.findViewById(R.id.tv_position_1);
        switchRightBottom.setData("右下");
        switchRightTop = itemView.findViewById(R.id.tv_position_2);
        switchRightTop.setData("右上");
        switchLeftTop = itemView.findViewById(R.id.tv_position_3);
        switchLeftTop.setData("左上");
        // The ll_operation area of the shared input-item layout is hidden for this row.
        itemView.findViewById(R.id.ll_operation).setVisibility(View.GONE);
        switchRightBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only writes the code. The switches' selected state is not touched here
                // and changes on the next setData.
                model.setPosition("1");
                editView.clearContent();
            }
        });
        switchRightTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setPosition("2");
                editView.clearContent();
            }
        });
        switchLeftTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setPosition("3");
                editView.clearContent();
            }
        });
    }

    public void setData(CMS31207PositionModel model) {
        this.model = model;
        // Each known code selects exactly one switch and clears the other two.
        if (TextUtils.equals(this.model.getPosition(), "1")) {
            switchRightBottom.setSelected(true);
            switchRightTop.setSelected(false);
            switchLeftTop.setSelected(false);
        }
        if (TextUtils.equals(this.model.getPosition(), "2")) {
            switchRightBottom.setSelected(false);
            switchRightTop.setSelected(true);
            switchLeftTop.setSelected(false);
        }
        if (TextUtils.equals(this.model.getPosition(), "3")) {
            switchRightBottom.setSelected(false);
            switchRightTop.setSelected(false);
            switchLeftTop.setSelected(true);
        }
        // Null or empty counts the same as "1", so a new model shows switchRightBottom selected. A
        // code outside "1" to "3" matches no branch, and a recycled row keeps its earlier
        // selection.
        if (TextUtils.isEmpty(this.model.getPosition())) {
            switchRightBottom.setSelected(true);
            switchRightTop.setSelected(false);
            switchLeftTop.setSelected(false);
        }
    }
}
