/*
 * Builds a shareable poster from intent extras and lets the user share the rendered poster on one
 * of two channels or save it to the gallery. initPage copies the extras into fields. initView
 * binds the views and click handlers and asks the presenter for the poster style. initData picks a
 * card layout by shareType, starts the main picture load and requests storage permission. Once
 * permission is granted, loadQrCode gets a share key, checks the app list, builds a code-image URL
 * from shareType and loads it as a bitmap; the imageState and qrState fields written along the way
 * gate shareImage, which snapshots constraintLayout into compressed bytes.
 */
package com.daldenia.onlineops.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common2.ImageFileUtils;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.common.ui.activity.TLRBaseActivity;
import com.quarinex.kwmoduleshare.fragment.KwShareEmptyFragment;
import com.quarinex.monitor.Monitor;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlinePosterStyleModel;
import com.daldenia.onlineops.mvp.OnlineShareContract;
import com.daldenia.onlineops.mvp.OnlineSharePresenter;

import app.config.Urls;

import app.config2.UrlUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.NumberFormatUtils;
import app.util.DateUtils;
import app.util.ToastUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.blankj.utilcode.util.PermissionUtils;

import app.share2.ShareUtils;

import app.media.MediaSaver;

import app.account.SdkRegistry;

import account.SessionManager;

import app.common3.PermissionDialogs;

import router.RoutePath;

import app.dialog.listener.DialogActionListener;

import app.image.ImageLoader2;

import app.image.ImageLoadListener;

import com.bumptech.glide.Glide;

import ui.scroll.DensityUtils;

import app.config7.AppConfig;

import app.network2.RetrofitClient;

import app.auth.api.AuthAppApi;

import app.sharekey.ShareKeyRepository;

import statusbar.StatusBarHelper;

/**
 * Implements OnlineShareContract.View, so the presenter returned by createPresenter can reach
 * showPosterStyle; most behaviour branches on the shareType field, which is read once in initPage
 * and never changed afterwards.
 */
@RoutePath(path = "sharepostpage")
public class OnlineOpsShareActivity extends TLRBaseActivity<OnlineShareContract.View, OnlineSharePresenter> implements OnlineShareContract.View {


    /**
     * All view fields are assigned in initView; scrollView and saveButton are looked up on
     * contentView, the rest on the activity window.
     */
    public ScrollView scrollView;
    public View cardView;
    public ImageView picView;
    public ImageView qrCodeView;
    public TextView descView;
    public TextView deadDateLineView;
    public ImageView headIconView;
    public TextView nameView;
    public View priceSymbolView;
    public TextView priceView;
    public View materialCloseView;
    public View saveButton;
    public View wxCircleButton;
    public View wxButton;
    public View constraintLayout;
    public TextView userShareView;
    public TextView secondPriceView;
    public TextView secondOriginalPriceView;
    public View secondGroup;
    public TextView secondTimeView;
    public LinearLayout topLogoLayout;
    public ImageView topLogoView;
    public TextView topShareView;
    public ImageView middleLogoView;
    //加载图片状态
    public int loadingState = 10;
    /**
     * loadingState, loadedState and failedState are plain int markers compared with == against
     * qrState and imageState; their values only need to differ from each other.
     */
    public int loadedState = 11;
    public int failedState = 12;

    /**
     * Both start at 10, the same value as loadingState, so shareImage refuses to run until the
     * picture listener and the code pipeline have each reported a result.
     */
    public int qrState = 10;
    public int imageState = 10;

    /**
     * Passed from the click listeners into shareImage, which compares them to choose between the
     * two share channels and saving to the gallery.
     */
    public int wxType = 1;
    public int wxCircleType = 2;
    public int saveType = 3;

    /**
     * Set from the share-key response in requestShareKey; until then it is null, and the tracking
     * calls send String.valueOf(shareKey), which is the text "null".
     */
    public String shareKey;
    //海报类型，决定海报布局和小程序码参数
    public int shareType;
    public String picUrl;
    public String desc;
    /**
     * time is used as the end of the activity period in buildActivityTimeText and startTime as its
     * start; each stays 0 when its extra is missing or not a number.
     */
    public long time;
    public long startTime;
    public String headPicUrl;
    public String name;
    public String price;
    public String originalPrice;
    public String activeId;
    public String activeUrl;
    public String articleId;
    public String columnId;
    public String skuid;
    public String spuid;
    public String token;
    public String trackParam;
    public String stkid;
    public String materialId;
    public String materialType;
    public String entityId;
    public String src;

