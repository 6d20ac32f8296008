package com.quarinex.lsgc.ui.h5.handler;

import android.content.Context;
import android.os.Bundle;

import base.BaseModel;

/**
 * Bridge calls from the H5 page. Each call gets the hosting Context and a Bundle of arguments from
 * the page. Methods that return a String hand their result straight back to the caller.
 */
public interface ILSJSMethod extends BaseModel {
    /**
     * JSB，跳转到评论界面
     * @param wvtask
     * @param message
     */
    void goToComment(Context wvtask, Bundle message);
    /**
     * Takes the same Context and Bundle pair as the other bridge calls.
     */
    void addScanResult(Context wvtask, Bundle message);
    /**
     * JSB，重设cookies
     * @param wvtask
     * @param message
     */
    void updateCookies(Context wvtask, Bundle message);
    /**
     * JSB，选择货号
     * @param wvtask
     * @param message
     */
    void chooseMarketItem(Context wvtask, Bundle message);
    /**
     * Distinct from updateCookies above; both take the same arguments.
     */
    void updateCookie(Context wvtask, Bundle message);
    void saveImageWithCallBackH5Api(Context wvtask, Bundle message);
    /**
     * JSB，回到主界面
     * @param wvtask
     * @param message
     */
    void goHome(Context wvtask, Bundle message);
    void getH5PosterData(Context wvtask, Bundle message);
    void getPosterH5QCode(Context wvtask, Bundle message);
    void goRechEditorWithResult(Context wvtask, Bundle message);
    /**
     * JSB，获取本地用户信息
     * @param wvtask
     * @param message
     */
    String getLocalUserInfo(Context wvtask, Bundle message);
    void controlSoftKeyboard(Context wvtask, Bundle message);
    /**
     * JSB，获取打印机宽度
     * @param wvtask
     * @param message
     */
    String getPrinterWidth(Context wvtask, Bundle message);
    /**
     * JSB，检查打印机状态
     * @param wvtask
     * @param message
     */
    String checkPrinter(Context wvtask, Bundle message);
    /**
     * JSB，获取网络状态
     * @param wvtask
     * @param message
     */
    String getNetWorkState(Context wvtask, Bundle message);
    void getAppRichData(Context wvtask, Bundle message);
    /**
     * JSB，打印标签
     * @param wvtask
     * @param message
     */
    void printLabel(Context wvtask, Bundle message);
    /**
     * JSB，隐藏反馈
     * @param wvtask
     * @param message
     */
    void hideFeedback(Context wvtask, Bundle message);
    void biConfigStoreTitleView(Context wvtask, Bundle message);
    void printLabelByBluetooth(Context wvtask, Bundle message);
    /**
     * JSB，播放音乐
     * @param wvtask
     * @param message
     */
    void playAudio(Context wvtask, Bundle message);
    void richTextNotify(Context wvtask, Bundle message);
    /**
     * Takes a bare Object rather than a Context and Bundle.
     */
    void refreshPage(Object message);
    /**
     * Takes no Bundle; it is called with the Context only.
     */
    void  onActivityBarBuildSuccess(Context wvtask);
    /**
     * Returns its answer as a String to the page that made the call.
     */
    String jsCanExecuteNativeSyncHandle(Context wvtask, Bundle params);
    /**
     * JSB，打印字符串
     * @param wvtask
     * @param message
     */
    void printString(Context wvtask, Bundle message);
    /**
     * JSB，打印
     * @param wvtask
     * @param message
     */
    void print(Context wvtask, Bundle message);
}
