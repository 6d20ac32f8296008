/*
 * Shares coupon state between observers: a coupon paired with an Int from an amount query, the
 * recalculated bill products, and the coupon whose entry was calculated.
 */
package com.quarinex.pos.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.ArrayList

import kotlin.Pair

class PosMarketCouponViewModel : ViewModel() {
    //录入优惠券时，查询优惠券金额
    val couponsLiveData: MutableLiveData<Pair<PosMarketCouponModel,Int>> = MutableLiveData()
    //返回优惠券计算后的商品信息
    val billProductListLiveData: MutableLiveData<ArrayList<PosBillProductModel>> = MutableLiveData()
    //录入优惠券返回计算成功与否
    val inputCouponResultLiveData:MutableLiveData<PosMarketCouponModel> = MutableLiveData()
}
