/*
 * Defines the Binder interface for submitting byte-array tasks, registering push listeners and
 * cancelling tasks. Every call is one-way, so the caller never waits and gets no return value.
 * Results come back only through the BizCallback passed to executeBiz, or through the
 * BizPushCallback passed to registerCallback. Proxy2 writes the arguments in a fixed order, and
 * Stub.onTransact must read them back in that same order before it calls the abstract method.
 * Callback objects travel as binders and are re-wrapped on the receiving side with the callback
 * types' own asInterface.
 */
package device.service2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BizManager extends IInterface {
	void executeBiz(String taskName, byte[] param, BizCallback callback) throws RemoteException;
	void registerCallback(String serviceName, BizPushCallback callback) throws RemoteException;
	void cancelTask(String token) throws RemoteException;

	public static abstract class Stub extends Binder implements BizManager{
		public static final String DESCRIPTOR = "cn.weipass.service.IBizManager";
		/**
		 * These values are the protocol shared with every peer, and Proxy2 and onTransact must
		 * agree on them.
		 */
		public static final int TRANSACTION_executeBiz = 1;
        public static final int TRANSACTION_registerCallback = 2;
        public static final int TRANSACTION_cancelTask = 3;

		/**
         * Construct the stub at attach it to the interface.
         */
        public Stub()
        {
            // This attaches the object under DESCRIPTOR so that asInterface returns it directly to
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Cast an IBinder object into an cn.weipass.service.IBizManager interface,
         * generating a proxy if needed.
         */
        public static BizManager asInterface(IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // A local Stub is returned as is; any remote binder gets a Proxy2, so every call then
            // crosses the process boundary as a one-way transaction.
            IInterface iin = (IInterface)obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof BizManager))) {
                return ((BizManager)iin);
            }
            return new Proxy2(obj);
        }
        
        /**
         * Returns the native Binder object associated with this   BizManager.
         */
        public IBinder asBinder()
        {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch(code) {
            	case INTERFACE_TRANSACTION:{
            		reply.writeString(DESCRIPTOR);
            		return true;
            	}
                case TRANSACTION_executeBiz:{
                	data.enforceInterface(DESCRIPTOR);
                	// Reading order must mirror Proxy2.executeBiz, which writes the string, then
                	// the byte array, then the binder; the string read here is the task name and
                	// is passed on as executeBiz's first argument.
                	String serviceName = data.readString();
                	byte[] param = data.createByteArray();
                	// A null binder sent by the proxy yields a null callback, so executeBiz
                	// implementations must handle a missing callback; a callback from this same
                	// process comes back as the original local object.
                	BizCallback callback = BizCallback.Stub.asInterface(data.readStrongBinder());
                	this.executeBiz(serviceName, param, callback);
                    return true;
                }
                case TRANSACTION_registerCallback:{
                	data.enforceInterface(DESCRIPTOR);
                	String serviceName = data.readString();
                	// As with executeBiz, a null binder becomes a null BizPushCallback when it is
                	// handed to registerCallback.
                	BizPushCallback callback = BizPushCallback.Stub.asInterface(data.readStrongBinder());
                	this.registerCallback(serviceName, callback);
                	return true;
                }
                case TRANSACTION_cancelTask:{
                	data.enforceInterface(DESCRIPTOR);
                	String taskToken = data.readString();
                	// The token string is forwarded unchanged, and nothing is written to the reply
                	// because the caller does not wait for one.
                	this.cancelTask(taskToken);
                	return true;
                }
                default:break;
            }
            // Unrecognised codes are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        public static class Proxy2 implements BizManager
        {
            public IBinder mRemote;
            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            
			@Override
			public void executeBiz(String taskName, byte[] param, BizCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskName);
                    _data.writeByteArray(param);
                    // The callback travels as its binder, which for a local Stub is the Stub
                    // itself, so the executor can call back into this process; null is written as
                    // a null binder.
                    _data.writeStrongBinder((callback != null)?callback.asBinder():null);
                    // Because the call is one-way, executeBiz returns before the task runs and
                    // exceptions in the remote implementation never reach this caller.
                    mRemote.transact(TRANSACTION_executeBiz, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
			}

			@Override
			public void registerCallback(String serviceName,
					BizPushCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    _data.writeStrongBinder((callback != null)?callback.asBinder():null);
                    mRemote.transact(TRANSACTION_registerCallback, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
			}

			@Override
			public void cancelTask(String token) throws RemoteException {
				Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(token);
                    // Cancellation is also one-way, so returning from here does not mean the task
                    // has stopped.
                    mRemote.transact(TRANSACTION_cancelTask, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
			}
        }
	}
}
