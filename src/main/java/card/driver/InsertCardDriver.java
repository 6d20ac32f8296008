/*
 * Drives an inserted-card slot through MasterControlClient. Each call packs the device name into a
 * Parcel, sometimes followed by an APDU, extra bytes or the power-up mode and voltage. It sends a
 * numeric command under packageName and reads an int result code first from the reply. Three of
 * the command numbers come from the constructor, so one class can serve several slots. Listening
 * is one-shot: startListening registers an InsertCardListener in CallbackRegistry and with the
 * client and keeps the handle in listenerHandle. On a matching event, handleEvent clears the
 * registration before calling onResponse.
 */
package card.driver;

import android.os.Parcel;

import app.callback.BaseCallback;
import app.core3.CallbackRegistry;
import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.IntHolder;
import app.util4.SwitchableHandler;
import apdu.ApduCommand;
import apdu.ApduResponse;

import com.landicorp.android.eptapi.exception.RequestException;

/**
 * 插卡驱动类
 */
public class InsertCardDriver implements CardDriver {
    //上电模式
    public static final int POWERUP_MODE_1 = 1;
    /**
     * The POWERUP_MODE_* and POWERUP_VOLTAGE_* values reach the card only through powerupMode and
     * powerupVoltage, which startListening and readInfo write as ints.
     */
    public static final int POWERUP_MODE_2 = 2;
    public static final int POWERUP_MODE_3 = 3;


    //上电电压常量
    public static final int POWERUP_VOLTAGE_1 = 1;
    public static final int POWERUP_VOLTAGE_2 = 2;


    public static final int CMD_OPTION_2 = 2;
    public static final int CMD_OPTION_3 = 3;
    public static final int CMD_OPTION_4 = 4;
    public static final int CMD_OPTION_5 = 5;
    public static final int CMD_OPTION_6 = 6;
    public static final int CMD_OPTION_7 = 7;

    /**
     * isCardInserted returns true only when the reply's first int equals this value.
     */
    public static final int POWERUP_FLAG_1 = 1;

    //设备名称
    public String deviceName;
    //应用包名
    public String packageName;
    //监听器句柄
    public int listenerHandle = 0;
    //事件码
    public int eventCode = 0;
    //状态码
    public int stateCode = 0;
    //状态命令
    public int statusCommand = 0;
    //上电电压
    public int powerupVoltage = 0;
    //上电类型
    public int powerupMode = 0;

    /**
     * 构造器
     */
    public InsertCardDriver(String packageName, String deviceName, int eventCode, int stateCode, int statusCommand) {
        // eventCode, stateCode and statusCommand are the command numbers later sent by
        // startListening, readInfo and queryStatus; UserCardDriver, for example, passes 0x305,
        // 0x308 and 0x306.
        this.eventCode = eventCode;
        this.statusCommand = statusCommand;
        this.stateCode = stateCode;
        // The defaults equal POWERUP_VOLTAGE_2 and POWERUP_MODE_1; use the setters before
        // startListening or readInfo to send other values.
        this.powerupVoltage = 2;
        this.powerupMode = 1;
        this.deviceName = deviceName;
        this.packageName = packageName;
    }

    /**
     * Uses the client's own package name, which every request of this driver is sent under.
     */
    public InsertCardDriver(String deviceName, int eventCode, int stateCode, int statusCommand) {
        this(
                MasterControlClient.getInstance().getClientPackageName(), deviceName, eventCode,
                stateCode, statusCommand);
    }

    /**
     * 插卡接口状态监听器
     *
     */
    public static abstract class InsertCardListener extends BaseCallback {
        //是否已启动监听
        public boolean started;

        //持有插卡驱动类
        public InsertCardDriver driver = null;

        public InsertCardListener() {}

        public InsertCardListener(SwitchableHandler handler) {
            super(handler);
        }

