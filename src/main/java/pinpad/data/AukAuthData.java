/*
 * Holds a variant and an encrypted-data byte array; getBytes collects four Utils.o results in
 * fixed order, the variant's pair first, and hands the list to Utils.F.
 */
package pinpad.data;

import com.landicorp.pinpad.Utils;

import java.util.ArrayList;
import java.util.List;

public class AukAuthData {

    public byte[] variant;
    public byte[] encryptedData;

    public AukAuthData() {
    }

    /**
     * Keeps the given array references, so later changes to those arrays appear in getBytes
     * output.
     */
    public AukAuthData (byte[] variant, byte[] encryptedData) {
        this.variant = variant;
        this.encryptedData = encryptedData;
    }

    public void setAUKAuthDataEncryptedData(byte[] s) {
        this.encryptedData = s;
    }

    public void setAUKAuthDataVariant(byte[] s) {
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

        // encryptedData
        length = 0;
        sumCheck = 0;
        // The resets above stop a null encryptedData from repeating the variant's length and hash;
        // a null field still contributes two entries built from zero.
        if (encryptedData != null) {
            length = encryptedData.length;
            sumCheck = encryptedData.hashCode();
        }
        outData.add(Utils.o(length));
        outData.add(Utils.o(sumCheck));

        return Utils.F(outData);
    }
}
