/*
 * Client for a remote EMV kernel, with one EmvClient per package name kept in a shared map. Each
 * public call becomes a numbered remote command built from an anonymous ParcelCommand:
 * writeRequest writes the arguments, and readReply copies reply data into the caller's
 * out-parameters. A transaction starts with startTransaction, which registers an
 * AbstractCardEventListener and writes a TransactionConfig field by field into the request;
 * ExtendedTransactionConfig swaps in a 12-digit amount string and byte-array limits. Card events
 * reach that listener, which unregisters itself and dispatches to abstract callbacks. Offline PIN,
 * blacklist and paypass callbacks reach a KernelEventListener, which forwards them to the handlers
 * currently set on the client.
 */
package emv;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import emv2.AcquirerMerchantData;
import emv2.AidInfo;
import emv2.AppLogInfo;
import emv2.CaPublicKey;
import model.CandidateAppInfo;
import emv2.CapkIndexInfo;
import emv2.CapkInfo;
import emv2.CardAuthData;
import emv2.ReaderInfo;
import emv2.TerminalConfig;
import emv2.TerminalInfo;
import emv2.TransResultInfo;
import emv2.TransactionData;

import app.emv.ResultCode;

import app.core3.MasterControlClient;

import app.util4.AbstractByteStruct;
import app.util4.ByteData;
import app.util4.ByteStruct;
import app.util4.ByteUtils;
import app.util4.CardNameEncoder;
import app.util4.IntHolder;
import app.util4.Logger;
import app.util4.SwitchableHandler;

import app.callback.BaseCallback;

import card.driver.RfCpuDriver;

import registry.DriverRegistry;

/**
 * The client holds only its package name, the current kernel listener and three callback handlers.
 * Every operation is forwarded to the remote side with that package name, and any state lives on
 * the other end of the call.
 */
public class EmvClient {

    /**
     * Numeric codes are grouped by the first number in their name. Values are distinct inside a
     * group but repeat across groups: CODE_3_1, CODE_4_1 and CODE_6_1 are all 1, and CODE_5_231
     * and CODE_5_231_2 are both 231. None of them is passed to a call anywhere in this class.
     */
    public static final int CODE_1_0 = 0;

    public static final int CODE_2_143 = 143;
    public static final int CODE_2_139 = 139;

    public static final int CODE_3_1 = 1;
    public static final int CODE_3_2 = 2;
    public static final int CODE_3_5 = 5;

    public static final int CODE_4_0 = 0;
    public static final int CODE_4_1 = 1;
    public static final int CODE_4_2 = 2;
    public static final int CODE_4_3 = 3;
    public static final int CODE_4_4 = 4;

    public static final int CODE_5_48 = 48;
    public static final int CODE_5_50 = 50;
    public static final int CODE_5_51 = 51;
    public static final int CODE_5_52 = 52;
    public static final int CODE_5_53 = 53;
    public static final int CODE_5_54 = 54;
    public static final int CODE_5_64 = 64;
    public static final int CODE_5_66 = 66;
    public static final int CODE_5_67 = 67;
    public static final int CODE_5_68 = 68;
    public static final int CODE_5_69 = 69;
    public static final int CODE_5_231 = 231;
    public static final int CODE_5_70 = 70;
    public static final int CODE_5_71 = 71;
    public static final int CODE_5_72 = 72;
    public static final int CODE_5_73 = 73;
    public static final int CODE_5_113 = 113;
    public static final int CODE_5_74 = 74;
    public static final int CODE_5_75 = 75;
    public static final int CODE_5_76 = 76;
    public static final int CODE_5_77 = 77;
    public static final int CODE_5_78 = 78;
    public static final int CODE_5_79 = 79;
    public static final int CODE_5_80 = 80;
    public static final int CODE_5_81 = 81;
    public static final int CODE_5_82 = 82;
    public static final int CODE_5_83 = 83;
    public static final int CODE_5_84 = 84;
    public static final int CODE_5_85 = 85;
    public static final int CODE_5_116 = 116;
    public static final int CODE_5_209 = 209;
    public static final int CODE_5_210 = 210;
    public static final int CODE_5_211 = 211;
    public static final int CODE_5_212 = 212;
    public static final int CODE_5_213 = 213;
    public static final int CODE_5_231_2 = 231;
    public static final int CODE_5_248 = 248;
    public static final int CODE_5_60 = 60;
    public static final int CODE_5_18 = 18;
    public static final int CODE_5_100 = 100;
    public static final int CODE_5_128 = 128;
    public static final int CODE_5_16 = 16;
    public static final int CODE_5_97 = 97;
    public static final int CODE_5_96 = 96;
    public static final int CODE_5_98 = 98;
    public static final int CODE_5_99 = 99;
    public static final int CODE_5_101 = 101;
    public static final int CODE_5_102 = 102;
    public static final int CODE_5_103 = 103;
    public static final int CODE_5_104 = 104;
    public static final int CODE_5_238 = 238;
    public static final int CODE_5_33 = 33;
    public static final int CODE_5_34 = 34;

    public static final int CODE_6_1 = 1;
    public static final int CODE_6_2 = 2;
    public static final int CODE_6_7 = 7;
    public static final int CODE_6_4 = 4;

    public static final int CODE_7_1 = 1;

    public static final int CODE_8_0 = 0;
    public static final int CODE_8_1 = 1;
    public static final int CODE_8_2 = 2;
    public static final int CODE_8_3 = 3;
    public static final int CODE_8_4 = 4;
    public static final int CODE_8_5 = 5;
    public static final int CODE_8_6 = 6;
    public static final int CODE_8_7 = 7;

    public static final int CODE_9_0 = 0;
    public static final int CODE_9_1 = 1;
    public static final int CODE_9_2 = 2;
    public static final int CODE_9_3 = 3;

    public static final int CODE_10_0 = 0;
    public static final int CODE_10_1 = 1;
    public static final int CODE_10_2 = 2;
    public static final int CODE_10_3 = 3;

    public static final int CODE_11_0 = 0;
    public static final int CODE_11_1 = 1;
    public static final int CODE_11_2 = 2;
    public static final int CODE_11_3 = 3;
    public static final int CODE_11_4 = 4;
    public static final int CODE_11_5 = 5;
    public static final int CODE_11_6 = 6;
    public static final int CODE_11_7 = 7;

    public static final int CODE_12_0 = 0;
    public static final int CODE_12_1 = 1;
    public static final int CODE_12_2 = 2;
    public static final int CODE_12_3 = 3;
    public static final int CODE_12_4 = 4;

    // 远程调用服务码
    public static final int REMOTE_CALL_CODE = 16711682;

    // region 内核指令
    public static final int CMD_1 = 1;
    /**
     * These are command ids for callRemote. The methods below pass matching literals rather than
     * these names: for example, getCAPKeyNum sends 32, resetKernel sends 27 and execute64 sends
     * 64.
     */
    public static final int CMD_2 = 2;
    public static final int CMD_3 = 3;
    public static final int CMD_4 = 4;
    public static final int CMD_5 = 5;
    public static final int CMD_6 = 6;
    public static final int CMD_7 = 7;
    public static final int CMD_8 = 8;
    public static final int CMD_9 = 9;
    public static final int CMD_10 = 10;
    public static final int CMD_11 = 11;
    public static final int CMD_12 = 12;
    public static final int CMD_13 = 13;
    public static final int CMD_14 = 14;
    public static final int CMD_15 = 15;
    public static final int CMD_17 = 17;
    public static final int CMD_18 = 18;
    public static final int CMD_19 = 19;
    public static final int CMD_20 = 20;
    public static final int CMD_21 = 21;
    public static final int CMD_22 = 22;
    public static final int CMD_23 = 23;
    public static final int CMD_24 = 24;
    public static final int CMD_25 = 25;
    public static final int CMD_26 = 26;
    public static final int CMD_27 = 27;
    public static final int CMD_28 = 28;
    public static final int CMD_29 = 29;
    public static final int CMD_30 = 30;
    public static final int CMD_31 = 31;
    public static final int CMD_32 = 32;
    public static final int CMD_33 = 33;
    public static final int CMD_34 = 34;
    public static final int CMD_35 = 35;
    public static final int CMD_36 = 36;
    public static final int CMD_37 = 37;
    public static final int CMD_38 = 38;
    public static final int CMD_39 = 39;
    public static final int CMD_40 = 40;
    public static final int CMD_41 = 41;
    public static final int CMD_42 = 42;
    public static final int CMD_43 = 43;
    public static final int CMD_44 = 44;
    public static final int CMD_45 = 45;
    public static final int CMD_46 = 46;
    public static final int CMD_47 = 47;
    public static final int CMD_48 = 48;
    public static final int CMD_49 = 49;
    public static final int CMD_50 = 50;
    public static final int CMD_51 = 51;
    public static final int CMD_52 = 52;
    public static final int CMD_53 = 53;
    public static final int CMD_54 = 54;
    public static final int CMD_55 = 55;
    public static final int CMD_56 = 56;
    public static final int CMD_57 = 57;
    public static final int CMD_58 = 58;
    public static final int CMD_59 = 59;
    public static final int CMD_60 = 60;
    public static final int CMD_61 = 61;
    public static final int CMD_62 = 62;
    public static final int CMD_63 = 63;
    public static final int CMD_64 = 64;

    /**
     * In this block, getParam106, getParam107, getParam108 and setParam109 send their own number.
     * getStatus102 to getStatus105 do the same.
     */
    public static final int CMD_100 = 100;
    public static final int CMD_101 = 101;
    public static final int CMD_102 = 102;
    public static final int CMD_103 = 103;
    public static final int CMD_104 = 104;
    public static final int CMD_105 = 105;
    public static final int CMD_106 = 106;
    public static final int CMD_107 = 107;
    public static final int CMD_108 = 108;
    public static final int CMD_109 = 109;

