package app.reader2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.text.TextUtils;

import com.landicorp.android.eptapi.exception.RequestException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core3.MasterControlClient;
import app.callback.BaseCallback;
import app.util4.BitmapConverter;
import app.util4.CardNameEncoder;
import app.util4.Logger;
import app.util4.QrCodeGenerator;
import app.util4.SwitchableHandler;
import pinpad.data.IntValueHolder;

public class Printer2 {

	public static final String LOG_TAG = "k";

	public static final int RESULT_OK = 0;

	public static final int STATUS_NORMAL = 0x00;

	public static final int STATUS_HEAD_LIFTED = 0xe0;// 224
	public static final int STATUS_LOW_VOLTAGE = 0xe1;// 225
	public static final int STATUS_CHIP_FAULT = 0xfb;// 251
	public static final int STATUS_CUTTER_MISPLACED = 0xe2;// 226
	public static final int STATUS_PAPER_JAM = 0xee;// 238
	public static final int STATUS_LOW_TEMP_OR_AD_ERROR = 0xe3;// 227
	public static final int STATUS_NO_BLACK_MARK = 0xf6;// 246
	public static final int STATUS_PRINTER_BUSY = 0xf7;// 247
	public static final int STATUS_HANDSET_COMM_FAILED = 0xe5;// 229
	public static final int STATUS_BLACK_MARK_SIGNAL = 0xf8;// 248
	public static final int STATUS_POWER_ON = 0xe6;// 230
	public static final int STATUS_AUTO_POSITION_FAILED = 0xfc;// 252
	public static final int STATUS_BUFFER_OUT_OF_RANGE = 0xF5;// 245

	/** 没有纸 */
	public static final int STATUS_OUT_OF_PAPER = 0xf0;
	/** 硬件故障 */
	public static final int STATUS_HARDWARE_ERROR = 0xf2;
	/** 打印头过热 */
	public static final int STATUS_HEAD_OVERHEAT = 0xf3;
	/** 纸张将要用尽 */
	public static final int STATUS_PAPER_NEARLY_OUT = 0xf4;

	public static final int CMD_SET_FORMAT = 1;
	public static final int CMD_PRINT_STRING = 2;
	public static final int CMD_PRINT_STRING_LF = 3;
	public static final int CMD_PRINT_AT = 4;
	public static final int CMD_PRINT_BARCODE_FILE = 5;
	public static final int CMD_PRINT_TEXT_BOX = 6;
	public static final int CMD_PRINT_BITMAP = 7;
	public static final int CMD_SET_MARGIN = 8;
	public static final int CMD_SET_GRAY = 9;
	public static final int CMD_JOB_START = 11;
	public static final int CMD_JOB_APPEND = 12;
	public static final int CMD_JOB_END = 14;
	public static final int CMD_SET_PAGE_SPACE = 16;
	public static final int CMD_SET_AUTO_TRUNC = 17;
	public static final int CMD_SET_LINES_ALLOWED = 18;
	public static final int CMD_PRINT_BARCODE = 19;
	public static final int CMD_PRINT_ALIGNED_TEXT = 20;
	public static final int CMD_SET_SCALE_MODE = 21;
	public static final int CMD_SET_OPTION = 22;
	public static final int CMD_FEED_PAPER = 23;
	public static final int CMD_SET_SPEED_MODE = 24;
	public static final int CMD_SET_POSITION = 25;
	public static final int CMD_PRINT_LINE = 26;

	public static final int CMD_PRINT_STRING_AT = 32;
	public static final int CMD_PRINT_LINE_ALT = 33;

	// 打印模式
	public static final int MODE_LINE = 0x01;
	public static final int MODE_PAGE = 0x02;

	/** 启用 */
	public static final int FLAG_ENABLED = 1;
	public static final int OPTION_BLACK_MARK = 1;

	public static final int QUERY_VALID_WIDTH = 0x1200;
	public static final int QUERY_CUTTER_SUPPORT = 0x1400;
	public static final int QUERY_BACK_SUPPORT = 0x1100;
	public static final int QUERY_BM_SUPPORT = 0x1300;

	public static final int DEFAULT_WIDTH = 384;

	public static final int SUPPORT_YES = 0x5400;
	public static final int RESPONSE_OK_ALT = 0x05400 | 0x0001;
	public int mode = MODE_PAGE;

	public Parcel outParcel = null;

	public String clientPackage;
	public static Map<String, Printer2> instances = new HashMap<String, Printer2>();
	public boolean buffered;
	public ParcelCache cache;

	public static Printer2 getInstance() {

		return forPackage(MasterControlClient.getInstance()
				.getClientPackageName());
	}

	public static Printer2 forPackage(String clientPackage) {
		synchronized (instances) {
			if (instances.containsKey(clientPackage)) {
				return instances.get(clientPackage);
			}
			Printer2 printer = new Printer2();
			printer.clientPackage = clientPackage;
			instances.put(clientPackage, printer);
			return printer;
		}
	}

	public static void releaseInstance(String clientPackage) {
		synchronized (instances) {
			if (instances.containsKey(clientPackage))
				instances.remove(clientPackage);
		}

	}

	private byte[] encodeString(String string) {

		return CardNameEncoder.encode(string);
	}

	private int getAlignOffset(Alignment alg, int width) {
		int validWidth = getValidWidth();
		switch (alg) {
		case LEFT:
			return 0;
		case RIGHT:
			return validWidth - width;
		case CENTER:
			return (int) ((validWidth - width) / 2);
		}
		return 0;
	}

