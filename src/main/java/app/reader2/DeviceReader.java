/*
 * Hands out one reader per package name, and each reader starts at most one listen request at a
 * time through the shared MasterControlClient session. A start method marks the listener as
 * started and bound to this reader, registers it in CallbackRegistry and keeps the returned id in
 * listenerId. It then adds the listener to the session, sends a task id and issues request code 1
 * with a three-int Parcel. While that registry entry exists, further starts return silently. The
 * reply arrives in the listener's handleEvent, which clears the started flag and removes the entry
 * before parsing a result and three flag/value fields. stop() removes the entry and sends request
 * code 2. featureMask decides which of the three fields PlainListener reports.
 */
package app.reader2;

import android.app.Activity;
import android.os.Parcel;

import app.callback.BaseCallback;
import app.core3.CallbackRegistry;
import app.core3.MasterControlClient;
import app.util4.ByteUtils;
import app.util4.SwitchableHandler;

import com.landicorp.android.eptapi.exception.RequestException;

import java.util.HashMap;
import java.util.Map;

public class DeviceReader {

    /**
     * Receives the reply to a plain listen request and reports the three fields as booleans and
     * strings, masked by the reader's featureMask.
     */
    public static abstract class PlainListener extends ListenerBase{
        public static final int FIELD_COUNT = 3;
        /**
         * Returned by getEventId; all three listener kinds use this same event id.
         */
        public static final int EVENT_ID = 257;
        /**
         * A result that handleEvent lets through to flag checking instead of reporting it as an
         * error. It is also the code passed to onError when checkFlags fails.
         */
        public static final int ERROR_CODE = 65281;
        public static final int CHANNEL_COUNT = 2;
        public final static int RESULT_OK = 0;
        public final static int RESULT_FAILED = 1;
        public final static int STATUS_RETRY = 2;
        public final static int STATUS_TIMEOUT = 3;
        public final static int STATUS_ABORT = 4;
        public final static int STATUS_CANCEL = 5;
        public final static int STATUS_PENDING = 6;

        public PlainListener() {
        }

        public PlainListener(SwitchableHandler handler) {
            super(handler);
        }

        public abstract void onStatus(boolean flag[], String value[]);

        /**
         * True only if every flag is RESULT_OK or RESULT_FAILED; an empty array gives true and the
         * value array is not examined. Subclasses may override it to change what counts as valid.
         */
        public boolean checkFlags(int flag[], String value[]) {
            for(int f : flag){
                if(f != RESULT_OK && f != RESULT_FAILED)
                    return false;
            }
            return true;
        }

        /**
         * Default mapping ignores channel and value: flag 0 gives false and any other flag gives
         * true. It runs only after checkFlags, so by default 1 maps to true.
         */
        public boolean parseFlag(int channel, int flag, String value) {
            return flag != RESULT_OK;
        }

        public abstract void onError(int error);

        @Override
        public final int getEventId() {
            return EVENT_ID;
        }

        @Override
        public final void handleEvent(Parcel reply) {
            DeviceReader reader = getReader();
            // Lock on the listener, the same monitor the start methods hold while they set the
            // started flag and reader.
            synchronized (this){
                setStarted(false);
            }
            // Takes this reader's pending entry out of CallbackRegistry and the listener off
            // the session. Every start method returns without doing anything until that
            // entry is gone, so this runs before the callbacks, which may start again.
            reader.bindListener();
            int result = reply.readInt();
            int status;
            // Any result other than RESULT_OK, ERROR_CODE included, is treated as a failure status
            // here.
            if(result == PlainListener.RESULT_OK)
                status = RESULT_OK;
            else
                status = RESULT_FAILED;

            // Reads exactly FIELD_COUNT pairs, an int flag followed by a string, before deciding
            // how to report.
            int flag[] = new int[FIELD_COUNT];
            boolean bool[] = new boolean[FIELD_COUNT];
            String value[] = new String[FIELD_COUNT];
            int len_value = FIELD_COUNT;
            for(int i = 0; i < len_value; i++){
                flag[i] = reply.readInt();
                value[i] = reply.readString();
            }
            // a failure result with no further data is reported as an error
            if(status == PlainListener.RESULT_OK || reply.dataAvail() != 0) {
                // Reached for a success, or for a failure that still has data after the three
                // fields. With trailing data, ERROR_CODE goes on to the flag checks while any
                // other non-zero result goes to onError.
                if(result != PlainListener.ERROR_CODE && result != PlainListener.RESULT_OK){
                    PlainListener.this.onError(result);
                    return;
                }
                if(!checkFlags(flag, value)){
                    PlainListener.this.onError(PlainListener.ERROR_CODE);
                    return;
                }
                for(int i = 0; i < len_value; i++){
                    bool[i] = parseFlag(i, flag[i], value[i]);
                    // Bit i of featureMask enables field i: FLAG_SYNC field 0, FLAG_ASYNC field 1,
                    // FLAG_MULTI field 2. With the default mask 6, field 0 is reported as false
                    // with an empty string.
                    if((getFeatureMask(reader) & (1 << i)) == 0){
                        // flag is not passed to onStatus, so only bool and value carry the masking
                        // to the caller.
                        flag[i] = 0;
                        bool[i] = false;
                        value[i] = "";
                    }
                }
                PlainListener.this.onStatus(bool, value);
            }
            else {
                // A non-zero result with nothing after the fields, ERROR_CODE included, is
                // reported as that raw result.
                PlainListener.this.onError(result);
            }
        }

    }

