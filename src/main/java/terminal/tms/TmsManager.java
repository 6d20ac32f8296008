/*
 * Wraps the TMS native bridge to read and change terminal state, turning each RemoteException into
 * a RequestException without its cause. App lists come as newline-separated "Key: value" text
 * where a record starts at a FileName line and runs 14 lines; parseAppInfo and parseValue turn
 * each record into an AppInfo. buildTmsInfo merges locally installed non-system packages into that
 * text, with collectPackageInfo setting the shared pkgNum field that buildTmsInfo then adds to the
 * PkgNum total. waitForUpdate polls the update state on its own thread and reports to an
 * UpdateCallback.
 */
package terminal.tms;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.landicorp.android.eptapi.exception.RequestException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util4.CardNameEncoder;
import app.util4.Logger;

/**
 * Tms远程管理接口
 */
public class TmsManager {

	public static final String TMS_NAME="TMS";
	public TmsNativeBridge client=null;
	public TmsManager(){
		client = new TmsNativeBridge();
	}

	/**
	 * Static accessor used by the polling thread in waitForUpdate to reach the client of its
	 * enclosing manager.
	 */
	public static TmsNativeBridge clientOf(TmsManager manager) {
		return manager.client;
	}

	/**
	 * 获取终端应用列表（包含本机安装的非系统应用）
	 * @param context
	 * @param moduleList 解析出的应用信息追加到此列表
	 * @throws RequestException
	 */
	public void loadAppList(Context context, List<AppInfo> moduleList) throws RequestException {
		String info;
		try {
			info = buildTmsInfo(context);
		} catch (RemoteException e) {
			throw new RequestException();
		}
		// Starting at index 5 skips the first five lines; each line beginning with FileName:
		// starts a record, and parseAppInfo needs the 13 lines after it to exist or it throws
		// ArrayIndexOutOfBoundsException.
		String[] arr = info.split("\n");

		AppInfo app;
		for (int i = 5; i < arr.length; i++) {
			if (arr[i].indexOf("FileName:") == 0) {
				app = parseAppInfo(arr, i);
				moduleList.add(app);
			}
		}
	}

	/**
	 * 获取TMS记录的应用列表
	 * @param moduleList 解析出的应用信息追加到此列表
	 * @throws RequestException
	 */
	public void loadTmsAppList(List<AppInfo> moduleList) throws RequestException {
		String info;
		try {
			// Same parsing as loadAppList, but on the TMS text alone, without local packages
			// merged in.
			info = CardNameEncoder.decode(client.getApplicationInfo());
		} catch (RemoteException e) {
			throw new RequestException();
		}
		String[] arr = info.split("\n");

		AppInfo app;
		for (int i = 5; i < arr.length; i++) {
			if (arr[i].indexOf("FileName:") == 0) {
				app = parseAppInfo(arr, i);
				moduleList.add(app);
			}
		}
	}

	/**
	 * 获取包含本机安装应用的应用信息数据
	 * @throws RequestException
	 */
	public byte[] buildAppInfo(Context context) throws RequestException {
		try {
			// Encodes the merged text back to bytes, so callers get the TMS data with local
			// packages added.
			return CardNameEncoder.encode(buildTmsInfo(context));
		} catch (RemoteException e) {
			throw new RequestException();
		}
	}

	/**
	 * 获取TMS记录的原始应用信息
	 * @throws RequestException
	 */
	public byte[] getAppInfo() throws RequestException {
		try {
			return client.getApplicationInfo();
		} catch (RemoteException e) {
			throw new RequestException();
		}
	}

	private String buildTmsInfo(Context context) throws RemoteException {
		String info = CardNameEncoder.decode(client.getApplicationInfo());

		// 添加自己的包信息
		String selfInfo = collectPackageInfo(context);

		// 所有包的个数
		String pkgNumStr = info.substring(info.indexOf("PkgNum"));
		// Takes the text from PkgNum to the end of that line and the number after ": ". Example:
		// "PkgNum: 3" with two local packages counted gives pkgAllNum 5, and the line becomes
		// "PkgNum: 5". The text must contain PkgNum followed by a newline, or substring throws.
		pkgNumStr = pkgNumStr.substring(0, pkgNumStr.indexOf("\n"));
		String tmp = pkgNumStr.substring(pkgNumStr.indexOf(": ") + 2);
		int pkgAllNum = Integer.parseInt(tmp) + pkgNum;

		String replacedInfo = info.replace(pkgNumStr, "PkgNum: " + pkgAllNum);

		// 构建新的info
		if (selfInfo.length() > 0) {
			// selfInfo starts with the newline of its first entry, so the cut starts at index 0;
			// the entries plus a newline are then placed before each EssentialNum occurrence, so
			// that marker decides where they appear.
			selfInfo = selfInfo.substring(selfInfo.indexOf("\n"));
			replacedInfo = replacedInfo.replace("EssentialNum", selfInfo + "\n" + "EssentialNum");
		}

		return replacedInfo;
	}

