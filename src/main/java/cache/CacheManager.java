/*
 * Holds CacheModel entries in a HashMap keyed by string, shared through getInstance. The single
 * instance is created when InstanceHolder is first initialised, which the JVM does once, on first
 * access.
 */
package cache;

import com.quarinex.material.manager.CacheModel;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    /**
     * get returns null for an unknown key, and put with an existing key replaces the earlier
     * model.
     */
    public Map<String, CacheModel> models = new HashMap<String, CacheModel>();

    public static final CacheManager getInstance() {
        return CacheManager.InstanceHolder.getInstance();
    }

    public void clear() {
        models.clear();
    }

    public CacheModel get(String key) {
        return models.get(key);
    }

    public void put(String key, CacheModel model) {
        models.put(key, model);
    }

    public void remove(String key) {
        models.remove(key);
    }

    public CacheManager() {
    }

    public static final class InstanceHolder {
        public static final CacheManager instance = new CacheManager();

        public static CacheManager getInstance() {
            return instance;
        }
    }
}
