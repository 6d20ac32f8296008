/*
 * One-method check that decides whether a given PushMessage is accepted.
 */
package filter;

import app.push.PushMessage;

public interface ItemFilter {

    /**
     * 判断接收处理是否符合
     */
    boolean accept(PushMessage message);
}
