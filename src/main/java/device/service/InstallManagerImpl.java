/*
 * Forwards APK install, batch install, uninstall and installed-package queries to a remote service
 * looked up by the name service_install through WeiposManager's WeiposService. Before each
 * request, refreshBinder re-fetches the proxy when it is null, or when its binder is dead or does
 * not answer a ping. Each time initService binds, it registers installCallback with the service.
 * Results arrive through the adapter's notifyResult, are posted as message 0 to a Handler on the
 * main looper, and handleMessage then hands them to the user's InstallCallback on the main thread.
 * Request methods return true once the remote call returns, not when the install finishes.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.AppInstaller;
import device.service2.WeiposService;
import install.IInstallCallback;
import install.IInstallService;

import java.util.List;

/*
 * 自动静默安装控件接口
 *
 */
public final class InstallManagerImpl implements device.api.AppInstaller,Handler.Callback {
	
	public static final String TAG="InstallManagerImpl";

	public static final String INSTALL_SERVICE = "service_install";
		
	/**
	 * Created on the main looper by initService; while it is null, notifyResult drops any result
	 * that arrives.
	 */
	public Handler handler = null;
	

	public IInstallService installService;

	public InstallCallback callback;

	/**
	 * Binder-side stub that initService registers with the remote service.
	 */
	public InstallCallbackAdapter installCallback=new InstallCallbackAdapter();
	/**
	 * 初始化对象，并取得服务的绑定
	 */
	
	public WeiposManager deviceContext=(WeiposManager)WeiposManager.getInstance();
	
	/**
	 * Binding is attempted only when the device context reports a connection; otherwise the first
	 * request binds through refreshBinder.
	 */
	public InstallManagerImpl() throws DeviceStatusException{
		super();
		Log.i(TAG, "create InstallManagerImpl");
		if(deviceContext.ensureConnected()){
			initService();
		}
	}

	// 静默安装一个Apk
	@Override
	public boolean installApk(String apkFilePath) {
		refreshBinder();
		if(installService!=null){
			try {
				installService.installApk(apkFilePath);
				// True means the request was delivered; the outcome is reported later through the
				// callback.
				return true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	private void refreshBinder(){
		if(!this.deviceContext.ensureConnected()){
			return;
		}
		
		// Rebinding is needed in two cases: there is no proxy yet, or the proxy's process has died
		// or no longer answers pingBinder.
		boolean refresh=false;
		if(installService!=null){
			IBinder binder=installService.asBinder();
			if(!binder.isBinderAlive() || !binder.pingBinder()){
				refresh=true;
			}
		}else {
			refresh=true;
		}
		if(refresh){
			// Cleared before rebinding, so a failed lookup leaves installService null and the
			// callers' null checks skip the remote call.
			installService=null;
			initService();
			if(this.installService==null){
				this.deviceContext.logServiceNotFound(InstallManagerImpl.class.getName());
			}
		}
	}

	private void initService() {
		Log.i(TAG, "init InstallManagerImp");
		WeiposService weiposService=deviceContext.getWeiposService();
		try {
			IBinder service = weiposService.getService("service_install");
			Log.i(TAG, "binder:"+service);
			if (service != null) {
				handler=null;
				// A new Handler on the main looper keeps result delivery on the main thread,
				// whichever binder thread calls notifyResult.
				handler=new Handler(Looper.getMainLooper(), this);
				installService = IInstallService.InstallServiceStub
						.asInterface(service);
				installService.setInstallCallback(installCallback);
			} else {
				// The error text is chosen by locale; both forms name InstallManager as the
				// missing capability.
				if(WeiposManager.isChineseLocale(this.deviceContext.getContext())){
					this.deviceContext.sendErrorMessage(String.format("不支持 %s能力！", "InstallManager"));
				}else{
					this.deviceContext.sendErrorMessage(String.format("Does not support the ability to %1$s !", "InstallManager"));
				}
			}

		} catch (RemoteException e) {
			e.printStackTrace();
			this.deviceContext.sendErrorMessage(e.getMessage());
		}
	}
	
	

	@Override
	public boolean isPackageInstalled(String packageName) {
		refreshBinder();
		if(installService!=null){
			try {
				return installService.isPackageInstalled(packageName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void destory() {
		ServiceRegistry.getInstance().remove(AppInstaller.class);
	}
	
	public class InstallCallbackAdapter extends IInstallCallback.InstallCallbackStub{

		@Override
		public void notifyResult(String pkgName, int resultCode)
				throws RemoteException {
			
			if(getHandler(InstallManagerImpl.this)!=null){
				// Packs the result into message 0, with arg1 carrying the result code and obj the
				// package name; handleMessage unpacks both.
				Message message=getHandler(InstallManagerImpl.this).obtainMessage(0);
				message.arg1=resultCode;
				message.obj = pkgName;
				
				getHandler(InstallManagerImpl.this).sendMessage(message);
			}		
		}
		
	}
	
	

	@Override
	public boolean handleMessage(Message msg) {
		// Results that arrive before a callback is set are dropped here.
		if(callback!=null)
			callback.onInstallResult((String)msg.obj, msg.arg1);
		// Returning false lets the Handler's own handleMessage still run afterwards.
		return false;
	}

	@Override
	public boolean installApkList(List<String> apkFilePathList) {
		refreshBinder();
		if(installService!=null){
			try {
				installService.installApkList(apkFilePathList);
				return true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean uninstallPackage(String packageName) {
		refreshBinder();
		if(installService!=null){
			try {
				installService.uninstallPackage(packageName);
				return true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean uninstallPackages(List<String> packageNameList) {
		refreshBinder();
		if(installService!=null){
			try {
				installService.uninstallPackages(packageNameList);
				return true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void setInstallCallback(InstallCallback callback) {
		this.callback=callback;
		this.installCallback=new InstallCallbackAdapter();
	}



	/**
	 * Static accessor the inner adapter uses to read the current handler field of the outer
	 * instance.
	 */
	public static Handler getHandler(InstallManagerImpl instance) {
		return instance.handler;
	}

	
	
}
