package device;

import com.fentavel.base.SmartPosJni;
import card.CardManager;
import app.fingerprint.FingerprintManager;
import external.ExternalCardManager;
import pad.PadManager;
import bluetooth.BluetoothHandler;

/** 设备管理类 */
public class DeviceManager {
  public static DeviceManager instance = null;
  /**
   * Set through setJni, which SmartPosJni.getJni() calls when getInstance first runs.
   */
  public static SmartPosJni jni = null;

  /**
   * 获取本单例类对象
   *
   * @return 当前类
   */
  public static DeviceManager getInstance() {
    if (instance == null) {
      synchronized (DeviceManager.class) {
        if (instance == null) {
          instance = new DeviceManager();
          // The returned object is not kept, so jni is unchanged here.
          SmartPosJni.getJni();
        }
      }
    }
    return instance;
  }

  /**
   * 获取基本设备类对象
   *
   * @return 基本设备类
   */
  public BaseSysDevice getBaseSysDevice() {
    // Every getter passes the current jni, which replaces the jni held by that device's singleton
    // for all its callers.
    return BaseSysDevice.getInstance(jni);
  }

  /**
   * 获取蜂鸣器类对象
   *
   * @return 蜂鸣器类
   */
  public Beeper getBeeper() {
    return Beeper.getInstance(jni);
  }

  /**
   * 获取蓝牙类对象
   *
   * @return 蓝牙类
   */
  public BluetoothHandler getBluetoothHandler() {
    return BluetoothHandler.getInstance(jni);
  }

  /**
   * 获取读卡类对象
   *
   * @return 读卡类
   */
  public CardManager getCardReadManager() {
    return CardManager.getInstance(jni);
  }

  /**
   * 获取smartCard类对象
   *
   * @return 外置读卡器类
   */
  public ExternalCardManager getExternalCardManager() {
    return ExternalCardManager.getInstance(jni);
  }

  /**
   * 获取指纹类对象
   *
   * @return 指纹类
   */
  public FingerprintManager getFingerprintManager() {
    return FingerprintManager.getInstance(jni);
  }

  /**
   * 获取Led灯类对象
   *
   * @return led灯类
   */
  public LedDriver getLedDriver() {
    return LedDriver.getInstance(jni);
  }

  /**
   * 获取密码键盘对象
   *
   * @return 密码键盘类
   */
  public PadManager getPadManager() {
    return PadManager.getInstance(jni);
  }

  /**
   * 获取打印类对象
   *
   * @return 打印类
   */
  public DevicePrinter getPrinter() {
    return DevicePrinter.getInstance(jni);
  }

  /**
   * 获取串口类对象
   *
   * @return 串口类
   */
  public Uart getUart() {
    return Uart.getInstance(jni);
  }

  /**
   * Writes the static field, so it affects every DeviceManager user and each later getter call.
   */
  public void setJni(SmartPosJni jni) {
    this.jni = jni;
  }
}
