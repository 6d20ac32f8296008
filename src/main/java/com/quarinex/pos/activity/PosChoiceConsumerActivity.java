/*
 * Lets the user search for customers and pick one to return to the calling screen. The search
 * button hands the typed text to the presenter's queryConsumer; showConsumerList then replaces the
 * consumers list and refreshes ConsumerAdapter, which reads the list through getConsumers on every
 * count and bind. Tapping a row puts that ConsumerInfo in the "consumer" extra, sets RESULT_OK and
 * finishes.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.presenter.PosConsumerContract;
import com.quarinex.pos.presenter.PosConsumerPresenter;

import java.util.ArrayList;

import app.common3.TitleBarHelper;
import statusbar.StatusBarHelper;
import router.RoutePath;

/**
 * 选择客户
 */
@RoutePath(path = "customer")
public class PosChoiceConsumerActivity extends BSBaseActivity<PosConsumerContract.View, PosConsumerPresenter> implements PosConsumerContract.View {
    @BindView(R.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R.id.search)
    public TextView tvSearch;
    @BindView(R.id.search_edit)
    public EditText edSearch;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Starts empty so that the list shows no rows before the first search; it must never become
     * null, because getItemCount calls size() on it.
     */
    public ArrayList<ConsumerInfo> consumers = new ArrayList<>();
    public ConsumerAdapter adapter;

    @Override
    public PosConsumerPresenter createPresenter() {
        return new PosConsumerPresenter();
    }

    @Override
    public void showConsumerList(ArrayList<ConsumerInfo> consumers) {
        // The field takes the passed list itself, and the whole adapter is then redrawn.
        this.consumers = consumers;
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_consumer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyTitleBarStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "选择客户");
        adapter = new ConsumerAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text is sent as typed, even when it is empty.
                getPresenter().queryConsumer(edSearch.getText().toString());
            }
        });
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public class ConsumerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public ConsumerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getItemCount() {
            return getConsumers(PosChoiceConsumerActivity.this).size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ConsumerViewHolder consumerItemVH = (ConsumerViewHolder) holder;
            // info is captured by the click listener below, so each row returns the customer it
            // was bound with.
            ConsumerInfo info = (ConsumerInfo) getConsumers(PosChoiceConsumerActivity.this).get(position);
            consumerItemVH.nameView.setText(info.getCust_code() + "  " + info.getCust_name());
            // The divider is hidden only under the last row: with 5 customers, position 4 has no
            // divider.
            if (!getConsumers(PosChoiceConsumerActivity.this).isEmpty() && getConsumers(PosChoiceConsumerActivity.this).size() - 1 == position) {
                consumerItemVH.dividerView.setVisibility(View.GONE);
            } else {
                consumerItemVH.dividerView.setVisibility(View.VISIBLE);
            }
            consumerItemVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("consumer", info);
                    setResult(Activity.RESULT_OK, intent);
                    finishActivity();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConsumerViewHolder(inflater.inflate(R.layout.pos_choice_store_item, parent, false));
        }
    }

    public class ConsumerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View dividerView;

        public ConsumerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            dividerView = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Returns the live field, so the adapter always sees the latest list set by showConsumerList.
     */
    public static ArrayList getConsumers(PosChoiceConsumerActivity activity) {
        return activity.consumers;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entry to this screen to Monitor with this class name and the optional
        // "key_refer_url" extra, which is null when there is no Intent or no such extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosChoiceConsumerActivity",
                "com.quarinex.pos.activity.PosChoiceConsumerActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
