/*
 * Holds process-wide push settings: the filter and handler chains a PushMessage must pass, the
 * activity a notification opens, and the small icon resource. getInstance returns one shared
 * object whose setters and adders return it for chaining. MsgNotifier reads the activity class and
 * the icon from it when posting.
 */
package app.notify.local;

import android.content.Context;

import app.push.PushMessage;
import app.push.PushScheduler;

import filter.ItemFilter;
import filter.ItemPredicate;

import java.util.ArrayList;
import java.util.List;

public class PushConfig {

    public List<ItemFilter> msgFilters = new ArrayList<>(1);
    public List<ItemPredicate> msgHandlers = new ArrayList<>(1);
    public Class<?> jumpActivityClass;
    public int notificationIcon;

    public PushConfig() {
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once
     * and without races.
     */
    public static class InstanceHolder {
        public final static PushConfig instance = new PushConfig();

        public static PushConfig get() {
            return instance;
        }
    }

    public static PushConfig getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns a new LocalMsgWarn on every call; it throws IllegalStateException for a null
     * context.
     */
    public static PushScheduler createMsgWarn(Context context) {
        return new LocalMsgWarn(context);
    }

    public PushConfig addFilter(ItemFilter filter) {
        if (msgFilters == null) {
            throw new IllegalStateException("msgFilters can not be null");
        }
        msgFilters.add(filter);
        return this;
    }

    public PushConfig addHandler(ItemPredicate handler) {
        if (msgHandlers == null) {
            throw new IllegalStateException("msgHandlers can not be null");
        }
        msgHandlers.add(handler);
        return this;
    }

    /**
     * Every filter must accept; the loop stops at the first rejection, and an empty list passes.
     */
    public boolean passesFilters(PushMessage message) {
        if (msgFilters == null) {
            return true;
        }
        for (ItemFilter filter : msgFilters) {
            if (!filter.accept(message)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The same all-must-accept rule as passesFilters, applied to the handler list.
     */
    public boolean passesHandlers(PushMessage message) {
        if (msgHandlers == null) {
            return true;
        }
        for (ItemPredicate handler : msgHandlers) {
            if (!handler.accept(message)) {
                return false;
            }
        }
        return true;
    }

    public PushConfig setJumpActivityClass(Class<?> cls) {
        if (cls == null) {
            throw new IllegalStateException("jumpActivityClass can not be null");
        }
        jumpActivityClass = cls;
        return this;
    }

    public PushConfig setNotificationIcon(int icon) {
        // 0 is the unset default and is rejected, since the notification builder needs a real
        // small icon resource.
        if (icon <= 0) {
            throw new IllegalStateException("notificationIcon must by > 0");
        }
        notificationIcon = icon;
        return this;
    }

    /**
     * Null until setJumpActivityClass is called.
     */
    public Class<?> getJumpActivityClass() {
        return jumpActivityClass;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }
}
