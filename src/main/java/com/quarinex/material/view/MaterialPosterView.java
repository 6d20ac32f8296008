/*
 * Shows the picture of a poster material in one ImageView on white, filling its parent's height
 * and wrapping its width. setMaterial acts only when the material's content is a
 * MaterialPosterContent, and then loads the URL of the poster's nested picture.
 */
package com.quarinex.material.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialPosterContent;

import app.image3.ImageLoaderUtils;

/**
 * 海报类型
 */

public class MaterialPosterView extends MaterialView {

    public final ImageView imageView;

    public MaterialPosterView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.material_view_poster, this, true);
        imageView = view.findViewById(R.id.image_view);
    }

    @Override
    public void setMaterial(Material material) {
        if (material == null) {
            return;
        }
        MaterialContent materialContent = material.getMaterialContent();
        // A null material and any other content type leave the current image unchanged.
        if (materialContent instanceof MaterialPosterContent) {
            MaterialPosterContent posterContent = (MaterialPosterContent) materialContent;
            MaterialPicContent image = posterContent.image;
            // When the poster has no nested picture, an empty string is passed in place of the URL
            // rather than skipping the load.
            ImageLoaderUtils.displayImage(imageView, image != null ? image.image : "");
        }
    }
}
