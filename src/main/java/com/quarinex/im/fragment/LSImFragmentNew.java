/*
 * Hosts the message list screen. After the view exists it sets up the title bar and status bar,
 * then places a new LSMessageFragment into the im_fl_container child container. After activity
 * creation it asks the presenter to load the address book flag; showAddressBook is the
 * LSImContract view callback that can rebuild the title bar with a contact action. Both title bar
 * setups pass the isActivity argument, which is false when the arguments bundle or key is missing.
 * Resuming, unhiding and paging into view call FragmentUtil.canShowFragment with the child
 * fragment manager and this fragment's tag, and report entry to Monitor with any refer URL from
 * the activity intent.
 */
package com.quarinex.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;
import com.quarinex.im.R2;
import com.quarinex.im.presenter.LSImContract;
import com.quarinex.im.presenter.LSImPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import action.IconActionItem;

import app.common3.TitleBarHelper;

import app.config7.AppConfig;

import app.member.FragmentUtil;

import statusbar.StatusBarHelper;

import router.RoutePath;

import ui.scroll.DensityUtils;

/**
 * com.quarinex.im.fragment
 */
@RoutePath(path = "immsgbox")
public class LSImFragmentNew extends BSBaseFragment<LSImContract.View, LSImPresenter> implements LSImContract.View, View.OnClickListener {
    /**
     * Filled by LSImFragmentNew_ViewBinding from R.id.im_title_bar; it must be bound before
     * setupMessageFragment or showAddressBook use it.
     */
    @BindView(R2.id.im_title_bar)
    public TitleBarLayout titleBar;
    /**
     * Holds the child created in setupMessageFragment; onHiddenChanged forwards hide and show to
     * it only when it is non-null and added.
     */
    public Fragment messageFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public LSImPresenter createPresenter() {
        return new LSImPresenter();
    }

    /**
     * Setup runs after super so the view and the bound title bar already exist.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isActivity = getArguments() != null && getArguments().getBoolean("isActivity", false);
        setupMessageFragment(isActivity);
    }

    /**
     * Returns mode 2 when AppConfig has a non-empty dark title bar setting and 1 otherwise, so a
     * null or empty value gives 1.
     */
    @Override
    public int getStatusBarMode() {
        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Sets the title bar with no extra action and applies the title bar background drawable to the
     * status bar. It then replaces whatever is in im_fl_container with a fresh LSMessageFragment.
     * The commit allows state loss, so it does not throw if the activity state has already been
     * saved.
     */
    private void setupMessageFragment(boolean isActivity) {
        TitleBarHelper.setTitleBarWithBackAction(titleBar, getActivity(), "消息", null,isActivity);
        StatusBarHelper.setStatusBarDrawable(getActivity(), titleBar, R.drawable.bzui_titlebar_background,255,true);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        messageFragment = LSMessageFragment.newInstance();
        if (!messageFragment.isAdded()) {
            // isOnResume is inherited state, and canShowFragment is called here only while it is
            // set.
            if(isOnResume) {
                FragmentUtil.canShowFragment(getChildFragmentManager(), getTag());
            }
            transaction.replace(R.id.im_fl_container, messageFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Does nothing when address is false, which leaves the plain title bar from
     * setupMessageFragment. When true, it builds an action whose icon depends on AppConfig: a
     * non-empty title bar text colour picks the black contact icon, otherwise the default one.
     */
    @Override
    public void showAddressBook(boolean address) {
        if (address) {
            boolean isActivity = getArguments() != null && getArguments().getBoolean("isActivity", false);
            IconActionItem contacts = new IconActionItem(!TextUtils.isEmpty(AppConfig.getTitleBarTextColor()) ? R.drawable.icon_msg_contact_black : R.drawable.icon_msg_contact) {
                @Override
                public void performAction(View view) {
                    // Navigates to the lsmaillist route with the host fragment's mContext, read
                    // through contextOf because this code runs inside the anonymous action.
                    Router.getInstance().build("lsmaillist").navigation(contextOf(LSImFragmentNew.this));
                    Monitor.onMonitorMethod(this, "com.quarinex.im.fragment.LSImFragmentNew$1",
                            "com.quarinex.im.fragment.LSImFragmentNew", "performAction", false, new Object[]{view},
                            new Class[]{View.class}, void.class, 0, null, String.valueOf(20349), "01", null,
                            String.valueOf(view), null, null);
                }

                // Gives the action a fixed width of 50 dp converted to pixels and the full height
                // of its parent.
                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                }
            };
            // Reapplies the title bar and status bar setup of setupMessageFragment, now with the
            // contact-list action.
            TitleBarHelper.setTitleBarWithBackAction(titleBar, getActivity(), "消息", contacts,isActivity);
            StatusBarHelper.setStatusBarDrawable(getActivity(), titleBar, R.drawable.bzui_titlebar_background,255,true);
        }
    }
    /**
     * Static accessor that exposes the inherited mContext to the anonymous IconActionItem.
     */
    public static Context contextOf(LSImFragmentNew fragment) {
        return fragment.mContext;
    }
    /**
     * By this point onViewCreated has already built the plain title bar, so a later
     * showAddressBook(true) replaces it rather than being overwritten.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.loadShowAddressBook();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwarding matters because LSMessageFragment refreshes its list when shown; the isAdded
        // check skips a child that is not attached yet.
        if (messageFragment != null && messageFragment.isAdded()) {
            messageFragment.onHiddenChanged(hidden);
        }
        if(isOnResume) {
            if (!hidden&&isAdded()){
                // Any Throwable from canShowFragment is caught and ignored, so a visibility change
                // does not propagate it.
                try {
                    FragmentUtil.canShowFragment(getChildFragmentManager(), getTag());
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Repeats the canShowFragment call when this fragment becomes the visible page, but only while
     * isOnResume is set and the fragment is added.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isOnResume && isVisibleToUser&&isAdded()) {
            try {
                FragmentUtil.canShowFragment(getChildFragmentManager(), getTag());
            } catch (Throwable ignored) {
            }
        }
        // Reports entry only when the hint is true and the fragment is already resumed; a hint set
        // before resume sends nothing here, and onResume reports instead. The refer URL stays null
        // without an activity or intent.
        if (getUserVisibleHint() && isResumed()) {
            String kwReferUrl = null;
            if (getActivity() != null && getActivity().getIntent() != null) {
                kwReferUrl = getActivity().getIntent().getStringExtra("key_refer_url");
            }
            Monitor.onMonitorEnter(this, "com.quarinex.im.fragment.LSImFragmentNew",
                    "com.quarinex.im.fragment.LSImFragmentNew", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, null, null, "01", null,
                    null, null, kwReferUrl);
        }
    }

    /**
     * Unlike onHiddenChanged and setUserVisibleHint, this calls canShowFragment whether or not
     * isOnResume is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            try {
                FragmentUtil.canShowFragment(getChildFragmentManager(), getTag());
            } catch (Throwable ignored) {
            }
        }
        // Skips the report when hidden or when the visibility hint is false, so resuming while
        // another page or fragment is shown sends nothing.
        if (!isHidden() && getUserVisibleHint()) {
            String kwReferUrl = null;
            if (getActivity() != null && getActivity().getIntent() != null) {
                kwReferUrl = getActivity().getIntent().getStringExtra("key_refer_url");
            }
            Monitor.onMonitorEnter(this, "com.quarinex.im.fragment.LSImFragmentNew",
                    "com.quarinex.im.fragment.LSImFragmentNew", "onResume", false, new Object[0], null, void.class, 0,
                    null, null, "01", null, null, null, kwReferUrl);
        }
    }

}
