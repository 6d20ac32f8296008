/*
 * Builds an editable poster from a template and saves it as an image for a preview screen.
 * Template data comes from intent extras, either a serialized TemplateInfo or separate theme
 * fields. Setup runs as a chain: onCreate asks for the store short name or the share picture,
 * getShortNameSuccess asks for the share picture, showSharePic sizes the canvas and asks for
 * module params, and showParams builds one view per module plus a background view and then asks
 * for the QR code bitmap. Picked images and crops come back through onActivityResult, matched to
 * modules by request code. Saving renders the whole ScrollView to a bitmap and compresses it to
 * bytes.
 */
package com.quarinex.decoration.poster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import app.common2.ImageFileUtils;

import app.callback2.TextColorCallback;

import com.alibaba.fastjson.JSON;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSH5PostQcodeEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.decoration.poster.model.ParamsInfo;
import com.quarinex.decoration.poster.model.ReportModel;
import com.quarinex.decoration.poster.model.TemplateInfo;
import com.quarinex.decoration.poster.presenter.PosterCreatContract;
import com.quarinex.decoration.poster.presenter.PosterCreatPresenter;
import com.quarinex.decoration.poster.view.BasePosterView;
import com.quarinex.decoration.poster.view.PosterBgView;
import com.quarinex.decoration.poster.view.PosterQCodeView;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.poster.PosterViewFactory;

import app.aspect.AspectRatio;

import app.urls.ApiUrls;

import app.callback2.PicUrlCallback;

import util.DimenUtil;

import statusbar.StatusBarHelper;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.animation.GlideAnimation;

import com.bumptech.glide.request.target.SimpleTarget;

import album.AlbumManager;

import app.common3.TitleBarHelper;

import app.media3.ImageFileHelper;

import app.media3.ImageCropHelper;

import app.util.ToastUtil;

import app.core2.ServiceHub;

import account.SessionManager;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import router.RoutePath;

