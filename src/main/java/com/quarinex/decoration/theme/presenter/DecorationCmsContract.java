/*
 * Pairs a CMS view, which shows a message or an error string, with a presenter offering one data
 * request.
 */
package com.quarinex.decoration.theme.presenter;

import com.quarinex.common.base.BSBaseView;

public interface DecorationCmsContract {

    interface View extends BSBaseView {

        void showCmsMessage(String msg);

        void showCmsError(String message);
    }

    interface Presenter {

        void getCmsData();

    }
}
