/*
 * Callbacks around one poll request: when it starts, when it ends, and the messages it returned.
 */
package com.quarinex.pushspeak.base;

import com.quarinex.pushspeak.model.PushSpeakModel;

import java.util.List;

/**
 * Follows one poll for new messages.
 */
public interface ISpeakRequestTimeListener extends ISpeakReportListener {

    void requestStart();

    void requestEnd();

    void requestResult(List<PushSpeakModel> speakModel);
}
