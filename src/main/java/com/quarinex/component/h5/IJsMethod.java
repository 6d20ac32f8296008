/*
 * Lists the native operations that HZWJsHandler.handleJs may invoke; it checks each requested name
 * and its parameter types against this interface first. Parameters use Object for the receiver
 * filled by code t, Context for code c and Bundle for code b. Each method's code string must
 * therefore match its signature, for example "t,b" for getItem and "c,b" for openRouter.
 */
package com.quarinex.component.h5;

import android.content.Context;
import android.os.Bundle;

import base.BaseModel;

/**
 * A class named as targetClass must implement this interface and have a no-argument constructor;
 * adding a method here makes it reachable through handleJs.
 */
public interface IJsMethod extends BaseModel {

    /**
     * 发送H5到原生的事件
     */
    void invokeNativeEvent(Context c, Bundle b);

    /**
     * 打开微信
     */
    void openWeiXin(Object v, Bundle b);

    /**
     * HZWJsHandler forwards this to a KidH5Fragment receiver and ignores any other.
     */
    void setChannelConfig(Object v, Bundle b);

    void saveHistoryPoolID(Object v, Bundle b);

    /**
     * 清除活动ID
     */
    void clearActivityID(Object v, Bundle b);

    /**
     * 获取当前定位
     */
    void getgps(Object v, Bundle b);

    /**
     * 获取活动ID
     */
    String getActivityID(Object v, Bundle b);

    /**
     * 获取用户宝宝信息
     */
    String getBabyInfo(Object v, Bundle b);

    /**
     * 保存JS数据
     */
    void setItem(Object v, Bundle b);

    /**
     * 获取保存的JS数据
     */
    String getItem(Object v, Bundle b);

    /**
     * 隐藏导航栏
     */
    void hideNavigationBar(Object v, Bundle b);

    /**
     * 获取手机导航栏高度
     */
    String getPhoneNavibarHeight(Object v, Bundle b);

    /**
     * 获取手机刘海高度
     */
    String getPhoneNotchHeight(Object v, Bundle b);

    /**
     * 控制左侧按钮
     */
    void kwControlLeftButton(Object v, Bundle b);

    /**
     * 开启AR
     */
    void kwOpenAr(Object v, Bundle b);

    /**
     * 保存网络图片
     */
    void kwDownloadPic(Context c, Bundle b);

    /**
     * WebView截屏
     */
    void kwWebViewScreenshot(Object v);

    /**
     * 退出登录
     */
    void kwLogout(Object v);

    /**
     * 插入埋点记录
     */
    void kwInsertTrackRecord(Context c, Bundle b);

    /**
     * 调用知识库
     */
    String invokeKnowledgeLibrary(Object v, Bundle b);

    /**
     * 打开知识库
     */
    void openKnowledgeBox(Object v, Bundle b);

    /**
     * 控制右边按钮
     */
    void controlRightAction(Object v, Bundle b);

    /**
     * HZWJsHandler forwards this only when the receiver is a KidH5Fragment and the Bundle is
     * non-null.
     */
    void controlFunction(Object v, Bundle b);

    /**
     * 更新实名认证状态
     */
    void postRealNameInfoUpdate(Object v);

    /**
     * 本地通知
     */
    void kwLocalNotification(Object v, Bundle b);

    /**
     * 复制文本
     */
    void controlCopyText(Object v, Bundle b);

    /**
     * 发起刷新
     */
    void initiateRefresh(Object v, Bundle b);

    /**
     * 关闭当前页面
     */
    void closeSelf(Object v);

    /**
     * 分享
     */
    void invokeAppShare(Object v);

    /**
     * 分享
     */
    void invokeAppShare(Object v, Bundle b);

    /**
     * 切换门店
     */
    void selectStore(Object v, Bundle b);

    /**
     * 刷新门店cookie
     */
    void kwRefreshStoreCookie(Object v, Bundle b);

    /**
     * 打开路由
     */
    void openRouter(Context c, Bundle b);

    /**
     * 拨打电话
     */
    void kwCallPhone(Object v, Bundle b);

    /**
     * 保存Base64图片
     */
    void kwSaveImageWithBase64(Object v, Bundle b);

    /**
     * 打开小程序（userName）
     */
    void openMiniProgramWithUserName(Object v, Bundle b);

    /**
     * 控制日历
     */
    void controlCalendar(Context c, Bundle b);

    /**
     * 通过拦截器打开链接
     */
    void openInterrupter(Object v, Bundle b);
}
