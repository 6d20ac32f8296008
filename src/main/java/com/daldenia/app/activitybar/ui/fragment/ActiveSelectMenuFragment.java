/*
 * Shows a vertical list of menu entries for manually creating an activity. onActivityCreated sets
 * up the title bar, attaches an adapter that reports choices back to this fragment, and then asks
 * the presenter for the menu. The presenter delivers the entries through showMenuList. A chosen
 * entry's value is used directly as a router path.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.R2;
import com.daldenia.app.activitybar.adapter.ActivitySelectAdapter;
import com.daldenia.app.activitybar.model.ActiveMenuBean;
import com.daldenia.app.activitybar.mvp.ActiveSelectMenuContract;
import com.daldenia.app.activitybar.mvp.ActiveSelectMenuPresenter;

import statusbar.StatusBarHelper;

import java.util.List;

import app.common3.TitleBarHelper;

/**
 * 活动吧手动创建菜单Fragment
 *
 */
public class ActiveSelectMenuFragment extends BSBaseFragment<ActiveSelectMenuContract.View, ActiveSelectMenuPresenter> implements ActiveSelectMenuContract.View, ActiveSelectMenuContract.MenuSelectCallback {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.rv_menu)
    RecyclerView rv_menu;

    /**
     * Created in onActivityCreated and receives this fragment as its selection callback.
     */
    private ActivitySelectAdapter menuAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_menu;
    }

    /**
     * 创建Presenter
     *
     * @return ActiveSelectMenuPresenter
     */
    @Override
    public ActiveSelectMenuPresenter createPresenter() {
        return new ActiveSelectMenuPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarHelper.setupStatusBar(getActivity(), titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarNoColor(titleBar, getActivity(), "手动创建", null, true);
        rv_menu.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached before getMenuList is called, so showMenuList always finds it in
        // place.
        menuAdapter = new ActivitySelectAdapter(mContext, this);
        rv_menu.setAdapter(menuAdapter);
        mPresenter.getMenuList();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showMenuList(List<ActiveMenuBean.ContentBean> list) {
        // Hands the fetched entries to the adapter and then redraws the whole list.
        menuAdapter.addAll(list);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuSelected(String value) {
        // The selected value is passed unchanged to the router as the destination path.
        Router.getInstance().build(value).navigation(mContext);
    }
}
