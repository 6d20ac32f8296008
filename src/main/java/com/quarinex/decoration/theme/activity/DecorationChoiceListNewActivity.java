/*
 * Shows the pages of the template passed in the "info" extra as cards in a ViewPager, and from
 * there opens the editor or the preview, or saves or publishes through DecorationEditPresenter.
 * onCreate reads the template, fills the pager through TemplatePageAdapter, and asks the presenter
 * for page data and editor setup. The edit button chooses between publishTemplate and saveTemplate
 * by comparing the template id with the "current_id" preference. The presenter answers through the
 * View callbacks. Some of them hide the progress that goToEdit shows and show a toast;
 * showPublishError also stores the id that later edit clicks compare against. showEmpty pushes
 * this template's id and colours into the stored current template.
 */
package com.quarinex.decoration.theme.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.presenter.DecorationEditContract;
import com.quarinex.decoration.theme.presenter.DecorationEditPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtil;

import app.core2.ServiceHub;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import router.RoutePath;

import account.SessionManager;
import app.common2.DisplayUtil;
import app.decoration.SharePicUploader;
import app.holder.StringHolder;
import ui.scroll.DensityUtils;

/**
 * Shows the pages of a decoration template; each page can be opened in the editor,
 * and the whole template can be previewed or applied.
 */
@RoutePath(path = "decoration_choice")
public class DecorationChoiceListNewActivity extends BSBaseActivity<DecorationEditContract.View, DecorationEditPresenter> implements DecorationEditContract.View {

    /**
     * Assigned by DecorationChoiceListNewActivity_ViewBinding from R.id.title_bar; the title and
     * status bar background are set on it in onCreate.
     */
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    /**
     * Bound from R.id.viewpager; it gets an adapter only when the template has at least one page.
     */
    @BindView(R2.id.viewpager)
    public ViewPager viewpager;
    /**
     * Null when the "info" extra is absent. goToEdit returns early in that case, while goToPrev
     * and showEmpty read it without a check.
     */
    public DecorationTemplatesInfo templateInfo;
    public int selectedIndex;
    /**
     * Starts empty, and onCreate replaces it with the template's own page list, which is the same
     * list object the adapter holds.
     */
    public ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = new ArrayList<>();

    @Override
    public DecorationEditPresenter createPresenter() {
        // mPresenter, as used in onCreate, goToEdit and showEmpty, comes from this factory.
        return new DecorationEditPresenter();
    }

    @Override
    public void onPublishSuccess() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays null when there is no intent; it is passed as the last argument of the Monitor
        // call.
        String upRefer = null;
        if (getIntent() != null){
            upRefer = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.theme.activity.DecorationChoiceListNewActivity", "com.quarinex.decoration.theme.activity.DecorationChoiceListNewActivity", "onResume", false,new Object[]{},null, Void.TYPE,0,null,null,"",null,null,null,upRefer);

    }

    @Override
    public void showLoadError(String s) {
        // Hides the progress that goToEdit shows; the catch block in showEmpty also reaches this
        // method.
        hideLoadingProgress();
        ToastUtil.showToast(this, "发布失败");
    }

    @Override
    public void showSaveError(String s) {

    }

    @Override
    public void showDeleteError(String s) {
        // Has the same effect as showLoadError: hide the progress, then show the same toast.
        hideLoadingProgress();
        ToastUtil.showToast(this, "发布失败");
    }

    @Override
    public void showPublishError(String templateId) {
        hideLoadingProgress();
        ToastUtil.showToast(this, "发布成功");
        // Registers a fresh StringHolder with ServiceHub on every call.
        ServiceHub.register(new StringHolder());
        // After this id is stored, a later goToEdit on the same template takes the publishTemplate
        // branch instead of saveTemplate.
        PreferenceHelper.putString("current_id", templateId);
    }

