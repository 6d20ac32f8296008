/*
 * Integer constants, several written as character codes with their decimal values noted.
 * MAX_UNSIGNED_SHORT is 65535, 2^16 - 1, the largest sixteen-bit unsigned value.
 */
package pinpad.data;

public class PinpadCodes {

    public final static int ONE = 1;
    public static final int INDEX_C = (int) 'c'; // 99
    public static final int INDEX_D = (int) 'c'; // 99
    public static final int INDEX_E = (int) 'd'; // 100

    public static final int WIDTH_F = 8;
    public static final int INDEX_G = (int) 'k'; // 107
    public static final int INDEX_H = (int) 'l'; // 108

    public static final int WIDTH_I = 8;
    public static final int INDEX_J = 115;
    public static final int INDEX_K = 116;
    public static final int WIDTH_L = 8;
    public static final int INDEX_M = 123;
    public static final int MAX_UNSIGNED_SHORT = 65535;
}
