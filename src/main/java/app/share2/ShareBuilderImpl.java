/*
 * Gathers the settings for one share and opens a share dialog fragment. Fixed settings come from
 * ShareOptions when the builder is built, and the fluent setters fill a lazily created ShareEntity
 * and a list of channels. showDialog and showAsync then choose the channels, either the single one
 * named by channelCode or a default set, filter them, rewrite the entity's link and open a
 * KwShareFragment. Results reach the caller through the PublishSubject they return. showDialog
 * first shortens the link through ShortUrlApi behind a loading dialog. When the dialogs close, the
 * per-share fields are cleared and the ShareOptions values stay.
 */
package app.share2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common2.ImageFileUtils;

import app.account.SdkRegistry;
import app.net2.ServiceFactory;
import app.shareapi.ShortUrlApi;
import app.url.UrlConverter;
import app.share.channel.BitmapPosterChannel;
import app.share.channel.CopyLinkChannel;
import app.share.channel.LongImageChannel;
import app.share.channel.PosterChannel;
import app.share.channel.PosterOptionChannel;
import app.share.channel.QrCodeChannel;
import app.share.channel.SaveImageChannel;
import app.share.channel.SaveVideoChannel;
import app.share.channel.WeChatShare;
import app.share.channel.WechatCircleChannel;

import com.quarinex.component.dialog.LoadingDialogSmall;
import com.quarinex.kwmoduleshare.fragment.KwShareEmptyFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import share.ShareBuilder;
import share.model.ApiResult;

public class ShareBuilderImpl implements ShareBuilder {

    public static final String TAG_FRAGMENT = "tag_fragment_share";
    /**
     * When appCode equals this value, filterChannels replaces the QR code channel with a
     * PosterOptionChannel.
     */
    private static final String SPECIAL_APP_CODE = "hzwsjds";
    private Context context;
    private ShareEntity shareEntity;
    private String appCode;
    private String defaultTitle;
    private String defaultContent;
    /**
     * linkId and miniType come from ShareOptions and are passed into every channel constructor
     * that takes them.
     */
    private int miniType;
    private String linkId;
    private String secondType;
    private String objectId;
    private String scene;
    /**
     * headerFragment, footerFragment and helperFragment are per-share values: they are set by
     * setActivityFragment, setFragment and setFragmentHost and cleared on dismiss. helperFragment
     * only reaches the long image channel.
     */
    private Fragment headerFragment;
    private Fragment footerFragment;
    private Fragment helperFragment;
    /**
     * If this is non-null and no channelCode channel is chosen, the default channels are appended
     * even when the caller added channels of their own.
     */
    private Fragment selfFragment;
    private Fragment posterFragment;
    private String promotion;
    /**
     * Order matters here: filterChannels keeps the first occurrence of each channel code and the
     * order of the rest.
     */
    private List<ShareChannel> channels;
    private ShareContentProvider keyProvider;
    /**
     * The per-share resolver from setTypeResolver, which takes priority over defaultResultHandler
     * from ShareOptions.
     */
    private ShareBuilder.ShareTypeResolver resultHandler;
    private ShareTypeResolver defaultResultHandler;
    /**
     * A code string that createChannel turns into one channel. When it matches, that channel
     * replaces all others and the empty-style fragment is used.
     */
    private String channelCode;
    private String sceneTag;
    private ShareCallback clickListener;
    private Map<String, String> externalParams;

    /**
     * Creates the entity on first use. Any entity setter therefore makes showDialog and showAsync
     * get past their null check.
     */
    private ShareEntity ensureShareEntity() {
        if (shareEntity == null) {
            shareEntity = new ShareEntity();
        }
        return shareEntity;
    }

    @Override
    public ShareBuilder setCategoryId(int categoryId) {
        ensureShareEntity().setObjectType(categoryId);
        return this;
    }

    @Override
    public ShareBuilder setProductName(String skuName) {
        ensureShareEntity().setObjectId(skuName);
        return this;
    }

