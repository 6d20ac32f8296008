/*
 * Shows a multi-page decoration template as swipeable previews under a tab strip. onCreate reads
 * the serialized template from the "info" extra and builds one DecorationPreviewFragment per page.
 * It passes the fragment list and the page list together to TabPagerAdapter, whose count comes
 * from the pages, so both lists must keep the same length and order. Each tab gets a custom
 * icon-and-name view, and the tab listener switches icon and text colour between the selected and
 * unselected variants while keeping the title bar on the selected page's name. onResume reports
 * the visit to Monitor with the referring URL.
 */
package com.quarinex.decoration.theme.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.common3.TitleBarHelper;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.presenter.DecorationCmsContract;
import com.quarinex.decoration.theme.presenter.DecorationCmsPresenter;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import router.RoutePath;

@RoutePath(path = "decoration_cms_preview")
public class DecorationPreviewActivity extends BSBaseActivity<DecorationCmsContract.View, DecorationCmsPresenter> implements DecorationCmsContract.View {

    /**
     * These fields must be bound by the time super.onCreate returns, because onCreate uses them
     * right after that call.
     */
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;

    /**
     * Both lists are filled once in onCreate, and index i of fragments previews index i of pages.
     * pages stays this empty list when the template has no pages.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = new ArrayList<>();

    public TabPagerAdapter adapter;
    public DecorationTemplatesInfo templateInfo;

    @Override
    public DecorationCmsPresenter createPresenter() {
        return new DecorationCmsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.decoration_icon_status_bg, 255, true);
        // When the extra is missing or the template has no pages, no fragments or tabs are made
        // and the title is left unset.
        templateInfo = (DecorationTemplatesInfo) getIntent().getSerializableExtra("info");
        String currentId = templateInfo != null ? templateInfo.getId() : null;
        if (templateInfo != null && templateInfo.getPages() != null && !templateInfo.getPages().isEmpty()) {
            pages = templateInfo.getPages();
            for (int i = 0; i < pages.size(); i++) {
                // The empty key makes each fragment fetch its page from the network instead of
                // from preferences. false hides the fragment's own title bar because the activity
                // shows one. The template id lets the fragment tell whether it is previewing the
                // stored current template.
                DecorationPreviewFragment fragment = DecorationPreviewFragment.newInstanceWithId(currentId, pages.get(i), "", false);
                fragments.add(fragment);
            }
            // The first tab starts selected, so the title starts at the first page's name, which
            // matches getTabView's styling of position 0.
            TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, pages.get(0).getName(), null, true);
        }
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, pages, this);
        viewPager.setAdapter(adapter);
        // Keeps every page alive so that switching tabs doesn't recreate fragments or reload their
        // data; for example, 4 pages give a limit of 4. The call is skipped when there are no
        // pages.
        if (adapter.getCount() > 0) {
            viewPager.setOffscreenPageLimit(adapter.getCount());
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // A zero-height indicator hides the underline, so selection shows only through the custom
        // view's colour and icon.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Custom views are set after setupWithViewPager, which builds one tab per page from the
        // adapter titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // templateInfo is non-null here because tabs exist only when it had pages, and its
                // page list is the same list held in pages.
                setTitle(templateInfo.getPages().get(position).getName());
                TextView name = tab.getCustomView().findViewById(R.id.name);
                name.setTextColor(getResources().getColor(R.color._333333));
                ImageView icon = tab.getCustomView().findViewById(R.id.icon);
                // Selected tabs show the getIcon_pre image in _333333. Unselected tabs go back to
                // getIcon in _999999.
                Glide.with(DecorationPreviewActivity.this).load(pages.get(position).getIcon_pre()).dontAnimate().into(icon);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                TextView name = tab.getCustomView().findViewById(R.id.name);
                name.setTextColor(getResources().getColor(R.color._999999));
                ImageView icon = tab.getCustomView().findViewById(R.id.icon);
                Glide.with(DecorationPreviewActivity.this).load(pages.get(position).getIcon()).dontAnimate().into(icon);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void showCmsMessage(String msg) {

    }

    @Override
    public void showCmsError(String error) {

    }

    /**
     * Reapplies the full title bar setup with a back action, changing only the text.
     */
    private void setTitle(String title) {
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, title, null, true);
    }

    /**
     * Hands out the prebuilt fragments by position instead of creating them in getItem. The count
     * and the tab titles come from pages.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<Fragment> fragments;
        public ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages;
        public Context context;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages, Context context) {
            super(fm);
            this.fragments = fragments;
            this.pages = pages;
            this.context = context;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).getName();
        }

        public View getTabView(int position) {
            // Inflated without a parent because TabLayout attaches the view as the tab's custom
            // view.
            View view = LayoutInflater.from(context).inflate(R.layout.decoration_tab_item, null);
            ImageView icon = view.findViewById(R.id.icon);
            TextView name = view.findViewById(R.id.name);
            Glide.with(context).load(pages.get(position).getIcon()).dontAnimate().into(icon);
            name.setText(pages.get(position).getName());
            // Position 0 is styled as selected up front because tab 0 is already selected before
            // onCreate adds the listener. This second Glide load into the same view replaces the
            // first one.
            if (position == 0) {
                name.setTextColor(view.getResources().getColor(R.color._333333));
                Glide.with(context).load(pages.get(position).getIcon_pre()).dontAnimate().into(icon);
            }
            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referring URL is optional and stays null when the extra is absent.
        String fromUrl = null;
        if (getIntent() != null) {
            fromUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.theme.activity.DecorationPreviewActivity",
                "com.quarinex.decoration.theme.activity.DecorationPreviewActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, fromUrl);
    }
}
