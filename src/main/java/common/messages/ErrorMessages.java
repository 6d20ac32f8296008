/*
 * Fixed Chinese error texts for parse failures, empty data, network errors and bad requests.
 */
package common.messages;

/**
 * 错误数据处理
 */

public class ErrorMessages {

    public static final String parseErrorMessage = "数据解析异常";
    public static final String emptyDataMessage = "接口数据为空";
    public static final String networkErrorMessage = "网络异常，请检查您的网络";
    public static final String requestErrorMessage = "请求出错（参数、url）";
}
