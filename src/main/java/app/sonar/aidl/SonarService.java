/*
 * Defines a Binder interface for sending data to a remote service, switching its mode, pausing,
 * starting and releasing it, and registering a callback. SonarServiceStub unpacks each incoming
 * transaction by code and calls the matching abstract method; SonarServiceProxy does the reverse
 * on the client side, writing the interface token and arguments, transacting and reading the reply
 * for exceptions. setSonarCallback sends the callback's binder, so the stub side receives a
 * SonarCallback it can call.
 */
package app.sonar.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SonarService extends IInterface {

	public abstract void sendData(byte[] data) throws RemoteException;

	public abstract void setSonarCallback(SonarCallback sc) throws RemoteException;

	public abstract void setMode(int mode) throws RemoteException;

	public abstract void pause() throws RemoteException;

	public abstract void start() throws RemoteException;

	public abstract void release() throws RemoteException;

	public static abstract class SonarServiceStub extends Binder implements SonarService {

		public static final String DESCRIPTOR = "cn.weipass.service.sonar.ISonarService";

		public SonarServiceStub() {
			// Registering this object lets same-process callers of asInterface get it directly
			// instead of a proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Casts an IBinder object into a SonarService interface, generating a
		 * proxy if needed.
		 */
		public static SonarService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof SonarService))) {
				return ((SonarService) iin);
			}
			return new SonarService.SonarServiceStub.SonarServiceProxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				// Answers the standard descriptor query with no token check, since that
				// transaction carries none.
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_sendData:
				data.enforceInterface(DESCRIPTOR);
				byte[] _arg0;
				// createByteArray restores the array written by writeByteArray, giving null back
				// when the caller sent null.
				_arg0 = data.createByteArray();
				this.sendData(_arg0);
				reply.writeNoException();
				return true;
			case TRANSACTION_setSonarCallback:
				data.enforceInterface(DESCRIPTOR);
				SonarCallback _arg0_1;
				// A null binder yields a null callback; a binder living in this process comes back
				// as the caller's own object, any other as a SonarCallbackProxy.
				_arg0_1 = SonarCallback.SonarCallbackStub.asInterface(data.readStrongBinder());
				this.setSonarCallback(_arg0_1);
				reply.writeNoException();
				return true;
			case TRANSACTION_setMode:
				data.enforceInterface(DESCRIPTOR);
				int _arg1;
				_arg1 = data.readInt();
				this.setMode(_arg1);
				reply.writeNoException();
				return true;
			case TRANSACTION_pause:
				data.enforceInterface(DESCRIPTOR);
				// pause, start and release carry no arguments, so only the token is read before
				// the call.
				this.pause();
				reply.writeNoException();
				return true;
			case TRANSACTION_start:
				data.enforceInterface(DESCRIPTOR);
				this.start();
				reply.writeNoException();
				return true;
			case TRANSACTION_release:
				data.enforceInterface(DESCRIPTOR);
				this.release();
				reply.writeNoException();
				return true;
			}
			// Unknown codes fall through to Binder, which returns false for codes it does not
			// know.
			return super.onTransact(code, data, reply, flags);
		}

		public static class SonarServiceProxy implements SonarService {

			public IBinder remote;

			public SonarServiceProxy(IBinder obj) {
				this.remote = obj;
			}

			public IBinder asBinder() {
				return this.remote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void start() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Sends only the token; flags 0 block until the stub has run start, and
					// readException rethrows any exception it reported.
					this.remote.transact(TRANSACTION_start, _data, _reply, 0);
					_reply.readException();
				} finally {

					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void sendData(byte[] data) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(data);
					this.remote.transact(TRANSACTION_sendData, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setMode(int mode) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The mode int is written after the token, the same order the stub reads it
					// back.
					_data.writeInt(mode);
					this.remote.transact(TRANSACTION_setMode, _data, _reply, 0);
					_reply.readException();
				} finally {

					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void pause() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					this.remote.transact(TRANSACTION_pause, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void release() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					this.remote.transact(TRANSACTION_release, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			@Override
			public void setSonarCallback(SonarCallback sc) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is written as a null binder, which the stub turns back into
					// a null SonarCallback.
					_data.writeStrongBinder((sc != null) ? ((IBinder) sc.asBinder()) : null);
					this.remote.transact(TRANSACTION_setSonarCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * Codes are consecutive from FIRST_CALL_TRANSACTION, which is 1, so sendData is 1,
		 * setSonarCallback 2 and release 6; stub and proxy in both processes must agree on every
		 * value.
		 */
		public static final int TRANSACTION_sendData = (IBinder.FIRST_CALL_TRANSACTION + 0);
		public static final int TRANSACTION_setSonarCallback = (IBinder.FIRST_CALL_TRANSACTION + 1); // 声波接收Callback
		public static final int TRANSACTION_setMode = (IBinder.FIRST_CALL_TRANSACTION + 2);
		public static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 3);
		public static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 4);
		public static final int TRANSACTION_release = (IBinder.FIRST_CALL_TRANSACTION + 5);

	}

}
