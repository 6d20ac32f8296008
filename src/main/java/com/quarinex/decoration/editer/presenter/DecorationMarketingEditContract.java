package com.quarinex.decoration.editer.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity;

import java.util.List;

/**
 * The marketing menu of a module: its layouts, one of them chosen.
 */
public interface DecorationMarketingEditContract {

    interface View extends BSBaseView {
        void refreshMenuList();
    }

    interface Presenter {
        void setBundle(Bundle bundle);

        List<DecorationMarketingEditActivity.MarketingItem> getMenuList();

        void onMenuItemClicked(String key);
    }
}
