/*
 * Talks to an ID-card reader module named by samName (default "SAMV") through MasterControlClient,
 * keeping one cached reader per client package. Every request starts with the encoded samName from
 * newRequestParcel. Synchronous calls read an int status first and, when it is 0, a byte array
 * after it. startListening registers an IdCardListener in CallbackRegistry and sends request
 * 0x701; the listener's handleEvent matches the SAM name, clears its started flag, removes the
 * registration and passes the data or error on. IdCardInfo parses the block returned by readIdCard
 * into text fields, a picture and optional fingerprint data.
 */
package app.reader2;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import java.util.HashMap;
import java.util.Map;

import app.core3.CallbackRegistry;
import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.ByteUtils;
import app.util4.CardNameEncoder;
import app.util4.SwitchableHandler;
import app.callback.BaseCallback;

public class IdCardReader {

    /**
     * Result codes; the code here tests only for 0, equal to ERROR_NONE, as success.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_161 = 161;
    public static final int ERROR_162 = 162;
    public static final int ERROR_139 = 139;
    public static final int ERROR_2 = 2;
    public static final int ERROR_3 = 3;
    public static final int ERROR_4 = 4;
    public static final int ERROR_5 = 5;
    public static final int ERROR_6 = 6;
    public static final int ERROR_7 = 7;
    public static final int ERROR_11 = 11;

    /**
     * One reader per package, filled by forPackage under the map's lock and emptied per package by
     * removeInstance.
     */
    public static Map<String, IdCardReader> instancesByPackage = new HashMap<>();
    public String packageName;
    public int listenerId = 0;
    /**
     * Sent at the start of every request and compared with the name carried in each listener
     * event; readers made by forPackage keep this default.
     */
    public String samName = "SAMV";

    public IdCardReader() {

    }

    public IdCardReader(String samName) {
        this.samName = samName;
    }

    public static IdCardReader forPackage(String packageName) {
        synchronized (instancesByPackage) {
            if (instancesByPackage.containsKey(packageName)) {
                return instancesByPackage.get(packageName);
            } else {

                IdCardReader inst = new IdCardReader();
                inst.packageName = packageName;
                instancesByPackage.put(packageName, inst);
                return inst;
            }
        }
    }

    public static IdCardReader getInstance() {
        return forPackage(MasterControlClient.getInstance()
                .getClientPackageName());
    }

    /**
     * Each request parcel begins with the encoded samName, and callers may append more fields, as
     * readIdCard does with the picture bytes.
     */
    private Parcel newRequestParcel() {
        Parcel pin = Parcel.obtain();
        pin.writeByteArray(CardNameEncoder.encode(samName));
        return pin;
    }

    /**
     * Returns an IdCardInfo even on failure; with a non-zero code its fields stay null and only
     * errorCode is set, so callers check getErrorCode or isValid.
     */
    private IdCardInfo readIdCard(boolean readPicure) throws RequestException {
        Parcel pin = newRequestParcel();
        Parcel pout = Parcel.obtain();

        try {
            MasterControlClient.getInstance().request(packageName, 0x0702, pin,
                    pout);
            int errorCode = pout.readInt();
            IdCardInfo data = new IdCardInfo();
            if (errorCode == 0) {
                data.parse(pout.createByteArray());
                // The picture bytes from the first reply are sent back with request 0x070d; a zero
                // status there replaces the picture with the returned bytes, otherwise the first
                // reply's picture stays.
                if (readPicure) {
                    // The first request parcel is recycled here and replaced, so the finally block
                    // recycles the new one and each parcel is freed once.
                    pin.recycle();
                    pin = newRequestParcel();
                    pin.writeByteArray(data.getPicture());
                    // Rewinds the reply parcel so the second reply is written and read from its
                    // start rather than after the first reply's data.
                    pout.setDataPosition(0);
                    MasterControlClient.getInstance().request(packageName, 0x070d,
                            pin, pout);

                    if (pout.readInt() == 0) {
                        data.setPictureData(pout.createByteArray());
                    }

                }
            }
            data.setErrorCode(errorCode);
            return data;
        } finally {
            pin.recycle();
            pout.recycle();
        }
    }

