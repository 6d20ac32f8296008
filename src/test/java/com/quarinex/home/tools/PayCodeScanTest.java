package com.quarinex.home.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.im.activity.LSMailListActivity;
import com.quarinex.im.activity.LSMemberListActivity;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import java.util.function.BooleanSupplier;

import account.SessionManager;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scanners of the home tools: aggregate scan, charging a customer's pay code, scan and return. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PayCodeScanTest {

    private MerchantServer server;
    private LSLoginInfoModel before;

    @Before
    public void setUp() throws Exception {
        server = ShellTestHost.serve("paycode.json");
        before = SessionManager.getInstance().getLsLoginInfoModel();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10086");
        login.setToken("tk10086a7");
        SessionManager.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        SessionManager.getInstance().setLsLoginInfoModel(before);
        server.stop();
    }

    private static Intent awaitStarted(Activity screen, BooleanSupplier alsoDone) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 250 && (next == null || !alsoDone.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (next == null) {
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
        return next;
    }

    /**
     * A code typed into the aggregate scanner is looked up for the user's platform; the page the
     * server names for it opens, with the ${host} placeholder replaced by the app's host.
     */
    @Test
    public void aggregateScanOpensThePageTheCodeLeadsTo() throws Exception {
        SessionManager.getInstance().setPlatformNum("100519");
        B2BCommonCaptureActivityV2 scanner = Robolectric.buildActivity(B2BCommonCaptureActivityV2.class).setup().get();

        scanner.findViewById(com.quarinex.scan.R.id.change_tv).performClick();
        scanner.barcodeEdit.setText("VP-7731");
        scanner.findViewById(com.quarinex.scan.R.id.ok_tv).performClick();

        Intent next = awaitStarted(scanner, () -> true);
        assertEquals(LSMailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("VP-7731", next.getStringExtra("voucher"));
        assertEquals("https://h5.merchant.example/m?cmd=lsmaillist&voucher=VP-7731", next.getStringExtra(Router.KEY_RAW_PATH));
    }

    /**
     * A decoded customer pay code is charged the intent's price through the gateway; the partner's
     * success page opens with the trade, and "closepage" 1 closes the scanner.
     */
    @Test
    public void decodedPayCodeIsChargedAndOpensThePartnersSuccessPage() throws Exception {
        Intent open = new Intent().putExtra("price", "1250").putExtra("partnerid", "P88").putExtra("storeid", "S9")
                .putExtra("closepage", "1");
        LSScanPayActivity scanner = Robolectric.buildActivity(LSScanPayActivity.class, open).setup().get();
        for (int i = 0; i < 250 && scanner.successUrl == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("¥12.50", scanner.moneyView.getText().toString());

        scanner.handleDecodeResult(new Result("134509876512340001", null, null, BarcodeFormat.CODE_128));

        Intent next = awaitStarted(scanner, scanner::isFinishing);
        assertEquals(LSMailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ok", next.getStringExtra("result"));
        String outTradeNo = next.getStringExtra("out_trade_no");
        assertTrue(outTradeNo.startsWith("P88S9"));
        assertEquals("T" + outTradeNo, next.getStringExtra("trade_no"));
        assertEquals("wxpay", next.getStringExtra("payType"));
        assertEquals("1250", next.getStringExtra("payPrice"));
        assertEquals(3750L, server.data.getJSONObject("payCodes").getJSONObject("134509876512340001").getLongValue("balance"));
        assertTrue(scanner.isFinishing());
    }

    /**
     * A pay code whose balance is short of the price: the partner's failure page opens with the
     * trade's number and the gateway's error code.
     */
    @Test
    public void shortBalanceOpensTheFailurePageWithTheTrade() throws Exception {
        Intent open = new Intent().putExtra("price", "1250").putExtra("partnerid", "P88").putExtra("storeid", "S9");
        LSScanPayActivity scanner = Robolectric.buildActivity(LSScanPayActivity.class, open).setup().get();

        scanner.finishWithResult("134509876512340002");

        Intent next = awaitStarted(scanner, () -> true);
        assertEquals(LSMemberListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fail", next.getStringExtra("result"));
        assertEquals("NOTENOUGH", next.getStringExtra("err_code"));
        assertTrue(next.getStringExtra("out_trade_no").startsWith("P88S9"));
        assertEquals("1250", next.getStringExtra("payPrice"));
    }

    /** A second failed payment on the still open scanner opens the failure page with its own trade. */
    @Test
    public void aSecondFailedPaymentOpensTheFailurePageWithItsOwnTrade() throws Exception {
        Intent open = new Intent().putExtra("price", "1250").putExtra("partnerid", "P88").putExtra("storeid", "S9");
        LSScanPayActivity scanner = Robolectric.buildActivity(LSScanPayActivity.class, open).setup().get();

        scanner.finishWithResult("134509876512340002");
        String first = awaitStarted(scanner, () -> true).getStringExtra("out_trade_no");
        scanner.finishWithResult("134509876512340002");

        assertNotEquals(first, awaitStarted(scanner, () -> true).getStringExtra("out_trade_no"));
    }

    /**
     * A pay code waiting for the customer's password: the partner's success page opens with the
     * gateway's USERPAYING, and the code is not charged yet.
     */
    @Test
    public void codeWaitingForThePasswordOpensTheSuccessPageWithUserPaying() throws Exception {
        Intent open = new Intent().putExtra("price", "1250").putExtra("partnerid", "P88").putExtra("storeid", "S9");
        LSScanPayActivity scanner = Robolectric.buildActivity(LSScanPayActivity.class, open).setup().get();

        scanner.finishWithResult("134509876512340003");

        Intent next = awaitStarted(scanner, () -> true);
        assertEquals(LSMailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ok", next.getStringExtra("result"));
        assertEquals("USERPAYING", next.getStringExtra("err_code"));
        assertEquals(5000L, server.data.getJSONObject("payCodes").getJSONObject("134509876512340003").getLongValue("balance"));
    }

    /** The "return_scan" scanner hands the decoded text back to its caller as the result's data. */
    @Test
    public void returnScanHandsTheDecodedTextBack() {
        ReturnCaptureAcitivity scanner = Robolectric.buildActivity(ReturnCaptureAcitivity.class).setup().get();

        scanner.handleDecodeResult(new Result("https://shop.example/t?no=88", null, null, BarcodeFormat.QR_CODE));

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("https://shop.example/t?no=88", shadowOf(scanner).getResultIntent().getDataString());
        assertTrue(scanner.isFinishing());
    }
}
