package network;

import app.network.ApiRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A call of the old API's legacy services, sent as a POST ApiRequest: enqueue hands its callback
 * the parsed answer (null on failure) and the failure (null on success).
 */
public class ApiCall<T> {
    private final ApiRequest<T> request;

    public ApiCall(ApiRequest<T> request) {
        this.request = request;
    }

    public ApiRequest<T> request() {
        return request;
    }

    public void enqueue(Function2<? super T, ? super Throwable, Unit> callback) {
        request.onSuccess = result -> {
            callback.invoke(result, null);
            return Unit.INSTANCE;
        };
        request.onError = error -> {
            callback.invoke(null, new Exception(error.message));
            return Unit.INSTANCE;
        };
        request.send(1);
    }
}
