/*
 * Passes a URL through each host resolver in list order, feeding each one's output to the next.
 * The list, built fresh on every call, holds one placeholder resolver.
 */
package app.resolve;

import java.util.ArrayList;
import java.util.List;

public class UrlHostResolver {
    public static String resolveHost(String url) {
        List<HostResolver> resolvers = new ArrayList<>();
        resolvers.add(new HostPlaceholderResolver());

        for (HostResolver resolver : resolvers) {
            url = resolver.resolve(url);
        }
        return url;
    }
}
