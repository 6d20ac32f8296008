// Stand-in for SamResult of the WeiPOS terminal SDK (cn.weipass), which ships with the terminal and no registry serves.
// The app's callers (device.*.SamCardReader, PsamManager) only pass it along, so it has no members.
package cn.weipass.service.sam;

public class SamResult {
}
