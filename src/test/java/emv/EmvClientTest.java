package emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

import app.core3.AppSessionManager;
import app.core3.MasterControlClient;
import card.driver.RfCpuDriver;
import com.quarinex.printer.core.lda.LdaPrinter;
import emv2.AcquirerMerchantData;
import update.landi.UpdateHelper;

/**
 * The EMV kernel client against the terminal's master control service, here an in-process
 * binder: it takes the client's login, reads the transaction it is asked to start and, as the
 * kernel does once a card is read, sends the card's data to the client's event binder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmvClientTest.ShadowMasterService.class)
public class EmvClientTest {

    private final Kernel kernel = new Kernel();

    /** The system's service list, with the master control service in it. */
    @Implements(value = ServiceManager.class, isInAndroidSdk = false)
    public static class ShadowMasterService extends ShadowServiceManager {
        public static IBinder master;

        @Implementation
        protected static IBinder getService(String name) {
            return "masterCtlService".equals(name) ? master : ShadowServiceManager.getService(name);
        }
    }

    @After
    public void logout() {
        MasterControlClient.getInstance().logout();
        MasterControlClient.getInstance().clearMasterBinder();
        ShadowMasterService.master = null;
    }

    /**
     * A transaction started for 36.00 with the merchant's name reaches the kernel under the QPBOC
     * client, and the card the kernel reads comes back to the transaction's listener.
     */
    @Test
    public void aStartedTransactionReachesTheKernelAndTheReadCardComesBack() throws Exception {
        ShadowMasterService.master = kernel;
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(MasterControlClient.getInstance().login(context));

        EmvClient.TransactionConfig config = new EmvClient.TransactionConfig();
        config.setTerminalFixData(new AcquirerMerchantData());
        config.setAmount(3600);
        config.setMerchantName("Shop 1");
        final EmvClient.CardInfo[] read = new EmvClient.CardInfo[1];
        EmvClient.getOrCreate(context.getPackageName()).startTransaction(config, new EmvClient.AbstractCardEventListener() {
            public void onCardInfo(int deviceType, EmvClient.CardInfo cardInfo) {
                read[0] = cardInfo;
            }

            public void onEventType1(int slot, RfCpuDriver cpuDriver) {
            }

            public void onEventType2(int slot, RfCpuDriver cpuDriver) {
            }

            public void onEventType3(int slot, RfCpuDriver cpuDriver) {
            }

            public void onEventType4(int slot, RfCpuDriver cpuDriver) {
            }

            public void onEventType5(int slot, RfCpuDriver cpuDriver) {
            }

            public void onEventType8(int slot, RfCpuDriver cpuDriver) {
            }

            public void onEventType7(int slot, RfCpuDriver cpuDriver) {
            }
        });

        assertEquals("QPBOC_SERV_CLIENT 3600 Shop 1", kernel.started);
        assertEquals("6222021234567890123", read[0].getPan());
        assertEquals("2512", read[0].getExpiredDate());
    }

    /**
     * The v3 client starts a transaction for 36.00 on the contactless reader: the kernel gets the
     * terminal flags and the GPO data (amount in BCD after the five flags) as one struct, and the
     * card it reads comes back to the client's listener.
     */
    @Test
    public void aV3TransactionSendsItsAmountAndTheReadCardComesBack() throws Exception {
        ShadowMasterService.master = kernel;
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(MasterControlClient.getInstance().login(context));
        final app.emv.CardTransData[] read = new app.emv.CardTransData[1];
        emv3.EmvClient client = new emv3.EmvClient(context, new RfCpuDriver("RF"), new emv3.EmvClient.EmvListener() {
            public void onIssuerMessage(app.emv.IssuerMessage message) { }
            public void onTransData(int status, app.emv.CardTransData transData) { }
            public void onVerifyOfflinePin(int t, byte[] pan, app.emv.PublicKeyInfo k, app.emv.ResultCode r) { }
            public void onBuffer(int status, byte[] data) { }
            public void onAidKeyInfo(app.emv.AidKeyInfo aidKeyInfo) { }
            public void onData(int status, byte[] data) { }
            public void onCvmResult(app.emv.CvmResult cvmResult) { }
            public void onCardAppData(app.emv.CardAppData cardAppData) { }
            public void onCardTransData(app.emv.CardTransData transData) {
                read[0] = transData;
            }
            public void onAidList(boolean forced, java.util.List<app.emv.AidInfo> aidList, byte[] asi) { }
            public void onStatus(int status) { }
        });
        app.emv.TerminalConfig2 config = new app.emv.TerminalConfig2();
        config.getGPOParameter().setAmount(new byte[] {0, 0, 0, 0, 0x36, 0});

        assertEquals(0, client.startTransactionA(config));

        assertEquals("RF 000000003600", kernel.started);
        assertEquals("6222021234567890123F", app.util4.CardNameEncoder.encode(read[0].getPan()));
    }

    /**
     * An APDU to the card in the contact reader goes to the master service with the reader's name
     * and the command's header bytes, and the card's status word comes back in the response.
     */
    @Test
    public void anApduToTheInsertedCardComesBackWithTheCardsStatusWord() throws Exception {
        ShadowMasterService.master = kernel;
        assertTrue(MasterControlClient.getInstance().login(RuntimeEnvironment.getApplication()));
        apdu.ApduCommand select = new apdu.ApduCommand();
        select.ins = (byte) 0xA4;
        select.p1 = 4;
        select.lc = 7;
        apdu.ApduResponse response = new apdu.ApduResponse();

        assertEquals(0, new card.driver.UserCardDriver().exchangeData(select, new byte[7], response));

        assertEquals("USERCARD 00A40400070000", kernel.exchanged);
        assertEquals((byte) 0x90, response.sw1);
        assertEquals(7, response.lenOut);
    }

    /**
     * The Landi printer's start checks for updates: the app logs in to the master control service
     * and, with the check on, sends each module of eptand-api-dependence.xml that the system lacks
     * at its highest required version.
     */
    @Test
    public void theLandiPrinterLogsInAndSendsTheModulesToUpdate() {
        ShadowMasterService.master = kernel;
        Context context = RuntimeEnvironment.getApplication();
        UpdateHelper.enabled = true;
        try {
            new LdaPrinter().initPrinter(context);
        } finally {
            UpdateHelper.enabled = false;
            MasterControlClient.getInstance().setRunMode(MasterControlClient.RunMode.NORMAL);
        }

        assertTrue(kernel.client != null);
        assertTrue(AppSessionManager.getInstance().isSessionLoggedIn(context.getPackageName()));
        assertEquals(context.getPackageName() + " EMV_KERNEL null 2.3", kernel.updates);
    }

    /** The master control service with a kernel that reads one card for each transaction. */
    private static class Kernel extends Binder {
        IBinder client;
        String started;
        String exchanged;
        String updates;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code == 2) {
                client = data.readStrongBinder();
                reply.writeInt(0);
                reply.writeInt(0);
            } else if (code == 10003) {
                updates = data.readString();
                for (int n = data.readInt() * 3; n > 0; n--) {
                    updates += " " + data.readString();
                }
            } else if (code == 4) {
                data.readString();
                int method = data.readInt() == 0x30a ? 0x30a : data.readInt();
                if (method == 0x30a) {
                    exchanged = new String(data.createByteArray()) + " " + hex(data.createByteArray());
                    reply.writeInt(0);
                    // The card answers a SELECT (INS A4) with 9000 and anything else with 6D00.
                    boolean select = exchanged.contains(" 00A4");
                    reply.writeByteArray(new byte[] {(byte) data.createByteArray().length, 0, 0, 0,
                            (byte) (select ? 0x90 : 0x6D), 0, 0, 0});
                }
                if (method == 65281) {
                    String service = new String(data.createByteArray());
                    data.readInt();
                    data.readInt();
                    data.readInt();
                    data.createByteArray();
                    skipArrays(data);
                    skipArrays(data);
                    int amount = data.readInt();
                    data.readInt();
                    data.createByteArray();
                    data.createByteArray();
                    started = service + " " + amount + " " + new String(data.createByteArray(), java.nio.charset.Charset.forName("GBK"));
                    reply.writeInt(0);
                    cardRead();
                } else if (method == 11 && data.readInt() == 1) {
                    data.readInt();
                    String reader = new String(data.createByteArray());
                    byte[] config = data.createByteArray();
                    started = reader + " " + hex(java.util.Arrays.copyOfRange(config, 20, 26));
                    reply.writeInt(0);
                    v3CardRead();
                }
            }
            return true;
        }

        private static void skipArrays(Parcel data) {
            for (int n = data.readInt(); n > 0; n--) {
                data.createByteArray();
            }
        }

        /** v3 card data event (0x602, type 6): a PAN of 10 BCD bytes in the card's transaction data. */
        private void v3CardRead() {
            byte[] card = new byte[744];
            card[2] = 10;
            byte[] pan = {0x62, 0x22, 0x02, 0x12, 0x34, 0x56, 0x78, (byte) 0x90, 0x12, 0x3F};
            System.arraycopy(pan, 0, card, 3, 10);
            Parcel event = Parcel.obtain();
            event.writeInt(0x602);
            event.writeInt(6);
            event.writeByteArray(card);
            event.setDataPosition(0);
            try {
                client.transact(1, event, null, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                event.recycle();
            }
        }

        private static String hex(byte[] b) {
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        }

        /** Card info event (0x601, type 2) of the card in the contactless reader. */
        private void cardRead() {
            Parcel event = Parcel.obtain();
            event.writeInt(0x601);
            event.writeInt(2);
            event.writeInt(1);
            event.writeInt((int) (System.currentTimeMillis() / 1000));
            event.writeInt(0);
            event.writeString("6222021234567890123");
            event.writeString("01");
            event.writeString("2512");
            event.writeString("6222021234567890123=2512101");
            event.writeString("0");
            event.writeByteArray(new byte[0]);
            event.writeByteArray(new byte[3]);
            event.setDataPosition(0);
            try {
                client.transact(1, event, null, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                event.recycle();
            }
        }
    }
}
