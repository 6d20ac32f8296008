package device;

import com.fentavel.base.SmartPosJni;

/** The type Beeper. */
public class Beeper {
  /**
   * The instance is created once, but every getInstance call replaces the static jni, so all
   * callers share whichever jni was passed last.
   */
  public static Beeper instance = null;
  public static SmartPosJni jni = null;


  /**
   * Get instance of beeper.
   *
   * @param jni the jni
   * @return the beeper
   */
  public static Beeper getInstance(SmartPosJni jni) {
    Beeper.jni = jni;
    if (instance == null) {
      synchronized (Beeper.class) {
        if (instance == null) {
          instance = new Beeper();
        }
      }
    }
    return instance;
  }

  /**
   * Beep.
   *
   * @param delay the delay
   * @return the int
   */
  public int beep(int delay) {
    // The frequency is fixed at 3000; use beepCustom to choose another.
    return jni.sdkSysBeep(3000,delay);
  }

  /**
   * Beep custom.
   *
   * @param fre the fre
   * @param delay the delay
   * @return the int
   */
  public int beepCustom(int fre,int delay) {
    return jni.sdkSysBeep(fre,delay);
  }
}
