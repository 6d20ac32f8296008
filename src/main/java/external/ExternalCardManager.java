package external;

import com.fentavel.base.SmartPosJni;

/**
 * Cards read through the SmartPos terminal's external port, reached through DeviceManager; like the other drivers it keeps the one
 * SmartPosJni instance that getInstance was last given.
 */
public class ExternalCardManager {
  public static ExternalCardManager instance = null;
  public static SmartPosJni jni = null;

  public static ExternalCardManager getInstance(SmartPosJni jni) {
    ExternalCardManager.jni = jni;
    if (instance == null) {
      synchronized (ExternalCardManager.class) {
        if (instance == null) {
          instance = new ExternalCardManager();
        }
      }
    }
    return instance;
  }
}
