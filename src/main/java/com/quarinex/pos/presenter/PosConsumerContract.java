/*
 * Declares the consumer lookup contract: the presenter takes a search keyword, and the view shows
 * either a message or the matching consumers.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.ConsumerInfo;

import java.util.ArrayList;

public interface PosConsumerContract {

    interface View extends BSBaseView {
        void showMessage(String message);

        void showConsumerList(ArrayList<ConsumerInfo> resultBeanList);
    }

    interface Presenter {
        void queryConsumer(String keyWord);
    }
}
