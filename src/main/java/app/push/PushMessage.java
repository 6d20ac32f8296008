/*
 * Read-only contract for a push notification's jump target, id, text, type and replace flag;
 * extending Serializable means implementers' non-transient fields must be serializable too.
 */
package app.push;

import filter.ItemPredicate;

import java.io.Serializable;

public interface PushMessage extends Serializable {
    /**
     * 跳转类型
     */
    String getJumpType();

    /**
     * 跳转地址
     */
    String getJumpUrl();

    ItemPredicate getMsgHandler();

    /**
     * 消息id
     */
    int getMsgId();

    /**
     * 推送内容
     */
    String getPushContent();

    /**
     * 推送标题
     */
    String getPushTitle();

    String getType();

    boolean isReplace();
}
