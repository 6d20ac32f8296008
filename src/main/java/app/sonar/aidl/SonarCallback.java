/*
 * Carries a byte array callback across a Binder boundary: SonarCallbackStub receives transactions
 * and dispatches them to onData, while SonarCallbackProxy packs a call into a Parcel and transacts
 * it on a remote binder. asInterface chooses between the local object and a new proxy. Both sides
 * must share the descriptor and the transaction code.
 */
package app.sonar.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public  interface SonarCallback extends IInterface {

	public abstract void onData(byte[] data) throws RemoteException;

	public static abstract class SonarCallbackStub extends Binder implements SonarCallback {

		public static final String DESCRIPTOR = "cn.weipass.service.sonar.ISonarCallback";

		public SonarCallbackStub() {
			// Registering this object makes queryLocalInterface return it in-process, so
			// asInterface skips the proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Casts an IBinder object into a SonarCallback interface, generating a
		 * proxy if needed.
		 */
		public static SonarCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof SonarCallback))) {
				return ((SonarCallback) iin);
			}
			return new SonarCallback.SonarCallbackStub.SonarCallbackProxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onData:
				// Checks the interface token written by the proxy; a mismatch throws
				// SecurityException before onData runs.
				data.enforceInterface(DESCRIPTOR);
				byte[] _arg0;
				_arg0 = data.createByteArray();
				this.onData(_arg0);
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		public static class SonarCallbackProxy implements SonarCallback {

			public IBinder remote;

			public SonarCallbackProxy(IBinder obj) {
				this.remote = obj;
			}

			public IBinder asBinder() {
				return this.remote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onData(byte[] data) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(data);
					// Flags 0 make this a blocking call; readException then rethrows any exception
					// reported by the stub.
					this.remote.transact(TRANSACTION_onData, _data, _reply, 0);
					_reply.readException();
				} finally {

					// Both parcels are recycled even if transact throws.
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		public static final int TRANSACTION_onData = (IBinder.FIRST_CALL_TRANSACTION);
	}

}
