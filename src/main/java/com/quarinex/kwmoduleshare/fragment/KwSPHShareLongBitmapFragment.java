/*
 * Shows a full-screen share dialog that hosts an extra content fragment and decides, for each
 * share, whether a WeChat chat share goes out as a mini program or as a plain image.
 * setShareParamBox keeps the extra fragment, any non-empty image bytes and the auth-app-list URL.
 * Once the activity is created, resolveMiniProgramMode sets needMiniProgram from the entity's user
 * name, in one case by asking a server. fillDefaultUserAndPath then fills in the user name and
 * path, and shareChannel rewrites the entity from this state just before each share is handed to
 * the superclass.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarinex.component.function.net.KidException;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.SPHMiniModel;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import app.net2.ServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import app.share2.ShareChannel;

import app.account.SdkRegistry;

import app.share.channel.WechatCircleChannel;

import app.share.channel.WeChatShare;

import share.model.ShareConfig;

import app.shareapi.ShareMiniProgramApi;

import share.ShareBuilder;

public class KwSPHShareLongBitmapFragment extends KwShareFragment {
    public static final String TAG_FRAGMENT_SHARE_EXTRA = "tag_fragment_share_extra";
    /**
     * Special user names: "default" leaves the choice to the server, "poster" forces a plain image
     * share.
     */
    public static final String USER_NAME_DEFAULT = "default";
    public static final String USER_NAME_POSTER = "poster";
    public static final String DEFAULT_MINI_USER_NAME = "YOUR_MINI_PROGRAM_USERNAME";
    public static final String DEFAULT_PATH = "/page/index";

    public Fragment extraFragment;

    /**
     * Starts false, so until resolveMiniProgramMode decides, including while the server request is
     * pending, shares take the plain image path.
     */
    public boolean needMiniProgram = false;
    /**
     * Image bytes captured at configuration time and put back onto the entity for plain image
     * shares.
     */
    public byte[] imageBytes;
    public String authAppListUrl;
    /**
     * Set only by fillDefaultUserAndPath while needMiniProgram is true; otherwise it stays null.
     */
    public String userName;

    public static KwSPHShareLongBitmapFragment newInstance3(ShareConfig shareConfig) {
        KwSPHShareLongBitmapFragment fragment = new KwSPHShareLongBitmapFragment();
        fragment.setShareParamBox(shareConfig);
        return fragment;
    }

    @Override
    public void bindShareViews(View rootView, List<ShareChannel> channels, int count) {
        super.bindShareViews(rootView, channels, getResources().getDimensionPixelSize(R.dimen.share_40dp));
        addChildFragment(extraFragment, R.id.share_fl_container, TAG_FRAGMENT_SHARE_EXTRA);
        rootView.findViewById(R.id.share_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void addChildFragment(Fragment fragment, int id, String tag) {
        if (fragment == null) {
            return;
        }

        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        getChildFragmentManager().beginTransaction().replace(id, fragment, tag).commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists; with a null shareEntity the mode stays at its initial
        // false.
        resolveMiniProgramMode();
    }

    private void resolveMiniProgramMode() {
        if (shareEntity == null) {
            return;
        }

        // Chosen by the entity's user name: empty gives a plain image, "poster" gives a plain
        // image, "default" asks the server, and any other name is used directly as the mini
        // program user name.
        if (TextUtils.isEmpty(shareEntity.getUserName())) {
            needMiniProgram = false;
        } else if (TextUtils.equals(USER_NAME_POSTER, shareEntity.getUserName())) {
            needMiniProgram = false;
            fillDefaultUserAndPath();
        } else if (TextUtils.equals(USER_NAME_DEFAULT, shareEntity.getUserName())) {
            // for the default user name the server decides whether the mini program is used
            if (TextUtils.isEmpty(authAppListUrl)) {
                // Without a URL or a platform number the request is skipped and needMiniProgram
                // stays false.
                return;
            }
            if (TextUtils.isEmpty(SdkRegistry.getInstance().getAppProxy().getPlatformNum())) {
                return;
            }
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the fields below are written there.
            ServiceFactory.create(ShareMiniProgramApi.class)
                    .fetchMiniProgram(authAppListUrl, SdkRegistry.getInstance().getAppProxy().getPlatformNum(), "A", "0")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<SPHMiniModel>() {
                        @Override
                        public void accept(SPHMiniModel sphMiniModel) throws Exception {
                            // The mini program is used only when a response arrives with errcode
                            // "0" and reports no stand-alone app; for example, errcode "0" with
                            // hasStandAloneApp true yields false.
                            if (sphMiniModel != null
                                    && TextUtils.equals(sphMiniModel.getErrcode(), "0")
                                    && !sphMiniModel.isHasStandAloneApp()) {
                                needMiniProgram = true;
                            } else {
                                needMiniProgram = false;
                            }
                            fillDefaultUserAndPath();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request falls back to the plain image share.
                            needMiniProgram = false;
                            fillDefaultUserAndPath();
                        }
                    });
        } else {
            needMiniProgram = true;
            fillDefaultUserAndPath();
        }
    }

    /**
     * Does nothing unless needMiniProgram is true. An empty or "default" user name becomes
     * DEFAULT_MINI_USER_NAME, an empty path becomes DEFAULT_PATH, and the resulting user name is
     * cached in userName for shareChannel.
     */
    private void fillDefaultUserAndPath() {
        if (needMiniProgram) {
            if (TextUtils.isEmpty(shareEntity.getUserName()) || TextUtils.equals(USER_NAME_DEFAULT, shareEntity.getUserName())) {
                shareEntity.setUserName(DEFAULT_MINI_USER_NAME);
            }
            if (TextUtils.isEmpty(shareEntity.getPath())) {
                shareEntity.setPath(DEFAULT_PATH);
            }
            userName = shareEntity.getUserName();
        }
    }

    @Override
    public Observable<ShareEntity> createShareEntity(final ShareChannel channel, final ShareEntity shareEntity) {
        // Bytes from the extra fragment for the chosen channel are written into the passed entity;
        // without an image source the superclass builds it.
        if (extraFragment instanceof ShareBuilder.ShareImageSource) {
            return ((ShareBuilder.ShareImageSource) extraFragment)
                    .loadImageBytes(channel.getChannel()).map(new Function<byte[], ShareEntity>() {
                        @Override
                        public ShareEntity apply(byte[] bytes) throws Exception {
                            shareEntity.setImageBytes(bytes);
                            return shareEntity;
                        }
                    });
        }
        return super.createShareEntity(channel, shareEntity);
    }

    @Override
    public void shareChannel(ShareChannel shareChannel) {
        // Only WeChat chat shares can go out as a mini program; the circle channel is excluded.
        if (shareChannel instanceof WeChatShare
                && !(shareChannel instanceof WechatCircleChannel)) {
            if (needMiniProgram) {
                shareEntity.setUserName(userName);
                if (TextUtils.isEmpty(shareEntity.getPath())) {
                    shareEntity.setPath(DEFAULT_PATH);
                }
                // Mini program shares carry an empty byte array instead of the stored image.
                shareEntity.setImageBytes(new byte[0]);
            } else {
                // Plain image shares clear the user name and restore the stored bytes.
                shareEntity.setUserName("");
                shareEntity.setImageBytes(imageBytes);
            }
        } else {
            // Every other channel gets the cached userName, which may be null, and the stored
            // image bytes.
            shareEntity.setUserName(userName);
            shareEntity.setImageBytes(imageBytes);
        }
        // The entity is rewritten on every call, so values set for an earlier share on another
        // channel do not carry over.
        super.shareChannel(shareChannel);
    }

    @Override
    public Observable<String> getShareKeyObservable() {
        // The share key stream always fails with a KidException.
        return Observable.error(new KidException());
    }

    public Fragment getFragmentExtra() {
        return extraFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareTheme_Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When container is non-null, inflate returns the container rather than the layout root.
        View rootView = inflater.inflate(R.layout.share_fragment_open_bitmap_sph, container, true);
        rootView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return rootView;
    }

    @Override
    public void setShareParamBox(ShareConfig shareConfig) {
        super.setShareParamBox(shareConfig);
        extraFragment = shareConfig.getFragmentExtra();
        if (shareConfig.getShareEntity() != null) {
            // Reads the inherited shareEntity field and keeps only non-empty bytes; a null or
            // empty array leaves imageBytes unchanged.
            if (shareEntity.getImageBytes() != null && shareEntity.getImageBytes().length > 0) {
                imageBytes = shareEntity.getImageBytes();
            }
        }
        Map<String, String> externalParams = shareConfig.getExternalParams();
        if (externalParams != null) {
            // authAppListUrl stays null unless this key is present, and without it the "default"
            // user name never triggers the server request.
            if (externalParams.containsKey("key_auth_app_list_url")) {
                authAppListUrl = externalParams.get("key_auth_app_list_url");
            }
        }
    }

    @Override
    public void notifyChannel(final ShareChannel channel) {
        super.notifyChannel(channel);
    }

}
