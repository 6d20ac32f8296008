/*
 * Opens the material library's picture list for a category and relays the chosen Material to the
 * caller's listener after logging it.
 */
package app.choose;

import android.app.Activity;

import app.log.AppLog;

import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;

public class MaterialChooseAction implements ChooseAction {
    public Activity activity;
    public String category;
    public MaterialApi.MaterialSelectListener callback;

    public MaterialChooseAction(Activity activity, String category, MaterialApi.MaterialSelectListener callback) {
        this.activity = activity;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // The caller's listener is wrapped rather than passed directly so each selection is logged
        // first; a null callback only skips the forwarding.
        MaterialApi.openPicList(activity, category, new MaterialApi.MaterialSelectListener() {
            @Override
            public void onMaterialSelected(Material material) {
                // category_id is read before the null check on callback, so the selected material
                // must not be null.
                AppLog.debug(" ChooseMaterialAction 接受到了:    " + material.category_id);
                if (callback != null) {
                    callback.onMaterialSelected(material);
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return "从素材库选择";
    }
}
