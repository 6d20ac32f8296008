package com.quarinex.pos.activity.voms;

import com.quarinex.router.Router;

import java.util.HashMap;
import java.util.Map;

import app.router2.CommandResolver;

/**
 * The virtual-service routes for the tests, while the POS module's route table waits out of the
 * build on the market-coupon screens: the same paths to the same classes.
 */
final class VomsRoutes implements CommandResolver {

    private static final VomsRoutes INSTANCE = new VomsRoutes();
    private final Map<String, Class> routes = new HashMap<>();

    private VomsRoutes() {
        routes.put("posvirtualservicecashier", PosVSCashierActivity.class);
        routes.put("posvirtualservicecashierreturn", PosVSCashierReturnActivity.class);
        routes.put("posvirtualserviceselectreturnsale", PosVSReturnSelectActivity.class);
    }

    static void add() {
        Router.getInstance().addCmdValue(INSTANCE);
    }

    @Override
    public Class<?> kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
