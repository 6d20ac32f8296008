/*
 * Implements IAopMonitor by turning page-enter and click callbacks into TrackEvent objects and
 * sending them to the track client held by the SdkRegistry singleton, as PAGE and CLICK events.
 * Page-exit callbacks are accepted and nothing is sent for them.
 */
package com.quarinex.monitor.statistics.core;

import com.quarinex.monitor.statistics.IAopMonitor;

import app.tracking.TrackEvent;

import app.account.SdkRegistry;

public class DefaultAopMonitor implements IAopMonitor {

    // 页面访问埋点
    @Override
    public void onPageEnterEvent(String pageId, String channelId, String event, String logId,
                                 String page, String referPage) {

        // When no track client is registered, no event is built and the call is dropped without
        // logging.
        if (SdkRegistry.getInstance().getTrackClient() == null) {
            return;
        }
        // pageId becomes the business id and channelId the page parameter. logId is not copied
        // into the event.
        TrackEvent trackEvent = new TrackEvent.Builder().setBusinessId(pageId)
                .setPageParam(channelId)
                .setPageEventId(event)
                .setPageName(page)
                .setReferUrl(referPage)
                .build();
        SdkRegistry.getInstance().getTrackClient().reportTrackEvent(TrackEvent.EventType.PAGE, trackEvent);

    }

    // 页面访问埋点
    @Override
    public void onPageExitEvent(String pageId, String channelId, String event, String logId, String page) {
    }

    // 事件埋点
    @Override
    public void onClickEvent(String pageClassName, String businessId, String pageParam, String eventId,
                             String positionId, String positionParam, String recommendKey, String referUrl) {


        if (SdkRegistry.getInstance().getTrackClient() == null) {
            return;
        }
        // Each click argument maps to one builder field. pageClassName becomes the page name and
        // recommendKey the recommend key.
        TrackEvent trackEvent = new TrackEvent.Builder().setBusinessId(businessId)
                .setPageParam(pageParam)
                .setEventId(eventId)
                .setPositionId(positionId)
                .setPositionParam(positionParam)
                .setPageName(pageClassName)
                .setRecommendKey(recommendKey)
                .setReferUrl(referUrl)
                .build();
        SdkRegistry.getInstance().getTrackClient().reportTrackEvent(TrackEvent.EventType.CLICK, trackEvent);
    }
}
