/*
 * Builds SmoochApi instances. The constructor makes one Gson converter with
 * AnnotationExclusionStrategy. Each createApi call then builds a fresh OkHttpClient from the
 * interceptors set and a Retrofit over it for the given URL.
 */
package smooch.api;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import converter.GsonConverterFactory;
import gsonsupport.GsonBuilder;
import httpclient.Interceptor;
import httpclient.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class SmoochApiFactory {

    public final GsonConverterFactory converterFactory;

    public final Set<Interceptor> interceptors;

    public final Set<Interceptor> authInterceptors;

    public SmoochApiFactory(final Set<Interceptor> interceptors, final Set<Interceptor> authInterceptors) {
        this.interceptors = interceptors;
        this.authInterceptors = authInterceptors;
        final GsonBuilder builder = new GsonBuilder();
        // The strategy is passed to builder.a.g with the flags true and false, and the result
        // replaces builder.a before the Gson is built.
        builder.a = builder.a.g(new AnnotationExclusionStrategy(), true, false);
        converterFactory = new GsonConverterFactory(builder.a());
    }

    public Retrofit createRetrofit(final OkHttpClient client, final String apiUrl, final GsonConverterFactory converterFactory) {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        // Retrofit needs a base URL ending in "/", so one is added when missing: "v2" becomes
        // "v2/" and "v2/" is left as it is. A null apiUrl throws NullPointerException here.
        builder.baseUrl(!apiUrl.endsWith("/") ? apiUrl + "/" : apiUrl);
        final List<Converter.Factory> converterFactories = builder.d;
        // A null factory throws with "factory == null" before the list is touched.
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        return builder.b();
    }

    public OkHttpClient createClient(final Set<Interceptor> interceptors) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors are passed to builder.a in the set's iteration order.
        for (final Interceptor interceptor : interceptors) {
            builder.a(interceptor);
        }
        return new OkHttpClient(builder);
    }

    public SmoochApi createApi(final String url) {
        // Each call makes a new client and a new Retrofit; nothing is cached between calls.
        return createRetrofit(createClient(interceptors), url, converterFactory).create(SmoochApi.class);
    }
}
