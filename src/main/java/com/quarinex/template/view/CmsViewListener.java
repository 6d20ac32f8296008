package com.quarinex.template.view;

import android.widget.ImageView;

import com.quarinex.template.model.CmsModel;

/**
 * What a floor view asks of its host: open a link, load an image, report an event.
 */
public interface CmsViewListener {

    void onCmsViewClickListener(CmsModel model, String link, boolean isInModule);

    void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imageSizeType, int visibility);

    void onCmsReportEvent(Object data, int position, String title, String params);
}
