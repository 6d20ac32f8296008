package app.login;

import android.content.Context;

/**
 * 推送开关相关操作接口
 */
public interface LoginHandler {
    /**
     * @param context 上下文
     */
    void openLogin(Context context);

    /**
     * @param context 上下文
     */
    boolean isLoggedIn(Context context);

    /**
     * @param context 上下文
     */
    void logout(Context context);
}
