/*
 * Holds one application record from the terminal's app list as strings; TmsManager.parseAppInfo
 * fills it from 14 consecutive "Key: value" lines, so every field, sizes and flags included, stays
 * text as given. Each field starts as an empty string, so getters return "" rather than null
 * unless a setter is given null.
 */
package terminal.tms;

/**
 * 终端上的应用程序信息
 */
public class AppInfo {

	/**
	 * Takes the FileName line of a record, which for locally built entries is the package name.
	 */
	public String appName="";
	public String version="";
	/**
	 * Takes the FileType line; entries built for locally installed packages use EPT-AND-APK.
	 */
	public String appType = "";
	/**
	 * Takes the FileSize line; locally built entries put 0 here and in the other size fields.
	 */
	public String apkSize = "";
	public String programSize = "";
	public String dataFileSize = "";
	public String memoryFileSize = "";
	public String extendLen = "";
	/**
	 * Often empty: locally built entries leave DisplayName blank, and parsing a line with nothing
	 * after its colon yields "".
	 */
	public String displayName = "";
	public String areaName = "";
	public String procFlag = "";
	public String bakFlag = "";
	public String priority = "";
	public String defaultApp = "";

	public String getApkSize() {
		return apkSize;
	}

	public String getAppName() {
		return appName;
	}
	public String getAppType() {
		return appType;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getBakFlag() {
		return bakFlag;
	}

	public String getDataFileSize() {
		return dataFileSize;
	}

	public String getDefaultApp() {
		return defaultApp;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getExtendLen() {
		return extendLen;
	}

	public String getMemoryFileSize() {
		return memoryFileSize;
	}

	public String getPriority() {
		return priority;
	}

	public String getProcFlag() {
		return procFlag;
	}

	public String getProgramSize() {
		return programSize;
	}

	public String getVersion() {
		return version;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setBakFlag(String bakFlag) {
		this.bakFlag = bakFlag;
	}

	public void setDataFileSize(String dataFileSize) {
		this.dataFileSize = dataFileSize;
	}

	public void setDefaultApp(String defaultApp) {
		this.defaultApp = defaultApp;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setExtendLen(String extendLen) {
		this.extendLen = extendLen;
	}

	public void setMemoryFileSize(String memoryFileSize) {
		this.memoryFileSize = memoryFileSize;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setProcFlag(String procFlag) {
		this.procFlag = procFlag;
	}

	public void setProgramSize(String programSize) {
		this.programSize = programSize;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
