// Stand-in for the native library "SmartPosJni" (card readers, LEDs, beeper, printer, fingerprint of the
// terminal) behind com.fentavel.base.SmartPosJni: a Robolectric shadow, see the class comment.
package shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.UnaryOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow that stands in for the native library "SmartPosJni" behind
 * com.fentavel.base.SmartPosJni (card readers, LEDs, beeper, fingerprint module of the terminal),
 * which can't be had. Its static initialiser loads no library, and its native methods answer as
 * reader hardware would from the cards placed through this class's own calls (placeMagCard,
 * insertIccCard, placeRfCard, insertSle4428Card and their removals). No card is present until a
 * test places one. LED and beeper calls are kept, in order, in {@link #signals()}, and what the
 * print head is sent in {@link #printed()} (its pictures in {@link #rasters()}). The fingerprint
 * module holds the fingers enrolled through enrollFinger. There is no MIFARE Plus support: those
 * calls answer ERR_NO_DEVICE.
 * Calls answer 0 on success. Register it in robolectric.properties (shadows=...) or @Config.
 */
@Implements(className = "com.fentavel.base.SmartPosJni", isInAndroidSdk = false)
public class ShadowSmartPosJni {
    public static final int ERR_NO_CARD = -1;
    public static final int ERR_PARAM = -2;
    public static final int ERR_NO_DEVICE = -3;
    public static final int ERR_AUTH = -4;

    private static String[] magTracks;
    private static boolean magOpen;
    private static byte[] iccAtr;
    private static UnaryOperator<byte[]> iccCard;
    private static boolean iccPowered;
    private static byte[] rfUid;
    private static byte[] rfAts;
    private static UnaryOperator<byte[]> rfCard;
    private static byte[][] mifareBlocks;
    private static byte[] sleMemory;
    private static final java.util.TreeSet<Integer> FINGERS = new java.util.TreeSet<>();
    private static byte[] fingerReply;
    private static byte[] slePsc;
    private static boolean sleVerified;
    private static final List<String> SIGNALS = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());
    private static final List<boolean[][]> RASTERS = Collections.synchronizedList(new ArrayList<>());

    // ---- what a test places ----

    /** Swipes a magnetic card with these tracks (null for an empty track). */
    public static synchronized void placeMagCard(String track1, String track2, String track3) {
        magTracks = new String[] {track1, track2, track3};
    }

    /** Inserts a contact card: atr is its answer to reset, card answers each APDU. */
    public static synchronized void insertIccCard(byte[] atr, UnaryOperator<byte[]> card) {
        iccAtr = atr.clone();
        iccCard = card;
        iccPowered = false;
    }

    public static synchronized void removeIccCard() {
        iccAtr = null;
        iccCard = null;
        iccPowered = false;
    }

    /**
     * Places a contactless card: uid, ats (its answer to select) and its APDU answers; blocks is
     * its MIFARE memory (16-byte blocks), or null.
     */
    public static synchronized void placeRfCard(byte[] uid, byte[] ats, UnaryOperator<byte[]> card, byte[][] blocks) {
        rfUid = uid.clone();
        rfAts = ats == null ? new byte[0] : ats.clone();
        rfCard = card;
        mifareBlocks = blocks;
    }

    public static synchronized void removeRfCard() {
        rfUid = null;
        rfAts = null;
        rfCard = null;
        mifareBlocks = null;
    }

    /** Inserts an SLE4428 memory card with this memory and 2-byte PIN (PSC). */
    public static synchronized void insertSle4428Card(byte[] memory, byte[] psc) {
        sleMemory = memory.clone();
        slePsc = psc.clone();
        sleVerified = false;
    }

    /** Enrolls a finger under this id (0..31) on the fingerprint module. */
    public static synchronized void enrollFinger(int id) {
        FINGERS.add(id);
    }

    /** LED and beeper calls so far, in order, e.g. "led 2 on", "beep 3000 100". */
    public static List<String> signals() {
        synchronized (SIGNALS) {
            return new ArrayList<>(SIGNALS);
        }
    }

    /**
     * What the print head got, in order: "align n", "size n", "text ..." (GBK decoded, line
     * break dropped), "bitmap WxH" and "feed n".
     */
    public static List<String> printed() {
        synchronized (PRINTED) {
            return new ArrayList<>(PRINTED);
        }
    }

    /** The rasters of the "bitmap" lines, as [row][column] dots (true black). */
    public static List<boolean[][]> rasters() {
        synchronized (RASTERS) {
            return new ArrayList<>(RASTERS);
        }
    }

    /** Takes everything placed away. */
    public static synchronized void reset() {
        magTracks = null;
        magOpen = false;
        removeIccCard();
        removeRfCard();
        sleMemory = null;
        slePsc = null;
        sleVerified = false;
        FINGERS.clear();
        fingerReply = null;
        SIGNALS.clear();
        PRINTED.clear();
        RASTERS.clear();
    }

    // ---- the class initialiser: no library to load ----

    @Implementation
    protected static void __staticInitializer__() {
        try {
            Class<?> jni = Class.forName("com.fentavel.base.SmartPosJni");
            Object recorder = Class.forName("ls.AudioRecorder").getMethod("getInstance").invoke(null);
            Field f = jni.getField("service");
            f.set(null, recorder);
        } catch (ReflectiveOperationException | LinkageError e) {
            // The Bluetooth relay it feeds is optional; SmartPosJni's own methods catch its absence.
        }
    }

    // ---- system ----

    @Implementation
    protected int sdkSysSetLed(byte led, byte on) {
        SIGNALS.add("led " + led + (on != 0 ? " on" : " off"));
        return 0;
    }

    @Implementation
    protected int sdkSysBeep(int frequency, int millis) {
        SIGNALS.add("beep " + frequency + " " + millis);
        return 0;
    }

    // ---- magnetic stripe ----

    @Implementation
    protected int sdkMagOpen() {
        synchronized (ShadowSmartPosJni.class) {
            magOpen = true;
        }
        return 0;
    }

    @Implementation
    protected void sdkMagClose() {
        synchronized (ShadowSmartPosJni.class) {
            magOpen = false;
        }
    }

    /** 0 when a card has been swiped and not yet cleared. */
    @Implementation
    protected int sdkMagIfBrush() {
        synchronized (ShadowSmartPosJni.class) {
            return magOpen && magTracks != null ? 0 : ERR_NO_CARD;
        }
    }

    @Implementation
    protected int sdkMagClearData() {
        synchronized (ShadowSmartPosJni.class) {
            magTracks = null;
        }
        return 0;
    }

    /**
     * Tracks as ASCII into the track buffers, each length as one byte into its length buffer;
     * arguments in the order the app's callers (card.MagCard) pass them: length, track, ...
     */
    @Implementation
    protected int sdkMagReadData(byte[] l1, byte[] t1, byte[] l2, byte[] t2, byte[] l3, byte[] t3) {
        String[] tracks;
        synchronized (ShadowSmartPosJni.class) {
            tracks = magTracks;
        }
        if (tracks == null) {
            return ERR_NO_CARD;
        }
        put(tracks[0], t1, l1);
        put(tracks[1], t2, l2);
        put(tracks[2], t3, l3);
        return 0;
    }

    /**
     * The card number (PAN, before '=' or '^') and expiry (YYMM) from track 2, or else track 1,
     * as ASCII, zero-padded into cardNo and expiry.
     */
    @Implementation
    protected int sdkMagParseData(byte[] t1, byte[] t2, byte[] t3, byte[] cardNo, byte[] expiry) {
        String track2 = ascii(t2);
        String pan = null;
        String exp = null;
        int sep = track2.indexOf('=');
        if (sep > 0) {
            pan = track2.substring(track2.startsWith(";") ? 1 : 0, sep);
            exp = track2.length() >= sep + 5 ? track2.substring(sep + 1, sep + 5) : "";
        } else {
            String[] f = ascii(t1).split("\\^");
            if (f.length >= 3) {
                pan = f[0].replaceAll("^%?B", "");
                exp = f[2].length() >= 4 ? f[2].substring(0, 4) : "";
            }
        }
        if (pan == null || pan.isEmpty()) {
            return ERR_PARAM;
        }
        Arrays.fill(cardNo, (byte) 0);
        Arrays.fill(expiry, (byte) 0);
        copy(pan.getBytes(), cardNo);
        copy(exp.getBytes(), expiry);
        return 0;
    }

    // ---- contact cards ----

    @Implementation
    protected int sdkIccGetStatus(byte slot) {
        synchronized (ShadowSmartPosJni.class) {
            return slot == 0 && iccAtr != null ? 0 : ERR_NO_CARD;
        }
    }

    @Implementation
    protected int sdkIccReset(byte slot, byte[] atr, int[] length) {
        synchronized (ShadowSmartPosJni.class) {
            if (slot != 0 || iccAtr == null) {
                return ERR_NO_CARD;
            }
            iccPowered = true;
            copy(iccAtr, atr);
            length[0] = Math.min(iccAtr.length, atr.length);
            return 0;
        }
    }

    @Implementation
    protected int sdkIccResetExt(byte slot, byte group, int timeout, byte[] atr, int[] length) {
        return sdkIccReset(slot, atr, length);
    }

    @Implementation
    protected int sdkIccPowerDown(byte slot) {
        synchronized (ShadowSmartPosJni.class) {
            iccPowered = false;
        }
        return 0;
    }

    @Implementation
    protected int sdkIccExchangeAPDU(byte slot, byte[] send, int sendLength, byte[] recv, int[] recvLength) {
        UnaryOperator<byte[]> card;
        synchronized (ShadowSmartPosJni.class) {
            card = slot == 0 && iccPowered ? iccCard : null;
        }
        return exchange(card, send, sendLength, recv, recvLength);
    }

    // ---- contactless cards ----

    /** Finds the placed card: type 'A' into typeOut, the UID and its length, the ATS. */
    @Implementation
    protected int sdkRfSearchCard(byte types, byte[] typeOut, byte[] uidLength, byte[] uid, byte[] ats, byte[] atsLength) {
        synchronized (ShadowSmartPosJni.class) {
            if (rfUid == null) {
                return ERR_NO_CARD;
            }
            typeOut[0] = 'A';
            uidLength[0] = (byte) rfUid.length;
            copy(rfUid, uid);
            copy(rfAts, ats);
            atsLength[0] = (byte) Math.min(rfAts.length, ats.length);
            return 0;
        }
    }

    @Implementation
    protected int sdkCardType(byte[] type) {
        synchronized (ShadowSmartPosJni.class) {
            if (rfUid == null) {
                return ERR_NO_CARD;
            }
            type[0] = (byte) (rfCard != null ? 'C' : 'M');
            return 0;
        }
    }

    @Implementation
    protected int sdkIDCardUid(byte[] uid) {
        synchronized (ShadowSmartPosJni.class) {
            if (rfUid == null) {
                return ERR_NO_CARD;
            }
            copy(rfUid, uid);
            return 0;
        }
    }

    @Implementation
    protected int sdkRfPowerOn() {
        return 0;
    }

    @Implementation
    protected int sdkRfPowerDown() {
        return 0;
    }

    /** 0 once the card has left the field. */
    @Implementation
    protected int sdkRfMoveCard() {
        synchronized (ShadowSmartPosJni.class) {
            return rfUid == null ? 0 : ERR_PARAM;
        }
    }

    @Implementation
    protected int sdkRfCpuReset(int[] length, byte[] data) {
        synchronized (ShadowSmartPosJni.class) {
            if (rfUid == null || rfCard == null) {
                return ERR_NO_CARD;
            }
            copy(rfAts, data);
            length[0] = Math.min(rfAts.length, data.length);
            return 0;
        }
    }

    @Implementation
    protected int sdkRfExchangeAPDU(byte[] send, int sendLength, byte[] recv, int[] recvLength) {
        UnaryOperator<byte[]> card;
        synchronized (ShadowSmartPosJni.class) {
            card = rfCard;
        }
        return exchange(card, send, sendLength, recv, recvLength);
    }

    @Implementation
    protected int sdkMifVerifyKey(byte keyType, byte block, byte[] key, byte keyLength) {
        synchronized (ShadowSmartPosJni.class) {
            return mifareBlocks != null && (block & 0xff) < mifareBlocks.length ? 0 : ERR_NO_CARD;
        }
    }

    @Implementation
    protected int sdkMifReadBlock(byte block, byte[] data) {
        synchronized (ShadowSmartPosJni.class) {
            int b = block & 0xff;
            if (mifareBlocks == null || b >= mifareBlocks.length) {
                return ERR_NO_CARD;
            }
            copy(mifareBlocks[b], data);
            return 0;
        }
    }

    @Implementation
    protected int sdkMifWriteBlock(byte block, byte[] data) {
        synchronized (ShadowSmartPosJni.class) {
            int b = block & 0xff;
            if (mifareBlocks == null || b >= mifareBlocks.length) {
                return ERR_NO_CARD;
            }
            mifareBlocks[b] = Arrays.copyOf(data, 16);
            return 0;
        }
    }

    @Implementation
    protected int sdkMifSetFelicaTime(int time) {
        return 0;
    }

    @Implementation
    protected int sdkMfPlusCommitPerso() {
        return ERR_NO_DEVICE;
    }

    @Implementation
    protected int sdkMfPlusWritePerso(byte[] data) {
        return ERR_NO_DEVICE;
    }

    @Implementation
    protected int sdkMfPlusSwitchLevel(byte level, byte[] response) {
        return ERR_NO_DEVICE;
    }

    @Implementation
    protected int sdkMfPlusL3Write(byte[] block, byte count, byte[] data) {
        return ERR_NO_DEVICE;
    }

    @Implementation
    protected int sdkMfPlusL3Read(byte[] block, byte count, byte[] data) {
        return ERR_NO_DEVICE;
    }

    @Implementation
    protected int sdkMfPlusFirstAuthen(byte[] key, byte[] response) {
        return ERR_NO_DEVICE;
    }

    // ---- SLE4428 memory card ----

    @Implementation
    protected int sdkSle4428Init(byte slot) {
        synchronized (ShadowSmartPosJni.class) {
            sleVerified = false;
            return sleMemory != null ? 0 : ERR_NO_CARD;
        }
    }

    @Implementation
    protected int sdkSle4428ReadData(byte slot, int addr, int count, byte[] data) {
        synchronized (ShadowSmartPosJni.class) {
            if (sleMemory == null || addr < 0 || count < 0 || addr + count > sleMemory.length || count > data.length) {
                return sleMemory == null ? ERR_NO_CARD : ERR_PARAM;
            }
            System.arraycopy(sleMemory, addr, data, 0, count);
            return 0;
        }
    }

    @Implementation
    protected int sdkSle4428ReadPerso(byte slot, int addr, int count, byte[] data) {
        return sdkSle4428ReadData(slot, addr, count, data);
    }

    @Implementation
    protected int sdkSle4428WriteData(byte slot, int addr, int count, byte[] data) {
        synchronized (ShadowSmartPosJni.class) {
            if (sleMemory == null) {
                return ERR_NO_CARD;
            }
            if (!sleVerified) {
                return ERR_AUTH;
            }
            if (addr < 0 || count < 0 || addr + count > sleMemory.length || count > data.length) {
                return ERR_PARAM;
            }
            System.arraycopy(data, 0, sleMemory, addr, count);
            return 0;
        }
    }

    @Implementation
    protected int sdkSle4428WriteDataWithPerso(byte slot, int addr, int count, byte[] data) {
        return sdkSle4428WriteData(slot, addr, count, data);
    }

    @Implementation
    protected int sdkSle4428VerifyKey(byte slot, byte[] key) {
        synchronized (ShadowSmartPosJni.class) {
            if (sleMemory == null) {
                return ERR_NO_CARD;
            }
            sleVerified = key != null && key.length >= 2 && key[0] == slePsc[0] && key[1] == slePsc[1];
            return sleVerified ? 0 : ERR_AUTH;
        }
    }

    /** The PSC as it reads back: only after a successful verification. */
    @Implementation
    protected int sdkSle4428ReadErrCounterAndKey(byte slot, byte[] data) {
        synchronized (ShadowSmartPosJni.class) {
            if (sleMemory == null) {
                return ERR_NO_CARD;
            }
            data[0] = (byte) (sleVerified ? 0xff : 0x00);
            if (sleVerified && data.length >= 3) {
                data[1] = slePsc[0];
                data[2] = slePsc[1];
            }
            return 0;
        }
    }

    @Implementation
    protected int sdkSle4428ChangeKey(byte slot, byte[] key) {
        synchronized (ShadowSmartPosJni.class) {
            if (sleMemory == null) {
                return ERR_NO_CARD;
            }
            if (!sleVerified || key == null || key.length < 2) {
                return ERR_AUTH;
            }
            slePsc = Arrays.copyOf(key, 2);
            return 0;
        }
    }

    // ---- printer: keeps what it is sent ----

    @Implementation
    protected int sdkPrnSetAlign(byte align) {
        if (align < 0 || align > 2) {
            return ERR_PARAM;
        }
        PRINTED.add("align " + align);
        return 0;
    }

    @Implementation
    protected int sdkPrnSetFontSize(int size) {
        PRINTED.add("size " + size);
        return 0;
    }

    @Implementation
    protected int sdkPrnStr(byte[] text) {
        PRINTED.add("text " + new String(text, java.nio.charset.Charset.forName("GBK")).replace("\n", ""));
        return 0;
    }

    /** Rows of width/8 bytes (rounded up), most significant bit leftmost. */
    @Implementation
    protected int sdkPrnBitmap(byte[] rows, int width) {
        int row = (width + 7) / 8;
        if (width <= 0 || rows.length % row != 0) {
            return ERR_PARAM;
        }
        boolean[][] dots = new boolean[rows.length / row][width];
        for (int y = 0; y < dots.length; y++) {
            for (int x = 0; x < width; x++) {
                dots[y][x] = (rows[y * row + x / 8] & (0x80 >> (x % 8))) != 0;
            }
        }
        synchronized (ShadowSmartPosJni.class) {
            RASTERS.add(dots);
            PRINTED.add("bitmap " + width + "x" + dots.length);
        }
        return 0;
    }

    @Implementation
    protected int sdkPrnPaperForward(int lines) {
        PRINTED.add("feed " + lines);
        return 0;
    }

    // ---- fingerprint module: frames "ef01" + address ffffffff + type + length + payload + sum ----

    /**
     * Answers a command frame (payload: command code, then its arguments) with an ack frame
     * (type 07) whose payload starts with the result code (0 done, 1 not done): 0x1E lists the
     * enrolled ids as a bitmap (low bit first, ids 0..31); 0x76 gives their count (2 bytes); 0x75
     * deletes the id given times 5 and gives it and the count left (2 bytes each).
     */
    @Implementation
    protected int sdkFingerOpen() {
        return 0;
    }

    @Implementation
    protected int sdkFingerClose() {
        return 0;
    }

    @Implementation
    protected int sdkFingerSend(byte[] data, int size) {
        if (data == null || size < 11 || (data[0] & 0xff) != 0xef || data[1] != 0x01) {
            return ERR_PARAM;
        }
        byte[] payload;
        synchronized (ShadowSmartPosJni.class) {
            switch (data[9]) {
                case 0x1E:
                    payload = new byte[5];
                    for (int id : FINGERS) {
                        payload[1 + id / 8] |= (byte) (1 << (id % 8));
                    }
                    break;
                case 0x76:
                    payload = new byte[] {0, (byte) (FINGERS.size() >> 8), (byte) FINGERS.size()};
                    break;
                case 0x75:
                    int id = (data[10] & 0xff) / 5;
                    payload = FINGERS.remove(id)
                            ? new byte[] {0, 0, (byte) id, (byte) (FINGERS.size() >> 8), (byte) FINGERS.size()}
                            : new byte[] {1};
                    break;
                default:
                    payload = new byte[] {1};
            }
            int length = payload.length + 2;
            byte[] frame = new byte[9 + length];
            frame[0] = (byte) 0xef;
            frame[1] = 0x01;
            Arrays.fill(frame, 2, 6, (byte) 0xff);
            frame[6] = 0x07;
            frame[7] = (byte) (length >> 8);
            frame[8] = (byte) length;
            System.arraycopy(payload, 0, frame, 9, payload.length);
            int sum = 0;
            for (int i = 6; i < 9 + payload.length; i++) {
                sum += frame[i] & 0xff;
            }
            frame[frame.length - 2] = (byte) (sum >> 8);
            frame[frame.length - 1] = (byte) sum;
            fingerReply = frame;
        }
        return size;
    }

    /** The answer to the last command, once; ERR_NO_CARD when there is none. */
    @Implementation
    protected int sdkFingerRecv(byte[] data, int timeout, int delay) {
        synchronized (ShadowSmartPosJni.class) {
            if (fingerReply == null) {
                return ERR_NO_CARD;
            }
            int n = Math.min(fingerReply.length, data.length);
            System.arraycopy(fingerReply, 0, data, 0, n);
            fingerReply = null;
            return n;
        }
    }

    // ---- helpers ----

    private static int exchange(UnaryOperator<byte[]> card, byte[] send, int sendLength, byte[] recv, int[] recvLength) {
        if (card == null) {
            return ERR_NO_CARD;
        }
        byte[] reply = card.apply(Arrays.copyOf(send, Math.min(sendLength, send.length)));
        if (reply == null || reply.length > recv.length) {
            return ERR_PARAM;
        }
        System.arraycopy(reply, 0, recv, 0, reply.length);
        recvLength[0] = reply.length;
        return 0;
    }

    private static void put(String track, byte[] buffer, byte[] length) {
        byte[] b = track == null ? new byte[0] : track.getBytes();
        int n = Math.min(b.length, buffer.length);
        System.arraycopy(b, 0, buffer, 0, n);
        if (length.length > 0) {
            length[0] = (byte) n;
        }
    }

    private static void copy(byte[] from, byte[] to) {
        System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
    }

    private static String ascii(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) {
            n++;
        }
        return new String(b, 0, n);
    }
}
