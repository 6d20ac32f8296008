/*
 * Base for thermal printer clients that reach a remote print service over Binder. The constructor
 * asks the shared WeiposManager for the binder named by the subclass's getServiceName(), wraps it
 * as PrintService and keeps it in printerService. Each print call first runs checkConnection,
 * which rebinds a dead binder and re-registers the event callback when a listener is set, then
 * forwards to printerService and turns remote failures into event-0 messages. Service events and
 * local errors both go through sendMessage onto a main-looper Handler, whose handleMessage hands
 * them to the stored PrintEventListener. Images are scaled to at most 384 pixels wide, grayscaled
 * and re-encoded as PNG before they are sent.
 */
package device.service;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import app.print.EventCallback;
import app.print.PrintService;
import cn.weipass.pos.sdk.execption.DeviceStatusException;
import device.api.ThermalPrinter;
import device.service2.WeiposService;

import java.io.ByteArrayOutputStream;

/**
 * 服务类的基类，提供通用功能
 */
public abstract class BasePrinter2 implements Handler.Callback,ThermalPrinter {
    /**
     * Proxy to the remote print service; it is null while unbound or after destory, and each
     * forwarding method skips its remote call while it is null.
     */
    public PrintService printerService;
    /**
     * May be set while unbound; handleMessage reads it on the main thread for every posted
     * message.
     */
    public PrintEventListener eventListener;
    /**
     * Created only after a binder has been found, so sendMessage drops messages until the first
     * successful bind; destory does not clear it.
     */
    public Handler handler = null;
    /**
     * One callback instance is reused for every registration, so the service sees the same Binder
     * object across rebinds.
     */
    public PrintCallback callback = new PrintCallback();
    
    /* 384像素宽度 */
    public static final int PRINT_WIDTH = 384;

    // 服务管理者，每个服务类，都持有一个服务管理者的实例
    public WeiposManager deviceManager;

    // 创建子类时，会先触发这个构造函数
    public BasePrinter2() throws DeviceStatusException {
        // 通过 WeiposManager 的 getInstance 方法，获取到服务的管理者的实例
        deviceManager = (WeiposManager)WeiposManager.getInstance();
        // If the manager cannot connect, no bind happens here and the first later call retries
        // through checkConnection.
        if (deviceManager.ensureConnected()){
            bindService();
        }
    }

    /** 获取当前服务的服务名称的抽象方法  */
    public abstract String getServiceName();

    // 通过binder的方式绑定服务，底层有AIDL IPC通信的操作
    private void bindService() throws DeviceStatusException {
        // 获取到 设备服务的实例，里面可以通过一些方法来 AIDL IPC 通信
        WeiposService s = deviceManager.getWeiposService();
        try {
            // 通过这里获取到 一个 IBinder，getServiceName()  是子类重写的抽象方法，然后返回具体的值
            IBinder b = s.getService(getServiceName());
            if (b != null) {
                // 通过返回的IBinder，进行AIDL的操作
                printerService = PrintService.PrintServiceStub
                        .asInterface(b);
                // 绑定成功后，调用如下方法进行初始化
                if (printerService != null){
                    // The caller's package name is sent as the first call on every new binder,
                    // including rebinds made by checkConnection.
                    printerService.printLine(deviceManager.getPkgName());
                }
                this.handler = null;
                // The main looper makes listener callbacks run on the UI thread, whichever Binder
                // thread delivered the event.
                this.handler = new Handler(Looper.getMainLooper(), this);
            } else {
                // A null binder means the device does not offer this capability; the error text
                // follows the device locale.
                if (WeiposManager.isChineseLocale(deviceManager.getContext())) {
                    deviceManager.sendErrorMessage(String.format("不支持 %s能力！", "Printer"));
                } else {
                    deviceManager.sendErrorMessage(String.format("Does not support the ability to %1$s !", "Printer"));
                }
            }
        } catch (RemoteException e) {
            // Bind failures are reported through the manager rather than the event listener.
            e.printStackTrace();
            deviceManager.sendErrorMessage(e.getMessage());
        }
    }

