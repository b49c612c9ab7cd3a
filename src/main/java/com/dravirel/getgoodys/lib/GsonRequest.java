/*
 * Sends a request whose body is the Gson JSON form of any object, and turns the response bytes
 * back into an instance of a given class. The constructor serializes the body once and hands it to
 * the superclass. getHeaders supplies the caller's header map. parseNetworkResponse decodes the
 * reply and pairs the result with a cache entry from e_2.b.
 */
package com.dravirel.getgoodys.lib;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import p2.f_2;

import q2.e_2;
import q2.j_2;

public class GsonRequest<T> extends j_2<T> {
    public final Map<String, String> headers;
    private final Class<T> type;

    public GsonRequest(int method, String url, Object body, Class<T> type, Response.Listener<T> listener,
                       Response.ErrorListener errorListener, Map<String, String> headers) {
        // Gson turns a null body into the text "null", so a body string is always passed on.
        super(method, url, new Gson().toJson(body), listener, errorListener);
        this.headers = headers;
        this.type = type;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // A null map falls back to the superclass headers; a non-null map replaces them entirely
        // rather than merging.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public Response<T> parseNetworkResponse(f_2 response) {
        Response<T> parsedGSON;

        try {
            String json = new String(
                    response.b, e_2.c(response.c, "ISO-8859-1"));
            Cache.Entry cacheEntry = e_2.b(response);
            parsedGSON = Response.success(new Gson().fromJson(json, type),
                    cacheEntry);
        } catch (UnsupportedEncodingException e) {
            // Only UnsupportedEncodingException is caught, and the request still succeeds with a
            // null result, so listeners must accept null; a Gson parsing exception is not caught
            // here.
            e.printStackTrace();
            Cache.Entry cacheEntry = e_2.b(response);
            parsedGSON = Response.success(null, cacheEntry);
        }
        return parsedGSON;
    }
}
