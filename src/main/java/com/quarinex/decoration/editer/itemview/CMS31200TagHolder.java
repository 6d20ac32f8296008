/*
 * Row that previews a tag module: it lists the text of each enabled tag and opens the module's
 * edit page from the edit button. setData rebuilds the tag list from scratch on every bind and
 * always hides the delete button. The edit page is found through DecorationLogicRegistry by module
 * id, as in the other module rows.
 */
package com.quarinex.decoration.editer.itemview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.CMS31200TagItemModel;
import com.quarinex.decoration.editer.model.CMS31200TagModel;
import com.quarinex.router.Router;

import decoration.DecorationLogicRegistry;

import callback.decoration.ActivityResultListener;

public class CMS31200TagHolder extends RecyclerView.ViewHolder implements ActivityResultListener {

    public TextView labelView;
    public TextView tipsView;

    public ImageView editButton;
    public ImageView deleteButton;

    public LinearLayout tagsLayout;

    public CMS31200TagModel model;

    public CMS31200TagHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(R.id.tv_input_item_label);
        labelView.setText("门店介绍");
        tipsView = itemView.findViewById(R.id.tv_tips);
        editButton = itemView.findViewById(R.id.iv_edit);
        deleteButton = itemView.findViewById(R.id.iv_delete);
        tagsLayout = itemView.findViewById(R.id.ll_tags);

        // The model is read when the tap happens, so setData must have run first. The bundle
        // carries the module id, item id and data key to the edit page.
        editButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("decoration_edit_module_id", model.getModuleId());
            bundle.putString("decoration_edit_module_item_id", model.get_id());
            bundle.putString("decoration_edit_logic_data_key", model.getDataKey());
            Router.getInstance().build(DecorationLogicRegistry.getEditPageForKey(model.getModuleId())).with(bundle).navigation(itemView.getContext());
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setData(CMS31200TagModel model) {
        this.model = model;
        // Tags cannot be deleted from this row.
        deleteButton.setVisibility(View.GONE);

        if (tipsView != null) {
            tipsView.setText(model.getTips());
        }

        // Clearing first keeps a recycled row from showing an earlier model's tags before the new
        // ones.
        tagsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

        // Disabled tags are skipped: for three tags with only the middle one disabled, two tag
        // views are added, in list order. The tag list must not be null.
        for (CMS31200TagItemModel itemModel : model.getTag()) {
            if(!itemModel.is_enable()) {
                continue;
            }
            // Passing the parent with attachToRoot false gives the view the parent's layout params
            // without attaching it; addView below attaches it.
            View v = inflater.inflate(R.layout.decoration_edit_layout_edit_31200_tag_item, tagsLayout, false);
            TextView textView = v.findViewById(R.id.tv_text);
            textView.setText(itemModel.getText());

            tagsLayout.addView(v);
        }
    }
}
