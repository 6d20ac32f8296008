package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.PresetGoodsListModel;

import java.util.List;
import java.util.Map;

/**
 * Contract between the preset goods screen and its presenter.
 */
public interface PosPresetContract {

    interface Presenter {

        /**
         * Takes the checked state together with the goods it applies to.
         */
        void updatePresetGoods(boolean checked, List<PresetGoodsListModel> goods);

        /**
         * 获取预设商品列表
         */
        void getPresentGoodsList();

        /**
         * Adds the first of the goods to the cart; the view is then called back with the rest.
         */
        void addFirstGoods(List<PresetGoodsListModel> goods, boolean isReturn);


    }

    interface View extends BSBaseView {

        /**
         * Groups, local goods and the category names arrive in one call, so the view can render
         * them together.
         */
        void showPresetGoods(Map<String, List<PresetGoodsListModel>> groups, List<PresetGoodsListModel> localGoods,
                             Map<String, String> categoryNames);

        /**
         * The first goods failed to be added and were dropped; goes on with the rest.
         */
        void onGoodsAddFailed(String message, List<PresetGoodsListModel> goods);

        /**
         * The first goods were added; goes on with the rest.
         */
        void onGoodsAdded(List<PresetGoodsListModel> goods);

        /**
         * 显示消息
         */
        void showMessage(String message);

        /**
         * 显示toast
         */
        void showToast2(String content);

        /**
         * 隐藏加载图标
         */
        void hideLoading();

    }

}
