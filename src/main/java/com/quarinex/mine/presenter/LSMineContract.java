/*
 * Contract for a scroll-refresh page that shows user information and opens other pages. The view
 * displays an LSUserInfoModel and opens pages by Bundle and page id. The data source fetches user
 * information, reloads, and loads pages by tag.
 */
package com.quarinex.mine.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseScrollerRefreshContact;
import com.quarinex.mine.model.LSUserInfoModel;

import app.callback3.ModelCallback;

public interface LSMineContract {

    interface View extends BaseScrollerRefreshContact.View {
        void showUserInfo(LSUserInfoModel lsUserInfoModel);
        void openPage(Bundle bundle, String pageId);
    }

    /**
     * 我的模块数据源
     */
     interface MineDataSource {
        void fetchUserInfo(ModelCallback<LSUserInfoModel> callback);
        void reload();
        void loadPage(String tag);
        void getMineCatch();
    }
}
