/*
 * Holds integer result codes as public constants: zero marks success, most others are negative,
 * and two are positive. Several names share one value, so comparing a returned int against these
 * constants cannot tell those names apart. LedDriver.setLed returns ERROR_1001_B when its native
 * call throws.
 */
package device;

public class ErrorCodes {
    
    /**
     * Value -1203 is also held by ERROR_1203_I and ERROR_1203_Q, so all three compare equal.
     */
    public static final int ERROR_1203_A = -1203;
    public static final int ERROR_1379_B = -1379;
    public static final int ERROR_1380_C = -1380;
    public static final int ERROR_1381_D = -1381;
    /**
     * ERROR_1369_U, ERROR_1369_V and ERROR_1369_W are defined from this constant, so changing it
     * changes all three.
     */
    public static final int ERROR_1369_E = -1369;
    public static final int ERROR_1370_F = -1370;
    public static final int ERROR_1382_G = -1382;
    public static final int ERROR_1300_H = -1300;
    public static final int ERROR_1301_I = -1301;
    public static final int ERROR_1302_J = -1302;
    public static final int ERROR_1303_K = -1303;
    public static final int ERROR_1304_L = -1304;
    public static final int ERROR_1305_M = -1305;
    public static final int ERROR_1306_N = -1306;
    public static final int ERROR_1307_O = -1307;
    public static final int ERROR_1100_P = -1100;
    public static final int ERROR_1101_Q = -1101;
    public static final int ERROR_1102_R = -1102;
    public static final int ERROR_1103_S = -1103;
    public static final int ERROR_1400_T = -1400;
    public static final int ERROR_1401_U = -1401;
    public static final int ERROR_1402_V = -1402;
    public static final int ERROR_1403_W = -1403;
    public static final int ERROR_1404_X = -1404;
    public static final int ERROR_1405_Y = -1405;
    public static final int ERROR_1406_Z = -1406;
    
    /**
     * From here the names interleave two series, one with single-letter suffixes and one with
     * letter-plus-zero suffixes. SUCCESS_A and SUCCESS_J0 are both 0.
     */
    public static final int SUCCESS_A = 0;
    public static final int ERROR_1500_A0 = -1500;
    public static final int ERROR_1001_B = -1001;
    public static final int ERROR_1510_B0 = -1510;
    public static final int ERROR_1002_C = -1002;
    public static final int ERROR_1511_C0 = -1511;
    public static final int ERROR_1003_D = -1003;
    public static final int ERROR_1512_D0 = -1512;
    public static final int ERROR_1004_E = -1004;
    public static final int ERROR_1513_E0 = -1513;
    /**
     * -1200 is also the value of ERROR_1200_N, and ERROR_1200_X is defined from that constant.
     */
    public static final int ERROR_1200_F = -1200;
    public static final int ERROR_1514_F0 = -1514;
    public static final int ERROR_1201_G = -1201;
    public static final int ERROR_1515_G0 = -1515;
    public static final int ERROR_1202_H = -1202;
    public static final int ERROR_1516_H0 = -1516;
    public static final int ERROR_1203_I = -1203;
    public static final int ERROR_1517_I0 = -1517;
    public static final int ERROR_1204_J = -1204;
    public static final int SUCCESS_J0 = 0;
    public static final int ERROR_1205_K = -1205;
    public static final int ERROR_1_K0 = -1;
    public static final int ERROR_1206_L = -1206;
    /**
     * This constant and VALUE_1_M0 are positive, so they lie outside the negative range used by
     * the error codes.
     */
    public static final int VALUE_1000_L0 = 1000;
    public static final int ERROR_1207_M = -1207;
    public static final int VALUE_1_M0 = 1;
    public static final int ERROR_1200_N = -1200;
    public static final int ERROR_2_N0 = -2;
    public static final int ERROR_1201_O = -1201;
    public static final int ERROR_3_O0 = -3;
    public static final int ERROR_1202_P = -1202;
    public static final int ERROR_1203_Q = -1203;
    public static final int ERROR_1376_R = -1376;
    public static final int ERROR_1377_S = -1377;
    public static final int ERROR_1378_T = -1378;
    /**
     * These six take their values from earlier constants rather than from literals, so each stays
     * equal to its source: -1369 three times, then -1200, -1201 and -1202.
     */
    public static final int ERROR_1369_U = ERROR_1369_E;
    public static final int ERROR_1369_V = ERROR_1369_E;
    public static final int ERROR_1369_W = ERROR_1369_E;
    public static final int ERROR_1200_X = ERROR_1200_N;
    public static final int ERROR_1201_Y = ERROR_1201_O;
    public static final int ERROR_1202_Z = ERROR_1202_P;



}
