/*
 * Response body of the recent-messages request, each message held as an id and raw content.
 */
package com.quarinex.pushspeak.model;

import java.util.List;

import base.BaseModel;

/**
 * Recent pushed messages not yet marked arrived; each content is the message's JSON.
 */
public class PushResponse implements BaseModel {

    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements BaseModel {

        /**
         * The id of this send; the arrive-status answer reports its results under the same field
         * name.
         */
        public String msgSendId;
        /**
         * Raw JSON text of the message, still to be parsed.
         */
        public String content;

        public String getMsgSendId() {
            return msgSendId;
        }

        public void setMsgSendId(String msgSendId) {
            this.msgSendId = msgSendId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
