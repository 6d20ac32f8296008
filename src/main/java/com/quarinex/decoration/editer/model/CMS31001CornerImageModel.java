package com.quarinex.decoration.editer.model;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The corner mark of module 31001: a square picture of a fixed size (in pixels) instead of one
 * sized to the row's width.
 */
public class CMS31001CornerImageModel extends EditImageModel {
    public int size;

    public CMS31001CornerImageModel() {
        super();
    }

    public CMS31001CornerImageModel(String image) {
        super(image);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void fitSize(ImageView view, int con_width) {
        if (size <= 0) {
            super.fitSize(view, con_width);
            return;
        }
        ViewGroup.LayoutParams config = view.getLayoutParams();
        if (config == null) {
            config = new ViewGroup.LayoutParams(size, size);
        }
        config.width = size;
        config.height = size;
        view.setLayoutParams(config);
    }
}
