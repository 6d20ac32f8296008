/*
 * Shows a share QR code by reusing KwSharePosterFragment's behavior. It inflates the rk layout
 * when copyMode is set, and hides the tab row when wipeFlag or copyMode is set.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import share.ShareBuilder;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

/**
 * 分享二维码
 */
public class KwShareQrCodeFragment extends KwSharePosterFragment implements ShareBuilder.ShareImageSource {

    /**
     * The entity is set before the view is created, so the inherited flags are ready when
     * onCreateView reads them.
     */
    public static KwShareQrCodeFragment newQrCodeInstance(ShareEntity shareEntity) {
        KwShareQrCodeFragment fragment = new KwShareQrCodeFragment();
        fragment.setShareEntity(shareEntity);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(copyMode ? R.layout.share_rk_fragment_qrcode : R.layout.share_fragment_qrcode, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // copyMode runs after the wipeFlag check, so it always hides the row.
        view.findViewById(R.id.cl_qr_and_mini_ll).setVisibility(wipeFlag ? View.GONE : View.VISIBLE);
        if (copyMode) {
            view.findViewById(R.id.cl_qr_and_mini_ll).setVisibility(View.GONE);
        }
    }
}
