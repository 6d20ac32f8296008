/*
 * Screen for the "orderautoprint" route. It hosts the unprinted and printed tabs and a title-bar
 * toggle that starts or pauses printing through TicketPrinterContract.Presenter. onCreate builds
 * the title bar first and then the pager. onResume shows a header that opens printer settings when
 * a Bluetooth printer is in use but no Bluetooth address is stored, and reports the page entry to
 * Monitor. onDestroy asks the presenter whether printing should continue in the background or be
 * shut down.
 */
package com.daldenia.printer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.common2.DisplayUtil;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.adapter.BaseFragmentViewPagerAdapter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.printer.R;
import com.daldenia.printer.presenter.TicketPrinterContract;
import com.daldenia.printer.presenter.TicketPrinterPresenter;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import action.TextActionItem;

import app.common3.TitleBarHelper;

import app.printerfactory.PrinterFactory;

import printer5.BluetoothHelper;

import router.RoutePath;

@RoutePath(path = "orderautoprint")
public class TicketPrinterActivity extends BSBaseActivity<TicketPrinterContract.View, TicketPrinterContract.Presenter> implements TicketPrinterContract.View {

    @BindView(R.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @BindView(R.id.ll_header)
    public LinearLayout llHeader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_printer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initViewPagerAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 正在打印时转为后台打印，否则没有手动打印任务时关闭打印
        if (mPresenter.isEnablePrint()) {
            mPresenter.startBackgroundPrint();
        } else if (!mPresenter.isContainManual()) {
            mPresenter.shutdownPrint();
        }
    }

    private void initTitleBar() {
        StatusBarHelper.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "订单打印", null, true);
        // The label reads "结束打印" (stop) only when printing and auto-printing are both enabled, and
        // "开始打印" (start) otherwise. For example, print enabled with auto off gives "开始打印".
        TextActionItem textActionItem = new TextActionItem(mPresenter.isEnablePrint() && mPresenter.isEnableAutoPrint() ? "结束打印" : "开始打印") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.ls_color_fffffff));
                textView.setTextSize(12);
                // setPadding takes raw pixels, while setTextSize(12) is in sp, so the padding does
                // not scale with density as the text does.
                textView.setPadding(15, 10, 15, 10);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                textView.setText(mPresenter.isEnablePrint() && mPresenter.isEnableAutoPrint() ? "结束打印" : "开始打印");
                return textView;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The action slot is a fixed 80dp wide, converted to pixels, and matches the title
                // bar's height.
                return new ViewGroup.LayoutParams(DisplayUtil.dpToPx(mContext, 80), LinearLayout.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                // The tap starts printing when it is disabled and pauses it otherwise. Only
                // isEnablePrint decides which call is made, not the auto-print flag.
                if (!mPresenter.isEnablePrint()) {
                    mPresenter.startPrint();
                } else {
                    mPresenter.pausePrinter();
                }
                ((TextView) view).setText(mPresenter.isEnablePrint() && mPresenter.isEnableAutoPrint() ? "结束打印" : "开始打印");
            }
        };
        titleBar.addAction(textActionItem);
    }

    private void initViewPagerAdapter() {
        // Titles and fragments are matched by index: "未打印" goes with the waiting fragment and
        // "已打印" with the finished one. getCount uses list.size(), so both lists must stay the same
        // length.
        final List<String> list = new ArrayList<>();
        list.add("未打印");
        list.add("已打印");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TicketWaittingPrinterFragment.getInstance());
        fragments.add(TicketFinishPrinterFragment.getInstance());

        BaseFragmentViewPagerAdapter adapter = new BaseFragmentViewPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position);
            }
        };
        viewPager.setAdapter(adapter);

        mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bzui_main_color));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED); // 设置tab模式，当前为系统默认模式
        // setupWithViewPager creates the tabs from the adapter's page titles. The custom-view loop
        // below must therefore run after this call, or getTabCount would be zero.
        mTabLayout.setupWithViewPager(viewPager); // 将TabLayout和ViewPager关联起来。
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color._ffb900));
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.update_FFFFFF), ContextCompat.getColor(mContext, R.color._ffb900));
        mTabLayout.setSelectedTabIndicatorHeight(6);

        // getTabAt(i) is non-null for every i below getTabCount().
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header appears only for a Bluetooth printer whose stored address is empty or null.
        // It is checked on each resume, so it hides again after the user returns from settings
        // with an address saved.
        if (PrinterFactory.isBlueDevice() && TextUtils.isEmpty(BluetoothHelper.getBluetoothAddress())) {
            llHeader.setVisibility(View.VISIBLE);
        } else {
            llHeader.setVisibility(View.GONE);
        }
        // 页面进入监控上报
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.daldenia.printer.activity.TicketPrinterActivity",
                "com.daldenia.printer.activity.TicketPrinterActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @OnClick(R.id.ll_header)
    public void onViewClicked() {
        // Bound through TicketPrinterActivity_ViewBinding to the ll_header click. It opens the
        // "printersetting" route.
        Router.getInstance().build("printersetting").navigation(mContext);
    }

    @Override
    public TicketPrinterContract.Presenter createPresenter() {
        return new TicketPrinterPresenter();
    }

    /**
     * The presenter's result callbacks are not acted on; the title label is refreshed in
     * performAction instead.
     */
    @Override
    public void startPrintSuccess() {

    }

    @Override
    public void stopPrint() {

    }

    @Override
    public void startPrintFailed() {

    }

}
