/*
 * Declares a handler-style contract over Android's Message, Looper, Runnable and Printer types. It
 * covers creating messages; sending them now, after a delay, at an uptime or at the front of the
 * queue; posting runnables the same ways; removing or checking pending work by what code, token or
 * runnable; and dispatching or dumping. It holds no code, so all behaviour comes from
 * implementations.
 */
package app.util4;

import android.os.Looper;
import android.os.Message;
import android.util.Printer;

public abstract interface HandlerApi
{
  public abstract Message obtainMessage2();

  public abstract Message obtainMessageWhat(int what);

  public abstract Message obtainMessageWithArgs(int what, int arg1, int arg2, Object obj);

  public abstract Message obtainMessageWithArgsNoObject(int what, int arg1, int arg2);

  public abstract Message obtainMessageWithObject(int what, Object obj);

  public abstract boolean sendEmptyMessage(int what);

  public abstract boolean sendEmptyMessageDelayed(int what, long delayMillis);

  public abstract boolean sendEmptyMessageAtTime(int what, long uptimeMillis);

  public abstract boolean sendMessageDelayed(Message msg, long delayMillis);

  public abstract boolean sendMessageAtTime(Message msg, long uptimeMillis);

  public abstract boolean sendMessageAtFrontOfQueue(Message msg);

  /**
   * removeMessages and sendMessage omit the public abstract modifiers, which interface methods
   * carry implicitly anyway.
   */
  void removeMessages(int what);

  public abstract void removeMessagesWithToken(int what, Object token);

  public abstract void removeCallbacks2(Runnable r);

  public abstract void removeCallbacksWithToken(Runnable r, Object token);

  public abstract void removeCallbacksAndMessages2(Object token);

  public abstract boolean hasMessagesWithToken(int what, Object token);

  public abstract boolean hasMessages(int what);

  public abstract boolean post3(Runnable r);

  public abstract boolean postAtTimeNoToken(Runnable r, long uptimeMillis);

  public abstract boolean postAtTime2(Runnable r, Object token, long uptimeMillis);

  public abstract boolean postDelayed(Runnable r, long delayMillis);

  public abstract boolean postAtFrontOfQueue2(Runnable r);

  public abstract Looper getLooper();

  public abstract void dump2(Printer printer, String prefix);

  public abstract void dispatchMessage2(Message msg);

  public abstract boolean sendMessage(Message msg);
}