    @Override
    public ShareBuilder setPriceName(String priceName) {
        // Kept in sceneTag rather than in the entity, and cleared on dismiss.
        this.sceneTag = priceName;
        return this;
    }

    @Override
    public ShareBuilder setProductPrice(String bigIcon) {
        ensureShareEntity().setBigIcon(bigIcon);
        return this;
    }

    @Override
    public ShareBuilder setVideoUrl(String videoUrl) {
        ensureShareEntity().setSubText(videoUrl);
        return this;
    }

    @Override
    public ShareBuilder setSceneId(String promotionType) {
        ensureShareEntity().setSecondType(promotionType);
        return this;
    }

    @Override
    public ShareBuilder setSkuId(String sceneCode) {
        ensureShareEntity().setScene(sceneCode);
        return this;
    }

    @Override
    public ShareBuilder setEmpId(String empId) {
        ensureShareEntity().setPromotion(empId);
        return this;
    }

    @Override
    public ShareBuilder setServerParams(String params) {
        ensureShareEntity().setIcon(params);
        return this;
    }

    @Override
    public ShareBuilder setPosterFirst() {
        // Each of these channel-adding methods captures the resolver current at the time of the
        // call, so setTypeResolver must be called earlier for its resolver to reach these
        // channels.
        channels.add(new CopyLinkChannel(resolveResultHandler()));
        return this;
    }

    @Override
    public ShareBuilder show() {
        // Appends a WeChatShare channel. Nothing is displayed here; only showDialog and showAsync
        // open the fragment.
        channels.add(new WeChatShare(linkId, miniType, resolveResultHandler()));
        return this;
    }

    @Override
    public ShareBuilder setEarnInfo() {
        channels.add(new WechatCircleChannel(linkId, miniType, resolveResultHandler()));
        return this;
    }

    @Override
    public ShareBuilder hideUser() {
        // filterChannels may later swap this QR code channel for a poster variant.
        channels.add(new QrCodeChannel(linkId, miniType, resolveResultHandler(), posterFragment));
        return this;
    }

