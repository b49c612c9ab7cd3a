/*
 * Process-wide singleton c holding a flag and an optional broadcast receiver. a clears the flag,
 * then unregisters and drops the receiver, and needs c created first, as m0 does.
 */
package com.google.firebase.auth.internal;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class q {
    public static q c;
    public BroadcastReceiver b;
    public boolean a_7 = false;

    public static void a(Context context) {
        q instance = q.c;
        instance.a_7 = false;
        if (instance.b != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(q.c.b);
        }
        q.c.b = null;
    }
}