    /**
     * Keeps the last code bitmap so initView can put it back on qrCodeView if it is already set
     * when the views are bound.
     */
    public Bitmap qrBitmap;

    @Override
    public void initStatusBar2() {
        StatusBarHelper.setStatusBarColor(this, 0, android.R.color.transparent, null);
        applyStatusBarStyle(true);
    }

    @Override
    public void initPage(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initPage(bundle, savedInstanceState);
        // shareType may arrive as a string or an int extra. getStringExtra returns null when the
        // extra was stored as an int, so that case falls through to getIntExtra with default 1. A
        // non-numeric string is swallowed and leaves shareType at its field default 0, which
        // selects the deadline layout and share-key branch rather than type 1.
        String stType = getIntent().getStringExtra("shareType");
        if (!TextUtils.isEmpty(stType)) {
            try {
                shareType = Integer.valueOf(stType);
            } catch (Exception e) {
            }
        } else {
            shareType = getIntent().getIntExtra("shareType", 1);
        }

        // Every string extra goes through nullToEmpty, so later code can append these fields to
        // URLs or test them without null checks.
        picUrl = nullToEmpty(getIntent().getStringExtra("picUrl"));
        desc = nullToEmpty(getIntent().getStringExtra("desc"));
        // Same parse-and-ignore pattern as shareType: a malformed number leaves time at 0 instead
        // of failing the screen.
        String stTime = getIntent().getStringExtra("time");
        if (!TextUtils.isEmpty(stTime)) {
            try {
                time = Long.valueOf(stTime);
            } catch (Exception e) {
            }
        }
        String startTimeStr = getIntent().getStringExtra("startTime");
        if (!TextUtils.isEmpty(startTimeStr)) {
            try {
                startTime = Long.valueOf(startTimeStr);
            } catch (Exception e) {
            }
        }
        headPicUrl = nullToEmpty(getIntent().getStringExtra("headPicUrl"));
        name = nullToEmpty(getIntent().getStringExtra("name"));
        price = nullToEmpty(getIntent().getStringExtra("price"));
        originalPrice = nullToEmpty(getIntent().getStringExtra("originalPrice"));
        activeId = nullToEmpty(getIntent().getStringExtra("activeId"));
        activeUrl = nullToEmpty(getIntent().getStringExtra("activeUrl"));
        articleId = nullToEmpty(getIntent().getStringExtra("articleId"));
        columnId = nullToEmpty(getIntent().getStringExtra("columnId"));
        skuid = nullToEmpty(getIntent().getStringExtra("skuid"));
        spuid = nullToEmpty(getIntent().getStringExtra("spuid"));
        token = nullToEmpty(getIntent().getStringExtra("token"));
        trackParam = nullToEmpty(getIntent().getStringExtra("trackParam"));
        stkid = nullToEmpty(getIntent().getStringExtra("stkid"));
        materialId = nullToEmpty(getIntent().getStringExtra("material_id"));
        materialType = nullToEmpty(getIntent().getStringExtra("material_type"));
        entityId = nullToEmpty(getIntent().getStringExtra("entity_id"));
        src = nullToEmpty(getIntent().getStringExtra("src"));
    }

