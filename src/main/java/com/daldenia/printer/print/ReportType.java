/*
 * Four report kinds, each turning a fixed code into a display name through the constructor's
 * switch.
 */
package com.daldenia.printer.print;

public enum ReportType {

    REQUEST_REPORT(1),// 请求上报
    PRINT_REPORT(2),// 成功上报
    RETRY_REPORT(3),//检测未成功上抱，重试
    MANUAL_REPORT(4); // 添加打印，立即去上报

    public String reportName  = "";

    ReportType(int value){
      // Codes 1 to 4 each set their own name; any other code would leave the empty default in
      // place.
      switch (value){
          case 1:
              reportName = "打印-请求上报";
              break;
          case 2:
              reportName = "打印-成功上报";
              break;
          case 3:
              reportName = "打印-上报失败重试";
              break;
          case 4:
              reportName = "打印-H5添加打印上报";
              break;
      }
    }

    public String getReportName (){
        return reportName;
    }

}
