package app.settings;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A receipt with tags goes to the chosen network printer as ESC/POS bytes. */
@RunWith(RobolectricTestRunner.class)
public class PrintUtilsTest {

    /**
     * With a Wi-Fi printer set, printAsync parses the receipt's lines into beans (the barcode
     * tag into a barcode and its digits as text) and the printer sends each text line in GBK, then
     * the cut and the feed.
     */
    @Test
    public void taggedReceiptIsSentToTheWifiPrinter() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            printer.setSoTimeout(20000);
            app.printer5.PrintUtils.setIp("127.0.0.1");
            app.printer5.PrintUtils.setPort(String.valueOf(printer.getLocalPort()));
            try {
                PrintUtils.printAsync(RuntimeEnvironment.getApplication(), "一号店\r\n{Barcode(1001)}\r\n合计 36.00");
                byte[] sent;
                try (Socket link = printer.accept()) {
                    link.setSoTimeout(20000);
                    sent = readUntilFeed(link.getInputStream());
                }
                String text = new String(sent, Charset.forName("GBK"));
                assertTrue(text, text.indexOf("一号店\n") < text.indexOf("1001\n"));
                assertTrue(text, text.indexOf("1001\n") < text.indexOf("合计 36.00\n"));
                assertTrue(text, endsWith(sent, new byte[]{0x1B, 0x70, 1, (byte) 0xff, (byte) 0xff, 0x1B, 0x64, 3}));
            } finally {
                app.printer5.PrintUtils.setIp("");
                app.printer5.PrintUtils.setPort("");
            }
        }
    }

    private static byte[] readUntilFeed(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] feed = {0x1B, 0x64, 3};
        int b;
        while (!endsWith(out.toByteArray(), feed) && (b = in.read()) >= 0) {
            out.write(b);
        }
        return out.toByteArray();
    }

    private static boolean endsWith(byte[] data, byte[] tail) {
        if (data.length < tail.length) {
            return false;
        }
        for (int i = 0; i < tail.length; i++) {
            if (data[data.length - tail.length + i] != tail[i]) {
                return false;
            }
        }
        return true;
    }
}
