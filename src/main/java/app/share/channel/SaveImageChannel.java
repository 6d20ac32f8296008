/*
 * Implements the save-image share channel. share asks for storage permission through the hosting
 * fragment and, once it is granted, writes the entity's image bytes to the pictures store. The
 * fragment must be an attached KidDialogFragment, and the save is bound to that dialog's
 * lifecycle. For the two long-bitmap fragments, a watermark crop may first replace the entity's
 * bytes. The write runs on an io thread while the toast and dismissal run on the main thread, and
 * icon and title fall back to built-in resources unless channelConfig gives a positive id for
 * channel "9".
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwRkShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterOptionFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import app.permission.PermissionCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionRequest;
import app.share2.ShareChannel;
import app.share2.ShareDialogListener;
import app.share2.ShareUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import share.ShareBuilder;
import share.model.ShareConfig;

/**
 * 保存图片
 *
 */

public class SaveImageChannel implements ShareChannel {
    /**
     * Optional source of replacement icon and title ids; when it is null the built-in resources
     * are used.
     */
    public ShareBuilder.ShareTypeResolver channelConfig;
    public SaveImageChannel(ShareBuilder.ShareTypeResolver channelConfig){
        this.channelConfig = channelConfig;
    }

    @Override
    public boolean share(final Fragment fragment, final ShareConfig config, String channel,final ShareDialogListener listener) {
        // The permission request is asynchronous, so true is returned before the user answers. A
        // denial does nothing, so neither a toast nor a dismissal follows.
        PermissionRequest.withFragment(fragment).setPermissions(PermissionConstants.STORAGE).setCallback(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(String[] permissions, int[] grantResults) {
                saveImageToGallery(fragment, config.getShareEntity(),listener);
            }

            @Override
            public void onPermissionsDenied(String[] permissions, int[] grantResults) {

            }
        }).request();
        return true;
    }

    @SuppressLint("CheckResult")
    private void saveImageToGallery(final Fragment fragment, final ShareEntity shareEntity, final ShareDialogListener listener) {
        // The lifecycle binding below casts to KidDialogFragment, so any other fragment type, or a
        // fragment that is not attached, ends the save silently.
        if(!(fragment.isAdded() && fragment instanceof KidDialogFragment)){
            return;
        }
        if((fragment instanceof KwShareLongBitmapFragment || fragment instanceof KwRkShareLongBitmapFragment)){
            Fragment fragmentExtra = null;
            if(fragment instanceof KwShareLongBitmapFragment){
                fragmentExtra = ((KwShareLongBitmapFragment)fragment).getFragmentExtra();
            }else{
                fragmentExtra = ((KwRkShareLongBitmapFragment)fragment).getFragmentExtra();
            }

            // Cropping happens only when the extra fragment is a poster option fragment with empty
            // content. The cropped bytes are stored back on the shared entity, so every later
            // reader of getImageBytes sees the cropped image.
            if(fragmentExtra != null && fragmentExtra instanceof KwSharePosterOptionFragment && TextUtils.isEmpty(((KwSharePosterOptionFragment)fragmentExtra).getContent())){
                byte[] newBytes = ShareUtils.cropWatermarkArea(fragment.getContext(), shareEntity, shareEntity.getImageBytes());
                shareEntity.setImageBytes(newBytes);
            }
        }
        // saveImageToPictures runs on Schedulers.io() and its Boolean result is delivered on the
        // main thread. The fragment may have been detached in between, which is why the callbacks
        // check isAdded again.
        Observable.just(shareEntity)
                .map(new Function<ShareEntity, Boolean>() {
                    @Override
                    public Boolean apply(ShareEntity shareEntity) throws Exception {
                        return ShareUtils.saveImageToPictures(fragment.getContext(), shareEntity.getImageBytes());
                    }
                })
                .compose(((KidDialogFragment) fragment).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        // The toast needs an attached fragment for getString, but the dismissal on
                        // success does not depend on that check.
                        if (fragment.isAdded()) {
                            ShareUtils.showToast(fragment.getContext(), fragment.getString(
                                    success ? R.string.share_save_success : R.string.share_save_fail));
                        }
                        if (success) {
                            listener.onDismiss2();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An exception from the save shows the failure toast, and as with a false
                    // result the dialog is not dismissed.
                    @Override
                    public void accept(Throwable throwable) {
                        if (fragment.isAdded()) {
                            ShareUtils.showToast(fragment.getContext(), fragment.getString(R.string.share_save_fail));
                        }
                    }
                });


    }


    @Override
    public int getIcon() {
        // A positive id from channelConfig wins. Zero, a negative id or a null channelConfig
        // selects share_icon_save.
        int def = channelConfig!=null?channelConfig.getFirstId("9"):0;
        return def>0?def:R.drawable.share_icon_save;
    }

    @Override
    public int getTitle() {
        int def = channelConfig!=null?channelConfig.getSecondId("9"):0;
        return def>0?def:R.string.share_share_save;
    }

    @Override
    public String getChannel() {
        // The same key is used by getIcon and getTitle to look up overrides in channelConfig.
        return "9";
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }
}
