/*
 * Share channel "10" that hands the share config to a KwShareLongBitmapFragment sheet with WeChat,
 * WeChat Moments and save-image channels, then dismisses the share dialog.
 */
package app.share.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;

import java.util.ArrayList;
import java.util.List;

import app.share2.ShareChannel;
import app.share2.ShareDialogListener;
import share.ShareBuilder.ShareTypeResolver;
import share.model.ShareConfig;

public class LongImageChannel implements ShareChannel {

    public String channelKey;
    public int channelIndex;
    public Fragment fragment;
    public ShareTypeResolver shareConfig;

    public LongImageChannel(String channelKey, int channelIndex, Fragment fragment, ShareTypeResolver shareConfig) {
        this.channelKey = channelKey;
        this.channelIndex = channelIndex;
        this.fragment = fragment;
        this.shareConfig = shareConfig;
    }

    @Override
    public int getIcon() {
        // A positive resolver id for channel "10" replaces the default long-image icon; a null
        // resolver or a non-positive id uses the default. getTitle follows the same rule.
        int resId = shareConfig != null ? shareConfig.getFirstId("10") : 0;
        return resId > 0 ? resId : R.drawable.share_icon_longimage;
    }

    @Override
    public int getTitle() {
        int resId = shareConfig != null ? shareConfig.getSecondId("10") : 0;
        return resId > 0 ? resId : R.string.share_share_longimage;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public String getChannel() {
        return "10";
    }

    @Override
    public boolean share(Fragment fragment, ShareConfig config, String shareId, ShareDialogListener dialogListener) {
        // Unlike BitmapPosterChannel, no fragment extra is set here, so the sheet gets whatever
        // fragment extra the config already carries.
        List<ShareChannel> channelList = new ArrayList<>();
        channelList.add(new WeChatShare(channelKey, channelIndex, shareConfig));
        channelList.add(new WechatCircleChannel(channelKey, channelIndex, shareConfig));
        channelList.add(new SaveImageChannel(shareConfig));
        config.setChannels(channelList);
        // The sheet is shown on the fragment manager of the share call's fragment argument, not of
        // the fragment field.
        KwShareLongBitmapFragment.newLongBitmapInstance(config).show(fragment.getFragmentManager(), null);
        dialogListener.onDismiss2();
        return false;
    }
}
