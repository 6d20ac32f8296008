/*
 * Runs the splash sequence: startSplash first shows the privacy dialog if it was never accepted,
 * then either fetches the ad configuration or routes straight on. The ad path picks the first ad
 * whose time window holds today, stores its link on the ad image, downloads the picture through
 * Glide, fades it in and counts down before moving on. A timeout, an error or an empty result at
 * any step routes on instead. The privacyDialogShown flag is shared by these paths: while it is
 * set, the automatic routing calls return without effect and the dialog's buttons decide.
 */
package com.quarinex.main.splash.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.main.splash.model.SplashAdModel;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import app.network2.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.splash.api.SplashApi;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.animation.GlideAnimation;

import app.account.SdkRegistry;

import com.bumptech.glide.request.target.SimpleTarget;

import app.common3.PreferenceHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.dialog.listener.DialogActionListener;

import app.util.AppMetaData;
import app.util.DateUtils;

import app.config5.PackageChecker;

import app.api.ApiUrls;

public class SplashPresenter extends BSBasePresenterImpl<SplashContract.View> implements SplashContract.Presenter {
    public Context context;
    public boolean privacyDialogShown = false;
    /**
     * Seconds the skip countdown runs; replaced by the server's show time once an ad response
     * carries data.
     */
    public int skipSeconds = 3;

    public SplashApi adApi = RetrofitClient.create2(SplashApi.class);

