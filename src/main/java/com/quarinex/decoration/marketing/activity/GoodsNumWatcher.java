/*
 * Keeps goods_num in the presenter's request, and in its response when present, in step with the
 * quantity field. The request gets an int and the response gets its string form.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;

import java.math.BigDecimal;

/*商品数量*/
class GoodsNumWatcher extends CopyBargainActivity.SimpleTextWatcher {
    private final CopyBargainActivity activity;

    GoodsNumWatcher(CopyBargainActivity activity) {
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
                // intValue drops any fraction, so "12.7" gives 12 and the response gets "12".
                // Empty text gives 0, and unparsable text shows the toast without writing.
                count = new BigDecimal(s.toString()).intValue();
            }
            ((CopyBargainPresenter) CopyBargainActivity.presenterForGoodsNumRequest(activity)).getRequest().setGoods_num(count);
            if (((CopyBargainPresenter) CopyBargainActivity.presenterForGoodsNumCheck(activity)).getResponse() != null) {
                ((CopyBargainPresenter) CopyBargainActivity.presenterForGoodsNumSet(activity)).getResponse().setGoods_num(count + "");
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }
    }
}
