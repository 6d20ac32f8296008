/*
 * String codes kept as text, including the five-zero default, with nested groups for pid codes and
 * product return codes.
 */
package material;

public interface ProductCodes {
    String DEFAULT_CODE = "00000";
    String CODE_1001 = "1001";
    String CODE_1002 = "1002";

    /**
     * pid码
     */
    interface PidCodes {
        String PID_20001 = "20001";
    }

    /**
     * 商品返回码
     */
    interface ReturnCodes {
        String CODE_10001 = "10001";
        String CODE_10002 = "10002";
        String CODE_10003 = "10003";
        String CODE_10004 = "10004";
        String CODE_10005 = "10005";
    }
}
