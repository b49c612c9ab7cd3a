package com.google.android.gms.internal.firebase_auth_api;

/**
 * q3 builder over a fresh we instance. The int argument is ignored.
 */
public final class ve extends q3 {
    public ve() {
        super(we.v());
    }

    public ve(int overload) {
        super(we.v());
    }
}
