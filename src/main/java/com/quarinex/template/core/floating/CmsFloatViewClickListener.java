package com.quarinex.template.core.floating;

import android.view.View;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsViewListener;

/**
 * A CMS page host that also shows the page's float buttons: told when one is closed, and of its
 * report events.
 */
public interface CmsFloatViewClickListener extends CmsViewListener {

    void closeFloatView(View floatView, CmsModel cmsModel);

    void onCmsFloatViewReportEvent(Object data, int moduleId, String title, String id);
}
