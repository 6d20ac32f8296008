/*
 * One callback that receives a report result's status, code and message.
 */
package report.callback;

public interface ReportCallback {

	public void onReportResult(String status, String code, String msg);

}
