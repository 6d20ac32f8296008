/*
 * A fixed-size square variant of EditImageModel. It gives the view and the Glide request the same
 * side length, ignoring the container width and the fit mode.
 */
package com.quarinex.decoration.editer.model;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.log.AppLog;

import com.bumptech.glide.GenericRequestBuilder;

import ui.scroll.DensityUtils;

public class EditImageSquareModel extends EditImageModel {
    public EditImageSquareModel(String link, String image) {
        super(link, image);
    }

    public EditImageSquareModel(String image) {
        super(image);
    }

    public EditImageSquareModel() {
        super();
    }

    public EditImageSquareModel(String image, String link, boolean isOmissible) {
        super(image, link, isOmissible);
    }

    /**
     * It is set from DensityUtils.dpToPxGlobal(75.0F) when the object is built. setSize later only
     * affects fitSize and handleImage calls made after it.
     */
    public int size = DensityUtils.dpToPxGlobal(75.0F);

    @Override
    public void fitSize(ImageView view, int con_width) {
        ViewGroup.LayoutParams config = view.getLayoutParams();
        if (config == null) {
            config = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        config.height = size;
        config.width = size;

        AppLog.debug(String.format("width=%s, height=%s", size, size));
        view.setLayoutParams(config);
    }

    @Override
    public GenericRequestBuilder<String, ?, ?, ?> handleImage(GenericRequestBuilder<String, ?, ?, ?> transform) {
        // It asks Glide to load the image at size by size, matching the view's fixed dimensions.
        return transform.override(size, size);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
