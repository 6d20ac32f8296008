/*
 * An activity shown as a bottom sheet that lists marketing menu options held by
 * DecorationMarketingEditPresenter. onCreate gives the intent extras to the presenter, pins the
 * window to the bottom at full width with room for the navigation bar, and sets up an empty list.
 * The presenter then calls refreshMenuList to push its list into MenuAdapter. Row taps send the
 * row's key back to the presenter, the row whose key equals its selectedKey shows a check mark,
 * and the cancel row closes the activity with a slide-down animation.
 */
package com.quarinex.decoration.editer.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.presenter.DecorationMarketingEditContract;
import com.quarinex.decoration.editer.presenter.DecorationMarketingEditPresenter;
import com.quarinex.monitor.Monitor;

import router.RoutePath;

import java.util.List;

@RoutePath(path = "decoration_marketing_edit")
public class DecorationMarketingEditActivity extends BSBaseActivity<DecorationMarketingEditContract.View, DecorationMarketingEditPresenter> implements DecorationMarketingEditContract.View {

    public View cancelView;
    /**
     * Created in onCreate; refreshMenuList uses it, so refreshMenuList must not run before
     * onCreate has set it.
     */
    public MenuAdapter adapter;

    @Override
    public DecorationMarketingEditPresenter createPresenter() {
        return new DecorationMarketingEditPresenter();
    }

    @Override
    public void refreshMenuList() {

        // Shows the presenter's list as it is; a null list clears every row, because getItemCount
        // then returns 0.
        List<MarketingItem> data = mPresenter.getMenuList();
        adapter.setData(data);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so that closing uses push_up_in and push_down_out instead of
        // the default transition.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_marketing_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras go to the presenter before the window and list are set up; getExtras returns
        // null when the intent carries none.
        mPresenter.setBundle(getIntent().getExtras());
        // Bottom padding equal to the navigation bar height keeps the last row above the bar.
        getWindow().getDecorView().setPadding(0, 0, 0, getNavigationBarHeight());
        getWindow().setGravity(Gravity.BOTTOM);
        // The width is changed on the attributes object and then written back with setAttributes,
        // because changing the object alone does not update the window.
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mLayoutParams);

        cancelView = findViewById(R.id.ll_menu_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MenuAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the platform navigation_bar_height dimension in pixels when the device has no
     * permanent menu key, and 0 when it has one.
     */
    private int getNavigationBarHeight() {
        ViewConfiguration vc = ViewConfiguration.get(this);
        boolean hasMenuKey = vc.hasPermanentMenuKey();

        // 没有实体菜单键时按系统导航栏高度留出底部空间
        if (!hasMenuKey) {
            Resources rs = getResources();
            // Looks up the framework dimension by name, because it has no public constant.
            int resId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            return rs.getDimensionPixelSize(resId);
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL extra is optional and stays null when the intent lacks it.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports entry into onResume to Monitor with this class name, the method name, an empty
        // argument array, void as the return type and the refer URL.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity",
                "com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * One menu row: key identifies the option sent to the presenter, label is the text shown, and
     * the row is marked when selectedKey equals key.
     */
    public static class MarketingItem {

        public String label;
        public String key;
        public String selectedKey;
        public boolean checked;

        public MarketingItem(String key, String label) {
            this.key = key;
            this.label = label;
        }

        /**
         * Each row carries the current selection itself, so marking a row needs only that row's
         * own fields.
         */
        public MarketingItem(String key, String label, String selectedKey) {
            this.key = key;
            this.label = label;
            this.selectedKey = selectedKey;
        }
        public MarketingItem(String key, boolean checked, String label) {
            this.key = key;
            this.checked = checked;
            this.label = label;
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public View dividerView;
        public ImageView checkView;

        public MenuViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_text);
            checkView = itemView.findViewById(R.id.tv_choose);
            dividerView = itemView.findViewById(R.id.line);
        }
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public List<MarketingItem> items;

        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every row is a MenuViewHolder, since onCreateViewHolder ignores viewType.
            MenuViewHolder mHolder = (MenuViewHolder) holder;
            MarketingItem item = items.get(position);
            mHolder.textView.setText(item.label);
            // A new listener is set on each bind, so a click sends the key of the item now bound
            // to this recycled view.
            mHolder.itemView.setOnClickListener(v -> {
                mPresenter.onMenuItemClicked(item.key);
            });
            // TextUtils.equals treats two nulls as equal. Example: key "a" with selectedKey "a"
            // shows the check; with selectedKey "b" or null the check is INVISIBLE, so the row
            // keeps its layout.
            int checkVisibility = TextUtils.equals(item.selectedKey, item.key) ? View.VISIBLE : View.INVISIBLE;
            mHolder.checkView.setVisibility(checkVisibility);
            // The last row hides its divider; with 4 items only position 3 does.
            if (position == getItemCount() - 1) {
                mHolder.dividerView.setVisibility(View.GONE);
            } else {
                mHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(inflater.inflate(R.layout.decoration_edit_menu_choose_normal_item, parent, false));
        }

        public void setData(List<MarketingItem> data) {
            items = data;
            notifyDataSetChanged();
        }
    }
}
