package msg.unread;

import android.annotation.SuppressLint;

import com.quarinex.common.event.IMUnreadEvent;
import com.quarinex.im.model.LSMessage;

import account.SessionManager;

import api.dept.DeptApiUrls;

import app.chat2.LSChatApi;
import app.core2.ServiceHub;
import app.network2.RetrofitClient;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Counts the unread messages of the message centre and posts the total as an IMUnreadEvent.
 */
public class UnreadCountLoader {

    @SuppressLint("CheckResult")
    public static void refreshUnreadCount() {
        if (!SessionManager.getInstance().isLogin() || SessionManager.getInstance().getLsLoginInfoModel() == null) {
            return;
        }
        RetrofitClient.create(LSChatApi.class)
                .getMessages(DeptApiUrls.msgListUrl, SessionManager.getInstance().getLsLoginInfoModel().getEmpId(), "appru")
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> {
                    if (entity == null || !entity.isSuccessful() || entity.data == null) {
                        return;
                    }
                    int count = 0;
                    for (LSMessage message : (List<LSMessage>) entity.data) {
                        if (message != null && message.unread > 0) {
                            count += message.unread;
                        }
                    }
                    ServiceHub.register(new IMUnreadEvent(0, count));
                }, throwable -> {
                });
    }
}
