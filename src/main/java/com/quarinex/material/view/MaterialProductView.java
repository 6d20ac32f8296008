/*
 * Renders one material card as a compound view. setMaterial binds a product material's title,
 * collapsible description, image grid or video cover, share statistics, and as many action buttons
 * as the button container has children. The setters and setData must run before setMaterial,
 * because the show flags and the goods model are read while binding. Share taps go through
 * handleShareClick, which checks for a mini-program code and then either opens a poster page or
 * runs a network check, a storage permission request, a code image save and a MaterialShareHelper
 * share. loadMiniCode and fetchQrBitmap produce the code image and record progress in the
 * material's miniProgramUrlStatus and miniProgramCodeUrl, so other methods can wait for the code
 * or reuse it.
 */
package com.quarinex.material.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common2.DisplayUtil;
import app.common2.ImageFileUtils;
import app.common2.NetworkUtils;
import app.common2.PermissionHelper2;
import app.base.IdProvider;
import app.sharekey.ShareKeyRepository;
import app.util.ToastUtil;
import app.core2.ServiceHub;
import app.network2.RetrofitClient;
import app.net2.ServiceFactory;
import app.auth.api.AuthAppApi;
import app.config.Urls;
import app.config7.AppConfig;
import app.share2.ShareUtils;
import app.media3.ImageCropHelper;
import app.image4.ImageLoadHelper;
import app.common3.WifiCheckBuilder;
import app.dialog.listener.DialogActionListener;
import app.urls2.ApiUrls;
import material.api.MaterialApi2;
import material.upload.MaterialEventListener;
import cache.MaterialShareHelper;
import app.imagegrid.GridImageAdapter;
import account.SessionManager;
import network.NetworkMonitor;
import ui.scroll.DensityUtils;
import app.util.ToastUtil;

