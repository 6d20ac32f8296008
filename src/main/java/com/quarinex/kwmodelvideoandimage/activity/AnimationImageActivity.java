/*
 * Shows a full-screen pager of product images and videos, opened for a result from another
 * activity. A static starter packs the media list and the playback state into the intent. onCreate
 * reads them in initData, then initView builds the ViewPager, a dot or "n/m" indicator and, when
 * the page source is 1, a two-tab bar kept in step with the pager. The adapter creates one video
 * or image fragment per page and records it in the fragments map, which the finish path reads to
 * report the first page's video state back. Bus events that carry this screen's provideId fade the
 * background or close the screen.
 */
package com.quarinex.kwmodelvideoandimage.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.dialog.LoadingDialog;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.fragment.AnimationImageFragment;
import com.quarinex.kwmodelvideoandimage.fragment.AnimationVideoFragment;
import com.quarinex.kwmodelvideoandimage.model.AnimationBackgroundAlphaEvent;
import com.quarinex.kwmodelvideoandimage.model.AnimationEndEvent;
import com.quarinex.kwmodelvideoandimage.model.AnimationImageEvent;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;
import com.quarinex.kwmodelvideoandimage.view.DotLinearLayout;
import com.quarinex.monitor.Monitor;

import controller.MediaScreen;
import app.download.DownloadListener2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import media.MediaUtils;

import recorder.ImagePreviewModels;

import router.RoutePath;

import app.common2.NetworkUtils;

import app.account.SdkRegistry;

import app.core2.ServiceHub;

import app.upload2.UploadItem;

@RoutePath(path = "kwimagepreview")
public class AnimationImageActivity extends KidBaseActivity implements MediaScreen, View.OnClickListener {
    /**
     * Used whenever a caller passes request code 0, because 0 is treated as "no code given".
     */
    public static final int DEFAULT_REQUEST_CODE = 500;
    public ImageView closeView;
    public View backgroundView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Pages in display order. It is null when no list could be read from the intent, and initView
     * then stops before setting up the pager.
     */
    public ArrayList<ProductImageOrVideoModel> models;
    /**
     * Position-to-fragment map filled by the adapter's getItem. The video getters below only look
     * at key 0.
     */
    public Map<Integer, KidBaseFragment> fragments;
    public DotLinearLayout dotLayout;
    /**
     * Page opened first. In the tabbed mode it also picks the initial tab.
     */
    public int index;
    public int videoProgressTime;
    /**
     * 0 shows the dot indicator and any other value shows the "n/m" text. The callbacks below
     * treat 1 as the text mode.
     */
    public int style;
    /**
     * When this is 1, initView adds the video/image tab bar.
     */
    public int pageFrom;
    public boolean playerOn;
    public boolean isSave;
    /**
     * Defaults to true both here and when the extra is missing.
     */
    public boolean needQr = true;
    /**
     * Static, so the last value set by setEnterTranslation is shared by every instance of this
     * screen.
     */
    public static int imageTranslationY;
    public TextView indexText;

    /**
     * Starts with the default request code and no page source. image may be a JSON list as written
     * by toJsonString.
     */
    public static void startSingle(@NonNull Activity context, @Nullable int index, @NonNull String image,
                                   @Nullable int videoProgressTime, @Nullable boolean playerOn, int style, boolean isSave, boolean needQr) {
        startSingleWithRequestCode(context, index, image, videoProgressTime, playerOn, style, 0, isSave, needQr);
    }