    public static void removeInstance(String packageName) {
        synchronized (instancesByPackage) {
            if (instancesByPackage.containsKey(packageName)) {
                instancesByPackage.remove(packageName);
            }
        }
    }

    /**
     * Takes the callback out of the registry and off the client. It returns false
     * when nothing is registered under listenerId, which makes stopListening a no-op.
     */
    private synchronized boolean registerListener() {
        BaseCallback in = CallbackRegistry.removeEntry(listenerId);
        if (in == null) {
            return false;
        } else {
            MasterControlClient.getInstance().removeListener(packageName,
                    in);
            return true;
        }
    }

    public int getStatus() throws RequestException {
        Parcel pin = newRequestParcel();
        Parcel pout = Parcel.obtain();
        try {
            MasterControlClient.getInstance().request(packageName, 0x0707, pin,
                    pout);
            return pout.readInt();
        } finally {
            pin.recycle();
            pout.recycle();
        }
    }

    public int getVersion() throws RequestException {
        Parcel pin = newRequestParcel();
        Parcel pout = Parcel.obtain();
        try {
            MasterControlClient.getInstance().request(packageName, 0x0706, pin,
                    pout);
            return pout.readInt();
        } finally {
            pin.recycle();
            pout.recycle();
        }
    }

    public void stopReading() throws RequestException {
        Parcel pin = newRequestParcel();
        try {
            MasterControlClient.getInstance()
                    .request(packageName, 0x070c, pin);
        } finally {
            pin.recycle();
        }
    }

    public int readData(ByteData data) throws RequestException {
        Parcel pin = newRequestParcel();
        Parcel pout = Parcel.obtain();

        try {
            MasterControlClient.getInstance().request(packageName, 0x0708, pin,
                    pout);
            // On status 0 the bytes after it are stored in data; otherwise data is left untouched
            // and only the status is returned.
            int result = pout.readInt();
            if (result == 0) {
                data.setData(pout.createByteArray());
            }
            return result;
        } finally {
            pin.recycle();
            pout.recycle();
        }
    }

    /**
     * This public read always fetches the picture too, at the cost of a second request.
     */
    public IdCardInfo readIdCard() throws RequestException {
        return readIdCard(true);
    }

    public int readBlock(ByteData data) throws RequestException {
        Parcel pin = newRequestParcel();
        Parcel pout = Parcel.obtain();
        try {
            MasterControlClient.getInstance().request(packageName, 0x0709, pin,
                    pout);
            int result = pout.readInt();
            if (result == 0) {
                data.setData(pout.createByteArray());
            }
            return result;
        } finally {
            pin.recycle();
            pout.recycle();
        }
    }

    public int getSerial() throws RequestException {
        Parcel pin = newRequestParcel();
        Parcel pout = Parcel.obtain();
        try {
            MasterControlClient.getInstance().request(packageName, 0x0705, pin,
                    pout);
            return pout.readInt();
        } finally {
            pin.recycle();
            pout.recycle();
        }
    }

    /**
     * Returns silently on null or while a registration under listenerId is still present. Unlike
     * CardReader, any listener already started is rejected, even one bound to this same reader.
     */
    public synchronized void startListening(IdCardListener in)
            throws RequestException {
        if (in == null) {
            return;
        }
        if (CallbackRegistry.getEntry(listenerId) != null) {
            return;
        } else {
            // The started flag is also changed by handleEvent and onRemoved, under the
            // same listener lock.
            synchronized (in) {
                if (in.isStarted()) {
                    throw new IllegalArgumentException(
                            "one listener cannot be used to listen two devices!");
                } else {
                    in.setDeviceActivated(this);
                    in.setStarted(true);
                    in.setPackageName(packageName);
                }
            }
        }

        // The listener is registered and added to the client before request 0x701 so the event can
        // be delivered; the request parcel holds only the SAM name.
        listenerId = CallbackRegistry.register(in);
        MasterControlClient.getInstance().addListener(packageName,
                in);
        Parcel pin = newRequestParcel();

        try {
            MasterControlClient.getInstance().request(packageName, 0x701, pin,
                    null, in);
        } finally {
            pin.recycle();
        }

    }

