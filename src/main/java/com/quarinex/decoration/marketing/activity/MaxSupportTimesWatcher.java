/*
 * Keeps max_support_times in the presenter's request, and in its response when present, in step
 * with the per-person cuts field. Unlike the other count watchers, it passes the int unchanged to
 * the response.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;

import java.math.BigDecimal;

/*单人砍价*/
class MaxSupportTimesWatcher extends CopyBargainActivity.SimpleTextWatcher {
    private final CopyBargainActivity activity;

    MaxSupportTimesWatcher(CopyBargainActivity activity) {
        // activity.super() supplies the enclosing instance that the inner SimpleTextWatcher needs.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        try {
            int count = 0;
            if (!TextUtils.isEmpty(s)) {
                // Empty text gives 0, so clearing the field writes 0; isValid rejects values below
                // 1 at submit time.
                count = new BigDecimal(s.toString()).intValue();
            }
            ((CopyBargainPresenter) CopyBargainActivity.presenterForMaxSupportTimesRequest(activity)).getRequest().setMax_support_times(count);
            if (((CopyBargainPresenter) CopyBargainActivity.presenterForMaxSupportTimesCheck(activity)).getResponse() != null) {
                ((CopyBargainPresenter) CopyBargainActivity.presenterForMaxSupportTimesSet(activity)).getResponse().setMax_support_times(count);
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }
    }
}
