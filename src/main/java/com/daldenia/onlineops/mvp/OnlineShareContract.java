/*
 * Declares the share view, which receives the poster template model, or null when loading it
 * fails.
 */
package com.daldenia.onlineops.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.onlineops.model.OnlinePosterStyleModel;

public interface OnlineShareContract {
    interface View extends BSBaseView {
        /**
         * 显示海报模板
         */
        void showPosterStyle(OnlinePosterStyleModel onlinePosterStyleModel);
    }


}
