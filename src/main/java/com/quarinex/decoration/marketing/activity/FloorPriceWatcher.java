/*
 * Keeps the floor price in the presenter's request, and in its response when one exists, in step
 * with the floor-price field. It converts the typed yuan amount to fen; empty text writes 0, and
 * bad input shows a toast.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;

import java.math.BigDecimal;

/*砍到底价*/
class FloorPriceWatcher extends CopyBargainActivity.SimpleTextWatcher {
    private final CopyBargainActivity activity;

    FloorPriceWatcher(CopyBargainActivity activity) {
        // activity.super() supplies the enclosing instance that the inner SimpleTextWatcher needs.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        try {
            double sPrice = 0;
            if (!TextUtils.isEmpty(s)) {
                // "9.9" becomes 990.0; the request gets 990 and the response gets "990.0".
                sPrice = new BigDecimal(s.toString()).multiply(new BigDecimal("100")).doubleValue();
            }
            // Values at or above Long.MAX_VALUE are thrown into the catch, so too-large and
            // unparsable input get the same invalid-input toast and nothing is written.
            if (sPrice < Long.MAX_VALUE) {
                ((CopyBargainPresenter) CopyBargainActivity.presenterForFloorPriceRequest(activity)).getRequest().setFloor_price((long) sPrice);
                if (((CopyBargainPresenter) CopyBargainActivity.presenterForFloorPriceCheck(activity)).getResponse() != null) {
                    ((CopyBargainPresenter) CopyBargainActivity.presenterForFloorPriceSet(activity)).getResponse().setFloor_price(sPrice + "");
                }
            } else {
                throw new Exception("");
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }
    }
}
