package decoration.model2;

import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import base.BaseModel;

/**
 * Posted when one chosen coupon is removed; info is that coupon.
 */
public class CouponDeleteEvent implements BaseModel {
    public CouponDetailsInfo info;

    public CouponDetailsInfo getInfo() {
        return info;
    }
}
