package com.quarinex.decoration.logic;

/**
 * 轮播banner: the slides are kept like the image list, in data.data.list.
 */
public class Cms20003Logic extends Cms20001Logic {

    @Override
    public String getTemplteId() {
        return "20003";
    }
}
