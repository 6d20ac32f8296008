/*
 * Gives each client package card readers that talk to a master control service through parcel
 * requests, plus listener bases that turn the service's event parcels into card callbacks. Readers
 * are cached per package, either as one default reader or as a map keyed by reader name. A start
 * method checks that no callback is already registered for that reader, binds the listener to the
 * reader, registers it with CallbackRegistry, adds it to the service and sends the request. When
 * the event arrives, the listener clears its started flag and drops its own registry entry through
 * the reader before calling the subclass. Card definitions come from DriverRegistry, looked up by
 * package and reader name.
 */
package app.reader2;

import android.app.Activity;
import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import app.callback.BaseCallback;
import registry.DriverRegistry;
import app.core3.CallbackRegistry;
import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.CardNameEncoder;
import app.util4.SwitchableHandler;
import card.driver.RfCard;

import java.util.HashMap;
import java.util.Map;

public class CardReader2
{
    /**
     * Holds one default reader per package name. getReaderForPackage fills it and
     * removeReaderCache empties it, both while holding a lock on the map itself.
     */
    public static Map<String, CardReader2> readerCache = new HashMap<>();
    /**
     * Maps a package name to its readers, keyed by reader name; getReaderByPackageAndName fills
     * it.
     */
    public static Map<String, Map<String, CardReader2>> namedReaderCache = new HashMap<>();
    public static final String EXTRA_COMMAND_NAME = "EXTRFCOM";
    public static final int CARD_TYPE_CPU = 2;
    public static final int CARD_TYPE_PRO = 3;
    public static final int CARD_TYPE_S50 = 4;
    public static final int CARD_TYPE_S70 = 5;
    public static final int CARD_TYPE_ALL = 6;
    public static final int CARD_TYPE_PSAM = 7;

    public static final int SLOT_NONE = 0;
    public static final int SLOT_PRIMARY = 1;
    public static final int SLOT_SECONDARY = 2;
    public static final int SLOT_TERTIARY = 3;
    public static final int TIMEOUT_CARD = 11;
    public static final int SLOT_AUTO = 0;
    public static final int SLOT_ONE = 1;
    public static final int SLOT_TWO = 2;
    public static final int SLOT_THREE = 3;
    public static final int SLOT_FOUR = 4;
    public static final int SLOT_FIVE = 5;

    /**
     * These static access methods let the nested listener classes reach the reader's name and its
     * private cancel methods.
     */
    public static String accessReaderName(CardReader2 reader)
    {
        return reader.readerName;
    }

    public static boolean accessCancelRfListener(CardReader2 reader)
    {
        return reader.cancelRfListener();
    }

    public static void accessCancelIcListener(CardReader2 reader)
    {
        reader.cancelIcListener();
    }

    /**
     * Uses the package name reported by the shared MasterControlClient, so repeated calls within
     * one client return the same cached reader.
     */
    public static CardReader2 getInstance()
    {
        return getReaderForPackage(MasterControlClient.getInstance().getClientPackageName());
    }

    /**
     * Returns the cached reader for the package, or creates one with the default name USERCARD,
     * sets its package and caches it before returning it.
     */
    public static CardReader2 getReaderForPackage(String packageName)
    {
        synchronized (readerCache)
        {
            if (readerCache.containsKey(packageName))
                return readerCache.get(packageName);
            CardReader2 reader = new CardReader2();
            reader.packageName = packageName;
            readerCache.put(packageName, reader);
            return reader;
        }
    }

    /**
     * Synchronized on the class as well as on namedReaderCache inside, so lookups through either
     * entry point run one at a time.
     */
    public static synchronized CardReader2 getReaderByName(String readerName)
    {
        return getReaderByPackageAndName(MasterControlClient.getInstance().getClientPackageName(), readerName);
    }

