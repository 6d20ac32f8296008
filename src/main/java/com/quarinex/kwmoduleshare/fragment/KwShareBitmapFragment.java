/*
 * Shows the share entity's image bytes in an ImageView through Glide and, as a ShareImageSource,
 * hands the same bytes back for any channel.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import share.ShareBuilder;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;

import com.bumptech.glide.Glide;

public class KwShareBitmapFragment extends KidBaseFragment implements ShareBuilder.ShareImageSource {

    public ShareEntity shareEntity;
    public ImageView imageView;
    /**
     * The entity must be set before the view is created, because onViewCreated reads it.
     */
    public static KwShareBitmapFragment newInstance(ShareEntity shareEntity) {
        KwShareBitmapFragment fragment = new KwShareBitmapFragment();
        fragment.setShareEntity(shareEntity);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no parent applies the layout params declared on the layout's
        // root element.
        return inflater.inflate(R.layout.share_fragment_bitmap, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.share_iv_image);
        loadImage();
    }

    private void loadImage() {
        byte[] imageBytes = shareEntity.getImageBytes();
        Glide.with(getActivity()).load(imageBytes).into(imageView);
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    @Override
    public Observable<byte[]> loadImageBytes(String channel) {
        // The channel argument is ignored. RxJava 2 rejects a null item in just, so the entity
        // needs non-null image bytes here.
        return Observable.just(shareEntity.getImageBytes());
    }
}
