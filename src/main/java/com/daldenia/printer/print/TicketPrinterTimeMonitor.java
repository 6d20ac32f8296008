/*
 * Builds a running text log of one ticket's path through the printer: polled, print started,
 * printing, printed or failed, and reported or report failed. Each event appends to reportResult,
 * mostly prefixed with getCurrentState(). The three terminal events, reportSuccess, reportFailed
 * and printFailed, stamp endTime and format the span from startTime. They then pass the whole log
 * to the inherited reportResult(ReportType, String). pollItem must run before a terminal event, or
 * startTime is still 0 and the interval is measured from the epoch. Nothing here clears the log,
 * so later events on the same instance append to text that earlier events wrote.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.utils.PrinterUtil;

import app.util.DateUtils;

/**
 * 小票打印时间耗时
 */
public class TicketPrinterTimeMonitor implements ITicketPrinterTimeListener {
    public long startTime;
    public long endTime;
    public String reportResult="";
    /**
     * Counts reportRetryCount calls one by one, while retryPrintCount is overwritten with whatever
     * count the caller passes.
     */
    public int retryReportCount=0;
    public int retryPrintCount =0;

    @Override
    public void reportStart(String orderNumber) {
        reportResult=reportResult.concat("上报订单：").concat(orderNumber).concat("  ");
    }

    @Override
    public void reportRetryCount() {
        retryReportCount++;
    }

    @Override
    public void printRetry(int count) {
        retryPrintCount = count;
    }

    @Override
    public void pollItem(String itemInfo) {
    	// Starts the clock when a job leaves the queue, so every interval reported later includes
    	// the time spent printing as well as reporting.
    	startTime = System.currentTimeMillis();
        reportResult = reportResult.concat(this.getCurrentState()).concat("待打印订单：").concat(itemInfo).concat("  ");
    }

    @Override
    public void printStart() {
        reportResult= reportResult.concat(this.getCurrentState()).concat("开始打印....").concat("  ");
    }
    
    @Override
    public void printing(){
        reportResult= reportResult.concat("正在打印....").concat("  ");
    }

    @Override
    public void reportFailed() {
    	endTime = System.currentTimeMillis();
    	String formatStartTime = DateUtils.formatDotDateTimeSeconds(startTime);
    	String formatEndTime = DateUtils.formatDotDateTimeSeconds(endTime);
    	// Elapsed milliseconds, for example 1500 for a job polled 1.5 seconds earlier, are
    	// formatted by PrinterUtil.millisToStringShort.
    	String intervalTime = PrinterUtil.millisToStringShort(endTime - startTime);
    	reportResult = reportResult.concat(this.getCurrentState()).concat("上报失败，重试次数：").concat(String.valueOf(retryReportCount)).concat("  ")
    			.concat("开始时间：")
    			.concat(formatStartTime)
    			.concat("结束时间：")
    			.concat(formatEndTime)
    			.concat("时间间隔：")
    			.concat(intervalTime);
        // A failed report is sent as RETRY_REPORT, whereas a successful report and a print failure
        // go out as PRINT_REPORT.
        this.reportResult(ReportType.RETRY_REPORT, reportResult);
    }

    @Override
    public void printFailed(String errorMsg) {
        reportResult = reportResult.concat(this.getCurrentState()).concat("打印失败").concat("  ");
        endTime = System.currentTimeMillis();
        String formatStartTime = DateUtils.formatDotDateTimeSeconds(startTime);
        String formatEndTime = DateUtils.formatDotDateTimeSeconds(endTime);
        String intervalTime = PrinterUtil.millisToStringShort(endTime - startTime);
        // The failure text is appended before endTime is stamped, but the interval still runs from
        // pollItem's startTime.
        reportResult = reportResult.concat("开始时间：")
                .concat(formatStartTime)
                .concat("结束时间：")
                .concat(formatEndTime)
                .concat("时间间隔：")
                .concat(intervalTime)
                .concat("次数：").concat(String.valueOf(retryPrintCount))
                .concat("失败原因: ")
                .concat(""+errorMsg);
        this.reportResult(ReportType.PRINT_REPORT, reportResult);
    }

    @Override
    public void printSuccess() {
        reportResult = reportResult.concat("打印成功").concat("  ");
    }

    @Override
    public void reportSuccess() {
    	endTime = System.currentTimeMillis();
    	String formatStartTime = DateUtils.formatDotDateTimeSeconds(startTime);
    	String formatEndTime = DateUtils.formatDotDateTimeSeconds(endTime);
    	String intervalTime = PrinterUtil.millisToStringShort(endTime - startTime);
    	reportResult = reportResult.concat(this.getCurrentState()).concat("上报成功，重试次数：").concat(String.valueOf(retryReportCount)).concat("  ")
    			.concat("开始时间：")
    			.concat(formatStartTime)
    			.concat("结束时间：")
    			.concat(formatEndTime)
    			.concat("时间间隔：")
    			.concat(intervalTime);
        this.reportResult(ReportType.PRINT_REPORT, reportResult);
    }
}
