package com.quarinex.appcashier.core;

import android.text.TextUtils;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.activity.EBActivity;
import com.quarinex.appcashier.lisenner.Paylistener;
import com.quarinex.appcashier.model.PayRespModel;

import cmb.AppController;

/**
 * Hands an accepted payment to its pay channel. The bank H5 page (type 34) opens in EBActivity,
 * whose result comes back to the listener's activity under request code 34. The channels that need
 * an outside pay SDK (UnionPay, the China Merchants and China Construction Bank apps) have none in
 * this build, so they end unpaid.
 */
public class PayCore {

    public static final int TYPE_BANK_H5 = 34;

    public Paylistener listener;
    public int payType;
    public String seType;
    public AppController cmbApi;
    public int clientType;
    public PayRespModel.PayData data;

    public PayCore(Paylistener listener, int payType, PayRespModel.PayData data) {
        this.listener = listener;
        this.payType = payType;
        this.data = data;
    }

    public PayCore(Paylistener listener, int payType, String seType, PayRespModel.PayData data) {
        this(listener, payType, data);
        this.seType = seType;
    }

    public PayCore(Paylistener listener, int payType, AppController cmbApi, int clientType, PayRespModel.PayData data) {
        this(listener, payType, data);
        this.cmbApi = cmbApi;
        this.clientType = clientType;
    }

    public void pay() {
        if (data == null || TextUtils.isEmpty(data.getContent())) {
            listener.onPayFail(R.string.cashier_pay_fail);
            return;
        }
        if (payType == TYPE_BANK_H5) {
            EBActivity.startActivity(listener.getActivity(), data.getContent(), listener.getPaymentId(), listener.getPartnerid());
        } else {
            listener.onPayFail(R.string.cashier_pay_fail);
        }
    }
}
