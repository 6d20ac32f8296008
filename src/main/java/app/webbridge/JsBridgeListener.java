/*
 * Callbacks that a host implements and WebViewDelegate forwards to. They cover clipboard copy,
 * refresh and scroll control, navigation and closing, location, check-in and subscription state,
 * local config read and write, base64 image saving, cart count and messaging. Methods returning
 * String, int or boolean hand values back through the delegate.
 */
package app.webbridge;

public interface JsBridgeListener {

    void copyText(String str); //复制内容到剪贴板

    void invokeMethod(String method);
    
    void disableRefresh(); //禁用下拉刷新
    
    void enableRefresh(); //启用下拉刷新

    void enableScroll(int enable);

    String fetchIMGroupMemberInfo(String groupId); //获取对应的群成员信息

    int getCheckInState(); //获取签到状态

    void getgps();

    String getscribekillArrayStr(String str); //获取是否订阅

    void goBack(); //返回上一级界面
    
    void goBackDefault();

    void gofinish(); //关闭界面

    void gotoAppSet();

    String kwDiskConfigLocal(); //获取configLocal信息

    void kwDiskConfigRemote(String configLocal); //更新configLocal信息

    void loadAgain();

    void onJsAlert(String url);

    void onScrollChanged(int x, int y, int oldx, int oldy);

    void saveImageWithBase64(String base64Image); //将base64编码的图片转成文件保存到本地

    void scanCartNumChanged(int num); //H5内购物车发生变化时通知终端

    String getKwGps();

    boolean getKwDanMuStatus();

    void sendMessage(String json);

    void setCheckInState(int state);

    void setTitleConfig(String config);

    void subscribekill(String shopCode, String activeCode, String skuCode);

    String getPushStatus(); //获取推送状态
    
    void unsubscribekill(String shopCode, String activeCode, String skuCode);

}
