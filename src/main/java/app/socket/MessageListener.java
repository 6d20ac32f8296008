/*
 * Callback that ListenerHub invokes once per pushed payload.
 */
package app.socket;

import app.device.PushPayload;

public interface MessageListener {

	void onMessage(PushPayload pushPayload);

}