    public int readIdCardData() throws RequestException {
        return readIdCardDataInto(null);
    }

    /**
     * With a null data argument the reply bytes are not read, so readIdCardData returns only the
     * status.
     */
    public int readIdCardDataInto(ByteData data) throws RequestException {
        Parcel pin = newRequestParcel();
        Parcel pout = Parcel.obtain();
        try {
            MasterControlClient.getInstance().request(packageName, 0x070a, pin,
                    pout);
            int errorCode = pout.readInt();
            if (errorCode == 0 && data != null) {
                data.setData(pout.createByteArray());
            }
            return errorCode;
        } finally {
            pin.recycle();
            pout.recycle();
        }
    }

    /**
     * Sends two ints as request 0x020f and returns true only when the reply holds an int equal to
     * 0; an empty reply or a RequestException, which is printed, gives false.
     */
    public boolean sendIntPair(final int value1, final int value2) {
        final Parcel mParcelToSend = Parcel.obtain();
        final Parcel mParcelReceived = Parcel.obtain();
        boolean result = false;
        try {
            mParcelToSend.writeInt(value1);
            mParcelToSend.writeInt(value2);

            MasterControlClient.getInstance().request(packageName,
                    0x020f, mParcelToSend, mParcelReceived);
            if (mParcelReceived.dataAvail() > 0) {
                final int i = mParcelReceived.readInt();
                if (i == 0) {
                    result = true;
                }
            }

        } catch (RequestException e) {
            e.printStackTrace();
        } finally {
            mParcelToSend.recycle();
            mParcelReceived.recycle();
        }
        return result;

    }

    /**
     * Sends 0x070b only when a registration was actually removed, so repeated calls send nothing
     * further.
     */
    public synchronized void stopListening() throws RequestException {
        if (registerListener()) {
            Parcel pin = newRequestParcel();
            try {
                MasterControlClient.getInstance().request(packageName,
                        0x070b, pin);
            } finally {
                pin.recycle();
            }
        }
    }

    /**
     * Callback for one listen on one IdCardReader; startListening sets reader, and handleEvent
     * reads it to match the SAM name and remove the registration.
     */
    public static abstract class IdCardListener extends BaseCallback {
        public boolean started;
        public IdCardReader reader;
        public final static int OPTION_162 = 0xa2;
        public final static int OPTION_138 = 0x8a;
        public final static int OPTION_143 = 0x8f;

        public IdCardListener() {
        }

        public IdCardListener(SwitchableHandler mh) {
            super(mh);
        }

        @Override
        public int getEventId() {
            return EVENT_ID;
        }

        public IdCardReader getReader() {
            return reader;
        }

        public boolean isStarted() {
            return started;
        }

        @Override
        final public void handleEvent(Parcel in) {
            // Unlike CardListener, the name comes first and is always read, and the error code
            // follows it; an event with a different SAM name is ignored and leaves the listener
            // started.
            final String par = in.readString();
            if (!par.equals((getSamName(this.reader)))) {
                return;
            }
            IdCardReader reader = this.reader;
            synchronized (this) {
                setStarted(false);
            }
            // Removes this reader's registry entry and client listener before the callbacks run,
            // so onDataRead or onError may call startListening again.
            IdCardReader.registerListenerFor(reader);
            int errorCode = in.readInt();
            if (errorCode == 0) {
                onDataRead(in.createByteArray());
            } else {
                onError(errorCode);
            }
        }

        public abstract void onDataRead(byte[] idCardData);

        public abstract void onError(int errorCode);

        public void setDeviceActivated(IdCardReader device) {
            this.reader = device;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public final static int EVENT_ID = 0x0701;


        @Override
        public void onRemoved() {
            // Clears started under the same lock that handleEvent and startListening use for the
            // flag.
            synchronized (this) {
                setStarted(false);
            }
        }
    }

    /**
     * Static helpers let the static nested listener reach the reader's private registerListener
     * and samName.
     */
    private static boolean registerListenerFor(IdCardReader reader) {
        return reader.registerListener();
    }

