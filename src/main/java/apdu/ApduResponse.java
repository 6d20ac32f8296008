/*
 * Holds an output length and two status bytes, naming the three fields in declaration order.
 */
package apdu;

import app.util4.AbstractByteStruct;

public class ApduResponse extends AbstractByteStruct {
    public int lenOut;
    public byte sw1;
    public byte sw2;

    @Override
    public String[] getFieldNames() {
        return new String[]{"lenOut", "sw1", "sw2"};
    }
}
