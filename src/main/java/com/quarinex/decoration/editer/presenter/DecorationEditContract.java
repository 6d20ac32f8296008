/*
 * Declares the contract for a decoration editor screen. It holds five integer type constants and
 * two interfaces. View covers showing and refreshing the list, moving items, registering color,
 * time, pool-item and activity-result listeners, and showing module or page data. EditPresenter
 * covers adding, deleting, checking and saving items and leaving the editor. Both interfaces only
 * declare methods, so all behavior lives in their implementations.
 */
package com.quarinex.decoration.editer.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.activity.DecorationEditActivity;
import com.quarinex.decoration.editer.model.ChooseHrefModel;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.PoolItem31205Model;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.live.model.PageItemModel;

import java.util.List;

import app.decoration.SharePicUploader;
import app.goods.callback.GoodsListener;
import app.adapter.constants.StateLayout2;
import app.live.LiveMarketState;

import callback.decoration.ActivityResultListener;
import callback.decoration.ColorChooseListener;
import callback.decoration.DateListener;
import callback.decoration.PoolItemListener;

public interface DecorationEditContract {

    /**
     * The values are 1, 2, 4, 5 and 6 with no 3, so code comparing against them must use these
     * constants rather than assume a contiguous range.
     */
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_FOUR = 4;
    int TYPE_FIVE = 5;
    int TYPE_SIX = 6;

    interface View extends BSBaseView {
        void setTitle(String title);

        void setAdapter(List<Object> data);

        /**
         * Takes a source position and a target position.
         */
        void notifyItemMoved(int fromPosition, int toPosition);

        void setRefreshing(boolean refreshing);

        void clearContent();

        void notifyDataSetChanged();

        void setListener(GoodsListener listener);

        void showPoolItem(PoolItem31203Model model);

        void showModuleData(LiveMarketState mLMarketState, String moduleId);

        void setiProductPoolItemView(PoolItemListener iProductView);

        void setCurrentColroView(ColorChooseListener iColorChooseView);

        void setCurrentTimeView(DateListener iTimeView);

        void setIEditView(ActivityResultListener iEditView);

        RecyclerView getRecyclerView();

        StateLayout2 getStateLayout();

        DecorationEditActivity.EditAdapter getAdapter();

        void setPaddingTop(int paddintop);

        android.view.View getDecorView();

        void setOnPicReadyListener(SharePicUploader.PicCallback onPicReadyListener);

        void showPageItems(List<PageItemModel> mPageItems);
    }

    interface EditPresenter {

        void add31203PoolItem();

        void add31205PoolItem();

        void addProducts(List<ProductInfo> productInfos);

        void addImage(String imagePath);

        void editImage(EditImageModel model);

        /**
         * A boolean query with no arguments; implementations decide what counts as an unsaved
         * change.
         */
        boolean hasModifyUnSave();

        void unCheckAll(ChooseHrefModel chooseHref);

        /**
         * check and unCheck take a single ProductInfo, while unCheckAll takes a ChooseHrefModel
         * rather than a product.
         */
        void unCheck(ProductInfo product);

        void check(ProductInfo product);

        void addText();

        /**
         * The four delete overloads are chosen at compile time from the argument's static type, so
         * a reference typed as Object needs a cast before any of them can be called.
         */
        void delete(EditImageModel model);

        void delete(EditTextModel model);

        void delete(PoolItem31203Model model);

        void delete(PoolItem31205Model model);

        void switchModuleId(String moduleId);

        void onModuleSelected(LiveMarketState marketState);

        void resetModules();

        boolean isLongPressDragEnabled();

        void exitEditor();

        void saveDecoration();

        void finishActivityIfNeed();
    }
}
