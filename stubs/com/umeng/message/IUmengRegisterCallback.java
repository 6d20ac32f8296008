// Stand-in for IUmengRegisterCallback of the Umeng push SDK (com.umeng.message), which no registry
// serves. Written from the app's caller (push2.UmengPushManager): the outcome of registering for
// push.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