    /**
     * Builds the intent and starts the screen for a result. Request code 0 becomes
     * DEFAULT_REQUEST_CODE, so passing 0 gives 500 while passing 7 stays 7.
     */
    public static void startSingleWithRequestCode(@NonNull Activity context, @Nullable int index, @NonNull String image,
                                   @Nullable int videoProgressTime, @Nullable boolean playerOn, int style, int requestCode, boolean isSave, boolean needQr) {
        Intent intent = new Intent(context, AnimationImageActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_IMAGE, image);
        intent.putExtra(KEY_VIDEO_PROGRESS_TIME, videoProgressTime);
        intent.putExtra(KEY_VIDEO_STATUE, playerOn);
        intent.putExtra(KEY_STYLE, style);
        intent.putExtra(KEY_IS_SAVE, isSave);
        intent.putExtra(KEY_NEED_QR, needQr);

        if (context == null) return;

        // From API 16 the launch uses a scene transition built from the calling activity. Below
        // that, the default window animation is switched off with zero enter and exit animations.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            context.startActivityForResult(intent, requestCode == 0 ? DEFAULT_REQUEST_CODE : requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(context).toBundle());
        }else{
            context.startActivityForResult(intent, requestCode == 0 ? DEFAULT_REQUEST_CODE : requestCode);
            context.overridePendingTransition(0, 0);
        }

    }


    /**
     * isDefaultStyle true maps to style 0 (dots) and false to style 1 (text). Saving and QR are
     * both turned off.
     */
    public static void startWithModels(@NonNull Activity context, @Nullable int index, @NonNull ArrayList<ProductImageOrVideoModel> models,
                                       @Nullable int videoProgressTime, @Nullable boolean playerOn, boolean isDefaultStyle, int requestCode){
        startSingleWithRequestCode(context, index, toJsonString(models), videoProgressTime, playerOn, isDefaultStyle ? 0 : 1, requestCode, false, false);
    }

    /**
     * Same launch path as startSingleWithRequestCode, but it also passes pageFrom, which the
     * screen needs to show the tab bar.
     */
    public static void startWithModelsAndPage(@NonNull Activity context, @Nullable int index, @NonNull ArrayList<ProductImageOrVideoModel> models,
                                              @Nullable int videoProgressTime, @Nullable boolean playerOn, int style,
                                              int requestCode, boolean isSave, boolean needQr, int pageFrom) {
        Intent intent = new Intent(context, AnimationImageActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_IMAGE, toJsonString(models));
        intent.putExtra(KEY_VIDEO_PROGRESS_TIME, videoProgressTime);
        intent.putExtra(KEY_VIDEO_STATUE, playerOn);
        intent.putExtra(KEY_STYLE, style);
        intent.putExtra(KEY_IS_SAVE, isSave);
        intent.putExtra(KEY_NEED_QR, needQr);
        intent.putExtra(KEY_PAGE_FROM, pageFrom);
        if (context == null) return;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            context.startActivityForResult(intent, requestCode == 0 ? DEFAULT_REQUEST_CODE : requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(context).toBundle());
        }else{
            context.startActivityForResult(intent, requestCode == 0 ? DEFAULT_REQUEST_CODE : requestCode);
            context.overridePendingTransition(0, 0);
        }

    }

    /**
     * These extra keys are shared by the launch intent and the result intent, so a caller reads
     * the result under the same names.
     */
    private static final String KEY_IMAGE = "image";
    private static final String KEY_INDEX = "index";
    private static final String KEY_VIDEO_PROGRESS_TIME = "video_play_progress_time";
    private static final String KEY_VIDEO_STATUE = "video_player_on";
    private static final String KEY_STYLE = "style";
    /**
     * Written only into the result, where it carries the status from finishWithResult.
     */
    private static final String KEY_VIDEO_STATUE_FINISH = "video_player_statue";
    private static final String KEY_IS_SAVE = "issave";
    private static final String KEY_NEED_QR = "needqr";
    private static final String KEY_PAGE_FROM = "page_from";

    /**
     * Empty override, so this screen runs no status-bar setup of its own here.
     */
    @Override
    public void initStatusBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is sized to fill the screen before the layout is inflated.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        setContentView(R.layout.media_activity_image_animation);
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        // initData must run first because initView reads models, index and style.
        initData();
        initView();
    }

    /**
     * Copies the launch extras into fields, with defaults of page 0, progress 0, player off, style
     * 0, no saving and QR on. The fragments map is created even without an intent, so later
     * lookups do not hit null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            models = loadImages();
            index = intent.getIntExtra(KEY_INDEX, 0);
            videoProgressTime = intent.getIntExtra(KEY_VIDEO_PROGRESS_TIME, 0);
            playerOn = intent.getBooleanExtra(KEY_VIDEO_STATUE, false);
            style = intent.getIntExtra(KEY_STYLE, 0);
            isSave = intent.getBooleanExtra(KEY_IS_SAVE, false);
            needQr = intent.getBooleanExtra(KEY_NEED_QR, true);
        }
        fragments = new ArrayMap<>();
    }

    /**
     * Finds the views and wires the close button, then returns early when there are no models,
     * leaving only the close button usable.
     */
    private void initView() {
        indexText = findViewById(R.id.tv_index);
        backgroundView = findViewById(R.id.background);
        viewPager = findViewById(R.id.vp_image);
        closeView = findViewById(R.id.close);
        tabLayout = findViewById(R.id.tab_layout);
        closeView.setOnClickListener(this);
        if (models == null || models.isEmpty())
            return;
        dotLayout = findViewById(R.id.dot_layout);

        // Style 0 shows dots sized to the page count, starting at index and hidden for a single
        // page. Other styles show text such as "3/8" for index 2 of 8 pages.
        if(style == 0) {
            dotLayout.setVisibility(View.VISIBLE);
            indexText.setVisibility(View.GONE);
            dotLayout.setPageCount(models.size());
            dotLayout.setPageScroll(index);
            dotLayout.setVisibility(models.size() > 1 ? View.VISIBLE : View.GONE);
            dotLayout.setViewPager(viewPager);
        }else{
            dotLayout.setVisibility(View.GONE);
            indexText.setVisibility(View.VISIBLE);
            indexText.setText(String.format("%d/%d", index + 1, models.size()));
        }

        // Above 15 pages the dots are hidden in either style, and visibilityCallback keeps the
        // same limit.
        if (models.size() > 15) {
            dotLayout.setVisibility(View.GONE);
        }
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), models);
        // An offscreen limit equal to the page count keeps every page's fragment created, so
        // fragments stays filled while the user swipes.
        viewPager.setOffscreenPageLimit(models.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The text is updated even in style 0, where it stays hidden.
                indexText.setText(String.format("%d/%d", position + 1, models.size()));
                // With two tabs, page 0 maps to the first tab and every later page to the second,
                // so page 3 selects tab 1. Selecting only on a change avoids running the tab
                // listener again.
                if(tabLayout != null && tabLayout.getTabCount() == 2){
                    int tabIndex = position > 0 ? 1 : 0;
                    if (tabIndex != tabLayout.getSelectedTabPosition()) {
                        tabLayout.getTabAt(tabIndex).select();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Read here rather than in initData, after the pager is set up.
        pageFrom = getIntent().getIntExtra(KEY_PAGE_FROM, 0);

        if(pageFrom == 1) {
            // Records which kinds of media appear: type 1 under the first title and type 0 under
            // the second. Other types add nothing.
            Set<String> videoTab = new HashSet();
            for (ProductImageOrVideoModel model : models) {
                if (model.getType() == 1) {
                    videoTab.add("视频");
                } else if (model.getType() == 0) {
                    videoTab.add("图片");
                }
            }
            // The order is fixed: index 0 is the type-1 title and index 1 is the type-0 title.
            String[] tabTitles = {"视频", "图片"};

            // Tabs are only shown when both videos and images are present
            if (videoTab.size() != 2) return;

            // This line is reached only when both kinds were found, so exactly two tabs are added.
            for (int i = 0; i < videoTab.size(); ++i) {
                tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            }

            // Same mapping as onPageSelected: index 0 picks the first tab and any later index the
            // second.
            TabLayout.Tab tab = tabLayout.getTabAt(index > 0 ? 1 : 0);

            if (tab != null) {
                tab.select();
            }

            tabLayout.setVisibility(View.VISIBLE);

            // The close button shows only while the first tab and page are current.
            closeView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

            tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab 0 moves to page 0 and tab 1 to page 1. The page changes only when the
                    // current page's tab differs, so a tab selected by onPageSelected does not
                    // move the pager again.
                    int currentIndex = tab.getPosition();

                    closeView.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);

                    int tabIndex = viewPager.getCurrentItem() > 0 ? 1 : 0;
                    if (tabIndex != currentIndex) {
                        viewPager.setCurrentItem(currentIndex);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Sources are tried in order: a JSON string, then a Serializable list of Strings converted by
     * ImagePreviewModels.toModels, then a Parcelable list. A list whose first element is not a String
     * falls through to the Parcelable read.
     */
    private ArrayList<ProductImageOrVideoModel> loadImages() {
        // A non-empty string extra is always parsed as JSON. If parsing fails the result is null,
        // and the Serializable and Parcelable reads are not tried.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_IMAGE))) {
            return parseImageList(getIntent().getStringExtra(KEY_IMAGE));
        } else {
            Serializable serializableModel = getIntent().getSerializableExtra(KEY_IMAGE);
            // An empty list skips the String check and goes straight to the Parcelable read.
            if (serializableModel instanceof List && !((List) serializableModel).isEmpty()) {
                if (((List) serializableModel).get(0) instanceof String) {
                    return ImagePreviewModels.toModels((List) serializableModel);
                }
            }
            return getIntent().getParcelableArrayListExtra(KEY_IMAGE);
        }
    }

    /**
     * These static accessors let the inner adapter read this activity's state.
     */
    public static VisibilityCallback getVisibilityCallback(AnimationImageActivity activity) {
        return activity.visibilityCallback;
    }

    /**
     * Handed to image fragments, which report the visibility the indicator should take. Style 0
     * still keeps the dots hidden above 15 pages.
     */
    public VisibilityCallback visibilityCallback =  new VisibilityCallback() {
        @Override
        public void onVisibilityChanged(int newVisibility) {
            if(style == 0 && dotLayout != null) {
                dotLayout.setVisibility(models.size() > 15 ? View.GONE : newVisibility);
            }else if(style == 1 && indexText != null) {
                indexText.setVisibility(newVisibility);
            }
        }
    };

    public static ArrayList getModels(AnimationImageActivity activity) {
        return activity.models;
    }

    public static int getVideoProgressTime(AnimationImageActivity activity) {
        return activity.videoProgressTime;
    }

    public static boolean isPlayerOn(AnimationImageActivity activity) {
        return activity.playerOn;
    }

    public static boolean isSave(AnimationImageActivity activity)  {
        return activity.isSave;
    }

    public static boolean isNeedQr(AnimationImageActivity activity) {
        return activity.needQr;
    }

    public static int getPageFrom(AnimationImageActivity activity) {
        return activity.pageFrom;
    }

    public static int getStyle(AnimationImageActivity activity) {
        return activity.style;
    }

    public static B2CVideo.PlaybackListener getVideoListener(AnimationImageActivity activity) {
        return activity.videoListener;
    }

    /**
     * Creates fragments on demand for each position from its own reference to the model list,
     * which is the same list the activity holds.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<ProductImageOrVideoModel> models;

        public ImagePagerAdapter(FragmentManager fm, List<ProductImageOrVideoModel> models) {
            super(fm);
            this.models = models;
        }

        @Override
        public Fragment getItem(int position) {
            // Type 1 gets a video fragment with the start progress, player state, listener and
            // page source. Any other type gets an image fragment with the visibility callback and
            // QR flag. Both receive provideId so this activity can match their bus events.
            ProductImageOrVideoModel model = models.get(position);
            KidBaseFragment fragment;
            if (model.getType() == 1) {
               fragment = AnimationVideoFragment.newInstance(model, getVideoProgressTime(AnimationImageActivity.this), AnimationImageActivity.this.provideId(), isPlayerOn(AnimationImageActivity.this), getVideoListener(AnimationImageActivity.this), isSave(AnimationImageActivity.this), getPageFrom(AnimationImageActivity.this));
            } else {
                fragment = AnimationImageFragment.newInstance(model, AnimationImageActivity.this.provideId(), getVisibilityCallback(AnimationImageActivity.this), isSave(AnimationImageActivity.this), isNeedQr(AnimationImageActivity.this));
            }
            // Stored by position, so a recreated fragment for the same position replaces the
            // earlier entry.
            getFragments(AnimationImageActivity.this).put(position, fragment);

            return fragment;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return models != null && !models.isEmpty() ? models.size() : 0;
        }
    }

    public static ImageView getCloseView(AnimationImageActivity activity) {
        return activity.closeView;
    }

    public static ViewPager getViewPager(AnimationImageActivity activity) {
        return activity.viewPager;
    }

    public static Map getFragments(AnimationImageActivity activity) {
        return activity.fragments;
    }

    public static DotLinearLayout getDotLayout(AnimationImageActivity activity) {
        return activity.dotLayout;
    }

    public static TabLayout getTabLayout(AnimationImageActivity activity) {
        return activity.tabLayout;
    }

    public static TextView getIndexText(AnimationImageActivity activity) {
        return activity.indexText;
    }

    // Moves the view up by half of the vertical space left around an image fitted to the screen width
    public static void setEnterTranslation(View view, Bitmap bitmap) {
        if (view == null) {
            return;
        }
        int screenWidth = NetworkUtils.getScreenWidth();
        int screenHeight = NetworkUtils.getScreenHeight();
        int height;
        int width;
        if (bitmap != null) {
            height = bitmap.getHeight();
            width = bitmap.getWidth();
        } else {
            width = screenWidth;
            height = width;
        }
        // For a 1080x1920 screen and a 400x300 bitmap, the fitted height is 300*1080/400 = 810, so
        // the view moves up (1920-810)/2 = 555 px. Without a bitmap the image is taken as a square
        // of the screen width. The integer arithmetic truncates.
        imageTranslationY = (screenHeight - height * screenWidth / width) / 2;
        view.setTranslationY(-imageTranslationY);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Registers a one-shot pre-draw listener. It removes itself first so later frames are
     * unaffected, starts the postponed enter transition on API 21+, and returns true so the frame
     * is drawn.
     */
    private void startPostponedTransitionOnPreDraw(View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startPostponedEnterTransition();
                }
                return true;
            }
        });
    }

    /**
     * Reports the player state only from the fragment at position 0. It returns false when that
     * fragment is not a video fragment or nothing was created.
     */
    private boolean getVideoPlayerOn() {
        if (fragments == null || fragments.isEmpty()) {
            return false;
        } else {
            KidBaseFragment fragment = fragments.get(0);
            if (fragment instanceof AnimationVideoFragment) {
                return ((AnimationVideoFragment) fragment).getPlayerOn();
            }
        }
        return false;
    }

    /**
     * Seek time of the position-0 video fragment, or -1 when there is none.
     */
    private int getVideoSeekTime() {
        if (fragments == null || fragments.isEmpty()) {
            return -1;
        } else {
            KidBaseFragment fragment = fragments.get(0);
            if (fragment instanceof AnimationVideoFragment) {
                return ((AnimationVideoFragment) fragment).getSeekTime();
            }
        }
        return -1;
    }


    /**
     * Video status of the position-0 video fragment, or 0 when there is none.
     */
    private int getVideoStatus2() {
        if (fragments == null || fragments.isEmpty()) {
            return 0;
        } else {
            KidBaseFragment fragment = fragments.get(0);
            if (fragment instanceof AnimationVideoFragment) {
                return ((AnimationVideoFragment) fragment).getVideoStatus();
            }
        }
        return 0;
    }

    /**
     * An empty list becomes an empty string, which loadImages treats the same as a missing string.
     */
    public static String toJsonString(@NonNull ArrayList<ProductImageOrVideoModel> models) {
        if (models.isEmpty()) return "";
        Gson gson = new Gson();
        return gson.toJson(models);
    }

    /**
     * Any exception from Gson, such as malformed JSON, gives null instead of throwing, and
     * initView then skips the pager.
     */
    private ArrayList<ProductImageOrVideoModel> parseImageList(@NonNull String imageJson) {
        if (TextUtils.isEmpty(imageJson)) {
            return null;
        }
        ArrayList<ProductImageOrVideoModel> data;
        try {
            data = new Gson().fromJson(imageJson, new TypeToken<List<ProductImageOrVideoModel>>() {
            }.getType());
        } catch (Exception e) {
            data = null;
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        // The close button reports status 503, player off and the current seek time, and closes
        // without the return transition.
        if (v.getId() == R.id.close) {
            finishWithResult(503, false, getVideoSeekTime(), false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports the first page's real video status and player state, and uses the return
        // transition where it is available.
        finishWithResult(getVideoStatus2(), getVideoPlayerOn(), getVideoSeekTime(), true);
    }

    /**
     * The result carries the current page, seek time, player state and status under the launch
     * keys, and is always RESULT_OK. finishAfterTransition is used only on API 21+ and only when
     * withAnimation is set.
     */
    private void finishWithResult(int status, boolean playerOn, int seekTime, boolean withAnimation) {
        Intent intent = new Intent();
        intent.putExtra(KEY_INDEX, viewPager.getCurrentItem());
        intent.putExtra(KEY_VIDEO_PROGRESS_TIME, seekTime);
        intent.putExtra(KEY_VIDEO_STATUE, playerOn);
        intent.putExtra(KEY_VIDEO_STATUE_FINISH, status);
        setResult(Activity.RESULT_OK, intent);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && withAnimation) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    // Hides the page indicator when the video's state changes
    public B2CVideo.PlaybackListener videoListener = new B2CVideo.PlaybackListener() {
        @Override
        public void onStart() {
            // In onStart, onResume and onPause the indicator is hidden only while page 0 is shown.
            // Nothing in this listener makes it visible again.
            if (style == 0 && viewPager.getCurrentItem() == 0 && dotLayout != null) {
                dotLayout.setVisibility(View.GONE);
            }else if(style == 1 && indexText != null && viewPager.getCurrentItem() == 0){
                indexText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResume() {
            if (style == 0 && viewPager.getCurrentItem() == 0 && dotLayout != null) {
                dotLayout.setVisibility(View.GONE);
            }else if(style == 1 && indexText != null && viewPager.getCurrentItem() == 0){
                indexText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPause() {
            if (style == 0 && viewPager.getCurrentItem() == 0 && dotLayout != null) {
                dotLayout.setVisibility(View.GONE);
            }else if(style == 1 && indexText != null && viewPager.getCurrentItem() == 0){
                indexText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStop() {
            // Unlike the other callbacks, style 0 hides the dots on stop whichever page is
            // current.
            if(style == 0 && dotLayout != null){
                dotLayout.setVisibility(View.GONE);
            }else if(style == 1 && indexText != null && viewPager.getCurrentItem() == 0) {
                indexText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRelease() {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL extra may be absent, in which case null is passed on.
        String pageUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this,"com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity","com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity","onResume",false, new Object[]{},null,void.class,0,null,null,"",null,null,null,pageUrl);
    }

    @Override
    public void onDestroy() {
        // Drops the cached fragment references before the base class tears the activity down.
        if (fragments != null) {
            fragments.clear();
        }
        ServiceHub.delete(this);
        super.onDestroy();
    }

    // Fades the background while the image is dragged vertically
    public void onEventMainThread(AnimationImageEvent event) {
        // Events from other screens carry a different provideId and are ignored, here and in the
        // two handlers below.
        if (event.getEventid() != provideId()) return;
        // Alpha is 1 minus five times the drag as a fraction of the screen height, clamped to
        // 0..1. A fraction of 0.1 gives 0.5, and 0.2 or more gives 0.
        float radio =
                Math.abs(event.distanceY / NetworkUtils.getScreenHeight()) * 5;
        radio = 1 - radio;
        // Skips the write when the unclamped value already equals the current alpha.
        if (backgroundView.getAlpha() == radio) return;
        backgroundView.setAlpha(radio < 0 ? 0 : (radio > 1 ? 1 : radio));
    }

    public void onEventMainThread(AnimationEndEvent event) {
        if (event.getEventid() != provideId()) return;
        // finishAnimation chooses between the return transition and a plain finish.
        finishWithResult(getVideoStatus2(), getVideoPlayerOn(), getVideoSeekTime(), event.finishAnimation);
    }

    public void onEventMainThread(AnimationBackgroundAlphaEvent event) {
        if (event.getEventid() != provideId()) return;
        float alpha = backgroundView.getAlpha();
        // Animates from whatever alpha the drag left to the target alpha, after the event's delay,
        // using the default animation duration.
        ObjectAnimator animator = ObjectAnimator.ofFloat(backgroundView, "alpha", alpha, event.targetAlpha);
        animator.setStartDelay(event.delay);
        animator.start();
    }

    /**
     * Lets fragments show or hide this screen's page indicator without knowing the style.
     */
    public interface VisibilityCallback {
        void onVisibilityChanged(int newVisibility);
    }


    /**
     * Downloads the given URL through MediaUtils.downloadWithPermission. A non-cancelable loading
     * dialog shows from the start until completion, error or cancel.
     */
    public void saveVideo(String imageUrl) {

        MediaUtils.downloadWithPermission(this, imageUrl, new DownloadListener2() {
            @Override
            public void onStarted(String url) {
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.setTips(getResources().getString(R.string.video_saving));
                loadingDialog.setCancelable(false);
                showLoadingDialog(loadingDialog);
            }

            @Override
            public void onProgress(String url, long downloaded, long fileSize, int progress) {

            }

            @Override
            public void onCompleted(String url, UploadItem item) {
                hideLoadingProgress();
                // Success and failure each show their own toast, while cancel only hides the
                // dialog.
                SdkRegistry.getInstance().getToast().showResource(AnimationImageActivity.this, R.string.video_save_success);
            }

            @Override
            public void onError(String url, UploadItem item, String error) {
                hideLoadingProgress();
                SdkRegistry.getInstance().getToast().showResource(AnimationImageActivity.this, R.string.video_save_fail);
            }

            @Override
            public void onCanceled(String url) {
                hideLoadingProgress();
            }
        });
    }

}