@RoutePath(path = "posteredit")
public class PosterCreateActivity extends BSBaseActivity<PosterCreatContract.View, PosterCreatPresenter> implements PosterCreatContract.View {
    public static final int REQUEST_CODE_PICK = 1000;
    /**
     * Module request codes start at 100 in showParams, so they stay distinct from this value while
     * there are fewer than 2357 modules.
     */
    public static final int REQUEST_CODE_CROP = 2457;
    /**
     * These five views are assigned by PosterCreateActivity_ViewBinding before any lifecycle code
     * here reads them.
     */
    @BindView(R.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.frame_layout)
    public FrameLayout frameLayout;
    @BindView(R.id.changebg)
    public TextView tvChangeBg;
    @BindView(R.id.save)
    public TextView tvSave;
    public TemplateInfo templateInfo;
    /**
     * Set by createBackgroundView; onConfirm casts it to PosterBgView to swap the background
     * image.
     */
    public BasePosterView bgView;
    /**
     * List order is the order views are added to frameLayout, so later entries draw over earlier
     * ones.
     */
    public ArrayList<BasePosterView> posterViews = new ArrayList<>();
    /**
     * Size of the last captured poster, written on the io thread during capture and passed to the
     * preview screen.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public String imageUrl;
    /**
     * canvasWidth is 654dp in pixels; canvasHeight is derived from it and the share picture size
     * in showSharePic.
     */
    public int canvasWidth;
    public int canvasHeight;
    public int picWidth;
    public int picHeight;
    public String minicodeUrl;
    /**
     * Set by startCrop and read, then cleared, when the crop result arrives.
     */
    public Uri cropOutputUri = null;
    public Uri sourceImageUri = null;
    /**
     * Set from AspectRatio events, used to size the crop, and reset to 0 once a crop is delivered.
     */
    public int aspectX;
    public int aspectY;
    /**
     * Id of the module waiting for a cover crop; -1 means none is waiting.
     */
    public int pendingViewId = -1;
    public String storeName;
    public String tagName;
    /**
     * Last poster content chosen in the background dialog; onConfirm applies it.
     */
    public MaterialPosterContent materialPosterContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.register(mContext);
        // Without extras there is no template to show, so the screen closes at once.
        if (getIntent().getExtras() == null) {
            showToast("");
            finishActivity();
            return;
        }
        Bundle extras = getIntent().getExtras();
        // A serialized "info" template wins; otherwise both "themeID" and "themeURL" must be
        // present to build one.
        if (extras.containsKey("info")) {
            templateInfo = (TemplateInfo) getIntent().getSerializableExtra("info");
        } else if (extras.containsKey("themeID") && extras.containsKey("themeURL")) {
            templateInfo = new TemplateInfo();
            templateInfo.setName(extras.getString("posterTitle", ""));
            templateInfo.setDefaultImageUrl(extras.getString("themeURL", ""));
            templateInfo.setPosterType(extras.getString("themeID", ""));
        }
        minicodeUrl = getIntent().getStringExtra("minicodeurl");
        storeName = getIntent().getStringExtra("storename");
        tagName = getIntent().getStringExtra("tagname");
        // Reached with null when neither extras form matched.
        if (templateInfo == null) {
            showToast("");
            finishActivity();
            return;
        }
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 0, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, templateInfo.getName(), null, true);

        imageUrl = templateInfo.getDefaultImageUrl();
        // With no store name, the presenter fetches it first and getShortNameSuccess continues the
        // chain; otherwise the name is stored on the session and the share picture loads directly.
        if (TextUtils.isEmpty(storeName)) {
            mPresenter.getShortName();
        } else {
            SessionManager.getInstance().getLsLoginInfoModel().setShortName(storeName);
            mPresenter.loadSharePic(imageUrl);
        }

        bindClickListeners();
    }

    @Override
    public void getShortNameSuccess() {
        mPresenter.loadSharePic(imageUrl);
    }

    private void startCrop(Uri picUri, int width, int height, int requestCode) {
        // A null Uri passes a null source path to the crop helper.
        String source = picUri != null ? picUri.getPath() : null;
        getCropOutputPath();
        // The loading indicator shown while the cover downloaded is hidden before the crop screen
        // opens.
        hideLoadingProgress();
        // Kept so the REQUEST_CODE_CROP branch of onActivityResult can hand this Uri to the
        // waiting module.
        cropOutputUri = ImageCropHelper.crop(this, source, aspectX, aspectY, width, height, requestCode);
    }

    public void bindClickListeners() {
        // throttleFirst ignores further taps within 500 ms of the first, so one tap opens one
        // dialog.
        RxView.clicks(tvChangeBg).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MaterialApi.createPosterBgDialog(templateInfo.getPosterType(), imageUrl, new MaterialPosterBgDialog.MaterialPosterBgListener() {
                    @Override
                    public void onMaterialSelected(Material material) {
                        MaterialContent content = material.getMaterialContent();
                        // Only poster content is kept; any other content type leaves the previous
                        // selection in place.
                        if (content != null && content instanceof MaterialPosterContent) {
                            materialPosterContent = (MaterialPosterContent) content;
                        }
                    }

                    @Override
                    public void onConfirm() {
                        // Applies the remembered selection: the background image first, then the
                        // theme color to text modules.
                        if (materialPosterContent.image != null && bgView != null) {
                            ((PosterBgView) bgView).setBg(materialPosterContent.image.image);
                        }
                        // The color is applied only when it is exactly 7 characters, the length of
                        // a form such as "#FF8800".
                        if (!TextUtils.isEmpty(materialPosterContent.themeColor) && materialPosterContent.themeColor.length() == 7) {
                            // Only views that accept a text color and whose attr opts in with
                            // isChangeWithTheme are recolored.
                            for (BasePosterView view : posterViews) {
                                if (view instanceof TextColorCallback) {
                                    if (view.getParamsInfo() != null && view.getParamsInfo().getAttr() != null) {
                                        if (view.getParamsInfo().getAttr().isChangeWithTheme()) {
                                            ((TextColorCallback) view).getTextColor(materialPosterContent.themeColor);
                                        }
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                }).show(getSupportFragmentManager(), "");
            }
        });
        // Save flow: throttled taps, disposed on DESTROY, each view switched to its preview state,
        // then the capture runs and its bytes go to the preview route.
        RxView.clicks(tvSave).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        for (BasePosterView view : posterViews) {
                            view.setPreviewView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        // Capture errors are turned into an empty result inside this observable,
                        // so a failed capture skips the success consumer and this click
                        // subscription stays alive.
                        return createPosterBytesObservable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // Sends the compressed bytes with the captured size and template title to
                        // the "posterpreview" route, then reports the template name and tag.
                        hideLoadingProgress();
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("bitmap", bytes);
                        bundle.putInt("picWidth", bitmapWidth);
                        bundle.putInt("picHeight", bitmapHeight);
                        bundle.putString("title", templateInfo.getName());
                        Router.getInstance().build("posterpreview").with(bundle).navigation(mContext);
                        ReportModel model = new ReportModel();
                        model.setName(templateInfo.getName());
                        model.setLabel_name(tagName);
                        reportPosterData(JSON.toJSONString(model));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        ToastUtil.showToast(mContext, throwable.getMessage());
                    }
                });
    }

    private Observable<byte[]> createPosterBytesObservable() {
        // The map returns its input unchanged; on error the progress is hidden and the message
        // toasted, then onErrorResumeNext completes with no item. Without that, the error would
        // travel up through flatMap and end the click subscription, so later taps on save would do
        // nothing.
        return captureScrollViewObservable().map(new Function<byte[], byte[]>() {
            @Override
            public byte[] apply(byte[] bytes) throws Exception {
                return bytes;
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadingProgress();
                ToastUtil.showToast(mContext, throwable.getMessage());
            }
        }).onErrorResumeNext(Observable.<byte[]>empty());
    }

    public void reportPosterData(String json) {
    }

    private Observable<byte[]> captureScrollViewObservable() {
        // Emits one item so the chain below runs once per save.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io()).map(new Function<Integer, Bitmap>() {
            @Override
            public Bitmap apply(Integer integer) throws Exception {
                // The height is the sum of the children's heights, so the bitmap covers content
                // beyond the visible scroll area.
                int height = 0;
                for (int i = 0; i < scrollView.getChildCount(); i++) {
                    height += scrollView.getChildAt(i).getHeight();
                }
                bitmapWidth = scrollView.getWidth();
                bitmapHeight = height;
                // ARGB_8888 takes 4 bytes per pixel; for example, 1080 by 3000 needs about 13 MB.
                return Bitmap.createBitmap(scrollView.getWidth(), height,
                        Bitmap.Config.ARGB_8888);
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<Bitmap, Bitmap>() {
            @Override
            public Bitmap apply(Bitmap bitmap) throws Exception {
                // Drawing a view happens on the main thread; the white fill first makes
                // transparent areas come out white instead of clear.
                final Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                scrollView.draw(canvas);
                return bitmap;
            }
        }).observeOn(Schedulers.io()).map(new Function<Bitmap, byte[]>() {
            @Override
            public byte[] apply(Bitmap bitmap) throws Exception {
                // Compression runs back on the io thread; the final observeOn hands the bytes to
                // the main thread.
                return ImageFileUtils.compressBitmapToBytes(bitmap, true);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void showSharePic(BBSSharePicEntry entry) {
        // Stores the picture size and web URL, sets only the FrameLayout width to the canvas
        // width, then requests the module params for this poster type.
        picWidth = entry.width;
        picHeight = entry.height;
        imageUrl = entry.picWebUrl;
        canvasWidth = DimenUtil.dp2px(654);
        canvasHeight = DimenUtil.scaleHeight(canvasWidth, picWidth, picHeight);
        frameLayout.getLayoutParams().width = canvasWidth;
        mPresenter.loadParams(ApiUrls.POSTER_MODULES_URL, templateInfo.getPosterType());
    }

    @Override
    public void showMessage(String msg) {
        // Shows the background view alone as the only poster module.
        posterViews.clear();
        posterViews.add(createBackgroundView());
        for (BasePosterView view : posterViews) {
            frameLayout.addView(view.getEditView());
        }
    }

    private BasePosterView createBackgroundView() {
        // The background is a synthetic module: id -1, layer "0", type "-1", covering the full
        // canvas from 0,0 and showing imageUrl.
        ParamsInfo params = new ParamsInfo();
        params.setId(-1);
        params.setLayer("0");
        params.setType("-1");
        ParamsInfo.Size sizeTxt = new ParamsInfo.Size();
        sizeTxt.setWidth(canvasWidth + "");
        sizeTxt.setHeight(canvasHeight + "");
        sizeTxt.setLeft("0");
        sizeTxt.setTop("0");
        params.setSize(sizeTxt);
        ParamsInfo.Attr attrTxt = new ParamsInfo.Attr();
        attrTxt.setUrl(imageUrl);
        params.setAttr(attrTxt);
        // Also stored in bgView so the background dialog can reach it later.
        bgView = PosterViewFactory.create(mContext, params.getType());
        bgView.setParams(mContext, params, canvasWidth, canvasHeight);
        return bgView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns each view to its edit state after the preview state set during save.
        for (BasePosterView view : posterViews) {
            view.setEditView();
        }
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.poster.activity.PosterCreateActivity",
                "com.quarinex.decoration.poster.activity.PosterCreateActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void showParams(ArrayList<ParamsInfo> modules) {
        posterViews.clear();
        int count = modules.size();
        // Sorts by layer, highest first; if either layer is empty the pair counts as equal.
        // Non-empty layers must parse as integers, or Integer.valueOf throws
        // NumberFormatException.
        Collections.sort(modules, new Comparator<ParamsInfo>() {
            @Override
            public int compare(ParamsInfo o1, ParamsInfo o2) {
                int value = 0;
                if (TextUtils.isEmpty(o1.getLayer()) || TextUtils.isEmpty(o2.getLayer())) {
                    return value;
                }
                return Integer.valueOf(o2.getLayer()).compareTo(Integer.valueOf(o1.getLayer()));
            }
        });
        for (int i = 0; i < modules.size(); i++) {
            ParamsInfo params = modules.get(i);
            // Ids follow sorted position from 100 and serve as request codes that onActivityResult
            // matches against.
            params.setId(i + 100);
            BasePosterView view = PosterViewFactory.create(mContext, params.getType());
            view.setParams(mContext, params, canvasWidth, canvasHeight);
            // count ends as the number of modules not on layer "1". Example: layers 3,2,2,1,1 give
            // count 5-2=3, so the background is inserted at index 3, after the three higher-layer
            // views and before the two layer-1 views, which then draw over it.
            if (TextUtils.equals(params.getLayer(), "1")) {
                count--;
            }
            posterViews.add(view);
        }
        posterViews.add(count, createBackgroundView());
        for (BasePosterView view : posterViews) {
            frameLayout.addView(view.getEditView());
        }
        // With no mini-program code URL, the presenter supplies the QR code; otherwise the
        // URL-encoded value is decoded and its bitmap loaded.
        if (TextUtils.isEmpty(minicodeUrl)) {
            mPresenter.getQcode();
        } else {
            try {
                mPresenter.loadPicBitmap(URLDecoder.decode(minicodeUrl, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPicBitmap(Bitmap bitmap) {
        for (BasePosterView view : posterViews) {
            if (view instanceof PosterQCodeView) {
                PosterQCodeView posterQCodeView = (PosterQCodeView) view;
                posterQCodeView.setBitmap(bitmap);
                posterQCodeView.isFromH5(true);
            }
        }
    }

    @Override
    public void showQcode(Bitmap bitmap) {
        for (BasePosterView view : posterViews) {
            if (view instanceof PosterQCodeView) {
                PosterQCodeView posterQCodeView = (PosterQCodeView) view;
                posterQCodeView.setBitmap(bitmap);
            }
        }
    }

    @Override
    public PosterCreatPresenter createPresenter() {
        return new PosterCreatPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves every module unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CROP) {
            // Delivers the crop to the module that asked for the cover, then resets the aspect
            // ratio, the pending id and the output Uri so the next crop starts clean.
            if (cropOutputUri != null && pendingViewId != -1) {
                for (BasePosterView view : posterViews) {
                    if (view.getParamsInfo() != null) {
                        if (view.getParamsInfo().getId() == pendingViewId && view instanceof PicUrlCallback) {
                            ((PicUrlCallback) view).getPicUrl(cropOutputUri.toString());
                            aspectY = aspectX = 0;
                            pendingViewId = -1;
                            cropOutputUri = null;
                        }
                    }
                }
            }
        } else {
            // Here requestCode is a module id. Without a "cover" extra it is an album result: the
            // first photo's Uri, or its path when the Uri is null, or an empty string when the
            // list is empty.
            if (TextUtils.isEmpty(data.getStringExtra("cover"))) {
                ArrayList<Photo> list = data.getParcelableArrayListExtra("data_album_media");
                String mediaUrl = "";
                if (list != null && !list.isEmpty()) {
                    if (list.get(0).getMediaUri() != null) {
                        mediaUrl = list.get(0).getMediaUri().toString();
                    } else {
                        mediaUrl = list.get(0).path;
                    }
                }
                for (BasePosterView view : posterViews) {
                    if (view.getParamsInfo() != null) {
                        if (view.getParamsInfo().getId() == requestCode && view instanceof PicUrlCallback) {
                            ((PicUrlCallback) view).getPicUrl(mediaUrl);
                        }
                    }
                }
            } else {
                final String url = data.getStringExtra("cover");
                // Remembered so the crop result, or a failed download, reaches this module.
                pendingViewId = requestCode;
                showLoadingProgress();
                Glide.with(mContext).load(url)
                        .asBitmap()
                        .toBytes()
                        .into(new SimpleTarget<byte[]>() {

                            @Override
                            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> transition) {
                                // Wrapped in an observable bound to DESTROY so decoding and
                                // cropping do not start after the activity is gone.
                                Observable.just(resource)
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<byte[]>() {
                                            @Override
                                            public void accept(byte[] bytes) throws Exception {
                                                Bitmap cover = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                String path = ImageCropHelper.saveBitmap(mContext, cover);
                                                if (!TextUtils.isEmpty(path)) {
                                                    // If saving fails, sourceImageUri keeps whatever
                                                    // value it held before.
                                                    sourceImageUri = Uri.parse("file://" + path);
                                                }
                                                // Crop width is the screen width; height equals it
                                                // unless the aspect differs, e.g. width 1080 with
                                                // aspect 3:4 gives 1080*4/3 = 1440.
                                                int imgWidth = getResources().getDisplayMetrics().widthPixels;
                                                int imgHeight = imgWidth;
                                                if (aspectX != aspectY) {
                                                    imgHeight = (int) (imgWidth * 1.0f * aspectY / aspectX);
                                                }
                                                startCrop(sourceImageUri, imgWidth, imgHeight, REQUEST_CODE_CROP);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                hideLoadingProgress();
                                                ToastUtil.showToast(mContext, throwable.getMessage());
                                            }
                                        });
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable drawable) {
                                // When the cover cannot be downloaded, the module gets the
                                // original URL without a crop.
                                hideLoadingProgress();
                                for (BasePosterView view : posterViews) {
                                    if (view.getParamsInfo() != null) {
                                        if (view.getParamsInfo().getId() == pendingViewId && view instanceof PicUrlCallback) {
                                            ((PicUrlCallback) view).getPicUrl(url);
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    public String getCropOutputPath() {
        // Builds a path with a generated .jpg name inside the album manager's icon directory.
        String fileName = ImageFileUtils.generateFileName(".jpg", "");
        return ImageFileUtils.getImageDirPath(mContext,
                AlbumManager.getInstance().getIconDir(), fileName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        ServiceHub.unregister(mContext);
    }

    /**
     * Stores the aspect ratio for the next cover crop; a null event leaves the current values.
     */
    public void onEventMainThread(AspectRatio aspectRatio) {
        if (aspectRatio != null) {
            aspectX = aspectRatio.getAspectX();
            aspectY = aspectRatio.getAspectY();
        }
    }

    /**
     * Sends the URL carried by the event to every QR module.
     */
    public void onEventMainThread(LSH5PostQcodeEvent event) {
        if (event == null) {
            return;
        }
        for (BasePosterView view : posterViews) {
            if (view instanceof PosterQCodeView) {
                ((PosterQCodeView) view).getPicUrl(event.getUrl());
            }
        }
    }
}
