/*
 * Loads the menu list from the ActiveBarApi client and hands its content entries to the view.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.activitybar.model.ActiveMenuBean;

import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;

import api.ActiveBarApi;
import api.ActiveBarUrls;

public class ActiveSelectMenuPresenter extends BSBasePresenterImpl<ActiveSelectMenuContract.View> implements ActiveSelectMenuContract.Presenter {

    public ActiveBarApi api = RetrofitClient.create2(ActiveBarApi.class);

    @Override
    public void getMenuList() {
        // Failures go to the base class's throwable handler with an empty message. Success unwraps
        // the entity's data and passes only its content list to showMenuList.
        api.getMenuList(ActiveBarUrls.MENU_LIST)
                .compose(this.handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3<ActiveMenuBean>>() {
                    @Override
                    public void accept(BaseDataEntity3<ActiveMenuBean> activeMenuBeanBaseDataEntity3) throws Exception {
                        getView().showMenuList(activeMenuBeanBaseDataEntity3.getData().getContent());
                    }
                }, this.handleThrowableConsumer(""));
    }

}