        @Override
        public final void handleEvent(Parcel parcel) {
            // Copied to a local so the null check and the later calls all use the same driver
            // object.
            InsertCardDriver driver = this.driver;
            if (driver == null) {
                return;
            }

            // The event parcel starts with the device name; an event for another device is dropped
            // and leaves this listener started and registered.
            String name = parcel.readString();
            if ( ! name.equals(InsertCardDriver.deviceNameOf(driver))) {
                return;
            }

            // Listening is one-shot: the flag is cleared and the registration removed before
            // onResponse, which reads the parcel from just after the name. A further event needs a
            // new startListening.
            synchronized (this) {
                this.setStarted(false);
            }
            driver.stopListening();
            this.onResponse(parcel);
        }

        public abstract void onResponse(Parcel p);


        @Override
        public void onRemoved() {
            // Clearing the flag here lets startListening later attach this listener to a different
            // driver without the IllegalArgumentException.
            synchronized (this) {
                setStarted(false);
            }
        }

        //获取插卡类
        public InsertCardDriver getDriver() {
            return driver;
        }

        //是否启动监听
        public boolean isStarted() {
            return this.started;
        }

        //绑定插卡驱动
        public final void attachDriver(InsertCardDriver driver) {
            this.driver = driver;
        }

        //设置启动监听标志
        public void setStarted(boolean started) {
            this.started = started;
        }
    }

    /**
     * 访问智能卡是否在位置
     */
    @Override
    public boolean isCardInserted() throws RequestException {
        Parcel request = null;
        try {
            request = Parcel.obtain();
            // String.getBytes() encodes the name with the platform default charset; every request
            // in this class encodes it the same way.
            request.writeByteArray(deviceName.getBytes());
            Parcel response = Parcel.obtain();
            try {
                MasterControlClient.getInstance().request(packageName, 0x303, request, response);
                // Any value other than POWERUP_FLAG_1 (1), such as 0 or 2, gives false.
                return response.readInt() == POWERUP_FLAG_1;

            } finally {
                response.recycle();
            }
        } finally {
            request.recycle();
        }
    }

    /**
     * 插卡接口下电操作
     */
    @Override
    public void deactivate() throws RequestException {
        // The insert listener is unregistered before power-down; the 0x304 request passes no reply
        // parcel.
        this.stopListening();

        Parcel request = Parcel.obtain();
        try {
            request.writeByteArray(deviceName.getBytes());
            MasterControlClient.getInstance().request(packageName, 0x304, request);
        } finally {
            request.recycle();
        }
    }