    /**
     * This block is used by getStatus201 to getStatus207 and by setParam208, which sends a byte
     * array.
     */
    public static final int CMD_200 = 200;
    public static final int CMD_201 = 201;
    public static final int CMD_202 = 202;
    public static final int CMD_203 = 203;
    public static final int CMD_204 = 204;
    public static final int CMD_205 = 205;
    public static final int CMD_206 = 206;
    public static final int CMD_207 = 207;
    public static final int CMD_208 = 208;

    /**
     * This block is used by getStatus301 to getStatus304 and by setParam305 and setParam306, which
     * send one int and one byte array respectively.
     */
    public static final int CMD_300 = 300;
    public static final int CMD_301 = 301;
    public static final int CMD_302 = 302;
    public static final int CMD_303 = 303;
    public static final int CMD_304 = 304;
    public static final int CMD_305 = 305;
    public static final int CMD_306 = 306;

    /**
     * 65281 and 65283 are the two start commands chosen in startTransaction: 65281 for a base
     * config and 65283 for an extended one. cancelTransaction sends 65282, which also equals
     * AbstractCardEventListener.CODE_FF02.
     */
    public static final int CMD_65280 = 65280;
    public static final int CMD_65281 = 65281;
    public static final int CMD_65282 = 65282;
    public static final int CMD_65283 = 65283;
    // endregion

    public static final int CODE_13_1 = 1;
    public static final int CODE_13_2 = 2;

    /**
     * Maps each package name to the one client created for it. getOrCreate and removeInstance lock
     * on this map itself, so any other code touching it must take the same lock to stay consistent
     * with them.
     */
    public static Map<String, EmvClient> instances = new HashMap<String, EmvClient>();

    /**
     * Set once, inside getOrCreate, before the instance is published. Every ParcelCommand built
     * with a package and every listener registration made by this client uses it.
     */
    public String packageName;

    /**
     * Holds the KernelEventListener currently registered for this client. refreshListeners and
     * setBlackEventHandler replace it, unregistering the old one first, so at most one
     * registration made through those paths is outstanding.
     */
    public KernelEventListener listener;
    /**
     * The handlers are read when an event arrives, not when the listener is built. A null handler
     * makes the matching event type be skipped without reading its payload.
     */
    public BlackEventHandler blackHandler;
    public PaypassEventHandler paypassHandler;
    public VerifyOfflinePinHandler verifyHandler;



    // -----------------------------------------------------------------------------------
    // region - 初始化相关

