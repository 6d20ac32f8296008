// Stand-in for DeviceStatusException of the WeiPOS terminal SDK (cn.weipass), which ships with the terminal and no registry serves.
// Written from the app's callers (device.*): a checked exception carrying a message.
package cn.weipass.pos.sdk.execption;

public class DeviceStatusException extends RuntimeException {
    public DeviceStatusException(String message) {
        super(message);
    }
}
