/*
 * Wraps one nested DataBean whose two fields hold Gson JsonElement trees, so their shape is left
 * for whoever reads them through getData.
 */
package com.quarinex.autotest.ccs;

import com.google.gson.JsonElement;

/**
 * Remote configuration answer: the monitor settings and the A/B block, kept as JSON.
 */
public class CcsConfigRespModel {

    /**
     * Null until set, so callers must check it before calling getMonitor or getAB.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public JsonElement monitor;
        public JsonElement AB;

        public JsonElement getMonitor() {
            return monitor;
        }

        public void setMonitor(JsonElement monitor) {
            this.monitor = monitor;
        }

        public JsonElement getAB() {
            return AB;
        }

        public void setAB(JsonElement AB) {
            this.AB = AB;
        }
    }
}
