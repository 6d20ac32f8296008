/*
 * Holds one rechargeable card or package entry for the recharge screen, along with the amount,
 * gift and rule the user picked. Prices and amounts are kept as strings. The getters of
 * rechargePrice, discount and userRechargePrice return "0" when the value is empty, so money can
 * always build BigDecimals from them. The object is passed between components as a Parcelable:
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * rechargeList, discountType and discount are not written, so after unparceling they hold their
 * default values.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import base.BaseModel
import java.math.BigDecimal

class PosVSRechargeRuleListModel() : BaseModel, Parcelable {
    /**
     * createTime
     */
    var createTime: String? = null

    /**
     * id
     */
    var id: String? = null

    /**
     * 服务ID
     */
    var serviceId: String? = null

    /**
     * 订单编号
     */
    var orderCode: String? = null

    /**
     * 订单行号
     */
    var orderLineNum: String? = null

    /**
     * 原充值价格（取直充ID时价格）
     */
    var oriRechargePrice: String? = null

    /**
     * 套餐编号
     */
    var pkgCode: String? = null

    /**
     * 套餐描述
     */
    var pkgDesc: String? = null

    /**
     * 套餐名称
     */
    var pkgName: String? = null

    /**
     * 套餐类型
     */
    var pkgType: String? = null

    /**
     * 实际付款金额，即最后用户支付的金额
     */
    var realPrice: String? = null

    /**
     * 充值价格
     */
    var rechargePrice: String? = null
        get() = if (TextUtils.isEmpty(field)) "0" else field

    /**
     * sku图片
     */
    var skuPic: String? = null

    /**
     * sku ID
     */
    var stkId: String? = null

    /**
     * 虚拟订单号
     */
    var virtualOrderNo: String? = null

    /**
     * 最晚使用时间
     */
    var realEndUseTime: Long? = null

    /**
     * 失效类型 1 有效期 2 标准用量 3 无期限
     */
    var expireType: String? = null

    /**
     * stk_type
     */
    var stkType: String? = null

    /**
     * 发卡人
     */
    var salesPin: String? = null

    //发行员工姓名
    var salesPinName: String? = null

    //是否是组合品类充值卡
    var isGroupSelect: Boolean = false

    /**
     * 选择的充值规则
     */
    var selectRechargeRule: Int? = null

    /**
     * 充值规则
     */
    var rechargeList: ArrayList<PosVSRechargeRuleMode>? = null

    //拓展属性
    //用来控制面额滑动
    var discountType: Int = 0

    //面额 如：500
    var discount: String? = null
        get() = if (TextUtils.isEmpty(field)) "0" else field

    //用户非组合类充值卡选用面额
    var userRechargePrice: String? = null
        get() = if (TextUtils.isEmpty(field)) "0" else field

    //用户选择规则获取的赠送金额
    var userGiftPrice: String? = null

    //用户选择面额包含的充值Id
    var rechargeRuleId: String? = null

    //用户选择面额包含的服务类充值Id
    var servicePkgMasId: String? = null

    //服务充值卡卡号
    var singleFactorCode: String? = null

    //服务充值卡名称
    var singleFactorName: String? = null

    //商品充值卡备注
    var remark: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with stkType; any
     * field added to one side must be added at the same position on the other, or every later
     * value shifts into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        stkType = parcel.readString()
        createTime = parcel.readString()
        id = parcel.readString()
        serviceId = parcel.readString()
        orderCode = parcel.readString()
        orderLineNum = parcel.readString()
        oriRechargePrice = parcel.readString()
        pkgCode = parcel.readString()
        pkgDesc = parcel.readString()
        pkgName = parcel.readString()
        pkgType = parcel.readString()
        realPrice = parcel.readString()
        rechargePrice = parcel.readString()
        skuPic = parcel.readString()
        stkId = parcel.readString()
        virtualOrderNo = parcel.readString()
        // readValue pairs with writeValue, so a null realEndUseTime comes back as null instead of
        // 0.
        realEndUseTime = parcel.readValue(Long::class.java.classLoader) as? Long
        expireType = parcel.readString()
        salesPin = parcel.readString()
        salesPinName = parcel.readString()
        // The Boolean travels as a byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        isGroupSelect = parcel.readByte() != 0.toByte()
        selectRechargeRule = parcel.readValue(Int::class.java.classLoader) as? Int
        userRechargePrice = parcel.readString()
        userGiftPrice = parcel.readString()
        rechargeRuleId = parcel.readString()
        servicePkgMasId = parcel.readString()
        singleFactorCode = parcel.readString()
        singleFactorName = parcel.readString()
        remark = parcel.readString()
    }

    /**
     * Subtracts discount from userRechargePrice. For example, "500" and "50.5" give "449.5", and
     * "500" with an empty discount gives "500". Text that is not a number throws
     * NumberFormatException.
     */
    val money: String
        get() = BigDecimal(userRechargePrice).subtract(BigDecimal(discount)).toString()

    val goodsType: String
        get() {
            // Maps the package type code to a display label. Codes 5 to 8 are stored-value card
            // kinds and 1 is a service recharge card; null or any other code gives an empty
            // string.
            when (pkgType) {
                "5" -> return "通用储值卡"
                "6" -> return "品类储值卡"
                "7" -> return "品牌储值卡"
                "8" -> return "商品储值卡"
                "1" -> return "服务充值卡"
                else -> return ""
            }
        }

    /**
     * Writes through the getters, so an empty rechargePrice or userRechargePrice is sent as "0"
     * and reads back as "0".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stkType)
        parcel.writeString(createTime)
        parcel.writeString(id)
        parcel.writeString(serviceId)
        parcel.writeString(orderCode)
        parcel.writeString(orderLineNum)
        parcel.writeString(oriRechargePrice)
        parcel.writeString(pkgCode)
        parcel.writeString(pkgDesc)
        parcel.writeString(pkgName)
        parcel.writeString(pkgType)
        parcel.writeString(realPrice)
        parcel.writeString(rechargePrice)
        parcel.writeString(skuPic)
        parcel.writeString(stkId)
        parcel.writeString(virtualOrderNo)
        parcel.writeValue(realEndUseTime)
        parcel.writeString(expireType)
        parcel.writeString(salesPin)
        parcel.writeString(salesPinName)
        parcel.writeByte(if (isGroupSelect) 1 else 0)
        parcel.writeValue(selectRechargeRule)
        parcel.writeString(userRechargePrice)
        parcel.writeString(userGiftPrice)
        parcel.writeString(rechargeRuleId)
        parcel.writeString(servicePkgMasId)
        parcel.writeString(singleFactorCode)
        parcel.writeString(singleFactorName)
        parcel.writeString(remark)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = RechargeRuleListCreator()
    }

    class RechargeRuleListCreator : Parcelable.Creator<PosVSRechargeRuleListModel> {
        override fun createFromParcel(parcel: Parcel): PosVSRechargeRuleListModel {
            return PosVSRechargeRuleListModel(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills while it reads a parcelled array.
         */
        override fun newArray(size: Int): Array<PosVSRechargeRuleListModel?> {
            return arrayOfNulls(size)
        }

    }
}
