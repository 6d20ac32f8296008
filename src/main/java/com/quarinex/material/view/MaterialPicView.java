/*
 * Displays a single picture in a full-width white frame whose height is chosen from the picture's
 * stated width and height. The constructor fixes the screen width, a maximum height of three
 * quarters of that width, and the matching height-to-width ratio. setMaterial compares the
 * picture's own aspect with that ratio and hands the current layout params to layoutByWidth or
 * layoutByHeight. Those methods set the frame height and the scale type before the image is
 * loaded.
 */
package com.quarinex.material.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common2.NetworkUtils;

import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;

import app.image3.ImageLoaderUtils;

/**
 * 纯图片类型
 */

public class MaterialPicView extends MaterialView {

    /**
     * Floor for the frame height in pixels, so a very small picture still gets a visible row.
     */
    public static final int MIN_HEIGHT = 100;

    public final ImageView imageView;

    /**
     * The initial 300 is replaced in the constructor by three quarters of the screen width.
     */
    public int maxHeight = 300;
    public int screenWidth;
    public final float ratio;

    public MaterialPicView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        screenWidth = NetworkUtils.getScreenWidth();
        // Example: a 1080-pixel-wide screen gives maxHeight 810 and ratio 0.75.
        maxHeight = (int) (screenWidth * 3.0f / 4.0f);
        ratio = 1.0f * maxHeight / screenWidth;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.material_view_pic, this, true);
        imageView = view.findViewById(R.id.image_view);
    }


    @Override
    public void setMaterial(Material material) {
        if (material == null) {
            return;
        }
        MaterialContent materialContent = material.getMaterialContent();
        // Content of any other type, like a null material, leaves the view unchanged.
        if (materialContent instanceof MaterialPicContent) {
            MaterialPicContent picContent = (MaterialPicContent) materialContent;
            // Example: a 600×400 picture has imgRatio 1.5, which is at least 0.75, so it is laid
            // out by width; a 400×800 picture has 0.5 and is laid out by height.
            float imgRatio = 1.0f * picContent.width / picContent.height;
            // The params set in the constructor are edited in place and then reapplied with
            // setLayoutParams, so the new size is requested.
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (imgRatio >= ratio) {
                layoutByWidth(picContent, lp);
            } else {
                layoutByHeight(picContent, lp);
            }
            setLayoutParams(lp);
            ImageLoaderUtils.displayImage(imageView, picContent.image);
        }
    }


    /**
     * 竖图铺满
     */
    private void layoutByHeight(MaterialPicContent picContent, ViewGroup.LayoutParams lp) {
        // A tall picture no taller than maxHeight keeps its own pixel height, but never less than
        // MIN_HEIGHT, and CENTER_INSIDE shows it without enlarging. A taller one is capped at
        // maxHeight and scaled to fit.
        if (picContent.height <= maxHeight) {
            lp.height = Math.max(MIN_HEIGHT, picContent.height);
            lp.width = screenWidth;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            lp.height = maxHeight;
            lp.width = screenWidth;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * 横图充满
     */
    private void layoutByWidth(MaterialPicContent picContent, ViewGroup.LayoutParams lp) {
        // A wide picture narrower than a third of the screen (under 360 on a 1080 screen) keeps
        // its own height and is not enlarged.
        if (picContent.width < screenWidth / 3) {
            lp.height = Math.max(MIN_HEIGHT, picContent.height);
            lp.width = screenWidth;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // Example: on a 1080 screen a 600×400 picture gets 1080 × 400 / 600 = 720, which lies
            // within 100..810, so the height is 720.
            lp.height = Math.max(MIN_HEIGHT, Math.min(maxHeight, (int) (screenWidth * picContent.height * 1.0f / picContent.width)));
            lp.width = screenWidth;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
