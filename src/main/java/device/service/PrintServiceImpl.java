/*
 * Sends lattice printer jobs to a remote service named service_lattice_print, using the
 * printerService proxy and checkConnection inherited from BasePrinter2. Each operation first calls
 * checkConnection and forwards the request only when printerService is non-null. Failures are
 * reported with sendMessage(0, text) rather than thrown. A DeadObjectException gets its own
 * message before the general RemoteException handler.
 */
package device.service;

import android.os.DeadObjectException;
import android.os.RemoteException;

import device.api.AdvancedPrinter;

/**
 * 格子打印服务
 */
public final class PrintServiceImpl extends BasePrinter2 implements AdvancedPrinter {

	/**
	 * 格子打印服务
	 */
	public static final String LATTICE_PRINT_SERVICE = "service_lattice_print";

	/**
	 * 打印测试页
	 */
	@Override
	public void printTest() {
		checkConnection();
		if (this.printerService != null) {
			try {
				// The test-page request maps to the remote reset call.
				this.printerService.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 打印文本数据
	 * 
	 * @param content
	 *            文本打印内容
	 * @param songType
	 *            字体类型
	 * @param fontSize
	 *            字体大小
	 * @param fontStyle
	 *            字体样式
	 **/
	@Override
	public void printRich(String content, SongType songType, FontSize fontSize,
			FontStyle fontStyle) {
		// Null content is rejected before any connection check and reported with code 0.
		if (content == null) {
			sendMessage(0, "打印内容为空！ ");
			return;
		}
		checkConnection();
		if (this.printerService != null) {
			try {
				// The enums travel as ordinals, so reordering the SongType, FontSize or FontStyle
				// constants changes the values the service receives; for example, the third
				// constant is sent as 2.
				this.printerService.printImage(content, songType.ordinal(), fontSize.ordinal(), fontStyle.ordinal(), 0);
			} catch (DeadObjectException e) {
				e.printStackTrace();
				sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				sendMessage(0, "调用函数printText异常！ " + e.getMessage());
			}
		}
	}

	/**
	 * 获取格子打印文本高宽信息
	 * 
	 * @param content
	 *            文本打印内容
	 * @param type
	 *            字体类型
	 * @param size
	 *            字体大小
	 * @param fontstyle
	 *            字体样式
	 * @return 文本尺寸，服务不可用或出错时为null
	 * 
	 **/
	@Override
	public int[] measureText(String content, SongType type, FontSize size,
			FontStyle fontstyle) {
		if (content == null) {
			sendMessage(0, "内容为空！ ");
			return null;
		}
		checkConnection();
		if (this.printerService != null) {

			try {
				// Returns the remote sizes as received; null is returned for null content, a
				// missing service or a remote failure.
				return printerService.measureText(content, type.ordinal(), size.ordinal(),
						fontstyle.ordinal());
			} catch (DeadObjectException e) {
				e.printStackTrace();
				sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
				sendMessage(0, "调用函数setLineSpacing异常！ " + e.getMessage());
			}
		}

		return null;

	}

	/**
	 * 销毁对象
	 * 
	 * 
	 */
	@Override
	public void destory() {
		super.destory();
	}

	/**
	 *格子打印清空缓存，提交打印内容，开始打印
	 * 
	 * 
	 */
	@Override
	public void clearBuffer() {
		checkConnection();
		if (this.printerService != null) {
			try {
				// Calls the remote flush, which the description above ties to submitting the
				// buffered content for printing.
				this.printerService.flush();
			} catch (DeadObjectException e) {
				e.printStackTrace();
				sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
				sendMessage(0, "调用函数submitPrint异常！ " + e.getMessage());
			}
		}
	}
	

	/**
	 * 打印字节数据
	 * 
	 */
	@Override
	public void printRaw(byte[] buffer, int length) {
		checkConnection();
		if (this.printerService != null) {
			try {
				// Buffer and length are forwarded without any local checks.
				this.printerService.printRaw(buffer, length);

			} catch (DeadObjectException e) {
				e.printStackTrace();
				sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
				sendMessage(0, "调用函数writeData异常！ " + e.getMessage());
			}
		}

	}

	/**
	 * 格子打印设置行距
	 * 
	 */
	@Override
	public void setLineSpacing(double linespace) {
		checkConnection();
		if (this.printerService != null) {

			try {
				// linespace is forwarded without a range check.
				this.printerService.setLineSpacing(linespace);
			} catch (DeadObjectException e) {
				e.printStackTrace();
				sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
				sendMessage(0, "调用函数setLineSpacing异常！ " + e.getMessage());
			}
		}
	}

	@Override
	public String getServiceName() {
		return LATTICE_PRINT_SERVICE;
	}

}
