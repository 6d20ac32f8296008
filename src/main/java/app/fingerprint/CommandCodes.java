package app.fingerprint;

/**
 * Fingerprint module command codes and protocol constants.  These byte
 * values identify the command carried in a frame sent to the sensor.
 */
public final class CommandCodes {

    /**
     * Sent as the first payload byte, frame[9]; handleResponse switches on it to parse the reply.
     * All values are positive and below 0x80, so toHex2 renders each as exactly two hex digits.
     */
    public static final byte CMD_FRAME_DATA        = 10;  // 0x0A
    public static final byte CMD_LIST_TEMPLATES    = 30;  // 0x1E
    public static final byte CMD_DOWNLOAD_TEMPLATE = 98;  // 0x62
    public static final byte CMD_RESERVED_99 = 99; //0x63
    public static final byte CMD_RESERVED_100 = 100; //0x64
    public static final byte CMD_RESERVED_101 = 101; //0x65
    public static final byte CMD_REMOVE_TEMPLATE   = 113; // 0x71
    public static final byte CMD_UPLOAD_TEMPLATE   = 114; // 0x72
    public static final byte CMD_SET_FLAGS         = 115; // 0x73
    public static final byte CMD_UPDATE_TEMPLATE   = 116; // 0x74
    public static final byte CMD_DELETE_TEMPLATE   = 117; // 0x75
    public static final byte CMD_GET_COUNT         = 118; // 0x76
    public static final byte CMD_MATCH_TEMPLATE    = 119; // 0x77
    public static final byte CMD_GET_STATUS        = 120; // 0x78
    public static final byte CMD_GET_TEMPLATE      = 121; // 0x79
    public static final byte CMD_RESERVED_122 = 122; // 0x7A
    public static final byte CMD_RESERVED_123 = 123; // 0x7B
    public static final byte CMD_RESERVED_124 = 124; // 0x7C
    public static final byte CMD_RESERVED_125 = 125; // 0x7D
}
