/*
 * Declares a single validation call that returns an int code. RESULT_OK is 0 and the ERR_*
 * constants are negative codes naming kinds of failure. It does not extend Destroyable.
 */
package device.api;

public  interface DockPictureManager {
public static final int RESULT_OK = 0;
    
    public static final int ERR_NO_PERMISSION = -1;
    public static final int ERR_BAD_PARAM = -2;
    public static final int ERR_NO_DEVICE = -3;
    public static final int ERR_IO = -4;
    public static final int ERR_SYSTEM = -1000;
    
    public int validateParam(String param);
}
