package com.quarinex.decoration.logic;

/**
 * The banner of the top card (31200): its slides are data.data.carousel, edited like an image
 * list.
 */
public class Cms31200BannerLogic extends Cms20001Logic {

    @Override
    public String listKey() {
        return "carousel";
    }

    @Override
    public String getTemplteId() {
        return "31200";
    }
}
