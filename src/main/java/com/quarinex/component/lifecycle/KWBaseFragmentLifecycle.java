/*
 * Forwards a fragment's lifecycle callbacks to a helper object kept in that fragment's own cache
 * map. Subclasses name the cache key through getKey and build the helper through createHandler.
 * onFragmentAttached creates and stores the helper, and every other callback looks it up under the
 * same key and passes the call on. A fragment that does not implement CacheProvider, or a null
 * key, gets no forwarding.
 */
package com.quarinex.component.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.base.KidBaseFragment;

import java.util.Map;

import component.cache.CacheProvider;
import app.share3.FragmentHost;

public abstract class KWBaseFragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Returns the helper stored under getKey in the fragment's cache. It returns null when the
     * fragment has no cache, the key is null, or nothing is stored. A value under the key that is
     * not a FragmentHost makes the cast throw.
     */
    private FragmentHost getHandler(Fragment fragment) {
        String key = getKey();
        if (fragment instanceof CacheProvider && key != null) {
            return (FragmentHost) getCache((CacheProvider) fragment).get(key);
        }
        return null;
    }

    @NonNull
    private Map<String, Object> getCache(CacheProvider fragment) {
        return fragment.provideCache();
    }

    /**
     * The key under which the helper sits in each fragment's cache; returning null turns
     * forwarding off.
     */
    public abstract String getKey();

    /**
     * Called from onFragmentAttached whenever no added helper is cached; the result replaces any
     * earlier entry under the key.
     */
    public abstract FragmentHost createHandler(KidBaseFragment kidBaseFragment);

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f,
                                          Bundle savedInstanceState) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f instanceof CacheProvider) {
            FragmentHost host = getHandler(f);
            String key = getKey();
            // A new helper is built when none is cached or the cached one reports isAdded as
            // false, for example after a detach and reattach. A helper that is still added is
            // reused.
            if (key != null && (host == null || !host.isAdded())) {
                Map<String, Object> cache = getCache((CacheProvider) f);
                // Only KidBaseFragment instances get a new helper. Any other cache provider keeps
                // whatever is already cached, which may be null, and then gets no onAttach.
                if (f instanceof KidBaseFragment) {
                    host = createHandler((KidBaseFragment) f);
                    cache.put(key, host);
                }
            }
            if (host != null) {
                host.onAttach(context);
            }
        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onDestroy();
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onDetach();
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onPause();
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onResume();
        }
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onStart();
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onStop();
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            host.onViewCreated(v, savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        FragmentHost host = getHandler(f);
        if (host != null) {
            // The view-destroyed callback reaches the helper as onHidden.
            host.onHidden();
        }
    }
}
