/*
 * Holds a variant and a key value as byte arrays; getBytes collects four Utils.o results in fixed
 * order, the variant's pair first, and passes the list to Utils.F.
 */
package pinpad.data;

import com.landicorp.pinpad.Utils;

import java.util.ArrayList;
import java.util.List;

public class RemoteKeyData {
    public byte[] variant;
    public byte[] keyValue;

    public RemoteKeyData() {
    }

    /**
     * Keeps the given array references, so later changes to them appear in getBytes output.
     */
    public RemoteKeyData (byte[] variant, byte[] keyValue) {
        this.variant = variant;
        this.keyValue = keyValue;
    }

    public void setRemoteKeyDataKeyValue(byte[] s) {
        this.keyValue = s;
    }

    public void setRemoteKeyDataVariant(byte[] s) {
        this.variant = s;
    }

    // 获得转换成C后的结构体
    // Each field is written as its length followed by its hash code.
    public byte[] getBytes() {
        List<byte[]> outData = new ArrayList<byte[]>();
        int length = 0;
        int sumCheck = 0;

        // variant
        if (variant != null) {
            length = variant.length;
            sumCheck = variant.hashCode();
        }
        outData.add(Utils.o(length));
        outData.add(Utils.o(sumCheck));

        // keyValue
        length = 0;
        sumCheck = 0;
        // The resets above keep a null keyValue from repeating the variant's values; a null field
        // still contributes two entries built from zero.
        if (keyValue != null) {
            length = keyValue.length;
            sumCheck = keyValue.hashCode();
        }
        outData.add(Utils.o(length));
        outData.add(Utils.o(sumCheck));

        return Utils.F(outData);
    }

}
