/*
 * Forwards a click on a picture cell to the adapter's onMaterialClick, passing the material and
 * picture content captured when the cell was bound.
 */
package com.quarinex.material.fragment;

import android.view.View;

import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialPicContent;

public class PicItemClickListener implements View.OnClickListener {
    private final MaterialPicListItemAdapter adapter;
    private final Material material;
    private final MaterialPicContent content;

    public PicItemClickListener(MaterialPicListItemAdapter adapter, Material material, MaterialPicContent content) {
        this.adapter = adapter;
        this.material = material;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        adapter.onMaterialClick(material, content);
    }
}
