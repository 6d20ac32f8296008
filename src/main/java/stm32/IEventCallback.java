/*
 * Defines a one-method Binder callback that delivers an int event code between processes. The stub
 * decodes onEvent transactions and passes the code to the subclass. The proxy packs an event into
 * a parcel and sends it through the remote binder as a two-way call. The descriptor and the single
 * transaction code tie the two sides together.
 */
package stm32;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEventCallback extends IInterface {
	abstract class EventCallbackStub extends Binder implements IEventCallback {
		public static final String DESCRIPTOR = "cn.weipass.service.stm32.IEventCallback";
		public static final int TRANSACTION_onEvent = (IBinder.FIRST_CALL_TRANSACTION + 0);

		/** Construct the stub at attach it to the interface. */
		public EventCallbackStub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IEventCallback interface,
		 * generating a proxy if needed.
		 */
		public static IEventCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A same-process binder returns the local stub, so onEvent runs as a direct method
			// call on the caller's thread without any parceling.
			if (((iin != null) && (iin instanceof IEventCallback))) {
				return ((IEventCallback) iin);
			}
			return new EventCallbackProxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onEvent: {
				// Throws unless the parcel starts with this interface's token, so a parcel meant
				// for another interface never reaches onEvent.
				data.enforceInterface(DESCRIPTOR);
				int what = data.readInt();
				this.onEvent(what);
				// Marks success, so the proxy's readException returns normally after onEvent has
				// finished.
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

		public static class EventCallbackProxy implements IEventCallback {

			public IBinder mRemote;

			public EventCallbackProxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return EventCallbackStub.DESCRIPTOR;
			}

			public void onEvent(int event) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(EventCallbackStub.DESCRIPTOR);
					data.writeInt(event);
					// Flags 0 make the call two-way, so the sender waits until the receiving
					// process has run onEvent.
					mRemote.transact(EventCallbackStub.TRANSACTION_onEvent, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

		}

	}

	void onEvent(int what) throws RemoteException;
}
