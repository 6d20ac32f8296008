package com.quarinex.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.service.DegradeService;
import com.quarinex.router.facade.service.PathReplaceService;
import com.quarinex.router.facade.template.IInterceptor;
import com.quarinex.router.facade.template.IProvider;
import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.router.util.TextUtils;

import app.router2.CommandResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens pages by route. build(path) gives a Postcard; its navigation runs the interceptors, looks
 * the route key up in the loaded route tables and the added cmd values (first match wins), then
 * starts the Activity, creates the Fragment or hands out the provider that the route names.
 */
public class Router {

    /**
     * The generated route table of each module, in lookup order.
     */
    private static final String[] ROUTE_ROOTS = {
            "daldenia_component", "kwmodelvideoandimage", "module_activity_bar", "module_autoprint",
            "module_bririnex", "module_businessbase", "module_cashier", "module_comment", "module_common",
            "module_decoration", "module_furniture", "module_home", "module_im", "module_login",
            "module_main", "module_material", "module_mine", "module_offline_check", "module_onlineops",
            "module_ping", "module_pos", "module_rich_editor", "module_screen", "module_setstore",
            "module_tool", "module_workbench", "printer"};

    private static final String ROUTE_ROOT_PREFIX = "com.quarinex.android.annotation.routes.KW$$KRoute$$";

    /**
     * Intent extra that carries the path the page was opened with.
     */
    public static final String KEY_RAW_PATH = "UkFXX1BBVEg";

    public static final String KEY_REFER_URL = "key_refer_url";

    private static volatile boolean initialized;

    private Context context;
    private DegradeService degradeService;
    private PathReplaceService pathReplaceService;
    private final List<CommandResolver> cmdValues = new ArrayList<>();
    private final List<IInterceptor> interceptors = new ArrayList<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    private Router() {
    }

    private static class SingletonHolder {
        private static final Router INSTANCE = new Router();
    }

    public static Router getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Keeps the application for navigations without a context and loads the route tables, once.
     */
    public static synchronized void init(Application application) {
        Router router = getInstance();
        if (application != null) {
            router.context = application;
        }
        if (!initialized) {
            initialized = true;
            for (String root : ROUTE_ROOTS) {
                router.loadRoot(ROUTE_ROOT_PREFIX + root);
            }
        }
    }

    /**
     * Loads one route table by class name. A table that is not in the build, or fails to load, is
     * skipped, so the other modules' routes still work.
     */
    public void loadRoot(String rootClassName) {
        try {
            Object root = Class.forName(rootClassName).getConstructor().newInstance();
            if (root instanceof IRouteRoot && root instanceof CommandResolver) {
                ((IRouteRoot) root).loadInto();
                addCmdValue((CommandResolver) root);
            }
        } catch (Throwable e) {
            // Table absent or one of its targets missing.
        }
    }

    public synchronized void addCmdValue(CommandResolver cmdValue) {
        if (cmdValue != null && !cmdValues.contains(cmdValue)) {
            cmdValues.add(cmdValue);
        }
    }

    public synchronized void addInterceptor(IInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    public void setDegradeService(DegradeService degradeService) {
        this.degradeService = degradeService;
        if (degradeService != null) {
            degradeService.init(context);
        }
    }

    public void setPathReplaceService(PathReplaceService pathReplaceService) {
        this.pathReplaceService = pathReplaceService;
        if (pathReplaceService != null) {
            pathReplaceService.init(context);
        }
    }

    public Postcard build(String path) {
        if (pathReplaceService != null) {
            path = pathReplaceService.forString(path);
        }
        return new Postcard(path);
    }

    /**
     * Opens url as a route; an unknown route goes to the degrade service.
     */
    public void openRouter(Context context, String url) {
        build(url).navigation(context);
    }

    /**
     * The class that the route key names, or null when no table or cmd value knows it.
     */
    public Class<?> findDestination(String key) {
        if (!initialized) {
            init(null);
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<CommandResolver> values;
        synchronized (this) {
            values = new ArrayList<>(cmdValues);
        }
        for (CommandResolver value : values) {
            Class<?> destination = value.kwFindValueByCmd(key);
            if (destination != null) {
                return destination;
            }
        }
        return null;
    }

    /**
     * See Postcard.navigation. requestCode is used only when it is not negative and context is an
     * Activity.
     */
    public Object navigation(Context context, final Postcard postcard, int requestCode, NavCallback callback) {
        Context current = context != null ? context : this.context;
        if (current == null || postcard == null) {
            return null;
        }
        if (!intercept(current, postcard)) {
            if (callback != null) {
                callback.onInterrupt(postcard);
            }
            return null;
        }
        Class<?> destination = findDestination(postcard.getDestinationKey());
        RouteType type = destination == null ? null
                : Activity.class.isAssignableFrom(destination) ? RouteType.ACTIVITY
                : Fragment.class.isAssignableFrom(destination) ? RouteType.FRAGMENT
                : IProvider.class.isAssignableFrom(destination) ? RouteType.PROVIDER : null;
        if (type == null) {
            if (callback != null) {
                callback.onLost(postcard);
            } else if (degradeService != null && !TextUtils.isEmpty(postcard.getDestinationKey())) {
                degradeService.onLost(current, postcard);
            }
            return null;
        }
        postcard.setDestination(destination, type);
        Object result = null;
        try {
            if (type == RouteType.PROVIDER) {
                result = provider(current, destination);
                postcard.setProvider((IProvider) result);
            }
            if (callback != null) {
                callback.onFound(postcard);
            }
            Bundle extras = new Bundle(postcard.getExtras());
            extras.putString(KEY_RAW_PATH, postcard.getPath());
            if (current instanceof Activity && !extras.containsKey(KEY_REFER_URL)) {
                extras.putString(KEY_REFER_URL, current.getClass().getName());
            }
            if (type == RouteType.ACTIVITY) {
                Intent intent = new Intent(current, destination);
                intent.putExtras(extras);
                if (postcard.getFlags() != 0) {
                    intent.setFlags(postcard.getFlags());
                }
                if (!(current instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (requestCode >= 0 && current instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) current, intent, requestCode, postcard.getOptionsBundle());
                } else {
                    ContextCompat.startActivity(current, intent, postcard.getOptionsBundle());
                }
            } else if (type == RouteType.FRAGMENT) {
                Fragment fragment = (Fragment) destination.getConstructor().newInstance();
                fragment.setArguments(extras);
                result = fragment;
            }
        } catch (Exception e) {
            // A target that cannot be created or started counts as lost.
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
        return result;
    }

    /**
     * Runs the interceptors in the order they were added. False when one interrupts, or answers
     * neither way before returning.
     */
    private boolean intercept(Context context, Postcard postcard) {
        List<IInterceptor> list;
        synchronized (this) {
            list = new ArrayList<>(interceptors);
        }
        for (IInterceptor interceptor : list) {
            final boolean[] passed = new boolean[1];
            interceptor.process(context, postcard, new InterceptorCallback() {
                @Override
                public void onContinue(Postcard postcard) {
                    passed[0] = true;
                }

                @Override
                public void onInterrupt(Throwable exception) {
                    passed[0] = false;
                }
            });
            if (!passed[0]) {
                return false;
            }
        }
        return true;
    }

    /**
     * One instance per provider class, initialized on creation.
     */
    private synchronized IProvider provider(Context context, Class<?> type) throws Exception {
        IProvider provider = providers.get(type);
        if (provider == null) {
            provider = (IProvider) type.getConstructor().newInstance();
            provider.init(context);
            providers.put(type, provider);
        }
        return provider;
    }
}
