package socket.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.device.DataPacket;

import org.junit.Test;

public class MessageParserTest {

    /** A frame shorter than its six-char header, or none at all, is no packet. */
    @Test
    public void framesWithoutAWholeHeaderAreRejected() {
        assertNull(MessageParser.parse("\u0001\u0003\u0000\u0000\u0000"));
        assertNull(MessageParser.parse(null));
    }

    /** The header gives version and type; the rest of the frame is the body. */
    @Test
    public void headerAndBodyAreSplit() {
        DataPacket packet = MessageParser.parse("\u0001\u0003\u0000\u0000\u0000\u0000{\"msgType\":\"PU\"}");
        assertEquals(1, packet.getVersion());
        assertEquals(3, packet.getType());
        assertEquals("{\"msgType\":\"PU\"}", packet.getDataMessage());
        assertEquals("", MessageParser.parse("\u0001\u0001\u0000\u0000\u0000\u0000").getDataMessage());
    }
}
