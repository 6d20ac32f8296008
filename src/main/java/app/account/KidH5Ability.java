/*
 * Declares H5 url and image-saving hooks; AppProxy.getKidH5Ability is declared to return an
 * implementation.
 */
package app.account;

import app.common2.QrCodeInfo;

import java.util.List;

/**
 * H5能力模块
 */
public interface KidH5Ability {

    boolean isUrlSupported(String url);

    boolean enableLongLisenter();

    void saveImagesWithQr(List<QrCodeInfo> images);
}
