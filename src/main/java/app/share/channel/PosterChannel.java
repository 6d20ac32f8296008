/*
 * Share channel "2" that shows a poster in a long-bitmap share sheet. share builds the WeChat,
 * Moments and save-image channel list and decides whether this is a mini-program share that needs
 * a QR code. If so, it loads the entity through ShareHelper on an io thread while a loading
 * indicator shows. The resulting entity picks either the option poster or createFragment's poster,
 * which subclasses can replace, and the sheet is shown on the main thread. Fragments that don't
 * implement LifecycleProvider get nothing shown.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterOptionFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import app.account.SdkRegistry;
import app.share2.ShareChannel;
import app.share2.ShareDialogListener;
import app.share2.ShareUtils;
import app.share4.ShareHelper;
import share.ShareBuilder.ShareTypeResolver;
import share.model.ShareConfig;

public class PosterChannel implements ShareChannel {

    public String channelKey;
    public int channelIndex;
    public ShareTypeResolver shareConfig;
    public Fragment fragment;

    public PosterChannel(String channelKey, int channelIndex, ShareTypeResolver shareConfig, Fragment fragment) {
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
        final ShareEntity shareEntity = config.getShareEntity();

        final List<ShareChannel> channelList = new ArrayList<>();
        // This instance only probes availability. WeChat and Moments are both added only when it
        // reports available for the fragment's context, while save-image is always added.
        WeChatShare weChatShare = new WeChatShare(channelKey, channelIndex, shareConfig);
        if (weChatShare.isAvailable(fragment.getContext())) {
            channelList.add(new WeChatShare(channelKey, channelIndex, shareConfig));
            channelList.add(new WechatCircleChannel(channelKey, channelIndex, shareConfig));
        }
        channelList.add(new SaveImageChannel(shareConfig));

        //判断fragment类,如果能绑定生命周期，就继续执行下面的处理
        if (fragment instanceof com.trello.rxlifecycle2.LifecycleProvider) {
            // Without an activity nothing is shown and the share dialog isn't dismissed.
            if (fragment.getActivity() == null) {
                return false;
            }
            // Missing flags read as false.
            boolean h5open = shareEntity.getExtras().getBoolean("h5open", false);
            boolean isH5Share = shareEntity.getExtras().getBoolean("share_is_h5", false);
            boolean isOpen = false;
            // isOpen stays false when the registry or its app proxy is absent.
            if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getAppProxy() != null) {
                isOpen = SdkRegistry.getInstance().getAppProxy().isShareServerOpen();
            }
            //判断是否为小程序分享，如果是，就加载二维码
            boolean isMiniProgramShare = false;
            // Mini-program share needs the "HZWMALL" app code, the share server open, and either a
            // non-H5 share or h5open set. For example, share_is_h5 true with h5open false gives a
            // plain poster.
            if (TextUtils.equals(app.share2.ShareConfig.getInstance().getAppCode(), "HZWMALL")
                    && (!isH5Share || h5open)
                    && isOpen) {
                isMiniProgramShare = true;
            }

            //判断是否加载二维码
            Observable<ShareEntity> entityObservable;
            if (!isMiniProgramShare) {
                entityObservable = Observable.just(shareEntity);
            } else {
                // Only this branch shows the loading indicator; hideLoading is still called on
                // both outcomes.
                if (fragment.getActivity() instanceof KidBaseActivity) {
                    ((KidBaseActivity) fragment.getActivity()).showLoadingProgress();
                }
                ShareHelper shareHelper = new ShareHelper(fragment.getContext());
                // The scene id is resolved before the QR image is made. Non-empty bytes set the
                // image and mark isBackground true; an empty scene id leaves the scene unchanged.
                entityObservable = shareHelper.fillShareInfo(shareEntity);
            }
            // The poster (the option poster when QR bytes came back) is shown in the long-bitmap
            // sheet with the channels above, which share or save what it draws.
            entityObservable.compose(((com.trello.rxlifecycle2.LifecycleProvider) fragment).<ShareEntity>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ShareEntity>() {
                        @Override
                        public void accept(ShareEntity entity) {
                            // The isBackground flag chooses the option poster; otherwise
                            // createFragment decides, which is how QrCodeChannel gets its QR
                            // fragment here.
                            config.setFragmentExtra(entity.getExtras().getBoolean("isBackground")
                                    ? KwSharePosterOptionFragment.newPosterOptionInstance(entity) : createFragment(entity));
                            config.setChannels(channelList);
                            KwShareLongBitmapFragment.newLongBitmapInstance(config).show(fragment.getFragmentManager(), null);
                            hideLoading(fragment);
                            dialogListener.onDismiss2();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // On any error the original entity is shown with createFragment,
                            // ignoring isBackground, so the user still gets a sheet and the dialog
                            // still dismisses.
                            config.setFragmentExtra(createFragment(shareEntity));
                            config.setChannels(channelList);
                            KwShareLongBitmapFragment.newLongBitmapInstance(config).show(fragment.getFragmentManager(), null);
                            hideLoading(fragment);
                            dialogListener.onDismiss2();
                        }
                    });
        }
        // false is returned at once; the sheet appears later, when the observable emits.
        return false;
    }

    /**
     * Hides the loading indicator only when the host activity is a KidBaseActivity, matching the
     * only case where it was shown.
     */
    private static void hideLoading(Fragment fragment) {
        if (fragment.getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
        }
    }

    /**
     * Builds the default poster fragment; QrCodeChannel overrides this with a QR-code fragment.
     */
    public Fragment createFragment(ShareEntity shareEntity) {
        return KwSharePosterFragment.newInstance(shareEntity);
    }
}
