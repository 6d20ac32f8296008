/*
 * Sizes a cover ImageView to the screen width minus a fixed inset on each side, with the height
 * taken from the image's proportions. The constructors just pass through to EditImageModel.
 */
package com.quarinex.decoration.editer.model;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.common2.DisplayUtil;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.template.CmsUtil;

import ui.scroll.DensityUtils;

/**
 * 封面图，宽度按屏幕宽度减去两侧边距计算
 */
public class CMS31001CoverImageModel extends EditImageModel {
    public CMS31001CoverImageModel(String link, String image) {
        super(link, image);
    }

    public CMS31001CoverImageModel(String image) {
        super(image);
    }

    public CMS31001CoverImageModel() {
        super();
    }

    public CMS31001CoverImageModel(String image, String link, boolean isOmissible) {
        super(image, link, isOmissible);
    }


    /**
     * It takes no container width, so it overloads rather than overrides fitSize(ImageView, int).
     * It always follows the ratio path, whatever mode holds.
     */
    public void fitSize(ImageView view) {
        int screenWidth = DisplayUtil.getScreenWidth(ExApplication.getInstance());
        int px = CmsUtil.convertPx(ExApplication.getInstance(), 300);
        int width = screenWidth - DensityUtils.dpToPxGlobal(44.0F);
        float[] floats = CmsUtil.calculateWH(getImage());
        float w = floats[0];
        float h = floats[1];
        setOriginHeight((int) h);
        setOriginWidth((int) w);
        // When the width comes back as 0, the ratio is left as it is, so a prior value is used
        // below; that value is 0 by default.
        if (w != 0) {
            setRatio((float) h / w);
        }
        int height = (int) (getRatio() * width);
        // For example, width 948 with calculateWH giving 750 and 500 yields ratio 0.667 and height
        // 632. A ratio of 0 gives height 0, which falls back here.
        if (height == 0) {
            height = CmsUtil.convertPx(ExApplication.getInstance(), 300);
        }
        ViewGroup.LayoutParams config = view.getLayoutParams();
        if (config == null) {
            config = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        config.height = height;
        config.width = width;
        view.setLayoutParams(config);
    }
}
