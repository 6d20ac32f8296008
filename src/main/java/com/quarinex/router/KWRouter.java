package com.quarinex.router;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.service.DegradeService;
import com.quarinex.router.facade.service.PathReplaceService;
import com.quarinex.router.facade.template.IInterceptor;
import com.quarinex.router.util.TextUtils;

import app.router2.CommandResolver;
import app.router2.Router2;

import java.util.ArrayList;
import java.util.List;

/**
 * The router as the app's modules reach it through SdkRegistry. Building it sets up Router: the
 * route tables are loaded and the services, interceptors and cmd values are installed.
 */
public class KWRouter implements Router2 {

    private KWRouter() {
    }

    @Override
    public boolean kwOpenRouter(Context activity, String cmd) {
        return kwOpenRouter(activity, cmd, -1, 0, null);
    }

    @Override
    public boolean kwOpenRouter(Context activity, String cmd, Bundle extras) {
        return kwOpenRouter(activity, cmd, -1, 0, extras);
    }

    /**
     * True when the cmd named a target and it was opened. An unknown cmd gives false and is not
     * handed to the degrade service, so the caller can choose its own fallback.
     */
    @Override
    public boolean kwOpenRouter(Context activity, String cmd, int requestCode, int flags, Bundle extras) {
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        final boolean[] opened = new boolean[1];
        Postcard postcard = Router.getInstance().build(cmd).with(extras).withFlags(flags);
        Router.getInstance().navigation(activity, postcard, requestCode, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                opened[0] = true;
            }
        });
        return opened[0];
    }

    public static class Builder {
        private Application application;
        private DegradeService degradeService;
        private PathReplaceService pathReplaceService;
        private final List<IInterceptor> interceptors = new ArrayList<>();
        private final List<CommandResolver> cmdValues = new ArrayList<>();

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setDegradeService(DegradeService degradeService) {
            this.degradeService = degradeService;
            return this;
        }

        public Builder setPathReplaceService(PathReplaceService pathReplaceService) {
            this.pathReplaceService = pathReplaceService;
            return this;
        }

        public Builder kwAddInterceptor(IInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Adds a resolver of cmd values; it is asked after the route tables.
         */
        public Builder kwAddCmdValue(CommandResolver cmdValue) {
            cmdValues.add(cmdValue);
            return this;
        }

        public KWRouter build() {
            Router.init(application);
            Router router = Router.getInstance();
            router.setDegradeService(degradeService);
            router.setPathReplaceService(pathReplaceService);
            for (IInterceptor interceptor : interceptors) {
                router.addInterceptor(interceptor);
            }
            for (CommandResolver cmdValue : cmdValues) {
                router.addCmdValue(cmdValue);
            }
            return new KWRouter();
        }
    }
}
