/*
 * Robolectric tests that open the material screens from a plain host Activity, either through
 * MaterialApi or through a Router route, and then walk the screens the way a user would.
 * Robolectric records a started Intent but does not launch it, so each step uses next to build and
 * set up the screen that Intent names. Loading finishes off the main thread, so await polls until
 * the expected views appear. The tests share no state: each one builds its own host and checks
 * what the screens show and what they hand back to the caller.
 */
package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.fragment.MaterialCategoryItemFragment;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MusicInfo;
import com.quarinex.material.model.Product;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.router.Router;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.core2.ServiceHub;
import app.music.MusicHolder;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The material screens, opened through the material facade (MaterialApi) or their route as the app's screens do. */
@RunWith(RobolectricTestRunner.class)
public class MaterialApiScreensTest extends MaterialTestBase {

    /**
     * Polls at most 500 times with a 20 ms sleep each time, about 10 s in all. On each pass it
     * idles the main looper so that results posted back from background loading reach the views.
     * The final assert fails the test when the condition never became true, so a timeout gives a
     * clear failure and not a later null.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Takes the next Intent the shadow of the from Activity recorded and checks that its component
     * is the expected class. It then builds that Activity with the same Intent and runs it through
     * setup, so the new screen receives the extras the previous screen put in.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Waits until the current page's RecyclerView has an adapter whose item count equals count,
     * and also until that many child views exist. Checking the child count too means getChildAt
     * can be called safely on the returned list.
     */
    private static RecyclerView listOf(MaterialCategoryActivity picker, int count) throws InterruptedException {
        RecyclerView list = ((MaterialCategoryItemFragment) picker.pagerAdapter.getCurrentFragment()).getRecyclerView();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /**
     * The picture picker shows the product's tags as tabs and every tagged picture under "All"; a
     * picture confirmed on its detail page goes back to the caller and closes the picker.
     */
    @Test
    public void aPictureConfirmedOnItsDetailPageIsPicked() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the callback lambda store the picked material, because a lambda
        // can only capture effectively final locals.
        final Material[] picked = new Material[1];
        MaterialApi.openPicList(host, "p7", material -> picked[0] = material);
        MaterialProudctPicListActivity picker = next(host, MaterialProudctPicListActivity.class);
        // The picker holds two tabs: the "All" tab at index 0 and one tag tab at index 1.
        await(() -> picker.mTabLayout.getTabCount() == 2);
        assertEquals("Shop", picker.mTabLayout.getTabAt(1).getText().toString());

        // The "All" page of this product lists two pictures, and the first one is opened.
        RecyclerView pictures = listOf(picker, 2);
        pictures.getChildAt(0).performClick();
        MaterialDetailActivity detail = next(picker, MaterialDetailActivity.class);
        assertEquals("Shop front", detail.mTitleBarLayout.titleView.getText().toString());
        detail.findViewById(R.id.btn_confirm).performClick();
        // Idling lets the confirm click's posted work run, delivering the material to the callback
        // and finishing both screens.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("c10", picked[0].product_id);
        assertTrue(detail.isFinishing() && picker.isFinishing());
    }

    /**
     * In the stock of sale materials a material of another platform opens the platform edit
     * page; published, it is saved as this platform's copy, which the preview then loads by id.
     */
    @Test
    public void anotherPlatformsMaterialIsEditedIntoOwnCopyAndPreviewed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty product id and a no-op callback: this test follows the edit path, not a pick.
        MaterialApi.openProductCategory(host, "", material -> { });
        MaterialProductCategoryActivity stock = next(host, MaterialProductCategoryActivity.class);
        await(() -> stock.mTabLayout.getTabCount() == 3);
        // The stock page has three tabs. Switching to index 1 and then idling lets that tab's
        // fragment load its list before listOf reads it.
        stock.mViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // That tab lists one material. Its edit view is visible because the material belongs to
        // another platform.
        MaterialProductView tea = (MaterialProductView) listOf(stock, 1).getChildAt(0);
        assertEquals(View.VISIBLE, tea.editView.getVisibility());
        ViewGroup buttons = tea.buttonContainer;
        // The edit action is the last child of the button container.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        MaterialPlateformProductEditActivity edit = next(stock, MaterialPlateformProductEditActivity.class);
        assertEquals("Spring picking", edit.mEditText.getText().toString());

        edit.mTitleEditText.setText("Green tea of our shop");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.cv_publish).performClick();
        // Publishing saves the copy, finishes the edit screen and starts the preview from it, so
        // the preview Intent is read from edit.
        await(edit::isFinishing);

        // The preview Intent carries the id of the newly saved copy. Here that is "m4" on platform
        // "100001", under the title that was typed.
        MaterialProductPreviewActivity preview = next(edit, MaterialProductPreviewActivity.class);
        await(() -> preview.productView != null);
        assertEquals("m4", preview.material.product_id);
        assertEquals("100001", preview.material.platform_id);
        assertEquals("Green tea of our shop", preview.productView.titleView.getText().toString());
    }

    /** The related products page lists the products it is given, each with its price in yuan. */
    @Test
    public void theRelatedProductsAreListedWithTheirPriceInYuan() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Product tea = new Product();
        tea.goods_name = "Spring tea 250g";
        tea.goods_price = "1999";
        MaterialApi.openRelevanceProducts(host, new ArrayList<>(Collections.singletonList(tea)));
        MaterialRelevanceProductActivity related = next(host, MaterialRelevanceProductActivity.class);
        RecyclerView list = related.getRvContent();
        // The list holds two children for one product, and the product's row is the second, at
        // index 1.
        await(() -> list.getChildCount() == 2);

        View row = list.getChildAt(1);
        assertEquals("Spring tea 250g", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // goods_price is read in hundredths of a yuan: "1999" is shown as ￥19.99.
        assertEquals("￥19.99", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    /** Picked from the music materials, a music goes back to the screen that asked for it. */
    public static class MusicListener {
        /**
         * Stays null until an event reaches onEventMainThread.
         */
        public MusicInfo picked;

        public void onEventMainThread(MusicHolder holder) {
            picked = holder.getMusic();
        }
    }

    /**
     * The "mateial_add_music" route opens MeterialAddMusicActivity, which lists one music,
     * "Morning". Clicking that row delivers the music to the listener and closes the screen.
     */
    @Test
    public void aPickedBackgroundMusicGoesBackToTheAskingScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("mateial_add_music").navigation(host);
        MeterialAddMusicActivity music = next(host, MeterialAddMusicActivity.class);
        await(() -> music.recyclerView.getChildCount() == 1);
        TextView row = music.recyclerView.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Morning", row.getText().toString());

        MusicListener listener = new MusicListener();
        // The listener is passed to ServiceHub.release before the click. ServiceHub.delete sits in
        // finally, so it runs even when the click throws.
        ServiceHub.release(listener);
        try {
            music.recyclerView.getChildAt(0).performClick();
        } finally {
            ServiceHub.delete(listener);
        }
        assertEquals("http://media.example/morning.mp3", listener.picked.getMusic_link());
        assertTrue(music.isFinishing());
    }
}
