/*
 * Shows a refreshable list of the members under the id passed in the "memberid" intent extra,
 * using the presenter from createPresenter and an adapter that is given this activity. onCreate
 * hands that id to the presenter and opens a DataStore, which onDestroy closes. Each member passed
 * to showMember is written into that store, and then an LSMailLinkEvent is registered. onResume
 * reports the screen to Monitor.
 */
package com.quarinex.im.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.im.R;
import com.quarinex.im.adapetr.LSMemberListAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSMemberListContact;
import com.quarinex.im.presenter.LSMemberListPresenter;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import store.DataStore;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import router.RoutePath;

import events.EventCodes;

/**
 * LSOrganizationalActivity navigates to this route with a "memberid" bundle.
 */
@RoutePath(path = "lsmemberlist")
public class LSMemberListActivity extends BaseRecyclerRefreshActivity<LSMemberListContact.View, LSMemberListPresenter, LSMemberModel> implements LSMemberListContact.View {
    public String memberId;

    public DataStore mailLinkHelper;

    @Override
    public LSMemberListPresenter createPresenter() {
        return new LSMemberListPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new LSMemberListAdapter(mContext, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; the value goes to the presenter as it is.
        memberId = getIntent().getStringExtra("memberid");
        mPresenter.setQueryId(memberId);

        mailLinkHelper = new DataStore(this);

        StatusBarHelper.setStatusBarStyle(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(getTitleBarLayout(), this, "人员列表", null, true);
    }


    @Override
    public void onDestroy() {
        // Closes the store opened in onCreate.
        mailLinkHelper.close();
        super.onDestroy();
    }

    @Override
    public void showMember(LSMemberModel member) {
        // replace any stored entry for this member, then notify listeners
        if (mailLinkHelper.findMember(member) != null) {
            // Removing the entry first means a member that findMember already locates is re-added
            // instead of being stored a second time.
            mailLinkHelper.removeMember(member);
        }
        mailLinkHelper.addMember(member);
        // Registered only after the store has been updated.
        ServiceHub.register(new LSMailLinkEvent(EventCodes.MAIL_LINK_CHANGED));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when there is no intent or no "key_refer_url" extra; Monitor accepts either case.
        String referUrl = (getIntent() != null) ? getIntent().getStringExtra("key_refer_url") : null;
        // Passes the class name for both name arguments, an empty argument array and Void.TYPE as
        // the return type.
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSMemberListActivity", "com.quarinex.im.activity.LSMemberListActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