	private String collectPackageInfo(Context context){

		StringBuffer sb = new StringBuffer();
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		// Reset here so pkgNum counts only packages found in this call; it is instance state,
		// overwritten on every call.
		pkgNum = 0;
		for (PackageInfo packageInfo : packages) {
			boolean iSSysPkg = (ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) != 0;
			boolean iSUpdatePkg = (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP & packageInfo.applicationInfo.flags) != 0;

			// Packages flagged as system apps or as updates to system apps are skipped, leaving
			// only user-installed ones.
			if (iSSysPkg || iSUpdatePkg) {
				continue;
			}

			pkgNum++;
			sb.append(buildPackageEntry(packageInfo.packageName, packageInfo.versionName));
		}

		return sb.toString();
	}
	
	private String buildPackageEntry(String packageName, String version) {
		// Emits a newline, then 14 lines in the order parseAppInfo reads them, so local entries
		// parse like TMS ones; sizes and flags are fixed at 0 and DisplayName is left blank.
		String sb = "\n" + "FileName: " + packageName + "\n" +
			"FileSize: 0" + "\n" +
			"ProgramSize: 0" + "\n" +
			"DataFileSize: 0" + "\n" +
			"MemoryFileSize: 0" + "\n" +
			"ExtendLen: 0" + "\n" +
			"FileType: EPT-AND-APK" + "\n" +
			"DisplayName: " + "\n" +
			"Version: " + version + "\n" +
			"AreaName: EPT_Super" + "\n" +
			"ProcFlag: 0" + "\n" +
			"BakFlag: 0" + "\n" +
			"Priority: 0" + "\n" +
			"DefaultApp: 0";
			
		return sb;
	}

	/**
	 * Count of non-system packages from the latest collectPackageInfo call, which buildAppInfo and
	 * loadAppList trigger through buildTmsInfo.
	 */
	public int pkgNum = 0;

	private AppInfo parseAppInfo(String[] arr, int i) {
		// Reads fields by position from index i, FileName first; keys are not checked, so a record
		// with a missing or reordered line shifts every later field.
		AppInfo app;
		app = new AppInfo();
		app.setAppName(parseValue(arr[i++]));
		app.setApkSize(parseValue(arr[i++]));
		app.setProgramSize(parseValue(arr[i++]));
		app.setDataFileSize(parseValue(arr[i++]));
		app.setMemoryFileSize(parseValue(arr[i++]));
		app.setExtendLen(parseValue(arr[i++]));
		app.setAppType(parseValue(arr[i++]));
		app.setDisplayName(parseValue(arr[i++]));
		app.setVersion(parseValue(arr[i++]));
		app.setAreaName(parseValue(arr[i++]));
		app.setProcFlag(parseValue(arr[i++]));
		app.setBakFlag(parseValue(arr[i++]));
		app.setPriority(parseValue(arr[i++]));
		app.setDefaultApp(parseValue(arr[i++]));
		return app;
	}

	private String parseValue(String s) {
		String value = "";
		// Keeps only the text between the first and second colons, trimmed. Example: "Version:
		// 1.2" gives "1.2", "Version: 1:2" gives "1", "DisplayName: " gives "" after trimming, and
		// a line with no colon or ending in one gives "".
		String[] splits = s.split(":");
		if(splits.length>1){
			value = s.split(":")[1].trim();
		}
		return value;
	}

