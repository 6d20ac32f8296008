/*
 * Thin static wrappers over ICMem for certificate retrieval and private-key operations, each
 * returning ICMem's int result unchanged.
 */
package app.hsm;

import com.landicorp.android.eptapi.hsm.ICMem;

import app.util4.ByteData;

/**
 * 电子签名Utils类
 */
public class HsmUtils {

    /**
     * 获取证书
     */
    public static int getCertificate(int index, String algorithm, ByteData certificate) {
        return ICMem.getCert(index, algorithm, certificate);
    }

    /**
     * 私钥运算
     */
    public static int calculatePrivate(int index, String algorithm, byte[] input, ByteData output) {
        // The index and algorithm are passed through without checks.
        return ICMem.privateCalc(index, algorithm, input, output);
    }
}
