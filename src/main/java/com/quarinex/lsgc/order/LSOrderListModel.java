/*
 * Holds one page of an order-list response: the outer model wraps a result object that carries the
 * order list and its paging condition. All three levels implement PageModel and expose public
 * fields alongside getters and setters, so the data can be read or set either way.
 */
package com.quarinex.lsgc.order;

import app.base.PageModel;

import com.quarinex.printer.base.model.OrderListBean;

import java.util.List;

public class LSOrderListModel implements PageModel {


    /**
     * Null until set; getResult returns the field as stored, with no default.
     */
    public OrderReslutBean result;

    public OrderReslutBean getResult() {
        return result;
    }

    public void setResult(OrderReslutBean result) {
        this.result = result;
    }

    public static class OrderReslutBean implements PageModel {


        public PageCondBean pageCond;
        /**
         * Returned directly by getList, so it stays null if the response or caller never set it.
         */
        public List<OrderListBean> list;


        public List<OrderListBean> getList() {
            return list;
        }

        public PageCondBean getPageCond() {
            return pageCond;
        }

        public void setList(List<OrderListBean> list) {
            this.list = list;
        }

        public void setPageCond(PageCondBean pageCond) {
            this.pageCond = pageCond;
        }

        /**
         * The numeric fields default to 0 and shdCount to false until set; the getters return them
         * as stored, without range checks.
         */
        public static class PageCondBean implements PageModel {
            public int count;
            public int pageIndex;
            public int pageSize;
            public boolean shdCount;


            public int getCount() {
                return count;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public int getPageSize() {
                return pageSize;
            }

            public boolean isShdCount() {
                return shdCount;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setShdCount(boolean shdCount) {
                this.shdCount = shdCount;
            }
        }
    }
}
