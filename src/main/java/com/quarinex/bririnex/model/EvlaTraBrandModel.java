/*
 * Plain bean for one printer maker, holding its id and name as public fields, each also reachable
 * through a getter and setter.
 */
package com.quarinex.bririnex.model;

/**
 * A cloud-printer maker: its id and name.
 */
public class EvlaTraBrandModel {

    public String pid;
    public String pname;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
