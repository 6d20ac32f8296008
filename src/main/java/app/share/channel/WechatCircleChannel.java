/*
 * Defines the WeChat timeline share channel on top of WeChatShare. It supplies channel id "6",
 * reports isTimelineShare as true, and lets channelConfig override the icon and title with
 * positive ids.
 */
package app.share.channel;

import com.quarinex.kwmoduleshare.R;

import share.ShareBuilder;

/**
 * 微信朋友圈分享
 *
 */

public class WechatCircleChannel extends WeChatShare {

    public ShareBuilder.ShareTypeResolver channelConfig;
    public WechatCircleChannel(String name, int available,ShareBuilder.ShareTypeResolver channelConfig) {
        super(name, available,channelConfig);
        // The config is also kept on this subclass because getIcon and getTitle read it directly.
        this.channelConfig = channelConfig;
    }

    @Override
    public int getIcon() {
        int def = channelConfig!=null?channelConfig.getFirstId("6"):0;
        // Zero, a negative id or a null config selects the built-in circle icon.
        return def>0?def:R.drawable.share_icon_wechat_circle;
    }

    @Override
    public int getTitle() {
        int def = channelConfig!=null?channelConfig.getSecondId("6"):0;
        return def>0?def:R.string.share_share_weichat_circle;
    }

    @Override
    public String getChannel() {
        return "6";
    }

    @Override
    public boolean isTimelineShare() {
        return true;
    }
}
