/*
 * Builds a shareable poster from a JSON string of share parameters passed in the intent, then lets
 * the user share it or save a rendered image of it. onCreate parses the parameters into fields and
 * a TemplateInfo and asks the presenter for the share picture. The presenter then calls back into
 * showSharePic, which sizes the canvas and requests layer parameters. showParams turns each layer
 * into a BasePosterView inside frameLayout, inserts a default background layer and fills the QR
 * code layers. The share and save buttons switch every layer to preview, render the scroll view's
 * content to compressed bytes and hand them on, while onActivityResult routes picked or cropped
 * images back to the poster view whose params id matches the request code.
 */
package com.quarinex.decoration.poster.activity;

import android.Manifest;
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
import app.common2.PermissionHelper2;

import com.alibaba.fastjson.JSON;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.decoration.poster.model.ParamsInfo;
import com.quarinex.decoration.poster.model.TemplateInfo;
import com.quarinex.decoration.poster.presenter.PosterCreatContract;
import com.quarinex.decoration.poster.presenter.PosterCreatPresenter;
import com.quarinex.decoration.poster.view.BasePosterView;
import com.quarinex.decoration.poster.view.PosterQCodeView;
import com.quarinex.monitor.Monitor;

import app.poster.PosterViewFactory;

import statusbar.StatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.ServiceHub;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.SimpleTarget;

import app.common3.TitleBarHelper;
import app.common3.BitmapUtils;

import app.upload3.UploadQueueListener;
import app.upload3.UploadQueueManager;
import app.upload3.BaseUploadTask;
import app.upload3.UploadQueue;
import app.upload3.UploadTask;

import app.upload2.FileType;
import app.upload2.UploadItem;

import app.callback2.PicUrlCallback;

import app.aspect.AspectRatio;

import app.urls.ApiUrls;

import app.media3.ImageCropHelper;
import app.media3.ImageFileHelper;

import app.account.SdkRegistry;

import account.SessionManager;

import album.AlbumManager;

import printer5.BarcodeBitmapFactory;

import app.upload.FileUpDownloadApi;

import util.DimenUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.bumptech.glide.request.animation.GlideAnimation;

import base.BaseModel;

import router.RoutePath;

