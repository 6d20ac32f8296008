/*
 * Maps int ids to callbacks in a static map, so an id can be passed around and later looked up or
 * removed. Every access holds the map's lock, which also guards nextId during registration. Ids
 * count up from 1, and removeEntry returns the removed callback or null when the id is unknown.
 */
package app.core3;

import android.annotation.SuppressLint;

import java.util.HashMap;

import app.callback.BaseCallback;

public class CallbackRegistry {

    public static int                               nextId        = 1;
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, BaseCallback> entries = new HashMap<Integer, BaseCallback>();
    public static void clearAll() {
        synchronized (entries) {
            entries.clear();
        }
    }

    public static BaseCallback getEntry(int id) {
        synchronized (entries) {
            return entries.get(id);
        }
    }

    public static BaseCallback removeEntry(int id) {
        synchronized (entries) {
            return entries.remove(id);
        }
    }

    public static int register(BaseCallback callback) {
        synchronized (entries) {
            // 0 is never handed out as an id
            if (nextId == 0) {
                nextId = 1;
            }
            entries.put(nextId, callback);
            // Returns the id before incrementing; past Integer.MAX_VALUE the counter wraps to
            // negative ids, and only the step onto 0 is skipped.
            return nextId++;
        }
    }
}