    /**
     * Public access to the private bindListener; returns true only if a pending registration was
     * removed.
     */
    public static boolean startIfReady(DeviceReader device) {
        return device.bindListener();
    }

    /**
     * Receives the reply to a byte listen request (mode 1) and passes the raw flags and byte
     * arrays on, without flag validation or masking.
     */
    public static abstract class ByteListener extends ListenerBase{
        public static final int FIELD_COUNT = 3;
        public static final int EVENT_ID = 257;
        public static final int ERROR_CODE = 65281;
        public static final int CHANNEL_COUNT = 2;
        public final static int RESULT_OK = 0;
        public final static int RESULT_FAILED = 1;
        public final static int STATUS_RETRY = 2;
        public final static int STATUS_TIMEOUT = 3;
        public final static int STATUS_ABORT = 4;
        public final static int STATUS_CANCEL = 5;
        public final static int STATUS_PENDING = 6;

        public ByteListener() {
        }

        public ByteListener(SwitchableHandler handler) {
            super(handler);
        }

        public abstract void onBytes(int[] flags,
                           byte values[][]);

        public abstract void onBytesError(int error);

        @Override
        public final int getEventId() {
            return EVENT_ID;
        }

        @Override
        public final void handleEvent(Parcel reply){
            DeviceReader reader = getReader();
            synchronized (this){
                setStarted(false);
            }
            // Removes the pending registration before any callback runs, so onBytes or
            // onBytesError may start a new listen.
            DeviceReader.startIfReady(reader);
            int result = reply.readInt();
            int flag[] = new int[FIELD_COUNT];
            byte value[][] = new byte[FIELD_COUNT][];
            for(int i = 0; i < FIELD_COUNT;i++){
                flag[i] = reply.readInt();
                // An entry can be null when the sender wrote a null array; null entries are passed
                // on as they are.
                value[i] = reply.createByteArray();
            }
            // Unlike PlainListener, there is no trailing-data check: RESULT_OK and ERROR_CODE both
            // go to onBytes, and every other result goes to onBytesError.
            if(result != ByteListener.ERROR_CODE && result != ByteListener.RESULT_OK){
                ByteListener.this.onBytesError(result);
                return;
            }
            ByteListener.this.onBytes(flag, value);
        }

    }

    /**
     * Receives the reply to a string listen request (mode 1) and converts each byte field to a
     * String before reporting.
     */
    public static abstract class StringListener extends ListenerBase{
        public static final int FIELD_COUNT = 3;
        public static final int EVENT_ID = 257;
        public static final int ERROR_CODE = 65281;
        public static final int CHANNEL_COUNT = 2;
        public final static int RESULT_OK = 0;
        public final static int RESULT_FAILED = 1;
        public final static int STATUS_RETRY = 2;
        public final static int STATUS_TIMEOUT = 3;
        public final static int STATUS_ABORT = 4;
        public final static int STATUS_CANCEL = 5;
        public final static int STATUS_PENDING = 6;

        public StringListener() {
        }

        public StringListener(SwitchableHandler handler) {
            super(handler);
        }

        public abstract void onStrings(int flag[],
                             String value[]);

