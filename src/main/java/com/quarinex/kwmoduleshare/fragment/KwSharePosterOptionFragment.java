/*
 * Builds a share-poster screen that shows a poster carrying either a mini-program code or a QR
 * code, lets the user switch between the two codes and edit a promotion message, and renders the
 * visible layout to compressed bytes for sharing. setShareEntity must run before the view is
 * created, because it sets the flags, the promotion text and the first cached poster bytes that
 * onViewCreated reads. Poster bytes are cached per code type. loadMiniPoster and loadQrPoster
 * either reuse that cache or ask ShareHelper to generate the poster, and then hand the bytes to
 * loadPosterImage, which shows them through Glide. rkMode switches the layouts, the target image
 * view and the container that loadImageBytes captures.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import share.ShareBuilder;

import app.common2.ImageFileUtils;
import app.common2.NetworkUtils;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import com.bumptech.glide.request.RequestListener;

import app.core2.ServiceHub;

import app.share2.ShareUtils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.Target;

import app.share4.ShareHelper;

import app.settings2.MiniFlag;

/**
 * 海报图片选项 (分为qrcode和mini)
 */
public class KwSharePosterOptionFragment extends KidBaseFragment implements ShareBuilder.ShareImageSource {

    // 0bjects
    public ShareEntity shareEntity;
    /**
     * Cached mini-code poster bytes. An empty array means nothing is loaded yet, so loadMiniPoster
     * asks ShareHelper to generate them and stores the result here.
     */
    public byte[] miniImageBytes = new byte[0];

    /**
     * Cached QR-code poster bytes, with the same empty-means-unloaded rule, filled by
     * loadQrPoster.
     */
    public byte[] qrImageBytes = new byte[0];

    /**
     * Created in onViewCreated. Both poster loaders use it whenever their cache is empty.
     */
    public ShareHelper loader;
    /**
     * Last poster shown in rk mode under a KwRkShareLongBitmapFragment parent. It is passed to
     * Glide as the placeholder, so the previous poster stays visible while another one loads.
     */
    public GlideDrawable posterDrawable;

    // Constant
    public static final String TYPE_MINI_CODE = "2";
    /**
     * The two type codes, this one and TYPE_MINI_CODE, are passed to ShareHelper.createQrImage to
     * choose which code the generated poster carries.
     */
    public static final String TYPE_QR_CODE = "1";

    /**
     * Lets showEditDialog find an edit dialog that is already open and avoid opening a second one.
     */
    public static final String TAG_EDIT_FRAGMENT = "tag_share_fragment_edit";

    // Variants
    public boolean wipeFlag;
    /**
     * Picks the rk variants: rk_share_layout instead of cl_pic, rkPosterImage instead of
     * backImage, and the rk bubble layout.
     */
    public boolean rkMode;
    /**
     * Read from the entity extras in setShareEntity, with an empty string as the default. It is
     * passed as the data argument when an rk share is tracked.
     */
    public String recommendFrom;

    // Views
    public ScrollView scrollLayout;
    /**
     * In rk mode only this image is shown. Otherwise scrollLayout, which holds backImage, is shown
     * instead.
     */
    public ImageView rkPosterImage;
    public ImageView backImage;
    public TextView miniCodeText;
    public TextView qrCodeText;
    /**
     * Looked up from messageLayout the first time the bubble is drawn, then reused.
     */
    public TextView promotionView;

    /**
     * Either rk_share_layout or cl_pic. The promotion bubble is added to it, and in rk mode it is
     * the container that loadImageBytes draws.
     */
    public ConstraintLayout picLayout;
    /**
     * Inflated without a parent in onViewCreated and attached to picLayout on the first
     * showPromotionBubble. addView then gives it default ConstraintLayout params, which the bubble
     * code casts and edits.
     */
    public ConstraintLayout messageLayout;
    /**
     * Starts as the entity's promotion text and is replaced by each string returned from the edit
     * dialog.
     */
    public String promotion;

