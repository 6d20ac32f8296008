/*
 * Holds the result of one update check: a module name, the version to update it to, and its
 * current system version. Serializable so the result can be passed across an interface, and
 * toString renders it as a small XML-like block.
 */
package app.dependence;

import java.io.Serializable;

/**
 * 升级检查结果类，用于存储检查的结果，便于后续调用升级组件API进行升级 注：此类是用于接口传递结果的数据格式，其中存在可序列化的序列化UID，用于传递。
 *
 */
public class UpdateInfo2 implements Serializable {
	/**
	 * 在用于接口传递的序列化UID，是序列化确认的唯一标识
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * 待更新的模块名称
	 */
	public String updateModule;

	/**
	 * 待更新模块更新后到的版本号
	 */
	public String updateVersion;

	/**
	 * 待更新模块目前系统的版本号
	 */
	public String systemVersion;

	public String getSystemVersion() {
		return systemVersion;
	}

	public String getUpdateModule() {
		return updateModule;
	}

	public String getUpdateVersion() {
		return updateVersion;
	}

	/**
	 * The update checker fills this with the installed version, or an empty string when none is
	 * known.
	 */
	public void setSystemVersion(String localVersion) {
		this.systemVersion = localVersion;
	}

	public void setUpdateModule(String app) {
		this.updateModule = app;
	}

	public void setUpdateVersion(String version) {
		this.updateVersion = version;
	}

	@Override
	public String toString() {
		// Unset fields are printed as the text "null".
		StringBuffer sb = new StringBuffer();
		sb.append("<update>").append("\n");
		sb.append("\t<module>").append(updateModule).append("</module>").append("\n");
		sb.append("\t<updateTo>").append(updateVersion).append("</updateTo>").append("\n");
		sb.append("\t<systemVersion>").append(systemVersion).append("</systemVersion>").append("\n");
		sb.append("</update>");
		return sb.toString();
	}
}
