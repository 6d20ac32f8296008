/*
 * Builds a share poster screen from a ShareEntity and turns it into image bytes for ShareBuilder.
 * setShareEntity (through newInstance) must run before onCreate, because init reads the entity to
 * set copyMode, and onCreateView uses copyMode to choose the layout. onViewCreated finds the
 * views, fills in text, promotion labels and the product image, then loads either a mini program
 * code fetched from the network or a locally generated QR code into the same ImageView. Clicks on
 * the two code tabs, the edit dialog and MiniFlag events switch or update what is shown.
 * loadImageBytes later draws the laid-out scroll container into a bitmap and compresses it.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.TransitionManager;

import share.ShareBuilder;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import app.common2.ImageFileUtils;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import app.net2.ServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.ServiceHub;

import app.share2.BadgeSpan;
import app.share2.ShareUtils;

import com.bumptech.glide.Glide;

import app.settings2.MiniFlag;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.shareapi.ShareUploadApi;

/**
 * Acts as ShareBuilder's image source: loadImageBytes captures whatever this fragment currently
 * shows, so the poster content must be bound and laid out before it is called.
 */
public class KwSharePosterFragment extends KidBaseFragment implements ShareBuilder.ShareImageSource {

    public ViewGroup scrollLayout;
    public ConstraintLayout rootLayout;
    public ImageView qrCodeImage;
    public TextView miniCodeView;
    public TextView qrCodeTextView;
    public TextView promotionView;
    public ImageView triangleImage;
    public View editView;
    /**
     * Cached response body of the mini program code request; once it holds at least one byte,
     * loadPosterBytes reuses it instead of posting again.
     */
    public byte[] posterBytes;
    /**
     * Cached QR bitmap; loadQrCode regenerates it only when it is null or has been recycled.
     */
    public Bitmap qrBitmap;

    public static final String TAG_EDIT_FRAGMENT = "tag_share_fragment_edit";

    public ShareEntity shareEntity;
    public String promotion;
    /**
     * Set in init when the extras hold "share_copy_flag" equal to "1". It selects the alternate
     * layout, smaller image and price-symbol sizes, hides the code switcher and enables
     * trackShare.
     */
    public boolean copyMode;
    /**
     * Set from "key_share_h5_wipe_flag" in setShareEntity; when true, onViewCreated hides the edit
     * button and share_view.
     */
    public boolean wipeFlag;
    /**
     * First read from the extras in setShareEntity, then replaced in init by buildShareText when
     * copyMode is on; passed as the "from" text to trackShare.
     */
    public String recommendFrom;

