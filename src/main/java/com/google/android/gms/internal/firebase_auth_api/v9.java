/*
 * Named constants whose toString returns the name given to the constructor.
 */
package com.google.android.gms.internal.firebase_auth_api;

public final class v9 {
    public static final v9 b = new v9("TINK");
    public static final v9 c = new v9("CRUNCHY");
    public static final v9 d = new v9("NO_PREFIX");
    public final String a;

    public v9(String name) {
        this.a = name;
    }

    @Override
    public final String toString() {
        return this.a;
    }
}
