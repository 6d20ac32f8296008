/*
 * Copies every edit of the name field into the presenter's request and, when the presenter has a
 * response, into the response as well. No parsing happens, so this watcher has no failure path.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;

import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;

/*商品名称*/
class GoodsNameWatcher extends CopyBargainActivity.SimpleTextWatcher {
    private final CopyBargainActivity activity;

    GoodsNameWatcher(CopyBargainActivity activity) {
        // activity.super() supplies the enclosing instance that the inner SimpleTextWatcher needs.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        ((CopyBargainPresenter) CopyBargainActivity.presenterForGoodsNameRequest(activity)).getRequest().setGoods_name(s.toString());
        if (((CopyBargainPresenter) CopyBargainActivity.presenterForGoodsNameCheck(activity)).getResponse() != null) {
            ((CopyBargainPresenter) CopyBargainActivity.presenterForGoodsNameSet(activity)).getResponse().setGoods_name(s.toString());
        }
    }
}
