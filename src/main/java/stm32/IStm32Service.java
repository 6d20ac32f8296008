/*
 * Declares a Binder service with three calls, a version query, start and event-callback
 * registration, and implements both ends. Clients turn a service IBinder into an IStm32Service
 * through asInterface. The proxy writes the descriptor token and any callback binder into a parcel
 * and transacts with a fixed code. The stub's onTransact checks the token, calls the abstract
 * method and writes the reply. setEventCallback passes an IEventCallback binder so the service
 * side can call the client's onEvent.
 */
package stm32;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IStm32Service extends IInterface {
	
	String getVersion() throws RemoteException;
	
	void start() throws RemoteException;

	void setEventCallback(IEventCallback callback) throws RemoteException;

	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class Stm32ServiceStub extends Binder implements IStm32Service {
		public static final String DESCRIPTOR = "cn.weipass.service.stm32.IStm32Service";

		/** Construct the stub at attach it to the interface. */
		public Stm32ServiceStub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IStm32Service interface, generating a
		 * proxy if needed.
		 */
		public static IStm32Service asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A null binder returns null. A same-process binder returns the stub itself, and any
			// other binder is wrapped in a new proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IStm32Service))) {
				return ((IStm32Service) iin);
			}
			return new Stm32ServiceProxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_start: {
				data.enforceInterface(DESCRIPTOR);
				this.start();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getVersion: {
				data.enforceInterface(DESCRIPTOR);
				// A null version string is written here and read back as null by the proxy.
				String res = this.getVersion();
				reply.writeNoException();
				reply.writeString(res);
				return true;
			}
			case TRANSACTION_setEventCallback: {
				data.enforceInterface(DESCRIPTOR);
				// A null binder becomes a null callback, so the implementation receives null
				// whenever the proxy was passed null.
				IEventCallback callback = IEventCallback.EventCallbackStub.asInterface(data.readStrongBinder());
				this.setEventCallback(callback);
				reply.writeNoException();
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

		public static class Stm32ServiceProxy implements IStm32Service {

			public IBinder mRemote;

			public Stm32ServiceProxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return Stm32ServiceStub.DESCRIPTOR;
			}

			@Override
			public String getVersion() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// The unqualified DESCRIPTOR and TRANSACTION_ names resolve to
					// Stm32ServiceStub's constants because this proxy is nested in it.
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getVersion, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void start() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_start, data, reply, 0);
					reply.readException();
				}finally{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setEventCallback(IEventCallback callback)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					// The binder is sent, not the object. A local EventCallbackStub arrives on the
					// service side as a proxy that calls back into this process.
					data.writeStrongBinder((callback != null) ? callback
							.asBinder() : null);
					mRemote.transact(TRANSACTION_setEventCallback, data, reply, 0);
					reply.readException();
				}finally{
					reply.recycle();
					data.recycle();
				}
			}
			
		}

		/**
		 * The codes are FIRST_CALL_TRANSACTION plus 0, 1 and 2. They do not follow the interface's
		 * declaration order, where getVersion comes first, and only these numbers must match
		 * between proxy and stub.
		 */
		public static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 0);
		public static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 1);
		public static final int TRANSACTION_setEventCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);
	}

}
