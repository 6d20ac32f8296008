/*
 * Holds an input variant and original data as byte arrays; getBytes collects four Utils.o results
 * in fixed order, inVariant's pair first, and passes the list to Utils.F.
 */
package pinpad.data;

import com.landicorp.pinpad.Utils;

import java.util.ArrayList;
import java.util.List;

public class AukAuthInData {

    public byte[] inVariant;
    public byte[] inOriginalData;

    public AukAuthInData() {
    }

    /**
     * The second argument is stored as inOriginalData, whatever its parameter name says.
     */
    public AukAuthInData(byte[] variant, byte[] encryptedData) {
        this.inVariant = variant;
        this.inOriginalData = encryptedData;
    }

    public void setAUKAuthDataInOriginalData(byte[] s) {
        this.inOriginalData = s;
    }

    public void setAUKAuthDataInVariant(byte[] s) {
        this.inVariant = s;
    }

    // 获得转换成C后的结构体
    // Each field is written as its length followed by its hash code.
    public byte[] getBytes() {
        List<byte[]> outData = new ArrayList<byte[]>();
        int length = 0;
        int sumCheck = 0;

        // inVariant
        if (inVariant != null) {
            length = inVariant.length;
            sumCheck = inVariant.hashCode();
        }
        outData.add(Utils.o(length));
        outData.add(Utils.o(sumCheck));

        // inOriginalData
        length = 0;
        sumCheck = 0;
        // The resets above keep a null inOriginalData from repeating inVariant's values; a null
        // field still contributes two entries built from zero.
        if (inOriginalData != null) {
            length = inOriginalData.length;
            sumCheck = inOriginalData.hashCode();
        }
        outData.add(Utils.o(length));
        outData.add(Utils.o(sumCheck));

        return Utils.F(outData);
    }
}
