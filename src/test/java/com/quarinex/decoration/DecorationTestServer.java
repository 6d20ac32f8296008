package com.quarinex.decoration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import com.quarinex.decoration.theme.activity.DecorationHomeActivity;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.router.Router;

import app.core2.ServiceHub;
import app.model.CodeNamePair;
import app.network2.NetworkConfig;
import app.upload.FileUpDownloadApi;
import app.network2.RetrofitClient;
import app.config.Urls;
import localserver.MerchantServer;

/**
 * The local merchant server with the decoration and marketing data, and the JVM's proxy selector
 * and the app's network client sending every request to it until stop.
 */
public final class DecorationTestServer {

    private static retrofit2.Retrofit previous;
    private static ProxySelector previousProxy;

    private DecorationTestServer() {
    }

    public static MerchantServer start() throws Exception {
        // ButterKnife's click guard is process-wide; a test that clicked without idling the main
        // looper afterwards leaves it shut, as its re-arming post is dropped with that test's looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        previous = RetrofitClient.retrofit;
        previousProxy = ProxySelector.getDefault();
        FileUpDownloadApi.getInstance().setContext(org.robolectric.RuntimeEnvironment.getApplication());
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/decoration.json")).start();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        return server;
    }

    /** Stops the server and gives the app back its own network client. */
    public static void stop(MerchantServer server) {
        server.stop();
        RetrofitClient.retrofit = previous;
        RetrofitClient.services.clear();
        ProxySelector.setDefault(previousProxy);
    }

    /** A picture file of that name on this machine, as the album or the crop screen hands it over. */
    public static String picture(String name) throws java.io.IOException {
        java.nio.file.Path file = java.nio.file.Files.createTempDirectory("DCIM").resolve(name);
        java.nio.file.Files.write(file, new byte[]{1});
        return file.toString();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list dialog (list R.id.recycler_view) shown last and answers the dialog's view. */
    public static View tapDialogRow(FragmentActivity screen, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = null;
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && shown.getView() != null && shown.getView().findViewById(R.id.recycler_view) != null) {
                dialog = shown.getView();
            }
        }
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The shop template at index of the decoration home (route "decoration_home") as its "edit" hands it
     * to "decoration_choice" for store S01: the template from the server with the store's page views.
     */
    public static DecorationTemplatesInfo editedTemplate(int index) throws InterruptedException {
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("decoration_home").navigation(from);
        DecorationHomeActivity home = Robolectric.buildActivity(DecorationHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await(() -> home.viewpager.getAdapter() != null && home.viewpager.getAdapter().getCount() > index && inUse(home));
        // the screen then turns to the template in use, 50 ms later, as the user sees it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        home.viewpager.setCurrentItem(index);
        home.edit.performClick();
        next(home); // the store picker
        CodeNamePair store = new CodeNamePair();
        store.setCode("S01");
        ServiceHub.register(store);
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return (DecorationTemplatesInfo) next(home).getSerializableExtra("info");
    }

    /** Whether a page of the home shows the template in use, which the current-template answer marks. */
    private static boolean inUse(DecorationHomeActivity home) {
        for (int i = 0; i < home.viewpager.getChildCount(); i++) {
            android.widget.TextView label = home.viewpager.getChildAt(i).findViewById(R.id.tv_template_current_user);
            if ("当前使用".contentEquals(label.getText())) {
                return true;
            }
        }
        return false;
    }

    private static android.content.Intent next(Activity activity) {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
