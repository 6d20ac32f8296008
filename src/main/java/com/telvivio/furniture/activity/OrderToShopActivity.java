/*
 * Shows a paged list of booking orders for a store, with filters for time order, a replay toggle
 * and one employee, and lets staff finish an order from the list. Filter choices are kept in
 * ConfigStore and never passed around directly: click handlers write a value, then
 * applyFilterState reads every value back into fields and view states and triggers a list refresh.
 * Refreshing and loading more both go through requestOrderPage, which hands the current page and
 * filters to the presenter. The presenter answers through setData, showEmployees and
 * showFinishSuccess. In onCreate, initView must run before applyFilterState because the latter
 * uses the views and the recycler it sets up.
 */
package com.telvivio.furniture.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common2.PackageUtils;
import app.common2.NetworkUtils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.decoration.SpacesItemDecoration;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.telvivio.businessbase.BookingOrder;
import com.telvivio.businessbase.CommonOrderToShopAdapter;
import com.telvivio.businessbase.FurnitureOrderToShopAdapter;
import com.telvivio.businessbase.LTOrderToStorePresenter;
import com.telvivio.businessbase.LTOrderToStoreView;
import com.telvivio.businessbase.SdeerOrderUser;
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.common3.TitleBarHelper;

import router.RoutePath;

import ui.scroll.DensityUtils;

import config.ConfigStore;

import statusbar.StatusBarHelper;

@RoutePath(path = "ordertoshop")
public class OrderToShopActivity extends BSBaseActivity<LTOrderToStoreView, LTOrderToStorePresenter> implements LTOrderToStoreView {

    /**
     * ConfigStore keys for the three stored filters; their values outlive this screen, so a
     * reopened page starts with the last choices.
     */
    public static final String KEY_ORDER_IS_TIME_ASC = "key_order_is_time_asc";
    public static final String KEY_ORDER_IS_REPLAY = "key_order_is_replay";
    public static final String KEY_ORDER_FILTER_USER = "key_order_filter_user";

    public View filterView;
    public View timeView;
    public View userView;
    public TextView userCurrentText;
    public View replayView;
    public TextView noServiceText;
    public BBSRecyclerView recyclerView;
    public BaseAppointToShopAdapter adapter ;
    public View timeUpView;
    public View timeDownView;
    /**
     * Screen width minus 60 dp, in pixels; each employee chip in the popup is a quarter of this
     * wide.
     */
    public int itemWidth;
    /**
     * Copies of the stored filters, refreshed only by applyFilterState; requestOrderPage and
     * showFinishSuccess read these fields rather than ConfigStore.
     */
    public boolean isTimeAsc;
    public boolean isReplay;
    /**
     * Employee list cached by showEmployees, so later clicks on the user filter reuse it instead
     * of asking the presenter again.
     */
    public List<? extends SdeerOrderUser> users ;
    /**
     * Never null after applyFilterState, because the read falls back to the "all" user;
     * requestOrderPage depends on this when it reads empCode.
     */
    public SdeerOrderUser filterUser;
    /**
     * Set again on every showEmployees call, and cleared only when dismissUserPopup closes a popup
     * that is showing.
     */
    public PopupWindow userPopup ;
    public View userFilterLayout ;
    public TextView userFilterAllText;
    public FlexboxLayout userFilterContainer;

    @NotNull
    @Override
    public LTOrderToStorePresenter createPresenter() {
        return new LTOrderToStorePresenter();
    }

    @Override
    public int getLayoutId() {

        return com.telvivio.businessbase.R.layout.activity_order_to_shop_page ;
    }

