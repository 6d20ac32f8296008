/*
 * Runs a list of UrlInterceptors in insertion order as a single interceptor. intercept stops at
 * the first one returning true; if none does and a fallback is passed, the fallback decides. Each
 * inner call receives null as its own fallback.
 */
package app.url;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class InterceptorChain implements UrlInterceptor {
    public List<UrlInterceptor> interceptors;

    public static class Builder {
        public List<UrlInterceptor> interceptors = new ArrayList<>();

        public Builder addInterceptor(UrlInterceptor interceptor) {
            if (interceptors == null) {
                throw new IllegalStateException("interceptors == null");
            } else {
                interceptors.add(interceptor);
                return this;
            }
        }

        public static List<UrlInterceptor> interceptorsOf(Builder builder) {
            return builder.interceptors;
        }

        public InterceptorChain build() {
            return new InterceptorChain(this);
        }
    }

    public InterceptorChain(Builder builder) {
        // Shares the builder's list, so later additions through that builder also reach this
        // chain.
        this.interceptors = Builder.interceptorsOf(builder);
    }

    @Override
    public boolean intercept(InterceptorContext context, String scheme, String domain, UrlInterceptor url) {
        // An empty or null scheme returns false before any interceptor runs, the fallback
        // included.
        if (TextUtils.isEmpty(scheme)) return false;
        boolean intercept = false;
        for (UrlInterceptor interceptor : interceptors) {
            intercept = interceptor.intercept(context, scheme, domain, null);
            if (intercept) break;
        }
        if (!intercept && url != null) {
            return url.intercept(context, scheme, domain, null);
        } else return intercept;
    }
}