    /**
     * Returns the reader cached under this package and reader name, creating and storing one when
     * none exists. For example, asking for package p with name A and then with name B leaves
     * namedReaderCache mapping p to both readers, and a second request for A returns the first
     * object.
     */
    public static synchronized CardReader2 getReaderByPackageAndName(String packageName, String readerName)
    {
        Map<String, CardReader2> readers;
        synchronized (namedReaderCache)
        {
            if (namedReaderCache.containsKey(packageName))
            {
                readers = namedReaderCache.get(packageName);
                if (readers == null)
                {
                    readers = new HashMap<>();
                    CardReader2 reader = new CardReader2(readerName);
                    reader.packageName = packageName;
                    readers.put(readerName, reader);
                    return reader;
                }
                // A name that is missing from the map, or mapped to null, gets a fresh reader
                // added to this package's map.
                if (readers.get(readerName) == null)
                {
                    CardReader2 reader = new CardReader2(readerName);
                    reader.packageName = packageName;
                    readers.put(readerName, reader);
                    return reader;
                }
                return readers.get(readerName);
            }
            else
            {
                readers = new HashMap<>();
                CardReader2 reader = new CardReader2(readerName);
                reader.packageName = packageName;
                readers.put(readerName, reader);
                namedReaderCache.put(packageName, readers);
                return reader;
            }
        }
    }

    /**
     * Drops the package's default reader and all its named readers. Callbacks those readers
     * registered are not touched here.
     */
    public static void removeReaderCache(String key)
    {
        synchronized (readerCache)
        {
            if (readerCache.containsKey(key))
                readerCache.remove(key);
        }
        synchronized (namedReaderCache)
        {
            if (namedReaderCache.containsKey(key))
                namedReaderCache.remove(key);
        }
    }
    /**
     * Sent, encoded by CardNameEncoder, in every request. It is also compared with the reader name
     * that some event parcels carry.
     */
    public String readerName = "USERCARD";
    /**
     * Registry id of the current swipe, magnetic, IC or CPU listener. All four start methods share
     * this id and return early while it has an entry, so only one of them can be active per
     * reader.
     */
    public int cardListenerId = 0;
    /**
     * Registry id of the listener waiting on listenForCard; cancelIcListener removes it.
     */
    public int activationListenerId = 0;
    public String packageName;
    /**
     * Set from MasterControlClient.getInstance in the constructor.
     */
    public MasterControlClient service;

    /**
     * Base for callbacks of an activation requested by listenForCard. handleEvent stores the
     * response and then calls either onActivated or onActivateError.
     */
    public static abstract class ActivationListener extends BaseCallback
    {
        /**
         * Set true by listenForCard and cleared when the event arrives or the callback is removed.
         * It is read and written while holding a lock on the listener.
         */
        public boolean started;
        /**
         * The definition that listenForCard resolved, handed to onActivated when activation
         * succeeds.
         */
        public RfCard cardTable = null;
        public CardReader2 reader = null;
        /**
         * Raw response of the last event. It is null after a failed activation, which makes
         * getLastCardSerialNo throw.
         */
        public byte[] lastResponse;
        public static final int CMD_ACTIVATE_A = 162;
        public static final int CMD_ACTIVATE_B = 163;
        public static final int CMD_HALT = 167;
        public static final int EVENT_ID_ACTIVATE = 0x302;

        public ActivationListener()
        {
        }

        public ActivationListener(SwitchableHandler handler)
        {
            super(handler);
        }

        public final void setCardTable(RfCard card)
        {
            this.cardTable = card;
        }

        public abstract void onActivated(RfCard card);

