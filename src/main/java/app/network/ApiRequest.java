package app.network;

import android.app.Activity;
import android.content.Context;

import app.cart.CartManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.dravirel.getgoodys.pojos.UserInfo;
import com.dravirel.getgoodys.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import common.Holder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A request to the old app's API, built field by field by its callers and sent with Volley: the
 * address (the API root plus the endpoint), the JSON body, the loader text, and where the parsed
 * answer goes (onSuccess, callback, listener) or the failure (onError, onErrorListener). send and
 * execute take Volley's method: 0 GET, 1 POST.
 */
public class ApiRequest<T> {
    static final Gson GSON = new Gson();
    private static RequestQueue queue;

    /** The endpoint under the API root, e.g. "getOrderDetails/42" (also set by setPath, setEndpoint). */
    public String url;
    public String path;
    /** The API root; the server's "api/v1/" unless set. */
    public String baseUrl;
    /** A root under the server ("api/market/app/") that replaces baseUrl. */
    public String apiPath;
    /** A request type appended to the endpoint root (the home data's "services" or "public"). */
    public String requestType;
    /** Whether "app/" comes between baseUrl and the endpoint. */
    public boolean usePrefix = true;
    public Object params;
    public Object requestObject;
    public String loader;
    public boolean showLoader;
    public Class<?> type;
    public Class<?> responseClass;
    public Class<?> responseType;
    /** The answer's full type when it is generic, e.g. a list of orders. */
    public java.lang.reflect.Type answerType;
    public Object callback;
    public Object listener;
    public Object onErrorListener;
    public Function1<? super T, Unit> onSuccess;
    public Function1<? super ErrorResponse, Unit> onError;
    public Activity activity;
    public boolean ignoreResponse;
    public boolean useCache;
    public int timeout = 30;
    public int retryCount = 0;
    public int requestMethod = -1;
    public Map<String, String> headers = new HashMap<>();

    /** Called back for a failed request. */
    public interface RequestCallback {
        void onError(ErrorResponse errorResponse);
    }

    /** Called back for a failed request. */
    public interface ErrorCallback {
        void onError(ErrorResponse errorResponse);
    }

    public ApiRequest() {
    }