    /**
     * With a non-empty label, the text becomes label + title and BadgeSpan covers only the label
     * characters. For example, label "New" and title "Toy" give "NewToy" with the span on 0..3;
     * without a label the plain title is shown.
     */
    private void bindTitle(TextView titleView) {
        String title = shareEntity.getTitle();
        String label = shareEntity.getLabel();
        if (TextUtils.isEmpty(label)) {
            titleView.setText(title);
        } else {
            BadgeSpan badgeSpan = new BadgeSpan(getActivity());
            SpannableStringBuilder ssb = new SpannableStringBuilder(label + title);
            ssb.setSpan(badgeSpan, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(ssb);
        }
    }

    public static final String CURRENCY_SYMBOL = "¥";

    /**
     * Leaves the view untouched when the sub text is empty. Text starting with the currency symbol
     * gets only its first character resized (10dp in copy mode, 12dp otherwise); for example,
     * "¥59.9" shrinks just the "¥".
     */
    private void bindSubText(TextView subTextView) {
        String subText = shareEntity.getSubText();
        if (TextUtils.isEmpty(subText)) {
            return;
        }
        if (subText.startsWith(CURRENCY_SYMBOL)) {
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder(subText);
            CharacterStyle characterStyle = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(copyMode ? R.dimen.share_10dp : R.dimen.share_12dp));
            priceBuilder.setSpan(characterStyle, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            subTextView.setText(priceBuilder);
        } else {
            subTextView.setText(subText);
        }
    }

    /**
     * The price label view is made visible only when the extras carry a non-empty
     * "share_price_label"; otherwise it keeps its inflated visibility.
     */
    private void bindPriceLabel(TextView tvPriceLabel) {
        if (shareEntity == null || shareEntity.getExtras() == null) {
            return;
        }
        String priceLabel = shareEntity.getExtras().getString("share_price_label");
        if (TextUtils.isEmpty(priceLabel)) {
            return;
        }
        tvPriceLabel.setText(priceLabel);
        tvPriceLabel.setVisibility(View.VISIBLE);
    }

    public static final String COMMA_SEPARATOR = ",";

    // Shows the promotion labels; a first label also tightens the title and sub text margins
    private void bindPromotionLabels(TextView promotionLabelView1, TextView promotionLabelView2, TextView titleView, TextView subTextView) {
        if (shareEntity == null || shareEntity.getExtras() == null) {
            return;
        }
        String promotionLabel = shareEntity.getExtras().getString("share_promotion_label");
        if (TextUtils.isEmpty(promotionLabel)) {
            return;
        }
        // Java's split drops trailing empty strings, so "A," gives ["A"], while ",B" gives ["",
        // "B"]. In the second case the first view stays hidden, the second shows "B", and the
        // margins are not changed.
        String[] labels = promotionLabel.split(COMMA_SEPARATOR);

        // A value made only of commas, such as ",", splits to an empty array, so it is rejected
        // here.
        if (labels.length == 0) {
            return;
        }

        boolean needChange = false;

        if (!TextUtils.isEmpty(labels[0])) {
            needChange = true;
            promotionLabelView1.setVisibility(View.VISIBLE);
            promotionLabelView1.setText(labels[0]);
        }

        if (labels.length >= 2) {
            if (!TextUtils.isEmpty(labels[1])) {
                promotionLabelView2.setVisibility(View.VISIBLE);
                promotionLabelView2.setText(labels[1]);
            }
        }

        if (needChange) {

            // The clone copies the current constraints of rootLayout, and the delayed transition
            // begins before applyTo. This lets both 10dp margin changes animate when the first
            // label appears.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);
            TransitionManager.beginDelayedTransition(rootLayout);

            constraintSet.setMargin(titleView.getId(), ConstraintSet.TOP, getResources().getDimensionPixelOffset(R.dimen.share_10dp));
            constraintSet.setMargin(subTextView.getId(), ConstraintSet.BOTTOM, getResources().getDimensionPixelOffset(R.dimen.share_10dp));
            constraintSet.applyTo(rootLayout);
        }

    }

    /**
     * Falls back to the default drawable whenever the small icon is empty, even if a big icon
     * exists. Otherwise it prefers the big icon and loads it as a centre-cropped square bitmap,
     * 231dp in copy mode or 310dp otherwise.
     */
    private void bindImage(ImageView imageView) {
        if (shareEntity == null || TextUtils.isEmpty(shareEntity.getIcon())) {
            imageView.setImageResource(R.drawable.share_icon_image_default);
            return;
        }
        String iconUrl = TextUtils.isEmpty(shareEntity.getBigIcon()) ? shareEntity.getIcon() : shareEntity.getBigIcon();

        Glide.with(imageView.getContext()).load(ShareUtils.toWebpUrl(iconUrl)).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.share_icon_image_default)
                .centerCrop()
                .override(getResources().getDimensionPixelOffset(copyMode ? R.dimen.share_231dp : R.dimen.share_310dp)
                        , getResources().getDimensionPixelOffset(copyMode ? R.dimen.share_231dp : R.dimen.share_310dp)
                )
                .into(imageView);
    }

