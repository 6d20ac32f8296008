/*
 * Wraps an InsertCardDriver for a user or SAM card, created with commands 0x305, 0x308 and 0x306.
 * Presence, power-down, APDU exchange, status, ATR read and insert listening all delegate to that
 * inner driver. APDU submission instead goes through the AsyncCommand base, built with commands
 * 0x307 and 0x309. submit tags each listener with the card name first. deactivate calls the base
 * class cancel before powering down the inner driver.
 */
package card.driver;

import android.os.Parcel;

import app.core3.MasterControlClient;
import app.util4.ByteData;
import app.util4.IntHolder;
import app.util4.SwitchableHandler;
import apdu.ApduCommand;
import apdu.ApduResponse;

import com.landicorp.android.eptapi.exception.RequestException;

/**
 * 用户卡驱动（包括SAM卡）
 *
 */
public class UserCardDriver extends AsyncCommand<UserCardDriver.UserCardListener> implements CardDriver {
    public static final int POWERUP_MODE_1 = 1;
    public static final int POWERUP_MODE_2 = 2;
    public static final int POWERUP_MODE_3 = 3;

    public static final int POWERUP_VOLTAGE_2 = 2;
    public static final int POWERUP_VOLTAGE_1 = 1;
    public static final int CMD_OPTION_2 = 2;
    public static final int CMD_OPTION_3 = 3;
    public static final int CMD_OPTION_4 = 4;
    public static final int CMD_OPTION_5 = 5;
    public static final int CMD_OPTION_6 = 6;
    public static final int CMD_OPTION_7 = 7;
    public static final int POWERUP_FLAG_1 = 1;

    public String cardName = null;
    //内转的插卡驱动
    public InsertCardDriver userCardDriver = null;

    public UserCardDriver() {
        // The default card name is USERCARD.
        this("USERCARD");
    }

    /**
     * 用户卡驱动
     * @param cardName 卡设备名
     */
    public UserCardDriver(String cardName) {
        this (MasterControlClient.getInstance().getClientPackageName(), cardName);
    }

    public UserCardDriver(String packageName, String cardName) {
        // The same packageName and cardName go to both the base class and the inner driver, so
        // both address one device.
        super(packageName, 0x307, 0x309, cardName);
        this.cardName = cardName;
        this.userCardDriver = new InsertCardDriver(
                packageName, cardName, 0x305, 0x308, 0x306);
    }

    /**
     * 判断智能卡是否在卡座内
     */
    @Override
    public boolean isCardInserted() throws RequestException {
        return this.userCardDriver.isCardInserted();
    }

    /**
     * 对智能卡进行下电
     */
    @Override
    public void deactivate() throws RequestException {
        // cancel runs before the inner deactivate, which itself stops any insert listener first.
        this.cancel();
        this.userCardDriver.deactivate();
    }

    /**
     * 提交APDU命令到用户卡
     *
     * @param apdu     命令
     * @param listener 异步监听器
     */
    @Override
    public void submit(byte[] apdu, UserCardListener listener) throws RequestException {
        // listener must not be null, since setTag is called on it before the base class sees it.
        listener.setTag(this.cardName);
        super.submit(apdu, listener);
    }

    /**
     * 获取设备名称
     */
    @Override
    public String getDeviceName() {
        return this.userCardDriver.getDeviceName();
    }

    /**
     * 接口和应用交换数据
     */
    public int exchangeData(ApduCommand command, byte[] extra, ApduResponse response)
            throws RequestException {
        return this.userCardDriver.exchangeData(command, extra, response);
    }

    /**
     * 接口和应用交换数据
     */
    public int exchangeDataExt(ApduCommand request, ApduResponse response, ByteData extended)
            throws RequestException {
        return this.userCardDriver.exchangeDataExt(request, response, extended);
    }

    /**
     * 任务完成查询
     */
    public int queryStatus() throws RequestException {
        return this.userCardDriver.queryStatus();
    }

    public boolean isReady() throws RequestException {
        // True only when the inner queryStatus (command 0x306 for this driver) returns 0.
        return this.userCardDriver.queryStatus() == 0;
    }

    /**
     * 读取用户卡信息
     */
    public int readInfo(ByteData atr, IntHolder atrLen) throws RequestException {
        return this.userCardDriver.readInfo(atr, atrLen);
    }

    /**
     * 开始监听插卡状态
     */
    public void startListening(UserCardDataListener listener) throws RequestException {
        // The inner driver's one-shot rules apply: one event per startListening, and a call while
        // still registered does nothing.
        this.userCardDriver.startListening(listener);
    }

    /**
     * 停止监听
     */
    public void stopListening() {
        this.userCardDriver.stopListening();
    }

    public void setPowerupMode(int powerupMode) {
        // Set before startListening or readInfo to change the mode they send.
        this.userCardDriver.setPowerupMode(powerupMode);
    }

    public void setPowerupVoltage(int powerupVoltage) {
        this.userCardDriver.setPowerupVoltage(powerupVoltage);
    }

    @Override
    public String getDriverName() {
        return "INSERT_CPU";
    }

    /**
     * 对卡的相关操作进行监听
     *
     */
    public static abstract class UserCardListener extends AsyncCommand.CommandCallback {

        /**
         * Each constant name gives the decimal value of its hex code, for example ERROR_231 is
         * 0xE7.
         */
        public static final int ERROR_226 = 0xE2;

        public static final int ERROR_227 = 0xE3;

        public static final int ERROR_251 = 0xFB;

        public static final int ERROR_230 = 0xE6;

        public static final int ERROR_231 = 0xE7;

        public static final int ERROR_143 = 0x8F;

        public static final int ERROR_194 = 0xC2;

        public static final int ERROR_138 = 0x8A;

        @Override
        public final int getEventId() {
            // Event id 0x402 here; UserCardDataListener uses 0x403.
            return 0x402;
        }

        @Override
        public abstract void onSuccess(byte[] atr);

        @Override
        public abstract void onFailure(int errorCode);

        @Override
        public boolean isSuccess(int errorCode) {
            // Both 0 and ERROR_231 (0xE7) count as success; every other code is a failure.
            return errorCode == 0 || errorCode == ERROR_231;
        }
    }

    /**
     * 插卡状态监听器
     */
    public static abstract class UserCardDataListener extends InsertCardDriver.InsertCardListener {

        public static final int ERROR_227 = 0xE3;
        public static final int ERROR_162 = 0xA2;
        public static final int ERROR_178 = 0xB2;
        public static final int ERROR_251 = 0xFB;
        public static final int ERROR_143 = 0x8F;
        public static final int ERROR_194 = 0xC2;
        public static final int ERROR_138 = 0x8A;

        public UserCardDataListener() {}

        public UserCardDataListener(SwitchableHandler handler) {
            super(handler);
        }


        public abstract void onData(int length, byte[] data);


        public abstract void onError(int errorCode);


        @Override
        public final void onResponse(Parcel response) {
            // handleEvent has already read the device name, so the error code comes next; on 0 the
            // data length and data bytes follow and both go to onData.
            int errorCode = response.readInt();

            if(errorCode == 0) {
                this.onData(response.readInt(), response.createByteArray());
            }else {
                this.onError(errorCode);
            }
        }

        @Override
        public final int getEventId() {
            return 0x403;
        }
    }
}
