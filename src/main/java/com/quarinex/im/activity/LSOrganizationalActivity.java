/*
 * Shows a two-level contacts directory: a list of organizations, each with a collapsible list of
 * departments. onCreate styles the title bar. If login info exists, it shows the company name and
 * asks the presenter to load organizations; otherwise it calls reLogin. showOrganizations binds
 * the result. Tapping an organization's name toggles its department list, and tapping a department
 * or the row's right button opens the "lsmemberlist" route with that node's id as "memberid". The
 * top company name toggles the whole list in the same way, and its view and click are wired by
 * LSOrganizationalActivity_ViewBinding.
 */
package com.quarinex.im.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.adapter.ItemAdapter2;

import account.SessionManager;

import com.quarinex.basic.view.grid.SimpleListView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;
import com.quarinex.im.R2;
import com.quarinex.im.model.DeptListBean;
import com.quarinex.im.model.LSOrganizationModel;
import com.quarinex.im.presenter.LSOrganizationalContact;
import com.quarinex.im.presenter.LSOrganizationalPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import java.util.List;

import app.common3.TitleBarHelper;

import router.RoutePath;

import statusbar.StatusBarHelper;

/**
 * 通讯录页面
 */

@RoutePath(path = "lsrganizational")
@Deprecated
public class LSOrganizationalActivity extends BSBaseActivity<LSOrganizationalContact.View, LSOrganizationalPresenter> implements LSOrganizationalContact.View {

    /**
     * These are public so that LSOrganizationalActivity_ViewBinding can assign them and null them
     * on unbind.
     */
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R2.id.lv)
    public ListView lv;
    @BindView(R2.id.company_name)
    public TypeFaceTextView companyName;

    @Override
    public LSOrganizationalPresenter createPresenter() {
        return new LSOrganizationalPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organizational;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setStatusBarStyle(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "通讯录", null, true);

        // When no login info exists, nothing is loaded and the list stays empty until reLogin.
        if (SessionManager.getInstance().getLsLoginInfoModel() != null) {
            companyName.setText(SessionManager.getInstance().getLsLoginInfoModel().getCompanyName());
            mPresenter.loadOrganizations();
        } else {
            reLogin();
        }
    }

    @Override
    public void showOrganizations(List<LSOrganizationModel> organizations) {
        // A fresh adapter is built on every call, so each result replaces the rows that were shown
        // before.
        lv.setAdapter(new ItemAdapter2<LSOrganizationModel>(mContext, R.layout.item_organizational, organizations) {
            @Override
            public void convert(ViewGroup parent, View contentView, final LSOrganizationModel org, int position) {
                // This local shadows the companyName field; it is the row's own label, not the
                // header.
                TypeFaceTextView companyName = contentView.findViewById(R.id.company_name);
                final SimpleListView lvSecond = contentView.findViewById(R.id.second);
                View btn = contentView.findViewById(R.id.rightbotton);

                companyName.setText(org.getNodeName());
                lvSecond.setAdapter(new ItemAdapter2<DeptListBean>(LSOrganizationalActivity.this.mContext, R.layout.item_second_organizational, org.getDeptList()) {
                    @Override
                    public void convert(ViewGroup parent, View contentView, DeptListBean deptList, int position) {
                        TypeFaceTextView deptName = contentView.findViewById(R.id.dept_name);
                        deptName.setText(deptList.getNodeName());
                    }
                });
                lvSecond.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, View itemView, int position) {
                        Bundle bundle = new Bundle();
                        // position indexes org.getDeptList(), the same list that feeds the inner
                        // adapter, so a tap on the third row opens the third department's id.
                        bundle.putString("memberid", org.getDeptList().get(position).getId());
                        Router.getInstance().build("lsmemberlist").with(bundle).navigation(LSOrganizationalActivity.this.mContext);
                    }
                });
                companyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // v is always the row's TypeFaceTextView, because this listener is set
                        // only on that view.
                        TextView tv = (TypeFaceTextView) v;
                        // The icon is chosen from the visibility before the toggle below. A
                        // visible list picks ls_sjgy and then becomes GONE; a hidden list picks
                        // ls_sjgx and then becomes VISIBLE.
                        Drawable drawableRight = ContextCompat.getDrawable(LSOrganizationalActivity.this.mContext, lvSecond.getVisibility() == View.VISIBLE ? R.drawable.ls_sjgy : R.drawable.ls_sjgx);
                        // setCompoundDrawables draws nothing without bounds, so the bounds are set
                        // to the drawable's minimum size.
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        // Although the variable is named drawableRight, the icon goes into the
                        // left slot.
                        tv.setCompoundDrawables(drawableRight, null, null, null);

                        lvSecond.setVisibility(lvSecond.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens the member list for the organization node itself rather than for
                        // one of its departments.
                        bundle.putString("memberid", org.getId());
                        Router.getInstance().build("lsmemberlist").with(bundle).navigation(LSOrganizationalActivity.this.mContext);
                    }
                });
            }
        });
    }

    /**
     * The binding class calls this through a debouncing click listener.
     */
    @OnClick(R2.id.company_name)
    public void companyName() {
        // Uses the same choose-icon-then-toggle order as the row labels, applied to the whole
        // organization list.
        Drawable drawableRight = ContextCompat.getDrawable(mContext, lv.getVisibility() == View.VISIBLE ? R.drawable.ls_sjgy : R.drawable.ls_sjgx);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        companyName.setCompoundDrawables(drawableRight, null, null, null);
        lv.setVisibility(lv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when there is no intent or no refer-url extra.
        String referUrl = (getIntent() != null) ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports the resume with the class name in both name slots.
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSOrganizationalActivity", "com.quarinex.im.activity.LSOrganizationalActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
