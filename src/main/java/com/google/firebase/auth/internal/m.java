/*
 * Holds the token refresh schedule that l rewrites after a failure: b is the current delay in
 * seconds and a is the due time in milliseconds. The constructor starts a dedicated HandlerThread,
 * and its looper backs c, to which refreshes are posted so they run off the main thread.
 */
package com.google.firebase.auth.internal;

import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.common.api.internal.j1;
import com.google.android.gms.internal.firebase_auth_api.o9;

public final class m {
    public static final com.google.android.gms.common.logging.a e = new com.google.android.gms.common.logging.a(
               "TokenRefresher", "FirebaseAuth:");

    public volatile long a;
    public volatile long b;
    public final o9 c;
    public final j1 d;

    public m(com.google.firebase.e app) {
        e.e("Initializing TokenRefresher");
        HandlerThread handlerThread = new HandlerThread("TokenRefresher", 10);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        c = new o9(looper);
        app.a();
        d = new j1(this, app.b_5);
    }
}
