package com.google.android.gms.internal.firebase_auth_api;

/**
 * q3 builder whose target depends on the constructor: wh without arguments, bi with the int
 * overload.
 */
public final class vh extends q3 {
    public vh() {
        super(wh.u());
    }

    public vh(int overload) {
        super(bi.t());
    }
}
