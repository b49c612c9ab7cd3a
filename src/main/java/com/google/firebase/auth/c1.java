/*
 * Runs when an app-identity task completes and then starts phone-number verification. A successful
 * q0 result supplies three identifiers; on a generic failure they are null after an error is
 * logged. It builds a p1 request from these identifiers and the options y, then submits it through
 * the auth API with either the caller's callbacks or a v0 wrapper. A failure of type k goes to
 * FirebaseAuth.h instead, and no request is sent.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.p1;

import java.util.concurrent.Executor;

public final class c1 implements com.google.android.gms.tasks.f {
    public final y a;
    public final String b;
    public final FirebaseAuth c;

    public c1(FirebaseAuth firebaseAuth, y options, String s) {
        this.c = firebaseAuth;
        this.a = options;
        this.b = s;
    }

    @Override // com.google.android.gms.tasks.f
    public final void onComplete(com.google.android.gms.tasks.l task) {
        String primaryIdentifier;
        String identityToken = null;
        String secondaryIdentifier;
        if (!task.q()) {
            Exception exception = task.l();
            // This return skips the timeout check below, so an out-of-range timeout is not
            // reported on this path.
            if (exception instanceof k) {
                FirebaseAuth.h((k) exception, this.a, this.b);
                return;
            }
            StringBuilder sb2 = new StringBuilder("Error while validating application identity: ");
            String message = "";
            if (task.l() != null) {
                message = task.l().getMessage();
            }
            sb2.append(String.valueOf(message));
            Log.e("FirebaseAuth", sb2.toString());
            Log.e("FirebaseAuth", "Proceeding without any application identifier.");
            primaryIdentifier = null;
            secondaryIdentifier = null;
        } else {
            primaryIdentifier = ((com.google.firebase.auth.internal.q0) task.m()).a;
            identityToken = ((com.google.firebase.auth.internal.q0) task.m()).b;
            secondaryIdentifier = ((com.google.firebase.auth.internal.q0) task.m()).c;
        }
        FirebaseAuth firebaseAuth = this.c;
        y options = this.a;
        long longValue = options.b;
        // The bounds are inclusive: 0 and 120 proceed, while -1 or 121 throw
        // IllegalArgumentException from inside this listener.
        if (longValue >= 0 && longValue <= 120) {
            String phoneNumber = options.e;
            com.google.android.gms.common.internal.q.g(phoneNumber);
            p1 request = new p1(phoneNumber, longValue, options.g != null, firebaseAuth.i_3, firebaseAuth.k_2, identityToken,
                    primaryIdentifier, secondaryIdentifier, firebaseAuth.g());
            a0 callbacks = options.c;
            a0 activeCallbacks;
            // On the generic-failure path identityToken stays null, so the callbacks are wrapped
            // in v0 unless options.h is set.
            if (TextUtils.isEmpty(identityToken) && !options.h) {
                activeCallbacks = new v0(firebaseAuth, options, callbacks);
            } else {
                activeCallbacks = callbacks;
            }
            com.google.android.gms.internal.firebase_auth_api.f0 api = firebaseAuth.e_3;
            com.google.firebase.e app = firebaseAuth.a_7;
            Activity activity = options.f;
            Executor executor = options.d;
            com.google.android.gms.internal.firebase_auth_api.c0 call = new com.google.android.gms.internal.firebase_auth_api.b(request);
            call.d(app);
            call.f(activity, activeCallbacks, request.b, executor);
            // The task returned by api.a is not kept.
            api.a(call);
            return;
        }
        throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
    }
}
