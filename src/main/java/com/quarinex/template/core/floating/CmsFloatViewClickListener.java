package com.quarinex.template.core.floating;

import android.view.View;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsViewListener;

/**
 * A CMS page listener that also hears about the page's floating buttons.
 */
public interface CmsFloatViewClickListener extends CmsViewListener {

    void closeFloatView(View floatView, CmsModel cmsModel);

    void onCmsFloatViewReportEvent(Object eventModel, int eventAction, String eventId, String itemId);
}
