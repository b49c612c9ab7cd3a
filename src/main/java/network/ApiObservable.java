package network;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call of the old API's Retrofit services: enqueue hands its callback the parsed body (null on
 * failure or an unsuccessful status) and the failure (null on success).
 */
public class ApiObservable<T> {
    private final Call<T> call;

    public ApiObservable(Call<T> call) {
        this.call = call;
    }

    public Call<T> call() {
        return call;
    }

    public void enqueue(Function2<? super T, ? super Throwable, Unit> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.invoke(response.body(), null);
                } else {
                    callback.invoke(null, new ApiException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callback.invoke(null, t);
            }
        });
    }

    /** An unsuccessful HTTP status. */
    public static class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String message) {
            super(code + " " + message);
            this.code = code;
        }
    }
}
