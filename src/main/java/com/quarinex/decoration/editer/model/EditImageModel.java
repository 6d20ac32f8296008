/*
 * Describes an editable image: its address, link, title, listener, placeholder, corner radius and
 * sizing data. fitSize works out an ImageView's layout size from the chosen ImageFitMode. In RATIO
 * mode it also stores the image's original dimensions and height-to-width ratio on the model.
 * handleImage is a hook that returns the Glide request builder unchanged, for subclasses to
 * adjust.
 */
package com.quarinex.decoration.editer.model;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.editor.EditCallback;
import app.log.AppLog;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.template.CmsUtil;

import com.bumptech.glide.GenericRequestBuilder;

public class EditImageModel extends BaseEditModel {

    /**
     * 编辑样式配置
     */
    public enum ImageFitMode {
        /**
         * 根据比例自适应高度
         */
        RATIO,
        /**
         * 根据样式高度设置
         */
        STYLE_HIGHT,
        /**
         * 最小高度
         */
        MIN_HIGHT
    }

    //根据比例自适应高度
    public ImageFitMode mode = ImageFitMode.RATIO;

    public EditCallback listener;
    //编辑时图片编辑标题
    public String title;

    //占位图，默认-1
    public int placeHolder = -1;
    //宽高比
    public float ratio;
    public boolean isOmissible;
    //可编辑链接
    public boolean isLinkEditable;
    //原始图片高度
    public int originHeight;
    //原始图片宽度
    public int originWidth;
    //组件容器高度设置
    public int containerHeight;
    //图片圆角
    public float radius;

    //当前链接
    public String link;
    //当前图片地址
    public String image;

    /**
     * It starts true. fitSize itself does not read it, so honoring it is up to the caller.
     */
    public boolean needFitSize = true;

    public EditImageModel(String image) {
        this.image = image;
    }

    /**
     * The width is always con_width as passed, with no check; only the height depends on mode.
     */
    public void fitSize(ImageView view, int con_width) {
        int width = con_width;
        // This is the starting height, which each listed mode replaces. A null mode makes the
        // switch throw NullPointerException.
        int px = CmsUtil.convertPx(ExApplication.getInstance(), 300);
        int height = px;
        switch (mode) {
            // STYLE_HIGHT and MIN_HIGHT give the same result here: containerHeight passed through
            // CmsUtil.convertPx. A containerHeight of 0 goes in as 0.
            case STYLE_HIGHT:
                height = CmsUtil.convertPx(ExApplication.getInstance(), containerHeight);
                break;
            case RATIO:
                // With no image address the method returns before touching the layout params, so
                // the view keeps its earlier size.
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                float[] floats = CmsUtil.calculateWH(image);
                float w = floats[0];
                float h = floats[1];
                setOriginHeight((int) h);
                setOriginWidth((int) w);
                // A zero width leaves ratio untouched, so a value set earlier through setRatio
                // still applies.
                if (w != 0) {
                    setRatio((float) h / w);
                }
                // For example, con_width 1000 with calculateWH giving 750 and 1500 yields ratio
                // 2.0 and height 2000. The cast truncates, so 1000 times 0.6667 gives 666.
                height = (int) (ratio * width);
                // A zero ratio, or one so small that the product truncates to 0, falls back to the
                // 300 value.
                if (height == 0) {
                    height = CmsUtil.convertPx(ExApplication.getInstance(), 300);
                }
                break;
            case MIN_HIGHT:
                height = CmsUtil.convertPx(ExApplication.getInstance(), containerHeight);
                break;
            default:
                break;
        }
        ViewGroup.LayoutParams config = view.getLayoutParams();
        // A view without params gets a fresh set, whose MATCH_PARENT and WRAP_CONTENT values are
        // replaced at once by the computed sizes.
        if (config == null) {
            config = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        config.height = height;
        config.width = width;

        AppLog.debug(String.format("width=%s, height=%s", width, height));
        // Handing the params back through setLayoutParams makes the view request a new layout,
        // which editing the fields alone does not.
        view.setLayoutParams(config);
    }

    /**
     * It returns the Glide request builder as it is; subclasses such as EditImageSquareModel
     * override it to change the request.
     */
    public GenericRequestBuilder<String, ?, ?, ?> handleImage(GenericRequestBuilder<String, ?, ?, ?> transform) {
        return transform;
    }

    public EditCallback getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public void setListener(EditCallback listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNeedFitSize() {
        return needFitSize;
    }

    public void setNeedFitSize(boolean needFitSize) {
        this.needFitSize = needFitSize;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public float getRatio() {
        return ratio;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    /**
     * It leaves image and link null, so fitSize in RATIO mode returns early until setImage is
     * called.
     */
    public EditImageModel() {
        super();
    }

    public EditImageModel(String link, String image) {
        this.link = link;
        this.image = image;
    }


    public EditImageModel(String image, String link, boolean isOmissible) {
        this.image = image;
        this.link = link;
        this.isOmissible = isOmissible;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public boolean isOmissible() {
        return isOmissible;
    }

    public void setOmissible(boolean omissible) {
        isOmissible = omissible;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public void setOriginHeight(int originHeight) {
        this.originHeight = originHeight;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public void setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
    }

    public int getContainerHeight() {
        return containerHeight;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
    }

    public boolean isLinkEditable() {
        return isLinkEditable;
    }

    public void setLinkEditable(boolean linkEditable) {
        isLinkEditable = linkEditable;
    }

    public ImageFitMode getMode() {
        return mode;
    }

    public void setMode(ImageFitMode mode) {
        this.mode = mode;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

}
