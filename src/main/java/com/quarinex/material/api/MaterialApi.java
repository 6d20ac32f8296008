/*
 * Static entry points that open material screens. Three pickers (pic list, product category,
 * material category) share one pattern. Each adds an optional "key_pid" extra and a ResultReceiver
 * under "key_finisher", and a Material that a sender puts under "KEY_MATERIAL" is forwarded to the
 * caller's MaterialSelectListener. The remaining methods start preview or relevance activities by
 * explicit Intent, choose between two Router edit routes, or build the poster background dialog.
 */
package com.quarinex.material.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.quarinex.material.activity.MaterialCategoryActivity;
import com.quarinex.material.activity.MaterialProductCategoryActivity;
import com.quarinex.material.activity.MaterialProductPreviewActivity;
import com.quarinex.material.activity.MaterialProudctPicListActivity;
import com.quarinex.material.activity.MaterialRelevanceProductActivity;
import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.Product;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

import account.SessionManager;

public class MaterialApi {


    public static void openRelevanceProducts(Context context, List<Product> products) {
        Intent intent = new Intent(context, MaterialRelevanceProductActivity.class);
        // The raw cast means callers must pass an ArrayList or null; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("key_product_list", (ArrayList) products);
        context.startActivity(intent);
    }

    public static void openPicList(Context context, String materialId, MaterialSelectListener listener) {
        Intent intent = new Intent(context, MaterialProudctPicListActivity.class);
        // A null or empty id leaves the extra out entirely, so the target sees no "key_pid" rather
        // than an empty value.
        if (!TextUtils.isEmpty(materialId)) {
            intent.putExtra("key_pid", materialId);
        }
        // ResultReceiver is Parcelable, so it can ride in the Intent, and with a null Handler
        // onReceiveResult runs on whichever thread calls send. The captured listener is called
        // only when the bundle holds a Material, and resultCode is ignored.
        intent.putExtra("key_finisher", new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                Parcelable parcelable = resultData.getParcelable("KEY_MATERIAL");
                if (null != parcelable && parcelable instanceof Material) {
                    Material material = (Material) parcelable;
                    listener.onMaterialSelected(material);
                }
            }
        });
        context.startActivity(intent);
    }

    public static void openProductPreview(Context context, Material material, String productId) {
        Intent intent = new Intent(context, MaterialProductPreviewActivity.class);
        // Each extra is added only when present, so the preview screen has to handle either key
        // being absent.
        if (null != material) {
            intent.putExtra("KEY_MATERIAL", material);
        }
        if (!TextUtils.isEmpty(productId)) {
            intent.putExtra("key_material_id", productId);
        }
        context.startActivity(intent);
    }

    public static void openProductCategory(Context context, String materialId, MaterialSelectListener listener) {
        Intent intent = new Intent(context, MaterialProductCategoryActivity.class);
        if (!TextUtils.isEmpty(materialId)) {
            intent.putExtra("key_pid", materialId);
        }
        // This receiver follows the same contract as the one in openPicList, sending only a
        // Material under "KEY_MATERIAL" to the listener.
        intent.putExtra("key_finisher", new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                Parcelable parcelable = resultData.getParcelable("KEY_MATERIAL");
                if (null != parcelable && parcelable instanceof Material) {
                    Material material = (Material) parcelable;
                    listener.onMaterialSelected(material);
                }
            }
        });
        context.startActivity(intent);
    }

    public static void openMaterialEdit(Context context, Material material, MaterialGoodsModel product) {
        Bundle bundle = new Bundle();
        boolean isJumpPreview = false;
        if (null != material) {
            bundle.putParcelable("KEY_MATERIAL", material);
            // A material whose platform_id differs from the session's platform number goes to the
            // platform edit route. For example, platform_id "A" with session "B" gives true, while
            // a null material keeps false. TextUtils.equals treats two nulls as equal, so that
            // case also stays on the regular route.
            isJumpPreview = !TextUtils.equals(material.platform_id, SessionManager.getInstance().getPlatformNum());
        }

        if (null != product) {
            bundle.putParcelable("key_product", product);
        }

        // The flag also goes into the bundle, so the opened screen can tell which branch chose it;
        // both route strings equal CMD constants.
        bundle.putBoolean("key_is_jump_preview",isJumpPreview);
        if (isJumpPreview) {
            Router.getInstance().build("product_plateform_material_edit").with(bundle).navigation(context);
        } else {
            Router.getInstance().build("product_material_edit").with(bundle).navigation(context);
        }
    }

    public static void openMaterialCategory(Context context, String materialId, MaterialSelectListener listener) {
        Intent intent = new Intent(context, MaterialCategoryActivity.class);
        if (!TextUtils.isEmpty(materialId)) {
            intent.putExtra("key_pid", materialId);
        }
        // This receiver follows the same contract as the other pickers, so only a Material under
        // "KEY_MATERIAL" reaches the listener.
        intent.putExtra("key_finisher", new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {

                Parcelable parcelable = resultData.getParcelable("KEY_MATERIAL");
                if (null != parcelable && parcelable instanceof Material) {
                    Material material = (Material) parcelable;
                    listener.onMaterialSelected(material);
                }
            }
        });
        context.startActivity(intent);
    }

    public static DialogFragment createPosterBgDialog(String materialId, String prduoctName, MaterialPosterBgDialog.MaterialPosterBgListener listener) {
        // This delegates straight to the dialog's factory and adds nothing of its own.
        return MaterialPosterBgDialog.newInstance(materialId, prduoctName, listener);
    }

    /**
     * The callback receives the Material picked in one of the three picker screens opened above.
     */
    public interface MaterialSelectListener {
        void onMaterialSelected(Material material);
    }
}
