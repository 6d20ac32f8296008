/*
 * Renders one page of a decoration template as a CMS preview on top of CmsCommonFragment. The
 * factory methods store the page, a preference key, a title flag and optionally a template id in
 * the arguments; onActivityCreated reads them, sets up the title bar and starts loadCmsData.
 * loadCmsData gets the page JSON either from the preference named by key or from the page's
 * network address, and parses it with CmsDataParser2 off the main thread. It then removes disabled
 * modules and float buttons, passes the rest to setCmsData, and switches the StateLayout between
 * loading, content, empty and error. applyBackground styles the root from the page's background
 * settings, and onDestroy unbinds the views and disposes the pending load.
 */
package com.quarinex.decoration.theme.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.common.CmsCommonFragment;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;
import com.quarinex.template.view.ImageSizeType;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import account.SessionManager;

import app.network2.RetrofitClient;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import app.errors.ErrorTips;

import app.net.api.KeepApi;

import statusbar.StatusBarHelper;

import screen.ScreenUtils;

import app.decoration.BitmapUtils;

import rx.RxHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.animation.GlideAnimation;

import com.quarinex.basic.view.empty.StateLayout;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DecorationPreviewFragment extends CmsCommonFragment implements View.OnClickListener {

    @BindView(R2.id.tbl_title)
    public TitleBarLayout tblTitle;
    @BindView(R2.id.rl_root)
    public ViewGroup rootView;
    @BindView(R2.id.iv_background_image)
    public ImageView ivBackgroundImage;
    @BindView(R2.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R2.id.st_state_layout)
    public StateLayout stStateLayout;
    public DecorationTemplatesInfo.TemplatePageInfo pageInfo;
    public Unbinder unbinder;
    /**
     * Holds the latest load only; each loadCmsData call overwrites it, and onDestroy disposes it.
     */
    public Disposable disposable;
    /**
     * When non-empty, the page JSON is read from preferences under this key instead of being
     * fetched.
     */
    public String key;
    public boolean showTitle;
    /**
     * Template id compared with the stored "current_id" to choose the page address and request.
     */
    public String currentId;

    /**
     * Works like newInstanceWithId without an id, so currentId stays null and the page counts as
     * current only when the stored "current_id" is also null.
     */
    public static DecorationPreviewFragment newInstance(DecorationTemplatesInfo.TemplatePageInfo pageInfo, String key, boolean showTitle) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", pageInfo);
        bundle.putSerializable("key", key);
        bundle.putSerializable("show", showTitle);
        DecorationPreviewFragment fragment = new DecorationPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DecorationPreviewFragment newInstanceWithId(String mId, DecorationTemplatesInfo.TemplatePageInfo pageInfo, String key, boolean showTitle) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", pageInfo);
        bundle.putSerializable("key", key);
        bundle.putSerializable("show", showTitle);
        bundle.putSerializable("currentId", mId);
        DecorationPreviewFragment fragment = new DecorationPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_cms_preview_fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvContent;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, pageInfo stays null and the title setup below throws, so the fragment
        // must be created through a factory method.
        if (getArguments() != null) {
            pageInfo = (DecorationTemplatesInfo.TemplatePageInfo) getArguments().getSerializable("info");
            key = getArguments().getString("key");
            showTitle = getArguments().getBoolean("show", true);
            currentId = getArguments().getString("currentId");
        }
        if (showTitle) {
            tblTitle.setVisibility(View.VISIBLE);
        } else {
            tblTitle.setVisibility(View.GONE);
        }
        StatusBarHelper.setStatusBar(getActivity(), tblTitle, R.drawable.decoration_icon_status_bg, 255, true);


        TitleBarHelper.setTitleBarWithBackAction(tblTitle, getActivity(), pageInfo.getName(), null, true);
        // true shows the loading screen before the data arrives.
        loadCmsData(true);
    }

    /**
     * Does nothing without a background object. Otherwise it sets the colour, passing "#F4F4F4" as
     * the fallback to convertColor. When an image URL exists, it loads the image asynchronously
     * and either tiles it on the root or places it in the background image view.
     */
    private void applyBackground(PageInfoEntity pageInfoEntity) {

        if (pageInfoEntity.getBackground() == null) {
            return;
        }
        getRootView().setBackgroundColor(CmsUtil.convertColor(pageInfoEntity.getBackground().getColor(), "#F4F4F4"));

        String imageUrl = pageInfoEntity.getBackground().getImage();
        String repeat = pageInfoEntity.getBackground().getRepeat();
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                    Bitmap bitmap;
                    // A GlideBitmapDrawable resource yields its bitmap directly. Any other resource is drawn into
                    // a new bitmap.
                    if (resource instanceof GlideBitmapDrawable) {
                        bitmap = ((GlideBitmapDrawable) resource).getBitmap();
                    } else {
                        bitmap = BitmapUtils.drawableToBitmap(resource);
                    }
                    // Without a bitmap or bound views, only the background colour set above stays.
                    if (bitmap == null || rootView == null || ivBackgroundImage == null) {
                        return;
                    }
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    // Boolean.valueOf is true only for "true" in any letter case; null, "1" or
                    // "yes" all choose the plain image view.
                    if (Boolean.valueOf(repeat)) {
                        // Scale to the screen width, then tile vertically as the root background
                        Bitmap scaledBitmap = scaleDrawableToBitmap(drawable);
                        BitmapDrawable bm = new BitmapDrawable(scaledBitmap);
                        bm.setTileModeY(Shader.TileMode.REPEAT);
                        rootView.setBackground(bm);
                    } else {
                        ivBackgroundImage.setImageDrawable(drawable);
                    }
                }
            });
        }
    }


    @SuppressLint("CheckResult")
    public void loadCmsData(boolean isInitData) {
        // isInitData only decides whether the loading screen is shown first.
        if (isInitData) {
            stStateLayout.showLoading();
        }

        if (!TextUtils.isEmpty(key)) {
            // Observable.just reads the preference right away on the calling thread, so
            // subscribeOn moves only the parsing to the io scheduler.
            disposable = Observable.just(PreferenceHelper.getString(key))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<String, CmsData>() {
                        @Override
                        public CmsData apply(String s) throws Exception {
                            return CmsDataParser2.parse(s);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CmsData>() {
                        @Override
                        public void accept(CmsData cmsData) throws Exception {
                            // The background is applied even when the module list turns out to be
                            // empty.
                            if (cmsData.getPageInfoEntity() != null) {
                                applyBackground(cmsData.getPageInfoEntity());
                            }
                            if (cmsData.getList() != null && cmsData.getList().size() > 0) {
                                // Disabled modules are removed in place through the iterator,
                                // which avoids a ConcurrentModificationException. Float buttons
                                // are filtered only when the module list has entries. The cast
                                // requires every CmsModel to be a CmsBaseModel.
                                Iterator<CmsModel> iterator = cmsData.getList().iterator();
                                while (iterator.hasNext()) {
                                    CmsModel model = iterator.next();
                                    if (!((CmsBaseModel) model).isEnable()) {
                                        iterator.remove();
                                    }
                                }
                                if (cmsData.getFloatButton() != null && cmsData.getFloatButton().size() > 0) {
                                    Iterator<CmsModel> buttonIterator = cmsData.getFloatButton().iterator();
                                    while (buttonIterator.hasNext()) {
                                        CmsModel model = buttonIterator.next();
                                        if (!((CmsBaseModel) model).isEnable()) {
                                            buttonIterator.remove();
                                        }
                                    }
                                }
                                setCmsData(cmsData);
                                stStateLayout.showContent();
                                getAdapter().setRefreshFloatButton(false);

                            } else {
                                // Empty is shown only when nothing is displayed yet, so a reload
                                // that returns no modules keeps the earlier content.
                                if (rvContent.getChildCount() == 0) {
                                    stStateLayout.showEmpty();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An exception thrown in the success consumer, such as a failed cast,
                            // also arrives here because RxJava routes it to the error consumer.
                            // The error tip is shown even when earlier content stays on screen.
                            if (rvContent.getChildCount() == 0) {
                                stStateLayout.showError();
                            }
                            ErrorTips.showError(getActivity(), throwable);
                        }
                    });
        } else {
            KeepApi api = RetrofitClient.create(KeepApi.class);
            // The page counts as current when this fragment's template id equals the stored
            // "current_id". That result chooses the address from getTrueAddress and decides
            // whether the session's platform number is sent.
            String currentId = PreferenceHelper.getString("current_id");
            boolean isCurrent = false;
            if (TextUtils.equals(this.currentId, currentId)) {
                isCurrent = true;
            }
            String url = pageInfo.getTrueAddress(isCurrent);
            Observable<KWKeepRespModel> observable;
            if (isCurrent) {
                observable = api.fetchWithPlatform(url, SessionManager.getInstance().getPlatformNum());
            } else {
                observable = api.fetchUrl(url);
            }
            disposable = observable.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(new RxHelper.ErrorResumeFunction<>())
                    .map(new Function<KWKeepRespModel, String>() {
                        @Override
                        public String apply(KWKeepRespModel kwKeepRespModel) throws Exception {
                            // Reads the whole response body as a string on the io thread before
                            // parsing.
                            return kwKeepRespModel.getBody().string();
                        }
                    })
                    .map(new Function<String, CmsData>() {
                        @Override
                        public CmsData apply(String s) throws Exception {
                            return CmsDataParser2.parse(s);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CmsData>() {
                        @Override
                        public void accept(CmsData cmsData) throws Exception {
                            // Handles the result the same way as the preference branch above:
                            // background first, then filtering of disabled items, then the content
                            // or empty state.
                            if (cmsData.getPageInfoEntity() != null) {
                                applyBackground(cmsData.getPageInfoEntity());
                            }
                            if (cmsData.getList() != null && cmsData.getList().size() > 0) {
                                Iterator<CmsModel> iterator = cmsData.getList().iterator();
                                while (iterator.hasNext()) {
                                    CmsModel model = iterator.next();
                                    if (!((CmsBaseModel) model).isEnable()) {
                                        iterator.remove();
                                    }
                                }
                                if (cmsData.getFloatButton() != null && cmsData.getFloatButton().size() > 0) {
                                    Iterator<CmsModel> buttonIterator = cmsData.getFloatButton().iterator();
                                    while (buttonIterator.hasNext()) {
                                        CmsModel model = buttonIterator.next();
                                        if (!((CmsBaseModel) model).isEnable()) {
                                            buttonIterator.remove();
                                        }
                                    }
                                }
                                setCmsData(cmsData);
                                stStateLayout.showContent();
                                getAdapter().setRefreshFloatButton(false);

                            } else {
                                if (rvContent.getChildCount() == 0) {
                                    stStateLayout.showEmpty();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (rvContent.getChildCount() == 0) {
                                stStateLayout.showError();
                            }
                            // Shows the error tip on every failure, whether or not earlier content
                            // remains.
                            ErrorTips.showError(getActivity(), throwable);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // A retry from the StateLayout reloads with the loading screen.
        loadCmsData(true);
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imageSizeType, int visibility) {
        // An empty URL leaves the view in the visibility the caller passed, while any other URL
        // forces it visible. The image load runs in both cases.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(visibility);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(url).asBitmap().transform(new CenterCrop(context)).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound after the base class inflates the layout, and the unbinder is kept for
        // onDestroy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, which is why the background image callback
        // checks rootView and ivBackgroundImage for null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Disposing stops a pending load from reaching views that have already been cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stStateLayout.setOnRetryClickListener(this);
    }

    /**
     * Scales the image to the screen width while keeping the aspect ratio, using integer division.
     * For example, a 750x200 image on a 1080-pixel-wide screen becomes 200*1080/750 = 288 pixels
     * high. The drawable's intrinsic width must be non-zero.
     */
    public Bitmap scaleDrawableToBitmap(BitmapDrawable drawable) {
        int showWidth = ScreenUtils.getScreenWidth(getContext());
        int showHeight = drawable.getIntrinsicHeight() * showWidth
                / drawable.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(showWidth, showHeight,
                drawable.getBitmap().getConfig());
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, showWidth, showHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Closing float views, module clicks and report events do nothing in this preview.
     */
    @Override
    public void closeFloatView(View view, CmsModel adapterModel) {

    }

    @Override
    public void onCmsViewClickListener(CmsModel adapterModel, String result, boolean poison) {

    }

    @Override
    public void onCmsFloatViewReportEvent(Object object, int result, String eid, String event) {

    }

    @Override
    public void onCmsReportEvent(Object object, int result, String eid, String event) {
    }
}