    @Override
    public ShareBuilder setCallback(ShareCallback listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public ShareBuilder setH5Open(String mp) {
        ensureShareEntity().setLabel(mp);
        return this;
    }

    @Override
    public ShareBuilder setPath(String path) {
        ensureShareEntity().setPath(path);
        return this;
    }

    @Override
    public ShareBuilder setProductPromotionType(String productPromotionType) {
        ensureShareEntity().setPage(productPromotionType);
        return this;
    }

    @Override
    public ShareBuilder setExtras(Bundle extras) {
        ensureShareEntity().setExtras(extras);
        return this;
    }

    @Override
    public ShareBuilder setPriceLabel(String priceLabel) {
        ensureShareEntity().setContent(priceLabel);
        return this;
    }

    @Override
    public ShareBuilder setShareType(int shareType) {
        ensureShareEntity().setMiniType(shareType);
        return this;
    }

    @Override
    public ShareBuilder setRecommendFrom(String recommendFrom) {
        ensureShareEntity().setLinkType(recommendFrom);
        return this;
    }

    @Override
    public ShareBuilder setFrom(String from) {
        ensureShareEntity().setLinkId(from);
        return this;
    }

    @Override
    public ShareBuilder setFragment(Fragment fragment) {
        footerFragment = fragment;
        return this;
    }

    @Override
    public ShareBuilder setActivityFragment(Fragment fragment) {
        headerFragment = fragment;
        return this;
    }

    @Override
    public ShareBuilder setFragmentHost(Fragment fragment) {
        helperFragment = fragment;
        return this;
    }

    @Override
    public ShareBuilder setChannel(String urls) {
        channelCode = urls;
        return this;
    }

    @Override
    public ShareBuilder setImageBytes(byte[] bytes) {
        ensureShareEntity().setImageBytes(bytes);
        return this;
    }

    @Override
    public ShareBuilder setSecondType2(String secondId) {
        ensureShareEntity().setLink(secondId);
        return this;
    }

    @Override
    public ShareBuilder setCategoryName(String categoryName) {
        ensureShareEntity().setToken(categoryName);
        return this;
    }

    @Override
    public ShareBuilder setTypeResolver(ShareTypeResolver resolver) {
        // Channels already in the list keep the resolver they were built with; only channels
        // created after this call use the new one.
        this.resultHandler = resolver;
        return this;
    }

    @Override
    public ShareBuilder setTitle(String title) {
        ensureShareEntity().setTitle(title);
        return this;
    }

    @Override
    public ShareBuilder setImageUrl(String imgUrl) {
        ensureShareEntity().setUserName(imgUrl);
        return this;
    }

    @Override
    @SuppressLint("CheckResult")
    public Observable<Integer> showDialog(final FragmentManager manager, LifecycleProvider<ActivityEvent> provider) {
        // The loading dialog is shown before the null check, so on the null path it is dismissed
        // again straight away.
        final LoadingDialogSmall loadingDialog = new LoadingDialogSmall();
        loadingDialog.show(manager, null);
        // A one-slot array lets the anonymous callbacks store the fragment that the dismiss
        // listener checks later.
        final KwShareFragment[] fragmentHolder = new KwShareFragment[1];
        if (shareEntity == null) {
            loadingDialog.dismissAllowingStateLoss();
            // With no entity there is nothing to share, so the caller gets 3 and completion, and
            // no dialog is opened.
            return Observable
                    .just(Integer.valueOf(3));
        }
        final ShareChannel channel = createChannel(channelCode);
        if (channel != null) {
            // A recognised channelCode throws away every channel added through the fluent methods.
            channels.clear();
            channels.add(channel);
        }

        if (selfFragment != null && channel == null) {
            // Appends QR code, WeChat, WeChat circle and copy link, in that order. If show() was
            // already called, the second WeChat entry is later dropped by filterChannels as a
            // repeat of the same code.
            hideUser().show().setEarnInfo().setPosterFirst();
        }
        // Both checks can add the defaults only once per call: after either one the list is
        // non-empty.
        if (channels.isEmpty()) {
            hideUser().show().setEarnInfo().setPosterFirst();
        }
        filterChannels();
        buildShareLink();

        final PublishSubject<Integer> subject = PublishSubject.create();
        // This is the link already rewritten by buildShareLink, so the shortener gets the version
        // with the appcode and chansource parameters.
        String originalUrl = shareEntity.getLink();
        Map<String, String> params = new HashMap<>(16);
        params.put("url", originalUrl);

        // The request is tied to the provider's lifecycle, runs on the io scheduler and delivers
        // on the main thread.
        final Disposable disposable = ServiceFactory.create(ShortUrlApi.class).
                convertShortUrl(params).
                compose(provider.bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResult>() {
                    @Override
                    public void accept(ApiResult apiResult) {
                        // A null or empty short link leaves the long rewritten link in place.
                        if (!TextUtils.isEmpty((apiResult.getData()))) {
                            shareEntity.setLink(apiResult.getData());
                        }
                        fragmentHolder[0] = showShareFragment(manager, channel, subject);
                        loadingDialog.dismissAllowingStateLoss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed shortening still opens the share fragment, using the long link.
                        fragmentHolder[0] = showShareFragment(manager, channel, subject);
                        loadingDialog.dismissAllowingStateLoss();
                    }
                });
        // If the loading dialog closes before the response arrives, the request is disposed and,
        // since no fragment was stored, the per-share state is cleared. On the success path the
        // fragment is stored first, so this listener leaves the state to the fragment's own
        // dismiss listener.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
                // fragmentHolder stays null when showShareFragment found an existing tagged
                // fragment, so the state is cleared in that case too.
                if (fragmentHolder[0] == null) {
                    assignHeaderFragment(ShareBuilderImpl.this, null);
                    assignFooterFragment(ShareBuilderImpl.this, null);
                    assignHelperFragment(ShareBuilderImpl.this, null);
                    assignShareEntity(ShareBuilderImpl.this, null);
                    assignChannelCode(ShareBuilderImpl.this, null);
                    assignResultHandler(ShareBuilderImpl.this, null);
                    assignSceneTag(ShareBuilderImpl.this, null);
                    getChannels(ShareBuilderImpl.this).clear();
                    assignClickListener(ShareBuilderImpl.this, null);
                }
            }
        });
        // Being a PublishSubject, it only passes values to observers subscribed when they are
        // emitted, so callers should subscribe before the fragment can report.
        return subject;
    }

    @Override
    @SuppressLint("CheckResult")
    public Observable<Integer> showAsync(FragmentManager manager) {
        // Like showDialog but without the loading dialog or link shortening: the fragment opens at
        // once with the link from buildShareLink.
        if (shareEntity == null) {
            return Observable
                    .just(Integer.valueOf(3));
        }
        final ShareChannel channel = createChannel(channelCode);
        if (channel != null) {
            channels.clear();
            channels.add(channel);
        }
        if (selfFragment != null && channel == null) {
            hideUser().show().setEarnInfo().setPosterFirst();
        }
        if (channels.isEmpty()) {
            hideUser().show().setEarnInfo().setPosterFirst();
        }
        filterChannels();
        buildShareLink();

        final PublishSubject<Integer> subject = PublishSubject.create();
        showShareFragment(manager, channel, subject);
        return subject;
    }

    /**
     * Builds the config that the fragment reads. The config gets a clone of the entity; if cloning
     * throws, the stack trace is printed and no entity is set by this call.
     */
    private KwShareFragment showShareFragment(FragmentManager manager, ShareChannel channel, PublishSubject<Integer> subject) {
        share.model.ShareConfig config = new share.model.ShareConfig();
        config.setAppCode(appCode);
        config.setChannels(channels);
        config.setClickListener(clickListener);
        try {
            config.setShareEntity(shareEntity.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        config.setKeyProvider(keyProvider);
        config.setFragmentPoster(posterFragment);
        config.setFragmentSelf(selfFragment);
        config.setFragmentHeader(headerFragment);
        config.setFragmentFooter(footerFragment);
        config.setExternalParams(externalParams);
        config.setResultSubject(subject);
        KwShareFragment shareFragment;
        // Only one share fragment is allowed under TAG_FRAGMENT. If one already exists, nothing is
        // shown, null is returned and the subject gets nothing from here.
        if (manager.findFragmentByTag(TAG_FRAGMENT) == null) {
            // A specific channel opens the empty-style fragment, and the default list opens the
            // full chooser.
            if (channel != null) {
                shareFragment = KwShareEmptyFragment.newEmptyInstance(config);
            } else {
                shareFragment = KwShareFragment.newInstance(config);
            }
            shareFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clears every per-share field. appCode, linkId, miniType, the self and poster
                    // fragments, keyProvider, externalParams and the default resolver come from
                    // ShareOptions and stay.
                    assignHeaderFragment(ShareBuilderImpl.this, null);
                    assignFooterFragment(ShareBuilderImpl.this, null);
                    assignHelperFragment(ShareBuilderImpl.this, null);
                    assignShareEntity(ShareBuilderImpl.this, null);
                    assignChannelCode(ShareBuilderImpl.this, null);
                    assignResultHandler(ShareBuilderImpl.this, null);
                    assignSceneTag(ShareBuilderImpl.this, null);
                    getChannels(ShareBuilderImpl.this).clear();
                    assignClickListener(ShareBuilderImpl.this, null);
                }
            });
            shareFragment.show(manager, TAG_FRAGMENT);
            return shareFragment;
        }
        return null;
    }

    /**
     * Returns the per-share resolver, else the default from ShareOptions, else null.
     */
    private ShareTypeResolver resolveResultHandler() {
        if (this.resultHandler != null) {
            return this.resultHandler;
        }
        if (defaultResultHandler != null) {
            return defaultResultHandler;
        }
        return null;
    }

    // Keeps only available channels, each once, and swaps the QR code channel for a poster variant where possible.
    private void filterChannels() {
        // An empty list is left as it is, so no channels are offered.
        if (channels.isEmpty()) {
            return;
        }
        List<ShareChannel> temp = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        List<ShareChannel> old = channels;
        int size = old.size();
        for (int i = 0; i < size; i++) {
            ShareChannel channel = old.get(i);
            // Channels whose isAvailable returns false, and repeats of a channel already kept, are
            // dropped, and the order of the rest is kept.
            if (channel.isAvailable(context) && !codes.contains(channel.getChannel())) {
                // The code recorded is the one from the QR channel, before any swap, so a later QR
                // channel is still dropped as a repeat.
                codes.add(channel.getChannel());
                if (channel instanceof QrCodeChannel) {
                    // The swap follows this order: the special app code gives a
                    // PosterOptionChannel, then image bytes give a BitmapPosterChannel, then a
                    // PosterChannel needs page, scene, userName and path all non-empty. These four
                    // are filled by setProductPromotionType, setSkuId, setImageUrl and setPath.
                    // Otherwise the QR channel is kept.
                    if (SPECIAL_APP_CODE.equals(appCode)) {
                        channel = new PosterOptionChannel(linkId, miniType, resolveResultHandler(), posterFragment);
                    } else if (shareEntity.getImageBytes() != null) {
                        channel = new BitmapPosterChannel(linkId, miniType, resolveResultHandler());
                    } else if (!TextUtils.isEmpty(shareEntity.getPage()) &&
                            !TextUtils.isEmpty(shareEntity.getScene()) &&
                            !TextUtils.isEmpty(shareEntity.getUserName()) &&
                            !TextUtils.isEmpty(shareEntity.getPath())) {
                        channel = new PosterChannel(linkId, miniType, resolveResultHandler(), posterFragment);
                    }
                }
                temp.add(channel);
            }
        }
        // The field points to a new list afterwards; the old list object is left unchanged.
        channels = temp;
    }

    // Adds the app code and share source to the link, then converts it.
    private void buildShareLink() {
        // The defaults from ShareOptions are copied into the entity on every show call.
        shareEntity.setDefaultTitle(defaultTitle);
        shareEntity.setDefaultContent(defaultContent);
        String originalUrl = shareEntity.getLink();
        // The link as set by the caller is saved before any rewriting.
        shareEntity.setOriginalLink(originalUrl);
        // A null or empty link skips every rewrite and is written back unchanged.
        if (!TextUtils.isEmpty(originalUrl)) {
            if (!TextUtils.isEmpty(appCode)) {
                originalUrl = ImageFileUtils.setQueryParameter(originalUrl, "appcode",
                        appCode);
            }
            if (SdkRegistry.getInstance() != null) {
                if (SdkRegistry.getInstance().getAuthAccount() != null &&
                        !TextUtils.isEmpty(SdkRegistry.getInstance().getAuthAccount().getUid())) {
                    // A logged-in account with a uid wins, for example uid 42 gives chansource
                    // fx_uid_42. Otherwise, if an app proxy exists, the device id is used with the
                    // fx_guid_ prefix.
                    originalUrl = ImageFileUtils.setQueryParameter(originalUrl, "chansource",
                            String.format("fx_uid_%s", SdkRegistry.getInstance().getAuthAccount().getUid()));
                } else if (SdkRegistry.getInstance().getAppProxy() != null) {
                    originalUrl = ImageFileUtils.setQueryParameter(originalUrl, "chansource",
                            String.format("fx_guid_%s", SdkRegistry.getInstance().getAppProxy().getDeviceId()));
                }
                UrlConverter converter = SdkRegistry.getInstance().getConverter();
                if (converter != null) {
                    // The domain is converted first and the scheme second, each on the result of
                    // the step before.
                    originalUrl = converter.convertDomain2(originalUrl);
                    originalUrl = converter.convertScheme2(originalUrl);
                }
            }
            // Runs even when SdkRegistry has no instance.
            originalUrl = ImageFileUtils.removeQueryParameter(originalUrl, "nopv");
        }

        shareEntity.setLink(originalUrl);
    }

    private ShareChannel createChannel(String channelCode) {
        ShareChannel channel = null;
        // A null or empty code, "0" and any code not listed all give null, which leads the callers
        // to the default channel list.
        if (TextUtils.isEmpty(channelCode)) {
            return null;
        }
        switch (channelCode) {
            case "2":
                channel = new QrCodeChannel(linkId, miniType, resolveResultHandler(), posterFragment);
                break;
            case "5":
                channel = new WeChatShare(linkId, miniType, resolveResultHandler());
                break;
            case "6":
                channel = new WechatCircleChannel(linkId, miniType, resolveResultHandler());
                break;
            case "8":
                channel = new CopyLinkChannel(resolveResultHandler());
                break;
            case "9":
                channel = new SaveImageChannel(resolveResultHandler());
                break;
            case "10":
                channel = new LongImageChannel(linkId, miniType, helperFragment, resolveResultHandler());
                break;
            case "13":
                channel = new SaveVideoChannel(resolveResultHandler());
                break;
            case "0":
                break;
        }
        return channel;
    }

    /**
     * Private, so the only way in is ShareOptions.build(). Field values are copied once, so
     * changing the options afterwards does not affect this builder.
     */
    private ShareBuilderImpl(ShareOptions options) {
        this.context = ShareOptions.getContext(options);
        this.appCode = ShareOptions.getAppCode(options);
        this.defaultTitle = ShareOptions.getDefaultTitle(options);
        this.defaultContent = ShareOptions.getDefaultContent(options);
        this.miniType = ShareOptions.getMiniType(options);
        this.linkId = ShareOptions.getLinkId(options);
        this.secondType = ShareOptions.getSecondType(options);
        this.objectId = ShareOptions.getObjectId(options);
        this.scene = ShareOptions.getScene(options);
        this.promotion = ShareOptions.getPromotion(options);
        this.selfFragment = ShareOptions.getSelfFragment(options);
        this.keyProvider = ShareOptions.getKeyProvider(options);
        this.defaultResultHandler = ShareOptions.getResultHandler(options);
        this.posterFragment = ShareOptions.getPosterFragment(options);
        this.channels = new ArrayList<>();
        this.externalParams = ShareOptions.getExternalParams(options);
        // Each built builder overwrites the app code held by the process-wide ShareConfig
        // singleton.
        ShareConfig.getInstance().setAppCode(appCode);
    }

    /**
     * Fluent holder for the settings that outlast a single share; every with-method returns the
     * same instance.
     */
    public static class ShareOptions {
        private Context context;
        private String appCode;
        private String secondType;
        private String linkId;
        private String objectId;
        private String scene;
        private String defaultTitle;
        private String defaultContent;
        private String promotion;
        private int miniType;
        private Fragment selfFragment;
        private Fragment posterFragment;
        private ShareContentProvider keyProvider;
        private ShareTypeResolver resultHandler;
        private Map<String, String> externalParams;

        public ShareOptions withContext(Context context) {
            this.context = context;
            return this;
        }

        public ShareOptions withAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public ShareOptions withSecondType(String secondType) {
            this.secondType = secondType;
            return this;
        }

        public ShareOptions withKeyProvider(ShareContentProvider keyProvider) {
            this.keyProvider = keyProvider;
            return this;
        }

        public ShareOptions withResultHandler(ShareTypeResolver resultHandler) {
            this.resultHandler = resultHandler;
            return this;
        }

        public ShareOptions withLinkId(String linkId) {
            this.linkId = linkId;
            return this;
        }

        public ShareOptions withObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public ShareOptions withScene(String scene) {
            this.scene = scene;
            return this;
        }

        public ShareOptions withDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public ShareOptions withDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        public ShareOptions withPromotion(String promotion) {
            this.promotion = promotion;
            return this;
        }

        public ShareOptions withExternalParams(Map<String, String> externalParams) {
            this.externalParams = externalParams;
            return this;
        }

        public ShareOptions withMiniType(int miniType) {
            this.miniType = miniType;
            return this;
        }

        @Deprecated
        public <T extends Fragment & LegacyShareProvider> ShareOptions withSelfFragmentLegacy(T fragment) {
            this.selfFragment = fragment;
            return this;
        }

        public <T extends Fragment & ShareHandlerV2> ShareOptions withSelfFragment(T fragment) {
            this.selfFragment = fragment;
            return this;
        }

        @Deprecated
        public <T extends Fragment & LegacyShareHandler & ShareImageSource> ShareOptions withPosterFragmentLegacy(T fragment) {
            this.posterFragment = fragment;
            return this;
        }

        public <T extends Fragment & ShareHandler & ShareImageSource> ShareOptions withPosterFragment(T fragment) {
            this.posterFragment = fragment;
            return this;
        }

        public ShareBuilder build() {
            return new ShareBuilderImpl(this);
        }

        /**
         * These private static getters are how the enclosing class's constructor reads the
         * options.
         */
        private static Context getContext(ShareOptions options) {
            return options.context;
        }

        private static String getAppCode(ShareOptions options) {
            return options.appCode;
        }

        private static String getDefaultTitle(ShareOptions options) {
            return options.defaultTitle;
        }

        private static String getDefaultContent(ShareOptions options) {
            return options.defaultContent;
        }

        private static int getMiniType(ShareOptions options) {
            return options.miniType;
        }

        private static String getLinkId(ShareOptions options) {
            return options.linkId;
        }

        private static String getSecondType(ShareOptions options) {
            return options.secondType;
        }

        private static String getObjectId(ShareOptions options) {
            return options.objectId;
        }

        private static String getScene(ShareOptions options) {
            return options.scene;
        }

        private static String getPromotion(ShareOptions options) {
            return options.promotion;
        }

        private static Fragment getSelfFragment(ShareOptions options) {
            return options.selfFragment;
        }

        private static ShareContentProvider getKeyProvider(ShareOptions options) {
            return options.keyProvider;
        }

        private static ShareTypeResolver getResultHandler(ShareOptions options) {
            return options.resultHandler;
        }

        private static Map getExternalParams(ShareOptions options) {
            return options.externalParams;
        }

        private static Fragment getPosterFragment(ShareOptions options) {
            return options.posterFragment;
        }
    }

    static ShareEntity getShareEntity(ShareBuilderImpl shareBuilder) {
        return shareBuilder.shareEntity;
    }

    /**
     * These static accessors are used by the anonymous dismiss listeners to clear fields; each one
     * returns the value it assigned.
     */
    static ShareEntity assignShareEntity(ShareBuilderImpl shareBuilder, ShareEntity value) {
        return shareBuilder.shareEntity = value;
    }

    static KwShareFragment showShareFragment(ShareBuilderImpl shareBuilder, FragmentManager manager, ShareChannel channel, PublishSubject<Integer> subject) {
        return shareBuilder.showShareFragment(manager, channel, subject);
    }

    static Fragment assignHeaderFragment(ShareBuilderImpl shareBuilder, Fragment value) {
        return shareBuilder.headerFragment = value;
    }

    static Fragment assignFooterFragment(ShareBuilderImpl shareBuilder, Fragment value) {
        return shareBuilder.footerFragment = value;
    }

    static Fragment assignHelperFragment(ShareBuilderImpl shareBuilder, Fragment value) {
        return shareBuilder.helperFragment = value;
    }

    static String assignChannelCode(ShareBuilderImpl shareBuilder, String value) {
        return shareBuilder.channelCode = value;
    }

    static ShareTypeResolver assignResultHandler(ShareBuilderImpl shareBuilder, ShareTypeResolver value) {
        return shareBuilder.resultHandler = value;
    }

    static String assignSceneTag(ShareBuilderImpl shareBuilder, String value) {
        return shareBuilder.sceneTag = value;
    }

    /**
     * Returns the live list, so clearing it empties the builder's current channel list.
     */
    static List getChannels(ShareBuilderImpl shareBuilder) {
        return shareBuilder.channels;
    }

    static ShareCallback assignClickListener(ShareBuilderImpl shareBuilder, ShareCallback value) {
        return shareBuilder.clickListener = value;
    }

}
