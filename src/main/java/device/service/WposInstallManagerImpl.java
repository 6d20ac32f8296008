/*
 * Forwards install, getFeature and setFeature to a remote install service whose binder arrives
 * through onBinderReady. install is synchronous: it passes an InstallStatusCallback to the
 * service, then blocks in getRetCode until onInstallResult delivers a code or 20 minutes pass.
 * Each call first checks isAvailable.
 */
package device.service;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import device.api.WposInstallManager;
import device.install.InstallCallback;
import device.install.WposInstallService;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class WposInstallManagerImpl extends BaseService implements WposInstallManager {
	
	public WposInstallService installService;
	public static final String SERVICE_NAME = "service_wposinstall";

	@Override
	public void onBinderReady(IBinder service) {
		// Cleared first, so a null binder leaves no stale proxy.
		installService = null;
		if(service != null) {
			installService = WposInstallService.WposInstallServiceStub.asInterface(service);
		}
	}
	
	@Override
	public int install(Context context, String featureName, String feature) {
		String vCode = "";
		if(isAvailable()) {
			if(installService == null) {
				return -1000*1000 - 2;
			}
			InstallStatusCallback installCb = new InstallStatusCallback();
			try {
				installService.install(featureName, feature, vCode, installCb);
				// Blocks the calling thread, for up to 20 minutes, until the result arrives.
				return installCb.getRetCode();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
        return -1000*1000;
	}

	@Override
	public String getFeature() {
		// Returns null when the service is unavailable or the remote call throws.
		if(isAvailable()) {
			try {
				return installService.getFeature();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void setFeature(String feature) {
		if(isAvailable()) {
			try {
				installService.setFeature(feature);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}
	
	public class InstallStatusCallback extends InstallCallback.InstallCallbackStub {

		public static final String TAG = "AppInstall";
		
		/**
		 * Starts at 0, so if the wait times out or is interrupted, getRetCode returns 0.
		 */
		public AtomicInteger retCode = new AtomicInteger();
		/**
		 * Holds the time of the latest installing notice.
		 */
		public AtomicLong lastUpdateTime = new AtomicLong();
		/**
		 * Guarded by this object's monitor. It lets getRetCode skip the wait when the result
		 * arrived before it was called.
		 */
		private boolean resultReceived = false;

        @Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public void onInstalling(String packageName, String vCode, String msg) throws RemoteException {
			lastUpdateTime.set(System.currentTimeMillis());
			Log.i(TAG, String.format("%s installing", packageName));
		}

		@Override
		public void onInstallResult(String packageName, int retCode, String vCode, String msg) throws RemoteException {
			Log.i(TAG, String.format("%s ret(%d)", packageName, retCode));
			// Sets the code and the flag under the same lock that getRetCode waits on, then notify
			// wakes that waiter.
			synchronized (this) {
				this.retCode.set(retCode);
				resultReceived = true;
				notify();
			}
		}
		
		@Override
		public int getRetCode() throws RemoteException {
			synchronized (this) {
				try {
					// 最多等待20分钟
					if (!resultReceived) wait(20 * 60 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return retCode.get();
			}
		}
	}

	@Override
	public void destory() {
		
	}

	@Override
	public IInterface getInterface() {
		return installService;
	}

	@Override
	public void onServiceConnected() {
		
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

}
