/*
 * Shows a full-screen share dialog that hosts an extra content fragment above the share channels,
 * with a switch between a mini code and a regular code and optional copy tips. newInstance2 passes
 * a ShareConfig to setShareParamBox, which stores the extra fragment and the entity.
 * bindShareViews later reads them to decide layout, margins and which controls are visible. The
 * two click streams toggle the code selection and pass the choice to ServiceHub as a MiniFlag.
 * When a channel is shared, createShareEntity takes image bytes from the extra fragment if it
 * supplies them, and notifyChannel reports the share afterwards.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.common2.NetworkUtils;

import com.quarinex.component.function.net.KidException;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.core2.ServiceHub;

import app.share2.ShareUtils;

import app.settings2.MiniFlag;

import share.model.ShareConfig;

import share.ShareBuilder;

import app.share2.ShareChannel;

import com.jakewharton.rxbinding2.view.RxView;

public class KwRkShareLongBitmapFragment extends KwShareFragment {
    public static final String TAG_FRAGMENT_SHARE_EXTRA = "tag_fragment_share_extra";
    public ViewGroup fragmentContainer;
    public ViewGroup codeContainer, miniCodeContainer;
    public ImageView codeImage, miniCodeImage;
    public TextView copyTipsText;
    public View copyTipsImageA, copyTipsImageB;
    public TextView codeText, miniCodeText;
    /**
     * Child fragment placed into share_fl_container; its type decides the poster margins, whether
     * the code switch is hidden, and where shared image bytes come from.
     */
    public Fragment extraFragment;
    /**
     * Entity taken from the ShareConfig, possibly null; used for the copy-tips check and passed to
     * the share report.
     */
    public ShareEntity shareEntity2;

    /**
     * Applies the config right after construction, so extraFragment and shareEntity2 are already
     * set when bindShareViews runs.
     */
    public static KwRkShareLongBitmapFragment newInstance2(ShareConfig shareConfig) {
        KwRkShareLongBitmapFragment fragment = new KwRkShareLongBitmapFragment();
        fragment.setShareParamBox(shareConfig);
        return fragment;
    }

    @Override
    public void bindShareViews(View rootView, List<ShareChannel> channels, int count) {
        // The incoming count argument is not used; a fixed 40dp dimension is passed to the
        // superclass instead.
        super.bindShareViews(rootView, channels, getResources().getDimensionPixelSize(R.dimen.share_40dp));
        // Adds the extra fragment at most once; see addChildFragment for the null and
        // duplicate-tag cases.
        addChildFragment(extraFragment, R.id.share_fl_container, TAG_FRAGMENT_SHARE_EXTRA);
        rootView.findViewById(R.id.share_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        miniCodeContainer = rootView.findViewById(R.id.share_rk_vx_mini_code_vg);
        miniCodeText = rootView.findViewById(R.id.share_rk_vx_mini_code_tv);
        miniCodeImage = rootView.findViewById(R.id.share_rk_vx_mini_code_iv);
        codeContainer = rootView.findViewById(R.id.share_rk_vx_code_vg);
        codeText = rootView.findViewById(R.id.share_rk_vx_code_tv);
        codeImage = rootView.findViewById(R.id.share_rk_vx_code_iv);

        // Default selection: the mini code is chosen with its indicator visible, and the regular
        // code is unselected with its indicator INVISIBLE, so it still keeps its space.
        miniCodeText.setSelected(true);
        miniCodeImage.setVisibility(View.VISIBLE);
        codeText.setSelected(false);
        codeImage.setVisibility(View.INVISIBLE);

        boolean singleCode = false;
        boolean poster = false;

        // singleCode is set only when the extra is a poster option fragment that reports QR-code
        // mode.
        if (extraFragment instanceof KwSharePosterOptionFragment) {
            if (((KwSharePosterOptionFragment) extraFragment).isQrCodeMode()) {
                singleCode = true;
            }
        }
        if (extraFragment instanceof KwSharePosterFragment) {
            poster = true;
        }

        // the code type switch is hidden for single code and poster content
        if (singleCode || poster) {
            miniCodeText.setVisibility(View.GONE);
            miniCodeImage.setVisibility(View.GONE);
            codeText.setVisibility(View.GONE);
            codeImage.setVisibility(View.GONE);
        }

        copyTipsText = rootView.findViewById(R.id.share_rk_desc_copy_tips_tv);
        copyTipsImageA = rootView.findViewById(R.id.share_rk_desc_copy_tips_iv_a);
        copyTipsImageB = rootView.findViewById(R.id.share_rk_desc_copy_tips_iv_b);
        fragmentContainer = rootView.findViewById(R.id.share_fl_container);
        // The cast requires the container's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fragmentContainer.getLayoutParams();
        int margin = getResources().getDimensionPixelSize(R.dimen.share_poster_margin);
        // Poster content gets side margins of 12.7% of the screen width instead of the fixed
        // dimension; on a 1080 px screen, 1080 × 0.127 = 137.16, rounded to 137 px per side.
        // Math.round returns a long here, hence the int cast.
        if (extraFragment instanceof KwSharePosterFragment) {
            margin = (int) Math.round(NetworkUtils.getScreenWidth() * 0.127);
        }
        params.leftMargin = margin;
        params.rightMargin = margin;
        fragmentContainer.setLayoutParams(params);
        boolean recommendFromRk = false;
        if (shareEntity2 != null) {
            // Missing extras fall back to an empty Bundle, so the lookup below yields null and the
            // tips stay hidden.
            Bundle bundle = shareEntity2.getExtras() != null ? shareEntity2.getExtras() : new Bundle();
            String fromRk = bundle.getString("key_share_recommend_from_rk");
            // Any non-empty value under this key shows the copy tips; a null or empty value hides
            // them.
            if (!TextUtils.isEmpty(fromRk)) {
                recommendFromRk = true;
            }
        }
        updateCopyTips(recommendFromRk);
        // Click bindings come last, after every view they touch has been looked up.
        bindMiniCodeClick();
        bindCodeClick();
    }

    @SuppressLint("CheckResult")
    private void bindMiniCodeClick() {
        // Clicks arriving within 400 ms of an accepted one are dropped, and the subscription ends
        // at the fragment's DESTROY event.
        RxView.clicks(miniCodeContainer)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clicking the option that is already selected does nothing, so a MiniFlag
                        // is registered only when the choice actually changes.
                        if (!miniCodeText.isSelected()) {
                            updateSelection(true);
                            ServiceHub.register(new MiniFlag(true));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the click stream are consumed here and ignored.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    @SuppressLint("CheckResult")
    private void bindCodeClick() {
        RxView.clicks(codeContainer)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Mirror of the mini code handler: acts only if the regular code is not
                        // already selected, then registers a MiniFlag of false.
                        if (!codeText.isSelected()) {
                            updateSelection(false);
                            ServiceHub.register(new MiniFlag(false));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Keeps the two options mutually exclusive: exactly one text is selected and only its
     * indicator is VISIBLE.
     */
    private void updateSelection(boolean miniClick) {
        miniCodeText.setSelected(miniClick);
        miniCodeImage.setVisibility(miniClick ? View.VISIBLE : View.INVISIBLE);
        codeText.setSelected(!miniClick);
        codeImage.setVisibility(miniClick ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The text and both images always share one visibility; the hidden state uses GONE, so they
     * take no layout space.
     */
    private void updateCopyTips(boolean show) {
        copyTipsText.setVisibility(show ? View.VISIBLE : View.GONE);
        copyTipsImageA.setVisibility(show ? View.VISIBLE : View.GONE);
        copyTipsImageB.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs bindShareViews to have run first, since fragmentContainer is looked up there. If
     * either margin is negative nothing changes; for example, (20, -1) leaves both margins as they
     * were.
     */
    public void setContainerMargins(int leftMargin, int rightMargin) {
        if (leftMargin >= 0 && rightMargin >= 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fragmentContainer.getLayoutParams();
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            fragmentContainer.setLayoutParams(params);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void notifyChannel(final ShareChannel channel) {
        super.notifyChannel(channel);
        // Runs after the superclass handling and passes the channel identifier, the config entity,
        // the inherited shareKeyLoader and this fragment to the report.
        ShareUtils.reportRkShare(channel.getChannel(), shareEntity2, shareKeyLoader, this);
    }


    /**
     * Returns early for a null fragment or when a fragment with this tag is already attached, for
     * example after the views are bound again, so the child is never added twice.
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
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
    public Observable<ShareEntity> createShareEntity(final ShareChannel channel, final ShareEntity shareEntity) {
        // When the extra fragment supplies images, the bytes it loads for this channel are written
        // into the passed entity and that same instance is emitted; otherwise the superclass
        // builds the entity.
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

    public Fragment getFragmentExtra() {
        return extraFragment;
    }

    @Override
    public Observable<String> getShareKeyObservable() {
        // The share key stream here always fails with a KidException.
        return Observable.error(new KidException());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareTheme_Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates attached to container; when container is non-null, inflate returns the
        // container rather than the layout root. The minimum width is then set to the display
        // width.
        View rootView = inflater.inflate(R.layout.share_rk_fragment_long_bitmap, container, true);
        rootView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return rootView;
    }

    @Override
    public void setShareParamBox(ShareConfig shareConfig) {
        super.setShareParamBox(shareConfig);
        // Both fields are overwritten on every call, so the latest config wins.
        extraFragment = shareConfig.getFragmentExtra();
        shareEntity2 = shareConfig.getShareEntity();
    }
}
