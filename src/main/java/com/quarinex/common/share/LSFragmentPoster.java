/*
 * Builds a shareable poster from a ShareEntity, showing a title, promotion text, price text, icon
 * and either a generated QR code or a downloaded mini program code. handleLegacyShare must run
 * first, since it fills shareEntity and promotionText and onViewCreated dereferences the entity
 * without a null check. onViewCreated binds the views and click streams, then sets miniProgram
 * either from the entity's user name or from the auth app list request, and refreshVisibility
 * turns that flag into visible switches and a selected one. The selected switch decides what
 * loadImageBytes hands to the share flow. When mini code is selected it returns an empty array,
 * and otherwise it returns a bitmap of the whole poster.
 */
package com.quarinex.common.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.net3.ApiService;

import app.config7.AppConfig;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.common.model.BApiDataEntity7;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareEditFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.daldenia.component.R;

import account.SessionManager;

import app.config.Urls;

import app.common2.ImageFileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.network2.RetrofitClient;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONObject;

import com.bumptech.glide.Glide;

import share.ShareBuilder;

import transform.ImageTransform;

import app.share2.BadgeSpan;
import app.share2.ShareUtils;

public class LSFragmentPoster extends KidBaseFragment implements ShareBuilder.ShareImageSource, ShareBuilder.LegacyShareHandler {

    /**
     * bindSubText shrinks only this leading character when the sub text starts with it.
     */
    public static final String CURRENCY_SYMBOL = "￥";
    /**
     * showEditDialog looks up this tag, so a second edit dialog is not opened while one is already
     * attached.
     */
    public static final String SHARE_EDIT_TAG = "tag_share_fragment_edit";
    /**
     * Assigned by handleLegacyShare; the view-binding methods and click handlers read and mutate
     * it directly.
     */
    public ShareEntity shareEntity;
    public ImageView qrCodeImage;
    public ImageView iconImage;
    public TextView promotionView;
    public TextView qrCodeView;
    public TextView miniCodeView;
    public View miniProgramView;
    public View editView;
    public ScrollView scrollView;

    /**
     * Comes from the entity's promotion in handleLegacyShare and is replaced by the edit dialog's
     * result; when empty at view creation the promotion view is hidden.
     */
    public String promotionText;
    /**
     * Used both when the entity carries no promotion and when the edit dialog returns an empty
     * string.
     */
    public String defaultPromotion = AppConfig.getAppName() + "APP是B2B平台提供的一体化移动办公基础平台，包含“会员通”、“理单通”、“营销通”、“支付通”、“服务项目”等日常运营工具和线上线下门店数据，旨在为零售伙伴提供新的工作方式，提示全渠道零售能力。";

    /**
     * Set in onViewCreated or asynchronously by checkStandAloneApp; refreshVisibility reads it to
     * show or hide the code switches.
     */
    public boolean miniProgram = false;
    /**
     * Written into the entity by refreshVisibility only in mini program mode when the entity has
     * no path.
     */
    public final String defaultPath = "/pages/index";
    /**
     * Caches the downloaded mini code image so loadQrCode reuses it instead of requesting it
     * again.
     */
    public byte[] imageBytes;

    public LSFragmentPoster() {
    }

