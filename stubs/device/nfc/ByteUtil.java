// Stand-in for ByteUtil of the POS terminal's NFC helper library (device.nfc), which ships with the
// terminal and no registry serves. Written from the app's caller (device.service.CardAuthenticator):
// encodes bytes as upper-case hex.
package device.nfc;

public class ByteUtil {
    public static String encode(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
