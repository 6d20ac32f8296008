/*
 * Guards a pluggable UrlConverter. With no inner converter, from the no-arg constructor or a
 * Builder never given one, schemes and domains pass through unchanged. Otherwise the inner result
 * is returned, and an empty or null result raises KidException instead.
 */
package app.url;

import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;

/**
 * 处理所有路由转换
 */
public class UrlConverterWrapper implements UrlConverter {
    public UrlConverter converter;

    public static class Builder {
        public UrlConverter converter;

        public Builder setConverter(UrlConverter converter) {
            // Only an explicit null is rejected; a Builder built without calling this still leaves
            // the converter null, which means pass-through.
            if (converter == null) {
                throw new IllegalStateException("converter == null");
            } else {
                this.converter = converter;
                return this;
            }
        }

        public static UrlConverter converterOf(Builder builder) {
            return builder.converter;
        }

        public UrlConverterWrapper build() {
            return new UrlConverterWrapper(this);
        }
    }

    public UrlConverterWrapper(Builder builder) {
        this.converter = Builder.converterOf(builder);
    }

    public UrlConverterWrapper() {
        this.converter = null;
    }

    @Override
    public String convertScheme2(String scheme) {
        if (converter == null) {
            // 默认：无任何转换
            return scheme;
        }
        String uri = converter.convertScheme2(scheme);
        // Callers get either a non-empty string or an exception; an inner result of "" throws
        // rather than being returned.
        if (TextUtils.isEmpty(uri)) {
            throw new KidException("IUrlConverter-->convertScheme() return null");
        }
        return uri;
    }


    @Override
    public String convertDomain2(String domain) {
        if (converter == null) {
            // 默认：无任何转换
            return domain;
        }
        String url = converter.convertDomain2(domain);
        if (TextUtils.isEmpty(url)) {
            throw new KidException("IUrlConverter-->convertDomain() return null");
        }
        return url;
    }
}