    /**
     * Returns a new, unfilled fragment; handleLegacyShare has to be called on it before its view
     * is created.
     */
    public static LSFragmentPoster getInstance() {
        return new LSFragmentPoster();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_* attributes of the layout's top view are not applied,
        // since no parent exists to build layout params from.
        return inflater.inflate(R.layout.ls_share_fragment_poster, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.share_sv_layout);

        view.findViewById(R.id.share_iv_avatar).setVisibility(View.GONE);
        view.findViewById(R.id.share_tv_sub_title).setVisibility(View.GONE);

        TextView titleView = view.findViewById(R.id.share_tv_title);
        // With a label, the title becomes label followed by title, and a BadgeSpan covers just the
        // label; e.g. label "Hot" and title "Tea" give "HotTea" with the badge over indices 0 to
        // 3.
        String label = shareEntity.getLabel();
        if (TextUtils.isEmpty(label)) {
            titleView.setText(shareEntity.getTitle());
        } else {
            BadgeSpan badgeSpan = new BadgeSpan(getActivity());
            SpannableStringBuilder ss = new SpannableStringBuilder(label + shareEntity.getTitle());
            ss.setSpan(badgeSpan, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(ss);
        }
        promotionView = view.findViewById(R.id.share_tv_promotion);
        promotionView.setText(promotionText);
        // The view is hidden for empty text, so a null promotion leaves no blank gap.
        promotionView.setVisibility(TextUtils.isEmpty(promotionText) ? View.GONE : View.VISIBLE);

        final TextView subTextView = view.findViewById(R.id.share_tv_ext);
        bindSubText(subTextView);

        ImageView imageView = view.findViewById(R.id.share_iv_image);
        loadIcon(imageView);

        qrCodeImage = view.findViewById(R.id.share_iv_qr_code);

        view.findViewById(R.id.share_iv_triangle).setVisibility(View.GONE);

        editView = view.findViewById(R.id.share_tv_edit);
        miniCodeView = view.findViewById(R.id.share_tv_mini_code);
        qrCodeView = view.findViewById(R.id.share_tv_qrcode);
        miniProgramView = view.findViewById(R.id.share_view);

        // Starts the code image load before the mode is known; the image choice depends only on
        // the link, not on miniProgram.
        loadMiniCode();
        bindMiniCodeClick();
        bindQrCodeClick();
        bindEditClick();
        //优先使用后端给的小程序切换
        if (TextUtils.equals(shareEntity.getUserName(), "default")) {
            // 检查是否有独立小程序，没有的话使用默认小程序
            checkStandAloneApp();
        } else {
            // Any user name other than "default", including null or empty, turns mini program mode
            // on; refreshVisibility later replaces an empty one with the fixed value.
            miniProgram = true;
            userName = shareEntity.getUserName();
        }

        // Runs right away with the current flag; in the "default" case checkStandAloneApp calls it
        // again once the server answers.
        refreshVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Restored into the entity when the mini code switch is chosen; set to a fixed value when the
     * entity gave "default" and mini program mode turns on.
     */
    public String userName;

    private void loadMiniCode() {
        // Only a link whose isMiniCode parameter is exactly "1" passes its query on; otherwise
        // a QR code for the link is generated.
        Uri uri = Uri.parse(shareEntity.getLink());
        String query = null;
        // Example: a link whose query is "isMiniCode=1&id=5" passes that whole query to
        // loadQrCode, while isMiniCode=0 or no such parameter leads to generateQrCode.
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("isMiniCode")) && TextUtils.equals("1", uri.getQueryParameter("isMiniCode"))) {
            query = uri.getQuery();
            loadQrCode(query);
        } else {
            generateQrCode();
        }
    }

