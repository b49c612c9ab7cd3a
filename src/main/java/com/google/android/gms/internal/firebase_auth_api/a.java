/*
 * Runs one of three auth operations, chosen by the variant s that each constructor fixes: 0
 * updates the phone number from an x credential, 1 fetches reCAPTCHA config for a site key, and 2
 * reauthenticates with an email-link credential. a(taskSource, api) stores in g a b0 that wraps
 * this object and the task source, then sends the variant's request through api with callback b.
 * b() finishes from inherited state, completing through i or failing through h.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public final class a extends c0 {

    public final int s;
    public final Object t;

    public a(String siteKey) {
        super(10);
        this.s = 1;
        com.google.android.gms.common.internal.q.g("RECAPTCHA_ENTERPRISE");
        // The site key is carried in a c3 and read back from its field c when the request is sent.
        this.t = new androidx.compose.ui.platform.c3(siteKey);
    }

    public a(com.google.firebase.auth.d emailAuthCredential, String tenantId) {
        super(2);
        this.s = 2;
        // Only the credential is null-checked; tenantId is passed on to a1 without a check.
        if (emailAuthCredential == null) {
            throw new NullPointerException("credential cannot be null or empty");
        }
        this.t = new a1(emailAuthCredential, tenantId);
    }

    public a(com.google.firebase.auth.x credential) {
        super(2);
        this.s = 0;
        this.t = credential;
    }

    @Override
    public final void b() {
        switch (this.s) {
            case 0:
                ((com.google.firebase.auth.internal.s0) this.e).a(this.j, c.b(this.c_3, this.k));
                i(null);
                return;
            case 1:
                // Completes with whatever o holds for the config request.
                i(this.o);
                return;
            case 2:
                com.google.firebase.auth.internal.c1 user = c.b(this.c_3, this.k);
                // Succeeds only if d.j1() equals the user's c.b ignoring case, so "ABC" matches
                // "abc". Any mismatch fails with status code 17024, and the listener is not
                // called.
                if (d.j1().equalsIgnoreCase(user.c.b)) {
                    ((com.google.firebase.auth.internal.s0) this.e).a(this.j, user);
                    i(new com.google.firebase.auth.internal.x0(user));
                    return;
                }
                h(new Status(17024, null));
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(com.google.android.gms.tasks.m taskSource, f api) {
        switch (this.s) {
            case 0:
                this.g = new b0(this, taskSource);
                // The request pairs d.r1() with the stored credential and goes out through api.c.
                api.c(new b0(d.r1(), (com.google.firebase.auth.x) this.t), this.b);
                return;
            case 1:
                this.g = new b0(this, taskSource);
                androidx.compose.ui.platform.c3 request = (androidx.compose.ui.platform.c3) this.t;
                z callback = this.b;
                com.google.android.gms.common.internal.q.j(request);
                // The site key becomes a j1 request sent through the o2 held in api.a.b. The reply
                // is routed to an e that wraps callback b and f.c.
                String requestValue = (String) request.c;
                j1 configRequest = new j1(requestValue);
                oi client = api.a;
                e resultCallback = new e(callback, f.c);
                ((o2) client.b).g(configRequest, new b1(resultCallback));
                return;
            case 2:
                this.g = new b0(this, taskSource);
                // The a1 built in the constructor holds the email credential and the tenant id.
                api.f((a1) this.t, this.b);
                return;
            default:
                this.g = new b0(this, taskSource);
                g1 enrollmentRequest = (g1) this.t;
                z enrollmentCallback = this.b;
                com.google.android.gms.common.internal.q.j(enrollmentRequest);
                com.google.android.gms.common.internal.q.j(enrollmentCallback);
                e enrollmentResultCallback = new e(enrollmentCallback, f.c);
                if (api.b.c_3.get(null) != null) {
                    api.b.c(enrollmentResultCallback, null);
                    return;
                }
                com.google.android.gms.common.internal.q.g(null);
                t1 startRequest = new t1(null, null, null, null, null, null);
                if (f.b(0L, false)) {
                    startRequest.i = new v0(api.b.a());
                }
                api.b.e(null, enrollmentResultCallback, 0L, false);
                ((o2) api.a.b).j(startRequest, new qj(new p0(api.b, enrollmentResultCallback, null), 1));
                return;
        }
    }

    @Override
    public final String zza() {
        switch (this.s) {
            case 0:
                return "updatePhoneNumber";
            case 1:
                return "getRecaptchaConfig";
            case 2:
                return "reauthenticateWithEmailLinkWithData";
            default:
                return "startMfaEnrollmentWithPhoneNumber";
        }
    }
}
