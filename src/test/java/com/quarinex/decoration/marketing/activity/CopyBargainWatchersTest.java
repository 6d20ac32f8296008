/*
 * Types into the bargain form's input lines and reads the presenter's BargainRequest to check how
 * each field's watcher converts what is typed. CopyBargainActivity is built with no intent after
 * the network client is pointed at localhost port 1 and the upload helper gets a context, so no
 * MerchantServer is started. input finds the EditText inside a line view by R.id.et_input.
 */
package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.BargainRequest;
import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.upload.FileUpDownloadApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class CopyBargainWatchersTest {

    /**
     * The bargain form's fields write into the request as typed: prices from yuan to fen, counts
     * without their fraction; text that is no number only warns and leaves the request as it was.
     */
    @Test
    public void pricesAreKeptInFenCountsWholeAndBadInputIsRefused() {
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        CopyBargainActivity form = Robolectric.buildActivity(CopyBargainActivity.class).setup().get();
        // The request is taken once; the later asserts see the watchers' writes into this same
        // object.
        BargainRequest request = ((CopyBargainPresenter) form.mPresenter).getRequest();

        input(form.llLine_spyj).setText("19.9");
        input(form.llLine_kjdj).setText("9.95");
        input(form.llLine_kjrs).setText("3.7");
        input(form.llLine_kksl).setText("12");
        // 19.9 yuan becomes 1990 fen and 9.95 becomes 995, with no drift from the decimal input.
        assertEquals(1990, request.getOriginal_price());
        assertEquals(995, request.getFloor_price());
        // 3.7 is cut to 3, not rounded to 4.
        assertEquals(3, request.getUser_num());
        assertEquals(12, request.getGoods_num());

        // The text "12x" is refused: the form warns and goods_num keeps the earlier 12.
        input(form.llLine_kksl).setText("12x");
        assertEquals("输入无效", ShadowToast.getTextOfLatestToast());
        assertEquals(12, request.getGoods_num());
    }

    /** An original price past the int range still reaches the request in full fen. */
    @Test
    public void aLargeOriginalPriceIsKeptWhole() {
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        CopyBargainActivity form = Robolectric.buildActivity(CopyBargainActivity.class).setup().get();

        input(form.llLine_spyj).setText("30000000");
        // 30000000 yuan is 3000000000 fen, past Integer.MAX_VALUE of 2147483647, so the price only
        // fits when it is carried as a long.
        assertEquals(3000000000L, ((CopyBargainPresenter) form.mPresenter).getRequest().getOriginal_price());
    }

    private static EditText input(android.view.View line) {
        // Each line view holds its own et_input field, so the id is looked up inside the line and
        // not in the whole screen.
        return line.findViewById(R.id.et_input);
    }
}
