/*
 * Defines a synchronous Binder interface: getService maps a name to a binder, and the service also
 * reports a service list and a device info string, accepts a tag, and displays notifications.
 * Unlike the callback interfaces, each Proxy2 call blocks on transact with a reply parcel. It then
 * calls readException before reading any result, so the Stub side writes writeNoException ahead of
 * every result. getService returns a raw IBinder, which callers must convert to a typed interface
 * themselves. Notification uses a leading int flag so that null can be sent.
 */
package device.service2;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface WeiposService extends IInterface {
	/**
	 * Get a service for system parts of  Weipos.
	 * 
	 * @param serviceName name of desired service
	 * @return desired service in terms of IBinder
	 * @throws RemoteException
	 */
	public IBinder getService(String serviceName) throws RemoteException;
	/**
	 * Gets supported service list
	 * @return supported service list
	 * @throws RemoteException
	 */
	public List<String> getSupportServiceList() throws RemoteException;
	/**
	 * Gets Weipos equipment information.
	 * @return an equipment information string
	 * @throws RemoteException
	 */
	public String getDeviceInfo() throws RemoteException;

	/**
	 * Asks the service to show a notification.
	 * @param id notification id
	 * @param notify notification to show, may be null
	 * @throws RemoteException
	 */
	public void showNotification(int id, Notification notify) throws RemoteException;
	public void setServiceTag(String tag) throws RemoteException;

	public static abstract class Stub extends Binder implements WeiposService{
		public static final String DESCRIPTOR = "cn.weipass.service.IWeiposService";
		/**
		 * Codes are numbered independently of declaration order; the numbers, not the order, form
		 * the wire contract, so both sides must keep them identical.
		 */
		public static final int TRANSACTION_getService = 1;
        public static final int TRANSACTION_getDeviceInfo = 2;
        public static final int TRANSACTION_showNotification = 3;
        public static final int TRANSACTION_setServiceTag = 4;
        public static final int TRANSACTION_getSupportServiceList = 5;

		/**
         * Construct the stub at attach it to the interface.
         */
        public Stub()
        {
            // This attaches the object under DESCRIPTOR so that asInterface returns it directly
            // within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Cast an IBinder object into an cn.weipass.service.IWeiposService interface,
         * generating a proxy if needed.
         */
        public static WeiposService asInterface(IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // A same-process implementation is returned as is; any other binder is wrapped in a
            // Proxy2, whose calls block until the remote side replies.
            IInterface iin = (IInterface)obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof WeiposService))) {
                return ((WeiposService)iin);
            }
            return new Proxy2(obj);
        }
        
        /**
         * Returns the native Binder object associated with this   WeiposService.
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
            // This case has no braces, so tag is declared at switch scope, and no other case can
            // declare a variable named tag.
            case TRANSACTION_setServiceTag:
        		data.enforceInterface(DESCRIPTOR);
        		String tag=data.readString();
        		setServiceTag(tag);
        		// The no-exception header is still required for a void call, because
        		// Proxy2.setServiceTag calls readException on the reply.
        		reply.writeNoException();
        		return true;
            case TRANSACTION_getService:{
            	data.enforceInterface(DESCRIPTOR);
            	String serviceName = data.readString();
            	IBinder service = getService(serviceName);
            	reply.writeNoException();
            	// A null binder from getService is written as is and arrives at the proxy as null,
            	// so callers must check for an unknown service name.
            	reply.writeStrongBinder(service);
                return true;
            }
            case TRANSACTION_getSupportServiceList:{
                data.enforceInterface(DESCRIPTOR);
                List<String> serviceList = getSupportServiceList();
                reply.writeNoException();
                // The proxy reads this with createStringArrayList, which restores a null list as
                // null and otherwise builds a new ArrayList.
                reply.writeStringList(serviceList);
                return true;
            }
            case TRANSACTION_getDeviceInfo:{
            	data.enforceInterface(DESCRIPTOR);
            	String deviceInfo = getDeviceInfo();
            	reply.writeNoException();
            	reply.writeString(deviceInfo);
                return true;
            }
            case TRANSACTION_showNotification:{
            	data.enforceInterface(DESCRIPTOR);
            	int id = data.readInt();
            	Notification notify = null;
            	// The int is a presence flag. For example, the proxy sends id 7 and then 0 for a
            	// null notification: notify stays null and nothing more is read. Any non-zero
            	// value means a Notification parcel follows.
            	int hasNotify = data.readInt();
            	if(0 != hasNotify){
            		notify = Notification.CREATOR.createFromParcel(data);
            	}
            	showNotification(id, notify);
            	reply.writeNoException();
            	return true;
            }
            default:break;
            }
            return super.onTransact(code, data, reply, flags);
        }
        
        public static class Proxy2 implements WeiposService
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
            
			/**
			 * get service binder from weipos
			 */
			@Override
			public IBinder getService(String serviceName) throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    // Flag 0 makes this a blocking two-way call, so the calling thread waits until
                    // the remote getService has returned.
                    mRemote.transact(TRANSACTION_getService, _data, _reply, 0);
                    // readException rethrows an exception that the remote side wrote in place of
                    // writeNoException; it must come before reading the result, which follows that
                    // header.
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws; in that case nothing is returned.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			/**
			 * get device infomation from weipos
			 */
			@Override
			public String getDeviceInfo() throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getDeviceInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			/**
			 * Show Notification
			 */
			@Override
			public void showNotification(int id, Notification notify)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
	                _data.writeInterfaceToken(DESCRIPTOR);
	                _data.writeInt(id);
	                // The flag written here is what onTransact's hasNotify check reads: 1 followed
	                // by the flattened Notification, or 0 alone when it is null.
	                if(notify != null){
	                	_data.writeInt(1);
	                	notify.writeToParcel(_data, 0);
	                }else {
						_data.writeInt(0);
					}
	                mRemote.transact(TRANSACTION_showNotification, _data, _reply, 0);
	                // Even though there is no result, waiting for the reply and reading its header
	                // surfaces remote exceptions to this caller.
	                _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}

            @Override
            public void setServiceTag(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    mRemote.transact(TRANSACTION_setServiceTag, _data, _reply, 0);
                    // The reply carries only the exception header that TRANSACTION_setServiceTag
                    // writes.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
			 * {@inheritDoc}
			 */
			@Override
			public List<String> getSupportServiceList() throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSupportServiceList, _data, _reply, 0);
                    _reply.readException();
                    // The list is read in the same form that writeStringList produced on the Stub
                    // side.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}
        }
	}
	
}
