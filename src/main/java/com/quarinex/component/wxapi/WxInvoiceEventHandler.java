/*
 * Handles responses from the IWXAPIEventHandler callbacks: requests are ignored, and a response of
 * type 20 that reports ERR_OK passes a new OrderInvoiceEvent(0) to ServiceHub.register; any other
 * type or error code does nothing.
 */
package com.quarinex.component.wxapi;

import com.quarinex.component.eventbus.OrderInvoiceEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.core2.ServiceHub;

import base.BaseModel;

public class WxInvoiceEventHandler implements IWXAPIEventHandler, BaseModel {

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == 20) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ServiceHub.register(new OrderInvoiceEvent(0));
            }
        }
    }
}
