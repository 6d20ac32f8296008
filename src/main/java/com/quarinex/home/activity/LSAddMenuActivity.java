/*
 * Screen for editing the user's frequently used menu entries, acting as the view side of a
 * presenter contract. The activity builds the title bar, the list header and the grid, and
 * forwards each tap to LSAddMenuPresenter. The presenter then calls back into the view methods
 * here to fill or refresh them. The presenter loads run last in onCreate, after every view and the
 * list adapter exist, and showContent must run before any method that touches gridAdapter. Edit
 * mode is entered through showMenuList and left through showLoading, which toggle the same header,
 * done action, navigation icon and adapter edit flag in opposite directions.
 */
package com.quarinex.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarinex.tool.cusview.SimpleGridView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;
import com.quarinex.home.R2;
import com.quarinex.home.model.LSCmsModel;
import com.quarinex.home.model.MenuChildModel;
import com.quarinex.home.presenter.LSAddMenuContract;
import com.quarinex.home.presenter.LSAddMenuPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import action.ActionItem;
import action.TextActionItem;
import app.ui.adapter.ItemAdapter2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import app.menu.MenuParentAdapter;
import router.RoutePath;
import statusbar.StatusBarHelper;
import app.common3.TitleBarHelper;
import ui.scroll.DensityUtils;

import java.util.List;

