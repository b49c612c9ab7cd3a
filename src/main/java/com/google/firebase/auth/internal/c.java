/*
 * Handles completion of a Play Integrity token request. If a non-empty token arrives, it completes
 * the shared task source with a q0 carrying that token. Otherwise it logs the failure and starts a
 * SafetyNet attestation using the nonce and the app's API key. The outcome of that attestation
 * goes to l0 on success or r on failure, and both receive the same activity, task source, auth,
 * callback and handler captured in the constructor.
 */
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import java.io.UnsupportedEncodingException;

public final class c implements com.google.android.gms.tasks.f {
    public final r0 a;
    public final com.google.android.gms.tasks.m b;
    public final FirebaseAuth c_3;
    public final String d;
    public final m0 e;
    public final Activity f;

    public c(r0 handler, com.google.android.gms.tasks.m taskSource, FirebaseAuth auth, String nonce, m0 callback, Activity activity) {
        this.a = handler;
        this.b = taskSource;
        this.c_3 = auth;
        this.d = nonce;
        this.e = callback;
        this.f = activity;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.l task) {
        r0 handler = this.a;
        com.google.android.gms.tasks.m taskSource = this.b;
        FirebaseAuth auth = this.c_3;
        String nonce = this.d;
        m0 callback = this.e;
        Activity activity = this.f;
        // Falls back if the task failed, returned no result, or returned an empty token.
        if (!task.q() || task.m() == null || TextUtils.isEmpty(((com.google.android.play.core.integrity.d) task.m()).a())) {
            StringBuilder sb = new StringBuilder();
            sb.append("Play Integrity Token fetch failed, falling back to SafetyNet/Recaptcha");
            // The exception message is appended directly with no separator, and adds nothing when
            // there is no exception.
            sb.append(task.l() == null ? "" : task.l().getMessage());
            Log.e("r0", sb.toString());
            // Fall back to a SafetyNet attestation for the given nonce.
            com.google.firebase.e app = auth.a_7;
            app.a();
            Context context = app.a;
            com.google.android.gms.common.api.a<com.google.android.gms.common.api.a.c.c_2> api = com.google.android.gms.safetynet.c.a;
            com.google.android.gms.common.api.d safetyNetClient = new com.google.android.gms.safetynet.f(context);
            // A null nonce leaves the attestation nonce as an empty array, and so does an encoding
            // failure.
            byte[] nonceBytes = new byte[0];
            if (nonce != null) {
                try {
                    nonceBytes = nonce.getBytes("UTF-8");
                } catch (UnsupportedEncodingException exception) {
                    Log.e("r0", "Failed to getBytes with exception: ".concat(String.valueOf(exception.getMessage())));
                }
            }
            app.a();
            String apiKey = app.c_3.a;
            com.google.android.gms.common.api.internal.b1 apiManager = safetyNetClient.h;
            com.google.android.gms.internal.safetynet.i attestCall = new com.google.android.gms.internal.safetynet.i(apiManager, nonceBytes, apiKey);
            apiManager.f(attestCall);
            com.google.android.gms.safetynet.d response = new com.google.android.gms.safetynet.d();
            com.google.android.gms.common.internal.j0 converter = new com.google.android.gms.common.internal.j0(response);
            com.google.android.gms.tasks.m attestSource = new com.google.android.gms.tasks.m<>();
            // The attestation result reaches attestSource, whose task drives both listeners
            // attached below.
            attestCall.a(new com.google.android.gms.common.internal.i0(attestCall, attestSource, converter));
            com.google.android.gms.tasks.f0 attestTask = attestSource.a;
            l0 successListener = new l0(activity, taskSource, auth, callback, handler);
            attestTask.g(com.google.android.gms.tasks.n.a, successListener);
            attestTask.d(new r(activity, taskSource, auth, callback, handler));
            // Returning here keeps the fallback path from also completing taskSource directly.
            return;
        }
        // Only the token slot of q0 is filled on the Play Integrity path, and the other two
        // arguments are null.
        taskSource.b(new q0(null, null, ((com.google.android.play.core.integrity.d) task.m()).a()));
    }
}