        /**
         * Returns the card serial parts from the last activation response. Throws if no response
         * has been stored yet. Returns null when the response is shorter than 8 bytes, when the
         * top two bits of its first byte are both set, or when it is too short for its parts.
         */
        public byte[] getLastCardSerialNo()
        {
            if (this.lastResponse == null)
                throw new IllegalStateException("the card has not activated");
            if (this.lastResponse.length < 8)
                return null;
            int i = 0;
            // the two top bits of the first byte give the number of 4-byte serial parts
            int j = 0xFF & (0xFF & this.lastResponse[0]) >> 6 & 0x3;
            int k = 0;
            switch (j)
            {
                case 0:
                    k = 1;
                    break;
                case 1:
                    k = 2;
                    break;
                case 2:
                    k = 3;
                    break;
            }

            // Each part needs four bytes, starting at offset 2 plus six for every earlier part. A
            // first byte of 0x40 gives j=1 and k=2, so at least 2+6+4=12 bytes are needed, and
            // bytes 2 to 5 and 8 to 11 form the 8-byte result.
            if ((k != 0) && (this.lastResponse.length >= 2 + (k - 1) * 6 + 4))
            {
                byte[] arrayOfByte = new byte[k * 4];
                int m = 2;
                int n = 0;
                while (i < k)
                {
                    System.arraycopy(this.lastResponse, m, arrayOfByte, n, 4);
                    m += 6;
                    n += 4;
                    i++;
                }
                return arrayOfByte;
            }
            return null;
        }

        public byte[] getLastResponseData()
        {
            return this.lastResponse;
        }

        public CardReader2 getReader()
        {
            return this.reader;
        }

        /**
         * The parcel holds a status int, then a response byte array only when the status is 0,
         * then optionally the reader name.
         */
        @Override
        public final void handleEvent(Parcel parcel)
        {
            int status = parcel.readInt();
            byte[] response;
            if (status == 0)
                response = parcel.createByteArray();
            else
                response = null;
            CardReader2 localReader = this.reader;
            // An event that names a different reader is ignored, and the listener stays started. A
            // missing, null or empty name is accepted.
            if (parcel.dataAvail() > 0)
            {
                String name = parcel.readString();
                if ((name != null) && (!name.isEmpty()) && (!CardReader2.accessReaderName(localReader).equals(name)))
                    return;
            }
            synchronized (this)
            {
                setStarted(false);
            }
            // Drops this listener's registry entry and service listener through the reader's
            // cancelIcListener before any callback runs.
            releaseReader(localReader);
            // Stored before the callbacks so that getLastCardSerialNo and getLastResponseData see
            // this event's data while inside them.
            this.lastResponse = response;
            if (status != 0)
                onActivateError(status);
            else
                onActivated(this.cardTable);
        }

        /**
         * Skips the cancel when no reader was set.
         */
        private void releaseReader(CardReader2 reader)
        {
            if (reader != null)
            {
                CardReader2.accessCancelIcListener(reader);
            }
        }

        @Override
        public final int getEventId()
        {
            return EVENT_ID_ACTIVATE;
        }

        public boolean isStarted()
        {
            return this.started;
        }

        public abstract void onActivateError(int errorCode);

        public abstract void onUnsupportedCard(String paramString);

        /**
         * Delivers onUnsupportedCard through runOnHandler. listenForCard calls it when the card
         * name has no definition.
         */
        public final void notifyUnsupportedCard(final String paramString)
        {
            runOnHandler(new Runnable()
            {
                @Override
                public void run()
                {
                    ActivationListener.this.onUnsupportedCard(paramString);
                }
            });
        }

        public void setReader(CardReader2 paramCardReader)
        {
            this.reader = paramCardReader;
        }

        public void setStarted(boolean paramBoolean)
        {
            this.started = paramBoolean;
        }

        /**
         * Clears started when the callback is removed, so the listener can later be bound to
         * another reader without being refused.
         */
        @Override
        public void onRemoved()
        {
            synchronized (this)
            {
                setStarted(false);
            }
        }
    }

    /**
     * Listener for startCpuCard. It reuses MagneticListener's event handling and reads the card
     * type and data from the result parcel, which handleEvent leaves in resultParcel during the
     * callback.
     */
    public static abstract class CpuCardListener extends MagneticListener
    {
        /**
         * True until a successful event carries card data. It decides whether a later error is
         * reported as a card error or an APDU error.
         */
        public boolean awaitingCard = true;

        public CpuCardListener()
        {
            this(false);
        }
        /**
         * With false, which the no-argument constructor passes, disableHandler is called on the
         * base callback.
         */
        public CpuCardListener(boolean paramBoolean)
        {
            if (!paramBoolean)
            {
                disableHandler();
            }
        }

