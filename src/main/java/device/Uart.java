package device;

import com.fentavel.base.SmartPosJni;

/**
 * The SmartPos terminal's external serial port, reached through DeviceManager; like the other drivers it keeps the one
 * SmartPosJni instance that getInstance was last given.
 */
public class Uart {
  public static Uart instance = null;
  public static SmartPosJni jni = null;

  public static Uart getInstance(SmartPosJni jni) {
    Uart.jni = jni;
    if (instance == null) {
      synchronized (Uart.class) {
        if (instance == null) {
          instance = new Uart();
        }
      }
    }
    return instance;
  }
}