    public static EmvClient getOrCreate(String packageName) {
        // Lookup and insert run under one lock, so two threads asking for the same unseen package
        // get the same instance. The returned client is shared by every caller for that package,
        // including its handlers and listener.
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                return instances.get(packageName);
            } else {
                EmvClient instance = new EmvClient();
                instance.packageName = packageName;
                instances.put(packageName, instance);

                return instance;
            }
        }
    }

    /**
     * The package comes from MasterControlClient's current client package name. If that name
     * changes between calls, a different client is returned, and a name not seen before creates a
     * new one.
     */
    public static EmvClient getInstance() {
        String packageName = MasterControlClient.getInstance().getClientPackageName();

        return getOrCreate(packageName);
    }

    /**
     * This only drops the map entry and does not unregister any listener the client added. A later
     * getOrCreate for the same package builds a fresh client with no handlers set.
     */
    public static void removeInstance(String packageName) {
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                instances.remove(packageName);
            }
        }
    }

    /**
     * These static accessors are used by KernelEventListener through EmvClient.this. Each event
     * therefore sees whichever handler is set at that moment.
     */
    public static BlackEventHandler getBlackHandler(EmvClient client) {
        return client.blackHandler;
    }

    public static PaypassEventHandler getPaypassHandler(EmvClient client) {
        return client.paypassHandler;
    }

    public static VerifyOfflinePinHandler getVerifyHandler(EmvClient client) {
        return client.verifyHandler;
    }

    public static String getPackageName3(EmvClient client) {
        return client.packageName;
    }

    /**
     * Unregisters the previous kernel listener before adding a new one. Repeated setter calls
     * therefore replace the registration instead of adding another beside it.
     */
    private void refreshListeners() {
        // 先注销监听器
        if(listener != null) {
            MasterControlClient.getInstance().removeListener(listener);
        }

        // 重新注册监听器
        listener = new KernelEventListener();
        MasterControlClient.getInstance().addListener(listener);
    }


    /**
     * Mutable bag of settings that startTransaction sends to the kernel. No setter validates
     * anything; the only consumer is writeToParcel, whose write order defines the request.
     * Defaults are supportEC true, deviceName USERCARD and empty key and AID lists.
     */
    public static class TransactionConfig {
        // 交易类型
        public int transactionType;
        public int kernKind;
        // 日志模式
        public int logMode;
        // 交易金额
        public int amount;
        // 终端种类
        public int terminalCategory;
        public int riskCheckFlag;
        // 交易处理代码
        public int procCode;
        // 是否支持电子现金
        public boolean supportEC = true;
        // 终端能力
        public byte[] terminalCap;
        // CA公钥列表
        public List<CaPublicKey> capkeys = new ArrayList<CaPublicKey>();
        // aid列表
        public List<AidParams> aidParams = new ArrayList<AidParams>();
        // 终端固定数据
        public AcquirerMerchantData terminalFixData;
        // 商户标识
        public String merchantId;
        // 终端标识
        public String terminalId;
        // 商户名称
        public String merchantName;
        // 底层设备名称
        public String deviceName = "USERCARD";
        // 是否支持国密
        public boolean supportGM;
        // 回收公钥证书
        public List<CapkInfo> revocationKeys = new ArrayList<CapkInfo>();
        // 是否强制限额检查
        public boolean forceRflimitCheck;


        public void setTerminalFixData(AcquirerMerchantData terminalFixData) {
            this.terminalFixData = terminalFixData;
        }

        /**
         * AIDs and CA keys are kept in insertion order and written in that order after a count.
         * Adding the same entry twice sends it twice.
         */
        public void addAidParams(AidParams aid) {
            aidParams.add(aid);
        }

        public void addCapkey(CaPublicKey capkey) {
            capkeys.add(capkey);
        }

        /**
         * This int is written as-is by writeAmount. ExtendedTransactionConfig overrides this
         * setter to turn the value into a 12-digit string instead.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setProcCode(int procCode) {
            this.procCode = procCode;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setTerminalTransactionCategoryCode(int terminalCategory) {
            this.terminalCategory = terminalCategory;
        }

        public void setRiskManageCheckFlag(int riskCheckFlag) {
            this.riskCheckFlag = riskCheckFlag;
        }

        public void setSupportEC(boolean supportEC) {
            this.supportEC = supportEC;
        }

        public void setTerminalCap(byte[] terminalCap) {
            this.terminalCap = terminalCap;
        }

        public void setSupportGM(boolean supportGM) {
            this.supportGM = supportGM;
        }

        public void setLogMode(int logMode) {
            this.logMode = logMode;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        /**
         * Revocation keys go out near the end of the request with the same count-then-arrays shape
         * as the CA keys.
         */
        public void addRevocationKey(CapkInfo revocationKey) {
            this.revocationKeys.add(revocationKey);
        }

        public void setKernKind(int kernKind) {
            this.kernKind = kernKind;
        }

        public void setForceRflimitCheck(boolean forceRflimitCheck) {
            this.forceRflimitCheck = forceRflimitCheck;
        }

        public void setTerminalId(String id) {
            this.terminalId = id;
        }

        // 将数据写入Parcel对象的方法
        public void writeToParcel(Parcel parcel) {
            // Parcel values are read back by position, so this sequence is the request layout.
            // Inserting, removing or reordering a write shifts every later field for the reader.
            parcel.writeInt(transactionType);
            parcel.writeInt(kernKind);
            parcel.writeInt(logMode);
            // terminalFixData has no default and is dereferenced unconditionally here.
            // setTerminalFixData must therefore be called before a transaction is started.
            parcel.writeByteArray(terminalFixData.toBytes());
            // Goes through an overridable hook so ExtendedTransactionConfig can write its own AID
            // list in this same slot. The order of the surrounding fields does not change.
            this.writeAidParams(parcel);
            // The count comes first, then one byte array per key, so the reader knows how many
            // arrays follow. An empty list writes only 0.
            parcel.writeInt(capkeys.size());
            for (int i = 0; i < capkeys.size(); i++) {
                parcel.writeByteArray(capkeys.get(i).toBytes());
            }
            // The amount slot is an int here but an encoded string in the extended config. The two
            // start commands therefore carry different types at this position.
            this.writeAmount(parcel);
            parcel.writeInt(procCode);
            // A null identifier becomes an empty array instead of being skipped. This keeps all
            // three slots present, so the fields after them stay aligned.
            byte[] buffer = new byte[]{};
            parcel.writeByteArray(merchantId == null ? buffer : CardNameEncoder.encode(merchantId));
            parcel.writeByteArray(terminalId == null ? buffer : CardNameEncoder.encode(terminalId));
            parcel.writeByteArray(merchantName == null ? buffer : CardNameEncoder.encode(merchantName));
            parcel.writeInt(terminalCategory);
            parcel.writeInt(riskCheckFlag);
            // Booleans travel as the ints 1 and 0, here and in the two flags below.
            parcel.writeInt(supportEC ? 1 : 0);
            parcel.writeByteArray(terminalCap);
            // deviceName is encoded without a null check. It defaults to USERCARD, so it is null
            // only after an explicit setDeviceName(null).
            parcel.writeByteArray(CardNameEncoder.encode(deviceName));
            parcel.writeInt(supportGM ? 1 : 0);
            this.writeRevocationKeys(parcel);
            parcel.writeInt(forceRflimitCheck ? 1 : 0);
        }

        // 以下方法会在writeToParcel方法中被回调
        public void writeAidParams(Parcel parcel) {
            // Writes the size, then each entry's toBytes form. ExtendedTransactionConfig overrides
            // this to write its ExtendedAidParams list instead, so for that subclass the base
            // aidParams list is never written.
            parcel.writeInt(aidParams.size());
            for (int i = 0; i < aidParams.size(); i++) {
                parcel.writeByteArray(aidParams.get(i).toBytes());
            }
        }

        public void writeAmount(Parcel parcel) {
            // Writes the plain int. The extended override writes the encoded 12-character string
            // instead.
            parcel.writeInt(amount);
        }

        public void writeRevocationKeys(Parcel parcel) {
            // Written just before the forceRflimitCheck flag, which closes the request.
            parcel.writeInt(revocationKeys.size());
            for (CapkInfo rk : revocationKeys) {
                parcel.writeByteArray(rk.toBytes());
            }
        }

        /**
         * Fixed-size AID parameter record serialised through AbstractByteStruct. Array fields keep
         * their declared sizes (16 for the AID, 252 for each DOL), and the companion length fields
         * record how many bytes are meaningful.
         */
        public static class AidParams extends AbstractByteStruct {
            // AID
            public byte[] aid = new byte[16];
            // AID有效长度
            public int aidLen;
            // AID部分匹配标识
            public byte partSelect;
            // DDOL
            public byte[] ddol = new byte[252];
            // DDOL有效长度
            public int ddolLen;
            // TDOL
            public byte[] tdol = new byte[252];
            // TDOL有效长度
            public int tdolLen;
            // 终端类型
            public byte tmType;
            // 终端能力
            public byte tmCap;
            // 终端附加能力
            public byte[] tmCapAd = new byte[3];
            // 应用版本号
            public byte[] appVerNo = new byte[2];
            // 交易金额阈值
            public int lmt;
            // 交易偏置随机选择最大目标百分比
            public byte[] percent = new byte[3];
            // 交易随机选择和强制联机的最大目标百分比
            public byte[] maxPercent = new byte[3];
            // 终端拒绝行为代码
            public byte[] tacDenial = new byte[5];
            // 终端联机行为代码
            public byte[] tacOnline = new byte[5];
            // 终端缺省行为代码
            public byte[] tacDefault = new byte[5];
            // 最低限额
            public int floorLmt;
            // 电子现金标志
            public byte ecflag;
            // 电子现金交易限额
            public int ecLimt;
            // 非接脱机最低限额
            public int rfFloorLmt;
            // 非接交易限额
            public int rfLimt;
            // 非接CVM限额
            public int rfCVMLimt;
            // 强制联机
            public byte forceOnline;
            // 9F66控制位
            public byte[] flagFor9F66 = new byte[4];

            /**
             * Entries follow the field declaration order.
             */
            @Override
            public String[] getFieldNames() {
                // The names match ExtendedAidParams one for one. The two records differ only in
                // the types of the amount-like fields.
                return new String[]{"aid", "aidLen", "partSelect", "ddol", "ddolLen", "tdol", "tdolLen", "tmType",
                        "tmCap", "tmCapAd", "appVerNo", "lmt", "percent", "maxPercent", "tacDenial", "tacOnline",
                        "tacDefault", "floorLmt", "ecflag", "ecLimt", "rfFloorLmt", "rfLimt", "rfCVMLimt",
                        "forceOnline", "flagFor9F66"};
            }

            /**
             * The stored length is the caller's array length, not the buffer size. For example, a
             * 7-byte AID gives aidLen 7 inside the 16-byte buffer.
             */
            public void setAid(byte[] aid) {
                copyFixed(this.aid, aid);
                this.aidLen = aid.length;
            }

            public void setPartSelect(byte partSelect) {
                this.partSelect = partSelect;
            }

            /**
             * ddolLen follows the input in the same way; a 3-byte DDOL gives ddolLen 3 out of 252.
             */
            public void setDdol(byte[] ddol) {
                copyFixed(this.ddol, ddol);
                this.ddolLen = ddol.length;
            }

            /**
             * TDOL follows the same rule as DDOL: tdolLen is the length of the passed array.
             */
            public void setTdol(byte[] tdol) {
                copyFixed(this.tdol, tdol);
                this.tdolLen = tdol.length;
            }

            public void setTmType(byte tmType) {
                this.tmType = tmType;
            }

            public void setTmCap(byte tmCap) {
                this.tmCap = tmCap;
            }

            /**
             * This and the other fixed-width arrays below have no companion length field. Only
             * aid, ddol and tdol carry one.
             */
            public void setTmCapAd(byte[] tmCapAd) {
                copyFixed(this.tmCapAd, tmCapAd);
            }

            public void setAppVerNo(byte[] appVerNo) {
                copyFixed(this.appVerNo, appVerNo);
            }

            public void setLmt(int lmt) {
                this.lmt = lmt;
            }

            public void setPercent(byte[] percent) {
                copyFixed(this.percent, percent);
            }

            public void setMaxPercent(byte[] maxPercent) {
                copyFixed(this.maxPercent, maxPercent);
            }

            public void setTac_Denial(byte[] tac_Denial) {
                copyFixed(this.tacDenial, tac_Denial);
            }

            public void setTac_Online(byte[] tac_Online) {
                copyFixed(this.tacOnline, tac_Online);
            }

            public void setTac_Default(byte[] tac_Default) {
                copyFixed(this.tacDefault, tac_Default);
            }

            public void setFloorLmt(int floorLmt) {
                this.floorLmt = floorLmt;
            }

            public void setEcflag(byte ecflag) {
                this.ecflag = ecflag;
            }

            public void setEcLimt(int ecLimt) {
                this.ecLimt = ecLimt;
            }

            public void setRfFloorLmt(int rfFloorLmt) {
                this.rfFloorLmt = rfFloorLmt;
            }

            public void setRfLimt(int rfLimt) {
                this.rfLimt = rfLimt;
            }

            public void setRfCVMLimt(int rfCVMLimt) {
                this.rfCVMLimt = rfCVMLimt;
            }

            /**
             * Stored as the byte 1 or 0 to fit the byte-wide field; the extended record does the
             * same.
             */
            public void setForceOnline(boolean forceOnline) {
                this.forceOnline = (byte) (forceOnline ? 1 : 0);
            }

            public void setFlagFor9F66(byte[] flagFor9F66) {
                copyFixed(this.flagFor9F66, flagFor9F66);
            }
        }
    }

    /**
     * Variant of TransactionConfig that sends the amount as 12-digit text and AID parameters whose
     * limits are byte arrays; startTransaction sends command 65283 for it instead of 65281. It
     * reuses every base field except amount and aidParams, which its overridden hooks never write.
     */
    public static class ExtendedTransactionConfig extends TransactionConfig {
        // 交易金额, 12位数字
        public String amountText = "";

        /**
         * This list replaces aidParams in the request and is filled only through addAidParams2.
         */
        public List<ExtendedAidParams> extendedAidParams = new ArrayList<ExtendedAidParams>();


        @Override
        @Deprecated
        public void addAidParams(TransactionConfig.AidParams aid) {
            // Adding to the base list is refused because entries there would never reach the
            // request. Use addAidParams2 instead.
            throw new IllegalAccessError("not support");
        }

        @Override
        public void writeAmount(Parcel parcel) {
            // amountText starts empty. A config whose amount was never set therefore sends an
            // empty encoded string, not twelve zeros.
            parcel.writeByteArray(CardNameEncoder.encode(amountText));
        }

        @Override
        public void writeAidParams(Parcel parcel) {
            // Same count-then-arrays layout as the base hook, so the reader sees the same shape
            // with the other record type.
            parcel.writeInt(extendedAidParams.size());
            for (int i = 0; i < extendedAidParams.size(); i++) {
                parcel.writeByteArray(extendedAidParams.get(i).toBytes());
            }
        }


        public void addAidParams2(ExtendedAidParams aid) {
            this.extendedAidParams.add(aid);
        }

        @Override
        public void setAmount(int amount) {
            // Zero-pads to 12 digits: 1234 becomes 000000001234 and passes the checks below. A
            // negative value such as -5 formats as -00000000005, still 12 characters, and is
            // rejected at the minus sign.
            setAmount(String.format("%012d", amount));
        }

        public void setAmount(String amount) {
            // Accepts exactly 12 ASCII digits. On rejection the previous amountText is kept,
            // because it is assigned only after every check passes.
            if (amount.length() != 12) {
                throw new IllegalArgumentException("amount format error!");
            }
            for (int i = 0; i < amount.length(); i++) {
                if (amount.charAt(i) < '0' || amount.charAt(i) > '9') {
                    throw new IllegalArgumentException("amount format error!");
                }
            }
            this.amountText = amount;
        }


        /**
         * Same field order as AidParams, but lmt, floorLmt, ecLimt and the three contactless
         * limits are 13-byte arrays rather than ints.
         */
        public static class ExtendedAidParams extends AbstractByteStruct {
            // AID
            public byte[] aid = new byte[16];
            // AID有效长度
            public int aidLen;
            // AID部分匹配标识
            public byte partSelect;
            // DDOL
            public byte[] ddol = new byte[252];
            // DDOL有效长度
            public int ddolLen;
            // TDOL
            public byte[] tdol = new byte[252];
            // TDOL有效长度
            public int tdolLen;
            // 终端类型
            public byte tmType;
            // 终端能力
            public byte tmCap;
            // 终端附加能力
            public byte[] tmCapAd = new byte[3];
            // 应用版本号
            public byte[] appVerNo = new byte[2];
            // 交易金额阈值
            public byte[] lmt = new byte[13];
            // 交易偏置随机选择最大目标百分比
            public byte[] percent = new byte[3];
            // 交易随机选择和强制联机的最大目标百分比
            public byte[] maxPercent = new byte[3];
            // 终端拒绝行为代码
            public byte[] tacDenial = new byte[5];
            // 终端联机行为代码
            public byte[] tacOnline = new byte[5];
            // 终端缺省行为代码
            public byte[] tacDefault = new byte[5];
            // 最低限额
            public byte[] floorLmt = new byte[13];
            // 电子现金标志
            public byte ecflag;
            // 电子现金交易限额
            public byte[] ecLimt = new byte[13];
            // 非接脱机最低限额
            public byte[] rfFloorLmt = new byte[13];
            // 非接交易限额
            public byte[] rfLimt = new byte[13];
            // 非接CVM限额
            public byte[] rfCVMLimt = new byte[13];
            // 强制联机
            public byte forceOnline;
            // 9F66控制位
            public byte[] flagFor9F66 = new byte[4];

            /**
             * Kept identical to the AidParams list.
             */
            @Override
            public String[] getFieldNames() {
                return new String[]{"aid", "aidLen", "partSelect", "ddol", "ddolLen", "tdol", "tdolLen", "tmType",
                        "tmCap", "tmCapAd", "appVerNo", "lmt", "percent", "maxPercent", "tacDenial", "tacOnline",
                        "tacDefault", "floorLmt", "ecflag", "ecLimt", "rfFloorLmt", "rfLimt", "rfCVMLimt",
                        "forceOnline", "flagFor9F66"};
            }

            public void setAid(byte[] aid) {
                copyFixed(this.aid, aid);
                this.aidLen = aid.length;
            }

            public void setPartSelect(byte partSelect) {
                this.partSelect = partSelect;
            }

            public void setDdol(byte[] ddol) {
                copyFixed(this.ddol, ddol);
                this.ddolLen = ddol.length;
            }

            public void setTdol(byte[] tdol) {
                copyFixed(this.tdol, tdol);
                this.tdolLen = tdol.length;
            }

            public void setTmType(byte tmType) {
                this.tmType = tmType;
            }

            public void setTmCap(byte tmCap) {
                this.tmCap = tmCap;
            }

            public void setTmCapAd(byte[] tmCapAd) {
                copyFixed(this.tmCapAd, tmCapAd);
            }

            public void setAppVerNo(byte[] appVerNo) {
                copyFixed(this.appVerNo, appVerNo);
            }

            /**
             * The caller supplies the bytes already encoded. Unlike the config's amount, nothing
             * here checks their format.
             */
            public void setLmt(byte[] lmt) {
                copyFixed(this.lmt, lmt);
            }

            public void setPercent(byte[] percent) {
                copyFixed(this.percent, percent);
            }

            public void setMaxPercent(byte[] maxPercent) {
                copyFixed(this.maxPercent, maxPercent);
            }

            public void setTac_Denial(byte[] tac_Denial) {
                copyFixed(this.tacDenial, tac_Denial);
            }

            public void setTac_Online(byte[] tac_Online) {
                copyFixed(this.tacOnline, tac_Online);
            }

            public void setTac_Default(byte[] tac_Default) {
                copyFixed(this.tacDefault, tac_Default);
            }

            public void setFloorLmt(byte[] floorLmt) {
                copyFixed(this.floorLmt, floorLmt);
            }

            public void setEcflag(byte ecflag) {
                this.ecflag = ecflag;
            }

            public void setEcLimt(byte[] ecLimt) {
                copyFixed(this.ecLimt, ecLimt);
            }

            public void setRfFloorLmt(byte[] rfFloorLmt) {
                copyFixed(this.rfFloorLmt, rfFloorLmt);
            }

            public void setRfLimt(byte[] rfLimt) {
                copyFixed(this.rfLimt, rfLimt);
            }

            public void setRfCVMLimt(byte[] rfCVMLimt) {
                copyFixed(this.rfCVMLimt, rfCVMLimt);
            }

            public void setForceOnline(boolean forceOnline) {
                this.forceOnline = (byte) (forceOnline ? 1 : 0);
            }

            public void setFlagFor9F66(byte[] flagFor9F66) {
                copyFixed(this.flagFor9F66, flagFor9F66);
            }
        }
    }

    /**
     * Receiver for card events. startTransaction sets its package and registers it; onEvent then
     * unregisters it and parses either a card event or card information. The result goes to the
     * abstract callbacks a subclass implements.
     */
    public abstract static class AbstractCardEventListener extends BaseCallback {

        /**
         * Declared for subclasses. onEvent and readCardEvent switch on literal values equal to
         * EVENT_CARD, EVENT_CARD_INFO and CARD_EVENT_1 to CARD_EVENT_8.
         */
        public static final int CODE_FF0A = 65290;
        public static final int CODE_FF0B = 65291;
        public static final int CODE_FF0C = 65292;
        public static final int CODE_FF0D = 65293;
        /**
         * startTransaction writes this same text, as bytes, at the head of its request.
         */
        public static final String CLIENT_SERVICE_NAME = "QPBOC_SERV_CLIENT";
        public static final int EVENT_CARD = 1;
        public static final int EVENT_CARD_INFO = 2;
        public static final int CARD_EVENT_1 = 1;
        public static final int CARD_EVENT_2 = 2;
        public static final int CARD_EVENT_3 = 3;
        public static final int CARD_EVENT_4 = 4;
        public static final int CARD_EVENT_5 = 5;
        public static final int CARD_EVENT_6 = 6;
        public static final int CARD_EVENT_7 = 7;
        public static final int CARD_EVENT_8 = 8;
        public static final int CODE_FF00 = 65280;
        public static final int CODE_FF01 = 65281;
        public static final int CODE_FF02 = 65282;
        public static final int CODE_FF03 = 65283;
        public static final int CODE_FF04 = 65284;
        public static final int CODE_FF05 = 65285;
        public static final int CODE_FF06 = 65286;
        public static final int CODE_FF07 = 65287;
        public static final int CODE_FF08 = 65288;
        public static final int CODE_FF09 = 65289;

        /**
         * Must be set before any event arrives. onEvent uses it to unregister, and readCardEvent
         * uses it to pick the driver registry.
         */
        public String packageName;

        public AbstractCardEventListener() {
        }

        public AbstractCardEventListener(SwitchableHandler handler) {
            super(handler);
        }

        public static void init(AbstractCardEventListener listener) {
            listener.reset();
        }

        private void reset() {
        }

        @Override
        public String getPackageName() {
            return this.packageName;
        }

        @Override
        public void setPackageName(String name) {
            this.packageName = name;
        }

        @Override
        public int getEventId() {
            // 0x601 is 1537 in decimal, the event id cancelTransaction passes when it drops card
            // listeners.
            return 0x00000601;
        }

        @Override
        public void onEvent(Parcel parcel) {
            // The first int selects the payload: 1 is a card event and 2 is card information. Any
            // other value is read no further and leaves the listener registered.
            int eventType = parcel.readInt();
            switch (eventType) {
                // Unregistering comes before parsing. Each registration therefore yields at most
                // one card callback, and the listener is already removed even if parsing or the
                // callback throws.
                case 1:
                    // 注销监听器
                    MasterControlClient.getInstance().removeListener(packageName, this);
                    // 解析事件类型
                    this.readCardEvent(parcel);

                    break;
                case 2:
                    // 注销监听器
                    MasterControlClient.getInstance().removeListener(packageName, this);
                    // 解析卡片信息
                    this.readCardInfo(parcel);

                    break;
                default:
                    break;
            }
        }


        // region 解析数据

        private void readCardInfo(Parcel parcel) {
            // The reader type is always read. If nothing follows it, onCardInfo receives null
            // instead of a CardInfo, so subclasses must handle that case.
            int cardReaderType = parcel.readInt();
            if(parcel.dataAvail() > 0) {
                CardInfo cardInfo = new CardInfo();
                // The timestamp arrives as seconds in an int. Multiplying by 1000L widens to long
                // first: 3,000,000 seconds would be 3,000,000,000 ms, past Integer.MAX_VALUE.
                cardInfo.setDateTime(new Date(parcel.readInt() * 1000L));
                // Fields are read in a fixed order: app index, PAN, serial, expiry, track 2,
                // balance, candidate app bytes, then terminal capability. The order must match how
                // the payload was written.
                cardInfo.setAppIndex(parcel.readInt());
                cardInfo.setPan(parcel.readString());
                cardInfo.setCardSn(parcel.readString());
                cardInfo.setExpiredDate(parcel.readString());
                cardInfo.setTrack2(parcel.readString());
                cardInfo.setBalance(parcel.readString());
                CandidateAppInfo cai = new CandidateAppInfo();
                cai.readData(parcel.createByteArray());
                cardInfo.setCandidateAppInfo(cai);
                cardInfo.setTerminalCap(parcel.createByteArray());
                // 读卡器名称
                cardInfo.setDeviceName(parcel.dataAvail() > 0 ? parcel.readString() : "USERCARD");

                // The device name and the currency pair are optional trailers, read only while
                // data remains. A missing name falls back to USERCARD, the same default
                // TransactionConfig uses, and missing currencies stay null.
                if (parcel.dataAvail() > 0) {
                    cardInfo.setCurrency(parcel.readString());
                    cardInfo.setSecondCurrency(parcel.readString());
                }

                onCardInfo(cardReaderType, cardInfo);
            }else {
                onCardInfo(cardReaderType,null);
            }
        }


        /**
         * Reads event, slot and card type, then resolves a contactless driver only for card types
         * 2 and 3. Every other card type reaches the callbacks with a null driver.
         */
        private void readCardEvent(Parcel parcel) {
            // 解析事件类型
            int event = parcel.readInt();
            // 解析当前事件卡片所在插槽类型
            int slot = parcel.readInt();
            // 解析卡片类型
            int cardType = parcel.readInt();
            // 解析读卡器名称
            String deviceName;
            // The device name is optional here too and defaults to USERCARD, which is the name
            // handed to the driver lookup below.
            if (parcel.dataAvail() > 0) {
                deviceName = parcel.readString();
            } else {
                deviceName = "USERCARD";
            }

            RfCpuDriver driver = null;
            // Type 2 asks this package's registry for a CPU driver and type 3 for a PRO driver.
            // The result is cast to RfCpuDriver, so the registry must return that type for these
            // names.
            if (cardType == 0x02) {
                // 获取射频驱动
                driver = (RfCpuDriver) DriverRegistry.forPackage(packageName).findDriverForRfCard(deviceName, "CPU");
            } else if (cardType == 0x03) {
                // 获取射频驱动
                driver = (RfCpuDriver) DriverRegistry.forPackage(packageName).findDriverForRfCard(deviceName, "PRO");
            }

            // Events 5 and 6 share onEventType5. An unknown event is dropped after the listener
            // has already been removed, so no callback fires at all.
            switch (event) {
                case 0x01:
                    onEventType1(slot, driver);
                    break;
                case 0x02:
                    onEventType2(slot, driver);
                    break;
                case 0x03:
                    onEventType3(slot, driver);
                    break;
                case 0x04:
                    onEventType4(slot, driver);
                    break;
                case 0x05:
                case 0x06:
                    onEventType5(slot, driver);
                    break;
                case 0x07:
                    onEventType7(slot, driver);
                    break;
                case 0x08:
                    onEventType8(slot, driver);
                    break;
                default:
                    break;
            }
        }

        // endregion


        // region 对外方法

        public abstract void onCardInfo(int deviceType, CardInfo cardInfo);

        /**
         * For all seven event callbacks, cpuDriver is null unless the card type was 2 or 3.
         */
        public abstract void onEventType1(int slot, RfCpuDriver cpuDriver);

        public abstract void onEventType2(int slot, RfCpuDriver cpuDriver);

        public abstract void onEventType3(int slot, RfCpuDriver cpuDriver);

        public abstract void onEventType4(int slot, RfCpuDriver cpuDriver);

        public abstract void onEventType5(int slot, RfCpuDriver cpuDriver);

        public abstract void onEventType8(int slot, RfCpuDriver cpuDriver);

        public abstract void onEventType7(int slot, RfCpuDriver cpuDriver);

        // endregion

    }

    /**
     * Plain holder filled only by readCardInfo. Any optional trailer the payload omitted is left
     * null; deviceName then holds USERCARD instead.
     */
    public static class CardInfo {
        public Date dateTime;
        public String balance;
        public String pan;
        public String cardSn;
        public String track2;
        public String expiredDate;
        public int appIndex;
        public byte[] terminalCap;
        public String deviceName;
        public CandidateAppInfo candidateAppInfo;
        // 货币
        public String currency;
        // 卡的第二货币
        public String secondCurrency;

        public void setDateTime(Date dateTime) {
            this.dateTime = dateTime;
        }

        public void setAppIndex(int appIndex) {
            this.appIndex = appIndex;
        }

        public int getAppIndex() {
            return appIndex;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public String getPan() {
            return pan;
        }

        public void setCardSn(String cardSn) {
            this.cardSn = cardSn;
        }

        public String getCardSn() {
            return cardSn;
        }

        public void setTrack2(String track2) {
            this.track2 = track2;
        }

        public String getTrack2() {
            return track2;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBalance() {
            return balance;
        }

        public void setTerminalCap(byte[] terminalCap) {
            this.terminalCap = terminalCap;
        }

        public byte[] getTerminalCap() {
            return terminalCap;
        }

        public void setCandidateAppInfo(CandidateAppInfo candidateAppInfo) {
            this.candidateAppInfo = candidateAppInfo;
        }

        public CandidateAppInfo getCandidateAppInfo() {
            return candidateAppInfo;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getSecondCurrency() {
            return secondCurrency;
        }

        public void setSecondCurrency(String secondCurrency) {
            this.secondCurrency = secondCurrency;
        }

        public Date getDateTime() {
            return dateTime;
        }
    }

    /**
     * Wraps the status byte that getParam9 fills, read as check flags.
     */
    public static class VerifyResult extends ByteFlags {

        public boolean isSuccess() {
            // Success needs the three low bits clear and the three high bits not all set. 0x40
            // passes, 0xE0 fails, and 0x05 fails with both the version and date flags set. Both
            // sides of matchesFlags are sign-extended alike, so the 0xE0 test still works for
            // negative bytes.
            return !this.matchesFlags((byte) 0xE0) && (this.flags & 0x07) == 0;
        }

        public boolean isVersionCheckFail() {
            // Bits 0, 1 and 2 are the three failure flags that the success check also requires to
            // be clear.
            return this.isFlagSet(0);
        }

        public boolean isAppUsageCheckFail() {
            return this.isFlagSet(1);
        }

        public boolean isDateCheckFail() {
            return this.isFlagSet(2);
        }
    }

    /**
     * Uses the same success rule as VerifyResult over the byte filled by getParam8. Bits 0 to 2
     * report the amount limit, random selection and frequency check.
     */
    public static class CheckResult2 extends ByteFlags {


        public boolean isSuccess() {
            return !this.matchesFlags((byte) 0xE0) && (this.flags & 0x07) == 0;
        }

        public boolean isExceedAmountLimit() {
            return this.isFlagSet(0);
        }

        public boolean isRandomFail() {
            return this.isFlagSet(1);
        }

        public boolean isFrequentnessCheckFail() {
            return this.isFlagSet(2);
        }
    }

    /**
     * Holds the brand code that getParamList105 reads. toString maps codes 2 to 7 to a name and
     * everything else, including 0 and 1, to Unknown.
     */
    public static class CardBrand {
        public int type;

        public int getValue() {
            return type;
        }

        public void setValue(int value) {
            this.type = value;
        }

        @Override
        public String toString() {
            switch (type) {
                case 0x02:
                    return "Mastercard";
                case 0x03:
                    return "Visa";
                case 0x04:
                    return "AME";
                case 0x05:
                    return "JCB";
                case 0x06:
                    return "Discover";
                case 0x07:
                    return "UnionPay";
                default:
                    return "Unknown";
            }
        }
    }

    /**
     * Called from KernelEventListener for event type 4. execute64 sends the result back as soon as
     * onVerify returns, so the implementation must fill it completely before returning.
     */
    public interface VerifyOfflinePinHandler {

        /**
         * random is null when the kernel sent no bytes or an empty array, and capk is null when
         * its bytes were empty.
         */
        void onVerify(int pinType, byte[] random, CaPublicKey capk, ResultCode result);
    }

    public interface BlackEventHandler {

        /**
         * pan and cardSn arrive as hex strings built from the raw bytes in the event.
         */
        void onMatch(String pan, String cardSn);
    }

    public interface PaypassEventHandler {

        /**
         * Both methods are called only when the event carries bytes after its type. The payload is
         * passed raw inside a new ByteData.
         */
        void onData(ByteData data);

        void onError(ByteData data);
    }

    /**
     * This is an inner class, not static, so each instance belongs to one EmvClient. It reads that
     * client's handlers and package name through EmvClient.this.
     */
    public class KernelEventListener extends BaseCallback {


        /**
         * These values are compared with the first int of each event parcel to pick the handler.
         */
        public static final int CODE_1_1 = 1;
        public static final int CODE_2_2 = 2;
        public static final int CODE_3_3 = 3;
        public static final int CODE_4_4 = 4;

        public KernelEventListener() {
        }

        @Override
        public void unregisterListener() {
            // Unregisters under the owning client's package name, the same key used when the
            // client registered it.
            MasterControlClient.getInstance().removeListener(EmvClient.getPackageName3(EmvClient.this), this);
        }

        @Override
        public int getEventId() {
            // 0x603, distinct from the 0x601 used by card listeners, so the two listener kinds
            // receive different events.
            return 0x00000603;
        }

        @Override
        public void onEvent(Parcel parcel) {
            int eventType = parcel.readInt();

            switch (eventType) {
                case CODE_1_1:
                    // 解析paypass数据
                    this.handleCardData(parcel);
                    break;
                case CODE_2_2:
                    // 解析paypass异常数据
                    this.handleCardError(parcel);
                    break;
                case CODE_3_3:
                    // 解析blackCallback结果
                    this.handleBlackCallback(parcel);
                    break;
                case CODE_4_4:
                    // 解析VerifyOfflinePin
                    this.handleVerifyOfflinePin(parcel);
                    break;
                default:
                    // 没有找到对应事件类型
                    break;
            }
        }

        private void handleVerifyOfflinePin(Parcel parcel) {
            // With no handler set, the parcel is not read and no result is sent back to the
            // kernel.
            if (EmvClient.getVerifyHandler(EmvClient.this) != null) {
                ResultCode result = new ResultCode();

                // The read order is pin type, then the random bytes, then the CA key bytes.
                int pinType = parcel.readInt();
                byte[] random = parcel.createByteArray();
                CaPublicKey caPublicKey = readStruct(parcel, new CaPublicKey());

                Logger.log("EMVL2EventListener", "/// onVerifyOfflinePin | flag = " + pinType);
                // The detail lines are logged only when both values are present, because building
                // them dereferences both.
                if (random != null && caPublicKey != null) {
                    Logger.log("EMVL2EventListener", "/// onVerifyOfflinePin | random = " + ByteUtils.bytesToHexString(random));
                    Logger.log("EMVL2EventListener", "/// onVerifyOfflinePin | Rid: " + caPublicKey.getRid() + ", index: " + (int) caPublicKey.getIndex()
                            + ",  modLen: " + caPublicKey.getModLen() + ", expLen: " + caPublicKey.getExpLen());
                }

                // An empty random array is passed on as null, so handlers see a single absent
                // case.
                EmvClient.getVerifyHandler(EmvClient.this).onVerify(pinType, random == null || random.length == 0 ? null : random, caPublicKey, result);

                // 返回结果
                EmvClient.this.execute64(result);
            }
        }

        private void handleBlackCallback(Parcel parcel) {
            if (EmvClient.getBlackHandler(EmvClient.this) != null) {
                // Both values are hex-encoded from raw bytes. Only the serial is logged; the PAN
                // is not.
                String pan = ByteUtils.bytesToHexString(parcel.createByteArray());
                String pxSn = ByteUtils.bytesToHexString(parcel.createByteArray());
                Logger.log("EMVL2EventListener", "/// onBlackCallback | sn = " + pxSn);
                EmvClient.getBlackHandler(EmvClient.this).onMatch(pan, pxSn);
            }
        }

        private void handleCardError(Parcel parcel) {
            // A parcel with nothing after the event type is ignored even when a handler is set.
            if (EmvClient.getPaypassHandler(EmvClient.this) != null && parcel.dataAvail() > 0) {
                ByteData byteData = new ByteData();
                byte[] data = parcel.createByteArray();
                byteData.setData(data);
                EmvClient.getPaypassHandler(EmvClient.this).onError(byteData);
            }
        }

        private void handleCardData(Parcel parcel) {
            if (EmvClient.getPaypassHandler(EmvClient.this) != null && parcel.dataAvail() > 0) {
                ByteData byteData = new ByteData();
                byte[] data = parcel.createByteArray();
                byteData.setData(data);
                EmvClient.getPaypassHandler(EmvClient.this).onData(byteData);
            }
        }

        /**
         * Fills the given instance and returns it, or returns null for a zero-length array so the
         * caller can tell that no key was sent.
         */
        private <T extends ByteStruct> T readStruct(Parcel parcel, T struct) {
            byte[] data = parcel.createByteArray();
            if (data.length == 0) {
                return null;
            } else {
                struct.fromBytes(data);
                return struct;
            }
        }
    }

    /**
     * Base for every kernel command. It binds each call to the 0x00FF0002 service code, which
     * REMOTE_CALL_CODE above holds in decimal; the first constructor also binds it to a package.
     */
    public abstract class ParcelCommand extends BaseRemoteCall {

        public ParcelCommand(String packageName) {
            super(packageName, 0x00FF0002);
        }

        /**
         * This form carries no package name; execute64 is its only user here.
         */
        public ParcelCommand() {
            super(0x00FF0002);
        }
    }

    /**
     * For commands with no arguments and no reply body; the int callRemote returns is the whole
     * result.
     */
    private int sendCommand(int commandId) {
        return new ParcelCommand(packageName) {
            @Override
            public void readReply(Parcel parcel) {
            }

            @Override
            public void writeRequest(Parcel parcel) {
            }
        }.callRemote(commandId);
    }

    /**
     * A single status byte with bit tests. isFlagSet checks one bit: with flags 0x05, bits 0 and 2
     * are set and bit 1 is not. matchesFlags is true only when every bit of value is also set in
     * flags.
     */
    public static class ByteFlags {
        public byte flags;

        public boolean isFlagSet(int bit) {
            // << binds tighter than &, so this evaluates (1 << bit) & flags.
            return (1 << bit & flags) != 0;
        }

        public boolean matchesFlags(byte value) {
            return (flags & value) == value;
        }

        public void setData(byte flags) {
            this.flags = flags;
        }

    }


    // endregion


    // -----------------------------------------------------------------------------------
    // region - 对外方法

    public String getKernelLog() {
        // A StringBuffer serves as a final holder the anonymous command can append to. The request
        // carries a single 0, and an empty decoded reply yields null rather than an empty string.
        final StringBuffer strb = new StringBuffer();
        new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(0);
            }

            @Override
            public void readReply(Parcel parcel) {
                strb.append(CardNameEncoder.decode(parcel.createByteArray()));
            }
        }.callRemote(51);
        return strb.length() == 0 ? null : strb.toString();
    }

    public int getStatus7() {
        // Sends command 7 with an empty request and returns only its status.
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
            }

            @Override
            public void readReply(Parcel parcel) {
            }
        }.callRemote(7);
    }

    public int getParam6(final ByteData data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {

            }

            @Override
            public void readReply(Parcel parcel) {
                // data is an out-parameter, overwritten with whatever array the reply holds.
                data.setData(parcel.createByteArray());
            }
        }.callRemote(6);
    }

    // 回传脱机PIN校验结果
    public void execute64(final ResultCode result) {
        // Sends the offline PIN verification outcome the handler produced; ResultCode writes
        // itself into the request.
        new ParcelCommand() {
            @Override
            public void writeRequest(Parcel parcel) {
                result.writeToParcel(parcel);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(64);
    }

    /**
     * Sends the caller's blacklist match flag with command 62. The reply is ignored and no status
     * is returned.
     */
    public void setBlackMatchResult(final int matchFlag) {
        new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(matchFlag);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(62);
    }

    /**
     * Sends the slot; the reply's CandidateAppInfo entries are read into appInfoList through
     * readListInto.
     */
    public int getParamList60(final int slot, final List<CandidateAppInfo> appInfoList) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(slot);
            }

            @Override
            public void readReply(Parcel parcel) {
                BaseRemoteCall.readListInto(parcel, CandidateAppInfo.class, appInfoList);
            }
        }.callRemote(60);
    }

    public void execute58() {
        // A bare command whose status is discarded; execute19 and execute21 follow the same
        // pattern.
        sendCommand(58);
    }

    /**
     * Sends one int with command 56 and returns the status. setParam55, setParam37 and setParam4
     * have the same shape with their own numbers.
     */
    public int setParam56(final int flag) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(flag);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(56);
    }

    public int setParam55(final int needMinipackage) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(needMinipackage);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(55);
    }

    /**
     * Sends track type and mode, then stores the returned track bytes in track.
     */
    public int getParam54(final int trackType, final int distinctMode, final ByteData track) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(trackType);
                parcel.writeInt(distinctMode);
            }

            @Override
            public void readReply(Parcel parcel) {
                track.setData(parcel.createByteArray());
            }
        }.callRemote(54);
    }

    /**
     * Empty request; the single array in the reply replaces result's data. getParam47 and
     * getParam41 work the same way.
     */
    public int getParam53(final ByteData result) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {

            }

            @Override
            public void readReply(Parcel parcel) {
                result.setData(parcel.createByteArray());
            }
        }.callRemote(53);
    }

    /**
     * The device name is appended only when set, so the request carries three or four fields. The
     * reply list is read only if data came back; otherwise list is left as passed.
     */
    public int getParamList52(final ReaderInfo readerInfo, final int aidInitFlag, final List<AppLogInfo> list) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(readerInfo.getProtocol());
                parcel.writeInt(readerInfo.getCardType());
                parcel.writeInt(aidInitFlag);

                if(readerInfo.getDeviceName()!= null) {
                    parcel.writeByteArray(CardNameEncoder.encode(readerInfo.getDeviceName()));
                }
            }

            @Override
            public void readReply(Parcel parcel) {
                if(parcel.dataAvail() > 0) {
                    BaseRemoteCall.readListInto(parcel, AppLogInfo.class, list);
                }

            }
        }.callRemote(52);
    }

    /**
     * Same shape as getKernelLog, but with command 50 and the caller's mode. It returns null when
     * the decoded text is empty.
     */
    public String readKernelString(final int mode) {
        final StringBuffer strb = new StringBuffer();
        new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(mode);
            }

            @Override
            public void readReply(Parcel parcel) {
                strb.append(CardNameEncoder.decode(parcel.createByteArray()));
            }
        }.callRemote(50);
        return strb.length() == 0 ? null : strb.toString();
    }

    public int setParam49(final int flag1, final int flag2) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(flag1);
                parcel.writeInt(flag2);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(49);
    }

    /**
     * data goes out as raw bytes, while macKey is hex text converted by hexStringToBytesPadded
     * before sending.
     */
    public int getParam48(final byte[] data, final String macKey, final ByteData result) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(data);
                parcel.writeByteArray(ByteUtils.hexStringToBytesPadded(macKey));
            }

            @Override
            public void readReply(Parcel parcel) {
                result.setData(parcel.createByteArray());
            }
        }.callRemote(48);
    }

    public int getParam47(final ByteData result) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {

            }

            @Override
            public void readReply(Parcel parcel) {
                result.setData(parcel.createByteArray());
            }
        }.callRemote(47);
    }

    /**
     * The tag list is written with writeStringList and followed by the rule. The reply is one byte
     * array.
     */
    public int getParam46(final List<String> tags, final int rule, final ByteData data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                writeStringList(parcel, tags);
                parcel.writeInt(rule);
            }

            @Override
            public void readReply(Parcel parcel) {
                data.setData(parcel.createByteArray());
            }
        }.callRemote(46);
    }

    /**
     * tvr is given as hex text and converted to bytes before it is sent.
     */
    public int getParam45(final String tvr, final ByteData data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(ByteUtils.hexStringToBytesPadded(tvr));
            }

            @Override
            public void readReply(Parcel parcel) {
                data.setData(parcel.createByteArray());
            }
        }.callRemote(45);
    }

    /**
     * Sends the slot followed by the transaction data through writeItem, then reads the candidate
     * list from the reply.
     */
    public int getParamList44(final int slot, final TransactionData transactionData, final List<CandidateAppInfo> appInfoList) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(slot);
                writeItem(parcel, transactionData);
            }

            @Override
            public void readReply(Parcel parcel) {
                BaseRemoteCall.readListInto(parcel, CandidateAppInfo.class, appInfoList);
            }
        }.callRemote(44);
    }

    /**
     * The list is read first, then a label array only if appLabel is non-null. With a null
     * appLabel the trailing array is left unread.
     */
    public int getParam43(final int slot, final List<CandidateAppInfo> appInfoList, final ByteData appLabel) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(slot);
            }

            @Override
            public void readReply(Parcel parcel) {
                BaseRemoteCall.readListInto(parcel, CandidateAppInfo.class, appInfoList);
                if (appLabel != null) {
                    appLabel.setData(parcel.createByteArray());
                }
            }
        }.callRemote(43);
    }

    /**
     * aid is both input and output. Its bytes are sent only when present, so the request has two
     * or three fields, and the reply overwrites them when aid is non-null.
     */
    public int getParam42(final int slot, final int state, final ByteData aid) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(slot);
                parcel.writeInt(state);
                if (aid != null && aid.getData() != null) {
                    parcel.writeByteArray(aid.getData());
                }
            }

            @Override
            public void readReply(Parcel parcel) {
                if (aid != null) {
                    aid.setData(parcel.createByteArray());
                }
            }
        }.callRemote(42);
    }

    public int getParam41(final ByteData amount) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {

            }

            @Override
            public void readReply(Parcel parcel) {
                amount.setData(parcel.createByteArray());
            }
        }.callRemote(41);
    }

    /**
     * cardAuthData is filled in place by readItemFrom from the reply.
     */
    public int getParam40(final CardAuthData cardAuthData) {
        return new ParcelCommand(packageName) {
            @Override
            public void readReply(Parcel parcel) {
                BaseRemoteCall.readItemFrom(parcel, cardAuthData);
            }

            @Override
            public void writeRequest(Parcel parcel) {
            }
        }.callRemote(40);
    }

    /**
     * The reply's single int is copied into errorCode, and the call status is returned separately.
     */
    public int getParam39(final IntHolder errorCode) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {

            }

            @Override
            public void readReply(Parcel parcel) {
                errorCode.setData(parcel.readInt());
            }
        }.callRemote(39);
    }

    /**
     * Sends command 38 and discards its status, unlike the setters here that return it.
     */
    public void setKernKind(final int kernKind) {
        new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(kernKind);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(38);
    }

    public int setParam37(final int extraInfo) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(extraInfo);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(37);
    }

    /**
     * pan is cleared before appending, so the buffer holds only this reply's decoded text.
     */
    public int getParam36(final StringBuffer pan) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {

            }

            @Override
            public void readReply(Parcel parcel) {
                pan.setLength(0);
                pan.append(CardNameEncoder.decode(parcel.createByteArray()));
            }
        }.callRemote(36);
    }

    /**
     * caPublicKey is filled only if the reply carries data. Otherwise it keeps its previous
     * contents, so judge the outcome by the returned status.
     */
    public int getParam35(final int index, final CaPublicKey caPublicKey) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {
                if (parcel.dataAvail() > 0) {
                    BaseRemoteCall.readItemFrom(parcel, caPublicKey);
                }
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(index);
            }
        }.callRemote(35);
    }

    /**
     * Sends the index and reads every CA key in the reply into caPublicKeys.
     */
    public int getParamList34(final int index, final List<CaPublicKey> caPublicKeys) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {
                BaseRemoteCall.readListInto(parcel, CaPublicKey.class, caPublicKeys);
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(index);
            }
        }.callRemote(34);
    }

    /**
     * Looks a key up by RID and index. As in getParam35, the key object is left untouched when the
     * reply is empty.
     */
    public int getParam33(final byte[] rid, final int index, final CaPublicKey caPublicKey) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {
                if (parcel.dataAvail() > 0) {
                    BaseRemoteCall.readItemFrom(parcel, caPublicKey);
                }
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(rid);
                parcel.writeInt(index);
            }
        }.callRemote(33);
    }

    public int getCAPKeyNum() {
        // Returns the callRemote result of command 32 directly; no reply body is read.
        return sendCommand(32);
    }

    /**
     * Request order is RID bytes, index, then the keyEscrow bytes; the reply body is ignored.
     */
    public int setParam31(final byte[] rid, final int index, final byte[] keyEscrow) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(rid);
                parcel.writeInt(index);
                parcel.writeByteArray(keyEscrow);
            }
        }.callRemote(31);
    }

    /**
     * The whole key struct goes out through writeItem with command 30.
     */
    public int setParam30(final CaPublicKey caPublicKey) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                writeItem(parcel, caPublicKey);
            }
        }.callRemote(30);
    }

    /**
     * Sends RID and index only, with the same key pair that getParam33 uses for lookup.
     */
    public int setParam29(final byte[] rid, final int index) {
        return new ParcelCommand(packageName) {
            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(rid);
                parcel.writeInt(index);
            }
        }.callRemote(29);
    }

    /**
     * aidInfo is filled only when the reply carries data, and keeps its old contents otherwise.
     */
    public int getParam28(final int index, final AidInfo aidInfo) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {
                if (parcel.dataAvail() > 0) {
                    BaseRemoteCall.readItemFrom(parcel, aidInfo);
                }
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(index);
            }
        }.callRemote(28);
    }

    public int getAidNum() {
        // Like getCAPKeyNum, this returns the raw callRemote result, here for command 25.
        return sendCommand(25);
    }

    /**
     * The list is read only when the reply carries data, so an empty reply leaves aidInfo as
     * passed.
     */
    public int getParamList26(final List<AidInfo> aidInfo) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {
                if (parcel.dataAvail() > 0) {
                    BaseRemoteCall.readListInto(parcel, AidInfo.class, aidInfo);
                }
            }

            @Override
            public void writeRequest(Parcel parcel) {
            }
        }.callRemote(26);
    }

    /**
     * Sends a byte array followed by an int with command 24.
     */
    public int setParam24(final byte[] data, final int number) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(data);
                parcel.writeInt(number);
            }
        }.callRemote(24);
    }

    /**
     * Sends every AidInfo through writeList with command 23.
     */
    public int setParamList23(final List<AidInfo> data) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                writeList(parcel, data);
            }
        }.callRemote(23);
    }

    public int setParam22(final byte[] data) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(data);
            }
        }.callRemote(22);
    }

    public void execute21() {
        sendCommand(21);
    }

    /**
     * Request order is signature, hash, then hashToken.
     */
    public int setParam20(final byte[] signature, final byte[] hash, final int hashToken) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(signature);
                parcel.writeByteArray(hash);
                parcel.writeInt(hashToken);
            }
        }.callRemote(20);
    }

    public void execute19() {
        sendCommand(19);
    }

    /**
     * Sends the CapkIndexInfo list through writeList with command 18.
     */
    public int setParamList18(final List<CapkIndexInfo> capkIndexInfo) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                writeList(parcel, capkIndexInfo);
            }
        }.callRemote(18);
    }

    /**
     * Request order is major, miniMajor, then builderNumber.
     */
    public int setParam17(final int major, final int miniMajor, final int builderNumber) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(major);
                parcel.writeInt(miniMajor);
                parcel.writeInt(builderNumber);
            }
        }.callRemote(17);
    }

    /**
     * getParam14 below has the same request and reply shape with command 14 instead of 15. key is
     * hex text converted to bytes first.
     */
    public int getParam15(final String key, final ByteData data) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {
                data.setData(parcel.createByteArray());
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(ByteUtils.hexStringToBytesPadded(key));
            }
        }.callRemote(15);
    }

    public int getParam14(final String key, final ByteData data) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {
                data.setData(parcel.createByteArray());
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(ByteUtils.hexStringToBytesPadded(key));
            }
        }.callRemote(14);
    }

    /**
     * Sends a single byte array with command 13; setParam22, setParam208 and setParam306 share
     * this shape.
     */
    public int setParam13(final byte[] data) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(data);
            }
        }.callRemote(13);
    }

    /**
     * The whole TerminalConfig goes out through writeItem with command 12.
     */
    public int setTerminalConfig(final TerminalConfig config) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                writeItem(parcel, config);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(12);
    }

    /**
     * The PAN goes out as raw bytes, and data is filled in place from the reply.
     */
    public int getParam11(final byte[] pan, final CardAuthData data) {
        return new ParcelCommand(packageName) {
            @Override
            public void readReply(Parcel parcel) {
                BaseRemoteCall.readItemFrom(parcel, data);
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(pan);
            }
        }.callRemote(11);
    }

    /**
     * Same reply handling as getParam11, but keyed by an int code with command 10.
     */
    public int getParam10(final int code, final CardAuthData data) {
        return new ParcelCommand(packageName) {
            @Override
            public void readReply(Parcel parcel) {
                BaseRemoteCall.readItemFrom(parcel, data);
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(code);
            }
        }.callRemote(10);
    }

    public int getParam9(final VerifyResult data) {
        return new ParcelCommand(packageName) {
            @Override
            public void readReply(Parcel parcel) {
                // The reply int is narrowed to its low byte before flag tests; for example 0x105
                // becomes 0x05.
                data.setData((byte) parcel.readInt());
            }

            @Override
            public void writeRequest(Parcel parcel) {
            }
        }.callRemote(9);
    }

    /**
     * jbUseTVR is sent as 1 or 0 ahead of type. The reply byte is narrowed into cr2 the same way
     * as in getParam9.
     */
    public int getParam8(final boolean jbUseTVR, final int type, final CheckResult2 cr2) {
        return new ParcelCommand(packageName) {
            @Override
            public void readReply(Parcel parcel) {
                cr2.setData((byte) parcel.readInt());
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(jbUseTVR ? 1 : 0);
                parcel.writeInt(type);
            }
        }.callRemote(8);
    }

    public int getStatus205() {
        return sendCommand(205);
    }

    public int getStatus204() {
        return sendCommand(204);
    }

    public int getStatus203() {
        return sendCommand(203);
    }

    /**
     * Despite sending a value, this reads no reply body and returns only the status.
     */
    public int getStatus202(final int value) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(value);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(202);
    }

    public int getStatus201() {
        return sendCommand(201);
    }

    public int getParam107(final int type) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {

            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(type);
            }
        }.callRemote(107);
    }

    /**
     * tvr and tsi are read together, in that order, or not at all when the reply is empty.
     */
    public int getParam106(final ByteData tvr, final ByteData tsi) {
        return new ParcelCommand(packageName) {

            @Override
            public void readReply(Parcel parcel) {
                if (parcel.dataAvail() > 0) {
                    tvr.setData(parcel.createByteArray());
                    tsi.setData(parcel.createByteArray());
                }
            }

            @Override
            public void writeRequest(Parcel parcel) {
            }
        }.callRemote(106);
    }

    /**
     * The request has the same optional trailing device name as getParamList3. The reply, when
     * present, holds the brand int and then the candidate list.
     */
    public int getParamList105(final ReaderInfo protocol, final CardBrand cardBrand, final List<CandidateAppInfo> appList) {
        return new ParcelCommand(packageName) {
            @Override
            public void readReply(Parcel parcel) {
                if (parcel.dataAvail() > 0) {
                    cardBrand.setValue(parcel.readInt());
                    BaseRemoteCall.readListInto(parcel, CandidateAppInfo.class, appList);
                }
            }

            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(protocol.getProtocol());
                parcel.writeInt(protocol.getCardType());
                if (protocol.getDeviceName() != null) {
                    parcel.writeByteArray(CardNameEncoder.encode(protocol.getDeviceName()));
                }
            }
        }.callRemote(101);
    }

    public int getStatus104() {
        return sendCommand(104);
    }

    public int getStatus103() {
        return sendCommand(103);
    }

    public int getStatus102() {
        return sendCommand(102);
    }

    public int setParam109(final int value) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(value);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(109);
    }

    public int getStatus105() {
        return sendCommand(105);
    }

    /**
     * Unlike getParamList52, the reply list here is read unconditionally.
     */
    public int getParamList3(final ReaderInfo readerInfo, final int mode, final List<CandidateAppInfo> appList) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(readerInfo.getProtocol());
                parcel.writeInt(readerInfo.getCardType());
                parcel.writeInt(mode);
                if (readerInfo.getDeviceName() != null) {
                    parcel.writeByteArray(CardNameEncoder.encode(readerInfo.getDeviceName()));
                }
            }

            @Override
            public void readReply(Parcel parcel) {

                BaseRemoteCall.readListInto(parcel, CandidateAppInfo.class, appList);
            }
        }.callRemote(3);
    }

    /**
     * Sends kernKind and then the transaction data through writeItem.
     */
    public int getParamList5(final int kernKind, final TransactionData data, final List<CandidateAppInfo> appList) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(kernKind);
                writeItem(parcel, data);
            }

            @Override
            public void readReply(Parcel parcel) {
                BaseRemoteCall.readListInto(parcel, CandidateAppInfo.class, appList);
            }
        }.callRemote(5);
    }

    public int setParam4(final int flag) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(flag);
            }

            @Override
            public void readReply(Parcel parcel) {
            }
        }.callRemote(4);
    }

    /**
     * TerminalInfo goes out through writeItem; setParam1 below does the same for
     * AcquirerMerchantData.
     */
    public int setParam2(final TerminalInfo data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                writeItem(parcel, data);
            }

            @Override
            public void readReply(Parcel parcel) {
            }
        }.callRemote(2);
    }

    public int setParam1(final AcquirerMerchantData data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                writeItem(parcel, data);
            }

            @Override
            public void readReply(Parcel parcel) {
            }
        }.callRemote(1);
    }

    public void resetKernel() {
        // Sends command 27 and discards its status.
        sendCommand(27);
    }

    public int setParam61(final int value) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(value);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(61);
    }

    /**
     * One revocation-style key entry goes out through writeItem with command 59.
     */
    public int setParam59(final CapkInfo data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                writeItem(parcel, data);
            }

            @Override
            public void readReply(Parcel parcel) {

            }
        }.callRemote(59);
    }

    /**
     * data is set only when the reply carries bytes, whereas getParam57 below overwrites it
     * unconditionally.
     */
    public int getParam63(final int type, final ByteData data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(type);
            }

            @Override
            public void readReply(Parcel parcel) {
                if (parcel.dataAvail() > 0) {
                    data.setData(parcel.createByteArray());
                }
            }
        }.callRemote(63);
    }

    public int getParam57(final int type, final ByteData data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(type);
            }

            @Override
            public void readReply(Parcel parcel) {
                data.setData(parcel.createByteArray());
            }
        }.callRemote(57);
    }

    public boolean cancelTransaction() {
        // Card listeners under event id 1537 are removed only when the kernel answers 1. With any
        // other answer they stay registered and false is returned.
        if (sendCommand(65282) == 1) {
            // 取消成功后移除读卡事件监听
            MasterControlClient.getInstance().removeListenersByEvent(packageName, 1537);
            return true;
        }
        return false;
    }

    /**
     * info is filled only when the reply carries data.
     */
    public int getParam108(final TransResultInfo info) {
        return new ParcelCommand(packageName) {
            @Override
            public void readReply(Parcel parcel) {
                if (parcel.dataAvail() > 0) {
                    BaseRemoteCall.readItemFrom(parcel, info);
                }
            }

            @Override
            public void writeRequest(Parcel parcel) {
            }
        }.callRemote(108);
    }

    public int getStatus206() {
        return sendCommand(206);
    }

    public int getStatus207() {
        return sendCommand(207);
    }

    public int setParam208(final byte[] data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(data);
            }

            @Override
            public void readReply(Parcel parcel) {
            }
        }.callRemote(208);
    }

    public int getStatus301() {
        return sendCommand(301);
    }

    public int getStatus302() {
        return sendCommand(302);
    }

    public int getStatus303() {
        return sendCommand(303);
    }

    public int getStatus304() {
        return sendCommand(304);
    }

    public int setParam305(final int value) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeInt(value);
            }

            @Override
            public void readReply(Parcel parcel) {
            }
        }.callRemote(305);
    }

    public int setParam306(final byte[] data) {
        return new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray(data);
            }

            @Override
            public void readReply(Parcel parcel) {
            }
        }.callRemote(306);
    }

    // 注册读卡事件监听并发起交易
    public void startTransaction(final TransactionConfig config, AbstractCardEventListener cardListener) {
        // The listener is prepared and bound to this package before it is registered. Registration
        // happens before the start command is sent, so it is in place for any event that command
        // triggers.
        AbstractCardEventListener.init(cardListener);
        cardListener.setPackageName(packageName);
        MasterControlClient.getInstance().addListener(packageName, cardListener);
        // The request is the client service name bytes followed by the config. Command 65283 is
        // sent for an ExtendedTransactionConfig and 65281 for any other config.
        new ParcelCommand(packageName) {
            @Override
            public void writeRequest(Parcel parcel) {
                parcel.writeByteArray("QPBOC_SERV_CLIENT".getBytes());
                config.writeToParcel(parcel);
            }

            @Override
            public void readReply(Parcel parcel) {
            }
        }.callRemote(config instanceof ExtendedTransactionConfig ? 65283 : 65281);
    }

    /**
     * Works like refreshListeners, but uses the package-scoped remove and add overloads. The
     * handler is stored before the new listener is registered.
     */
    public void setBlackEventHandler(BlackEventHandler handler) {
        blackHandler = handler;
        if (listener != null) {
            MasterControlClient.getInstance().removeListener(packageName, listener);
        }
        listener = new KernelEventListener();
        MasterControlClient.getInstance().addListener(packageName, listener);
    }

    /**
     * The handler is stored first, so the fresh listener already sees it.
     */
    public void setPaypassEventHandler(PaypassEventHandler handler) {
        paypassHandler = handler;
        refreshListeners();
    }

    /**
     * Same pattern as setPaypassEventHandler; the PIN handler is read each time an event of type 4
     * arrives.
     */
    public void setVerifyOfflinePinHandler(VerifyOfflinePinHandler handler) {
        verifyHandler = handler;
        refreshListeners();
    }

    // endregion
}
