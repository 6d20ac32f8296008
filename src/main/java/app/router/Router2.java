/*
 * Process-wide singleton that resolves a route string by asking registered resolvers in the order
 * they were added and returning the first non-null Activity class.
 */
package app.router;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 路由，解析路径获取页面
 *
 */
public class Router2 implements RouteResolver {

    private ArrayList<RouteResolver> resolvers = new ArrayList<>();

    private Router2() {
    }

    private static class SingletonHolder {

        /**
         * Created when SingletonHolder is first loaded, which the JVM does lazily and
         * thread-safely on the first getInstance call.
         */
        private static Router2 instance = new Router2();

        private static Router2 getInstance() {
            return instance;
        }

    }

    public static Router2 getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public Class<? extends Activity> resolveActivity(String uriStr) {
        Class<? extends Activity> clz = null;
        // Null or empty input returns null without consulting any resolver.
        if (TextUtils.isEmpty(uriStr)) {
            return clz;
        }
        // First match wins, so earlier resolvers shadow later ones; with no match the result is
        // null.
        for (RouteResolver resolver : resolvers) {
            clz = resolver.resolveActivity(uriStr);
            if (clz != null) {
                break;
            }
        }
        return clz;
    }

    public void addResolver(RouteResolver resolver) {
        if (resolvers == null) {
            resolvers = new ArrayList<>();
        }
        resolvers.add(resolver);
    }

}
