package com.quarinex.common.model;

/**
 * The gateway's answer to a payment: the gateway's codes and the trade it made.
 */
public class BaseDataEntity5 extends BaseQueryResultEntity {

    public String trade_no;
    public String out_trade_no;
    public String pay_type;

    public String getTrade_no() {
        return trade_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_type() {
        return pay_type;
    }
}
