package card.driver;

import com.landicorp.android.eptapi.exception.RequestException;

/**
 * Device name identifies a single card instance; driver name identifies the kind of driver.
 */
public interface RfCard {
	/**
	 * 设备名称
	 * @return 设备名称
	 */
	public String getDeviceName();
	
	/** 判断当前RF卡是否在线<br/>
	 * @return 卡是否存在 true:是 false:否<br/>
	 * @throws RequestException<br/>
	 */
	public abstract boolean isCardPresent() throws RequestException;
	
	/**
	 * 关闭与当前RF卡的连接<br/>
	 * @throws RequestException<br/>
	 */
	public abstract void halt() throws RequestException;
	
	/**
	 * 获取驱动名称
	 */
	public String getDriverName();
}
