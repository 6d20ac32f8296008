/*
 * Maps a pay type record to one of a closed set of payment subclasses, chosen by the kind number
 * PayUtils.getPayTypeKind returns for the record's interface_code. Each subclass only wraps the
 * same PayTypeInfo, so callers can branch with an exhaustive when over the sealed type. Unknown
 * kinds fall back to NetPay, and createPayType never returns CommitBill.
 */
package com.quarinex.pos.model

import android.text.TextUtils
import app.settings.PayType
import app.settings.PayUtils
import base.BaseModel

sealed class PosCashierPayTypeByInterface(var model: PayTypeInfo) : BaseModel {

    companion object {
        /**
         * Kind 2 splits further: only a code equal to PayType.QB's interfaceCode becomes
         * WalletPay, and any other kind-2 code becomes NetPay. Kind 3, or any unlisted number such
         * as 9, also ends in NetPay through the else branch.
         */
        fun createPayType(model: PayTypeInfo): PosCashierPayTypeByInterface {
            when (PayUtils.getPayTypeKind(model.interface_code)) {
                1 -> {//现金
                    return PosCashierPayTypeByInterface.CashPay(model)
                }
                2 -> {
                    /**
                     * 钱包 QB 走钱包支付，其余走网络支付
                     */
                    if (TextUtils.equals(model.interface_code, PayType.QB.interfaceCode)) {
                        return PosCashierPayTypeByInterface.WalletPay(model)
                    } else {
                        return PosCashierPayTypeByInterface.NetPay(model)
                    }
                }
                4 -> {
                    return PosCashierPayTypeByInterface.CreditPay(model)
                }
                5 -> {
                    return PosCashierPayTypeByInterface.RechargeCardPay(model)
                }

                6 -> {
                    return PosCashierPayTypeByInterface.AgriculturalBankPayType(model)
                }

                7 -> {
                    return PosCashierPayTypeByInterface.YinShengPayType(model)
                }

                else -> {
                    return PosCashierPayTypeByInterface.NetPay(model)
                }
            }
        }
    }

    class CashPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model)
    class NetPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model)
    class WalletPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model)
    class RechargeCardPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model)
    class CreditPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model)
    class CommitBill(model: PayTypeInfo) : PosCashierPayTypeByInterface(model)
    class AgriculturalBankPayType(model: PayTypeInfo) : PosCashierPayTypeByInterface(model)
    class YinShengPayType(model: PayTypeInfo) : PosCashierPayTypeByInterface(model)
}
