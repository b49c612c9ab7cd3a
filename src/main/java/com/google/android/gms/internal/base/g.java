/*
 * Extends androidx.core.content.a and adds only the int constant c, which is 0.
 */
package com.google.android.gms.internal.base;

public final class g extends androidx.core.content.a {

    public static final int c;

    static {
        c = 0;
    }
}
