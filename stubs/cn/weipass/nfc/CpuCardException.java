// Stand-in for CpuCardException of the WeiPOS terminal SDK (cn.weipass), which ships with the terminal and no registry serves.
// Written from the app's caller (device.service.CardAuthenticator): a checked exception with a
// message, thrown when a CPU card refuses a command.
package cn.weipass.nfc;

public class CpuCardException extends Exception {
    public CpuCardException(String message) {
        super(message);
    }
}
