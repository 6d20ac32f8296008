/*
 * Integer result codes, where MAX_VALUE_CODE is simply Integer.MAX_VALUE.
 */
package material;

public interface ResultCodes {
    int MAX_VALUE_CODE = Integer.MAX_VALUE;
    int CODE_10001 = 10001;
    int CODE_10003 = 10003;
    int CODE_20001 = 20001;
    int CODE_30001 = 30001;
}
