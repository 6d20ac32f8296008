/*
 * Reuses PosterChannel's whole share flow, including its channel list and mini-program QR loading,
 * but swaps the plain poster for a QR-code fragment wherever createFragment is called, including
 * the error fallback.
 */
package app.share.channel;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.fragment.KwShareQrCodeFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import share.ShareBuilder.ShareTypeResolver;

public class QrCodeChannel extends PosterChannel {

    public QrCodeChannel(String channelKey, int channelIndex, ShareTypeResolver shareConfig, Fragment fragment) {
        super(channelKey, channelIndex, shareConfig, fragment);
    }

    @Override
    public Fragment createFragment(ShareEntity shareEntity) {
        return KwShareQrCodeFragment.newQrCodeInstance(shareEntity);
    }
}
