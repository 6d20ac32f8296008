/*
 * Maps each device API interface to its implementation class and caches one lazily created
 * instance per interface. getOrCreate returns the cached object or builds one with the
 * implementation's no-argument constructor. clear and remove drop cached instances so that the
 * next request builds a fresh one, while the implementation table filled in the constructor stays
 * the same. iterator walks the cached instances.
 */
package device.service;

import device.api.AdvancedPrinter;
import device.api.AppInstaller;
import device.api.AppSetProvider;
import device.api.CardChannel;
import device.api.CardDataReader;
import device.api.ContactlessReader;
import device.api.CryptoProvider;
import device.api.SonarManager;
import device.api.WposInstallManager;
import device.api.LedManager;
import device.api.LedIndicator;
import device.api.ModuleDevice;
import device.api.PinPad;
import device.api.SdkLock;
import device.api.PosDevice;
import device.api.PrinterPro;
import device.api.PushDataReceiver;
import device.api.RemoteService;
import device.api.Buzzer;
import device.api.SamCardReader;
import device.api.ScanController;
import device.api.ScreenLockController;
import device.api.SecurityModule;
import device.api.ServiceInvoker;
import device.api.LogService;
import device.api.StaffAuthorizer;
import device.api.DockPictureManager;
import device.api.Photograph;
import device.api.TransactionRequester;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 已有的设备服务对象池。
 * <p>当设备服务对象被创建时，缓存该对象备用</p>
 */
public final class ServiceRegistry {
	
	/**
	 * Keyed by the interface that was asked for, not by the implementation class, so two
	 * interfaces mapped to one class would hold two separate instances.
	 */
	public final HashMap<Class<?>, Object> instances;
	/**
	 * Only interfaces entered here can be created, and any other key makes getOrCreate return
	 * null.
	 */
	public final HashMap<Class<?>, Class<?>> implementations;
	
	public static ServiceRegistry instance=null;
	
	public ServiceRegistry() {
		instances = new HashMap<Class<?>, Object>();
		implementations = new HashMap<Class<?>, Class<?>>();
		implementations.put(LedIndicator.class, MiniLightManager.class);
		implementations.put(ContactlessReader.class, PiccImp.class);
		implementations.put(AppSetProvider.class, TabUiManagerImpl.class);
		implementations.put(WposInstallManager.class, WposInstallManagerImpl.class);
		implementations.put(ModuleDevice.class, StmCommunicator.class);
		implementations.put(SecurityModule.class, EsamClient.class);
		implementations.put(AppInstaller.class, InstallManagerImpl.class);
		implementations.put(PinPad.class, PedImp.class);
		implementations.put(LogService.class, LogManagerImpl.class);
		implementations.put(ScreenLockController.class, PushManager.class);
		implementations.put(SdkLock.class, SdkLockManager.class);
		implementations.put(RemoteService.class, OperationManager.class);
		implementations.put(DockPictureManager.class, DockPictureManagerImpl.class);
		implementations.put(PosDevice.class, BlueBoxManagerImp.class);
		implementations.put(CryptoProvider.class, RsaServiceClient.class);
		implementations.put(TransactionRequester.class, BizServiceProvider.class);
		//蜂鸣
		implementations.put(Buzzer.class, BeepManager.class);
		implementations.put(LedManager.class, LedManagerImpl.class);
		implementations.put(StaffAuthorizer.class, AuthorizationManager.class);
		implementations.put(SonarManager.class, PhotographManager.class);
		implementations.put(device.api.BizInvoker.class, BizInvoker.class);
		implementations.put(ServiceInvoker.class, BizProviderManager.class);
		implementations.put(SamCardReader.class, PsamManager.class);
		implementations.put(CardDataReader.class, MagneticReaderImpl.class);
		implementations.put(AdvancedPrinter.class, PrintServiceImpl.class);
		implementations.put(PrinterPro.class, ServicePrinter.class);
		implementations.put(Photograph.class, PhotographImp.class);
		implementations.put(ScanController.class, ScanManager.class);
		implementations.put(PushDataReceiver.class, BizManagerImpl.class);
		implementations.put(CardChannel.class, GasCardService.class);
	}
	
	public final static ServiceRegistry getInstance() {
		// Created on first use, after which every call returns the same registry.
		if(instance == null) instance=new ServiceRegistry();
		return instance;
	}
	
	public final void clear() {
		instances.clear();
	}

	@SuppressWarnings("unchecked")
	public final <T> T getOrCreate(Class<?> clazz) {
		Object obj = instances.get(clazz);
		if (obj == null) {
			Class<?> target = implementations.get(clazz);
			try {
				// Needs an accessible no-argument constructor. For an unmapped key target is null,
				// and the resulting NullPointerException is caught like any constructor failure:
				// the error is printed, nothing is cached, null is returned and the next call
				// tries again.
				obj = target.newInstance();
				instances.put(clazz, obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Unchecked cast, so the caller's T must match the implementation or a ClassCastException
		// appears where the result is assigned.
		return (T) obj;
	}

	/**
	 * Backed directly by the cache, so adding or removing entries while iterating can throw
	 * ConcurrentModificationException.
	 */
	public final Iterator<Object> iterator() {
		return instances.values().iterator();
	}

	public void remove(Class<?> clazz) {
		instances.remove(clazz);
	}
	
	
}
