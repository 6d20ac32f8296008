/*
 * Checks a remote version endpoint and offers an in-app update. requestUpdateInfo fetches an
 * UpdateModel on an IO thread and, back on the main thread, passes its data to showUpdateDialog if
 * the view's context is a live KidBaseActivity. showUpdateDialog picks the first entry that
 * matches the channel and package and compares version codes to decide between the dialog and an
 * up-to-date toast. Confirming starts DownloadService with the start action, plus a notification
 * unless the update is forced. The other button starts only the notification action.
 */
package app.update2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.update.DownloadService;
import com.quarinex.common.update.dialog.DialogForUpdate;
import com.quarinex.common.update.model.UpdateInfo;
import com.quarinex.common.update.model.UpdateModel;
import com.quarinex.component.base.KidBaseActivity;

import app.common2.PackageUtils;
import app.config.Urls;
import app.network2.RetrofitClient;
import config.ConfigStore;
import app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UpdateManager {

    /**
     * Shared static flag read by checkUpdateIfEnabled. Only the dialog's second button clears it,
     * and only during an automatic check; nothing in this class sets it back to true.
     */
    public static boolean autoCheckEnabled = true;

    public static void startUpdateDownload(Context context, UpdateInfo info, boolean isgavity) {
        startDownloadService(context, info, isgavity);
    }

    public static void startDownloadNotification(Context context, UpdateInfo info) {
        startNotificationService(context, info);
    }

    public static void handleUpdateData(Context context, UpdateModel.UpdateData data, boolean isClick) {
        showUpdateDialog(context, data, isClick);
    }

    /**
     * 检查更新
     */
    public static void checkUpdateIfEnabled(BSBaseView view) {

        if (autoCheckEnabled) {
            requestUpdateInfo(view, false);
        }
    }

    /**
     * 检查更新
     */
    @SuppressLint("CheckResult")
    public static void requestUpdateInfo(BSBaseView view, final boolean isClick) {

        if (view == null) {
            return;
        }

        // The spinner appears only for a user-started check and only while the activity is still
        // open.
        if (isClick && view.provideContext() != null && view.provideContext() instanceof KidBaseActivity && !((KidBaseActivity) view.provideContext()).isFinishing()) {
            view.showLoadingProgress();
        }

        // subscribeOn(io) keeps the request off the UI thread, and observeOn(mainThread) lets the
        // dialog and toasts run safely in the callbacks. The subscription is not kept, so a
        // request is never cancelled; that is why each callback checks the activity again.
        RetrofitClient.create2(UpdateApi.class).fetchUpdate(Urls.lsgcVersionUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateModel>() {
                    @Override
                    public void accept(UpdateModel data) throws Exception {

                        if (isClick && view.provideContext() != null && view.provideContext() instanceof KidBaseActivity && !((KidBaseActivity) view.provideContext()).isFinishing()) {
                            view.hideLoadingProgress();
                        }

                        if (view.provideContext() != null && view.provideContext() instanceof KidBaseActivity && !((KidBaseActivity) view.provideContext()).isFinishing()) {
                            // getData() may be null, and showUpdateDialog returns early in that
                            // case.
                            handleUpdateData(view.provideContext(), data.getData(), isClick);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures of automatic checks are silent; only a user-started check hides
                        // the spinner and shows an error toast.
                        if (isClick && view.provideContext() != null && view.provideContext() instanceof KidBaseActivity && !((KidBaseActivity) view.provideContext()).isFinishing()) {
                            view.hideLoadingProgress();
                            ToastUtil.showToast(view.provideContext(), "检查更新失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 启动更新通知
     */
    public static void startNotificationService(Context context, UpdateInfo updateInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        // Uses the same extra key as startDownloadService; only the action string differs.
        intent.putExtra("key_download_info", updateInfo);
        intent.setAction("quarinex.update.DWONLOAD_NOTIFICATION");
        context.startService(intent);
    }

    public static DialogFragment findUpdateDialog(Activity activity) {
        // Returns null for a missing or finishing activity, and also when the
        // "UpdateDialogFragment" tag belongs to a fragment that is not a DialogForUpdate.
        if (activity == null || !(activity instanceof KidBaseActivity) || activity.isFinishing()) {
            return null;
        }
        Fragment dialog = ((KidBaseActivity) activity).getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        if (dialog instanceof DialogForUpdate) {
            return (DialogFragment) dialog;
        }
        return null;
    }

    public static void showUpdateDialog(final Context context, UpdateModel.UpdateData data, final boolean isClick) {

        if (data == null) {
            return;
        }
        List<UpdateInfo> androidupdateInfos = data.getAndroidupdateinfo();
        if (androidupdateInfos == null || androidupdateInfos.isEmpty()) {
            return;
        }
        // Entries that are null, on another channel or for another package are skipped. The first
        // entry that passes all three checks ends the loop, whether or not it offers an update.
        for (final UpdateInfo info : androidupdateInfos) {
            if (info == null) {
                continue;
            }
            //渠道号为空或者与更新信息的渠道号一致
            if (TextUtils.isEmpty(ConfigStore.getString("APP_CHANNEL")) || TextUtils.equals(ConfigStore.getString("APP_CHANNEL"), info.getChannel())) {
                //更新信息的应用ID需与本应用一致
                if (!TextUtils.equals(info.getAppid(), PackageUtils.getPackageName2(context))) {
                    continue;
                }
                // Compared against the server's version code; an update is offered only when this
                // local value is strictly lower.
                int vc = PackageUtils.getVersionCode3(context);

                //vc的值低于服务器的值，弹出升级
                if (vc < info.getVersioncode()) {
                    int vcForce = 0;
                    try {
                        // A null or non-numeric vcforce leaves the threshold at 0, so only
                        // forceupdate "1" can force the update. For example, vc 10, server 12 and
                        // vcforce "11" give a forced update, while vcforce "abc" does not.
                        vcForce = Integer.parseInt(info.getVcforce());
                    } catch (NumberFormatException e) {
                    }
                    //强制更新状态或小于该版本，都强制更新
                    final boolean isgavity = TextUtils.equals(info.getForceupdate(), "1") || vc < vcForce;
                    // Arguments in order: description, confirm listener, the forced flag, and the
                    // second button's listener.
                    DialogForUpdate dialog = DialogForUpdate.newInstance(info.getDesc(), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (context != null && context instanceof KidBaseActivity && !((KidBaseActivity) context).isFinishing()) {
                                startUpdateDownload(context, info, isgavity);
                            }

                            // A forced dialog stays open after the download starts, so the user
                            // cannot carry on without updating.
                            if (!isgavity) {
                                dialog.dismiss();
                            }
                        }
                    }, isgavity, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Turning the flag off only for automatic checks stops later
                            // checkUpdateIfEnabled calls, while manual checks keep working.
                            if (!isClick) {
                                autoCheckEnabled = false;
                            }

                            if (context != null && context instanceof KidBaseActivity && !((KidBaseActivity) context).isFinishing()) {
                                startDownloadNotification(context, info);
                            }

                        }
                    });
                    // Not cancelable, so back presses and outside taps cannot dismiss even an
                    // optional update.
                    dialog.setCancelable(false);
                    if (context == null || !(context instanceof KidBaseActivity)) {
                        // Leaves the method, and so the loop, without showing the dialog when the
                        // context is not a KidBaseActivity.
                        return;
                    }
                    KidBaseActivity baseActivity = (KidBaseActivity) context;
                    if (!baseActivity.isFinishing()) {
                        dialog.show(baseActivity.getSupportFragmentManager(), "UpdateDialogFragment");
                    }
                    break;
                } else {
                    // Tells the user the app is current only for a manual check, based on the
                    // first matching entry alone.
                    if (isClick) {
                        ToastUtil.showToast(context, "当前已是最新版本");
                    }
                    break;
                }
            }
        }
    }

    /**
     * @param isgavity 是否强制升级
     */
    public static void startDownloadService(Context context, UpdateInfo updateInfo, boolean isgavity) {
        Intent intent = new Intent(context, DownloadService.class);


        // This extra carries the chosen UpdateInfo, so the service gets the same entry the dialog
        // was built from.
        intent.putExtra("key_download_info", updateInfo);
        intent.setAction("quarinex.update.DWONLOAD_START");
        context.startService(intent);

        //如果不是强制升级，默认启动一个通知
        if (!isgavity) {
            // Forced downloads get no extra notification; optional ones get both the start and
            // notification actions.
            startNotificationService(context, updateInfo);
        }
    }
}
