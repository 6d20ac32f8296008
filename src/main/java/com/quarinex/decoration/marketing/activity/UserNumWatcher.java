/*
 * Keeps user_num in the presenter's request, and in its response when present, in step with the
 * helper-count field. The minimum of 2 is enforced by isValid, not here.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;

import java.math.BigDecimal;

/*所需人数*/
class UserNumWatcher extends CopyBargainActivity.SimpleTextWatcher {
    private final CopyBargainActivity activity;

    UserNumWatcher(CopyBargainActivity activity) {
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
                // intValue drops any fraction; empty text gives 0, and unparsable text shows the
                // toast without writing.
                count = new BigDecimal(s.toString()).intValue();
            }
            ((CopyBargainPresenter) CopyBargainActivity.presenterForUserNumRequest(activity)).getRequest().setUser_num(count);
            if (((CopyBargainPresenter) CopyBargainActivity.presenterForUserNumCheck(activity)).getResponse() != null) {
                ((CopyBargainPresenter) CopyBargainActivity.presenterForUserNumSet(activity)).getResponse().setUser_num(count + "");
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }
    }
}
