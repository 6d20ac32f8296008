/*
 * Router-discovered provider for the customer-service chat module: login notice, logout and
 * opening the chat screen.
 */
package com.quarinex.common.api.im;

import com.quarinex.router.facade.template.IProvider;

public interface IKFChatProvider extends IProvider {

    void loginSuccess();

    /**
     * 退出登录
     */
    void logout();

    /**
     * 进入IM聊天界面
     */
    void entryUdeskChat();

}
