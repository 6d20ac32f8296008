/*
 * Holds one InviteData for the invite form, seeds it from a Bundle and shows it. On commit it
 * wraps the data in a SaveInviteDataEvent, passes that to ServiceHub.register and then finishes
 * the view's activity.
 */
package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.model.InviteData;

import app.core2.ServiceHub;

public class InviteDataPresenter extends BSBasePresenterImpl<InviteDataContract.View> implements InviteDataContract.InviteDataActions {
    /**
     * Default empty instance, kept when the bundle has no usable invite_data entry.
     */
    public InviteData inviteData = new InviteData();

    @Override
    public void commit() {
        SaveInviteDataEvent event = new SaveInviteDataEvent();
        event.setRecommendData(inviteData);
        ServiceHub.register(event);
        getView().finishActivity();
    }

    public InviteData getRecommendData() {
        return inviteData;
    }
    
    public void setRecommendData(InviteData data){
        // Replaces the reference, so a later commit sends the caller's object itself.
        inviteData = data;
    }

    public void setBundle(Bundle bundle) {
        if (bundle != null) {

            if(bundle.containsKey("invite_data") && bundle.getParcelable("invite_data") != null){
                inviteData = (InviteData)bundle.getParcelable("invite_data");
            }

        }
        // Runs even for a null bundle, so the view is always given some InviteData.
        getView().showInviteData(inviteData);
    }
}
