/*
 * Opens a deep link from an Activity's intent after a 500 ms delay, using pendingUrl when the
 * intent carries no data, then arranges for pendingUrl to be emptied two seconds later. Both
 * delays are posted to the Activity's decor view. clearUrlTask holds the last clear that was
 * posted, so a newer one can cancel it.
 */
package app.config7;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.common2.AmountFormatter;

import com.quarinex.router.Router;
import com.quarinex.router.util.RouterUtils;

public class DeepLinkHandler {

  /**
   * Static, so it is shared across activities; it is read as the fallback link when the intent has
   * no data.
   */
  public static String pendingUrl;
  public static Runnable clearUrlTask;

  public static void resetPendingUrl(Activity act) {
    scheduleUrlClear(act);
  }

  public static void scheduleUrlClear(Activity act) {
    // 两秒后清除缓存的跳转地址
    if (clearUrlTask != null) {
      // Cancels the previous clear, so only the newest two-second countdown can empty pendingUrl.
      act.getWindow().getDecorView().removeCallbacks(clearUrlTask);
    }

    // Posts no task when nothing is stored.
    if (!TextUtils.isEmpty(DeepLinkHandler.pendingUrl)) {
      clearUrlTask = new Runnable() {
        @Override
        public void run() {
          DeepLinkHandler.pendingUrl = "";
        }
      };
      act.getWindow().getDecorView().postDelayed(clearUrlTask, 2000);
    }

  }

  /**
   * deeplink后取出地址，并执行跳转操作，处理完后清除缓存地址
   */
  public static void handleIncomingIntent(Activity act, Intent intent) {

    Runnable task = new Runnable() {

      @Override
      public void run() {

        Uri uri = intent.getData();

        if (uri == null) {

          String urlToUse = DeepLinkHandler.pendingUrl;

          if (!TextUtils.isEmpty(urlToUse)) {
            try {
              uri = Uri.parse(urlToUse);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

        }

        if (uri != null && !TextUtils.isEmpty(uri.toString())) {

          String url = uri.toString();
          String host = uri.getHost();
          String cmd = AmountFormatter.getQueryParameter(url, "cmd");

          boolean isUrlSlience = (TextUtils.isEmpty(host) || host.indexOf(".") <= 0) && TextUtils.isEmpty(cmd);

          if (isUrlSlience) {
            return;
          }
          String changeUrl = RouterUtils.changeUrlScheme("", url);
          Router.getInstance().build(changeUrl).navigation(act);
        }
        DeepLinkHandler.resetPendingUrl(act);
      }
    };

    // The whole lookup and navigation runs half a second later on the UI thread, not at once.
    act.getWindow().getDecorView().postDelayed(task, 500);
  }

}
