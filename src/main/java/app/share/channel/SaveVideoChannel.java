/*
 * Implements the save-video channel, which downloads the video whose URL is stored in the entity's
 * extras under "share_video_url". share first dismisses the share dialog, then checks the network
 * and asks for confirmation on a non-wifi connection. It then requests storage permission from the
 * activity and only then starts the download. The URL sits in the shared ShareConfig video list
 * while the download runs and stays there after success, but is removed when the download yields
 * an empty uri or fails. The wifiConfirmed flag lives on the channel instance, so one confirmation
 * covers later shares through the same instance.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import app.common2.NetworkUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionRequest;
import app.share2.ShareChannel;
import app.share2.ShareDialogListener;
import app.share2.ShareUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import share.ShareBuilder;
import share.model.ShareConfig;

/**
 * 保存视频
 *
 */

public class SaveVideoChannel implements ShareChannel {

    public ShareBuilder.ShareTypeResolver channelConfig;
    public SaveVideoChannel(ShareBuilder.ShareTypeResolver channelConfig){
        this.channelConfig = channelConfig;
    }

    /**
     * Set when the user accepts the mobile-data dialog and reset only when they cancel it. Once
     * accepted, the dialog is skipped on every later share through this instance.
     */
    public boolean wifiConfirmed = false;

    @Override
    public boolean share(final Fragment fragment, final ShareConfig config, String channel, final ShareDialogListener listener) {
        final Activity activity = fragment.getActivity();
        // The dismissal comes before any check, so the share dialog closes even when the activity
        // is gone, the network is down or the user later cancels.
        listener.onDismiss2();
        if (activity != null && !activity.isDestroyed()) {
            // Without a network a long toast is shown and neither the dialog nor the download
            // follows; true is still returned.
            if (!NetworkUtils.isNetworkAvailable(activity)){
                Toast.makeText(activity,"请检查您的网络",Toast.LENGTH_LONG).show();
                return true;
            }
            final ShareEntity entity = config.getShareEntity();
            // Example: on mobile data with wifiConfirmed false the dialog is shown. After the user
            // taps OK, later shares on mobile data go straight to checkPermissionAndDownload.
            if(!NetworkUtils.isWifiConnected(activity) && !wifiConfirmed){
                ConfirmDialog confirmDialog = ConfirmDialog.ofMessageTextFull(activity.getString(R.string.share_no_wifi_tip)
                        ,activity.getString(R.string.share_ok_tip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                wifiConfirmed = true;
                                checkPermissionAndDownload(activity,entity);
                            }
                        },activity.getString(R.string.share_cancel_tip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                wifiConfirmed = false;
                            }
                        });
                // The dialog cannot be cancelled, so the user has to pick one of the two buttons.
                confirmDialog.setCancelable(false);
                // The cast requires the activity to be a KidBaseActivity, whose support fragment
                // manager hosts the dialog.
                confirmDialog.show(((KidBaseActivity)activity).getSupportFragmentManager(),null);
            }else{
                checkPermissionAndDownload(activity,entity);
            }
        }
        return true;
    }

    private void checkPermissionAndDownload(final Activity activity, final ShareEntity entity){
        // A denied permission ends the flow without any toast, and the URL is never added to the
        // video list.
        PermissionRequest.withActivity(activity).setPermissions(PermissionConstants.STORAGE).setCallback(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(String[] permissions, int[] grantResults) {
                downloadVideo(activity,entity);
            }

            @Override
            public void onPermissionsDenied(String[] permissions, int[] grantResults) {

            }
        }).request();
    }

    @SuppressLint("CheckResult")
    private void downloadVideo(final Activity activity, ShareEntity entity){
        // The activity may have been destroyed while the dialog or the permission prompt was
        // showing, so it is checked again here.
        if (activity!=null && !activity.isDestroyed()) {
            final String videoUrl = entity.getExtras().getString("share_video_url");
            // Toasts use the application context, which outlives the activity, because the
            // download callbacks may arrive after the activity is destroyed.
            final Context context = activity.getApplicationContext();

            // The URL is added before the download starts, and on failure the same string is
            // removed.
            app.share2.ShareConfig.getInstance().getVideoList().add(videoUrl);
            ShareUtils.showToast(context,context.getString(R.string.share_start_download));
            Observable<String> observable = ShareUtils.downloadVideo(videoUrl, context);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String uri) throws Exception {

                            // An empty uri is treated as a failure, exactly like an error from the
                            // observable.
                            if(!TextUtils.isEmpty(uri)){
                                ShareUtils.showToast(context,context.getString(R.string.share_download_success));
                            }else{
                                ShareUtils.showToast(context,context.getString(R.string.share_download_failure));
                                app.share2.ShareConfig.getInstance().getVideoList().remove(videoUrl);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ShareUtils.showToast(context,context.getString(R.string.share_download_failure));
                            app.share2.ShareConfig.getInstance().getVideoList().remove(videoUrl);
                        }
                    });
        }
    }

    @Override
    public int getIcon() {
        // Overrides for this channel are keyed by "13". A non-positive id or a null config falls
        // back to share_icon_save, the same icon the image channel uses.
        int def = channelConfig!=null?channelConfig.getFirstId("13"):0;
        return def>0?def:R.drawable.share_icon_save;
    }

    @Override
    public int getTitle() {
        int def = channelConfig!=null?channelConfig.getSecondId("13"):0;
        return def>0?def:R.string.share_share_save_video;
    }

    @Override
    public String getChannel() {
        return "13";
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }
}
