package com.google.firebase.auth.internal;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

public final class r implements com.google.android.gms.tasks.g {
    public final r0 e;
    public final FirebaseAuth a;
    public final m0 b;
    public final Activity c;
    public final com.google.android.gms.tasks.m d;

    public r(Activity activity, com.google.android.gms.tasks.m taskSource, FirebaseAuth firebaseAuth, m0 helper, r0 recaptcha) {
        this.e = recaptcha;
        this.a = firebaseAuth;
        this.b = helper;
        this.c = activity;
        this.d = taskSource;
    }

    @Override // com.google.android.gms.tasks.g
    public final void c(Exception e) {
        r0 sharedInstance = r0.b;
        Log.e("r0", "Problem retrieving SafetyNet Token: " + e.getMessage());
        r0 recaptcha = this.e;
        FirebaseAuth firebaseAuth = this.a;
        m0 helper = this.b;
        Activity activity = this.c;
        com.google.android.gms.tasks.m taskSource = this.d;
        recaptcha.getClass();
        r0.a(firebaseAuth, helper, activity, taskSource);
    }
}
