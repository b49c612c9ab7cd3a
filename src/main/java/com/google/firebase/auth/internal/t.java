/*
 * Builds a com.google.firebase.auth.r from a raw token string and the claims that u.b decodes from
 * it. A kj parse error is logged and replaced by an empty claim map, so a result is still returned
 * with the token intact.
 */
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.kj;

import java.util.HashMap;
import java.util.Map;

public final class t {
    public static final com.google.android.gms.common.logging.a a = new com.google.android.gms.common.logging.a(
            "GetTokenResultFactory");

    public static com.google.firebase.auth.r a(String token) {
        Map<String, Object> claims;
        try {
            claims = u.b(token);
        } catch (kj exception) {
            a.c("Error parsing token claims", new Object[0], exception);
            claims = new HashMap<>();
        }
        return new com.google.firebase.auth.r(token, claims);
    }
}
