/*
 * Times message-list requests. requestStart stamps startTime, and requestEnd bumps a counter.
 * requestResult joins the returned msgSendIds, formats start time, end time, duration and count
 * around them, and passes the line to the interface's reportResult. Empty or null result lists
 * produce no output.
 */
package com.quarinex.pushspeak.service;

import android.text.TextUtils;

import com.quarinex.pushspeak.PushSpeakUtils;
import com.quarinex.pushspeak.base.ISpeakRequestTimeListener;
import com.quarinex.pushspeak.model.PushSpeakModel;

import java.util.List;

import app.util.DateUtils;

public final class SpeakRequestTimeMonitor implements ISpeakRequestTimeListener {
    public long startTime;
    public long endTime;
    /**
     * Counts every requestEnd since creation and is never reset, so each logged line shows a
     * running total.
     */
    public long count = 0;

    @Override
    public void requestEnd() {
        count++;
    }

    @Override
    public void requestResult(List<PushSpeakModel> speakModel) {
        String record = "";
        if (speakModel == null || speakModel.isEmpty()) {
            // Returns before endTime is stamped, so an empty result leaves the previous endTime in
            // place.
            return;
        }
        for (PushSpeakModel pushSpeakModel : speakModel) {
            // Each id is followed by a semicolon, so ids a and b give "a;b;". A null id would make
            // concat throw, so every model needs a msgSendId.
            record = record.concat(pushSpeakModel.getMsgSendId()).concat(";");
        }
        if (TextUtils.isEmpty(record)) {
            return;
        }
        endTime = System.currentTimeMillis();
        String startStr = DateUtils.formatDotDateTimeSeconds(startTime);
        String endStr = DateUtils.formatDotDateTimeSeconds(endTime);
        String delt = PushSpeakUtils.millisToStringShort(endTime - startTime);
        // Rebuilds record with the timing prefix and places the joined id list at the end.
        record = "开始时间:".concat(startStr).concat("   ").concat("结束时间:")
                .concat(endStr).concat("   ")
                .concat("持续时间").concat(delt).concat("   ")
                .concat("请求次数").concat(String.valueOf(count)).concat("   ")
                .concat("消息id：").concat(record + "   ");
        reportResult(record);
    }

    @Override
    public void requestStart() {
        startTime = System.currentTimeMillis();
    }
}
