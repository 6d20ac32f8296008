/*
 * Collects url requests with their callbacks and sends them together through one CmsRemoteLoader
 * dispatch, so the whole batch shares a single registry load.
 */
package app.cms;

import android.text.TextUtils;

import app.common2.CollectionUtils;
import app.config.model.RequestParam;

import java.util.ArrayList;
import java.util.List;

public class CmsConfigBatch {

    public CmsConfig mConfig;
    public List<RequestParam> mPendingRequests;

    public CmsConfigBatch(CmsConfig config) {
        this.mConfig = config;
    }

    /**
     * Empty urls are skipped, and the list is created on the first add. Returns this so calls can
     * be chained.
     */
    public CmsConfigBatch addRequest(String url, CmsCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return this;
        }

        RequestParam request = new RequestParam(url, true, callback);
        if (mPendingRequests == null) {
            mPendingRequests = new ArrayList<>();
        }
        mPendingRequests.add(request);
        return this;
    }

    /**
     * Does nothing when no requests are pending. Otherwise it hands a list built from them to
     * dispatch and clears the pending list, so the next flush sends only requests added later.
     * Results reach each request's callback on the main thread.
     */
    public void flush() {
        if (mPendingRequests == null || mPendingRequests.isEmpty()) {
            return;
        }

        mConfig.checkConfig();

        final List<RequestParam> pendingSnapshot =
                CollectionUtils.copyList(mPendingRequests);
        new CmsRemoteLoader(mConfig).dispatch(pendingSnapshot);
        if (mPendingRequests != null) {
            mPendingRequests.clear();
        }
    }
}