    @Override
    public void destory() {
        // Sends the package name to the service before the proxy is dropped; the proxy is cleared
        // even if that call fails, and a later print call rebinds through checkConnection.
        if (printerService != null) {
            try {
               // 这里有销毁的动作，具体的需要自行查看所持有的 printerService 中，销毁了什么
               printerService.printString(deviceManager.getPkgName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        printerService = null;
    }
    
    /**
     * 缩放图片
     * 
     * @param bgimage 原始图片
     * @param newWidth 目标宽度
     * @param newHeight 目标高度
     * @return 缩放后的图片
     */
    public static Bitmap scaleBitmap(Bitmap bgimage, int newWidth, int newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The matrix is applied to the whole source region, giving about newWidth x newHeight
        // pixels; the true flag turns on filtering for smoother scaling.
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }
    /**
     * 灰度化Bitmap位图
     * 
     * @param sourceBitmap    原始彩图
     * @return new Bitmap
     */
    public static Bitmap toGrayscale(Bitmap sourceBitmap){
        // RGB_565 has no alpha channel, so the result is fully opaque.
        Bitmap grayBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Config.RGB_565);
        Canvas c = new Canvas(grayBitmap);
        Paint circlePaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        //0 - 1, 1为原色, 0变成黑白图片
        cm.setSaturation(0);
        ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
        circlePaint.setColorFilter(cmcf);
        // Filling with white first makes transparent source pixels come out as white paper instead
        // of the blank bitmap's initial colour.
        c.drawColor(Color.WHITE);
        c.drawBitmap(sourceBitmap, 0, 0, circlePaint);
        return grayBitmap;
    }

    @Override
    public void printBitmapData(byte[] data, Alignment alignment) {
        // A null array is reported as an event-0 message and nothing is sent.
        if (data == null){
            sendMessage(0, "打印内容为空！ ");
            return;
        }
        checkConnection();
        if (printerService != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 uses two bytes per pixel, half of ARGB_8888, which keeps large decoded
                // images smaller.
                options.inPreferredConfig = Config.RGB_565;
                options.inPurgeable=true;
                options.inInputShareable=true;
                // decodeByteArray returns null for bytes it cannot decode; getWidth then throws
                // and the generic catch below reports it.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int w = bitmap.getWidth();
                if (w > PRINT_WIDTH){
                    // load image with max PRINT_WIDTH
                    int h = bitmap.getHeight();
                    // Height is scaled by the same ratio with integer division: a 640x480 image
                    // becomes 384x288 (384*480/640).
                    int new_h = PRINT_WIDTH * h / w;
                    Bitmap new_bitmap = scaleBitmap(bitmap, PRINT_WIDTH, new_h);
                    // The decoded original is recycled once its scaled copy exists, releasing its
                    // pixels early.
                    bitmap.recycle();
                    bitmap = new_bitmap;
                }

                Bitmap newBitmap = toGrayscale(bitmap);
                // Only the grayscale copy survives; images already 384 pixels wide or narrower are
                // grayscaled at their own size.
                bitmap.recycle();

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 does not change the output.
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                byte[] png_data = out.toByteArray();
                out.close();

                // Alignment travels as its enum ordinal, so the service depends on the declaration
                // order of Alignment.
                printerService.writeRaw(png_data, alignment.ordinal());
            } catch (DeadObjectException e) {
                e.printStackTrace();
                sendMessage(0, "服务异常，请稍后调用！ "+ e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                sendMessage(0, "调用函数printImage异常！ "+ e.getMessage());
            }
        }
    }

    @Override
    public void feedPaper() {
        checkConnection();
        if (printerService != null) {
            try {
                // feedPaper forwards to the service's startJob; a failure reaches the listener as
                // event 0.
                printerService.startJob();
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数cutting异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public void printWithAlign(String text, int fontSize, Alignment align) {
        if(text == null){
            sendMessage(0, "打印内容为空！ ");
            return;
        }
        checkConnection();
        if (printerService != null) {
            try {
                // Font size and the alignment ordinal are passed to printText unchanged.
                printerService.printText(text,fontSize, align.ordinal());
            } catch (DeadObjectException e) {
                e.printStackTrace();
                sendMessage(0, "服务异常，请稍后调用！ "+ e.getMessage());
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数printQrCode异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public void setFontSize(int height) {
        // Zero or negative heights are ignored without any message.
        if (height <= 0){
            return;
        }
        checkConnection();
        if (printerService != null) {
            try {
                // The height is forwarded to the service's setAlignment.
                printerService.setAlignment(height);
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数feed异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public void flushBuffer() {
        checkConnection();
        if (printerService != null) {
            try {
                // flushBuffer forwards to the service's cutPaper.
                printerService.cutPaper();
            } catch (DeadObjectException e) {
                e.printStackTrace();
                sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数startNewLine异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public void printLine(String d) {
        checkConnection();
        if (printerService != null) {
            try {
                // The text is handed to isSupported and its result is ignored.
                printerService.isSupported(d);
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数checkPrinterState异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public int getPrinterStatus() {
        // 0 is returned when unbound, when the call fails or when the service itself reports 0, so
        // callers cannot tell these apart.
        int status = 0;
        checkConnection();
        if (printerService != null) {
            try {
                status = printerService.getStatus(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数checkPrinterState异常！ " + e.getMessage());
                status = 0;
            }
        }
        return status;
    }
    
    @Override
    public void printBarCode(String data, int symbology, int height,
            int width) {
        if(data == null){
            sendMessage(0, "打印内容为空！ ");
            return;
        }
        checkConnection();
        if (printerService != null) {
            try {
                printerService.printBarCode(data, symbology, height, width);
            } catch (DeadObjectException e) {
                e.printStackTrace();
                sendMessage(0, "服务异常，请稍后调用！ "+ e.getMessage());
            } catch (RemoteException e) {
                e.printStackTrace();
                sendMessage(0, "调用函数printQrCode异常！ " + e.getMessage());
            }
        }
    }

    
    /**
     * Runs on a Binder thread and only posts to the handler, so listener code never runs on that
     * thread.
     */
    public class PrintCallback extends EventCallback.EventCallbackStub {
        @Override
        public void onEvent(int event, String msg) throws RemoteException {
            sendMessage(event, msg);
        }
    }
    
    @Override
    public void setOnEventListener(PrintEventListener listener) {
        // The listener is stored even when unbound. The remote callback is registered when this
        // call finds a live service, and again by checkConnection on each later rebind.
        this.eventListener = listener;
        checkConnection();
        if (printerService != null) {
            try {
                printerService.setEventCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The event code travels in arg1 and the text in obj; with no handler the message is dropped.
     */
    public void sendMessage(int event,  String msg){
        if (this.handler != null){
            Message m = this.handler.obtainMessage();
            m.arg1 = event;
            m.obj = msg;
            this.handler.sendMessage(m);
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        if (this.eventListener != null){
            this.eventListener.onPrintEvent(msg.arg1, (String)msg.obj);
        }
        // Returning false lets Handler's own handleMessage run as well, which does nothing for a
        // plain Handler.
        return false;
    }

    @Override
    public void setMargin(float line, float other) {
        checkConnection();
        if (printerService != null) {
            try {
                // A DeadObjectException is caught first, and any other exception, remote or local,
                // goes to the second handler.
                printerService.setMargin(line, other);
            } catch (DeadObjectException e) {
                e.printStackTrace();
                sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                sendMessage(0, "调用函数setLineSpacingExt异常！ " + e.getMessage());
            }
        }
    }

    /**
     * Keeps the cached proxy only if the manager is connected and the binder is both alive and
     * answers a ping; otherwise it rebinds.
     */
    public void checkConnection(){
        if (!deviceManager.ensureConnected()){
            return;
        }
        if (printerService != null && printerService.asBinder().isBinderAlive()
                && printerService.asBinder().pingBinder()) {
            return;
        }
        // Cleared before bindService so that a failed bind leaves null and callers skip their
        // remote call.
        this.printerService = null;
        this.bindService();
        if (this.printerService == null){
            deviceManager.logServiceNotFound(getClass().getName());
        } else if (this.eventListener != null) {
            try {
                this.printerService.setEventCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
