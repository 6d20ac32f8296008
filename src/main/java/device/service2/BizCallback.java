/*
 * Defines the one-way Binder callback through which a task result comes back, either as a byte
 * array (onData) or as an error string (onError). Stub is the receiving side: it unpacks each
 * incoming transaction and calls the abstract onData or onError on itself. Proxy2 is the sending
 * side: it packs the same arguments in the same order and sends them to the remote binder.
 * asInterface decides which of the two a caller gets for a given IBinder.
 */
package device.service2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback method by biz executor to caller.
 */
public interface BizCallback extends IInterface{
	public void onData(byte[] rsp) throws RemoteException;
	public void onError(String errorMsg) throws RemoteException;

	public static abstract class Stub extends Binder implements BizCallback{
		public static final String DESCRIPTOR = "cn.weipass.service.IBizCallback";
		/**
		 * These codes are the wire contract between Proxy2 and onTransact, so both sides must use
		 * the same values; renumbering breaks peers built against the old values.
		 */
		public static final int TRANSACTION_onData = 1;
        public static final int TRANSACTION_onError = 2;

		/**
         * Construct the stub at attach it to the interface.
         */
        public Stub()
        {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when caller and callback live in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Cast an IBinder object into an cn.weipass.service.IBizCallback interface,
         * generating a proxy if needed.
         */
        public static BizCallback asInterface(IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // For a Stub in this process the object itself is returned, so calls run directly
            // without parceling; any other binder is wrapped in a Proxy2.
            IInterface iin = (IInterface)obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof BizCallback))) {
                return ((BizCallback)iin);
            }
            return new Proxy2(obj);
        }
        
        /**
         * Returns the native Binder object associated with this   BizCallback.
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
                case TRANSACTION_onData:{
                    // This checks the interface token that Proxy2 writes with writeInterfaceToken,
                    // and rejects a parcel written for a different descriptor before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] rsp = data.createByteArray();
                    this.onData(rsp);
                    return true;
                }
                case TRANSACTION_onError:{
                	data.enforceInterface(DESCRIPTOR);
                	String errorMsg = data.readString();
                	this.onError(errorMsg);
                	return true;
                }
                default:break;
            }
            // Codes not handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        public static class Proxy2 implements BizCallback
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
			public void onError(String errorMsg) throws RemoteException {
				Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(errorMsg);
                    // With FLAG_ONEWAY and a null reply, the call returns without waiting for the
                    // receiver, so an exception thrown in the remote onError is never reported
                    // back here.
                    mRemote.transact(TRANSACTION_onError, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
			}

			@Override
			public void onData(byte[] rsp) throws RemoteException {
				Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null array is allowed here, and createByteArray in onTransact turns it
                    // back into null, so onData implementations may receive null.
                    _data.writeByteArray(rsp);
                    mRemote.transact(TRANSACTION_onData, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
			}
        }
	}
}
