/*
 * Callback that receives a loaded SalableMarketingDetail; it also defines the mode constants 2 and
 * 3.
 */
package marketing.presenter;

import com.quarinex.decoration.marketing.model.SalableMarketingDetail;

public interface MarketingDetailListener {
    int MODE_TWO = 2;
    int MODE_THREE = 3;

    void onMarketingDetailLoaded(SalableMarketingDetail detail);
}
