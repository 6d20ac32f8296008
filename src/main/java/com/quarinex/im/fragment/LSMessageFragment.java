/*
 * Shows the message conversation list in the refreshable recycler view supplied by
 * BaseRecyclerRefreshFragment. LSMessagePresenter loads the data, and MessageAdapter renders each
 * LSMessage row. The base title bar is hidden once the activity is created, leaving the host's
 * title bar. Every resume, and every time the fragment is shown again, forces a refresh with the
 * presenter's firstRefresh flag false during the call.
 */
package com.quarinex.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.im.R;
import com.quarinex.im.model.LSMessage;
import com.quarinex.im.presenter.LSMessageContract;
import com.quarinex.im.presenter.LSMessagePresenter;

import com.bumptech.glide.Glide;

public class LSMessageFragment extends BaseRecyclerRefreshFragment<LSMessageContract.View, LSMessagePresenter, LSMessage> implements LSMessageContract.View {
    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new MessageAdapter(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_main;
    }

    public static Fragment newInstance() {
        return new LSMessageFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getTitleBarLayout comes from the base class; hiding it leaves LSImFragmentNew's title
        // bar as the only one.
        getTitleBarLayout().setVisibility(View.GONE);
    }

    @Override
    public LSMessagePresenter createPresenter() {
        return new LSMessagePresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // firstRefresh is cleared only for the duration of onRefresh and then restored to
            // true, so it is true again between forced refreshes.
            mPresenter.firstRefresh = false;
            mPresenter.onRefresh();
            mPresenter.firstRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the same refresh as onHiddenChanged, on every resume.
        mPresenter.firstRefresh = false;
        mPresenter.onRefresh();
        mPresenter.firstRefresh = true;
    }

    private void handleNotice(String message) {
    }

    /**
     * Adapter over an Object list in which only LSMessage items get view type 0 and are bound; any
     * other item gets -1 and its views are left untouched. Every view type inflates the same
     * item_message_item layout with the context passed in.
     */
    public class MessageAdapter extends AbsAdapter<Object> {

        public static final int ITEM_TYPE_MESSAGE = 0;
        public Context context;

        public MessageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            Object t = getDataList().get(position);
            if (t instanceof LSMessage) {
                return ITEM_TYPE_MESSAGE;
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            Object t = getDataList().get(position);
            // A null entry returns early without setting any view.
            if (t == null) {
                return;
            }
            if (holder instanceof RecyclerViewHolder) {
                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
                if (t instanceof LSMessage) {
                    LSMessage message = (LSMessage) t;
                    // Glide loads iconUrl into img_avatar and shows the group chat icon until the
                    // load finishes. An empty name or content becomes an empty string, and the
                    // date is always set blank.
                    Glide.with(recyclerViewHolder.itemView.getContext()).load(message.iconUrl).placeholder(R.drawable.im_groupchat_icon).into((ImageView) recyclerViewHolder.findView(R.id.img_avatar));
                    ((TextView) recyclerViewHolder.findView(R.id.tv_name)).setText(TextUtils.isEmpty(message.iconName) ? "" : message.iconName);
                    ((TextView) recyclerViewHolder.findView(R.id.tv_content)).setText(TextUtils.isEmpty(message.lastMessage) ? "" : message.lastMessage);
                    ((TextView) recyclerViewHolder.findView(R.id.tv_date)).setText("");
                    ((TextView) recyclerViewHolder.findView(R.id.tv_unread_count)).setText("" + message.unread);
                    // The unread badge shows only for counts above zero: unread 3 shows "3", while
                    // unread 0 hides the badge.
                    recyclerViewHolder.findView(R.id.tv_unread_count).setVisibility(message.unread > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }

        /**
         * viewType is not consulted; each row is inflated into parent without attaching it.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_message_item, parent, false));
        }
    }
}
