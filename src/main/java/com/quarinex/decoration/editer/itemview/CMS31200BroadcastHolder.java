/*
 * Row for an announcement module whose only action is opening that module's edit page; it shows a
 * fixed label and nothing from the model.
 */
package com.quarinex.decoration.editer.itemview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.CMS31200BroadcastModel;
import com.quarinex.router.Router;

import decoration.DecorationLogicRegistry;

public class CMS31200BroadcastHolder extends RecyclerView.ViewHolder{

    public TextView labelView;

    public ImageView editButton;

    public CMS31200BroadcastModel model;

    public CMS31200BroadcastHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(R.id.tv_input_item_label);
        editButton = itemView.findViewById(R.id.iv_edit);
        // The delete button is hidden once, at construction, and nothing shows it again.
        itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        labelView.setText("公告");

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The page comes from DecorationLogicRegistry by module id, and the bundle passes
                // the module id, item id and data key to it. setData must have run before the tap,
                // since every value is read from the model.
                Bundle bundle = new Bundle();
                bundle.putString("decoration_edit_module_id", CMS31200BroadcastHolder.this.model.getModuleId());
                bundle.putString("decoration_edit_module_item_id", CMS31200BroadcastHolder.this.model.get_id());
                bundle.putString("decoration_edit_logic_data_key", CMS31200BroadcastHolder.this.model.getDataKey());
                Router.getInstance().build(DecorationLogicRegistry.getEditPageForKey(CMS31200BroadcastHolder.this.model.getModuleId())).with(bundle).navigation(itemView.getContext());
            }
        });
    }

    public void setData(CMS31200BroadcastModel model) {
        // Only stored for the edit click; nothing on screen changes.
        this.model = model;
    }
}
