/*
 * Shows one product image full screen in a zoomable PhotoView and turns gestures into events for
 * the host. Vertical drags scroll the view and report the offset. A tap slides the view off screen
 * in the drag direction and then reports the end. A long press loads the image as a bitmap off the
 * main thread, looks for a QR code in it and opens a save dialog. Settings travel through the
 * bundle written by newInstance and read back in onCreate, while the visibility callback is set
 * directly on the instance. The saving flag and the blurBitmap field are shared between the
 * long-press handler, its background work and showSaveDialog.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common2.NetworkUtils;
import app.common2.QrCodeUtils;

import app.core2.ServiceHub;
import app.util.ToastUtil;

import app.image3.ImageLoaderUtils;

import app.photoview.PhotoViewAttacher;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.view.photoview.PhotoView;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.dialog.SavePicDialog;
import com.quarinex.kwmodelvideoandimage.model.AnimationBackgroundAlphaEvent;
import com.quarinex.kwmodelvideoandimage.model.AnimationEndEvent;
import com.quarinex.kwmodelvideoandimage.model.AnimationImageEvent;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.Glide;

import com.google.zxing.Result;

public class AnimationImageFragment extends KidBaseFragment implements
        PhotoViewAttacher.OnViewTapListener, PhotoViewAttacher.OnViewScrollListener {
    public PhotoView photoView;
    public ProductImageOrVideoModel model;
    public AnimationImageActivity.VisibilityCallback pageListener;
    /**
     * Overwritten in onCreate whenever arguments exist; when false, any QR result is dropped
     * before the dialog is built.
     */
    public boolean needQr = true;
    public int activityProvideId;
    public boolean saveEnabled;
    /**
     * Holds the QR decode result of the last long-pressed image. It is written on the io thread by
     * the long-press pipeline, cleared on failure and handed to showSaveDialog.
     */
    public Result blurBitmap;
    public TextView nameView;
    /**
     * Stays true while a long-press load runs, so further long presses return at once; it is
     * cleared on both success and error.
     */
    public boolean saving = false;

    /**
     * Only the listener is kept on the instance rather than in the bundle, so a fragment not built
     * through this factory has a null pageListener and setUserVisibleHint then does nothing.
     */
    public static AnimationImageFragment newInstance(
            ProductImageOrVideoModel model, int activityProvideId,
            AnimationImageActivity.VisibilityCallback listener,
            boolean isSave, boolean needQr) {
        Bundle args = new Bundle();
        args.putParcelable("image", model);
        args.putInt("activity_provide_id", activityProvideId);
        args.putBoolean("issave", isSave);
        args.putBoolean("needqr", needQr);

        AnimationImageFragment fragment = new AnimationImageFragment();
        fragment.setPageListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Animates the view back to unit scale and zero translation, then posts an
     * AnimationBackgroundAlphaEvent tagged with this page's activityProvideId.
     */
    private void restoreView(final View v) {
        v.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setStartDelay(0).start();

        ServiceHub.register(new AnimationBackgroundAlphaEvent(activityProvideId, 1, 200));
    }



    /**
     * Chooses how to finish from the scroll offset that onScroll accumulated. With no offset it
     * posts the end event at once with its last flag true. Otherwise it slides the view a full
     * screen height away and posts the end event with false only when that animation ends.
     */
    private void dismissByScroll(final View v) {
        int sy = v.getScrollY();
        if (sy == 0) {
            ServiceHub.register(new AnimationEndEvent(activityProvideId, -1, 0, true));
        } else {
            // Integer division of a nonzero sy by its magnitude is exactly 1 or -1, so only the
            // sign survives. With sy = -150 on a 1920 px screen, sy becomes -1920 and
            // translationY(1920) moves the view down one screen; sy = 300 gives
            // translationY(-1920), which moves it up.
            sy = sy / Math.abs(sy) * NetworkUtils.getScreenHeight();
            v.animate().translationY(-sy).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ServiceHub.register(new AnimationEndEvent(activityProvideId, -1, 0, false));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();

            // Posted right after the animation starts, not in the end callback, so the background
            // change is requested while the view is still sliding.
            ServiceHub.register(new AnimationBackgroundAlphaEvent(activityProvideId, 0, 0));
        }
    }


    private void setPageListener(AnimationImageActivity.VisibilityCallback pl) {
        pageListener = pl;
    }

    @Override
    public void onTap(View view, float x, float y) {
        // A single tap closes the viewer, in the direction left by whatever earlier drags scrolled
        // the view.
        dismissByScroll(view);
    }

    @Override
    public void onScroll(View view, float distanceX, float distanceY) {
        // Scrolls the view's content rather than translating it, so getScrollY accumulates the
        // drag that dismissByScroll later uses for direction. Only the vertical part is applied,
        // truncated to int.
        view.scrollBy(0, (int) distanceY);
        float scrollY = view.getScrollY();
        // Reports the running offset, tagged with activityProvideId, after every scroll step.
        ServiceHub.register(new AnimationImageEvent(activityProvideId, scrollY));
    }


    /**
     * Filters what the dialog may offer: the bitmap is dropped when saving is disabled and the QR
     * result when needQr is off, and nothing opens when both end up null. For example, saveEnabled
     * false, needQr true and a found code opens the dialog with only the QR result.
     */
    public  void  showSaveDialog(Bitmap Bitmap,Result blurBitmap){
        // the image counts as loaded only once the placeholder drawable has been replaced
        if(Bitmap==null||photoView==null||photoView.getDrawable()==null ||photoView.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.goods_image_loading).getConstantState())){
            // Reached when the bitmap or view is missing, the view has no drawable or it still
            // shows the goods_image_loading placeholder; the user gets a toast and no dialog.
            ToastUtil.showToast(getActivity(),"图片未全部加载，请稍后再试");
            return;
        }
        if(!saveEnabled){
            Bitmap = null;
        }
        if(!needQr){
            blurBitmap = null;
        }
        if(Bitmap==null&&blurBitmap==null){
            return;
        }
        // Needs an attached activity, since getActivity() supplies the fragment manager.
        SavePicDialog.newInstanceWithBitmap(Bitmap,blurBitmap) .show(getActivity().getSupportFragmentManager(), null);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Keys must match those written in newInstance; an absent boolean reads as false, so
            // needQr ends up false if the bundle lacks it.
            model = args.getParcelable("image");
            activityProvideId = args.getInt("activity_provide_id");
            saveEnabled = args.getBoolean("issave");
            needQr = args.getBoolean("needqr");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.media_b2c_fragment_scale_image, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        if (model == null) {
            return;
        }
        nameView = view.findViewById(R.id.tv_name);
        // Hidden by default and shown only when the model has a non-empty name.
        nameView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(model.getName())) {
            nameView.setText(model.getName());
            nameView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nameView.getLayoutParams();
            // Places the name just below a square of screen-width side centred vertically. With a
            // 1920 px tall, 1080 px wide screen, (1920 - 1080) / 2 = 420, so the margin is 1920 -
            // 420 = 1500, the square's bottom edge. The cast requires the name view's parent to be
            // a FrameLayout.
            int margin = NetworkUtils.getScreenHeight() - (NetworkUtils.getScreenHeight() - NetworkUtils.getScreenWidth()) / 2;
            layoutParams.topMargin = margin;
            nameView.setLayoutParams(layoutParams);
        }

        photoView =  view.findViewById(R.id.iv_image);
        ImageLoaderUtils.displayRawImage(model.getUrl(), photoView);
        // These listeners route taps and drags to onTap and onScroll above.
        photoView.setOnViewTapListener(this);
        photoView.setOnViewScrollListener(this);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The long press is wired only when it could offer something: a bitmap to save or a QR
        // code to read.
        if(saveEnabled||needQr){
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public boolean onLongClick(View v) {
                    if(saving){
                        return false;
                    }
                    saving =  true;
                    if(model==null||TextUtils.isEmpty(model.getUrl())){
                        saving =  false;
                        return false;
                    }
                    // drop the "#gif" marker so the plain image url is loaded
                    final String url = model.getUrl().endsWith("#gif") ?
                            model.getUrl()
                                    .substring(0, model.getUrl().length() - 4) : model.getUrl();

                      // On an io thread Glide loads the image synchronously through get() and the
                      // QR decoder runs on the result. The success consumer runs on the main
                      // thread, shows the dialog and clears saving; the error consumer only clears
                      // the QR result and saving.
                      Observable.just(url)
                              .map(new Function<String, Bitmap>() {
                                     @Override
                                     public Bitmap apply(String s) throws Exception {
                                         Bitmap bitamp = Glide.with(getActivity()).load(s).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                                         if(bitamp!=null){
                                             // The decode result goes into the field rather than
                                             // down the stream, so the main-thread consumer reads
                                             // it from blurBitmap after the thread switch.
                                             blurBitmap = QrCodeUtils.decodeQrCode(getActivity(),bitamp,false);
                                         }
                                         return bitamp;
                                     }
                                 })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    showSaveDialog(bitmap,blurBitmap);
                                    saving =  false;
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    blurBitmap = null;
                                    saving =  false;
                                }
                            });


                        // Returning false leaves the long press unconsumed.
                        return false;
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends 0 to the page callback each time the page becomes visible; hiding sends nothing.
        if (pageListener != null && isVisibleToUser) {
            pageListener.onVisibilityChanged(0);
        }
    }
}
