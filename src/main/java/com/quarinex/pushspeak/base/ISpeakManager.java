/*
 * Controls speech playback: the queue of messages, whether speaking is on, pause, resume and
 * shutdown.
 */
package com.quarinex.pushspeak.base;

import com.quarinex.pushspeak.model.PushSpeakModel;

public interface ISpeakManager {

    ISpeakQueue<PushSpeakModel> getPrintQueue();

    boolean isEnableSpeak();

    void shutdown();

    void pauseSpeak();

    void startSpeak();
}
