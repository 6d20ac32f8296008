/*
 * Displays a QR-code image on a poster inside a frame with a close button and a tip button. The
 * tip opens a menu built from choiceList, and its album entry uses the options built in the
 * constructor. The chosen image arrives through getPicUrl as a URL or through setBitmap as a
 * bitmap. Both load it with Glide, center-cropped and rounded by the attr image radius. onLayout
 * sizes the image and its frame from paramsInfo's size, and isFromH5 together with
 * paramsInfo.isEdit() decides whether close and tip show.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.callback2.PicUrlCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import app.transform.RoundedCornerTransformation;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import util.DimenUtil;

public class PosterQCodeView extends BasePosterView implements PicUrlCallback {

    public RelativeLayout qcodeView;
    public ImageView imageView, close;
    public AutofitTextView tip;
    /**
     * Corner size in px from the last image load. It stays 0, meaning no rounding, until an attr
     * supplies a radius, and keeps its last value when attr is missing.
     */
    public int radio = 0;
    public AlbumMediaOptions options;
    public boolean isFromH5 = false;//是否来自H5链接
    /**
     * Menu entries whose ids MenuChoiceListener matches: "1" opens the album, any other id goes to
     * the router.
     */
    public ArrayList<BaseMenuInfo> choiceList = new ArrayList<>();

    public PosterQCodeView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        qcodeView = (RelativeLayout) inflater.inflate(R.layout.decoration_poster_qcode_view, null);
        imageView = qcodeView.findViewById(R.id.image);
        close = qcodeView.findViewById(R.id.close);
        tip = qcodeView.findViewById(R.id.tip);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the whole element, not just the image, and nothing in this class
                // makes it visible again.
                qcodeView.setVisibility(View.GONE);
            }
        });
        // These options are read by MenuChoiceListener when the album entry is picked.
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        builder.setPickPhoto(false)
                .setPickVideo(false)
                .setMixedMode()
                .setPhotoOnly()
                .setMaxCount(1)//最多一张图
                .setShowCamera();//显示照相机
        options = builder.build();
        initList();
        // The listener keeps this view and the context so it can build the menu and its selection
        // handler on click.
        tip.setOnClickListener(new TipMenuClickListener(this, context));
        this.context = context;
    }

    private void initList() {
        BaseMenuInfo baseMenuInfo = new BaseMenuInfo();
        baseMenuInfo.setName("从相册选择");
        baseMenuInfo.setId("1");
        choiceList.add(baseMenuInfo);

        BaseMenuInfo info = new BaseMenuInfo();
        info.setName("生成小程序码");
        info.setId("2");
        choiceList.add(info);
    }

    @Override
    public View getEditView() {
        if (isFromH5) {
            close.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
            tip.setVisibility(View.VISIBLE);
        }
        return qcodeView;
    }

    @Override
    public void getPicUrl(String url) {
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            // The radius is converted from dp to px, and half of it goes to the transformation,
            // e.g. 15 px becomes 7 by integer division.
            radio = DimenUtil.dp2px(paramsInfo.getAttr().getImageRadius());
        }
        // CenterCrop runs before rounding, so the corners are cut from the cropped image. RESULT
        // caches the transformed bitmap rather than the source.
        Glide.with(context).load(url).asBitmap().transform(new CenterCrop(context), new RoundedCornerTransformation(context, radio / 2))
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    @Override
    public View getPreviewView() {
        close.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
        return qcodeView;
    }

    @Override
    public View getView() {
        if (null != paramsInfo && !paramsInfo.isEdit()) {
            //预览效果
            return getPreviewView();
        } else {
            return getEditView();
        }
    }

    /**
     * Passing false only stores the flag; close and tip reappear when getEditView or setEditView
     * runs.
     */
    public void isFromH5(boolean isFromH5) {
        this.isFromH5 = isFromH5;
        if (isFromH5) {
            close.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayout() {
        // Layout is skipped until context, params and size are all set.
        if (context == null || paramsInfo == null || paramsInfo.getSize() == null) {
            return;
        }
        // The image is width by height dp with a 21 dp margin on each side.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DimenUtil.dp2px(paramsInfo.getSize().getWidth()),
                DimenUtil.dp2px(paramsInfo.getSize().getHeight()));
        int margin = DimenUtil.dp2px(21);
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(layoutParams);

        // The frame is 42 dp larger and starts 21 dp up and left, so the image lands at size's
        // left and top. E.g. left 50 and width 100 give a frame at 29 dp that is 142 dp wide, with
        // the image at 50 dp.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                DimenUtil.dp2px(paramsInfo.getSize().getWidth() + 42),
                DimenUtil.dp2px(paramsInfo.getSize().getHeight() + 42));
        layoutParams1.setMargins(DimenUtil.dp2px(paramsInfo.getSize().getLeft() - 21), DimenUtil.dp2px(paramsInfo.getSize().getTop() - 21),
                0, 0);
        qcodeView.setLayoutParams(layoutParams1);
        // setAttr only reads isEdit(), but it is still skipped when attr is null.
        if (paramsInfo.getAttr() == null) {
            return;
        }
        setAttr();
    }

    @Override
    public void setAttr() {
        // This only hides; showing close and tip again is left to setEditView or getEditView.
        if (!paramsInfo.isEdit()) {
            //预览状态，取消点监听
            close.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        }

    }

    public void setBitmap(Bitmap bitmap) {
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            radio = DimenUtil.dp2px(paramsInfo.getAttr().getImageRadius());
        }
        // The bitmap is encoded to PNG bytes so Glide can load it with the same transforms as a
        // URL. The quality value 100 is ignored by the lossless PNG format.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        Glide.with(context).load(bytes).asBitmap().transform(new CenterCrop(context), new RoundedCornerTransformation(context, radio / 2))
                .placeholder(R.drawable.ls_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    @Override
    public void setEditView() {
        // && binds tighter than ||, so close and tip hide when the code came from H5, or when
        // paramsInfo exists and is in preview.
        if (isFromH5 || paramsInfo != null && !paramsInfo.isEdit()) {
            //预览状态，取消点监听
            close.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
            tip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setPreviewView() {
        close.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
    }
}
