/*
 * Connects a deep-link library to the app's activity lifecycle through one shared TorbeRio
 * instance that is configured by chained setters. init must run after setApplication and
 * setMainActivityName. It starts DeepLinkState, turns link handling off and registers a lifecycle
 * callback. Link handling is switched back on 100 ms after any activity other than the skip one
 * resumes while the callback reports a logged-in user. finishRedundantActivity is a separate
 * helper a main activity can call to close itself when it is not the task root and was started
 * from the launcher, or when it was brought to the front.
 */
package torberio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import deeplink.DeepLinkState;

/**
 * 深度链接营销工具
 */

public class TorbeRio {
    public Application application;
    public TorbeRioCallback callback;
    public boolean debugMode;
    public String mainActivityName;
    public String skipActivityName;
    public long lastActivityTime;

    public static TorbeRio getInstance(){
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the single instance is
         * created lazily without explicit locking.
         */
        public static final TorbeRio INSTANCE = new TorbeRio();

        public static TorbeRio getInstance() {
            return INSTANCE;
        }
    }

    public void init(){
        // Throws before any setup if either required value is missing, so a failed call
        // initialises and registers nothing.
        if (application == null || TextUtils.isEmpty(mainActivityName)){
            throw new IllegalArgumentException("TorbeRio SDK application or mainActivityName is null");
        }
        if (debugMode){
            DeepLinkState.initialize(application).setDebug();
        }else {
            DeepLinkState.initialize(application);
        }
        // Handling starts disabled and is turned back on only from onActivityResumed below.
        DeepLinkState.getInstance().setLinkHandlingEnabled(false);
        // Each call to init adds one more callback.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Compares the simple class name, not the fully qualified one. If no skip name is
                // set, equals(null) is false and every activity passes.
                if (!activity.getClass().getSimpleName().equals(getSkipActivityName(TorbeRio.this))) {
                    if (getCallbackOf(TorbeRio.this) != null && getCallbackOf(TorbeRio.this).isLogin()){
                        // The enable runs 100 ms later on the decor view's message queue, after
                        // the resume has finished.
                        activity.getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DeepLinkState.getInstance().setLinkHandlingEnabled(true);
                            }
                        },100);
                        // The resume time in milliseconds is recorded only when the login check
                        // passes.
                        setLastActivityTime(TorbeRio.this, System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public TorbeRio setApplication(Application application) {
        this.application = application;
        return this;
    }

    public TorbeRio setCallback(TorbeRioCallback callback) {
        this.callback = callback;
        return this;
    }

    public TorbeRioCallback getCallback() {
        return callback;
    }

    public TorbeRio setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public TorbeRio setMainActivityName(String mainActivityName) {
        this.mainActivityName = mainActivityName;
        return this;
    }

    public TorbeRio setSkipActivityName(String name){
        this.skipActivityName = name;
        return this;
    }

    public static String getSkipActivityName(TorbeRio instance){
        return instance.skipActivityName;
    }

    public static TorbeRioCallback getCallbackOf(TorbeRio instance){
        return instance.callback;
    }

    public static long setLastActivityTime(TorbeRio instance, long lastActivityTime){
        instance.lastActivityTime = lastActivityTime;
        return instance.lastActivityTime;
    }

    public interface TorbeRioCallback {

        void onLinkReceived(Activity activity, String targetUrl);

        boolean isLogin();
    }

    /**
     * 去除掉深度链接来之后，回到Main再包含MainActivity的Task，否则会回到多个Task
     * @param mainActivity Main
     * @return 是否生效
     */
    public static boolean finishRedundantActivity(Activity mainActivity){
        // A main activity that is not the task root but was started with ACTION_MAIN and
        // CATEGORY_LAUNCHER sits on top of an existing task, so it finishes itself and returns
        // true.
        if (!mainActivity.isTaskRoot()){
            Intent intent = mainActivity.getIntent();
            if (intent != null){
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)){
                    mainActivity.finish();
                    return true;
                }
            }
        }
        // A nonzero result of the AND means the flag is set in the intent, and the activity
        // finishes itself in that case as well. The method returns false only when neither case
        // applies.
        if ((mainActivity.getIntent().getFlags()&Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            mainActivity.finish();
            return true;
        }
        return false;
    }

}