	/**
	 * <p>
	 * 起始运行流程，并返回一个存储各类命令的{@code Parcel}对象
	 * </p>
	 * 此为隐藏方法, 仅供内部使用<br>
	 * 重复调用此方法时会首先将原{@code Parcel}对象释放<br>
	 * 
	 * @hide
	 */
	public Parcel startBuffer() {
		this.release();
		this.outParcel = Parcel.obtain();
		this.cache = new ParcelCache();
		this.cache.init(mode);
		return outParcel;
	}

	/**
	 * @hide
	 */
	public void startPage() {
		Parcel parcel = startBuffer();
		parcel.writeInt(mode);
	}

	/**
	 * <p>
	 * 结束运行流程
	 * 
	 * @hide
	 */
	public void endPage() throws BitmapException {
		ensureOpen();

		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_STRING_AT);

			}
		}.execute();
	}

	/**
	 * 同 {@code printTextRect}方法<br>
	 * 前两个参数固定为-1
	 * 
	 * @param x
	 *            传给{@code printTextRect}的第三个参数
	 * @param y
	 *            传给{@code printTextRect}的第四个参数
	 * @param text
	 *            要打印的文本
	 * @throws BitmapException
	 */
	public void printTextAt(int x, int y, String text) throws BitmapException {
		printTextRect(-1, -1, x, y, text);
	}

	/**
	 * 打印位图<br>
	 * 数据长度不足 width * height / 8 时不打印
	 * 
	 * @param bmpData
	 *            原始数据（每一个字节表示8位黑白点）
	 * @param x
	 *            起始x坐标
	 * @param width
	 *            位图宽度
	 * @param height
	 *            位图高度
	 * @throws BitmapException
	 */
	public void printRawBitmap(int x, int width, int height, byte[] bmpData)
			throws BitmapException {
		ensureOpen();
		if (bmpData == null || bmpData.length < width * height / 8) {
			return;
		}
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_BITMAP);
				parcel.writeInt(x);
				parcel.writeInt(width);
				parcel.writeInt(height);
				parcel.writeByteArray(bmpData);
			}
		}.execute();
	}

	/**
	 * 打印从流中读取的位图
	 * 
	 * @param x
	 *            起始x坐标
	 * @param stream
	 *            位图数据流
	 * @throws BitmapException
	 */
	public void printBitmapStream(int x, InputStream stream)
			throws BitmapException {
		BitmapLoader bmp = BitmapLoader.fromStream(stream);
		printRawBitmap(x, bmp.getWidth(), bmp.getHeight(), bmp.getImageData());
	}

	public void printBitmapFile(int x, String file) throws BitmapException {
		BitmapLoader bmp;
		try {
			bmp = BitmapLoader.fromFile(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		printRawBitmap(x, bmp.getWidth(), bmp.getHeight(), bmp.getImageData());
	}

	/**
	 * 在指定对齐方式下打印位图
	 * 
	 * @param alignment
	 *            对齐方式
	 * @param stream
	 *            位图数据流
	 * @throws BitmapException
	 */
	public void printAlignedBitmapStream(Alignment alignment, InputStream stream)
			throws BitmapException {
		BitmapLoader bmp = BitmapLoader.fromStream(stream);
		printRawBitmap(getAlignOffset(alignment, bmp.getWidth()),
				bmp.getWidth(), bmp.getHeight(), bmp.getImageData());
	}

	public void printAlignedBitmap(Alignment alignment, byte[] data)
			throws BitmapException {

		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bmp == null) {
			Logger.error(LOG_TAG, "/// printImageNew | decode bitmap image failed!!!");
			return;
		}
		ByteArrayOutputStream bos = null;
		try {
			bos = BitmapConverter.toMonochrome(bmp);

			if (bos == null) {
				Logger.error(LOG_TAG, "/// printImageNew | convert1BitBmp failed!!!");
				return;
			}

			BitmapLoader bl = BitmapLoader.fromStream(new ByteArrayInputStream(
					bos.toByteArray()));
			printRawBitmap(getAlignOffset(alignment, bl.getWidth()),
					bl.getWidth(), bl.getHeight(), bl.getImageData());
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 在指定对齐方式下打印指定文件中的位图
	 * 
	 * @param file
	 *            打印机可以访问的文件路径全名
	 * @throws BitmapException
	 */
	public void printAlignedBitmapFile(Alignment alignment, String file)
			throws BitmapException {

		BitmapLoader bmp;
		try {
			bmp = BitmapLoader.fromFile(file);
			printRawBitmap(getAlignOffset(alignment, bmp.getWidth()),
					bmp.getWidth(), bmp.getHeight(), bmp.getImageData());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打印文本<br>
	 * 打印区参数均为-1
	 * 
	 * @param text
	 *            要打印的文本
	 * @throws BitmapException
	 */
	public void printText(String text) throws BitmapException {
		printTextRect(-1, -1, -1, -1, text);
	}

	/**
	 * <p>
	 * 按指定格式打印文本，请参考{@code PrintFormat}及其内部枚举类
	 * </p>
	 * 
	 * @param format
	 *            打印格式
	 * @param text
	 *            要打印的文本
	 * @throws BitmapException
	 */
	public void printFormattedText(final PrintFormat format, final String text)
			throws BitmapException {
		ensureOpen();
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_BARCODE_FILE);
				PrintFormat.writeFormat(format, parcel);
				parcel.writeByteArray(encodeString(text));
			}
		}.execute();
	}

	/**
	 * 打印文本
	 * 
	 * @param text
	 * @throws BitmapException
	 */
	public void printStringSimple(String text) throws BitmapException {
		ensureOpen();
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_STRING_LF);
				parcel.writeByteArray(encodeString(text));
			}
		}.execute();
	}

	public static String getTag() {
		return LOG_TAG;
	}

	public void printLine(String text) throws BitmapException {

		ensureOpen();
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_STRING);
				parcel.writeByteArray(encodeString(text));
			}
		}.execute();

	}

	public void printStringAt(int x, String text) throws BitmapException {
		ensureOpen();
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_AT);
				parcel.writeInt(x);
				parcel.writeByteArray(encodeString(text));
			}
		}.execute();
	}

	/**
	 * 在指定区域内打印文本
	 * 
	 * @param x
	 *            打印区起始x坐标
	 * @param y
	 *            打印区起始y坐标
	 * @param textW
	 *            打印区宽度
	 * @param textH
	 *            打印区高度
	 * @param text
	 *            要打印的文本
	 * @throws BitmapException
	 */
	public void printTextRect(final int x, final int y, final int textW,
			final int textH, final String text) throws BitmapException {
		ensureOpen();
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_TEXT_BOX);
				parcel.writeInt(x);
				parcel.writeInt(y);
				parcel.writeInt(textW);
				parcel.writeInt(textH);
				parcel.writeByteArray(encodeString(text));
			}
		}.execute();
	}

	/**
	 * 在指定对齐方式下打印文本
	 * 
	 * @param alignment
	 *            对齐方式
	 * @param text
	 *            要打印的文本
	 * @throws BitmapException
	 */
	public void printAlignedText(Alignment alignment, int x, int y, String text)
			throws BitmapException {

		ensureOpen();
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_ALIGNED_TEXT);
				int alg = alignment == Alignment.LEFT ? 0 : alignment == Alignment.CENTER ? 1 : 2;
				parcel.writeInt(alg);
				parcel.writeByteArray(encodeString(text));
				parcel.writeInt(x);
				parcel.writeInt(y);
			}
		}.execute();
	}

	/**
	 * 在指定对齐方式下打印文本
	 * 
	 * @param alignment
	 *            对齐方式
	 * @param text
	 *            要打印的文本
	 * @throws BitmapException
	 */
	public void printAlignedText(Alignment alignment, String text)
			throws BitmapException {
		ensureOpen();
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_ALIGNED_TEXT);
				int alg = alignment == Alignment.LEFT ? 0 : alignment == Alignment.CENTER ? 1 : 2;
				parcel.writeInt(alg);
				parcel.writeByteArray(encodeString(text));
				parcel.writeInt(-1); // x
				parcel.writeInt(-1); // y
			}
		}.execute();
	}

	public void printQrcodeFile(int x, QrCodeGenerator generator, int mode)
			throws BitmapException {
		File temp = new File("/tmp/ept_tmp_qrcode_" + android.os.Process.myPid()
				+ ".dat");
		if (!generator.writeImage(temp.getAbsolutePath(), mode)) {
			temp.delete();
			return;
		}
		printBitmapFile(x, temp.getAbsolutePath());
		temp.delete();
	}

	public void printAlignedQrcode(Alignment alg, QrCodeGenerator generator,
			int mode) throws BitmapException {
		File temp = new File("/tmp/ept_tmp_qrcode_" + android.os.Process.myPid()
				+ ".dat");
		if (!generator.writeImage(temp.getAbsolutePath(), mode)) {
			temp.delete();
			return;
		}
		printAlignedBitmapFile(alg, temp.getAbsolutePath());
		temp.delete();
	}

	public void printAlignedBarcode(Alignment alignment, final String content)
			throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_BARCODE);
				parcel.writeByteArray(encodeString(content));
				int alg = alignment == Alignment.RIGHT ? 2 : alignment == Alignment.CENTER ? 1 : 0;
				parcel.writeInt(alg);
			}
		}.execute();
	}

	public void printBarcode(final String content) throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_BARCODE);
				parcel.writeByteArray(encodeString(content));
				parcel.writeInt(1);
			}
		}.execute();
	}

	/**
	 * <p>
	 * 走纸
	 * </p>
	 * 以控制字0驱动走纸
	 * 
	 * @throws BitmapException
	 */
	public void feedPaper() throws BitmapException {
		ensureOpen();
		sendFeed(0);
	}

	/**
	 * <p>
	 * 走纸到标记处
	 * </p>
	 * 以控制字1驱动走纸
	 * 
	 * @throws BitmapException
	 */
	public void feedPaperToMark() throws BitmapException {
		ensureOpen();
		sendFeed(0x01);
	}

	/**
	 * <p>
	 * 驱动走纸的内部执行方法
	 * </p>
	 * 
	 * @param mode
	 *            传递给驱动的走纸操作控制字
	 * @throws BitmapException
	 */
	private void sendFeed(final int mode) throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_FEED_PAPER);
				parcel.writeInt(mode);
			}
		}.execute();

	}

	/**
	 * 打印退格控制符
	 * 
	 * @throws BitmapException
	 */
	public void backspace() throws BitmapException {
		printLine("\b");
	}

	/**
	 * 打印响铃控制符
	 * 
	 * @throws BitmapException
	 */
	public void printBell() throws BitmapException {
		printLine("\u0007");
	}

	/**
	 * 写入分页命令
	 * 
	 * @throws BitmapException
	 */
	public void printPage() throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_LINE_ALT);
			}
		}.execute();
	}

	/**
	 * 设置行缩进量
	 * 
	 * @param indent
	 *            缩进量，正负表示方向
	 * @throws BitmapException
	 */
	public void setIndent(final int indent) throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_MARGIN);
				parcel.writeByte((byte) 1);
				parcel.writeByte((byte) (indent > 0 ? FLAG_ENABLED : 0));
				parcel.writeInt(indent > 0 ? indent : -indent);
			}
		}.execute();
	}

	public void setOffset(final int offset) throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_MARGIN);
				parcel.writeByte((byte) 0);
				parcel.writeByte((byte) (offset > 0 ? FLAG_ENABLED : 0));
				parcel.writeInt(offset > 0 ? offset : -offset);
			}
		}.execute();
	}

	/**
	 * 获取打印机当前状态
	 * 
	 * @see #getStatusMessage
	 * @return 打印机状态值
	 * @throws RequestException
	 */
	public int getStatus() throws RequestException {
		int status = 0;
		Parcel reply = Parcel.obtain();
		try {
			MasterControlClient.getInstance().request(clientPackage, 0x102,
					null, reply);
			status = reply.readInt();
		} finally {
			reply.recycle();
		}
		return status;
	}

	public void setAutoTrunc(final boolean trunc) throws BitmapException {
		ensureOpen();
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_AUTO_TRUNC);
				parcel.writeByte((byte) (trunc ? 1 : 0));
			}
		}.execute();
	}

	/**
	 * 设置打印格式
	 * 
	 * @param format
	 *            打印格式
	 * @throws BitmapException
	 */
	public void setFormat(final PrintFormat format) throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_FORMAT);
				PrintFormat.writeFormat(format, parcel);
			}
		}.execute();
	}

	/**
	 * 设置打印机模式
	 * 
	 * @param mode
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 设置打印点亮度
	 * 
	 * @param value
	 *            亮度值
	 * @throws BitmapException
	 */
	public void setGray(final int value) throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_GRAY);
				parcel.writeByte((byte) value);
			}
		}.execute();
	}

	/**
	 * 设置打印行间距
	 * 
	 * @param space
	 * @throws BitmapException
	 */
	public void setPageSpace(final int space) throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_PAGE_SPACE);
				parcel.writeInt(space);
			}
		}.execute();
	}

	/**
	 * 设置文本打印的缩放模式
	 * 
	 * @param scaleMode
	 * @throws BitmapException
	 */
	public void setScaleMode(final ScaleMode scaleMode) throws BitmapException {

		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_SCALE_MODE);
				parcel.writeByte((byte) scaleMode.ordinal());
			}
		}.execute();
	}

	public void setSpeedMode(final SpeedMode speed) throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_SPEED_MODE);
				parcel.writeByte((byte) speed.ordinal());
			}
		}.execute();
	}

	/**
	 * 获取状态对应的描述字符串
	 * 
	 * @param status
	 *            从{@link #getStatus}函数返回的状态值
	 * @return 与状态值对应的描述字符串
	 */
	public static String getStatusMessage(int status) {
		String message;
		switch (status) {
		case STATUS_NORMAL:
			message = "正常状态";
			break;
		case STATUS_HEAD_LIFTED:
			message = "打印头抬起";
			break;
		case STATUS_LOW_VOLTAGE:
			message = "低压保护";
			break;
		case STATUS_CUTTER_MISPLACED:
			message = "切纸刀不在原位";
			break;
		case STATUS_LOW_TEMP_OR_AD_ERROR:
			message = "低温保护或AD出错";
			break;
		case STATUS_HANDSET_COMM_FAILED:
			message = "手座机状态正常，但通讯失败";
			break;
		case STATUS_POWER_ON:
			message = "打印机电源处于打开状态";
			break;
		case STATUS_AUTO_POSITION_FAILED:
			message = "自动定位没有找到对齐位置,纸张回到原来位置";
			break;
		case STATUS_BUFFER_OUT_OF_RANGE:

			message = "缓冲模式下所操作的位置超出范围 ";
			break;
		case STATUS_CHIP_FAULT:
			message = "打印机芯故障(过快或者过慢)";
			break;
		case STATUS_NO_BLACK_MARK:
			message = "没有找到黑标";
			break;
		case STATUS_PRINTER_BUSY:
			message = "打印机处于忙状态";
			break;
		case STATUS_BLACK_MARK_SIGNAL:
			message = "黑标探测器检测到黑色信号";
			break;
		case STATUS_OUT_OF_PAPER:
			message = "缺纸，不能打印";
			break;
		case STATUS_HARDWARE_ERROR:
			message = "硬件错误";
			break;
		case STATUS_HEAD_OVERHEAT:
			message = "打印头过热";
			break;
		case STATUS_PAPER_NEARLY_OUT:
			message = "纸张将要用尽";
			break;

		case STATUS_PAPER_JAM:
			message = "卡纸";
			break;
		default:
			message = Integer.toHexString(status);
			break;
		}
		return message;
	}

	public void setLinesAllowedForLack(final int value) {
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_LINES_ALLOWED);
				parcel.writeInt(value);
			}
		}.execute();
	}

	/**
	 * <p>
	 * 查询打印机有效的打印宽度，单位为像素
	 * </p>
	 * 
	 * @return 打印机本身有效宽度
	 */
	public int getValidWidth() {
		IntValueHolder value = new IntValueHolder();
		try {
			int status = queryStatusValue(QUERY_VALID_WIDTH, value);
			if (status == RESULT_OK) {
				return value.getIntValue();
			}
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return DEFAULT_WIDTH;
	}

	public void setPosition(final int position, final int offset)
			throws BitmapException {
		ensureOpen();
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_POSITION);
				parcel.writeInt(position);
				parcel.writeInt(offset);
			}
		}.execute();

	}

	/**
	 * 启用黑标选项
	 */
	public void enableBlackMark() {
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_OPTION);
				parcel.writeByte((byte) FLAG_ENABLED);

			}
		}.execute();
	}

	public void disableBlackMark() {
		new Command() {

			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_SET_OPTION);
				parcel.writeByte((byte) 0);
			}
		}.execute();
	}

	public boolean isSupportCutter() {
		IntValueHolder value = new IntValueHolder();
		try {
			int status = queryStatusValue(QUERY_CUTTER_SUPPORT, value);
			if (status == RESULT_OK) {
				return value.getIntValue() == SUPPORT_YES;
			}
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isSupportBack() {
		IntValueHolder value = new IntValueHolder();
		try {
			int status = queryStatusValue(QUERY_BACK_SUPPORT, value);
			if (status == RESULT_OK) {
				return value.getIntValue() == SUPPORT_YES;
			}
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isSupportBM() {
		IntValueHolder value = new IntValueHolder();
		try {
			int status = queryStatusValue(QUERY_BM_SUPPORT, value);
			if (status == RESULT_OK) {
				return value.getIntValue() == SUPPORT_YES;
			}
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return false;
	}

	private int queryStatusValue(int statusFlag, IntValueHolder value)
			throws RequestException {
		int ret = 0;
		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();
		try {
			in.writeInt(statusFlag);
			MasterControlClient.getInstance().request(clientPackage,
					0x0C04, in, out);
			ret = out.readInt();
			int val = out.readInt();
			if (ret == RESULT_OK && val > 0) {
				value.setIntValue(val);
			} else {
				value.setIntValue(DEFAULT_WIDTH);
			}
		} finally {
			in.recycle();
			out.recycle();
		}
		return ret;
	}

	private void setBuffered(boolean buffered) {
		this.buffered = buffered;
	}

	public static void setBufferedOf(Printer2 printer, boolean buffered) {
		printer.setBuffered(buffered);
	}

	public static Parcel getOutParcel(Printer2 printer) {
		return printer.outParcel;
	}

	public static ParcelCache getCache(Printer2 printer) {
		return printer.cache;
	}

	public static boolean isBuffered(Printer2 printer) {
		return printer.buffered;
	}

	public static String getClientPackage(Printer2 printer) {
		return printer.clientPackage;
	}

	public static abstract class PrintTask extends BaseCallback {
		public class PrintInterruptedException extends RuntimeException {
			public static final long serialVersionUID = 1L;

		}

		public List<PrintJob> jobs = new ArrayList<Printer2.PrintJob>();
		public String clientPackage;
		public Thread printThread;

		static public final int EVENT_ID = 513;

		public PrintTask() {
			this(MasterControlClient.getInstance().getClientPackageName());
		}

		public PrintTask(String clientPackage) {
			this.clientPackage = clientPackage;
		}

		public PrintTask(SwitchableHandler handler) {
			super(handler);
			this.clientPackage = MasterControlClient.getInstance()
					.getClientPackageName();
		}

		public PrintTask(String clientPackage, SwitchableHandler handler) {
			super(handler);
			this.clientPackage = clientPackage;
		}

		public void notifyFlush() {
			if (printThread != null) {
				synchronized (printThread) {
					printThread.notify();
				}
			}
		}

		public final void addJob(PrintJob printJob) {
			if (printJob != null) {
				jobs.add(printJob);
			}
		}

		public Printer2 getPrinter() {
			return TextUtils.isEmpty(clientPackage) ? Printer2.getInstance()
					: Printer2.forPackage(clientPackage);
		}

		private void awaitThread() {
			final Thread thread = printThread;
			if (thread == null) {
				return;
			}
			synchronized (thread) {
				try {
					thread.wait();
				} catch (InterruptedException e) {
					throw new PrintInterruptedException();
				}
			}
		}

		public final boolean waitForReady(Printer2 printer)
				throws RequestException {
			sendStatusRequestQuiet(printer);
			printer.startPage();
			while (true) {
				final int status = printer.getStatus();
				if (status == Printer2.STATUS_NORMAL) {
					return true;
				}
				if (status == Printer2.STATUS_PRINTER_BUSY) {
					continue;
				}
				runOnHandler(new Runnable() {

					@Override
					public void run() {
						onError(status);
					}
				});
				awaitThread();
				return false;
			}
		}

		public void onError(int status) {
		}

		/**
		 * A request to the service failed.
		 */
		public void onError() {
		}

		abstract public void onPrint(Printer2 printer) throws Exception;

		abstract public void onResult(int taskStatus);

		@Override
		public final void handleEvent(Parcel data) {
			MasterControlClient.getInstance().removeListener(clientPackage, this);
			int result = data.readInt();
			result = result == 233 ? Printer2.RESULT_OK
					: result;
			onResult(result);
		}

		private void sendStatusRequest(Printer2 printer) throws RequestException {
			MasterControlClient.getInstance().addListener(
					Printer2.getClientPackage(printer), this);
			try {
				MasterControlClient.getInstance().request(
						Printer2.getClientPackage(printer), 0x101,
						Printer2.getOutParcel(printer), this);
			} catch (RequestException e) {
				MasterControlClient.getInstance().removeListener(
						Printer2.getClientPackage(printer), this);
				throw e;
			}
		}

		private void sendStatusRequestQuiet(Printer2 printer) throws RequestException {
			MasterControlClient.getInstance().addListener(
					Printer2.getClientPackage(printer), this);
			MasterControlClient.getInstance().request(
					Printer2.getClientPackage(printer), 0x101,
					Printer2.getOutParcel(printer));
		}

		private void flushPrintData(Printer2 printer) throws RequestException {
			MasterControlClient.getInstance().addListener(clientPackage,
					this);
			final ParcelCache cache = Printer2.getCache(printer);
			final int count = cache.size();
			Logger.debug(Printer2.getTag(),
					"Printer | flushPrintData | count = " + count);
			for (int i = 0; i < count; i++) {
				{
					Parcel out = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					try {

						Parcel parcel = cache.get(i);
						out.writeInt(i == 0 ? CMD_JOB_START : CMD_JOB_APPEND);
						out.appendFrom(parcel, 0, parcel.dataSize());
						MasterControlClient.getInstance().request(
								clientPackage, 0x103, out, reply);

						int result = reply.readInt();
						Logger.debug(Printer2.getTag(),
								"Printer | flushPrintData | result = " + result);
					} finally {
						out.recycle();
						reply.recycle();
					}
				}
			}

			{
				Parcel end = Parcel.obtain();
				try {
					end.writeInt(CMD_JOB_END);
					MasterControlClient.getInstance().request(clientPackage, 0x103, end,
							this);
				} finally {
					end.recycle();
				}
			}

		}

		public final void flush(boolean delay) throws RequestException {
			if (!delay) {
				printAllJobs();
			} else {
				synchronized (PrintTask.class) {
					if (isRunning()) {
						long time = System.currentTimeMillis();
						while (true) {
							interruptThread();
							if (!isRunning()) {
								break;
							}
							if (time + 500 < System.currentTimeMillis()) {
								throw new IllegalStateException(
										"----------the printer was started----------");
							}
							try {
								PrintTask.class.wait(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

					}
					printThread = new Thread("printer") {
						@Override
						public void run() {
							final Printer2 printer = getPrinter();
							printer.startPage();
							Logger.debug("EPT", "----------------------- flush mode start ------------------------");
							try {
								for (PrintJob job : jobs) {
									job.execute(printer);
								}
								onPrint(printer);
								Logger.debug("EPT", "----------------------- flush final start ------------------------");
								sendStatusRequest(printer);
								Logger.debug("EPT", "----------------------- flush final end ------------------------");
							} catch (RequestException e) {
								Logger.debug("EPT",
										"---------------------- req exception -------------------");
								onError();
							} catch (BitmapException e) {
								onError();
							} catch (PrintInterruptedException e) {
								Logger.debug("EPT", "---------------------- interrupt -------------------");
							} catch (Exception e) {
								Logger.debug("EPT", "---------------------- excpetion -------------------");
								throw new RuntimeException(e);
							} finally {
								synchronized (PrintTask.class) {
									printThread = null;
								}
								printer.release();
							}
						}

					};
					printThread.start();
				}
			}
		}

		public final void printAllJobs() throws RequestException {
			synchronized (PrintTask.class) {
				if (!isRunning()) {
					final Printer2 printer = getPrinter();
					Printer2.setBufferedOf(printer, false);

					printer.startPage();
					try {
						for (PrintJob job : jobs) {
							job.execute(printer);
						}
						onPrint(printer);
						sendStatusRequest(printer);
					} catch (RequestException e) {
						throw e;
					} catch (BitmapException e) {
						onError();
					} catch (Exception e) {
						throw new RuntimeException(e);
					} finally {
						printer.release();
					}
				}
			}
		}

		private boolean isRunning() {
			return printThread != null && printThread.isAlive();
		}

		public void interruptThread() {
			synchronized (PrintTask.class) {
				if (printThread != null) {
					printThread.interrupt();
				}
			}
		}

		public final void printBuffered() throws RequestException {
			synchronized (PrintTask.class) {
				if (!isRunning()) {
					final Printer2 printer = getPrinter();
					Printer2.setBufferedOf(printer, true);

					printer.startPage();
					try {
						for (PrintJob job : jobs) {
							job.execute(printer);
						}
						onPrint(printer);
						flushPrintData(printer);
					} catch (RequestException e) {
						throw e;
					} catch (BitmapException e) {

					} catch (Exception e) {
						throw new RuntimeException(e);
					} finally {
						printer.release();
					}
				}
			}
		}

		@Override
		public final int getEventId() {
			return EVENT_ID;
		}

	}

	public interface PrintJob {
		public void execute(Printer2 printer) throws Exception;
	}

	static public enum SpeedMode {
		SLOWMODE,
		FASTMODE;
	}

	static public enum Alignment {
		LEFT,
		RIGHT,
		CENTER
	}

	static public enum BmpSize {

		BMP1X1(1),
		BMP2X2(2),
		BMP3X3(3),
		BMP4X4(4),
		BMP5X5(5);

		private BmpSize(int code) {
			this.code = code;
		}

		public int code;

		public int getCode() {
			return code;
		}
	}

	public abstract class Command {
		public abstract void fillParcel(Parcel out);

		public void execute() {
			Parcel parcel = Parcel.obtain();
			try {
				fillParcel(parcel);
				if (!Printer2.isBuffered(Printer2.this)) {
					Printer2.getOutParcel(Printer2.this).appendFrom(parcel, 0,
							parcel.dataSize());
				} else {
					Printer2.getCache(Printer2.this).append(parcel);
				}
			} finally {

				parcel.recycle();
			}

		}
	}

	public enum ScaleMode {
		NORMAL,
		BASE16X8;
	}

	public static class PrintFormat {

		public enum AscSize {
			DOT5x7(1),
			DOT7x7(2),
			DOT16x8(3),
			DOT24x12(4),
			DOT24x8(5),
			DOT32x12(6);

			private AscSize(int code) {
				this.code = code;
			}

			public int code;

			public int getCode() {
				return code;
			}

		}

		public enum AscScale {
			SC1x1(1),
			SC2x1(2),
			SC2x1SP(3),
			SC1x2(4),
			SC2x2(5),
			SC1x3(6),
			SC2x3(7),
			SC3x1(8),
			SC3x2(9),
			SC3x3(10);

			private AscScale(int code) {
				this.code = code;
			}

			public int code;

			public int getCode() {
				return code;
			}

		}

		public enum HzSize {
			DOT16x16(1),
			DOT24x24(2),
			DOT24x16(3),
			DOT32x24(4);

			private HzSize(int code) {
				this.code = code;
			}

			public int code;

			public int getCode() {
				return code;
			}

		}

		public enum HzScale {
			SC1x1(1),
			SC2x1(2),
			SC1x2(4),
			SC2x2(5),
			SC1x3(6),
			SC2x3(7),
			SC3x1(8),
			SC3x2(9),
			SC3x3(10);

			private HzScale(int code) {
				this.code = code;
			}

			public int code;

			public int getCode() {
				return code;
			}

		}

		public enum PicScale {
			SC1x1(1),
			SC2x2(2),
			SC3x3(3);

			private PicScale(int code) {
				this.code = code;
			}

			public int code;

			public int getCode() {
				return code;
			}

		}

		static public final AscSize ASC_SIZE_5X7 = AscSize.DOT5x7;
		static public final AscSize ASC_SIZE_7X7 = AscSize.DOT7x7;
		static public final AscSize ASC_SIZE_16X8 = AscSize.DOT16x8;
		static public final AscSize ASC_SIZE_24X12 = AscSize.DOT24x12;
		static public final AscSize ASC_SIZE_24X8 = AscSize.DOT24x8;
		static public final AscSize ASC_SIZE_32X12 = AscSize.DOT32x12;

		static public final AscScale ASC_SCALE_1X1 = AscScale.SC1x1;
		static public final AscScale ASC_SCALE_2X1 = AscScale.SC2x1;
		static public final AscScale ASC_SCALE_2X1_SP = AscScale.SC2x1SP;
		static public final AscScale ASC_SCALE_1X2 = AscScale.SC1x2;
		static public final AscScale ASC_SCALE_2X2 = AscScale.SC2x2;
		static public final AscScale ASC_SCALE_1X3 = AscScale.SC1x3;
		static public final AscScale ASC_SCALE_2X3 = AscScale.SC2x3;
		static public final AscScale ASC_SCALE_3X1 = AscScale.SC3x1;
		static public final AscScale ASC_SCALE_3X2 = AscScale.SC3x2;
		static public final AscScale ASC_SCALE_3X3 = AscScale.SC3x3;

		static public final HzSize HZ_SIZE_16X16 = HzSize.DOT16x16;
		static public final HzSize HZ_SIZE_24X24 = HzSize.DOT24x24;
		static public final HzSize HZ_SIZE_24X16 = HzSize.DOT24x16;
		static public final HzSize HZ_SIZE_32X24 = HzSize.DOT32x24;

		static public final HzScale HZ_SCALE_1X1 = HzScale.SC1x1;
		static public final HzScale HZ_SCALE_2X1 = HzScale.SC2x1;
		static public final HzScale HZ_SCALE_1X2 = HzScale.SC1x2;
		static public final HzScale HZ_SCALE_2X2 = HzScale.SC2x2;
		static public final HzScale HZ_SCALE_1X3 = HzScale.SC1x3;
		static public final HzScale HZ_SCALE_2X3 = HzScale.SC2x3;
		static public final HzScale HZ_SCALE_3X1 = HzScale.SC3x1;
		static public final HzScale HZ_SCALE_3X2 = HzScale.SC3x2;
		static public final HzScale HZ_SCALE_3X3 = HzScale.SC3x3;

		static public final PicScale PIC_SCALE_1X1 = PicScale.SC1x1;
		static public final PicScale PIC_SCALE_2X2 = PicScale.SC2x2;
		static public final PicScale PIC_SCALE_3X3 = PicScale.SC3x3;

		public AscSize ascSize = null;
		public AscScale ascScale = null;

		public HzSize hzSize = null;
		public HzScale hzScale = null;

		public int xSpace = -1;
		public int ySpace = -1;

		public PicScale picScale = null;

		public static void writeFormat(PrintFormat format, Parcel parcel) {

			format.writeTo(parcel);

		}

		static public PrintFormat ofAscScale(AscScale ascScale) {
			return ofAsc(null, ascScale);
		}

		static public PrintFormat ofAscSize(AscSize ascSize) {
			return ofAsc(ascSize, null);
		}

		static public PrintFormat ofAsc(AscSize ascSize, AscScale ascScale) {
			PrintFormat format = new PrintFormat();
			format.setAscSize(ascSize);
			format.setAscScale(ascScale);
			return format;
		}

		static public PrintFormat ofHzScale(HzScale hzScale) {
			return ofHz(null, hzScale);
		}

		static public PrintFormat ofHzSize(HzSize hzSize) {
			return ofHz(hzSize, null);
		}

		static public PrintFormat ofHz(HzSize hzSize, HzScale hzScale) {
			PrintFormat format = new PrintFormat();
			format.setHzSize(hzSize);
			format.setHzScale(hzScale);
			return format;
		}

		static public PrintFormat ofPicScale(PicScale picScale) {
			PrintFormat format = new PrintFormat();
			format.setPicScale(picScale);
			return format;
		}

		static public PrintFormat ofSpace(int xSpace, int ySpace) {
			PrintFormat format = new PrintFormat();
			format.setXSpace(xSpace);
			format.setYSpace(ySpace);
			return format;
		}

		private void writeTo(Parcel parcel) {

			byte[] bytes = new byte[7];

			bytes[0] = (byte) (ascSize == null ? 0 : ascSize.getCode());
			bytes[1] = (byte) (ascScale == null ? 0 : ascScale.getCode());
			bytes[2] = (byte) (hzSize == null ? 0 : hzSize.getCode());
			bytes[3] = (byte) (hzScale == null ? 0 : hzScale.getCode());
			bytes[4] = (byte) xSpace;
			bytes[5] = (byte) ySpace;
			bytes[6] = (byte) (picScale == null ? 0 : picScale.getCode());

			parcel.writeByteArray(bytes);
		}

		public AscSize getAscSize() {
			return ascSize;
		}

		public void setAscSize(AscSize ascSize) {
			this.ascSize = ascSize;
		}

		public AscScale getAscScale() {
			return ascScale;
		}

		public void setAscScale(AscScale ascScale) {
			this.ascScale = ascScale;
		}

		public HzSize getHzSize() {
			return hzSize;
		}

		public void setHzSize(HzSize hzSize) {
			this.hzSize = hzSize;
		}

		public HzScale getHzScale() {
			return hzScale;
		}

		public void setHzScale(HzScale hzScale) {
			this.hzScale = hzScale;
		}

		public int getXSpace() {
			return xSpace;
		}

		public void setXSpace(int xSpace) {
			this.xSpace = xSpace;
		}

		public int getYSpace() {
			return ySpace;
		}

		public void setYSpace(int ySpace) {
			this.ySpace = ySpace;
		}

		public PicScale getPicScale() {
			return picScale;
		}

		public void setPicScale(PicScale picScale) {
			this.picScale = picScale;
		}

	}

	public static class ParcelCache {
		public List<Parcel> parcels = new ArrayList<Parcel>();

		public int size() {
			return parcels.size();
		}

		public final static long MAX_BUFFER_SIZE = 1024 * 1024 * 1 / 2;

		public static boolean isValid(Parcel parcel) {
			if (parcel == null) {
				return false;
			}
			return parcel.dataSize() > 0 && parcel.dataSize() <= MAX_BUFFER_SIZE;
		}

		public Parcel get(int index) {
			if (index >= 0 && index < parcels.size()) {
				return parcels.get(index);
			}
			return null;
		}

		private void checkInit() {
			if (parcels.isEmpty()) {
				throw new IllegalStateException(
						"init() should be called first!!!");
			}
		}

		public void init(int mode) {
			if (parcels.isEmpty()) {
				Parcel parcel = Parcel.obtain();
				parcel.writeInt(mode);
				parcels.add(parcel);
			}

		}

		public void append(Parcel out) {
			if (!isValid(out)) {
				return;
			}
			checkInit();
			final int index = parcels.size() - 1;
			final Parcel last = parcels.get(index);
			Logger.debug(Printer2.getTag(), "ParcelCache | index[" + index
					+ "] current.dataSize = " + last.dataSize() + ", dataSize = "
					+ out.dataSize());
			if (last.dataSize() + out.dataSize() > MAX_BUFFER_SIZE) {
				Parcel newParcel = Parcel.obtain();
				newParcel.appendFrom(out, 0, out.dataSize());
				parcels.add(newParcel);
			} else {
				last.appendFrom(out, 0, out.dataSize());
			}

		}

		public void releaseAll() {
			for (Parcel p : parcels) {
				if (p != null) {
					p.recycle();
				}
			}
			parcels.clear();
		}
	}

	public void ensureOpen() throws BitmapException {
		if (outParcel == null) {
			throw new BitmapException();
		}
	}

	/**
	 * 释放资源, 当打印完成之后调用
	 * 
	 * @hide
	 */
	public void release() {
		if (cache != null) {
			cache.releaseAll();
		}
		if (outParcel != null) {
			outParcel.recycle();
		}
		outParcel = null;
	}

	public void duplicateOutput() {
		if (outParcel == null || outParcel.dataSize() <= 0) {
			return;
		}
		repeatOutput(1);
	}

	public void repeatOutput(int copies) {
		if (copies <= 0) {
			return;
		}
		Parcel tmp = Parcel.obtain();
		try {
			// skip the leading mode int
			tmp.appendFrom(outParcel, 4, outParcel.dataSize() - 4);
			for (int i = 0; i < copies; i++) {
				outParcel.appendFrom(tmp, 0, tmp.dataSize());
			}
		} finally {
			tmp.recycle();
		}
	}

	public void printBmpText(int x, final BmpSize size, final String text) {
		if (text == null || text.length() <= 0) {
			return;
		}
		new Command() {
			@Override
			public void fillParcel(Parcel parcel) {
				parcel.writeInt(CMD_PRINT_LINE);
				parcel.writeInt(x);
				parcel.writeInt(1);
				parcel.writeInt(size.getCode());
				parcel.writeByteArray(encodeString(text));
			}
		}.execute();
	}

	public void printBmpText1x1(int x, String text) {
		printBmpText(x, BmpSize.BMP1X1, text);
	}

	public void printMonochromeBmp1x1(int x, byte[] data) {
		printMonochromeBmp(x, BmpSize.BMP1X1, data);
	}

	public void printMonochromeBmp(int x, final BmpSize size, byte[] data) {
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bmp == null) {
			Logger.error(LOG_TAG, "/// printMonochromeBmp | decode bitmap image failed!!!");
			return;
		}
		final ByteArrayOutputStream baos = BitmapConverter
				.toMonochrome(bmp);

		if (baos == null) {
			Logger.error(LOG_TAG, "/// printMonochromeBmp | convert1BitBmp failed!!!");
			return;
		}
		if (baos != null) {
			new Command() {
				@Override
				public void fillParcel(Parcel parcel) {
					parcel.writeInt(CMD_PRINT_LINE);
					parcel.writeInt(x);
					parcel.writeInt(0);
					parcel.writeInt(size.getCode());
					parcel.writeByteArray(baos.toByteArray());
				}
			}.execute();

		}
		if (baos != null) {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