        public abstract void onApduError(int paramInt);

        public abstract void onCardDetected(RfCard paramRfCard, byte[] paramArrayOfByte);

        public void onNoCardFound()
        {
        }

        @Override
        public final void onDetectSuccess(int paramInt)
        {
            // Once MagneticListener.handleEvent has read the status and the int passed here, any
            // remaining data holds an APDU status, a card type code and a byte array, in that
            // order.
            if (resultParcel.dataAvail() > 0)
            {
                this.awaitingCard = false;
                int i = resultParcel.readInt();
                int j = resultParcel.readInt();
                byte[] arrayOfByte = resultParcel.createByteArray();
                // A nonzero APDU status goes to onApduError, and the card data is not used.
                if (i != 0)
                {
                    onApduError(i);
                }
                else
                {
                    RfCard localRfCard;
                    switch (j)
                    {
                        // Code 0 resolves to the S50 definition, code 1 to S70, and codes 2 and
                        // 5 to CPU. An unmatched code, or a name the definition store lacks, ends
                        // in onNoCardFound.
                        case 0:
                            localRfCard = getReader().getCardDefinition("S50");
                            break;
                        case 1:
                            localRfCard = getReader().getCardDefinition("S70");
                            break;
                        case 2:
                            getReader().getCardDefinition("PRO");
                            localRfCard = getReader().getCardDefinition("CPU");
                            break;
                        case 5:
                            localRfCard = getReader().getCardDefinition("CPU");
                            break;
                        default:
                            localRfCard = null;
                    }
                    if (localRfCard == null)
                        onNoCardFound();
                    else
                        onCardDetected(localRfCard, arrayOfByte);
                }
            }
            else
            {
                // A success with no further data is reported as no card found.
                onNoCardFound();
            }
        }

        public abstract void onCardError(int paramInt);

        @Override
        public final void onDetectError(int paramInt)
        {
            // Before any card data arrives, an error counts as a detection failure. After a card
            // was seen, the error counts as an APDU failure, and awaitingCard is reset so that the
            // next error counts as a card error again.
            if (this.awaitingCard)
            {
                onCardError(paramInt);
            }
            else
            {
                this.awaitingCard = true;
                onApduError(paramInt);
            }
        }
    }

    /**
     * Base for swipe, magnetic read and CPU card callbacks, all under event id 769.
     */
    public static abstract class MagneticListener extends BaseCallback
    {
        public static final int CODE_A2 = 162;
        public static final int CODE_A3 = 163;
        public static final int CODE_A4 = 164;
        public static final int CODE_A7 = 167;
        public static final int CODE_B3 = 179;
        public static final int CODE_A4_ALT = 164;
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int EVENT_ID_SWIPE = 769;
        public CardReader2 reader;
        public boolean started;
        /**
         * Points at the event parcel only while handleEvent runs, so subclasses can read fields
         * after the two leading ints. It is cleared once the callbacks return.
         */
        public Parcel resultParcel;

        public MagneticListener()
        {
        }

        public MagneticListener(SwitchableHandler handler)
        {
            super(handler);
        }

        public abstract void onDetectSuccess(int paramInt);

        public abstract void onDetectError(int paramInt);

        public CardReader2 getReader()
        {
            return this.reader;
        }

        /**
         * Status 0 means success and is followed by an int passed to onDetectSuccess, then
         * optionally a reader name. Any other status goes straight to onDetectError.
         */
        @Override
        public final void handleEvent(Parcel paramParcel)
        {
            this.resultParcel = paramParcel;
            int i = paramParcel.readInt();
            if (i == 0)
            {
                int j = paramParcel.readInt();
                // A name belonging to another reader ends handling while the listener is still
                // started and registered.
                if ((paramParcel.dataAvail() > 0) && (!paramParcel.readString().equals(CardReader2.accessReaderName(this.reader))))
                    return;
                // Listening ends before the callback runs, so the callback may restart detection
                // on the same reader.
                finishListening();
                onDetectSuccess(j);
            }
            else
            {
                finishListening();
                onDetectError(i);
            }
            this.resultParcel = null;
        }

