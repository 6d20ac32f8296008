package app.common2;

/**
 * Where a log call came from: the first stack frame outside the thread machinery, this class and
 * the loggers themselves.
 */
public class StackTraceUtils {

    public static StackTraceElement getCallerStackTraceElement() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stack) {
            String name = element.getClassName();
            if (name.startsWith("java.lang.Thread") || name.startsWith("dalvik.system.VMStack")
                    || name.equals(StackTraceUtils.class.getName())
                    || name.equals("app.common2.Logger") || name.equals("app.log.AppLog")) {
                continue;
            }
            return element;
        }
        return stack[stack.length - 1];
    }
}
