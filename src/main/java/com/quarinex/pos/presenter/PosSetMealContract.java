/*
 * Declares the view, the presenter and an image-click callback for a list of service sale models;
 * the presenter adds a keyword setter and a loader that answers through a ModelCallback.
 */
package com.quarinex.pos.presenter;

import android.widget.ImageView;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosServiceSaleModel;

public interface PosSetMealContract {
    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<PosServiceSaleModel> {
        void loadServices(ModelCallback<PosServiceSaleModel> callback);

        void setKeyword(String keyword);
    }

    interface ImageClickListener {
        void onImageClick(ImageView imageView, PosServiceSaleModel data);
    }
}
