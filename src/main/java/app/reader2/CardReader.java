/*
 * Keeps CardReader objects per client package, either one default reader per package or one per
 * package and device name, and uses them to run card-detection requests for a named device through
 * MasterControlClient. startListening and startListeningDevice bind a CardListener to the reader,
 * store it in CallbackRegistry under listenerId and send request 0x0301 with the encoded device
 * name. The listener's handleEvent later clears its started flag, removes that registry entry and
 * calls onSuccess or onError. stopListening removes the entry and sends 0x0302 only if one was
 * present, and isCardExists polls with 0x0303.
 */
package app.reader2;

import android.app.Activity;
import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import java.util.HashMap;
import java.util.Map;

import app.core3.CallbackRegistry;
import app.core3.MasterControlClient;
import app.util4.CardNameEncoder;
import app.util4.SwitchableHandler;
import card.driver.CardDriver;
import registry.DriverRegistry;
import app.callback.BaseCallback;

/**
 * 负责与刷卡设备交互，管理设备的开启和结束。
 */
public class CardReader {

    /**
     * Device card option : mastercard
     */
    public static final String CARD_TYPE_MASTERCARD = "MASTERCARD";
    public String packageName;
    public String deviceName;

    public MasterControlClient deviceService;

    /**
     * The no-argument reader watches device "USERCARD"; listenerId 0 is the value before any
     * registration.
     */
    public CardReader() {
        deviceService = MasterControlClient.getInstance();
        listenerId = 0;
        deviceName = "USERCARD";
    }

    public CardReader(String deviceName) {
        deviceService = MasterControlClient.getInstance();
        listenerId = 0;
        this.deviceName = deviceName;
    }


    /**
     * Cache used by forPackageName and getInstance, holding one default-device reader per package;
     * it is separate from instancesByPackage, so the two lookups can return different objects for
     * the same package.
     */
    public static Map<String, CardReader> instances = new HashMap<String, CardReader>();

    public static Map<String, Map<String, CardReader>> instancesByPackage = new HashMap<String, Map<String, CardReader>>();

