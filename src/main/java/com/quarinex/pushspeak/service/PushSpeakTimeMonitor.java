/*
 * Builds one running text log of a speak-and-report cycle by appending labelled fragments as
 * listener callbacks arrive. speakStart stamps startTime. reportSuccess, reportFailed and
 * speakFailed stamp endTime, append formatted start and end times plus the elapsed span, and pass
 * the whole log to the interface's reportResult. The log and counters are never reset, so each of
 * those calls passes everything appended since the object was created.
 */
package com.quarinex.pushspeak.service;

import com.quarinex.pushspeak.PushSpeakUtils;
import com.quarinex.pushspeak.base.IPushSpeakReprotListener;

import app.util.DateUtils;

public class PushSpeakTimeMonitor implements IPushSpeakReprotListener {

    /**
     * Starts empty rather than null so the first concat call cannot throw.
     */
    public String reportResult = "";
    public int retryReportCount = 0;
    public int retryPrintCount = 0;

    /**
     * Stays 0 until speakStart runs. A terminal callback that arrives first therefore measures
     * elapsed time from 0, for example endTime minus 0.
     */
    public long startTime;
    public long endTime;

    @Override
    public void reportFailed() {
        endTime = System.currentTimeMillis();
        String startStr = DateUtils.formatDotDateTimeSeconds(startTime);
        String endStr = DateUtils.formatDotDateTimeSeconds(endTime);
        String delt = PushSpeakUtils.millisToStringShort(endTime - startTime);
        reportResult = reportResult.concat("语音播报上报失败，重试次数：").concat(String.valueOf(retryReportCount)).concat("  ")
                .concat("开始时间：").concat(startStr).concat("结束时间：").concat(endStr).concat("时间间隔：").concat(delt);
        reportResult(reportResult);
    }

    @Override
    public void reportRetryCount() {
        // Incremented once per call and never reset, so the logged retry count is cumulative for
        // this object.
        retryReportCount = retryReportCount + 1;
    }

    @Override
    public void reportStart(String id) {
        // String.concat throws on null, so id must be non-null.
        reportResult = reportResult.concat("上报订单：").concat(id).concat("  ");
    }

    @Override
    public void reportSuccess() {
        endTime = System.currentTimeMillis();
        String startStr = DateUtils.formatDotDateTimeSeconds(startTime);
        String endStr = DateUtils.formatDotDateTimeSeconds(endTime);
        String delt = PushSpeakUtils.millisToStringShort(endTime - startTime);
        reportResult = reportResult.concat("语音播报上报成功，重试次数：").concat(String.valueOf(retryReportCount)).concat("  ")
                .concat("开始时间：").concat(startStr).concat("结束时间：").concat(endStr).concat("时间间隔：").concat(delt);
        reportResult(reportResult);
    }

    @Override
    public void speakFailed(String msg) {
        reportResult = reportResult.concat("播报失败").concat("  ");
        endTime = System.currentTimeMillis();
        String startStr = DateUtils.formatDotDateTimeSeconds(startTime);
        String endStr = DateUtils.formatDotDateTimeSeconds(endTime);
        String delt = PushSpeakUtils.millisToStringShort(endTime - startTime);
        reportResult = reportResult.concat("开始时间：").concat(startStr).concat("结束时间：").concat(endStr).
                concat("时间间隔：").concat(delt).concat("次数：").concat(String.valueOf(retryPrintCount));
        // Appending msg + "" turns a null msg into the text "null" instead of letting concat
        // throw.
        reportResult = reportResult.concat("失败原因: ").concat(msg + "");
        reportResult(reportResult);
    }

    @Override
    public void speakRetry(int retryCount) {
        // Overwrites the value with the count supplied by the caller instead of incrementing,
        // unlike reportRetryCount.
        retryPrintCount = retryCount;
    }

    @Override
    public void speakStart() {
        startTime = System.currentTimeMillis();
        reportResult = reportResult.concat("开始语音播报....").concat("  ");

    }

    @Override
    public void speakSuccess() {

        // Only appends a marker. No end time is stamped and nothing is reported until a report
        // callback follows.
        reportResult = reportResult.concat("语音播报成功").concat("  ");

    }
}
