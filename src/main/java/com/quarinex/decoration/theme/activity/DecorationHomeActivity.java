/*
 * Shows the decoration templates as swipeable pages and lets the user pick one for editing.
 * onCreate sets up the title bar and pager and asks the presenter for data, which comes back
 * through the view callbacks. showTemplates fills the shared templates list and requests the
 * current template, and showCurrentTemplate marks the template in use and moves to the starting
 * page. The edit button opens a store picker, a CodeNamePair event starts loadTemplatePages for
 * the template under currentPosition, and showHomePages copies matched page ids into that template
 * before opening the choice screen.
 */
package com.quarinex.decoration.theme.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.model.ShopPageViewEntity;
import com.quarinex.common.model.ShopPageViewEntityList;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplate;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.presenter.DecorationHomeContract;
import com.quarinex.decoration.theme.presenter.DecorationHomePresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import statusbar.StatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import decoration.DecorationLogicRegistry;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import app.adapter.constants.StateLayout2;
import app.core2.ServiceHub;
import app.model.CodeNamePair;
import app.holder.StringHolder;
import app.urls.ApiUrls;
import app.urlrewrite.UrlRewriter;
import app.decoration.SharePicUploader;
import action.IconActionItem;
import ui.scroll.DensityUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import router.RoutePath;

@RoutePath(path = "decoration_home")
public class DecorationHomeActivity extends BSBaseActivity<DecorationHomeContract.View, DecorationHomePresenter> implements DecorationHomeContract.View {


    @BindView(4496)
    public TitleBarLayout titleBarLayout;
    @BindView(4822)
    public ViewPager viewpager;
    @BindView(3449)
    public TextView edit;
    private TemplatePageAdapter adapter;
    /**
     * Index of the page the user is on, updated by onPageSelected and selectPage; goToEdit,
     * showHomePages and the CodeNamePair handler read it to pick the template.
     */
    private int currentPosition;
    /**
     * Position of the template in use as reported by showCurrentTemplate, or -1 when its id is not
     * in the list; each page compares its own position against it to choose its label.
     */
    private int selectedIndex = -1;
    /**
     * -1 means no id came with the Intent or none matched, in which case the starting page falls
     * back to selectedIndex.
     */
    private int initialIndex = -1; // Intent 指定模板的下标
    @BindView(4410)
    public StateLayout2 stStateLayout;

    /**
     * Shared with the adapter, which reads it directly; showTemplates replaces its contents in
     * place rather than swapping the list object.
     */
    private ArrayList<DecorationTemplatesInfo> templates = new ArrayList<>();

    /**
     * Inflates one page per template showing the image, counters, name, description and an in-use
     * label; tapping a page makes it current.
     */
    public class TemplatePageAdapter extends PagerAdapter {

        public Context context;

