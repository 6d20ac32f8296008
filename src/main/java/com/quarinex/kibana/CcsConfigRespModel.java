/*
 * Response model with a single data field. Its nested type holds a Gson JsonArray under AB and a
 * JsonObject under monitor. Both levels implement BaseModel and expose public fields with plain
 * getters and setters, so the JSON is stored as given and nothing is parsed here.
 */
package com.quarinex.kibana;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import base.BaseModel;

public class CcsConfigRespModel implements BaseModel {

    public CcsRespModel data;

    public CcsRespModel getData() {
        return data;
    }

    public void setData(CcsRespModel data) {
        this.data = data;
    }

    public static class CcsRespModel implements BaseModel {

        public JsonArray AB;
        public JsonObject monitor;

        public JsonArray getAB() {
            return AB;
        }

        public JsonObject getMonitor() {
            return monitor;
        }

        public void setAB(JsonArray array) {
            AB = array;
        }

        public void setMonitor(JsonObject monitor) {
            this.monitor = monitor;
        }
    }
}
