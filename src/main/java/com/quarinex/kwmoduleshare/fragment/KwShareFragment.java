/*
 * Shows a bottom dialog with up to eight share-channel buttons, all configured from a ShareConfig.
 * A tap builds the entity and resolves a share key. The key is written into the entity's link,
 * path and scene, and the entity is then handed to the channel. The key is looked up in this
 * order: the cached field, the entity's extras, the content provider, then a ShareHelper short
 * link. Whatever value results is cached in shareKey. Outcomes arrive through the
 * ShareDialogListener callbacks and are sent as integers on the result subject. Subclasses change
 * the behaviour by overriding createShareEntity, getShareKeyObservable and bindShareViews.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common2.ImageFileUtils;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle2.android.FragmentEvent;

import com.jakewharton.rxbinding2.view.RxView;

import app.share2.ShareDialogListener;
import app.share2.ShareChannel;
import app.share2.ShareUtils;

import app.share.channel.PosterChannel;

import share.model.ShareConfig;

import app.share4.ShareHelper;

import share.ShareBuilder;

public class KwShareFragment extends KidDialogFragment implements ShareDialogListener {
    /**
     * Created in onCreate; it is the last fallback for getting a key.
     */
    public ShareHelper shareKeyLoader;
    /**
     * Cached key, filled from the extras or by the map in getShareKeyObservable.
     */
    public String shareKey;
    /**
     * Read from the entity's extras, defaulting to an empty string; it is passed to the clipboard
     * copy.
     */
    public String recommendFrom;
    public List<ShareChannel> channels;
    public ShareEntity shareEntity;
    public ShareBuilder.ShareCallback clickListener;
    public ShareBuilder.ShareContentProvider keyProvider;
    /**
     * Receives 3 from onShow, 2 from onRetry, and 1 followed by completion from onHide or
     * onCancel.
     */
    public PublishSubject<Integer> resultSubject;
    public DialogInterface.OnDismissListener dismissListener;
    public ShareConfig shareParamBox;

    public static KwShareFragment newInstance(ShareConfig shareParamBox) {
        KwShareFragment kwShareFragment = new KwShareFragment();
        kwShareFragment.setShareParamBox(shareParamBox);
        return kwShareFragment;
    }

    /**
     * Resolves the key and then fills in a default title and content. If the key is not empty, it
     * sets the hserecomkey query parameter on the link and path and adds the key to the scene. A
     * key error becomes emptyIfNull(null), so decoration still runs.
     */
    private Observable<ShareEntity> decorateEntity(final ShareChannel channel, final ShareEntity shareEntity) {
        return getShareKeyObservable()
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) {
                        return ImageFileUtils.emptyIfNull(null);
                    }
                }).map(new Function<String, ShareEntity>() {
                    @Override
                    public ShareEntity apply(String s) {
                        // Poster channels keep an empty title rather than taking the default.
                        if (TextUtils.isEmpty(shareEntity.getTitle())&&!(channel instanceof PosterChannel)) {
                            shareEntity.setTitle(shareEntity.getDefaultTitle());
                        }
                        if (TextUtils.isEmpty(shareEntity.getContent())) {
                            shareEntity.setContent(shareEntity.getDefaultContent());
                        }
                        String oldLink = shareEntity.getLink();
                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(oldLink)) {

                            // The value written is the shareKey field, which the base
                            // getShareKeyObservable map has just set to s.
                            String newLink = ImageFileUtils.setQueryParameter(oldLink, "hserecomkey", shareKey);
                            shareEntity.setLink(newLink);
                        }
                        String oldPath = shareEntity.getPath();
                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(oldPath)) {
                            String newPath = ImageFileUtils.setQueryParameter(oldPath, "hserecomkey", shareKey);
                            shareEntity.setPath(newPath);
                        }
                        String scene = shareEntity.getScene();
                        if (!TextUtils.isEmpty(scene)) {
                            // 含 $K$ 占位符时替换为分享 key，否则附加分享 key
                            if (scene.contains("$K$")) {
                                // Example: a scene containing $K$ has the placeholder replaced
                                // with s; any other scene has shareKey appended instead.
                                shareEntity.setScene(ShareUtils.replaceKeyPlaceholder(scene, s));
                            } else {
                                shareEntity.setScene(ShareUtils.appendKeyToUrl(scene, shareKey));
                            }
                        }
                        return shareEntity;
                    }
                });
    }

    /**
     * Builds the entity and decorates it on the io scheduler, then shares on the main thread. The
     * stream is bound until DESTROY, so nothing runs after the fragment is destroyed. Errors are
     * swallowed: if building fails, the channel is not called and nothing is reported.
     */
    @SuppressLint("CheckResult")
    private void share(final ShareChannel channel) {
        createShareEntity(channel, shareEntity)
                .flatMap(new Function<ShareEntity, ObservableSource<ShareEntity>>() {
                    @Override
                    public ObservableSource<ShareEntity> apply(ShareEntity shareEntity) {
                        return decorateEntity(channel, shareEntity);
                    }
                }).compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    @Override
                    public void accept(ShareEntity shareEntity) {
                        // For the channel codes "5" and "6", the clipboard copy happens before the
                        // channel shares.
                        if ("5".equals(channel.getChannel()) || "6".equals(channel.getChannel())) {
                            ShareUtils.copyToClipboard(getContext(), KwShareFragment.this, recommendFrom, channel.getChannel());
                        }
                        // The click listener is told only when the channel's share call returns
                        // true.
                        if (channel.share(KwShareFragment.this, shareParamBox, shareKey, KwShareFragment.this)) {
                            notifyChannel(channel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private void setClickListener(ShareBuilder.ShareCallback clickListener) {
        this.clickListener = clickListener;
    }

    private void setKeyProvider(ShareBuilder.ShareContentProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    private void setPublishSubject(PublishSubject<Integer> resultSubject) {
        this.resultSubject = resultSubject;
    }

    /**
     * Calls getExtras on the entity, so the config must carry a non-null entity. Missing extras
     * are replaced with an empty Bundle so that recommendFrom falls back to an empty string.
     */
    private void setShareEntity(final ShareEntity shareEntity) {
        Bundle extras = shareEntity.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        this.shareEntity = shareEntity;
        recommendFrom = extras.getString("key_share_recommend_from_rk", "");
    }

    private void setChannels(List<ShareChannel> channels) {
        this.channels = channels;
    }

    /**
     * Prefetches the key so it is already cached when a channel is tapped. The emitted value is
     * ignored; only the caching done in getShareKeyObservable matters.
     */
    @SuppressLint("CheckResult")
    public void fetchShareKey() {
        getShareKeyObservable()
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Shows the share_share_fail toast and emits 3 without completing the subject, so later
     * results can still follow.
     */
    @Override
    public void onShow() {
        ShareUtils.showToast(getActivity(),getString(R.string.share_share_fail));
        if (resultSubject != null) {
            resultSubject.onNext(3);
        }
    }

    /**
     * Emits 1 and completes the subject before dismissing, so subscribers see the result first.
     */
    @Override
    public void onHide() {
        ShareUtils.showToast(getActivity(),getString(R.string.share_share_success));
        if (resultSubject != null) {
            resultSubject.onNext(1);
            resultSubject.onComplete();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Same emission and completion as onHide, but without a toast.
     */
    @Override
    public void onCancel() {
        if (resultSubject != null) {
            resultSubject.onNext(1);
            resultSubject.onComplete();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss2() {
        dismissAllowingStateLoss();

    }

    /**
     * Emits 2 and leaves the dialog open.
     */
    @Override
    public void onRetry() {
        if (resultSubject != null) {
            resultSubject.onNext(2);
        }
    }

    /**
     * The default simply wraps the given entity; subclasses override this to load extra content
     * first.
     */
    public Observable<ShareEntity> createShareEntity(ShareChannel shareChannel, ShareEntity shareEntity) {
        return Observable.just(shareEntity);
    }

    @SuppressLint("CheckResult")
    public void bindChannelClick(View shareTvShareOne, final ShareChannel channel) {
        // throttleFirst drops taps inside 400 ms after an accepted one. For taps at 0, 150 and 450
        // ms, shares start at 0 and 450.
        RxView.clicks(shareTvShareOne)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        shareChannel(channel);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    public void shareChannel(ShareChannel channel) {
        share(channel);
    }

    public void initShareViews(View view) {
        // Routes through the overridable bindShareViews with a 45dp icon size.
        bindShareViews(view, channels, getResources().getDimensionPixelSize(R.dimen.share_45dp));
    }

    public Observable<String> getShareKeyObservable() {
        if (TextUtils.isEmpty(shareKey)) {
            // This line tolerates a null entity or missing extras, but the provider branch below
            // reads shareEntity directly.
            Bundle extras = shareEntity != null && shareEntity.getExtras() != null ? shareEntity.getExtras() : new Bundle();
            this.shareKey = extras.getString("key_share_share_key", "");
        }
        if (!TextUtils.isEmpty(shareKey)) {
            // Example: extras holding a key return it right away, with no provider call and no
            // short-link request.
            return Observable.just(this.shareKey);
        }
        Observable<String> stringObservable = null;
        if (keyProvider != null) {
            // Only non-empty fields are put into the map, so the provider never sees empty values.
            Map<String, String> paramMap = new HashMap<>(16);
            if (!TextUtils.isEmpty(shareEntity.getTitle())) {
                paramMap.put("share_key_title", shareEntity.getTitle());
            }
            if (!TextUtils.isEmpty(shareEntity.getLink())) {
                paramMap.put("share_key_link", shareEntity.getLink());
            }
            if (!TextUtils.isEmpty(shareEntity.getLinkId())) {
                paramMap.put("share_key_link_id", shareEntity.getLinkId());
            }
            if (!TextUtils.isEmpty(shareEntity.getLinkType())) {
                paramMap.put("share_key_link_type", shareEntity.getLinkType());
            }
            if (!TextUtils.isEmpty(shareEntity.getSecondType())) {
                paramMap.put("share_key_second_type", shareEntity.getSecondType());
            }
            stringObservable = keyProvider.provideContent(paramMap);
        }
        // Covers a missing provider and a provider that returns null. The flatMap defers
        // createShortLink until subscription, on whatever scheduler the caller picked.
        if (stringObservable == null) {
            stringObservable = Observable.just(shareEntity)
                    .flatMap(new Function<ShareEntity, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(ShareEntity shareEntity) throws Exception {
                            return shareKeyLoader.createShortLink(shareEntity);

                        }
                    });
        }
        // Errors become emptyIfNull(null), and the map caches whatever value arrives. An empty
        // cached key fails the isEmpty check on the next call, so the lookup runs again.
        return stringObservable.onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) {
                return ImageFileUtils.emptyIfNull(null);
            }
        }).map(new Function<String, String>() {
            @Override
            public String apply(String s) {
                shareKey = s;
                return s;

            }
        });
    }

    /**
     * Binds channels to the eight fixed TextViews in order. Channels beyond the eighth are
     * ignored, and unused views keep their layout state.
     */
    public void bindShareViews(View view, List<ShareChannel> channels, int iconSize) {
        TextView shareTvShareOne = view.findViewById(R.id.share_tv_share_one);
        TextView shareTvShareTwo = view.findViewById(R.id.share_tv_share_two);
        TextView shareTvShareThree = view.findViewById(R.id.share_tv_share_three);
        TextView shareTvShareFour = view.findViewById(R.id.share_tv_share_four);
        TextView shareTvShareFive = view.findViewById(R.id.share_tv_share_five);
        TextView shareTvShareSix = view.findViewById(R.id.share_tv_share_six);
        TextView shareTvShareSeven = view.findViewById(R.id.share_tv_share_seven);
        TextView shareTvShareEight = view.findViewById(R.id.share_tv_share_eight);
        TextView[] views = new TextView[]{shareTvShareOne, shareTvShareTwo, shareTvShareThree, shareTvShareFour, shareTvShareFive, shareTvShareSix, shareTvShareSeven, shareTvShareEight};
        // Example: six channels give itemSize 6 and show ll_share_layout, because 6 > 4; three
        // channels hide it.
        int itemSize = Math.min(8, channels.size());
        for (int i = 0; i < itemSize; i++) {
            final ShareChannel channel = channels.get(i);
            views[i].setText(channel.getTitle());
            Drawable drawable = getResources().getDrawable(channel.getIcon());
            // The bounds are required because setCompoundDrawables draws with the bounds already
            // set rather than the intrinsic size.
            drawable.setBounds(0, 0, iconSize, iconSize);
            views[i].setCompoundDrawables(null, drawable, null, null);
            bindChannelClick(views[i], channel);
        }
        final View llShareLayout = view.findViewById(R.id.ll_share_layout);
        if (llShareLayout != null) {
            llShareLayout.setVisibility(itemSize > 4 ? View.VISIBLE : View.GONE);
        }
        // The cancel view is optional, since subclass layouts may not contain it.
        View shareCancel = view.findViewById(R.id.share_tv_share_cancel);
        if (shareCancel != null) {
            shareCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KwShareFragment.this.dismissAllowingStateLoss();
                }
            });
        }
    }

    public void notifyChannel(ShareChannel channel) {
        // getTitle is an int resource id; only positive ids are resolved and reported.
        if (clickListener != null && channel.getTitle() > 0) {
            clickListener.onShareResult(channel.getChannel(), getString(channel.getTitle()));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips the prefetch when setShareParamBox left the entity or the channels null; onCreate
        // has already asked to dismiss in that case.
        if (shareEntity == null || channels == null) {
            return;
        }
        fetchShareKey();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with the bottom dialog theme.
        setStyle(STYLE_NO_FRAME, R.style.ShareTheme_Dialog_Bottom);
        // The helper is built here, so the short-link fallback in getShareKeyObservable depends on
        // onCreate having run.
        shareKeyLoader = new ShareHelper(getContext());
        if (shareEntity == null || channels == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Anchors the dialog window to the bottom of the screen.
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(layoutParams);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.share_fragment_share, container, true);
        // The minimum width matches the display width so the panel spans the screen.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener is called after the framework's own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Channel buttons are bound only once the view exists.
        initShareViews(view);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Must be called before onCreate, which dismisses the dialog if channels or the entity are
     * missing.
     */
    public void setShareParamBox(ShareConfig shareParamBox) {
        setChannels(shareParamBox.getChannels());
        setShareEntity(shareParamBox.getShareEntity());
        setPublishSubject(shareParamBox.getResultSubject());
        setKeyProvider(shareParamBox.getKeyProvider());
        setClickListener(shareParamBox.getClickListener());
        this.shareParamBox = shareParamBox;
    }

}
