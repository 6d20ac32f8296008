/*
 * Switches LEDs on or off through one shared instance. It passes the color mask byte and a 1 or 0
 * flag to the native call, and turns any exception into ERROR_1001_B.
 */
package device;

import com.fentavel.base.SmartPosJni;

/** Led灯控制类 */
public class LedDriver {
  public static LedDriver instance = null;
  public static SmartPosJni jni = null;

  /**
   * 获取本单例类对象
   *
   * @return 当前类
   */
  public static LedDriver getInstance(SmartPosJni jni) {
    // Overwritten on every call, so the instance uses whichever jni was passed most recently.
    LedDriver.jni = jni;
    if (instance == null) {
      synchronized (LedDriver.class) {
        if (instance == null) {
          instance = new LedDriver();
        }
      }
    }
    return instance;
  }

  /**
   * 设置LED灯状态
   *
   * @param color 灯颜色
   * @param isOn 是否点亮，点亮为true，关闭为false
   * @return 返回0为操作成功，其他建议视为错误
   */
  public int setLed(LedColor color, boolean isOn) {
    try {
      if (isOn) {
        return jni.sdkSysSetLed(color.getClor(), (byte) 1);
      } else {
        return jni.sdkSysSetLed(color.getClor(), (byte) 0);
      }
    } catch (Exception e) {
      return ErrorCodes.ERROR_1001_B;
    }
  }
}
