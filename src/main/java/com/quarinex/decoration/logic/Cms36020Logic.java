/*
 * Narrows the seckill layout logic to two layouts, "1" and "2", with "1" as the default, for
 * template 36020; storing and checking the layout are inherited.
 */
package com.quarinex.decoration.logic;

import com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销工具-特卖: like the seckill module, with two layouts.
 */
public class Cms36020Logic extends Cms36008Logic {

    @Override
    public String getTitle() {
        return "营销工具-特卖";
    }

    @Override
    public String getTemplteId() {
        return "36020";
    }

    @Override
    public String getDefaultLayout() {
        return "1";
    }

    /**
     * setLayout checks against these keys, so "3", which the parent list offers, now becomes "1".
     */
    @Override
    public List<DecorationMarketingEditActivity.MarketingItem> showItems(String layout) {
        List<DecorationMarketingEditActivity.MarketingItem> list = new ArrayList<>();
        list.add(new DecorationMarketingEditActivity.MarketingItem("1", "一行一个", layout));
        list.add(new DecorationMarketingEditActivity.MarketingItem("2", "一行两个", layout));
        return list;
    }
}
