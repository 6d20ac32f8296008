/*
 * Drives an EMV kernel that runs in another process, over a remote-call channel. Each public
 * request builds an anonymous TransactRequest: its writeRequest fills a Parcel, callRemote sends
 * it under a METHOD_* number and returns an int, and readReply copies any reply into holders the
 * caller supplies. A transaction begins with startTransactionA or startTransactionB. These
 * register the EmvCallbackStub with MasterControlClient and record startMode, which later
 * continue, abort and selectDriver calls read. The kernel reports progress as events that
 * EmvCallbackStub.onEvent decodes and forwards to the EmvListener. For an offline PIN event, the
 * listener fills a ResultCode that is sent straight back.
 */
package emv3;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import app.core3.MasterControlClient;
import app.emv.AidInfo;
import app.emv.AidKeyInfo;
import app.emv.CardAppData;
import app.emv.CardTransData;
import app.emv.CaKeyIndex;
import app.emv.CaPublicKey;
import app.emv.CvmResult;
import app.emv.ECashLimits;
import app.emv.ExtendedTransData;
import app.emv.IssuerMessage;
import app.emv.KeyComponents;
import app.emv.PublicKeyInfo;
import app.emv.ResultCode;
import app.emv.TerminalConfig;
import app.emv.TerminalConfig2;
import app.emv.TerminalRiskParams;
import app.emv.TransactionRecord;

import app.util4.ByteBlock;
import app.util4.ByteData;
import app.util4.ByteStruct;
import app.util4.ByteUtils;
import app.util4.CardNameEncoder;
import app.util4.Logger;
import app.util4.SwitchableHandler;
import app.util4.TlvValue;

import card.driver.AsyncCommand;
import card.driver.CardDriver;
import card.driver.RfCard;

import app.callback.BaseCallback;
import emv.BaseRemoteCall;

import java.util.List;

public class EmvClient
{
    /**
     * <br>功能描述:流程控制码
     */
    public static final int PROC_START = 1;

    /**
     * sendStage11Data and sendStage24Data write this as the first int of the request, followed by
     * the optional payload.
     */
    public static final int PROC_CONTINUE = 2;

    /**
     * abort writes this code with a null parameters array, so nothing follows it in the request.
     */
    public static final int PROC_ABORT = 240;

    public static final int PROC_192 = 192;

    public static final int STATUS_0 = 0;

    public static final int STATUS_1 = 1;

    public static final int STATUS_2 = 2;

    public static final int STATUS_3 = 3;

    public static final int STATUS_4 = 4;

    public static final int STATUS_5 = 5;

    public static final int STATUS_7 = 7;

    public static final int STATUS_222 = 222;

    public static final int KIND_1 = 1;

    public static final int KIND_3 = 3;

    public static final int KIND_17 = 17;

    public static final int KIND_18 = 18;

    public static final int KIND_19 = 19;

    public static final int KIND_20 = 20;

    public static final int KIND_33 = 33;

    public static final int KIND_34 = 34;

    public static final int KIND_49 = 49;

    public static final int KIND_50 = 50;

    public static final int INDEX_0 = 0;

    public static final int INDEX_1 = 1;

    public static final int INDEX_2 = 2;

    public static final int INDEX_3 = 3;

    public static final int INDEX_4 = 4;

    public static final int MODE_0 = 0;

    public static final int MODE_1 = 1;

    public static final int MODE_2 = 2;

    public static final int MODE_3 = 3;

    public static final int MODE_4 = 4;

    public static final int MODE_5 = 5;

    public static final int MODE_6 = 6;

    public static final int MODE_17 = 17;

    public static final int STATE_0 = 0;

    public static final int STATE_1 = 1;

    public static final int STATE_2 = 2;

    public static final int SOURCE_1 = 1;

    public static final int SOURCE_2 = 2;

    public static final int SOURCE_3 = 3;

    public static final int SOURCE_16 = 16;

    public static final int STAGE_1 = 1;

    public static final int STAGE_2 = 2;

    public static final int STAGE_3 = 3;

    public static final int STAGE_4 = 4;

    public static final int STAGE_5 = 5;

    public static final int STAGE_6 = 6;

    public static final int STAGE_7 = 7;

    public static final int STAGE_8 = 8;

    public static final int STAGE_9 = 9;

    public static final int STAGE_10 = 10;

    public static final int STAGE_11 = 11;

    public static final int STAGE_12 = 12;

    public static final int STAGE_13 = 13;

    public static final int STAGE_14 = 14;

    public static final int STAGE_15 = 15;

    public static final int STAGE_16 = 16;

    public static final int STAGE_23 = 23;

    public static final int STAGE_27 = 27;

    public static final int STAGE_30 = 30;

    public static final int STAGE_241 = 241;

    public static final int RESULT_1 = 1;

    public static final int RESULT_2 = 2;

    public static final int RESULT_3 = 3;

    public static final int STEP_1 = 1;

    public static final int STEP_2 = 2;

    public static final int STEP_3 = 3;

    public static final int STEP_4 = 4;

    public static final int STEP_5 = 5;

    public static final int STEP_6 = 6;

    public static final int STEP_7 = 7;

    public static final int STEP_8 = 8;

    public static final int STEP_9 = 9;

    public static final int STEP_10 = 10;

    public static final int STEP_15 = 15;

    public static final int CHOICE_1 = 1;

    public static final int CHOICE_2 = 2;

    public static final int CHOICE_3 = 3;

    public static final int CHOICE_0 = 0;

    public static final int CODE_60929 = 60929;

