/*
 * Shows a screen of activity templates: three horizontal filter rows (activity types, labels,
 * topics) above a vertical list of activities. onActivityCreated asks the presenter for tags, and
 * showTags puts a preselected "all" entry at the head of each non-empty list and attaches an
 * adapter for it. Tapping a filter changes the shared selection flags and asks the presenter to
 * refresh. getType, getLabel and getTopic turn those flags into comma-joined strings for the
 * contract. Tapping an activity stores its position, calls the presenter with its uuid and opens
 * the creation route; a later onDeleteSucceeded raises that row's use count.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.R2;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.model.TagResponse;
import com.daldenia.app.activitybar.mvp.ActiveBarContract;
import com.daldenia.app.activitybar.mvp.ActiveBarPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.transform.RoundedCornerTransformation;
import app.util.DateUtils;
import app.core2.ServiceHub;
import app.common3.TitleBarHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class ActiveBarFragment extends BaseRecyclerRefreshFragment<ActiveBarContract.View, ActiveBarPresenter, ActiveListInfo> implements ActiveBarContract.View {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.recycler_view1)
    RecyclerView recyclerView1;
    /**
     * Built only in showTags, and only when the response has activity types, so it stays null
     * until then.
     */
    ActiveTypeAdapter activeTypeAdapter;
    @BindView(R2.id.recycler_view2)
    RecyclerView recyclerView2;
    /**
     * labelAdapter and topicAdapter share one class but hold different lists: labels and topics
     * respectively.
     */
    LabelAdapter labelAdapter;
    @BindView(R2.id.recycler_view3)
    RecyclerView recyclerView3;
    LabelAdapter topicAdapter;
    @BindView(R2.id.srl_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.rv_content)
    RecyclerView recyclerView4;
    ActiveAdapter listAdapter;

    LinearLayoutManager typeLayoutManager;
    LinearLayoutManager labelLayoutManager;
    LinearLayoutManager topicLayoutManager;
    LinearLayoutManager listLayoutManager;

    /**
     * Index 0 of each of these lists is the "all" entry that showTags inserts. The lists stay null
     * when the response has no such items. The filter adapters and the getters read and change the
     * same list objects.
     */
    private ArrayList<TagResponse.ActiveType> activeTypes;
    private ArrayList<TagResponse.Label> labels;
    private ArrayList<TagResponse.Label> topics;

    /**
     * 创建Presenter
     *
     * @return ActiveBarPresenter
     */
    @Override
    public ActiveBarPresenter createPresenter() {
        // Also stored in mPresenter because the click handlers and onActivityCreated call it
        // through that field.
        mPresenter = new ActiveBarPresenter();
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.active_bar_fragment_home;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the bound views (titleBarLayout, the recycler views) are used below.
        ButterKnife.bind(this, rootView);
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
        StatusBarHelper.setupStatusBar(getActivity(), titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, getActivity(), "活动吧", null, true);

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager can be
        // attached to only one RecyclerView.
        typeLayoutManager = new LinearLayoutManager(getContext());
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(typeLayoutManager);

        labelLayoutManager = new LinearLayoutManager(getContext());
        labelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(labelLayoutManager);

        topicLayoutManager = new LinearLayoutManager(getContext());
        topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView3.setLayoutManager(topicLayoutManager);

        listLayoutManager = new LinearLayoutManager(getContext());
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView4.setLayoutManager(listLayoutManager);
        listAdapter = new ActiveAdapter(getContext());
        recyclerView4.setAdapter(listAdapter);
        return rootView;
    }

    // 最近一次点击的活动位置
    private int selectedPosition = -1;

    public void onEventMainThread(String event) {
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The base class supplies this adapter; onDeleteSucceeded casts getRecyclerAdapter() to
        // ActiveAdapter, so the type returned here must stay ActiveAdapter.
        return new ActiveAdapter(mContext);
    }

    /**
     * Binds ActiveListInfo rows (cover, title, date range, use count) and handles taps on a row.
     */
    private class ActiveAdapter extends AbsAdapter<ActiveListInfo> {

        private Context context;

        public ActiveAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActiveViewHolder(LayoutInflater.from(context).inflate(R.layout.activebar_active_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
            final ActiveListInfo info = getItem(position);
            // Loads the cover as a bitmap, center-crops it, then rounds its corners with radius 6.
            // The transformed result is cached on disk, and a placeholder shows while it loads.
            Glide.with(context)
                    .load(info.getTemplate_cover_img())
                    .asBitmap()
                    .placeholder(R.drawable.ls_default_icon)
                    .transform(new CenterCrop(context), new RoundedCornerTransformation(context, 6))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(viewHolder.picture);
            viewHolder.title.setText(info.getTitle());
            // Start and end times are in seconds and are formatted as dotted dates joined by "-".
            viewHolder.time.setText("活动时间:" + DateUtils.formatDotDateFromSeconds(info.getStart_time()) + "-" + DateUtils.formatDotDateFromSeconds(info.getEnd_time()));
            SpannableString spannableString = new SpannableString(info.getCopy_num() + "次使用");
            // The colour span covers only the digits of the count: copy_num 12 gives "12次使用", and
            // the span runs over 0..2, so only "12" is coloured.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF892C")), 0, String.valueOf(info.getCopy_num()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.number.setText(spannableString);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so it is the index as of that
                    // binding. The presenter call goes out before navigation to the
                    // "activitycreate" route, which receives the whole info object as a
                    // Serializable.
                    selectedPosition = position;
                    mPresenter.deleteActive(info.getUuid());
                    Router.getInstance().build("activitycreate").withSerializable("info", info).navigation(context);
                }
            });
            // Hides the divider on the final row only.
            boolean last = position == getItemCount() - 1;
            viewHolder.line.setVisibility(last ? View.GONE : View.VISIBLE);
        }

    }

    private class ActiveViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView title;
        TextView number;
        TextView time;
        TextView copy;
        View line;

        public ActiveViewHolder(@NonNull View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.pic);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            number = itemView.findViewById(R.id.number);
            copy = itemView.findViewById(R.id.copy);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Has no list of its own; it reads the outer activeTypes field directly.
     */
    private class ActiveTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public ActiveTypeAdapter(Context mContext) {
            this.inflater = LayoutInflater.from(mContext);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagViewHolder(inflater.inflate(R.layout.activebar_tag_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final TagViewHolder viewHolder = (TagViewHolder) holder;
            final TagResponse.ActiveType activeType = activeTypes.get(position);
            viewHolder.name.setText(activeType.getName());
            // Selected entries get the highlight text colour and background; all others get the
            // plain pair.
            if (activeType.isSelect()) {
                viewHolder.name.setTextColor(Color.parseColor("#ff5747"));
                viewHolder.name.setBackgroundResource(R.drawable.fff1f0_bg);
            } else {
                viewHolder.name.setTextColor(Color.parseColor("#333333"));
                viewHolder.name.setBackgroundResource(R.drawable.f4f4f4_bg);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 首项为"全部"：选中时清空其他选项，选中其他项时取消"全部"
                    if (position == 0) {
                        if (!activeType.isSelect()) {
                            for (TagResponse.ActiveType item : activeTypes) {
                                item.setSelect(false);
                            }
                        }
                    } else {
                        activeTypes.get(0).setSelect(false);
                    }
                    activeType.setSelect(!activeType.isSelect());
                    // Redraws every row, because a single tap can change the flags of several
                    // entries.
                    notifyDataSetChanged();
                    mPresenter.onRefresh();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until showTags has filled activeTypes.
            if (activeTypes != null && !activeTypes.isEmpty()) {
                return activeTypes.size();
            }
            return 0;
        }
    }

    /**
     * Its labels field shadows the outer one. showTags passes the outer list object itself, so
     * toggles made here are what getLabel and getTopic later read.
     */
    private class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        private ArrayList<TagResponse.Label> labels;

        public LabelAdapter(Context mContext, ArrayList<TagResponse.Label> labels) {
            this.inflater = LayoutInflater.from(mContext);
            this.labels = labels;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagViewHolder(inflater.inflate(R.layout.activebar_tag_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final TagViewHolder viewHolder = (TagViewHolder) holder;
            final TagResponse.Label label = labels.get(position);
            viewHolder.name.setText(label.getTag_name());
            if (label.isSelect()) {
                viewHolder.name.setTextColor(Color.parseColor("#ff5747"));
                viewHolder.name.setBackgroundResource(R.drawable.fff1f0_bg);
            } else {
                viewHolder.name.setTextColor(Color.parseColor("#333333"));
                viewHolder.name.setBackgroundResource(R.drawable.f4f4f4_bg);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        if (!label.isSelect()) {
                            for (TagResponse.Label item : labels) {
                                item.setSelect(false);
                            }
                        }
                    } else {
                        // Unlike the type row, this works on this adapter's own list, so labels
                        // and topics keep separate "all" entries.
                        labels.get(0).setSelect(false);
                    }
                    label.setSelect(!label.isSelect());
                    notifyDataSetChanged();
                    mPresenter.onRefresh();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (labels != null && !labels.isEmpty()) {
                return labels.size();
            }
            return 0;
        }

        /**
         * Replaces only this adapter's reference; the outer labels or topics field keeps pointing
         * at the list it already held.
         */
        public void setList(ArrayList<TagResponse.Label> labels) {
            this.labels = labels;
            notifyDataSetChanged();
        }

    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public TagViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Joins the type of every selected entry with commas and drops the trailing comma. Example:
     * A(type "1") and B(type "3") selected gives "1,3," and then "1,3". If only "all" is selected,
     * its empty type gives ",", which becomes "". With no list, or nothing selected, the result is
     * "".
     */
    @Override
    public String getType() {
        if (activeTypes != null && !activeTypes.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (TagResponse.ActiveType activeType : activeTypes) {
                if (activeType.isSelect()) {
                    builder.append(activeType.getType()).append(",");
                }
            }
            String trim = builder.toString();
            if (!TextUtils.isEmpty(trim)) {
                return trim.substring(0, trim.length() - 1);
            }
        }
        return "";
    }

    /**
     * Same joining as getType, using label ids; the "all" entry has id "", so selecting it alone
     * yields "".
     */
    @Override
    public String getLabel() {
        if (labels != null && !labels.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (TagResponse.Label label : labels) {
                if (label.isSelect()) {
                    builder.append(label.getId()).append(",");
                }
            }
            String trim = builder.toString();
            if (!TextUtils.isEmpty(trim)) {
                return trim.substring(0, trim.length() - 1);
            }
        }
        return "";
    }

    /**
     * Same as getLabel, but over topics.
     */
    @Override
    public String getTopic() {
        if (topics != null && !topics.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (TagResponse.Label topic : topics) {
                if (topic.isSelect()) {
                    builder.append(topic.getId()).append(",");
                }
            }
            String trim = builder.toString();
            if (!TextUtils.isEmpty(trim)) {
                return trim.substring(0, trim.length() - 1);
            }
        }
        return "";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is turned off before the tag request; the presenter answers with
        // showTags or showTagError.
        setEnableRefresh(false);
        mPresenter.getTagList();
    }

    @Override
    public void showTags(TagResponse tagResponse) {
        // Each block runs only for a non-null, non-empty list. The block inserts the preselected
        // "all" entry into the response's own list, adopts that list, and only then creates and
        // attaches the adapter. A section that is absent leaves its field null and its row without
        // an adapter.
        if (tagResponse.getActivity_types() != null && !tagResponse.getActivity_types().isEmpty()) {
            TagResponse.ActiveType all = new TagResponse.ActiveType();
            all.setName("全部");
            all.setSelect(true);
            all.setType("");
            tagResponse.getActivity_types().add(0, all);
            activeTypes = tagResponse.getActivity_types();
            activeTypeAdapter = new ActiveTypeAdapter(getContext());
            recyclerView1.setAdapter(activeTypeAdapter);
        }
        if (tagResponse.getLabels() != null && !tagResponse.getLabels().isEmpty()) {
            TagResponse.Label all = new TagResponse.Label();
            all.setId("");
            all.setSelect(true);
            all.setTag_name("全部");
            tagResponse.getLabels().add(0, all);
            labels = tagResponse.getLabels();
            labelAdapter = new LabelAdapter(getContext(), labels);
            recyclerView2.setAdapter(labelAdapter);
        }
        if (tagResponse.getTopics() != null && !tagResponse.getTopics().isEmpty()) {
            TagResponse.Label all = new TagResponse.Label();
            all.setId("");
            all.setSelect(true);
            all.setTag_name("全部");
            tagResponse.getTopics().add(0, all);
            topics = tagResponse.getTopics();
            topicAdapter = new LabelAdapter(getContext(), topics);
            recyclerView3.setAdapter(topicAdapter);
        }
    }

    @Override
    public void onDeleteSucceeded() {
        // Takes the row recorded by the last tap, adds one to its copy count and redraws the list
        // so the new count shows.
        if (((ActiveAdapter) getRecyclerAdapter()).getDataList() != null && ((ActiveAdapter) getRecyclerAdapter()).getDataList().size() > selectedPosition) {
            ActiveListInfo info = ((ActiveAdapter) getRecyclerAdapter()).getDataList().get(selectedPosition);
            info.setCopy_num(info.getCopy_num() + 1);
            getRecyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteFailed() {

    }

    @Override
    public void showTagError(String error) {
        // A failed tag load shows the message and then closes the hosting activity.
        showToast(error);
        finishActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Releases this fragment from ServiceHub before the base class tears down.
        ServiceHub.delete(this);
        super.onDestroy();
    }
}