        public abstract void onStringsError(int error, String value[]);

        @Override
        public final int getEventId() {
            return EVENT_ID;
        }
        @Override
        public final void handleEvent(Parcel reply){
            DeviceReader reader = getReader();
            synchronized (this){
                setStarted(false);
            }
            // Removes the pending registration first, so the callbacks may start a new listen.
            DeviceReader.startIfReady(reader);
            int result = reply.readInt();
            int flag[] = new int[FIELD_COUNT];
            String value[] = new String[FIELD_COUNT];
            for(int i = 0; i < FIELD_COUNT;i++){
                flag[i] = reply.readInt();
                String tmp_str = "";
                // A null array becomes an empty string; otherwise the bytes go through
                // ByteUtils.bytesToLatin1String.
                byte str[] = reply.createByteArray();
                if(str != null)
                    tmp_str = ByteUtils.bytesToLatin1String(str);
                value[i] = tmp_str;
            }
            // The converted values are passed on in the error case too.
            if(result != StringListener.ERROR_CODE && result != StringListener.RESULT_OK){
                StringListener.this.onStringsError(result, value);
                return;
            }
            StringListener.this.onStrings(flag, value);
        }
    }

    /**
     * State shared by the three listener kinds. The start methods and handleEvent change it while
     * holding the listener's lock.
     */
    public static abstract class ListenerBase extends BaseCallback{
        /**
         * The reader this listener was last started on; handleEvent uses it to remove the
         * registration and read featureMask.
         */
        public DeviceReader reader;
        /**
         * True between a start and the reply; while it is true, starting the same listener on a
         * different reader throws.
         */
        public boolean started = false;

        public ListenerBase() {
        }

        public DeviceReader getReader() {
            return reader;
        }

        public boolean isStarted() {
            return started;
        }

        public void setReader(DeviceReader reader) {
            this.reader = reader;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public ListenerBase(SwitchableHandler handler) {
            super(handler);
        }
    }

    /**
     * Taken from MasterControlClient.getInstance() at construction, so every reader uses the same
     * client.
     */
    public MasterControlClient session;
    /**
     * Set only by getOrCreate; a reader made with the public constructor keeps it null.
     */
    public String packageName;

    public final static int FLAG_SYNC = 0x01;
    public final static int FLAG_ASYNC = 0x02;
    public final static int FLAG_MULTI = 0x04;

    /**
     * Sent as the first int of every listen request, 1 or 0.
     */
    public boolean lrcCheckEnabled = true;
    /**
     * Sent as the third int of every listen request, 1 or 0.
     */
    public boolean ctrlFlagEnabled = false;
    /**
     * Default 6: fields 1 and 2 are reported and field 0 is blanked.
     */
    public int featureMask = FLAG_ASYNC | FLAG_MULTI;
    /**
     * Id returned by the last CallbackRegistry.register call. A non-null registry entry for it
     * means a listen is pending.
     */
    public int listenerId = 0;


    public static int getFeatureMask(DeviceReader reader) {
        return reader.featureMask;
    }

    /**
     * Cache of readers keyed by package name; every access below locks the map itself.
     */
    public static Map<String, DeviceReader> readersByPackage = new HashMap<String,DeviceReader>();

    public DeviceReader() {
        session = MasterControlClient.getInstance();
    }

    /**
     * Repeated calls with the same name return the same instance; a null name is a valid HashMap
     * key.
     */
    public static DeviceReader getOrCreate(String pkg) {
        synchronized (readersByPackage) {
            if (readersByPackage.containsKey(pkg))
                return readersByPackage.get(pkg);
            DeviceReader reader = new DeviceReader();
            reader.packageName = pkg;
            readersByPackage.put(pkg, reader);
            return reader;
        }
    }

    /**
     * Only drops the cached reader; it does not call stop, so a pending registration on that
     * reader stays in place.
     */
    public static void removeReader(String pkg) {
        synchronized (readersByPackage) {
            if (readersByPackage.containsKey(pkg))
                readersByPackage.remove(pkg);
        }
    }

    /**
     * Keyed by the session's client package name, so each calling package gets its own cached
     * reader.
     */
    public static DeviceReader getInstance() {
        return DeviceReader.getOrCreate(MasterControlClient.getInstance().getClientPackageName());
    }

