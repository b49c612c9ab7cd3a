/*
 * Turns a service interface into a dynamic proxy. Calling one of its methods builds a new
 * ApiRequest for the method's @Endpoint and wraps it in an ApiCall without sending it;
 * ApiCall.enqueue sends it. equals, hashCode and toString compare, hash and name the proxy by
 * identity.
 */
package network;

import app.network.ApiRequest;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import http.Endpoint;

/**
 * Builds the old API's legacy services: each method named by an @Endpoint becomes an ApiCall to
 * that endpoint under the service's root ("v1/app/" under the server's "api/"), read as the type
 * the method's ApiCall names.
 */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <S> S create(String basePath, Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    case "toString": return service.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                    default: return method.invoke(ServiceFactory.class, args);
                }
            }
            return call(basePath, method);
        });
    }

    static ApiCall<Object> call(String basePath, Method method) {
        Endpoint endpoint = method.getAnnotation(Endpoint.class);
        // A method without @Endpoint fails only when it is called, not when the service is
        // created.
        if (endpoint == null) throw new IllegalStateException(method.getName() + " names no endpoint");
        ApiRequest<Object> request = new ApiRequest<>();
        request.setApiPath("api/" + basePath);
        request.setEndpoint(endpoint.value());
        // For ApiCall<List<Order>>, responseClass becomes List while answerType keeps the full
        // List<Order> type; the method must declare its ApiCall type argument, or this cast fails.
        Type answer = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        request.responseClass = TypeToken.get(answer).getRawType();
        request.answerType = answer;
        return new ApiCall<>(request);
    }
}
