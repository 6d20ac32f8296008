/*
 * Shows one page of a decoration template as an editable list of CMS modules and lets the user
 * save or publish it. loadCmsData fetches the page JSON for the page's address. For a template
 * that is not the current one, it first lets the presenter rewrite product pool ids. It caches the
 * JSON in preferences under effectSubpath, parses it into CmsData and wraps each module in a
 * CMSPackingModel for the base class's setCmsData. Shop and mall pages get synthetic title and
 * background modules prepended. Edits arrive through onEventMainThread as a preference key, which
 * marks the page changed. Back navigation then asks before discarding, until a save or publish
 * callback clears the flag.
 */
package com.quarinex.decoration.theme.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.theme.model.CMSPackingModel;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplate;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo;
import com.quarinex.decoration.theme.presenter.DecorationEditContract;
import com.quarinex.decoration.theme.presenter.DecorationEditPresenter;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model1000000;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model1000001;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;
import com.quarinex.template.view.ImageSizeType;

import statusbar.StatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.errors.ErrorTips;
import app.util.ToastUtil;
import app.holder.StringHolder;
import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.net.api.KeepApi;
import app.network2.RetrofitClient;
import app.log.AppLog;
import app.dialog.listener.DialogActionListener;
import app.adapter.constants.StateLayout2;
import account.SessionManager;
import action.TextActionItem;
import decoration.DecorationLogicRegistry;
import decoration.model.CmsDataKeyHolder;
import rx.RxHelper;
import ui.scroll.DensityUtils;
import com.bumptech.glide.Glide;
import com.app.hubert.guide.NewbieGuide;

import org.json.JSONObject;

