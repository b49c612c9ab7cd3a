/*
 * Picks the PendingIntent flag value once, at class load, from the running SDK level.
 */
package com.google.android.gms.internal.base;

import android.os.Build;

public final class h {

    // PendingIntent.FLAG_MUTABLE on API 31 and later, otherwise no flag
    public static final int a = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
