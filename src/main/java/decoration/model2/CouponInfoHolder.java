/*
 * Wraps one CouponDetailsInfo in a public field with a getter and setter; null until set.
 */
package decoration.model2;

import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

public class CouponInfoHolder {

    public CouponDetailsInfo info;


    public CouponDetailsInfo getInfo() {
        return info;
    }

    public void setInfo(CouponDetailsInfo info) {
        this.info = info;
    }
}
