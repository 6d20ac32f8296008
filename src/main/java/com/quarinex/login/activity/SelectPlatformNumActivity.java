/*
 * Lets the user pick one platform from the list in the platformList intent extra and returns its
 * platform number to the caller. onCreate reads the list, shows its size in the tip text and gives
 * it to PlatformAdapter. The adapter keeps the current pick in the activity's selectedPlatform
 * field, picks the first row when it is first bound and redraws all rows on each tap. The confirm
 * button, wired by the binding class, sends the chosen platformNum back with RESULT_OK and
 * finishes, or does nothing if no platform is picked.
 */
package com.quarinex.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;
import com.quarinex.login.R2;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.common3.TitleBarHelper;

import router.RoutePath;

/**
 * 选择平台号Activity
 */
@RoutePath(path = "selectplatform")
public class SelectPlatformNumActivity extends BSBaseActivity {

    @BindView(R2.id.tv_tips)
    public TextView tvTips;
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;


    /**
     * Shared by the adapter and onViewClicked and compared by reference, so it must be one of the
     * objects in the adapter's list; it stays null until a row binds or is tapped.
     */
    public LSLoginInfoModel.Platform selectedPlatform;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_platform;
    }

    @Override
    public ExBasePresenter createPresenter() {
        // This screen creates no presenter, and none of its code uses one.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "选择租户", null, true);

        // A missing extra becomes an empty list so the count and the adapter still work; the tip
        // then shows 0 and confirm does nothing.
        List<LSLoginInfoModel.Platform> platforms = getIntent().getParcelableArrayListExtra("platformList");
        if (platforms == null) {
            platforms = new ArrayList<>();
        }
        // The count is passed as a String, so three platforms fill the format string with "3".
        tvTips.setText(String.format(getResources().getString(R.string.login_string_select_platform), String.valueOf(platforms.size())));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new PlatformAdapter(R.layout.item_select_platform_layout, platforms));
    }

    @OnClick(R2.id.tv_confirm_login)
    public void onViewClicked() {
        // Reached when the list is empty, because then no row was bound and nothing was picked.
        if (selectedPlatform == null) {
            return;
        }
        Intent intent = new Intent();
        // The caller reads the result under the platformNum key.
        intent.putExtra("platformNum", selectedPlatform.getPlatformNum());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A raw RecyclerView.Adapter, so onBindViewHolder casts holders to PlatformViewHolder, the
     * only holder type onCreateViewHolder makes.
     */
    public class PlatformAdapter extends RecyclerView.Adapter {

        public int layoutId;
        public List<LSLoginInfoModel.Platform> platforms;

        public PlatformAdapter(int layoutId, List<LSLoginInfoModel.Platform> platforms) {
            this.layoutId = layoutId;
            this.platforms = platforms;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so RecyclerView adds the row itself, and takes the
            // activity's mContext through getActivityContext.
            return new PlatformViewHolder(LayoutInflater.from(getActivityContext(SelectPlatformNumActivity.this)).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final LSLoginInfoModel.Platform platform = platforms.get(position);
            // the first entry is selected by default
            if (selectedPlatform == null && position == 0) {
                // Happens only while nothing is picked, so binding row 0 again later does not undo
                // a tap.
                selectedPlatform = platform;
            }
            PlatformViewHolder platformViewHolder = (PlatformViewHolder) holder;
            platformViewHolder.platformName.setText(platform.getCompanyName());
            // A reference comparison: only the exact picked object shows the selected icon, even
            // if another entry holds the same values.
            if (selectedPlatform == platform) {
                platformViewHolder.selectedIcon.setImageResource(R.drawable.login_platform_selected);
            } else {
                platformViewHolder.selectedIcon.setImageResource(R.drawable.login_platform_normal);
            }
            // A new listener is set on each bind because recycled views show different entries; it
            // captures this row's platform.
            platformViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPlatform = platform;
                    // Redraws every row so the old pick's icon turns back to normal and the new
                    // pick's turns to selected; with 5 rows that is 5 rebinds per tap.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, though onCreate always passes a list.
            return platforms == null ? 0 : platforms.size();
        }

        public class PlatformViewHolder extends RecyclerView.ViewHolder {

            public TextView platformName;
            public ImageView selectedIcon;

            public PlatformViewHolder(View itemView) {
                super(itemView);
                platformName = (TextView) itemView.findViewById(R.id.tv_platform_name);
                selectedIcon = (ImageView) itemView.findViewById(R.id.img_item_select);
            }
        }
    }

    /**
     * Static accessor that the adapter uses to reach the activity's mContext.
     */
    public static Context getActivityContext(SelectPlatformNumActivity selectPlatformNumActivity) {
        return selectPlatformNumActivity.mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null without the key_refer_url extra, and Monitor then gets null.
            referUrl = intent.getStringExtra("key_refer_url");
        }
        android.app.Activity activity = this;
        // Reports each resume, so returning from another screen is counted again.
        Monitor.onMonitorEnter(activity, "com.quarinex.login.activity.SelectPlatformNumActivity", "com.quarinex.login.activity.SelectPlatformNumActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
