/*
 * Shows a pull-to-refresh list of tags that the user can select, delete or add to, and hands every
 * data action to TagListPresenter. The presenter receives the launching intent's extras on
 * creation, and the title bar's confirm action calls its commit. Rows come from the adapter's item
 * list: TagItem objects render as selectable tag rows, and AddTagItem objects render as an entry
 * row that opens the add_new_tag route. Tapping a tag row flips that TagItem's selected flag in
 * place and redraws the list. Delete goes through a confirmation dialog to the presenter, and an
 * AddNewTag object reloads the list.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.marketing.model.AddNewTag;
import com.quarinex.decoration.marketing.model.AddTagItem;
import com.quarinex.decoration.marketing.model.TagItem;
import com.quarinex.decoration.marketing.presenter.TagListContract;
import com.quarinex.decoration.marketing.presenter.TagListPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.dialog.listener.DialogActionListener;
import action.TextActionItem;
import router.RoutePath;
import ui.scroll.DensityUtils;
import com.jakewharton.rxbinding2.view.RxView;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity is declared under the route path tag_list, which is the same string form used below
 * to open add_new_tag.
 */
@RoutePath(path = "tag_list")
public class TagListActivity extends BaseRecyclerRefreshActivity<TagListContract.View, TagListPresenter, Object> implements TagListContract.View {

    /**
     * Filled by TagListActivity_ViewBinding from R.id.tbl_title; initView adds its action to this
     * field, so the field must be bound before initView runs.
     */
    @BindView(R2.id.tbl_title)
    public TitleBarLayout titleBarLayout;
    public List<TagItem> tagItems = new ArrayList<>();

