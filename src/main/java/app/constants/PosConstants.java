/*
 * Holds integer codes used as tag identifiers, device command codes and NFC notification values.
 * The command codes are spread over blocks that share a high byte: 6–14 sit below 0x100, followed
 * by 0x1xx, 0x2xx, 0x3xx, 0x4xx, 0x5xx, 0x6xx, 0x8xx, 0x9xx, 0xAxx and 0xBxx blocks, so the
 * decimal values are easiest to read in hex. The NFC values at the end lie far above every command
 * code. These are compile-time constants, so callers inline them, and changing one requires
 * recompiling every class that reads it.
 */
package app.constants;

/**
 * Declared final with no explicit constructor, so it can't be subclassed, but the compiler still
 * supplies a public no-argument constructor.
 */
public final class PosConstants {
	/** The EMV control tag */
	public static final int TAG_PIN_KSN = 0x04;				//DUKPT-P2PE 密钥KSN
	/**
	 * 0x05 directly follows the KSN tag 0x04; these two are the only tags here below 0x24.
	 */
	public static final int TAG_PIN_ENCRYPT_DATA = 0x05;	//DUKPT-P2PE 加密密码
	/**
	 * 0x24 through 0x2F form an unbroken run of twelve tags; only 0x25 and 0x26 carry descriptive
	 * names, and the rest are named by their own hex value.
	 */
	public static final int TAG_0X24 = 0x24;
	public static final int TAG_TERMINAL_VER = 0x25;   //终端交易属性
	public static final int TAG_MCC = 0x26;    //Merchant Category Code 终端类型
	public static final int TAG_0X27 = 0x27;
	public static final int TAG_0X28 = 0x28;
	public static final int TAG_0X29 = 0x29;
	public static final int TAG_0X2A = 0x2A;
	public static final int TAG_0X2B = 0x2B;
	public static final int TAG_0X2C = 0x2C;
	public static final int TAG_0X2D = 0x2D;
	public static final int TAG_0X2E = 0x2E;
	public static final int TAG_0X2F = 0x2F;

	//pos
	//连接设备
	public static final int CMD_CODE_CONNECT = 6;
	/**
	 * Together with its neighbours, codes 6 through 14 form an unbroken run of nine values with no
	 * gaps.
	 */
	public static final int CMD_CODE_CONNECTH = 7;
	//断开连接
	public static final int CMD_CODE_DISCONNECT = 8;
	//开始刷卡
	public static final int CMD_CODE_SWIPECARD = 9;
	/**
	 * Value 10 is one above CMD_CODE_SWIPECARD, the same pairing as CONNECT and CONNECTH at 6 and
	 * 7.
	 */
	public static final int CMD_CODE_SWIPECARDH = 10;
	//停止刷卡
	public static final int CMD_CODE_STOPSWIPECARD = 11;
	//设置签到参数
	public static final int CMD_CODE_SETSIGNSEQ = 12;
	//设置超时
	public static final int CMD_CODE_SETTIMEOUT = 13;
	//设置是否允许刷挂失卡
	public static final int CMD_CODE_ALLOWCLOSEDCARD = 14;
	//显示文字
	public static final int CMD_CODE_LCDDISPLAY = 256;
	//滚动显示
	public static final int CMD_CODE_LCDROLLDISPLAY = 258;
	//显示图片
	public static final int CMD_CODE_LCDBITMAP = 259;
	/**
	 * 261 is 0x105; the 0x1xx block runs from 256 (0x100) to 289 (0x121), with gaps such as 257
	 * and 260.
	 */
	public static final int CMD_CODE_261 = 261;
	//清屏
	public static final int CMD_CODE_LCDCLEAR = 264;
	//播放语音
	public static final int CMD_CODE_LCDTTS = 272;
	public static final int CMD_CODE_LCDCOUNTDOWN = 275;
	//读二代证
	public static final int CMD_CODE_READIDCARD = 276;
	/**
	 * 288 and 289 are 0x120 and 0x121, the highest codes in the 0x1xx block.
	 */
	public static final int CMD_CODE_288 = 288;
	public static final int CMD_CODE_289 = 289;

	//---------------------------------------pinpad-----------------------------------------
	//询问指令，检测PinPad是否存在
	public static final int CMD_CODE_POLLING = 512;
	//输入pin
	public static final int CMD_CODE_INPUTPIN = 544;
	//输入pin16进制加密
	public static final int CMD_CODE_INPUTPINHEX = 545;
	/**
	 * 548–554 (0x224–0x22A) follow the 0x220 and 0x221 pin-entry codes; this block is not declared
	 * in ascending order, since 520–531 come after it.
	 */
	public static final int CMD_CODE_548 = 548;
	public static final int CMD_CODE_549 = 549;
	public static final int CMD_CODE_552 = 552;
	public static final int CMD_CODE_553 = 553;
	public static final int CMD_CODE_554 = 554;