    @SuppressLint("CheckResult")
    private void generateQrCode() {
        // Skips the work when the image view has not been bound.
        if (qrCodeImage == null) {
            return;
        }
        // The QR bitmap is built on the io scheduler as a square of share_80dp on each side and
        // set on the main thread; bindToLifecycle ends the stream with the fragment, and a failure
        // leaves the image unchanged.
        Observable.just(shareEntity.getLink())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        int imageWidth = getResources().getDimensionPixelOffset(R.dimen.share_80dp);
                        int imageHeight = getResources().getDimensionPixelOffset(R.dimen.share_80dp);
                        return ShareUtils.createQrBitmap(s, imageWidth, imageHeight);
                    }
                })
                .compose(this.<Bitmap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadQrCode(@Nullable String query) {
        if (qrCodeImage == null) {
            return;
        }
        Observable<byte[]> qrCodeBytesObservable;
        // Cached bytes skip the request; otherwise the query is appended to wxaCodeUrl, e.g. query
        // "isMiniCode=1&id=5" requests wxaCodeUrl?isMiniCode=1&id=5, and the body is read in full
        // on the io scheduler.
        if (imageBytes != null && imageBytes.length > 0) {
            qrCodeBytesObservable = Observable.just(imageBytes);
        } else {
            qrCodeBytesObservable = RetrofitClient.create(ApiService.class)
                    .fetchUrl(Urls.wxaCodeUrl + "?" + query)
                    .map(new Function<ResponseBody, byte[]>() {
                        @Override
                        public byte[] apply(ResponseBody responseBody) throws Exception {
                            return responseBody.bytes();
                        }
                    });
        }
        qrCodeBytesObservable.compose(this.<byte[]>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) {
                        // Stores the result so any later loadQrCode call uses the cache.
                        imageBytes = bytes;
                        Glide.with(getActivity()).load(bytes).into(qrCodeImage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @Override
    public Observable<byte[]> loadImageBytes(String type) {
        // With the mini code switch selected no poster image is produced, and the empty array is
        // what the share flow receives.
        if (miniCodeView.isSelected()) {
            byte[] imageBytes = new byte[0];
            return Observable.just(imageBytes);
        }
        return Observable.just(scrollView)
                .map(new Function<ScrollView, byte[]>() {
                    @Override
                    public byte[] apply(ScrollView scrollView) {
                        // Sums the child heights so the bitmap covers the full scrolled content,
                        // not only the visible part; e.g. width 1080 and content 2400 give an
                        // ARGB_8888 bitmap of 1080 × 2400 × 4 = 10,368,000 bytes. No scheduler is
                        // set here, so the drawing runs on whichever thread subscribes.
                        int contentHeight = 0;
                        for (int i = 0; i < scrollView.getChildCount(); i++) {
                            contentHeight += scrollView.getChildAt(i).getHeight();
                        }
                        //create a bitmap
                        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), contentHeight, Bitmap.Config.ARGB_8888);

                        //Canvas drawing into the bitmap
                        Canvas canvas = new Canvas(bitmap);

                        //Fill the bitmap with a white background
                        canvas.drawColor(Color.WHITE);

                        //Render the scroll view into the bitmap
                        scrollView.draw(canvas);

                        return ImageFileUtils.compressBitmapToBytes(bitmap, true);
                    }
                });
    }

    @Override
    public void handleLegacyShare(JSONObject jsonObject, Bundle bundle) {
        // Only fields carrying the Gson @Expose annotation are read from the JSON.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        shareEntity = gson.fromJson(jsonObject.toString(), ShareEntity.class);
        // On a null result the method stops before promotionText is set, leaving the fields as
        // they were.
        if (shareEntity == null) {
            return;
        }

        shareEntity.setExtras(bundle);

        // Fills the empty promotion and title with defaults before promotionText is copied, so the
        // poster always has both.
        if (TextUtils.isEmpty(shareEntity.getPromotion())) {
            shareEntity.setPromotion(defaultPromotion);
        }

        if (TextUtils.isEmpty(shareEntity.getTitle())) {
            shareEntity.setTitle(AppConfig.getAppName());
        }

        promotionText = shareEntity.getPromotion();
    }

    private void loadIcon(ImageView imageView) {
        // An empty icon shows the default drawable even when a big icon is present; otherwise the
        // big icon is preferred over the small one.
        if (TextUtils.isEmpty(shareEntity.getIcon())) {
            imageView.setImageResource(R.drawable.share_icon_image_default);
            return;
        }
        String iconUrl = TextUtils.isEmpty(shareEntity.getBigIcon()) ? shareEntity.getIcon() : shareEntity.getBigIcon();
        String webpUrl = ShareUtils.toWebpUrl(iconUrl);

        // The image is loaded from the URL ShareUtils gives for the chosen icon, sized to
        // share_310dp square, with the default drawable shown on load failure.
        Glide.with(getActivity())
                .load(Uri.parse(webpUrl))
                .transform(new ImageTransform(getContext()))
                .crossFade()
                .error(R.drawable.share_icon_image_default)
                .override(getResources().getDimensionPixelOffset(R.dimen.share_310dp),
                        getResources().getDimensionPixelOffset(R.dimen.share_310dp))
                .into(imageView);
    }

    private void bindSubText(TextView subTextView) {
        String subText = shareEntity.getSubText();
        if (TextUtils.isEmpty(subText)) {
            return;
        }
        // Example: "￥99" gets its first character set to the share_12dp pixel size while "99"
        // keeps the view's own size.
        if (subText.startsWith(CURRENCY_SYMBOL)) {
            SpannableStringBuilder ss = new SpannableStringBuilder(subText);
            int textSize = getResources().getDimensionPixelSize(R.dimen.share_12dp);
            ss.setSpan(new AbsoluteSizeSpan(textSize), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            subTextView.setText(ss);
        } else {
            subTextView.setText(subText);
        }
    }

    @SuppressLint("CheckResult")
    private void bindEditClick() {
        if (editView == null) return;
        // debounce emits a click only after 400 ms without another, so rapid taps collapse into
        // one; it delivers on a background scheduler, hence observeOn the main thread, and the
        // subscription ends at DESTROY.
        RxView.clicks(editView)
                .debounce(400, TimeUnit.MILLISECONDS)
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
        if (miniCodeView == null) return;
        RxView.clicks(miniCodeView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Repeated taps on the selected switch do nothing; choosing mini code puts
                        // the kept userName back into the entity.
                        if (miniCodeView.isSelected()) return;
                        miniCodeView.setSelected(true);
                        qrCodeView.setSelected(false);
                        shareEntity.setUserName(userName);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });

    }

    @SuppressLint("CheckResult")
    private void bindQrCodeClick() {
        if (qrCodeView == null) return;
        RxView.clicks(qrCodeView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Choosing QR code clears the entity's user name to "" and deselects the
                        // mini code switch, so at most one switch is selected.
                        if (qrCodeView.isSelected()) return;
                        qrCodeView.setSelected(true);
                        miniCodeView.setSelected(false);
                        shareEntity.setUserName("");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    private void selectView(View view) {
        if (view != null) {
            view.setSelected(true);
        }
    }

    private void refreshVisibility() {
        // In mini program mode the entity gets the kept user name, or a fixed value when none was
        // kept, and an empty path falls back to defaultPath.
        if (miniProgram) {
            if (TextUtils.isEmpty(userName)) {
                userName = "YOUR_MINI_PROGRAM_ID";
            }
            shareEntity.setUserName(userName);
            if (TextUtils.isEmpty(shareEntity.getPath())) {
                shareEntity.setPath(defaultPath);
            }
        }
        // Both switches and the mini program view appear only in mini program mode; the selection
        // is then reset so mini code is selected in that mode and QR code otherwise, which decides
        // what loadImageBytes returns.
        miniCodeView.setVisibility(miniProgram ? View.VISIBLE : View.GONE);
        qrCodeView.setVisibility(miniProgram ? View.VISIBLE : View.GONE);
        miniProgramView.setVisibility(miniProgram ? View.VISIBLE : View.GONE);
        View selectView = miniProgram ? miniCodeView : qrCodeView;
        miniCodeView.setSelected(false);
        qrCodeView.setSelected(false);
        selectView(selectView);
    }

    @SuppressLint("CheckResult")
    private void showEditDialog() {
        // Without a fragment manager the dialog is not shown.
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        if (fm.findFragmentByTag(SHARE_EDIT_TAG) == null) {
            // A new subject is handed to each dialog instance; each string it emits replaces
            // promotionText, with an empty one falling back to defaultPromotion, and the stream
            // ends at DESTROY.
            PublishSubject<String> subject = PublishSubject.create();
            KwShareEditFragment.newInstance(promotionText, subject).show(getFragmentManager(), SHARE_EDIT_TAG);

            subject.compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            promotionText = TextUtils.isEmpty(s) ? defaultPromotion : s;
                            promotionView.setText(promotionText);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void checkStandAloneApp() {
        // Queries the auth app list with the session's platform number on the io scheduler and
        // handles the answer on the main thread.
        RetrofitClient.create(ApiService.class)
                .getAuthAppList(Urls.appInfoUrl, SessionManager.getInstance().getPlatformNum(), "A", "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BApiDataEntity7<AuthAppListModel>>() {
                    @Override
                    public void accept(BApiDataEntity7<AuthAppListModel> apiDataEntity) throws Exception {
                        // Mini program mode is on only for a successful response without a
                        // standalone app; a null or failed response, a standalone app, or an error
                        // all turn it off. E.g. success with hasStandAloneApp false sets it on,
                        // and refreshVisibility then writes the fixed user name and defaultPath
                        // into the entity.
                        if (apiDataEntity == null) {
                            miniProgram = false;
                        } else if (apiDataEntity.isSuccessful()) {
                            if (apiDataEntity.hasStandAloneApp) {
                                miniProgram = false;
                            } else {
                                miniProgram = true;
                            }
                        } else {
                            miniProgram = false;
                        }
                        refreshVisibility();
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error case also refreshes the views, so the switches are hidden
                        // rather than left in their first state.
                        miniProgram = false;
                        refreshVisibility();
                    }
                });
    }
}
