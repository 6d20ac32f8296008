package com.quarinex.decoration.logic;

import com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity;

import java.util.List;

/**
 * Logic of a marketing module: besides the module rows it offers the layouts the module can be
 * shown in (the marketing menu) and writes the chosen one into the module JSON.
 */
public abstract class CmsMarketingLogic extends AbsLogic {

    /**
     * Writes the layout chosen with setLayout into the module data.
     */
    public abstract void handleMarket();

    public abstract void setLayout(String layout);

    /**
     * The menu rows, with layout marked as the chosen one.
     */
    public abstract List<DecorationMarketingEditActivity.MarketingItem> showItems(String layout);

    /**
     * Whether the marketing menu also offers editing the module's goods.
     */
    public boolean checkAllowEdit() {
        return false;
    }
}
