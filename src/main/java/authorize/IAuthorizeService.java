/*
 * Declares a Binder interface for authorization calls and implements both ends of it. A client
 * wraps a service IBinder with asInterface and calls a method on the resulting proxy. The proxy
 * writes the descriptor token and the arguments into a parcel and transacts with a fixed code. The
 * stub's onTransact reads the same fields in the same order, calls the abstract method, then
 * writes a no-exception header followed by any result. Booleans travel as ints, and a callback
 * travels as a binder that the service side turns back into an IAuthorizeCallback.
 */
package authorize;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract interface IAuthorizeService extends IInterface {
	
	int authorize(String uri, String appId, String url) throws RemoteException;
	void setAuthorizeCallback(final IAuthorizeCallback callback) throws RemoteException;
	/**
	 * extra is sent with Parcel.writeMap, so its values must be types a parcel can write, and the
	 * receiving side gets a HashMap back.
	 */
	void reportStatus(String uuid, Map extra, int time, List<String> service) throws RemoteException;
	
	/**
	 * 验证凭证
	 */
	boolean verifyCredentials(String service, String rule) throws RemoteException;
	
	/**
	 * 是否已授权
	 */
	boolean isAuthorized() throws RemoteException;
	
	/**
	 * 判断是否开通接口
	 */
	boolean isFeatureEnabled(String name) throws RemoteException;
	
	/**
     * 撤销授权码
     */
    boolean revokeAuthorization(String appId, String url) throws RemoteException;
    
    /**
     * 获取员工信息
     */
    String getEnterStaffInfo() throws RemoteException;

	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class AuthorizeServiceStub extends Binder implements
			IAuthorizeService {
		public static final String DESCRIPTOR = "cn.weipass.service.authorize.IAuthorizeService";

		/** Construct the stub at attach it to the interface. */
		public AuthorizeServiceStub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IAuthorizeService interface,
		 * generating a proxy if needed.
		 */
		public static IAuthorizeService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A binder from the same process answers queryLocalInterface with the stub itself, so
			// calls go straight to it. A binder from another process gets a proxy that parcels
			// every call.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IAuthorizeService))) {
				return ((IAuthorizeService) iin);
			}
			return new AuthorizeServiceProxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			// Answers the framework's descriptor query without any token check.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			// Reads uri, appId and url in that order. The proxy's authorize writes them in the
			// same order, so reordering either side silently swaps the arguments.
			case TRANSACTION_authorize: {
				data.enforceInterface(DESCRIPTOR);
				String uri = data.readString();
				String appId = data.readString();
				String url = data.readString();
				int ret = this.authorize(uri, appId, url);
				reply.writeNoException();
				reply.writeInt(ret);
				return true;
			}
			case TRANSACTION_setAuthorizeCallback: {
				data.enforceInterface(DESCRIPTOR);
				// A null binder in the parcel yields a null callback here, so the implementation
				// receives null whenever the proxy was given a null callback.
				IAuthorizeCallback callback = IAuthorizeCallback.AuthorizeCallbackStub
						.asInterface(data.readStrongBinder());
				this.setAuthorizeCallback(callback);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_reportStatus: {
				data.enforceInterface(DESCRIPTOR);
				String uuid = data.readString();
				// The stub's class loader is used to rebuild any values in the map that are not
				// platform types. A null map written by writeMap comes back as null.
				final HashMap mapExtra = data.readHashMap(AuthorizeServiceStub.class.getClassLoader());
				int time=data.readInt();
				// createStringArrayList is the reader paired with the proxy's writeStringList, and
				// must stay after the time int to match the write order.
				final List<String> service = data.createStringArrayList();
				this.reportStatus(uuid, mapExtra, time,service);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_verifyCredentials: {
				data.enforceInterface(DESCRIPTOR);
				String service = data.readString();
				// This second string is the proxy's rule argument. Only its position links the two
				// sides, not the name.
				String key = data.readString();
				boolean ret = this.verifyCredentials(service, key);
				reply.writeNoException();
				// Booleans are encoded as 1 or 0, and the proxy treats any nonzero int as true.
				reply.writeInt(ret ? 1 : 0);
				return true;
			}
			case TRANSACTION_revokeAuthorization:{
				data.enforceInterface(DESCRIPTOR);
				String appId = data.readString();
				String url =  data.readString();
				boolean ret = this.revokeAuthorization(appId, url);
				reply.writeNoException();
				reply.writeInt(ret ? 1 : 0);
				return true;
			}
			case TRANSACTION_isAuthorized: {
				data.enforceInterface(DESCRIPTOR);
				boolean ret = this.isAuthorized();
				reply.writeNoException();
				reply.writeInt(ret ? 1 : 0);
				return true;
			}
			case TRANSACTION_isFeatureEnabled: {
				data.enforceInterface(DESCRIPTOR);
				String feature = data.readString();
				boolean ret = this.isFeatureEnabled(feature);
				reply.writeNoException();
				reply.writeInt(ret ? 1 : 0);
				return true;
			}
			case TRANSACTION_getEnterStaffInfo: {
				data.enforceInterface(DESCRIPTOR);
				String ret = this.getEnterStaffInfo();
				reply.writeNoException();
				reply.writeString(ret);
				return true;
			}
			}
			// Codes not handled above fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		public static class AuthorizeServiceProxy implements IAuthorizeService {

			public IBinder mRemote;

			public AuthorizeServiceProxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return AuthorizeServiceStub.DESCRIPTOR;
			}

			public int authorize(String uri, String appId, String url)
					throws RemoteException {
				// The initial 1 is replaced by the reply's int once the call completes. If
				// transact or readException throws, the exception propagates and nothing is
				// returned.
				int result = 1;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(AuthorizeServiceStub.DESCRIPTOR);
					data.writeString(uri);
					data.writeString(appId);
					data.writeString(url);
					mRemote.transact(
							AuthorizeServiceStub.TRANSACTION_authorize, data,
							reply, 0);
					// Rethrows on this side any exception the stub reported in place of
					// writeNoException, before the result int is read.
					reply.readException();
					result = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			public void setAuthorizeCallback(IAuthorizeCallback callback)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(AuthorizeServiceStub.DESCRIPTOR);
					// Sends the callback's binder rather than the object. When the callback is a
					// local stub, the service side receives a proxy that calls back into this
					// process.
					data.writeStrongBinder((callback != null) ? callback
							.asBinder() : null);
					mRemote.transact(
							AuthorizeServiceStub.TRANSACTION_setAuthorizeCallback,
							data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void reportStatus(String uuid, Map extra, int time, List<String> service)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(AuthorizeServiceStub.DESCRIPTOR);
					data.writeString(uuid);
					// The field order uuid, map, time, list must match the reads in onTransact's
					// reportStatus case.
					data.writeMap(extra);
					data.writeInt(time);
					data.writeStringList(service);
					mRemote.transact(
							AuthorizeServiceStub.TRANSACTION_reportStatus,
							data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean verifyCredentials(String service, String rule)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(AuthorizeServiceStub.DESCRIPTOR);
					data.writeString(service);
					data.writeString(rule);
					mRemote.transact(
							AuthorizeServiceStub.TRANSACTION_verifyCredentials,
							data, reply, 0);
					reply.readException();
					int result = reply.readInt();
					return (result != 0) ? true : false;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isAuthorized() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(AuthorizeServiceStub.DESCRIPTOR);
					mRemote.transact(
							AuthorizeServiceStub.TRANSACTION_isAuthorized,
							data, reply, 0);
					reply.readException();
					int result = reply.readInt();
					return (result == 0) ? false : true;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isFeatureEnabled(String feature)
					throws RemoteException {
				
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(AuthorizeServiceStub.DESCRIPTOR);
					data.writeString(feature);
					mRemote.transact(AuthorizeServiceStub.TRANSACTION_isFeatureEnabled, data, reply, 0);
					reply.readException();
					int result = reply.readInt();
					return (result != 0) ? true : false;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean revokeAuthorization(String appId, String url)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(AuthorizeServiceStub.DESCRIPTOR);
					data.writeString(appId);
					data.writeString(url);
					mRemote.transact(AuthorizeServiceStub.TRANSACTION_revokeAuthorization, data, reply, 0);
					reply.readException();
					int result = reply.readInt();
					return (result != 0) ? true : false;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String getEnterStaffInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(AuthorizeServiceStub.DESCRIPTOR);
					mRemote.transact(AuthorizeServiceStub.TRANSACTION_getEnterStaffInfo, data, reply, 0);
					reply.readException();
					// A null string written by the stub is read back as null.
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

		}

		/**
		 * Each code is FIRST_CALL_TRANSACTION plus a fixed offset, 0 for authorize through 7 for
		 * getEnterStaffInfo. Proxy and stub must agree on these offsets, not on the order in which
		 * the methods are declared, and changing one breaks callers that use the other numbering.
		 */
		public static final int TRANSACTION_authorize = (IBinder.FIRST_CALL_TRANSACTION + 0);
		public static final int TRANSACTION_setAuthorizeCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
		public static final int TRANSACTION_reportStatus = (IBinder.FIRST_CALL_TRANSACTION + 2);
		public static final int TRANSACTION_verifyCredentials = (IBinder.FIRST_CALL_TRANSACTION + 3);
		public static final int TRANSACTION_revokeAuthorization = (IBinder.FIRST_CALL_TRANSACTION + 4);
		public static final int TRANSACTION_isAuthorized = (IBinder.FIRST_CALL_TRANSACTION + 5);
		public static final int TRANSACTION_isFeatureEnabled = (IBinder.FIRST_CALL_TRANSACTION + 6);
		public static final int TRANSACTION_getEnterStaffInfo = (IBinder.FIRST_CALL_TRANSACTION + 7);
		
	}

}
