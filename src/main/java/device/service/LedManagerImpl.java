/*
 * Drives key indicator lights through a remote service looked up by the name service_leds from
 * WeiposManager's WeiposService. The constructor binds when the device context is connected. Each
 * public call first runs ensureLedService, which rebinds when the proxy is missing, dead or does
 * not answer a ping. When no proxy can be obtained, the calls log an error, and verifyKey returns
 * false.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.LedManager;
import device.service2.WeiposService;
import led.ILedService;

public final class LedManagerImpl implements LedManager {

	public static final String LED_SERVICE = "service_leds";

	public ILedService ledService;

	/**
	 * 初始化对象
	 */
	public WeiposManager deviceContext;
	
	public LedManagerImpl() {
		super();
		this.deviceContext = (WeiposManager) WeiposManager.getInstance();
		if(deviceContext.ensureConnected()){
			this.bindLedService();
		}
	}

	private void ensureLedService(){
		// Returns without touching ledService when the context is not connected, so the calls then
		// fall through to the not-ready log.
		if(!this.deviceContext.ensureConnected()){
			return;
		}
		boolean refresh=false;
		if(ledService!=null){
			IBinder binder=this.ledService.asBinder();
			if(!binder.isBinderAlive() || !binder.pingBinder()){
				refresh=true;
			}
		}else {
			refresh=true;
		}
		if(refresh){
			// Cleared first, so a failed rebind leaves ledService null rather than holding a dead
			// proxy.
			ledService=null;
			bindLedService();
			if(ledService==null){
				this.deviceContext.logServiceNotFound(LedManagerImpl.class.getName());
			}
		}
	}
	
	/**
	 * @Title bindLedService
	 * @Description 执行绑定指示灯服务
	 * @return void
	 * @throws
	 */
	private void bindLedService() throws DeviceStatusException {
		WeiposService weiposService=deviceContext.getWeiposService();
		try {
			IBinder service = weiposService.getService(LED_SERVICE);
			if (service != null) {
				ledService = ILedService.LedServiceStub.asInterface(service);
			} else {
				// The lookup returned no binder; the message is chosen by locale and names
				// LedLightManager.
				if(WeiposManager.isChineseLocale(this.deviceContext.getContext())){
					this.deviceContext.sendErrorMessage(String.format("不支持 %s能力！", "LedLightManager"));
				}else{
					this.deviceContext.sendErrorMessage(String.format("Does not support the ability to %1$s !", "LedLightManager"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			this.deviceContext.sendErrorMessage(e.getMessage());
		}
	}

	/**
	 * @Title setKeyEnabled
	 * @Description 按键指示灯点灭控制
	 * @param index
	 *            按键索引
	 * @param enabled
	 *            是否点亮
	 * @return void
	 * @throws
	 */

	@Override
	public void setKeyEnabled(int index, boolean enabled) {
		this.ensureLedService();
		if (ledService != null) {
			try {
				ledService.setKeyEnabled(index, enabled);

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("Weipos_SDK", "LED灯服务未准备好，请稍后再试！");
		}
	}

	/**
	 * @Title verifyKey
	 * @Description 按键点按验证
	 * @param index
	 *            按键索引
	 * @param keyboardType
	 *            键盘类型
	 * @param flag
	 *            标志
	 * @return boolean
	 * @throws
	 */
	@Override
	public boolean verifyKey(int index, int keyboardType, int flag) {
		this.ensureLedService();
		if (ledService != null) {
			try {
				return ledService.verifyKey(index,keyboardType,flag);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("Weipos_SDK", "LED灯服务未准备好，请稍后再试！");
		}

		// Reached when the service is missing or the remote call throws, so this false cannot be
		// told apart from a failed verification.
		return false;
	}

	@Override
	public void destory() {

	}

}