    /**
     * gone is computed by the caller from whether promotion is empty, so an empty promotion hides
     * this view.
     */
    private void bindPromotion(TextView promotionView, boolean gone) {
        promotionView.setText(promotion);
        promotionView.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * Requires qrCodeImage, which only exists after onViewCreated. It reuses cached bytes, or
     * posts page and scene as JSON to the URL built from the extras and takes the raw response
     * body as image bytes. Any error in the chain falls back to loadQrCode, so the image slot
     * still gets a code.
     */
    @SuppressLint("CheckResult")
    private void loadPosterBytes() throws JSONException {
        if (qrCodeImage == null) {
            return;
        }
        Observable observable;
        if (posterBytes != null && posterBytes.length > 0) {
            observable = Observable.just(posterBytes);
        } else {
            JSONObject json = new JSONObject();
            json.put("page", shareEntity.getPage());
            json.put("scene", shareEntity.getScene());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            observable = ServiceFactory.create(ShareUploadApi.class)
                    .postShareBody(ShareUtils.buildMiniProgramUrl(shareEntity.getExtras()), body)
                    .map(new Function<ResponseBody, byte[]>() {
                        @Override
                        public byte[] apply(ResponseBody responseBody) throws Exception {
                            return responseBody.bytes();
                        }
                    });
        }

        // The network call runs on the io scheduler and results arrive on the main thread, so
        // Glide and the ImageView are touched on the UI thread. bindToLifecycle ends the
        // subscription with the fragment lifecycle.
        observable.compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) {
                posterBytes = bytes;
                Glide.with(getActivity()).load(bytes).asBitmap().into(qrCodeImage);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                loadQrCode();
            }
        });
    }

    /**
     * Encodes the entity's link into an 80dp by 80dp QR bitmap on the io thread, caches it in
     * qrBitmap, and shows it in the same ImageView the mini program code uses. Errors are ignored,
     * which leaves the previous image in place.
     */
    @SuppressLint("CheckResult")
    private void loadQrCode() {
        if (qrCodeImage == null) {
            return;
        }
        Observable<Bitmap> observable = null;
        if (qrBitmap == null || qrBitmap.isRecycled()) {
            observable = Observable.just(shareEntity.getLink()).map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String s) throws Exception {
                    return ShareUtils.createQrBitmap(s, getResources().getDimensionPixelOffset(R.dimen.share_80dp), getResources().getDimensionPixelOffset(R.dimen.share_80dp));
                }
            });
        } else {
            observable = Observable.just(qrBitmap);
        }
        observable.compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                qrBitmap = bitmap;
                qrCodeImage.setImageBitmap(bitmap);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    /**
     * Mini program mode needs all four of user name, path, scene and page to be non-empty; if any
     * one is empty, the QR code is used instead.
     */
    private void loadPoster() {
        boolean isMini = !TextUtils.isEmpty(shareEntity.getUserName()) &&
                !TextUtils.isEmpty(shareEntity.getPath()) &&
                !TextUtils.isEmpty(shareEntity.getScene()) &&
                !TextUtils.isEmpty(shareEntity.getPage());
        if (isMini) {
            try {
                loadPosterBytes();
            } catch (JSONException e) {
            }
        } else {
            loadQrCode();
        }
    }

    /**
     * The tag lookup keeps a second dialog from opening while one is shown. The PublishSubject
     * handed to the edit fragment carries the edited text back. Each emission updates
     * promotionView, the triangle and the promotion field, and an empty string hides both views.
     */
    @SuppressLint("CheckResult")
    private void showEditDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment editFragment = fm.findFragmentByTag(TAG_EDIT_FRAGMENT);
        if (editFragment == null) {
            PublishSubject<String> publishSubject = PublishSubject.create();
            KwShareEditFragment.newInstance(promotion, publishSubject).show(getFragmentManager(), TAG_EDIT_FRAGMENT);
            publishSubject.compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            promotionView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                            promotionView.setText(s);
                            triangleImage.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                            promotion = s;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });
        }
    }

    private void selectView(View view) {
        if (view != null) {
            view.setSelected(true);
        }
    }

    @SuppressLint("CheckResult")
    private void bindEditClick() {
        if (editView == null) {
            return;
        }
        // throttleFirst keeps only the first tap in each 400ms window, so quick double taps open
        // one dialog. bindUntilEvent(DESTROY) ends the stream with the fragment.
        RxView.clicks(editView).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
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

    @SuppressLint("CheckResult")
    private void bindMiniCodeClick() {
        if (miniCodeView == null) {
            return;
        }
        RxView.clicks(miniCodeView).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Acts only when this tab is not already selected, swaps the selected
                        // state of the two tabs, and reloads the image. The JSONException that
                        // loadPosterBytes may throw is allowed here because accept declares
                        // Exception.
                        if (!miniCodeView.isSelected()) {
                            miniCodeView.setSelected(true);
                            qrCodeTextView.setSelected(false);
                            loadPosterBytes();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void bindQrCodeClick() {
        if (qrCodeTextView == null) {
            return;
        }
        RxView.clicks(qrCodeTextView).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Mirror of the mini code tab: it selects the QR tab, clears the other one
                        // and shows the cached or regenerated QR bitmap.
                        if (!qrCodeTextView.isSelected()) {
                            qrCodeTextView.setSelected(true);
                            miniCodeView.setSelected(false);
                            loadQrCode();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Sets the entity right after construction so that it is in place before onCreate calls init.
     */
    public static KwSharePosterFragment newInstance(ShareEntity shareEntity) {
        KwSharePosterFragment instance = new KwSharePosterFragment();
        instance.setShareEntity(shareEntity);
        return instance;
    }

    /**
     * Runs in onCreate, before onCreateView, because the layout choice depends on copyMode; with a
     * null entity, promotion and copyMode keep their defaults.
     */
    private void init() {
        if (shareEntity != null) {
            promotion = shareEntity.getPromotion();
            Bundle extrasBundle = shareEntity.getExtras();
            copyMode = extrasBundle != null && TextUtils.equals("1", extrasBundle.getString("share_copy_flag"));
            if (copyMode) {
                recommendFrom = buildShareText();
            }
        }
    }

    /**
     * Joins the title and, only when present, a newline plus the promotion. For example, "Toy" and
     * "Half price" give "Toy\nHalf price", and an empty promotion gives just "Toy".
     */
    private String buildShareText() {
        if (shareEntity == null) {
            return "";
        }
        String title = shareEntity.getTitle();
        String promotion = shareEntity.getPromotion();
        StringBuilder sb = new StringBuilder();
        sb.append(ImageFileUtils.emptyIfNull(title));
        if (!TextUtils.isEmpty(promotion)) {
            sb.append("\n").append(promotion);
        }
        return sb.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy, so the two calls bracket the fragment's
        // lifetime.
        ServiceHub.release(this);
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(copyMode ? R.layout.share_rk_fragment_poster : R.layout.share_fragment_poster, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * Switches the code image on a MiniFlag: isMini loads the mini program code, otherwise the QR
     * code. A null flag is ignored, and exceptions, including JSONException, are swallowed.
     */
    public void onEventMainThread(MiniFlag flag) {
        if (flag == null) {
            return;
        }
        try {
            if (flag.isMini()) {
                loadPosterBytes();
            } else {
                loadQrCode();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Order matters here: qrCodeImage must be assigned before loadPoster, because both loaders
     * return early while it is null. promotionView and triangleImage are set from the same
     * isPromotionNull check so they stay in step.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollLayout = view.findViewById(R.id.share_sv_layout);
        rootLayout = view.findViewById(R.id.share_cl_root);
        view.findViewById(R.id.share_iv_avatar).setVisibility(View.GONE);
        view.findViewById(R.id.share_tv_sub_title).setVisibility(View.GONE);
        TextView titleView = view.findViewById(R.id.share_tv_title);
        bindTitle(titleView);
        boolean isPromotionNull = TextUtils.isEmpty(promotion);

        promotionView = view.findViewById(R.id.share_tv_promotion);
        bindPromotion(promotionView, isPromotionNull);

        TextView subTextView = view.findViewById(R.id.share_tv_ext);
        bindSubText(subTextView);
        bindPriceLabel((TextView) view.findViewById(R.id.share_tv_price_label));
        bindPromotionLabels((TextView) view.findViewById(R.id.share_tv_promotion_label1), (TextView) view.findViewById(R.id.share_tv_promotion_label2), titleView, subTextView);

        ImageView imageImage = view.findViewById(R.id.share_iv_image);
        bindImage(imageImage);

        // loadPoster starts asynchronous work, and its results land in qrCodeImage later on the
        // main thread.
        qrCodeImage = view.findViewById(R.id.share_iv_qr_code);
        loadPoster();
        triangleImage = view.findViewById(R.id.share_iv_triangle);
        triangleImage.setColorFilter(getResources().getColor(R.color.share_FE86C5));
        triangleImage.setVisibility(isPromotionNull ? View.GONE : View.VISIBLE);

        editView = view.findViewById(R.id.share_tv_edit);
        if (editView != null) {
            editView.setVisibility(wipeFlag ? View.GONE : View.VISIBLE);
        }
        if (view.findViewById(R.id.share_view) != null) {
            view.findViewById(R.id.share_view).setVisibility(wipeFlag ? View.GONE : View.VISIBLE);
        }

        miniCodeView = view.findViewById(R.id.share_tv_mini_code);
        qrCodeTextView = view.findViewById(R.id.share_tv_qrcode);

        // Marks the mini code tab as selected at start, which is why its click handler ignores the
        // first tap until the QR tab is chosen.
        selectView(miniCodeView);

        // In copy mode the switcher between mini code and QR code is hidden, so only the image
        // chosen by loadPoster is shown.
        if (copyMode) {
            view.findViewById(R.id.cl_qr_and_mini_ll).setVisibility(View.GONE);
        }

        bindMiniCodeClick();
        bindQrCodeClick();
        bindEditClick();

    }

    /**
     * The entity must be non-null because its extras are read at once. Missing extras are treated
     * as an empty bundle, so recommendFrom becomes "" and wipeFlag false.
     */
    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        Bundle bundle;
        if (shareEntity.getExtras() == null) {
            bundle = new Bundle();
        } else {
            bundle = shareEntity.getExtras();
        }
        this.recommendFrom = bundle.getString("key_share_recommend_from_rk", "");
        // 单独控制h5wipe分享
        this.wipeFlag = "1".equals(bundle.getString("key_share_h5_wipe_flag", ""));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Hops through the io scheduler and then acts on the main thread. Only for mode "5", "6" or
     * "9" does it pass the fragment, from text and mode to ShareUtils.copyToClipboard; other modes
     * do nothing.
     */
    @SuppressLint("CheckResult")
    private void trackShare(final KwSharePosterFragment fragment, final String mode, final String from) {
        Observable.just(mode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (mode.equals("5") || mode.equals("6") || mode.equals("9")) {
                    ShareUtils.copyToClipboard(getContext(), fragment, from, mode);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Height is the sum of the direct children's heights and width is the container's width, so
     * the whole scroll content fits even when part of it is off screen. For example, children of
     * 600px and 400px give a 1000px tall bitmap. The views must already be laid out, since a zero
     * width or height makes createBitmap throw and the stream emit an error.
     */
    @Override
    public Observable<byte[]> loadImageBytes(String mode) {
        if (copyMode) {
            trackShare(this, mode, recommendFrom);
        }
        return Observable.just(scrollLayout).map(new Function<ViewGroup, byte[]>() {
            @Override
            public byte[] apply(ViewGroup viewGroup) {
                int height = 0;
                for (int i = 0; i < scrollLayout.getChildCount(); i++) {
                    View commodity = scrollLayout.getChildAt(i);
                    height += commodity.getHeight();
                }
                Bitmap bitmap = Bitmap.createBitmap(scrollLayout.getWidth(), height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Filling with white first gives areas without a background a white fill in the
                // bitmap instead of transparent pixels.
                canvas.drawColor(Color.WHITE);
                scrollLayout.draw(canvas);
                return ImageFileUtils.compressBitmapToBytes(bitmap, true);
            }
        });
    }
}
