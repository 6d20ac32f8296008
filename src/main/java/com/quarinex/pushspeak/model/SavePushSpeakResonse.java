/*
 * Response body of the arrive-status request, with one item per message in result.
 */
package com.quarinex.pushspeak.model;

import java.util.List;

import base.BaseModel;

/**
 * Answer to marking messages arrived: per message, how many rows were updated (1 when it worked).
 */
public class SavePushSpeakResonse implements BaseModel {

    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements BaseModel {

        /**
         * Matches the msgSendId of a message that was sent to be marked.
         */
        public String msgSendId;
        /**
         * Compare with 1 to see whether this message was marked; as an int field it stays 0 if
         * never set.
         */
        public int rowCount;

        public String getMsgSendId() {
            return msgSendId;
        }

        public void setMsgSendId(String msgSendId) {
            this.msgSendId = msgSendId;
        }

        public int getRowCount() {
            return rowCount;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }
    }
}
