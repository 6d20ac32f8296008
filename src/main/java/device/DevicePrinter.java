package device;

import com.fentavel.base.SmartPosJni;

/**
 * The SmartPos terminal's built-in printer, reached through DeviceManager; like the other drivers it keeps the one
 * SmartPosJni instance that getInstance was last given.
 */
public class DevicePrinter {
  public static DevicePrinter instance = null;
  public static SmartPosJni jni = null;

  public static DevicePrinter getInstance(SmartPosJni jni) {
    DevicePrinter.jni = jni;
    if (instance == null) {
      synchronized (DevicePrinter.class) {
        if (instance == null) {
          instance = new DevicePrinter();
        }
      }
    }
    return instance;
  }
}
