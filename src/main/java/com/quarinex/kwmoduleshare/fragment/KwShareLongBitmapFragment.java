/*
 * Shows a full-screen share dialog with its own layout and holds an extra child fragment taken
 * from the ShareConfig. If that fragment is a ShareImageSource, each share first loads image bytes
 * for the chosen channel into the entity. Key lookup is turned off because the key observable
 * always errors. As a result, the prefetch yields nothing and decoration runs with the error
 * fallback value. The channel icons are drawn at 40dp, and a close view dismisses the dialog.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import share.ShareBuilder;

import com.quarinex.component.function.net.KidException;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import app.share2.ShareChannel;

import share.model.ShareConfig;

public class KwShareLongBitmapFragment extends KwShareFragment {

    /**
     * Set from the config in setShareParamBox and may be null, in which case nothing is attached.
     */
    public Fragment extraFragment;

    public static final String FRAGMENT_TAG = "tag_fragment_share_extra";

    /**
     * Does nothing for a null fragment or when a child with the same tag already exists. This
     * keeps a repeated bind or a restored child manager from adding a second copy.
     */
    private void attachFragment(Fragment fragment, int container, String tag) {
        if (fragment == null) return;
        Fragment sub = getChildFragmentManager().findFragmentByTag(tag);
        if (sub != null) {
            return;
        }
        getChildFragmentManager().beginTransaction().replace(container, fragment, tag).commitAllowingStateLoss();
    }

    public static KwShareLongBitmapFragment newLongBitmapInstance(ShareConfig shareParamBox) {
        KwShareLongBitmapFragment fragment = new KwShareLongBitmapFragment();
        fragment.setShareParamBox(shareParamBox);
        return fragment;
    }

    @Override
    public Observable<ShareEntity> createShareEntity(final ShareChannel shareChannel, final ShareEntity shareEntity) {
        if (extraFragment instanceof ShareBuilder.ShareImageSource) {
            ShareBuilder.ShareImageSource imageSource = (ShareBuilder.ShareImageSource) extraFragment;
            return imageSource.loadImageBytes(shareChannel.getChannel())
                    .map(new Function<byte[], ShareEntity>() {
                        @Override
                        public ShareEntity apply(byte[] bytes) {
                            shareEntity.setImageBytes(bytes);
                            return shareEntity;
                        }
                    });
        }
        return super.createShareEntity(shareChannel, shareEntity);
    }

    @Override
    public Observable<String> getShareKeyObservable() {
        // Always errors. Both the prefetch and decorateEntity recover from this without a key.
        return Observable.error(new KidException());
    }

    @Override
    public void bindShareViews(View view, List<ShareChannel> channels, int iconSize) {
        // The 40dp size replaces whatever icon size the caller passed.
        super.bindShareViews(view, channels, getResources().getDimensionPixelSize(R.dimen.share_40dp));
        attachFragment(extraFragment, R.id.share_fl_container, FRAGMENT_TAG);
        // share_iv_close must exist in this layout, because its click listener is set without a
        // null check.
        View close = view.findViewById(R.id.share_iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KwShareLongBitmapFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so this full-screen style replaces the base bottom style.
        setStyle(STYLE_NORMAL, R.style.ShareTheme_Dialog_FullScreen);
    }

    @Override
    public void notifyChannel(ShareChannel channel) {
        super.notifyChannel(channel);
    }

    public Fragment getFragmentExtra() {
        return extraFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the bitmap layout, which contains share_fl_container for the extra fragment.
        final View view = inflater.inflate(R.layout.share_fragment_open_bitmap, container, true);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    public void setShareParamBox(ShareConfig shareParamBox) {
        // The base setup runs first, then the extra fragment is read from the same config.
        super.setShareParamBox(shareParamBox);
        this.extraFragment = shareParamBox.getFragmentExtra();
    }
}
