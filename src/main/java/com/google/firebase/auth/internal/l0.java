/*
 * Success listener for a SafetyNet attestation that accepts the response only when its JWT is
 * present, its claims parse, basicIntegrity is true and advice is empty. Only then does it
 * complete task source a with a q0 holding the JWT. Every other outcome is logged and passes the
 * same FirebaseAuth, m0, Activity and task source to r0.a, which the log line describes as a
 * reCAPTCHA attempt.
 */
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

public final class l0 implements com.google.android.gms.tasks.h {
    public final r0 e;
    public final com.google.android.gms.tasks.m a;
    public final FirebaseAuth b;
    public final m0 c;
    public final Activity d;

    public l0(Activity activity, com.google.android.gms.tasks.m taskSource, FirebaseAuth firebaseAuth, m0 helper, r0 recaptcha) {
        e = recaptcha;
        a = taskSource;
        b = firebaseAuth;
        c = helper;
        d = activity;
    }

    @Override // com.google.android.gms.tasks.h
    public final void b(Object attestationResponse) {
        String tag;
        com.google.android.gms.safetynet.d result = (com.google.android.gms.safetynet.d) attestationResponse;
        int unused = f0.a;
        boolean passed = false;
        if (result == null) {
            tag = "f0";
            Log.e(tag, "No SafetyNet AttestationResponse passed.");
        } else if (TextUtils.isEmpty(((com.google.android.gms.safetynet.e) result.b).O0())) {
            tag = "f0";
            Log.e(tag, "No SafetyNet AttestationResponse passed.");
        } else {
            String attestationJwt = ((com.google.android.gms.safetynet.e) result.b).O0();
            e0 attestationResult;
            if (!TextUtils.isEmpty(attestationJwt)) {
                Map<String, Object> claims = u.b(attestationJwt);
                try {
                    attestationResult = new e0();
                    Object basicIntegrity = claims.get("basicIntegrity");
                    // A missing basicIntegrity claim counts as false, so that attestation fails.
                    attestationResult.a = basicIntegrity != null && (Boolean) basicIntegrity;
                    String advice = (String) claims.get("advice");
                    // A missing advice claim becomes an empty string, which lets a response with
                    // basic integrity pass.
                    attestationResult.b = advice == null ? "" : advice;
                } catch (ClassCastException castException) {
                    attestationResult = null;
                }
            } else {
                attestationResult = null;
            }
            if (attestationResult == null) {
                tag = "f0";
                Log.e(tag, "Unable to parse SafetyNet AttestationResponse");
            } else if (!attestationResult.a) {
                tag = "f0";
                Log.e(tag, "SafetyNet Attestation fails basic integrity.");
            } else if (TextUtils.isEmpty(attestationResult.b)) {
                passed = true;
            } else {
                tag = "f0";
                Log.e(tag, "SafetyNet Attestation has advice: \n" + attestationResult.b);
            }
        }
        // passed stays false on every failure branch, so exactly one of the two completions below
        // runs.
        if (passed) {
            this.a.b(new q0(((com.google.android.gms.safetynet.e) result.b).O0(), null, null));
            return;
        }
        r0 sharedInstance = r0.b;
        Log.i("r0", "Attempting Recaptcha after invalid SafetyNet response");
        r0 recaptcha = e;
        FirebaseAuth firebaseAuth = this.b;
        m0 helper = this.c;
        Activity activity = d;
        com.google.android.gms.tasks.m taskSource = this.a;
        // Throws NullPointerException if e is null, before the static r0.a call runs.
        recaptcha.getClass();
        r0.a(firebaseAuth, helper, activity, taskSource);
    }
}
