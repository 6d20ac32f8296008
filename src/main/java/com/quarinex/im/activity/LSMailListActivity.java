/*
 * Shows the contact list in a refreshable recycler list, with data from LSMailListPresenter and
 * rows from LSMailListAdapter. onCreate passes the activity to ServiceHub.release and onDestroy
 * passes it to ServiceHub.delete. While it is alive, each LSMailLinkEvent delivered to
 * onEventMainThread makes the presenter reload the list. onCreate also styles the status bar and
 * builds a title bar with a back action and a search action that opens the member search route.
 */
package com.quarinex.im.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.im.R;
import com.quarinex.im.adapetr.LSMailListAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSMailListContract;
import com.quarinex.im.presenter.LSMailListPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.router.util.TextUtils;

import action.IconActionItem;

import app.core2.ServiceHub;

import app.config7.AppConfig;

import statusbar.StatusBarHelper;

import router.RoutePath;

import app.common3.TitleBarHelper;

import ui.scroll.DensityUtils;

@RoutePath(path = "lsmaillist")
public class LSMailListActivity extends BaseRecyclerRefreshActivity<LSMailListContract.View, LSMailListPresenter, LSMemberModel> implements LSMailListContract.View {
    @Override
    public LSMailListPresenter createPresenter() {
        return new LSMailListPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new LSMailListAdapter(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy; both receive this same instance.
        ServiceHub.release(this);
        StatusBarHelper.setStatusBar(this, getTitleBarLayout()
                , R.drawable.bzui_titlebar_background, 255, true);
        // The status bar is switched to dark mode only when AppConfig.getSystemTitleBarDark
        // returns non-empty text.
        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            StatusBarHelper.setDarkMode(this);
        }
        TitleBarHelper.setTitleBarWithBackAction(getTitleBarLayout(), this,
                "通讯录", new IconActionItem(R.drawable.ls_ss) {
                    @Override
                    public void performAction(View view) {
                        Router.getInstance().build("lssearchlinkman").navigation(getActivityContext(LSMailListActivity.this));

                    }

                    @Override
                    public ViewGroup.LayoutParams getLayoutParams() {
                        // The search action is 50 dp wide, converted to pixels by
                        // DensityUtils.dpToPxGlobal, and fills the title bar's height.
                        return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50),
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }, true);


    }

    @Override
    public void onDestroy() {
        ServiceHub.delete(this);
        super.onDestroy();
    }

    public static Context getActivityContext(LSMailListActivity activity) {
        return activity.mContext;
    }

    /**
     * LSLinkManActivity builds such an event on every member tap, so the list reloads after a
     * member is written to the store there.
     */
    public void onEventMainThread(LSMailLinkEvent event) {
        mPresenter.reloadList();
    }


    @Override
    public void onResume() {
        super.onResume();
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        // Unlike the other onResume reports in these screens, this one passes "01" in this
        // argument slot.
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSMailListActivity", "com.quarinex.im.activity.LSMailListActivity", "onResume", false, new Object[]{

        }, null, void.class, 0, null, null, "01", null, null, null, refer_url);

    }
}
