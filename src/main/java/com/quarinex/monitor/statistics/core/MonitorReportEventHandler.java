/*
 * Turns intercepted method calls into tracking events and delivers them on the main thread to the
 * IAopMonitor or IAopMonitorV2 implementation held by the shared KWMonitorClient.monitorConfig.
 * dispatchEvent drops calls that have no class name and hands the rest to reportEvent. reportEvent
 * takes the dynamic path when the config says so, matching the page's configured events from
 * MonitorEventUtils and resolving their parameter values. Otherwise it takes the static path,
 * which copies the EventInfo already attached to the call. Both paths replace the call's EventInfo
 * and post a Message to mHandler, whose what is the event type: 1 enter, 2 exit, 3 and 4 click.
 * mHandler then prefers the V2 monitor over V1.
 */
package com.quarinex.monitor.statistics.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.KWMonitorConfig;
import com.quarinex.monitor.model.EventInfo;
import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.model.MethodInfo;
import com.quarinex.monitor.statistics.IAopMonitor;
import com.quarinex.monitor.statistics.IAopMonitorV2;
import com.quarinex.monitor.util.MonitorEventUtils;
import com.quarinex.monitor.util.MonitorLogger;

import java.util.List;

/**
 * 事件上报的是 params对应的值，也就是真实的数据值，不是 变量字符串。
 */
public class MonitorReportEventHandler {


