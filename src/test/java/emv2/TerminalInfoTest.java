package emv2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TerminalInfoTest {

    /** A merchant name set in its 256-byte field reads back as just its own bytes, in hex. */
    @Test
    public void aShortMerchantNameReadsBackWithoutThePadding() {
        TerminalInfo info = new TerminalInfo();
        info.setMerchantNameAndLocation("Shop 1".getBytes());

        assertEquals("53686F702031", info.getMerchantNameAndLocation());
    }
}
