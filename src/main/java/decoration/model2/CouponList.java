/*
 * Wraps a list of CouponDetailsInfo that starts empty; setList replaces the list object itself
 * rather than copying into it.
 */
package decoration.model2;

import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import java.util.ArrayList;

public class CouponList {
    public ArrayList<CouponDetailsInfo> list = new ArrayList<>();

    public ArrayList<CouponDetailsInfo> getList(){
        return list;
    }

    public void setList(ArrayList<CouponDetailsInfo> list){
        this.list = list;
    }
}
