/*
 * Static entry points for update checks through MasterControlClient. Each checkUpdate variant logs
 * in with different arguments (none, a city code, city code plus apps, or packages), then calls
 * syncFullUpdates. Login exceptions reach the caller. syncFullUpdates runs only when the static
 * enabled flag is true; it fetches the full update list and sends it with this app's package name,
 * printing any exception. cancelUpdate and setUpdateUrl call logout variants.
 */
package update.landi;

import android.content.Context;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

import app.dependence.UpdateInfo2;
import app.dependence.UpdateChecker;

import java.util.List;

import app.core3.MasterControlClient;

public class UpdateHelper {
    /**
     * Shared across all callers. While false, the checkUpdate methods still log in, but no update
     * list is fetched or sent.
     */
    public static boolean enabled = false;

    /**
     * 获取完整的更新信息列表，并连同包名交给MasterControlClient
     *
     * @param context 上下文
     */
    public static void syncFullUpdates(Context context) {
        if (!enabled) return;

        UpdateChecker updateChecker = UpdateChecker.getInstance();
        try {
            // Initialized again on every call, before the full update list is read.
            updateChecker.init(context);
            List<UpdateInfo2> items = updateChecker.getFullUpdateInfos();
            // A null or empty list sends nothing, so the client never gets an empty list.
            if (items == null || items.isEmpty()) return;
            // The package name comes from the application context, not from whatever context was
            // passed in.
            final Context appContext = context.getApplicationContext();
            final String packageName = appContext.getPackageName();
            MasterControlClient.getInstance().sendUpdateInfos(packageName, items);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //检测更新
    public static void checkUpdate(Context context) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        // If login throws, the exception propagates and syncFullUpdates is skipped.
        MasterControlClient.getInstance().login(context);

        syncFullUpdates(context);
    }

    /**
     * 用cityCode检测更新
     *
     * @param context
     * @param cityCode
     * @throws ServiceOccupiedException
     * @throws ReloginException
     * @throws UnsupportMultiProcess
     * @throws RequestException
     */
    public static void checkUpdateWithTag(Context context, String cityCode) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterControlClient.getInstance().login(context, cityCode);
        syncFullUpdates(context);
    }

    /**
     * 用cityCode检测更新,并指定所要更新的包应用。
     *
     * @param context
     * @param cityCode
     * @throws ServiceOccupiedException
     * @throws ReloginException
     * @throws UnsupportMultiProcess
     * @throws RequestException
     */
    public static void checkUpdateForApps(Context context, String cityCode, String[] apps) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterControlClient.getInstance().login(context, cityCode, apps);
        syncFullUpdates(context);
    }

    /**
     * 指定所要更新的包应用检测更新。
     *
     * @param context
     * @param packages
     * @throws ServiceOccupiedException
     * @throws ReloginException
     * @throws UnsupportMultiProcess
     * @throws RequestException
     */
    public static void checkUpdateForPackages(Context context, String[] packages) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterControlClient.getInstance().login(context, packages);
        syncFullUpdates(context);
    }


    public static void cancelUpdate() {
        MasterControlClient.getInstance().logout();
    }

    public static void setUpdateUrl(String url) {
        // Passes the URL to the shared client's logout(String); this class keeps no copy.
        MasterControlClient.getInstance().logout(url);
    }
}
