/*
 * Subclasses must implement c and d, while b does nothing by default and a only logs a timeout
 * message at info level.
 */
package com.google.firebase.auth;

import android.util.Log;

// Callbacks for a phone number verification
public abstract class a0 {
    public static final com.google.android.gms.common.logging.a a_7 = new com.google.android.gms.common.logging.a("PhoneAuthProvider");

    public abstract void c(x value);

    public abstract void d(com.google.firebase.f value);

    public void b(String s, z value) {
    }

    public void a(String s) {
        Log.i(a_7.a, a_7.d("Sms auto retrieval timed-out.", new Object[0]));
    }
}
