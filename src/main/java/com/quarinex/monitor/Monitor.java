package com.quarinex.monitor;

import com.quarinex.monitor.handler.MonitorMessageQueue;
import com.quarinex.monitor.model.EventInfo;
import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.model.MethodInfo;
import com.quarinex.monitor.statistics.core.MonitorReportEventHandler;

/**
 * Entry of the tracking calls in the screens. Each call describes the tracked method and its
 * event: page parameter, event id, business id, position id and parameter, recommend key and the
 * referring page. The event goes to the statistics queue when KWMonitorClient is set up to report,
 * and to the remote-debug queue while that is open.
 */
public class Monitor {

    /**
     * A page was entered (onResume).
     */
    public static void onMonitorEnter(Object current, String currentClassName, String className, String methodName,
                                      boolean isStatic, Object[] params, Class[] paramsClassTypes, Class returnType,
                                      int methodLineNumber, String pageParam, String eventId, String businessId,
                                      String positionId, String positionParam, String hserecomKey, String referUrl) {
        dispatch(1, new MethodInfo(current, currentClassName, className, methodName, isStatic, params, paramsClassTypes,
                returnType, methodLineNumber, positionId, positionParam, hserecomKey), pageParam, eventId, businessId, referUrl);
    }

    /**
     * A tracked method ran, reported as a click.
     */
    public static void onMonitorMethod(Object current, String currentClassName, String className, String methodName,
                                       boolean isStatic, Object[] params, Class[] paramsClassTypes, Class returnType,
                                       int methodLineNumber, String pageParam, String eventId, String businessId,
                                       String positionId, String positionParam, String hserecomKey, String referUrl) {
        dispatch(3, new MethodInfo(current, currentClassName, className, methodName, isStatic, params, paramsClassTypes,
                returnType, methodLineNumber, positionId, positionParam, hserecomKey), pageParam, eventId, businessId, referUrl);
    }

    private static void dispatch(int type, MethodInfo methodInfo, String pageParam, String eventId, String businessId,
                                 String referUrl) {
        EventInfo eventInfo = new EventInfo(pageParam, eventId, businessId, null, null);
        eventInfo.setPositionId(methodInfo.getPositionId());
        eventInfo.setPositionParam(methodInfo.getPositionParam());
        eventInfo.setHserecomKey(methodInfo.getHserecomKey());
        eventInfo.setReferUrl(referUrl);
        methodInfo.setEventInfo(eventInfo);
        // Without a set-up client nothing drains the queue, so nothing is queued.
        if (KWMonitorClient.hasInit && MonitorReportEventHandler.checkInit()) {
            MonitorMessageQueue.addMessage(new MessageInfo(type, methodInfo));
        }
        MonitorMessageQueue.addRemoteMessage(new MessageInfo(1, methodInfo));
    }
}
