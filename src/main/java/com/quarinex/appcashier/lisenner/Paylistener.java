package com.quarinex.appcashier.lisenner;

import android.app.Activity;

/**
 * The screen a pay channel works for: the activity to start it from, the order being paid and how
 * the payment ended. onPayFail takes the message resource to show, 0 for none.
 */
public interface Paylistener {

    Activity getActivity();

    String getPaymentId();

    String getPartnerid();

    void onPaySuccess();

    void onPayFail(int msgRes);
}
