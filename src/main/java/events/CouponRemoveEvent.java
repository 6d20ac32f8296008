package events;

import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import base.BaseModel;

/**
 * Posted when one chosen coupon is taken out of a group-buying form; info is that coupon.
 */
public class CouponRemoveEvent implements BaseModel {
    public CouponDetailsInfo info;

    public CouponDetailsInfo getInfo() {
        return info;
    }
}
