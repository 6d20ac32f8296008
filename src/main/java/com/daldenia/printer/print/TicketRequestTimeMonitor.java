/*
 * Times the request that fetches ticket jobs. requestStart stamps the start time and requestEnd
 * counts requests. requestResult builds a message with the start and end times, duration, request
 * count, order numbers and whether printing is enabled, and sends it as REQUEST_REPORT.
 */
package com.daldenia.printer.print;

import android.text.TextUtils;

import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.utils.PrinterUtil;

import java.util.List;

import app.util.DateUtils;

/**
 * 小票打印请求监听
 */
public final class TicketRequestTimeMonitor implements ITicketRequestTimeListener {
    public long startTime;
    public long endTime;
    /**
     * Cumulative over the instance's lifetime; nothing here resets it between requests.
     */
    public long count = 0;
	public boolean enablePrinter;

	@Override
	public void requestStart() {
		startTime = System.currentTimeMillis();
	}

	@Override
	public void requestEnd() {
		count++;
	}

	@Override
	public void requestResult(List<TicketPrintModel> result) {
		// A null or empty result reports nothing and leaves endTime unchanged.
		if(result !=null && !result.isEmpty()){
			String orderInfo = "";
			for (TicketPrintModel orderModel : result){
				// Each order number is followed by ";", so two orders give "A1;B2;"; a null order
				// number makes concat throw NullPointerException.
				orderInfo = orderInfo.concat(orderModel.getCOrderNum()).concat(";");
			}
			if(TextUtils.isEmpty(orderInfo)){
				return;
			}
			// The end time is stamped when the results arrive, not in requestEnd.
			endTime = System.currentTimeMillis();
			String formatStartTime = DateUtils.formatDotDateTimeSeconds(startTime);
			String formatEndTime = DateUtils.formatDotDateTimeSeconds(endTime);
			String intervalTime = PrinterUtil.millisToStringShort(endTime - startTime);
			String msg = this.getCurrentState().concat("开始时间:")
							.concat(formatStartTime)
			                .concat("   ")
			                .concat("结束时间:")
			                .concat(formatEndTime)
							.concat("   ")
							.concat("持续时间")
							.concat(intervalTime)
							.concat("   ")
			                .concat("请求次数").concat(String.valueOf(count))
							.concat("   ")
							.concat("订单信息：")
							.concat(orderInfo+"   ")
							.concat(enablePrinter ? "启用打印" : "未启用打印");
			this.reportResult(ReportType.REQUEST_REPORT, msg);
		}
	}

	@Override
	public void enablePrinter(boolean enablePrinter) {
		this.enablePrinter = enablePrinter;
	}

}
