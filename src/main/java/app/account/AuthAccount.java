/*
 * Declares the signed-in user's properties. AuthAccountWrapper forwards every method to an
 * instance, and SdkRegistry stores one through setAuthAccount.
 */
package app.account;

/**
 * 登录用户信息接口，App登录业务模块需实现该接口
 * 登录信息的提供由注入实现类
 */
public interface AuthAccount {

    boolean isLoggedIn();

    String getAvatar();

    String getCity();

    String getEmpCode();

    String getEmpId();

    String getLocation();

    String getName();

    String getPhone();

    String getProvince();

    String getSkey();

    String getUid();

    boolean isBlackGoldVip();

    boolean isPregnant();
}
