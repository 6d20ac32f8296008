/*
 * Mutable holder pairing a report's payload with the time it was received, both kept as strings.
 * The getReceiceReportTime and setReceiceReportTime accessors read and write receiveReportTime.
 * The no-argument constructor leaves both fields null.
 */
package app.report;

public class ReportRecord {

    public String receiveReportTime;

    public String reportData;

    public ReportRecord(String receiceReportTime, String reportData) {
        this.receiveReportTime = receiceReportTime;
        this.reportData = reportData;
    }

    public String getReceiceReportTime() {
        return receiveReportTime;
    }

    public String getReportData() {
        return reportData;
    }

    public void setReceiceReportTime(String receiveReportTime) {
        this.receiveReportTime = receiveReportTime;
    }

    public void setReportData(String reportData) {
        this.reportData = reportData;
    }

    public ReportRecord() {
    }
}
