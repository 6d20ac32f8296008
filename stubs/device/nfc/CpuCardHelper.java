// Stand-in for CpuCardHelper of the POS terminal's NFC helper library (device.nfc), which ships
// with the terminal and no registry serves. Written from the app's caller
// (device.service.CardAuthenticator): the card signs a challenge. It sends the challenge to the
// card on the tag in an INTERNAL AUTHENTICATE command (00 88 00 00) and answers the card's reply;
// a status word other than 90 00, or a lost tag, is a CpuCardException.
package device.nfc;

import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.Arrays;

import cn.weipass.nfc.CpuCardException;

public class CpuCardHelper {
    public static byte[] authenticate(IsoDep isoDep, byte[] challenge) throws CpuCardException {
        if (isoDep == null || challenge == null || challenge.length > 255) {
            throw new CpuCardException("no card or bad challenge");
        }
        byte[] apdu = new byte[challenge.length + 6];
        apdu[1] = (byte) 0x88;
        apdu[4] = (byte) challenge.length;
        System.arraycopy(challenge, 0, apdu, 5, challenge.length);
        try {
            if (!isoDep.isConnected()) {
                isoDep.connect();
            }
            byte[] reply = isoDep.transceive(apdu);
            int n = reply == null ? 0 : reply.length;
            if (n < 2 || reply[n - 2] != (byte) 0x90 || reply[n - 1] != 0) {
                throw new CpuCardException("card refused: "
                        + (n < 2 ? "no status" : String.format("%02X%02X", reply[n - 2], reply[n - 1])));
            }
            return Arrays.copyOf(reply, n - 2);
        } catch (IOException e) {
            throw new CpuCardException(e.getMessage());
        }
    }
}