	/**
	 * 获取fileNameList对应的内置模块版本号
	 * @param rootPath
	 * @param fileNameList
	 * @return 文件名到版本号的映射
	 */
	public Map<String, String> queryModuleVersions(String rootPath, List<String> fileNameList) {
		Map<String, String> retMap = new HashMap<String, String>();
		// Each file is asked for at rootPath + "/" + fileName; a RemoteException for one file is
		// printed and that file is left out of the map, which is keyed by bare file name. An empty
		// list gives an empty map.
		for (String fileName : fileNameList) {
			try {
				String version = client.getModuleVersion(rootPath+"/"+fileName);
				retMap.put(fileName, version);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return retMap;
	}

	/**
	 * 获取终端信息 <br>
	 * 按行依次为：设备厂商、终端类型、SN、平台版本
	 * @param terminalInfo
	 * 				终端信息
	 * @throws RequestException
	 */
	public void fillTerminalInfo(TerminalInfo terminalInfo) throws RequestException {
		String terminalInfoStr;
		try {
			// Bytes are decoded with the platform default charset; the text needs at least four
			// lines or the assignments below throw ArrayIndexOutOfBoundsException.
			terminalInfoStr = new String(client.getTerminalInfo());
		} catch (RemoteException e) {
			throw new RequestException();
		}
		String[] arr = terminalInfoStr.split("\n");

		terminalInfo.setEquipmentManufacturers(arr[0]);
		terminalInfo.setTerminalType(arr[1]);
		terminalInfo.setSn(arr[2]);
		terminalInfo.setPlatform(arr[3]);
	}

	/**
	 * 获取远程升级文件存放路径
	 * @throws RequestException
	 */
	public String getDownloadPath() throws RequestException {
		try {
			return client.getDownloadPath();
		} catch (RemoteException e) {
			throw new RequestException();
		}
	}

	/**
	 * 获取平台版本号
	 * @return String
	 * @throws RequestException
	 */
	public String getOSVersion() throws RequestException {

		String OSVersion;
		try {
			OSVersion = client.getOSVersion();
		} catch (RemoteException e) {
			throw new RequestException();
		}
		return OSVersion;
	}

	/**
	 * 触发终端升级
	 * @throws RequestException
	 */
	public boolean updateManu() throws RequestException {
		boolean result=false;
		try {
			result = client.startManuUpdate();
		} catch (RemoteException e) {
			throw new RequestException();
		}
		return result;
	}

	@Deprecated
	public boolean checkUpdateManu() {
		// Goes through the bridge to the same native updateManu call as updateManu(), but without
		// the RemoteException translation.
		return client.checkManuUpdate();
	}

	/**
	 * 应用程序安装的剩余空间
	 * @throws RequestException
	 */
	public int getDownloadFreeSpace() throws RequestException {
		int freeSpace;
		try {
			freeSpace = client.getDownloadFreeSpace();
		} catch (RemoteException e) {
			throw new RequestException();
		}
		return freeSpace;
	}

	/**
	 * 重启动
	 * @throws RequestException
	 */
	public void rebootTerminal() throws RequestException {
		try {
			client.reboot();
		} catch (RemoteException e) {
			throw new RequestException();
		}
	}

	/**
	 * 等待升级完成，回调结果
	 *
	 * @param callback
	 *            回调
	 * @throws RequestException
	 */
	public void waitForUpdate(final UpdateCallback callback)
			throws RequestException {
		// With no callback nothing is started, since the result would have nowhere to go.
		if (callback == null) {
			return;
		}
		// Callbacks run on this background thread, not the caller's; the caller returns right
		// after start().
		Thread waitThread = new Thread() {

			@Override
			public void run() {
				// Polls once a second with no time limit; the loop ends only on the value "2" or a
				// RemoteException, and an interrupted sleep is printed while polling goes on.
				while (true) {
					String update = "";
					try {
						update = clientOf(TmsManager.this).getUpdateResult();
					} catch (RemoteException e) {
						// A remote failure is reported as code -1 and polling stops.
						callback.onError(-1);
						return;
					}
					Logger.i(getClass().getName(), "getUpdateResult:" + update);
					if ("2".equals(update)) {
						JSONObject data = new JSONObject();
						try {
							// On success the callback gets {"install": true}; if building that
							// object fails, onSuccess gets null instead.
							data.put("install", true);
						} catch (JSONException e) {
							e.printStackTrace();
							callback.onSuccess(null);
							return;
						}
						data.toString();
						callback.onSuccess(data);
						return;
					} else {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		waitThread.start();
	}

}
