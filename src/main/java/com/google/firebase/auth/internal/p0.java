/*
 * On success it wraps the reCAPTCHA token string as the second field of a new q0 and completes
 * task source a.
 */
package com.google.firebase.auth.internal;

public final class p0 implements com.google.android.gms.tasks.h {
    public final com.google.android.gms.tasks.m a;

    public p0(com.google.android.gms.tasks.m taskSource) {
        this.a = taskSource;
    }

    @Override // com.google.android.gms.tasks.h
    public final void b(Object result) {
        String token = (String) result;
        a.b(new q0(null, token, null));
    }
}