    /**
     * 插卡接口和应用交换数据
     */
    public int exchangeData(ApduCommand command, byte[] extra, ApduResponse response)
            throws RequestException {
        Parcel request = null;
        int errorCode = 0;

        try {
            request = Parcel.obtain();
            request.writeByteArray(deviceName.getBytes());
            // Request layout is device name, APDU bytes, then extra bytes; the reply holds an int
            // error code and optionally the response bytes.
            request.writeByteArray(command.toBytes());
            request.writeByteArray(extra);
            Parcel reply = Parcel.obtain();
            try {
                MasterControlClient.getInstance().request(packageName, 0x30a, request, reply);
                errorCode = reply.readInt();
                // response is filled whenever reply data remains, even with a non-zero errorCode;
                // when nothing remains it is left untouched.
                if (reply.dataAvail() > 0) {
                    response.fromBytes(reply.createByteArray());
                }
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }

        return errorCode;
    }

    /**
     * 插卡接口和应用交换数据
     */
    public int exchangeDataExt(ApduCommand command, ApduResponse response, ByteData extended)
            throws RequestException {
        int errorCode = 0;
        Parcel request = null;

        try {
            request = Parcel.obtain();
            request.writeByteArray(deviceName.getBytes());
            request.writeByteArray(command.toBytes());
            Parcel reply = Parcel.obtain();
            try {
                MasterControlClient.getInstance().request(packageName, 0x30b, request, reply);
                errorCode = reply.readInt();
                if (reply.dataAvail() > 0) {
                    response.fromBytes(reply.createByteArray());
                }
                // A second array, if present, goes to extended; with only one array in the reply,
                // extended keeps its old data.
                if (reply.dataAvail() > 0) {
                    extended.setData(reply.createByteArray());
                }
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }

        return errorCode;
    }

    public int queryStatus() throws RequestException {
        Parcel request = null;
        try {
            request = Parcel.obtain();
            request.writeByteArray(deviceName.getBytes());
            Parcel reply = Parcel.obtain();
            try {
                // Uses the statusCommand given to the constructor and returns the reply's first
                // int unchanged; UserCardDriver.isReady treats 0 as ready.
                MasterControlClient.getInstance().request(packageName, statusCommand, request, reply);
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }
    }

    public int readInfo(ByteData output, IntHolder atrLength) throws RequestException {
        int errorCode = 0;
        Parcel request = null;

        try {
            request = Parcel.obtain();
            request.writeByteArray(deviceName.getBytes());
            // Mode is written before voltage; the same order is used in startListening.
            request.writeInt(powerupMode);
            request.writeInt(powerupVoltage);
            Parcel reply = Parcel.obtain();
            try {
                MasterControlClient.getInstance().request(packageName, stateCode, request, reply);
                errorCode = reply.readInt();
                // On a non-zero code neither atrLength nor output is written, so callers must
                // check the return value before reading them.
                if (errorCode == 0) {
                    atrLength.setData(reply.readInt());
                    output.setData(reply.createByteArray());
                }
            } finally {
                reply.recycle();
            }
        } finally {
            request.recycle();
        }

        return errorCode;
    }

    /**
     * 获取设备名称
     */
    @Override
    public String getDeviceName() {
        return this.deviceName;
    }

    /**
     * Static accessor the listener uses to compare the event's device name with this driver's
     * field.
     */
    public static String deviceNameOf(InsertCardDriver instance) {
        return instance.deviceName;
    }

    /**
     * 开始监听插卡事件
     */
    public synchronized void startListening(InsertCardListener listener) throws RequestException {
        if (listener == null) {
            return;
        }
        // If the handle from an earlier call is still registered, the call does nothing, even for
        // a different listener. A delivered event or stopListening must clear it first.
        if (CallbackRegistry.getEntry(listenerHandle) != null) {
            return;
        }

        synchronized (listener) {
            // A listener started on another driver is refused; restarting it on this same driver
            // is allowed.
            if (listener.isStarted() && listener.getDriver() != this) {
                throw new IllegalArgumentException(
                        "one listener cannot be used to listen two drivers!");
            }

            listener.attachDriver(this);
            listener.setStarted(true);
        }

        // The handle is stored before the request so that stopListening can undo the registration
        // if the request fails.
        listenerHandle = CallbackRegistry.register(listener);

        Parcel request = Parcel.obtain();
        request.writeByteArray(deviceName.getBytes());
        request.writeInt(powerupMode);
        request.writeInt(powerupVoltage);

        // The listener is added to the client before the request goes out, and the same object is
        // passed to request to receive the reply.
        MasterControlClient.getInstance().addListener(packageName, listener);
        try {
            MasterControlClient.getInstance()
                    .request(packageName, eventCode, request, listener);
        } catch (RequestException e) {
            // On failure the registration and client listener are removed and the flag cleared
            // before rethrowing, so the listener can be started again.
            stopListening();
            synchronized (listener) {
                listener.setStarted(false);
            }
            throw e;
        } finally {
            request.recycle();
        }

    }

    /**
     * 停止监听插卡事件
     */
    public synchronized void stopListening() {
        // When removeEntry returns null nothing else happens; the started flag is not touched
        // here.
        BaseCallback listener = CallbackRegistry.removeEntry(this.listenerHandle);
        if (listener == null) {
            return;
        }

        MasterControlClient.getInstance().removeListener(packageName, listener);

    }

    /**
     * Takes effect on the next startListening or readInfo; no range check is made.
     */
    public void setPowerupMode(int powerupMode) {
        this.powerupMode = powerupMode;
    }

    public void setPowerupVoltage(int powerupVoltage) {
        this.powerupVoltage = powerupVoltage;
    }


    /**
     *
     * 获取接口名称
     */
    @Override
    public String getDriverName() {
        return "INSERT_CARD";
    }
}
