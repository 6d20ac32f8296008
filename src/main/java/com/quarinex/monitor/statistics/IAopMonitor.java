package com.quarinex.monitor.statistics;

/**
 * Receives the page and click events of the monitor; the event's parameters arrive as one string.
 */
public interface IAopMonitor {

    void onPageEnterEvent(String pageId, String channelId, String event, String logId, String page, String referPage);

    void onPageExitEvent(String pageId, String channelId, String event, String logId, String page);

    void onClickEvent(String pageClassName, String businessId, String pageParam, String eventId,
                      String positionId, String positionParam, String recommendKey, String referUrl);
}
