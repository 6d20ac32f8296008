/*
 * Batches theme updates as a multi list of FieldInfo entries. Each entry pairs a path of string
 * segments with a list of dataInfo values.
 */
package com.quarinex.decoration.theme.model;

import app.base.PageModel;

import java.util.ArrayList;

public class DecorationUpdateThemeInfo implements PageModel {

    public ArrayList<FieldInfo> getMulti() {
        return multi;
    }

    public void setMulti(ArrayList<FieldInfo> multi) {
        this.multi = multi;
    }

    /**
     * Starts as an empty list rather than null, so entries can be added straight away. setMulti
     * can still replace it with null.
     */
    public ArrayList<FieldInfo> multi = new ArrayList<>();

    public static class FieldInfo implements PageModel{
        /**
         * path and data are both null until set, and nothing ties their lengths or order together.
         */
        public ArrayList<String> path;
        public ArrayList<dataInfo> data;

        public ArrayList<dataInfo> getData() {
            return data;
        }

        public void setData(ArrayList<dataInfo> data) {
            this.data = data;
        }

        public ArrayList<String> getPath() {
            return path;
        }

        public void setPath(ArrayList<String> path) {
            this.path = path;
        }
    }

    public static class dataInfo implements PageModel{
        /**
         * A single string value, stored and returned without conversion.
         */
        public String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
