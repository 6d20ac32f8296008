/*
 * Holds one page of stores as a list of ShopInfo, together with a PageCond that describes the
 * paging.
 */
package com.quarinex.decoration.editer.model;

import java.util.ArrayList;

import base.BaseModel;

public class ShopListInfo implements BaseModel {
    /**
     * Starts as an empty list, so reading it before any setter call never gives null; setList
     * replaces it with the given reference.
     */
    public ArrayList<ShopInfo> list = new ArrayList<>();
    /**
     * Unlike list, this is null until set.
     */
    public PageCond pageCond;

    public ArrayList<ShopInfo> getList() {
        return list;
    }

    public PageCond getPageCond() {
        return pageCond;
    }

    public void setList(ArrayList<ShopInfo> list) {
        this.list = list;
    }

    public void setPageCond(PageCond pageCond) {
        this.pageCond = pageCond;
    }

    /**
     * Unlike the surrounding models it does not implement BaseModel. Every field, including index,
     * size and counts, is a String, so callers must parse them before doing arithmetic.
     */
    public static class PageCond{
        public String pageIndex;
        public String pageSize;
        public String shdCount;
        public String count;

        public String getCount() {
            return count;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getShdCount() {
            return shdCount;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setShdCount(String shdCount) {
            this.shdCount = shdCount;
        }
    }
}
