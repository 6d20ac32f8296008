/*
 * Defines the contract between the live decoration presenter and its screen. The presenter creates
 * the room, loads room details, resolves links for selected market items and fetches pages. The
 * view renders those results and supplies the goods the presenter sends.
 */
package com.quarinex.decoration.live.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.live.model.RoomDetailModel;
import com.quarinex.decoration.live.model.ZhiBoPeiZhiModel;

import app.live.LiveMarketState;

import java.util.List;

public interface LiveDecorationContact {

    interface Presenter {
        void createRoom();
        void loadRoomDetail(String token);
        void onItemSelected(LiveMarketState model);
        void getPages();
        View getView();
        ZhiBoPeiZhiModel getZhiBoPeiZhiModel();
    }

    interface View extends BSBaseView {
        void showRoomDetail(RoomDetailModel model);
        void onCreateSuccess();
        void openLink(LiveMarketState model, String url);
        void showPages(List<PageItemModel> list);
        /**
         * createRoom reads this at call time, so it must return the goods currently shown on
         * screen.
         */
        List<RoomDetailModel.GoodsBean> getGoods();
    }

}
