package apdu;

import app.util4.AbstractByteStruct;

public class ApduCommand extends AbstractByteStruct {
    public byte cla;
    public byte ins;
    public byte p1;
    public byte p2;
    public byte lc;
    public byte le;
    public byte leFlag;

    @Override
    public String[] getFieldNames() {
        // Names follow the declaration order of the byte fields, from cla to leFlag.
        return new String[]{"cla", "ins", "p1", "p2", "lc", "le", "leFlag"};
    }
}
