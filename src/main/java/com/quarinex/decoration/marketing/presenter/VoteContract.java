/*
 * Declares the two sides of a vote editing screen. The presenter loads, saves, submits and
 * publishes a VoteRequest, and also fetches shops, results and configuration. The view receives
 * messages, the shop list, vote data, a vote id and a share picture through its callbacks.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.VoteRequest;
import com.quarinex.comment.model.BBSSharePicEntry;

import java.util.ArrayList;

public interface VoteContract {

    interface View extends BSBaseView {

        void showMessage(String msg);

        void showShopList(ArrayList<ShopInfo> shops);

        void showVote(VoteRequest bean);

        void showVoteId(String bean);

        void showSharePic(BBSSharePicEntry bean);
    }

    interface Presenter {
        void loadVote(String voteId);

        void saveVote(VoteRequest bean);

        void getShopList();

        void submitVote(VoteRequest request);

        void publishVote(VoteRequest request);

        void loadVoteResult(String voteId);

        void loadVoteConfig(String usreId);
    }
}
