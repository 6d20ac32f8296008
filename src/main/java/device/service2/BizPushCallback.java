/*
 * Defines the one-way Binder callback through which pushed byte-array results arrive without a
 * matching request. Stub receives TRANSACTION_onPush, unpacks the array and calls the abstract
 * onPush on itself. Proxy2 sends the array to a remote Stub without waiting for it to be handled.
 * asInterface picks the local object or a Proxy2 for a given binder.
 */
package device.service2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback method provided by user to get biz push from biz executor.
 */
public interface BizPushCallback extends IInterface {
	/**
	 * Called when biz executor returns data
	 * @throws RemoteException
	 */
	public void onPush(byte[] result) throws RemoteException;

	public static abstract class Stub extends Binder implements BizPushCallback{
		public static final String DESCRIPTOR = "cn.weipass.service.IBizPushCallback";
		public static final int TRANSACTION_onPush = 1;
		
		/**
         * Construct the stub at attach it to the interface.
         */
        public Stub()
        {
            // Attaching under DESCRIPTOR lets asInterface hand back this very object when it is
            // queried in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Cast an IBinder object into an cn.weipass.service.IBizPushCallback interface,
         * generating a proxy if needed.
         */
        public static BizPushCallback asInterface(IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // Returns the in-process implementation when there is one; otherwise each onPush goes
            // through Proxy2 as a transaction.
            IInterface iin = (IInterface)obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof BizPushCallback))) {
                return ((BizPushCallback)iin);
            }
            return new Proxy2(obj);
        }
        
        /**
         * Returns the native Binder object associated with this   BizPushCallback.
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
                case TRANSACTION_onPush:{
                	// The token check must come before reading the array, because the array
                	// follows the token that Proxy2 wrote first.
                	data.enforceInterface(DESCRIPTOR);
                	byte[] rsp = data.createByteArray();
                	onPush(rsp);
                    return true;
                }
                default:break;
            }
            // Other codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        public static class Proxy2 implements BizPushCallback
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
			public void onPush(byte[] result) throws RemoteException {
				Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null result is written as a null array, and onTransact turns it back into
                    // null before calling onPush.
                    _data.writeByteArray(result);
                    // With a null reply and FLAG_ONEWAY, the sender does not block, and failures
                    // inside the receiver's onPush are not reported back.
                    mRemote.transact(TRANSACTION_onPush, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
			}
        }
	}
}
