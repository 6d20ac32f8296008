/*
 * Shows a searchable list of stores passed in through the launching intent and returns the one the
 * user taps to the caller as an activity result. The full list is read once in onCreate into
 * storeList. filterStores copies the matching subset into filterList, which StoreAdapter reads for
 * both its count and its rows, so each rebuild of filterList is followed by a notify call. A query
 * is applied when the search view is tapped or when a scan event with callback name "result"
 * arrives, and clearing the edit box restores the whole list. Tapping a row puts that StoreInfo
 * under the "store" extra with RESULT_OK and finishes the screen.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.StoreInfo;

import java.util.ArrayList;

import app.common3.TitleBarHelper;

import app.core2.ServiceHub;

import statusbar.StatusBarHelper;

import router.RoutePath;

@RoutePath(path = "choicestore")
public class PosChoiceStoreActivity extends BSBaseActivity {
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.search)
    public TextView tvSearch;
    @BindView(R2.id.search_edit)
    public EditText edSearch;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;

    public LinearLayoutManager linearLayoutManager;

    /**
     * Full store list taken from the "list" intent extra in onCreate; the shown code only reads it
     * after that.
     */
    public ArrayList<StoreInfo> storeList = new ArrayList<>();
    public StoreAdapter adapter;
    /**
     * Rows currently shown; filterStores rebuilds this same list in place, and the adapter reads
     * it directly.
     */
    public ArrayList<StoreInfo> filterList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Referer is null when there is no intent or no "key_refer_url" extra; it is passed as the
        // last argument of the monitor call.
        String referer = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosChoiceStoreActivity", "com.quarinex.pos.activity.PosChoiceStoreActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referer);
    }

    @Override
    public ExBasePresenter createPresenter() {
        // No presenter is used, so all logic for this screen lives in the activity.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_store;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "选择门店");
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        storeList = (ArrayList<StoreInfo>) getIntent().getSerializableExtra("list");
        adapter = new StoreAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Shows every store before any query is typed; the adapter is attached just above, so the
        // notify reaches the list.
        filterStores("");
        // Typing alone does not filter: a non-blank query is applied only here or on a scan event.
        tvSearch.setOnClickListener(v -> {
            filterStores(edSearch.getText().toString());
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a box that becomes blank or whitespace-only refreshes, restoring the full
                // list; for example, deleting the last character of "A1" shows all stores again.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    filterStores("");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    // A blank query lists every store, otherwise those whose code or name contains the query.
    private void filterStores(String s) {
        filterList.clear();
         // Only the blank check trims, and matching is case-sensitive substring on the raw query,
         // so " A1" with a leading space matches only codes or names containing that space.
         if (TextUtils.isEmpty(s.trim())) {
             filterList.addAll(storeList);
        } else {
             for(StoreInfo storeInfo : storeList) {
                 if (storeInfo.getDeptCode().contains(s) || storeInfo.getDeptName().contains(s)) {
                    filterList.add(storeInfo);
                 }
             }
        }
        // A full refresh, because the list is rebuilt rather than edited item by item.
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(LSScanToH5Event event) {
        // Only scan events whose callback name is "result" are handled here.
        if (TextUtils.equals("result", event.getH5CallBack())) {
            if (event != null && event.getScanResult() != null) {
                // The scanned text replaces the query and is applied at once, unlike typed text.
                edSearch.setText(event.getScanResult());
                filterStores(edSearch.getText().toString());
            }
        }
    }


    /**
     * An inner class, so it reads the activity's filterList directly and can call setResult and
     * finishActivity.
     */
    public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public StoreAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return filterList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StoreViewHolder viewHolder = (StoreViewHolder) holder;
            // Position indexes filterList, so the click listener captures the store shown when the
            // row was bound.
            StoreInfo storeInfo = filterList.get(position);
            viewHolder.nameView.setText(storeInfo.getDeptName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The caller reads the chosen store from the "store" extra.
                    intent.putExtra("store", storeInfo);
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            });


        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StoreViewHolder(inflater.inflate(R.layout.pos_choice_store_item, parent, false));
        }
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View lineView;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
