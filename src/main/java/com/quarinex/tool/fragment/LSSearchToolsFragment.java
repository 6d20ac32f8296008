/*
 * Runs a search screen for tools: it shows hot keywords first and replaces them with matching menu
 * entries as the user types. Each text change goes to LSSearchToolsPresenter. Results come back
 * through the contract callbacks, which copy them into the shared datas list and swap the
 * RecyclerView between two SearchToolsAdapter instances. The adapter maps each item's class to a
 * view type, and a 750-span grid gives menus, headers and horizontal dividers a full row while hot
 * keys sit two per row. Tapping a menu entry reaches onToolClick, which opens its link or shows a
 * dialog; tapping a hot key writes it into the search box, which starts a new search.
 */
package com.quarinex.tool.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.module_tool.R;
import com.quarinex.module_tool.R2;
import com.quarinex.router.Router;
import com.quarinex.template.CmsUtil;
import com.quarinex.tool.adapter.LSToolsAdapter;
import com.quarinex.tool.model.HorizontalItemDividerModel;
import com.quarinex.tool.model.HotKeyHeaderModel;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;
import com.quarinex.tool.model.VerticalItemDividerModel;
import com.quarinex.tool.presenter.LSSearchToolsContract;
import com.quarinex.tool.presenter.LSSearchToolsPresenter;

import app.core2.ServiceHub;

import statusbar.StatusBarHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * B2B工具搜索界面
 */
public class LSSearchToolsFragment extends BSBaseFragment<LSSearchToolsContract.View, LSSearchToolsPresenter> implements LSSearchToolsContract.View, LSToolsAdapter.ToolClickListener {

