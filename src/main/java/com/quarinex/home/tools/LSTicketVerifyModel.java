/*
 * Page model that pairs a ticket with a URL string; both are plain fields with matching getters
 * and setters.
 */
package com.quarinex.home.tools;

import app.base.PageModel;

import java.io.Serializable;

import base.BaseModel;

public class LSTicketVerifyModel implements PageModel {

    public TicketBean ticket;
    public String url;

    public TicketBean getTicket() {
        return ticket;
    }

    public String getUrl() {
        return url;
    }

    public void setTicket(TicketBean ticket) {
        this.ticket = ticket;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Declares no fields, and because it is a non-static inner class each instance needs an
     * enclosing LSTicketVerifyModel.
     */
    public class TicketBean implements Serializable, BaseModel {
    }
}
