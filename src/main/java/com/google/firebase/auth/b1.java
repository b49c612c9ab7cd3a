/*
 * Continues an email-link sign-in once a reCAPTCHA token is available. a(token) logs whether the
 * token is empty, builds one of two request objects from the stored credential and token, attaches
 * the app and a callback, and hands the request to the auth API, returning its task. The a flag
 * picks the path that also attaches the target q.
 */
package com.google.firebase.auth;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.vj;

public final class b1 extends com.google.firebase.auth.internal.z {
    public final boolean a;
    public final q b;
    public final EmailAuthCredential c;
    public final FirebaseAuth d;

    public b1(FirebaseAuth firebaseAuth, boolean useTarget, q target, EmailAuthCredential credential) {
        this.d = firebaseAuth;
        this.a = useTarget;
        this.b = target;
        this.c = credential;
    }

    @Override // com.google.firebase.auth.internal.z
    public final com.google.android.gms.tasks.f0 a(String token) {
        String message;
        // An empty or null token does not stop the request; it only changes the logged message.
        if (TextUtils.isEmpty(token)) {
            message = "Email link login/reauth with empty reCAPTCHA token";
        } else {
            message = "Got reCAPTCHA token for login/reauth with email link";
        }
        Log.i("FirebaseAuth", message);
        if (this.a) {
            com.google.android.gms.internal.firebase_auth_api.f0 api = this.d.e_3;
            com.google.firebase.e app = this.d.a_7;
            q target = this.b;
            com.google.android.gms.common.internal.q.j(target);
            EmailAuthCredential credential = this.c;
            // This path alone uses g0 and the target, and the callback is attached twice: once
            // through c and once through field f_3.
            g0 callback = new g0(this.d);
            com.google.android.gms.internal.firebase_auth_api.c0 request = new com.google.android.gms.internal.firebase_auth_api.a(credential, token);
            request.d(app);
            request.e(target);
            request.c(callback);
            request.f_3 = callback;
            return api.a(request);
        }
        com.google.android.gms.internal.firebase_auth_api.f0 api2 = this.d.e_3;
        com.google.firebase.e app2 = this.d.a_7;
        EmailAuthCredential credential2 = this.c;
        f0 callback2 = new f0(this.d);
        com.google.android.gms.internal.firebase_auth_api.c0 request2 = new vj(credential2, token);
        request2.d(app2);
        request2.c(callback2);
        return api2.a(request2);
    }
}
