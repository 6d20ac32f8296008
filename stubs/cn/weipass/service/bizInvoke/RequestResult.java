// Stand-in for RequestResult of the WeiPOS terminal SDK (cn.weipass), which ships with the terminal and no registry serves.
// Written from the app's caller (device.service.BizInvoker), which makes a failed result with
// code -1 and no payload.
package cn.weipass.service.bizInvoke;

public class RequestResult {
    public final int code;
    public final String message;
    public final byte[] data;

    public RequestResult(int code, String message, byte[] data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
