package pad;

import com.fentavel.base.SmartPosJni;

/**
 * The SmartPos terminal's PIN pad, reached through DeviceManager; like the other drivers it keeps the one
 * SmartPosJni instance that getInstance was last given.
 */
public class PadManager {
  public static PadManager instance = null;
  public static SmartPosJni jni = null;

  public static PadManager getInstance(SmartPosJni jni) {
    PadManager.jni = jni;
    if (instance == null) {
      synchronized (PadManager.class) {
        if (instance == null) {
          instance = new PadManager();
        }
      }
    }
    return instance;
  }
}
