/*
 * Holds a two-level data model: an outer object wraps one OrderPathData, which wraps a list of
 * OrderPathModel entries, each carrying an event id, an int level id and a string page level id.
 * Every field is public and can also be read and written through plain getters and setters, with
 * no checks on the way in or out.
 */
package com.quarinex.component.util.model;

import java.util.List;

import base.BaseModel;

public class OrderPathListModel implements BaseModel{

    public OrderPathData data;

    public void setData(OrderPathData data) {
        this.data = data;
    }
    public OrderPathData getData(){
        return this.data;
    }

    public static class OrderPathData implements BaseModel{
        public List<OrderPathModel> orderPathList;
        /**
         * The list reference is stored as passed and may be null.
         */
        public void setOrderPathList(List<OrderPathModel> formList){
            this.orderPathList = formList;
        }
        public List<OrderPathModel> getOrderPathList(){
            return this.orderPathList;
        }
    }


    public static class OrderPathModel implements BaseModel{
        public String eventId;
        public int levelId;
        public String pageLevelId;

        public String getEventId() {
            return eventId;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getPageLevelId() {
            return pageLevelId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setPageLevelId(String pageLevelId) {
            this.pageLevelId = pageLevelId;
        }
    }

}
