/*
 * Host services exposed through one interface: an enabled check, access to the Application,
 * city-info listeners, link, web and page navigation, SDK setup with a ButlerCallback, and dialog
 * display. Because it extends ButlerRegistrar, implementers also register listeners against
 * context models.
 */
package butler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.ai.event.ButlerDialogEvent;

import app.city.CityInfo;
import app.net2.HttpClient;

public interface ButlerHost extends ButlerRegistrar {

    boolean isEnabled();

    /**
     * 获取当前Application
     */
    Application getApplication();

    boolean addCallback(HttpClient.Callback2<CityInfo> listener);

    boolean isCurrentTab(int pos);

    boolean isButlerPage(Activity activity);

    void setupSdk(Context context, ButlerCallback callback);

    boolean shouldShowOn(Activity activity);

    void openLink(Context context, String cmd);

    void openWebPage(Context context, String command);

    void launchHome(Context context);

    void openPage(Context context, String page, String params);

    void startButler(Context intent);

    void showDialog(KidBaseActivity activity, ButlerDialogEvent event);
}
