/*
 * Carries a single flag saying whether the address book entry is shown, with a plain getter and
 * setter.
 */
package com.quarinex.im.model;

import base.BaseModel;

/**
 * com.quarinex.im.model
 */
public class LSAddressBookModel implements BaseModel {

    public boolean showaddressbook;

    public boolean isShowaddressbook() {
        return showaddressbook;
    }

    public void setShowaddressbook(boolean showaddressbook) {
        this.showaddressbook = showaddressbook;
    }
}
