/*
 * Poster background element: one FIT_XY ImageView serves as both the edit view and the preview
 * view. Glide loads the attribute URL into it, center-cropped and resized to the frame size.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.model.ParamsInfo;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PosterBgView extends BasePosterView {
    public ImageView imageView;

    public PosterBgView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public View getEditView() {
        return imageView;
    }

    @Override
    public View getPreviewView() {
        return imageView;
    }

    @Override
    public View getView() {
        // Both branches return the same ImageView; a null paramsInfo counts as edit mode.
        if (paramsInfo == null || paramsInfo.isEdit()) {
            return getEditView();
        } else {
            return getPreviewView();
        }
    }

    @Override
    public void setAttr() {
        // override(frameWidth, frameHeight) makes Glide decode at the frame size stored by
        // setParams, and the white placeholder shows until the image arrives.
        Glide.with(context).load(paramsInfo.getAttr().getUrl()).centerCrop().placeholder(R.drawable.decoration_ffffff_bg).diskCacheStrategy(DiskCacheStrategy.RESULT).override(frameWidth, frameHeight).into(imageView);
    }

    @Override
    public void onLayout() {
        if (context == null || paramsInfo == null || paramsInfo.getSize() == null)
            return;
        // Unlike the base layout, the size values are used as raw pixels and no margins are set,
        // so the background is pinned to the frame's top-left corner.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(paramsInfo.getSize().getWidth(), paramsInfo.getSize().getHeight());
        getEditView().setLayoutParams(frameLayoutParams);
        if (paramsInfo.getAttr() != null) {
            setAttr();
        }
    }

    public void setBg(String path) {
        // An empty Attr is created on first use so a background can be set on parameters that had
        // none; paramsInfo itself must already be set.
        if (paramsInfo.getAttr() == null){
            paramsInfo.setAttr(new ParamsInfo.Attr());
        }
        paramsInfo.getAttr().setUrl(path);
        Glide.with(context).load(paramsInfo.getAttr().getUrl()).centerCrop().placeholder(R.drawable.decoration_ffffff_bg).diskCacheStrategy(DiskCacheStrategy.RESULT).override(frameWidth, frameHeight).into(imageView);

    }

    @Override
    public void setEditView() {

    }

    @Override
    public void setPreviewView() {

    }
}
