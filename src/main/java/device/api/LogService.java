package device.api;

import java.util.List;

/**
 * The terminal's log service: d, e, i, v and w write one line at that level under a tag;
 * saveSettings zips the cached log and loadSetting zips one log file.
 */
public interface LogService extends Destroyable {
	public List<String> getSettingKeys();
	public void loadSetting(String key);
	public void saveSettings();
	
	public void d(String key, String value);
	public void e(String key, String value);
	public void i(String key, String value);
	
	public void v(String key, String value);
	public void w(String key, String value);
	
}