    /** A request to the endpoint under the default API root. */
    public static ApiRequest<Object> create(String endpoint) {
        ApiRequest<Object> request = new ApiRequest<>();
        request.path = endpoint;
        return request;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setEndpoint(String endpoint) {
        this.path = endpoint;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public void setType(String requestType) {
        this.requestType = requestType;
    }

    public ApiRequest<T> url(String url) {
        this.path = url;
        return this;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setBody(Object body) {
        this.params = body;
    }

    public ApiRequest<T> body(Object body) {
        this.params = body;
        return this;
    }

    public void setLoaderText(String text) {
        this.loader = text;
        this.showLoader = text != null;
    }

    public ApiRequest<T> message(String text) {
        setLoaderText(text);
        return this;
    }

    public ApiRequest<T> method(int method) {
        this.requestMethod = method;
        send(method);
        return this;
    }

    /** The request's full address. */
    public String fullUrl() {
        String endpoint = path != null ? path : (url != null ? url : "");
        String server = AppUtils.getServerUrl();
        if (requestType != null) return server + endpoint + requestType;
        if (apiPath != null) return server + apiPath + endpoint;
        String root = baseUrl != null ? baseUrl : AppUtils.getBaseUrl();
        return root + (usePrefix ? "app/" : "") + endpoint;
    }

    /** The request's JSON body: its params, else its request object, else an empty object. */
    public JsonElement bodyJson() {
        Object source = params != null ? params : requestObject;
        if (source == null) return new JsonObject();
        if (source instanceof Holder) source = ((Holder) source).value;
        if (source instanceof JsonElement) return (JsonElement) source;
        return GSON.toJsonTree(source);
    }

    /** The headers sent: JSON, the customer's token when logged in, the language. */
    public Map<String, String> requestHeaders() {
        Map<String, String> all = new HashMap<>(headers);
        all.put("Content-Type", "application/json");
        String token = AppUtils.jwtToken != null ? AppUtils.jwtToken : tokenOrNull();
        if (token != null && !token.isEmpty()) all.put("Authorization", "Bearer " + token);
        return all;
    }

    private static String tokenOrNull() {
        try {
            return UserInfo.Companion.getJwtToken();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Class<?> answerClass() {
        if (responseClass != null) return responseClass;
        if (responseType != null) return responseType;
        return type;
    }

    /** The answer's JSON as the request's response type; null without one or for an empty body. */
    public Object parse(String json) {
        Class<?> target = answerClass();
        if (target == null || json == null || json.isEmpty()) return null;
        JsonElement element = JsonParser.parseString(json);
        // the API wraps some answers as {"data": ...}
        if (element.isJsonObject() && element.getAsJsonObject().has("data") && !hasField(target, "data")) {
            element = element.getAsJsonObject().get("data");
        }
        if (element instanceof JsonNull) return null;
        return answerType != null ? GSON.fromJson(element, answerType) : GSON.fromJson(element, target);
    }

    private static boolean hasField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredField(name);
                return true;
            } catch (NoSuchFieldException ignored) {
                // try the superclass
            }
        }
        return false;
    }

    public void execute(int method) {
        send(method);
    }

    /** Sends the request with Volley's method (0 GET, 1 POST). */
    public void send(int method) {
        Context context = CartManager.getInstance().appContext;
        if (context == null) return;
        if (showLoader || loader != null) {
            showLoader = true;
            AppUtils.setLoadingMessage(loader);
            AppUtils.showLoader();
        }
        JsonRequest<String> request = new JsonRequest<String>(method, fullUrl(),
                method == Request.Method.GET ? null : bodyJson().toString(),
                this::deliver, this::onRequestFailed) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String text = new String(response.data, StandardCharsets.UTF_8);
                return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public Map<String, String> getHeaders() {
                return requestHeaders();
            }
        };
        request.setShouldCache(useCache);
        request.setRetryPolicy(new DefaultRetryPolicy(timeout * 1000, retryCount, 1f));
        queue(context).add(request);
    }

    private static synchronized RequestQueue queue(Context context) {
        if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
        return queue;
    }

    /** Hands a successful answer to whoever waits for it. */
    @SuppressWarnings("unchecked")
    public void deliver(String json) {
        if (showLoader) AppUtils.hideLoading();
        Object result = null;
        if (!ignoreResponse) {
            try {
                result = parse(json);
            } catch (RuntimeException e) {
                onRequestFailed(new VolleyError("Unreadable answer: " + e.getMessage()));
                return;
            }
        }
        if (onSuccess != null) ((Function1<Object, Unit>) onSuccess).invoke(result);
        dispatch(callback, result);
        dispatch(listener, result);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void dispatch(Object target, Object result) {
        if (target instanceof Function2) {
            ((Function2<Object, Object, Unit>) target).invoke(this, result);
        } else if (target instanceof Function1) {
            ((Function1<Object, Unit>) target).invoke(result);
        } else if (target instanceof Response.Listener) {
            ((Response.Listener) target).onResponse(result);
        }
    }

    /** Turns a Volley failure into an ErrorResponse for whoever waits for it. */
    @SuppressWarnings("unchecked")
    public void onRequestFailed(VolleyError volleyError) {
        if (showLoader) AppUtils.hideLoading();
        ErrorResponse error = new ErrorResponse();
        error.message = volleyError == null || volleyError.getMessage() == null ? "" : volleyError.getMessage();
        NetworkResponse response = volleyError == null ? null : volleyError.networkResponse;
        if (response != null) {
            error.code = String.valueOf(response.statusCode);
            String body = response.data == null ? "" : new String(response.data, StandardCharsets.UTF_8);
            try {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    if (object.has("description") && !object.get("description").isJsonNull()) {
                        error.description = object.get("description").getAsString();
                    }
                    if (object.has("message") && !object.get("message").isJsonNull()) {
                        error.message = object.get("message").getAsString();
                    }
                    error.payload = parse(body);
                }
            } catch (RuntimeException ignored) {
                // an error body that is no JSON has no payload
            }
        }
        if (error.description == null) error.description = error.message;
        if (onError != null) ((Function1<Object, Unit>) onError).invoke(error);
        for (Object target : new Object[]{onErrorListener, callback, listener}) {
            if (target instanceof ErrorCallback) ((ErrorCallback) target).onError(error);
            else if (target instanceof RequestCallback) ((RequestCallback) target).onError(error);
        }
    }
}
