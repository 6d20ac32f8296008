/*
 * Customises the shared material list adapter for a category fragment, reading the fragment's
 * category type on every bind and every click. Under type "1002", product cards gain
 * check-product, edit and QR-code controls, and their share action opens the material editor.
 * Under any other type, a click also opens the shop detail route with the material and the
 * fragment's provider id.
 */
package com.quarinex.material.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.material.adapter.BaseMaterialContentRecyclerAdapter;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.material.view.MaterialView;
import com.quarinex.router.Router;

public class MaterialCategoryItemAdapter extends BaseMaterialContentRecyclerAdapter {

    private final MaterialCategoryItemFragment fragment;

    public MaterialCategoryItemAdapter(MaterialCategoryItemFragment fragment, Context context) {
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
            // The fragment matches incoming MaterialChooseProductEvent ids against this same
            // provideId() value.
            materialProductView.setPageType(fragment.provideId());
            materialProductView.setShareCallback(new MaterialProductView.ShareCallback() {

                @Override
                public void onShare(View v, MaterialProductContent content, MaterialGoodsModel productInfoModel) {
                    // Sharing from a card here opens the editor for the bound material instead of
                    // sharing; the parameter is declared final so the anonymous callback can
                    // capture it.
                    MaterialApi.openMaterialEdit(context, material,null);
                }
            });
        }
    }

    @Override
    public void onMaterialClick(Material material, MaterialContent materialContent) {

        // The base handling runs first for every click; the detail navigation below is added only
        // outside type "1002".
        super.onMaterialClick(material, materialContent);


        if (!TextUtils.equals(fragment.getMaterialCategoryType(), "1002")) {

            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_MATERIAL", material);
            // This is the same key the fragment reads its own providerId from in createPresenter.
            bundle.putInt("key_provide_id", fragment.providerId);
            Router.getInstance().build("resourse_shop_detail").with(bundle).navigation(fragment.getActivity());
        }

    }
}