	//下载主密钥，3des工作密钥
	public static final int CMD_CODE_DOWNLOADMKEY = 520;

	//下载密钥到特定槽
	public static final int CMD_CODE_DOWNLOADSECRET = 522;
	//下载国密密钥到特定槽
	public static final int CMD_GM_DOWNLOADSECRET = 523;
	//写入扩展密钥数据
	public static final int CMD_CODE_WRITEDATA = 524;
	//写入pin明文，支持密文
	public static final int CMD_CODE_INPUTPINPLAIN = 528;
	//获取扩展密钥数据
	public static final int CMD_CODE_READDATA = 530;
	//设置pinpad显示文字
	public static final int CMD_CODE_DISPLAYPINPAD = 531;

	/**
	 * 768–801 form the 0x3xx block: 768 is 0x300, and 800 and 801 are 0x320 and 0x321.
	 */
	public static final int CMD_CODE_768 = 768;
	public static final int CMD_CODE_773 = 773;
	public static final int CMD_CODE_774 = 774;
	public static final int CMD_CODE_800 = 800;
	public static final int CMD_CODE_801 = 801;

	/**
	 * 1024–1062 form the 0x4xx block, 0x400 to 0x426.
	 */
	public static final int CMD_CODE_1024 = 1024;
	public static final int CMD_CODE_1032 = 1032;
	public static final int CMD_CODE_1036 = 1036;
	public static final int CMD_CODE_1056 = 1056;
	public static final int CMD_CODE_1057 = 1057;
	public static final int CMD_CODE_1060 = 1060;
	public static final int CMD_CODE_1061 = 1061;
	public static final int CMD_CODE_1062 = 1062;

	/**
	 * 1280–1311 form the 0x5xx block, 0x500 to 0x51F.
	 */
	public static final int CMD_CODE_1280 = 1280;
	public static final int CMD_CODE_1282 = 1282;
	public static final int CMD_CODE_1283 = 1283;
	public static final int CMD_CODE_1288 = 1288;
	public static final int CMD_CODE_1289 = 1289;
	public static final int CMD_CODE_1290 = 1290;
	public static final int CMD_CODE_1291 = 1291;
	public static final int CMD_CODE_1292 = 1292;
	public static final int CMD_CODE_1293 = 1293;
	public static final int CMD_CODE_1294 = 1294;
	public static final int CMD_CODE_1295 = 1295;
	public static final int CMD_CODE_1296 = 1296;
	public static final int CMD_CODE_1300 = 1300;
	public static final int CMD_CODE_1301 = 1301;
	public static final int CMD_CODE_1304 = 1304;
	public static final int CMD_CODE_1307 = 1307;
	public static final int CMD_CODE_1308 = 1308;
	public static final int CMD_CODE_1309 = 1309;
	public static final int CMD_CODE_1311 = 1311;

	/**
	 * 1544–1573 form the 0x6xx block, 0x608 to 0x625; no code in this class falls in 0x7xx.
	 */
	public static final int CMD_CODE_1544 = 1544;
	public static final int CMD_CODE_1546 = 1546;
	public static final int CMD_CODE_1547 = 1547;
	public static final int CMD_CODE_1548 = 1548;
	public static final int CMD_CODE_1572 = 1572;
	public static final int CMD_CODE_1573 = 1573;

	//---------------------------------------pbos-----------------------------------------
	//开始pboc交易5.1
	public static final int CMD_CODE_PBOCSTART = 2048;
	//磁条卡写服务码
	public static final int CMD_CODE_PBOCWRITESV = 2049;
	/**
	 * 2056 is 0x808, grouped with 2048 and 2049 (0x800 and 0x801) declared above it.
	 */
	public static final int CMD_CODE_2056 = 2056;

	/**
	 * 2576–2584 (0xA10–0xA18) are consecutive, and 2585, declared further down as
	 * CMD_SET_FUNC_ONE, extends the run by one before the jump to 2592 and 2594.
	 */
	public static final int CMD_CODE_POUPGRADE = 2576;//升级
	public static final int CMD_CODE_POPCI = 2577; //获取读卡器信息
	public static final int CMD_CODE_POREBOOT = 2578;//重启
	public static final int CMD_CODE_POCOMDATA = 2579;//发送数据
	public static final int CMD_CODE_POPINUP = 2580;//转发数据
	public static final int CMD_CODE_2581 = 2581;
	public static final int CMD_CODE_2582 = 2582;
	public static final int CMD_CODE_2583 = 2583;
	public static final int CMD_CODE_2584 = 2584;
	public static final int CMD_CODE_2592 = 2592;
	public static final int CMD_CODE_2594 = 2594;

	//---------------------------------------printer start-----------------------------------------
	//打印文本。
	public static final int CMD_CODE_PRINT3LEVEL = 2064;
	//打印位图。
	public static final int CMD_CODE_PRINTBMP = 2084;
	//切纸
	public static final int CMD_CODE_CUTPAPER = 2085;

