/*
 * Supplies a non-null map from string keys to cached objects.
 */
package component.cache;

import androidx.annotation.NonNull;

import java.util.Map;

public interface CacheProvider {

    @NonNull
    Map<String, Object> provideCache();
}
