/*
 * Receives binder transactions from another process and routes them to callbacks kept per event
 * id, with all list access synchronized on the listeners map. Three codes are handled in place:
 * logout through the controller, removal of a named client session, and an update result that sets
 * the client's run mode. Any other code carries an event id followed by a payload, and each
 * listener for that id gets its own copy of the payload. While listeners run, the controller holds
 * the caller's pid, which is cleared afterwards.
 */
package app.core3;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import app.callback.BaseCallback;
import app.dependence.UpdateChecker;
import app.dependence.UpdateInfo2;
import app.util4.Logger;

import java.util.LinkedList;
import java.util.List;

public class EventBinder extends Binder {
	public static final String TAG = EventBinder.class.getSimpleName();
	/**
	 * Maps an event id to its callbacks, and also serves as the lock for every method here;
	 * registerListener keeps each list free of equal duplicates.
	 */
	public SparseArray<LinkedList<BaseCallback>> listeners =new SparseArray<LinkedList<BaseCallback>>();
	public AppController applicationController = null;

	/**
	 * The list for an event id is created lazily on first registration. A callback already
	 * present, judged by equals, is not added again.
	 */
	public void registerListener(BaseCallback callback) {
		synchronized (listeners) {
			LinkedList<BaseCallback> list = listeners.get(callback.getEventId());
			if(list == null) {
				list = new LinkedList<BaseCallback>();
				listeners.put(callback.getEventId(), list);
				list.add(callback);
			} else if(!list.contains(callback)) {
				list.add(callback);
			}
		}
	}

	/**
	 * 通知已注冊的监听者的component即将销毁
	 */
	public void notifyListenersDestroyed() {
		// Calls onDestroy on every non-null callback of every event, then empties the map so no
		// later transaction reaches them.
		synchronized (listeners) {
			int len = listeners.size();
			LinkedList<BaseCallback> list = null;
			
			for (int i = 0 ; i < len; i++ ){
				list = listeners.valueAt(i);
				for(BaseCallback callback : list) {
					if(callback != null) 
						callback.onDestroy();
				}
			}
			listeners.clear();
		}
	}
	
	/**
	 * 通知已注冊的监听者的component已经更新
	 */
	public void notifyListenersUpdated() {
		// Follows the same walk as notifyListenersDestroyed but calls onRemoved, and likewise
		// leaves the map empty.
		synchronized (listeners) {
			int len = listeners.size();
			LinkedList<BaseCallback> list = null;
			
			for (int i = 0 ; i < len; i++ ){
				list = listeners.valueAt(i);
				for(BaseCallback callback : list) {
					if(callback != null) 
						callback.onRemoved();
				}
			}
			listeners.clear();
		}
	}

	/**
	 * onRemoved runs whenever a list exists for the callback's event, even if this callback was
	 * not in it. An emptied list is dropped, so a later transaction finds no listeners.
	 */
	public void unregisterListener(BaseCallback callback) {
		synchronized (listeners) {
			LinkedList<BaseCallback> list = listeners.get(callback.getEventId());
			if(list != null) {
				list.remove(callback);
				callback.onRemoved();
				
				if(list.isEmpty()) {
					listeners.remove(callback.getEventId());
				}
			}
		}
	}

	/**
	 * The entry is removed before the callbacks are told, and they are called while the lock is
	 * held.
	 */
	public void unregisterListenersByEvent(int eventId) {
		synchronized (listeners) {
			LinkedList<BaseCallback> list = listeners.get(eventId);
			listeners.remove(eventId);
			if(list != null) {
				for(BaseCallback callback : list) 
					callback.onRemoved();
			}
		}
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply,
			int flags) throws RemoteException {
		Logger.debug(TAG, "onTransact | code :0x" + Integer.toHexString(code));
		if(code == 0x100 && applicationController != null) {
			applicationController.logout();
			return super.onTransact(code, data, reply, flags);
		} else if(code == 0x101) {
			handleClientLogout(data);
			return super.onTransact(code, data, reply, flags);
		} else if(code == 10004){
			handleUpdateResult(data);
			return super.onTransact(code, data, reply, flags);
		}
		
		//判断即将执行跨进程回调执行 的是否远程进程
		int callingId = Binder.getCallingPid();
		Logger.verbose(TAG, "------------------RECEIVED-----------[" + code + "] callingPid=" + callingId);
		
		// The caller pid stays set for the whole dispatch, and the finally clears it even if a
		// callback throws.
		try {
			//将当前的操作宣布设置为IPC
			applicationController.setIPCInvokePid(callingId);
			
			synchronized (listeners) {
				//读取事件id
				int eventId = data.readInt();
				Logger.verbose(TAG, "eventCode [0x" + Integer.toHexString(eventId) + "]");
				
				// The event id is the first int of data; everything after it is the payload.
				List<BaseCallback> callbacks = listeners.get(eventId);
				if (callbacks != null && !callbacks.isEmpty()) {
					Logger.verbose(TAG, "------------------LISTENER IS OK--------------");
					//通过eventId查找单一的监听者集合
					Parcel reply2;
					for (BaseCallback callback : callbacks) {
						if(callback != null) {
							//克隆出新的parcel
							reply2 = Parcel.obtain();
							// Copies from the current position to the end. For example, with a
							// dataSize of 12 and a position of 4 after the event id, 8 payload
							// bytes are copied and then rewound to 0. Each callback reads its own
							// parcel, so one callback's reads cannot shift another's.
							reply2.appendFrom(data, data.dataPosition(), data.dataSize() - data.dataPosition());
							reply2.setDataPosition(0);
							callback.onEvent(reply2);
						}
					}
					Logger.verbose(TAG, "------------------LISTENER done--------------");
				} else {
					Logger.verbose(TAG, "------------------LISTENER IS null--------------");
				}
				
				return super.onTransact(code, data, reply, flags);
			}
		} finally {
			applicationController.clearIPCInvokePid();
		}
	}

	public void setApplicationController(AppController controller) {
		this.applicationController = controller;
	}

	/**
	 * On logout: every registered listener is told it is destroyed and dropped.
	 */
	public void release() {
		notifyListenersDestroyed();
	}
	
	/**
	 * 处理客户端退出注销的回调
	 * 
	 * @param data
	 */
	private void handleClientLogout(Parcel data){
		String clientName = data.readString();
		AppSessionManager.getInstance().removeSession(clientName);
	}
	
	/**
	 * Acts only when the named client matches this app's package name. A status of 0 reloads
	 * versions and returns to NORMAL only if no full update infos remain; any other status sets
	 * UNSATISFIED.
	 */
	private void handleUpdateResult(Parcel data){
		String clientName = data.readString();
		if(MasterControlClient.getInstance().getMasterControlContext().getPackageName().equals(clientName)) {
			if(data.readInt() == 0) {
				UpdateChecker.getInstance().loadSystemVersions();
				List<UpdateInfo2> updateInfos = UpdateChecker.getInstance().getFullUpdateInfos();
				if(updateInfos == null || updateInfos.isEmpty()) {
					MasterControlClient.getInstance().setRunMode(MasterControlClient.RunMode.NORMAL);
				} else {
					Logger.warn(TAG, "update success, but running environment is still unsatisfied");
				}
				
			} else {
				Logger.e(TAG, "update systemsoft fail or be refused");
				MasterControlClient.getInstance().setRunMode(MasterControlClient.RunMode.UNSATISFIED);
			}
		}
		
	}
}
