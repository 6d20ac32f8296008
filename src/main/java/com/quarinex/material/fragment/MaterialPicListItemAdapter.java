/*
 * Extends the material list adapter for a three-column picture grid. Materials with TYPE_PIC
 * content get their own view type: a compact cover-and-name cell sized to the fragment's
 * itemWidth. Every other item falls back to the base adapter. Picture cells forward clicks through
 * PicItemClickListener to onMaterialClick, which opens the shop detail route except under category
 * type "1002". Under that type, product cards instead gain edit, check-product and QR-code
 * controls and open the editor on share.
 */
package com.quarinex.material.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image4.ImageLoadHelper;

import com.quarinex.material.R;
import com.quarinex.material.adapter.BaseMaterialContentRecyclerAdapter;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.material.view.MaterialView;
import com.quarinex.router.Router;

public class MaterialPicListItemAdapter extends BaseMaterialContentRecyclerAdapter {

    /**
     * getItemViewType returns this value only for picture materials, and onCreateViewHolder uses
     * it to pick the picture cell layout.
     */
    public static final int VIEW_TYPE_PIC = 33554703;

    private final MaterialProductPicListItemFragment fragment;

    public MaterialPicListItemAdapter(MaterialProductPicListItemFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void bindMaterialView(MaterialView materialView, final Material material) {
        super.bindMaterialView(materialView, material);

        if (materialView instanceof MaterialProductView
                && TextUtils.equals(fragment.getMaterialCategoryType(), "1002")) {

            MaterialProductView materialProductView = (MaterialProductView) materialView;
            materialProductView.setShowCheckProduct(true);
            materialProductView.setShowEdit(true);
            materialProductView.setShowQrCode(true);

            materialProductView.setShareCallback(new MaterialProductView.ShareCallback() {

                @Override
                public void onShare(View v, MaterialProductContent content, MaterialGoodsModel productInfoModel) {
                    MaterialApi.openMaterialEdit(context, material,null);
                }
            });
        }
    }

    @Override
    public void onMaterialClick(Material material, MaterialContent materialContent) {

        super.onMaterialClick(material, materialContent);

        // Picture cells reach this method through PicItemClickListener.
        if (!TextUtils.equals(fragment.getMaterialCategoryType(), "1002")) {

            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_MATERIAL", material);
            bundle.putInt("key_provide_id", fragment.providerId);
            Router.getInstance().build("resourse_shop_detail").with(bundle).navigation(fragment.getActivity());
        }
    }
    @Override
    public int getItemViewType(int position) {

        // Non-Material entries, and materials of any other content type, map to 0 and are left to
        // the base adapter.
        Object object = getDataList().get(position);

        if (object instanceof Material) {
            Material material = (Material) object;

            if (Material.TYPE_PIC == material.content_type) {
                return VIEW_TYPE_PIC;
            }

        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object object = getDataList().get(position);

        // The holder class picks this branch, and the casts below hold because only VIEW_TYPE_PIC
        // creates an InnerViewHolder, and that type is given only to TYPE_PIC materials.
        if (holder instanceof MaterialProductPicListItemFragment.InnerViewHolder) {
            Material material = (Material) object;
            MaterialPicContent content = (MaterialPicContent) material.getMaterialContent();
            String pic = content.image;
            MaterialProductPicListItemFragment.InnerViewHolder viewHolder = (MaterialProductPicListItemFragment.InnerViewHolder) holder;
            ImageLoadHelper.loadSmallDefault(pic, viewHolder.coverView, null);
            // Null or empty names become empty text.
            viewHolder.nameView.setText(TextUtils.isEmpty(material.name) ? "" : material.name);

            // A new listener on each bind captures this cell's current material and content, so a
            // recycled view clicks through to the item it now shows.
            holder.itemView.setOnClickListener(new PicItemClickListener(this, material, content));

            // Copies the current params so that only the width changes. setLayoutParams, which
            // requests a new layout, is called only when the width differs, for example on a fresh
            // view but not on later rebinds at the same width.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(holder.itemView.getLayoutParams());

            if (params.width != fragment.itemWidth) {
                params.width = fragment.itemWidth;
                holder.itemView.setLayoutParams(params);
            }


        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, as RecyclerView attaches the cell itself.
        if (viewType == VIEW_TYPE_PIC) {
            View view = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.material_pic_item, parent, false);
            return new MaterialProductPicListItemFragment.InnerViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }
}
