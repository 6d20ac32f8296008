/*
 * Pairs a name with an androidx Fragment. The name must be given to the only constructor, while
 * the fragment stays null until setFragment is called, so readers of getFragment must allow for
 * null.
 */
package com.quarinex.decoration.marketing.model;

import androidx.fragment.app.Fragment;

import base.BaseModel;

/**
 * 服务类型
 */
public class ServiceTypeItem implements BaseModel {

    public String name;
    public Fragment fragment;

    public ServiceTypeItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

}
