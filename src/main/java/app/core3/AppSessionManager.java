/*
 * Keeps one AppSession per package name in a map, and routes logins, logouts and listener
 * registration to the matching session's event binder. Reads and writes of the map lock on the map
 * itself. Methods that look up a session and then act on it hold the lock only for the lookup. An
 * unknown package name makes the dispatch and logout methods do nothing, and makes
 * isSessionLoggedIn return false.
 */
package app.core3;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.callback.BaseCallback;

public class AppSessionManager {

    public static final AppSessionManager INSTANCE = new AppSessionManager();

    /**
     * Every method here reaches this map only inside synchronized (sessions), either directly or
     * through getSession.
     */
    public Map<String, AppSession> sessions;


    public AppSessionManager() {
        sessions = new HashMap<String, AppSession>();
    }

    public static AppSessionManager getInstance() {
        return INSTANCE;
    }

    public AppSession getSession(String packageName) {
        synchronized (sessions) {
            return sessions.get(packageName);
        }
    }

    public void dispatchToBinder(String packageName, BaseCallback baseCallback) {
        AppSession appSession = getSession(packageName);
        if (appSession != null) {
            EventBinder appBinder = appSession.getAppBinder();
            if (appBinder != null) {// appBinder 是一个事件中心
                appBinder.registerListener(baseCallback);
            }
        }
    }

    /***
     *  是否登录
     */
    public boolean isSessionLoggedIn(String packageName) {
        AppSession appSession = getSession(packageName);
        if (appSession == null)
            return false;

        return appSession.isLogin();
    }

    public void logoutSession(String packageName) {
        AppSession appSession = getSession(packageName);
        // A session that is already logged out is left untouched. Unlike removeSession, this keeps
        // the session in the map so it can be looked up again.
        if (appSession != null && appSession.isLogin()) {

            // 释放事件中心
            appSession.releaseBinder();
            //清除保存的数据
            appSession.clearPackageData();
            //修改登录状态
            appSession.setLogin(false);
        }
    }

    public AppSession createSession(String packageName) {
        synchronized (sessions) {
            // A previous session under this name leaves the map without its logout being called,
            // so its binder and package data are not released here.
            if (sessions.containsKey(packageName)) {
                sessions.remove(packageName);
            }

            // 每个应用都会维护自己的事件中心
            AppSession appSession = new AppSession(packageName, new EventBinder());

            sessions.put(packageName, appSession);

            return appSession;
        }
    }

    public boolean removeSession(String packageName) {
        synchronized (sessions) {
            // Returns true whether or not a session existed, so the result does not tell the
            // caller which case happened.
            if (!sessions.containsKey(packageName)) {
                return true;
            }

            AppSession appSession = sessions.remove(packageName);
            appSession.logout();
            return true;
        }
    }

    public void logoutAll() {
        synchronized (sessions) {
            // Each session is marked logged out and its listeners are told of destruction before
            // its binder is released. Sessions stay in the map, and clearPackageData is not
            // called.
            Set<String> keySet = sessions.keySet();

            for (String packageName : keySet) {
                AppSession appSession = sessions.get(packageName);
                if (appSession != null) {
                    appSession.setLogin(false);

                    // 通知结束
                    appSession.getAppBinder().notifyListenersDestroyed();
                    appSession.releaseBinder();
                }
            }
        }
    }

    public void dispatchCallback(String packageName, BaseCallback baseCallback) {
        AppSession appSession = getSession(packageName);
        if (appSession != null) {
            EventBinder appBinder = appSession.getAppBinder();
            // 取消注册 监听
            if (appBinder != null)
                appBinder.unregisterListener(baseCallback);
        }
    }


    public void dispatchIpcPid(String packageName, int callingPid) {
        AppSession appSession = getSession(packageName);
        if (appSession != null) {
            EventBinder appBinder = appSession.getAppBinder();
            if (null != appBinder)
                appBinder.unregisterListenersByEvent(callingPid);
        }
    }
}
