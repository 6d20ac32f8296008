/*
 * Gives each material test a MerchantServer started from material.json, points the default
 * ProxySelector at it, and re-initialises RetrofitClient on a base URL with no interceptors. It
 * also swaps the SessionManager's login and platform number for a test user, and tearDown restores
 * both. Subclasses read the server field to inspect what their screens changed.
 */
package com.quarinex.material.activity;

import org.junit.After;
import org.junit.Before;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;

import account.SessionManager;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import com.quarinex.common.function.model.LSLoginInfoModel;
import localserver.MerchantServer;

/** The material screens' tests: the app's network client on a stand-in server with material.json, and Ann (101) of platform 100001 signed in. */
public abstract class MaterialTestBase {

    protected MerchantServer server;
    /**
     * The session found before the test, put back in tearDown so later tests see it unchanged.
     */
    private LSLoginInfoModel signedIn;
    private String platform;

    @Before
    public void setUp() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/material.json")).start();
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        // OkHttp-based clients fall back to the default ProxySelector, so connections for the
        // example base URL are routed to the local server.
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(config);
        signedIn = SessionManager.getInstance().loginInfo;
        platform = SessionManager.getInstance().getPlatformNum();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("101");
        login.setName("Ann");
        SessionManager.getInstance().loginInfo = login;
        SessionManager.getInstance().setPlatformNum("100001");
    }

    @After
    public void tearDown() {
        // Restores the previous login and platform even if the test changed them.
        SessionManager.getInstance().loginInfo = signedIn;
        SessionManager.getInstance().setPlatformNum(platform);
        server.stop();
    }
}
