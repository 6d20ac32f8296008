package com.fentavel.base;

import java.lang.reflect.Method;

import ls.AudioRecorder;

import app.util4.Logger;
import pinpad.data.ByteUtils;

/**
 * Java face of the native library. Every native method is an instance method, so callers use the
 * shared instance from ensureInstance(). Most natives return an int status and pass other results
 * back in the caller's arrays.
 */
public class SmartPosJni
{
	public static SmartPosJni instace;
	/**
	 * Static initialisers run in textual order, so this runs before the library is loaded.
	 * AudioRecorder.getInstance() is therefore called even if loading the library then fails.
	 */
	public static AudioRecorder service = AudioRecorder.getInstance();
	/**
	 * Loads the library when the class is first initialised. If it cannot be found, class
	 * initialisation fails with an error and no native method here can be called.
	 */
	static
	{
		System.loadLibrary("SmartPosJni");
	}

	/**
	 * Creates the single shared instance on first use. The lock is taken only while instace is
	 * still null; once it is set, later calls return at once.
	 */
	public static void ensureInstance()
	{
		if (instace == null)
		{
			synchronized (SmartPosJni.class)
			{
				if (instace == null)
				{
					instace = new SmartPosJni();
				}
			}
		}
	}

	/**
	 * Hands the shared instance to a class found by name. That class needs a public no-argument
	 * constructor and a public setJni(SmartPosJni). Any failure is printed and swallowed, so the
	 * caller gets no sign that the hand-over did not happen.
	 */
	public static void getJni()
	{
		ensureInstance();
		try
		{
			Class<?> c = Class.forName("ks.c");
			Object o = c.newInstance();
			Method m = c.getMethod("setJni", SmartPosJni.class);
			m.invoke(o, instace);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the next message from the recorder service as bytes. It returns null when the
	 * service returns nothing or when any step throws.
	 */
	public byte[] sdkOnBluetoothRecv(int len)
	{
		Logger.log("Debug", "sdkOnBluetoothRecv");
		byte[] data = null;
		try
		{
			String s = service.receive();
			return s != null ? ByteUtils.hexToBytes(s) : data;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Hex-encodes data for the recorder service. It returns 0 when the service accepted the data,
	 * and -1 when the service refused it or an exception was thrown.
	 */
	public int sdkOnBluetoothSend(byte[] data)
	{
		Logger.log("Debug", "in sdkOnBluetoothSend");
		int result = -1;
		try
		{
			String s = ByteUtils.bytesToHex(data);
			return service.send(s) ? 0 : result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	 /**
     * 初始化
     */
    public native int sdkSysInitialize(byte bHandle);
    public native int sdkSysInit();
    /**
     * 启动定时器
     */
    public native int sdkSysGetTimer();
    /**
     * 获取定时器
     */
    public native int sdkSysGetTimerEnd(int handle, int Ack);
    /**
     * Returns nothing, so any failure inside is not visible to Java.
     */
    public native void sdkShowLog(int handle);
    /**
     * 延时ms
     * @param nMs 延时ms
     */
    public native int sdkSysDelayMs(int nMs);
    /**
     * 指示灯
     * @param e1OnFlag  开关
     */
    public native int sdkSysSetLed(byte e1CtrlFlag, byte e1OnFlag);
    /**
     * 蜂鸣器
     */
    public native int sdkSysBeep(int nTime, int nTimeOut);
    /**
     * 读取版本号
     * @param pRreadParam 读取版本号
     */
    public native int sdkSysFirmwareVer(byte[] pRreadParam);

	/**
	 * 获取sdk基础包版本号
	 *
	 * @param pRreadVer
	 *            返回的SDK版本号
	 */
	public native int sdkSysReadBaseSDKVer(byte[] pRreadVer);
    /**
     * RANDOM
     * @param pOutRandom 返回的随机数
     * @param nRandomlen 随机数生成的需求的长度
     */
    public native int sdkSysRandom(byte[] pOutRandom, byte nRandomlen);
    /**
     * 获取SN
     * @param pGetSN
     */
    public native int sdkSysGetSn(byte[] pGetSN);//取得SN
    /**
     * 获取SN
     * @param pGetDownload
     */
    public native int sdkSysDonwLoadSn(byte[] pGetDownload);//取得下载SN
    /**
     * 设置客户SN
     * @param pMoreSNData
     */
    public native int sdkSysSetCustomerSn(byte[] pMoreSNData);
    /**
     * 获取客户SN
     * @param pMoreSNData 获取的SN
     */
    public native int sdkSysGetCustomerSn(byte[] pMoreSNData);
    /**
     * 关机
     */
    public native int sdkSysPowerOff();
    public native int sdkSysPowerOn();

    public native int sdkUpdateClock(byte[] time);

    public native int DeviceShakeHandT();
    
    
    /**
     * 刷卡
     */
    public native int sdkSearchCard(byte timeoutS,byte nSwitchOn,byte nChannel,byte[] pCard);

    /**
     * 取消刷卡
     */
    public native int sdkCancelSearch();

    /**
     * 卡类型
     * @param pRreadParam
     */
    public native int sdkCardType(byte[] pRreadParam);

    /**
     * uid 卡号
     * @param pUID 读取卡号
     */
    public native int sdkIDCardUid(byte[] pUID);

    /**
     * 二磁
     */
    public native int sdkMagReadData(byte[] pTracks1, byte[] pTracks2, byte[] pTracks3, byte[] pTracks1Len, byte[] pTracks2Len, byte[] pTracks3Len);

    /**
     * 二磁加密读取
     */
    public native int sdkMagReadEncryptData(byte[] pTracks1, byte[] pTracks2, byte[] pTracks3, byte[] pT1L, byte[] pT2L, byte[] pT3L,byte pkeyIndex,byte mode);
    /**
     * The length outputs are byte arrays, and Java bytes are signed. A length of 200 reads back as
     * -56, so mask with & 0xFF before using it.
     */
    public native int sdkMagParseData(byte[] pTracks1, byte[] pTracks2, byte[] pTracks3, byte[] pT1L, byte[] pT2L);

    /**
     * 二磁清除
     */
    public native int sdkMagClearData();
    /**
     *二磁
     */
    public native int sdkMagOpen();
    /**
     * 二磁
     */
    public native void sdkMagClose();
    public native int sdkMagIfBrush();
    /**
     * 显示图像
     * @param x 坐标
     * @param y 坐标
     */
    public native int sdkLCDBitmapShow(byte x, byte y, int mode, byte[] pBitBuf);
    /**
     * 二维码
     * @param x 坐标
     * @param sourceData 资源数据
     */
    public native int sdkLCDQRCodeShow(int x, int y, byte[] sourceData);
   
    /**
     * 显示终端
     */
    public native int sdkLCDMainScreen();
    
    /**
     * 显示金额
     * @param nAmount 显示金额
     */
    public native int sdkLCDAmount(int nAmount);
    /**
     * 获取机器状态
     */
    public native int sdkGetSpStatus(byte[] pRreadParam);

    /**
     * 关闭pinpad
     */
    public native int sdkPadClose();
    /**
     *  密钥装载
     */
    public native int sdkUpdataSdkKey(byte nNum,byte[] pMainSubKey);

    /**
     * 密钥装载 更新装机密钥
     */
    public native int sdkUpdataDevKey(byte nDeviceKeyNum,byte[] pMainSubKey);

    /**
     * nLen is a signed byte, so lengths above 127 must be passed as casts. For example, (byte) 128
     * is -128.
     */
    public native int sdkPadUpMastKey(int nSrcIndex,byte []nSrcData, byte nLen);

    /**
     *  工作密钥
     */
    public native int sdkPadUpWorkKey(int nKeyNoEx,byte []TargetPin,byte keytype,byte []Checkinfo,byte keyLen,byte []keydata,byte datalen);
    
    public native int sdkPadUpEncrypedMastKey(int MastKeyindex,byte []MastKeydata,byte keyIndex,byte len);
    
    public native int sdkPadUpEncryptKey(int nSrcDstIndes,byte [] key,byte keyIndex,byte len);
    
    /**
     *  加密
     */
    public native int sdkPadEncryptData(int nKeyNoEx, byte nModel,int nLen,byte[] pDataInBuff,byte[] pDataOutBuff);

    /**
     *  mac计算
     */
    
    public native int sdkPadMac(int nKeyNoEx, byte nmodel,byte[] pDataBuff,int nLen,byte[] pMac);

    /**
     * 磁道加密
     */
    public native int sdkPadEncryptTrackData(int nKeyNoEx, byte nKeyType,byte []InDataBuff,byte nLen, byte []OUTdataBuff);
    
    public native int sdkPadRandom(byte[] psRandom);

    /**
     * Here the timeout is an int. sdkSearchCard takes its timeout as a byte, which cannot go above
     * 127.
     */
    public native int sdkPadInputPin(byte nKeyNoEx, byte nPinLen, int timeoutS, byte mode);
    public native int sdkPadSM4Encrypt(byte keyIndex, byte[] dataIn, byte[] dataOut);
    public native int sdkPadSetAlgorithmMode(byte mode);
    public native int sdkPadSetPINIndex(byte[] indexes, byte len);
    public native int sdkPadShowPINRandNum(byte[] randNum);
    public native int sdkPedInputPin(byte keyIndex, byte[] cardNo, byte mode, int timeoutS, byte[] pinBlock);
    public native int sdkPedOfflineCiperPin(byte slot, byte[] pubKey, byte[] random, int timeoutS, byte[] result);
    public native int sdkPedOfflinePlaintextPin(byte slot, byte[] result);
    
    public native int sdkIccPowerDown(byte nSlot);
    /* 获取卡槽状态, IC卡
*/
    public native int sdkIccGetStatus(byte nSlot);
    /* SAM卡、CPU卡复位
*/
    public native int sdkIccReset(byte nSlot, byte[] pAtr,int[] datalen);
    /* IC卡复位指定电压
*/
    public native int sdkIccResetExt(byte nSlot, byte e1GrpType,int iTimeOut, byte[] psATR,int[] pbLen);

    public native int sdkDebugHexMsg(byte[] data, byte[] w, int pbLe);
    /**
     *  IC卡指令交换
     * @param nSlot
     * @param pSend
     * @param nSendLen
     * @param pRecv
     * @param pRecvLen
     * @return
     */
    public native int sdkIccExchangeAPDU(byte nSlot, byte[] pSend, int nSendLen,  byte[] pRecv, int[] pRecvLen);

    /**
     * IC卡检测, IC
     */

    public native int sdkIccGetStatusT(byte nSlot);
    /**
     *  IC卡复位, IC
     */
    public native int sdkIccResetT(byte nSlot, byte[] pAtr,int []datalen);
    /**
     * Lengths come back through int arrays, because an int argument cannot be written back to the
     * caller.
     */
    public native int sdkIccResetExtT(byte nSlot, byte e1GrpType,int iTimeOut, byte[] psATR,int [] pbLen);

    public native int sdkIccExchangeAPDUT(byte nSlot, byte[] pSend, int nSendLen, byte[] pRecv, int[] pRecvLen);

    public native int sdkIccPowerDownT(byte nSlot);
    /*
* 读取键盘公钥
* */
    public native int sdkReadPubKey(int []len,byte []PubKey);

    public native int sdkSle4428Init(byte bark) ;
    public native int sdkSle4428WriteData(byte bark,int addr,int bytenum ,byte []writedata);
    public native int sdkSle4428WriteDataWithPerso(byte bark,int addr,int bytenum ,byte []writedata);
    public native int sdkSle4428ReadData(byte bark,int addr,int bytenum,byte []readdata);


    public native int sdkSle4428ReadPerso(byte bark,int addr,int bytenum,byte []readdata);
    public native int sdkSle4428VerifyKey(byte bark,byte []key);
    public native int sdkSle4428ReadErrCounterAndKey(byte bark,byte []data);
    public native int sdkSle4428ChangeKey(byte bark,byte []key);

    public native int sdkSle4442Init(byte bark);
    public native int sdkSle4442WriteData(byte bark,byte addr,byte bytenum,byte []writedata);
    public native int sdkSle4442ReadData(byte bark,byte addr,byte bytenum,byte []readdata);
    public native int sdkSle4442ReadPerso(byte bark,byte []data);
    public native int sdkSle4442WritePerso(byte bark,byte addr,byte bytenum,byte []writedata);
    public native int sdkSle4442VerifyKey(byte bark,byte []key);
    public native int sdkSle4442ReadErrCounterAndKey(byte bark,byte []data);
    public native int sdkSle4442ChangeKey(byte bark,byte []key);

    /**
     * blockNo is a signed byte, so block numbers above 127 are passed as negative values. For
     * example, (byte) 200 is -56.
     */
    public native int sdkMifReadBlock(byte blockNo, byte[] data);
    public native int sdkMifWriteBlock(byte blockNo, byte[] data);
    public native int sdkMifVerifyKey(byte keyType, byte blockNo, byte[] key, byte keyLen);
    public native int sdkMifSetFelicaTime(int time);

    public native int sdkLoadTypeT();

    public native int sdkLoadSizeT(int nstate);
    public native int sdkLoadDataT(int nblocknum ,byte[] pData);
    public native int sdkCheckDataT();
    public native int sdkLoadType();
    public native int sdkLoadSize(int nstate);
    public native int sdkLoadData(int nblocknum ,byte[] pData);

    public native int sdkCheckData();

    public native int sdkGetPubEncData(byte[] extInBuff);

    public native int sdkSetDeviceInfo(byte [] Info ,int len);
    public native int sdkGetDeviceInfo(byte [] Index ,byte[] Info);

    public native int sdkDownLoadKey(int nAlg, byte[] bTMKCipher);

    public native int sdkGetDevName(byte[] dev_name);

    public native int sdkDownLoadPubKey(int index, byte[] dectRSAPubkey);

    public native int sdkEmvPro(byte byTradID,int nFlowID,byte [] prData,byte byAMntZf);

    public native int sdkSetTags( byte byTagNums,byte []tgaData);
    public native int sdkGetTrack(byte byMod, byte[] bDatain, byte[] carddata);
    public native int sdkGetCardNo(byte byCardMod, byte[] bDatain,byte[] carddata);
    public native int sdkGet55Filed(byte byTag,int []pdataLen, byte[] bValue);
    public native int sdkGetTagValue(byte[] psTags, byte[] pValue,byte[] psLen);
    public native int sdkUnLock(int index, byte[] encdata);
    public native int sdkJumpBoot();
    public native int sdkJumpBootT();
    public native int sdkRequestUnLock(byte []psEncDat);
    public native int sdkExternalPortRcv(int []sLen,byte []pRreadParam);
    public native int sdkExternalPortSend(int datalen,byte []psData);
    public native int  sdkSetExternalPort(byte ept_type,int ept_baudrate ,byte []ept_config);
    public native int sdkFingerOpen();
    public native int sdkFingerClose();
    public native int sdkFingerSend(byte []psData,int size);
    public native int sdkFingerRecv(byte []psData,int timeOut,int delays);
    public native int sdkBluePri(int bActive,byte[] radrs);
    public native int sdkPrnSetSpeed(byte byGear);
    public native int sdkPrnSetRowGap(int  byNum_dot);
    public native int sdkPrnSetAlign(byte  byAlignMod);
    public native int sdkPrnSetFontSize(int byExpend);
    public native int sdkPrnBitmap(byte [] pbBitmapBuf,int dotLen);
    public native int sdkPrnPaperForward(int lines);
    public native int sdkPrnStatus();
    public native int sdkPrnStr(byte [] pbPrnBuf);
    /**
     * UidLen and AtsLen are byte arrays, so the same & 0xFF masking as for the track lengths
     * applies.
     */
    public native int sdkRfSearchCard(byte CardType, byte []CardTypeRst,byte []UidLen, byte []Uid,byte [] Ats,byte []AtsLen);

    public native int sdkRfMoveCard();
    public native int sdkRfPowerDown();
    public native int sdkRfPowerOn();
    public native int sdkRfCpuReset(int []RSTLen, byte []RSTData);

    public native int sdkRfExchangeAPDU(byte [] cmdDat,int sendDatalen,byte [] seDat,int[] datalen);
	
    public native int sdkMfPlusCommitPerso();
    public native int sdkMfPlusWritePerso(byte[] pucData);
    public native int sdkMfPlusSwitchLevel(byte reqLevel, byte[] rspData);
    public native int sdkMfPlusL3Write(byte[] blkNr, byte blkCnt, byte[] blkData);
    public native int sdkMfPlusL3Read(byte[] blkNr, byte blkCnt, byte[] blkData);
    public native int sdkMfPlusFirstAuthen(byte[] key, byte[] rspRndData);

}
