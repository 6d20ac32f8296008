/*
 * Contract for building a poster: the model side loads the template components for a poster type,
 * images, a share QR code, the merchant short name and the share picture, and the view receives
 * each result or a message.
 */
package com.quarinex.decoration.poster.presenter;

import android.graphics.Bitmap;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.decoration.poster.model.ParamsInfo;

import java.util.ArrayList;

/**
 * 海报
 */
public interface PosterCreatContract {

    interface PosterCreatModel {
        void loadParams(String params,String type);
        void loadPicBitmap(String url);
        void getQcode();
        void getShortName();
        void loadSharePic(String finalPicWebUrl);
    }

    interface View extends BSBaseView {

        void showParams(ArrayList<ParamsInfo> paramsInfo);

        void showMessage(String msg);

        void showPicBitmap(Bitmap bitmap);

        void showQcode(Bitmap qcode);

        void getShortNameSuccess();

        void showSharePic(BBSSharePicEntry picWebUrl);

    }
}