    public SplashPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        // Hides the skip bar until a countdown tick makes it visible.
        if (isViewAttached()) {
            getView().setSkipVisibility(View.GONE);
        }
        getConfig();
    }

    @SuppressLint("CheckResult")
    @Deprecated
    private void getConfig() {
    }

    @Override
    @Deprecated
    @SuppressLint("CheckResult")
    public void getModuleName() {
    }

    @Override
    public void onSkipClicked() {
        navigateIfPrivacyDone(true);
    }

    @Override
    public void onAdClicked() {
        SplashContract.View iView = getView();
        // The tag holds the chosen ad's link and is set only after an ad was picked, so a tap
        // before that does nothing.
        if (!isViewAttached() || iView.getAdImage() == null || iView.getAdImage().getTag() == null) {
            return;
        }
        // Routes on to main or login, which finishes the splash, before the ad page opens, so the
        // ad page lands above main; while the privacy dialog is up, only the ad page opens.
        navigateIfPrivacyDone(true);
        String link = (String) iView.getAdImage().getTag();
        iView.openPage(link);
    }

    @Override
    public void startSplash() {
        // The dialog runs first so privacyDialogShown is already set before any fetch or routing
        // below checks it.
        showPrivacyDialog();
        getModuleName();
        // For the package PackageChecker matches, no ad is fetched and the splash routes on at
        // once.
        if (!PackageChecker.isTargetPackage(context)) {
            getAdData();
        } else {
            navigateIfPrivacyDone(true);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void getAdData() {
        // The ad endpoint comes from the BASE_SPLASHADURL metadata and falls back to
        // ApiUrls.appLaunchAdUrl when that is empty.
        String url = AppMetaData.getString5("BASE_SPLASHADURL");
        if (TextUtils.isEmpty(url)) {
            url = ApiUrls.appLaunchAdUrl;
        }

        // The fetch must answer within 2000 ms; a timeout, like any error further down, lands in
        // the error consumer, which routes on.
        adApi.fetchSplashAd(url)
                .subscribeOn(Schedulers.io())
                .timeout(2000, TimeUnit.MILLISECONDS)
                .flatMap(new Function<SplashAdModel, ObservableSource<SplashAdModel.DataBean.ShanImageBean>>() {
                    @Override
                    public ObservableSource<SplashAdModel.DataBean.ShanImageBean> apply(SplashAdModel model) throws Exception {
                        // No data, an empty list or no ad inside its window all become the same
                        // error, so the splash routes on without an ad.
                        if (model.getData() == null || model.getData().getShan_image() == null || model.getData().getShan_image().isEmpty()) {
                            return Observable.error(new Exception("没有开启广告"));
                        }
                        // skipSeconds is overwritten here even if no ad ends up qualifying.
                        skipSeconds = model.getData().getShowTime();
                        List<SplashAdModel.DataBean.ShanImageBean> shan_images = model.getData().getShan_image();
                        SplashAdModel.DataBean.ShanImageBean shanImageBean = null;
                        for (SplashAdModel.DataBean.ShanImageBean adObject : shan_images) {
                            if (null == adObject) {
                                continue;
                            }
                            // The window check compares strings against today's DateUtils string,
                            // so both bounds are exclusive: a start or an end equal to today
                            // fails, and an empty bound counts as open. A start before today with
                            // an end after today selects the ad and stops the loop, so list order
                            // decides among several valid ads.
                            String currentDate = DateUtils.getCurrentDate();
                            boolean get_startTime_yes = false;
                            boolean get_endTime_yes = false;
                            if (!TextUtils.isEmpty(adObject.getStartTime())) {
                                get_startTime_yes =
                                        adObject.getStartTime().compareTo(currentDate) < 0;
                            } else {
                                get_startTime_yes = true;
                            }
                            if (!TextUtils.isEmpty(adObject.getEndTime())) {
                                get_endTime_yes =
                                        adObject.getEndTime().compareTo(currentDate) > 0;
                            } else {
                                get_endTime_yes = true;
                            }
                            if (get_startTime_yes && get_endTime_yes) {
                                shanImageBean = adObject;
                                break;
                            }
                        }
                        if (shanImageBean == null) {
                            return Observable.error(new Exception("没有开启广告"));
                        }
                        return Observable.just(shanImageBean);
                    }
                })
                .map(new Function<SplashAdModel.DataBean.ShanImageBean, String>() {
                    @Override
                    public String apply(SplashAdModel.DataBean.ShanImageBean shanImageBean) throws Exception {
                        if (isViewAttached()) {
                            // The link is stored on the image view for onAdClicked; only the image
                            // URL continues downstream.
                            getView().getAdImage().setTag(shanImageBean.getLink());
                        }
                        return shanImageBean.getImage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        loadAdImage(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("com.quarinex.ss-app", "SplashPresenter.accept : " + throwable.getMessage());
                        navigateIfPrivacyDone(true);
                    }
                });
    }

    //获取广告图片并显示图片
    @SuppressLint("CheckResult")
    private void loadAdImage(final String imageUrl) {
        // An empty URL is dropped by the first filter after routing on, so nothing downstream runs
        // for it.
        Observable.just(imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String picUrl) throws Exception {
                        if (TextUtils.isEmpty(picUrl)) {
                            navigateIfPrivacyDone(true);
                            return false;
                        }
                        return true;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String picUrl) throws Exception {
                        // get() blocks until Glide has the file, which is why this step runs on
                        // the io scheduler; the 2000 ms timeout after it covers this download, and
                        // provideContext needs the view attached.
                        return Observable.just((File) Glide.with(getView().provideContext().getApplicationContext())
                                .load(picUrl)
                                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get());
                    }
                })
                .timeout(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File result) throws Exception {
                        // A null file routes on and stops the chain here.
                        boolean en = true;
                        if (result == null) {
                            navigateIfPrivacyDone(true);
                            en = false;
                        }
                        return en;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File imageFile) throws Exception {
                        showAdFile(imageFile);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        navigateIfPrivacyDone(true);
                    }
                });
    }

    private void startSkipCountdown() {
        // intervalRange emits 0 through seconds, the first value at once and then one per second,
        // so for 3 the label reads 3S, 2S and 1S, is cleared at 0, and routing follows on
        // completion about three seconds after the start.
        final long seconds = skipSeconds;
        addDisposable(Flowable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isViewAttached()) {
                            getView().setSkipVisibility(View.VISIBLE);
                            getView().setSkipText((int) (seconds - aLong));
                        }
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        navigateIfPrivacyDone(true);
                    }
                }).subscribe());
    }

    private void navigateIfPrivacyDone(boolean isAd) {
        // While the privacy dialog is pending this returns, so ad results, failures and the
        // countdown cannot leave the splash; onConfirm calls navigateWithDelay directly instead.
        if (privacyDialogShown) {
            return;
        }
        navigateWithDelay(isAd);
    }

    private void navigateWithDelay(final boolean isAd) {
        if (!isViewAttached()) {
            return;
        }
        // isAd true routes at once; false waits out a two-value interval, with one emission now
        // and one a second later, before routing.
        if (isAd) {
            routeToMainOrGuide(false);
        } else {
            Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            routeToMainOrGuide(false);
                        }
                    }).subscribe();
        }
    }

    private void routeToMainOrGuide(boolean isShowGuide) {
        if (!isViewAttached()) {
            return;
        }
        // Both calls in this class pass false, so this reaches openMain.
        if (!isShowGuide) {
            getView().openMain();
        } else {
            getView().openGuide();
        }
    }

    private void showPrivacyDialog() {
        if (!isViewAttached()) {
            return;
        }
        // The two protocol links are read from the PROTOCOL_SERVER and PROTOCOL_PRIVACY metadata
        // and embedded as HTML anchors.
        String message = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于:为了向你提供办公工具、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读"
                + "<font color=\"#CC0000\"><a href=\""
                + AppMetaData.getString5("PROTOCOL_SERVER")
                + "\">《服务协议》</a></font>"
                + "和"
                + "<font color=\"#CC0000\"><a href=\""
                + AppMetaData.getString5("PROTOCOL_PRIVACY")
                + "\">《隐私政策》</a></font>"
                + "了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。";

        // Once the stored shown_privacy preference is true, the dialog is skipped and
        // privacyDialogShown stays false.
        boolean shown_privacy = PreferenceHelper.getBooleanOr("shown_privacy", false);
        if (shown_privacy) {
            return;
        }
        // Set before the dialog shows and not cleared anywhere in this class, so after acceptance
        // the splash moves on through onConfirm's direct call.
        this.privacyDialogShown = true;

        // cancelable(false) means the dialog closes only through its two buttons.
        BaseConfirmDialog.Builder builder = new BaseConfirmDialog.Builder().cancelText("暂不使用").confirmText("同意").title("服务协议和隐私政策").cancelable(false).gravity(3)
                .messageWithHtml(message, true).listener(new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming stores the acceptance, routes on at once and turns sharing on
                        // through the app proxy.
                        PreferenceHelper.putBoolean4("shown_privacy", true);
                        navigateWithDelay(true);
                        SdkRegistry.getInstance().getAppProxy().setShareEnabled(true);
                    }

                    @Override
                    public void onCancel() {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Declining closes the splash without routing anywhere.
                        getView().finishActivity();
                    }
                });
        getView().showErrorDialog(builder.build2());
    }

    private void showAdFile(File imageFile) {
        if (null == imageFile) {
            navigateIfPrivacyDone(true);
            return;
        }
        SimpleTarget<GlideDrawable> bitmapTarget = new SimpleTarget<GlideDrawable>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                navigateIfPrivacyDone(true);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                // With the privacy dialog pending or the view gone, the image stays hidden and no
                // countdown starts.
                if (!isViewAttached() || isPrivacyShowing()) {
                    return;
                }
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                // A one-second fade from transparent to opaque; fill-after keeps the image opaque
                // when the fade ends.
                alphaAnimation.setDuration(1000);
                alphaAnimation.setFillEnabled(true);
                alphaAnimation.setFillAfter(true);
                getView().getAdImage().setVisibility(View.VISIBLE);
                getView().getAdImage().setImageDrawable(resource);
                getView().getAdImage().startAnimation(alphaAnimation);
                startSkipCountdown();
            }
        };
        // onLoadFailed routes on, so a file that cannot be decoded does not leave the splash
        // stuck.
        Glide.with(getView().provideContext()).load(imageFile).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(bitmapTarget);
    }

    private boolean isPrivacyShowing() {
        return privacyDialogShown;
    }
}
