/*
 * Checks a remote update record for this app and may show an update screen or start a download,
 * returning each mode as an Observable<Boolean>. The server-backed entry points differ only in
 * delay and two flags, while downloadUpdate converts a caller-supplied record instead of fetching
 * one. Every path ends in checkAndNotify, which writes the installed version code onto the record,
 * drops invalid records, and moves from an io thread to the main thread under the activity's
 * lifecycle. It may then launch UI or the download service, and finally emits isLatestVersion. The
 * cms key, app name and icon come from Builder, which rejects unset values.
 */
package app.update3;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.quarinex.component.base.KWBaseRxActivity;
import com.quarinex.component.function.net.KidException;
import com.quarinex.moduleupdate.activity.UpdateActivity;
import com.quarinex.moduleupdate.model.KidUpdateRespModel;
import com.quarinex.moduleupdate.service.KWDownloadService;

import app.account.SdkRegistry;
import app.common2.NetworkUtils;
import app.net2.ServiceFactory;
import app.update.UpdateApi;
import app.update.AppUpdateInfo;
import app.updateservice.UpdateCheckService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AppUpdateChecker implements UpdateApi {

    /**
     * Key sent to the update service to select this app's record. Builder.build refuses a null or
     * empty value.
     */
    public String cms;

    public int appNameRes;
    public int smallIconRes;

    /**
     * Copies the Builder values without checking them; only Builder.build validates.
     */
    public AppUpdateChecker(Builder builder) {
        appNameRes = builder.appNameRes;
        smallIconRes = builder.smallIconRes;
        cms = builder.cms;
    }

    @Override
    public Observable<Boolean> checkUpdate(Context context) {
        // Fetches at once with silent set, so no screen or download is started and the caller only
        // receives the isLatestVersion result.
        return checkUpdateDelayed(context, 0, true,false);
    }

    @Override
    public int getNotificationIcon() {
        return smallIconRes;
    }

    /**
     * Maps caller-supplied AppUpdateInfo onto the same model the server path produces, then runs the
     * same check with UI enabled and no auto-download.
     */
    @Override
    public Observable<Boolean> downloadUpdate(final Context context, Observable<AppUpdateInfo> updateObservable) {
        // Each AppUpdateInfo is converted field by field, and the local version is added later in
        // checkAndNotify. This path shows UI when an update is needed but never auto-downloads.
        return updateObservable.map(new Function<AppUpdateInfo, KidUpdateRespModel.UpdateModel>() {
            @Override
            public KidUpdateRespModel.UpdateModel apply(AppUpdateInfo updateInfo2) {
                KidUpdateRespModel.UpdateModel model = new KidUpdateRespModel.UpdateModel();
                model.setDownlink(updateInfo2.getDownloadLink());
                model.setTitle(updateInfo2.getUptateTitle());
                model.setDesc(updateInfo2.getUptateContent());
                model.setForceupdate(updateInfo2.getUptateForce());
                model.setNextversiondesc(updateInfo2.getUptateNextDesc());
                return model;
            }
        }).flatMap(new Function<KidUpdateRespModel.UpdateModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(KidUpdateRespModel.UpdateModel updateModel) {
                return checkAndNotify(context,updateModel, false,false);
            }
        });
    }

    @Override
    public int getAppNameRes() {
        return appNameRes;
    }

    @Override
    public Observable<Boolean> showUpdateDialog(Context context) {
        // Waits 3 seconds before fetching. It is the only entry point with autoDownload on, so on
        // Wi-Fi with storage permissions it starts the download service instead of the screen.
        return checkUpdateDelayed(context, 3, false,true);
    }

    @Override
    public Observable<Boolean> hasNewVersion(Context context) {
        // Same immediate fetch as checkUpdate, but not silent, so a needed update still opens
        // UpdateActivity.
        return checkUpdateDelayed(context, 0, false,false);
    }

    private Observable<Boolean> checkUpdateDelayed(final Context context, long delay, final boolean silent,final boolean autoDownload) {
        return fetchUpdateInfo(delay).flatMap(new Function<KidUpdateRespModel.UpdateModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(KidUpdateRespModel.UpdateModel updateModel) {
                return checkAndNotify(context, updateModel, silent,autoDownload);
            }
        });
    }

    private Observable<KidUpdateRespModel.UpdateModel> fetchUpdateInfo(long delay) {
        // The timer defers the request by delay seconds: 3 from showUpdateDialog and 0 elsewhere.
        // A new service proxy is created for each emission, and the response is reduced to its
        // Android update record.
        return Observable.timer(delay, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<KidUpdateRespModel.UpdateModel>>() {
                    @Override
                    public ObservableSource<KidUpdateRespModel.UpdateModel> apply(Long aLong) {
                        UpdateCheckService updateService = ServiceFactory.create(UpdateCheckService.class);
                        return updateService.getUpdateInfo(cms)
                                .map(new Function<KidUpdateRespModel, KidUpdateRespModel.UpdateModel>() {
                                    @Override
                                    public KidUpdateRespModel.UpdateModel apply(KidUpdateRespModel respModel) {
                                        // If getData() returns null, the resulting
                                        // NullPointerException reaches subscribers as onError.
                                        return respModel.getData().getAndroidupdateinfo();
                                    }
                                });
                    }
                });
    }

    private Observable<Boolean> checkAndNotify(final Context context, KidUpdateRespModel.UpdateModel updateModel,final boolean silent,final boolean autoDownload) {
        // The installed version code is written onto the model before valid(), isNeedUpdate() and
        // isLatestVersion() are called on it. A NameNotFoundException from currentVersion becomes
        // onError. The context must be a KWBaseRxActivity, because it is cast for bindToLifecycle
        // while this chain is built.
        return Observable.just(updateModel).map(new Function<KidUpdateRespModel.UpdateModel, KidUpdateRespModel.UpdateModel>() {
            @Override
            public KidUpdateRespModel.UpdateModel apply(KidUpdateRespModel.UpdateModel updateModel) throws Exception {
                //获取本地版本号
                int localVersionCode = currentVersion(context);

                updateModel.setVersion(localVersionCode);

                return updateModel;
            }
        }).filter(new Predicate<KidUpdateRespModel.UpdateModel>() {
            @Override
            public boolean test(KidUpdateRespModel.UpdateModel updateModel) {
                // A model that fails valid() is dropped, so the returned Observable completes
                // without emitting any Boolean.
                return updateModel.valid();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(((KWBaseRxActivity) context).<KidUpdateRespModel.UpdateModel>bindToLifecycle())
                .doOnNext(new Consumer<KidUpdateRespModel.UpdateModel>() {
                    @Override
                    public void accept(KidUpdateRespModel.UpdateModel updateModel) {
                        // Silent mode skips every screen and download but still passes the model
                        // on to the final map.
                        if(silent){
                            return;
                        }
                        // Nothing is shown unless an update is needed and SdkRegistry has a router
                        // registered.
                        if (updateModel.isNeedUpdate() && SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                            boolean permissionGranted;
                            permissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED;
                            // Auto-download needs Wi-Fi, the autoDownload flag and both storage
                            // permissions. If any one is missing, the code falls back to
                            // UpdateActivity with the link, description, force flag, next-version
                            // text and title.
                            if (NetworkUtils.isWifiConnected(context) && autoDownload && permissionGranted) {
                                Intent intent = new Intent(context, KWDownloadService.class);
                                intent.putExtra("link", updateModel.getDownlink());
                                intent.putExtra("wifi", true);
                                context.startService(intent);
                            } else {
                                UpdateActivity.start(context, updateModel.getDownlink(), updateModel.getDesc(), updateModel.isForceUpdate(),updateModel.getNextversiondesc(),updateModel.getTitle());
                            }
                        }
                    }
                }).map(new Function<KidUpdateRespModel.UpdateModel, Boolean>() {
                    @Override
                    public Boolean apply(KidUpdateRespModel.UpdateModel updateModel) {
                        // The emitted value is isLatestVersion, not whether anything was shown.
                        return updateModel.isLatestVersion();
                    }
                });
    }

    private int currentVersion(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Reads versionCode from this app's own package.
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 16384);
        return packageInfo.versionCode;
    }

    public static class Builder {

        public int appNameRes;
        public int smallIconRes;

        public String cms;

        public Builder setAppNameRes(int appNameRes) {
            this.appNameRes = appNameRes;
            return this;
        }

        public Builder setCms(String cms) {
            this.cms = cms;
            return this;
        }

        public Builder setSmallIconRes(int smallIconRes) {
            this.smallIconRes = smallIconRes;
            return this;
        }

        /**
         * Throws KidException for an empty cms or for a zero appNameRes or smallIconRes, so every
         * checker built here has all three set.
         */
        public UpdateApi build() {
            if (TextUtils.isEmpty(cms)) {
                throw new KidException("cms for app update is null");
            }
            if (appNameRes == 0) {
                throw new KidException("app name for app update is not set");
            }
            if (smallIconRes == 0) {
                throw new KidException("small icon for app update is not set");
            }
            return new AppUpdateChecker(this);
        }
    }

}
