/*
 * Shows a swipeable guide made of image pages, each page a GuideFragment, with a circle indicator
 * tracking the current page. onCreate builds the pager adapter over the guideImages array and sets
 * it on the pager before the indicator is linked to that pager. onResume reports entry to Monitor,
 * passing the referring path taken from the launch intent.
 */
package com.quarinex.main.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.main.R;
import com.quarinex.main.R2;
import com.quarinex.monitor.Monitor;

import router.RoutePath;

@RoutePath(path = "guide")
public class GuideActivity extends BSBaseActivity {

    @BindView(R2.id.vp_image)
    ViewPager vpImage;
    @BindView(R2.id.circle_indicator)
    CircleIndicator circleIndicator;

    /**
     * The page count comes from this array's length, so three entries give three pages; each entry
     * is the drawable shown on its page.
     */
    private int[] guideImages = new int[]{
            R.drawable.main_icon_splash,
            R.drawable.main_icon_splash,
            R.drawable.main_icon_splash,
    };

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        vpImage.setAdapter(adapter);
        circleIndicator.setViewPager(vpImage);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays null when the activity has no intent or the extra is absent, and is passed as the
        // last argument to Monitor.
        String referPath = null;
        if (getIntent() != null) {
            referPath = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.main.guide.GuideActivity", "com.quarinex.main.guide.GuideActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null,null,referPath);
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Passes the page's position, its drawable and the total count; the fragment uses the
            // last two values to decide whether to show its start button.
            return GuideFragment.newInstance(position, guideImages[position], getCount());
        }

    }

}
