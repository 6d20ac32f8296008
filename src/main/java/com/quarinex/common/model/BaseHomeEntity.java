package com.quarinex.common.model;

/**
 * Answer of the home page's start-up call: whether the user has the privilege, and the addresses
 * kept on the login. Code "0" means success and "1024" means expired login.
 */
public class BaseHomeEntity extends BaseDataEntity6<Object> {

    public boolean privilege;
    public String addressList;

    public boolean isPrivilege() {
        return privilege;
    }

    public String getAddressList() {
        return addressList;
    }
}