public class DecorationEditFragment extends DecorationEditBaseFragment<DecorationEditContract.View, DecorationEditPresenter>
    implements DecorationEditContract.View, View.OnClickListener {

    /**
     * Page of templatesInfo at the argument position, assigned in onActivityCreated; the page-type
     * checks treat null as neither shop nor mall.
     */
    public DecorationTemplatesInfo.TemplatePageInfo pageInfo;
    /**
     * Effect subpath of the page; it is the preference key for the cached page JSON, the adapter's
     * sp key, the preview route key and what the presenter saves against.
     */
    public String effectSubpath;
    @BindView(R2.id.titleBarLayout)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.rootView)
    public ViewGroup rootView;
    @BindView(R2.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R2.id.stStateLayout)
    public StateLayout2 stStateLayout;
    @BindView(R2.id.rl_rootView)
    public RelativeLayout rlRootView;
    /**
     * Set in onCreateView and unbound in onDestroy.
     */
    public Unbinder unbinder;
    public DecorationTemplatesInfo templatesInfo;
    public int position;
    /**
     * Holds the subscription of the most recent loadCmsData call; each call overwrites it, and
     * onDestroy disposes whatever it holds.
     */
    public Disposable disposable;
    /**
     * Shared by both load paths: each clears it, refills it from parsed modules plus any synthetic
     * modules, then passes it to setCmsData.
     */
    public ArrayList<CMSPackingModel> packingModels = new ArrayList<>();
    /**
     * siteId and pageId are filled from the page info entity of the last successful load and are
     * passed to savePage by goToEdit.
     */
    public String siteId;
    public String pageId;
    /**
     * Set when an edited payload arrives by event and cleared after publishing; together with the
     * adapter's own change flag it decides whether leaving needs confirmation.
     */
    public boolean changed;

    /**
     * Packs the template and the page index into arguments; onActivityCreated reads them back
     * under the same keys, so the key strings must match there.
     */
    public static DecorationEditFragment newInstance(DecorationTemplatesInfo templatesInfo,
                                                     int position) {

        Bundle args = new Bundle();
        args.putSerializable("info", templatesInfo);
        args.putSerializable("postion", position);
        DecorationEditFragment fragment = new DecorationEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * "reach-store-v2" passes both this check and isShopPage, so such a page receives both the
     * title and the background module.
     */
    private boolean isMallPage() {
        if(pageInfo == null) {
            return false;
        }
        return TextUtils.equals(pageInfo.getEffect_subpath(), "reach-store-v2") || TextUtils.equals(pageInfo.getEffect_subpath(), "wx/mall");
    }

    private boolean isShopPage() {
        if(pageInfo == null) {
            return false;
        }
        return TextUtils.equals(pageInfo.getEffect_subpath(), "reach-store-v2") || TextUtils.equals(pageInfo.getEffect_subpath(), "wx/shop");
    }

    /**
     * For shop pages, inserts a synthetic module with id 1000000 at index 0 that carries the page
     * title; whether it can be switched or edited comes from DecorationLogicRegistry for that id.
     */
    private void appendTitleModule(List<CMSPackingModel> dataList, PageInfoEntity pageInfoEntity) {
        if(dataList == null) {
            return;
        }
        if(!isShopPage()) {
            return;
        }
        CMSPackingModel cmsPackingModel = new CMSPackingModel();
        MiniCms4Model1000000 cmsModel = new MiniCms4Model1000000();
        cmsModel.setModuleId(1000000);
        // With a null page info entity the module is still inserted, just without a title.
        if(pageInfoEntity != null) {
            cmsModel.setTitle(pageInfoEntity.getTitle());
        }
        cmsPackingModel.setCmsData(cmsModel);
        cmsPackingModel.setEnable(true);
        cmsPackingModel.setIsSwitchable(DecorationLogicRegistry.isEnabled(cmsModel.getModuleId()));
        cmsPackingModel.setEdit(DecorationLogicRegistry.hasLogic(cmsModel.getModuleId()));
        cmsPackingModel.setDesc("描述");
        dataList.add(0, cmsPackingModel);
    }


    /**
     * For mall pages, inserts a synthetic module with id 1000001 at index 0 that carries the page
     * background colour, image and repeat; its id and origin id are the module id as text,
     * "1000001".
     */
    private void appendBackgroundModule(List<CMSPackingModel> dataList, PageInfoEntity pageInfoEntity) {
        if(dataList == null) {
            return;
        }
        if(!isMallPage()) {
            return;
        }

        CMSPackingModel cmsPackingModel = new CMSPackingModel();
        MiniCms4Model1000001 cmsModel = new MiniCms4Model1000001();
        cmsModel.setModuleId(1000001);
        cmsModel.set_id(String.format("%s", cmsModel.getModuleId()));
        cmsModel.setOriginId(String.format("%s", cmsModel.getModuleId()));
        if(pageInfoEntity != null && pageInfoEntity.getBackground() != null) {
            cmsModel.setColor(pageInfoEntity.getBackground().getColor());
            cmsModel.setImage(pageInfoEntity.getBackground().getImage());
            cmsModel.setRepeat(pageInfoEntity.getBackground().getRepeat());
        }
        cmsPackingModel.setCmsData(cmsModel);
        cmsPackingModel.setEnable(true);
        // Unlike the title module, the background module is never offered as switchable, whatever
        // the registry says.
        cmsPackingModel.setIsSwitchable(false);
        cmsPackingModel.setEdit(DecorationLogicRegistry.hasLogic(cmsModel.getModuleId()));
        cmsPackingModel.setDesc("描述");
        dataList.add(0, cmsPackingModel);
    }
    /**
     * Paints the root layout from the page background colour, passing "#F4F4F4" as the default
     * colour to CmsUtil.convertColor; without a background entry the existing colour stays.
     */
    private void applyPageInfo(PageInfoEntity pageInfoEntity) {
        if(pageInfoEntity != null && pageInfoEntity.getBackground() != null) {
            rlRootView.setBackgroundColor(CmsUtil.convertColor(pageInfoEntity.getBackground().getColor(), "#F4F4F4"));
        }
    }

    @Override
    public DecorationEditPresenter createPresenter() {
        return new DecorationEditPresenter();
    }

    @Override
    public void showEmpty() {
        // Runs only when a stored "current_template" value is longer than 10 characters; it parses
        // it and sends a theme update for this template to the site and page named in that stored
        // value.
        String  current_template = PreferenceHelper.getString("current_template");
        if(!TextUtils.isEmpty(current_template) && current_template.length()>10){
            try {
                DecorationCurrentTemplate decorationCurrentTemplate = JSON.parseObject(current_template, DecorationCurrentTemplate.class);
                DecorationUpdateThemeInfo decorationUpdateThemeInfo = new DecorationUpdateThemeInfo();
                ArrayList<DecorationUpdateThemeInfo.FieldInfo> multi = new ArrayList<>();

                // Each field below has the same shape: a path of one key and a data list of one
                // value taken from templatesInfo, here its id.
                DecorationUpdateThemeInfo.FieldInfo currentTemplateId = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> identityPath = new ArrayList<>();
                identityPath.add("current_template_id");
                currentTemplateId.setPath(identityPath);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> values1 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo dataInfo1 = new DecorationUpdateThemeInfo.dataInfo();
                dataInfo1.setValue(templatesInfo.getId());
                values1.add(dataInfo1);
                currentTemplateId.setData(values1);
                multi.add(currentTemplateId);

                DecorationUpdateThemeInfo.FieldInfo themeColorTemplate = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> themeColorTemplatePath = new ArrayList<>();
                themeColorTemplatePath.add("theme_color_template");
                themeColorTemplate.setPath(themeColorTemplatePath);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> values2 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo dataInfo = new DecorationUpdateThemeInfo.dataInfo();
                dataInfo.setValue(templatesInfo.getTheme_color());
                values2.add(dataInfo);
                themeColorTemplate.setData(values2);
                multi.add(themeColorTemplate);

                DecorationUpdateThemeInfo.FieldInfo tabbarColorTemplate = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> tabbarColorTemplatePath = new ArrayList<>();
                tabbarColorTemplatePath.add("tabbar_color_template");
                tabbarColorTemplate.setPath(tabbarColorTemplatePath);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> values3 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo dataInfo3 = new DecorationUpdateThemeInfo.dataInfo();
                dataInfo3.setValue(templatesInfo.getTabbar_color());
                values3.add(dataInfo3);
                tabbarColorTemplate.setData(values3);
                multi.add(tabbarColorTemplate);

                DecorationUpdateThemeInfo.FieldInfo nav = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> nav1 = new ArrayList<>();
                nav1.add("navi_color");
                nav.setPath(nav1);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> navValue = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo navDataInfo = new DecorationUpdateThemeInfo.dataInfo();
                navDataInfo.setValue(templatesInfo.getNavi_color());
                navValue.add(navDataInfo);
                nav.setData(navValue);
                multi.add(nav);

                decorationUpdateThemeInfo.setMulti(multi);
                // Site and page ids come from the stored current template, not from the siteId and
                // pageId fields of the loaded page; any exception while parsing or building the
                // update ends the method without sending anything.
                mPresenter.updateTheme(templatesInfo.getId(), decorationUpdateThemeInfo, decorationCurrentTemplate.getSiteId(), decorationCurrentTemplate.getPageId());
            }catch (Exception e){}

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_cms_edit_fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvContent;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    /**
     * Saves with a loading indicator; when this template's id equals the stored "current_id", only
     * this page is saved, with the siteId and pageId from the last load; otherwise the presenter
     * saves the template for this subpath.
     */
    @OnClick(R2.id.tv_cms_edit_page_preview)
    public void goToEdit(){
        showLoadingProgress();
        if(TextUtils.equals(templatesInfo.getId(), PreferenceHelper.getString("current_id"))){
            mPresenter.savePage(templatesInfo, pageInfo, effectSubpath, siteId, pageId);
        }else{//未切换过就切换
            mPresenter.saveTemplate(effectSubpath, templatesInfo);
        }
    }

    @Override
    public void showSaveError(String errorMsg) {
        hideLoadingProgress();
        ToastUtil.showToast(getActivity(), errorMsg);
    }

    /**
     * Stores the returned id as "current_id", so later loads and saves treat this template as
     * current; registers a new StringHolder with ServiceHub and clears both change flags so back
     * no longer warns.
     */
    @Override
    public void showPublishError(String id) {//这里传回来 的实际上是Id
        hideLoadingProgress();
        ToastUtil.showToast(getActivity(), "发布成功");
        //切换成功即保存templateId
        StringHolder value = new StringHolder();
        PreferenceHelper.putString("current_id", id);
        ServiceHub.register(value);
        changed = false;
        getAdapter().setIsChange(changed);
    }

    @Override
    public void showDeleteError(String errorMsg) {
        hideLoadingProgress();
        ToastUtil.showToast(getActivity(), errorMsg);
    }

    /**
     * Reads the arguments, then leaves when the page has no address for its current or non-current
     * state; otherwise it sets up the title bar, back handling and preview, requests page data
     * from the presenter and loads the CMS content.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments() != null){
            templatesInfo = (DecorationTemplatesInfo) getArguments().getSerializable("info");
            position = getArguments().getInt("postion",-1);
            pageInfo = templatesInfo.getPages().get(position);
            effectSubpath = pageInfo.getEffect_subpath();
        }
        // Whether this template is the stored current one selects which address getTrueAddress
        // returns.
        boolean isCurrentTemplate = TextUtils.equals(templatesInfo.getId(), PreferenceHelper.getString("current_id"));
        if(TextUtils.isEmpty(pageInfo.getTrueAddress(isCurrentTemplate)) && getActivity() != null && !getActivity().isFinishing()){
            getActivity().finish();
            return;
        }
        TitleBarHelper.setTitleBar(titleBarLayout, getActivity(), pageInfo.getName());
        StatusBarHelper.setStatusBarDrawable(getActivity(), titleBarLayout, R.drawable.decoration_icon_status_bg, 255, true);

        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, getActivity(), pageInfo.getName(),  null, true);

        mPresenter.getPageData(templatesInfo.getId(), SessionManager.getInstance().getPlatformNum());
        // The title bar back arrow uses the same unsaved-changes rule as the hardware back key in
        // onResume.
        titleBarLayout.setNavigationOnClickListener(v -> {
            if (changed || getAdapter().getIsChange()) {
                showUnsavedWarning();
            } else {
                finishActivity();
            }
        });
        // Adds a 50dp wide "预览" text action that routes to the single-page preview with the page
        // info and its subpath key.
        titleBarLayout.addAction(new TextActionItem("预览") {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("decoration_cms_single_preview")
                    .withSerializable("info", pageInfo)
                    .withString("key", effectSubpath)
                    .navigation(mContext);
            }
        });
        loadCmsData(true);
    }

    /**
     * Registered as the state layout's retry listener, so any retry reloads with the loading state
     * shown.
     */
    @Override
    public void onClick(View v) {
        loadCmsData(true);
    }

    /**
     * An empty URL leaves the view with the caller's visibility, while a non-empty one forces it
     * visible; the placeholder depends on the size type, e.g. MENU gives ls_empty_menu and any
     * type other than HORIZONTAL_LARGE or MENU gives ls_default_icon.
     */
    @Override
    public void onCmsViewDisplayImage(ImageView loadImageView, String imageUrl, ImageSizeType imageSizeType, int visibility) {
        if (TextUtils.isEmpty(imageUrl)) {
            loadImageView.setVisibility(visibility);
        } else {
            loadImageView.setVisibility(View.VISIBLE);
        }

        final int placeholder;
        int defIconRes = R.drawable.ls_default_icon;
        if (imageSizeType == ImageSizeType.HORIZONTAL_LARGE) {
            placeholder = R.drawable.ls_default_icon_horizontal;
        } else if (imageSizeType == ImageSizeType.MENU) {
            placeholder = R.drawable.ls_empty_menu;
        } else {
            placeholder = defIconRes;
        }
        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(placeholder)
                .crossFade()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(loadImageView) {
                    // The placeholder is stretched with FIT_XY while loading, and the loaded image
                    // replaces it with CENTER_CROP.
                    @Override
                    public void onLoadStarted(Drawable placeholderDrawable) {
                        loadImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        loadImageView.setImageResource(placeholder);
                    }

                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                        loadImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        loadImageView.setImageDrawable(resource);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound here, on the base class's inflated view, before onActivityCreated
        // touches titleBarLayout and stStateLayout.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, onCreateView);
        // Pairs with ServiceHub.delete in onDestroyView, so events such as onEventMainThread reach
        // this fragment only while its view exists.
        ServiceHub.release(this);//初始化消息注册
        return onCreateView;
    }

    @Override
    public void onDestroy() {
        // Releases the view bindings and stops the latest page load so its callbacks no longer
        // run.
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServiceHub.delete(this);
    }

    /**
     * Receives the preference key of an edited page JSON; an empty key is ignored, otherwise the
     * page is marked changed and the list is rebuilt from the stored JSON.
     */
    @SuppressLint("CheckResult")
    public void onEventMainThread(CmsDataKeyHolder event) {
        if(event == null || TextUtils.isEmpty(event.getCmsDataKey())){
            return;
        }
        changed = true;
        // The list is emptied at once, before the stored JSON has been read and parsed.
        packingModels.clear();
        // subscribeOn applies to the whole upstream chain, so the preference read and the parse
        // both run on the io scheduler and only the result handling runs on the main thread.
        Observable.just(event.getCmsDataKey()).map(new Function<String, String>() {

            @Override
            public String apply(String s) throws Exception {
                return PreferenceHelper.getString(s);
            }
        }).subscribeOn(Schedulers.io()).map(new Function<String, CmsData>() {

            @Override
            public CmsData apply(String s) throws Exception {
                return CmsDataParser2.parse(s, false, true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CmsData>() {

            @Override
            public void accept(CmsData result) throws Exception {
                if (result != null && result.getList() != null && result.getList().size() > 0) {
                    for (int i = 0; i < result.getList().size(); i++) {
                        packingModels.add(createPackingModel(result.getList().get(i)));
                    }
                    // Title goes in first and background second, both at index 0, so on a
                    // "reach-store-v2" page the order is background, title, then the parsed
                    // modules.
                    appendTitleModule(packingModels, result.getPageInfoEntity());
                    appendBackgroundModule(packingModels, result.getPageInfoEntity());
                    setCmsData(packingModels);
                    stStateLayout.showContent();
                    getAdapter().setRefreshFloatButton(false);
                } else {
                    // An empty result shows the empty state only when no rows are on screen, so
                    // content already displayed stays visible.
                    if (rvContent.getChildCount() == 0) {
                        stStateLayout.showEmpty();
                    }
                }
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable t) throws Exception {
                // The error state likewise replaces only an empty list, but the error tip is shown
                // either way.
                if (rvContent.getChildCount() == 0) {
                    stStateLayout.showError();
                }
                ErrorTips.showError(getActivity(), t);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment view must hold focus for its key listener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of the back key is handled and consumed; every other key and
                // action passes through with false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (changed || getAdapter().getIsChange()) {
                            showUnsavedWarning();
                        } else {
                            finishActivity();
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // retrying from the state layout reloads the page
        stStateLayout.setOnRetryClickListener(this);
    }

    /**
     * Confirming leaves the screen without saving anything; cancelling keeps the editor open with
     * its changes.
     */
    public void showUnsavedWarning() {
        DialogActionListener actionListener = new DialogActionListener() {

            @Override
            public void onConfirm() {
                getActivity().finish();
            }
            @Override
            public void onCancel() {
            }
        };
        BaseConfirmDialog dialog = BaseConfirmDialog.ofMessageCancelableWithListener(getActivity().getResources().getString(R.string.decoration_edit_modify_un_save_warning), false, actionListener);
        showErrorDialog(dialog);
    }

    /**
     * Clicks, float-view closes and report events from the rendered CMS views are ignored in this
     * editor.
     */
    @Override
    public void closeFloatView(View v, CmsModel cmsModel) {

    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String source, boolean noAbTest) {

    }

    @Override
    public void onCmsFloatViewReportEvent(Object object, int num, String event, String data) {

    }

    @Override
    public void onCmsReportEvent(Object object, int num, String event, String data) {

    }

    /**
     * Fetches the page JSON for the current or non-current address and renders it; with
     * showLoading false the state layout is not switched to loading first.
     */
    @SuppressLint("CheckResult")
    public void loadCmsData(boolean showLoading) {
        if (showLoading) {
            stStateLayout.showLoading();
        }
        final KeepApi httpApi = RetrofitClient.create(KeepApi.class);
        // Computed again on every load, so once a publish stores this template's id the next load
        // uses the current address and skips the id replacement.
        boolean isCurrentTemplate = TextUtils.equals(templatesInfo.getId(), PreferenceHelper.getString("current_id"));
        disposable = httpApi
            .fetchWithPlatform(pageInfo.getTrueAddress(isCurrentTemplate), SessionManager.getInstance().getPlatformNum())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new RxHelper.ErrorResumeFunction<KWKeepRespModel>())
            .map(new Function<KWKeepRespModel, String>() {

                @Override
                public String apply(KWKeepRespModel response) throws Exception {
                    // The raw response body becomes a string here; a failure anywhere below goes
                    // to the error consumer.
                    return response.getBody().string();
                }
            })
            .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                @Override
                public ObservableSource<JSONObject> apply(String jsonBodyStr) throws Exception {
                    JSONObject resultBody = new JSONObject(jsonBodyStr);
                    // A template that is already current is used as fetched, while any other goes
                    // through the presenter, whose observable supplies the JSON with new product
                    // pool ids.
                    if(isCurrentTemplate){
                        AppLog.debug("未切模板 replaceNewProductPoolIdInCMSData 无需替换");
                        return Observable.just(resultBody);
                    }
                    return mPresenter.replaceNewProductPoolIdInCMSData(resultBody, effectSubpath);
                }
            })
            .map(new Function<JSONObject, String>() {
                @Override
                public String apply(JSONObject jsonObject) throws Exception {
                    return jsonObject.toString();
                }
            }).doOnNext(new Consumer<String>() {

                @Override
                public void accept(String cmsData) throws Exception {
                    // Caching happens before parsing, so the JSON is stored under effectSubpath
                    // even if CmsDataParser2 then fails on it.
                    getAdapter().setSpKey(effectSubpath);//记录
                    PreferenceHelper.putString(effectSubpath, cmsData);
                }
            }).map(new Function<String, CmsData>() {

                @Override
                public CmsData apply(String jsonStr) throws Exception {
                    return CmsDataParser2.parse(jsonStr, false, true);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CmsData>() {

                @Override
                public void accept(CmsData result) throws Exception {
                    if(result.getPageInfoEntity()!=null){
                        // siteId and pageId are kept for savePage in goToEdit. They stay null
                        // until a payload with a page info entity arrives.
                        siteId = result.getPageInfoEntity().getSiteId();
                        pageId = result.getPageInfoEntity().getPageId();
                        applyPageInfo(result.getPageInfoEntity());
                    }
                    if (result.getList() != null && result.getList().size() > 0) {
                        // packingModels is cleared first, as in onEventMainThread, so each
                        // successful load replaces whatever the list already held.
                        packingModels.clear();
                        for (int i = 0; i < result.getList().size(); i++) {
                            packingModels.add(createPackingModel(result.getList().get(i)));
                        }
                        appendTitleModule(packingModels, result.getPageInfoEntity());
                        appendBackgroundModule(packingModels, result.getPageInfoEntity());
                        setCmsData(packingModels);
                        stStateLayout.showContent();
                        getAdapter().setRefreshFloatButton(false);
                    } else {
                        // As in the event path, an empty result keeps any rows already shown.
                        if (rvContent.getChildCount() == 0) {
                            stStateLayout.showEmpty();
                        }
                    }
                }
            }, new Consumer<Throwable>() {

                @Override
                public void accept(Throwable t) throws Exception {
                    if (rvContent.getChildCount() == 0) {
                        stStateLayout.showError();
                    }
                    ErrorTips.showError(getActivity(), t);
                }
            });
    }

    /**
     * Wraps one parsed module for the adapter; every module must be a CmsBaseModel because of the
     * cast, and setMode(2) changes the parsed module itself, not a copy made here.
     */
    private CMSPackingModel createPackingModel(CmsModel cmsModel) {
        CMSPackingModel packingModel = new CMSPackingModel();
        packingModel.setCmsData(cmsModel);
        ((CmsBaseModel) cmsModel).setMode(2);
        // Enabled state follows the module's own flag, while switchable and editable come from
        // DecorationLogicRegistry by module id.
        packingModel.setEnable(((CmsBaseModel) cmsModel).isEnable());
        packingModel.setIsSwitchable(DecorationLogicRegistry.isEnabled(cmsModel.getModuleId()));
        packingModel.setEdit(DecorationLogicRegistry.hasLogic(cmsModel.getModuleId()));
        packingModel.setDesc("描述");
        return packingModel;
    }

    /**
     * Clears both change flags after a successful publish so back and the title arrow leave
     * without the warning.
     */
    @Override
    public void onPublishSuccess() {
        hideLoadingProgress();
        ToastUtil.showToast(getActivity(), "发布成功");
        changed = false;
        getAdapter().setIsChange(changed);
    }

    @Override
    public void showLoadError(String errorMsg) {
        hideLoadingProgress();
        ToastUtil.showToast(getActivity(), errorMsg);
    }

    /**
     * Shows two guide pages, edit then enable, under one label; alwaysShow(true) makes the guide
     * appear on every call.
     */
    private void showEditGuide() {
        NewbieGuide
            .with(getActivity())
            .setLabel("decoration_edit_fragment")
            .alwaysShow(true)
            .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_guide_edit))
            .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_guide_enable))
            .show();
    }
}