        public TemplatePageAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all live
         * pages, which is how the in-use label refreshes after selectedIndex changes.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            if (templates == null || templates.isEmpty()) {
                return 0;
            }
            return templates.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and then added with MATCH_PARENT in both directions, so
            // the page fills the pager.
            View view = LayoutInflater.from(context).inflate(R.layout.decoration_style_item, null);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TemplateViewHolder holder = new TemplateViewHolder(view);
            final DecorationTemplatesInfo info = templates.get(position);
            // Loads the template image using the source disk cache; the default icon, stretched
            // with FIT_XY, stands in while loading, after clearing and on failure.
            Glide.with(mContext).load(info.getImage()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.pic) {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.pic.setImageResource(R.drawable.ls_default_icon);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.pic.setImageResource(R.drawable.ls_default_icon);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                    // Only a GlideBitmapDrawable yields its bitmap directly and other drawables
                    // are converted; if no bitmap results, the placeholder stays.
                    Bitmap bitmap;
                    if (resource instanceof GlideBitmapDrawable) {
                        bitmap = ((GlideBitmapDrawable) resource).getBitmap();
                    } else {
                        bitmap = SharePicUploader.drawableToBitmap(resource);
                    }
                    if (bitmap == null) {
                        return;
                    }
                    // Rescales to the image view's measured size and switches to FIT_CENTER so the
                    // whole image shows undistorted.
                    Bitmap newBitmap = SharePicUploader.scaleBitmap(bitmap, holder.pic.getMeasuredWidth(), holder.pic.getMeasuredHeight());
                    holder.pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder.pic.setImageBitmap(newBitmap);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.pic.setImageResource(R.drawable.ls_default_icon);
                }
            });
            // Checked only when the page is built; later changes to selectedIndex reach existing
            // pages through notifyDataSetChanged and the POSITION_NONE rebuild.
            if (position == selectedIndex) {
                holder.currentUserText.setText("当前使用");
            } else {
                holder.currentUserText.setText("当前未使用");
            }
            // Tapping a side page makes it the current one without animation.
            holder.itemView.setOnClickListener(v -> {
                selectPage(position);
            });
            holder.templateUsed.setText(String.valueOf(info.getUse_count()));
            holder.templateBrowse.setText(String.valueOf(info.getBrowse_count()));
            holder.templateName.setText(info.getName());
            holder.templateDesc.setText(info.getDesc());
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Ignores negative positions, so a -1 from a failed lookup leaves the pager where it is;
     * otherwise it records currentPosition itself so the field stays in step even if
     * onPageSelected does not fire.
     */
    private void selectPage(int position) {
        if (position >= 0 && viewpager != null) {
            currentPosition = position;
            viewpager.setCurrentItem(position, false);
        }
    }

    /**
     * Shared by all three failure callbacks: hides the pager and edit button and shows the error
     * view, and its retry restarts the whole chain from getAppInfoByType.
     */
    private void showErrorState() {
        hideLoadingProgress();
        viewpager.setVisibility(View.GONE);
        edit.setVisibility(View.GONE);
        stStateLayout.showError();
        stStateLayout.setOnRetryClickListener(v -> {
            stStateLayout.showLoading();
            mPresenter.getAppInfoByType();
        });
    }

    @Override
    public void showTemplates(ArrayList<DecorationTemplatesInfo> templates) {
        // A null or empty result shows the empty state and leaves any previously loaded templates
        // untouched.
        if (templates == null || templates.isEmpty()) {
            hideLoadingProgress();
            viewpager.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            stStateLayout.showEmpty();
            return;
        }
        // Pages are built here before the current template is known, so at first they use the old
        // selectedIndex, initially -1, and all read as not in use.
        this.templates.clear();
        this.templates.addAll(templates);
        adapter.notifyDataSetChanged();
        // 查询当前使用的模板信息
        mPresenter.getCurrentTemplate();
        // 解析 Intent 指定的初始页
        resolveInitialIndex();
    }

    /**
     * 从当前已加载的 templates 中查找指定 id 的模板，返回其位置；
     * templates 为空或未匹配到返回 -1。
     */
    private int indexOfTemplate(String templateId) {
        // Uses TextUtils.equals, so a null id matches only a template whose id is also null; the
        // -1 count for a missing list skips the loop. Example: ids a, b, c with "b" give 1.
        int count = templates == null ? -1 : templates.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(templates.get(i).getId(), templateId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回指定 position 对应的模板，越界（含负数）返回 null。
     */
    private DecorationTemplatesInfo getTemplateAt(int position) {
        // Example: with three templates, positions 0 to 2 return a template while 3 or -1 give
        // null; an empty list gives null for every position because size - 1 is -1.
        if (templates == null || position < 0 || position > templates.size() - 1) {
            return null;
        }
        return templates.get(position);
    }

    /**
     * 解析 Intent 中指定的模板 id 对应的位置。
     */
    private void resolveInitialIndex() {
        // Reads the "templateid" extra; when it is absent the lookup searches for null.
        String targetId = getIntent().getStringExtra("templateid");
        initialIndex = indexOfTemplate(targetId);
    }

    @Override
    public void showTemplatesError(String error) {
        showErrorState();
    }

    @Override
    public void showCurrentTemplate(DecorationCurrentTemplate decorationCurrentTemplate) {
        // Stores the whole current-template object as JSON and its id separately, under fixed
        // preference keys.
        String json = new Gson().toJson(decorationCurrentTemplate); //先得到json
        PreferenceHelper.putString5("current_template", json);
        //保存模板id
        String currentId = decorationCurrentTemplate.getCurrent_template_id();
        PreferenceHelper.putString5("current_id", currentId);
        // Relies on templates already being filled by showTemplates; an id not in the list gives
        // -1, and no page is labelled in use.
        selectedIndex = indexOfTemplate(currentId);
        adapter.notifyDataSetChanged();
        stStateLayout.showContent();
        viewpager.setVisibility(View.VISIBLE);
        edit.setVisibility(View.VISIBLE);
        hideLoadingProgress();
        // 优先使用 Intent 指定的页，未指定时使用当前使用的模板
        new Handler().postDelayed(() -> {
            int target = initialIndex == -1 ? selectedIndex : initialIndex;
            selectPage(target);
        }, 50L);

    }

    @Override
    public void showAppInfoError(String error) {
        showErrorState();
    }

    @Override
    public DecorationHomePresenter createPresenter() {
        return new DecorationHomePresenter();
    }

    @Override
    public void showCurrentTemplateError(String error) {
        showErrorState();
    }

    @Override
    public void showHomePages(ShopPageViewEntityList entityList) {
        // Uses the template under currentPosition when the result arrives, so swiping while pages
        // load changes which template receives the ids.
        DecorationTemplatesInfo selectedTemplate = getTemplateAt(currentPosition);

        if (selectedTemplate == null || selectedTemplate.getPages() == null || selectedTemplate.getPages().isEmpty()) {
            showToast("该模板没有可装修页面");
            return;
        }
        // Each entity is checked against every page of the template; an entity missing its site or
        // page id leaves all pages unchanged.
        for (ShopPageViewEntity page : entityList.getList()) {
            boolean hasIds = false;
            if (page != null && !TextUtils.isEmpty(page.getSiteId()) && !TextUtils.isEmpty(page.getPageId())) {
                hasIds = true;
            }
            final boolean finalHasIds = hasIds;
            List<DecorationTemplatesInfo.TemplatePageInfo> list = Observable.fromIterable(selectedTemplate.getPages()).map(new Function<DecorationTemplatesInfo.TemplatePageInfo, DecorationTemplatesInfo.TemplatePageInfo>() {

                @Override
                public DecorationTemplatesInfo.TemplatePageInfo apply(DecorationTemplatesInfo.TemplatePageInfo p) throws Exception {
                    if (!finalHasIds) {
                        return p;
                    }
                    //具体判断是哪个页面
                    if (UrlRewriter.hasCode(p.getEffect_subpath()) && page.getEffect_subpath().equals(p.getEffect_subpath())) {
                        p.setAppShopPageViewSiteId(page.getSiteId());
                        p.setAppShopPageViewPageId(page.getPageId());
                        p.setAppShopPageViewAddress(UrlRewriter.rewriteUrl(page.getReq_json_url()));
                    }
                    return p;
                }
            }).toList().blockingGet();
            final ArrayList<DecorationTemplatesInfo.TemplatePageInfo> calculatedList = new ArrayList<DecorationTemplatesInfo.TemplatePageInfo>();
            calculatedList.addAll(list);
            // The page list is replaced with a fresh copy on each pass, so later entities see the
            // pages already filled by earlier ones.
            selectedTemplate.setPages(calculatedList);
        }
        // Passes the filled template as a Serializable under "info".
        openDecorationChoice(selectedTemplate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_home;
    }

    @OnClick({3449})
    public void goToEdit() {
        // The store picker opens whether or not a template exists under currentPosition.
        openStoreSelect();
        DecorationTemplatesInfo template = getTemplateAt(currentPosition);
        if (template != null) {
            editTemplate(template);
        }
    }

    private void openHomeRoute() {
        Router.getInstance().build(ApiUrls.ARTICLE_MODULE_URL).navigation(mContext);
    }

    private void editTemplate(DecorationTemplatesInfo template) {
    }

    /**
     * 跳转到门店选择页面
     */
    private void openStoreSelect() {
        Bundle bundle = new Bundle();
        bundle.putString("changeLoc", "0");
        Router.getInstance().build("biselectstore").with(bundle).navigation(mContext);
    }

    private void openDecorationChoice(DecorationTemplatesInfo item) {
        Router.getInstance().build("decoration_choice").withSerializable("info", item).navigation(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "装修素材区", null, true);
        StatusBarHelper.setStatusBarBackground(this, titleBarLayout, R.drawable.decoration_icon_status_bg, true);
        // Help icon with 15dp of right padding; tapping it opens the ApiUrls.ARTICLE_MODULE_URL
        // route.
        titleBarLayout.addAction(new IconActionItem(R.drawable.decoration_icon_help) {
            @Override
            public View getActionView(ViewGroup parent) {
                View view = super.getActionView(parent);
                view.setPadding(0, 0, DensityUtils.dpToPxGlobal(15.0F), 0);
                return view;
            }

            @Override
            public void performAction(View view) {
                openHomeRoute();
            }
        });

        viewpager.setPageMargin(DensityUtils.dpToPxGlobal(15.0F));
        // Keeps three pages alive on each side of the current one, so nearby templates keep their
        // loaded images while swiping.
        viewpager.setOffscreenPageLimit(3);
        // Created before getAppInfoByType is called, so showTemplates and showCurrentTemplate find
        // an adapter to notify.
        adapter = new TemplatePageAdapter(mContext);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showLoadingProgress();
        mPresenter.getAppInfoByType();
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the page's child views; instantiateItem creates
     * a new one per page and keeps no reference to it.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView pic;
        public TextView templateName;
        public TextView templateDesc;
        public TextView templateUsed;
        public TextView templateBrowse;
        public TextView currentUserText;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic);
            templateName = itemView.findViewById(R.id.template_name);
            templateDesc = itemView.findViewById(R.id.template_desc);
            templateUsed = itemView.findViewById(R.id.template_used);
            templateBrowse = itemView.findViewById(R.id.template_browse);
            currentUserText = itemView.findViewById(R.id.tv_template_current_user);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * Acts only when the current template has pages; the pair's code is taken as the store id,
     * saved in DecorationLogicRegistry and passed with the template to loadTemplatePages.
     */
    public void onEventMainThread(CodeNamePair pair) {
        DecorationTemplatesInfo selectedTemplate = getTemplateAt(currentPosition);
        if (selectedTemplate == null || selectedTemplate.getPages() == null || selectedTemplate.getPages().isEmpty()) {
            showToast("该模板没有可装修页面");
            return;
        }
        String currentStoreId = pair.getCode();
        DecorationLogicRegistry.setCurrentStoreId(currentStoreId);
        //一系列的请求操作。
        mPresenter.loadTemplatePages(currentStoreId,selectedTemplate);
    }

    /**
     * Re-requests the current template; showCurrentTemplate then refreshes the labels and jumps
     * again to initialIndex when the Intent named a template, otherwise to the template in use.
     */
    public void onEventMainThread(StringHolder holder) {
        mPresenter.getCurrentTemplate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer URL extra is optional and is passed on as null when missing.
        String refUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.theme.activity.DecorationHomeActivity",
                "com.quarinex.decoration.theme.activity.DecorationHomeActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, refUrl);
    }

}
