/*
 * Shows a searchable, pull-to-refresh list of product pools and lets the user pick one. onCreate
 * reads an optional preselected id and name from the intent extras, passes them to the presenter
 * and wires the search button, the keyboard search action, the clear icon and a text watcher. All
 * of these funnel into doSearch, which hides the keyboard, shows progress and asks the presenter
 * for a fresh load, while getKeyWords exposes the current query text through the contract. The
 * inner adapter draws each pool row and marks the row whose id equals selectedId. Tapping a row
 * registers a PoolItem31203Model with ServiceHub and finishes the activity.
 */
package com.quarinex.decoration.editer.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.ProductPoolListModel;
import com.quarinex.decoration.editer.presenter.DecorationSearchProductListPresenter;
import com.quarinex.decoration.editer.presenter.DecorationSearchProductPoolListContract;
import com.quarinex.monitor.Monitor;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.concurrent.TimeUnit;

import app.core2.ServiceHub;
import statusbar.StatusBarHelper;
import io.reactivex.functions.Consumer;
import router.RoutePath;
import com.jakewharton.rxbinding2.view.RxView;
import app.common3.TitleBarHelper;

@RoutePath(path = "poolView")
public class DecorationSearchProductPoolActivity
        extends BaseRecyclerRefreshActivity<DecorationSearchProductPoolListContract.View, DecorationSearchProductListPresenter, ProductPoolListModel.ListBean>
        implements DecorationSearchProductPoolListContract.View {

    @BindView(R.id.edit_product_keys_word)
    public EditText editProductKeysWord;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.tv_product_search)
    public TextView tvProductSearch;

    /**
     * Id of the chosen pool, where empty means none and no row shows the check mark. It comes from
     * the "selected" extra and is overwritten when a row is tapped.
     */
    public String selectedId = "";
    /**
     * Display name for the preselected pool, used only to build the item handed to the presenter.
     */
    public String selectedName = "";

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_search_product_pool;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("selected")) {
            selectedId = getIntent().getExtras().getString("selected");
        }
        // If "selectedName" is present but null or empty, the id is used as the name. If the key
        // is absent, the name stays empty.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("selectedName") ) {
            selectedName = getIntent().getExtras().getString("selectedName");
            if(TextUtils.isEmpty(selectedName)) {
                selectedName = selectedId;
            }
        }
        // A ListBean carrying only the id and name is built, so the presenter receives the
        // preselection before any list data arrives.
        if (!TextUtils.isEmpty(selectedId)) {
            ProductPoolListModel.ListBean selectedItem = new ProductPoolListModel.ListBean();
            selectedItem.setId(selectedId);
            selectedItem.setPoolName(selectedName);
            mPresenter.setSelectedItem(selectedItem);
        }

        StatusBarHelper.setStatusBar(this, getTitleBarLayout(), R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(getTitleBarLayout(), this, "选择商品池", null, true);

        // REFRESH_FOOTER_NOTHING is a static field, so this text applies to every ClassicsFooter
        // created afterwards in the process, not only this screen's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";

        // throttleFirst passes the first tap and drops further taps for the next 1500 ms, so a
        // burst of taps starts one search.
        RxView.clicks(tvProductSearch).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                doSearch();
            }
        });

        editProductKeysWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                // Returning false leaves the event unconsumed, so the default editor-action
                // handling still runs after the search.
                return false;
            }
        });

        RxView.clicks(ivClear).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                clearSearch();
            }
        });

        editProductKeysWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by typing or through clearSearch, hides the clear icon and
                // reloads the list with no keyword. Non-empty edits only show the icon and wait
                // for an explicit search.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.INVISIBLE);
                    doSearch();
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    private void clearSearch() {
        editProductKeysWord.setText("");
        doSearch();
    }

    private void doSearch() {
        // Hides the keyboard, shows the progress indicator and then asks the presenter to refresh.
        KeyboardUtils.hideSoftInput(editProductKeysWord);
        showLoadingProgress();
        mPresenter.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public DecorationSearchProductListPresenter createPresenter() {
        return new DecorationSearchProductListPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The adapter keeps mContext and uses it to inflate every row.
        return new DecorationSearchProductPoolActivity.ProductPoolAdapter(mContext);
    }

    @Override
    public void setRecyclerAdapter() {
        super.setRecyclerAdapter();
    }

    @Override
    public String getKeyWords() {
        // Raw, untrimmed text of the search field, or an empty string when nothing is typed.
        return editProductKeysWord.getText().toString();
    }

    /**
     * Caches a row's views. ivSelected is the cb_select view and holds either the check-mark
     * drawable or nothing.
     */
    public class ProductPoolViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon, ivSelected;
        public TextView tvText;
        public View line;

        public ProductPoolViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivSelected = itemView.findViewById(R.id.cb_select);
            tvText = itemView.findViewById(R.id.tv_text);
            line = itemView.findViewById(R.id.line);
        }
    }

    public class ProductPoolAdapter extends AbsAdapter<ProductPoolListModel.ListBean> {

        public Context context;

        public ProductPoolAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ProductPoolViewHolder holder = (ProductPoolViewHolder) viewHolder;
            // The first row gets the top background, the last row the bottom one and all others
            // plain white. With three rows: 0 top, 1 white, 2 bottom. With a single row the first
            // branch wins, so it gets the top background.
            if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.decoration_rect_white_top);
            } else if (position == getItemCount() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.decoration_rect_white_bottom);
            } else {
                holder.itemView.setBackgroundResource(R.color.white);
            }
            ProductPoolListModel.ListBean item = getItem(position);
            // The check mark shows only when selectedId is non-empty and equals this row's id.
            // Otherwise the drawable is cleared, so a reused view keeps no stale mark.
            if (!TextUtils.isEmpty(selectedId)
                    && TextUtils.equals(selectedId, item.getId())) {
                holder.ivSelected.setImageResource(R.drawable.decoration_icon_product_pool_item_selected);
            } else {
                holder.ivSelected.setImageDrawable(null);
            }
            holder.tvText.setText(item.getPoolName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tap, then publishes the chosen pool's id and name through
                    // ServiceHub before closing the screen.
                    selectedId = item.getId();
                    PoolItem31203Model model = new PoolItem31203Model();
                    model.setPoolid(item.getId());
                    model.setPoolname(item.getPoolName());
                    ServiceHub.register(model);
                    finishActivity();
                }
            });

            // The divider is hidden under the last item only
            boolean showLine = position != getItemCount() - 1;
            // With a single row, position 0 is also the last one, so its divider is hidden.
            holder.line.setVisibility(showLine ? View.VISIBLE : View.GONE);

        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DecorationSearchProductPoolActivity.ProductPoolViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_edit_layout_search_product_pool_item, parent, false));
        }

        /**
         * Returning the position gives every row its own view type, so a holder created for one
         * position is never rebound to another. onCreateViewHolder ignores the type and inflates
         * the same layout each time.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to Monitor, passing the key_refer_url extra when an intent exists and
        // null otherwise.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationSearchProductPoolActivity", "com.quarinex.decoration.editer.activity.DecorationSearchProductPoolActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null);
    }
}
