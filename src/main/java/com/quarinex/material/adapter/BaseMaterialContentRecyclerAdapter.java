/*
 * Shows a list of mixed objects as RecyclerView rows, where only Material entries get bound. Each
 * Material's content_type becomes its view type, and the shared DefaultMaterialViewFactory builds
 * a view for that type. Binding then fills the resulting MaterialView and wires its click.
 * Subclasses change a row by overriding bindMaterialView and onMaterialClick, which do nothing
 * here.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.material.view.DefaultMaterialViewFactory;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.view.MaterialView;

public class BaseMaterialContentRecyclerAdapter extends AbsAdapter<Object> {

    public static final int DEFAULT_CONTENT_TYPE = 0;

    public final DefaultMaterialViewFactory itemViewFactory;

    public Context context;

    public BaseMaterialContentRecyclerAdapter(Context context) {
        this.context = context;
        itemViewFactory = DefaultMaterialViewFactory.getInstance();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = getDataList().get(position);
        if(data instanceof Material) {
            // content_type is used directly as the view type, so onCreateViewHolder passes it
            // unchanged to the factory. Any non-Material item falls back to type 0.
            return ((Material) data).content_type;
        }
        return DEFAULT_CONTENT_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = getDataList().get(position);
        // A row whose data is not a Material, or whose holder is not a RecyclerViewHolder, is left
        // as it is instead of being cast.
        if(!(holder instanceof RecyclerViewHolder) || !(data instanceof Material)) {
            return;
        }
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        final Material material = (Material) data;
        // This cast only holds if the factory returned a MaterialView for this content_type.
        MaterialView materialView = (MaterialView) recyclerViewHolder.itemView;
        final MaterialContent materialContent = material.getMaterialContent();
        // The subclass hook runs first, and setMaterial then gives the view its data.
        bindMaterialView(materialView, material);
        materialView.setMaterial(material);
        // The listener captures this row's material and content at bind time, and each rebind of a
        // recycled view replaces it.
        materialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMaterialClick(material, materialContent);
            }
        });
    }

    /**
     * Empty hook for subclasses, called on every bind before setMaterial.
     */
    public void bindMaterialView(MaterialView materialView, Material material) {

    }

    public void onMaterialClick(Material material, MaterialContent content) {
        
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(context, itemViewFactory.createView(context, viewType));
    }
}
