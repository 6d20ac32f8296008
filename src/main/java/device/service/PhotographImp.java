/*
 * Exposes the remote photograph service, looked up by name, as a Photograph. Every bind in connect
 * replaces the main-looper handler and registers serviceCallback with the service, so a rebind
 * inside ensureConnected restores result delivery with no extra step. setLockState and
 * setPowerState forward after ensureConnected and only log a RemoteException. ResultCallback turns
 * a finished capture into a message with what 0 and the result code in arg1, and handleMessage
 * gives it to the listener.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.Photograph;
import device.api.Photograph.PhotographResultListener;
import device.service2.WeiposService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.ByteArrayBuffer;

import photograph.IPhotographCallback;
import photograph.IPhotographService;

/**
 * Photo results arrive on a binder thread and are handed to the main thread. The
 * PhotographResultListener receives either the photo bytes or a message string.
 */
public final class PhotographImp implements Photograph,Handler.Callback{

	public IPhotographService photoService;
	public final static String SERVICE_NAME="service_photograph";
	public Handler handler=null;
	public WeiposManager helper;
	public PhotographResultListener resultListener;
	
	public ResultCallback serviceCallback=new ResultCallback();
			
	@Override
	public void setLockState(boolean state) {
		ensureConnected();
		if(photoService != null) {
			try {
				photoService.setLockState(state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override 
	public void setPowerState(boolean state) {
		ensureConnected();
		if(photoService != null) {
			try {
				photoService.setPowerState(state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}		
	}

	@Override
	public void setResultListener(PhotographResultListener listener) {
		// Setting the listener needs no binding; any result that arrives while no listener is set
		// is dropped in handleMessage.
		this.resultListener=listener;
	}
	
	/**
	 * The constructor binds only if the manager reports the device connected; otherwise operations
	 * retry through ensureConnected.
	 */
	public PhotographImp() throws DeviceStatusException{
		helper = (WeiposManager) WeiposManager.getInstance();
		if(helper.ensureConnected()){//判断设备硬件状态
			connect();
		}
	}
	
	private void ensureConnected() {	
		
		if (!helper.ensureConnected()) {
			return ;
		}		
		if(photoService != null && photoService.asBinder().isBinderAlive()
				&& photoService.asBinder().pingBinder()){
			return;
		}	
		
		// The dead proxy is cleared first, so a failed rebind leaves null.
		photoService = null;
		connect();

		if (photoService == null) {
			helper.logServiceNotFound(PhotographImp.class.getName());
		}
	}

	private void connect() {	
		WeiposService service = helper.getWeiposService();
		try {
			IBinder binder = service.getService(SERVICE_NAME);
			if(binder != null) {
				photoService = IPhotographService.Stub.asInterface(binder);
				handler = null;
				handler = new Handler(Looper.getMainLooper(),this);
				photoService.setCallback(serviceCallback);
			}else{
				// 设备不支持！
				if (WeiposManager.isChineseLocale(helper.getContext())) {
					
					helper.sendErrorMessage(String.format("不支持 %s能力！",
							"Photograph"));
				} else {
					helper.sendErrorMessage(String
							.format("Does not support the ability to %1$s !",
									"Photograph"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			helper.sendErrorMessage(e.getMessage());
		}
	}		

	@Override
	public void destory(){
		
		// Only local references are dropped; no call tells the service to unregister
		// serviceCallback.
		handler = null;
		photoService = null;
		serviceCallback = null;
		resultListener = null;
		helper = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only one of data and msgStr is set, depending on the type of obj. When obj is null, as
		// with a code other than 1 and a null path, both are null.
		if(resultListener != null) {
			byte[] data=null;
			String msgStr=null;
			if(msg.obj instanceof byte[]) {
				data=(byte[]) msg.obj;
			}
			else if(msg.obj instanceof String) {
				msgStr=(String) msg.obj;
			}
			resultListener.onPhotographResult(msg.arg1, data,msgStr);
		}
		return false;
	}

	public class ResultCallback extends IPhotographCallback.Stub{
		@Override
		public void onResult(int resultCode, String filePath)
				throws RemoteException {
			if(getHandler() != null) {
				Message msg =getHandler().obtainMessage(0);
				msg.arg1=resultCode;
				// Only code 1 carries a file to read; any other code passes filePath through
				// unchanged as the message text.
				if(resultCode == 1) {
					if(filePath != null) {
						byte[] byt=new byte[1024];
						int len=-1;
						File file=new File(filePath);
						if(file.exists()) {
							// Read the photo into memory, then delete the temporary file
							FileInputStream input = null;
							// The file is read in 1024-byte chunks on the binder thread. If the
							// read fails, arg1 is set to 0 and obj carries a text message.
							ByteArrayBuffer buffer=new ByteArrayBuffer(0);
							try {
								input=new FileInputStream(file);
								while((len=input.read(byt)) > 0) {
									buffer.append(byt, 0, len);
								}
								msg.obj=buffer.toByteArray();
							}catch (Exception e) {
								e.printStackTrace();
								// The code is lowered to 0 so the listener sees a failure even
								// though the service reported 1.
								msg.arg1=0;
								msg.obj="照片读取失败！";
							}finally{
								if(input != null) {
									try {
										input.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
								// Because this runs in finally, the file is deleted whether or not
								// the read succeeded.
								file.delete();
							}
						}
						else {
							msg.arg1=0;
							msg.obj="照片文件不存在！";
						}
					}
					else {
						msg.arg1=0;
						msg.obj="照片保存失败！";
					}
				}
				else {
					msg.obj=filePath;
				}
				getHandler().sendMessage(msg);
			}
		}
	}

	private Handler getHandler() {
		return handler;
	}
}
