package com.quarinex.monitor.statistics;

import java.util.HashMap;

/**
 * Like IAopMonitor, with the event's parameters as a map of key to value.
 */
public interface IAopMonitorV2 {

    void onPageEnterEvent(String pageId, String channelId, String event, HashMap<String, String> params, String page);

    void onPageExitEvent(String pageId, String channelId, String event, HashMap<String, String> params, String page);

    void onClickEvent(String pageId, String channelId, String event, HashMap<String, String> params, String page);
}
