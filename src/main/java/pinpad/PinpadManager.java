package pinpad;

import android.text.TextUtils;

import com.landicorp.pinpad.KapId;
import com.landicorp.pinpad.KeyHandle;
import com.landicorp.pinpad.OfflinePinVerifyResult;
import com.landicorp.pinpad.PinEntryCfg;
import com.landicorp.pinpad.PinEntryEvent;
import com.landicorp.pinpad.PinVerifyCfg;
import com.landicorp.pinpad.PinpadDevice;

import java.util.Arrays;

import app.util4.ByteUtils;
import app.util4.Logger;

import pinpad.data.AukAuthData;
import pinpad.data.AukAuthInData;
import pinpad.data.BooleanHolder;
import pinpad.data.ByteArrayHolder;
import pinpad.data.CryptoFlags;
import pinpad.data.IntValueHolder;
import pinpad.data.KeyBlockCfg;
import pinpad.data.KeyBlockHeader;
import pinpad.data.KeySetInfo;
import pinpad.data.KeyboardFlags;
import pinpad.data.MacConfig;
import data.PinpadInfo;
import pinpad.data.PinEntryCallback;
import pinpad.data.PinEntryState;
import pinpad.data.RemoteKeyData;
import pinpad.data.TerminalInfo;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class PinpadManager {

    // 输入事件类型
    public static final int PIN_EVENT_DATA = 0;
    public static final int PIN_EVENT_KEY = 1;
    public static final int PIN_EVENT_ERROR = 2;
    public static final int PIN_EVENT_CANCEL = 3;

    @Deprecated
    public static final int LEGACY_MODE_ONE = 1;
    @Deprecated
    public static final int LEGACY_MODE_ZERO = 0;

    public static final String LEGACY_TYPE = "a";
    public static final String IPP_TYPE = "IPP";
    public static final String COM_EPP_TYPE = "COM_EPP";

    public static final int KEY_AREA_EXISTS = 51;
    public static final int CMD_KEY_AREA_QUERY = 50;


    /**
     * 密码输入监听
     */
    public interface PinInputListener {
        /**
         * 按键事件
         *
         * @param event event
         * @param param 按键码
         */
        void onPinEvent(int event, int param);

        /**
         * 输入完成数据
         * @param value value
         *
         */
        void onPinData(byte[] value, boolean isNullPin);

        /**
         * 已取消输入
         */
        void onCancel();

        /**
         * 输入发生错误
         * @param error 错误代码
         * @see #getErrorMessage(int)
         */
        void onError(int error);
    }

    public static final char ALGO_AES = 'A';
    public static final char ALGO_SM4 = 'M';
    public static final char ALGO_DUKPT = 'D';
    public static final char ALGO_TDES = 'T';

    public static final int BUFFER_1024_B = 1024;
    public static final int LEN_8_C = 8;
    public static final int LEN_16_B = 16;
    public static final int LEN_8_B = 8;
    public static final int LEN_16 = 16;
    public static final int LEN_8_D = 8;
    public static final int LEN_4 = 4;
    public static final int PIN_SOURCE_ZERO = 0;
    public static final int PIN_SOURCE_V = 1;
    public static final int PIN_SOURCE_TWO = 2;
    // 模式0
    public static final int MODE_ZERO = 0;
    // 模式1
    public static final int MODE_ONE = 1;
    // 模式2
    public static final int MODE_TWO = 2;
    // 模式3
    public static final int MODE_THREE = 3;
    public static final int LEN_8 = 8;
    public static final int KEY_CANCEL_ALT = 27;

    public static final int BUFFER_1024 = 1024;
    public static final char SOH_CHAR = 1;

    public static final char NUL_CHAR = 0;
    public static final char NUL_CHAR_B = 0;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_ONE_B = 1;
    public static final int FLAG_32768 = 32768;
    public static final int FLAG_ZERO_B = 0;

    // type标识
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ZERO_B = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FOUR_B = 4;
    public static final int TYPE_FIVE = 5;

    public static final int ENTRY_TYPE_ONE = 1;
    public static final int ENTRY_TYPE_THREE = 3;

    // pinpad错误码
    public static final int ERROR_PINPAD_NOT_FOUND = 32;
    public static final int KEY_AREA_NOT_FOUND = 50;
    public static final int KEY_TYPE_52 = 52;
    public static final int KEY_AREA_MISMATCH = 54;
    public static final int NO_PERMISSION_PINPAD = 62;
    public static final int NO_PERMISSION_KEY_AREA = 63;
    public static final int KEY_AREA_INCOMPATIBLE = 64;
    public static final int PinpadPinInputTooFrequently = 72;
    public static final int PinpadNoDukptIpek = 73;
    public static final int PinpadKeyAlgorithmIncompatible = 74;
    public static final int PinpadCipherKeyFormatError = 75;
    public static final int PinpadDuplicatedKeyError = 76;
    public static final int PinpadEncryptedKeyPackError = 77;
    public static final int PinssChannelEncryptError = 78;
    public static final int PIN_TIMEOUT_ERROR = 0xff01;
    public static final int PIN_COMM_ERROR = 0xff02;
    public static final int PIN_UNKNOWN_ERROR = 0xff03;

    // 快捷键码
    public static final int KEY_CODE_101 = 101;
    public static final int KEY_CANCEL_CODE = 27;
    public static final int KEY_ENTER_CODE = 13;


    public static final int FLAG_BIT_4 = 0x10;
    public static final int FLAG_BIT_12 = 0x1000;
    public static final int FLAG_BIT_16 = 0x10000;

    public static final int KEY_TYPE_ONE = 0x01;
    public static final int KEY_TYPE_32 = 32;
    public static final int KEY_TYPE_33 = 33;
    public static final int KEY_TYPE_34 = 34;
    public static final int KEY_TYPE_35 = 35;
    public static final int KEY_TYPE_36 = 36;
    public static final int KEY_TYPE_37 = 37;
    public static final int KEY_TYPE_38 = 38;
    public static final int KEY_TYPE_39 = 39;
    public static final int KEY_TYPE_41 = 41;
    public static final int KEY_TYPE_42 = 42;
    public static final int KEY_TYPE_43 = 43;
    public static final int KEY_TYPE_44 = 44;
    public static final int KEY_TYPE_45 = 45;
    public static final int KEY_TYPE_46 = 46;
    public static final int KEY_TYPE_47 = 47;
    public static final int KEY_TYPE_48 = 48;
    public static final int KEY_TYPE_49 = 49;

    public static final int KEY_TYPE_100 = 0x64;
    public static final int KEY_TYPE_108 = 0x6C;
    public static final int KEY_TYPE_116 = 0x74;


    public static final int KEY_SCOPE_DEFAULT = 0x00;
    public static final int KEY_USAGE_DEFAULT = 0x00;
    public static final int KEY_USAGE_MSR = 0x01;
    public static final int KEY_USAGE_ZPK = 0x02;
    /**
     * 密码输入长度  默认 0-6
     */
    public byte[] pinLimits = new byte[]{0, 6};//default is 0-6
    public int interBlockTimeout = 60;
    public int pinTimeout = 300;
    /**
     * 密钥加解密格式
     */
    public int encKeyFormat = 0;//default

    /**
     * 加密算法  默认使用TDES
     */
    public char keyAlgorithm = 'T';//default tdes
    public static final int FLAG_NONE_KEY = 0x00;

    public PinInputListener listener = null;
    public int lastError;
    public int keyUsage = KEY_USAGE_DEFAULT;
    public int appId;
    public int appIndex;
    public boolean inputting = false;
    public String deviceName = null;
    public PinpadDevice device;
    public final String pinpadType;
    public boolean ipp;

    public static byte defaultPinFormat = 12;

    public static final int NO_KEY_INDEX = -1;

    public PinpadManager(int appIndex, String pinpadType) {
        this(0, appIndex, KEY_USAGE_DEFAULT, pinpadType);
    }

    public PinpadManager(String deviceName, int appIndex, String pinpadType) {
        this(deviceName, 0, appIndex, KEY_USAGE_DEFAULT, pinpadType);
    }

    public PinpadManager(int appId, int appIndex, String pinpadType) {
        this(null, appId, appIndex, KEY_USAGE_DEFAULT, pinpadType);
    }

    public PinpadManager(String deviceName, int appId, int appIndex, String pinpadType) {
        this(deviceName, appId, appIndex, KEY_USAGE_DEFAULT, pinpadType);
    }

    public PinpadManager(int appId, int appIndex, int keyUsage, String pinpadType) {
        this(null, appId, appIndex, keyUsage, pinpadType);
    }

    public PinpadManager(String deviceName, int appId, int appIndex, int keyUsage, String pinpadType) {
        this.deviceName = deviceName;
        this.appId = appId;
        this.appIndex = appIndex;
        this.keyUsage = keyUsage;
        this.pinpadType = TextUtils.isEmpty(pinpadType) ? IPP_TYPE : pinpadType;
        this.ipp = this.pinpadType.equals(IPP_TYPE);
    }

    // 查询密钥区，不存在时创建
    private int queryDeviceStatus() {
        KeySetInfo keyInfo = new KeySetInfo();
        int err = device.L(new KapId(appId, appIndex), keyInfo);
        if (err == KEY_AREA_NOT_FOUND) {
            err = device.r(new KapId(appId, appIndex), "", null);
        }
        return err;
    }

    private void setLastError(int error) {
        lastError = error;
        inputting = false;
    }

    private KeyHandle buildKeyHandle(int mode) {
        return new KeyHandle(KapId.c, keyUsage, mode);
    }

    private KeyHandle buildKapKeyHandle(int mode) {
        return new KeyHandle(getKapId(), keyUsage, mode);
    }

    public boolean sendEncryptCommand(int kekIndex, int mode, int keyIndex, byte[] extra) {
        return sendEncryptWithKeyFlag(kekIndex, mode, keyIndex, extra, true);
    }

    private boolean sendEncryptWithKeyFlag(int kekIndex, int mode, int keyIndex, byte[] extra, boolean flag) {
        final int _kekIndex = kekIndex;
        final int _keyIndex = keyIndex;
        final int _mode = mode;
        final byte[] _extra = extra;
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                checkError(queryDeviceStatus());
                KeyHandle kh1 = buildKapKeyHandle(_kekIndex);
                KeyHandle kh2 = buildKapKeyHandle(_keyIndex);
                KeyBlockHeader keyBlockHeader = new KeyBlockHeader();
                switch (_mode) {
                    case MODE_ZERO:
                        if (keyUsage == KEY_USAGE_MSR) {
                            keyBlockHeader.keyUsage = 0x01;
                            keyBlockHeader.modeOfUse = 'X';
                        } else {
                            keyBlockHeader.keyUsage = defaultPinFormat;
                            keyBlockHeader.modeOfUse = 'D';//Usage for data decryption only
                        }
                        break;
                    case MODE_ONE:
                        if (isTdesOrDukpt()) {
                            keyBlockHeader.keyUsage = 0x11;
                        } else {
                            keyBlockHeader.keyUsage = 15;
                        }

                        keyBlockHeader.modeOfUse = 'C';//Usage both to encipher and decipher data
                        break;
                    case MODE_TWO:
                        keyBlockHeader.keyUsage = 0x14;
                        keyBlockHeader.modeOfUse = 'E';
                        break;
                    case TYPE_THREE:
                        keyBlockHeader.keyUsage = 0x20;
                        keyBlockHeader.modeOfUse = 'E';
                        break;
                    case TYPE_FOUR_B:
                        keyBlockHeader.keyUsage = 0x03;
                        keyBlockHeader.modeOfUse = 'B';
                        break;
                    case TYPE_FIVE:
                        keyBlockHeader.keyUsage = 0x32;
                        keyBlockHeader.modeOfUse = 'G';
                        break;
                }
                keyBlockHeader.keyAlgorithm = keyAlgorithm;
                keyBlockHeader.versionNumber = 0;
                keyBlockHeader.exportability = 0x4E;
                return device.e0(kh1, kh2, encKeyFormat, keyBlockHeader, _extra);
            }
        };
        return call.execute();
    }

    public boolean loadKey(int kekIndex, int mode, int keyIndex, byte[] keyData) {
        return loadKeyWithFlag(kekIndex, mode, keyIndex, keyData, true);
    }

    private boolean loadKeyWithFlag(final int kekIndex, final int mode, final int keyIndex, final byte[] keyData, boolean flag) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle kh1 = buildKapKeyHandle(kekIndex);
                KeyHandle kh2 = buildKapKeyHandle(keyIndex);
                KeyBlockHeader keyBlockHeader = new KeyBlockHeader();
                switch (mode) {
                    case MODE_ONE:
                        if (isTdesOrDukpt()) {
                            keyBlockHeader.keyUsage = 0x11;
                        } else {
                            keyBlockHeader.keyUsage = 15;
                        }
                        keyBlockHeader.modeOfUse = 'C';//Usage both to encipher and decipher data
                        break;
                    case MODE_TWO:
                        keyBlockHeader.keyUsage = 0x14;
                        keyBlockHeader.modeOfUse = 'E';
                        break;
                    case MODE_THREE:
                        keyBlockHeader.keyUsage = 0x20;
                        keyBlockHeader.modeOfUse = 'E';
                        break;
                }
                keyBlockHeader.keyAlgorithm = keyAlgorithm;
                keyBlockHeader.versionNumber = 0;
                keyBlockHeader.exportability = 0x4E;
                return device.B('\u0001', kh1, keyData, keyBlockHeader, kh2, null, null);
            }
        };
        return call.execute();
    }


    private byte getKeyUsageCode() {
        int keyUsageCode = 0;
        switch (keyUsage) {
            case KEY_USAGE_DEFAULT:
                keyUsageCode = 0;
                break;
            case KEY_USAGE_MSR:
                keyUsageCode = 1;
                break;
            case KEY_USAGE_ZPK:
                keyUsageCode = 2;
                break;
        }
        return (byte) keyUsageCode;
    }

    /**
     * @throws NullPointerException if clrPin is null
     */
    public byte[] encryptPin(int pinFormat, byte[] clrPin, int src, String entryKey) {
        if (clrPin == null) {
            throw new NullPointerException("clrPin is null!");
        }

        byte[] encPinBlock = new byte[(keyAlgorithm == 'A' || keyAlgorithm == 'M') ? 32 : 16];
        final IntValueHolder ieiValue = new IntValueHolder();
        PinEntryCfg pinEntryCfg = new PinEntryCfg(getKeyUsageCode(), buildKapKeyHandle(src), toPaddedBytes(entryKey), pinLimits);
        pinEntryCfg.e = 0;
        pinEntryCfg.f = 0;
        pinEntryCfg.g = interBlockTimeout;
        pinEntryCfg.h = pinTimeout;
        pinEntryCfg.i = ipp ? 15 : 0;
        final int _pinFormat = pinFormat;
        final byte[] _clrPin = clrPin;

        final PinEntryCfg _pinEntryCfg = pinEntryCfg;
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                return device.R(_pinFormat, _clrPin, _pinEntryCfg, ieiValue, encPinBlock);
            }
        };
        boolean result = pinpadCall.execute();
        return result ? Arrays.copyOf(encPinBlock, ieiValue.getIntValue()) : null;
    }

    /**
     * 读取加密密码块
     *
     * @return the array of encrypted pin block,null for invocation failed
     */
    public byte[] readEncryptedPin(int clrPinLen, int pdtCode) {
        final int len = clrPinLen;
        final int code = pdtCode;
        final ByteArrayHolder holder = new ByteArrayHolder();
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.E(len, code, holder);
            }
        };
        return call.execute() ? holder.getByteArrayValue() : null;
    }

    public byte[] encryptKeyData(byte[] remoteData, final byte[] extra) {
        final byte[] remoteKeyData = remoteData;
        final byte[] keyByte = new byte[16];
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle inKey = new KeyHandle(KapId.c, 0, 0);
                MacConfig macConfig = new MacConfig((byte) 0, (byte) 3, (byte) 0, false);
                checkError(device.m0(macConfig, extra, '\u00ff', inKey));
                checkError(device.p0(remoteKeyData));
                return device.l0(keyByte);
            }
        };
        return pinpadCall.execute() ? keyByte : null;
    }

    /**
     * 执行一次设备调用，并记录错误码
     */
    public abstract class PinpadCall {
        public abstract int call();

        public void checkError(int errorCode) {
            if (errorCode != 0) {
                throw new PinpadException(errorCode);
            }
        }

        public boolean execute() {
            if (device == null) {
                setLastError(KEY_TYPE_49);
                return false;
            }
            int errorCode = 0;
            boolean result = false;
            try {
                errorCode = call();
                setLastError(errorCode);
                result = (errorCode == 0);
            } catch (PinpadException pe) {
                setLastError(pe.getErrorCode());
            }
            return result;
        }

        public class PinpadException extends RuntimeException {
            public static final long serialVersionUID = 1L;
            public int errorCode;

            public PinpadException(int errorCode) {
                setErrorCode(errorCode);
            }

            public int getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }

        }
    }

    /**
     * @param method    低8位、次8位为加解密参数，第16位以上非0时置标志
     * @param iv        初始化向量
     * @param keyIndex  密钥索引
     * @param inData    输入块
     * @param key       外部密钥
     * @return 加解密结果
     */
    public byte[] encryptMultiBlock(int method, byte[] iv, int keyIndex, byte[] inData, byte[] key) {
        final boolean encFlag = (method >> 16 & 0xff) > 0;
        final byte encFlag16 = (byte) (method >> 8 & 0xff);
        final byte encFlag8 = (byte) (method & 0xff);
        final byte[] addData = iv;
        final byte[] encKey = key;
        final byte[] encData = inData;
        final byte[] outData = new byte[isSM4Enabled() ? 16 : 8];
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                MacConfig macConfig = new MacConfig(
                        (byte) (encFlag8 & 0xff), (byte) (encFlag16 & 0xff),
                        (byte) 0, encFlag);
                checkError(device.n0(macConfig, addData, '\u0003', buildKeyHandle(keyIndex), 1, encKey));

                // 数据按1024字节分块发送
                if (encData.length <= 1024) {
                    checkError(device.p0(encData));
                } else {
                    int blockCount = encData.length / 1024 + ((encData.length % 1024 == 0) ? 0 : 1);
                    int offset = 0;
                    for (int i = 0; i < blockCount; i++) {
                        int len = (encData.length - offset >= 1024) ? 1024
                                : encData.length - offset;
                        byte[] data = Arrays.copyOfRange(encData, offset, offset + len);
                        checkError(device.p0(data));
                        offset += len;
                    }
                }

                return device.l0(outData);
            }
        };

        return call.execute() ? outData : null;
    }

    public boolean resetKap() {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                checkError(queryDeviceStatus());
                return device.z(new KapId(appId, appIndex), null);
            }
        };
        return call.execute();
    }

    public boolean clearKeyArea(final int type) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.a0(type);
            }
        };
        return call.execute();
    }

    public static int blockSizeForMode(int mode) {
        return (mode == 1) || (mode == 3) ? 16 : 8;
    }

    public TerminalInfo encryptWithRsaKey(final int keyIndex, final byte[] clearKeyData) {
        final TerminalInfo teinf = new TerminalInfo();
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle inKey = new KeyHandle(KapId.c, 0, 0);
                MacConfig macConfig = new MacConfig((byte) 0, (byte) 3, (byte) 0, true);

                return device.r0(keyIndex, macConfig, '\u00ff', inKey, clearKeyData, teinf);
            }
        };
        return call.execute() ? teinf : null;
    }


    /**
     * 根据密钥区与key id获取 密钥数据
     */
    public byte[] getKeyInfo(final int dstKeyIndex) {
        final ByteArrayHolder holder = new ByteArrayHolder();
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle keyHandle = buildKapKeyHandle(dstKeyIndex);
                return device.G(keyHandle, holder);
            }
        };
        boolean result = call.execute();
        byte[] keyData = null;
        if (result) {
            keyData = new byte[holder.getByteArrayLength()];
            System.arraycopy(holder.getByteArrayValue(), 0, keyData, 0, holder.getByteArrayLength());
        }
        return keyData;
    }

    public boolean checkKeyAlgorithm(final int keyAlgorithm) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.l((char) keyAlgorithm);
            }
        };
        return call.execute();
    }

    public boolean isAlgorithmSupported() {
        return checkKeyAlgorithm(0x01);
    }

    public boolean exportKey(final int keyIndex, final BooleanHolder holder, final KeyBlockCfg keyBlockCfg) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.o(buildKapKeyHandle(keyIndex), holder, keyBlockCfg);
            }
        };
        return call.execute();
    }

    public boolean openDevice() {
        if (device != null) {
            return true;
        }

        if (TextUtils.isEmpty(deviceName)) {
            device = PinpadDevice.t0(pinpadType);
        } else {
            device = PinpadDevice.u0(deviceName, pinpadType);
        }

        return device != null;
    }

    public boolean closeDevice() {
        if (device == null) {
            return true;
        }

        device.p();
        device = null;
        return true;
    }

    public boolean isKeyAvailable(final int keyUsage, final int algorithm, final int modeOfUse, final KapId kapId) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.m(keyUsage, algorithm, modeOfUse, kapId);
            }
        };
        return call.execute();
    }

    public KapId[] listKapIds(final int dataCount) {
        final IntValueHolder count = new IntValueHolder();
        final KapId[] ids = new KapId[dataCount];
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.C(dataCount, ids, count);
            }
        };
        boolean result = call.execute();
        KapId[] kapIds = new KapId[0];
        if (result) {
            kapIds = Arrays.copyOf(ids, count.getIntValue());
        }
        return kapIds;
    }

    /**
     * 启动密码输入
     *
     * @param keyIndex 密钥id
     * @see #setPinEntryTimeout(int)
     */
    public void startPinEntry(final int keyIndex) {
        if (device == null) {
            setLastError(KEY_TYPE_49);
            dispatchEvent(PIN_EVENT_ERROR, 0, null, 0);
            return;
        }

        PinEntryCfg pinEntryCfg = new PinEntryCfg((byte) 3, null, null, pinLimits);
        pinEntryCfg.g = interBlockTimeout;
        pinEntryCfg.h = pinTimeout;
        pinEntryCfg.i = 0;

        inputting = true;
        int err = device.B0(keyIndex, new PinEntryCallback() {
            @Override
            public int onPinEvent(PinEntryEvent e) {
                switch (e.b) {
                    case -1:
                    case 2:
                        setLastError(PIN_UNKNOWN_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    case 0:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_KEY, e.c, null, e.d);
                        break;
                    case 1:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_DATA, e.c, e.e, e.d);
                        break;
                    case 3:
                        setLastError(PIN_TIMEOUT_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    case 4:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_CANCEL, 0, null, e.d);
                        break;
                    case 5:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_DATA, e.c, null, e.d);
                        break;
                    case 7:
                        setLastError(PIN_COMM_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    default:
                        break;
                }
                return 0;
            }
        }, pinEntryCfg);

        if (err != 0) {
            setLastError(err);
            dispatchEvent(PIN_EVENT_ERROR, 0, null, 0);
        }
    }

    /**
     * 启动密码输入
     *
     * @param clrData  padding的明文数据；取前8个byte，不够8个byte补0
     * @param keyIndex 密钥索引
     * @see #setPinEntryTimeout(int)
     */
    public void startPinEntry(byte[] clrData, final int keyIndex) {
        final byte[] pinPad = new byte[LEN_8];
        if (clrData != null) {
            System.arraycopy(clrData, 0, pinPad, 0, ((clrData.length < 8) ? clrData.length : LEN_8));
        }
        startPinEntry(true, keyIndex, pinPad, isSM4Enabled() ? (byte) 0x81 : (byte) 0);
    }

    public void startPinEntryWithKey(int keyIndex) {
        startPinEntry(null, keyIndex);
    }

    public boolean sendEncrypt(final int kekIndex, final int keyIndex, final int format, final KeyBlockHeader cfgCmd, final byte[] dataBlock) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                checkError(queryDeviceStatus());
                KeyHandle src = buildKapKeyHandle(kekIndex);
                KeyHandle dst = buildKapKeyHandle(keyIndex);
                return device.e0(src, dst, format, cfgCmd, dataBlock);
            }
        };
        return call.execute();
    }

    /**
     * @param flag 成功后是否再删除密钥区
     */
    public boolean sendPinCommand(final int keyIndex, final byte[] dataBlock, final boolean flag) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                checkError(queryDeviceStatus());
                KeyHandle dst = buildKapKeyHandle(keyIndex);

                KeyBlockHeader keyBlockHeader = new KeyBlockHeader();
                if (keyUsage == KEY_USAGE_MSR) {
                    keyBlockHeader.keyUsage = 0x01;
                    keyBlockHeader.modeOfUse = 'X';
                } else {
                    keyBlockHeader.keyUsage = defaultPinFormat;
                    keyBlockHeader.modeOfUse = 'D';//Usage for data decryption only
                }
                keyBlockHeader.keyAlgorithm = keyAlgorithm;
                keyBlockHeader.versionNumber = 0;
                keyBlockHeader.exportability = 0x4E;

                return device.g0(dst, keyBlockHeader, dataBlock);
            }
        };
        boolean result = call.execute();
        return result && flag ? deleteKapKeys() : result;
    }

    public boolean verifyPinBlock(final int keyIndex, final byte[] dataBlock) {
        return sendPinCommand(keyIndex, dataBlock, true);
    }


    public boolean sendCipherCommand(final int dstKeyIndex, final KeyBlockHeader keyBlockHeader, final byte[] data) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                checkError(queryDeviceStatus());
                KeyHandle dst = buildKapKeyHandle(dstKeyIndex);
                return device.g0(dst, keyBlockHeader, data);
            }
        };
        return call.execute();
    }

    /**
     * 派生新的密钥
     */
    public boolean deriveKey(final int srcType, final int dstType, final byte kdf, final byte[] data, final byte[] dstKeyBlock) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle src = buildKapKeyHandle(srcType);
                KeyHandle dst = buildKapKeyHandle(dstType);
                return device.g(src, dst, kdf, data, dstKeyBlock);
            }
        };
        return call.execute();
    }

    public boolean removeKey(final int dataIndex) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.v0(dataIndex);
            }
        };
        return call.execute();
    }

    public boolean deleteKey(final int keyIndex) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.v(buildKapKeyHandle(keyIndex));
            }
        };
        return call.execute();
    }

    public boolean verifyKey(final int dataIndex) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.Z(buildKapKeyHandle(dataIndex));
            }
        };
        return call.execute();
    }

    public int getLastError() {
        return lastError;
    }

    public boolean isInputing() {
        return inputting;
    }

    public boolean isOpen() {
        return device != null;
    }

    public void setPinEntryTimeout(int timeout) {
        if (timeout < 300 || timeout > 600) {
            timeout = 300;
        }
        pinTimeout = timeout;
    }

    private KapId getKapId() {
        return new KapId(appId, appIndex);
    }

    private char getAlgorithmFlag() {
        if (keyUsage != KEY_USAGE_MSR) {
            return '\0';
        }
        return '\u0001';
    }

    private boolean isTdesOrDukpt() {
        return keyAlgorithm == ALGO_TDES || keyAlgorithm == ALGO_DUKPT;
    }

    private void dispatchEvent(int what, int key, byte[] data, int keyCode) {
        inputting = what == PIN_EVENT_KEY;
        PinInputListener pinListener = listener;
        if (pinListener == null) {
            return;
        }
        synchronized (pinListener) {
            switch (what) {
                case PIN_EVENT_KEY:
                    switch (keyCode) {
                        case KEY_ENTER_CODE:
                            keyCode = 0x0D;
                            break;
                        case KEY_CANCEL_CODE:
                            keyCode = 0x1B;
                            break;
                        case KEY_CODE_101:
                            keyCode = 101;
                            break;
                    }
                    pinListener.onPinEvent(key, keyCode);
                    break;
                case PIN_EVENT_DATA:
                    data = normalizeBytes(data);
                    pinListener.onPinData(data, (data == null || data.length == 0) ? true : false);
                    break;
                case PIN_EVENT_ERROR:
                    pinListener.onError(lastError);
                    break;
                case PIN_EVENT_CANCEL:
                    pinListener.onCancel();
                    break;
            }
        }
    }

    public void setOnPinInputListener(PinInputListener listener) {
        this.listener = listener;
    }

    public void setKeyAlgorithm(char algorithm) {
        this.keyAlgorithm = algorithm;
    }

    public void setPinLengthLimit(byte[] pinLengthLimit) {
        if (pinLengthLimit != null) {
            this.pinLimits = pinLengthLimit;
        }
    }

    public void setEncKeyFormat(int encKeyFormat) {
        this.encKeyFormat = encKeyFormat;
    }

    public PinpadDevice getInnerDevice() {
        return device;
    }


    /**
     * 启动密码输入
     *
     * @param keyIndex  密钥索引
     * @param entryKey  padding的明文数据
     * @param format    pin块格式
     * @see #setPinEntryTimeout(int)
     */
    public void startPinEntry(int keyIndex, String entryKey, byte format) {
        startPinEntry(true, keyIndex, toPaddedBytes(entryKey), format);
    }

    /**
     * 取末16位，不足16位左补0，再转为字节
     */
    public static byte[] toPaddedBytes(String entryKey) {
        entryKey = entryKey == null ? "" : entryKey;
        if (entryKey.length() < 16) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < 16 - entryKey.length(); i++) {
                buffer.append("0");
            }
            entryKey = buffer.append(entryKey).toString();
        } else {
            entryKey = entryKey.substring(entryKey.length() - 16, entryKey.length());
        }
        return ByteUtils.hexStringToBytesPadded(entryKey);
    }

    public void startPinInput(int keyIndex, PinEntryCfg cfg) {
        PinpadDevice pinpadDevice = device;
        if (pinpadDevice == null) {
            setLastError(KEY_TYPE_49);
            dispatchEvent(PIN_EVENT_ERROR, 0, null, 0);
            return;
        }

        cfg.a = 3;
        cfg.c = null;
        cfg.b = null;

        inputting = true;
        int err = pinpadDevice.B0(keyIndex, new PinEntryCallback() {
            @Override
            public int onPinEvent(PinEntryEvent e) {
                switch (e.b) {
                    case -1:
                    case 2:
                        setLastError(PIN_UNKNOWN_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    case 0:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_KEY, e.c, null, e.d);
                        break;
                    case 1:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_DATA, e.c, e.e, e.d);
                        break;
                    case 3:
                        setLastError(PIN_TIMEOUT_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    case 4:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_CANCEL, 0, null, e.d);
                        break;
                    case 5:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_DATA, e.c, null, e.d);
                        break;
                    case 7:
                        setLastError(PIN_COMM_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    default:
                        break;
                }
                return 0;
            }
        }, cfg);

        if (err != 0) {
            setLastError(err);
            dispatchEvent(PIN_EVENT_ERROR, 0, null, 0);
        }
    }

    /**
     * 将0x3A~0x3F替换为'A'~'F'
     */
    public static byte[] normalizeBytes(byte[] outData) {
        if (outData == null) {
            return outData;
        }

        for (int i = 0; i < outData.length; i++) {
            if (outData[i] >= 0x3A && outData[i] <= 0x3F) {
                outData[i] -= 0x3A;
                outData[i] += 0x41;
            }
        }
        return outData;
    }

    /**
     * 获取错误信息
     */
    public static String getErrorMessage(int errNo) {
        String message;
        switch (errNo) {
            case 0x20:
                message = "用户指定名称的pinpad不存在";
                break;
            case 0x21:
                message = "PINPAD调用失败，无效实参";
                break;
            case 0x22:
                message = "空间不足";
                break;
            case 0x23:
                message = "超时";
                break;
            case 0x24:
                message = "通讯错误";
                break;
            case 0x25:
                message = "当前PINPAD版本不支持该功能";
                break;
            case 0x26:
                message = "PINPAD忙!";
                break;
            case 0x27:
                message = "无指定密钥";
                break;
            case 0x29:
                message = "敏感服务认证错误";
                break;
            case 0x2A:
                message = "输入PIN 时，用户按取消退出";
                break;
            case 0x2B:
                message = "无PIN";
                break;
            case 0x2C:
                message = "DUKPT计数器溢出";
                break;
            case 0x2D:
                message = "不可重复打开Pinpad设备";
                break;
            case 0x2E:
                message = "pinpad模块当前状态错误或者当前状态不支持该调用";
                break;
            case 0x2F:
                message = "超出密钥的用途";
                break;
            case 0x30:
                message = "密钥的用途错";
                break;
            case 0x31:
                message = "无效的密钥句柄";
                break;

            case KEY_AREA_NOT_FOUND:
                message = "该操作指定的密钥区不存在";
                break;
            case KEY_AREA_EXISTS:
                message = "指定的密钥区已经存在";
                break;
            case 0x34:
                message = "待下载的密钥用途与用途模式不匹配";
                break;

            case NO_PERMISSION_PINPAD:
                message = "没有权限访问Pinpad";
                break;
            case NO_PERMISSION_KEY_AREA:
                message = "没有权限访问该密钥区";
                break;
            case KEY_AREA_INCOMPATIBLE:
                message = "该密钥区不兼容";
                break;

            case PinpadPinInputTooFrequently:
                message = "PIN输入调用太频繁";
                break;
            case PinpadNoDukptIpek:
                message = "当前密钥区的dukpt机构尚未初始化";
                break;
            case PinpadKeyAlgorithmIncompatible:
                message = "当前操作和指定密钥系统不兼容，或者某操作中两个相关密钥系统不兼容";
                break;
            case PinpadCipherKeyFormatError:
                message = "当前待载入的密文密钥的格式太简单";
                break;
            case PinpadDuplicatedKeyError:
                message = "当前待载入的密钥和设备中已有的其他密钥重复，禁止下载";
                break;
            case PinpadEncryptedKeyPackError:
                message = "当前待载入的密文密钥的打包内容错误";
                break;
            case PinssChannelEncryptError:
                message = "调用磁道加密操作太频繁";
                break;

            case PIN_TIMEOUT_ERROR:
                message = "PIN输入超时";
                break;
            case PIN_COMM_ERROR:
                message = "PIN输入通讯异常";
                break;
            case PIN_UNKNOWN_ERROR:
                message = "未知的PIN输入错误";
                break;

            case KEY_AREA_MISMATCH:
                message = "无法使用目标密钥区之外的密钥或同时引用了不同密钥区的密钥";
                break;

            case KEY_CANCEL_CODE:
                message = "用户取消";
                break;

            default:
                Logger.error("pinpad module", " -------------------unkown - error ----------------------- " + errNo);
                message = "错误";
                break;
        }
        return message;
    }

    /**
     * 获取MAC计算结果
     */
    public byte[] computeMac(final int macCryptType, final int keyIndex, final byte[] macData, final byte[] pktExtBuf) {
        final byte[] _macData = macData;
        final int _macCryptType = macCryptType;
        final byte[] _encDecryptKey = pktExtBuf;
        final byte[] mac = new byte[isSM4Enabled() ? 8 : 4];
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle keyHandle = buildKeyHandle(keyIndex);

                return device.j(_macCryptType, keyHandle, _macData, _encDecryptKey, mac);
            }
        };
        return pinpadCall.execute() ? mac : null;
    }

    /**
     * 获取MAC计算结果
     */
    public byte[] computeMacSimple(int macCryptType, int keyIndex, byte[] macData) {
        return computeMac((byte) (macCryptType & 0xff),
                (byte) (macCryptType >> 8 & 0xff), (macCryptType >> 16 & 0xff) > 0, keyIndex, macData);
    }

    public byte[] computeMac(final int cmdTag, final int method, final boolean filled, final int keyIndex, final byte[] macData) {
        return computeMac(cmdTag, method, filled, keyIndex, null, macData);
    }

    public byte[] computeMac(final int cmdTag, final int method, final boolean filled, final int keyIndex, final byte[] pktExtBuf, final byte[] remoteData) {
        final byte[] mac_result = new byte[isSM4Enabled() ? 16 : blockSizeForMode(method)];

        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                MacConfig macConfig = new MacConfig((byte) (cmdTag & 0xff), (byte) (method & 0xff), (byte) 0, filled);
                checkError(device.m0(macConfig, pktExtBuf, getAlgorithmFlag(), buildKapKeyHandle(keyIndex)));
                if (remoteData.length <= BUFFER_1024) {
                    checkError(device.p0(remoteData));
                } else {
                    sendInChunks(remoteData);
                }

                return device.l0(mac_result);
            }

            // 数据按1024字节分块发送
            private void sendInChunks(byte[] remoteData) {
                int blockCount = remoteData.length / BUFFER_1024_B + ((remoteData.length % BUFFER_1024_B == 0) ? 0 : 1);
                int offset = 0;
                for (int i = 0; i < blockCount; i++) {
                    int len = (remoteData.length - offset >= BUFFER_1024_B) ? BUFFER_1024_B
                            : remoteData.length - offset;
                    byte[] data = Arrays.copyOfRange(remoteData, offset, offset + len);
                    checkError(device.p0(data));
                    offset += len;
                }
            }
        };
        return call.execute() ? mac_result : null;
    }

    public byte[] encryptWithKey(int keyIndex, final byte[] data) {
        final byte[] encData = new byte[data.length + (isSM4Enabled() ? 16 : 8)];
        final IntValueHolder holder = new IntValueHolder();

        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle keyHandle = buildKapKeyHandle(keyIndex);
                CryptoFlags cryptoFlags = new CryptoFlags((byte) 1, (byte) 0);
                return device.i(keyHandle, cryptoFlags, null, data, holder, encData);
            }
        };
        return call.execute() ? ByteUtils.subBytesOf(encData, 0, holder.getIntValue()) : null;
    }

    public byte[] decryptBlock(int dataIndex, final byte[] encData) {
        final byte[] outData = new byte[encData.length + (isSM4Enabled() ? 16 : 8)];
        final IntValueHolder holder = new IntValueHolder();
        final int index = dataIndex;
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle keyHandle = buildKapKeyHandle(index);
                CryptoFlags cryptoFlags = new CryptoFlags((byte) 0, (byte) 0);
                return device.i(keyHandle, cryptoFlags, null, encData, holder, outData);
            }
        };
        return call.execute() ? ByteUtils.subBytesOf(outData, 0, holder.getIntValue()) : null;
    }

    /**
     * @return 加解密结果
     */
    public byte[] encryptWithDescriptor(int keyIndex, final CryptoFlags cryptoFlags, final byte[] aux, final byte[] data) {
        final byte[] encData = new byte[data.length + (isSM4Enabled() ? 16 : 8)];
        final IntValueHolder holder = new IntValueHolder();
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle keyHandle = buildKapKeyHandle(keyIndex);
                return device.i(keyHandle, cryptoFlags, aux, data, holder, encData);
            }
        };
        return call.execute() ? ByteUtils.subBytesOf(encData, 0, holder.getIntValue()) : null;
    }

    /**
     * @param mode 低8位为算法，第8~15位非0时置标志
     */
    public byte[] cryptWithMode(final int mode, final int keyIndex, final byte[] data) {
        final byte[] outData = new byte[data.length + 8];
        final IntValueHolder holder = new IntValueHolder();
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                boolean flag = (mode >> 8 & 0xff) > 0;
                char algorithm = (char) (mode & 0xff);
                return device.x(buildKapKeyHandle(keyIndex), algorithm, flag, data, holder, outData);
            }
        };
        return call.execute() ? ByteUtils.subBytesOf(outData, 0, holder.getIntValue()) : null;
    }

    public boolean setKeyFromBytes(final byte[] keyBlock) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.A0(keyBlock);
            }
        };
        return call.execute();
    }

    public boolean updateKeyByName(final int dataIndex, final String param) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.w(dataIndex, param);
            }
        };
        return call.execute();
    }

    public boolean setKeyboardFlags(final KeyboardFlags cfgCmd) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.w0(cfgCmd);
            }
        };
        return call.execute();
    }

    /**
     * 开启按键音
     *
     * @return 执行结果
     */
    public boolean enableKeyTone() {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                KeyboardFlags keyboardFlags = new KeyboardFlags();
                keyboardFlags.enableKeyTone = true;
                return device.w0(keyboardFlags);
            }
        };
        return call.execute();
    }

    public boolean setPinEntryFlags(final boolean autoClearFlag, final boolean appKeyData) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                KeyboardFlags keyboardFlags = new KeyboardFlags(autoClearFlag, appKeyData);
                return device.z0(keyboardFlags);
            }
        };
        return call.execute();
    }

    /**
     * 获取8字节随机数
     */
    public byte[] getRandom() {
        return generateRandom(8);
    }

    public boolean checkKapKeys(final IntValueHolder dataHolder) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.M(getKapId(), dataHolder);
            }
        };
        return call.execute();
    }

    /**
     * 删除密钥区
     */
    public boolean deleteKapKeys() {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.I0(getKapId());
            }
        };
        return call.execute();
    }

    public KapId[] listKapKeys(final int dataCount) {
        if (dataCount <= 0) {
            return null;
        }
        final KapId[] kapIds = new KapId[dataCount + 1];
        final IntValueHolder holder = new IntValueHolder();
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.I(dataCount, kapIds, holder);
            }
        };
        return call.execute() ? Arrays.copyOf(kapIds, holder.getIntValue()) : null;
    }

    public boolean queryKapInfo(final KapId kapId, final KeySetInfo keySetInfo) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.L(kapId, keySetInfo);
            }
        };
        return call.execute();
    }

    public int[] readKeyCounters(final byte keyAlgorithm, final int dataCount) {
        if (dataCount <= 0) {
            return null;
        }
        final int[] dataValue = new int[dataCount + 1];
        final IntValueHolder errorCode = new IntValueHolder();
        final byte algo = keyAlgorithm;
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                return device.J(getKapId(), keyUsage, algo, dataCount, dataValue, errorCode);
            }
        };
        return call.execute() ? Arrays.copyOf(dataValue, errorCode.getIntValue()) : null;
    }

    /**
     * 脱机PIN验证
     *
     * @param result    验证返回结果
     * @return 是否成功
     */
    public boolean verifyOfflinePin(final int channelId, final int pinFormat, final byte tag, final byte data, final byte[] pubKey,
                                    final PinVerifyCfg.PinEncPublicKey key, final OfflinePinVerifyResult result) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                PinVerifyCfg pinVerifyCfg = new PinVerifyCfg();
                pinVerifyCfg.a = pinFormat;
                pinVerifyCfg.b = tag;
                pinVerifyCfg.e = data;
                pinVerifyCfg.c = pubKey;
                pinVerifyCfg.d = key;
                return device.J0(channelId, pinVerifyCfg, result);
            }
        };
        return call.execute();
    }

    public void setTimeout(int timeout) {
        setTimeoutBetweenPinKeys(timeout);
    }

    public void setTimeoutBetweenPinKeys(int interBlockTimeout) {
        if (interBlockTimeout < 1 || interBlockTimeout > 300) {
            interBlockTimeout = 0x3c;
        }
        this.interBlockTimeout = interBlockTimeout;
    }

    public byte[] generateRandom(final int randomLen) {
        final byte[] result = new byte[Math.min(randomLen <= 0 ? 8 : randomLen, 1024)];
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                return device.V(result.length, result);
            }
        };
        return pinpadCall.execute() ? result : null;
    }

    /**
     * 获取pinpad输入状态信息
     */
    public PinEntryState getPinEntryInfo() {
        final PinEntryState result = new PinEntryState();
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                return device.T(result);
            }
        };
        return pinpadCall.execute() ? result : null;
    }

    public boolean loadDeviceInfo(final PinpadInfo info) {
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                return device.U(info);
            }
        };
        return pinpadCall.execute();
    }

    public static PinpadInfo[] getAllPinpadsInfo() {
        PinpadInfo[] result = new PinpadInfo[3];
        IntValueHolder holder = new IntValueHolder();
        int exec = PinpadDevice.D(holder, result);
        if (exec == 0) {
            return Arrays.copyOf(result, holder.getIntValue());
        }
        return new PinpadInfo[0];
    }

    public boolean encryptPinBlock(int mark, final byte[] bmpsId) {
        final int _mark = mark;
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                return device.d0(getKapId(), _mark, bmpsId);
            }
        };
        return pinpadCall.execute();
    }

    public boolean isSuccessResult(IntValueHolder holder) {
        return holder.getIntValue() == 1;
    }

    public byte[] encryptAkeyWithDDACard(final int mode, int keyIndex, final AukAuthData data, final AukAuthInData inData) {
        final int keyIdex = keyIndex;
        final AukAuthData _data = data;
        final AukAuthInData _inData = inData;
        final ByteArrayHolder holder = new ByteArrayHolder();
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle key = buildKeyHandle(keyIdex);
                return device.c(mode, key, _data, _inData, holder);
            }
        };
        return pinpadCall.execute() ? holder.getByteArrayValue() : null;
    }

    /**
     * 加载密钥后读取校验值并与checkValue比较
     */
    public boolean verifyKeyCheck(final int kekIndex, final int keyIndex, final byte[] keyBlock, final byte[] checkValue) {
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                checkError(queryDeviceStatus());
                if (!loadKeyBlock(kekIndex, keyIndex, keyBlock)) {
                    return lastError;
                }
                KeyHandle key = buildKapKeyHandle(keyIndex);
                byte[] kcv = new byte[blockSizeFor(keyAlgorithm)];
                int err = device.N(key, kcv);
                if (err != 0) {
                    return err;
                }
                return !Arrays.equals(checkValue, kcv) ? 1 : 0;
            }
        };
        return pinpadCall.execute();
    }

    public boolean isSM4Enabled() {
        return keyAlgorithm == ALGO_SM4;
    }

    /**
     * 加载密钥
     *
     * @return 是否加载成功
     */
    public boolean loadKeyBlock(final int kekIndex, final int keyIndex, final byte[] keyBlock) {
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                checkError(queryDeviceStatus());
                KeyHandle kek = buildKapKeyHandle(kekIndex);
                KeyHandle dst = buildKapKeyHandle(keyIndex);

                KeyBlockHeader keyBlockHeader = new KeyBlockHeader();
                if (keyUsage == KEY_USAGE_MSR) {
                    keyBlockHeader.keyUsage = 0x01;
                    keyBlockHeader.modeOfUse = 'X';
                } else {
                    keyBlockHeader.keyUsage = defaultPinFormat;
                    keyBlockHeader.modeOfUse = 'D';//Usage for data decryption only
                }
                keyBlockHeader.keyAlgorithm = keyAlgorithm;
                keyBlockHeader.versionNumber = 0;
                keyBlockHeader.exportability = 0x4E;

                return device.e0(kek, dst, encKeyFormat, keyBlockHeader, keyBlock);
            }
        };
        return pinpadCall.execute();
    }

    public boolean loadRemoteKey(final int mode, final int rootKeyIndex, final int keyIndex, final RemoteKeyData data) {
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                checkError(queryDeviceStatus());
                KeyHandle rootKey = buildKeyHandle(rootKeyIndex);
                KeyHandle dst = buildKapKeyHandle(keyIndex);
                KeyBlockHeader keyBlockHeader = new KeyBlockHeader();
                keyBlockHeader.keyUsage = defaultPinFormat;
                keyBlockHeader.modeOfUse = 'D';
                keyBlockHeader.keyAlgorithm = keyAlgorithm;
                keyBlockHeader.versionNumber = 0;
                keyBlockHeader.exportability = 0x4E;
                return device.i0(mode, rootKey, dst, keyBlockHeader, data);
            }
        };
        return pinpadCall.execute();
    }

    public byte[] readKeyData(int adIndex) {
        final int index = adIndex;
        final byte[] data = new byte[isSM4Enabled() ? 8 : 4];
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                KeyHandle key = buildKapKeyHandle(index);
                return device.N(key, data);
            }
        };
        return pinpadCall.execute() ? data : null;
    }

    public byte[] readKeyData(final int keyIndex, int length) {
        int size;
        if (isSM4Enabled()) {
            size = 8;
        } else {
            size = 4;
        }
        final byte[] data = new byte[size];
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                return device.N(buildKapKeyHandle(keyIndex), data);
            }
        };
        return pinpadCall.execute() ? ByteUtils.subBytesOf(data, 0, Math.min(length <= 0 ? size : length, size)) : null;
    }

    /**
     * 读取密钥信息
     *
     * @param keyId  密钥id
     * @param result 状态
     * @param data   密钥数据
     * @return 是否执行成功
     */
    public boolean readKeyInfo(final int keyId, final int[] result, final ByteArrayHolder data) {
        PinpadCall pinpadCall = new PinpadCall() {
            @Override
            public int call() {
                return device.b0(keyId, result, data);
            }
        };
        return pinpadCall.execute();
    }

    public static int blockSizeFor(char keyAlgorithm) {
        return (keyAlgorithm == ALGO_AES || keyAlgorithm == ALGO_SM4) ? 8 : 4;
    }

    public boolean sendKeyCommand(final int keyIndex, final int mode, final byte[] paras) {
        PinpadCall call = new PinpadCall() {
            @Override
            public int call() {
                checkError(queryDeviceStatus());
                KeyHandle dst = buildKapKeyHandle(keyIndex);
                KeyBlockHeader keyBlockHeader = new KeyBlockHeader();
                switch (mode) {
                    case MODE_ZERO:
                        if (keyUsage == KEY_USAGE_MSR) {
                            keyBlockHeader.keyUsage = 0x01;
                            keyBlockHeader.modeOfUse = 'X';
                        } else {
                            keyBlockHeader.keyUsage = defaultPinFormat;
                            keyBlockHeader.modeOfUse = 'D';//Usage for data decryption only
                        }
                        break;
                    case MODE_ONE:
                        if (isTdesOrDukpt()) {
                            keyBlockHeader.keyUsage = 0x11;
                        } else {
                            keyBlockHeader.keyUsage = 0x0F;
                        }

                        keyBlockHeader.modeOfUse = 'C';//Usage both to encipher and decipher data
                        break;
                    case MODE_TWO:
                        keyBlockHeader.keyUsage = 0x14;
                        keyBlockHeader.modeOfUse = 'E';
                        break;
                    case MODE_THREE:
                        keyBlockHeader.keyUsage = 0x20;
                        keyBlockHeader.modeOfUse = 'E';
                        break;
                    case TYPE_FOUR:
                        keyBlockHeader.keyUsage = 0x03;
                        keyBlockHeader.modeOfUse = 'B';
                        break;
                    case TYPE_FIVE:
                        keyBlockHeader.keyUsage = 0x32;
                        keyBlockHeader.modeOfUse = 'G';
                        break;
                }
                keyBlockHeader.keyAlgorithm = keyAlgorithm;
                keyBlockHeader.versionNumber = 0;
                keyBlockHeader.exportability = 0x4E;
                return device.g0(dst, keyBlockHeader, paras);
            }
        };
        return call.execute();
    }

    private void startPinEntry(final boolean hasKey, final int keyIndex, byte[] pinPad, final byte flag) {
        if (device == null) {
            setLastError(KEY_TYPE_49);
            dispatchEvent(PIN_EVENT_ERROR, 0, null, 0);
            return;
        }

        final PinEntryCfg pinEntryCfg;
        if (hasKey) {
            pinEntryCfg = new PinEntryCfg(getKeyUsageCode(), buildKapKeyHandle(keyIndex), pinPad, pinLimits);
            pinEntryCfg.e = flag;
            pinEntryCfg.f = 0;
        } else {
            pinEntryCfg = new PinEntryCfg((byte) 3, null, null, pinLimits);
        }
        pinEntryCfg.g = interBlockTimeout;
        pinEntryCfg.h = pinTimeout;
        pinEntryCfg.i = ipp ? 15 : 0;

        inputting = true;
        int err = device.D0(new PinEntryCallback() {
            @Override
            public int onPinEvent(PinEntryEvent e) {
                switch (e.b) {
                    case -1:
                    case 2:
                        setLastError(PIN_UNKNOWN_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    case 0:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_KEY, e.c, null, e.d);
                        break;
                    case 1:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_DATA, e.c, e.e, e.d);
                        break;
                    case 3:
                        setLastError(PIN_TIMEOUT_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    case 4:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_CANCEL, 0, null, e.d);
                        break;
                    case 5:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_DATA, e.c, null, e.d);
                        break;
                    case 7:
                        setLastError(PIN_COMM_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    default:
                        break;
                }
                return 0;
            }
        }, pinEntryCfg);

        if (err != 0) {
            setLastError(err);
            dispatchEvent(PIN_EVENT_ERROR, 0, null, 0);
        }
    }

    public void startPinEntry(boolean hasKey, int keyIndex, String entryKey, PinEntryCfg cfg) {
        startPinEntry(hasKey, keyIndex, toPaddedBytes(entryKey), cfg);
    }

    public void startPinEntry(boolean hasKey, int keyIndex, byte[] pinPad, PinEntryCfg cfg) {
        if (device == null) {
            setLastError(KEY_TYPE_49);
            dispatchEvent(PIN_EVENT_ERROR, 0, null, 0);
            return;
        }
        if (hasKey) {
            cfg.a = getKeyUsageCode();
            cfg.c = pinPad;
            cfg.b = buildKapKeyHandle(keyIndex);
        } else {
            cfg.a = 3;
            cfg.c = null;
            cfg.b = null;
        }

        inputting = true;
        int err = device.D0(new PinEntryCallback() {
            @Override
            public int onPinEvent(PinEntryEvent e) {
                switch (e.b) {
                    case -1:
                    case 2:
                        setLastError(PIN_UNKNOWN_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    case 0:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_KEY, e.c, null, e.d);
                        break;
                    case 1:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_DATA, e.c, e.e, e.d);
                        break;
                    case 3:
                        setLastError(PIN_TIMEOUT_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    case 4:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_CANCEL, 0, null, e.d);
                        break;
                    case 5:
                        setLastError(0);
                        dispatchEvent(PIN_EVENT_DATA, e.c, null, e.d);
                        break;
                    case 7:
                        setLastError(PIN_COMM_ERROR);
                        dispatchEvent(PIN_EVENT_ERROR, 0, null, e.d);
                        break;
                    default:
                        break;
                }
                return 0;
            }
        }, cfg);

        if (err != 0) {
            setLastError(err);
            dispatchEvent(PIN_EVENT_ERROR, 0, null, 0);
        }
    }

    /**
     * 启动密码输入
     *
     * @param keyIndex  密钥索引
     * @param pinPad    padding的明文数据
     * @param format    pin块格式
     * @see #setPinEntryTimeout(int)
     */
    public void startPinEntry(int keyIndex, byte[] pinPad, byte format) {
        startPinEntry(true, keyIndex, pinPad, format);
    }


    public void startPinEntryEx(int keyIndex, byte[] entryKey, byte format) {
        startPinEntry(true, keyIndex, entryKey, format);
    }

    /**
     * 不带密钥的明文密码输入
     */
    public void startPlainPinEntry() {
        inputting = true;
        startPinEntry(false, 0, null, isSM4Enabled() ? (byte) 0x81 : (byte) 0);
    }

    public boolean isIpp() {
        return ipp;
    }
}
