/*
 * Callback that receives PayTypeInfo objects and a separate finished notice.
 */
package app.payment;

import com.quarinex.pos.model.PayTypeInfo;

public interface PayTypeListener {
    public void onPayTypeInfo(PayTypeInfo payTypeInfo);
    public void onFinished();
}
