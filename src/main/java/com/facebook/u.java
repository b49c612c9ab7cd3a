/*
 * Callback object serving several interfaces, with the constructor's kind used only by e. apply
 * turns a cursor into the first long of its first row. e either sets x.o_2 or submits
 * com.datadog.android.b(1) to x.c(). d maps package manager features to a form factor name, and c
 * defers to serialization.a.b.
 */
package com.facebook;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.JsonReader;

public final class u implements com.facebook.internal.m.a,
        com.google.android.datatransport.runtime.scheduling.persistence.t.a, com.google.firebase.platforminfo.f.a,
        com.google.firebase.crashlytics.internal.model.serialization.a.a_2 {
    public final int b;

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        com.google.android.datatransport.b storeInstance = com.google.android.datatransport.runtime.scheduling.persistence.t.g;
        // moveToNext positions on the first row, so an empty cursor yields 0 rather than throwing;
        // later rows are ignored.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    public u(int kind) {
        b = kind;
    }

    @Override
    public final void e(boolean enabled) {
        switch (b) {
            case 0:
                // Only a true value acts; false leaves x.o_2 unchanged, so this method never
                // clears it.
                if (enabled) {
                    x.o_2 = true;
                    return;
                }
                return;
            default:
                if (enabled) {
                    com.facebook.appevents.aam.a aamInstance = com.facebook.appevents.aam.a.a;
                    if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.aam.a.class)) {
                        try {
                            try {
                                // Executor failures are swallowed by the inner catch, while other
                                // Throwables reach the outer crash handler.
                                x.c().execute(new com.datadog.android.b(1));
                                return;
                            } catch (Exception unused) {
                                // The failure is otherwise ignored.
                                com.facebook.internal.f0 internalInstance = com.facebook.internal.f0.a_7;
                                x sdkInstance = x.a_7;
                                return;
                            }
                        } catch (Throwable th) {
                            com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.aam.a.class, th);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /** Returns the device form factor, or an empty string for a regular device. */
    @Override
    public final String d(Context context) {
        int i = Build.VERSION.SDK_INT;
        // Checks run in order, so a device reporting both television and watch features returns
        // tv.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        // Embedded is only checked on API 26 or later; an embedded device on API 25 gets the empty
        // string.
        if (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "";
        }
        return "embedded";
    }

    @Override
    public final Object c(JsonReader jsonReader) {
        return com.google.firebase.crashlytics.internal.model.serialization.a.b(jsonReader);
    }
}
