// Stand-in for ScanRuleBean of the WeiPOS terminal SDK (cn.weipass), which ships with the terminal and no registry serves.
// The app's callers (device.*.ScanController, ScanManager) only pass arrays of it along, so it has
// no members.
package cn.weipass.service.scan;

public class ScanRuleBean {
}
