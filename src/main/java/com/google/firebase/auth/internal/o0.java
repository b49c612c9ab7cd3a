/*
 * On a reCAPTCHA token failure it logs and still completes task source a with a q0 of all nulls,
 * so the caller goes on without app verification.
 */
package com.google.firebase.auth.internal;

import android.util.Log;

public final class o0 implements com.google.android.gms.tasks.g {
    public final com.google.android.gms.tasks.m a;

    public o0(com.google.android.gms.tasks.m taskSource) {
        this.a = taskSource;
    }

    @Override // com.google.android.gms.tasks.g
    public final void c(Exception e) {
        r0 sharedInstance = r0.b;
        Log.e("r0", String.format("Failed to get reCAPTCHA token with error [%s]- calling backend without app verification", e.getMessage()));
        a.b(new q0(null, null, null));
    }
}
