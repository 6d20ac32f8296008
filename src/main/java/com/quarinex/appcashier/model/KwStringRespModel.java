package com.quarinex.appcashier.model;

/**
 * Answer of the coded-string service: code 0 when data carries the short id of the string sent.
 */
public class KwStringRespModel {

    public int code;
    public Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public String id;

        public String getId() {
            return id;
        }
    }
}