    public static final int CODE_60930 = 60930;

    public static final int CODE_60931 = 60931;

    public static final int CODE_60932 = 60932;

    public static final int CODE_60934 = 60934;

    public static final int CODE_60935 = 60935;

    public static final int CODE_60936 = 60936;

    public static final int CODE_60937 = 60937;

    public static final int CODE_60938 = 60938;

    public static final int CODE_60939 = 60939;

    public static final int CODE_60940 = 60940;

    public static final int BYTE_161 = 161;

    public static final int BYTE_209 = 209;

    public static final int BYTE_162 = 162;

    public static final int BYTE_163 = 163;

    public static final int BYTE_164 = 164;

    public static final int BYTE_219 = 219;

    public static final int BYTE_177 = 177;

    public static final int BYTE_225 = 225;

    /**
     * <br>功能描述:远程调用方法号
     */
    public static final int METHOD_SET_LOG_LEVEL = 1;

    /**
     * sendTerminalConfig sends only TerminalConfig.toBytes() under this number, with no
     * sub-command int in front.
     */
    public static final int METHOD_SEND_TERMINAL_CONFIG = 2;

    public static final int METHOD_SEND_TERMINAL_RISK_PARAMS = 3;

    public static final int METHOD_SEND_ECASH_LIMITS = 4;

    /**
     * sendDataCommand uses this number for three sub-commands: 1 from sendFlaggedData, 2 from
     * sendData and 3 from sendEmptyData.
     */
    public static final int METHOD_SEND_DATA = 5;

    public static final int METHOD_SEND_BYTES_AND_INTS = 6;

    public static final int METHOD_SEND_PUBLIC_KEY_INFO = 7;

    public static final int METHOD_SEND_CA_PUBLIC_KEY = 8;

    public static final int METHOD_SEND_OBJECT = 9;

    /**
     * Shared by sendBufferOne to Three, whose second int is 1, and by queryBufferOne to Three,
     * whose second int is 2. In both groups the first int is 1, 2 or 3, following the method's
     * name.
     */
    public static final int METHOD_QUERY_BUFFER = 10;

    /**
     * abort also targets this number when no transaction has been started yet. sendStage11Data
     * requires startMode to hold this value.
     */
    public static final int METHOD_TRANSACTION_A = 11;

    public static final int METHOD_READ_CARD_TRANS_DATA = 12;

    public static final int METHOD_READ_BALANCE = 13;

    public static final int METHOD_QUERY_DATA_BUFFER = 14;

    public static final int METHOD_READ_EXTENDED_TRANS_DATA = 15;

    public static final int METHOD_READ_TRANSACTION_RECORDS = 16;

    public static final int METHOD_READ_VERSION = 17;

    public static final int METHOD_SEND_PAIR = 18;

    public static final int METHOD_SEND_CODE_BYTES = 19;

    public static final int METHOD_QUERY_BY_TAG = 20;

    public static final int METHOD_READ_KERNEL_LOG = 21;

    public static final int METHOD_SELECT_DRIVER = 22;

    public static final int METHOD_SEND_RESULT = 23;

    /**
     * sendStage24Data requires startMode to hold this value. Otherwise it throws before sending
     * anything.
     */
    public static final int METHOD_TRANSACTION_B = 24;

    /**
     * sendText writes one Parcel string under this number, unlike the byte-array senders.
     */
    public static final int METHOD_SEND_TEXT = 101;

    public static final int FLAG_0 = 0;

    public static final int FLAG_1 = 1;

    @Deprecated
    public static final int LEGACY_OPTION_1 = 1;

    public static final int OPTION_1 = 1;

    @Deprecated
    public static final int LEGACY_OPTION_2 = 2;

    public static final int OPTION_2 = 2;

    public static final int OPTION_3 = 3;

    public static final int LEVEL_1 = 1;

    /**
     * Static, so every EmvClient shares it. Only the constructors call sendLogLevel, so a changed
     * value reaches the kernel only when a new client is built.
     */
    public static int logLevel = 1;

    /**
     * Stays -1 until startTransactionA or startTransactionB sets it to 11 or 24. abort,
     * sendStage11Data, sendStage24Data and selectDriver branch on it.
     */
    public int startMode = -1;

    /**
     * Set once in the constructor, then passed to every TransactRequest and to the callback stub.
     */
    public String packageName;

    /**
     * Replaced by selectDriver. sendCommand inspects it only for PROC_START, to describe the
     * reader type and name.
     */
    public AsyncCommand<?> driver;

    public EmvListener listener;

    /**
     * One stub per client, created in the constructor. It is registered with MasterControlClient
     * each time a transaction starts.
     */
    public EmvCallbackStub callback;

    public EmvClient(Context context, AsyncCommand<?> driver, EmvListener listener)
    {
        // The package name comes from the context, or from MasterControlClient when the context is
        // null. The callback is created without a handler.
        this.packageName = resolvePackageName(context);
        this.driver = driver;
        this.listener = listener;
        callback = new EmvCallbackStub();
        callback.setPackageName(packageName);
        // Runs last because the request is tagged with packageName, which must already be set. The
        // int it returns is discarded.
        sendLogLevel();
    }

    /**
     * Same as the first constructor, but the callback stub is built with the given
     * SwitchableHandler.
     */
    public EmvClient(Context context, AsyncCommand<?> driver, EmvListener listener,
            SwitchableHandler handler)
    {
        this.packageName = resolvePackageName(context);
        this.driver = driver;
        this.listener = listener;
        callback = new EmvCallbackStub(handler);
        callback.setPackageName(packageName);
        sendLogLevel();
    }

