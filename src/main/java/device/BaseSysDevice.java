package device;

import com.fentavel.base.SmartPosJni;

/**
 * System functions of the SmartPos terminal (timer, SN, power), reached through DeviceManager; like the other drivers it keeps the one
 * SmartPosJni instance that getInstance was last given.
 */
public class BaseSysDevice {
  public static BaseSysDevice instance = null;
  public static SmartPosJni jni = null;

  public static BaseSysDevice getInstance(SmartPosJni jni) {
    BaseSysDevice.jni = jni;
    if (instance == null) {
      synchronized (BaseSysDevice.class) {
        if (instance == null) {
          instance = new BaseSysDevice();
        }
      }
    }
    return instance;
  }
}
