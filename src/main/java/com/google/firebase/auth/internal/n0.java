/*
 * Continuation that turns a fetched Play Integrity producer project into an integrity token
 * request. On success it stores the project value in r0's a_7, hashes the nonce with SHA-256,
 * Base64-encodes it and calls integrity manager c. On failure it logs and returns a task failed
 * with the same exception.
 */
package com.google.firebase.auth.internal;

import android.util.Base64;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.h1;

import java.security.MessageDigest;

public final class n0 implements com.google.android.gms.tasks.c {
    public final r0 d;
    public final String b;
    public final com.google.android.play.core.integrity.a c;

    public n0(r0 recaptcha, String nonce, com.google.android.play.core.integrity.a integrityManager) {
        this.d = recaptcha;
        this.b = nonce;
        this.c = integrityManager;
    }

    @Override // com.google.android.gms.tasks.c
    public final Object then(com.google.android.gms.tasks.l task) throws Exception {
        com.google.android.gms.tasks.f0 result;
        if (task.q()) {
            d.a_7 = ((h1) task.m()).b;
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            byte[] hashedNonce = Base64.encode(MessageDigest.getInstance("SHA-256").digest(b.getBytes("UTF-8")), 11);
            com.google.android.play.core.integrity.a integrityManager = c;
            // The project value must be numeric text; otherwise parseLong throws
            // NumberFormatException out of then.
            Long valueOf = Long.parseLong(((h1) task.m()).b);
            String str = new String(hashedNonce);
            result = integrityManager.a(new com.google.android.play.core.integrity.e(str, valueOf));
        } else {
            r0 sharedInstance = r0.b;
            Log.e("r0", "Problem retrieving Play Integrity producer project:  " + task.l().getMessage());
            result = com.google.android.gms.tasks.o.d(task.l());
        }
        return result;
    }
}
