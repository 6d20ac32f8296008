/*
 * Two-level holder for a ticket list: the models sit in result.list, and neither level is filled
 * by default, so a reader must null-check both before use.
 */
package com.daldenia.printer.model;

import java.util.List;

import base.BaseModel;

public class OrderListModel  implements BaseModel{

    public OrderReslutBean result;

    public OrderReslutBean getResult() {
        return result;
    }

    public void setResult(OrderReslutBean result) {
        this.result = result;
    }


    public static class OrderReslutBean implements BaseModel {
        public List<TicketPrintModel> list;

        public List<TicketPrintModel> getList() {
            return list;
        }

        public void setList(List<TicketPrintModel> list) {
            this.list = list;
        }

    }

}
