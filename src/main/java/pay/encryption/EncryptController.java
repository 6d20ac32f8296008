package pay.encryption;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import remote.TsmService;

/**
 * Owner of the UnionPay encrypted-PAN helpers: asks the TSM service to encrypt a card number,
 * and relays the secure keyboard's events (through keyboardCallback, registered with the
 * service) to the listeners set here, on the main thread.
 */
public final class EncryptController {

    /** Encryption type of a card number (PAN) in the TSM request. */
    public static final int TYPE_PAN = 1;

    public final TsmService service;
    public final int encryptType;
    public final Handler handler;
    /** Give this to the service as its keyboard event callback. */
    public final MessageSender keyboardCallback;
    /** Give this to the service as its connection listener. */
    public final StateListenerAdapter stateListener;

    public BeginListener beginListener;
    public FinishListener finishListener;
    public IndexListener indexListener;
    public PositionListener positionListener;
    public StartListener startListener;
    /** Position of the keyboard's input cursor, 0 at the start of an entry. */
    public int index;

    public EncryptController(TsmService service, int encryptType) {
        this.service = service;
        this.encryptType = encryptType;
        this.handler = new Handler(Looper.getMainLooper(), new MessageDispatcher(this));
        this.keyboardCallback = new MessageSender(this);
        this.stateListener = new StateListenerAdapter(this);
    }

    /**
     * The encrypted card number, or "" when the service fails or takes over 2 s. Blocks, so it
     * must not run on the main thread.
     */
    public String encryptPan(String pan) {
        EncryptDataTask task = new EncryptDataTask(this);
        EncryptDataTask.requestEncryptData(task, pan);
        return EncryptDataTask.getResult(task, TimeUnit.MILLISECONDS);
    }

    public void setBeginListener(BeginListener listener) {
        beginListener = listener;
    }

    public void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    public void setIndexListener(IndexListener listener) {
        indexListener = listener;
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    public void setStartListener(StartListener listener) {
        startListener = listener;
    }

    public static int getEncryptType(EncryptController c) {
        return c.encryptType;
    }

    public static TsmService getService(EncryptController c) {
        return c.service;
    }

    public static Handler getHandler(EncryptController c) {
        return c.handler;
    }

    public static BeginListener getBeginListener(EncryptController c) {
        return c.beginListener;
    }

    public static FinishListener getFinishListener(EncryptController c) {
        return c.finishListener;
    }

    public static IndexListener getIndexListener(EncryptController c) {
        return c.indexListener;
    }

    public static PositionListener getPositionListener(EncryptController c) {
        return c.positionListener;
    }

    public static StartListener getStartListener(EncryptController c) {
        return c.startListener;
    }

    public static int getIndex(EncryptController c) {
        return c.index;
    }

    public static void setIndex(EncryptController c, int index) {
        c.index = index;
    }

    /**
     * An entry ended: the next one starts at index 0.
     */
    public static void reset(EncryptController c) {
        c.index = 0;
    }

    /**
     * The service went away, which ends any entry in progress.
     */
    public static void handleStop(EncryptController c) {
        reset(c);
    }
}
