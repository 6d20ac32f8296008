/*
 * Concrete printer bound to the service named service_print, adding rich text, raw data, full cut
 * and raw write calls to the base class. Each method follows the base pattern: checkConnection,
 * forward to printerService, and report failures as event-0 messages through sendMessage.
 */
package device.service;

import android.os.DeadObjectException;
import android.os.RemoteException;

import device.api.PrinterPro;

public final class ServicePrinter extends BasePrinter2 implements PrinterPro  {

    public static final String SERVICE_NAME = "service_print";
    // 需要重写的方法：返回 服务名称
    @Override
    public String getServiceName() {
        // The base constructor calls this before subclass fields are set up, which works because
        // it returns a compile-time constant.
        return SERVICE_NAME;
    }

    @Override
    public void printRichText(String songti, ProSongType songtiType,
                              ProFontSize fontSize, ProFontStyle bold, Alignment align) {
        if(songti == null){
            sendMessage(0, "打印内容为空！ ");
            return;
        }
        checkConnection();
        if (printerService != null) {
            try {
                // All four enum choices travel as ordinals, so their declaration order must match
                // what the service expects.
                printerService.printImage(songti, songtiType.ordinal(), fontSize.ordinal(), bold.ordinal(), align.ordinal());
            } catch (DeadObjectException e) {
                e.printStackTrace();
                sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                sendMessage(0, "调用函数printText异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public void printRawData(byte buf[], int size) {
        checkConnection();
        if (printerService != null) {
            try {
                // buf and size are passed through unchanged, with no null check.
                printerService.printRaw(buf, size);
            } catch (DeadObjectException e) {
                e.printStackTrace();
                sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数writeData异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public void cutPaperFull() {
        checkConnection();
        if (printerService != null) {
            try {
                // cutPaperFull forwards to the service's finishJob.
                printerService.finishJob();
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数goBlackLabel异常！ " + e.getMessage());
            }
        }
    }
    
    @Override
    public void destory() {
        // Only delegates; the base sends the package name and drops the proxy.
        super.destory();
    }

	@Override
	public int writeRaw(byte[] buf, int size) {
		// Stays 0 when unbound or when the call fails, so that result cannot be told apart from a
		// service reply of 0.
		int ret = 0;
        checkConnection();
        if (printerService != null) {
            try {
                ret = printerService.sendCommand(buf, size);
            } catch (DeadObjectException e) {
                e.printStackTrace();
                sendMessage(0, "服务异常，请稍后调用！ "+ e.getMessage());
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数readData异常！ " + e.getMessage());
            }
        }
		return ret;
	}
}
