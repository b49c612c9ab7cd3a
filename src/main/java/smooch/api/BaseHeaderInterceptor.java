/*
 * Adds one header to every request that passes through the chain; the name is fixed at
 * construction and the subclass's getValue supplies the value. intercept copies the URL, method,
 * body and tags of the incoming request and rebuilds its headers through add. It then hands the
 * new Request to realChain.c and returns that Response. getValue is called on every request, so
 * subclasses may return values that change between calls. A null return adds no header.
 */
package smooch.api;

import java.io.IOException;
import java.text.Normalizer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import httpchain.RealInterceptorChain;
import httpclient.Headers;
import httpclient.HttpUrl;
import httpclient.Interceptor;
import httpclient.Request;
import httpclient.RequestBody;
import httpclient.Response;
import kotlincollections.EmptyMap;

public abstract class BaseHeaderInterceptor implements Interceptor {

    public final String name;

    public BaseHeaderInterceptor(final String name) {
        this.name = name;
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        // Only RealInterceptorChain is accepted; any other Chain implementation fails here with
        // ClassCastException.
        final RealInterceptorChain realChain = (RealInterceptorChain) chain;
        final Request original = realChain.f;

        final HttpUrl url = original.b;
        final String method = original.c;
        final RequestBody body = original.e;
        final Map tags;
        // The tags are copied into a fresh mutable map rather than used in place.
        if (original.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(original.f);
        }

        final Headers headers = add(original);

        // This check comes after add, so getValue has already run even when the request then fails
        // with "url == null".
        if (url == null) {
            throw new IllegalStateException("url == null");
        }

        final Map immutableTags;
        // An empty tag map becomes the shared EmptyMap.a. Otherwise the tags are copied again and
        // wrapped read-only, so later changes to tags cannot reach the new request.
        if (tags.isEmpty()) {
            immutableTags = EmptyMap.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        final Request result = new Request(
            url,
            method,
            headers,
            body,
            immutableTags
        );

        return realChain.c(result);
    }

    /**
     * Return the value to be added as a header to the request.
     *
     * @return value of the header or <code>null</code> to skip
     */
    public abstract String getValue();

    /**
     * Add the new header to a copy of existing headers of the request
     *
     * @param original - request object
     * @return new headers
     */
    private Headers add(final Request original) {
        final Headers headers = original.d_5;
        final Headers.Builder builder = headers.e();

        final String value = getValue();
        // A null value skips builder.a, but the headers are still rebuilt through builder.c.
        if (value != null) {
            // NFD splits accented letters into a base letter plus a combining mark, and the regex
            // drops every non-ASCII code point. So "Café" becomes "Cafe", while characters with no
            // ASCII base letter are removed entirely.
            final String safeValue = Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
            builder.a(name, safeValue);
        }

        return builder.c();
    }
}
