package decoration.model2;

import base.BaseModel;

/**
 * Posted by a form section that was switched off: type says which section (1 coupons, 2 order
 * cancelling, 3 share-and-earn, 4 buy limit); toggle is the section's new switch state.
 */
public class CouponResetEvent implements BaseModel {
    public int type;
    public boolean toggle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isToggle() {
        return toggle;
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }
}
