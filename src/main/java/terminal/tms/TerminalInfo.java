/*
 * Carries four terminal identity strings that TmsManager.fillTerminalInfo sets from the first four
 * lines of the terminal information text, in the order manufacturer, type, SN, platform; each
 * starts as an empty string.
 */
package terminal.tms;

/**
 * 终端信息
 */
public class TerminalInfo {

	/**
	 * 设备厂商标识串
	 */
	public String equipmentManufacturers = "";
	/**
	 * 型号
	 */
	public String terminalType = "";
	/**
	 * SN
	 */
	public String sn = "";

	/**
	 * 平台版本
	 */
	public String platform = "";

	public String getEquipmentManufacturers() {
		return equipmentManufacturers;
	}

	public String getPlatform() {
		return platform;
	}

	public String getSn() {
		return sn;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public void setEquipmentManufacturers(String equipmentManufacturers) {
		this.equipmentManufacturers = equipmentManufacturers;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
}
