package app.settings;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import account.SessionManager;
import app.webview.WebConfig;
import crypto.Md5Utils;

/**
 * Signs of the POS requests. A sign is the lowercase MD5 of the parameters sorted by name and
 * joined as "name=value&...", followed by "&key=" and the key; the "sign" entry itself and null
 * values are left out, empty values are kept. For example {deptCode=D2, _platform_num=P1} with key
 * K signs "_platform_num=P1&deptCode=D2&key=K". Without a key argument the app's SIGN_KEY is used.
 */
public class SignUtils {

    public static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static final SecureRandom random = new SecureRandom();

    public static String signWith(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (entry.getValue() == null || "sign".equals(entry.getKey())) {
                    continue;
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(key == null ? "" : key);
        return Md5Utils.md5(sb.toString());
    }

    public static String sign(Map<String, String> params) {
        return signWith(params, WebConfig.SIGN_KEY);
    }

    /**
     * The parameters in their order with the sign added under "sign".
     */
    public static Map<String, String> getSignMap(Map<String, String> params, String key) {
        Map<String, String> map = new LinkedHashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        map.put("sign", signWith(params, key));
        return map;
    }

    public static Map<String, String> signWithKey(Map<String, String> params, String key) {
        return getSignMap(params, key);
    }

    public static String signParams(Map<String, String> params) {
        return sign(params);
    }

    public static String signCommon(Map<String, String> params) {
        return sign(params);
    }

    public static String createSign(Map<String, String> params) {
        return sign(params);
    }

    public static String getSign(Map<String, String> params) {
        return sign(params);
    }

    public static String getSign2(Map<String, String> params) {
        return sign(params);
    }

    public static String createCheckSign(Map<String, String> params) {
        return sign(params);
    }

    public static String createPayListSign(Map<String, String> params) {
        return sign(params);
    }

    public static String getCashierSign(Map<String, String> params) {
        return sign(params);
    }

    public static String signCashier(Map<String, String> params) {
        return sign(params);
    }

    public static String getDiscountCheckSign(Map<String, String> params) {
        return sign(params);
    }

    public static String signHandDiscount(Map<String, String> params) {
        return sign(params);
    }

    /**
     * Sign of a customer receipt: the bill number and the amount sent as ws_money.
     */
    public static String signCustReceive(String billNumber, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("bill_number", billNumber);
        map.put("ws_money", amount);
        return sign(map);
    }

    public static String generateSign(String billNumber, String amount) {
        return signCustReceive(billNumber, amount);
    }

    /**
     * Sign of a validity-stock query of the current platform and store.
     */
    public static String getGoodCodeSign() {
        return sign(storeParams());
    }

    /**
     * Sign of a validity-stock query of one goods code in the current platform and store.
     */
    public static String sign(String goodsCode) {
        Map<String, String> map = storeParams();
        map.put("goodsCode", goodsCode);
        return sign(map);
    }

    private static Map<String, String> storeParams() {
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", SessionManager.getInstance().getPlatformNum());
        map.put("deptCode", PrintUtils.getPosSettingModel().getDeptCode());
        return map;
    }

    /**
     * 32 random letters and digits.
     */
    public static String createNonceStr() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            sb.append(NONCE_CHARS.charAt(random.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    public static String createNonce() {
        return createNonceStr();
    }
}
