/*
 * Lists the payment methods the app knows. Each carries a pay code, a numeric id, an interface
 * group, a display name and an interface code. Three static lookups scan values() in declaration
 * order, return the first match and fall back to XJ when nothing matches. Several constants share
 * pay codes and groups, so order decides: fromPayCode("56") gives NH_JH and
 * fromInterfaceGroup("yse") gives YS_JH.
 */
package app.settings;

public enum PayType {
    XJ("XJ", 108, "commonpay", "现金", "0018"),
    UNION_COMMONPAY("37", 37, "commonpay", "银联(非联网)", "0001"),
    ALIPAY_COMMONPAY("80", 80, "commonpay", "支付宝(非联网)", "0001"),
    WX_COMMONPAY("81", 81, "commonpay", "微信(非联网)", "0001"),
    ALIPAY("24", 24, "ali", "支付宝", "3001"),
    WX("28", 28, "wx", "微信", "3002"),
    JH("", 0, "mix", "聚合支付", "3086"),
    QB("29", 29, "wallet", "宝宝钱宝", "3018"),
    SX("12", 12, "credit", "赊销", "0002"),
    CZK("06", 6, "czk", "储值卡", "0022"),
    SF("75", 75, "HXKPaySF", "舍分", "0009"),
    UNIO("55", 3, "union", "银联二维码", "3034"),
    NH_JH("56", 3, "nh_jh", "农行聚合支付", "3307"),
    NH_ALIPAY("56", 3, "nh_ali", "农行支付宝", "3308"),
    NH_WXPAY("56", 3, "nh_wx", "农行微信", "3309"),
    NH("56", 3, "nh", "农行掌银支付", "3310"),
    MARKET_CASHER("", 0, "", "商场代收银", "0029"),//商场agent代收银，支付方式标识
    YS_JH("", 0, "yse", "银盛聚合支付", "3313"),
    YS_WXPAY("", 0, "yse", "银盛微信", "3314"),
    YS_ALIPAY("", 0, "yse", "银盛支付宝", "3315"),
    MARKET_COUPON("", 0, "", "商场券", "0030");

    public String payCode;
    public long payId;
    public String interfaceGroup;
    public String displayName;
    public String interfaceCode;

    PayType(String payCode, long payId, String interfaceGroup, String displayName, String interfaceCode) {
        this.payCode = payCode;
        this.payId = payId;
        this.interfaceGroup = interfaceGroup;
        this.displayName = displayName;
        this.interfaceCode = interfaceCode;
    }

    /**
     * Group "commonpay" resolves to XJ, which is declared before the non-networked entries. An
     * empty group resolves to MARKET_CASHER, and a null argument matches nothing and yields XJ.
     */
    public static PayType fromInterfaceGroup(String interfaceGroup) {
        PayType types[] = PayType.values();
        for (PayType type : types) {
            if (type.interfaceGroup.equals(interfaceGroup)) {
                return type;
            }
        }
        return XJ;
    }

    /**
     * Code "0001" is shared by three non-networked entries and resolves to UNION_COMMONPAY.
     */
    public static PayType fromInterfaceCode(String interfaceCode) {
        PayType types[] = PayType.values();
        for (PayType type : types) {
            if (type.interfaceCode.equals(interfaceCode)) {
                return type;
            }
        }
        return XJ;
    }

    /**
     * An empty code resolves to JH, the first constant whose payCode is empty.
     */
    public static PayType fromPayCode(String payCode) {
        PayType types[] = PayType.values();
        for (PayType type : types) {
            if (type.payCode.equals(payCode)) {
                return type;
            }
        }
        return XJ;
    }
}
