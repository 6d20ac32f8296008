/*
 * String constants that name printer models. Each value is exact text, including case and
 * separators such as "-" and "_", so "msm8909" and "msm8909_512" are distinct values.
 */
package com.quarinex.printer.base.model;

public interface PrinterType {
    String TYPE_SUNMI_V1 = "V1";
    String TYPE_SUMNMI_V2_PRO = "V2_PRO";
    String TYPE_SUMNMI_P2 = "P2";
    String TYPE_SUMNMI_P2_PRO = "P2_PRO";
    String TYPE_SUNMI_V1_M_S = "V1-M-S";
    String TYPE_SUNMI_V2 = "V2";

    //LDA
    String TYPE_LDA = "APOS A8";

    //微力同智
    String TYPE_WEI_POS_NET_5 = "WISENET5";
    String TYPE_WEI_POS_3 = "WPOS-3";

    String TYPE_MSM_8610 = "8610";

    //yunxia
    String TYPE_Z90 = "Z90";

    //优博讯
    String TYPE_YBX = "SQ27";

    //中崎usb打印机
    String CCL_S1 = "CCL-S1";

    String TYPE_MSM_8909= "msm8909";

    String TYPE_MSM_8900_512= "msm8909_512";
}