@RoutePath(path = "posteredith5")
public class H5PosterActivity extends BSBaseActivity<PosterCreatContract.View, PosterCreatPresenter> implements PosterCreatContract.View {
    /**
     * Request code for the crop result. onActivityResult treats any other request code as a poster
     * view id, so this value has to stay different from every id that showParams assigns, which is
     * 100 plus the layer's sorted index.
     */
    public static final int REQUEST_CODE_CROP = 2457;
    /**
     * Holds the view of every poster layer in stacking order; showSharePic sets its width to
     * canvasWidth.
     */
    @BindView(R2.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Its children are summed for height and drawn into the bitmap that renderPosterBytes
     * produces.
     */
    @BindView(R2.id.scrollView)
    ScrollView scrollView;

    @BindView(R2.id.titleBar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R2.id.tv_circle)
    TextView tvCircle;
    /**
     * Raw JSON text from the "shareInfo" extra, parsed into shareParams in onCreate.
     */
    private String shareInfo;
    private TemplateInfo templateInfo;
    /**
     * Set to the background layer built by createDefaultPosterView, whose params have type "-1"
     * and id -1.
     */
    private BasePosterView qrCodeView;
    /**
     * Layers in the order they are added to frameLayout: sorted by layer number, highest first,
     * with the default background inserted among them. The list is also searched by params id to
     * deliver picked images.
     */
    private ArrayList<BasePosterView> posterViews = new ArrayList<>();
    /**
     * Size reported by the share picture entry; only its proportions matter, through the canvas
     * height calculation.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * Canvas size in pixels that every layer's params are laid out against; the width is fixed at
     * 654dp and the height is scaled from the poster's proportions.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * Written by renderPosterBytes each time it measures the scroll content for a new bitmap.
     */
    private int contentWidth;
    private int contentHeight;
    /**
     * Crop aspect ratio received through onEventMainThread. It is used for the crop call and for
     * the crop output height, and reset to 0 once a crop result is delivered.
     */
    private int aspectX;
    private int aspectY;
    /**
     * URI returned by ImageCropHelper.crop; it is consumed and cleared when the REQUEST_CODE_CROP
     * result arrives.
     */
    private Uri cropOutputUri = null;
    /**
     * File URI of the downloaded cover image that is passed to startCrop.
     */
    private Uri pictureUri = null;
    /**
     * -1 means no crop is pending; otherwise it holds the params id of the view waiting for the
     * cropped image.
     */
    private int targetViewId = -1;
    /**
     * Upload queue for PicUploadObject tasks. Its listener hides the loading indicator once no
     * upload is active any more.
     */
    private UploadQueue uploader;
    private UploadQueueListener uploadListener;
    private String posterType = "100";//海报样式
    private String qrCodeType = "1";//1 本地生成二维码，2 传过来的二维码
    /**
     * Text encoded into a locally generated QR bitmap, or an image URL loaded with Glide,
     * depending on qrCodeType.
     */
    private String shareCodeUrl = "";
    /**
     * Background image URL for the default layer; showSharePic overwrites the value set in
     * onCreate with the entry's picWebUrl.
     */
    private String shareThemeUrl = "";
    /**
     * When non-empty, it is passed to loadParams in place of ApiUrls.CONTENT_JSON_URL.
     */
    private String shareTitle = "";
    /**
     * Only when both sharePath and userName are non-empty does the first share button send
     * path-based share data instead of the image bytes.
     */
    private String sharePath = "";
    private String userName = "";
    /**
     * mpThemeUrl is sent as server params, and mpType is parsed as an integer for the share type
     * in that same branch.
     */
    private String mpThemeUrl = "";
    private String mpType="";
    /**
     * Never null after onCreate has read it, because a null parse result is replaced with an empty
     * map.
     */
    private Map<String, String> shareParams;


    /**
     * Wraps the path in an upload task and starts it on uploader, so onCreate must already have
     * created the queue.
     */
    private void uploadPicture(String path) {
        PicUploadObject object = new PicUploadObject(uploader, path);
        object.start();
    }

    /**
     * Upload task that reports the file at path as a photo. Success handling is left to the base
     * class, and a cancellation does nothing.
     */
    public class PicUploadObject extends BaseUploadTask implements BaseModel {
        public String path;

        public PicUploadObject(UploadQueue uploadQueue, String path) {
            super(uploadQueue);
            this.path = path;
        }

        @Override
        public String getFilePath() {
            return path;
        }

        @Override
        public FileType getFileType() {
            return FileType.PHOTO;
        }

        @Override
        public void onUploadSucceed(UploadItem file) {
            super.onUploadSucceed(file);
        }

        @Override
        public void onUploadCanceled(UploadItem file) {

        }
    }

    /**
     * Produces the poster as compressed bytes in three hops. On the io scheduler it sums the
     * heights of the scroll view's children and allocates an ARGB_8888 bitmap at the scroll view's
     * width. On the main thread it fills the bitmap white and draws the view. Back on io it
     * compresses the bitmap. For example, children 900 and 300 px tall in a 1080 px wide view give
     * a 1080×1200 bitmap, which takes 1080 × 1200 × 4 = 5,184,000 bytes before compression.
     * Results are delivered on the main thread.
     */
    private Observable<byte[]> renderPosterBytes() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // The single emitted value only starts the chain; its content is ignored.
                e.onNext(1);
                e.onComplete();
            }
        }).observeOn(Schedulers.io()).map(new Function<Integer, Bitmap>() {
            @Override
            public Bitmap apply(Integer ig) throws Exception {
                int height = 0;
                for (int i = 0; i < scrollView.getChildCount(); i++) {
                    height += scrollView.getChildAt(i).getHeight();
                }
                contentWidth = scrollView.getWidth();
                contentHeight = height;
                // If the children add up to zero height, or the view has zero width,
                // Bitmap.createBitmap throws IllegalArgumentException and the error reaches the
                // subscriber.
                return Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        // View drawing runs on the main thread, which is why the chain switches
                        // back here between the two io steps.
                        Canvas canvas = new Canvas(bitmap);
                        // The white fill makes areas that no layer covers come out white in the
                        // final image instead of transparent.
                        canvas.drawColor(Color.WHITE);
                        scrollView.draw(canvas);
                        return bitmap;
                    }
                }).observeOn(Schedulers.io()).map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws Exception {
                        return ImageFileUtils.compressBitmapToBytes(bitmap, true);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Turns the source URI into a file path (null when there is no URI), hides the progress
     * indicator that onActivityResult showed, and stores the URI that the crop helper returns so
     * the REQUEST_CODE_CROP result can find it.
     */
    private void startCrop(Uri source, int outputWidth, int outputHeight, int requestCode) {
        String sourcePath = source != null ? source.getPath() : null;
        getCropOutputPath();
        hideLoadingProgress();
        this.cropOutputUri = ImageCropHelper.crop(this, sourcePath, aspectX, aspectY, outputWidth, outputHeight, requestCode);
    }

    /**
     * Builds synthetic params that cover the whole canvas from 0,0 with shareThemeUrl as the
     * image, then creates the matching view through PosterViewFactory. Its id -1 equals the "no
     * crop pending" value of targetViewId, and the crop result loop only runs when targetViewId is
     * not -1, so this view never receives a cropped image.
     */
    private BasePosterView createDefaultPosterView() {
        ParamsInfo defaultParams = new ParamsInfo();
        defaultParams.setId(-1);
        defaultParams.setLayer("" + 0);
        defaultParams.setType("-1");
        ParamsInfo.Size size = new ParamsInfo.Size();
        size.setWidth("" + canvasWidth);
        size.setHeight("" + canvasHeight);
        size.setLeft("0");
        size.setTop("0");
        defaultParams.setSize(size);
        ParamsInfo.Attr attr = new ParamsInfo.Attr();
        attr.setUrl(shareThemeUrl);
        defaultParams.setAttr(attr);
        qrCodeView = PosterViewFactory.create(mContext, defaultParams.getType());
        qrCodeView.setParams(mContext, defaultParams, canvasWidth, canvasHeight);
        return qrCodeView;
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE, and only once it is granted switches every layer to
     * preview, renders the poster, and saves it to the album. A denied or cancelled request does
     * nothing.
     */
    private void saveToAlbum() {
        PermissionHelper2.fromActivity(this).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionHelper2.PermissionCallback() {
            @Override
            public void onGranted() {
                // The single item only starts the chain, and the subscription ends when the
                // activity is destroyed.
                Observable.just("").compose(H5PosterActivity.this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                        .doOnNext(new Consumer<Object>() {
                            @Override
                            public void accept(Object s) throws Exception {
                                for (BasePosterView posterView : posterViews) {
                                    posterView.setPreviewView();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                            @Override
                            public ObservableSource<byte[]> apply(Object o) throws Exception {
                                return renderPosterBytes();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // The compressed bytes are decoded back into a bitmap, so the album
                        // receives the compressed image rather than the raw render.
                        ImageCropHelper.saveToAlbum(mContext, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        ToastUtil.showToast(mContext, "成功保存到相册");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides any progress indicator still showing before reporting the error
                        // message.
                        hideLoadingProgress();
                        ToastUtil.showToast(mContext, throwable.getMessage());
                    }
                });
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onCancelled() {

            }
        });

    }

    /**
     * Presenter callback carrying the share picture. It fixes canvasWidth at 654dp and derives
     * canvasHeight from it and the entry's width and height, so the canvas keeps the poster's
     * proportions. Only the frame's width is set here. It then asks the presenter for the layer
     * parameters of the template's poster type, which arrive in showParams or, on failure, in
     * showMessage.
     */
    @Override
    public void showSharePic(BBSSharePicEntry entry) {

        posterWidth = entry.width;
        posterHeight = entry.height;
        shareThemeUrl = entry.picWebUrl;
        canvasWidth = DimenUtil.dp2px(654);
        canvasHeight = DimenUtil.scaleHeight(canvasWidth, posterWidth, posterHeight);
        frameLayout.getLayoutParams().width = canvasWidth;
        String json = ApiUrls.CONTENT_JSON_URL;
        if (!TextUtils.isEmpty(shareTitle)) {
            json = shareTitle;
        }
        mPresenter.loadParams(json, templateInfo.getPosterType());
    }

    /**
     * Puts the bitmap into every PosterQCodeView and marks each one as coming from H5.
     */
    @Override
    public void showPicBitmap(Bitmap bitmap) {
        for (BasePosterView posterView : posterViews){
            if (posterView instanceof PosterQCodeView){
                PosterQCodeView base = (PosterQCodeView)posterView;
                base.setBitmap(bitmap);
                base.isFromH5(true);
            }
        }
    }

    /**
     * Turns the layer parameters into views. It sorts the layers by number, highest first, and
     * fills text hints from shareParams and from the logged-in user. It gives each layer the id
     * 100 plus its position, which later doubles as its image-pick request code, and builds the
     * views. Then it inserts the default background, adds everything to frameLayout, and supplies
     * the QR bitmap.
     */
    @Override
    public void showParams(ArrayList<ParamsInfo> list) {
        posterViews.clear();
        // Starts at the list size and drops by one for each layer "1" entry; it becomes the
        // insertion position of the default background.
        int index = list.size();
        boolean isHasShareParams = shareParams != null && (!shareParams.isEmpty());
        Collections.sort(list, new Comparator<ParamsInfo>() {
            @Override
            public int compare(ParamsInfo o1, ParamsInfo o2) {
                // Layers are compared numerically, so a non-numeric layer makes Integer.valueOf
                // throw. When either layer is empty the pair compares equal, and since
                // Collections.sort is stable such entries keep their relative order.
                if (!TextUtils.isEmpty(o1.getLayer()) && !TextUtils.isEmpty(o2.getLayer()))
                    return Integer.valueOf(o2.getLayer()).compareTo(Integer.valueOf(o1.getLayer()));
                else return 0;
            }
        });
        // Default QR size in pixels, used when no layer has type "3".
        int qrCodeWidth = 360;
        int qrCodeHeight = 360;
        for (int i = 0; i < list.size(); i++) {
            ParamsInfo params = list.get(i);
            // A layer whose key appears in shareParams takes that value as its hint; the
            // "headportrait" and "nickname" checks that follow run later and so take precedence
            // for those keys.
            if (params.getAttr().getKey() != null && !params.getAttr().getKey().isEmpty() &&
                    isHasShareParams && shareParams.containsKey(params.getAttr().getKey())) {
                params.getAttr().setHint(shareParams.get(params.getAttr().getKey()));
            }
            if (params.getAttr().getKey() != null && !params.getAttr().getKey().isEmpty() && TextUtils.equals(params.getAttr().getKey(), "headportrait")) {
                params.getAttr().setHint(SessionManager.getInstance().getLsLoginInfoModel().getPicUrl());
            }
            if (params.getAttr().getKey() != null && !params.getAttr().getKey().isEmpty() && TextUtils.equals(params.getAttr().getKey(), "nickname")) {
                params.getAttr().setHint(""+SessionManager.getInstance().getLsLoginInfoModel().getName()+"");
            }
            // Ids are assigned after sorting, so they follow stacking order; for example the third
            // sorted layer gets id 102.
            params.setId(i + 100);
            // Type "3" layers set the QR bitmap size; if there are several, the last one in sorted
            // order wins.
            if (params.getType().equals("3")) {
                qrCodeWidth = params.getSize().getWidth();
                qrCodeHeight = params.getSize().getHeight();
            }
            BasePosterView posterView = PosterViewFactory.create(mContext, params.getType());
            posterView.setParams(mContext, params, canvasWidth, canvasHeight);
            // Example: layers 3, 2, 1, 1 give index 4 − 2 = 2, so the default view goes in
            // between, as 3, 2, default, 1, 1.
            if (TextUtils.equals(params.getLayer(), "1")){
                index--;
            }
            posterViews.add(posterView);
        }

        BasePosterView defaultPosterView = createDefaultPosterView();
        // The index always lies between 0 and the list size, so the insert cannot go out of range.
        posterViews.add(index, defaultPosterView);
        for (BasePosterView posterView : posterViews) {
            // FrameLayout draws later children on top, so list order is stacking order, and higher
            // layer numbers end up underneath.
            frameLayout.addView(posterView.getView());
        }
        // The local branch fills every PosterQCodeView, while the Glide branch below fills only
        // the first one it finds.
        if (TextUtils.equals(qrCodeType, "1")) {
            // The QR bitmap is generated at the size taken from the type "3" layer, or at 360×360
            // if there was none.
            Bitmap qrCodeBitmap = BarcodeBitmapFactory.createQrCode(shareCodeUrl, qrCodeWidth, qrCodeHeight);
            for (BasePosterView posterView: posterViews){
                if (posterView instanceof PosterQCodeView){
                   PosterQCodeView base = (PosterQCodeView)posterView;
                   base.setBitmap(qrCodeBitmap);
                   base.isFromH5(true);
                }
            }
        }else {
            Glide.with(this).load(shareCodeUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    for (BasePosterView posterView: posterViews){
                        if (posterView instanceof PosterQCodeView){
                            PosterQCodeView base = (PosterQCodeView)posterView;
                            base.setBitmap(resource);
                            base.isFromH5(true);
                            break;
                        }
                    }
                }
            });
        }

    }

    @Override
    public void getShortNameSuccess() {

    }

    @Override
    public PosterCreatPresenter createPresenter() {
        return new PosterCreatPresenter();
    }

    /**
     * Fallback when the layer parameters cannot be shown: the poster consists of only the default
     * background layer. The message itself is not displayed.
     */
    @Override
    public void showMessage(String msg) {
        posterViews.clear();
        BasePosterView defaultPosterView = createDefaultPosterView();
        posterViews.add(defaultPosterView);
        for (BasePosterView posterView : posterViews) {
            frameLayout.addView(posterView.getView());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_h5_poster;
    }

    /**
     * Sets the bitmap on every PosterQCodeView without marking it as coming from H5, unlike
     * showPicBitmap.
     */
    @Override
    public void showQcode(Bitmap bitmap) {
        for (BasePosterView posterView: posterViews){
            if (posterView instanceof PosterQCodeView){
                ((PosterQCodeView)posterView).setBitmap(bitmap);
            }
        }
    }

    /**
     * Wires the three buttons. Each tap within 500 ms of the previous accepted one is dropped.
     * Both share buttons switch every layer to preview, render the poster, open the share sheet,
     * and then send an h5InvokeShareEvent with a clickType of 1 or 2. The save button delegates to
     * saveToAlbum and sends clickType 3.
     */
    public void bindShareClicks() {
        RxView.clicks(tvWeixin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        for (BasePosterView posterView : posterViews) {
                            posterView.setPreviewView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        // A render error is shown as a toast and turned into an empty result.
                        // Without onErrorResumeNext the error would end the click subscription,
                        // and the button would stop responding for the rest of the activity's
                        // life.
                        return renderPosterBytes().doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showToast(mContext, throwable.getMessage());
                            }
                        }).onErrorResumeNext(Observable.<byte[]>empty());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) throws Exception {
               // In this branch the share uses the template name, mpThemeUrl, shareCodeUrl,
               // sharePath and userName, and the rendered bytes are not passed on.
               if (!TextUtils.isEmpty(sharePath) && !TextUtils.isEmpty(userName)){//小程序
                   SdkRegistry.getInstance().getShare().setTitle(templateInfo.getName()).setServerParams(mpThemeUrl).setSecondType2(shareCodeUrl).setChannel("5")
                           .setPath(sharePath).setImageUrl(userName).setShareType(Integer.valueOf(mpType)).showAsync(getSupportFragmentManager());
               }else {//普通直接分享图片

                   SdkRegistry.getInstance().getShare().setImageBytes(bytes).setChannel("5").showAsync(getSupportFragmentManager());
               }

                // Tells the H5 side which button was used; clickType 1 is this button, 2 the
                // second share button and 3 save. A JSONException here is only printed.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("clickType", 1);
                    ServiceHub.register(new Native2H5Event("h5InvokeShareEvent", jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
        // Same pipeline as the first button, except that it always shares the image bytes, on
        // channel "6".
        RxView.clicks(tvCircle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        for (BasePosterView posterView : posterViews) {
                            posterView.setPreviewView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return renderPosterBytes().doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showToast(mContext, throwable.getMessage());
                            }
                        }).onErrorResumeNext(Observable.<byte[]>empty());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) throws Exception {
                SdkRegistry.getInstance().getShare().setImageBytes(bytes).setChannel("6").showAsync(getSupportFragmentManager());

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("clickType", 2);
                    ServiceHub.register(new Native2H5Event("h5InvokeShareEvent", jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
        RxView.clicks(tvSave)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object s) throws Exception {
                // The clickType 3 event below is sent right after this call, before the permission
                // answer or the save itself has finished.
                saveToAlbum();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("clickType", 3);
                    ServiceHub.register(new Native2H5Event("h5InvokeShareEvent", jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * Builds a path for a new .jpg file name inside the album manager's icon directory.
     */
    public String getCropOutputPath() {
        String fileName = ImageFileUtils.generateFileName(".jpg", "");
        return ImageFileUtils.getImageDirPath(mContext, AlbumManager.getInstance().getIconDir(), fileName);
    }

    /**
     * Ignores results with no data or a non-OK code. A REQUEST_CODE_CROP result goes to the view
     * waiting for a crop. Any other code is a view id. Without a "cover" extra, the first picked
     * photo's media URI, or its path when there is no URI, goes straight to that view. With one,
     * the cover is downloaded, saved, and sent through the crop step first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CROP) {
                // A crop result is accepted only while a crop is pending. After delivering it, the
                // aspect, target and URI are reset so the next pick starts fresh.
                if (cropOutputUri != null && targetViewId != -1) {
                    for (BasePosterView posterView : posterViews) {
                        if (posterView.getParamsInfo() != null && posterView.getParamsInfo().getId() == targetViewId) {
                            if (posterView instanceof PicUrlCallback) {
                                PicUrlCallback picUrlCallback = (PicUrlCallback) posterView;
                                picUrlCallback.getPicUrl(cropOutputUri.toString());
                                aspectX = 0;
                                aspectY = 0;
                                targetViewId = -1;
                                cropOutputUri = null;
                            }
                        }
                    }
                }
            } else {
                String pictureSaveUrl = data.getStringExtra("cover");
                if (TextUtils.isEmpty(pictureSaveUrl)) {
                    String fileUrl = "";
                    ArrayList<Photo> photos = data.getParcelableArrayListExtra("data_album_media");
                    if (photos != null && !photos.isEmpty()) {
                        if (photos.get(0).getMediaUri() != null) {
                            fileUrl = photos.get(0).getMediaUri().toString();
                        } else {
                            fileUrl = photos.get(0).path;
                        }
                    }
                    for (BasePosterView posterView : posterViews) {
                        if (posterView.getParamsInfo() != null && posterView.getParamsInfo().getId() == requestCode) {
                            if (posterView instanceof PicUrlCallback) {
                                PicUrlCallback picUrlCallback = (PicUrlCallback) posterView;
                                picUrlCallback.getPicUrl(fileUrl);
                            }
                        }
                    }

                } else {
                    // The request code is the target view's params id; it is kept so that the
                    // later crop result can find that view.
                    targetViewId = requestCode;
                    pictureSaveUrl = data.getStringExtra("cover");
                    final String finalPictureSaveUrl = pictureSaveUrl;
                    // Hidden again by startCrop, by the existing-file branch, by an error, or when
                    // the load fails.
                    showLoadingProgress();
                    Glide.with(mContext).load(pictureSaveUrl)
                            .asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(final byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                            Observable.just(resource).compose(H5PosterActivity.this.<byte[]>bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<byte[]>() {
                                        @Override
                                        public void accept(byte[] bytes) throws Exception {
                                            // The path is named after the current time in
                                            // milliseconds. If a file already exists there, only
                                            // the progress indicator is hidden and no crop starts.
                                            String path = DimenUtil.getImagePath(mContext, System.currentTimeMillis() + "", true);
                                            File file = new File(path);
                                            if (!file.exists()) {
                                                ImageCropHelper.saveToAlbum(mContext, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                                                BitmapUtils.scanMediaFile(mContext, path);
                                                if (!TextUtils.isEmpty(path)) {
                                                    pictureUri = Uri.parse("file://" + path);
                                                }
                                                // The crop output is screen-wide; its height follows
                                                // the aspect ratio. For example, 1080 px wide with
                                                // an aspect of 3:4 gives 1080 × 4 / 3 = 1440. Equal
                                                // aspects, including both 0 after a reset, keep the
                                                // output square and skip the division.
                                                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                                                int screenHeight = screenWidth;
                                                if (aspectX != aspectY) {
                                                    screenHeight = (int) (screenWidth * 1.0f * aspectY / aspectX);
                                                }
                                                startCrop(pictureUri, screenWidth, screenHeight, REQUEST_CODE_CROP);
                                            } else {
                                                hideLoadingProgress();
                                            }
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
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            hideLoadingProgress();
                            for (BasePosterView posterView : posterViews){
                                if (posterView.getParamsInfo() != null && posterView.getParamsInfo().getId() == targetViewId) {
                                    if (posterView instanceof PicUrlCallback) {
                                        PicUrlCallback picUrlCallback = (PicUrlCallback) posterView;
                                        picUrlCallback.getPicUrl(finalPictureSaveUrl);
                                    }
                                }
                            }
                        }
                    });

                }

            }
        }
    }

    /**
     * Setup order matters. Without extras the activity finishes at once. It parses shareInfo with
     * fastjson into shareParams and copies known keys into fields and the TemplateInfo. If the map
     * is empty or the poster type is empty, it finishes. Only after that are the upload queue and
     * title bar set up and the presenter's share-picture load started, which leads on through
     * showSharePic and showParams.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.register(mContext);
        if (getIntent().getExtras()==null){
            finishActivity();
            return;
        }
        shareInfo = getIntent().getExtras().getString("shareInfo");
        // A null parse result is replaced with an empty map so the containsKey calls below cannot
        // throw; the emptiness check further down then ends the activity.
        shareParams = JSON.parseObject(shareInfo, Map.class);
        if (shareParams == null) {
            shareParams = Collections.emptyMap();
        }
        templateInfo = new TemplateInfo();
        if (shareParams.containsKey("title")) {
            templateInfo.setName(shareParams.get("title"));
        }else {
            templateInfo.setName("");
        }
        if (shareParams.containsKey("shareThemeURL")) {
            shareThemeUrl = shareParams.get("shareThemeURL");
        }
        // The template's default image starts as the share theme URL, which may still be the empty
        // initial value.
        templateInfo.setDefaultImageUrl(shareThemeUrl);
        if (shareParams.containsKey("posterId")) {
            posterType = shareParams.get("posterId");
        }
        templateInfo.setPosterType(posterType);
        if (shareParams.containsKey("")){
            shareTitle = shareParams.get("");}
        if (shareParams.containsKey("")){qrCodeType = shareParams.get("");}
        if (shareParams.containsKey("shareCodeURL")){shareCodeUrl = shareParams.get("shareCodeURL");}
        if (shareParams.containsKey("path")){
            sharePath = shareParams.get("path");
        }
        if (shareParams.containsKey("userName")){
            userName = shareParams.get("userName");
        }
        if (shareParams.containsKey("mpThemeURL")){
            mpThemeUrl = shareParams.get("mpThemeURL");
        }
        if (shareParams.containsKey("mpType")){
            mpType = shareParams.get("mpType");
        }
        if (templateInfo == null || templateInfo.getPosterType().isEmpty() || shareParams == null || shareParams.isEmpty()) {
            showToast("");
            finishActivity();
            return;
        }
        // Created only after validation passes, so early returns above leave it null.
        uploader = new UploadQueue(FileUpDownloadApi.getInstance().getUploadManager());
        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager queueManager, UploadTask task) {
                // The loading indicator stays up while any upload is still active.
                if (!queueManager.hasActiveUploads()) {
                    hideLoadingProgress();
                }
            }
        };
        uploader.addListener(uploadListener);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "", null, true);
        // The result arrives in showSharePic, which continues to showParams; the buttons are wired
        // straight after and work on whatever layers exist at the time of a tap.
        mPresenter.loadSharePic(shareThemeUrl);
        bindShareClicks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referring URL is read from the intent when present and passed to
        // Monitor.onMonitorEnter along with this class's name and "onResume".
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.poster.activity.H5PosterActivity",
                "com.quarinex.decoration.poster.activity.H5PosterActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.unregister(mContext);
        // the uploader is not created when onCreate finishes early
        if (uploader != null) {
            // Pending uploads are cancelled and the listener is removed, so the queue no longer
            // calls back into a destroyed activity.
            uploader.cancelAll();
            uploader.removeListener(uploadListener);
        }
    }

    /**
     * Stores the crop aspect ratio from an AspectRatio event and ignores null. The values drive
     * the next crop and its output height until a crop result resets them to 0.
     */
    public void onEventMainThread(AspectRatio ratio) {
        if (ratio != null) {
            this.aspectX = ratio.getAspectX();
            this.aspectY = ratio.getAspectY();
        }
    }
}
