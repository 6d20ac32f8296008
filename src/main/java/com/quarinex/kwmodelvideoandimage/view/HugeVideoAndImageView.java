/*
 * Hosts a swipeable pager of product media, one fragment per video or image model. Above it is a
 * two-tab strip that appears only when the window type is 3 and the list mixes both kinds.
 * setImageAndVideoList rebuilds the tabs and hands the models to the inner adapter, which creates
 * a video or image fragment per page, passes in the listeners held at that moment and records each
 * fragment by page index. The page callback and the tab listener keep pager and tabs in step in
 * both directions, and setVideoPosition reaches the video fragment through the recorded page 0.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.fragment.AutoImageFragment;
import com.quarinex.kwmodelvideoandimage.fragment.HugeVideoFragment;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HugeVideoAndImageView extends FrameLayout implements View.OnClickListener {
    private int windowType = 1;
    private View.OnClickListener clickListener;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * These listeners are read only when the adapter builds a fragment, so they must be set before
     * setImageAndVideoList for the new pages to receive them.
     */
    private AnimationImageActivity.VisibilityCallback pageScrollListener;
    private PageChangeListener pageChangeListener;
    private B2CVideo.OnVideoModeChangeListener videoWindowModeChangeListener;
    private B2CVideo.OnVideoWindowListener videoWindowListener;
    private B2CVideo.PlaybackListener videoStateListener;
    /**
     * Index 0 titles the video tab and index 1 the image tab, matching the page order the tab
     * listener assumes.
     */
    private String[] tabTitles = {"视频", "图片"};
    private ViewPager.OnPageChangeListener pageChangeCallback = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }

            // Runs only when both tabs exist; page 0 maps to tab 0 and every later page to tab 1,
            // e.g. moving to page 2 of video, image, image selects tab 1.
            if (tabLayout.getTabCount() == 2) {
                if (position > 0) {
                    // Selecting a tab here calls onTabSelected, whose check finds tab and page
                    // already agreeing, so the pager is not moved back.
                    tabLayout.getTabAt(1).select();
                } else {
                    tabLayout.getTabAt(0).select();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Filled by the adapter's getItem and keyed by page index; an entry is overwritten when its
     * page is rebuilt.
     */
    private Map<Integer, KidBaseFragment> fragments = new HashMap<>();
    private LayoutInflater inflater;

    public HugeVideoAndImageView(@NonNull Context context) {
        this(context, null);
    }


    public HugeVideoAndImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }

    private void initView() {
        // Inflated without attaching so that addView below adds it as the single child of this
        // FrameLayout.
        View inflate = inflater.inflate(R.layout.media_huge_video_and_image_view, this, false);
        tabLayout = inflate.findViewById(R.id.tab_layout);
        viewPager = inflate.findViewById(R.id.view_pager);
        addView(inflate);
        tabLayout.setVisibility(GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index becomes page index, so the image tab moves the pager to page 1
                // unless an image page is already showing.
                int tabPosition = tabLayout.getSelectedTabPosition();
                if ((tabPosition == 0) != (viewPager.getCurrentItem() == 0)) {
                    // E.g. a pager on page 2 with tab 1 selected stays put, while selecting tab 0
                    // then sends it to page 0.
                    viewPager.setCurrentItem(tabPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        View view = new View(getContext());
        view.setBackgroundColor(Color.YELLOW);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter and page callback are installed only when the context is a FragmentActivity;
        // setImageAndVideoList and setViewPagerItemPosition read that adapter.
        if (getContext() instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            // Starts with no list, so getCount returns 0 until setImageAndVideoList supplies
            // models.
            VideoImagePagerAdapter viewPagerAdapter = new VideoImagePagerAdapter(fm, null);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeCallback);
        }
    }

    // window type 3 shows the tabs, window type 1 hides them
    private void updateTabVisibility() {
        // Window types other than 1 and 3 leave the current visibility unchanged.
        if (windowType == 3) {
            tabLayout.setVisibility(VISIBLE);
        } else if (windowType == 1) {
            tabLayout.setVisibility(GONE);
        }
    }

    public int getWindowType() {
        return windowType;
    }

    /**
     * The position goes straight to the page-0 video fragment as its window mode; nothing happens
     * if no fragment has been created yet or if page 0 holds an image.
     */
    public void setVideoPosition(int position) {
        if (fragments == null || fragments.isEmpty()) return;
        KidBaseFragment c = fragments.get(0);
        if (c instanceof HugeVideoFragment) {
            HugeVideoFragment hugeVideoFragment = (HugeVideoFragment) c;
            hugeVideoFragment.setVideoWindowMode(position);
        }
    }

    public void setImageAndVideoList(List<ProductImageOrVideoModel> models,
                                     B2CVideo.PlaybackListener videoStateListener,
                                     View.OnClickListener clickListener,
                                     B2CVideo.OnVideoModeChangeListener modeChangeListener) {
        // A null or empty list returns before anything changes, leaving the previous listeners,
        // tabs and pages in place.
        if (models == null || models.isEmpty()) return;
        this.videoStateListener = videoStateListener;
        this.clickListener = clickListener;
        this.videoWindowModeChangeListener = modeChangeListener;

        // A set holds each kind at most once, so its size is 2 only when the list has both a video
        // and an image; models of other types add nothing.
        Set<String> tabList = new HashSet<>();
        tabLayout.removeAllTabs();
        // type 1 is a video, type 0 an image
        for (ProductImageOrVideoModel model : models) {
            if (model.getType() == 1) {
                tabList.add(tabTitles[0]);
            } else if (model.getType() == 0) {
                tabList.add(tabTitles[1]);
            }
        }

        if (tabList.size() == 2) {
            // Adds exactly two tabs in title order, video then image; with a single kind, no tabs
            // remain after removeAllTabs.
            for (int i = 0; i < tabList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            }
        }

        VideoImagePagerAdapter adapter = (VideoImagePagerAdapter) viewPager.getAdapter();
        // Because getItemPosition returns POSITION_NONE, this notify makes the pager drop its old
        // fragments and build new ones from the new list through getItem.
        adapter.setList(models);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // An offscreen limit equal to the page count keeps every page within range of the current
        // one, so all fragments are created and kept rather than rebuilt while swiping.
        viewPager.setOffscreenPageLimit(models.size());
        // Page 0's fragment is looked up in the map filled by getItem, and only a video fragment
        // there is told it is visible.
        if (fragments.get(0) instanceof HugeVideoFragment) {
            ((HugeVideoFragment) fragments.get(0)).applyVisibility(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards to the listener given in setImageAndVideoList; with none set, the click is
        // dropped.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setPageScrollListener(AnimationImageActivity.VisibilityCallback pageScrollListener) {
        this.pageScrollListener = pageScrollListener;
    }

    public void setVideoWindowListener(B2CVideo.OnVideoWindowListener videoWindowListener) {
        this.videoWindowListener = videoWindowListener;
    }

    public void setVideoWindowModeChange(B2CVideo.OnVideoModeChangeListener videoWindowModeChange) {
        this.videoWindowModeChangeListener = videoWindowModeChange;
    }

    public void setViewPagerItemPosition(int position) {
        // Positions at or past the page count are ignored.
        if (viewPager != null && viewPager.getAdapter().getCount() > position) {
            viewPager.setCurrentItem(position);
        }
    }

    public void setWindowType(int windowType) {
        // updateTabVisibility runs on each call so the new type takes effect at once.
        this.windowType = windowType;
        updateTabVisibility();
    }

    private class VideoImagePagerAdapter extends FragmentStatePagerAdapter {
        List<ProductImageOrVideoModel> models;

        public VideoImagePagerAdapter(@NonNull FragmentManager fm, List<ProductImageOrVideoModel> models) {
            super(fm);
            this.models = models;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes every data change treat each existing page as gone and
            // recreate it.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return models == null ? 0 : models.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            ProductImageOrVideoModel productImageOrVideoModel = models.get(position);
            KidBaseFragment fragment;
            // Type 1 builds a video fragment with the four video-related listeners; any other
            // type, including unknown ones, builds an image fragment.
            if (productImageOrVideoModel.getType() == 1) {
                fragment = HugeVideoFragment.newInstance(
                        productImageOrVideoModel,
                        videoStateListener, clickListener,
                        videoWindowModeChangeListener,
                        videoWindowListener);
            } else {
                fragment = AutoImageFragment.newInstance(
                        productImageOrVideoModel,
                        pageScrollListener, clickListener
                );
            }
            // Records the fragment by page so setVideoPosition and setImageAndVideoList can reach
            // page 0 later.
            fragments.put(position, fragment);
            return fragment;
        }

        /**
         * Does not notify by itself; setImageAndVideoList follows it with notifyDataSetChanged.
         */
        public void setList(List<ProductImageOrVideoModel> models) {
            this.models = models;
        }
    }

    /**
     * Receives each page the pager settles on, before the tabs are synced.
     */
    public interface PageChangeListener {
        void onPageSelected(int pos);
    }
}
