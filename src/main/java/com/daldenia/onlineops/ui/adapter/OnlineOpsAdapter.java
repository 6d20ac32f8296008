/*
 * Renders a list of sections of different kinds, where each model reports a numeric type and the
 * adapter maps that type to a custom layout wrapped in a matching view holder. Every holder built
 * here extends AbsItemViewHolder, so onBindViewHolder can pass the model to bindModel without
 * knowing the concrete kind. Each holder then checks both the model class and the view class
 * before handing data to its layout. The shared FragmentManager is passed on every bind to the
 * share-list and recommended-activity layouts. The whole list is replaced through setItemList, and
 * the caller must notify the adapter afterwards. SpacesItemDecoration reads the holder class to
 * give each section its own top gap.
 */
package com.daldenia.onlineops.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;

import com.quarinex.router.Router;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsBaseModel;
import com.daldenia.onlineops.model.OnlineOpsCategoryRecModel;
import com.daldenia.onlineops.model.OnlineOpsMenuModel;
import com.daldenia.onlineops.model.OnlineOpsRecActivityModel;
import com.daldenia.onlineops.model.OnlineOpsRecShareListModel;
import com.daldenia.onlineops.model.OnlineOpsRecShareTitleModel;
import com.daldenia.onlineops.ui.view.OnlineOpsCategoryLayout;
import com.daldenia.onlineops.ui.view.OnlineOpsMenuLayout;
import com.daldenia.onlineops.ui.view.OnlineOpsRecommendActivityLayout;
import com.daldenia.onlineops.ui.view.RecommendShareListLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OnlineOpsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setItemList is called, and getItemCount treats that as an empty list.
     */
    public List<OnlineOpsBaseModel> items;
    /**
     * Supplied by the hosting fragment and forwarded on each bind to the layouts that take a
     * FragmentManager.
     */
    public FragmentManager fragmentManager;

    public OnlineOpsAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        // Reporting zero for a null list lets RecyclerView lay out safely before any data has
        // arrived.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the model itself, and onCreateViewHolder matches it against the
        // values 1 to 6.
        return items.get(position).type();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check lets any holder that is not an AbsItemViewHolder be skipped instead
        // of cast.
        if (holder instanceof AbsItemViewHolder) {
            ((AbsItemViewHolder) holder).bindModel(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsItemViewHolder holder = null;
        //快捷导航菜单
        if (viewType == 1) {
            OnlineOpsMenuLayout menuLayout = new OnlineOpsMenuLayout(parent.getContext());
            holder = new MenuItemViewHolder(menuLayout);

            //分类推荐
        } else if (viewType == 2) {
            OnlineOpsCategoryLayout layout = new OnlineOpsCategoryLayout(parent.getContext());
            holder = new CategoryItemViewHolder(layout);
            //推荐活动标题
        } else if (viewType == 4) {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without attaching the view, because RecyclerView attaches holder views itself.
            View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdeer_view_recommend_activity_title, parent, false);
            holder = new RecActivityTitleViewHolder(titleView);
            //推荐活动
        } else if (viewType == 3) {
            OnlineOpsRecommendActivityLayout layout = new OnlineOpsRecommendActivityLayout(parent.getContext());
            holder = new RecActivityViewHolder(layout);
            //推荐分享标题
        } else if (viewType == 5) {
            View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdeer_item_recommend_share_title, parent, false);
            holder = new RecShareTitleViewHolder(titleView);
            //推荐分享列表
        } else if (viewType == 6) {
            RecommendShareListLayout recShareListLayout = new RecommendShareListLayout(parent.getContext());
            // The share-list type uses TabItemViewHolder, which forwards the model's tab data
            // together with the FragmentManager.
            holder = new TabItemViewHolder(recShareListLayout);
        }
        return holder;
    }

    public void setItemList(List<OnlineOpsBaseModel> list) {
        // Only the reference is stored, and nothing is redrawn here, so the caller must call a
        // notify method afterwards.
        items = list;
    }

    public class TabItemViewHolder extends AbsItemViewHolder {


        public TabItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindModel(OnlineOpsBaseModel item) {
            // If either the model or the view has an unexpected class, the bind does nothing and
            // the row keeps whatever a recycled view last showed.
            if (item instanceof OnlineOpsRecShareListModel) {
                if (itemView instanceof RecommendShareListLayout) {
                    ((RecommendShareListLayout) itemView).setTabData(fragmentManager, ((OnlineOpsRecShareListModel) item).getTab());
                }
            }
        }
    }

    public class RecShareTitleViewHolder extends AbsItemViewHolder {


        public RecShareTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindModel(OnlineOpsBaseModel item) {
            if (item instanceof OnlineOpsRecShareTitleModel) {
                // The listener is replaced on every bind, so a recycled row always navigates to
                // the link of the model it currently shows.
                itemView.setOnClickListener(v -> {
                    Router.getInstance().build(((OnlineOpsRecShareTitleModel) item).getLink()).navigation(itemView.getContext());
                });
            }
        }
    }

    public class RecActivityViewHolder extends AbsItemViewHolder {


        public RecActivityViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindModel(OnlineOpsBaseModel item) {
            if (item instanceof OnlineOpsRecActivityModel) {
                if (itemView instanceof OnlineOpsRecommendActivityLayout) {
                    OnlineOpsRecActivityModel recActivityModel = (OnlineOpsRecActivityModel) item;
                    ((OnlineOpsRecommendActivityLayout) itemView).setData(fragmentManager, recActivityModel.getRecActivity());
                }
            }
        }
    }

    public class RecActivityTitleViewHolder extends AbsItemViewHolder {


        public RecActivityTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The activity title row is static XML, so there is nothing to bind.
         */
        @Override
        public void bindModel(OnlineOpsBaseModel item) {

        }
    }

    public class CategoryItemViewHolder extends AbsItemViewHolder {


        public CategoryItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindModel(OnlineOpsBaseModel item) {
            if (item instanceof OnlineOpsCategoryRecModel) {
                if (itemView instanceof OnlineOpsCategoryLayout) {
                    OnlineOpsCategoryRecModel categoryRecModel = (OnlineOpsCategoryRecModel) item;
                    ((OnlineOpsCategoryLayout) itemView).setItems(categoryRecModel.getCategoryRec());
                }
            }
        }
    }

    public class MenuItemViewHolder extends AbsItemViewHolder {


        public MenuItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindModel(OnlineOpsBaseModel item) {
            if (item instanceof OnlineOpsMenuModel) {
                if (itemView instanceof OnlineOpsMenuLayout) {
                    OnlineOpsMenuModel menuModel = (OnlineOpsMenuModel) item;
                    ((OnlineOpsMenuLayout) itemView).setItems(menuModel.getShortcutEntry());
                }
            }
        }
    }

    /**
     * Common base for all holders here; its bindModel does nothing by default, so a subclass only
     * overrides it when its row shows model data.
     */
    public class AbsItemViewHolder extends RecyclerView.ViewHolder {
        public AbsItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindModel(OnlineOpsBaseModel item) {

        }
    }


    /**
     * Gives menu rows a 13 dp top gap, category rows 12 dp and both title rows 10 dp, with each
     * value converted to pixels for the current context.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, @NotNull View view, RecyclerView parent, @NotNull RecyclerView.State state) {
            // The holder for the child being measured decides the gap, so the offsets follow the
            // section kind rather than the adapter position.
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            if (holder instanceof MenuItemViewHolder) {
                outRect.top = DisplayUtil.dpToPx(parent.getContext(), 13F);
            } else if (holder instanceof CategoryItemViewHolder) {
                outRect.top = DisplayUtil.dpToPx(parent.getContext(), 12F);
            } else if (holder instanceof RecActivityTitleViewHolder || holder instanceof RecShareTitleViewHolder) {
                outRect.top = DisplayUtil.dpToPx(parent.getContext(), 10F);
            } else {
                // Recommended-activity and share-list rows get no top gap and sit directly under
                // the row above.
                outRect.top = 0;
            }
        }
    }

}