    @BindView(R2.id.edit_tool_keys_word)
    public EditText editToolKeysWord;
    @BindView(R2.id.iv_tool_clear)
    public ImageView ivToolClear;
    @BindView(R2.id.tv_tool_cancel)
    public TextView tvToolCancel;
    @BindView(R2.id.tbl_title)
    public LinearLayout llTilteLayout;
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.error_view_rl)
    public StateLayout mStateeLayout;
    /**
     * This list is shared with both adapters. setItems keeps the reference, so after showHotKeys
     * and showSearchResults both adapters point at this same list, and clearing it changes what
     * either one shows.
     */
    public List<Object> datas;
    public List<String> wordWait;
    /**
     * searchAdapter shows search results and the empty and error states, while toolsAdapter shows
     * hot keys; initView builds both.
     */
    public LSSearchToolsFragment.SearchToolsAdapter searchAdapter;
    public LSSearchToolsFragment.SearchToolsAdapter toolsAdapter;
    /**
     * Becomes true on the first successful showHotKeys or showSearchResults and is never reset
     * here. After that, showMessage only shows a toast and leaves the list on screen.
     */
    public boolean hasResults = false;
    /**
     * Captured in onAttach and dropped in onDetach.
     */
    public Activity activity;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tool;
    }

    @Override
    public LSSearchToolsPresenter createPresenter() {
        return new LSSearchToolsPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context throws ClassCastException
        // here.
        this.activity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarHelper.setStatusBarColor(getActivity(), llTilteLayout, android.R.color.white, 255, true);
        // The arguments reach the presenter before the first hot-key request is made.
        mPresenter.setBundle(getArguments());
        mPresenter.loadHotKeys();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class returns. The unbinder is kept so
        // onDestroyView can null those fields.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @BindView fields, which stay null until onCreateView binds a new view.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView only registers listeners and adapters. datas is created right after it, before
        // onActivityCreated starts the first hot-key load.
        initView(view);
        this.wordWait = new ArrayList<>();
        this.datas = new ArrayList<>();
    }

    public void initView(View view) {
        // The loading state stays until a presenter callback switches to content, empty or error.
        mStateeLayout.showLoading();
        mStateeLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading state again and then repeats the initial hot-key
                // request.
                mStateeLayout.showLoading();
                mPresenter.loadHotKeys();
            }
        });
        // 750-span grid: two 374-span items and a 2-span divider make one row
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 750);
        // The lookup reads mRecyclerView and its current adapter on every call, so it follows the
        // adapter swaps made in the show methods.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    // With no adapter, or an adapter with no items, the lookup returns a span of 0
                    // instead of throwing.
                    if (mRecyclerView.getAdapter() == null) {
                        return 0;
                    }
                    if (mRecyclerView.getAdapter().getItemCount() == 0) {
                        return 0;
                    }
                    int itemViewType = mRecyclerView.getAdapter().getItemViewType(position);
                    // Any type not listed gets 374, half a row. A hot key, for example, is type 3,
                    // which is not 2, 1, 5 or 6, so it gets 374. Only the vertical divider gets 2,
                    // while header, menu and horizontal divider fill all 750.
                    if (itemViewType != SearchToolsAdapter.TYPE_HOT_KEY_HEADER && itemViewType != SearchToolsAdapter.TYPE_MENU && itemViewType != SearchToolsAdapter.TYPE_HORIZONTAL_DIVIDER) {
                        if (itemViewType != SearchToolsAdapter.TYPE_VERTICAL_DIVIDER) {
                            return 374;
                        }
                        return 2;
                    }
                    return 750;
                } catch (Exception e) {
                    AppLog.debug("getSpanSize", e);
                }
                return 0;
            }
        });
        // This reassigns a field ButterKnife already bound to the same id. The span lookup reads
        // the field at call time, so it sees this view.
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(layoutManager);
        toolsAdapter = new LSSearchToolsFragment.SearchToolsAdapter(mContext);
        searchAdapter = new LSSearchToolsFragment.SearchToolsAdapter(mContext);
        //绑定事件
        toolsAdapter.setOnClickListener(this);
        searchAdapter.setOnClickListener(this);
        // searchAdapter starts empty, with datas null and a count of 0, until a callback fills it.
        mRecyclerView.setAdapter(searchAdapter);
        editToolKeysWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, sends the full current text to the
                // presenter.
                mPresenter.search(s.toString());
                // INVISIBLE rather than GONE keeps the icon's space in the layout when the text is
                // empty.
                ivToolClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        ivToolClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs afterTextChanged, which searches with an empty string
                // and hides this icon.
                editToolKeysWord.setText("");
            }
        });
        // throttleFirst lets only the first tap in each 1500 ms window through, so a burst of taps
        // finishes the activity once.
        RxView.clicks(tvToolCancel)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void setDefaultKey(LSHotDefaultKeyModel.DefaultKeyBean defaultKey) {
        // TextUtils.isEmpty treats null and empty alike, so both fall back to the fixed prompt.
        String hint = TextUtils.isEmpty(defaultKey.getName()) ? "请输入菜单名称" : defaultKey.getName();
        editToolKeysWord.setHint(hint);
    }

    @Override
    public void showEmptyMessage(String msg) {
        // Shows the empty state and gives searchAdapter a fresh empty list. datas itself is left
        // as it was, and searchAdapter no longer holds it until its next setItems.
        mStateeLayout.setVisibility(View.VISIBLE);
        mStateeLayout.showEmpty();
        searchAdapter.setItems(new ArrayList<Object>());
        searchAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(searchAdapter);
    }

    @Override
    public void showMessage(String msg) {
        // Before any results, an error replaces the loading state and empties the list; after
        // that, only the toast appears.
        if (!hasResults) {
            mStateeLayout.setVisibility(View.VISIBLE);
            mStateeLayout.showError();
            datas.clear();
            searchAdapter.setItems(datas);
            searchAdapter.notifyDataSetChanged();
        }
        showToast(msg);
    }

    public void reportEvent(String eventParams) {

    }

    @Override
    public void onToolClick(String privilegeType, String url, String modulePosition, String modulePositionNo, String functionDesc) {
        // A blank or "0" privilege type means open access: the click is reported and the link
        // opens through Router. Any other value only shows a dialog.
        if (TextUtils.isEmpty(privilegeType) || "0".equals(privilegeType)) {//权限码空或者0时可以访问
            reportEvent(CmsUtil.getReportParams("36013", "", modulePosition, modulePositionNo, functionDesc, ""));
            Router.getInstance().build(url).navigation(mContext);
        } else {
            BaseConfirmDialog.ofMessage("您暂未开通访问！").setShowCancel(false).show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public void showHotKeys(List hotKeys) {
        // Copies the hot keys into datas, hides the state layout and installs toolsAdapter.
        datas.clear();
        datas.addAll(hotKeys);
        toolsAdapter.setItems(datas);
        toolsAdapter.notifyDataSetChanged();
        mStateeLayout.setVisibility(View.GONE);
        mStateeLayout.showContent();
        hasResults = true;
        mRecyclerView.setAdapter(toolsAdapter);
    }

    @Override
    public void showSearchResults(List menus) {
        // Works like showHotKeys but installs searchAdapter, so the list rebinds from that
        // adapter.
        datas.clear();
        datas.addAll(menus);
        searchAdapter.setItems(datas);
        searchAdapter.notifyDataSetChanged();
        mStateeLayout.setVisibility(View.GONE);
        mStateeLayout.showContent();
        hasResults = true;
        mRecyclerView.setAdapter(searchAdapter);
    }

    /**
     * Appends to datas and refreshes searchAdapter without swapping adapters or touching
     * hasResults, so the item appears only while searchAdapter is installed.
     */
    public void addItem(Object item) {
        datas.add(item);
        searchAdapter.setItems(datas);
        searchAdapter.notifyDataSetChanged();
        mStateeLayout.setVisibility(View.GONE);
        mStateeLayout.showContent();
    }

    /**
     * Serves both divider layouts. Dividers need no binding, so the listener argument is ignored.
     */
    public class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView, LSToolsAdapter.ToolClickListener listener) {
            super(itemView);
        }
    }

    /**
     * Handles both hot keys and search results. Each item's class picks its view type, which sets
     * both the layout and, through the fragment's span lookup, the row width.
     */
    public class SearchToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These values also drive getSpanSize in initView, so changing one means updating that
         * lookup too.
         */
        public static final int TYPE_MENU = 1; //菜单项
        public static final int TYPE_HOT_KEY_HEADER = 2; //热搜关键词标题
        public static final int TYPE_HOT_KEY = 3;//关键词
        public static final int TYPE_EXTRA = 4;
        public static final int TYPE_HORIZONTAL_DIVIDER = 5; //分割线
        public static final int TYPE_VERTICAL_DIVIDER = 6; //分割线

        /**
         * Null until setItems is called; getItemCount treats null as empty.
         */
        public List<Object> datas;
        public LSToolsAdapter.ToolClickListener listener;
        public LayoutInflater inflater;

        public SearchToolsAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public List<Object> getDatas() {
            return datas;
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The first matching instanceof wins. A class that matches none gets RecyclerView's
            // default type 0.
            Object data = datas.get(position);
            if (data instanceof ELSARIOToolsBaseModel) {
                return TYPE_MENU;
            } else if (data instanceof HotKeyHeaderModel) {
                return TYPE_HOT_KEY_HEADER;
            } else if (data instanceof LSHotDefaultKeyModel.HotKeyBean) {
                return TYPE_HOT_KEY;
            } else if (data instanceof HorizontalItemDividerModel) {
                return TYPE_HORIZONTAL_DIVIDER;
            } else if (data instanceof VerticalItemDividerModel) {
                return TYPE_VERTICAL_DIVIDER;
            } else if (data instanceof LSHotDefaultKeyModel.HotKeyBean) {
                return TYPE_HOT_KEY;
            }

            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_MENU:
                    holder = new MenuViewHolder(inflater.inflate(R.layout.tool_search_item, viewGroup, false), listener);
                    break;
                case TYPE_HOT_KEY_HEADER:
                    holder = new HotKeyHeaderViewHolder(inflater.inflate(R.layout.tool_hot_key_header, viewGroup, false), listener);
                    break;
                case TYPE_HOT_KEY:
                    holder = new HotKeyViewHolder(inflater.inflate(R.layout.tool_hot_key_item, viewGroup, false), listener);
                    break;
                case TYPE_HORIZONTAL_DIVIDER:
                    holder = new DividerViewHolder(inflater.inflate(R.layout.tool_item_horizontal_divider, viewGroup, false), listener);
                    break;
                case TYPE_VERTICAL_DIVIDER:
                    holder = new DividerViewHolder(inflater.inflate(R.layout.tool_item_vertical_divider, viewGroup, false), listener);
                    break;
                default:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only menu and hot-key rows carry data to bind; headers and dividers show their
            // inflated layout as is.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_MENU:
                    ((MenuViewHolder) viewHolder).setData((ELSARIOToolsBaseModel) datas.get(position));
                    break;
                case TYPE_HOT_KEY_HEADER:
                    HotKeyHeaderViewHolder headerHolder = (HotKeyHeaderViewHolder) viewHolder;
                    break;
                case TYPE_HOT_KEY:
                    ((HotKeyViewHolder) viewHolder).setData((LSHotDefaultKeyModel.HotKeyBean) datas.get(position));
                    break;
                default:
                    break;
            }
        }

        public void setItems(List<Object> items) {
            // Stores the caller's list itself, not a copy, and refreshes at once.
            datas = items;
            notifyDataSetChanged();
        }

        public void setOnClickListener(LSToolsAdapter.ToolClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Row for one menu entry, with an icon and a title; a click is passed to the listener.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public ELSARIOToolsBaseModel item;
        public LSToolsAdapter.ToolClickListener listener;

        public MenuViewHolder(View itemView, LSToolsAdapter.ToolClickListener listener) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.ivMenuIcon);
            this.nameView = itemView.findViewById(R.id.tvMenuName);
            this.listener = listener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MenuViewHolder.this.listener != null) {
                        // Uses the item from the latest setData, so a recycled holder reports its
                        // current row. Module position fields are passed empty, and the item text
                        // serves as the function description.
                        MenuViewHolder.this.listener.onToolClick(item.getPrivilegeType(), item.getLink(), "", "", item.getText());
                    }
                }
            });
        }

        public void setData(ELSARIOToolsBaseModel item) {
            this.item = item;
            // Placeholder and error use the same drawable, so a missing icon and a failed one look
            // alike. DiskCacheStrategy.ALL caches both the source and the resized image.
            Glide.with(mContext).load(item.getImageUrl()).placeholder(R.drawable.ls_empty_menu)
                    .error(R.drawable.ls_empty_menu).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconView);
            nameView.setText(item.getText());
        }
    }

    /**
     * Header row with static content; nothing is bound to it.
     */
    public class HotKeyHeaderViewHolder extends RecyclerView.ViewHolder {

        public HotKeyHeaderViewHolder(View itemView, LSToolsAdapter.ToolClickListener listener) {
            super(itemView);
        }
    }

    /**
     * Row for one hot keyword. The listener parameter is unused, because a click acts on the
     * search box directly.
     */
    public class HotKeyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView hotFlagView;
        public LSHotDefaultKeyModel.HotKeyBean hotKeyBean;

        public HotKeyViewHolder(View itemView, LSToolsAdapter.ToolClickListener listener) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tvHotKeyName);
            this.hotFlagView = itemView.findViewById(R.id.tvHotFlag);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writing the keyword into the box runs afterTextChanged, which starts a
                    // search for it. The cursor is then moved to the end of the text.
                    editToolKeysWord.setText(hotKeyBean.getName());
                    Editable text = editToolKeysWord.getText();
                    Selection.setSelection(text, text.length());
                }
            });
        }

        public void setData(LSHotDefaultKeyModel.HotKeyBean data) {
            this.hotKeyBean = data;
            this.nameView.setText(data.getName());
            // The flag shows only when the key is marked hot; GONE gives its space back to the
            // layout.
            this.hotFlagView.setVisibility(data.isHot_key()?View.VISIBLE:View.GONE);
        }
    }
}
