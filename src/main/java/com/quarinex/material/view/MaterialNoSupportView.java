package com.quarinex.material.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.quarinex.material.R;
import com.quarinex.material.model.Material;

/**
 * Shown for a material whose content type has no view: a notice instead of the content.
 */
public class MaterialNoSupportView extends MaterialView {

    public MaterialNoSupportView(Context context) {
        super(context);
        TextView notice = new TextView(context);
        notice.setGravity(Gravity.CENTER);
        notice.setText(R.string.material_not_supported);
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setMaterial(Material material) {
    }
}