    public EmvClient(Context context, String pkgName, AsyncCommand<?> driver, EmvListener listener)
    {
        // A non-empty pkgName overrides the context. A null or zero-length one falls back to
        // resolvePackageName.
        this.packageName = selectPackageName(context, pkgName);
        this.driver = driver;
        this.listener = listener;
        callback = new EmvCallbackStub();
        callback.setPackageName(packageName);
        sendLogLevel();
    }

    public EmvClient(Context context, String pkgName, AsyncCommand<?> driver, EmvListener listener,
            SwitchableHandler handler)
    {
        this.packageName = selectPackageName(context, pkgName);
        this.driver = driver;
        this.listener = listener;
        callback = new EmvCallbackStub(handler);
        callback.setPackageName(packageName);
        sendLogLevel();
    }

    /**
     * <br>功能描述:解析客户端包名
     * @param context
     * @return
     */
    private String resolvePackageName(Context context)
    {
        // A null context is allowed; in that case the name is taken from the MasterControlClient
        // singleton instead.
        if (context != null)
        {
            return context.getPackageName();
        }

        return MasterControlClient.getInstance().getClientPackageName();
    }

    /**
     * <br>功能描述:选择包名
     * @param context
     * @param packageName
     * @return
     */
    private String selectPackageName(Context context, String packageName)
    {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both fall through to
        // the context lookup.
        if (!TextUtils.isEmpty(packageName))
        {
            return packageName;
        }

        return resolvePackageName(context);
    }

    /**
     * <br>功能描述:把当前日志等级发送到远端
     * @return
     */
    private int sendLogLevel()
    {
        // The request holds only the static log level. The reply is ignored, and the method
        // returns whatever callRemote reports.
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                reqData.writeInt(getLogLevel());
            }