	/**
	 * 2320–2329 (0x910–0x919) are ten consecutive codes and the only ones in the 0x9xx block; the
	 * printer codes above fall instead in 0x8xx, among the pboc codes.
	 */
	public static final int CMD_CODE_2320 = 2320;
	public static final int CMD_CODE_2321 = 2321;
	public static final int CMD_CODE_2322 = 2322;
	public static final int CMD_CODE_2323 = 2323;
	public static final int CMD_CODE_2324 = 2324;
	public static final int CMD_CODE_2325 = 2325;
	public static final int CMD_CODE_2326 = 2326;
	public static final int CMD_CODE_2327 = 2327;
	public static final int CMD_CODE_2328 = 2328;
	public static final int CMD_CODE_2329 = 2329;

	//qrcode
	public static final int CMD_CODE_QRCODE = 2560;
	/**
	 * 2568 is 0xA08, eight above CMD_CODE_QRCODE at 0xA00.
	 */
	public static final int CMD_CODE_ISQRCCONNN = 2568;

	public static final int CMD_CODE_POWERUPDATE = 2608;

	//statis call back
	public static final int CMD_CODE_REGHANDLERFCB = 2624;
	//卡信息查询
	public static final int CMD_CODE_GETCARDINFO = 2625;
	public static final int CMD_CODE_2626 = 2626;
	//获取sam卡程序版本
	public static final int CMD_CODE_GETCARDVERSION =2627;

	//ccidreader api
	public static final int CMD_CODE_CCIDPOWERON	= 2816;
	/**
	 * 0xB20, 0xB21 and 0xB22 follow CCIDPOWERON at 0xB00, and the SAM-slot codes below continue
	 * the same run from 2851, which is 0xB23.
	 */
	public static final int CMD_CODE_CCIDPOWEROFF   = 2848;
	public static final int CMD_CODE_CCIDTRANSMIT   = 2849;
	public static final int CMD_CODE_LONNGFORGETPAUSE   = 2850;
	////BC-A04 main module
	public static final int CMD_CODE_BA04CONNECT = 2824;
	/**
	 * The BA04 codes mostly use the CMD_CD_ prefix instead of CMD_CODE_; 2824 to 2841 (0xB08 to
	 * 0xB19) lie numerically between the CCID power-on and power-off codes.
	 */
	public static final int CMD_CD_BA04GETFIRM = 2832;
	public static final int CMD_CD_BA04SETLED = 2836;
	public static final int CMD_CD_BA04SETBEEP = 2837;
	public static final int CMD_CD_BA04SETGAP = 2840;
	public static final int CMD_CD_BA04GETGAP = 2841;

	/**
	 * 2851–2857 are consecutive; 2864 (0xB30) is the highest command code in the class.
	 */
	public static final int CMD_POWERUPSAMSLOT = 2851;
	public static final int CMD_POWEROFFSAMSLOT = 2852;
	public static final int CMD_SETSAMSLOTNUM = 2853;
	public static final int CMD_GETSAMSLOTNUM = 2854;
	public static final int CMD_APDUSAMSLOT = 2855;
	public static final int CMD_ANALYSESAMSLOT = 2856;
	public static final int CMD_APDUANALYSESAMSLOT = 2857;
	public static final int CMD_AUTOGETSAMSTATE = 2864;
	/**
	 * Both values belong to the 0xAxx block even though they are declared here: 2596 lands between
	 * CMD_OPEN_PRINT_REPORT (2595) and CMD_SCAN_ENGINE_PORWER (2597), and 2569 sits just above
	 * CMD_CODE_ISQRCCONNN (2568).
	 */
	public static final int CMD_PINPADREGCALLBACK = 2596;
	public static final int CMD_POREGCALLBACK = 2569;
	/**
	 * 多功能串口
	 */
	public static final int CMD_SET_FUNC_ONE = 2585;

	/**
	 * 2594–2597 are all taken, by constants in different parts of the class, so a new code in this
	 * range has to be checked against the whole file.
	 */
	public static final int CMD_OPEN_PRINT_REPORT = 2595;
	/**
	 * 扫码引擎控制
     */
	public static final int CMD_SCAN_ENGINE_PORWER = 2597;

	//NFC设备连接
	public static final int NFC_STATE_NOTICE = 70000;
	/**
	 * 70000 and 70001 exceed 65535, so none of the NFC values overlaps a command code; the second
	 * group runs from 200000 to 200003.
	 */
	public static final int RESULT_NFC_ERROR_RETRY_TAP = 70001;
	public static final int NFC_NOTICE = 200000;
	public static final int NFC_ERROR_RETRY_TAP = 200001;
	public static final int NFC_ERROR = 200002;
	public static final int NFC_FOUND_MIFARE = 200003;
}
