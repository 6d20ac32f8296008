/*
 * Sends key/value log entries at five levels (v, d, i, w, e) to a remote log service named
 * service_logs. When the inherited isAvailable() check fails, it falls back to appending them to a
 * local file. The log binder reaches logService through onBinderReady. The zip operations obtain a
 * second binder from the log service using the ZIP_LOG_KEY string and wrap it as a file service.
 * Through it they list zipped file names, zip cached logs, or zip a named file. They return
 * quietly, or return null, when the service is unavailable or any step yields null.
 */
package device.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import device.api.LogService;
import logs.ILogFileService;
import logs.ILogService;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * <p>该类提供日志管理功能,对应的接口定义为ILogService AIDL</p>
 *
 */
public class LogManagerImpl  extends BaseService implements LogService{
	
	/**
	 * Passed unchanged to getZipLogBinder to obtain the file service binder.
	 */
	public static final String ZIP_LOG_KEY="{DFBA0CDE-B7D6-49E6-BCF1-3336AF115E24}";
	
	public static final String LOG_TAG="Logger";
	
	/**
	 * Created together with the outer instance, so the log folder is prepared when LogManagerImpl
	 * is constructed.
	 */
	public FallbackLogger fallbackLogger=new FallbackLogger();
	
	public class FallbackLogger {

		/**
		 * Null when the folder could not be created; appendToFile then drops every entry.
		 */
		public java.io.File logFile;

		/**
		 * 创建日志文件
		 */
		public FallbackLogger() {
			super();
			this.prepareLogFile();
		}
		/**
		 * 添加对应的日志项目
		 * @param key
		 * @param value
		 */
		public void writeLog(String key,String value) {
			// Each line is milliseconds since the epoch, key and value joined by commas, e.g.
			// 1234,tag,msg followed by a newline; commas inside key or value are not escaped.
			String dateTime=String.format("%d,%s,%s\n", System.currentTimeMillis(), key,value);
			this.appendToFile(dateTime);
		}
		

		/**
		 * 创建保存日志的文件
		 */
		private void prepareLogFile() {
			// Locking on the class object keeps concurrent FallbackLogger instances from racing on
			// folder creation.
			synchronized (FallbackLogger.class) {
				String filePath = android.os.Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/Android/log";

				java.io.File folder = new java.io.File(filePath);
				if(!folder.exists()){
					folder.mkdirs();
				}
				// Checked again because mkdirs can fail, in which case logFile stays null.
				if (folder.exists()) {
					logFile = new java.io.File(folder, "otherlog");
				} else {
					Log.i("warning", "log file create failure!");
				}

			}
		}
		
	
		/**
		 * Synchronized on this logger so threads of this process do not interleave writes; the
		 * file lock below is for other processes.
		 */
		private synchronized void appendToFile(String content) {
			// no log file could be created
			if (logFile == null) {
				return;
			}

			java.io.FileOutputStream outputStream = null;
			FileChannel channel = null;
			FileLock lock = null;
			try {
				// Opened in append mode, so existing entries are kept and each call adds one line.
				outputStream = new java.io.FileOutputStream(logFile, true);
				if (outputStream != null) {
					channel = outputStream.getChannel();
					if (channel != null) {
						// tryLock returns at once, giving null if another process holds the lock;
						// the write below happens either way.
						lock = channel.tryLock();
					}
				}
				outputStream.write(content.getBytes("UTF-8"));
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}finally{
				// The lock is released before the channel and stream are closed, and each close
				// has its own try so one failure does not skip the rest.
				if (lock != null) {
					try {
						lock.release();
					} catch (java.io.IOException e) {
						e.printStackTrace();
					}
				}
				if (channel != null) {
					try {
						channel.close();
					} catch (java.io.IOException e) {
						e.printStackTrace();
					}
				}
				
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (java.io.IOException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
		
	}
	/**
	 * 日志服务
	 */
	public static final String LOG_SERVICE = "service_logs";
	/**
	 * 日志服务绑定对象
	 */
	public ILogService logService;

	@Override
	public java.util.List<String> getSettingKeys() {
		if(isAvailable()){
			try {
				// The zip file service is fetched anew on each call rather than cached.
				IBinder logFileBinder=logService.getZipLogBinder(ZIP_LOG_KEY);
				if(logFileBinder==null)
					return null;
				ILogFileService fileService=ILogFileService.LogFileServiceStub.asInterface(logFileBinder);
				if(fileService==null)
					return null;
				// Returns the file names reported by the remote file service; null marks an
				// unavailable service, a null binder or proxy, or a RemoteException.
				return fileService.getZipLogFileNames();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			Log.w(LOG_TAG, "can not invoke queryZipLogFileNames");
		}
		return null;
	}
	@Override
	public void onBinderReady(IBinder binder) {
		this.logService = null;
		if(binder!=null){
			this.logService = ILogService.LogServiceStub.asInterface(binder);
		}
	}

	@Override
	public void d(String key, String value) {
		if(isAvailable()){
			try {
				logService.d(key, value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			// The fallback writes only key and value, so the log level is lost in the local file;
			// v, i, w and e fall back the same way.
			if(fallbackLogger!=null)
				fallbackLogger.writeLog(key, value);
		}
	}

	@Override
	public void destory() {
		// Drops only the proxy; the fallback logger and its file are left as they are.
		this.logService = null;
	}

	@Override
	public void e(String key, String value) {
		if(isAvailable()){
			try {
				logService.e(key, value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			if(fallbackLogger!=null)
				fallbackLogger.writeLog(key, value);
		}
	}


	/**
	 * 压缩日志文件
	 */

	@Override
	public void saveSettings() {
		if(isAvailable()){
			try {
				IBinder logFileBinder=logService.getZipLogBinder(ZIP_LOG_KEY);
				if(logFileBinder==null)
					return;
				ILogFileService fileService=ILogFileService.LogFileServiceStub.asInterface(logFileBinder);
				if(fileService==null)
					return;
				fileService.zipLogCached();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			Log.w(LOG_TAG, "can not invoke zipLogCached");
		}
	}

	/**
	 * 压缩指定文件
	 */
	@Override
	public void loadSetting(String name) {
		if(isAvailable()){
			try {
				IBinder logFileBinder=logService.getZipLogBinder(ZIP_LOG_KEY);
				if(logFileBinder==null)
					return;
				ILogFileService fileService=ILogFileService.LogFileServiceStub.asInterface(logFileBinder);
				if(fileService==null)
					return;
				// The name is passed unchanged to the remote zipLogFileAndDelOrg.
				fileService.zipLogFileAndDelOrg(name);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			Log.w(LOG_TAG, "can not invoke zipLogFileAndDelOrg("+name+")");
		}
	}

	@Override
	public void i(String key, String value) {
		if(isAvailable()){
			try {
				logService.i(key, value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			if(fallbackLogger!=null)
				fallbackLogger.writeLog(key, value);
		}
	}

	@Override
	public void v(String key, String value) {
		if(isAvailable()){
			try {
				logService.v(key, value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			if(fallbackLogger!=null)
				fallbackLogger.writeLog(key, value);
		}
	}

	@Override
	public void w(String key, String value) {
		if(isAvailable()){
			try {
				logService.w(key, value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			if(fallbackLogger!=null)
				fallbackLogger.writeLog(key, value);
		}
	}

	@Override
	public IInterface getInterface() {
		return this.logService;
	}

	@Override
	public void onServiceConnected() {
		//do nothing
	}

	@Override
	public String getServiceName() {
		return LOG_SERVICE;
	}

	
}
