/*
 * Holds one c built from 1 and "CLIENT_TELEMETRY", and an array that contains only it.
 */
package com.google.android.gms.internal.base;

import com.google.android.gms.common.c;

public final class f {
    public static final c a = new c(1L, "CLIENT_TELEMETRY");
    public static final c[] b = {a};
}
