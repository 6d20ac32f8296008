/*
 * A three-level tree of plain data holders, from city to district to store, read through getters
 * over public fields. Each level's getPickerViewText returns the same string as its name getter,
 * so a picker can walk result, then districtList, then storeList and label every level.
 */
package com.quarinex.setstore.model;

import java.util.List;

import base.BaseModel;

/**
 * The stores the user may pick, grouped by city and district; each level shows its name in the
 * picker.
 */
public class AuthStoreModel implements BaseModel {

    /**
     * getResult hands this list back as it is, so a null here reaches the caller as null and not
     * as an empty list.
     */
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements BaseModel {

        public String cityCode;
        public String cityName;
        public List<DistrictListBean> districtList;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public List<DistrictListBean> getDistrictList() {
            return districtList;
        }

        public String getPickerViewText() {
            return cityName;
        }

        public static class DistrictListBean implements BaseModel {

            /**
             * Nothing in these classes fills in or checks the nested lists, so districtList and
             * storeList may be null and callers walking the tree must test each level.
             */
            public String districtCode;
            public String districtName;
            public List<StoreListBean> storeList;

            public String getDistrictCode() {
                return districtCode;
            }

            public String getDistrictName() {
                return districtName;
            }

            public List<StoreListBean> getStoreList() {
                return storeList;
            }

            public String getPickerViewText() {
                return districtName;
            }

            public static class StoreListBean implements BaseModel {

                public String storeCode;
                public String storeName;

                public String getStoreCode() {
                    return storeCode;
                }

                public String getStoreName() {
                    return storeName;
                }

                public String getPickerViewText() {
                    return storeName;
                }
            }
        }
    }
}
