/*
 * Opens the material library's category screen, passing an empty string as the second argument.
 * When a material is picked, the action logs its category_id and forwards the material to the
 * listener given at construction, if there is one.
 */
package decoration.action;

import android.app.Activity;

import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;

import app.log.AppLog;

/**
 * 素材库挑选
 */
public class MaterialPickAction implements DecorationAction {

    private Activity activity;
    private String key;
    /**
     * May be null; a selection is then logged and goes no further.
     */
    private MaterialApi.MaterialSelectListener listener;
    public MaterialPickAction(Activity activity, String key, MaterialApi.MaterialSelectListener listener) {
        this.activity = activity;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void execute() {
        MaterialApi.openMaterialCategory(activity, "", new MaterialApi.MaterialSelectListener() {
            @Override
            public void onMaterialSelected(final Material material) {
                AppLog.debug(" ChooseMaterialAction 接受到了:    "+material.category_id);
                // This check is what allows the null listener; without it a pick would throw here.
                if (listener != null) {
                    listener.onMaterialSelected(material);
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return "从素材库选择";
    }
}
