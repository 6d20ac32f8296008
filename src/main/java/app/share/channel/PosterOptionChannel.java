/*
 * Share channel "2" that shows a poster dialog and lets a host fragment take over. The stored
 * fragment field, if it is a share handler of either kind and also a ShareImageSource, receives
 * the entity as JSON and is itself shown. Otherwise an option poster or createFragment's poster is
 * built, depending on the entity's isBackground flag. The choice runs on an io thread, and the
 * result is shown on the main thread before the share dialog is dismissed.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterOptionFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import app.share2.ShareChannel;
import app.share2.ShareDialogListener;
import share.ShareBuilder;
import share.ShareBuilder.ShareTypeResolver;
import share.model.ShareConfig;

public class PosterOptionChannel implements ShareChannel {

    public String channelKey;
    public int channelIndex;
    public ShareTypeResolver shareConfig;
    public Fragment fragment;

    public PosterOptionChannel(String channelKey, int channelIndex, ShareTypeResolver shareConfig, Fragment fragment) {
        this.channelKey = channelKey;
        this.channelIndex = channelIndex;
        this.shareConfig = shareConfig;
        this.fragment = fragment;
    }

    @Override
    public int getIcon() {
        int resId = shareConfig != null ? shareConfig.getFirstId("2") : 0;
        return resId > 0 ? resId : R.drawable.share_icon_poster;
    }

    @Override
    public int getTitle() {
        int resId = shareConfig != null ? shareConfig.getSecondId("2") : 0;
        return resId > 0 ? resId : R.string.share_share_poster;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public String getChannel() {
        return "2";
    }


    @SuppressLint("CheckResult")
    @Override
    public boolean share(final Fragment fragment, final ShareConfig config, String shareId, final ShareDialogListener dialogListener) {

        //判断fragment类,如果能绑定生命周期，就继续执行下面的处理
        if (!(fragment instanceof com.trello.rxlifecycle2.LifecycleProvider)) {
            // A fragment without a lifecycle provider, or without an activity, returns false with
            // nothing shown and the dialog left open.
            return false;
        }
        if (fragment.getActivity() == null) {
            return false;
        }

        // The fragment is chosen on the io scheduler and shown on the main thread. The chain is
        // bound until the fragment's com.trello.rxlifecycle2.android.FragmentEvent.DESTROY event.
        Observable.just(config.getShareEntity())
                .map(new Function<ShareEntity, Fragment>() {
                    @Override
                    public Fragment apply(ShareEntity shareEntity) throws Exception {
                        //如果接入方的fragment实现了分享处理接口，就不使用框架的海报fragment
                        Fragment bitmapFragment;
                        // This checks the fragment field given to the constructor, not the share
                        // call's argument; a null field goes straight to the built-in posters.
                        if (PosterOptionChannel.this.fragment != null && (PosterOptionChannel.this.fragment instanceof ShareBuilder.LegacyShareHandler || PosterOptionChannel.this.fragment instanceof ShareBuilder.ShareHandler) && PosterOptionChannel.this.fragment instanceof ShareBuilder.ShareImageSource) {
                            //通知接入方处理
                            String shareEntityJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(shareEntity);
                            // A fragment implementing both interfaces gets handleShare with the
                            // click listener and result subject; handleLegacyShare is used only
                            // otherwise. Either call runs on an io thread.
                            if (PosterOptionChannel.this.fragment instanceof ShareBuilder.ShareHandler){
                                ((ShareBuilder.ShareHandler) PosterOptionChannel.this.fragment).handleShare(new JSONObject(shareEntityJson), shareEntity.getExtras(),config.getClickListener(),config.getResultSubject());
                            }else{
                                ((ShareBuilder.LegacyShareHandler) PosterOptionChannel.this.fragment).handleLegacyShare(new JSONObject(shareEntityJson), shareEntity.getExtras());
                            }
                            bitmapFragment = PosterOptionChannel.this.fragment;

                        } else {
                            // Null extras, or a missing isBackground flag, fall through to
                            // createFragment.
                            if (shareEntity.getExtras() != null && shareEntity.getExtras().getBoolean("isBackground")){
                                bitmapFragment = KwSharePosterOptionFragment.newPosterOptionInstance(shareEntity);
                            }else {
                                bitmapFragment = createFragment(shareEntity);
                            }
                        }
                        return bitmapFragment;
                    }
                })
                .compose(((com.trello.rxlifecycle2.LifecycleProvider)fragment).<Fragment>bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Fragment>() {
                    @Override
                    public void accept(Fragment bitmapFragment) {
                        FragmentManager fragmentManager = fragment.getFragmentManager();
                        // Only DialogFragment results are shown; any other fragment is skipped,
                        // yet the loading indicator is hidden and the dialog dismissed as usual.
                        if (bitmapFragment instanceof DialogFragment) {
                            ((DialogFragment) bitmapFragment).show(fragmentManager, null);
                        }
                        // This class never shows the loading indicator itself; it only hides one
                        // on KidBaseActivity hosts.
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                        dialogListener.onDismiss2();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors, including a failing handler call, end with the same hide and
                        // dismiss but no fragment shown.
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                        dialogListener.onDismiss2();
                    }
                });

        // Returns false immediately; the fragment is shown later, when the chain emits.
        return false;
    }

    /**
     * Default poster fragment for entities without isBackground; subclasses may override it.
     */
    public Fragment createFragment(ShareEntity shareEntity) {
        return KwSharePosterFragment.newInstance(shareEntity);
    }
}
