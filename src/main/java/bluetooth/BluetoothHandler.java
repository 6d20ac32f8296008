package bluetooth;

import com.fentavel.base.SmartPosJni;

/**
 * The SmartPos terminal's Bluetooth link, reached through DeviceManager; like the other drivers it keeps the one
 * SmartPosJni instance that getInstance was last given.
 */
public class BluetoothHandler {
  public static BluetoothHandler instance = null;
  public static SmartPosJni jni = null;

  public static BluetoothHandler getInstance(SmartPosJni jni) {
    BluetoothHandler.jni = jni;
    if (instance == null) {
      synchronized (BluetoothHandler.class) {
        if (instance == null) {
          instance = new BluetoothHandler();
        }
      }
    }
    return instance;
  }
}