    public void initView() {
        initTitleBar();
        // Example: a 1080 px wide screen at density 3.0 gives 1080 - 180 = 900, so each chip is
        // 900 / 4 = 225 px wide.
        itemWidth = NetworkUtils.getScreenWidth()-DensityUtils.dpToPxGlobal(60.0F) ;
        filterView = findViewById( com.telvivio.furniture.R.id.ll_filter );
        timeView = findViewById( com.telvivio.furniture.R.id.cl_time  );
        userView = findViewById( com.telvivio.furniture.R.id.ll_user    );
        userCurrentText = findViewById( com.telvivio.furniture.R.id.tv_user_current );
        replayView = findViewById( com.telvivio.furniture.R.id.ll_replay  );
        noServiceText = findViewById( com.telvivio.furniture.R.id.tv_no_service    );
        recyclerView = findViewById( com.telvivio.businessbase.R.id.bbs_recyclerView );
        timeUpView = findViewById( com.telvivio.businessbase.R.id.iv_time_up );
        timeDownView = findViewById( com.telvivio.businessbase.R.id.iv_time_down);

        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is the opposite of the current selection, and applyFilterState
                // keeps the selection equal to the stored value, so each click flips ascending and
                // descending.
                ConfigStore.putBoolean(KEY_ORDER_IS_TIME_ASC, !OrderToShopActivity.this.timeView.isSelected());
                applyFilterState();
            }
        });

        userView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap closes an open popup; otherwise it uses the cached employees or
                // asks the presenter, which answers through showEmployees.
                if (userPopup != null && userPopup.isShowing()) {
                    userPopup.dismiss();
                } else {
                    if (users!=null&&!users.isEmpty()){
                        showEmployees(users);
                    }else {
                        getPresenter().loadEmployees();
                    }
                }
            }
        });

        replayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigStore.putBoolean(KEY_ORDER_IS_REPLAY, !replayView.isSelected());
                applyFilterState();
            }
        });

        recyclerView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, DensityUtils.dpToPxGlobal(12.0F)));
        // The adapter is chosen by the running package name: one value gets the furniture adapter
        // and all others get the common one.
        if (TextUtils.equals("com.dralezo.qumei", PackageUtils.getPackageName2(mContext))) {
            adapter = new FurnitureOrderToShopAdapter(this, this);
        }else {
            adapter = new CommonOrderToShopAdapter(this,this);
        }
        // Auto-loading of the first page is off, so the first request comes from the onRefresh
        // call in applyFilterState when onCreate runs.
        recyclerView.setLoadMoreAdapter(adapter)
                .setShowEmptyTip(true)
                .setRefreshEnabled(true)
                .setAutoLoadFirstPage(false)
                .setInitPage(1)
                .setRequestListener(new BBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void requestData(boolean isRefresh) {
                        // Refresh and load-more send the same request; only the recycler's current
                        // page differs between them.
                        requestOrderPage();
                    }

                    @Override
                    public void loadMore() {
                        requestOrderPage();
                    }
                })
                .start();
    }

    private void applyFilterState(){
        // Defaults when nothing is stored: ascending time, replay off and the "all" user.
        isTimeAsc = ConfigStore.getBoolean(KEY_ORDER_IS_TIME_ASC, true);
        timeView.setSelected(isTimeAsc);
        timeUpView.setSelected(isTimeAsc);
        // The view and both arrow icons take the same selected state, so the stored direction
        // drives all three.
        timeDownView.setSelected(isTimeAsc);
        isReplay = ConfigStore.getBoolean(KEY_ORDER_IS_REPLAY, false);
        replayView.setSelected(isReplay);
        if (isReplay){
            noServiceText.setTextColor(Color.parseColor("#584DFF"));
            noServiceText.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            noServiceText.setTextColor(Color.parseColor("#666666"));
            noServiceText.setTypeface(Typeface.DEFAULT);
        }

        // The stored user is read back as a SdeerOrderUser. When none is stored, the "all" user
        // from instanceAllSdeerUser is used instead.
        filterUser = ConfigStore.getObject(KEY_ORDER_FILTER_USER, new TypeToken<SdeerOrderUser>(){}.getType(), SdeerOrderUser.instanceAllSdeerUser());
        userCurrentText.setText(filterUser.empName);
        // Always selected, whatever user is chosen.
        userView.setSelected(true);

        // Every filter change reloads the list from the start with the values just read.
        recyclerView.onRefresh();
    }


    private void initTitleBar() {
        TitleBarLayout titleBarLayout = findViewById(com.telvivio.businessbase.R.id.tbl_title);
        StatusBarHelper.applyStatusBar(this, titleBarLayout, com.telvivio.businessbase.R.drawable.bzui_titlebar_background, 0, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "本店预约", null, true);
    }

    private void requestOrderPage() {
        // Sends the recycler's current page and the cached filter fields; the employee goes only
        // as its empCode.
        getPresenter().loadOrdersForEmployee(recyclerView.getCurrentPage(), isTimeAsc, filterUser.empCode, isReplay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Loads the stored filters and starts the first page request; it needs the views bound by
        // initView.
        applyFilterState();
    }

    @Override
    public void setData(@NotNull List<? extends BookingOrder> data) {
        // Hands the page to the recycler and then ends the request state; onFinish follows
        // onSuccess.
        recyclerView.getBbsExecuteListener().onSuccess(data);
        recyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        Intent intent = getIntent();
        if (intent != null) {
            // The referrer stays null when there is no intent or no such extra.
            referUrl = intent.getStringExtra("key_refer_url");
        }
        // Reports each resume to Monitor, along with this class and method name and the referrer
        // URL taken from the intent.
        Monitor.onMonitorEnter(this, "com.telvivio.furniture.activity.OrderToShopActivity", "com.telvivio.furniture.activity.OrderToShopActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "05", null, null, null, referUrl!=null?referUrl:null);
    }

    @Override
    public void onOrderFinished(int orderId) {
        // Only forwards the order id; the list changes later, when the presenter calls
        // showFinishSuccess.
        getPresenter().finishOrder(orderId);
    }

    @Override
    public void showFinishSuccess(int orderId) {
        List<BookingOrder> list = adapter.getData();
        if (list==null||list.isEmpty()){
            return;
        }
        // -1 means no order matched and -2 means the order stays in the list; any other value is
        // the index to remove.
        int position = -1;
        BookingOrder order = null;
        for (int i=0;i<list.size();i++){
            order = list.get(i);
            if (order.id==orderId){
                position = i ;
                // The matched order gets state value 3 and the current time as its write-off time
                // before either branch runs.
                order.reservationState = 3 ;
                order.writeoffTime = System.currentTimeMillis();

                if (!isReplay){
                    // keep the item and only refresh the list
                    position = -2 ;
                }
                break;
            }
        }
        // Example with three orders where the match is at index 1: with replay off, all rows are
        // redrawn; with replay on, row 1 is removed and notifyItemRemoved(1) is sent.
        if (position==-2){
            adapter.notifyDataSetChanged();
        }else if (position!=-1){
            list.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void showEmployees(List<? extends SdeerOrderUser> data) {
        this.users = data;
        // A new popup is built on each call, replacing any earlier reference held in userPopup.
        userPopup = new PopupWindow(this);
        userPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        userPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(this).inflate( com.telvivio.businessbase.R.layout.store_layout_user_filter_popup_window, null);
        userPopup.setContentView(view);
        userPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable lets the popup take touch and key focus while it is open.
        userPopup.setOutsideTouchable(false);
        userPopup.setFocusable(true);
        userFilterLayout = view.findViewById( com.telvivio.businessbase.R.id.ll_user_filter );
        userFilterAllText = view.findViewById( com.telvivio.businessbase.R.id.tv_user_filter_all );
        userFilterContainer = view.findViewById( com.telvivio.businessbase.R.id.fl_user_filter_container );

        // The "all" entry is a fresh instance each time, and choosing it is stored the same way as
        // choosing a real employee.
        SdeerOrderUser allUser = SdeerOrderUser.instanceAllSdeerUser();
        userFilterAllText.setText(allUser.empName);
        userFilterAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyUserFilter(allUser);
            }
        });
        // Old chips are cleared so the container holds only this list; null entries are skipped
        // and do not use up an index.
        userFilterContainer.removeAllViews();
        int idx = 0 ;
        if (data!=null&&!data.isEmpty()){
            for (SdeerOrderUser user:data){
                if (user==null) continue;
                addUserFilterItem(user, idx);
                idx++ ;
            }
            // With an empty or null list the popup is built but never shown.
            userPopup.showAsDropDown(filterView);
        }
    }

    private void addUserFilterItem(SdeerOrderUser user, int index) {
        View itemView = getLayoutInflater().inflate( com.telvivio.businessbase.R.layout.storecomment_layout_user_filter_item, userFilterContainer, false);
        // Fixed width of a quarter of itemWidth, so chips line up in columns of four inside the
        // flexbox.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth/4, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        userFilterContainer.addView(itemView);
        // The view is added before this check, so a null user would leave an empty chip.
        if (user==null) return;
        TextView textView = itemView.findViewById(com.telvivio.businessbase.R.id.tv_name);
        // The chip whose empCode equals the current filter gets the highlight color.
        if (filterUser!=null&& TextUtils.equals(user.empCode,filterUser.empCode)){
            textView.setTextColor(ContextCompat.getColor(this, com.telvivio.furniture.R.color._ED0026));
        }
        textView.setText(user.empName);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyUserFilter(user);
            }
        });
    }

    private void applyUserFilter(SdeerOrderUser user) {
        // Saves the choice before applyFilterState runs, because that method reads the filter only
        // from ConfigStore.
        ConfigStore.putObject(KEY_ORDER_FILTER_USER, user);
        userFilterLayout.setVisibility(View.GONE);
        dismissUserPopup();
        applyFilterState();
    }
    private void dismissUserPopup(){
        if (userPopup!=null&&userPopup.isShowing()){
            userPopup.dismiss();
            // Cleared so the next tap on the user filter builds a new popup rather than reusing
            // this one.
            userPopup = null;
        }
    }
}
