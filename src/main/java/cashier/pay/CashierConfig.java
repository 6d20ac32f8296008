/*
 * Declares what a cashier screen obtains from its host: a platform id, drawables and colours,
 * several service URLs, the authorised account, an extra payer, and a per-URL boolean hook that
 * receives the activity and the WebView for Alipay handling.
 */
package cashier.pay;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;

public interface CashierConfig {

    int getPlatformId();

    Drawable getBackDrawable();

    Drawable getThemeDrawable();

    int getConfirmBgDrawable();

    int getSumTextColor();

    int getSelectIconDrawable();

    int getTitleColor();

    boolean isShowTimeCount();

     String getPayUrl();

     String getQueryUrl();

     String getCmsUrl();

     String getShareBtnAfterPayUrl();

     String getPaySuccessNoticeUrl();

     String getBxhGetVerificationCodeUrl();

     String getQueryOrderDetailsUrl();

    String getRedPacketInfoUrl();

    UserAccount getCashierAuthAccount();

    CashierPayer getKwExtraCashierPayType();

    boolean kwInterruptUrlWithAlipay(Activity activity, WebView mWebView, String url);
}
