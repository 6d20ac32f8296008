/*
 * Holds a three-level tree of cities, each with its districts, each with its stores, as plain data
 * with public fields and matching getters and setters. Nothing here fetches, filters or checks the
 * tree. Callers walk result, then each CityBean's districtList, then each DistrictBean's
 * storeList. The top list and each nested list start as empty ArrayLists, so a freshly built
 * object can be iterated without null checks, though any setter can replace a list with null.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

public class AuthStoreResponse implements BaseModel {
    /**
     * Top level of the tree; it stays empty until the setter or direct field access fills it.
     */
    public ArrayList<CityBean> result = new ArrayList<>();

    public ArrayList<CityBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<CityBean> result) {
        this.result = result;
    }

    /**
     * One city node: cityCode and cityName label it, and districtList holds its children.
     */
    public static class CityBean implements BaseModel {

        public String cityCode;
        public String cityName;
        public ArrayList<DistrictBean> districtList = new ArrayList<>();

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public ArrayList<DistrictBean> getDistrictList() {
            return districtList;
        }

        public void setDistrictList(ArrayList<DistrictBean> districtList) {
            this.districtList = districtList;
        }

    }

    /**
     * Middle level of the tree; it sits inside CityBean.districtList and owns its stores.
     */
    public static class DistrictBean implements BaseModel {

        public String districtCode;
        public String districtName;
        public ArrayList<StoreBean> storeList = new ArrayList<>();

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public ArrayList<StoreBean> getStoreList() {
            return storeList;
        }

        public void setStoreList(ArrayList<StoreBean> storeList) {
            this.storeList = storeList;
        }
    }

    /**
     * Leaf of the tree. It repeats districtCode and districtName, so a store can be shown or
     * matched without a reference to its parent DistrictBean. Nothing here keeps those copies
     * equal to the parent's values.
     */
    public static class StoreBean implements BaseModel {

        public String districtCode;
        public String districtName;
        public String storeCode;
        public String storeName;

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