/*
* 常用应用-點擊加號添加
* */
@RoutePath(path = "lsaddmodel")
public class LSAddMenuActivity extends BSBaseActivity<LSAddMenuContract.View, LSAddMenuPresenter>
        implements LSAddMenuContract.View, MenuParentAdapter.ItemActionListener {
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R2.id.lv)
    public ListView listView;
    @BindView(R2.id.isedit)
    public LinearLayout isedit;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.megv)
    public SimpleGridView megv;
    public View headerView;
    public MenuParentAdapter menuAdapter;
    public TextView editView;
    public LinearLayout headerContainer;
    public ItemAdapter2<MenuChildModel> gridAdapter;
    public ActionItem doneAction;
    public TextView tipView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_menu;
    }

    @Override
    public LSAddMenuPresenter createPresenter() {
        return new LSAddMenuPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The done action ends edit mode through the presenter; its text view is restyled to white
        // with 20px side padding so it is readable on the title bar background.
        doneAction = new TextActionItem("完成") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView actionView = (TextView) super.getActionView(parent);
                actionView.setTextColor(Color.WHITE);
                actionView.setPadding(20, 0, 20, 0);
                return actionView;
            }

            @Override
            public void performAction(View view) {
                mPresenter.cancelEdit();
            }
        };
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation goes to the presenter rather than finishing directly, so it can
                // decide between leaving edit mode and closing the page via finishPage.
                mPresenter.handleBack();
            }
        });
        StatusBarHelper.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(
                titleBar,
                this,
                "我的常用",
                doneAction,
                true);
        // This must follow setTitleBarWithBackAction, which adds doneAction to the bar; the action
        // stays hidden until showMenuList reveals it.
        titleBar.findActionView(doneAction).setVisibility(View.GONE);
        headerView = LayoutInflater.from(this).inflate(R.layout.view_head_all_menu, null);
        // The header must be added before setAdapter so it appears at the top of the list.
        listView.addHeaderView(headerView);
        // The presenter supplies the backing list and receives item callbacks through
        // onItemAction.
        menuAdapter = new MenuParentAdapter(mContext, R.layout.item_menu_view, mPresenter.getAdapterList(), this);
        listView.setAdapter(menuAdapter);
        editView = headerView.findViewById(R.id.edit);
        headerContainer = headerView.findViewById(R.id.conll);
        tipView = headerView.findViewById(R.id.tv_tip);
        // The tip starts hidden; only setMyMenuTitle changes its visibility later.
        tipView.setVisibility(View.GONE);
        megv.setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                // A tap on a grid cell passes only its position, and the presenter decides what
                // removing that entry means.
                mPresenter.removeMenu(position);
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.startEdit();
            }
        });
        // Both loads are issued after setup because their results call back into gridAdapter,
        // menuAdapter and the header views.
        mPresenter.loadCmsData();
        mPresenter.loadMenuList();
    }

    @Override
    public void setMyMenuTitle(String text, int visibility) {
        title.setText(text);
        tipView.setVisibility(visibility);
    }

    @Override
    public void notifyMenuChanged() {
        // This needs gridAdapter, so it is only valid once showContent has created it.
        gridAdapter.notifyDataSetChanged();
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMenuContent(List<MenuChildModel> show) {
        gridAdapter.setList(show);

    }

    // Switches the page into edit mode: hides the header and shows the done action
    @Override
    public void showMenuList(List<MenuChildModel> show) {
        headerView.setVisibility(View.GONE);
        // A negative top padding equal to the header's current height collapses the space the list
        // keeps for it; if the header has not been laid out yet, its height is 0 and nothing
        // collapses.
        headerView.setPadding(0, -headerView.getHeight(), 0, 0);
        titleBar.findActionView(doneAction).setVisibility(View.VISIBLE);
        titleBar.setTitle("我的常用编辑");
        isedit.setVisibility(View.VISIBLE);
        menuAdapter.setEdit(true);
        titleBar.setNavigationIcon(R.drawable.ls_text_cancel);
        // The grid is refilled with the edit-mode list and redrawn at once.
        gridAdapter.setList(show);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContent(final LSCmsModel model) {
        // The adapter is rebuilt on each call and bound to the model's own menu list, replacing
        // any previous grid adapter.
        gridAdapter = new ItemAdapter2<MenuChildModel>(mContext, R.layout.view_brand_item_gridview, model.getMyMenuList()) {
            @Override
            public void convert(ViewGroup parent, View view, MenuChildModel data, int position) {
                // For example, an entry with isTjk true gets no badge and the fixed ls_tjk image.
                // Any other entry shows a delete badge when isMyCheck is true and an add badge
                // otherwise.
                view.findViewById(R.id.isselect).setVisibility(data.isTjk() ? View.GONE : View.VISIBLE);
                ((ImageView) view.findViewById(R.id.isselect)).setImageResource(data.isMyCheck() ? R.drawable.ls_shanchu : R.drawable.ls_tianjia);
                ImageView img = (ImageView) view.findViewById(R.id.imageView);
                TextView tview = (TextView) view.findViewById(R.id.textView);
                if (!data.isTjk()) {
                    // Remote icons fall back to ls_empty_menu both while loading and on failure,
                    // and are cached on disk.
                    Glide.with(LSAddMenuActivity.this.mContext).load(data.getIconUrl()).placeholder(R.drawable.ls_empty_menu).error(R.drawable.ls_empty_menu).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
                } else {
                    img.setImageResource(R.drawable.ls_tjk);
                }
                tview.setText(data.getName());

            }
        };
        megv.setAdapter(gridAdapter);
    }

    @Override
    public void finishPage() {
        // Closing goes through onBackPressed, so it follows the same path as a system back press.
        onBackPressed();
    }

    @Override
    public void clearMenuIcons() {
        headerContainer.removeAllViews();
    }

    @Override
    public void addIconView(String iconUrl) {
        // Each header icon is a 25dp square with a 12dp left margin, converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPxGlobal(25.0F), DensityUtils.dpToPxGlobal(25.0F));
        params.setMargins(DensityUtils.dpToPxGlobal(12.0F), 0, 0, 0);
        ImageView view = new ImageView(mContext);
        view.setLayoutParams(params);
        Glide.with(mContext).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
        headerContainer.addView(view);
    }

    @Override
    public void showOverLimitTip() {
        // The overflow marker uses the same size and margin as an icon, so the ellipsis lines up
        // with the icons before it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPxGlobal(25.0F), DensityUtils.dpToPxGlobal(25.0F));
        params.setMargins(DensityUtils.dpToPxGlobal(12.0F), 0, 0, 0);
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setText("…");
        view.setLayoutParams(params);
        headerContainer.addView(view);
    }

    @Override
    public void onItemAction(int position, int type, boolean multi) {
        mPresenter.onChildClick(position, type, multi);
    }

    @Override
    public void notifyAdapterChanged() {
        menuAdapter.notifyDataSetChanged();
    }

    // Leaves edit mode and restores the normal header and title bar
    @Override
    public void showLoading() {
        titleBar.setTitle("我的常用");
        titleBar.findActionView(doneAction).setVisibility(View.GONE);
        headerView.setVisibility(View.VISIBLE);
        // This resets the negative padding that showMenuList applied, so the header takes its full
        // height again.
        headerView.setPadding(0, 0, 0, 0);
        isedit.setVisibility(View.GONE);
        menuAdapter.setEdit(false);
        titleBar.setNavigationIcon(R.drawable.ls_icon_back);

    }

    @Override
    public void openLink(String url) {
        Router.getInstance().build(url).navigation(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            // The refer URL stays null when the activity has no intent or the extra is absent, and
            // it is passed as the last argument to Monitor.
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.home.activity.LSAddMenuActivity", "com.quarinex.home.activity.LSAddMenuActivity", "onResume", false, new Object[]{}, null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
