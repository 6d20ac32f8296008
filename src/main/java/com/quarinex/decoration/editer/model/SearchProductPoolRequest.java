/*
 * Carries the query for a paged product pool search: page number and size, a creation time window
 * given as strings, and a free-text match value.
 */
package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class SearchProductPoolRequest implements BaseModel {
    /**
     * Both paging ints default to 0 when not set, and nothing here enforces a minimum.
     */
    public int pageNo;
    public int pageSize;
    /**
     * The time bounds are plain strings with no format check here, so whatever the caller sets is
     * kept as-is.
     */
    public String createTimeEnd;
    public String createTimeStart;
    public String likeValue;

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public String getLikeValue() {
        return likeValue;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public void setLikeValue(String likeValue) {
        this.likeValue = likeValue;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
