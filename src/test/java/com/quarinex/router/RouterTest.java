/*
 * Exercises Router with a hand-written route table. loadRoot takes the table's class name, and
 * findDestination looks up a command. build(...).navigation(...) then does one of three things: it
 * starts an activity whose extras carry the URL's query, the added extras and the raw URL; it
 * returns a Fragment whose arguments hold the query; or it passes an unknown route to the
 * DegradeService and returns null.
 */
package com.quarinex.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.service.DegradeService;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * A route table like the generated ones, loaded by its class name.
     */
    public static class Table implements IRouteRoot, CommandResolver {
        /**
         * Filled only by loadInto; calling kwFindValueByCmd before that throws
         * NullPointerException because routes is still null.
         */
        public Map<String, Class> routes;

        @Override
        public Class kwFindValueByCmd(String cmd) {
            return routes.get(cmd);
        }

        @Override
        public void loadInto() {
            // A fresh map on each call, so loading twice replaces the routes instead of merging
            // them.
            routes = new HashMap<>();
            routes.put("testpage", Activity.class);
            routes.put("testtab", Fragment.class);
        }
    }

    @Test
    public void routeOfLoadedTableOpensItsClassWithTheQueryAsExtras() {
        Router.getInstance().loadRoot(Table.class.getName());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The cmd parameter names the route, and id=7 should arrive as the string extra "7".
        String url = "https://shop.example/m?cmd=testpage&id=7";

        assertEquals(Activity.class, Router.getInstance().findDestination("testpage"));
        Router.getInstance().build(url).withBoolean("launch", true).navigation(from);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        assertTrue(started.getBooleanExtra("launch", false));
        assertEquals(url, started.getStringExtra(Router.KEY_RAW_PATH));

        // A bare route with a query also resolves; for a Fragment target, navigation returns the
        // instance and starts nothing.
        Object tab = Router.getInstance().build("testtab?type=2").navigation(from);
        assertEquals("2", ((Fragment) tab).getArguments().getString("type"));
    }

    @Test
    public void unknownRouteGoesToTheDegradeService() {
        // A one-element array lets the anonymous DegradeService record the path it was given.
        final String[] lost = new String[1];
        Router.getInstance().setDegradeService(new DegradeService() {
            @Override
            public void onLost(Context context, Postcard postcard) {
                lost[0] = postcard.getPath();
            }

            @Override
            public void init(Context context) {
            }
        });
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        assertNull(Router.getInstance().build("https://shop.example/none?x=1").navigation(from));
        // The degrade service receives the full URL passed to build, query included.
        assertEquals("https://shop.example/none?x=1", lost[0]);
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