    /**
     * The handler is bound to the main looper, so monitor callbacks run on the UI thread whichever
     * thread dispatched the event. msg.obj is the MethodInfo whose EventInfo was replaced just
     * before posting.
     */
    @SuppressLint("HandlerLeak")
    public static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            MethodInfo methodInfo = (MethodInfo) msg.obj;
            if (methodInfo == null || methodInfo.getEventInfo() == null) {
                return;
            }
            // When both monitors are registered, only V2 receives events. V1 is used only when V2
            // is absent.
            if (KWMonitorClient.monitorConfig.getAopMonitorV2() != null) {
                aopMonitorV2(methodInfo, msg.what);

            } else if (KWMonitorClient.monitorConfig.getAopMonitor() != null) {
                // 兼容旧版本逻辑
                aopMonitorV1(methodInfo, msg.what);
            }
        }
    };

    public static void dispatchStaticReport(int type, MethodInfo methodInfo) {

        EventInfo eventInfo = methodInfo.getEventInfo();
        if (eventInfo == null) {
            return;
        }
        // The copy keeps the page parameter, event id, business id and parameter keys and values.
        // The class name and position are then taken from methodInfo rather than from the attached
        // event.
        EventInfo staticInfo = new EventInfo(eventInfo.getPageparam(), eventInfo.getEventId(), eventInfo.getBusinessId(), eventInfo.getParamsKey(), eventInfo.getParamsValue());
        // 页面类名与位置信息以 methodInfo 为准
        staticInfo.setPageClassName(methodInfo.getClassName());
        staticInfo.setPositionId(methodInfo.getPositionId());
        staticInfo.setPositionParam(methodInfo.getPositionParam());
        staticInfo.setHserecomKey(eventInfo.getHserecomKey());
        staticInfo.setReferUrl(eventInfo.getReferUrl());
        methodInfo.setEventInfo(staticInfo);
        // The message holds methodInfo by reference, so the object should not be modified again
        // before the handler reads it on the main thread.
        mHandler.sendMessage(getMessage(type, methodInfo));

    }


    /**
     * Returns the first configured event that has no page method name, which serves as the
     * page-level event for enter and exit. It returns null when every entry names a method.
     */
    public static EventInfo findEventInfo(MethodInfo methodInfo, List<EventInfo> eventInfos) {

        EventInfo targetEventInfo = null;
        for (EventInfo eventInfo : eventInfos) {
            if (TextUtils.isEmpty(eventInfo.getPageMethodName())) {
                targetEventInfo = eventInfo;
                break;
            }
        }
        return targetEventInfo;
    }

    public static EventInfo findEventInfoByViewId(MethodInfo methodInfo, List<EventInfo> eventInfos) {

        Object[] arg = methodInfo.getParams();
        // Only calls with exactly one argument that is a View qualify, as with onClick(View). A
        // view with no id, where View.NO_ID is -1, cannot be matched.
        if (arg == null || arg.length != 1 || !(arg[0] instanceof View)) {
            return null;
        }
        View view = (View) arg[0];
        int id = view.getId();
        if (id <= 0) {
            return null;
        }
        String entryName = null;
        // getResourceEntryName throws for ids that are not defined in resources, such as ids from
        // View.generateViewId. The error is logged and no event is found.
        try {
            entryName = view.getContext().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            MonitorLogger.printErrorLogger(e.getMessage() + "\n" + methodInfo.toString());
        }
        if (TextUtils.isEmpty(entryName)) {
            return null;
        }

        // The first view-id event whose resource name equals the entry name wins. For example, a
        // view whose entry name is btn_buy matches an event configured with resource name btn_buy.
        for (EventInfo eventInfo : eventInfos) {
            if (!eventInfo.isViewId() || TextUtils.isEmpty(eventInfo.getResourceName())) {
                continue;
            }
            if (eventInfo.getResourceName().equals(entryName)) {
                return eventInfo;
            }
        }

        return null;
    }

    public static EventInfo findEventInfoByMethodName(MethodInfo methodInfo, List<EventInfo> eventInfos) {


        EventInfo targetEventInfo = null;
        for (EventInfo eventInfo : eventInfos) {
            // Matching uses the method name alone, so overloads of a method on the same page share
            // the first matching event.
            if (!eventInfo.isMethod() || TextUtils.isEmpty(eventInfo.getResourceName())) {
                continue;
            }
            if (eventInfo.getResourceName().equals(methodInfo.getMethodName())) {
                targetEventInfo = eventInfo;
                break;
            }
        }
        return targetEventInfo;
    }

    /**
     * Returns true only when the config exists, statistics are enabled and at least one of the two
     * monitor interfaces is registered. Disabled statistics return false without logging.
     */
    public static boolean checkInit() {

        if (KWMonitorClient.monitorConfig == null) {
            MonitorLogger.printErrorLogger("KWMonitorConfig not initialized!");
            return false;
        }
        if (!KWMonitorClient.monitorConfig.isEnableStatistics()) {
            return false;
        }
        if (KWMonitorClient.monitorConfig.getAopMonitor() == null
                && KWMonitorClient.monitorConfig.getAopMonitorV2() == null) {
            MonitorLogger.printErrorLogger("Implementation class for IAopMonitor not found!");
            return false;
        }
        return true;
    }

    public static void dispatchEvent(MessageInfo messageInfo) {


        MethodInfo methodInfo = messageInfo.methodInfo;
        if (methodInfo == null) {
            return;
        }
        // The class name keys the dynamic page-event lookup and becomes the reported page name, so
        // a call with an empty class name is logged and dropped.
        if (TextUtils.isEmpty(methodInfo.getClassName())) {
            MonitorLogger.printErrorLogger("PageClassName cannot be empty ! \n" + methodInfo.toString());
            return;
        }
        // monitorConfig is read here without a null check, so it must be set before events are
        // dispatched.
        KWMonitorConfig monitorConfig = KWMonitorClient.monitorConfig;
        reportEvent(methodInfo, messageInfo.type, monitorConfig.isDynamics());
    }


    public static void aopMonitorV1(MethodInfo methodInfo, int type) {

        IAopMonitor monitor = KWMonitorClient.monitorConfig.getAopMonitor();
        EventInfo eventInfo = methodInfo.getEventInfo();
        // V1 takes a single string where V2 takes the full params, so only the first parameter
        // value is passed, or an empty string when there are none. It fills the logId slot of the
        // enter and exit callbacks. Clicks do not receive it.
        String params = eventInfo.getParamsValue() == null || eventInfo.getParamsValue().length <= 0 ? "" : eventInfo.getParamsValue()[0];
        switch (type) {
            case 1:
                monitor.onPageEnterEvent(eventInfo.getBusinessId(), eventInfo.getPageparam(), eventInfo.getEventId(), params, eventInfo.getPageClassName(), eventInfo.getReferUrl());
                MonitorLogger.printInfoLogger("Monitor Enter Event : " + methodInfo.toString());
                break;
            case 2:
                monitor.onPageExitEvent(eventInfo.getBusinessId(), eventInfo.getPageparam(), eventInfo.getEventId(), params, eventInfo.getPageClassName());
                MonitorLogger.printInfoLogger("Monitor Exit Event : " + methodInfo.toString());
                break;
            case 3:
            // Method-name clicks (3) and view-id clicks (4) are reported the same way once their
            // event is resolved.
            case 4:
                monitor.onClickEvent(eventInfo.getPageClassName(), eventInfo.getBusinessId(), eventInfo.getPageparam(), eventInfo.getEventId(), eventInfo.getPositionId(), eventInfo.getPositionParam(), eventInfo.getHserecomKey(), eventInfo.getReferUrl());
                MonitorLogger.printInfoLogger("Monitor Click Event : " + methodInfo.toString());
                break;
            default:
                break;
        }
    }

    public static void aopMonitorV2(MethodInfo methodInfo, int type) {

        IAopMonitorV2 monitor = KWMonitorClient.monitorConfig.getAopMonitorV2();
        EventInfo eventInfo = methodInfo.getEventInfo();
        switch (type) {
            case 1:
                monitor.onPageEnterEvent(eventInfo.getBusinessId(), eventInfo.getPageparam(), eventInfo.getEventId(), eventInfo.getParams(), eventInfo.getPageClassName());
                MonitorLogger.printInfoLogger("Monitor Enter Event : " + methodInfo.toString());
                break;
            case 2:
                monitor.onPageExitEvent(eventInfo.getBusinessId(), eventInfo.getPageparam(), eventInfo.getEventId(), eventInfo.getParams(), eventInfo.getPageClassName());
                MonitorLogger.printInfoLogger("Monitor Exit Event : " + methodInfo.toString());
                break;
            case 3:
            case 4:
                monitor.onClickEvent(eventInfo.getBusinessId(), eventInfo.getPageparam(), eventInfo.getEventId(), eventInfo.getParams(), eventInfo.getPageClassName());
                MonitorLogger.printInfoLogger("Monitor Click Event : " + methodInfo.toString());
                break;
            default:
                break;
        }
    }

    public static void reportEvent(MethodInfo methodInfo, int type, boolean dynamics) {

        // The dynamic path does not require an attached EventInfo, because its events come from
        // the page's configuration. The static path needs one to copy.
        if (dynamics) {
            dispatchDynamicsReport(type, methodInfo);
            return;
        }
        // Static calls without an attached event are skipped.
        if (methodInfo.getEventInfo() == null) {
            return;
        }
        dispatchStaticReport(type, methodInfo);
    }

    public static void dispatchDynamicsReport(int type, MethodInfo methodInfo) {

        List<EventInfo> eventInfos = MonitorEventUtils.getPageEvents(methodInfo.getClassName());
        // An empty list means no events are configured for this page class, so nothing is sent.
        if (eventInfos.size() == 0) {
            return;
        }
        String[] params = null;
        EventInfo targetEventInfo = null;
        // The type selects the matching rule: 1 and 2 use the page-level event, 3 matches by
        // method name and 4 by the clicked view's resource name. Other types match nothing and the
        // method returns.
        switch (type) {
            case 1:
            case 2:
                targetEventInfo = findEventInfo(methodInfo, eventInfos);
                break;
            case 3:
                targetEventInfo = findEventInfoByMethodName(methodInfo, eventInfos);
                break;
            case 4:
                targetEventInfo = findEventInfoByViewId(methodInfo, eventInfos);
                break;
            default:
                break;
        }
        if (targetEventInfo == null) {
            return;
        }
        EventInfo eventInfo = methodInfo.getEventInfo();
        // When the call carries no raw parameter names, values come from
        // MonitorEventUtils.getParams, which combines the configured parameter values with the
        // call's actual arguments.
        if (eventInfo == null || eventInfo.getRawParams() == null || eventInfo.getRawParams().length == 0) {
            params = MonitorEventUtils.getParams(targetEventInfo.getParamsValue(), methodInfo.getParams());
        } else {
            // When the configured event has no raw names, params stays null and the event is sent
            // with no values.
            if (targetEventInfo.getRawParams() != null && targetEventInfo.getRawParams().length > 0) {
                params = new String[targetEventInfo.getRawParams().length];
                String[] rawParams = eventInfo.getRawParams();
                int size = rawParams.length;
                int index = 0;
                // 按参数名在当前事件的原始参数中查找对应的实际值
                for (String param : targetEventInfo.getRawParams()) {

                    String target = null;
                    // This is a linear search by name. For example, configured names [id, name]
                    // against the call's raw names [name, id] with values [a, b] give params [b,
                    // a].
                    for (int i = 0; i < size; i++) {
                        if (TextUtils.equals(param, rawParams[i])) {
                            try {
                                // If a name has no value at the same index, the exception is
                                // printed and the search moves on to later entries with that name.
                                target = eventInfo.getParamsValue()[i];
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (target == null) {
                        // An unmatched name falls back to MonitorEventUtils.getParam, which
                        // receives the partly filled params array; slots from index onward are
                        // still null.
                        params[index] = MonitorEventUtils.getParam(param, params);
                    } else {
                        params[index] = target;
                    }
                    index += 1;
                }
            }
        }
        // The new event takes its page, event and business ids and its keys from the
        // configuration, and its values from the call. Position, recommend key and refer url are
        // not set here, unlike on the static path.
        EventInfo dynamicInfo = new EventInfo(targetEventInfo.getPageparam(), targetEventInfo.getEventId(), targetEventInfo.getBusinessId(), targetEventInfo.getParamsKey(), params);
        dynamicInfo.setPageClassName(methodInfo.getClassName());
        methodInfo.setEventInfo(dynamicInfo);
        mHandler.sendMessage(getMessage(type, methodInfo));
    }

    /**
     * what carries the event type (1 to 4) that aopMonitorV1 and aopMonitorV2 switch on, and obj
     * carries the MethodInfo that mHandler casts back.
     */
    public static Message getMessage(int what, MethodInfo methodInfo) {

        Message msg = new Message();
        msg.what = what;
        msg.obj = methodInfo;
        return msg;
    }
}
