/*
 * Lists one product card per Material in a load-more RecyclerView; every card shows the same
 * MaterialGoodsModel and only its Material differs. Each row is a ProductViewHolder around a new
 * MaterialProductView. Binding sets the edit entry, the goods data, a tracker and the row's
 * Material. Edit clicks report through trackListener and open the material edit page. Save,
 * share-failure and request events from the view go to trackListener, with the row position as
 * their first argument.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.router.Router;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import material.upload.MaterialEventListener;

public class MaterialProductDetailAdapter extends KWRecyclerLoadMoreAdapter<Material> {

    /**
     * Shared by every row and passed to setData on each bind.
     */
    public MaterialGoodsModel goodsModel;

    public Context context;

    public String trackSourceId;

    public Material material;

    /**
     * Read on every bind, so a change shows on rows bound after it.
     */
    public boolean showEditEntry;

    public MaterialEventListener trackListener;


    public MaterialProductDetailAdapter(Context context, MaterialGoodsModel models, String trackSourceId, MaterialEventListener trackListener) {
        super(context);
        this.context = context;
        this.goodsModel = models;
        this.trackSourceId = trackSourceId;
        this.trackListener = trackListener;
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any other holder type, such as one added by the load-more base, is skipped here.
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            Material material = getData().get(position);
            productViewHolder.bind(position,material);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every item gets the same holder type, with trackSourceId passed along as the card's
        // entity id.
        return new ProductViewHolder(new MaterialProductView(context),trackSourceId);
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{

        public MaterialProductView productView;
        public String sourceId;

        public ProductViewHolder(@NonNull View itemView, String sourceId) {
            super(itemView);
            productView = (MaterialProductView) itemView;
            this.sourceId = sourceId;
        }

        public void bind(int position, Material material) {
            productView.setShowEdit(showEditEntry);
            // The edit listener captures this row's material. It reports through trackListener
            // before routing, and only when both are non-null.
            productView.setEditListener((view, content, model) -> {
                if (trackListener != null && material != null) {
                    // The message is the track_value string resource, formatted with the literal
                    // "sourceid" and the product id.
                    trackListener.onRetry(String.format(productView.getContext().getString(R.string.track_value), "sourceid", material.product_id));
                }
                Bundle bundle = new Bundle();
                // material 素材 model 商品
                bundle.putParcelable("KEY_MATERIAL", material);
                // The edit page gets both objects in one bundle, under KEY_MATERIAL and
                // key_product.
                bundle.putParcelable("key_product", model);
                Router.getInstance().build("product_material_edit").with(bundle).navigation(context);
            });
            productView.setShowQrCode(true);
            productView.setData(goodsModel);
            // Adapts the view's events for trackListener: the row position replaces the event type
            // as the first argument, and onRetry is ignored.
            productView.setTracker(new MaterialEventListener() {
                @Override
                public void onRetry(@Nullable String url) {

                }

                @Override
                public void onSaveResult(@NotNull String type, @Nullable String url) {
                    trackListener.onSaveResult(String.valueOf(position), url);

                }

                @Override
                public void onShareFailed(@NotNull String type, @Nullable String url) {
                    trackListener.onShareFailed(String.valueOf(position), url);

                }

                @Override
                public void onRequestResult(@NotNull String type, @Nullable String url) {
                    trackListener.onRequestResult(String.valueOf(position), url);
                }

            });
            // The entity id and material are set last, after data, edit listener and tracker.
            productView.setEntityId(sourceId);
            productView.setMaterial(material);
        }
    }
}