        @Override
        public final int getEventId()
        {
            return EVENT_ID_SWIPE;
        }

        public boolean isStarted()
        {
            return this.started;
        }

        public void setReader(CardReader2 paramCardReader)
        {
            this.reader = paramCardReader;
        }

        public void setStarted(boolean paramBoolean)
        {
            this.started = paramBoolean;
        }

        @Override
        public void onRemoved()
        {
            synchronized (this)
            {
                setStarted(false);
            }
        }

        /**
         * Clears started while holding the listener lock, then drops the reader's card listener
         * entry and service listener through cancelRfListener.
         */
        private void finishListening()
        {
            CardReader2 localCardReader = this.reader;
            synchronized (this)
            {
                setStarted(false);
            }
            CardReader2.accessCancelRfListener(localCardReader);
        }
    }

    /**
     * Base for startIcInsert callbacks. It is handled like MagneticListener, but under event id
     * 773 and with the onInsert callbacks.
     */
    public static abstract class IcCardListener extends BaseCallback
    {
        public static final int CODE_A2 = 162;
        public static final int CODE_A3 = 163;
        public static final int CODE_A4 = 164;
        public static final int CODE_A7 = 167;
        public static final int CODE_B3 = 179;
        public static final int CODE_A4_ALT = 164;
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int EVENT_ID_IC_INSERT = 773;
        public CardReader2 reader;
        public boolean started;
        public Parcel resultParcel;

        public IcCardListener()
        {
        }

        public IcCardListener(SwitchableHandler handler)
        {
            super(handler);
        }

        public CardReader2 getReader()
        {
            return this.reader;
        }

        @Override
        public final void handleEvent(Parcel paramParcel)
        {
            this.resultParcel = paramParcel;
            int i = paramParcel.readInt();
            if (i == 0)
            {
                int j = paramParcel.readInt();
                // Uses the same reader name filter as the swipe listener: a mismatch returns
                // before finishing, which leaves the listener registered.
                if ((paramParcel.dataAvail() > 0) && (!paramParcel.readString().equals(CardReader2.accessReaderName(this.reader))))
                    return;
                finishListening();
                onInsertSuccess(j);
            }
            else
            {
                finishListening();
                onInsertError(i);
            }
            this.resultParcel = null;
        }

        @Override
        public final int getEventId()
        {
            return EVENT_ID_IC_INSERT;
        }

        public boolean isStarted()
        {
            return this.started;
        }

        public abstract void onInsertSuccess(int paramInt);
        public abstract void onInsertError(int paramInt);

        public void setReader(CardReader2 paramCardReader)
        {
            this.reader = paramCardReader;
        }

        public void setStarted(boolean paramBoolean)
        {
            this.started = paramBoolean;
        }

        @Override
        public void onRemoved()
        {
            synchronized (this)
            {
                setStarted(false);
            }
        }

        /**
         * Uses cancelRfListener because startIcInsert registers into the same cardListenerId as
         * the swipe listeners.
         */
        private void finishListening()
        {
            CardReader2 localCardReader = this.reader;
            synchronized (this)
            {
                setStarted(false);
            }
            CardReader2.accessCancelRfListener(localCardReader);
        }
    }

    /**
     * Binds the reader to the shared MasterControlClient. packageName stays null until a cache
     * method sets it.
     */
    public CardReader2(String paramString)
    {
        this.service = MasterControlClient.getInstance();
        this.readerName = paramString;
    }

    public CardReader2() {
        this("USERCARD");
    }