    /**
     * Returns false when nothing is registered under listenerId, either because a reply or stop
     * already removed it or because no start ran. It does not reset the listener's started flag.
     */
    private synchronized boolean bindListener() {
        BaseCallback listener = CallbackRegistry.removeEntry(listenerId);
        if (listener == null)
            return false;
        session.removeListener(packageName, listener);
        return true;
    }

    /**
     * Ignores any value checkFeatureMask rejects. Example: clearFeature(FLAG_MULTI) on mask 6
     * leaves 2. Not synchronized, unlike the start methods.
     */
    public void clearFeature(int feature) {
        if (!checkFeatureMask(feature))
            return;
        featureMask &= (~feature);
    }

    /**
     * Example: setFeature(FLAG_SYNC) on mask 6 gives 7, enabling field 0. A start that takes a
     * flag overwrites the mask completely.
     */
    public void setFeature(int feature) {
        if (!checkFeatureMask(feature))
            return;
        featureMask |= feature;
    }

    /**
     * Checks run in order: a null listener, a flag checkFeatureMask rejects and an already pending
     * registration all return silently, and a listener still started on another reader throws. flag replaces the whole
     * feature mask, so it also decides which channels onStatus reports.
     */
    public synchronized void startListen(
            int flag,
            final PlainListener listener) throws RequestException {
        if (listener == null)
            return;
        if (!checkFeatureMask(flag))
            return;
        if (CallbackRegistry.getEntry(listenerId) != null)
            return;
        synchronized (listener) {
            if (listener.isStarted() && listener.getReader() != this)
                throw new IllegalArgumentException(
                        "one listener cannot be used to listen two devices!");
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }
        // Registered before the session calls, so a reply can find and remove the entry through
        // listenerId.
        listenerId = CallbackRegistry.register(listener);
        featureMask = flag;
        Parcel request = Parcel.obtain();
        // Request layout is three ints: the LRC setting, a mode (0 for plain listeners, 1 for byte
        // and string listeners) and the control-flag setting.
        request.writeInt(lrcCheckEnabled ? 1 : 0);
        request.writeInt(0);
        request.writeInt(ctrlFlagEnabled ? 1 : 0);
        // If a session call throws, the parcel is still recycled but the registration and started
        // flag stay set, so later starts return silently until stop removes the entry.
        try {
            session.addListener(packageName, listener);
            session.sendTaskId(packageName, -1);
            session.request(packageName, 1, request, listener);
        } finally {
            request.recycle();
        }
    }

    /**
     * Same as startListen, except that the task id is sent for the given activity instead of as
     * -1.
     */
    public synchronized void startListenForActivity(
            Activity activity,
            int flag,
            final PlainListener listener) throws RequestException {
        if (listener == null)
            return;
        if (!checkFeatureMask(flag))
            return;
        if (CallbackRegistry.getEntry(listenerId) != null)
            return;
        synchronized (listener) {
            if (listener.isStarted() && listener.getReader() != this)
                throw new IllegalArgumentException(
                        "one listener cannot be used to listen two devices!");
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }
        listenerId = CallbackRegistry.register(listener);
        featureMask = flag;
        Parcel request = Parcel.obtain();
        request.writeInt(lrcCheckEnabled ? 1 : 0);
        request.writeInt(0);
        request.writeInt(ctrlFlagEnabled ? 1 : 0);
        try {
            session.addListener(packageName, listener);
            session.sendTaskIdForActivity(packageName, activity);
            session.request(packageName, 1, request, listener);
        } finally {
            request.recycle();
        }
    }

    /**
     * Takes no flag, so featureMask keeps its current value. The task id is tied to the activity.
     */
    public synchronized void startListenOnActivity(
            Activity activity,
            final PlainListener listener) throws RequestException {
        if (listener == null)
            return;
        if (CallbackRegistry.getEntry(listenerId) != null)
            return;
        synchronized (listener) {
            if (listener.isStarted() && listener.getReader() != this)
                throw new IllegalArgumentException(
                        "one listener cannot be used to listen two devices!");
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }
        listenerId = CallbackRegistry.register(listener);
        Parcel request = Parcel.obtain();
        request.writeInt(lrcCheckEnabled ? 1 : 0);
        request.writeInt(0);
        request.writeInt(ctrlFlagEnabled ? 1 : 0);
        try {
            session.addListener(packageName, listener);
            session.sendTaskIdForActivity(packageName, activity);
            session.request(packageName, 1, request, listener);
        } finally {
            request.recycle();
        }
    }

