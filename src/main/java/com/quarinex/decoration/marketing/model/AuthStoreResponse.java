/*
 * Models a three-level tree of cities, each holding districts, each holding stores, under one
 * result list. Every list field starts as an empty ArrayList, so walking result, then
 * districtList, then storeList works on a new instance without null checks, unless a setter stores
 * null. StoreBean repeats its district's code and name, so a store read on its own still carries
 * that context.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class AuthStoreResponse implements BaseModel {

    public ArrayList<CityBean> result = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding cities through it changes this response.
     */
    public ArrayList<CityBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<CityBean> result) {
        this.result = result;
    }

    public static class CityBean implements BaseModel {

        public String cityCode;
        public String cityName;
        /**
         * Starts empty rather than null; iterating over a city with no districts simply does
         * nothing.
         */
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

    public static class DistrictBean implements BaseModel {

        public String districtCode;
        public String districtName;
        /**
         * Same rule as districtList: empty by default, replaced wholesale by setStoreList.
         */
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

    public static class StoreBean implements BaseModel {

        /**
         * Copies of the enclosing district's code and name; nothing here keeps them in step with
         * the DistrictBean that lists this store.
         */
        public String districtCode;
        public String districtName;
        /**
         * storeCode and storeName are Strings with no default, so they read null until set.
         */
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