    public static KwSharePosterOptionFragment newPosterOptionInstance(ShareEntity shareEntity) {
        KwSharePosterOptionFragment fragment = new KwSharePosterOptionFragment();
        fragment.setShareEntity(shareEntity);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_fragment_poster_option, null, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loader = new ShareHelper(getContext());
        scrollLayout = view.findViewById(R.id.share_sv_layout);
        rkPosterImage = view.findViewById(R.id.share_rk_poster_iv);
        backImage = view.findViewById(R.id.iv_back);
        // Must be resolved before showPromotionBubble runs, since the bubble attaches to this
        // container.
        picLayout = view.findViewById(rkMode ? R.id.rk_share_layout : R.id.cl_pic);
        View editText = view.findViewById(R.id.share_tv_edit);
        miniCodeText = view.findViewById(R.id.share_tv_mini_code);
        qrCodeText = view.findViewById(R.id.share_tv_qrcode);
        TextView tvEditOnlyQr = view.findViewById(R.id.share_tv_edit_only_qr);
        // The initial tab is the mini code when the entity has a scene and page, otherwise the QR
        // code. The click handlers compare against this selection to skip reloading the current
        // type.
        selectView(ShareUtils.hasSceneAndPage(shareEntity) ? miniCodeText : qrCodeText);
        messageLayout = (ConstraintLayout) getLayoutInflater().inflate(rkMode ? R.layout.share_rk_view_message : R.layout.share_view_message, null);
        // With a scene and page, both code tabs are offered and the mini poster loads first.
        // Otherwise only the QR block shows and the QR poster loads. In either case wipeFlag hides
        // the edit controls.
        if (ShareUtils.hasSceneAndPage(shareEntity)) {
            view.findViewById(R.id.cl_only_qr).setVisibility(View.GONE);
            view.findViewById(R.id.cl_qr_and_mini).setVisibility(View.VISIBLE);
            view.findViewById(R.id.share_tv_edit).setVisibility(wipeFlag ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.share_view).setVisibility(wipeFlag ? View.GONE : View.VISIBLE);
            bindEditClick(editText);
            loadMiniPoster();
        } else {
            view.findViewById(R.id.cl_only_qr).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cl_qr_and_mini_ll).setVisibility(wipeFlag ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.cl_only_qr).setVisibility(wipeFlag ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.cl_qr_and_mini).setVisibility(View.GONE);
            bindEditClick(tvEditOnlyQr);
            loadQrPoster();
        }
        // rk mode hides the tab row and the scroll view and shows only the single poster image.
        if (rkMode) {
            view.findViewById(R.id.cl_qr_and_mini_ll).setVisibility(View.GONE);
            scrollLayout.setVisibility(View.GONE);
            rkPosterImage.setVisibility(View.VISIBLE);
        } else {
            scrollLayout.setVisibility(View.VISIBLE);
            rkPosterImage.setVisibility(View.GONE);
        }
        // The bubble is only shown up front when the entity supplied a non-empty promotion.
        if (!TextUtils.isEmpty(promotion)) {
            showPromotionBubble(promotion);
        }
        // Both tab handlers are bound in either branch. Each returns early when its text view is
        // absent.
        bindMiniCodeClick();
        bindQrCodeClick();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Draws the current poster container into an ARGB_8888 bitmap and compresses it to bytes.
     * Normally the height is the sum of the children's heights. In rk mode with a promotion and
     * more than one child, it is the first child's height plus the share_15dp dimension instead.
     * For example, a first child of 1200px and a dimension of 45px give a 1245px-tall bitmap. In
     * rk mode the action is passed to trackShareEvent before drawing.
     */
    @Override
    public Observable<byte[]> loadImageBytes(final String actionType) {
        if(rkMode){
            trackShareEvent(KwSharePosterOptionFragment.this, actionType, recommendFrom);
        }
        // No scheduler is set on this chain, so the drawing runs on whichever thread the caller
        // subscribes on.
        return Observable.just(rkMode ? picLayout : scrollLayout).map(new Function<ViewGroup, byte[]>() {
            @Override
            public byte[] apply(ViewGroup scrollLayout) {
                int offsetHeight = 0;
                if (rkMode && !TextUtils.isEmpty(promotion)) {
                    if (scrollLayout.getChildCount() > 1) {
                        offsetHeight = scrollLayout.getChildAt(0).getHeight() + getResources().getDimensionPixelSize(R.dimen.share_15dp);
                    } else  {
                        for (int i = 0; i < scrollLayout.getChildCount(); i++) {
                            offsetHeight += scrollLayout.getChildAt(i).getHeight();
                        }
                    }
                } else {
                    for (int i = 0; i < scrollLayout.getChildCount(); i++) {
                        offsetHeight += scrollLayout.getChildAt(i).getHeight();
                    }
                }
                // Bitmap.createBitmap rejects a zero width or height, so the container must
                // already be laid out and have visible children.
                Bitmap bitmap = Bitmap.createBitmap(scrollLayout.getWidth(), offsetHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Filling with white first means transparent parts of the layout come out white in
                // the image.
                canvas.drawColor(Color.WHITE);
                scrollLayout.draw(canvas);
                return ImageFileUtils.compressBitmapToBytes(bitmap, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    public String getContent() {
        return promotion;
    }

    /**
     * Reloads the poster for the type given by the event. A null event is ignored, and any
     * exception from loading is swallowed.
     */
    public void onEventMainThread(MiniFlag miniFlag) {
        if (miniFlag == null) return;
        try {
            if (miniFlag.isMini()) {
                loadMiniPoster();
            } else {
                loadQrPoster();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * When the entity has no extras, an empty Bundle is used so that every key falls back to an
     * empty string. wipeFlag is true only for the exact value "1". The entity's image bytes seed
     * the mini cache when it has a scene and page, and the QR cache otherwise, so the first poster
     * can show without a generation request.
     */
    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        Bundle intent = shareEntity.getExtras() == null ? new Bundle() : shareEntity.getExtras();
        recommendFrom = intent.getString("key_share_recommend_from_rk", "");
        wipeFlag = "1".equals(intent.getString("key_share_h5_wipe_flag", ""));
        promotion = shareEntity.getPromotion();
        if (ShareUtils.hasSceneAndPage(this.shareEntity)) {
            miniImageBytes = this.shareEntity.getImageBytes();
        } else {
            qrImageBytes = this.shareEntity.getImageBytes();
        }

    }

    /**
     * Depends only on the entity, not on which tab the user has selected.
     */
    public boolean isQrCodeMode() {
        return !ShareUtils.hasSceneAndPage(shareEntity);
    }

    /**
     * throttleFirst ignores clicks within 400ms of an accepted one, and the subscription ends at
     * fragment DESTROY. Clicking the tab that is already selected does nothing, so the QR poster
     * loads only on a real switch. Errors are dropped.
     */
    @SuppressLint("CheckResult")
    private void bindQrCodeClick() {
        if (qrCodeText == null) {
            return;
        }
        RxView.clicks(qrCodeText).throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!qrCodeText.isSelected()) {
                            qrCodeText.setSelected(true);
                            miniCodeText.setSelected(false);
                            loadQrPoster();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Mirrors bindQrCodeClick for the mini-code tab, with the same throttle, lifetime and reselect
     * check.
     */
    @SuppressLint("CheckResult")
    private void bindMiniCodeClick() {
        if (miniCodeText == null) {
            return;
        }
        RxView.clicks(miniCodeText).throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!miniCodeText.isSelected()) {
                            miniCodeText.setSelected(true);
                            qrCodeText.setSelected(false);
                            loadMiniPoster();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    private void selectView(View tv) {
        if (tv != null) {
            tv.setSelected(true);
        }
    }



    /**
     * Uses the cached bytes when present. Otherwise it generates the mini-code poster on the io
     * scheduler, then caches and displays it on the main thread. A failure is dropped and leaves
     * the current image as it is.
     */
    @SuppressLint("CheckResult")
    private void loadMiniPoster() {
        if (miniImageBytes.length != 0) {
            loadPosterImage(miniImageBytes);
        } else {
            loader.createQrImage(TYPE_MINI_CODE, shareEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
                @Override
                public void accept(byte[] bytes) {
                    miniImageBytes = bytes;
                    loadPosterImage(bytes);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Same flow as loadMiniPoster for the QR type. It also shows the host activity's loading
     * progress during generation and hides it on both success and failure, but only when the host
     * is a KidBaseActivity.
     */
    @SuppressLint("CheckResult")
    private void loadQrPoster() {
        if (qrImageBytes.length != 0) {
            loadPosterImage(qrImageBytes);
        } else {
            if (getActivity() instanceof KidBaseActivity) {
                ((KidBaseActivity) getActivity()).showLoadingProgress();
            }
            loader.createQrImage(TYPE_QR_CODE, shareEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
                @Override
                public void accept(byte[] bytes) {
                    qrImageBytes = bytes;
                    loadPosterImage(bytes);
                    if (getActivity() instanceof KidBaseActivity) {
                        ((KidBaseActivity) getActivity()).hideLoadingProgress();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if (getActivity() instanceof KidBaseActivity) {
                        ((KidBaseActivity) getActivity()).hideLoadingProgress();
                    }
                }
            });
        }
    }

    /**
     * Both listener callbacks return false, so Glide still applies the loaded image or its error
     * handling to the target view itself.
     */
    private void loadPosterImage(byte[] image) {
        final ImageView imageView = rkMode ? rkPosterImage : backImage;
        Glide.with(getContext())
                .load(image)
                .placeholder(posterDrawable)
                .listener(new RequestListener<byte[], GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, byte[] model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        if (rkMode) {
                            if (getParentFragment() instanceof KwRkShareLongBitmapFragment) {
                                KwRkShareLongBitmapFragment longBitmapFragment = (KwRkShareLongBitmapFragment) getParentFragment();
                                // The leftover screen width is split into two margins so the
                                // poster sits centered. ceil and floor keep their sum exact: a
                                // 1080px screen with a 1001px image gives 39.5, so the margins are
                                // 40 and 39.
                                double imageLeft = (NetworkUtils.getScreenWidth() - resource.getIntrinsicWidth()) / 2.0;
                                longBitmapFragment.setContainerMargins((int) Math.ceil(imageLeft), (int) Math.floor(imageLeft));
                                posterDrawable = resource;
                            }
                        } else {
                            // Outside rk mode the view's height is resized so the stretched image
                            // keeps its aspect ratio at the full content width. For example, a
                            // 1000px content width and a 500x800 image give a scale of 2, so the
                            // height becomes 1600 plus the vertical padding.
                            if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                            float scale = w / (float) (resource.getIntrinsicWidth());
                            int h = Math.round(resource.getIntrinsicHeight() * scale);
                            params.height = h + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                        }

                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, byte[] model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Any click on the given edit control, throttled to one per 400ms until DESTROY, opens the
     * promotion editor.
     */
    @SuppressLint("CheckResult")
    private void bindEditClick(View tv) {
        if (tv == null) {
            return;
        }
        RxView.clicks(tv).throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showEditDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Opens KwShareEditFragment only when none is registered under the tag, passing it the current
     * promotion and a subject. Each string the subject emits becomes the new promotion and
     * refreshes the bubble on the main thread, until this fragment is destroyed.
     */
    @SuppressLint("CheckResult")
    private void showEditDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(TAG_EDIT_FRAGMENT);
        if (fragment == null) {
            PublishSubject<String> subject = PublishSubject.create();
            KwShareEditFragment.newInstance(promotion, subject).show(getFragmentManager(), TAG_EDIT_FRAGMENT);
            subject.compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    promotion = s;
                    showPromotionBubble(s);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {

                }
            });
        }
    }


    /**
     * The work is deferred to the next pre-draw so that picLayout and rkPosterImage have measured
     * sizes, and the listener removes itself so each call runs once. The bubble is added only the
     * first time and found again through its cl_message id. It is hidden when the text is empty
     * and pinned to the bottom, left and right of the current container. In rk mode its width
     * equals the measured poster width; otherwise it stretches between its constraints.
     */
    private void showPromotionBubble(final String text) {
        picLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                picLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                if (picLayout.getViewById(R.id.cl_message) == null) {
                    picLayout.addView(messageLayout);
                    messageLayout.setId(R.id.cl_message);
                }
                ImageView ivTriangle = messageLayout.findViewById(R.id.share_iv_triangle);
                ivTriangle.setColorFilter(getResources().getColor(R.color.share_FE86C5));
                if (promotionView == null) {
                    promotionView = messageLayout.findViewById(R.id.share_tv_promotion);
                }
                promotionView.setText(null);
                promotionView.setText(text);
                messageLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageLayout.getLayoutParams();
                layoutParams.bottomToBottom = rkMode ? R.id.rk_share_layout : R.id.cl_pic;
                layoutParams.leftToLeft = rkMode ? R.id.rk_share_layout : R.id.cl_pic;
                layoutParams.rightToRight = rkMode ? R.id.rk_share_layout : R.id.cl_pic;
                layoutParams.width = rkMode ? rkPosterImage.getMeasuredWidth() : ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                layoutParams.height = getResources().getDimensionPixelOffset(rkMode ? R.dimen.share_rk_recommend : R.dimen.share_75dp);
                messageLayout.setLayoutParams(layoutParams);
                // Returning true lets the pending frame draw go ahead.
                return true;
            }
        });
    }


    /**
     * Moves to the main thread and, only for the action types "5", "6" and "9", calls
     * ShareUtils.copyToClipboard with the given data. Other types do nothing, and errors are
     * dropped.
     */
    @SuppressLint("CheckResult")
    private void trackShareEvent(final KwSharePosterOptionFragment fragment, final String type, final String data) {
        Observable.just(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        if (type.equals("5") || type.equals("6") || type.equals("9")) {
                            ShareUtils.copyToClipboard(getContext(), fragment, data, type);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
    }
}
