/*
 * Manages browser sign-in session preferences: b opens the file named after sessionId, and a
 * empties any given preferences file by removing every key through one editor. apply writes
 * asynchronously, so a returns before the removals reach disk.
 */
package com.google.firebase.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

public final class t0 {
    public static final t0 a = new t0();

    public static void a(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        Iterator it = preferences.getAll().keySet().iterator();
        while (it.hasNext()) {
            editor.remove((String) it.next());
        }
        editor.apply();
    }

    public static final SharedPreferences b(Context context, String sessionId) {
        return context.getSharedPreferences(String.format("com.google.firebase.auth.internal.browserSignInSessionStore.%s", sessionId), 0);
    }
}
