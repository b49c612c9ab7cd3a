/*
 * Named constants, including LEGACY, whose toString returns the name given to the constructor.
 */
package com.google.android.gms.internal.firebase_auth_api;

public final class vd {
    public static final vd b = new vd("TINK");
    public static final vd c = new vd("CRUNCHY");
    public static final vd d = new vd("LEGACY");
    public static final vd e = new vd("NO_PREFIX");
    public final String a;

    public vd(String name) {
        this.a = name;
    }

    @Override
    public final String toString() {
        return this.a;
    }
}
