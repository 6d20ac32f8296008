/*
 * Presenter for the return-quantity screen of a POS after-sale flow. It shares one API client and
 * hands results back through caller callbacks or the attached view. checkReturnBalance gathers the
 * lines tied to activity type "6503" and asks the server how much cashback their return would
 * deduct. It compares that against the wallet balance and either continues or shows a warning.
 * loadSyParams and loadRefundGifts are independent fetches with no required call order.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.net.PosApiService
import account.SessionManager
import api.ApiUrls
import app.network2.RetrofitClient
import app.util.NumberFormatUtils
import com.google.gson.Gson
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.pos.model.AfterSaleProductInfo
import com.quarinex.pos.model.PosAfterSaleSkuDetailRequest
import com.quarinex.pos.model.PosAfterSaleSkuRequest
import com.quarinex.pos.model.PosGiftParamItem
import com.quarinex.pos.model.PosGiftParamMain
import com.quarinex.pos.model.PosGiftParamModel
import com.quarinex.pos.model.PosOrderGiftActiveModel
import com.quarinex.pos.model.SyParamsResponse
import io.reactivex.functions.Consumer
import java.math.BigDecimal

/**
 * 选择退货数量
 */
class PosOrderReturnChoiceProductPresenter : BSBasePresenterImpl<PosOrderReturnChoiceProductView>() {

    /**
     * Both amounts are in fen and are shown in yuan. Only the confirm button of the continuable
     * dialog runs callback. The blocking dialog and the toast fallback (used when the view is not
     * a FragmentActivity) never run it.
     */
    private fun showInsufficientBalanceDialog(balance: Int, cashbackAmount: Int, canContinue: Boolean, callback: () -> Unit) {
        val infoMsgSuffix = if (canContinue) "是否继续退款?" else "不能退款！"
        val infoMsg = "钱包余额${NumberFormatUtils.fenToYuan(balance.toString())}不足以扣减需要退款的返现金额${NumberFormatUtils.fenToYuan(cashbackAmount.toString())}，$infoMsgSuffix"
        if (view is FragmentActivity) {
            if (canContinue) {
                ConfirmDialog.ofAllTexts("", infoMsg, "确定", { _, _ -> callback.invoke() }, "取消", null)
                        .show((view as FragmentActivity).supportFragmentManager, null)
            } else {
                ConfirmDialog.ofMessageText(infoMsg, "确定", null)
                        .show((view as FragmentActivity).supportFragmentManager, null)
            }
        } else {
            view?.showToast(infoMsg)
        }
    }

    @JvmField
    val api: PosApiService = RetrofitClient.create2(PosApiService::class.java)

    /**
     * 查询退货商品需扣减的返现金额，钱包余额不足时提示
     */
    @SuppressLint("CheckResult")
    fun checkReturnBalance(uid: String,
                           orderId: String,
                           choiceList: ArrayList<AfterSaleProductInfo>,
                           canContinue: Boolean,
                           callback: (() -> Unit)) {
        // Each product can add two entries. One is keyed by tradeId when the product itself
        // carries activity "6503". The other is keyed by bindId when any of its sub-items carries
        // it. Both entries use the same returnNum.
        val paramList = ArrayList<PosAfterSaleSkuDetailRequest>()
        for (info in choiceList) {
            if (info.activeInfoList?.filter {
                        TextUtils.equals(it.activeType, "6503")
                    }?.getOrNull(0) != null) {
                paramList.add(PosAfterSaleSkuDetailRequest(info.localProductCode, info.tradeId.toString(), info.returnNum))
            }
            if (info.subItemList?.filter {
                        it?.activeInfoList?.filter { TextUtils.equals(it.activeType, "6503") }?.isNotEmpty()
                                ?: false
                    }?.getOrNull(0) != null) {
                paramList.add(PosAfterSaleSkuDetailRequest(info.localProductCode, info.bindId.toString(), info.returnNum))
            }
        }
        // With nothing subject to deduction, the request is skipped and the flow proceeds at once.
        if (paramList.isEmpty()) {
            // 没有活动类型为6503的商品
            callback.invoke()
            return
        }
        val params = PosAfterSaleSkuRequest(uid, orderId, paramList)
        api.queryAfterSaleSku(ApiUrls.AFTER_SALE_SKU_DETAIL_URL, params)
                .compose(handleEverythingResult())
                .subscribe(Consumer {
                    // A missing backMoney counts as 0, and a missing list sums to 0.
                    val remainderBackMoney = it.data?.skuList?.sumBy {
                        it.backMoney ?: 0
                    } ?: 0
                    // rechargeBalance arrives in yuan and is scaled to fen, e.g. "12.34" becomes
                    // 1234. toInt drops any fraction beyond whole fen, and a missing balance is
                    // treated as "0".
                    val balance = BigDecimal(it.data?.rechargeBalance ?: "0").multiply(BigDecimal("100")).toInt()
                    // Equal amounts pass. For example, 1500 fen to deduct against a 1234 fen
                    // balance opens the dialog.
                    if (remainderBackMoney > balance) {
                        showInsufficientBalanceDialog(balance, remainderBackMoney, canContinue, callback)
                    } else {
                        callback.invoke()
                    }
                }, Consumer {
                    // On a request failure only a toast appears, and callback is not invoked.
                    view?.showToast(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun loadSyParams(callback: ((SyParamsResponse) -> Unit)) {
        api.getSyParams(ApiUrls.PARAMS_BY_KEY_URL).compose(handleEverythingResult())
                .subscribe(Consumer {
                    callback.invoke(it.content)
                }, Consumer {
                    // A failed fetch still calls back, with a default SyParamsResponse, so the
                    // caller is never left waiting.
                    callback.invoke(SyParamsResponse())
                })
    }

    /**
     * 触发赠品
     * @param dealCode dealcode
     * @param goodsList 商品列表(tradeId, 数量, itemType)
     * @param callbcak 回调退款赠品列表
     */
    @SuppressLint("CheckResult")
    fun loadRefundGifts(dealCode: String, goodsList: ArrayList<AfterSaleProductInfo>, callbcak: ((ArrayList<PosOrderGiftActiveModel>?) -> Unit)) {
        // All returned goods go into the mainInfo of a single item, which is serialized to JSON as
        // the "params" field.
        val giftParamModel = PosGiftParamModel()
        val giftParamItem = PosGiftParamItem()
        giftParamModel.itemList.add(giftParamItem)
        goodsList.forEach {
            giftParamItem.mainInfo.add(PosGiftParamMain(it.tradeId, it.returnNum, it.itemType))
        }

        val params = mutableMapOf("_platform_num" to SessionManager.getInstance().platformNum,
                "dealCode" to dealCode,
                "params" to Gson().toJson(giftParamModel))
        api.queryOrderGift(ApiUrls.AFTER_SALES_GIFT_URL, params)
                .compose(handleEverythingResult())
                .subscribe(Consumer {
                    callbcak.invoke(it.data.refundGiftInfoList)
                }, Consumer {
                    // Errors are shown only while a view is attached, and callbcak is not invoked
                    // on failure.
                    if (isViewAttached) {
                        view?.showToast(it.message)
                    }
                })
    }
}
