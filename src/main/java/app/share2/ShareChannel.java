package app.share2;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import share.model.ShareConfig;

/**
 * <p>Description: 分享渠道描述类</p>
 */
public interface ShareChannel {

    /**
     * 是否有效，是否安装对应的App
     *
     * @param context 上下文对象
     * @return 有效(安装了App)返回<code>true</code>，否则返回<code>false</code>
     */
    boolean isAvailable(Context context);

    /**
     * 返回分享渠道名称(微信好友、微信朋友圈、微博等) - 资源id
     *
     * @return 渠道名称 - 资源id
     */
    @StringRes
    int getTitle();

    /**
     * 返回分享渠道图标
     *
     * @return 渠道图标
     */
    @DrawableRes
    int getIcon();

    /**
     * 返回渠道名称(微信好友、微信朋友圈、微博等) - 字符串
     *
     * @return 渠道名称 - 字符串
     */
    String getChannel();

    /**
     * 分享
     *
     * @param shareConfig 分享配置信息
     * @param refKey      来源字段(如 会场名、频道名等)
     */
    boolean share(Fragment fragment, ShareConfig shareConfig, String refKey, ShareDialogListener shareDialogListener);

}