    /**
     * Returns "" for null or "" and the input unchanged otherwise; whitespace-only strings pass
     * through as they are.
     */
    public String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Confirming with status 1 or 2 reruns the whole loadQrCode chain, starting again from the
     * share key; any other status makes confirm do nothing. Cancelling closes the screen through
     * finishActivity.
     */
    public void showRetryDialog(int status, String st){
        BaseConfirmDialog baseConfirmDialog = BaseConfirmDialog.ofFullOptions( st
                , true, true, "取消", "重新分享", new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        if(status==1){
                            loadQrCode();
                        }else if(status == 2){
                            loadQrCode();
                        }
                    }

                    @Override
                    public void onCancel() {
                        finishActivity();
                    }
                });
        baseConfirmDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // cardView must already be bound by initView. The layout params are changed in place by
        // the helper chosen for shareType and written back below; a shareType outside 0 to 7
        // leaves margins and visibility as inflated.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        // Types 1 and 5 share the second-price layout, 3 and 6 the price layout, and 4 and 7 the
        // price-only layout; only the price layout uses a 32dp top margin, the others use 64dp.
        if (shareType == 0) {
            applyDeadlineLayout(lp);
        } else if (shareType == 1) {
            applySecondPriceLayout(lp);
        } else if (shareType == 2) {
            applyAvatarLayout(lp);
        } else if (shareType == 3 || shareType == 6) {
            applyPriceLayout(lp);
        } else if (shareType == 4 || shareType == 7) {
            applyPriceOnlyLayout(lp);
        } else if (shareType == 5) {
            applySecondPriceLayout(lp);
        }
        cardView.setLayoutParams(lp);

        descView.setText((TextUtils.isEmpty(desc) ? "" : desc));
        // The listener only records progress in imageState for shareImage to check, and each
        // callback returns false. A cancelled load leaves imageState untouched, so sharing stays
        // blocked as still loading.
        ImageLoader2.displayFullWidthWithListener(picUrl, picView, new ImageLoadListener() {
            @Override
            public boolean onLoadingFailed(String imageUri, View view) {
                imageState = failedState;
                return false;
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                imageState = loadingState;
            }

            @Override
            public boolean onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageState = loadedState;
                return false;
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

        // The code pipeline only starts after storage permission is granted, so until then qrState
        // keeps its loading value and shareImage shows the still-loading toast.
        requestStoragePermission();
    }

    /**
     * Shows PermissionDialogs' rationale dialog when the permission utility asks for one, and
     * calls loadQrCode once the permission is granted.
     */
    private void requestStoragePermission() {
        PermissionUtils.permission("STORAGE").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest pendingRequest) {
                PermissionDialogs.showRationaleDialog(OnlineOpsShareActivity.this, pendingRequest);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                loadQrCode();
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // A permanent denial shows a dialog and stops here, so loadQrCode is never reached
                // and qrState stays at loadingState; any other denial loops back into a new
                // request.
                if (!deniedForever.isEmpty()) {
                    PermissionDialogs.showPermissionDeniedForever(OnlineOpsShareActivity.this);
                    return;
                }
                //其余情况重新申请权限
                requestStoragePermission();
            }
        }).request();
    }

    private void applyDeadlineLayout(LinearLayout.LayoutParams lp) {
        lp.topMargin = DensityUtils.dpToPxGlobal(64);
        lp.rightMargin = lp.leftMargin = DensityUtils.dpToPxGlobal(12);
        // The deadline line shows the same period text that the second-price layout writes into
        // secondTimeView.
        deadDateLineView.setVisibility(View.VISIBLE);
        deadDateLineView.setText(buildActivityTimeText());
    }

    private void applySecondPriceLayout(LinearLayout.LayoutParams lp) {
        lp.topMargin = DensityUtils.dpToPxGlobal(64);
        lp.rightMargin = lp.leftMargin = DensityUtils.dpToPxGlobal(12);
        secondGroup.setVisibility(View.VISIBLE);
        // Empty prices show "0" directly; otherwise the string goes through
        // NumberFormatUtils.fenToYuan. The strike-through flag is set on secondOriginalPriceView's
        // own Paint, so only that view is affected.
        secondPriceView.setText((TextUtils.isEmpty(price) ? "0" : NumberFormatUtils.fenToYuan(price)));

        secondOriginalPriceView.setText("¥" + (TextUtils.isEmpty(originalPrice) ? "0" : NumberFormatUtils.fenToYuan(originalPrice)));
        secondOriginalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        secondTimeView.setText(buildActivityTimeText());
    }

    private void applyAvatarLayout(LinearLayout.LayoutParams lp) {
        lp.topMargin = DensityUtils.dpToPxGlobal(64);
        lp.rightMargin = lp.leftMargin = DensityUtils.dpToPxGlobal(12);
        headIconView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        // The avatar loads with def_avatar as placeholder and no listener, so its result does not
        // affect imageState or the share checks.
        ImageLoader2.displaySmallWithPlaceholder(headPicUrl, headIconView, R.drawable.def_avatar, null);

        nameView.setText((TextUtils.isEmpty(name) ? "" : name));
    }

    /**
     * Identical to applyPriceOnlyLayout except for the top margin, 32dp here against 64dp there.
     */
    private void applyPriceLayout(LinearLayout.LayoutParams lp) {
        lp.topMargin = DensityUtils.dpToPxGlobal(32);
        lp.rightMargin = lp.leftMargin = DensityUtils.dpToPxGlobal(12);
        priceView.setVisibility(View.VISIBLE);
        priceSymbolView.setVisibility(View.VISIBLE);
        priceView.setText((TextUtils.isEmpty(price) ? "0" : NumberFormatUtils.fenToYuan(price)));
    }

    private void applyPriceOnlyLayout(LinearLayout.LayoutParams lp) {
        lp.topMargin = DensityUtils.dpToPxGlobal(64);
        lp.rightMargin = lp.leftMargin = DensityUtils.dpToPxGlobal(12);
        priceView.setVisibility(View.VISIBLE);
        priceSymbolView.setVisibility(View.VISIBLE);
        priceView.setText(TextUtils.isEmpty(price) ? "0" : NumberFormatUtils.fenToYuan(price));
    }

    @NotNull
    private String buildActivityTimeText() {
        // Builds the label, then start, "-", end. When the start string begins with the end
        // string's first dot-separated part, that part and its dot are cut from the end; for start
        // "A.b.c" and end "A.d.e" the tail becomes "A.b.c-d.e". startsWith compares a text prefix,
        // not whole segments.
        StringBuffer stringBuffer = new StringBuffer();

        String startStr = DateUtils.formatDotDateWithTime(startTime);
        String endStr = DateUtils.formatDotDateWithTime(time);
        stringBuffer.append("活动时间：").append(startStr).append("-");
        // The dot is escaped because split takes a regular expression, where a bare "." matches
        // any character.
        String[] split = endStr.split("\\.");
        if (startStr.startsWith(split[0])) {
            endStr = endStr.substring(split[0].length() + 1);
        }
        stringBuffer.append(endStr);
        return stringBuffer.toString();
    }

    /**
     * Each share button first starts the share and then logs its event; the sku argument is always
     * "", so for shareType 4 the logged event code is an empty string.
     */
    private void bindClickListeners() {
        materialCloseView.setOnClickListener(view -> finish());
        wxButton.setOnClickListener(view -> {
            shareImage(wxType);
            trackOnWX("", trackParam);
        });
        wxCircleButton.setOnClickListener(view -> {
            shareImage(wxCircleType);
            trackOnWXCircle("", trackParam);
        });
        saveButton.setOnClickListener(view -> {
            shareImage(saveType);
            trackOnSavePic("", trackParam);
        });
    }

    //加载二维码
    @SuppressLint("CheckResult")
    private void loadQrCode() {
        // Marks the code as loading before subscribing, so a retry from the dialog blocks
        // shareImage again until the new result arrives. Only a non-null bitmap replaces qrBitmap
        // and the view image. A failed share-key request reaches the error callback after its
        // retry dialog has been shown, and only a KResultException adds a toast with its message.
        qrState = loadingState;

        requestShareKey()
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (bitmap != null) {
                        qrBitmap = bitmap;
                        qrCodeView.setImageBitmap(bitmap);
                    }
                }, throwable -> {
                    if (throwable instanceof KResultException) {
                        showToast(throwable.getMessage());
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sdeer_share;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, a KwShareEmptyFragment found under the tag "tag_fragment_share" is
        // closed with dismissAllowingStateLoss, which does not throw when the activity state has
        // already been saved.
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("tag_fragment_share");
        if (fragmentByTag instanceof KwShareEmptyFragment) {
            ((KwShareEmptyFragment) fragmentByTag).dismissAllowingStateLoss();
        }
    }

    @NotNull
    @Override
    public OnlineSharePresenter createPresenter() {
        return new OnlineSharePresenter();
    }


    @Override
    public void initView(@Nullable View contentView) {
        // initData reads cardView, descView, picView and the layout views bound here, so this
        // binding has to be done before initData runs.
        scrollView = contentView.findViewById(R.id.scroll_view);
        cardView = findViewById(R.id.card_view);
        picView = findViewById(R.id.iv_pic);
        qrCodeView = findViewById(R.id.share_iv_qr_code);
        descView = findViewById(R.id.tv_desc);
        deadDateLineView = findViewById(R.id.tv_dead_date_line);
        headIconView = findViewById(R.id.iv_head_icon);
        nameView = findViewById(R.id.tv_name);
        priceSymbolView = findViewById(R.id.tv_price_symbol);
        priceView = findViewById(R.id.tv_price);
        materialCloseView = findViewById(R.id.iv_material_share_close);
        saveButton = contentView.findViewById(R.id.share_save_pic);
        wxCircleButton = findViewById(R.id.share_wx_circle);
        wxButton = findViewById(R.id.share_wx);
        constraintLayout = findViewById(R.id.constraintLayout);
        userShareView = findViewById(R.id.tv_user_share);
        secondPriceView = findViewById(R.id.tv_second_price);
        secondOriginalPriceView = findViewById(R.id.tv_second_original_price);
        secondGroup = findViewById(R.id.group_second);
        secondTimeView = findViewById(R.id.tv_second_time);
        topLogoLayout = findViewById(R.id.ll_top_logo);
        topLogoView = findViewById(R.id.iv_top_logo);
        topShareView = findViewById(R.id.tv_top_share);
        middleLogoView = findViewById(R.id.iv_middle_logo);
        bindClickListeners();

        // Puts back a bitmap that is already held, since loadQrCode is only started later, after
        // permission is granted.
        if (qrBitmap != null) {
            qrCodeView.setImageBitmap(qrBitmap);
        }
        //拼接分享人昵称
        String nickName = SessionManager.getInstance().getLsLoginInfoModel().getName();

        // The same share-name text feeds the middle user line and the top header, so whichever one
        // showPosterStyle leaves visible shows it; the header copy gets a bar prefix.
        String shareName = "来自" + nickName + "的分享";
        userShareView.setText(shareName);
        topShareView.setText("｜ " + shareName);

        // Poster style loading is handed to the presenter; showPosterStyle below is this View's
        // method that applies such a model to the logo and share-name views.
        getPresenter().loadSharePoster();
    }

    public Observable<Bitmap> requestShareKey() {
        // Each shareType picks a position code and a parameter map for the share-key request; a
        // type outside 0 to 7 sends a null position with an empty map. The codes are passed
        // through unchanged.
        String position = "0013";
        Map<String, Object> params = new HashMap<>();
        if (shareType == 0) {
            position = "0008";
            params.put("uid", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
            params.put("type", 11);
            if (!TextUtils.isEmpty(activeId)) {
                params.put("id", activeId);
            }
        } else if (shareType == 1) {
            position = "0008";
            try {
                // The user id is sent as a Long when it parses and as the raw value otherwise, so
                // the type of uid in the request can differ between users.
                params.put("uid", Long.valueOf(SessionManager.getInstance().getLsLoginInfoModel().getUserId()));
            } catch (Exception e) {
                params.put("uid", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
            }
            params.put("channel", "1");
            params.put("markettool", 10);
            if (!TextUtils.isEmpty(activeId)) {
                params.put("marketactivity", activeId);
            }
        } else if (shareType == 2) {
            position = "0014";
            params.put("id", articleId);
        } else if (shareType == 3) {
            params.put("uid", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
            params.put("SKUID", skuid);
        } else if (shareType == 4 || shareType == 7) {
            position = "0003";
        } else if (shareType == 5) {
            params.put("uid", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
            params.put("SKUID", skuid);
        } else if (shareType == 6) {
            position = "0002";
            params.put("skuId", skuid);
            params.put("ruleId", materialId);
            params.put("category", materialType);
        } else {
            position = null;
        }

        // doOnError shows the retry dialog when the key request fails and then lets the error
        // continue to loadQrCode's error callback.
        return new ShareKeyRepository().getShareKeyWithParams(position, params).doOnError(throwable -> {
            showRetryDialog(1,"获取分享人信息失败，请重试");
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(shareKeyResponseBaseAppEntity -> {
                    ShareKeyResponse shareKeyResponse = shareKeyResponseBaseAppEntity.getContent();
                    if (shareKeyResponse == null) {
                        showRetryDialog(1,"获取分享人信息失败，请重试");
                        return false;
                    }
                    if (TextUtils.isEmpty(shareKeyResponse.getResult())) {
                        showRetryDialog(1,"获取分享人信息失败，请重试");
                        return false;
                    }
                    return true;
                }).flatMap((Function<BaseAppEntity<ShareKeyResponse>, ObservableSource<Bitmap>>) shareKeyResponseBaseAppEntity -> {
                    // shareKey is stored before the code URL is built because
                    // createQrCodeObservable and every tracking call read it; the page event
                    // therefore fires once per successful key, retries included.
                    shareKey = shareKeyResponseBaseAppEntity.getContent().getResult();
                    trackOnPage( trackParam);
                    return createQrCodeObservable(shareKey);
                });
    }

    private void trackOnPage(String trackParam){
        // The refer URL comes from the key_refer_url extra and is null when the intent lacks it;
        // trackParam and shareKey are sent through String.valueOf, so null values become "null".
        String referUrl=getIntent()!=null?getIntent().getStringExtra("key_refer_url"):null;
        Monitor.onMonitorEnter(this, "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity",
                "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "trackOnPage", false, new Object[]{trackParam},
                new Class[]{String.class}, void.class, 0, String.valueOf(trackParam), null, "03", null, null,
                String.valueOf(shareKey), referUrl);
    }

    private void trackOnWX(String sku,String trackParam){
        // The event code defaults to this channel's value and is replaced for shareType 2 and 0;
        // shareType 4 uses the sku argument instead, which the click listener always passes as "".
        String eventCode="20376";
        if(shareType==4){
            eventCode=sku;
        }else if(shareType==2){
            eventCode="20382";
        }else if(shareType==0){
            eventCode="20379";
        }
        String referUrl=getIntent()!=null?getIntent().getStringExtra("key_refer_url"):null;
        Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity",
                "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "trackOnWX", false, new Object[]{eventCode, trackParam},
                new Class[]{String.class, String.class}, void.class, 0, null, String.valueOf(eventCode), "03", null,
                String.valueOf(trackParam), String.valueOf(shareKey), referUrl);
    }

    private void trackOnWXCircle(String sku,String trackParam){
        // Same selection rule as trackOnWX, with this channel's own three codes and the sku
        // override for shareType 4.
        String eventCode = "20377";
        if(shareType==4){
            eventCode=sku;
        }else if(shareType ==2){
            eventCode="20383";
        }else if(shareType ==0){
            eventCode="20380";
        }

        String referUrl=getIntent()!=null?getIntent().getStringExtra("key_refer_url"):null;
        Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity",
                "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "trackOnWXCircle", false,
                new Object[]{eventCode, trackParam}, new Class[]{String.class, String.class}, void.class, 0, null, String.valueOf(eventCode),
                "03", null, String.valueOf(trackParam), String.valueOf(shareKey), referUrl);
    }

    private void trackOnSavePic(String sku,String trackParam){
        // Same selection rule again for the save button, with its own codes.
        String eventCode="20378";
        if(shareType==4){
            eventCode=sku;
        }else if(shareType ==2){
            eventCode="20384";
        }else if(shareType ==0){
            eventCode="20381";
        }

        String referUrl=getIntent()!=null?getIntent().getStringExtra("key_refer_url"):null;
        Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity",
                "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "trackOnSavePic", false,
                new Object[]{eventCode, trackParam}, new Class[]{String.class, String.class}, void.class, 0, null, String.valueOf(eventCode),
                "03", null, String.valueOf(trackParam), String.valueOf(shareKey), referUrl);
    }

    private Observable<Bitmap> createQrCodeObservable(String shareKey) {
        Map<String, String> appsParams = new HashMap<>();
        // The platform number sent with the app-info request is the same value later written into
        // the code URL.
        appsParams.put("_platform_num", SessionManager.getInstance().getPlatformNum());
        AuthAppApi authAppApi = RetrofitClient.create2(AuthAppApi.class);
        Observable<Bitmap> wxaObservable = authAppApi.fetchAuthApps(Urls.appInfoUrl, appsParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<AuthAppModel>() {
                    @Override
                    public boolean test(AuthAppModel canvasShareModel) throws Exception {
                        // Runs on the main thread because of the observeOn just above, so the
                        // retry dialog can be shown from here; a missing or empty app list marks
                        // qrState failed and ends the chain without a bitmap.
                        if (canvasShareModel != null && canvasShareModel.getData() != null && !canvasShareModel.getData().isEmpty()) {
                            return true;
                        }
                        qrState = failedState;
                        showRetryDialog(1,"获取小程序id失败，请重试");
                        return false;
                    }
                }).observeOn(Schedulers.io())
                .flatMap((Function<AuthAppModel, ObservableSource<Bitmap>>) canvasShareModel ->
                        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                    // The URL always carries the platform number, the share key and the store code
                    // from AppConfig.resolveStoreCode; each shareType then adds its own cmd and
                    // target parameters, and a type outside 0 to 7 adds nothing.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(Urls.wxaCodeUrl);
                    stringBuffer.append("?_platform_num=").append(SessionManager.getInstance().getPlatformNum())
                            .append("&bsharekey=").append(shareKey)
                            .append("&entityid=").append(AppConfig.resolveStoreCode(entityId));
                    if (shareType == 0) {
                        // When activeUrl has no cmd parameter, the code points at an activity page
                        // whose src is activeUrl's own src parameter or, if that is empty, the
                        // whole activeUrl, Uri-encoded. When activeUrl does carry cmd, its query
                        // parameters are copied over key by key instead, so a cmd and id pair
                        // becomes "&cmd=…&id=…" after entityid.
                        boolean needAppendCmd = TextUtils.isEmpty(UrlUtils.getDecodedParam(activeUrl, "cmd"));
                        if (needAppendCmd) {
                            String source = UrlUtils.getDecodedParam(activeUrl, "src");
                            if (TextUtils.isEmpty(source)) {
                                source = activeUrl;
                            }
                            stringBuffer.append("&cmd=").append("activity").append("&src=").append(Uri.encode(source));
                        } else {
                            Map<String, String> paramsMap = UrlUtils.parseQueryParams(activeUrl);
                            Iterator<String> paramsKeys = paramsMap.keySet().iterator();
                            while (paramsKeys.hasNext()) {
                                String key = paramsKeys.next();
                                // Keys and values are appended exactly as parseQueryParams returns
                                // them, with no Uri.encode step.
                                stringBuffer.append("&").append(key).append("=").append(paramsMap.get(key));
                            }
                        }
                    } else if (shareType == 2) {
                        stringBuffer.append("&cmd=").append("h5page");
                        stringBuffer.append("&src=");
                        // The inner article URL is encoded as a whole, so its own "?" and "&" stay
                        // inside the src value instead of splitting the outer query.
                        stringBuffer.append(Uri.encode("https://mini.shop.example/common/m/module/articles-m/detail?"
                                + "articleId=" + articleId + "&columnId=" + columnId
                                + "&miniShare=1&shareType=article"));
                    } else if (shareType == 1) {
                        stringBuffer.append("&cmd=").append("seckillDetail");
                        stringBuffer.append("&token=").append(token);
                    } else if (shareType == 3) {
                        stringBuffer.append("&cmd=").append("kwproduct");
                        stringBuffer.append("&skuid=").append(skuid);
                        stringBuffer.append("&spuid=").append(spuid);
                        stringBuffer.append("&isshare=1");
                    } else if (shareType == 4) {
                        stringBuffer.append("&cmd=h5Page");
                        // As with the article URL, stksrc carries its own query and is encoded as
                        // a whole before being appended as src.
                        String stksrc = "https://mini.shop.example/common/m/module/service/qianbao?wxatype=2&validity=1&stkid=" + stkid
                                + "&_platform_num=" + SessionManager.getInstance().getPlatformNum() + "&entityid=" + AppConfig.resolveStoreCode(entityId);
                        stringBuffer.append("&src=").append(Uri.encode(stksrc));
                    } else if (shareType == 5) {
                        stringBuffer.append("&cmd=").append("kwproduct");
                        stringBuffer.append("&skuid=").append(skuid);
                        stringBuffer.append("&spuid=").append(spuid);
                    } else if (shareType == 6) {
                        stringBuffer.append("&cmd=").append("kwproduct");
                        stringBuffer.append("&skuid=").append(skuid);
                        stringBuffer.append("&spuid=").append(spuid);
                        stringBuffer.append("&isshare=1");
                    } else if (shareType == 7) {
                        stringBuffer.append("&cmd=h5Page");
                        // src from the intent is appended as is, without Uri.encode, so it must
                        // already be safe to place in a query string.
                        stringBuffer.append("&src=").append(src);
                    }

                    // Loads the URL as a 500 by 500 center-cropped bitmap. get() blocks this io
                    // thread until Glide delivers the image or throws, and a throw goes to
                    // onErrorReturn below; the switch to Schedulers.io before flatMap keeps this
                    // blocking call off the main thread.
                    Bitmap bitmap = Glide.with(OnlineOpsShareActivity.this)
                            .load(stringBuffer.toString())
                            .asBitmap()
                            .centerCrop()
                            .into(500, 500)
                            .get();
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        // qrState becomes loaded here, on an io thread, only once a bitmap exists.
                        qrState = loadedState;
                        return bitmap;
                    }
                })
                .onErrorReturn(new Function<Throwable, Bitmap>() {
                    @Override
                    public Bitmap apply(Throwable throwable) throws Exception {
                        // Any failure while building the URL or loading the image marks qrState
                        // failed and shows the retry dialog with status 2.
                        qrState = failedState;
                        showRetryDialog(2,"生成小程序码失败，请重试");
                        return null;
                    }
                });
        return wxaObservable;
    }


    @SuppressLint("CheckResult")
    private void shareImage(int type) {
        // The checks run in order: a pending load of either image wins over failures, so a failed
        // picture with a still-loading code reports loading. A failure only blocks the share once
        // neither image is still loading.
        if (imageState == loadingState || qrState == loadingState) {
            showToast("海报正在加载中，请稍后重试");
            return;
        }
        if (imageState == failedState) {
            showToast("图片加载失败");
            return;
        }
        if (qrState == failedState) {
            showToast("小程序码加载失败");
            return;
        }
        // Capture and compression run off the main thread; the bytes come back on the main thread
        // for the share sheet or the gallery save.
        createCompressedImageObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        if (type == wxType) {
                            // Both share types hand the same bytes to the shared SDK helper and
                            // differ only in the channel string.
                            SdkRegistry.getInstance().getShare().setImageBytes(bytes).setChannel("5")
                                    .showAsync(getSupportFragmentManager());
                        } else if (type == wxCircleType) {
                            SdkRegistry.getInstance().getShare().setImageBytes(bytes).setChannel("6")
                                    .showAsync(getSupportFragmentManager());
                        } else if (type == saveType) {
                            // Saving decodes the compressed bytes back into a bitmap and writes it
                            // through MediaSaver; an empty returned path counts as failure.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            String path = MediaSaver.saveJpeg(mContext, bitmap);
                            if (!TextUtils.isEmpty(path)) {
                                ToastUtil.showToast(mContext, "成功保存到相册");
                            } else {
                                ToastUtil.showToast(mContext, "保存到相册失败");
                            }
                        }

                    }
                }, throwable -> {
                    // Any error from capture, compression or delivery ends in this single toast.
                    showToast("海报生成失败，请重试");
                });
    }


    private Observable<byte[]> createCompressedImageObservable() {
        return captureViewObservable().subscribeOn(Schedulers.io()).map(new Function<byte[], byte[]>() {
            @Override
            public byte[] apply(byte[] srcBytes) throws Exception {
                // 10485760 is 10 × 1024 × 1024; compressToLimit receives it as the limit for the
                // captured bytes.
                return ShareUtils.compressToLimit(srcBytes, 10485760L);
            }
        });
    }

    private Observable<byte[]> captureViewObservable() {
        // A single dummy item starts the chain so each step can change threads: the bitmap is
        // allocated on io, the layout is drawn into it on the main thread, where view drawing
        // belongs, and the encoding goes back to io.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io()).map(new Function<Integer, Bitmap>() {

            @Override
            public Bitmap apply(Integer integer) throws Exception {
                // The layout must already have a size: a zero width or height makes
                // Bitmap.createBitmap throw, and that error reaches shareImage's error handler,
                // which shows a toast.
                int height = constraintLayout.getHeight();

                return Bitmap.createBitmap(constraintLayout.getWidth(), height, Bitmap.Config.ARGB_8888);
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<Bitmap, Bitmap>() {
            @Override
            public Bitmap apply(Bitmap bitmap) throws Exception {
                Canvas canvas = new Canvas(bitmap);
                // Filling white first makes transparent parts of the layout come out white in the
                // capture.
                canvas.drawColor(Color.WHITE);
                constraintLayout.draw(canvas);
                return bitmap;
            }
        }).observeOn(Schedulers.io()).map(new Function<Bitmap, byte[]>() {
            @Override
            public byte[] apply(Bitmap bitmap) throws Exception {
                return ImageFileUtils.compressBitmapToBytes(bitmap, true);
            }
        });
    }


    @Override
    public void showPosterStyle(OnlinePosterStyleModel styleModel) {
        // A null style shows the middle logo and the user share line and hides the top header.
        if (styleModel == null) {
            topLogoLayout.setVisibility(View.GONE);
            middleLogoView.setVisibility(View.VISIBLE);
            userShareView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(styleModel.getPosterStyle(), "top")) {
            middleLogoView.setVisibility(View.GONE);
            userShareView.setVisibility(View.GONE);
            if (styleModel.getShowLogo()) {
                topLogoLayout.setVisibility(View.VISIBLE);
                topLogoView.setVisibility(View.VISIBLE);
                if (TextUtils.equals(styleModel.getShowShareName(), "false")) {
                    topShareView.setVisibility(View.GONE);
                } else {
                    topShareView.setVisibility(View.VISIBLE);
                }
            } else {
                topLogoLayout.setVisibility(View.GONE);
            }
        } else {
            // Any style other than "top" keeps the header hidden and sets the middle logo from
            // showLogo and the share line from the same exact "false" test.
            topLogoLayout.setVisibility(View.GONE);
            if (styleModel.getShowLogo()) {
                middleLogoView.setVisibility(View.VISIBLE);
            } else {
                middleLogoView.setVisibility(View.GONE);
            }
            if (TextUtils.equals(styleModel.getShowShareName(), "false")) {
                userShareView.setVisibility(View.GONE);
            } else {
                userShareView.setVisibility(View.VISIBLE);
            }

        }
    }
}
