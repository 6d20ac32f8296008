package app.router2;

import android.content.Context;
import android.os.Bundle;

public interface Router2 {

    /**
     * 通过cmd字符串打开目标界面
     *
     * @param activity
     * @param cmd      封装的cmd协议
     * @return
     */
    boolean kwOpenRouter(Context activity, String cmd);

    /**
     * Same as the two-argument form, with extras but no request code or flags.
     */
    boolean kwOpenRouter(Context activity, String cmd, Bundle extras);

    /**
     * 通过cmd字符串打开目标界面
     *
     * @param activity
     * @param cmd         封装的cmd协议
     * @param extras      数据
     * @param requestCode
     * @param flags
     * @return
     */
    boolean kwOpenRouter(Context activity, String cmd, int requestCode, int flags, Bundle extras);


}
