/*
 * Three named constants, ENABLED, DISABLED and DESTROYED, whose toString is their label. equals is
 * not overridden, so they compare by identity.
 */
package com.google.android.gms.internal.firebase_auth_api;

public final class a7 {
    public static final a7 b = new a7("ENABLED");
    public static final a7 c = new a7("DISABLED");
    public static final a7 d = new a7("DESTROYED");
    public final String a;

    public a7(String label) {
        this.a = label;
    }

    @Override
    public final String toString() {
        return this.a;
    }
}