    public static CardReader forPackageName(String packageName) {
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                return instances.get(packageName);
            } else {
                CardReader inst = new CardReader();
                inst.packageName = packageName;
                instances.put(packageName, inst);
                return inst;
            }
        }
    }


    public static CardReader forDefaultPackage(String deviceName) {
        return forPackageAndDevice(MasterControlClient.getInstance()
                .getClientPackageName(), deviceName);
    }

    public int listenerId;

    /**
     * Returns the reader cached under package, then device name, creating the inner map and the
     * reader as needed; for example ("p","A") and ("p","B") give two readers that share
     * packageName "p" but keep separate listenerIds.
     */
    public static CardReader forPackageAndDevice(String packageName,
                                                 String deviceName) {
        synchronized (instancesByPackage) {
            if (instancesByPackage.containsKey(packageName)) {
                Map<String, CardReader> readers = instancesByPackage
                        .get(packageName);
                if (readers == null) {
                    readers = new HashMap<String, CardReader>();
                    CardReader device = new CardReader(deviceName);
                    device.packageName = packageName;
                    readers.put(deviceName, device);
                    return device;
                } else {
                    if (readers.get(deviceName) == null) {
                        CardReader d = new CardReader(deviceName);
                        d.packageName = packageName;
                        readers.put(deviceName, d);
                        return d;
                    } else {
                        return readers.get(deviceName);
                    }
                }
            } else {
                Map<String, CardReader> readers = new HashMap<String, CardReader>();
                CardReader device = new CardReader(deviceName);
                device.packageName = packageName;
                readers.put(deviceName, device);
                instancesByPackage.put(packageName, readers);
                return device;
            }
        }
    }

    /**
     * Drops the package from both caches, each under its own lock; readers already handed out keep
     * their fields and still work.
     */
    public static void removeInstances(String packageName) {

        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                instances.remove(packageName);
            }
        }
        synchronized (instancesByPackage) {
            if (instancesByPackage.containsKey(packageName)) {
                instancesByPackage.remove(packageName);
            }
        }
    }

    public static CardReader getInstance() {
        return forPackageName(MasterControlClient.getInstance()
                .getClientPackageName());
    }

    public CardDriver queryCard(String cardType) {
        return DriverRegistry.forPackage(packageName).queryCard(deviceName,
                cardType);
    }

    /**
     * Returns without effect on a null listener or while an earlier registration under listenerId
     * is still in the registry, so a reader has at most one pending listen. A listener still
     * started for another reader is rejected with IllegalArgumentException before any state
     * changes.
     */
    public synchronized void startListening(Activity activity, CardListener in)
            throws RequestException {
        if (in == null) {
            return;
        }

        if (CallbackRegistry.getEntry(listenerId) != null) {
            return;
        } else {
            synchronized (in) {
                if (in.isStarted() && in.getReader() != this) {
                    throw new IllegalArgumentException(
                            "one listener cannot be used to listen two devices!");
                }
                in.setReader(this);
                in.setStarted(true);
                in.setDeviceName(deviceName);
                in.setPackageName(packageName);
            }
        }

        // The listener is registered before the request so its callback can be found by id; if the
        // request throws, registerListener removes it again and started is reset before the
        // exception is rethrown.
        listenerId = CallbackRegistry.register(in);
        Parcel pin = Parcel.obtain();
        pin.writeByteArray(CardNameEncoder.encode(deviceName));
        try {

            deviceService.addListener(packageName, in);
            // This variant hands the activity to the client, while startListeningDevice sends task
            // id -1 instead.
            deviceService.sendTaskIdForActivity(packageName, activity);
            deviceService
                    .request(packageName, 0x0301, pin, in);
        } catch (RequestException e) {
            registerListener();
            synchronized (in) {
                in.setStarted(false);
            }
            throw e;
        } finally {
            pin.recycle();
        }
    }

    public synchronized void startListeningDevice(CardListener in)
            throws RequestException {
        if (in == null) {
            return;
        }
        if (CallbackRegistry.getEntry(listenerId) != null) {
            return;
        } else {
            synchronized (in) {
                if (in.isStarted() && in.getReader() != this) {
                    throw new IllegalArgumentException(
                            "one listener cannot be used to listen two devices!");
                } else {
                    in.setReader(this);
                    in.setStarted(true);
                    in.setDeviceName(deviceName);
                    in.setPackageName(packageName);
                }
            }
        }

        listenerId = CallbackRegistry.register(in);
        Parcel pin = Parcel.obtain();
        pin.writeByteArray(CardNameEncoder.encode(deviceName));
        try {
            deviceService.addListener(packageName, in);
            deviceService.sendTaskId(packageName, -1);
            deviceService.request(packageName, 0x0301, pin,
                    null, in);
        } finally {
            pin.recycle();
        }
    }

    /**
     * Takes the callback out of the registry and off the client. It returns false
     * when none is registered.
     */
    private synchronized boolean registerListener() {
        BaseCallback in = CallbackRegistry.removeEntry(listenerId);
        if (in == null) {
            return false;
        } else {
            deviceService.removeListener(packageName, in);
            return true;
        }
    }

    public synchronized void stopListening()
            throws RequestException {
        // Because registerListener removes the entry, a second stopListening, or one made after
        // the event already arrived, sends no 0x0302 request.
        if (registerListener()) {
            Parcel pin = Parcel.obtain();
            try {
                pin.writeByteArray(CardNameEncoder.encode(deviceName));
                deviceService.request(packageName, 0x0302, pin);
            } finally {
                pin.recycle();
            }
        }
    }

    /**
     * Static bridge that lets CardListener.handleEvent call the private registerListener on the
     * reader it was bound to.
     */
    private static boolean isListeningFor(CardReader reader) {
        return reader.registerListener();
    }

    public boolean isCardExists() throws RequestException {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            in.writeByteArray((CardNameEncoder.encode(deviceName)));
            deviceService.request(packageName, 0x0303, in, out);
            // The card counts as present only when the reply's first int is exactly 1; any other
            // value gives false.
            return out.readInt() == 1;
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /**
     * Callback bound to one reader at a time through the started flag and reader field; subclasses
     * supply onSuccess and onError, one of which runs for each event that passes the device check.
     */
    public static abstract class CardListener extends BaseCallback {
        public boolean started;
        public CardReader reader;
        public String deviceName;

        @Override
        public int getEventId() {
            return EVENT_ID;
        }

        public CardListener() {
        }

        public CardListener(SwitchableHandler h) {
            super(h);
        }

        @Override
        public void onRemoved() {
            synchronized (this) {
                setStarted(false);
            }
        }

        public String getDeviceName() {
            return deviceName;
        }

        public CardReader getReader() {
            return reader;
        }

        @Override
        public final void handleEvent(Parcel in) {
            final int ecrorCode = in.readInt();

            // When the event carries more data after the error code, the data names a device;
            // events for another device name are ignored and leave the listener started.
            if (in.dataAvail() > 0) {
                if (!(in.readString().equals(this.deviceName))) {
                    return;
                }
            }

            CardReader reader = this.reader;
            // Cleared under the listener lock, the same lock startListening holds while checking
            // and setting started.
            synchronized (this) {
                setStarted(false);
            }

            // The registry entry and client listener are removed before onSuccess or onError runs,
            // so those callbacks can start a new listen on the same reader.
            CardReader.isListeningFor(reader);

            if (ecrorCode == 0) {
                onSuccess();
            } else {
                onError(ecrorCode);
            }

        }

        public abstract void onSuccess();

        public abstract void onError(int et);

        public void setReader(CardReader reader) {
            this.reader = reader;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public boolean isStarted() {
            return started;
        }

        public final static int OPTION_138 = 0x8a;

        public final static int OPTION_143 = 0x8f;
        public final static int EVENT_ID = 0x0401;

    }
}