    /**
     * Sends request 528 with the encoded command name and reader name. The reply's first int is
     * returned as the status, and the byte array after it is stored into data. Both parcels are
     * recycled even when the request throws.
     */
    public int sendCommand(String name, ByteData data)
            throws RequestException
    {
        int i = 0;
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
            localParcel1.writeByteArray(CardNameEncoder.encode(name));
            localParcel1.writeByteArray(CardNameEncoder.encode(readerName));
            service.request(packageName, 528, localParcel1, localParcel2);
            i = localParcel2.readInt();
            data.setData(localParcel2.createByteArray());
            return i;
        }
        finally
        {
            localParcel1.recycle();
            localParcel2.recycle();
        }
    }

    /**
     * Starts a wait for the named card type. It does nothing on a null listener or while an
     * activation listener is registered, and it notifies onUnsupportedCard when the reader has no
     * definition for the name.
     */
    public synchronized void listenForCard(String paramString, ActivationListener paramActivationListener)
            throws RequestException
    {
        if (paramActivationListener == null)
            return;
        RfCard localRfCard = getCardDefinition(paramString);
        if (localRfCard == null)
        {
            paramActivationListener.notifyUnsupportedCard(paramString);
            return;
        }
        if (CallbackRegistry.getEntry(this.activationListenerId) != null)
            return;
        synchronized (paramActivationListener)
        {
            // A listener still started on a different reader is refused; one started on this
            // reader is bound again.
            if ((paramActivationListener.isStarted()) && (paramActivationListener.getReader() != this))
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");

            paramActivationListener.setReader(this);
            paramActivationListener.setStarted(true);
            paramActivationListener.setPackageName(this.packageName);
        }
        // Registered before the request so the event can be routed. The card table is also set
        // before the request, so onActivated receives it.
        this.activationListenerId = CallbackRegistry.register(paramActivationListener);
        paramActivationListener.setCardTable(localRfCard);

        // addListener here is matched by removeListener in cancelIcListener and cancelRfListener
        // when the registry entry is dropped.
        service.addListener(this.packageName, paramActivationListener);
        Parcel localParcel = Parcel.obtain();
        try
        {
            localParcel.writeByteArray(CardNameEncoder.encode(paramString));
            localParcel.writeByteArray(CardNameEncoder.encode(this.readerName));
            service.request(this.packageName, 517, localParcel, paramActivationListener);
            return;
        }
        catch (RequestException localRequestException)
        {
            // A failed request undoes the registration and the service listener before the
            // exception propagates, so listenForCard's registry check no longer stops a new call.
            cancelIcListener();
            throw localRequestException;
        }
        finally
        {
            localParcel.recycle();
        }
    }

    /**
     * Sends request 515 with the reader name. Returns true only when the reply int is exactly 1.
     */
    public boolean isReady()
            throws RequestException
    {
        Parcel localParcel2 = Parcel.obtain();
        Parcel localParcel1 = Parcel.obtain();
        try
        {
            localParcel2.writeByteArray(CardNameEncoder.encode(this.readerName));
            this.service.request(this.packageName, 515, localParcel2, localParcel1);
            return localParcel1.readInt() == 1;
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    /**
     * Returns null when the reader's package has no driver for this card name on this reader.
     * listenForCard and CpuCardListener treat null as an unsupported or missing card.
     */
    public RfCard getCardDefinition(String paramString)
    {
        return DriverRegistry.forPackage(this.packageName).findDriverForRfCard(this.readerName, paramString);
    }

    /**
     * Always drops the current card listener, then sends request 514 for this reader, even when no
     * listener was registered.
     */
    public synchronized void stopCardDetect()
            throws RequestException
    {
        cancelRfListener();
        Parcel localParcel = Parcel.obtain();
        try
        {
            localParcel.writeByteArray(CardNameEncoder.encode(this.readerName));
            this.service.request(this.packageName, 514, localParcel);
            return;
        }
        finally
        {
            localParcel.recycle();
        }
    }

    /**
     * Starts a swipe wait tied to an activity. It does nothing on a null listener or while a card
     * listener is registered, and it sends the activity's task id before request 513.
     */
    public synchronized void startSwipeWithActivity(Activity activity, final MagneticListener listener)
            throws RequestException
    {
        if (listener == null) {
            return;
        }
        if (CallbackRegistry.getEntry(this.cardListenerId) != null){
            return;
        }

        synchronized (listener)
        {
            if ((listener.isStarted()) && (listener.getReader() != this))
            {
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }

        this.cardListenerId = CallbackRegistry.register(listener);
        Parcel localParcel = Parcel.obtain();

        localParcel.writeByteArray(CardNameEncoder.encode(readerName));
        try
        {
            service.addListener(packageName, listener);
            service.sendTaskIdForActivity(packageName, activity);
            service.request(packageName, 513, localParcel, listener);
        }
        finally
        {
            localParcel.recycle();
        }
    }

    /**
     * Follows the same flow as startSwipeWithActivity but sends task id -1 instead of an
     * activity's.
     */
    public synchronized void startMagneticRead(final MagneticListener listener)
            throws RequestException
    {
        if (listener == null) {
            return;
        }
        if (CallbackRegistry.getEntry(cardListenerId) != null){
            return;
        }

        synchronized (listener)
        {
            if ((listener.isStarted()) && (listener.getReader() != this))
            {
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }

        cardListenerId = CallbackRegistry.register(listener);
        Parcel localParcel = Parcel.obtain();

        localParcel.writeByteArray(CardNameEncoder.encode(readerName));
        try
        {
            service.addListener(packageName, listener);
            service.sendTaskId(packageName, -1);
            service.request(packageName, 513, localParcel, listener);
        }
        finally
        {
            localParcel.recycle();
        }
    }

    /**
     * Sends the same request and task id as startMagneticRead, but with an IcCardListener, so the
     * event is handled under id 773.
     */
    public synchronized void startIcInsert(final IcCardListener listener)
            throws RequestException
    {
        if (listener == null) {
            return;
        }
        if (CallbackRegistry.getEntry(cardListenerId) != null){
            return;
        }

        synchronized (listener)
        {
            if ((listener.isStarted()) && (listener.getReader() != this))
            {
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }

        cardListenerId = CallbackRegistry.register(listener);
        Parcel localParcel = Parcel.obtain();

        localParcel.writeByteArray(CardNameEncoder.encode(readerName));
        try
        {
            service.addListener(packageName, listener);
            service.sendTaskId(packageName, -1);
            service.request(packageName, 513, localParcel, listener);
        }
        finally
        {
            localParcel.recycle();
        }
    }

    /**
     * Works like startMagneticRead without a task id. The request carries the reader name, a count
     * of 6 and the six int pairs from the table below, written in order.
     */
    public synchronized void startCpuCard(final CpuCardListener listener)
            throws RequestException
    {
        if (listener == null) {
            return;
        }
        if (CallbackRegistry.getEntry(cardListenerId) != null){
            return;
        }

        synchronized (listener)
        {
            if ((listener.isStarted()) && (listener.getReader() != this))
            {
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            listener.setReader(this);
            listener.setStarted(true);
            listener.setPackageName(packageName);
        }

        cardListenerId = CallbackRegistry.register(listener);
        // Each row is written as two ints after the count. The count and the loop bound are both
        // fixed at 6, so changing the number of rows means changing both.
        int[][] arrayOfInt = { { 0, 0 }, { 1, 1 }, { 3, 2 }, { 4, 2 }, { 2, 2 }, { 5, 5 } };

        Parcel localParcel = Parcel.obtain();
        localParcel.writeByteArray(CardNameEncoder.encode(readerName));
        localParcel.writeInt(6);
        for (int i1 = 0; i1 < 6; i1++)
        {
            localParcel.writeInt(arrayOfInt[i1][0]);
            localParcel.writeInt(arrayOfInt[i1][1]);
        }
        try
        {
            service.addListener(packageName, listener);
            service.request(packageName, 513, localParcel, listener);
        }
        finally
        {
            localParcel.recycle();
        }
    }

    /**
     * Sends request 527 with the two ints and the reader name. Returns true only when the reply
     * has data and its first int is 0; a RequestException is printed and gives false.
     */
    public boolean testCardParams(int paramInt1, int paramInt2)
    {
        Parcel localParcel2 = Parcel.obtain();
        Parcel localParcel1 = Parcel.obtain();
        boolean bool = false;
        try
        {
            localParcel2.writeInt(paramInt1);
            localParcel2.writeInt(paramInt2);
            localParcel2.writeByteArray(CardNameEncoder.encode(this.readerName));
            this.service.request(this.packageName, 527, localParcel2, localParcel1);
            if (localParcel1.dataAvail() > 0)
                if (localParcel1.readInt() == 0)
                    bool = true;
        }
        catch (RequestException localReqestCardException)
        {
            localReqestCardException.printStackTrace();
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return bool;
    }

    /**
     * Unlike stopCardDetect, this sends request 514 only when a card listener entry was actually
     * removed.
     */
    public synchronized void stopIfActive()
            throws RequestException
    {
        if (cancelRfListener())
        {
            Parcel localParcel = Parcel.obtain();
            try
            {
                localParcel.writeByteArray(CardNameEncoder.encode(this.readerName));
                this.service.request(this.packageName, 514, localParcel);
                return;
            }
            finally
            {
                localParcel.recycle();
            }
        }
    }

    /**
     * Asks through checkSlot, which uses selector 0.
     */
    public boolean isSlotPresentPrimary(int n)
    {
        return checkSlot(n);
    }

    /**
     * Asks through checkSlotExtra, which uses selector 1.
     */
    public boolean isSlotPresentSecondary(int n)
    {
        return this.checkSlotExtra(n);
    }

    /**
     * Sends request 526 with selector 0, the slot number and the reader name. Returns true when
     * the reply int is 0, and false on an empty reply or a printed RequestException.
     */
    public boolean checkSlot(int paramInt)
    {
        boolean bool = false;
        Parcel localParcel2 = Parcel.obtain();
        Parcel localParcel1 = Parcel.obtain();
        try
        {
            localParcel2.writeInt(0);
            localParcel2.writeInt(paramInt);
            localParcel2.writeByteArray(CardNameEncoder.encode(this.readerName));
            this.service.request(this.packageName, 526, localParcel2, localParcel1);
            if (localParcel1.dataAvail() > 0)
                if (localParcel1.readInt() == 0)
                    bool = true;
        }
        catch (RequestException localReqestCardException)
        {
            localReqestCardException.printStackTrace();
            return bool;
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return bool;

    }

    /**
     * Sends the same request 526 as checkSlot, but with selector 1 in place of 0.
     */
    public boolean checkSlotExtra(int paramInt)
    {
        boolean bool = false;
        Parcel localParcel2 = Parcel.obtain();
        Parcel localParcel1 = Parcel.obtain();
        try
        {
            localParcel2.writeInt(1);
            localParcel2.writeInt(paramInt);
            localParcel2.writeByteArray(CardNameEncoder.encode(this.readerName));
            this.service.request(this.packageName, 526, localParcel2, localParcel1);
            if (localParcel1.dataAvail() > 0)
                if (localParcel1.readInt() == 0)
                    bool = true;
        }
        catch (RequestException localReqestCardException)
        {
            localReqestCardException.printStackTrace();
            return bool;
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
        return bool;
    }

    /**
     * Drops the activation entry and takes the removed callback off the service with
     * removeListener. Does nothing when no entry is registered.
     */
    private synchronized void cancelIcListener()
    {
        BaseCallback localBaseCallback = CallbackRegistry.removeEntry(this.activationListenerId);
        if (localBaseCallback == null)
            return;
        this.service.removeListener(this.packageName, localBaseCallback);
    }

    /**
     * Returns true only when a card listener entry was removed. stopIfActive uses this to decide
     * whether to send a stop request.
     */
    private synchronized boolean cancelRfListener()
    {
        BaseCallback localBaseCallback = CallbackRegistry.removeEntry(this.cardListenerId);
        if (localBaseCallback == null)
            return false;
        this.service.removeListener(this.packageName, localBaseCallback);
        return true;
    }
}
