/*
 * Defines a one-method Binder callback that carries an int result across processes. The stub
 * decodes incoming onResult transactions and hands the value to the subclass implementation. The
 * proxy packs a caller's onResult into a parcel and sends it through the remote binder. Both sides
 * must agree on the descriptor and the transaction code.
 */
package authorize;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAuthorizeCallback extends IInterface {
	abstract class AuthorizeCallbackStub extends Binder implements
			IAuthorizeCallback {
		public static final String DESCRIPTOR = "cn.weipass.service.authorize.IAuthorizeCallback";
		public static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

		/** Construct the stub at attach it to the interface. */
		public AuthorizeCallbackStub() {
			// Registering the descriptor lets queryLocalInterface find this object, so asInterface
			// in the same process returns it directly instead of wrapping it in a proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IAuthorizeCallback interface,
		 * generating a proxy if needed.
		 */
		public static IAuthorizeCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IAuthorizeCallback))) {
				return ((IAuthorizeCallback) iin);
			}
			return new AuthorizeCallbackProxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onResult: {
				// Throws unless the parcel begins with the token that the proxy wrote with
				// writeInterfaceToken, so a parcel built for another interface is rejected.
				data.enforceInterface(DESCRIPTOR);
				int result = data.readInt();
				this.onResult(result);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		public static class AuthorizeCallbackProxy implements IAuthorizeCallback {

			public IBinder mRemote;

			public AuthorizeCallbackProxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return AuthorizeCallbackStub.DESCRIPTOR;
			}

			public void onResult(int result) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(AuthorizeCallbackStub.DESCRIPTOR);
					data.writeInt(result);
					// Flags 0 make this a two-way call: the caller blocks until the stub's
					// onTransact has run and filled the reply.
					mRemote.transact(AuthorizeCallbackStub.TRANSACTION_onResult,
							data, reply, 0);
					reply.readException();
				} finally {
					// Both parcels are recycled in finally, so they return to the pool even when
					// transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

		}

	}

	void onResult(int result) throws RemoteException;

}