            @Override
            public void readReply(Parcel repData)
            {}
        }.callRemote(METHOD_SET_LOG_LEVEL);
    }

    /**
     * <br>功能描述:Emv请求
     */
    public abstract class TransactRequest extends BaseRemoteCall
    {

        /**
         * An inner, non-static class, so anonymous subclasses can read the client's fields such as
         * driver and startMode. Both constructors pass the same fixed id to BaseRemoteCall; this
         * one omits the package name.
         */
        public TransactRequest()
        {
            super(16711683);
        }

        /**
         * <br>构造函数
         * @param packageName 包名
         */
        public TransactRequest(String packageName)
        {
            super(packageName, 16711683);
        }
    }

    /**
     * <br>类描述:EMV事件监听器
     */
    public interface EmvListener
    {
        /**
         * <br>功能描述:发卡行消息
         * @param message
         */
        void onIssuerMessage(IssuerMessage message);

        /**
         * <br>功能描述:事件响应
         * @param status
         * @param transData
         */
        void onTransData(int status, CardTransData transData);

        /**
         * <br>功能描述:脱机PIN输入验证
         * @param transType
         * @param pan
         * @param publicKeyInfo
         * @param resultCode
         */
        void onVerifyOfflinePin(int transType, byte[] pan, PublicKeyInfo publicKeyInfo,
                ResultCode resultCode);

        /**
         * <br>功能描述:缓冲
         * @param status
         * @param data
         */
        void onBuffer(int status, byte[] data);

        /**
         * <br>功能描述:认证中心公钥信息
         * @param aidKeyInfo
         */
        void onAidKeyInfo(AidKeyInfo aidKeyInfo);

        /**
         * <br>功能描述:数据
         * @param status
         * @param data
         */
        void onData(int status, byte[] data);

        /**
         * <br>功能描述:持卡人验证方法结果
         * @param cvmResult
         */
        void onCvmResult(CvmResult cvmResult);

        /**
         * <br>功能描述:卡应用数据
         * @param cardAppData
         */
        void onCardAppData(CardAppData cardAppData);

        /**
         * <br>功能描述:读取卡片
         * @param transDate
         */
        void onCardTransData(CardTransData transDate);

        /**
         * <br>功能描述:应用列表
         * @param forced
         * @param aidList
         * @param appSelectionIndicator
         */
        void onAidList(boolean forced, List<AidInfo> aidList, byte[] appSelectionIndicator);

        /**
         * <br>功能描述:状态变更
         * @param status
         */
        void onStatus(int status);
    }

    /**
     * <br>类描述:EMV流程事件回调
     */
    public class EmvCallbackStub extends BaseCallback
    {
        /**
         * Event codes are read as the first int of each event Parcel. Codes with no case below,
         * such as 7, reach the empty default branch and are ignored.
         */
        public static final int EVENT_STATUS = 1;

        public static final int EVENT_AID_LIST = 2;

        public static final int EVENT_AID_KEY_INFO = 3;

        public static final int EVENT_CARD_APP_DATA = 4;

        public static final int EVENT_CVM_RESULT = 5;

        public static final int EVENT_CARD_TRANS_DATA = 6;

        public static final int EVENT_REGISTER = 8;

        public static final int EVENT_DATA = 9;

        public static final int EVENT_BUFFER = 10;

        public static final int EVENT_OFFLINE_PIN = 11;

        public EmvCallbackStub()
        {
        }

        /**
         * <br>构造函数
         * @param handler
         */
        public EmvCallbackStub(SwitchableHandler handler)
        {
            super(handler);
        }

        @Override
        public int getEventId()
        {
            return 1538;
        }

        @Override
        public void onEvent(Parcel data)
        {
            // Each handler then reads the remaining fields in the order the sender wrote them.
            // Reordering or skipping a read would misparse every later field of that event.
            int status = data.readInt();
            Logger.log("EPT", "-------------------emv proc listen ---------------response type :" + status);
            switch (status)
            {
                case EVENT_AID_LIST:
                    handleAidList(data);
                    break;

                case EVENT_AID_KEY_INFO:
                    handleAidKeyInfo(data);
                    break;

                case EVENT_CARD_APP_DATA:
                    handleCardAppData(data);
                    break;

                case EVENT_CVM_RESULT:
                    handleCvmResult(data);
                    break;

                case EVENT_CARD_TRANS_DATA:
                    handleCardTransData(data);
                    break;

                case EVENT_STATUS:
                    handleStatus(data);
                    break;
                case EVENT_REGISTER:
                    handleRegister(data);
                    break;
                case EVENT_DATA:
                    handleData(data);
                    break;
                case EVENT_BUFFER:
                    handleBuffer(data);
                    break;
                case EVENT_OFFLINE_PIN:
                    Logger.log("EPT", "-------------------EV_VERIFY_OFFLINE_PIN ---------------" + status);
                    handleOfflinePin(data);
                    break;

                default:

            }
        }

        /**
         * <br>功能描述:处理应用列表
         * @param data
         */
        private void handleAidList(Parcel data)
        {
            // Wire order is an int flag (non-zero means forced), then a list of AidInfo, then the
            // application-selection indicator bytes.
            boolean forced = data.readInt() != 0;
            List<AidInfo> aidList = BaseRemoteCall.readList(data, AidInfo.class);
            byte[] appSelectIndicator = data.createByteArray();
            listener.onAidList(forced, aidList, appSelectIndicator);
        }

        /**
         * <br>功能描述:处理认证中心公钥信息
         * @param data
         */
        private void handleAidKeyInfo(Parcel data)
        {
            // readObject returns null for a zero-length array. The listener can therefore receive
            // null here and in the other object-based handlers.
            AidKeyInfo aidKeyInfo = readObject(data, new AidKeyInfo());
            listener.onAidKeyInfo(aidKeyInfo);
        }

        /**
         * <br>功能描述:处理卡片应用数据
         * @param data
         */
        private void handleCardAppData(Parcel data)
        {
            CardAppData cardAppData = readObject(data, new CardAppData());
            listener.onCardAppData(cardAppData);
        }

        /**
         * <br>功能描述:处理持卡人验证方法结果
         * @param data
         */
        private void handleCvmResult(Parcel data)
        {
            CvmResult cvmResult = readObject(data, new CvmResult());
            listener.onCvmResult(cvmResult);
        }

        /**
         * <br>功能描述:处理交易数据
         * @param data
         */
        private void handleCardTransData(Parcel data)
        {
            CardTransData transData = readObject(data, new CardTransData());
            listener.onCardTransData(transData);
        }

        /**
         * <br>功能描述:处理进度
         * @param data
         */
        private void handleStatus(Parcel data)
        {
            // The status code is passed to the listener unchanged, with no mapping.
            int status = data.readInt();
            listener.onStatus(status);
        }

        private void handleRegister(Parcel data)
        {
            // This attaches the callback again under this client's package name before the payload
            // is read, as startTransactionA and startTransactionB do.
            MasterControlClient.getInstance().addListener(getPackageName(), this);
            // The payload is an operation-type int followed by a CardTransData, which arrives as
            // null when its byte array is empty.
            int opType = data.readInt();
            CardTransData transData = readObject(data, new CardTransData());
            listener.onTransData(opType, transData);
        }

        private void handleData(Parcel data)
        {
            // Same layout as handleBuffer, an int then a byte array. The two differ only in which
            // listener method receives the values.
            int operateType = data.readInt();
            byte[] pinTryCountData = data.createByteArray();
            listener.onData(operateType, pinTryCountData);
        }

        private void handleBuffer(Parcel data)
        {
            // Reads the same int-then-bytes layout as handleData, but hands the values to
            // onBuffer.
            int operateType = data.readInt();
            byte[] pinTryCountData = data.createByteArray();
            listener.onBuffer(operateType, pinTryCountData);
        }

        private void handleOfflinePin(Parcel data)
        {
            Logger.log("EPT", "-------------------onVerifyOfflinePin startx ---------------" + listener);
            // A fresh ResultCode is passed to the listener, which must fill it before returning.
            // sendResult sends it back as soon as onVerifyOfflinePin returns.
            ResultCode resultCode = new ResultCode();
            int transType = data.readInt();
            byte[] data1 = data.createByteArray();
            // An empty PAN array becomes null, matching readObject's rule for empty objects.
            byte[] pan = data1.length == 0 ? null : data1;
            PublicKeyInfo publicKeyInfo = readObject(data, new PublicKeyInfo());
            Logger.log("EPT", "-------------------onVerifyOfflinePin end1 ---------------" + listener);
            listener.onVerifyOfflinePin(transType, pan, publicKeyInfo, resultCode);
            Logger.log("EPT", "-------------------onVerifyOfflinePin endx ---------------" + listener);
            Logger.log("EPT",
                    "-------------------onVerifyOfflinePin endx1 --result:" + resultCode.getResult() + "sw1s2:"
                            + resultCode.getSw1Sw2());
            sendResult(resultCode);
            Logger.log("EPT", "-------------------onVerifyOfflinePin end2 ---------------");
        }

        /**
         * <br>功能描述:调用完成
         */
        @Override
        public void onRemoved()
        {
            // Forwards to the outer client's onFinished, which does nothing unless a subclass of
            // EmvClient overrides it.
            EmvClient.this.onFinished();
        }

        /**
         * <br>功能描述:从字节数组读取对象,空数组返回null
         * @param data
         * @param emvObj
         * @return
         */
        private <T extends ByteStruct> T readObject(Parcel data, T emvObj)
        {
            // Fills the caller's fresh instance in place through fromBytes and returns that same
            // instance. A zero-length array yields null, and the instance is left unused.
            byte[] objBytes = data.createByteArray();
            if (objBytes.length == 0)
            {
                return null;
            }
            emvObj.fromBytes(objBytes);
            return emvObj;
        }
    }

    /**
     * <br>功能描述: 扩展函数,接口结束通知
     */
    public void onFinished()
    {}

    /**
     * <br>功能描述:开始交易
     */
    public int startTransactionA(TerminalConfig2 termConfig)
    {
        // This attaches the callback before a new transaction starts, so the kernel's events reach
        // the listener; the callback is one per client, so it is never attached twice.
        MasterControlClient.getInstance().addListener(packageName, callback);
        // startMode is set before the command goes out, so later sendStage11Data and abort calls
        // target this mode.
        startMode = METHOD_TRANSACTION_A;
        // With PROC_START, sendCommand writes the reader type and encoded name ahead of the config
        // bytes.
        return sendCommand(METHOD_TRANSACTION_A, PROC_START, termConfig.toBytes());
    }

    public int startTransactionB(ByteBlock termConfig)
    {
        // Mirrors startTransactionA, but records mode B and takes its config from a ByteBlock.
        MasterControlClient.getInstance().addListener(packageName, callback);
        startMode = METHOD_TRANSACTION_B;
        return sendCommand(METHOD_TRANSACTION_B, PROC_START, termConfig.toByteArray());
    }

    public int sendBufferOne(byte[] data)
    {
        // Sends METHOD_QUERY_BUFFER with ints 1 and 1, then the bytes. Any reply overwrites this
        // temporary ByteData, which is then dropped, so the caller gets only the int result.
        ByteData byteData = new ByteData();
        byteData.setData(data);
        return sendBufferCommand(1, 1, byteData);
    }

    public int sendBufferTwo(byte[] data)
    {
        ByteData byteData = new ByteData();
        byteData.setData(data);
        // Same as sendBufferOne, but with first int 2.
        return sendBufferCommand(2, 1, byteData);
    }

    public int sendBufferThree(byte[] data)
    {
        ByteData byteData = new ByteData();
        byteData.setData(data);
        // Same as sendBufferOne, but with first int 3.
        return sendBufferCommand(3, 1, byteData);
    }

    /**
     * <br>功能描述:设置日志等级
     * @param logLevel
     */
    public static void setLogLevel(int logLevel)
    {
        // Only clients constructed afterwards send the new value. Clients that already exist are
        // not told of the change.
        EmvClient.logLevel = logLevel;
    }

    /**
     * <br>功能描述:获取日志等级
     * @return
     */
    public static int getLogLevel()
    {
        return logLevel;
    }

    /**
     * <br>功能描述:读取内核日志
     * @return
     */
    public String getKernelLog()
    {
        // The StringBuilder lets the anonymous readReply hand the string back out. If callRemote
        // never calls readReply, the method returns an empty string.
        final StringBuilder sb = new StringBuilder();
        new TransactRequest(packageName)
        {

            @Override
            public void writeRequest(Parcel data)
            {}

            @Override
            public void readReply(Parcel data)
            {
                sb.append(data.readString());
            }
        }.callRemote(METHOD_READ_KERNEL_LOG);
        return sb.toString();
    }

    /**
     * <br>功能描述:中止当前交易
     * @return
     */
    public int abort()
    {
        // Before any start, startMode is -1, so the abort goes to METHOD_TRANSACTION_A. After a
        // start, it goes to that start's mode. Nothing follows PROC_ABORT in the request.
        return sendCommand(startMode == -1 ? METHOD_TRANSACTION_A : startMode,
                PROC_ABORT, null);
    }

    /**
     * 功能描述: 发送流程控制命令,开始时附带读卡驱动信息
     * @param cmd
     * @param data
     * @param parameters
     * @return
     */
    private int sendCommand(final int cmd, final int data, final byte[] parameters)
    {
        // Writes the control code first. For PROC_START only, it then writes the reader type and
        // the encoded reader name. Last come the parameters, if not null; a null array writes
        // nothing in its place. Example: startTransactionA with a CardDriver writes 1, 0, the name
        // bytes, then the config bytes.
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeInt(data);
                if (data == PROC_START)
                {
                    // A driver that is neither a CardDriver nor an RfCard keeps type -1 and an
                    // empty name, and both are still written.
                    String driverName = "";
                    int driverType = -1;
                    if (driver instanceof CardDriver)
                    {
                        driverType = 0;
                        driverName = ((CardDriver) driver).getDeviceName();
                    }
                    else if (driver instanceof RfCard)
                    {
                        driverType = 1;
                        driverName = ((RfCard) driver).getDeviceName();
                    }

                    reqData.writeInt(driverType);
                    reqData.writeByteArray(CardNameEncoder.encode(driverName));
                }
                if (parameters != null)
                {
                    reqData.writeByteArray(parameters);
                }
            }

            @Override
            public void readReply(Parcel repData)
            {}
        }.callRemote(cmd);
    }

    private int sendDataCommand(final int cmd, final byte[] parameters, final int length)
    {
        // The byte array is always written, even when null, which Parcel writes as a null array.
        // length follows it; the callers pass only 0, or 1 from sendFlaggedData.
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeInt(cmd);
                reqData.writeByteArray(parameters);
                reqData.writeInt(length);
            }

            @Override
            public void readReply(Parcel repData)
            {}
        }.callRemote(METHOD_SEND_DATA);
    }

    private int sendBufferCommand(final int cmd, final int buffer, final ByteData parameters)
    {
        // buffer is 1 from the send wrappers and 2 from the query wrappers. A null parameters
        // object sends only the two ints.
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeInt(cmd);
                reqData.writeInt(buffer);
                if (parameters != null)
                {
                    byte[] byteData = parameters.getData();
                    reqData.writeByteArray(byteData);
                }
            }

            @Override
            public void readReply(Parcel repData)
            {
                // The reply is copied only when bytes remain in the Parcel, so an empty reply
                // leaves the caller's ByteData as it was.
                if (parameters != null && repData.dataAvail() > 0)
                {
                    parameters.setData(repData.createByteArray());
                }
            }
        }.callRemote(METHOD_QUERY_BUFFER);
    }

    private int sendPair(final int cmd, final byte[] pair1, final byte[] pair2)
    {
        // Both arrays are checked before any request is built. A null array throws
        // IllegalArgumentException, and nothing is sent.
        if ((pair1 == null) || (pair2 == null))
        {
            throw new IllegalArgumentException("parameters cannot be null!");
        }

        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeInt(cmd);
                reqData.writeByteArray(pair1);
                reqData.writeByteArray(pair2);
            }

            @Override
            public void readReply(Parcel repData)
            {}
        }.callRemote(METHOD_SEND_PAIR);
    }

    private int sendObjectCommand(final int cmd, final CaKeyIndex parameters)
    {
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeInt(cmd);
                // A null CaKeyIndex writes only the sub-command int. sendEmptyObject uses this
                // with sub-command 3.
                if (parameters != null)
                {
                    reqData.writeByteArray(parameters.toBytes());
                }
            }

            @Override
            public void readReply(Parcel repData)
            {}

        }.callRemote(METHOD_SEND_OBJECT);
    }

    public int sendEmptyData()
    {
        // Sub-command 3 with a null array and length 0.
        return sendDataCommand(3, null, 0);
    }

    public int sendData(final byte[] data)
    {
        // Sub-command 2 with length 0. A null data is written as a Parcel null array, not
        // rejected.
        return sendDataCommand(2, data, 0);
    }

    public int sendEmptyObject()
    {
        return sendObjectCommand(3, null);
    }

    public int sendObject(CaKeyIndex emvObj)
    {
        // Sub-command 2 here and 1 in sendObjectOne. Both write the key index's bytes after the
        // int.
        return sendObjectCommand(2, emvObj);
    }

    public int sendObjectOne(CaKeyIndex emvObj)
    {
        return sendObjectCommand(1, emvObj);
    }

    public int sendTerminalConfig(final TerminalConfig parameters)
    {
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                // The payload is only the serialized config. The same single-array shape is used
                // for risk parameters, e-cash limits and public key info below.
                reqData.writeByteArray(parameters.toBytes());
            }

            @Override
            public void readReply(Parcel repData)
            {}
        }.callRemote(METHOD_SEND_TERMINAL_CONFIG);
    }

    public int sendTerminalRiskParams(final TerminalRiskParams parameters)
    {
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                reqData.writeByteArray(parameters.toBytes());
            }

            @Override
            public void readReply(Parcel repData)
            {}
        }.callRemote(METHOD_SEND_TERMINAL_RISK_PARAMS);
    }

    public int sendECashLimits(final ECashLimits parameters)
    {
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                reqData.writeByteArray(parameters.toBytes());
            }

            @Override
            public void readReply(Parcel repData)
            {}
        }.callRemote(METHOD_SEND_ECASH_LIMITS);
    }

    public int sendPublicKeyInfo(final PublicKeyInfo obj)
    {
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                reqData.writeByteArray(obj.toBytes());
            }

            @Override
            public void readReply(Parcel repData)
            {}
        }.callRemote(METHOD_SEND_PUBLIC_KEY_INFO);
    }

    public int sendCaPublicKey(final CaPublicKey pubKey, final KeyComponents pubKeyDetail)
    {
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeByteArray(pubKey.toBytes());
                // The key bytes must go first, followed by the components, which write themselves
                // straight into the same Parcel.
                pubKeyDetail.writeToParcel(reqData);
            }

            @Override
            public void readReply(Parcel repData)
            {}
        }.callRemote(METHOD_SEND_CA_PUBLIC_KEY);
    }

    public int sendStringData(int action, final String pairOne, final byte[] pairTwo)
    {
        // Only pairOne is hex-parsed; pairTwo goes as given. A null pairTwo makes sendPair throw.
        return sendPair(action, ByteUtils.hexStringToBytesPadded(pairOne), pairTwo);
    }

    public int sendHexPair(int action, final String pairOne, final String pairTwo)
    {
        // Both hex strings are converted before sendPair checks them for null.
        return sendPair(action, ByteUtils.hexStringToBytesPadded(pairOne),
                ByteUtils.hexStringToBytesPadded(pairTwo));
    }

    public int sendBlock(int cmd, ByteBlock data)
    {
        // Sends the block's bytes through sendCodeBytes under METHOD_SEND_CODE_BYTES, with cmd in
        // front.
        return sendCodeBytes(cmd, data.toByteArray());
    }

    public int sendNamedString(int cmd, final String pairOne, final String data)
    {
        // The first value is hex-parsed. The second goes through CardNameEncoder, the same encoder
        // used for reader names.
        return sendPair(cmd, ByteUtils.hexStringToBytesPadded(pairOne), CardNameEncoder.encode(data));
    }

    public int sendTransactionRecords(final byte[] pAid, final List<TransactionRecord> lTransData)
    {
        // Only the AID is sent. The records come back in the reply, and readListInto places them
        // into lTransData, so the caller must pass a list that can be changed.
        if ((pAid == null) || (lTransData == null))
        {
            throw new IllegalArgumentException("aid or log list cannot be null!");
        }

        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeByteArray(pAid);
            }

            @Override
            public void readReply(Parcel repData)
            {
                BaseRemoteCall.readListInto(repData, TransactionRecord.class, lTransData);
            }
        }.callRemote(METHOD_READ_TRANSACTION_RECORDS);
    }

    public int sendExtendedTransData(final byte[] pAid, final List<ExtendedTransData> lTransData)
    {
        // Same exchange as sendTransactionRecords, but the reply is read as ExtendedTransData
        // under METHOD_READ_EXTENDED_TRANS_DATA.
        if ((pAid == null) || (lTransData == null))
        {
            throw new IllegalArgumentException("aid or log list cannot be null!");
        }

        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeByteArray(pAid);
            }

            @Override
            public void readReply(Parcel repData)
            {
                BaseRemoteCall.readListInto(repData, ExtendedTransData.class, lTransData);
            }
        }.callRemote(METHOD_READ_EXTENDED_TRANS_DATA);
    }

    public int sendTlv(int cmd, final TlvValue emvObj1)
    {
        // The tag's hex text becomes the first array and the value bytes the second. A null value
        // makes sendPair throw.
        return sendPair(cmd, ByteUtils.hexStringToBytesPadded(emvObj1.getTag()),
                emvObj1.getBytesValue());
    }

    public int queryBufferOne(final ByteData data)
    {
        // Second int 2 marks a query. If reply bytes remain, they replace data's content; a null
        // data sends only the two ints.
        return sendBufferCommand(1, 2, data);
    }

    public int queryBufferTwo(final ByteData data)
    {
        return sendBufferCommand(2, 2, data);
    }

    public int queryBufferThree(final ByteData data)
    {
        return sendBufferCommand(3, 2, data);
    }

    public int readBalance(final ByteData buffer)
    {
        // The request has no body. The reply's byte array replaces the buffer's data.
        if (buffer == null)
        {
            throw new IllegalArgumentException("balance buffer cannot be null!");
        }
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
            }

            @Override
            public void readReply(Parcel repData)
            {
                final byte[] arrBufferValue = repData.createByteArray();
                buffer.setData(arrBufferValue);
            }
        }.callRemote(METHOD_READ_BALANCE);
    }

    /**
     * 读版本号
     * @param stringBuilder
     * @return
     */
    public int readVersion(final StringBuilder stringBuilder)
    {
        if (stringBuilder == null)
        {
            throw new IllegalArgumentException("version buffer cannot be null!");
        }

        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
            }

            @Override
            public void readReply(Parcel repData)
            {
                byte[] arrBufferValue = repData.createByteArray();
                // The builder is cleared first, so afterwards it holds only the decoded version
                // and not any earlier text.
                stringBuilder.setLength(0);
                stringBuilder.append(CardNameEncoder.decode(arrBufferValue));
            }
        }.callRemote(METHOD_READ_VERSION);
    }

    public int queryDataBuffer(final int cmd, final int cmd2, final ByteData data)
    {
        // data is both input and output. Its current bytes are sent after the two ints, and the
        // reply's bytes replace them.
        if (data == null)
        {
            throw new IllegalArgumentException("data buffer cannot be null!");
        }

        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeInt(cmd);
                reqData.writeInt(cmd2);
                reqData.writeByteArray(data.getData());
            }

            @Override
            public void readReply(Parcel repData)
            {
                byte[] arrBufferValue = repData.createByteArray();
                data.setData(arrBufferValue);
            }
        }.callRemote(METHOD_QUERY_DATA_BUFFER);
    }

    public int queryStringBuffer(final String szUserDefinedTag, final ByteData byteValue)
    {
        // The tag is hex text converted to bytes. The reply array is stored in byteValue.
        if (szUserDefinedTag == null)
        {
            throw new IllegalArgumentException("parameters cannot be null!");
        }

        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeByteArray(ByteUtils.hexStringToBytesPadded(szUserDefinedTag));
            }

            @Override
            public void readReply(Parcel repData)
            {
                byteValue.setData(repData.createByteArray());
            }
        }.callRemote(METHOD_QUERY_BY_TAG);
    }

    public int sendFromProvider(DataProvider dataProvider)
    {
        // A null provider sends PROC_CONTINUE with no payload, the same as sendStage11Data(null).
        return sendStage11Data(dataProvider == null ? null : dataProvider.toBytes());
    }

    public int sendStage11Data(byte[] data)
    {
        // Valid only after startTransactionA. Before any start (startMode -1) or after
        // startTransactionB, IllegalAccessError is thrown and nothing is sent.
        if (startMode != METHOD_TRANSACTION_A)
        {
            throw new IllegalAccessError("doesn't match the start mode!");
        }

        if (data == null)
        {
            return sendCommand(METHOD_TRANSACTION_A, PROC_CONTINUE,
                    null);
        }
        else
        {
            return sendCommand(METHOD_TRANSACTION_A, PROC_CONTINUE,
                    data);
        }
    }

    public int sendStage24Data(byte[] data)
    {
        // Valid only after startTransactionB. Any other startMode, including -1, throws before
        // anything is sent.
        if (startMode != METHOD_TRANSACTION_B)
        {
            throw new IllegalAccessError("doesn't match the start mode!");
        }

        if (data == null)
        {
            return sendCommand(METHOD_TRANSACTION_B, PROC_CONTINUE,
                    null);
        }
        else
        {
            return sendCommand(METHOD_TRANSACTION_B, PROC_CONTINUE,
                    data);
        }
    }

    public int sendStage24Block(ByteBlock byteBlock)
    {
        // A null block sends PROC_CONTINUE with no payload.
        return sendStage24Data(byteBlock == null ? null : byteBlock.toByteArray());
    }

    public int sendCodeBytes(int cmd, byte[] pairTags)
    {
        // The layout is the cmd int, then the bytes. A null array is rejected before any request
        // is built.
        if (pairTags == null)
        {
            throw new IllegalArgumentException("parameters cannot be null!");
        }

        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {
                //请求数据
                reqData.writeInt(cmd);
                reqData.writeByteArray(pairTags);
            }

            @Override
            public void readReply(Parcel repData)
            {
            }
        }.callRemote(METHOD_SEND_CODE_BYTES);
    }

    /**
     * <br>功能描述:
     * @param action
     * @param utf8Value 十六进制字符串
     * @return
     */

    public int sendString(final int action, final String utf8Value)
    {
        // The javadoc calls utf8Value hexadecimal text, so it goes through hexStringToBytesPadded
        // and not through a UTF-8 encoding.
        return sendCodeBytes(action, ByteUtils.hexStringToBytesPadded(utf8Value));
    }

    public int sendText(final String result)
    {
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel data)
            {
                //请求数据
                data.writeString(result);
            }

            @Override
            public void readReply(Parcel data)
            {
            }
        }.callRemote(METHOD_SEND_TEXT);
    }

    /**
     * <br>功能描述:int数组按字节截断后发送
     * @param byteData
     * @param data
     * @return
     */
    public int sendBytesAndInts(final byte[] byteData, final int[] data)
    {
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel data1)
            {
                //请求数据
                data1.writeByteArray(byteData);

                // Each int keeps only its low 8 bits: 300 becomes 44, and 255 becomes -1 as a Java
                // byte.
                byte[] ints = new byte[data.length];
                for (int i = 0; i < ints.length; i++)
                {
                    ints[i] = (byte) data[i];
                }
                data1.writeByteArray(ints);

            }

            @Override
            public void readReply(Parcel data1)
            {
            }
        }.callRemote(METHOD_SEND_BYTES_AND_INTS);
    }

    public int sendFlaggedData(final byte[] data, final boolean flag)
    {
        // The boolean travels in sendDataCommand's length slot, as 1 for true and 0 for false.
        return sendDataCommand(1, data, flag ? 1 : 0);
    }

    public void sendResult(final ResultCode result)
    {
        // Returns void, so callRemote's result is dropped. handleOfflinePin calls this to answer
        // the PIN event.
        new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel data)
            {
                //请求数据
                result.writeToParcel(data);
            }

            @Override
            public void readReply(Parcel data)
            {
            }
        }.callRemote(METHOD_SEND_RESULT);
    }

    public int sendCardTransData(final CardTransData data)
    {
        // The request body is empty. The reply bytes are parsed into the caller's data in place
        // through fromBytes.
        if (data == null)
        {
            throw new IllegalArgumentException("data cannot be null!");
        }
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel reqData)
            {

            }

            @Override
            public void readReply(Parcel repData)
            {
                data.fromBytes(repData.createByteArray());
            }
        }.callRemote(METHOD_READ_CARD_TRANS_DATA);
    }

    public int selectDriver(AsyncCommand<?> driver)
    {
        // The field is replaced before the request is built, so later PROC_START requests also
        // describe this reader.
        this.driver = driver;
        return new TransactRequest(packageName)
        {
            @Override
            public void writeRequest(Parcel data)
            {
                String driverName = "";
                int driverType;
                if (driver instanceof CardDriver)
                {
                    driverType = 0;
                    driverName = ((CardDriver) driver).getDeviceName();
                }
                else if (driver instanceof RfCard)
                {
                    driverType = 1;
                    driverName = ((RfCard) driver).getDeviceName();
                }
                else
                {
                    // Unlike sendCommand, an unknown reader type is rejected here. The throw comes
                    // from writeRequest, after this.driver has already been replaced.
                    throw new IllegalArgumentException("driver cannot regcognized!");
                }

                data.writeInt(driverType);
                data.writeByteArray(CardNameEncoder.encode(driverName));

                // The trailing int is 0 only in mode A. It is 1 in mode B and before any start,
                // when startMode is -1.
                if (startMode != METHOD_TRANSACTION_A)
                {
                    data.writeInt(1);
                }
                else
                {
                    data.writeInt(0);
                }
            }

            @Override
            public void readReply(Parcel repData)
            {
            }
        }.callRemote(METHOD_SELECT_DRIVER);
    }

    /**
     * Supplies the continuation payload for sendFromProvider. Returning null sends PROC_CONTINUE
     * with no data.
     */
    public static interface DataProvider
    {
        /**
         * <br>功能描述:获取要发送的数据
         * @return
         */
        byte[] toBytes();
    }
}