    /**
     * Like startListen with task id -1, but it does not replace featureMask.
     */
    public synchronized void startListenDefault(final PlainListener listener) throws RequestException {
        if (listener == null)
            return;
        if (CallbackRegistry.getEntry(listenerId) != null)
            return;
        synchronized (listener) {
            if (listener.isStarted() && listener.getReader() != this)
                throw new IllegalArgumentException(
                        "one listener cannot be used to listen two devices!");
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }
        listenerId = CallbackRegistry.register(listener);
        Parcel request = Parcel.obtain();
        request.writeInt(lrcCheckEnabled ? 1 : 0);
        request.writeInt(0);
        request.writeInt(ctrlFlagEnabled ? 1 : 0);
        try {
            session.addListener(packageName, listener);
            session.sendTaskId(packageName, -1);
            session.request(packageName, 1, request, listener);
        } finally {
            request.recycle();
        }
    }

    /**
     * Sends mode 1 in the request. ByteListener never reads featureMask, so the mask has no effect
     * on its result.
     */
    public synchronized void startListenBytes(
            final ByteListener listener) throws RequestException {
        if (listener == null)
            return;
        if (CallbackRegistry.getEntry(listenerId) != null)
            return;
        synchronized (listener) {
            if (listener.isStarted() && listener.getReader() != this)
                throw new IllegalArgumentException(
                        "one listener cannot be used to listen two devices!");
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }
        listenerId = CallbackRegistry.register(listener);
        Parcel request = Parcel.obtain();
        request.writeInt(lrcCheckEnabled ? 1 : 0);
        // Mode 1 here and in startListenStrings, against 0 in the plain listener starts.
        request.writeInt(1);
        request.writeInt(ctrlFlagEnabled ? 1 : 0);
        try {
            session.addListener(packageName, listener);
            session.sendTaskId(packageName, -1);
            session.request(packageName, 1, request, listener);
        } finally {
            request.recycle();
        }
    }

    /**
     * Same request as startListenBytes; the listener converts the returned bytes to strings.
     */
    public synchronized void startListenStrings(
            final StringListener listener) throws RequestException {
        if (listener == null)
            return;
        if (CallbackRegistry.getEntry(listenerId) != null)
            return;
        synchronized (listener) {
            if (listener.isStarted() && listener.getReader() != this)
                throw new IllegalArgumentException(
                        "one listener cannot be used to listen two devices!");
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }
        listenerId = CallbackRegistry.register(listener);

        Parcel request = Parcel.obtain();
        request.writeInt(lrcCheckEnabled ? 1 : 0);
        request.writeInt(1);
        request.writeInt(ctrlFlagEnabled ? 1 : 0);
        try {
            session.addListener(packageName, listener);
            session.sendTaskId(packageName, -1);
            session.request(packageName, 1, request, listener);
        } finally {
            request.recycle();
        }
    }

    /**
     * Sends request code 2 only when a registration was pending. The listener's started flag stays
     * true, so that listener still cannot be started on another reader.
     */
    public synchronized void stop() throws RequestException {
        if(bindListener())
            session.request(packageName, 2);
    }

    /**
     * Not synchronized; the value is read by the next start call.
     */
    public void setCtrlFlagEnabled(boolean ctrlFlagEnabled) {
        this.ctrlFlagEnabled = ctrlFlagEnabled;
    }

    public void setLRCCheckEnabled(boolean lrcCheckEnabled) {
        this.lrcCheckEnabled = lrcCheckEnabled;
    }

    /**
     * Accepts exactly the values 1 through 7, meaning any non-empty combination of the three
     * flags. Zero or any other bit, such as 8, is rejected.
     */
    private boolean checkFeatureMask(int feature) {
        switch (feature) {
            case FLAG_MULTI:
                return true;
            case FLAG_SYNC | FLAG_ASYNC | FLAG_MULTI:
                return true;
            case FLAG_ASYNC | FLAG_MULTI:
                return true;
            case FLAG_SYNC | FLAG_MULTI:
                return true;
            case FLAG_SYNC | FLAG_ASYNC:
                return true;
            case FLAG_ASYNC:
                return true;
            case FLAG_SYNC:
                return true;
            default: {
                return false;
            }
        }
    }
}
