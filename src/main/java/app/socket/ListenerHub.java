/*
 * Keeps a list of MessageListener instances and delivers each pushed payload to all of them,
 * newest registration first.
 */
package app.socket;

import app.device.PushPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerHub {

	public List<MessageListener> listeners;// 所有监听器列表

	/**
	 * A Throwable from any listener is logged and the listeners after it still receive the
	 * payload.
	 */
	public void onMessage(PushPayload pushPayload) {
		try {
			if (listeners != null) {
				// Iterating over a copy lets a listener add or remove listeners during delivery
				// without a ConcurrentModificationException; such changes apply from the next
				// payload.
				List<MessageListener> tmp = new ArrayList<MessageListener>();
				tmp.addAll(listeners);
				Iterator<MessageListener> it = tmp.iterator();
				while (it.hasNext()) {
					MessageListener next = it.next();
					try {
						next.onMessage(pushPayload);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册监听器
	 */
	public void addListener(MessageListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<MessageListener>();
		}
		if (listener == null) {
			return;
		}
		// Inserting at index 0 makes the latest listener receive payloads first.
		listeners.add(0, listener);
	}

	/**
	 * 反注册监听器
	 */
	public void removeListener(MessageListener listener) {
		if (listeners == null) {
			return;
		}
		listeners.remove(listener);
	}

}
