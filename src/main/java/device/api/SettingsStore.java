package device.api;

import java.util.List;

/**
 * Every mutator takes a key and value pair, deleteKey included; saveSettings takes none.
 */
public interface SettingsStore extends Destroyable {
	public List<String> getSettingKeys();
	public void loadSetting(String key);
	public void saveSettings();
	
	public void updateSetting(String key, String value);
	public void commitSetting(String key, String value);
	public void deleteKey(String key, String value);
	
	public void setProperty(String key, String value);
	public void setValue(String key, String value);
	
}
