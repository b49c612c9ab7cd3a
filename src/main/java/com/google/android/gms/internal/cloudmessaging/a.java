/*
 * Works out one PendingIntent flag value at class load from the SDK level and, on SDK 30, from the
 * build codename as well.
 */
package com.google.android.gms.internal.cloudmessaging;

import android.os.Build;

public final class a {
    // PendingIntent.FLAG_MUTABLE on API 31 and later, and on API 30 builds whose codename is S to Z
    public static final int a;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean isUnsetOrV = true;
        if (sdkInt >= 31) {
            a = 33554432;
        } else {
            String codename;
            if (sdkInt >= 30) {
                codename = Build.VERSION.CODENAME;
                // The codename must be exactly one letter. For example, SDK 30 with "S" keeps the
                // flag, while "R" or "REL" gives 0.
                if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                    isUnsetOrV = false;
                }
            } else {
                isUnsetOrV = false;
            }
            a = isUnsetOrV ? 33554432 : 0;
        }
    }
}
