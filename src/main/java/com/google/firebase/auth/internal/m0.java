/*
 * Wraps the shared x state and the ProcessDeathHelper preferences file: b records a failed Status
 * with its time, and a wipes that file and resets the state's b to 0. Building one also creates
 * the q singleton if it is absent, which q.a needs.
 */
package com.google.firebase.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;

public final class m0 {
    public static final m0 b = new m0();
    public final x a;

    public m0() {
        x state = x.d;
        if (q.c == null) {
            q.c = new q();
        }
        this.a = state;
    }

    public final void a(Context context) {
        x state = this.a;
        state.getClass();
        com.google.android.gms.common.internal.q.j(context);
        x.a(context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0));
        state.b = 0L;
    }

    public static void b(Context context, Status status) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit();
        edit.putInt("statusCode", status.c_3);
        edit.putString("statusMessage", status.d);
        edit.putLong("timestamp", System.currentTimeMillis());
        // commit writes synchronously, so the record reaches disk before the process can die.
        edit.commit();
    }
}
