/*
 * Share channel "2" that draws the share entity with a KwShareBitmapFragment and shows it in a
 * KwSPHShareLongBitmapFragment sheet. The sheet offers WeChat, WeChat Moments and save-image
 * channels, and the share dialog is dismissed afterwards.
 */
package app.share.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwSPHShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareBitmapFragment;

import java.util.ArrayList;
import java.util.List;

import app.share2.ShareChannel;
import app.share2.ShareDialogListener;
import share.ShareBuilder.ShareTypeResolver;
import share.model.ShareConfig;

public class SphLongImageChannel implements ShareChannel {

    public String channelKey;
    public int channelIndex;
    public ShareTypeResolver shareConfig;

    public SphLongImageChannel(String channelKey, int channelIndex, ShareTypeResolver shareConfig) {
        this.channelKey = channelKey;
        this.channelIndex = channelIndex;
        this.shareConfig = shareConfig;
    }

    @Override
    public int getIcon() {
        // Positive resolver ids for channel "2" replace the default poster icon; otherwise the
        // default is used. getTitle resolves the same way.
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

    @Override
    public boolean share(Fragment fragment, ShareConfig config, String shareId, ShareDialogListener dialogListener) {
        List<ShareChannel> channelList = new ArrayList<>();
        // All three channels are added in this order without checking that WeChat is available.
        channelList.add(new WeChatShare(channelKey, channelIndex, shareConfig));
        channelList.add(new WechatCircleChannel(channelKey, channelIndex, shareConfig));
        channelList.add(new SaveImageChannel(shareConfig));
        //增加上fragmentExtra
        config.setFragmentExtra(KwShareBitmapFragment.newInstance(config.getShareEntity()));
        config.setChannels(channelList);
        // The sheet comes from newInstance3 rather than the KwShareLongBitmapFragment factory that
        // the other long-image channels use; false is returned after the dialog is dismissed.
        KwSPHShareLongBitmapFragment.newInstance3(config).show(fragment.getFragmentManager(), null);
        dialogListener.onDismiss2();
        return false;

    }

}
