/*
 * Renders a ThreadGroup as one header line with its name and maximum priority, followed by one
 * line per thread with name, priority and daemon flag. Any other object falls back to toString.
 */
package util.text;

import util.TextConstants;

/**
 * Stringifies ThreadGroup into a human readable text string.
 */
public class ThreadGroupStringifier implements Stringifier {

  @Override public String stringify(Object o) {
    if (!(o instanceof ThreadGroup)) {
      // A null argument reaches o.toString() here and throws NullPointerException.
      return o.toString();
    }

    StringBuffer buf = new StringBuffer();

    // Group
    ThreadGroup tg = (ThreadGroup) o;
    buf.append("java.lang.ThreadGroup[");
    buf.append("name=").append(tg.getName());
    buf.append(", maxpri=").append(tg.getMaxPriority());
    buf.append("]");

    // Threads
    int num = tg.activeCount();
    Thread[] threads = new Thread[num];
    // activeCount is only an estimate. enumerate returns how many slots it actually filled, which
    // can be fewer, and threads that do not fit are dropped. Looping to the returned count keeps
    // unfilled null slots from being read.
    num = tg.enumerate(threads);

    for(int i = 0; i < num; i++) {
      buf.append(TextConstants.NEWLINE);
      buf.append("   Thread=[");
      buf.append(threads[i].getName()).append(",");
      buf.append(threads[i].getPriority()).append(",");
      buf.append(threads[i].isDaemon());
      buf.append("]");
    }

    return buf.toString();
  }

}