import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.view.ExpandableTextView;
import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.event.MaterialActionEvent;
import com.quarinex.material.event.MaterialChooseProductEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.Product;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.quarinex.router.Router;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class MaterialProductView extends MaterialView {

    /**
     * Static, so every card shares it. It holds the mobile-data switch count for which the hint
     * was last shown, starting at -1, so shareWithNetCheck shows the hint once per new switch
     * count rather than once per card.
     */
    public static int lastSwitch4GCount = -1;
    public int pageType;
    /**
     * Side length in pixels of the square video cover and code views, computed once in initViews
     * as 280/750 of the screen width.
     */
    public int imageSize;
    public TextView titleView;
    public ExpandableTextView contentView;
    public NineGridImageView<MaterialPicContent> imageGrid;
    public ViewGroup buttonContainer;
    public View videoPicContainer,videoCover;
    public ImageView videoCoverImage,videoMiniCodeView;
    public LinearLayout videoCoverLayout,shareCountLayout;
    public TextView tradeCountView,shareCountView,scanCountView,customAddCountView;
    public Material material;
    public String entityId;

    public MaterialProductContent productContent;
    public MaterialGoodsModel goodsModel;

    public boolean showEdit;
    public boolean showTradeCount;
    public boolean showQrCode;
    public boolean showCheckProduct;
    public boolean showAction = true;
    public EditListener editListener;
    public ShareCallback shareCallback;
    public MaterialEventListener tracker;
    /**
     * Rebuilt on every setMaterial call. Entry i is bound to the button container's children
     * counted from the end.
     */
    public List<ActionItem> actions = new ArrayList<>();
    public View editView;
    /**
     * Holds only the product load started by checkProductListener, so onDetachedFromWindow can
     * dispose it.
     */
    public Disposable disposable;
    /**
     * Cache of the related products. Once a load succeeds and is stored here, loadProducts returns
     * this list without a network call.
     */
    public ArrayList<Product> products;
    /**
     * Created lazily by shareMaterial and reused for later shares from this card.
     */
    public MaterialShareHelper shareHelper;
    /**
     * Tag that lets the share callbacks find the one loading dialog they show, update and dismiss.
     */
    public static final String PIC_LOADING_TAG = "tag_material_fragment_pic_loading";

    public MaterialProductView(Context context) {
        this(context, null);
    }

    public MaterialProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The three constructors chain here, so every instance inflates its layout and wires its
        // listeners when it is created.
        initViews(context);
    }

    /**
     * The setters return this so calls can be chained. The entity id goes into the code URL built
     * by fetchQrBitmap. The show flags below are read only during setMaterial, so they must be set
     * before binding.
     */
    public MaterialProductView setEntityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    public MaterialProductView setEditListener(EditListener editListener) {
        this.editListener = editListener;
        return this;
    }

    public MaterialProductView setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public MaterialProductView setShowAction(boolean showAction) {
        this.showAction = showAction;
        return this;
    }

    public MaterialProductView setShowCheckProduct(boolean showCheckProduct) {
        this.showCheckProduct = showCheckProduct;
        return this;
    }

    public MaterialProductView setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        return this;
    }

    public MaterialProductView setShowQrCode(boolean showQrCode) {
        this.showQrCode = showQrCode;
        return this;
    }

    public MaterialProductView setShowTradeCount(boolean showTradeCount) {
        this.showTradeCount = showTradeCount;
        return this;
    }

    public MaterialProductView setTracker(MaterialEventListener tracker) {
        this.tracker = tracker;
        return this;
    }

    public Material getMaterial() {
        return material;
    }

    /**
     * Requests a share key for the bound goods and material, turns it into a code bitmap through
     * fetchQrBitmap, and shows that bitmap in codeView on the main thread. An empty success or
     * error string suppresses that toast, which is why silent loads pass empty strings. It returns
     * at once when no goods model or material is bound.
     */
    @SuppressLint("CheckResult")
    private void loadMiniCode(final ImageView codeView, final String success, final String error) {
        if (goodsModel == null || material == null) {
            return;
        }
        // Captures the material at call time, so the result is tied to this material even if the
        // card is rebound before the result arrives.
        final Material target = material;
        HashMap<String, Object> params = new HashMap<>();
        params.put("skuId", goodsModel.getSkuId());
        params.put("ruleId", material.product_id);
        params.put("category", material.category_id);
        new ShareKeyRepository().getShareKeyWithParams("0002", params)
                .flatMap(baseAppEntity -> {
                    String result = baseAppEntity.getContent().getResult();
                    return fetchQrBitmap(result, target);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success1 -> {
                    if (success1 != null) {
                        // Compares by identity. A card that now shows another material keeps its
                        // own image, while the captured material still records the result and the
                        // success toast still shows.
                        if (target == material) {
                            codeView.setImageBitmap(success1);
                        }
                        if (!TextUtils.isEmpty(success)) {
                            ToastUtil.show(getContext(), success);
                        }
                    }
                }, error1 -> {
                    // A failure marks the captured material with status 3. Status 3 is neither 0
                    // nor 1, so displayImage and setMaterial start no further automatic load for
                    // it, and the share path no longer waits on it.
                    target.miniProgramUrlStatus = 3;
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtil.show(getContext(), error);
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the share helper's pending requests and disposes any running product load before
        // the view is detached.
        if (shareHelper != null) {
            shareHelper.cancelRequests();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the cached list when there is one. Otherwise it queries the products related to
     * material.product_id on the io scheduler. A failed response, missing data or an empty list
     * becomes a RuntimeException whose message the subscriber shows as a toast. A material must be
     * bound.
     */
    private Observable<ArrayList<Product>> loadProducts() {
        if (products != null) {
            return Observable.just(products);
        }
        return RetrofitClient.create2(MaterialApi2.class)
                .getProducts(ApiUrls.querySaleProductDetail, material.product_id)
                .subscribeOn(Schedulers.io())
                .map(entity -> {
                    if (entity == null || !entity.isSuccessful() || entity.getData() == null || entity.getData().isEmpty()) {
                        throw new RuntimeException("该素材暂未关联商品哦");
                    }
                    return entity.getData();
                });
    }

    /**
     * Configures the shared helper with the product, the code image URL, two retries and the
     * chosen mode, then starts the share. The callbacks below keep one loading dialog in step with
     * the helper's progress.
     */
    private void shareMaterial(MaterialShareHelper.ShareMode mode) {
        if (shareHelper == null) {
            shareHelper = MaterialShareHelper.newInstance();
        }
        // Only a KidBaseActivity host supplies a fragment manager. With any other context, the
        // loading dialog is never shown or dismissed.
        FragmentManager fragmentManager = null;
        if (getContext() instanceof KidBaseActivity) {
            fragmentManager = ((KidBaseActivity) getContext()).getSupportFragmentManager();
        }
        FragmentManager finalFragmentManager = fragmentManager;
        shareHelper.setContext(getContext()).setProductInfo(material.product_id, productContent, goodsModel)
                .setExtraImageUrl(material.miniProgramCodeUrl)
                .setRetryCount(2)
                .setMode(mode)
                .setCallback(new MaterialShareHelper.ShareCallback() {
                    // Asks whether to bind a store product. Confirming posts a
                    // MaterialChooseProductEvent carrying the page type, the material and the
                    // mode; cancelling does nothing.
                    @Override
                    public void onModeSelected(MaterialShareHelper.ShareMode mode) {
                        if (getContext() instanceof KidBaseActivity) {
                            BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "分享素材需要绑定门店商品，是否前往绑定", true, new DialogActionListener() {
                                @Override
                                public void onConfirm() {
                                    ServiceHub.register(new MaterialChooseProductEvent(pageType, material, mode));
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show(((KidBaseActivity) getContext()).getSupportFragmentManager(), null);
                        }
                    }

                    // Success and failure are handled the same way: both the activity's progress
                    // indicator and the tagged dialog are hidden.
                    @Override
                    public void onResult(boolean success) {
                        if (getContext() instanceof KidBaseActivity) {
                            ((KidBaseActivity) getContext()).hideLoadingProgress();
                        }
                        if (finalFragmentManager != null) {
                            Fragment fragment = finalFragmentManager.findFragmentByTag(PIC_LOADING_TAG);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onProgress(String tip) {
                        if (finalFragmentManager != null) {
                            Fragment fragment = finalFragmentManager.findFragmentByTag(PIC_LOADING_TAG);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).setMessage(tip);
                            }
                        }
                    }

                    // Shows the loading dialog only when none with the tag exists, so repeated
                    // status calls never stack dialogs. Later text changes go through onProgress.
                    @Override
                    public void onStatus(String tip) {
                        if (finalFragmentManager != null && finalFragmentManager.findFragmentByTag(PIC_LOADING_TAG) == null) {
                            BaseLoadingDialog.newInstanceWithMessage(tip).show(finalFragmentManager, PIC_LOADING_TAG);
                        }
                    }

                    // Same cleanup as onResult, so the dialog is removed whichever of the two
                    // callbacks the helper invokes.
                    @Override
                    public void onFinished() {
                        if (getContext() instanceof KidBaseActivity) {
                            ((KidBaseActivity) getContext()).hideLoadingProgress();
                        }
                        if (finalFragmentManager != null) {
                            Fragment fragment = finalFragmentManager.findFragmentByTag(PIC_LOADING_TAG);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).dismissAllowingStateLoss();
                            }
                        }
                    }
                })
                .share();
    }

    /**
     * Called once from the constructor. It sets the card's size, background and padding, inflates
     * the layout into this view, looks up the children, and creates the click listeners that
     * setMaterial later assigns to the buttons.
     */
    private void initViews(Context context) {
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.material_main_round_bg_12);
        int padding = DisplayUtil.dpToPx(context, 12.0F);
        setPaddingRelative(padding, DisplayUtil.dpToPx(context, 16.0F), padding, padding);
        // Integer arithmetic. On a screen 1080 pixels wide, 1080 * 280 = 302400, and 302400 / 750
        // = 403 pixels, with the fraction dropped.
        imageSize = NetworkUtils.getScreenWidth() * 280 / 750;
        LayoutInflater.from(getContext()).inflate(R.layout.material_product_view, this);

        editView = findViewById(R.id.tv_material_edit);
        titleView = (TextView) findViewById(R.id.tv_material_title);
        contentView = (ExpandableTextView) findViewById(R.id.tv_material_content);
        buttonContainer = (ViewGroup) findViewById(R.id.ll_btn_container);
        tradeCountView = (TextView) findViewById(R.id.tv_trade_count);
        imageGrid = (NineGridImageView) findViewById(R.id.nine_grid_image);
        videoPicContainer = findViewById(R.id.fl_video_pic_container);
        videoCover = findViewById(R.id.fl_video_cover);
        videoCoverImage = (ImageView) findViewById(R.id.iv_video_cover);
        videoCoverLayout = (LinearLayout) findViewById(R.id.ll_video_cover);
        videoMiniCodeView = (ImageView) findViewById(R.id.iv_video_minicode);
        shareCountView = (TextView) findViewById(R.id.tv_share_count);
        scanCountView =(TextView) findViewById(R.id.tv_scan_count);
        customAddCountView = (TextView) findViewById(R.id.tv_custom_add_count);
        shareCountLayout = (LinearLayout) findViewById(R.id.ll_share_count);

        final TextView actionView = (TextView) findViewById(R.id.tv_material_content_action);
        // The description collapses to four lines, and the separate action view toggles it.
        contentView.setCollapseLines(4);
        contentView.setOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onTextLayout(ExpandableTextView expandableTextView, boolean isText, int lines, int maxLines) {
                // The toggle appears only when the text needs more lines than the collapse limit.
                // isText selects the collapse label; otherwise the expand label is used.
                if (lines > expandableTextView.getCollapseLines()) {
                    actionView.setVisibility(View.VISIBLE);
                    if (isText) {
                        actionView.setText(R.string.material_text_collapse);
                    } else {
                        actionView.setText(R.string.material_text_expand);
                    }
                } else {
                    actionView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onExpandChanged(boolean expanded) {

            }
        });
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.toggle();
            }
        });

        // Each share listener reports its click to a different tracker method before acting, using
        // the track_value format with the key sourceid and the material's product id.
        simpleShareListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tracker != null && material != null) {
                    tracker.onSaveResult("", String.format(getContext().getString(R.string.track_value),
                            "sourceid", material.product_id));
                }
                // Passes itself so that handleItemClick can tell by identity which button was
                // pressed.
                handleShareClick(simpleShareListener);
            }
        };
        moreShareListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tracker != null && material != null) {
                    tracker.onShareFailed("", String.format(getContext().getString(R.string.track_value),
                            "sourceid", material.product_id));
                }
                handleShareClick(moreShareListener);
            }
        };

        videoShareListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tracker != null && material !=null) {
                    tracker.onRequestResult("", String.format(getContext().getString(R.string.track_value),
                            "sourceid", material.product_id));
                }
                // The video button skips handleShareClick, so neither a ShareCallback nor the code
                // dialog intercepts it. saveWithPermission still waits while a code load is
                // running.
                shareWithNetCheck(MaterialShareHelper.ShareMode.vidoe);
            }
        };
        checkProductListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts action code 2 before loading, whether or not the load succeeds.
                postActionEvent(2);
                // Stores the subscription so that detaching the view disposes it. A second click
                // replaces the stored reference.
                disposable = loadProducts().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<ArrayList<Product>>() {
                            @Override
                            public void accept(ArrayList<Product> data) throws Exception {
                                // Caches the list so later clicks skip the request.
                                products = data;
                                MaterialApi.openRelevanceProducts(getContext(), products);
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showToast(getContext(), throwable.getMessage());
                            }
                        });
            }
        };

        editView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current content and goods model to the listener if one is set. The
                // action event is posted either way.
                if (editListener != null) {
                    editListener.onEdit(v, productContent, goodsModel);
                }
                postActionEvent(5);
            }
        });

        // Grid cells are square images with 4 dp corners. The trailing FakeQrCodePicContent entry
        // added by setGridImageViewData draws the mini-program code instead of a picture.
        imageGrid.setAdapter(new GridImageAdapter<MaterialPicContent>() {
            @Override
            public ImageView createImageView(Context context) {
                SquareImageView imageView = new SquareImageView(context);
                imageView.setRadius(DensityUtils.dpToPxGlobal(4.0F));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return imageView;
            }

            @Override
            public boolean handleClick(Context context, ImageView imageView, int index, List<MaterialPicContent> list) {

                return super.handleClick(context, imageView, index, list);
            }

            @Override
            public void displayImage(Context context, ImageView imageView, MaterialPicContent picContent) {
                // For the code cell, reuse the stored URL when there is one. Otherwise start a
                // load only while the status is still 0, setting it to 1 first so that rebinding
                // the cell does not start a second request.
                if (picContent instanceof FakeQrCodePicContent) {
                    if (!TextUtils.isEmpty(material.miniProgramCodeUrl)) {
                        Glide.with(context).load(material.miniProgramCodeUrl).into(imageView);
                    } else if (material.miniProgramUrlStatus == 0) {
                        material.miniProgramUrlStatus = 1;
                        loadMiniCode(imageView, "", "");
                    }
                } else {
                    // A null entry loads an empty path into a 200 by 200 slot.
                    ImageLoadHelper.loadSized(picContent != null ? picContent.image : "", imageView, 200, 200,0,null);
                }
            }
        });

        videoCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview only when the content has a video with a non-empty URL, and
                // passes that URL and the cover image in the bundle.
                if (productContent != null && productContent.video != null && !TextUtils.isEmpty(productContent.video.url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_url",productContent.video.url);
                    bundle.putString("cover_url",productContent.video.image);
                    Router.getInstance().build("mateial_video_preview").with(bundle).navigation(getContext());
                }
            }
        });
    }

    public OnClickListener simpleShareListener;
    public OnClickListener moreShareListener;
    public OnClickListener videoShareListener;
    public OnClickListener checkProductListener;

    /**
     * Must be called before a code load or a share. loadMiniCode and shareProduct return silently
     * without a goods model, and fetchQrBitmap reads its sku id.
     */
    public void setData(MaterialGoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }

    /**
     * Fetches the platform's list from fetchAuthApps. If that list is non-empty, it builds the
     * code image URL from the platform number, the share key,
     * AppConfig.resolveStoreCode(entityId), a fixed command and the sku id, then downloads a 500
     * by 500 centre-cropped bitmap. On success, the URL and status 2 are written to the target
     * material. Any error in the chain is mapped to a null result.
     */
    private Observable<Bitmap> fetchQrBitmap(final String shareKey, final Material target) {
        final Map<String, String> params = new HashMap<>();
        params.put("_platform_num", SessionManager.getInstance().getPlatformNum());
        return ServiceFactory.create(AuthAppApi.class)
                .fetchAuthApps(Urls.appInfoUrl, params)
                .filter(new Predicate<AuthAppModel>() {
                    @Override
                    public boolean test(AuthAppModel model) throws Exception {
                        if (model != null && model.getData() != null && !model.getData().isEmpty()) {
                            return true;
                        }
                        // An empty or missing list marks the target with status 3 and drops the
                        // item. The chain then completes without emitting, so loadMiniCode shows
                        // no image and no toast.
                        target.miniProgramUrlStatus = 3;
                        return false;
                    }
                })
                .flatMap(new Function<AuthAppModel, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(final AuthAppModel model) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {

                                StringBuffer buffer = new StringBuffer();
                                buffer.append(Urls.wxaCodeUrl);
                                buffer.append("?_platform_num=");
                                buffer.append(SessionManager.getInstance().getPlatformNum());
                                buffer.append("&bsharekey=");
                                buffer.append(shareKey);
                                buffer.append("&entityid=");
                                buffer.append(AppConfig.resolveStoreCode(entityId));
                                buffer.append("&cmd=");
                                buffer.append("kwproduct");
                                buffer.append("&skuid=");
                                buffer.append(goodsModel.getSkuId());
                                buffer.append("&isshare=1");

                                // Glide's get() blocks the calling thread until the download
                                // finishes. A failure is thrown here, before the URL and status
                                // are written.
                                Bitmap bitmap = Glide.with(getContext()).load(buffer.toString()).asBitmap().centerCrop().into(500, 500).get();
                                // The URL is stored only after the bitmap has loaded, so a
                                // non-empty miniProgramCodeUrl means the code was fetched at least
                                // once.
                                target.miniProgramCodeUrl = buffer.toString();
                                target.miniProgramUrlStatus = 2;
                                emitter.onNext(bitmap);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        return bitmap;
                    }
                })
                .onErrorReturn(new Function<Throwable, Bitmap>() {
                    @Override
                    public Bitmap apply(Throwable throwable) throws Exception {
                        return null;
                    }
                });
    }

    /**
     * Binds a material and rebuilds the actions; a null material is ignored and the previous
     * binding stays. Product content shows either the video cover with a code view and one
     * video-share action, or the image grid with a simple share for one or more images and a
     * more-share for two or more. Other content clears the title, text and grid. The edit, trade
     * count and check-product flags then apply in every case, and the actions are laid onto the
     * buttons.
     */
    @Override
    public void setMaterial(Material material) {
        if (material == null) {
            return;
        }
        this.material = material;
        MaterialContent materialContent = material.getMaterialContent();
        actions.clear();
        if (materialContent instanceof MaterialProductContent) {
            productContent = (MaterialProductContent) materialContent;
            titleView.setText(productContent.title);
            contentView.setText(productContent.desc);
            if (productContent.video != null && !TextUtils.isEmpty(productContent.video.url)) {
                imageGrid.setVisibility(View.GONE);
                videoCoverLayout.setVisibility(VISIBLE);
                // The video cover and its code view are both forced to the square imageSize.
                // applySquareSize edits their existing params in place.
                ViewGroup.LayoutParams lp = applySquareSize(videoCover);
                videoCover.setLayoutParams(lp);
                ViewGroup.LayoutParams qrLp = applySquareSize(videoMiniCodeView);
                videoMiniCodeView.setLayoutParams(qrLp);

                // Same rule as the grid's code cell: reuse the stored URL, or start one load while
                // the status is 0.
                if (!TextUtils.isEmpty(material.miniProgramCodeUrl)) {
                    Glide.with(getContext()).load(material.miniProgramCodeUrl).into(videoMiniCodeView);
                }else if (material.miniProgramUrlStatus == 0) {
                    material.miniProgramUrlStatus = 1;
                    loadMiniCode(videoMiniCodeView, "", "");
                }
                ImageLoadHelper.loadFullWidth(productContent.video.image,videoCoverImage);

                actions.add(new ActionItem(getResources().getString(R.string.material_share_video), videoShareListener, R.drawable.material_single_share_bg, R.color._584DFF));
            } else {
                imageGrid.setVisibility(View.VISIBLE);
                videoCoverLayout.setVisibility(GONE);
                // The grid may also gain a trailing code cell when showQrCode is set; imageCount
                // below does not include it.
                setGridImageViewData(productContent.images);
                int imageCount = productContent.images != null ? productContent.images.size() : 0;
                if (imageCount > 0) {
                    actions.add(new ActionItem(getResources().getString(R.string.material_share_simple), simpleShareListener, R.drawable.material_single_share_bg, R.color._584DFF));
                }
                if (imageCount > 1) {
                    actions.add(new ActionItem(getResources().getString(R.string.material_share_more), moreShareListener, R.drawable.material_more_share_bg, R.color._F73131));
                }
            }
            // Counts above 999 are capped: 1500 shows 999+, and 42 shows 42.
            tradeCountView.setText(getResources().getString(R.string.material_trade_count,
                    material.use_count > 999 ? "999+" : (material.use_count + "")));

            // A missing count displays as 0. A non-numeric count string makes Integer.parseInt
            // throw a NumberFormatException.
            String shareCount = material.shareCount;
            if (TextUtils.isEmpty(shareCount)) {
                shareCount = "0";
            }
            shareCountView.setText(String.format("分享%s次", formatCount(Integer.parseInt(shareCount))));

            String scanCount = material.scanCount;
            if (TextUtils.isEmpty(scanCount)) {
                scanCount = "0";
            }
            scanCountView.setText(String.format("扫码%s次", formatCount(Integer.parseInt(scanCount))));

            String newerCount = material.inviteNewerCount;
            if (TextUtils.isEmpty(newerCount)) {
                newerCount = "0";
            }
            customAddCountView.setText(String.format("拉新%s人", formatCount(Integer.parseInt(newerCount))));

            // Only the product branch shows the stats row; the other branch leaves its visibility
            // unchanged.
            shareCountLayout.setVisibility(VISIBLE);
        } else {
            // Non-product content clears both texts and leaves the grid with at most the code
            // cell. The video layout's visibility stays as it was.
            titleView.setText(null);
            contentView.setText(null);
            setGridImageViewData(null);
        }
        editView.setVisibility(showEdit ? VISIBLE : GONE);
        tradeCountView.setVisibility(showTradeCount ? VISIBLE : GONE);
        // The check-product action is appended last, after any share actions.
        if (showCheckProduct) {
            actions.add(new ActionItem(getResources().getString(R.string.material_check_product), checkProductListener, R.drawable.material_check_product, R.color.material_check_product_text_color));
        }

        // Children are filled from the end. With three buttons and two actions, the last child
        // gets action 0, the middle child gets action 1, and the first child is made INVISIBLE, so
        // it keeps its space. Every child must be a TextView, because each one is cast without a
        // check.
        final int count = buttonContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) buttonContainer.getChildAt(count - i - 1);
            if (textView != null) {
                if (actions.isEmpty() || actions.size() <= i) {
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    textView.setText(actions.get(i).title);
                    textView.setOnClickListener(actions.get(i).listener);
                    textView.setBackgroundResource(actions.get(i).backgroundRes);
                    textView.setTextColor(getResources().getColor(actions.get(i).textColorRes));
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Abbreviates counts of 1000 or more to thousands with one truncated decimal, and adds a plus
     * sign when the last two digits are not zero. For example, 999 gives 999 and 1200 gives 1.2k.
     * For 1234, thousands is 1, the remainder is 234, hundreds is 2 and 34 is left over, so the
     * result is 1.2k+. 1050 gives 1.0k+, and 1999 gives 1.9k+ because digits are truncated, never
     * rounded.
     */
    private String formatCount(int count) {
        int thousands = count / 1000;
        int remainder = count % 1000;
        if (thousands == 0) {
            return String.valueOf(count);
        }
        int hundreds = remainder / 100;
        if (remainder % 100 > 0) {
            return String.format("%d.%dk+", thousands, hundreds);
        }
        return String.format("%d.%dk", thousands, hundreds);
    }

    /**
     * Runs only from a KidBaseActivity. It proceeds at once when a network is available and no new
     * switch to mobile data has happened since the hint was last shown. Otherwise it shows the
     * network dialog and proceeds only on confirm; cancel does nothing.
     */
    public void shareWithNetCheck(final MaterialShareHelper.ShareMode mode) {
        final Context context = getContext();
        if (!(context instanceof KidBaseActivity)) {
            return;
        }

        // the hint is shown when there is no network or after a new switch to mobile data
        boolean showNetHint = true;
        if (NetworkMonitor.getInstance().isAvailable()) {
            //非Wifi并且4G流量切换
            if (NetworkMonitor.getInstance().isSwitchTo4G() && lastSwitch4GCount != NetworkMonitor.getInstance().getSwitch4GCount()) {
                // Recording the count here means a later call with the same switch count skips the
                // hint.
                lastSwitch4GCount = NetworkMonitor.getInstance().getSwitch4GCount();
            } else {
                showNetHint = false;
            }
        }
        if (!showNetHint) {
            saveWithPermission((KidBaseActivity) context, mode);
        } else {
            WifiCheckBuilder.builder()
                    .setTitle(context.getString(R.string.material_download_net_hint))
                    .setNotWifiMsg(context.getString(R.string.material_download_net_hint_msg))
                    .setNoNetMsg(context.getString(R.string.material_download_net_no))
                    .setCallback(new WifiCheckBuilder.Callback2() {
                        @Override
                        public void onConfirm() {
                            saveWithPermission((KidBaseActivity) context, mode);
                        }

                        @Override
                        public boolean handleNoNetwork() {
                            return false;
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show((KidBaseActivity) context);
        }
    }

    /**
     * Builds a fresh list for the grid from the content's images and appends a placeholder entry
     * when showQrCode is set. A null or empty list yields just the placeholder, or nothing at all.
     */
    private void setGridImageViewData(ArrayList<MaterialPicContent> list) {
        ArrayList<MaterialPicContent> imgList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            imgList.addAll(list);
        }
        if (showQrCode) {
            imgList.add(new FakeQrCodePicContent());
        }
        imageGrid.setImagesData(imgList);
    }

    /**
     * The view must already have layout params, as inflated children do. The same params object is
     * changed and returned, and the callers set it back on the view.
     */
    private ViewGroup.LayoutParams applySquareSize(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        return layoutParams;
    }

    /**
     * Used by the simple-share button once a code URL exists or the user chose to continue without
     * one. It posts action code 4, copies a non-empty description to the clipboard, and opens the
     * poster page. The page gets the first image, or the goods cover when there is no usable
     * image, plus the price, the sku and material ids, and a tracking value.
     */
    private void shareProduct() {

        if (goodsModel == null || material == null) {
            return;
        }
        postActionEvent(4);
        if (!TextUtils.isEmpty(productContent.desc)) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", productContent.desc);
            cmb.setPrimaryClip(clipData);
            ToastUtil.show(getContext(), "已复制到剪切板");
        }
        Bundle data = new Bundle();

        String imgUrl = goodsModel.getCover();
        if (productContent != null && productContent.images != null && !productContent.images.isEmpty()) {
            MaterialPicContent picContent = productContent.images.get(0);
            if (picContent != null) {
                imgUrl = picContent.image;
            }
        }
        data.putInt("shareType", 6);
        data.putString("picUrl", imgUrl);
        data.putString("desc", material.name);
        data.putString("price", goodsModel.getPromotionPrice());
        data.putString("skuid", goodsModel.getSkuId());
        data.putString("material_id", material.product_id);
        data.putString("material_type", material.category_id);
        data.putString("trackParam",
                String.format(getContext().getString(R.string.track_value), "skuid", goodsModel.getSkuId()));
        Router.getInstance().build("sharepostpage").with(data).navigation(getContext());
    }

    /**
     * Dispatches by listener identity. Simple share opens the poster page. More share runs the
     * network check in morePic mode and posts action code 3. Any other listener is ignored.
     */
    private void handleItemClick(OnClickListener itemClickCallback) {
        if (itemClickCallback == simpleShareListener) {
            shareProduct();
        } else if (itemClickCallback == moreShareListener) {
            shareWithNetCheck(MaterialShareHelper.ShareMode.morePic);
            postActionEvent(3);
        }
    }

    /**
     * A ShareCallback, when set, receives the content and nothing else happens. Otherwise a card
     * that already has a code URL shares at once. Without a URL, a FragmentActivity host shows a
     * toast while a load is running, or else a dialog whose confirm generates the code and whose
     * cancel shares anyway. Other hosts do nothing.
     */
    private void handleShareClick(final OnClickListener itemClickCallback) {
        if (shareCallback != null) {
            shareCallback.onShare(this, productContent, goodsModel);
            return;
        }
        if (!TextUtils.isEmpty(material.miniProgramCodeUrl)) {
            handleItemClick(itemClickCallback);
        } else {
            if (getContext() instanceof FragmentActivity) {
                if (material.miniProgramUrlStatus == 1) {
                    ToastUtil.show(getContext(), "稍等，小程序码正在生成中");
                    return;
                }
                BaseConfirmDialog.ofFullOptions("素材暂未生成小程序码，分享出去无法计算业绩",
                        true, true, "继续分享",
                        "生成小程序码",
                        new DialogActionListener() {
                            @Override
                            public void onConfirm() {
                                // Targets the last grid child, which is the code cell whenever
                                // showQrCode added one. With no children, getChildAt(0) returns
                                // null and nothing is loaded.
                                int count = imageGrid.getChildCount();
                                int position = count > 0 ? count - 1 : count;
                                View view = imageGrid.getChildAt(position);

                                if (view instanceof ImageView) {
                                    // This load passes both toast texts so the outcome is
                                    // reported. It runs whatever the current status is and does
                                    // not set status 1 first.
                                    loadMiniCode((ImageView) view, "小程序码生成成功，素材图片展示小程序码",
                                            "小程序码生成失败");
                                }
                            }

                            @Override
                            public void onCancel() {
                                handleItemClick(itemClickCallback);
                            }
                        }).show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Posts only when the host context implements IdProvider, tagging the event with that id.
     * Otherwise the action code is dropped.
     */
    private void postActionEvent(int action) {
        if (getContext() != null && getContext() instanceof IdProvider) {
            ServiceHub.register(new MaterialActionEvent(((IdProvider) getContext()).provideId(), action));
        }
    }

    /**
     * Marker entry with no image. displayImage recognises it by type and draws the code in its
     * cell.
     */
    public static class FakeQrCodePicContent extends MaterialPicContent {
    }

    /**
     * Receives the edit tap with the current content and goods model; either may be null if
     * nothing has been bound.
     */
    public interface EditListener {

        void onEdit(View view, MaterialProductContent productContent, MaterialGoodsModel goodsModel);
    }

    /**
     * Set in the pickers: the share buttons hand the content to it instead of sharing.
     */
    public interface ShareCallback {

        void onShare(View view, MaterialProductContent productContent, MaterialGoodsModel goodsModel);
    }

    /**
     * Affects the simple and more-share buttons through handleShareClick; the video button does
     * not consult it.
     */
    public MaterialProductView setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
        return this;
    }

    /**
     * Saves the code image only when the status is 2 and a URL is stored. The loaded bitmap is
     * compressed, limited to 10 * 1024 * 1024 = 10485760 bytes, decoded again and saved. A null or
     * recycled resource is skipped.
     */
    private void saveQrCode() {
        if (material.miniProgramUrlStatus == 2 && !TextUtils.isEmpty(material.miniProgramCodeUrl)) {
            Glide.with(getContext()).load(material.miniProgramCodeUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource == null || resource.isRecycled()) {
                        return;
                    }
                    byte[] bytes = ImageFileUtils.compressBitmapToBytes(resource,true);
                    bytes = ShareUtils.compressToLimit(bytes, 10 * 1024 * 1024);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                    ImageCropHelper.saveBitmap(getContext(), bitmap);
                }
            });
        }
    }


    /**
     * Stops with a toast while a code load is running. Otherwise it requests write access to
     * external storage; when access is granted, it saves the code image before starting the share,
     * and when access is denied or the request is cancelled, nothing happens.
     */
    private void saveWithPermission(final KidBaseActivity activity, MaterialShareHelper.ShareMode mode) {
        if (material.miniProgramUrlStatus == 1) {
            ToastUtil.show(getContext(), "稍等，小程序码正在生成中");
            return;
        }

        PermissionHelper2.fromActivity(activity).addPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new PermissionHelper2.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        saveQrCode();
                        shareMaterial(mode);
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
     * One button's label, click listener, background drawable and text colour resource.
     * setMaterial creates these items and copies them onto the button views.
     */
    public class ActionItem {
        public String title;
        public OnClickListener listener;
        public int backgroundRes;
        public int textColorRes;
        public ActionItem(String title, OnClickListener listener, int backgroundRes, int textColorRes) {
            this.title = title;
            this.listener = listener;
            this.backgroundRes = backgroundRes;
            this.textColorRes = textColorRes;
        }
    }
}
