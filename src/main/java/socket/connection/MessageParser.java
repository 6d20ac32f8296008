/*
 * Splits a frame into a six-character header and a body. Header bytes fill the DataPacket's
 * version, type and two standby fields, the tag is encoded from an empty array, and the rest of
 * the text becomes the data message.
 */
package socket.connection;

import app.device.DataPacket;
import app.util4.ByteUtils;

public class MessageParser {
    public static DataPacket parse(String message) {
        DataPacket packet = new DataPacket();
        try {
            // A frame shorter than the header gives null, and so does any exception, including one
            // from a null message.
            if (message.length() < 6) return null;
            String response = message.substring(0, 6);
            byte[] rmsg = response.getBytes("UTF-8");
            byte version = rmsg[0];
            byte type = rmsg[1];
            byte[] tag = {};
            byte standby1 = rmsg[4];
            byte standby2 = rmsg[5];
            String dataMessage = message.substring(6);
            packet.setVersion(version);
            packet.setType(type);
            packet.setTag(ByteUtils.encode(tag));
            packet.setStandby1(standby1);
            packet.setStandby2(standby2);
            packet.setDataMessage(dataMessage);
            return packet;
        } catch (Exception e) {
            return null;
        }
    }

    public static String emptyMessage() {
        return "";
    }
}
