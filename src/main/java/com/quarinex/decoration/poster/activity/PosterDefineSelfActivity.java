/*
 * Lets the user place a code image over a chosen photo and turns the result into a poster image.
 * The photo is loaded into ivBgImage, and once it is ready the background height is fitted to the
 * photo's aspect ratio and the control views and code image are placed near the bottom-right
 * corner. On save, ivMove and ivZoom are hidden and clDefineMaterial is drawn into a white-backed
 * bitmap. The bitmap is compressed off the main thread, and its bytes and size are routed to
 * "posterpreview". When that screen returns a result, or the capture fails, ivMove and ivZoom are
 * shown again.
 */
package com.quarinex.decoration.poster.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.common2.DisplayUtil;
import app.common2.ImageFileUtils;
import app.common2.NetworkUtils;

import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.view.PosterScaleButtonView;
import com.quarinex.decoration.view.PosterTranslationView;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import statusbar.StatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.request.RequestListener;

import app.share2.ShareUtils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.Target;

import app.common3.TitleBarHelper;

import app.util.ToastUtil;

import router.RoutePath;

@RoutePath(path = "poster_define_self")
public class PosterDefineSelfActivity extends BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>> {

    /**
     * Request code for the preview navigation in save and for the check in onActivityResult. It is
     * static but not final, so both places read whatever value it holds at the time.
     */
    public static int requestCode = 1010;
    /**
     * Holds the save pipeline's subscription so onDestroy can clear it, which keeps a late result
     * from reaching a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.iv_bg_image)
    public ImageView ivBgImage;
    @BindView(R2.id.iv_zoom)
    public ImageView ivZoom;
    @BindView(R2.id.iv_move)
    public ImageView ivMove;
    @BindView(R2.id.iv_mini_progress_code)
    public ImageView ivMiniProgressCode;
    @BindView(R2.id.cl_define_material)
    public ConstraintLayout clDefineMaterial;
    @BindView(R2.id.scale_btn_view)
    public PosterScaleButtonView scaleBtnView;
    @BindView(R2.id.translation_view)
    public PosterTranslationView translationView;

    @Override
    public BSBasePresenterImpl<BSBaseView> createPresenter() {
        return new BSBasePresenterImpl<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.poster_define_self_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the preview restores the handles hidden by save, whatever resultCode is.
        if (requestCode == PosterDefineSelfActivity.requestCode) {
            ivMove.setVisibility(View.VISIBLE);
            ivZoom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarHelper.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "编辑海报", null, true);
        Photo photo = getIntent().getParcelableExtra("image");
        // With no photo extra, nothing is loaded into the background and the sizing and placement
        // below never run.
        if (photo != null) {
            Glide.with(this)
                    .load(photo.getMediaUri())
                    .asBitmap()
                    .listener(new RequestListener<Uri, Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The view may not be measured yet. Example: at density 3 on a
                            // 1080px-wide screen, a width of 0 becomes 1080 - 144 = 936.
                            int sureWidth = ivBgImage.getWidth();
                            //控件宽度未知时用屏幕宽度减去边距估算
                            if (sureWidth == 0) {
                                sureWidth = NetworkUtils.getScreenWidth() - DisplayUtil.dpToPx(PosterDefineSelfActivity.this, 48);
                            }
                            // Height follows the photo's aspect ratio: 936 × 1200 / 800 = 1404 for
                            // an 800×1200 bitmap. A zero bitmap width is treated as 1 to avoid
                            // dividing by zero.
                            int sureHeight = sureWidth * resource.getHeight() / (resource.getWidth() == 0 ? 1 : resource.getWidth());
                            // Next, content is scrolled by negative offsets, which shifts it right
                            // and down. This puts the scale button 55dp in from the right and
                            // bottom edges and the translation control 132dp in; at density 3 with
                            // width 936 the first offset is -(936 - 165) = -771.
                            ivBgImage.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, sureHeight));
                            //确定边框按钮的位置
                            scaleBtnView.scrollBy(-(sureWidth - DisplayUtil.dpToPx(PosterDefineSelfActivity.this, 48 + 7)), -(sureHeight - DisplayUtil.dpToPx(PosterDefineSelfActivity.this, 48 + 7)));
                            //确定移动控件的位置
                            translationView.scrollBy(-(sureWidth - DisplayUtil.dpToPx(PosterDefineSelfActivity.this, 48 + 7 + 77)), -(sureHeight - DisplayUtil.dpToPx(PosterDefineSelfActivity.this, 48 + 7 + 77)));
                            //确定小程序码第一次定位(右下角)
                            ivMiniProgressCode.setTranslationX(sureWidth - DisplayUtil.dpToPx(PosterDefineSelfActivity.this, 48 + 7 + 46));
                            // Together with the X translation above, this puts the code image's
                            // first position 101dp (48+7+46) in from the right and bottom edges of
                            // the sized background.
                            ivMiniProgressCode.setTranslationY(sureHeight - DisplayUtil.dpToPx(PosterDefineSelfActivity.this, 48 + 7 + 46));
                            // The handles are shown only after the layout and offsets are set, so
                            // they appear in their computed places.
                            ivMove.setVisibility(View.VISIBLE);
                            ivZoom.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on and set the bitmap into ivBgImage.
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
                            // On a load failure no sizing or placement happens, and returning
                            // false leaves error handling to Glide.
                            return false;
                        }
                    })
                    .into(ivBgImage);
        }

        // The code image is loaded whether or not a photo was passed.
        String url = getIntent().getStringExtra("minicodeurl");
        Glide.with(this)
                .load(url)
                .asBitmap()
                .dontAnimate()
                .into(ivMiniProgressCode);
        // Gesture wiring does not wait for either image load.
        initView();
    }

    /**
     * 设置View的手势监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // The scale button view resizes the code image. The translation view moves it and uses the
        // scale button view as its container, chained through the setter's return value.
        scaleBtnView.setScaleView(ivMiniProgressCode);
        translationView.setImageView(ivMiniProgressCode).setContainer(scaleBtnView);
    }

    /**
     * 获取设计元素的图片
     */
    private Observable<byte[]> captureMaterial() {
        // A single emission only starts the chain; its value is never read.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
                emitter.onComplete();
            }
        })
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer integer) throws Exception {
                        // Only the container's size is read here on the io thread.
                        // Bitmap.createBitmap throws if either dimension is 0, and that error
                        // reaches save's error consumer.
                        int height = clDefineMaterial.getHeight();
                        return Bitmap.createBitmap(clDefineMaterial.getWidth(), height, Bitmap.Config.ARGB_8888);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//用于获取视图,需要锁定在主线程使用
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        // This step runs on the main thread because drawing a view hierarchy must
                        // happen there.
                        Canvas canvas = new Canvas(bitmap);
                        //海报填充白色背景
                        canvas.drawColor(Color.WHITE);
                        // Draws the container as currently shown, after save has made ivMove and
                        // ivZoom invisible.
                        clDefineMaterial.draw(canvas);
                        return bitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws Exception {
                        // The bitmap is compressed to bytes back on the io thread.
                        return ImageFileUtils.compressBitmapToBytes(bitmap, true);
                    }
                });
    }

    /**
     * 获取压缩后的设计元素图片
     */
    private Observable<byte[]> getCompressedMaterial() {
        // subscribeOn moves the initial emission to io; the observeOn calls in captureMaterial
        // decide where each later step runs.
        return captureMaterial()
                .subscribeOn(Schedulers.io())
                .map(new Function<byte[], byte[]>() {
                    @Override
                    public byte[] apply(byte[] bytes) throws Exception {
                        // The limit passed is 10485760 bytes (10 × 1024 × 1024).
                        return ShareUtils.compressToLimit(bytes, 10485760L);
                    }
                });
    }

    @OnClick(R2.id.save)
    @SuppressLint("CheckResult")
    public void save() {
        // The progress indicator goes up and the handles are hidden before capture begins. Both
        // are undone in the error consumer, or on success by hideLoadingProgress and
        // onActivityResult.
        showLoadingProgress();
        ivMove.setVisibility(View.INVISIBLE);
        ivZoom.setVisibility(View.INVISIBLE);

        // The subscription is tracked in disposables so onDestroy can cancel a capture still in
        // progress.
        disposables.add(getCompressedMaterial()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        hideLoadingProgress();
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("bitmap", bytes);
                        // The size is read from the same container that was captured, so the
                        // preview can keep the poster's aspect ratio.
                        bundle.putInt("picWidth", clDefineMaterial.getWidth());
                        bundle.putInt("picHeight", clDefineMaterial.getHeight());
                        bundle.putString("title", "编辑海报");
                        // Navigating with requestCode makes the preview's result come back to
                        // onActivityResult, which shows the handles again.
                        Router.getInstance()
                                .build("posterpreview")
                                .with(bundle).navigation(PosterDefineSelfActivity.this, requestCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        // Errors are shown by their message, and the handles come back because no
                        // preview result will restore them.
                        ToastUtil.showToast(PosterDefineSelfActivity.this, throwable.getMessage());
                        ivMove.setVisibility(View.VISIBLE);
                        ivZoom.setVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Pending subscriptions are cleared before the base teardown.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer url is read only when an intent exists and is passed as the last argument to
        // the monitor hook.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.poster.activity.PosterDefineSelfActivity",
                "com.quarinex.decoration.poster.activity.PosterDefineSelfActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

}
