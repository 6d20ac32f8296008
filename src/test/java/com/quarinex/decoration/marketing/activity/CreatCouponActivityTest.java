package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.router.Router;

import account.SessionManager;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreatCouponActivityTest {

    private MerchantServer server;
    private LSLoginInfoModel before;

    @Before
    public void setUp() throws Exception {
        server = DecorationTestServer.start();
        before = SessionManager.getInstance().getLsLoginInfoModel();
    }

    @After
    public void tearDown() {
        SessionManager.getInstance().setLsLoginInfoModel(before);
        DecorationTestServer.stop(server);
    }

    /**
     * Route "createcoupon" with a batch id loads that coupon into the form; its changed name and
     * count are sent as a change of the batch, and the form closes on the server's yes.
     */
    @Test
    public void aChangedCouponIsSentToTheServer() throws Exception {
        Activity from = signedInStart();
        Router.getInstance().build("createcoupon").withString("couponid", "B1").navigation(from);
        CreatCouponActivity form = Robolectric.buildActivity(CreatCouponActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        DecorationTestServer.await(() -> form.etName.length() > 0);
        assertEquals("Tea 5 off", form.etName.getText().toString());
        assertEquals("1", form.tvStoreChoice.getText().toString());

        form.etName.setText("Tea 6 off");
        form.etNumber.setText("150");
        form.tvCreat.performClick();
        DecorationTestServer.await(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Tea 6 off", server.data.getJSONObject("coupons").getJSONObject("B1").getString("c_name"));
        assertEquals(150, server.data.getJSONObject("coupons").getJSONObject("B1").getIntValue("c_issuenum"));
        assertTrue(form.isFinishing());
    }

    /** Route "createcoupon" without a batch id: a discount typed as 4.99 yuan is created as 499 fen. */
    @Test
    public void aNewCouponsDiscountIsSentToTheCent() throws Exception {
        CreatCouponActivity form = openNewCouponForm();
        form.etName.setText("Tea 4.99 off");
        form.etPrice.setText("4.99");
        fillTheRestAndCreate(form);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(499, server.data.getJSONObject("coupons").getJSONObject("C3").getIntValue("c_amt"));
    }

    /**
     * The discount typed key by key: a second dot the keyboard delivers as spannable text is
     * refused, and a selected digit typed over is replaced, so "5.9" corrected to "4.99" is
     * created as 499 fen.
     */
    @Test
    public void aDiscountTypedOverASelectionIsSentAsTyped() throws Exception {
        CreatCouponActivity form = openNewCouponForm();
        form.etName.setText("Tea 4.99 off");
        form.etPrice.setText("5.9");
        form.etPrice.getText().append(new SpannableStringBuilder("."));
        assertEquals("5.9", form.etPrice.getText().toString());
        form.etPrice.getText().append("9");
        form.etPrice.getText().replace(0, 1, "4");
        assertEquals("4.99", form.etPrice.getText().toString());
        fillTheRestAndCreate(form);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(499, server.data.getJSONObject("coupons").getJSONObject("C3").getIntValue("c_amt"));
    }

    /** Signs in, routes to "createcoupon" without a batch id and waits for the stores to load. */
    private static CreatCouponActivity openNewCouponForm() throws Exception {
        Activity from = signedInStart();
        Router.getInstance().build("createcoupon").navigation(from);
        CreatCouponActivity form = Robolectric.buildActivity(CreatCouponActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        DecorationTestServer.await(() -> !form.shops.isEmpty());
        return form;
    }

    /**
     * Fills the new coupon's limit (30), count (100), dates (2030 to 2031) and all stores, then
     * creates it and waits for the form to close.
     */
    private static void fillTheRestAndCreate(CreatCouponActivity form) throws Exception {
        form.etLimitPrice.setText("30");
        form.etNumber.setText("100");
        AdvanceSaleEditActivityTest.pickYear(form, form.tvStartTime, 2030);
        AdvanceSaleEditActivityTest.pickYear(form, form.tvEndTime, 2031);
        form.llChooseAll.performClick();

        form.tvCreat.performClick();
        DecorationTestServer.await(form::isFinishing);
    }

    /** Signs in as U1 and gives the screen that the coupon form's route starts from. */
    private static Activity signedInStart() {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("U1");
        login.setName("Ann");
        login.setToken("T1");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
