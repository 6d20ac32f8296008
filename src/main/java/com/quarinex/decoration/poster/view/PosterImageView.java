/*
 * Poster image element: an inflated RelativeLayout holds an ImageView and a tip label and is
 * positioned in the frame from the ParamsInfo size in dp. Tapping the image opens
 * PosterImageDialog with the element's size, using its id as the request code. The picked URL
 * comes back through getPicUrl and is loaded with rounded corners. In preview mode setAttr hides
 * the tip and makes the image unclickable.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback2.PicUrlCallback;

import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.dialog.PosterImageDialog;
import com.quarinex.decoration.poster.model.ParamsInfo;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.transform.RoundedCornerTransformation;

import util.DimenUtil;

public class PosterImageView extends BasePosterView implements PicUrlCallback {
    public ImageView imageView;
    public RelativeLayout imageViewLayout;
    public TextView tip;
    /**
     * Corner radius in pixels, taken from the attribute's imageRadius; half of it is passed to
     * RoundedCornerTransformation.
     */
    public int radio = 0;

    public PosterImageView(Context context) {
        imageViewLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_img_view, null);
        imageView = imageViewLayout.findViewById(R.id.image);
        tip = imageViewLayout.findViewById(R.id.tip);
        // Stored on the field so that setAttr and getPicUrl can use it; onLayout returns early
        // while it is null.
        this.context = context;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These stay 0 when no size is known and are raw size values, not converted to
                // pixels.
                int width = 0;
                int height = 0;
                if (paramsInfo != null && paramsInfo.getSize() != null) {
                    width = paramsInfo.getSize().getWidth();
                    height = paramsInfo.getSize().getHeight();
                }
                PosterImageDialog dialog = PosterImageDialog.newInstance(width, height);
                dialog.setContextAndRequestCode(context, paramsInfo.getId());
                // The context is cast to AppCompatActivity to reach its support fragment manager,
                // so the element must be created with such an activity.
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public View getEditView() {
        // Returning the edit view also shows the tip.
        tip.setVisibility(View.VISIBLE);
        return imageViewLayout;
    }

    @Override
    public void getPicUrl(String url) {
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            // With no attributes, the previous radio is kept, starting at 0. For example, a radio
            // of 16 px gives 8 px corners.
            radio = DimenUtil.dp2px(paramsInfo.getAttr().getImageRadius());
        }
        Glide.with(context).load(url).centerCrop().transform(new CenterCrop(context), new RoundedCornerTransformation(context, radio / 2)).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    @Override
    public View getPreviewView() {
        tip.setVisibility(View.GONE);
        return imageViewLayout;
    }

    @Override
    public View getView() {
        if (paramsInfo == null || paramsInfo.isEdit()) {
            return getEditView();
        } else {
            return getPreviewView();
        }
    }

    @Override
    public void setAttr() {
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            if (paramsInfo != null && paramsInfo.getAttr() != null) {
                radio = DimenUtil.dp2px(paramsInfo.getAttr().getImageRadius());
            }
            int iconRes = R.drawable.decoration_poster_icon_default_bg;
            // The placeholder depends on the attribute key: headportrait gets the head icon and
            // any other key the default icon. A non-empty hint is loaded instead of either.
            if (TextUtils.equals(paramsInfo.getAttr().getKey(), "headportrait")) {
                iconRes = R.drawable.decoration_poster_icon_head;
            }
            Glide.with(context).load(TextUtils.isEmpty(paramsInfo.getAttr().getHint()) ? iconRes : paramsInfo.getAttr().getHint()).centerCrop().transform(new CenterCrop(context), new RoundedCornerTransformation(context, radio / 2)).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            if (!paramsInfo.isEdit()) {
                imageView.setClickable(false);
                tip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLayout() {
        if (context == null || paramsInfo == null || paramsInfo.getSize() == null)
            return;
        // Unlike the base class, setAttr runs before sizing, and it runs without an attribute
        // check because it checks attributes itself.
        setAttr();
        // The inner image and the outer layout get the same dp-converted size; only the outer
        // layout carries the left and top offsets within the frame.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtil.dp2px(paramsInfo.getSize().getWidth()), DimenUtil.dp2px(paramsInfo.getSize().getHeight()));
        imageView.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(paramsInfo.getSize().getWidth()), DimenUtil.dp2px(paramsInfo.getSize().getHeight()));
        frameLayoutParams.setMargins(DimenUtil.dp2px(paramsInfo.getSize().getLeft()), DimenUtil.dp2px(paramsInfo.getSize().getTop()), 0, 0);
        imageViewLayout.setLayoutParams(frameLayoutParams);
    }

    @Override
    public void setEditView() {
        if (paramsInfo == null || paramsInfo.isEdit()) {
            tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPreviewView() {
        tip.setVisibility(View.GONE);
    }

}