    /**
     * The base refresh activity takes its RecyclerView adapter from here, and TagAdapter picks
     * each row's kind from the class of its item.
     */
    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new TagAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yingxiao_activity_tag_list;
    }

    @Override
    public TagListPresenter createPresenter() {
        return new TagListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is used right after super.onCreate, so it must exist by then; getExtras may
        // be null when the intent carries none, and the presenter gets it before refresh or commit
        // can run.
        mPresenter.setBundle(getIntent().getExtras());
        ServiceHub.release(this);
        StatusBarHelper.setStatusBar(this, getTitleBarLayout(), R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(getTitleBarLayout(), this, "选择服务特色", null, true);
        // REFRESH_FOOTER_NOTHING is a static field, so this text replaces the no-more-data label
        // for every ClassicsFooter in the process, not only for this screen's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with ServiceHub.release(this) in onCreate, so the two calls bracket the
        // activity's lifetime.
        ServiceHub.delete(this);
    }

    /**
     * Adds a text action labelled 确定 to the title bar, 50 dp wide and as tall as the bar, whose
     * tap calls mPresenter.commit.
     */
    private void initView() {
        TextActionItem actionItem = new TextActionItem("确定") {

            @Override
            public View getActionView(ViewGroup viewGroup) {
                TextView textView = (TextView) super.getActionView(viewGroup);
                textView.setTextColor(getResources().getColor(R.color.COLOR_FF121212));
                return textView;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                mPresenter.commit();
            }
        };
        titleBarLayout.addAction(actionItem);
    }

    /**
     * Any AddNewTag passed here triggers a full reload through the presenter; the argument's
     * contents are not read.
     */
    public void onEventMainThread(AddNewTag addNewTag) {
        mPresenter.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // referUrl stays null when there is no intent or no key_refer_url extra, and it is then
        // passed to Monitor as null.
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.TagListActivity", "com.quarinex.decoration.marketing.activity.TagListActivity", "onResume", false, new Object[] {}, null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Serves a mixed list of Object items: view type 1 maps to TagViewHolder and view type 2 maps
     * to AddTagViewHolder. The same constants drive both onCreateViewHolder and onBindViewHolder,
     * so the two methods must stay in step.
     */
    public class TagAdapter extends AbsAdapter<Object> {
        public Context context;
        public LayoutInflater inflater;
        public final int tagViewType = 1;
        public final int addViewType = 2;

        public TagAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);

        }

        @Override
        public int getItemViewType(int position) {
            // Classification goes by runtime class: a TagItem gives 1, an AddTagItem gives 2, and
            // anything else falls back to the base adapter's type.
            Object object = getItem(position);
            if (object instanceof TagItem) {
                return tagViewType;
            }
            if (object instanceof AddTagItem) {
                return addViewType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case tagViewType:
                    TagViewHolder tagViewHolder = (TagViewHolder) holder;
                    TagItem tagItem = (TagItem) getItem(position);
                    tagViewHolder.setData(tagItem);
                    break;
                // The add row has no per-position data to bind; its click is wired once in the
                // AddTagViewHolder constructor.
                case addViewType:
                    AddTagViewHolder addTagViewHolder = (AddTagViewHolder) holder;
                    break;
                default:
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case tagViewType:
                    viewHolder = new TagViewHolder(inflater.inflate(R.layout.yingxiao_tag_view_item, parent, false));
                    break;
                case addViewType:
                    viewHolder = new AddTagViewHolder(inflater.inflate(R.layout.yingxiao_add_tag_view_item, parent, false));
                    break;
                default:
                    break;
            }
            return viewHolder;
        }
    }

    /**
     * Holds the TagItem last bound by setData, and both click handlers act on that field, so after
     * recycling they act on whatever item the holder now shows.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagNameView;
        public TextView tagDescView;
        public View lineItemView;
        public ImageView chooseIcon;
        public View deleteButton;
        public TagItem tagItem;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            lineItemView = itemView.findViewById(R.id.lin_item);
            chooseIcon = itemView.findViewById(R.id.iv_choose);
            tagNameView = itemView.findViewById(R.id.tv_tag_name);
            tagDescView = itemView.findViewById(R.id.tv_tag_desc);
            deleteButton = itemView.findViewById(R.id.bt_l);
            // throttleFirst lets the first click through and drops any others for 1.5 s: taps at 0
            // ms and 800 ms toggle once, and a further tap at 1600 ms toggles again.
            RxView.clicks(lineItemView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> toggleSelect());
            RxView.clicks(deleteButton).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
                showDeleteDialog();
            });
        }

        private void showDeleteDialog() {

            // Only confirming sends the tag to mPresenter.deleteTag, and cancelling does nothing;
            // the dialog is shown under the fragment tag delete_confirm_dialog.
            BaseConfirmDialog.ofMessageCancelableWithListener("删除该标签?", true, new DialogActionListener() {
                @Override
                public void onConfirm() {
                    mPresenter.deleteTag(tagItem);
                }

                @Override
                public void onCancel() {
                }
            }).show(getSupportFragmentManager(), "delete_confirm_dialog");

        }

        /**
         * Unselecting is always allowed, but selecting a new tag is refused with a toast when the
         * presenter reports its limit reached. The flag is changed on the TagItem itself, and
         * notifyDataSetChanged rebinds every row so that setData redraws the icon.
         */
        private void toggleSelect() {

            if (!tagItem.isSelected() && mPresenter.isSelectLimitReached()) {
                showToast("标签最多可选择10个");
                return;

            }
            tagItem.setSelected(!tagItem.isSelected());
            getRecyclerAdapter().notifyDataSetChanged();
        }

        /**
         * Stores the item for the click handlers before drawing it, and the choose icon shows the
         * on or off drawable according to isSelected.
         */
        public void setData(TagItem tagItem) {
            this.tagItem = tagItem;
            if (tagItem.isSelected()) {
                chooseIcon.setImageResource(R.drawable.decoration_yingxiao_icon_btn_select_on);
            } else {
                chooseIcon.setImageResource(R.drawable.decoration_yingxiao_icon_btn_select_off);
            }
            tagNameView.setText(tagItem.getTag_name());
            tagDescView.setText(tagItem.getTag_desc());
        }
    }

    public class AddTagViewHolder extends RecyclerView.ViewHolder {

        public AddTagViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row is the tap target, throttled like the tag rows, so a double tap within
            // 1.5 s opens add_new_tag only once.
            RxView.clicks(itemView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
                navigateToAddTag();
            });
        }

        private void navigateToAddTag() {
            // 获取Router实例
            Router router = Router.getInstance();
            // 使用Router构建路径
            router.build("add_new_tag").navigation(mContext);
        }

    }
}
