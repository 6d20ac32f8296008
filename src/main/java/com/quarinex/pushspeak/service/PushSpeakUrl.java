/*
 * Builds the recent-message-list and batch arrival-status endpoint URLs by appending fixed paths
 * to Urls.Endpoints.umsgUrl.
 */
package com.quarinex.pushspeak.service;

import app.config.Urls;

public class PushSpeakUrl {

    public static final String URL_GET_RECENT_MSG_LIST = Urls.Endpoints.umsgUrl + "umc/sendinfo/queryRecentMsgList.do";
    public static final String URL_SAVE_ARRIVE_STATUS = Urls.Endpoints.umsgUrl + "umc/sendinfo/batchSaveArriveStatus.do";
}
