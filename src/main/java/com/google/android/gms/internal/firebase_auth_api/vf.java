package com.google.android.gms.internal.firebase_auth_api;

/**
 * q3 builder over a fresh wf instance.
 */
public final class vf extends q3 {
    public vf() {
        super(wf.t());
    }
}
