package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.model.InviteData;

/**
 * The join-group guide of an activity: a QR picture and a text, handed back on commit.
 */
public interface InviteDataContract {

    interface View extends BSBaseView {
        void showInviteData(InviteData inviteData);
    }

    interface InviteDataActions {
        void setBundle(Bundle bundle);

        InviteData getRecommendData();

        void setRecommendData(InviteData data);

        void commit();
    }
}
