// Stand-in for RequestInvoke of the WeiPOS terminal SDK (cn.weipass), which ships with the terminal and no registry serves.
// The app's callers (device.*.BizInvoker) only pass it on to the terminal's service, so it has no
// members.
package cn.weipass.service.bizInvoke;

public class RequestInvoke {
}
