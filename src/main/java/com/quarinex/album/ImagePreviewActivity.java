/*
 * Base screen for paging full-screen through a list of items, one fragment per item, under a title
 * bar with the position and total plus back and check buttons. Subclasses supply the items through
 * loadItems and draw each page in bindPage. ImageFragment only keeps its position and calls back
 * into the hosting activity to bind its view. initData clamps the start index from the intent and
 * fills the items, which relies on initView having created the pager adapter first. Removing the
 * last item, or tapping on or outside a photo, closes the screen.
 */
package com.quarinex.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.monitor.Monitor;

import java.util.ArrayList;
import java.util.List;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

public abstract class ImagePreviewActivity<T> extends AlbumBaseActivity implements OnPhotoTapListener, OnOutsidePhotoTapListener {

    public View titleBar;
    public ImageView backButton;
    public ImageView checkButton;
    public TextView titleText;
    public ViewPager viewPager;

    public ImagePreviewActivity<T>.PagerAdapter pagerAdapter;

    public int currentIndex;

    public List<T> items = new ArrayList<>();

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        finish();
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        finish();
    }

    /**
     * The position must be a valid index into items, or List.remove throws. Because the adapter
     * returns POSITION_NONE, the pager rebuilds its pages, so later pages bind to their shifted
     * positions.
     */
    public void onItemRemoved(int position) {
        items.remove(position);
        pagerAdapter.notifyDataSetChanged();
        if (pagerAdapter.getCount() == 0) {
            finish();
        } else {
            updateTitle(viewPager.getCurrentItem(), items.size());
        }
    }

    /**
     * Reads the pager's current item instead of the passed position. The two agree when called
     * from onPageSelected.
     */
    public void onPageChanged(int currentItem) {
        updateTitle(viewPager.getCurrentItem(), items.size());
    }

    public void updateTitle(int currentItem, int totalNum) {
        // Shows a 1-based position: index 0 of 5 items reads 1/5.
        titleText.setText(String.format("%d/%d", currentItem + 1, totalNum));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        int index = getIntent().getIntExtra("index", 0);
        List<T> loadedItems = loadItems();
        // A null or empty result closes the screen before any page is shown.
        if (loadedItems == null || loadedItems.isEmpty()) {
            finish();
        } else {
            // Clamps the requested index into range: index 7 with 5 items gives 4, and a negative
            // index gives 0.
            currentIndex = Math.max(0, Math.min(index, loadedItems.size() - 1));
            items.addAll(loadedItems);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentIndex);
            updateTitle(currentIndex, items.size());
        }
    }

    public abstract List<T> loadItems();

    /**
     * Called from ImageFragment.onViewCreated with the page's index into items.
     */
    public abstract void bindPage(View contentView, @Nullable Bundle savedInstanceState, int position);

    public abstract void onBackClicked();
    public abstract void onCheckClicked();

    @Override
    public int getLayoutId() {
        return R.layout.album_preview;
    }

    @Override
    public void initView(View contentView) {
        titleBar = findViewById(R.id.layout_titlebar);
        backButton = (ImageView) findViewById(R.id.img_back);
        checkButton = (ImageView) findViewById(R.id.img_check);
        titleText = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.vp_image);
        // The adapter reads items directly, so it stays empty until initData fills the list and
        // notifies it.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckClicked();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as gone on each notifyDataSetChanged. After a removal, all pages
            // are therefore recreated and rebound instead of showing stale positions.
            return POSITION_NONE;
        }
    }

    public static class ImageFragment extends Fragment {

        public int position;

        /**
         * The position is stored in the arguments Bundle, which the fragment manager keeps, so it
         * survives the fragment being recreated.
         */
        public static ImageFragment newInstance(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            ImageFragment imageFragment = new ImageFragment();
            imageFragment.setArguments(bundle);
            return imageFragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            position = getArguments().getInt("index");
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without a parent, so layout params on the XML root are not applied.
            return inflater.inflate(R.layout.album_fragment_scale_image, null, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Assumes the host is an ImagePreviewActivity. Any other host makes this cast throw
            // ClassCastException.
            ImagePreviewActivity activity = (ImagePreviewActivity) getContext();
            activity.bindPage(view, savedInstanceState, position);
        }
    }

    @Override
    public void onResume() {
        // Reports the resume to Monitor with the optional key_refer_url extra, or null when the
        // extra is absent.
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.album.ImagePreviewActivity",
                "com.quarinex.album.ImagePreviewActivity", "onResume", false, new Object[0], null, void.class, 0, null,
                null, "", null, null, null, referUrl);
    }
}
