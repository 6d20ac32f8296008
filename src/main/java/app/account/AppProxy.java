/*
 * Declares the host-application callbacks this module depends on. SdkRegistry keeps one
 * implementation, set through setAppProxy and returned by getAppProxy with no null check.
 */
package app.account;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 和主工程交互的接口
 */
public interface AppProxy {

    void attachContext(Context context);

    String getCityCode();

    String getDeviceId();

    KidH5Ability getKidH5Ability();

    String getLocation();

    String getDefaultShareIcon();

    String getSplashActivityName();

    void logout();

    boolean isExposureEnable();

    boolean isAppOnBackground();

    boolean isMiniWechatShareOpen();

    boolean isMiniCodeShareOpen();

    boolean isShareServerOpen();

    String getPlatformNum();

    String getShareUrl(int platform, Map<String, String> params);

    String getVisitkey();

    void setShareIcon(int platform, String key);

    /**
     * Returns a ThirdAccount, the chained-setter holder of five id and redirect strings defined in
     * this package.
     */
    ThirdAccount getThirdAccount();

    List<String> getPlatformList();

    void setShareEnabled(boolean downgrade);

    public int getShareDrawable();
}
