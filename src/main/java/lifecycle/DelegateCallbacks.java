/*
 * Activity lifecycle callbacks that attach one LifecycleListener to each activity and forward
 * every lifecycle event to it. The listener is stored in the activity's own cache map under
 * getDelegateKey(), so the state lives with the activity, not in this object. Only CacheProvider
 * activities are looked up, and only KidBaseActivity instances get a new listener.
 * onActivityCreated creates and caches the listener before forwarding onCreate. Later callbacks
 * look it up, and onActivityDestroyed forwards onDestroy, then clears the whole cache. Subclasses
 * supply the key, the listener factory and any fragment callbacks.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.base.KidBaseActivity;

import app.share3.LifecycleListener;
import component.cache.CacheProvider;

import java.util.List;
import java.util.Map;

public abstract class DelegateCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Registers each subclass-supplied fragment callback on the support FragmentManager with
     * recursive set to true, so child fragments are covered too. A null or empty list, or an
     * activity that is not a FragmentActivity, is skipped.
     */
    private void registerFragmentCallbacks(Activity activity) {
        if (activity instanceof FragmentActivity) {
            List<FragmentManager.FragmentLifecycleCallbacks> list = createFragmentCallbacks();
            if (list != null && list.size() > 0) {
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : list) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }
    }

    /**
     * 需要监听的key(保存监听者的实例)
     */
    public abstract String getDelegateKey();

    /**
     * 创建监听者
     */
    public abstract LifecycleListener createDelegate(KidBaseActivity activity);

    /**
     * 需要监听的Fragment回调
     */
    public abstract List<FragmentManager.FragmentLifecycleCallbacks> createFragmentCallbacks();


    /**
     * Returns null unless the activity is a CacheProvider and the key is non-null. The cached
     * value is cast, so a different type stored under the same key throws ClassCastException.
     */
    public LifecycleListener getDelegate(Activity activity) {
        String key = getDelegateKey();
        LifecycleListener delegate = null;
        if (activity instanceof CacheProvider) {
            if (key != null) {
                delegate = (LifecycleListener) getCache((CacheProvider) activity).get(key);
            }
        }
        return delegate;
    }


    /**
     * The map returned must be non-null and mutable: onActivityCreated puts into it and
     * onActivityDestroyed clears it.
     */
    @NonNull public Map<String, Object> getCache(CacheProvider activity) {
        return activity.provideCache();
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof CacheProvider) {
            LifecycleListener delegate = getDelegate(activity);
            String key = getDelegateKey();
            // A listener already cached for this activity is reused. A CacheProvider that is not a
            // KidBaseActivity gets no listener, so it receives no forwarded events.
            if (delegate == null && key != null) {
                Map<String, Object> cache = getCache((CacheProvider) activity);
                if (activity instanceof KidBaseActivity) {
                    delegate = createDelegate((KidBaseActivity) activity);
                    cache.put(key, delegate);
                }
            }
            if (delegate != null) {
                delegate.onCreate(savedInstanceState);
            }
        }
        registerFragmentCallbacks(activity);
    }

    @Override public void onActivityStarted(Activity activity) {
        LifecycleListener delegate = getDelegate(activity);
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override public void onActivityResumed(Activity activity) {
        LifecycleListener delegate = getDelegate(activity);
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override public void onActivityPaused(Activity activity) {
        LifecycleListener delegate = getDelegate(activity);
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override public void onActivityStopped(Activity activity) {
        LifecycleListener delegate = getDelegate(activity);
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LifecycleListener delegate = getDelegate(activity);
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        }
    }

    @Override public void onActivityDestroyed(Activity activity) {
        LifecycleListener delegate = getDelegate(activity);
        if (delegate != null) {
            delegate.onDestroy();
            // The cast holds because a non-null delegate is only found on CacheProvider
            // activities. clear() empties the entire map, including entries stored under other
            // keys.
            getCache((CacheProvider) activity).clear();
        }
    }
}
