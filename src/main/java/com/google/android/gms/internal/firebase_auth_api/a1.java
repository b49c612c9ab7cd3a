/*
 * Two untyped slots reused for unrelated roles, chosen by the constructor: a refresh-token grant
 * that v0 turns into JSON, a pair of ij values for zza() and zzb(), or two arbitrary values such
 * as an oi client and an e callback that handles token responses. Each method casts the slots to
 * the types its role stores, so calling a method meant for another role throws ClassCastException.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

public final class a1 implements o, fb, g0 {

    public final Object c;
    public final Object b;

    public a1(String refreshToken) {
        this.b = "refresh_token";
        com.google.android.gms.common.internal.q.g(refreshToken);
        this.c = refreshToken;
    }

    public a1(byte[] grantType, byte[] refreshToken) {
        this.b = ij.a(grantType);
        this.c = ij.a(refreshToken);
    }

    @Override
    public final ij zza() {
        return (ij) this.b;
    }

    @Override
    public final ij zzb() {
        return (ij) this.c;
    }

    @Override
    public final String v0() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("grantType", (String) this.b);
        jSONObject.put("refreshToken", (String) this.c);
        // For token "abc", the JSON holds grantType "refresh_token" and refreshToken "abc".
        return jSONObject.toString();
    }

    public a1(Object client, Object callback) {
        this.c = client;
        this.b = callback;
    }

    @Override
    public final void zza(String onFailureIntentParam) {
        Status status = com.google.firebase.auth.internal.k.a(onFailureIntentParam);
        ((e) this.b).c(status);
    }

    @Override
    public final void b(p response) {
        f2 tokenResponse = (f2) response;
        // The response becomes a "Bearer" l1 token, which oi.d receives along with the callback,
        // this object, the client and the response flag.
        l1 token = new l1(tokenResponse.c, tokenResponse.b, Long.valueOf(tokenResponse.d), "Bearer");
        oi client = (oi) this.c;
        Boolean responseFlag = tokenResponse.e;
        oi.d((e) this.b, this, token, client, responseFlag, null);
    }
}
