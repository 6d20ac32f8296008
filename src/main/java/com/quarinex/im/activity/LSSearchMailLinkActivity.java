/*
 * Searches members by keyword and shows the results in a refreshable list. onCreate opens a
 * DataStore and wires two buttons. The search button hides the keyboard and hands the typed text
 * to the presenter; the back button finishes the screen. Each member passed to showMember replaces
 * any stored entry in that store and then registers a MAIL_LINK_CHANGED event, the same as in the
 * member list screen. onDestroy closes the store, and onResume reports the screen to Monitor.
 */
package com.quarinex.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common2.NetworkUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.im.R;
import com.quarinex.im.R2;
import com.quarinex.im.adapetr.LSSearchListAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSSearchMailLinkContact;
import com.quarinex.im.presenter.LSSearchMailLinkPresenter;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import store.DataStore;

import app.core2.ServiceHub;

import router.RoutePath;

import events.EventCodes;

@RoutePath(path = "lssearchlinkman")
public class LSSearchMailLinkActivity extends BaseRecyclerRefreshActivity<LSSearchMailLinkContact.View, LSSearchMailLinkPresenter, LSMemberModel> implements LSSearchMailLinkContact.View {
    /**
     * Assigned by LSSearchMailLinkActivity_ViewBinding.
     */
    @BindView(R2.id.search_con)
    public ClearEditText searchCon;
    @BindView(R2.id.ll_title_layout)
    public LinearLayout llTitle;
    @BindView(R2.id.iv_back)
    public LinearLayout back;
    @BindView(R2.id.iv_search)
    public LinearLayout search;

    public DataStore mailLinkHelper;

    @Override
    public LSSearchMailLinkPresenter createPresenter() {
        return new LSSearchMailLinkPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new LSSearchListAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_link_man;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mailLinkHelper = new DataStore(this);
        // The search header layout serves as the bar that is styled under the status bar.
        StatusBarHelper.setStatusBarStyle(this, llTitle, R.drawable.bzui_titlebar_background, 255, true);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the query starts, so it does not cover the
                // results.
                NetworkUtils.hideSoftInput(v);
                // The text is passed as typed, without trimming; an empty field sends an empty
                // string.
                mPresenter.setKeyword(searchCon.getText().toString());
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the screen directly; onDestroy then closes the store.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the store opened in onCreate.
        mailLinkHelper.close();
        super.onDestroy();
    }

    @Override
    public void showMember(LSMemberModel member) {
        // replace any stored entry for this member, then notify listeners
        if (mailLinkHelper.findMember(member) != null) {
            // Removing the entry first keeps a member that findMember locates from being stored
            // twice.
            mailLinkHelper.removeMember(member);
        }
        // Called for every member, whether or not an entry already existed.
        mailLinkHelper.addMember(member);
        // Registered only after the store has been updated.
        ServiceHub.register(new LSMailLinkEvent(EventCodes.MAIL_LINK_CHANGED));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when there is no intent or no refer-url extra.
        String referUrl = (getIntent() != null) ? getIntent().getStringExtra("key_refer_url") : null;
        // The monitoring call is the same as in the other activities except for the class name.
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSSearchMailLinkActivity", "com.quarinex.im.activity.LSSearchMailLinkActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
