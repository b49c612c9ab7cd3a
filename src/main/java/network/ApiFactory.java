/*
 * Builds Retrofit services whose base URL is the server URL from AppUtils with the given path
 * appended. Every create call builds a new OkHttpClient and Retrofit, so services do not share a
 * client. Each request gets a bearer token from AppUtils.jwtToken, or from UserInfo when that is
 * null. Gson parses the bodies. A service method that returns ApiObservable gets its Call wrapped
 * in one.
 */
package network;

import com.dravirel.getgoodys.pojos.UserInfo;
import com.dravirel.getgoodys.utils.AppUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the old API's Retrofit services under a root of the server ("api/market/app/"), with
 * JSON bodies, the customer's token, and ApiObservable for the calls that return one.
 */
public final class ApiFactory {
    private ApiFactory() {
    }

    public static <S> S create(String basePath, Class<S> service) {
        return retrofit(basePath).create(service);
    }

    static Retrofit retrofit(String basePath) {
        // The token is read again for each request, so a token set after the service was built
        // still applies to later calls.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            String token = AppUtils.jwtToken != null ? AppUtils.jwtToken : UserInfo.Companion.getJwtToken();
            // A null or empty token sends the request with no Authorization header.
            if (token != null && !token.isEmpty()) builder.header("Authorization", "Bearer " + token);
            return chain.proceed(builder.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(AppUtils.getServerUrl() + basePath)
                .client(client)
                .addCallAdapterFactory(new ObservableAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** Wraps a service method's Call in the ApiObservable it returns. */
    static final class ObservableAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null leaves this return type to Retrofit's other call adapters, such as
            // its default one for a plain Call.
            if (getRawType(returnType) != ApiObservable.class) return null;
            // For ApiObservable<List<Item>> the body type is List<Item>, which Gson then parses;
            // the cast requires the return type to be written with its type argument.
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiObservable<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public ApiObservable<Object> adapt(Call<Object> call) {
                    return new ApiObservable<>(call);
                }
            };
        }
    }
}