    private static String getSamName(IdCardReader reader) {
        return reader.samName;
    }

    /**
     * Result of readIdCard; fields stay null or 0 until parse and the setters fill them.
     */
    public static class IdCardInfo {
        public IdCardInfo() {
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        private void setPictureData(byte[] pictureData) {
            picture = pictureData;
        }

        /**
         * Layout: two big-endian bytes of text length, two of picture length, the text block from
         * offset 4, the picture after it, then an optional two-byte fingerprint length and its
         * data. Example: lengths 256 and 1024 put text at 4..259, picture at 260..1283, the
         * fingerprint length at 1284..1285 and its data from 1286.
         */
        public void parse(byte[] cardData) {
            int cardInfoLength = ByteUtils.bytesToIntBig(new byte[]{
                    cardData[0], cardData[1]});
            int pictureLength = ByteUtils.bytesToIntBig(new byte[]{
                    cardData[2], cardData[3]});

            parseCardInfo(ByteUtils.subBytesOf(cardData, 4, cardInfoLength));

            int fingerPrintDataOffset = cardInfoLength + 4;

            setPicture(ByteUtils.subBytesOf(cardData, fingerPrintDataOffset,
                    pictureLength));

            fingerPrintDataOffset = fingerPrintDataOffset + pictureLength;

            int fingerPrintDataStartBytes = fingerPrintDataOffset + 2;
            // Stops when the block ends before a full fingerprint length, leaving fingerPrint null
            // so hasFingerPrint returns false.
            if (fingerPrintDataStartBytes > cardData.length) {
                return;
            }
            int fingerPrintDataLength = ByteUtils.bytesToIntBig(new byte[]{
                    cardData[fingerPrintDataOffset],
                    cardData[fingerPrintDataOffset + 1]});
            // A zero length also means no fingerprint, and fingerPrint stays null.
            if (fingerPrintDataLength <= 0) {
                return;
            }

            byte[] fingerPrintData = ByteUtils.subBytesOf(cardData,
                    fingerPrintDataStartBytes, fingerPrintDataLength);

            setFingerPrintData(fingerPrintData);
        }

        public void setFingerPrintData(byte[] data) {
            fingerPrint = data;
        }

        /**
         * Joins byte pairs low byte first into chars, e.g. 0x41 0x00 gives 'A'; an odd trailing
         * byte is dropped.
         */
        private char[] bytesToChars(byte[] data) {
            char[] buffer = new char[data.length / 2];
            for (int i = 0; i < buffer.length; i++) {
                int offset = i * 2;
                buffer[i] = (char) (((data[offset + 1] & 0xff) << 8) | (data[offset] & 0xff));
            }
            return buffer;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getNation() {
            return nation;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getIdCode() {
            return idCode;
        }

        public String getDepartment() {
            return department;
        }

        public String getSignDate() {
            return signDate;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public byte[] getPicture() {
            return picture;
        }

        public byte[] getFingerPrint() {
            return fingerPrint;
        }

        /**
         * A card counts as valid only once parseCardInfo has set idCode, which happens only after
         * a zero status in readIdCard.
         */
        public boolean isValid() {
            return idCode != null;
        }

        public String toString() {
            return "IDCardInfo : " + idCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public boolean hasFingerPrint() {
            return fingerPrint != null;
        }

        public void setPicture(byte[] picture) {
            this.picture = picture;
        }

        /**
         * Reads fixed-width char fields in order: name 15, sex 1, nation 2, birthday 8, address
         * 35, id code 18, department 15, sign date 8, then expiry. For example idCode starts at
         * char 61 (15+1+2+8+35) and signDate at char 94. Fields are trimmed except sex, signDate
         * and expiredDate.
         */
        public void parseCardInfo(byte[] texts) {
            int i = 0;
            final char[] buffer = bytesToChars(texts);
            name = new String(buffer, i, 15).trim();
            i += 15;
            sex = new String(buffer, i, 1);
            i += 1;
            nation = new String(buffer, i, 2).trim();
            i += 2;
            birthday = new String(buffer, i, 8).trim();
            i += 8;
            address = new String(buffer, i, 35).trim();
            i += 35;
            idCode = new String(buffer, i, 18).trim();
            i += 18;
            department = new String(buffer, i, 15).trim();
            i += 15;
            signDate = new String(buffer, i, 8);
            i += 8;
            // Input under 220 bytes gets a 4-char expiry, otherwise 8, so the whole read spans 106
            // or 110 chars, i.e. 212 or 220 bytes; a shorter block makes the String constructor
            // throw IndexOutOfBoundsException.
            expiredDate = new String(buffer, i, texts.length < 220 ? 4 : 8);

            // Integer.parseInt throws NumberFormatException for a non-digit code; a numeric code
            // with no mapping leaves the raw digits in sex or nation.
            String sexName = getSexName(Integer.parseInt(sex));
            if (sexName != null) {
                sex = sexName;
            }
            String nationName = getNationName(Integer.parseInt(nation));
            if (nationName != null) {
                nation = nationName;
            }
        }

        /**
         * Maps codes 1 to 56 to names and returns null for anything else, so an unknown code keeps
         * its digits.
         */
        private String getNationName(int id) {
            switch (id) {
                case 1:
                    return "汉";
                case 2:
                    return "蒙古";
                case 3:
                    return "回";
                case 4:
                    return "藏";
                case 5:
                    return "维吾尔";
                case 6:
                    return "苗";
                case 7:
                    return "彝";
                case 8:
                    return "壮";
                case 9:
                    return "布依";
                case 10:
                    return "朝鲜";
                case 11:
                    return "满";
                case 12:
                    return "侗";
                case 13:
                    return "瑶";
                case 14:
                    return "白";
                case 15:
                    return "土家";
                case 16:
                    return "哈尼";
                case 17:
                    return "哈萨克";
                case 18:
                    return "傣";
                case 19:
                    return "黎";
                case 20:
                    return "傈僳";
                case 21:
                    return "佤";
                case 22:
                    return "畲";
                case 23:
                    return "高山";
                case 24:
                    return "拉祜";
                case 25:
                    return "水";
                case 26:
                    return "东乡";
                case 27:
                    return "纳西";
                case 28:
                    return "景颇";
                case 29:
                    return "柯尔克孜";
                case 30:
                    return "土";
                case 31:
                    return "达斡尔";
                case 32:
                    return "仫佬";
                case 33:
                    return "羌";
                case 34:
                    return "布朗";
                case 35:
                    return "撒拉";
                case 36:
                    return "毛南";
                case 37:
                    return "仡佬";
                case 38:
                    return "锡伯";
                case 39:
                    return "阿昌";
                case 40:
                    return "普米";
                case 41:
                    return "塔吉克";
                case 42:
                    return "怒";
                case 43:
                    return "乌孜别克";
                case 44:
                    return "俄罗斯";
                case 45:
                    return "鄂温克";
                case 46:
                    return "德昂";
                case 47:
                    return "保安";
                case 48:
                    return "裕固";
                case 49:
                    return "京";
                case 50:
                    return "塔塔尔";
                case 51:
                    return "独龙";
                case 52:
                    return "鄂伦春";
                case 53:
                    return "赫哲";
                case 54:
                    return "门巴";
                case 55:
                    return "珞巴";
                case 56:
                    return "基诺";
                default:
                    return null;
            }
        }

        /**
         * Only codes 1, 2 and 9 map to a name; every other code returns null.
         */
        private String getSexName(int id) {
            switch (id) {
                case 1:
                    return "男";
                case 2:
                    return "女";
                case 9:
                    return "其他";
            }
            return null;
        }

        public String name;
        public String sex;
        public String nation;
        public String birthday;
        public String address;
        public String idCode;
        public String department;
        public String signDate;
        public String expiredDate;
        /**
         * Holds either the picture bytes from the card block or, after a successful 0x070d
         * request, the bytes from that reply.
         */
        public byte[] picture;
        public byte[] fingerPrint;
        public int errorCode;
    }
}