    /**
     * Writes this template's id and colours into the stored current template.
     */
    @Override
    public void showEmpty() {
        // The stored value must be longer than 10 characters. For example, an empty value or a
        // value of 10 characters or fewer returns without sending an update and without a toast.
        String str = PreferenceHelper.getString("current_template");
        if (!TextUtils.isEmpty(str) && str.length() > 10) {
            // Any exception, from parsing the stored JSON or from reading templateInfo, ends the
            // method without sending an update and is reported as a failed publish.
            try {
                com.quarinex.decoration.theme.model.DecorationCurrentTemplate currentTemplate = JSON.parseObject(str, com.quarinex.decoration.theme.model.DecorationCurrentTemplate.class);
                com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo updateThemeInfo = new com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo();
                ArrayList<com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.FieldInfo> fieldInfos = new ArrayList<>();
                com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.FieldInfo fieldInfo = new com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.FieldInfo();
                // Each FieldInfo carries a one-element path naming a field and a one-element data
                // list holding its value. Four are built in order: the template id, the theme
                // colour, the tab bar colour and the navigation colour.
                ArrayList<String> path = new ArrayList<>();
                path.add("current_template_id");
                fieldInfo.setPath(path);
                ArrayList<com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo> data = new ArrayList<>();
                com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo info = new com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo();
                info.setValue(templateInfo.getId());
                data.add(info);
                fieldInfo.setData(data);
                fieldInfos.add(fieldInfo);

                com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.FieldInfo fieldInfo1 = new com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> path1 = new ArrayList<>();
                path1.add("theme_color_template");
                fieldInfo1.setPath(path1);
                ArrayList<com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo> data1 = new ArrayList<>();
                com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo info1 = new com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo();
                info1.setValue(templateInfo.getTheme_color());
                data1.add(info1);
                fieldInfo1.setData(data1);
                fieldInfos.add(fieldInfo1);

                com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.FieldInfo fieldInfo2 = new com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> path2 = new ArrayList<>();
                path2.add("tabbar_color_template");
                fieldInfo2.setPath(path2);
                ArrayList<com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo> data2 = new ArrayList<>();
                com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo info2 = new com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo();
                info2.setValue(templateInfo.getTabbar_color());
                data2.add(info2);
                fieldInfo2.setData(data2);
                fieldInfos.add(fieldInfo2);
                com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.FieldInfo fieldInfo3 = new com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> path3 = new ArrayList<>();
                path3.add("navi_color");
                fieldInfo3.setPath(path3);
                ArrayList<com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo> data3 = new ArrayList<>();
                com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo info3 = new com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo.dataInfo();
                info3.setValue(templateInfo.getNavi_color());
                data3.add(info3);
                fieldInfo3.setData(data3);
                fieldInfos.add(fieldInfo3);
                updateThemeInfo.setMulti(fieldInfos);
                // The template id comes from templateInfo, while the site and page ids come from
                // the stored current template parsed above.
                mPresenter.updateTheme(templateInfo.getId(), updateThemeInfo, currentTemplate.getSiteId(), currentTemplate.getPageId());
            } catch (Exception ex) {
                ex.printStackTrace();
                showLoadError(ex.getMessage());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_choice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast applies to whatever Serializable sits under "info"; it is null when the extra
        // is missing.
        templateInfo = (DecorationTemplatesInfo) getIntent().getSerializableExtra("info");
        // Uses a fixed title when there is no template; otherwise the fixed prefix is followed by
        // the template name.
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, templateInfo == null ? "编辑模板" : "编辑" + templateInfo.getName(), null, true);
        StatusBarHelper.setStatusBarBackground(this, titleBar, R.drawable.decoration_icon_status_bg, true);
        // Returning here leaves the pager without an adapter and skips the page-data and editor
        // calls, so the screen shows only the title bar.
        if (templateInfo == null || templateInfo.getPages() == null || templateInfo.getPages().isEmpty()) {
            return;
        }
        pages = templateInfo.getPages();
        // Converts 15 dp to pixels for the gap between neighbouring cards.
        viewpager.setPageMargin(DensityUtils.dpToPxGlobal(15.0F));
        // Keeps up to three pages on each side of the current one instantiated, so nearby cards do
        // not reload their images on every swipe.
        viewpager.setOffscreenPageLimit(3);
        TemplatePageAdapter adapter = new TemplatePageAdapter(mContext, pages);
        viewpager.setAdapter(adapter);
        // Page data is requested with the template id and the platform number from the current
        // session.
        mPresenter.getPageData(templateInfo.getId(), SessionManager.getInstance().getPlatformNum());
        mPresenter.initEditor();
    }

    @OnClick(R2.id.tv_page_edit)
    public void goToEdit() {
        if (templateInfo == null) {
            return;
        }
        showLoadingProgress();
        // Compares against the id that showPublishError stored. On a match the current template
        // is updated in place; otherwise it is published, with an empty first argument.
        if (TextUtils.equals(templateInfo.getId(), PreferenceHelper.getString("current_id"))) {
            mPresenter.publishTemplate(templateInfo);
            return;
        }
        mPresenter.saveTemplate("", templateInfo);
    }

    @OnClick(R2.id.tv_page_prev)
    public void goToPrev() {
        // Opens the preview route and passes templateInfo under "info".
        Router.getInstance().build("decoration_cms_preview").withSerializable("info", templateInfo).navigation(mContext);
    }


    /**
     * The "postion" key is spelled exactly as DecorationEditActivity reads it, and the value is a
     * zero-based index into pages. The editor finishes when the key is missing or the value is
     * negative, so both sides must change together.
     */
    private void navigateToEditor(int position) {
        Router.getInstance().build("decoration_cms_edit")
                .withSerializable("info", templateInfo)
                .withInt("postion", position)
                .navigation(mContext);
    }

    /**
     * Shows one card per template page; tapping a card opens that page in the editor.
     */
    public class TemplatePageAdapter extends PagerAdapter {

        /**
         * This is the activity's context; the image loads and the editor navigation use the
         * activity's mContext instead.
         */
        public Context context;
        /**
         * This is the same list object as the activity's pages field, so getCount follows any
         * change to it.
         */
        public List<DecorationTemplatesInfo.TemplatePageInfo> pages;

        public TemplatePageAdapter(Context context, List<DecorationTemplatesInfo.TemplatePageInfo> pages) {
            super();
            this.context = context;
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the card view that instantiateItem returned, so removing it detaches
            // that card.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // ViewPager passes positions from 0 to getCount() - 1, so get never goes out of range
            // here.
            DecorationTemplatesInfo.TemplatePageInfo pageInfo = pages.get(position);
            viewpager.getMeasuredWidth();
            DisplayUtil.dpToPx(mContext, 90.0F);
            // The card is inflated without a parent, so the root's XML layout params are not
            // applied; addView below supplies MATCH_PARENT for both dimensions instead.
            View itemView = LayoutInflater.from(context).inflate(R.layout.decoration_template_page_item, null);
            ImageView iv_template_icon = itemView.findViewById(R.id.iv_template_icon);
            LinearLayout ll_template_page_edit = itemView.findViewById(R.id.ll_template_page_edit);
            TextView tv_template_page_name = itemView.findViewById(R.id.tv_template_page_name);
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setOnClickListener(v -> viewpager.setCurrentItem(position, false));
            // The loading, failure and cleared callbacks all show the default icon with FIT_XY;
            // only onResourceReady replaces it with the page image.
            Glide.with(mContext)
                    .load(pageInfo.getPageImage())
                    .crossFade()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(iv_template_icon) {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            iv_template_icon.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv_template_icon.setImageResource(R.drawable.ls_default_icon);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            iv_template_icon.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv_template_icon.setImageResource(R.drawable.ls_default_icon);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            iv_template_icon.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv_template_icon.setImageResource(R.drawable.ls_default_icon);
                        }

                        @Override
                        public void onResourceReady(
                                com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                            Bitmap bitmap;
                            // A bitmap-backed drawable gives its bitmap directly; any other
                            // drawable is converted by SharePicUploader.drawableToBitmap.
                            if (resource instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) {
                                bitmap = ((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) resource).getBitmap();
                            } else {
                                bitmap = SharePicUploader.drawableToBitmap(resource);
                            }
                            // If no bitmap comes out, the default icon set in onLoadStarted stays
                            // in place.
                            if (bitmap == null) {
                                return;
                            }
                            // Scales the bitmap to the icon's measured width and height;
                            // FIT_CENTER then fits the result inside the view.
                            Bitmap bmp = SharePicUploader.scaleBitmap(bitmap, iv_template_icon.getMeasuredWidth(), iv_template_icon.getMeasuredHeight());
                            iv_template_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            iv_template_icon.setImageBitmap(bmp);

                        }
                    });
            // Tapping the edit strip opens the editor for this card's position.
            ll_template_page_edit.setOnClickListener(v -> navigateToEditor(position));
            // The name label shows the page's name.
            tv_template_page_name.setText(pageInfo.getName());
            itemView.setOnClickListener(v -> navigateToEditor(position));
            return itemView;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every card on notifyDataSetChanged
            // instead of reusing the existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key that instantiateItem returns is the card view itself, so identity comparison
            // is enough.
            return view == object;
        }
    }
}
