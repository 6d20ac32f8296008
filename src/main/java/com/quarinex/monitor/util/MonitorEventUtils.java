package com.quarinex.monitor.util;

import android.text.TextUtils;

import com.quarinex.monitor.model.EventInfo;
import com.quarinex.monitor.statistics.core.Warehouse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonitorEventUtils {

    /**
     * The rules of one page class; empty, never null, when there are none.
     */
    public static List<EventInfo> getPageEvents(String pageClassName) {
        Map<String, List<EventInfo>> events = Warehouse.events;
        List<EventInfo> list = events == null || pageClassName == null ? null : events.get(pageClassName);
        return list == null ? new ArrayList<EventInfo>() : list;
    }

    /**
     * Resolves declared values against the method's arguments: a value of digits only is the
     * index of an argument, anything else is taken as it is. {"0", "home"} with arguments
     * {7, "x"} gives {"7", "home"}.
     */
    public static String[] getParams(String[] declared, Object[] args) {
        if (declared == null) {
            return new String[0];
        }
        String[] values = new String[declared.length];
        for (int i = 0; i < declared.length; i++) {
            values[i] = resolve(declared[i], args);
        }
        return values;
    }

    /**
     * Resolves one declared value against values already known, by the same rule as getParams.
     */
    public static String getParam(String declared, Object[] values) {
        return resolve(declared, values);
    }

    private static String resolve(String declared, Object[] args) {
        if (!TextUtils.isEmpty(declared) && TextUtils.isDigitsOnly(declared) && args != null) {
            try {
                int index = Integer.parseInt(declared);
                if (index < args.length) {
                    return String.valueOf(args[index]);
                }
            } catch (NumberFormatException e) {
                return declared;
            }
        }
        return declared;
    }
}
