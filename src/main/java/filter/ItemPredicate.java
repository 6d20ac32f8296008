/*
 * Same one-method shape as ItemFilter: accept tells whether a PushMessage passes.
 */
package filter;

import app.push.PushMessage;

public interface ItemPredicate {

    boolean accept(PushMessage message);
}
