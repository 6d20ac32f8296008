/*
 * Keeps original_price in the presenter's request, and in its response when present, in step with
 * the original-price field. It shares its conversion and error handling with the floor-price
 * watcher.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;

import java.math.BigDecimal;

class OriginalPriceWatcher extends CopyBargainActivity.SimpleTextWatcher {
    private final CopyBargainActivity activity;

    OriginalPriceWatcher(CopyBargainActivity activity) {
        // activity.super() supplies the enclosing instance that the inner SimpleTextWatcher needs.
        activity.super();
        this.activity = activity;
    }

    /**
     * "19.9" becomes 1990.0. The request gets the long and the response gets the string "1990.0".
     * Empty input gives 0, and unparsable text shows the invalid-input toast without writing
     * anything.
     */
    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        try {
            double sPrice = 0;
            if (!TextUtils.isEmpty(s)) {
                sPrice = new BigDecimal(s.toString()).multiply(new BigDecimal("100")).doubleValue();
            }
            // Values at or above Long.MAX_VALUE are routed to the catch by the throw, so they
            // share the toast used for unparsable text.
            if (sPrice < Long.MAX_VALUE) {
                ((CopyBargainPresenter) CopyBargainActivity.presenterForOriginalPriceRequest(activity)).getRequest().setOriginal_price((long) sPrice);
                if (((CopyBargainPresenter) CopyBargainActivity.presenterForOriginalPriceCheck(activity)).getResponse() != null) {
                    ((CopyBargainPresenter) CopyBargainActivity.presenterForOriginalPriceSet(activity)).getResponse().setOriginal_price(sPrice + "");
                }
            } else {
                throw new Exception("");
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }
    }
}
