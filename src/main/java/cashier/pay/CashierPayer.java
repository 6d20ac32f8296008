/*
 * Payment entry points: startPay receives a PublishSubject of Integer through which results can be
 * emitted, payOrder returns nothing; the mode constants are 1 to 3.
 */
package cashier.pay;

import android.app.Activity;

import io.reactivex.subjects.PublishSubject;

public interface CashierPayer {

    void startPay(Activity activity, String uid, String orderid, String phone, int amount, PublishSubject<Integer> resultSubject);

    void payOrder(String orderID, int source, long memberID,String memberPhone, String tag, String activityId, int activitySkuId, int tagId);

    final static  int MODE_ONE = 1;

    final static  int MODE_TWO = 2;

    final static  int MODE_THREE = 3;

}
